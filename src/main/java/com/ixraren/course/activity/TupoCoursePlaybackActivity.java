/*
 * Shows the playback screen of one course, with its comment list, an optional whiteboard, and
 * share and collect buttons in the title bar. onCreate takes the course from the intent, then
 * initViews builds the views and loadCourseDetail sends the detail request. The response returns
 * through parseResult, which turns the JSON into a ChannelDetail, and through onSuccess and
 * onComplete, which both pass the payload to bindCourse to fill the adapter, whiteboard and share
 * data. The collect button toggles the course in the CollectionManager singleton and keeps
 * isCollected in step with it. A share grid dialog sends item clicks to onItemClick, which can
 * start a share activity whose result arrives in onActivityResult under request code 51.
 */
package com.ixraren.course.activity;

import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.course.bean.TimeTableDetail;
import com.ixraren.course.collection.CollectionManager;
import com.ixraren.course.stats.CourseAnalytics;
import com.ixraren.course.widget.CourseWhiteboardView;
import com.ixraren.jixue.adapter.ChatMessageAdapter;
import com.ixraren.jixue.activity.ChatBaseActivity2;
import com.ixraren.jixue.activity.GalleryActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.model.ChannelDetail;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ShareHelper;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ui.widget.WidgetChatControl;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 精品课回放评论部分
 *
 */
