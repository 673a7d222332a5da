/*
 * Broadcast receiver tied to one CollectionListActivity: when an intent with the
 * "collection.changed" action arrives, it passes the CollectionManager singleton's current
 * timetable detail to that activity adapter's onItemSelected.
 */
package com.ixraren.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixraren.course.collection.CollectionManager;

class CollectionChangedReceiver extends BroadcastReceiver {

    final CollectionListActivity activity;

    CollectionChangedReceiver(CollectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("collection.changed".equals(intent.getAction())) {
            activity.adapter.onItemSelected(CollectionManager.getInstance().getTimeTableDetail());
        }
    }
}
