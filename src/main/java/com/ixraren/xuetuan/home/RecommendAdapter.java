/*
 * Backs the home recommend ListView. setData flattens a HomeFeed into typed rows: banner,
 * live-course cards, section titles, channel rows and an empty placeholder. getView inflates or
 * recycles one layout per row type and binds it through a lazily filled ViewHolder. The banner row
 * hosts a ViewPager with an effectively endless page count; its pager, pager adapter and
 * BannerHandler live in fields shared with BannerHandler, BannerPageListener and
 * BannerClickListener. Auto-play runs only after startAutoScroll is called once the banner row is
 * bound, and stopAutoScroll cancels the queued tick.
 */
package com.ixraren.xuetuan.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ShapeDrawables;
import com.ixraren.jixue.widget.self.TupoImageView;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.model.ActivityItem;
import com.ixraren.xuetuan.model.Channel;
import com.ixraren.xuetuan.model.CourseEntry;
import com.ixraren.xuetuan.model.HomeFeed;
import com.ixraren.xuetuan.model.LiveCast;
import com.ixraren.xuetuan.j.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    /**
     * Used both as the handler's message code and as the banner row's view type; its value matches
     * ListItem.TYPE_BANNER.
     */
    public static final int TYPE_BANNER = 1;
    /**
     * Pause before each automatic banner advance, in milliseconds.
     */
    public static final int BANNER_DELAY_MS = 3000;

    /**
     * Rows in display order, rebuilt wholesale by setData; empty until the first setData call.
     */
    private ArrayList<ListItem> items;

    /**
     * Title rows are created once and re-added on every setData, so the same instances are reused.
     */
    private ListItem tonightItem;
    private ListItem trainingCampItem;

    Context context;

    // 广告
    BannerPagerAdapter bannerAdapter;
    /**
     * The pager and its adapter stay null until the banner row is first bound; BannerHandler and
     * startAutoScroll check for that.
     */
    ViewPager bannerPager;

    /**
     * Created through the default Handler constructor, which takes the constructing thread's
     * Looper, so the adapter must be built on a Looper thread such as the main thread.
     */
    Handler bannerHandler = new BannerHandler(this);
    
    /**
     * Button labels for custom channels, indexed by customStatus after clamping; bindXuetuanView
     * reads indices 0 to 3, so the array needs at least four entries.
     */
    public String[] statusLabels;

    public RecommendAdapter(Context c) {
        context = c;
        items = new ArrayList<ListItem>();
        tonightItem = new ListItem(ListItem.TYPE_TITLE, "今晚有课学团");
        trainingCampItem = new ListItem(ListItem.TYPE_TITLE, "超级训练营");
        statusLabels = context.getResources().getStringArray(ResourceIds.Id.charge_xuetuan_custom_status);
    }

    /** 设置数据 */
    public void setData(HomeFeed data) {
        // A null feed leaves the current rows untouched and triggers no refresh.
        if (data != null) {
            // Rows always start with the banner, so a channel row never sits at position 0. For
            // example, a feed with live casts, 2 paid and 0 free channels gives banner, live row,
            // camp title, 2 channel rows, tonight title, empty row.
            items.clear();

            // 广告
            items.add(new ListItem(TYPE_BANNER, data.activities));

            // 有课
            if (data.liveCasts.size() != 0) {
                // The live-course row carries the whole list; bindLiveCourses shows at most two
                // entries.
                items.add(new ListItem(ListItem.TYPE_LIVE_COURSE, data.liveCasts));
            }

            // The training camp title appears only when there are paid channels, followed by one
            // row per channel.
            if (data.chargeChannels.size() > 0) {
                items.add(trainingCampItem);
                for (int i = 0; i < data.chargeChannels.size(); i++) {
                    items.add(new ListItem(ListItem.TYPE_XUETUAN, data.chargeChannels.get(i)));
                }
            }

            // The tonight title is always added, even with no free channels, so the empty
            // placeholder sits beneath it.
            items.add(tonightItem);
            // 学团列表
            if (data.channels.size() != 0) {
                if (data.channels.size() > 0) {
                    for (int i = 0; i < data.channels.size(); i++) {
                        items.add(new ListItem(ListItem.TYPE_XUETUAN, data.channels.get(i)));
                    }
                }
            } else {
                // With no channels, a single placeholder row with null data is shown.
                items.add(new ListItem(ListItem.TYPE_EMPTY, null));
            }
            // Makes the ListView re-query counts and views after the rebuild.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to be below this count; the five ListItem
        // types 0 to 4 fit.
        return ListItem.VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView hands back only a convertView inflated for the same type, so the tag casts in
        // getView match the layout.
        int type = items.get(position).viewType;
        return type;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row's position, so the same id can refer to a different row after
        // setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /** 按顺序取广告、热点、学团 */
        ListItem item = items.get(position);

        // Each case either inflates its layout and attaches a ViewHolder as tag, or reuses the
        // holder on the recycled view.
        switch (item.viewType) {
            case ListItem.TYPE_BANNER: {
                ViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.list_item_home_banner, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder)convertView.getTag();
                }
                bindBanner(holder, item);
                break;
            }
            case ListItem.TYPE_LIVE_COURSE: {
                ViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.list_item_recommend_live_course, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder)convertView.getTag();
                }
                bindLiveCourses(holder, item);
                break;
            }
            case ListItem.TYPE_XUETUAN: {
                // Channel rows handle inflation and recycling inside bindXuetuanView.
                convertView = bindXuetuanView(position, convertView);
                break;
            }
            case ListItem.TYPE_EMPTY: {
                // The placeholder has no data to bind, so a recycled view is returned as is.
                if (convertView == null) {
                    convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.list_item_recommend_xuetuan_empty, null);
                }
                break;
            }
            case ListItem.TYPE_TITLE: {
                ViewHolder holder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(MainApplication.instance).inflate(ResourceIds.Layout.list_item_recommend_title, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder)convertView.getTag();
                }
                // Title rows carry their text as the item's data.
                holder.getSectionText().setText((String)item.data);
                break;
            }
        }

        return convertView;
    }


    // ## 顶部广告 ##
    /** 顶部广告的数据源 */

    class BannerPagerAdapter extends PagerAdapter {
        // PagerAdapter适配器
        List<ActivityItem> banners;

        /**
         * Holds the row's banner list reference itself, not a copy.
         */
        public BannerPagerAdapter(List<ActivityItem> banners) {
            this.banners = banners;
        }

        // 页数：有广告时无限循环
        @Override
        public int getCount() {
            // Reports an effectively endless page count so the pager can keep scrolling forward,
            // and instantiateItem maps positions back with position % size. With no banners it
            // reports 0 pages.
            return banners.size() > 0 ? Integer.MAX_VALUE : 0;
        }

        // 视图是否属于该页
        @Override
        public boolean isViewFromObject(View views, Object obj) {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // suffices.
            return views == obj;
        }

        // 创建页面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built in code, one image view per position, and removed again in
            // destroyItem.
            SimpleDraweeView v = new SimpleDraweeView(context);
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // e.g. position 200 with 4 banners shows banner 0.
            final ActivityItem item = banners.get(position % banners.size());
            ImageLoader.getInstance().loadUrl(item.url, v);
            container.addView(v);

            // 图片点击事件
            v.setOnClickListener(new BannerClickListener(this, item, position));
            return v;
        }

        // 销毁页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem for this position.
            container.removeView((View)object);
        }

        // 外部适配器，供点击事件使用
        RecommendAdapter getOuterAdapter() {
            // Gives listeners reached through the pager adapter access to the outer adapter's
            // context.
            return RecommendAdapter.this;
        }
    }

    /**
     * Rebuilds the banner each time the row is bound. It builds the dots first, then a fresh pager
     * adapter and a page listener that updates the dots and reschedules auto-play. It also
     * attaches an 800 ms page-change scroller and starts in the middle of the endless range.
     */
    private void bindBanner(ViewHolder holder, ListItem item) {
        List<ActivityItem> banners = (List<ActivityItem>)item.data;
        LinearLayout dotLayout = buildDots(holder, banners.size());
        bannerAdapter = new BannerPagerAdapter(banners);

        bannerPager = holder.getBannerPager();
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(new BannerPageListener(this, banners, dotLayout));

        // 设置滚动的时间
        ViewPagerScroller scroller = new ViewPagerScroller(context);
        scroller.setDuration(800);
        scroller.attachTo(bannerPager);
        // Starting at size * 50 leaves room to swipe backward and lands on banner 0, e.g. 4
        // banners start at page 200, and 200 % 4 = 0, matching the white first dot; with no
        // banners it is page 0.
        bannerPager.setCurrentItem(banners.size() * 50);
    }

    /** 创建图片底部的导航点 */
    private LinearLayout buildDots(ViewHolder holder, int count) {
        LinearLayout dotLayout = null;
        // Makes one 6dp square dot per banner, with an 8dp gap after every dot except the last;
        // old dots are removed first because the holder's dot group is reused.
        int dotSize = ResUtils.dpToPx(6);

        dotLayout = holder.getDotGroup();
        dotLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(context);

            // Only the first dot starts white, matching the start page chosen in bindBanner.
            int id = i == 0 ? ResourceIds.Drawable2.dot_white : ResourceIds.Drawable2.dot_gray;
            dot.setBackgroundResource(id);

            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i != count - 1) {
                dotParams.rightMargin = ResUtils.dpToPx(8);
            }

            dot.setLayoutParams(dotParams);
            dotLayout.addView(dot);
        }
        return dotLayout;
    }

    /**
     * 启动自动滚动
     */
    public void startAutoScroll() {
        // Does nothing until the banner row has been bound; otherwise it posts the first tick,
        // after which BannerHandler and BannerPageListener keep the cycle going.
        if (bannerPager != null)
            bannerHandler.sendMessageDelayed(bannerHandler.obtainMessage(TYPE_BANNER), BANNER_DELAY_MS);
    }

    /**
     * 中止轮播
     */
    public void stopAutoScroll() {
        // Removes the queued tick, so nothing advances until startAutoScroll runs or a page change
        // posts a new tick.
        bannerHandler.removeMessages(TYPE_BANNER);
    }

    /**
     * Fills the left and right cards from the first two live casts, index 0 binding the left card
     * and 1 the right; later entries are ignored. A first course with status 1 shows the in-class
     * marker instead of its time, and any other status shows the time. The right card is made
     * invisible, still keeping its space, when there is only one cast.
     */
    private void bindLiveCourses(ViewHolder holder, ListItem item) {
        @SuppressWarnings("unchecked")
        ArrayList<LiveCast> liveCourses = (ArrayList<LiveCast>)item.data;
        for (int i = 0; i < liveCourses.size(); i++) {
            LiveCast group = liveCourses.get(i);
            ArrayList<CourseEntry> courses = group.courses;
            if (i < 2) {
                holder.getLiveCourseName(i).setText(group.channelName);
                holder.getLiveCourseMembers(i).setText(String.valueOf(group.membersCount));
                ImageLoader.getInstance().loadUrl(group.photo, holder.getLiveCourseImage(i));
                if (courses.size() > 0) {
                    CourseEntry course = courses.get(0);
                    if (course.status == 1){
                        holder.getLiveCourseTime(i).setVisibility(View.GONE);
                        holder.getLiveCourseClassOn(i).setVisibility(View.VISIBLE);
                    }else {
                        holder.getLiveCourseTime(i).setVisibility(View.VISIBLE);
                        holder.getLiveCourseClassOn(i).setVisibility(View.GONE);
                        holder.getLiveCourseTime(i).setText(course.time);
                    }
                }
                bindCourseClick(holder.getLiveCourseView(i), group);
            }
        }
        holder.getLiveCourseView(1).setVisibility(liveCourses.size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each bind installs a new listener for the current cast, replacing the one left on a recycled
     * view.
     */
    private void bindCourseClick(View view, LiveCast group) {
        view.setOnClickListener(new ChannelClickListener(this, group));
    }

    /**
     * Binds one channel row; type 0 is an ordinary channel and any other type a custom one, which
     * changes the leader text, price, button style, labels and spacing. The charge, class-on and
     * time views get a visibility in both branches because the view may be recycled from the other
     * kind.
     */
    private View bindXuetuanView(int position, View convertView) {
        // The row's data must be a Channel; getView calls this only for TYPE_XUETUAN rows.
        Channel c = (Channel)items.get(position).data;
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(MainApplication.instance, ResourceIds.Layout.item_new_xuetuan_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // 图标
        ImageLoader.getInstance().loadUrl(c.channelPhoto, holder.getPhotoView());
        holder.getNameText().setText(c.channelName);
        // 订阅人数
        holder.getMemberNumText().setText(String.valueOf(c.numOfUsers));

        boolean isCustom = false;
        if (c.type != 0) {
            // 自定义学团
            isCustom = true;

            StringBuilder leaders = new StringBuilder();
            // Shows up to two leader schools separated by two spaces, e.g. [A, B, C] gives "A  B".
            for (int i = 0; i < Math.min(2, c.leaderSchools.size()); i++) {
                leaders.append(i > 0 ? "  " + c.leaderSchools.get(i) : c.leaderSchools.get(i));
            }
            holder.getLeaderMsgText().setText(leaders.toString());

            // XXX 特殊隐藏
            holder.getChargeText().setVisibility(View.VISIBLE);
            // The price is shown after the yuan sign in its string form.
            holder.getChargeText().setText("￥" + c.price);
            holder.getClassOnText().setVisibility(View.GONE);
            holder.getClassTimeText().setVisibility(View.GONE);
            holder.getClassTimeText().setVisibility(View.GONE);

            holder.getActionButton().setBackgroundDrawable(ResUtils.getDrawable2(ResourceIds.Drawable2.back_red_gradient_corner_13));

            int stateIndex = 0;
            // 身份显示和按钮的显示有关
            if (c.customStatus < 0 || c.customStatus > 3) {
                stateIndex = 0;
            } else {
                stateIndex = c.customStatus;
            }
            holder.getActionButton().setText(statusLabels[stateIndex]);
        } else {
            // Ordinary rows show "school | name".
            holder.getLeaderMsgText().setText(c.leaderSchool + " | " + c.leaderName);

            // 特殊样式
            holder.getActionButton().setBackgroundDrawable(ResUtils.getDrawable2(ResourceIds.Drawable2.back_blue_gradient_corner_13));
            // 不显示收费
            holder.getChargeText().setVisibility(View.GONE);

            // courseStatus 0 shows the class-on view instead of a time; otherwise the time shows
            // only when it is non-empty.
            if (c.courseStatus == 0) {
                // 无课
                holder.getClassTimeText().setVisibility(View.GONE);
                holder.getClassOnText().setVisibility(View.VISIBLE);
            } else {
                // 有课
                holder.getClassOnText().setVisibility(View.GONE);
                if (!TextUtils.isEmpty(c.courseTime)) {
                    // 有时间
                    holder.getClassTimeText().setVisibility(View.VISIBLE);
                    holder.getClassTimeText().setText(c.courseTime);
                } else {
                    // 无时间
                    holder.getClassTimeText().setVisibility(View.GONE);
                }
            }
            // 按钮
            holder.getActionButton().setText(c.joined <= 0 ? "免费" : "进入");
        }

        // Labels and background depend on the row's kind and neighbours, so they are reapplied on
        // every bind.
        holder.bindLabels(isCustom, c);
        updateItemBackground(position, holder, isCustom);
        ((RelativeLayout.LayoutParams)holder.getContentLayout().getLayoutParams()).topMargin = (isCustom && ((position > 0) && (getItemViewType(position - 1) == ListItem.TYPE_XUETUAN))) ? ResUtils.dpToPx(6) : 0;

        // A custom row directly after another channel row gets a 6dp top gap (set on the line
        // above). Only the final list row gets a 10dp bottom gap. Both margins are reset to 0
        // otherwise because recycled views keep their old margins.
        if (position == items.size() - 1) {
            ((RelativeLayout.LayoutParams)holder.getContentLayout().getLayoutParams()).bottomMargin = ResUtils.dpToPx(10);
        } else {
            ((RelativeLayout.LayoutParams)holder.getContentLayout().getLayoutParams()).bottomMargin = 0;
        }

        return convertView;
    }

    /**
     * Chooses a row's background from its neighbours so consecutive ordinary channel rows form one
     * block. A head row gets the radius in the first four corner values, a middle row no radius
     * plus a top divider, and a bottom row the radius in the last four values plus a divider.
     */
    private void updateItemBackground(int position, ViewHolder holder, boolean isCustom) {
        Drawable background = null;
        // Custom rows, and a last row that follows no channel row, get the style with null corners
        // and no divider. position - 1 is valid here because the banner row is always at index 0.
        if (isCustom || ((position + 1 == items.size()) && items.get(position - 1).viewType != ListItem.TYPE_XUETUAN)) {
            background = ShapeDrawables.createStateDrawableFromColorRes(ResourceIds.Color2.white, ResourceIds.Color2.list_item_back_select_solid, null);
            holder.getLineTop().setVisibility(View.GONE);
        } else if ((position != 0) && items.get(position - 1).viewType == ListItem.TYPE_XUETUAN) {
            // 普通学团中间的item
            holder.getLineTop().setVisibility(View.VISIBLE);
            // A middle row needs another channel row after it; e.g. after a title, rows A, B, C
            // style as head, middle, bottom.
            if ((items.size() != position + 1) && (items.get(position + 1).viewType == ListItem.TYPE_XUETUAN)) {
                background = ShapeDrawables.createStateDrawableFromColorRes(ResourceIds.Color2.white, ResourceIds.Color2.list_item_back_select_solid, 0.0F);
            } else {
                // 普通学团底部的item
                float radius = ShapeDrawables.cornerRadius;
                float[] corners = {
                        0, 0, 0, 0,
                        radius, radius, radius, radius
                };
                background = ShapeDrawables.createStateDrawableFromColorRes(ResourceIds.Color2.white, ResourceIds.Color2.list_item_back_select_solid, corners);
            }
        } else {
            // 普通学团头部的item
            holder.getLineTop().setVisibility(View.GONE);
            float radius = ShapeDrawables.cornerRadius;
            float[] corners = {
                    radius, radius, radius, radius,
                    0, 0, 0, 0
            };
            background = ShapeDrawables.createStateDrawableFromColorRes(ResourceIds.Color2.white, ResourceIds.Color2.list_item_back_select_solid, corners);
        }
        holder.getContentLayout().setBackgroundDrawable(background);
    }

    /**
     * Pairs a view type with its row data: a List<ActivityItem> for banners, an
     * ArrayList<LiveCast> for live courses, a Channel for channel rows, a String for titles and
     * null for the empty row. Type values must stay below VIEW_TYPE_COUNT.
     */
    public static class ListItem {
        public static final int VIEW_TYPE_COUNT = 5;
        public static final int TYPE_TITLE = 0;
        public static final int TYPE_BANNER = 1;
        public static final int TYPE_LIVE_COURSE = 2;
        public static final int TYPE_XUETUAN = 3;
        public static final int TYPE_EMPTY = 4;

        public ListItem(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }

        public int viewType = 0;
        public Object data = null;
    }

    /**
     * Caches child views of a row's root, looking each up on first access. One class serves every
     * row layout, so only getters whose ids exist in the inflated layout may be called.
     */
    public class ViewHolder {

        private TextView classOnText;
        private TextView chargeText;
        private TextView classTimeText;
        private TextView sectionText;

        public ViewHolder(View v) {
            rootView = v;
        }

        private View rootView;
        private ViewPager bannerPager;
        private LinearLayout dotGroup;
        private View lineTop;
        private View contentLayout;
        private TextView nameText;
        private TupoImageView xuetuanPhoto;
        private TextView leaderMsgText;
        private TextView memberNumText;
        private TextView label1Text;
        private TextView label2Text;
        private TextView actionButton;
        private TupoImageView liveCourseLeftImage;
        private TupoImageView liveCourseRightImage;
        private TextView liveCourseLeftTime;
        private TextView liveCourseRightTime;
        private TextView liveCourseLeftName;
        private TextView liveCourseRightName;
        private TextView liveCourseLeftMembers;
        private TextView liveCourseRightMembers;
        private View liveCourseLeftView;
        private View liveCourseRightView;
        private View liveCourseLeftClassOn;
        private View liveCourseRightClassOn;

        /* *************************** 顶部广告 *************************** */
        public ViewPager getBannerPager() {
            if (bannerPager == null) {
                bannerPager = (ViewPager)rootView.findViewById(ResourceIds.Id2.banner_pager);
                // The height keeps a 720:308 ratio to the screen width, e.g. 1080 px wide gives
                // 1080 * 308 / 720 = 462 px; multiplying first keeps integer precision.
                int bannerHeight = MainApplication.screenWidth * 308 / 720;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
                bannerPager.setLayoutParams(params);
            }
            return bannerPager;
        }

        public LinearLayout getDotGroup() {
            if (dotGroup == null) {
                dotGroup = (LinearLayout)rootView.findViewById(ResourceIds.Id2.dotgroup);
                // Places the dot row 20dp above the banner's computed height, e.g. 462 px minus
                // 20dp.
                int dotBottomMargin = MainApplication.screenWidth * 308 / 720 - ResUtils.dpToPx(20);
                ((RelativeLayout.LayoutParams)dotGroup.getLayoutParams()).topMargin = dotBottomMargin;
            }
            return dotGroup;
        }

        /** 顶部线条 */
        public View getLineTop() {
            if (lineTop == null) {
                lineTop = rootView.findViewById(ResourceIds.Id2.line_top);
            }
            return lineTop;
        }

        /** 布局底色 */
        public View getContentLayout() {
            if (contentLayout == null) {
                contentLayout = rootView.findViewById(ResourceIds.Id2.layout_content);
            }
            return contentLayout;
        }

        /** 头像 */
        public TupoImageView getPhotoView() {
            if (xuetuanPhoto == null) {
                xuetuanPhoto = (TupoImageView)rootView.findViewById(ResourceIds.Id2.xuetuan_photo);
            }
            return xuetuanPhoto;
        }

        public TextView getActionButton() {
            if (actionButton == null) {
                actionButton = (TextView)rootView.findViewById(ResourceIds.Id2.btn_action);
            }
            return actionButton;
        }

        /** 学团名称 */
        public TextView getNameText() {
            if (nameText == null) {
                nameText = (TextView)rootView.findViewById(ResourceIds.Id2.xuetuan_name);
            }
            return nameText;
        }

        /** 校长信息 */
        public TextView getLeaderMsgText() {
            if (leaderMsgText == null) {
                leaderMsgText = (TextView)rootView.findViewById(ResourceIds.Id2.xuetuan_leader_msg);
            }
            return leaderMsgText;
        }

        /** 订阅人数 */
        public TextView getMemberNumText() {
            if (memberNumText == null) {
                memberNumText = (TextView)rootView.findViewById(ResourceIds.Id2.xuetuan_member_num);
            }
            return memberNumText;
        }

        /** 标签1 */
        public TextView getLabel1Text() {
            if (label1Text == null) {
                label1Text = (TextView)rootView.findViewById(ResourceIds.Id2.xuetuan_label_1);
            }
            return label1Text;
        }

        /** 标签2 */
        public TextView getLabel2Text() {
            if (label2Text == null) {
                label2Text = (TextView)rootView.findViewById(ResourceIds.Id2.xuetuan_label_2);
            }
            return label2Text;
        }

        /** 无课 */
        public TextView getClassOnText() {
            if (classOnText == null) {
                classOnText = (TextView)rootView.findViewById(ResourceIds.Id2.xuetuan_class_on);
            }
            return classOnText;
        }

        /** 课程的时间 */
        public TextView getClassTimeText() {
            if (classTimeText == null) {
                classTimeText = (TextView)rootView.findViewById(ResourceIds.Id2.class_time);
            }
            return classTimeText;
        }

        /** 收费标志 */
        public TextView getChargeText() {
            if (chargeText == null) {
                chargeText = (TextView)rootView.findViewById(ResourceIds.Id2.charge);
            }
            return chargeText;
        }

        public TextView getSectionText() {
            if (sectionText == null) {
                sectionText = (TextView)rootView.findViewById(ResourceIds.Id2.section);
            }
            return sectionText;
        }

        /************************** 以下为课程卡片 ***************************/
        public TupoImageView getLiveCourseLeftImage() {
            if (liveCourseLeftImage == null) {
                liveCourseLeftImage = (TupoImageView)rootView.findViewById(ResourceIds.Id2.live_course_left_image);
            }
            return liveCourseLeftImage;
        }

        public TupoImageView getLiveCourseRightImage() {
            if (liveCourseRightImage == null) {
                liveCourseRightImage = (TupoImageView)rootView.findViewById(ResourceIds.Id2.live_course_right_image);
            }
            return liveCourseRightImage;
        }

        /**
         * Index 0 returns the left card's view and any other index the right card's; the other
         * index getters follow the same rule.
         */
        public TupoImageView getLiveCourseImage(int index) {
            return index == 0 ? getLiveCourseLeftImage() : getLiveCourseRightImage();
        }

        public TextView getLiveCourseLeftTime() {
            if (liveCourseLeftTime == null) {
                liveCourseLeftTime = (TextView)rootView.findViewById(ResourceIds.Id2.live_course_left_time);
            }
            return liveCourseLeftTime;
        }

        public TextView getLiveCourseRightTime() {
            if (liveCourseRightTime == null) {
                liveCourseRightTime = (TextView)rootView.findViewById(ResourceIds.Id2.live_course_right_time);
            }
            return liveCourseRightTime;
        }

        public TextView getLiveCourseTime(int index) {
            return index == 0 ? getLiveCourseLeftTime() : getLiveCourseRightTime();
        }

        public TextView getLiveCourseLeftName() {
            if (liveCourseLeftName == null) {
                liveCourseLeftName = (TextView)rootView.findViewById(ResourceIds.Id2.live_course_left_name);
            }
            return liveCourseLeftName;
        }

        public TextView getLiveCourseRightName() {
            if (liveCourseRightName == null) {
                liveCourseRightName = (TextView)rootView.findViewById(ResourceIds.Id2.live_course_right_name);
            }
            return liveCourseRightName;
        }

        public TextView getLiveCourseName(int index) {
            return index == 0 ? getLiveCourseLeftName() : getLiveCourseRightName();
        }

        public TextView getLiveCourseLeftMembers() {
            if (liveCourseLeftMembers == null) {
                liveCourseLeftMembers = (TextView)rootView.findViewById(ResourceIds.Id2.live_course_left_members);
            }
            return liveCourseLeftMembers;
        }

        public TextView getLiveCourseRightMembers() {
            if (liveCourseRightMembers == null) {
                liveCourseRightMembers = (TextView)rootView.findViewById(ResourceIds.Id2.live_course_right_members);
            }
            return liveCourseRightMembers;
        }

        public TextView getLiveCourseMembers(int index) {
            return index == 0 ? getLiveCourseLeftMembers() : getLiveCourseRightMembers();
        }

        public View getLiveCourseLeftClassOn() {
            if (liveCourseLeftClassOn == null) {
                liveCourseLeftClassOn = rootView.findViewById(ResourceIds.Id2.live_course_left_classon);
            }
            return liveCourseLeftClassOn;
        }

        public View getLiveCourseRightClassOn() {
            if (liveCourseRightClassOn == null) {
                liveCourseRightClassOn = rootView.findViewById(ResourceIds.Id2.live_course_right_classon);
            }
            return liveCourseRightClassOn;
        }

        public View getLiveCourseClassOn(int index) {
            return index == 0 ? getLiveCourseLeftClassOn() : getLiveCourseRightClassOn();
        }

        public View getLiveCourseLeftView() {
            if (liveCourseLeftView == null) {
                liveCourseLeftView = rootView.findViewById(ResourceIds.Id2.live_course_left);
            }
            return liveCourseLeftView;
        }

        public View getLiveCourseRightView() {
            if (liveCourseRightView == null) {
                liveCourseRightView = rootView.findViewById(ResourceIds.Id2.live_course_right);
            }
            return liveCourseRightView;
        }

        public View getLiveCourseView(int index) {
            return index == 0 ? getLiveCourseLeftView() : getLiveCourseRightView();
        }

        /**
         * 设置自定义标签0-2个
         * 
         * @param isCustom
         * @param c
         */
        public void bindLabels(boolean isCustom, Channel c) {
            // Custom rows show up to two tags, each label hidden when its tag is missing; ordinary
            // rows never show label 2.
            if (isCustom) {
                // 自定义标签0-2个
                getLabel1Text().setVisibility((c.tags.size() >= 1) ? View.VISIBLE : View.GONE);
                getLabel2Text().setVisibility((c.tags.size() >= 2) ? View.VISIBLE : View.GONE);

                if (c.tags.size() >= 1) {
                    getLabel1Text().setText(c.tags.get(0));
                }

                if (c.tags.size() >= 2) {
                    getLabel2Text().setText(c.tags.get(1));
                }
            } else {
                // In the ordinary branch label 1 shows the first tag and is hidden when there are
                // no tags.
                getLabel2Text().setVisibility(View.GONE);
                if (c.tags.size() >= 1) {
                    getLabel1Text().setVisibility(View.VISIBLE);
                    getLabel1Text().setText(c.tags.get(0));
                } else {
                    getLabel1Text().setVisibility(View.GONE);
                }
            }
        }
    }
}
