/*
 * Sorts xuetuan contacts in ascending sortName order for ContactListAdapter's grouped mode. It
 * uses String.compareTo, which is case-sensitive, so uppercase initials sort before lowercase
 * ones.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.jixue.contact.Contact;

import java.util.Comparator;

class XuetuanNameComparator implements Comparator {
    final ContactListAdapter owner;

    XuetuanNameComparator(ContactListAdapter contactadapter) {
        owner = contactadapter;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        Contact contact = (Contact) obj;
        Contact contact1 = (Contact) obj1;
        int i = 0;
        if (i == 0) {
            i = compareSortNames(contact, contact1);
        }
        return i;
    }

    public int compareSortNames(Contact contact, Contact contact1) {
        // A null sortName on either contact throws.
        return contact.sortName.compareTo(contact1.sortName);
    }
}
