/*
 * Builds a flat list of typed rows from one GroupDetail and renders them in a list view. setData
 * refills items according to mode and stores detail and mode, which getView reads, so setData must
 * run before any row is drawn. getView picks a layout by each row's type, reuses a recycled view
 * through the ViewHolder in its tag, and binds fields from detail or from the row's data. The
 * description row starts a DescriptionExpandTask that decides whether to cut the text to four
 * lines and wires ExpandToggleListener; both use the shared descriptionHolder and expanded fields.
 */
package com.ixraren.xuetuan.adapter;

import com.ixraren.xuetuan.R;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.GroupDetail;
import com.ixraren.jixue.text.TextLinkParser;
import com.ixraren.jixue.util.IconTextHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class XuetuanDetailAdapter extends BaseAdapter {
	/**
	 * Row type codes serve both as DetailItem.type and as the value getItemViewType returns, so
	 * they must stay contiguous from 0 to getViewTypeCount() - 1, here 0 to 12.
	 */
	public static final int TYPE_INFO = 0x00;
	public static final int TYPE_SECTION = 0x01;
	public static final int TYPE_DESCRIPTION = 0x02;
	public static final int TYPE_NOTE = 0x03;
	public static final int TYPE_FRESHMAN_COURSE = 0x04;
	public static final int TYPE_TIMETABLE = 0x05;
	public static final int TYPE_NOTICE = 0x06;
	public static final int TYPE_XUEBA = 0x07;
	public static final int TYPE_LEADER = 0x08;
	public static final int TYPE_WENBA = 0x09;
	public static final int TYPE_REVIEW_TAGS = 0x0a;
	public static final int TYPE_REVIEW = 0x0b;
	public static final int TYPE_GAP = 0x0c;
	
	/**
	 * setData uses the mode to choose which rows to build, and getView uses it to show or hide the
	 * section head line.
	 */
	public static final int MODE_DETAIL = 0x00;
	public static final int MODE_SCHEDULE = 0x01;
	
	private GroupDetail detail;
	private int mode;
    /**
     * True while the description row shows its full text; ExpandToggleListener reads and flips it.
     */
    Boolean expanded = false;
    /**
     * Holder of the description row that getView bound most recently; the expand task and toggle
     * listener act on this holder rather than on one of their own.
     */
    ViewHolder descriptionHolder;
    /**
     * The task started most recently, kept so the next bind of the description row can cancel it
     * before starting a new one.
     */
    private DescriptionExpandTask expandTask;
	/**
	 * Used for link parsing, tracking and creating tag and star views, and cast to
	 * View.OnClickListener for taps on header controls.
	 */
	Context context;
	/**
	 * Rows in display order; setData rebuilds it and addReviews extends it.
	 */
	private ArrayList<DetailItem> items;

	public XuetuanDetailAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<DetailItem>();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getViewTypeCount() {
		// Thirteen matches the TYPE_ constants 0x00 through 0x0c. A list view needs every returned
		// type to fall below this count, so a new type means raising it.
		return 13;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The type code doubles as the view type, so a recycled view handed to getView always
		// comes from a row of the same type.
		return items.get(position).type;
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so after setData rebuilds the list the same id can name a
		// different row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailItem item = items.get(position);
		
		// Each case inflates its layout only when no recycled view is given and stores a
		// ViewHolder in the view's tag. On reuse it reads that holder back from the tag, then
		// binds the data.
		switch (item.type) {
		case TYPE_INFO:
			ViewHolder infoHolder;
			if (convertView == null) {
				// Rows are inflated through MainApplication.instance while click listeners and link
				// parsing use the adapter's own context.
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_info, null);
				// Keeping the holder in the tag lets a recycled row skip the view lookups already
				// cached on its first bind.
				infoHolder = new ViewHolder(convertView);
				convertView.setTag(infoHolder);
			} else {
				infoHolder = (ViewHolder) convertView.getTag();
			}
			
			// groupType 0 gets xuetuan_info_back_free and hides the tab group, groupType 1 gets
			// xuetuan_info_back_pay, and any other value leaves the inflated background.
			if (detail.groupType == 0) {
				infoHolder.getInfoLayout().setBackgroundResource(ResourceIds.Drawable2.xuetuan_info_back_free);
				infoHolder.getTabGroup().setVisibility(View.GONE);
			} else if (detail.groupType == 1) {
				infoHolder.getInfoLayout().setBackgroundResource(ResourceIds.Drawable2.xuetuan_info_back_pay);
			}
			
			// These casts require the adapter's context to implement View.OnClickListener;
			// otherwise binding the header throws ClassCastException.
			infoHolder.getBack().setOnClickListener((View.OnClickListener) context);
			// The menu is made visible only for joined groups, but its click listener is set in
			// every case.
			if (detail.joined) {
				infoHolder.getMenu().setVisibility(View.VISIBLE);
			}
			infoHolder.getMenu().setOnClickListener((View.OnClickListener) context);
			
			infoHolder.getStatusText().setText(detail.statusText);
			infoHolder.getName().setText(detail.name);
			
			ImageLoader.getInstance().loadUrl(detail.photo, infoHolder.getPhoto());
			
			// One tag fills tag1 and two tags fill tag1 and tag2; zero or more than two tags leave
			// both views untouched.
			if (detail.tags.size() == 1) {
				infoHolder.getTag1().setVisibility(View.VISIBLE);
				infoHolder.getTag1().setText(detail.tags.get(0));
			} else if (detail.tags.size() == 2) {
				infoHolder.getTag1().setVisibility(View.VISIBLE);
				infoHolder.getTag1().setText(detail.tags.get(0));
				infoHolder.getTag2().setVisibility(View.VISIBLE);
				infoHolder.getTag2().setText(detail.tags.get(1));
			}
			
			// Plain concatenation: numOfUsers 25 gives "25人" and id 7 gives "ID:7".
			infoHolder.getMemberNum().setText(detail.numOfUsers + "人");
			infoHolder.getXuetuanId().setText("ID:" + detail.id);
			
			infoHolder.getDescriptionTab().setOnClickListener((View.OnClickListener) context);
			infoHolder.getNoteTab().setOnClickListener((View.OnClickListener) context);
			break;
		case TYPE_SECTION:
			ViewHolder sectionHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_section, null);
				sectionHolder = new ViewHolder(convertView);
				convertView.setTag(sectionHolder);
			} else {
				sectionHolder = (ViewHolder) convertView.getTag();
			}
			
			// In detail mode header rows show the head line; in schedule mode they hide it.
			if (mode == MODE_DETAIL) {
				sectionHolder.getHeadLine().setVisibility(View.VISIBLE);
			} else if (mode == MODE_SCHEDULE) {
				sectionHolder.getHeadLine().setVisibility(View.GONE);
			}
			// The title follows a section icon, with a leading space between them; item.data must
			// be a String.
			IconTextHelper.setIconText(sectionHolder.getSection(), ResourceIds.Drawable2.icon_xuetuan_detail_title_line, " " + (String)item.data);
			break;
		case TYPE_DESCRIPTION:
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_description, null);
				// Unlike the other cases, this holder goes into the shared field so the expand
				// task and toggle listener can reach the row later.
				descriptionHolder = new ViewHolder(convertView);
				convertView.setTag(descriptionHolder);
			} else {
				descriptionHolder = (ViewHolder) convertView.getTag();
			}
			
			// groupType 1 hides the description title; other types leave it as inflated.
			if (detail.groupType == 1) {
				descriptionHolder.getDescTitle().setVisibility(View.GONE);
			}
			
			// Lifting the ellipsis and the line limit first lets the text lay out at full height,
			// so the task's getLineCount check sees the true line count.
			descriptionHolder.getDescription().setEllipsize(null);
			descriptionHolder.getDescription().setSingleLine(false);
			// Links found by TextLinkParser become clickable through the movement method set on
			// the next line.
			descriptionHolder.getDescription().setText(TextLinkParser.getInstance().linkify(context, (String)item.data, 4));
			descriptionHolder.getDescription().setMovementMethod(LinkMovementMethod.getInstance());
			
			// A cancelled AsyncTask skips onPostExecute, so only the latest bind decides whether
			// the text collapses.
			if (expandTask != null) {
				expandTask.cancel(true);
			}
			expandTask = new DescriptionExpandTask();
			expandTask.execute();
			break;
		case TYPE_NOTE:
			ViewHolder noteHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_note, null);
				noteHolder = new ViewHolder(convertView);
				convertView.setTag(noteHolder);
			} else {
				noteHolder = (ViewHolder) convertView.getTag();
			}
			
			// Note text gets the same link handling as the description but has no line limit or
			// expand arrow.
			noteHolder.getNote().setText(TextLinkParser.getInstance().linkify(context, (String) item.data, 4));
			noteHolder.getNote().setMovementMethod(LinkMovementMethod.getInstance());
			break;
		case TYPE_FRESHMAN_COURSE:
			ViewHolder freshmanCourseHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_freshman_course, null);
				freshmanCourseHolder = new ViewHolder(convertView);
				convertView.setTag(freshmanCourseHolder);
			} else {
				freshmanCourseHolder = (ViewHolder) convertView.getTag();
			}
			
			// Only the intro's title is shown.
			GroupDetail.CourseIntro courseIntro = (GroupDetail.CourseIntro) item.data;
			freshmanCourseHolder.getFreshmanCourse().setText(courseIntro.title);
			break;
		case TYPE_TIMETABLE:
			ViewHolder timetableHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_timetable, null);
				timetableHolder = new ViewHolder(convertView);
				convertView.setTag(timetableHolder);
			} else {
				timetableHolder = (ViewHolder) convertView.getTag();
			}
			
			ArrayList<GroupDetail.CourseSchedule> schedule = (ArrayList<GroupDetail.CourseSchedule>) item.data;
			// An empty schedule hides the timetable and shows the null tips view instead.
			if (schedule.size() == 0) {
				timetableHolder.getTimetableLayout().setVisibility(View.GONE);
				timetableHolder.getNullTips().setVisibility(View.VISIBLE);
			} else {
				timetableHolder.getTimetableLayout().setVisibility(View.VISIBLE);
				timetableHolder.getNullTips().setVisibility(View.GONE);
				// Middle and down rows are hidden first because a recycled view may still show
				// them from a longer schedule.
				timetableHolder.getMiddleCourseLayout().setVisibility(View.GONE);
				timetableHolder.getDownCourseLayout().setVisibility(View.GONE);
				// Index 0 fills the up row, the last index fills the down row, and every other
				// index overwrites the single middle row. Five courses show courses 0, 3 and 4;
				// one course shows only the up row; two show up and down.
				for (int i = 0; i < schedule.size(); i++) {
					if (i == 0) {
						timetableHolder.getUpCourseLayout().setVisibility(View.VISIBLE);
						timetableHolder.getUpCourseTime().setText(schedule.get(i).startPlan);
						timetableHolder.getUpCourseTitle().setText(schedule.get(i).title);
					} else if (i == (schedule.size() - 1)) {
						timetableHolder.getDownCourseLayout().setVisibility(View.VISIBLE);
						timetableHolder.getDownCourseTime().setText(schedule.get(i).startPlan);
						timetableHolder.getDownCourseTitle().setText(schedule.get(i).title);
					} else {
						timetableHolder.getMiddleCourseLayout().setVisibility(View.VISIBLE);
						timetableHolder.getMiddleCourseTime().setText(schedule.get(i).startPlan);
						timetableHolder.getMiddleCourseTitle().setText(schedule.get(i).title);
					}
				}
			}
			break;
		case TYPE_NOTICE:
			ViewHolder noticeHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_notice, null);
				noticeHolder = new ViewHolder(convertView);
				convertView.setTag(noticeHolder);
			} else {
				noticeHolder = (ViewHolder) convertView.getTag();
			}
			
			GroupDetail.Notice notice = (GroupDetail.Notice) item.data;
			// A null notice shows the null tips view and leaves the notice texts as they were.
			if (notice != null) {
				noticeHolder.getNotice().setText(notice.title);
				noticeHolder.getNoticeTime().setText(notice.createdAt);
				noticeHolder.getNullTips().setVisibility(View.GONE);
			} else {
				noticeHolder.getNullTips().setVisibility(View.VISIBLE);
			}
			break;
		case TYPE_XUEBA:
			ViewHolder xuebaHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_xueba, null);
				xuebaHolder = new ViewHolder(convertView);
				convertView.setTag(xuebaHolder);
			} else {
				xuebaHolder = (ViewHolder) convertView.getTag();
			}
			
			// setData puts only GroupMember objects in TYPE_XUEBA rows, so this cast matches.
			GroupDetail.GroupMember xueba = (GroupDetail.GroupMember) item.data;
			xuebaHolder.getXuebaName().setText(xueba.name);
			// The info line is the school alone, or the school and education joined by "|", so
			// school "S" with education "E" gives "S|E".
			if (TextUtils.isEmpty(xueba.education)) {
				xuebaHolder.getXuebaInfo().setText(xueba.school);
			} else {
				xuebaHolder.getXuebaInfo().setText(xueba.school + "|" + xueba.education);
			}
			ImageLoader.getInstance().loadUrl(xueba.photoUrl, xuebaHolder.getPhoto());
			break;
		case TYPE_LEADER:
			ViewHolder leaderHolder;
			if (convertView == null) {
				// Leaders reuse the xueba layout and its holder getters but are bound from a
				// Leader instead of a GroupMember.
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_xueba, null);
				leaderHolder = new ViewHolder(convertView);
				convertView.setTag(leaderHolder);
			} else {
				leaderHolder = (ViewHolder) convertView.getTag();
			}
			GroupDetail.Leader leader = (GroupDetail.Leader) item.data;
			leaderHolder.getXuebaName().setText(leader.name);
			if (TextUtils.isEmpty(leader.education)) {
				leaderHolder.getXuebaInfo().setText(leader.school);
			} else {
				leaderHolder.getXuebaInfo().setText(leader.school + "|" + leader.education);
			}
			ImageLoader.getInstance().loadUrl(leader.photoUrl, leaderHolder.getPhoto());
			break;
		case TYPE_WENBA:
			ViewHolder wenbaHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_wenba, null);
				wenbaHolder = new ViewHolder(convertView);
				convertView.setTag(wenbaHolder);
			} else {
				wenbaHolder = (ViewHolder) convertView.getTag();
			}
			
			// A topic row shows the title and loads forumIcon into the photo view.
			GroupDetail.Topic topic = (GroupDetail.Topic) item.data;
			wenbaHolder.getTopic().setText(topic.title);
			ImageLoader.getInstance().loadUrl(topic.forumIcon, wenbaHolder.getPhoto());
			break;
		case TYPE_REVIEW_TAGS:
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_review_tags, null);
				convertView.setTag(new ViewHolder(convertView));
			} else {
				ViewHolder reviewTagsHolder = (ViewHolder) convertView.getTag();
			}
			
			// One LayoutParams instance, with its right margin from review_tag_marginright, is
			// passed to every tag view added below.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = ResUtils.getDimensionPixelSize2(R.dimen.review_tag_marginright);
			
			ArrayList<GroupDetail.ReviewTag> reviewTags = (ArrayList<GroupDetail.ReviewTag>) item.data;
			((LinearLayout)convertView).removeAllViews();
			for (int i = 0; i < reviewTags.size(); i++) {
				TextView textView = new TextView(context);
				textView.setBackgroundResource(ResourceIds.Drawable2.icon_xuetuan_detail_evaluate_back);
				textView.setPadding(ResUtils.getDimensionPixelSize2(R.dimen.review_tag_padding), 0,
						ResUtils.getDimensionPixelSize2(R.dimen.review_tag_padding), 0);
				textView.setGravity(Gravity.CENTER_VERTICAL);
				// The size is in scaled pixels, the unit TextView uses by default.
				textView.setTextSize(13);
				textView.setTextColor(ResUtils.getColor2(ResourceIds.Color2.text_light_gray));
				// Each tag reads name, space, count, so tag "N" with count 3 gives "N 3".
				textView.setText(reviewTags.get(i).tagName + " " + reviewTags.get(i).count);
				((LinearLayout)convertView).addView(textView, params);
			}
			break;
		case TYPE_REVIEW:
			ViewHolder reviewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_review, null);
				reviewHolder = new ViewHolder(convertView);
				convertView.setTag(reviewHolder);
			} else {
				reviewHolder = (ViewHolder) convertView.getTag();
			}
			
			GroupDetail.Review review = (GroupDetail.Review) item.data;
			reviewHolder.getReviewerName().setText(review.name);
			reviewHolder.getReviewContent().setText(review.text);
			reviewHolder.getReviewTime().setText(review.day);
			reviewHolder.getReviewCourse().setText(review.course);
			ImageLoader.getInstance().loadUrl(review.photo, reviewHolder.getPhoto());
			
			// Stars are rebuilt on each bind: rating 3 adds three star images, and a rating of 0
			// or less adds none.
			reviewHolder.getStarLayout().removeAllViews();
			for (int i = 0; i < review.rating; i++) {
				ImageView imageView = new ImageView(context);
				imageView.setImageResource(ResourceIds.Drawable2.icon_xuetuan_detail_evaluate_star);
				reviewHolder.getStarLayout().addView(imageView);
			}
			break;
		case TYPE_GAP:
			// The gap row has nothing to bind; it only needs its layout inflated once.
			if (convertView == null) {
				convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.item_xuetuan_detail_gap, null);
				convertView.setTag(new ViewHolder(convertView));
				break;
			}
			ViewHolder gapHolder = (ViewHolder) convertView.getTag();
			break;
		default:
			break;
		}
		
		// A type that no case handles returns convertView unchanged, which is null for a new row.
		return convertView;
	}
	
	
	/**
	 * Replaces every row and notifies the list. In detail mode, a detail with a description, no
	 * course intro, not joined, two xuebas, no leaders, no topic and one review gives 12 rows:
	 * info, description, gap, section, timetable, section, two xueba rows, gap, section, review
	 * tags, review. Schedule mode gives the info row plus a section and note pair per note, so
	 * three notes give 7 rows.
	 */
	public void setData(GroupDetail detail, int mode) {
		items.clear();
		this.detail = detail;
		this.mode = mode;
		
		items.add(new DetailItem(TYPE_INFO));
		if (mode == MODE_DETAIL) {
			// A block whose source field is null is skipped along with its header.
			if (this.detail.description != null) {
				items.add(new DetailItem(TYPE_DESCRIPTION, this.detail.description));
			}
			if (this.detail.courseIntro != null) {
				items.add(new DetailItem(TYPE_FRESHMAN_COURSE, this.detail.courseIntro));
			}
			items.add(new DetailItem(TYPE_GAP));
			
			items.add(new DetailItem(TYPE_SECTION, "课表"));
			// courses is added even when empty; the timetable row then shows its null tips view.
			items.add(new DetailItem(TYPE_TIMETABLE, this.detail.courses));
			
			// Notice rows appear only for joined groups, even when notice is null.
			if (detail.joined) {
				items.add(new DetailItem(TYPE_SECTION, "公告"));
				items.add(new DetailItem(TYPE_NOTICE, this.detail.notice));
			}
			if (this.detail.xuebas != null) {
				items.add(new DetailItem(TYPE_SECTION, "学霸"));
				for (int i = 0; i < this.detail.xuebas.size(); i++) {
					GroupDetail.GroupMember member = this.detail.xuebas.get(i);
					// Each xueba is stamped with its position in xuebas, which changes the
					// GroupDetail's own member objects.
					member.index = i;
					items.add(new DetailItem(TYPE_XUEBA, member));
				}
			}
			if (this.detail.leaders != null) {
				items.add(new DetailItem(TYPE_SECTION, "团长"));
				for (int i = 0; i < this.detail.leaders.size(); i++) {
					items.add(new DetailItem(TYPE_LEADER, this.detail.leaders.get(i)));
				}
			}
			if (this.detail.topic != null) {
				items.add(new DetailItem(TYPE_SECTION, "问吧"));
				items.add(new DetailItem(TYPE_WENBA, this.detail.topic));
			}
			
			items.add(new DetailItem(TYPE_GAP));
			// reviews must be non-null; only a non-empty list adds the section, the review tags
			// row and one row per review.
			if (this.detail.reviews.size() > 0) {
				items.add(new DetailItem(TYPE_SECTION, "学团评价"));
				items.add(new DetailItem(TYPE_REVIEW_TAGS, this.detail.reviewTags));
				for (int i = 0; i < this.detail.reviews.size(); i++) {
					items.add(new DetailItem(TYPE_REVIEW, this.detail.reviews.get(i)));
				}
			}
			
		} else if (mode == MODE_SCHEDULE) {
			// notes must be non-null; each note becomes a header holding its title followed by a
			// row holding its text.
			for (int i = 0; i < this.detail.notes.size(); i++) {
				items.add(new DetailItem(TYPE_SECTION, this.detail.notes.get(i).title));
				items.add(new DetailItem(TYPE_NOTE, this.detail.notes.get(i).text));
			}
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Appends review rows at the end with no header, so they fall under the review section only
	 * when that section ends the list, as it does in detail mode. reviews must be non-null, and an
	 * empty list still triggers a redraw.
	 */
	public void addReviews(ArrayList<GroupDetail.Review> reviews) {
		for (int i = 0; i < reviews.size(); i++) {
			items.add(new DetailItem(TYPE_REVIEW, reviews.get(i)));
		}
		this.notifyDataSetChanged();
	}
	
	// Defers the line-count check until the description text has been laid out.
	class DescriptionExpandTask extends AsyncTask<Integer, Integer, Integer>
    {
        /**
         * Outer adapter reference that ExpandToggleListener reaches through the task.
         */
        final XuetuanDetailAdapter adapter = XuetuanDetailAdapter.this;

        private DescriptionExpandTask() {
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            return prepareInBackground(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            updateExpandButton(result);
        }

        /**
         * Returns null, so updateExpandButton receives null and does not use it.
         */
        protected Integer prepareInBackground(Integer... params)
        {
            return null;
        }

        /**
         * Runs on the main thread through onPostExecute. With more than four laid-out lines it
         * caps the text at four with an end ellipsis and shows the arrow wired to a new
         * ExpandToggleListener; with four or fewer it hides the arrow. A six-line description thus
         * shows four lines plus the arrow.
         */
        protected void updateExpandButton(Integer result) {
            // AsyncTask's own onPostExecute does nothing by default.
            super.onPostExecute(result);

            if( descriptionHolder.getDescription().getLineCount() > 4) {
            	descriptionHolder.getDescription().setMaxLines(4);
            	descriptionHolder.getDescription().setEllipsize(TextUtils.TruncateAt.END);
            	descriptionHolder.getExpandArrow().setVisibility(View.VISIBLE);
            	descriptionHolder.getExpandArrow().setImageResource(ResourceIds.Drawable2.icon_xuetuan_detail_expand_arrow);
            	descriptionHolder.getExpandArrow().setOnClickListener(new ExpandToggleListener(this));
            } else {
            	descriptionHolder.getExpandArrow().setVisibility(View.GONE);
            }
        }
    }
	
	/**
	 * type is a TYPE_ code and data holds what getView casts for that type: a String for section,
	 * description and note rows, a list for timetable and review tag rows, a model object
	 * (possibly null for notices) for the others, and nothing for info and gap rows.
	 */
	public static class DetailItem {
		public int type;
		public Object data;
		
		public DetailItem(int type) {
			this.type = type;
		}
		
		public DetailItem(int type, Object data) {
			this.type = type;
			this.data = data;
		}
	}
	
	/**
	 * One holder class serves every row type. Each getter searches itemView on its first call and
	 * caches the result, so only getters whose view exists in the row's layout return a view, and
	 * a lookup that finds nothing is repeated on the next call.
	 */
	class ViewHolder {
		View itemView;
		
		private TextView nameView;
		private TextView statusTextView;
		private TextView xuetuanIdView;
		private TextView tag1View;
		private TextView tag2View;
		private TextView memberNumView;
		private TextView descriptionTabView;
		private TextView noteTabView;
		private TextView descTitleView;
		private TextView descriptionView;
        private TextView noteView;
		private TextView freshmanCourseView;
		private TextView sectionView;
		private TextView upCourseTitleView;
		private TextView upCourseTimeView;
		private TextView middleCourseTitleView;
		private TextView middleCourseTimeView;
		private TextView downCourseTitleView;
		private TextView downCourseTimeView;
		private TextView noticeView;
		private TextView noticeTimeView;
		private TextView xuebaNameView;
		private TextView xuebaInfoView;
		private TextView topicView;
		private TextView reviewerNameView;
		private TextView reviewContentView;
		private TextView reviewTimeView;
		private TextView reviewCourseView;
		private TextView nullTipsView;
		
		private View headLineView;
		
		private ImageView backView;
		private ImageView menuView;
		private ImageView photoView;
		private ImageView expandArrowView;
		
		private LinearLayout infoLayout;
		private LinearLayout timetableLayout;
		private LinearLayout upCourseLayout;
		private LinearLayout middleCourseLayout;
		private LinearLayout downCourseLayout;
		private LinearLayout starLayout;
		private RadioGroup tabGroup;
		
		/**
		 * itemView is the inflated row that every getter searches.
		 */
		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
		
		public TextView getName() {
			if (nameView == null) {
				nameView = (TextView) itemView.findViewById(ResourceIds.Id2.xuetuan_name);
			}
			return nameView;
		}
		
		public TextView getStatusText() {
			if (statusTextView == null) {
				statusTextView = (TextView) itemView.findViewById(ResourceIds.Id2.status_text);
			}
			return statusTextView;
		}
		
		public TextView getXuetuanId() {
			if (xuetuanIdView == null) {
				xuetuanIdView = (TextView) itemView.findViewById(ResourceIds.Id2.xuetuan_id);
			}
			return xuetuanIdView;
		}
		
		public TextView getTag1() {
			if (tag1View == null) {
				tag1View = (TextView) itemView.findViewById(ResourceIds.Id2.tag1);
			}
			return tag1View;
		}
		
		public TextView getTag2() {
			if (tag2View == null) {
				tag2View = (TextView) itemView.findViewById(ResourceIds.Id2.tag2);
			}
			return tag2View;
		}
		
		public TextView getMemberNum() {
			if (memberNumView == null) {
				memberNumView = (TextView) itemView.findViewById(ResourceIds.Id2.member_num);
			}
			return memberNumView;
		}
		
		public TextView getDescriptionTab() {
			if (descriptionTabView == null) {
				descriptionTabView = (TextView) itemView.findViewById(ResourceIds.Id2.description_tab);
			}
			return descriptionTabView;
		}
		
		public TextView getNoteTab() {
			if (noteTabView == null) {
				noteTabView = (TextView) itemView.findViewById(ResourceIds.Id2.note_tab);
			}
			return noteTabView;
		}
		
		public TextView getDescTitle() {
			if (descTitleView == null) {
				descTitleView = (TextView) itemView.findViewById(ResourceIds.Id2.desc_title);
			}
			return descTitleView;
		}
		
		/**
		 * Shared through descriptionHolder with the expand task and toggle listener, which change
		 * its line limit and ellipsis.
		 */
		public TextView getDescription() {
			if (descriptionView == null) {
				descriptionView = (TextView) itemView.findViewById(ResourceIds.Id2.description);
			}
			return descriptionView;
		}

        public TextView getNote() {
            if (noteView == null) {
                noteView = (TextView) itemView.findViewById(ResourceIds.Id2.note);
            }
            return noteView;
        }
		
		public TextView getFreshmanCourse() {
			if (freshmanCourseView == null) {
				freshmanCourseView = (TextView) itemView.findViewById(ResourceIds.Id2.freshman_course);
			}
			return freshmanCourseView;
		}
		
		public TextView getSection() {
			if (sectionView == null) {
				sectionView = (TextView) itemView.findViewById(ResourceIds.Id2.section);
			}
			return sectionView;
		}
		
		public TextView getUpCourseTitle() {
			if (upCourseTitleView == null) {
				upCourseTitleView = (TextView) itemView.findViewById(ResourceIds.Id2.up_course_title);
			}
			return upCourseTitleView;
		}
		
		public TextView getUpCourseTime() {
			if (upCourseTimeView == null) {
				upCourseTimeView = (TextView) itemView.findViewById(ResourceIds.Id2.up_course_time);
			}
			return upCourseTimeView;
		}
		
		public TextView getMiddleCourseTitle() {
			if (middleCourseTitleView == null) {
				middleCourseTitleView = (TextView) itemView.findViewById(ResourceIds.Id2.middle_course_title);
			}
			return middleCourseTitleView;
		}
		
		public TextView getMiddleCourseTime() {
			if (middleCourseTimeView == null) {
				middleCourseTimeView = (TextView) itemView.findViewById(ResourceIds.Id2.middle_course_time);
			}
			return middleCourseTimeView;
		}
		
		public TextView getDownCourseTitle() {
			if (downCourseTitleView == null) {
				downCourseTitleView = (TextView) itemView.findViewById(ResourceIds.Id2.down_course_title);
			}
			return downCourseTitleView;
		}
		
		public TextView getDownCourseTime() {
			if (downCourseTimeView == null) {
				downCourseTimeView = (TextView) itemView.findViewById(ResourceIds.Id2.down_course_time);
			}
			return downCourseTimeView;
		}
		
		public TextView getNotice() {
			if (noticeView == null) {
				noticeView = (TextView) itemView.findViewById(ResourceIds.Id2.notice);
			}
			return noticeView;
		}
		
		public TextView getNoticeTime() {
			if (noticeTimeView == null) {
				noticeTimeView = (TextView) itemView.findViewById(ResourceIds.Id2.notice_time);
			}
			return noticeTimeView;
		}
		
		public TextView getXuebaName() {
			if (xuebaNameView == null) {
				xuebaNameView = (TextView) itemView.findViewById(ResourceIds.Id2.xueba_name);
			}
			return xuebaNameView;
		}
		
		public TextView getXuebaInfo() {
			if (xuebaInfoView == null) {
				xuebaInfoView = (TextView) itemView.findViewById(ResourceIds.Id2.xueba_info);
			}
			return xuebaInfoView;
		}
		
		public TextView getTopic() {
			if (topicView == null) {
				topicView = (TextView) itemView.findViewById(ResourceIds.Id2.topic);
			}
			return topicView;
		}
		
		public TextView getReviewerName() {
			if (reviewerNameView == null) {
				reviewerNameView = (TextView) itemView.findViewById(ResourceIds.Id2.reviewer_name);
			}
			return reviewerNameView;
		}
		
		public TextView getReviewContent() {
			if (reviewContentView == null) {
				reviewContentView = (TextView) itemView.findViewById(ResourceIds.Id2.review_content);
			}
			return reviewContentView;
		}
		
		public TextView getReviewTime() {
			if (reviewTimeView == null) {
				reviewTimeView = (TextView) itemView.findViewById(ResourceIds.Id2.review_time);
			}
			return reviewTimeView;
		}
		
		public TextView getReviewCourse() {
			if (reviewCourseView == null) {
				reviewCourseView = (TextView) itemView.findViewById(ResourceIds.Id2.review_course);
			}
			return reviewCourseView;
		}
		
		/**
		 * Timetable and notice rows each use this getter on their own holders.
		 */
		public TextView getNullTips() {
			if (nullTipsView == null) {
				nullTipsView = (TextView) itemView.findViewById(ResourceIds.Id2.null_tips);
			}
			return nullTipsView;
		}
		
		
		
		/**
		 * Typed as a plain View because getView only changes its visibility.
		 */
		public View getHeadLine() {
			if (headLineView == null) {
				headLineView = itemView.findViewById(ResourceIds.Id2.head_line);
			}
			return headLineView;
		}
		
		
		public ImageView getBack() {
			if (backView == null) {
				backView = (ImageView) itemView.findViewById(ResourceIds.Id2.back);
			}
			return backView;
		}
		
		public ImageView getMenu() {
			if (menuView == null) {
				menuView = (ImageView) itemView.findViewById(ResourceIds.Id2.menu);
			}
			return menuView;
		}
		
		public ImageView getPhoto() {
			if (photoView == null) {
				photoView = (ImageView) itemView.findViewById(ResourceIds.Id2.photo);
			}
			return photoView;
		}
		
		/**
		 * Shown and given a click listener only when the description has more than four lines.
		 */
		public ImageView getExpandArrow() {
			if (expandArrowView == null) {
				expandArrowView = (ImageView) itemView.findViewById(ResourceIds.Id2.expand_arrow);
			}
			return expandArrowView;
		}

		
		public LinearLayout getInfoLayout() {
			if (infoLayout == null) {
				infoLayout = (LinearLayout) itemView.findViewById(ResourceIds.Id2.info_layout);
			}
			return infoLayout;
		}
		
		/**
		 * getView hides this group for groupType 0.
		 */
		public RadioGroup getTabGroup() {
			if (tabGroup == null) {
				tabGroup = (RadioGroup) itemView.findViewById(ResourceIds.Id2.tab_group);
			}
			return tabGroup;
		}
		
		/**
		 * Cleared and refilled with star images on every bind of a review row.
		 */
		public LinearLayout getStarLayout() {
			if (starLayout == null) {
				starLayout = (LinearLayout) itemView.findViewById(ResourceIds.Id2.star_layout);
			}
			return starLayout;
		}
		
		/**
		 * Swapped with the null tips view according to whether the schedule is empty.
		 */
		public LinearLayout getTimetableLayout() {
			if (timetableLayout == null) {
				timetableLayout = (LinearLayout) itemView.findViewById(ResourceIds.Id2.timetable_layout);
			}
			return timetableLayout;
		}
		
		public LinearLayout getUpCourseLayout() {
			if (upCourseLayout == null) {
				upCourseLayout = (LinearLayout) itemView.findViewById(ResourceIds.Id2.up_course_layout);
			}
			return upCourseLayout;
		}
		
		/**
		 * Ends up showing only the last middle course of a schedule, as traced in the timetable
		 * case.
		 */
		public LinearLayout getMiddleCourseLayout() {
			if (middleCourseLayout == null) {
				middleCourseLayout = (LinearLayout) itemView.findViewById(ResourceIds.Id2.middle_course_layout);
			}
			return middleCourseLayout;
		}
		
		public LinearLayout getDownCourseLayout() {
			if (downCourseLayout == null) {
				downCourseLayout = (LinearLayout) itemView.findViewById(ResourceIds.Id2.down_course_layout);
			}
			return downCourseLayout;
		}
	}
}
