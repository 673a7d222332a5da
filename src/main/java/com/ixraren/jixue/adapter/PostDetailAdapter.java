package com.ixraren.jixue.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybetor.view.BaseViewHolder;
import com.ixraren.jixue.activity.GalleryActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.data.json.TribePost;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.base.BaseActivity;

import java.util.ArrayList;

/**
 * Post page list: the post itself, then the hot comments and the regular comments, each group
 * under a title row. Empty (count 0) until setData gets a post, which the screen uses as "not
 * loaded yet".
 */
public class PostDetailAdapter extends BaseAdapter {

	private static final int TYPE_CONTENT = 0;
	private static final int TYPE_TITLE = 1;
	private static final int TYPE_COMMENT = 2;

	/** The post shows at most this many of its pictures, in order. */
	private static final int[] IMAGE_IDS = { Id2.iv_2, Id2.iv_3, Id2.iv_4, Id2.iv_5, Id2.iv_6, Id2.iv_7, Id2.iv_8 };

	Context context;
	TribePost detail;
	/** Comment chosen for deletion; set by DeleteCommentClickListener before the dialog opens. */
	String deleteId;
	AlertDialog deleteDialog;
	private final View.OnClickListener replyListener;
	private final String tieziId;
	/** One entry per row: the TribePost (post row), a String (title row) or a Comment. */
	private final ArrayList<Object> rows = new ArrayList<Object>();

