/*
 * Orders contacts for the recent-contacts list by last chat time, newest first, reading
 * last_chat_time from each contact's extra_object; ContactListAdapter passes it to
 * Collections.sort.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.jixue.contact.Contact;

import java.util.Comparator;

class ChatTimeComparator implements Comparator {
    final ContactListAdapter owner;

    ChatTimeComparator(ContactListAdapter contactadapter) {
        owner = contactadapter;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        Contact contact = (Contact) obj;
        Contact contact1 = (Contact) obj1;
        int ret = 0;
        if (ret == 0) {
            ret = compareLastChatTime(contact, contact1);
        }
        return ret;
    }

    public int compareLastChatTime(Contact contact, Contact contact1) {
        // Times 200 and 100 give -1, so the contact with 200 sorts first; equal times give 0 and
        // keep no particular order.
        return contact.extra_object.last_chat_time > contact1.extra_object.last_chat_time ? -1 :contact.extra_object.last_chat_time < contact1.extra_object.last_chat_time ? 1 :  0;
    }
}
