package com.ixraren.wenba.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.wenba.adapter.ListItem;
import com.ixraren.wenba.model.Forum;
import com.ixraren.wenba.model.UserInfo;
import com.ixraren.xuetuan.ResourceIds;

/**
 * Head row of a forum page (TopicAnswerAdapter type 0): the forum's icon over a blurred copy of
 * it, its name, its admins (吧主) and the button that publishes a topic in this forum. It is bound
 * through setTag with a ListItem holding the Forum.
 */
public class TopicHeaderView extends FrameLayout {
	Context context;
	ImageView headBg;
	private ImageView photo;
	private TextView nameView;
	private TextView bazhuView;
	/** The forum shown; the publish button posts into it. */
	Forum forum;
	/** Icon the background was last blurred from, so binding the same forum again does not redo it. */
	String blurredIcon;

	public TopicHeaderView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		inflate(context, ResourceIds.Layout.wenba_main_head_view, this);
		headBg = (ImageView) findViewById(ResourceIds.Id2.head_bg);
		photo = (ImageView) findViewById(ResourceIds.Id2.photo);
		nameView = (TextView) findViewById(ResourceIds.Id2.name);
		bazhuView = (TextView) findViewById(ResourceIds.Id2.bazhu);
		findViewById(ResourceIds.Id2.push_topic).setOnClickListener(new PushTopicClickListener(this));
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		setData(tag);
	}

	private void setData(Object data) {
		// Anything but a ListItem holding a Forum leaves the header as it is.
		if (!(data instanceof ListItem) || !(((ListItem) data).data instanceof Forum))
			return;
		forum = (Forum) ((ListItem) data).data;
		nameView.setText(forum.name);
		if (!TextUtils.isEmpty(forum.icon)) {
			ImageLoader.getInstance().loadUrl(forum.icon, photo);
			if (!forum.icon.equals(blurredIcon)) {
				blurredIcon = forum.icon;
				ImageLoader.getInstance().fetchBlurredBitmap(context, forum.icon, new HeadBlurCallback(this, forum.icon));
			}
		}
		// 吧主: the admins' names joined by "、"; the line is hidden when the forum has none.
		StringBuilder names = new StringBuilder();
		if (forum.admins != null) {
			for (UserInfo admin : forum.admins) {
				if (TextUtils.isEmpty(admin.userName))
					continue;
				if (names.length() > 0)
					names.append("、");
				names.append(admin.userName);
			}
		}
		if (names.length() == 0) {
			bazhuView.setVisibility(GONE);
		} else {
			bazhuView.setVisibility(VISIBLE);
			bazhuView.setText("吧主：" + names);
		}
	}
}
