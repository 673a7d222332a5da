/*
 * A title-bar menu widget that inflates a fixed layout into itself, keeps references to its
 * clickable rows and two label views, and lets the host toggle row visibility, update labels from
 * state values and attach click listeners. The constructors all run initViews, so every row field
 * is filled before any setter can be called. The rows start with whatever visibility the layout
 * gives them, and the update methods change them from ints and booleans passed in by the caller
 * and from MainApplication.userType.
 */
package com.ixraren.jixue.widget.self;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

public class MenuTitleView extends FrameLayout{
    /**
     * Row containers found in initViews; visibility and click handling act on these rows.
     */
    private RelativeLayout signUpLayout;
    private RelativeLayout classLayout;
    private RelativeLayout xuetuanDetailLayout;
    private RelativeLayout showTeacherChatOnlyLayout;
    private RelativeLayout xuetuanNoticeLayout;
    private RelativeLayout classTableLayout;
    private RelativeLayout quitXuetuanLayout;
    private RelativeLayout xuetuanMemberLayout;
    private RelativeLayout feedbackLayout;

    /**
     * Label whose text and left icon setClassStatus rewrites.
     */
    private TextView classStatusText;
    private TextView showTeacherChatOnlyText;

    /**
     * The four-argument FrameLayout super constructor is only available from API level 21.
     */
    public MenuTitleView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public MenuTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MenuTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MenuTitleView(Context context) {
        super(context);
        initViews(context);
    }
    /**
     * Inflating with this as the parent attaches the layout's children to this view, so the
     * findViewById calls below search them. Each cast throws ClassCastException if the layout uses
     * another view type for that id.
     */
    private void initViews(Context context) {
        inflate(context, ResourceIds.Layout.widget_menu_title, this);
        signUpLayout = (RelativeLayout) findViewById(ResourceIds.Id2.menu_sign_up);
        classLayout = (RelativeLayout) findViewById(ResourceIds.Id2.menu_class);
        xuetuanDetailLayout = (RelativeLayout) findViewById(ResourceIds.Id2.menu_xuetuan_detail);
        showTeacherChatOnlyLayout = (RelativeLayout) findViewById(ResourceIds.Id2.menu_show_teacher_chat_only);
        xuetuanNoticeLayout = (RelativeLayout) findViewById(ResourceIds.Id2.menu_xuetuan_notice);
        classTableLayout = (RelativeLayout) findViewById(ResourceIds.Id2.menu_xuetuan_class_table);
        quitXuetuanLayout = (RelativeLayout) findViewById(ResourceIds.Id2.menu_quit_xuetuan);
        xuetuanMemberLayout = (RelativeLayout) findViewById(ResourceIds.Id2.menu_xuetuan_member);
        feedbackLayout= (RelativeLayout) findViewById(ResourceIds.Id2.menu_feedback);
        
        classStatusText = (TextView) findViewById(ResourceIds.Id2.class_status);
        showTeacherChatOnlyText = (TextView) findViewById(ResourceIds.Id2.menu_show_teacher_chat_only_text);
    }
    
    /**
     * Picks the label text and the icon together, so both always match the flag passed in.
     */
    public void setClassStatus(boolean isClassOff) {
        Drawable drawable;
        if (isClassOff) {
            drawable = getResources().getDrawable(ResourceIds.Drawable2.menu_icon_class_off);
            classStatusText.setText("下课");
        } else {
            drawable = ResUtils.getDrawable2(ResourceIds.Drawable2.menu_icon_class_on);
            classStatusText.setText("上课");
        }
        // setCompoundDrawables draws a drawable at its current bounds, so without this line the
        // icon would have empty bounds and not show; it is sized to its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        classStatusText.setCompoundDrawables(drawable, null, null, null);
    }
    
    /**
     * isShowAll true selects the chat_menu_show_all string and false selects
     * chat_menu_show_tuanzhang; the text is set by resource id.
     */
    public void setShowTuanZhangOnlyText(boolean isShowAll) {
        if (isShowAll) {
            showTeacherChatOnlyText.setText(ResourceIds.StringIds.chat_menu_show_all);
        } else {
            showTeacherChatOnlyText.setText(ResourceIds.StringIds.chat_menu_show_tuanzhang);
        }
    }
    
