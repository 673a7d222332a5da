/*
 * Handles the delete icon on a user's own post: a logged-in user gets a confirm dialog, and anyone
 * else is sent to the login screen.
 */
package com.ixraren.xuetuan.hometab;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.data.json.ForumPost;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.ResourceIds.Layout;

class PostDeleteClickListener implements View.OnClickListener {
	final DongtaiAdapter adapter;
	private final ForumPost item;

	PostDeleteClickListener(DongtaiAdapter adapter, ForumPost item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (MainApplication.userInfo.isLoggedIn()) {
			// The dialog's listeners are fragment fields built with only the fragment and no post,
			// so the chosen post id is left in pendingTieziId before the dialog opens.
			adapter.owner.pendingTieziId = item.id;
			adapter.owner.confirmDialog = DialogUtils.showHtmlConfirmDialog(adapter.owner.getActivity(), "确定删除该帖子么？", adapter.owner.positiveListener, adapter.owner.negativeListener,
					Layout.dialog_query_join_xuetuan);
		} else {
			Intent loginIntent = IntentHelper.createLoginIntent(adapter.owner.getActivity(), true, "部落tab主页");
			adapter.owner.startActivity(loginIntent);
		}
	}

}
