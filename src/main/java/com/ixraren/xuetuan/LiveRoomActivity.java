/*
 * Runs a channel's live room on top of ChatBaseActivity. handleIntent reads the intent extras and
 * resets course state, and initViews wires the chat, whiteboard, star view and two pull-to-refresh
 * lists. onIndexChanged switches between the live, notice and playback sections and loads each
 * list on its first visit. Requests go through RequestTask by module number: 4 for notices, 5 and
 * 6 for newer and older playback pages, 9 for likes. parseResult builds the lists, and onComplete
 * or onError applies them and ends the refresh. processSummary turns each chat summary into
 * canEdit, classStatus and uiHandler messages.
 */
package com.ixraren.xuetuan;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.activity.ChatBaseActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.adapter.CourseAdapter;
import com.ixraren.jixue.adapter.LiveRoomNoticeAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.model.ChatNotice;
import com.ixraren.jixue.model.ChatSummary;
import com.ixraren.jixue.model.DailyEntry;
import com.ixraren.jixue.model.LessonCatalog;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.model.Course;
import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.ui.widget.LivingRoomTabView;
import com.ixraren.xuetuan.ui.widget.StarView;

import java.util.ArrayList;

/**
 * Live room of a channel with its chat, notices and past courses.
 */
public class LiveRoomActivity extends ChatBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
        {
        super.onCreate(savedInstanceState);
        }

    @Override
    protected void handleIntent(boolean actionModified, Intent intent)
    {
        // A missing int extra reads as 0, so count and index default to 0. A missing string comes
        // back null, which is why startTime and courseName are replaced by empty text below.
        Bundle extras = intent.getExtras();
        channelId = extras.getString("cid");
        channelName = extras.getString("name");
        liveCount = extras.getInt("count");
        tabIndex = extras.getInt("index", 0);
        startTime = extras.getString("time");
        courseName = extras.getString("course_name");

        if (startTime == null)
            {
            startTime = "";
            }
        if (courseName == null)
            {
            courseName = "";
            }
        mode = 0;
        roleType = 4;
        // These values form the starting state every time the intent is read; classStatus 1 and no
        // running course match the non-covered branch of processSummary.
        selectedIndex = -1;
        isLatestMode = true;
        canEdit = false;
        if (MainApplication.userType == 1) {
        }
        classStatus = 1;
        sourceType = 2;
        adapterType = 2;
        if (MainApplication.userType == 2)
        {
            adapterType = 12;
        }
    }

    @Override
    protected void initViews()
    {
        // The layout is inflated before super.initViews() and the lookups below. The inherited
        // inputView, whiteboardView and chatControl are only used after super.initViews() has run.
        inflateInto(this,ResourceIds.Layout.activity_live_room);
        super.initViews();
        inputView.setType(3);
        inputView.setInputStateLisenter(new ChatInputListener(this));
        whiteboardView.bindCourse(channelName, liveCount, courseName, tabIndex);
        whiteboardView.setType(3);
        whiteboardView.setVisibility(View.VISIBLE);

        whiteboardView.setOnShareClickListner(new ShareListener(this));

        tabView = (LivingRoomTabView) findViewById(ResourceIds.Id2.tab);
        tabView.setTabChangeLisener(new TabSelectListener(this));
        sectionLayout = findViewById(ResourceIds.Id2.section_layout);
        chatSectionLayout = findViewById(ResourceIds.Id2.section_layout_chat);
        noticeSectionLayout = findViewById(ResourceIds.Id2.section_layout_notice);
        playbackSectionLayout = findViewById(ResourceIds.Id2.section_layout_playback);
        noticeSectionLayout.setOnTouchListener(touchBlocker); // block background
        // from
        // clicking.
        playbackSectionLayout.setOnTouchListener(touchBlocker); // block
        // background
        // from
        // clicking.
        noticeList = (PullToRefreshListView) findViewById(ResourceIds.Id2.notice_list);
        // Notices refresh only from the top, and every refresh reloads the full list through
        // bindViews.
        noticeList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListView lsView = noticeList.getRefreshableView();
        lsView.setSelector(new ColorDrawable(0x00000000));
        noticeList.setOnRefreshListener(new NoticeRefreshListener(this));
        // The same list object is handed to the adapter, and onComplete later refills it in place
        // without reassigning it.
        noticeItems = new ArrayList<DailyEntry>();
        noticeAdapter = new LiveRoomNoticeAdapter(noticeItems);
        noticeList.setAdapter(noticeAdapter);

        // Show course playback
        playbackList = (PullToRefreshListView) findViewById(ResourceIds.Id2.playback_list);
        // Both directions are enabled: PlaybackRefreshListener loads newer courses when the list
        // is pulled down and older ones when it is pulled up.
        playbackList.setMode(PullToRefreshBase.Mode.BOTH);
        ListView plView = playbackList.getRefreshableView();
        plView.setSelector(new ColorDrawable(0x00000000));
        playbackList.setOnRefreshListener(new PlaybackRefreshListener(this));
        playbackItems = new ArrayList<Course>();
        playbackAdapter = new CourseAdapter(this, playbackItems,
                tabIndex);
        playbackList.setAdapter(playbackAdapter);

        chatControl.bind(3, mediaController);
        starView = (StarView)findViewById(ResourceIds.Id2.star_view);
        starView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        if(id == ResourceIds.Id2.toast_new_msg)
        {
            v.setVisibility(View.GONE);
            scrollToBottom();
        }
        else if (id == ResourceIds.Id2.star_view)
        {
            // Likes work only while a course is covered (canEdit); startCourse sets courseId at
            // that time.
            if (!canEdit)
            {
                return;
            }
            // When isThreadPoolAvailable is false, the tap shows a toast and sends no request.
            if (RequestTask.isThreadPoolAvailable())
            {
                new RequestTask(9,
                        ApiEndpoints.chcourseIncDmLikeUrl,
                        2, this, 0)
                        .executeTask("course_id", courseId);
                // The star count goes up by one at once, without waiting for the module 9 reply;
                // parseResult returns null for that module.
                starView.addStars(1, true);
            } else
            {
                ToastHelper.showToastText("点赞过于频繁,请稍后再试。");
            }
        }
    }

    @Override
    public void onInputFocus() {

    }

    @Override
    public void onKeyboardToggle() {
    }

    @Override
    public void onAtTyped(String blockName) {
    }

    /**
     * Shows the given course on the whiteboard and keeps its id as text for like requests. Only
     * the first call made while canEdit is false turns likes on, shows the star count and sends
     * message 15; later calls only switch the course. whiteboardEnabled is true only when
     * classStatus is 3, the value processSummary sets when the user matches the first course it
     * considers.
     */
    @Override
    protected void startCourse(int courseId, int goodCount, int starCount)
    {
        whiteboardView.showCourse(courseId);
        this.courseId = String.valueOf(courseId);
        if (!canEdit) {
            canEdit = true;
            starView.setVisibility(View.VISIBLE);
            starView.setTextStarNum(starCount);
            uiHandler.sendEmptyMessage(15);
        }
        whiteboardEnabled = classStatus == 3;
    }

    /**
     * Undoes startCourse: clears the whiteboard and the course id. Only if likes were on, it turns
     * them off, resets and hides the star view, and sends message 15 once. whiteboardEnabled is
     * recomputed the same way as in startCourse.
     */
    @Override
    protected void onCourseStarted()
    {
        whiteboardView.reset();
        courseId = null;
        if (canEdit)
        {
            canEdit = false;
            starView.reset();
            starView.setVisibility(View.GONE);
            uiHandler.sendEmptyMessage(15);
        }
        whiteboardEnabled = classStatus == 3;
    }

    @Override
    protected void onNoticeReceived(ChatNotice notice) {

    }

    /**
     * Switches the visible tab section.
     *
     * @param tag 0: 直播; 1:公告; 2:回顾;
     */
    @Override
    protected void onIndexChanged(int tag) {
        // A repeat selection returns early; because currentTab starts at 0, a first selection of
        // the live tab does nothing.
        if (currentTab == tag)
        {
            return;
        }
        currentTab = tag;
        switch (currentTab)
        {
            // 显示直播
            case 0: {
                noticeSectionLayout.setVisibility(View.INVISIBLE);
                playbackSectionLayout.setVisibility(View.INVISIBLE);
                break;
            }

            // 显示公告
            case 1: {
                noticeSectionLayout.setVisibility(View.VISIBLE);
                playbackSectionLayout.setVisibility(View.INVISIBLE);
                // The first visit loads the notices; after that they reload only when the list is
                // pulled.
                if (!noticeLoaded) {
                    bindViews();
                    noticeLoaded = true;
                }
                break;
            }

            // 已上课程.
            case 2: {
                noticeSectionLayout.setVisibility(View.INVISIBLE);
                playbackSectionLayout.setVisibility(View.VISIBLE);
                if (!playbackLoaded) {
                    // The first visit sends time 0, the same value PlaybackRefreshListener sends
                    // for an empty list.
                    loadPlaybackNewer(0);
                    playbackLoaded = true;
                }
                break;
            }

            // An unknown tag still updates currentTab but leaves both sections as they were.
            default:
                break;
        }
    }

    /**
     * Sends the module 4 notice request for channelId. NoticeRefreshListener calls it on every
     * pull, and onComplete replaces the list with the reply.
     */
    final void bindViews() {
        new RequestTask(4,
                ApiEndpoints.chcourseUnstartLiveUrl, 1, this, 1).executeTask(
                "channel_id", channelId);
    }

    /**
     * Module 5 asks for up to pageSize2 (10) courses with q set to new around the given time;
     * onComplete replaces the whole playback list with the reply.
     */
    void loadPlaybackNewer(long time) {
        new RequestTask(5, ApiEndpoints.chcourseOldUrl,
                2, this, 1).executeTask(
                "channel_id", channelId, "t", String.valueOf(time), "q", "new",
                "size", String.valueOf(pageSize2));
    }

    /**
     * Module 6 sends the same request with q set to old; onComplete appends the reply to the end
     * of the list.
     */
    void loadPlaybackOlder(long time) {
        new RequestTask(6,  ApiEndpoints.chcourseOldUrl,
                2, this, 1).executeTask(
                "channel_id", channelId, "t", String.valueOf(time), "q", "old",
                "size", String.valueOf(pageSize2));
    }

    /**
     * Returns a parsed payload only when resultCode is 0: notice entries for module 4 and course
     * lists for modules 5 and 6. Every other case returns null, including like replies.
     */
    @Override
    public Object parseResult(Response response) {
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case 4: {
                    return ApiJsonParser.parseCourseItems(response.result.resultString);
                }
                case 5:
                case 6: {
                    return ApiJsonParser.parseXuetuanCourses(response.result.resultString);
                }
                default: {
                    break;
                }
            }
        }

        return null;
    }

    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case 4: {
                    // A null payload keeps the current entries, but the refresh spinner is stopped
                    // in either case.
                    if (response.result.payload != null) {
                        noticeItems.clear();
                        noticeItems.addAll((ArrayList<DailyEntry>) response.result.payload);
                        noticeAdapter.rebuildEntries();
                    }
                    noticeList.onRefreshComplete();
                    break;
                }

                // Show more newer playback items.
                case 5: {
                    if (response.result.payload != null) {
                        // A newer page replaces the whole list: clear, then addAll into the same
                        // list the adapter was given.
                        playbackItems.clear();
                        playbackItems.addAll((ArrayList<Course>) response.result.payload);
                        playbackAdapter.notifyDataSetChanged();
                    }
                    playbackList.onRefreshComplete();
                    break;
                }

                // Show more older playback items.
                case 6: {
                    if (response.result.payload != null) {
                        // An older page is appended after the existing items without clearing
                        // them.
                        playbackItems.addAll((ArrayList<Course>) response.result.payload);
                        playbackAdapter.notifyDataSetChanged();
                    }
                    playbackList.onRefreshComplete();
                    break;
                }
            }
        } else {
            // On a failed result the data is left unchanged and only the matching spinner stops,
            // so the list can be pulled again.
            switch (response.module) {
                case 4: {
                    noticeList.onRefreshComplete();
                    break;
                }

                case 5:
                case 6: {
                    playbackList.onRefreshComplete();
                    break;
                }

                default: {
                    break;
                }
            }
        }
    }

    @Override
    public void onError(int module, int code, String errorText, Response response) {
        // Each error stops the matching list's refresh, so that list leaves its refreshing state.
        super.onError(module, code, errorText, response);
        switch (module) {
            case 4: {
                noticeList.onRefreshComplete();
                break;
            }

            case 5:
            case 6: {
                playbackList.onRefreshComplete();
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * From one chat summary, derives whether a course is covered now (covered, stored as canEdit)
     * and the user's role in it (setStatus, stored as classStatus), and posts uiHandler messages
     * for the views. setStatus starts at 1 for user type 1 and at 0 otherwise. It becomes 2 when
     * the user matches a later listed course and 3 when the user matches the first course
     * considered.
     */
    @Override
    protected void processSummary(ChatSummary chatSummary, boolean latest)
    {
        boolean covered = true;
        int setStatus = 0;
        if (MainApplication.userType == 1)
            setStatus = 1;

        // The unread count goes to the handler as message 18, with the count in arg1; a count of
        // zero or less sends nothing.
        if (chatSummary.unreadCount > 0)
        {
            Message dmlIncrementMsg = uiHandler
                    .obtainMessage(18);
            dmlIncrementMsg.arg1 = chatSummary.unreadCount;
            uiHandler.sendMessage(dmlIncrementMsg);
        }

        if (chatSummary.recommends != null
                && chatSummary.recommends.size() != 0)
        {
            // A null first entry means no course is running now.
            int listLength = 0;
            if (chatSummary.recommends.get(0) == null)
            {
                listLength = 1;
                covered = false;
            }
            // Example: recommends [null, A, B], with the user's id matching B's first lesson,
            // gives listLength 1, currentCourse A, covered false and setStatus 2 at i = 2. [A, B]
            // with a match on A gives setStatus 3 and covered true.
            for (int i = listLength; i < chatSummary.recommends.size(); i++)
            {
                // currentCourse is the first entry considered. If the list holds only null, the
                // loop never runs and currentCourse keeps its previous value.
                if (i == listLength)
                    currentCourse = chatSummary.recommends.get(i);
                ArrayList<LessonCatalog.Lesson> lessons = chatSummary.recommends.get(i).lessons;
                if (lessons != null
                        && lessons.size() > 0
                        && MainApplication.userInfo.userId == lessons.get(0).size)
                {
                    setStatus = 2;
                    if (i == listLength)
                    {
                        setStatus = 3;
                    }
                    break;
                }
            }
        }
        else
        {
            // A missing or empty recommends list means no course is covered, and setStatus keeps
            // its starting value.
            covered = false;
        }

        if (covered)
        {
            // Message 12 carries the course id, setStatus and the like total only while canEdit is
            // still false, that is, on the summary that first finds a covered course.
            if (!canEdit)
            {
                Message mgs = uiHandler
                        .obtainMessage(12);
                mgs.arg1 = chatSummary.gapInfo.courseId;
                mgs.arg2 = setStatus;
                mgs.obj = chatSummary.gapInfo.totalDiscriminationLike;
                uiHandler.sendMessage(mgs);

            }
            // Board data goes out as message 14, and the receiver must read the flag under the key
            // lastest exactly as it is written.
            if (chatSummary.gapInfo.hasBoards)
            {
                Message mgs = uiHandler
                        .obtainMessage(14);

                Bundle data = new Bundle();
                data.putBoolean("lastest", latest);
                data.putSerializable("course", chatSummary.gapInfo.boards);
                mgs.setData(data);
                uiHandler.sendMessage(mgs);
            }
            Message mgs = uiHandler
                    .obtainMessage(17);
            mgs.arg1 = chatSummary.gapInfo.totalDiscriminationLike;
            uiHandler.sendMessage(mgs);
        }
        else if (canEdit)
        {
            // A course that stops being covered sends message 13 once, while canEdit is still
            // true.
            uiHandler
                    .sendEmptyMessage(13);
        }

        // canEdit and classStatus are updated only on a change, so message 15 fires once
        // per change.
        if (covered != canEdit || setStatus != classStatus)
        {
            canEdit = covered;
            classStatus = setStatus;
            uiHandler
                    .sendEmptyMessage(15);
        }

        // Teacher info is posted as message 16 from the first lesson of currentCourse, even when
        // that course is only the next one. covered decides whether a title with the course
        // version is shown.
        if (currentCourse != null && currentCourse.lessons != null
                && currentCourse.lessons.size() > 0)
        {
            Message sndMsg = uiHandler
                    .obtainMessage(16);
            Bundle data = new Bundle();
            // Keys map to lesson fields as written: name from path, photo from title, school from
            // url.
            data.putString("name", currentCourse.lessons.get(0).path);
            data.putString("photo", currentCourse.lessons.get(0).title);
            data.putString("school", currentCourse.lessons.get(0).url);
            if (covered)
            {
                // we hide time tag
                data.putString("title", "");
            }
            else
            {
                data.putString(
                        "title",
                        "下节预告: " + currentCourse.version);
            }
            sndMsg.setData(data);
            uiHandler.sendMessage(sndMsg);
        }
    }

    @Override
    protected void notifyExtensionsReady() {
        super.notifyExtensionsReady();
    }

    @Override
    protected void showTeacherInfo(Message msg) {
        // Reads the same four keys that processSummary writes into its teacher-info bundle; a
        // message without data is ignored.
        Bundle data = msg.getData();
        if (data != null)
        {
            whiteboardView.setTeacherInfo(data.getString("name"),
                    data.getString("photo"), data.getString("school"),
                    data.getString("title"));
        }

    }

    public void initChatManager(){
        whiteboardView.toggleMask();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only tab indices 0 and 1 log a back event; any other index logs nothing.
        if(tabIndex == 0){
            EventTracker.trackEvent(this, "dian_press_back_shuatidang");
        }else if (tabIndex == 1){
            EventTracker.trackEvent(this, "dian_press_back_dajiangtang");
        }
    }

    @Override
    protected void onStarCountChanged(int starCount)
    {
        // starView stays null until initViews has run, so calls made before then are ignored.
        if (starView != null)
        {
            starView.setVisibility(View.VISIBLE);
            starView.setTextStarNum(starCount);
        }
    }

    @Override
    protected void onCourseEnded() {

    }

    /**
     * Package-private so PlaybackRefreshListener can read the first and last start times; the same
     * object is shared with playbackAdapter.
     */
    ArrayList<Course> playbackItems;
    /**
     * Set only by processSummary, and read by ShareListener for the share title.
     */
    LessonCatalog currentCourse;
    private View sectionLayout;
    private int currentTab = 0;
    private View chatSectionLayout;
    private View noticeSectionLayout;
    private PullToRefreshListView noticeList;
    private LiveRoomNoticeAdapter noticeAdapter;
    private ArrayList<DailyEntry> noticeItems;

    private View playbackSectionLayout;
    private PullToRefreshListView playbackList;
    private CourseAdapter playbackAdapter;
    /**
     * Each flag makes the first visit to its tab start the initial load exactly once.
     */
    private boolean noticeLoaded;
    private boolean playbackLoaded;

    private LivingRoomTabView tabView;
    private String channelName;
    private String courseName;

    private String startTime;
    private int tabIndex;
    private int liveCount;
    private int pageSize2 = 10;
    private View.OnTouchListener touchBlocker = new ConsumeTouchListener(this);

    private StarView starView;
    /**
     * Kept as text because it is sent as the course_id request parameter; null while no course is
     * shown.
     */
    private String courseId;
    /**
     * Set by ChatInputListener when it hides chatControl, so only its own hide is undone.
     */
    boolean inputHidden;
    private static final String liveHallUrlPrefix = "http://www.studyhall.example/m/live/hall?channel_id=";
}
