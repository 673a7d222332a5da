/*
 * Updates the message icon and hasWenbaMsg from the two message broadcasts WenbaFragment registers
 * for. Both changes happen only once the title icon view exists, so a broadcast before
 * onCreateView leaves hasWenbaMsg unchanged.
 */
package com.ixraren.xuetuan.hometab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixraren.xuetuan.ResourceIds;

 class WenbaMsgReceiver extends BroadcastReceiver{
	final WenbaFragment owner;
	WenbaMsgReceiver(WenbaFragment owner) {
		this.owner =owner;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A String switch needs a non-null action; the registered filter admits only these two
		// actions.
		switch(action){
		case "wenba.msg.new":
			if(owner.titleRightIcon !=null){
				owner.titleRightIcon.setImageResource(ResourceIds.Drawable2.wenba_msg_has);
				owner.hasWenbaMsg = true;
			}
			break;
		case "wenba.msg.none":
			if(owner.titleRightIcon !=null){
				owner.titleRightIcon.setImageResource(ResourceIds.Drawable2.wenba_msg_no);
				owner.hasWenbaMsg = false;
			}
		break;
		}
	}

}
