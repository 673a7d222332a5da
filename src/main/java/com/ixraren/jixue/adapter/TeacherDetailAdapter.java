/*
 * Flattens a LessonDetail into a typed list of DetailItem rows for a list view. setTeacher clears
 * and rebuilds the rows in a fixed section order: profile, channels, notes, one related record,
 * teaching text, course text, verified members, createdAt text, then activities. appendReviews
 * adds further review rows at the end. getView switches on each row's type to inflate the matching
 * layout and bind that row's data, resource ids or text. The profile case reads the teacher field,
 * so setTeacher must run before any row is drawn.
 */
package com.ixraren.jixue.adapter;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.BaseRecord;
import com.ixraren.jixue.model.Channel;
import com.ixraren.jixue.model.LessonDetail;
import com.ixraren.jixue.model.LessonDetail.ActivityItem;
import com.ixraren.jixue.model.LessonDetail.Member;
import com.ixraren.jixue.model.ViewHolder;
import com.ixraren.jixue.data.json.Badge;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.R;

import java.util.ArrayList;

public class TeacherDetailAdapter extends BaseAdapter {
	/**
	 * These constants double as view-type ids, so they must stay within 0 to getViewTypeCount() -
	 * 1.
	 */
	public static final int TYPE_PROFILE = 0;
	public static final int TYPE_TITLE = 1;
	public static final int TYPE_TEXT = 2;
	public static final int TYPE_SUBJECT = 3;
	public static final int TYPE_REVIEW = 4;
	public static final int TYPE_XUETUAN = 5;
	public static final int TYPE_MIJI = 6;
	public static final int TYPE_MIJI_MORE = 7;
	public static final int TYPE_CLAN = 8;

	/**
	 * Rebuilt by setTeacher and extended by appendReviews; getCount and getView read it directly.
	 */
	private ArrayList<DetailItem> items;
	Context context;
	LessonDetail teacher;
	/**
	 * Used only to pick the placeholder signature.
	 */
	private boolean isOwner;