	/** Confirms the delete: sends it for deleteId and shows that comment as deleted at once. */
	View.OnClickListener deleteListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (deleteDialog != null)
				deleteDialog.dismiss();
			if (!TextUtils.isEmpty(deleteId) && context instanceof BaseActivity) {
				new RequestTask(0, ApiEndpoints.buluoCommentUrl, 2, (BaseActivity) context, 0)
						.executeTask("id", deleteId, "post_id", tieziId, "_method", "delete");
				markDeleted(detail.hotComments);
				markDeleted(detail.comments);
				deleteId = null;
				notifyDataSetChanged();
			}
		}
	};

	View.OnClickListener dismissListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (deleteDialog != null)
				deleteDialog.dismiss();
		}
	};

	public PostDetailAdapter(Context context, View.OnClickListener replyListener, String tieziId) {
		this.context = context;
		this.replyListener = replyListener;
		this.tieziId = tieziId;
	}

	/**
	 * Rebuilds the rows from the post; the caller notifies the list. A group without comments
	 * gets no title row.
	 */
	public void setData(TribePost post) {
		detail = post;
		rows.clear();
		if (post == null)
			return;
		rows.add(post);
		if (post.hotComments != null && post.hotComments.size() > 0) {
			rows.add("\u70ED\u95E8\u8BC4\u8BBA");
			rows.addAll(post.hotComments);
		}
		if (post.comments != null && post.comments.size() > 0) {
			rows.add("\u5168\u90E8\u8BC4\u8BBA(" + post.commentsCount + ")");
			rows.addAll(post.comments);
		}
	}

	private void markDeleted(ArrayList<TribePost.Comment> comments) {
		for (int i = 0; comments != null && i < comments.size(); i++) {
			if (deleteId.equals(comments.get(i).commentId))
				comments.get(i).deleted = 1;
		}
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		Object row = rows.get(position);
		if (row instanceof TribePost)
			return TYPE_CONTENT;
		return row instanceof String ? TYPE_TITLE : TYPE_COMMENT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		BaseViewHolder holder;
		if (convertView == null) {
			int layout = type == TYPE_CONTENT ? Layout.item_tiezi_content
					: type == TYPE_TITLE ? Layout.item_tiezi_comment_type : Layout.item_tiezi_comment;
			convertView = View.inflate(context, layout, null);
			holder = new BaseViewHolder(convertView, position, type);
			convertView.setTag(holder);
		} else {
			holder = (BaseViewHolder) convertView.getTag();
			holder.position = position;
		}
		switch (type) {
		case TYPE_CONTENT:
			bindPost(holder);
			break;
		case TYPE_TITLE:
			holder.setText(Id2.comment_head, (String) rows.get(position));
			break;
		default:
			bindComment(holder, position, (TribePost.Comment) rows.get(position));
			break;
		}
		return convertView;
	}

	private void bindPost(final BaseViewHolder holder) {
		final TribePost.PostDetail post = detail.post;
		if (detail.tribe != null) {
			holder.setText(Id2.tribe_name, detail.tribe.name);
			holder.setOnClickListener(Id2.tribe_name_rl, new TribeClickListener(this));
		}
		ImageLoader.getInstance().loadUrl(post.avatar, holder.getImageView(Id2.user_photo));
		holder.setOnClickListener(Id2.user_photo, new UserClickListener(this, post));
		holder.setText(Id2.user_name, post.userName);
		holder.setText(Id2.content_title, post.title);
		holder.setText(Id2.content_detail, post.createTime + "  " + post.views + "\u6D4F\u89C8");
		EmotionText.setEmotionText(context, holder.getTextView(Id2.content_text), post.content);
		for (int i = 0; i < IMAGE_IDS.length; i++) {
			ImageView image = holder.getImageView(IMAGE_IDS[i]);
			if (i < post.images.size()) {
				image.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadUrl(post.images.get(i), image);
				// The post's pictures lead detail.images, so the gallery index is i.
				final int index = i;
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, GalleryActivity.class);
						intent.putExtra("cur_Index", index);
						intent.putStringArrayListExtra("image_url", detail.images);
						context.startActivity(intent);
					}
				});
			} else {
				image.setVisibility(View.GONE);
			}
		}
		holder.setImageResource(Id2.add_star, detail.selfStarPost ? Drawable2.love_yes : Drawable2.love_no);
		holder.setText(Id2.star_member, post.starCount <= 0 ? "" : String.valueOf(post.starCount));
		// Stars or unstars the post, updating icon and count at once like the comment stars.
		holder.setOnClickListener(Id2.ll_star, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MainApplication.userInfo.isLoggedIn()) {
					context.startActivity(IntentHelper.createLoginIntent(context, true, "\u5E16\u5B50"));
					return;
				}
				if (context instanceof BaseActivity) {
					new RequestTask(0, ApiEndpoints.buluoPostUrl, 2, (BaseActivity) context, 0)
							.executeTask("id", String.valueOf(post.postId), "method", detail.selfStarPost ? "unstar" : "star");
					detail.selfStarPost = !detail.selfStarPost;
					post.starCount += detail.selfStarPost ? 1 : -1;
					holder.setImageResource(Id2.add_star, detail.selfStarPost ? Drawable2.love_yes : Drawable2.love_no);
					holder.setText(Id2.star_member, post.starCount <= 0 ? "" : String.valueOf(post.starCount));
				}
			}
		});
	}

	private void bindComment(BaseViewHolder holder, int position, TribePost.Comment comment) {
		ImageLoader.getInstance().loadUrl(comment.avatar, holder.getImageView(Id2.commentor_photo));
		holder.setText(Id2.commentor_name, comment.userName);
		holder.setText(Id2.comment_floor, comment.floorNo + "\u697C");
		holder.setText(Id2.comment_time, comment.createTime);
		// The last comment of a group has no divider under it.
		boolean last = position + 1 >= rows.size() || !(rows.get(position + 1) instanceof TribePost.Comment);
		holder.setVisibility(Id2.comment_divider, last ? View.GONE : View.VISIBLE);
		if (comment.deleted != 0) {
			holder.setText(Id2.comment_text, "\u8BE5\u8BC4\u8BBA\u5DF2\u5220\u9664");
			holder.setVisibility(Id2.iv_1, View.GONE);
			holder.setVisibility(Id2.love, View.GONE);
			holder.setVisibility(Id2.iv_delete, View.GONE);
			holder.setVisibility(Id2.comment, View.GONE);
			return;
		}
		EmotionText.setEmotionText(context, holder.getTextView(Id2.comment_text), comment.content);
		// Only the first picture of a comment is shown; the gallery opens at it.
		if (comment.images.size() > 0) {
			holder.setVisibility(Id2.iv_1, View.VISIBLE);
			ImageLoader.getInstance().loadUrl(comment.images.get(0), holder.getImageView(Id2.iv_1));
			holder.setOnClickListener(Id2.iv_1, new GalleryClickListener(this, comment));
		} else {
			holder.setVisibility(Id2.iv_1, View.GONE);
		}
		ImageView loveIcon = holder.getImageView(Id2.iv_love);
		TextView loveNum = holder.getTextView(Id2.love_num);
		loveIcon.setImageResource(comment.isFollowed ? Drawable2.love_yes : Drawable2.love_no);
		loveNum.setText(comment.starCount == 0 ? "" : String.valueOf(comment.starCount));
		holder.setVisibility(Id2.love, View.VISIBLE);
		holder.setOnClickListener(Id2.love, new StarClickListener(this, comment, loveIcon, loveNum));
		// Only the author may delete a comment.
		if (comment.userId.equals(String.valueOf(MainApplication.userInfo.userId))) {
			holder.setVisibility(Id2.iv_delete, View.VISIBLE);
			holder.setOnClickListener(Id2.iv_delete, new DeleteCommentClickListener(this, comment));
		} else {
			holder.setVisibility(Id2.iv_delete, View.GONE);
		}
		// The reply listener reads "<comment id>&<floor>" from the tag.
		holder.setVisibility(Id2.comment, View.VISIBLE);
		holder.setTag(Id2.comment, comment.commentId + "&" + comment.floorNo);
		holder.setOnClickListener(Id2.comment, replyListener);
	}
}
