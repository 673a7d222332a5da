/*
 * Toggles a post's star on tap: it sends the star or unstar request, then updates the icon, the
 * post's follow flag and its count at once, without waiting for the reply.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.data.json.ForumPost;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.xuetuan.ResourceIds.Drawable2;

class StarClickListener implements View.OnClickListener {
	final DongtaiAdapter adapter;
	private final ForumPost item;
	private final ImageView loveIcon;
	private final TextView loveCountView;

	StarClickListener(DongtaiAdapter adapter, ForumPost item, ImageView loveIcon, TextView loveCountView) {
		this.adapter = adapter;
		this.item = item;
		this.loveIcon = loveIcon;
		this.loveCountView = loveCountView;
	}

	@Override
	public void onClick(View v) {
		// The method is picked from follow before it is flipped; for example, follow false and
		// starCount 3 sends star, then follow becomes true and the count shows 4.
		new RequestTask(0, ApiEndpoints.buluoPostUrl, 2, adapter.owner, 0).executeTask("id", item.id, "method", item.follow ? "unstar" : "star");
		loveIcon.setImageResource(item.follow ? Drawable2.love_no : Drawable2.love_yes);
		item.follow = !item.follow;
		item.starCount += (item.follow ? 1 : -1);
		loveCountView.setText(item.starCount <= 0 ? "" : item.starCount + "");
	}

}