public class TupoCoursePlaybackActivity extends ChatBaseActivity2 implements
        AdapterView.OnItemClickListener
{

    /** 获取精品课详情 */
    private final static int REQUEST_COURSE_DETAIL = 0;


    private final static int REQUEST_SHARE_ID = 1;

    private ImageView shareButton, collectButton;
    private LinearLayout emptyLayout;

    /**
     * Course being shown, set once in onCreate; the collect toggle, the adapter, the detail
     * request and the share intent all read its course_id.
     */
    private TimeTableDetail.Course course;
    private CourseWhiteboardView whiteboardView;
    private UMSocialService shareService;
    /**
     * Whether the course is currently in the CollectionManager; bindCourse sets it from
     * containsCourse and each collect click flips it.
     */
    private boolean isCollected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A serialized Course extra takes priority; the text id below is used only when this is
        // null.
        course = (TimeTableDetail.Course) getIntent().getSerializableExtra("course");
        // The main app's callers send only the course id, as text.
        if (course == null && getIntent().getStringExtra("course_id") != null) {
            course = new TimeTableDetail.Course();
            // Integer.parseInt throws NumberFormatException for text that is not a decimal
            // integer, so such an id never reaches the error toast below.
            course.course_id = Integer.parseInt(getIntent().getStringExtra("course_id"));
        }
        // With neither extra present, the activity toasts and closes before any view or request is
        // set up, because every later step reads course.
        if (course == null) {
            ToastHelper.showToastText("数据错误");
            closeActivity();
            return;
        }
        // Created before any bind, because bindCourse hands this service to
        // ShareHelper.shareToAll.
        shareService = ShareHelper.createService(this);
        initViews();
        loadCourseDetail();
    }

    private void initViews() {
        inflateInto(this, ResourceIds.Layout.activity_course_playback);
        ((TextView) findViewById(ResourceIds.Id2.home_left))
                .setText(ResourceIds.StringIds.title_activity_course_playback);
        findViewById(ResourceIds.Id2.home).setOnClickListener(this);

        shareButton = (ImageView) findViewById(ResourceIds.Id2.bt_right);
        shareButton.setOnClickListener(this);
        // The share button stays hidden here until bindCourse sets its image and shows it.
        shareButton.setVisibility(View.GONE);
        collectButton = (ImageView) findViewById(ResourceIds.Id2.bt_right_collect);
        collectButton.setOnClickListener(this);

        listView = (ListView) findViewById(ResourceIds.Id2.list);
        whiteboardView = (CourseWhiteboardView) findViewById(ResourceIds.Id2.chat_course_whiteboard);
        whiteboardView.setVisibility(View.GONE);
        chatControl = (WidgetChatControl) findViewById(ResourceIds.Id2.audio_controller);
        chatControl.bind(2, mediaController);
        // The layout may leave the control without params; in that case right-aligned wrap-content
        // params with the star margin are built, so the top margin below always has an object to
        // go on.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatControl.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.alignWithParent = true;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = (int) ResUtils.getDimension2(R.dimen.chat_star_margin_right);
        }
        // Places the control under the whiteboard and the title bar; for example, a 400 px
        // whiteboard, a 120 px title and 10 dp at 30 px give a 550 px margin, and the int cast
        // drops any fraction.
        params.topMargin = (int) (CourseWhiteboardView.getCourseWhiteBoardHeight()
                + ResUtils.getDimension2(R.dimen.activity_title_height) + ResUtils.dpToPx(10));
        chatControl.setLayoutParams(params);
        emptyLayout = (LinearLayout) findViewById(ResourceIds.Id2.empty_layout);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        int id = v.getId();
        if (id == ResourceIds.Id2.home) {
            // The top-left back button logs the course_back event with its own action text, and
            // onBackPressed logs the same event with a different one, so the two exits can be told
            // apart.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("action", "左上角back");
            CourseAnalytics.logEvent(this, "course_back", map);
            closeActivity();

        } else if (id == ResourceIds.Id2.retry) {
            // The retry view simply resends the same detail request.
            loadCourseDetail();

        } else if (id == ResourceIds.Id2.bt_right) {
            CourseAnalytics.logEvent(this, "course_share");
            // The dialog is kept in the inherited field so that onItemClick can dismiss it after a
            // grid item is chosen.
            dialog = DialogHelper.getInstance().showShareGrid(this, this, false);

        } else if (id == ResourceIds.Id2.bt_right_collect) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The branch is chosen by the state before the click: an already collected course is
            // removed, otherwise it is added, and isCollected is flipped only after the manager,
            // icon and toast are updated.
            if (isCollected) {
                CollectionManager.getInstance().removeCourse(course);
                collectButton.setImageResource(ResourceIds.Drawable2.title_uncollected);
                map.put("action", "取消收藏");
                ToastHelper.showToastText("已取消");
            } else {
                CollectionManager.getInstance().addCourse(course);
                collectButton.setImageResource(ResourceIds.Drawable2.title_collected);
                map.put("action", "收藏");
                ToastHelper.showToastText("已收藏");
            }
            CourseAnalytics.logEvent(this, "course_collect", map);
            isCollected = !isCollected;
        }
    }

    @Override
    public Object parseResult(Response response) {
        // Turns the raw result text into a ChannelDetail for the detail request only; other
        // modules, and JSON that fails to parse, return null.
        Object actionReslut = null;
        try {
            switch (response.module) {
                case REQUEST_COURSE_DETAIL:
                    actionReslut = ChannelDetail.parseDetail(response.result.resultString);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return actionReslut;
    }

    @Override
    public void onSuccess(Response response) {
        super.onSuccess(response);
        // Only a result code of 0 is bound here, with no null check, because bindCourse ignores
        // anything that is not a ChannelDetail.
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case REQUEST_COURSE_DETAIL:
                    bindCourse(response.result.payload);
                    break;
            }
        }
    }

    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        // On success, a non-null payload is bound and RESULT_OK is set for the caller, while a
        // null payload shows the retry view; any other result code hides the list and share button
        // and shows the empty layout.
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case REQUEST_COURSE_DETAIL:
                    if (response.result.payload != null) {
                        bindCourse(response.result.payload);
                        setResult(RESULT_OK);
                    } else {
                        this.showRetry();
                    }
                    break;
            }
        } else {
            switch (response.module) {
                case REQUEST_COURSE_DETAIL:
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onError(int module, int error, String information, Response task) {
        super.onError(module, error, information, task);
        switch (module) {
            case REQUEST_COURSE_DETAIL:
                // The retry view appears only while the inherited needsRefresh flag is false.
                if (!needsRefresh) {
                    this.showRetry();
                }
                break;
        }
    }

    /**
     * Share values copied from the last bound ChannelDetail; onItemClick sends shareTitle,
     * courseTitle and courseSubtitle in the share intent.
     */
    private String shareImageUrl;
    private String shareTitle;
    private String courseTitle;
    private String courseSubtitle;

    /**
     * Does nothing unless the payload is a ChannelDetail, so a null or unparsed result leaves the
     * screen unchanged; it can run from both onSuccess and onComplete.
     */
    private void bindCourse(Object channel_detail) {
        if (channel_detail instanceof ChannelDetail) {
            ChannelDetail data = (ChannelDetail) channel_detail;
            // Chat type 12 is used when the global user type is 2, otherwise 2.
            int chatType = (MainApplication.userType == 2) ? 12 : 2;

            shareButton.setImageResource(ResourceIds.Drawable2.title_share);
            shareButton.setVisibility(View.VISIBLE);
            // This local shadows the field; both branches below copy it into this.isCollected so
            // the collect toggle starts from the manager's real state.
            boolean isCollected = CollectionManager.getInstance().containsCourse(course);
            if (isCollected) {
                collectButton.setImageResource(ResourceIds.Drawable2.title_collected);
                this.isCollected = true;
            } else {
                collectButton.setImageResource(ResourceIds.Drawable2.title_uncollected);
                this.isCollected = false;
            }

            // A new adapter is made on every bind, so a second bind replaces the list contents
            // rather than appending; commenting is allowed only when the detail is not marked
            // reviewed.
            adapter = new ChatMessageAdapter(this, course.course_id,
                    chatType, this);
            adapter.setCommentEnabled(!data.reviewed);
            listView.setAdapter(adapter);
            adapter.setMessages(data.messages, 0);
            // The whiteboard appears only when there is at least one board, otherwise it stays
            // hidden from initViews; recommendations are passed only when the inherited source
            // value is 12.
            if (data.boards.size() > 0) {
                whiteboardView.setVisibility(View.VISIBLE);
                whiteboardView.setWhiteboardData(data.boards,
                        (source == 12) ? data.recommends : null,
                                false);
            }
            shareImageUrl = data.shareUrl;
            shareTitle = data.sharePhoto;
            courseTitle = data.channelName;
            courseSubtitle = data.shareTimeStr;
            // Configures the share content on every bind, with the course name after a fixed
            // prefix and the share image URL from the detail.
            ShareHelper.shareToAll(this, shareService, "【为我定制的TED】" + courseTitle, ResUtils.getString2(ResourceIds.StringIds.share_content_jingpinke),
                    shareImageUrl, "http://images.example/other/share/hp.jpg");
        }
    }

    /**
     * 加载课程详情
     */
    private void loadCourseDetail() {
        // The request uses module REQUEST_COURSE_DETAIL so that every callback routes to the
        // detail cases, and it sends the course id as the text parameter course_id.
        new RequestTask(REQUEST_COURSE_DETAIL,
                ApiEndpoints.chcoursePlaybackUrl,
                2, this, true)
                .setReturnEarly(true).executeTask("course_id", String.valueOf(course.course_id));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 51 is the share activity started in onItemClick; result 200 shows the
            // sent toast, 201 the cancelled toast, and any other code shows nothing.
            case 51:
                switch (resultCode) {
                    case 200:
                        ToastHelper.showCenterOkToast(ResourceIds.StringIds.toast_center_tip_send_ok);
                        break;
                    case 201:
                        ToastHelper.showCenterOkToast(ResourceIds.StringIds.toast_center_tip_cancel);
                        break;
                }
                break;
        }
    }

    public void showDownloadHint(int typeId) {
        ToastHelper.showToastText("下载超级学团后就可以查看老师的高清头像啦~~");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each grid item is a drawable id boxed as an Integer and unboxed for the comparison; only
        // the share_icon_xuetuan entry starts the in-app share, and every click closes the dialog.
        if (((Integer) ((Adapter) parent.getAdapter()).getItem(position)) == ResourceIds.Drawable2.share_icon_xuetuan)
        {
            // The string array carries shareTitle, courseTitle, courseSubtitle and the course id,
            // in that order.
            Intent intent = IntentHelper.createShareIntent(this, 4,
                    9, new String[]{
                    shareTitle, courseTitle, courseSubtitle, String.valueOf(course.course_id)
            });
            startActivityForResult(intent, 51);
        }
        dialog.dismiss();
    }

    /**
     * Opens the gallery at the given index with request code 1001, which onActivityResult does not
     * handle.
     */
    public void openGallery(int currentIndex, ArrayList<String> imageUrls) {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("screen_orientation", 0);
        intent.putExtra("cur_Index", currentIndex);
        intent.putStringArrayListExtra("image_url", imageUrls);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onChannelClick(String text) {
    }

    @Override
    public void onItemTextMenu(View itemView, String name, int position) {
    }

    @Override
    public void onMessageAdded(ChatMessage msg) {
    }

    @Override
    public void onStatusChanged(String state, int position) {

    }

    @Override
    public void onSendFailed(int type, int position, String error) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onItemText(View itemView, int position, String msg) {
        super.onItemText(itemView, position, msg);
    }

    @Override
    public void onIdsReceived(int position, ArrayList<String> ids) {
        // 预览已经发送的图片信息
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("cur_Index", position);
        intent.putExtra("show_type",
                3);
        intent.putStringArrayListExtra("image_url", ids);
        startActivity(intent);
    }

    @Override
    public void onPairChanged(String left, String right) {

    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onError(String text) {

    }

    @Override
    public void onItemMenu(View v, ChatMessage.TribePostContent post) {
    }

    @Override
    public void onItemTextWithInt(View itemView, int position, String msg, int msgState) {
    }

    @Override
    public void onCountChanged(int len) {

    }

    @Override
    public void onItemListener(View itemView, ChatMessage.CourseContent course) {

    }

    @Override
    public void onAction(ChatMessage.UserContent user) {

    }

    @Override
    public void onItemAction(View itemView, ChatMessage.UserContent user) {
    }

    @Override
    public void onItemOption(View itemView, ChatMessage.ChannelContent channel) {
    }

    @Override
    protected void highlightPosition(int position) {
        // Returns early with no list, no adapter or the -1 position.
        if (listView == null || adapter == null || position == -1) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        // Only a row that is on screen is refreshed, and its child index is its position minus the
        // first visible one; for example, first 5 and position 7 give child 2, while positions
        // outside first..last are skipped.
        if (position >= first && position <= last) {
            View itemView = listView.getChildAt(position - first);
            adapter.refreshItem(itemView, position);
        }
    }

    @Override
    public String getChatId() {
        // Always null for this screen.
        return null;
    }

    @Override
    public void onBackPressed() {
        // The analytics event is logged before super.onBackPressed closes the activity.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "物理back");
        CourseAnalytics.logEvent(this, "course_back", map);
        super.onBackPressed();
    }

}
