/*
 * Orders contacts by extra_object.last_chat_time with larger values first, for the recent-contacts
 * list.
 */
package com.ixraren.jixue.activity;

import com.ixraren.jixue.contact.Contact;

import java.util.Comparator;

class LastChatTimeComparator implements Comparator {
	final ContactSelectActivity owner;

	LastChatTimeComparator(ContactSelectActivity activity) {
		owner = activity;
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareByLastChatTime((Contact) object1, (Contact) object2);
	}

	public int compareByLastChatTime(Contact contact1, Contact contact2) {
		// Times 500 and 300 give -1, putting the first contact ahead; equal times give 0, and
		// since Collections.sort is stable their order is kept.
		if (contact1.extra_object.last_chat_time > contact2.extra_object.last_chat_time) {
			return -1;
		} else if (contact1.extra_object.last_chat_time < contact2.extra_object.last_chat_time) {
			return 1;
		} else {
			return 0;
		}
	}
}