	public TeacherDetailAdapter(Context context, boolean owner) {
		this.context = context;
		this.isOwner = owner;
		items = new ArrayList<DetailItem>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getViewTypeCount() {
		// Covers the constants 0 through 8. Adding a type means raising this count, or recycled
		// views could be handed to the wrong case.
		return 9;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailItem item = items.get(position);
		DetailHolder holder;
		View view = convertView;
		// Each case inflates its layout when there is no convert view. Because getItemViewType
		// returns the row's type, a recycled view always comes from the same type, and its tag
		// holds that case's holder class (DetailHolder or ViewHolder).
		switch (item.type) {
		case TYPE_PROFILE:
			if (view == null) {
				// Inflating against the parent without attaching lets the layout params from the
				// list apply.
				view = ResUtils.getInflater().inflate(ResourceIds.Layout.homepage_selfinfo, parent, false);
				holder = new DetailHolder(view);
				view.setTag(holder);
			} else {
				holder = (DetailHolder) view.getTag();
			}
			holder.getInfoLayout().setBackgroundResource(R.drawable.back_xuetuan_detail);
			// teacher.name is passed as the address of the image to load.
			ImageLoader.getInstance().loadUrl(teacher.name, holder.getPhoto());
			// The take-photo button shows only when the logged-in user owns this profile. The
			// context is cast to View.OnClickListener, so the hosting context must implement it or
			// this throws ClassCastException.
			if (MainApplication.userInfo.userId == teacher.userId) {
				holder.getTakePhoto().setVisibility(View.VISIBLE);
				holder.getTakePhoto().setOnClickListener((View.OnClickListener) context);
			} else {
				holder.getTakePhoto().setVisibility(View.GONE);
			}
			// For example, a reviewTotal of 3 shows as "Lv.3".
			holder.getLevel().setText("Lv." + String.valueOf(teacher.reviewTotal));
			// 认证
			if (teacher.finished) {
				holder.getAuth().setText(ResUtils.getString2(ResourceIds.StringIds.auth));
				holder.getAuth().setBackgroundResource(R.drawable.back_auth);
			} else {
				holder.getAuth().setText(ResUtils.getString2(ResourceIds.StringIds.not_auth));
				holder.getAuth().setBackgroundResource(R.drawable.back_not_auth);
			}
			// A status of 0 picks the male icon; any other value picks the female icon.
			if (teacher.status == 0) {
				holder.getSex().setImageResource(ResourceIds.Drawable2.icon_male);
			} else {
				holder.getSex().setImageResource(ResourceIds.Drawable2.icon_female);
			}
			// Three fields joined with " | ", for example "a | b | c".
			holder.getInfo().setText(teacher.endTime + " | " + teacher.detailUrl + " | " + teacher.shareUrl);
			holder.getId().setText("ID " + String.valueOf(teacher.userId));
			holder.getName().setText(teacher.education);
			holder.getPhoto().setOnClickListener(new CoverClickListener(this));
			// The placeholder appears only when cover is empty and the viewer is the owner.
			// Otherwise cover is shown as is, empty or not.
			if (TextUtils.isEmpty(teacher.cover) && isOwner) {
				holder.getSignature().setText("Ta很懒，什么也没留下~~");
			} else {
				holder.getSignature().setText(teacher.cover);
			}
			holder.getSignature().requestFocus();
			break;
		case TYPE_TITLE:
			if (view == null) {
				view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_teacher_detail_title_bar, null);
				holder = new DetailHolder(view);
				view.setTag(holder);
			} else {
				holder = (DetailHolder) view.getTag();
			}
			holder.getIcon().setImageResource(item.iconRes);
			// titleRes is a string resource id, so setText(int) resolves it to text.
			holder.getTitleName().setText(item.titleRes);
			break;
		case TYPE_TEXT:
			if (view == null) {
				view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_teacher_detail_text, null);
				holder = new DetailHolder(view);
				view.setTag(holder);
			} else {
				holder = (DetailHolder) view.getTag();
			}
			holder.getAbilityText().setText(item.text);
			break;
		case TYPE_SUBJECT:
			if (view == null) {
				view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_teacher_detail_best_subject, null);
				holder = new DetailHolder(view);
				view.setTag(holder);
			} else {
				holder = (DetailHolder) view.getTag();
			}
			// For this type data is always a verified Member added by setTeacher.
			Member member = (Member) item.data;
			holder.getSubjectName().setText(member.photo);
			// Visibility is set both ways because a recycled row may have hidden the description
			// earlier.
			if (TextUtils.isEmpty(member.name)) {
				holder.getSubjectDesc().setVisibility(View.GONE);
			} else {
				holder.getSubjectDesc().setVisibility(View.VISIBLE);
				holder.getSubjectDesc().setText(member.name);
			}
			break;
		case TYPE_REVIEW:
			if (view == null) {
				view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_teacher_detail_review, null);
				holder = new DetailHolder(view);
				view.setTag(holder);
			} else {
				holder = (DetailHolder) view.getTag();
			}
			ActivityItem activity = (ActivityItem) item.data;
			// The values 0, 5 and 10 select bad, general and good. Any other value sets neither
			// the image nor the label.
			switch (activity.count) {
			case 0:// 差评
				holder.getReviewImage().setImageResource(ResourceIds.Drawable2.icon_review_bad);
				holder.getReviewName().setText(ResUtils.getString2(ResourceIds.StringIds.bad_review));
				break;
			case 5:// 中评
				holder.getReviewImage().setImageResource(ResourceIds.Drawable2.icon_review_general);
				holder.getReviewName().setText(ResUtils.getString2(ResourceIds.StringIds.general_review));
				break;
			case 10:// 好评
				holder.getReviewImage().setImageResource(ResourceIds.Drawable2.icon_review_good);
				holder.getReviewName().setText(ResUtils.getString2(ResourceIds.StringIds.good_review));
				break;
			default:
				break;
			}
			ImageLoader.getInstance().loadUrl(activity.subtitle, holder.getTeacherPhoto());
			holder.getReviewText().setText(activity.createdAt);
			holder.getSourceImage().setImageResource(activity.iconResId());
			holder.getTeacherName().setText(activity.title);
			holder.getReviewTime().setText(activity.icon);
			break;
		case TYPE_XUETUAN:
			ViewHolder holder3;
			if (view == null) {
				view = ResUtils.getInflater().inflate(ResourceIds.Layout.list_teacher_xuetuan_item, parent, false);
				holder3 = new ViewHolder(view);
				view.setTag(holder3);
			} else {
				holder3 = (ViewHolder) view.getTag();
			}
			// For this type data is a Channel taken from teacher.channels.
			Channel item2 = (Channel) item.data;
			ImageLoader.getInstance().loadUrl(item2.photoUrl, holder3.getPhoto());
			holder3.getBackView().setBackgroundResource(ResourceIds.Drawable2.list_item_back);
			holder3.getTop().setText(item2.channelName);
			holder3.getTopLeft2().setVisibility(View.VISIBLE);
			holder3.getRight().setVisibility(View.GONE);
			// For example, 20/20 gets the full-corner background and 19/20 the not-full one. The
			// same numbers are shown as text below.
			if (item2.numOfUsers >= item2.maxNumOfUsers) {
				holder3.getTopLeft2().setBackgroundResource(R.drawable.back_tuan_list_full_corner);
			} else {
				holder3.getTopLeft2().setBackgroundResource(R.drawable.back_tuan_list_not_full_corner);
			}
			holder3.getTopLeft2().setText(item2.numOfUsers + "/" + item2.maxNumOfUsers);
			holder3.getBottom().setText(item2.description);
			// The leader photo is loaded only when leaders is non-empty. Otherwise the image view
			// is cleared.
			if (item2.leaders.size() > 0) {
				ImageLoader.getInstance().loadUrl(item2.leaders.get(0).photoUrl, holder3.getTuanzhangPhoto());
			} else {
				holder3.getTuanzhangPhoto().setImageDrawable(null);
			}
			break;
		// Clan rows inflate the same item layout as xuetuan rows but hide the right view, leader
		// photo and bottom text.
		case TYPE_CLAN:
			ViewHolder clanHolder;
			if (view == null) {
				view = ResUtils.getInflater().inflate(ResourceIds.Layout.list_teacher_xuetuan_item, parent, false);
				clanHolder = new ViewHolder(view);
				view.setTag(clanHolder);
			} else {
				clanHolder = (ViewHolder) view.getTag();
			}
			Badge badge = (Badge) item.data;
			ImageLoader.getInstance().loadUrl(badge.icon, clanHolder.getPhoto());
			clanHolder.getBackView().setBackgroundResource(ResourceIds.Drawable2.list_item_back);
			clanHolder.getTop().setText(badge.title);
			clanHolder.getRight().setVisibility(View.GONE);
			clanHolder.getTuanzhangPhoto().setVisibility(View.GONE);
			clanHolder.getBottom().setVisibility(View.GONE);
			break;
		case TYPE_MIJI:
			if (view == null) {
				view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_teacher_detail_miji, null);
				holder = new DetailHolder(view);
				view.setTag(holder);
			} else {
				holder = (DetailHolder) view.getTag();
			}
			// Only the first related record is ever added, and a "more" row follows it.
			BaseRecord miji = (BaseRecord) item.data;
			holder.getSubjectDate().setText(miji.updateTime);
			holder.getSubjectName().setText(miji.title);
			holder.getSubjectDesc().setText(miji.summary);
			break;
		case TYPE_MIJI_MORE:
			if (view == null) {
				view = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_teacher_detail_miji_more, null);
				holder = new DetailHolder(view);
				view.setTag(holder);
			} else {
				holder = (DetailHolder) view.getTag();
			}
			// The "more" row has nothing to bind and shows only its layout.
			break;
		default:
			break;
		}
		return view;
	}

	/**
	 * Precondition: teacher and all lists it reads are non-null. Clearing first means repeated
	 * calls replace the rows instead of adding to them.
	 */
	public void setTeacher(LessonDetail teacher) {
		items.clear();
		this.teacher = teacher;
		items.add(new DetailItem(TYPE_PROFILE));
		// 学团
		if (teacher.channels.size() > 0) {
			if (teacher.status == 0) {
				items.add(new DetailItem(TYPE_TITLE, ResourceIds.Drawable2.icon_teacher_title_xuetuan, ResourceIds.StringIds.teacher_title_xuetuan_mail));
			} else {
				items.add(new DetailItem(TYPE_TITLE, ResourceIds.Drawable2.icon_teacher_title_xuetuan, ResourceIds.StringIds.teacher_title_xuetuan_femail));
			}
		}
		for (int i = 0; i < teacher.channels.size(); ++i) {
			items.add(new DetailItem(TYPE_XUETUAN, teacher.channels.get(i)));
		}
		// 部落
		if (teacher.notes.size() > 0) {
			if (teacher.status == 0) {
				items.add(new DetailItem(TYPE_TITLE, ResourceIds.Drawable2.icon_clan, ResourceIds.StringIds.teacher_title_tribe_mail));
			} else {
				items.add(new DetailItem(TYPE_TITLE, ResourceIds.Drawable2.icon_clan, ResourceIds.StringIds.teacher_title_tribe_femail));
			}
		}
		for (int i = 0; i < teacher.notes.size(); ++i) {
			items.add(new DetailItem(TYPE_CLAN, teacher.notes.get(i)));
		}
		// 秘籍
		if (teacher.relatedList.size() > 0) {
			items.add(new DetailItem(TYPE_TITLE, ResourceIds.Drawable2.icon_find_miji, ResourceIds.StringIds.teacher_title_miji));
			items.add(new DetailItem(TYPE_MIJI, teacher.relatedList.get(0)));
			items.add(new DetailItem(TYPE_MIJI_MORE));
		}
		// The teaching title is always added. The text row after it joins every member's photo
		// field with "，", so photos A, B and C give "A，B，C", and an empty list gives an empty text
		// row.
		items.add(new DetailItem(TYPE_TITLE, ResourceIds.Drawable2.icon_teacher_title_teach, ResourceIds.StringIds.teacher_title_teach));
		StringBuilder sb = new StringBuilder();
		boolean showSubject = false;
		for (int i = 0; i < teacher.members.size(); ++i) {
			Member member = teacher.members.get(i);
			// Set when at least one member is verified. It later adds the subject section, which
			// lists only the verified members.
			if (member.verified) {
				showSubject = true;
			}
			sb.append(member.photo);
			if (i != teacher.members.size() - 1) {
				sb.append("，");
			}
		}
		items.add(new DetailItem(TYPE_TEXT, sb.toString()));
		if (!TextUtils.isEmpty(teacher.courseName)) {
			items.add(new DetailItem(TYPE_TITLE, ResourceIds.Drawable2.icon_teacher_title_ability, ResourceIds.StringIds.teacher_title_ability));
			items.add(new DetailItem(TYPE_TEXT, teacher.courseName));
		}
		if (showSubject) {
			items.add(new DetailItem(TYPE_TITLE, ResourceIds.Drawable2.icon_teacher_title_subject, ResourceIds.StringIds.teacher_title_subject));
			for (int i = 0; i < teacher.members.size(); ++i) {
				Member member = teacher.members.get(i);
				if (member.verified) {
					items.add(new DetailItem(TYPE_SUBJECT, member));
				}
			}
		}
		if (!TextUtils.isEmpty(teacher.createdAt)) {
			items.add(new DetailItem(TYPE_TITLE, ResourceIds.Drawable2.icon_teacher_title_experience, ResourceIds.StringIds.teacher_title_experience));
			items.add(new DetailItem(TYPE_TEXT, teacher.createdAt));
		}
		// Reviews come last, so rows added later by appendReviews continue this section.
		if (!teacher.activities.isEmpty()) {
			items.add(new DetailItem(TYPE_TITLE, ResourceIds.Drawable2.icon_teacher_title_review, ResourceIds.StringIds.teacher_title_review));
			for (int i = 0; i < teacher.activities.size(); ++i) {
				ActivityItem activity = teacher.activities.get(i);
				items.add(new DetailItem(TYPE_REVIEW, activity));
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Adds review rows at the end without a title row. If setTeacher added no reviews, these rows
	 * appear with no review heading. activities must be non-null.
	 */
	public void appendReviews(ArrayList<ActivityItem> activities) {
		for (int i = 0; i < activities.size(); ++i) {
			items.add(new DetailItem(TYPE_REVIEW, activities.get(i)));
		}
		notifyDataSetChanged();
	}

	/**
	 * One holder class serves every layout that uses DetailHolder. Each getter finds its view on
	 * first call and caches it, and findViewById returns null for an id the inflated layout lacks.
	 */
	private class DetailHolder {
		private View view;
		private RelativeLayout infoLayout;
		private ImageView photo;
		private ImageView teacherPhoto;
		private TextView abilityText;
		private TextView teacherName;
		private TextView name;
		private TextView subjectName;
		private TextView subjectDesc;
		private TextView subjectDate;
		private TextView titleName;
		private ImageView icon;
		private ImageView takePhoto;
		private TextView level;
		private TextView auth;
		private ImageView sex;
		private TextView info;
		private TextView id;
		private TextView signature;
		private TextView reviewText;
		private ImageView reviewImage;
		private TextView reviewTime;
		private TextView reviewName;
		private ImageView sourceImage;

		public DetailHolder(View v) {
			this.view = v;
		}

		public RelativeLayout getInfoLayout() {
			if (infoLayout == null) {
				infoLayout = (RelativeLayout) view.findViewById(ResourceIds.Id2.info_layout);
			}
			return infoLayout;
		}

		public ImageView getPhoto() {
			if (photo == null) {
				photo = (ImageView) view.findViewById(ResourceIds.Id2.photo);
			}
			return photo;
		}

		public ImageView getTeacherPhoto() {
			if (teacherPhoto == null) {
				teacherPhoto = (ImageView) view.findViewById(ResourceIds.Id2.teacher_photo);
			}
			return teacherPhoto;
		}

		public ImageView getTakePhoto() {
			if (takePhoto == null) {
				takePhoto = (ImageView) view.findViewById(ResourceIds.Id2.take_photo);
			}
			return takePhoto;
		}

		public TextView getName() {
			if (name == null) {
				name = (TextView) view.findViewById(ResourceIds.Id2.name);
			}
			return name;
		}

		public TextView getTeacherName() {
			if (teacherName == null) {
				teacherName = (TextView) view.findViewById(ResourceIds.Id2.teacher_name);
			}
			return teacherName;
		}

		public TextView getLevel() {
			if (level == null) {
				level = (TextView) view.findViewById(ResourceIds.Id2.level);
				// Visibility is forced only on the first lookup, not on each later call.
				level.setVisibility(View.VISIBLE);
			}
			return level;
		}

		public TextView getAuth() {
			if (auth == null) {
				auth = (TextView) view.findViewById(ResourceIds.Id2.auth);
				auth.setVisibility(View.VISIBLE);
			}
			return auth;
		}

		public ImageView getSex() {
			if (sex == null) {
				sex = (ImageView) view.findViewById(ResourceIds.Id2.sex);
			}
			return sex;
		}

		public TextView getInfo() {
			if (info == null) {
				info = (TextView) view.findViewById(ResourceIds.Id2.info);
			}
			return info;
		}

		public TextView getId() {
			if (id == null) {
				id = (TextView) view.findViewById(ResourceIds.Id2.id);
			}
			return id;
		}

		public TextView getSignature() {
			if (signature == null) {
				signature = (TextView) view.findViewById(ResourceIds.Id2.signature);
			}
			return signature;
		}

		public ImageView getIcon() {
			if (icon == null) {
				icon = (ImageView) view.findViewById(ResourceIds.Id2.icon);
			}
			return icon;
		}

		public TextView getTitleName() {
			// Reads the same ResourceIds.Id2.name as getName but caches it in its own field.
			if (titleName == null) {
				// Reads the same ResourceIds.Id2.name as getName but caches it separately for the title-bar
				// layout.
				titleName = (TextView) view.findViewById(ResourceIds.Id2.name);
			}
			return titleName;
		}

		public TextView getAbilityText() {
			if (abilityText == null) {
				abilityText = (TextView) view.findViewById(ResourceIds.Id2.ability_tv);
			}
			return abilityText;
		}

		public TextView getSubjectName() {
			if (subjectName == null) {
				subjectName = (TextView) view.findViewById(ResourceIds.Id2.subject_name);
			}
			return subjectName;
		}

		public TextView getSubjectDesc() {
			if (subjectDesc == null) {
				subjectDesc = (TextView) view.findViewById(ResourceIds.Id2.subject_desc);
			}
			return subjectDesc;
		}

		public TextView getSubjectDate() {
			if (subjectDate == null) {
				subjectDate = (TextView) view.findViewById(ResourceIds.Id2.subject_date);
			}
			return subjectDate;
		}

		public TextView getReviewText() {
			if (reviewText == null) {
				reviewText = (TextView) view.findViewById(ResourceIds.Id2.review_text);
			}
			return reviewText;
		}

		public TextView getReviewName() {
			if (reviewName == null) {
				reviewName = (TextView) view.findViewById(ResourceIds.Id2.review_name);
			}
			return reviewName;
		}

		public TextView getReviewTime() {
			if (reviewTime == null) {
				reviewTime = (TextView) view.findViewById(ResourceIds.Id2.review_time);
			}
			return reviewTime;
		}

		public ImageView getReviewImage() {
			if (reviewImage == null) {
				reviewImage = (ImageView) view.findViewById(ResourceIds.Id2.review_image);
			}
			return reviewImage;
		}

		public ImageView getSourceImage() {
			if (sourceImage == null) {
				sourceImage = (ImageView) view.findViewById(ResourceIds.Id2.source_image);
			}
			return sourceImage;
		}
	}

	/**
	 * Which fields matter depends on type. Title rows use iconRes and titleRes, text rows use
	 * text, and profile and "more" rows use none. The remaining types use data.
	 */
	public static class DetailItem {
		public int type;
		public Object data;

		public int iconRes;
		public int titleRes;

		public String text;

		public DetailItem(int type) {
			this.type = type;
		}

		public DetailItem(int type, int iconRes, int titleRes) {
			this.type = type;
			this.iconRes = iconRes;
			this.titleRes = titleRes;
		}

		/**
		 * A String argument resolves to this overload rather than the Object one because it is
		 * more specific, so text rows get text and not data.
		 */
		public DetailItem(int type, String text) {
			this.type = type;
			this.text = text;
		}

		public DetailItem(int type, Object data) {
			this.type = type;
			this.data = data;
		}
	}
}