    /**
     * Only the class row depends on isTeacher; all other rows are left unchanged.
     */
    public void setMenuOptions(boolean isTeacher) {
        if (isTeacher) {
            classLayout.setVisibility(View.VISIBLE);
        } else {
            classLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Only states 2 and 3 show the sign-up row; for example state 1 or 0 hides it with GONE, so it
     * takes no space.
     */
    public void setSignUpStatus(int state) {
        if (state == 3 || state == 2) {
            signUpLayout.setVisibility(View.VISIBLE);
        } else {
            signUpLayout.setVisibility(View.GONE);
        }
    }
    
    // Only ever shows the quit entry; it is never hidden here
    public void updateQuitVisibility(int xuetuanFrom,int isSigned){
    	// For userType 2, both isSigned == 0 and xuetuanFrom of 5 or 6 are needed; e.g. (6, 0)
    	// shows the row, (6, 1) leaves it as it was. Any other user type needs xuetuanFrom == 5.
    	if(MainApplication.userType==2){
    		if(isSigned==0&&(xuetuanFrom==6||xuetuanFrom==5)){
    			quitXuetuanLayout.setVisibility(View.VISIBLE);
    		}
    	}else{
    		if(xuetuanFrom==5){
    			quitXuetuanLayout.setVisibility(View.VISIBLE);
    		}
    	}
    }
    
    /**
     * Sets seven listeners at once. The show-teacher-only listener goes on
     * showTeacherChatOnlyText, whereas setShowOnlyTeacherClickListener uses
     * showTeacherChatOnlyLayout. The class table and feedback rows are wired only through their
     * own setters.
     */
    public void setOnClickListeners(View.OnClickListener signUpClickListener,
            View.OnClickListener class_clickListener,
            View.OnClickListener xuetuanDetailClickLinstener,
            View.OnClickListener showTeacherOnlyClickListener,
            View.OnClickListener xuetuanNoticeClickListener,
            View.OnClickListener xuetuanMemberClickListener,
            View.OnClickListener quitXuetuanClickListener) {
        signUpLayout.setOnClickListener(signUpClickListener);
        classLayout.setOnClickListener(class_clickListener);
        xuetuanDetailLayout.setOnClickListener(xuetuanDetailClickLinstener);
        showTeacherChatOnlyText.setOnClickListener(showTeacherOnlyClickListener);
        xuetuanNoticeLayout.setOnClickListener(xuetuanNoticeClickListener);
        xuetuanMemberLayout.setOnClickListener(xuetuanMemberClickListener);
        quitXuetuanLayout.setOnClickListener(quitXuetuanClickListener);
    }
    
    
    /**
     * Each single setter replaces any listener the combined setter gave the same view; passing
     * null removes it.
     */
    public void setSignUpClickListener(View.OnClickListener clickLinstener) {
        signUpLayout.setOnClickListener(clickLinstener);
    }
    
    public void setClassClickListener(View.OnClickListener clickLinstener) {
        classLayout.setOnClickListener(clickLinstener);
    }
    
    public void setXuetuanDetailClickListener(View.OnClickListener clickLinstener) {
        xuetuanDetailLayout.setOnClickListener(clickLinstener);
    }
    
    public void setShowOnlyTeacherClickListener(View.OnClickListener clickLinstener) {
        showTeacherChatOnlyLayout.setOnClickListener(clickLinstener);
    }
    
    public void setXuetuanNoticeClickListener(View.OnClickListener clickLinstener) {
        xuetuanNoticeLayout.setOnClickListener(clickLinstener);
    }
    
    public void setClassTableClickListener(View.OnClickListener clickLinstener) {
        classTableLayout.setOnClickListener(clickLinstener);
    }
    
    public void setQuitXuetuanClickListener(View.OnClickListener clickLinstener) {
        quitXuetuanLayout.setOnClickListener(clickLinstener);
    }
    
    public void setXuetuanMemberClickListener(View.OnClickListener clickLinstener){
    	xuetuanMemberLayout.setOnClickListener(clickLinstener);
    }
    
    public void setFeedBackClickListener(View.OnClickListener clickLinstener){
    	feedbackLayout.setOnClickListener(clickLinstener);
    }

}
