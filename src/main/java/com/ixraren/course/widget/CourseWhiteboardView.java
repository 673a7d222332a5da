/*
 * Shows a course's whiteboard images in a ViewPager sized to 405/720 of the screen width, with a
 * "page/total" counter. setWhiteboardData passes images and recommendation groups to
 * WhiteboardPagerAdapter. It also picks the background from mode and roomType and records the
 * items' board indexes as a comma-separated string. onPageSelected keeps currentPage and the
 * counter in step and counts page changes. The full-size control opens GalleryActivity with the
 * adapter's image URLs, and the back control finishes the host, so the view's context must be an
 * Activity.
 */
package com.ixraren.course.widget;

import com.ixraren.xuetuan.ResourceIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixraren.course.adapter.WhiteboardPagerAdapter;
import com.ixraren.jixue.activity.GalleryActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.ChannelDetail;
import com.ixraren.jixue.model.CourseInfo;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.ArrayList;

public class CourseWhiteboardView extends FrameLayout implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private View mainLayout;

    private ViewPager coursePager;
    private TextView dotsText;
    private TextView toastText;

    private WhiteboardPagerAdapter pagerAdapter;

    private int courseId;

    private String boardIndexes = "";
    /**
     * Starts at 1. In setWhiteboardData, 3 selects the live background colour and any other value
     * the default colour; the value is also handed to the adapter.
     */
    private int mode = 1;
    private boolean live;

    /**
     * Used only when there are no whiteboard items: 3 selects the lesson_defback_tuanzhang
     * drawable, and any other value selects lesson_defback_other.
     */
    private int roomType;
    /**
     * Zero-based index of the page last reported by onPageSelected; updateDotsText shows it
     * one-based.
     */
    private int currentPage;

    /**
     * 白板图片划过次数
     */
    private int pageSelectCount = 1;
    private Context context;

    public CourseWhiteboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), ResourceIds.Layout.layout_lesson_whiteboard, this);
        mainLayout = findViewById(ResourceIds.Id2.main_layout);
        coursePager = (ViewPager) findViewById(ResourceIds.Id2.course_pager);
        coursePager.setOnPageChangeListener(this);
        pagerAdapter = new WhiteboardPagerAdapter(getContext());
        coursePager.setAdapter(pagerAdapter);
        dotsText = (TextView) findViewById(ResourceIds.Id2.course_dots_text);
        toastText = (TextView) findViewById(ResourceIds.Id2.course_toast_text);
        toastText.setVisibility(View.INVISIBLE);

        // The cast assumes main_layout's params are FrameLayout.LayoutParams. The width fills the
        // parent, and the height follows the screen width.
        LayoutParams layoutParams = (LayoutParams) mainLayout.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = CourseWhiteboardView.getCourseWhiteBoardHeight();
        mainLayout.setLayoutParams(layoutParams);
    }

    public static int getCourseWhiteBoardHeight() {
        // 405/720 = 0.5625, i.e. 9/16 of the screen width. For a 1080 px screen this gives 607.5,
        // truncated to 607. MainApplication.screenWidth must be set before any instance is built.
        return (int) (405.0f / 720.0f * MainApplication.screenWidth);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id2.main_layout || id == ResourceIds.Id2.photo) {
            // taps on the board itself do nothing
        } else if (id == ResourceIds.Id2.full_size) {
            // Opens the gallery only when there is at least one page, and uses the pager's current
            // item as the starting index.
            if (pagerAdapter.getCount() > 0) {
                Intent intent = new Intent(getContext(), GalleryActivity.class);
                intent.putExtra("cur_Index", coursePager.getCurrentItem());
                intent.putExtra("screen_orientation", 0);
                intent.putStringArrayListExtra("image_url", pagerAdapter.getImageUrls());
                intent.putExtra("show_type", 3);
                ((Activity) getContext()).startActivity(intent);
            }
        } else if (id == ResourceIds.Id2.back) {
            EventTracker.trackEvent(getContext(), "dian_liveroom_back");
            ((Activity) getContext()).finish();
        }
    }

    /**
     * whiteboard must not be null. A non-empty list gets a colour chosen by mode; an empty list
     * gets a drawable chosen by roomType. The adapter is refilled before the counter and the
     * optional jump to the last page, so both use the new count.
     */
    public void setWhiteboardData(ArrayList<CourseInfo.WhiteboardItem> whiteboard,
            ArrayList<ChannelDetail.RecommendGroup> recommends, boolean shouldLast) {
        if (whiteboard.size() != 0) {
            switch (mode) {
                case 3:
                    setBackgroundColor(getResources().getColor(ResourceIds.Color2.back_live_course_picture));
                    break;
                default:
                    setBackgroundColor(getResources().getColor(ResourceIds.Color2.back_course_picture));
                    break;
            }
        } else {
            if (roomType == 3) {
                setBackgroundResource(ResourceIds.Drawable2.lesson_defback_tuanzhang);
            } else {
                setBackgroundResource(ResourceIds.Drawable2.lesson_defback_other);
            }
        }
        if (whiteboard.size() != pagerAdapter.getCount() && mode == 1) {
        }
        pagerAdapter.setData(whiteboard, recommends, mode);

        // Uses the stored currentPage, which only changes when onPageSelected fires.
        updateDotsText(whiteboard.size());
        if (shouldLast) {
            coursePager.setCurrentItem(pagerAdapter.getCount() - 1, true);
        }
        StringBuilder builder = new StringBuilder();
        // Example: items with boardIndex 2, 5 and 7 give "2,5,7". An empty list gives the empty
        // string.
        for (int i = 0; i < whiteboard.size(); i++) {
            builder.append(whiteboard.get(i).boardIndex);
            if (i != whiteboard.size() - 1) {
                builder.append(",");
            }
        }
        boardIndexes = builder.toString();
    }

    private void updateDotsText(int count) {
        if (count > 0) {
            dotsText.setVisibility(View.VISIBLE);
            // Example: currentPage 0 with count 4 displays "1/4".
            dotsText.setText((currentPage + 1) + "/" + count);
        } else {
            // INVISIBLE instead of GONE keeps the counter's space in the layout.
            dotsText.setText("");
            dotsText.setVisibility(View.INVISIBLE);
        }
    }

    public int getCourseId() {
        return courseId;
    }

    public String getBoardIndexes() {
        return boardIndexes;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Because the count starts at 1, two swipes make getPageSelectCount return 3.
        pageSelectCount++;
        currentPage = position;
        updateDotsText(pagerAdapter.getCount());
    }

    public int getPageSelectCount() {
        return pageSelectCount;
    }
}
