/*
 * Orders ExtendedRecord items newest first by their updateTime. The raw compare casts both
 * arguments and hands them to compareByDate.
 */
package com.ixraren.jixue.activity;

import java.util.Comparator;

import com.ixraren.jixue.model.ExtendedRecord;

class DateDescendingComparator implements Comparator {

    final XuebaMijiListActivity activity;

    DateDescendingComparator(XuebaMijiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByDate((ExtendedRecord) first, (ExtendedRecord) second);
    }

    public int compareByDate(ExtendedRecord lhs, ExtendedRecord rhs) {
        // The operands are swapped, comparing rhs against lhs, so a later updateTime sorts first.
        return rhs.updateTime.compareTo(lhs.updateTime);
    }

}
