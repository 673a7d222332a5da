/*
 * Orders Attachment objects by their integer type field, highest first. For example, type 7 sorts
 * before type 3, because 3 - 7 is negative.
 */
package com.ixraren.jixue.activity;

import com.ixraren.jixue.model.Attachment;

import java.util.Comparator;

class NoticeDateComparator implements Comparator {
   final NoticeListActivity owner;

   NoticeDateComparator(NoticeListActivity owner) {
      this.owner = owner;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareDescending((Attachment)first, (Attachment)second);
   }

   public int compareDescending(Attachment first, Attachment second) {
      return second.type - first.type;
   }
}
