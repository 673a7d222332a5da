/*
 * Shows one answer with its replies, and lets the user star it, post a reply containing emotion
 * codes, or delete it. onCreate builds the views, then initData wires up the list, listeners and
 * broadcast receiver and starts the first detail load. Every server call is a RequestTask whose
 * request code (an ACTION_* constant) comes back as the response module. parseResult turns load
 * responses into a ReplyPage, and onComplete dispatches on that code. The page held in replyDetail
 * is shared by starring, the load-more offset, the cache update and the topic lookup, and it stays
 * null until a full load succeeds.
 */
package com.ixraren.wenba.activity;

import com.ixraren.xuetuan.ResourceIds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.adapter.EmotionPagerAdapter;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.cachebean.CacheWenbaReplayDetail;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.intent.IntentCallback;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.wenba.adapter.ReplyAdapter;
import com.ixraren.wenba.model.ReplyPage;
import com.ixraren.xuetuan.j.EventTracker;

import org.json.JSONObject;

public class ReplyDetailActivity extends SwipeBackActivity {

    private PullToRefreshListView listView;
    private ReplyAdapter replyAdapter;
    /**
     * Read from the "id" extra in initData; every request uses it, so it must be set before
     * loading.
     */
    String replyId;
    /**
     * Last fully loaded page; load-more appends to its replies and moves its offset forward. While
     * it is null, starring does nothing and load-more starts at offset 0.
     */
    private ReplyPage replyDetail;
    /**
     * Only the star request is kept here, so a new toggle can cancel the previous one;
     * resetRequest clears it after any response or error.
     */
    private RequestTask requestTask;

    private RelativeLayout inputArea;
    EditText inputEdit;
    private LinearLayout extraEmotionsLayout;
    private ViewPager emotionPager;

    private ImageView starImage;
    private TextView starNumText;

    private EmotionPagerAdapter emotionAdapter;

    private ImageView menuButton;
    /**
     * Set when the menu is shown so the delete listener can dismiss it.
     */
    PopupWindow menuPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initViews looks up its views by id.
        inflateInto(this, ResourceIds.Layout.activity_wenba_reply_detail);
        initViews();
        initData();
    }

    private void initViews() {
        // The activity itself is the click listener for all of these views; onClick dispatches on
        // the view id.
        findViewById(ResourceIds.Id2.home).setOnClickListener(this);
        ((TextView)findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.wenba_reply_detail);

        listView = (PullToRefreshListView) findViewById(ResourceIds.Id2.list);

        findViewById(ResourceIds.Id2.add_reply).setOnClickListener(this);
        inputArea = (RelativeLayout) findViewById(ResourceIds.Id2.input_area);
        inputEdit = (EditText) findViewById(ResourceIds.Id2.input_edit);
        inputEdit.setOnClickListener(this);
        starImage = (ImageView) findViewById(ResourceIds.Id2.star);
        starImage.setOnClickListener(this);
        findViewById(ResourceIds.Id2.send).setOnClickListener(this);
        findViewById(ResourceIds.Id2.send_emotion).setOnClickListener(this);
        starNumText = (TextView) findViewById(ResourceIds.Id2.star_num);
        extraEmotionsLayout = (LinearLayout) findViewById(ResourceIds.Id2.extra_emotions);

        emotionPager = (ViewPager) findViewById(ResourceIds.Id2.emotion_pager);

        menuButton = (ImageView) findViewById(ResourceIds.Id2.bt_right);
        menuButton.setImageResource(ResourceIds.Drawable2.title_icon_menu);
        menuButton.setOnClickListener(this);
    }

    private void initData() {
        replyAdapter = new ReplyAdapter(this, replyLauncher);
        listView.setAdapter(replyAdapter);
        // Mode BOTH enables pull-down to reload and pull-up to load more, both handled by
        // refreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ((ListView) listView.getRefreshableView()).setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        listView.setOnRefreshListener(refreshListener);

        // Read before the first loadReplies below, which sends the id with every request.
        replyId = getIntent().getStringExtra("id");

        listView.setActionDownLisenter(new ReplyPullDownListener(this));

        emotionAdapter = new EmotionPagerAdapter(this, emotionClickListener);
        emotionPager.setAdapter(emotionAdapter);
        inputEdit.addTextChangedListener(new CommentLengthWatcher(this));
        inputEdit.setOnFocusChangeListener(new HintToggleFocusListener(this));
        // Registered here and unregistered in onDestroy.
        registerAnswerReceiver();
        // The first load uses drawer id 2 and passes false to setSkipCache; later reloads pass
        // true.
        loadReplies(2, ACTION_LOAD, false);
    }

    private BroadcastReceiver answerReceiver = new ReplyReceiver(this);

    private void registerAnswerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addAction("answer.publish");
        MainApplication.helper.registerReceiver(answerReceiver, filter);
    }

    /**
     * Deletes the character before the cursor, or the whole emotion code ("[...]") if the cursor ends one.
     */
    final void deleteLastChar() {
        String text = inputEdit.getEditableText().toString();
        int length = text.length();
        int end = inputEdit.getSelectionStart();
        // Nothing is deleted when the field is empty or the cursor is at the start.
        if (length == 0 || end < 1) {
            return;
        }
        int selectionEnd = end;
        text = text.substring(0, selectionEnd);
        length = text.length();
        // Only the text before the cursor is searched. Example: text "ab[xy]" with the cursor at 6
        // gives the last "[" at 2 and the tail "[xy]". If that tail is a key of
        // EmotionText.emotionIndexes, characters 2 to 6 are removed; otherwise only the character
        // at index 5 is removed.
        end = text.lastIndexOf("[");
        if (end != -1 && length > end) {
            text = text.substring(end, length);
            if (EmotionText.emotionIndexes.containsKey(text)) {
                inputEdit.getEditableText().delete(end, length);
                return;
            }
        }
        inputEdit.getEditableText().delete(selectionEnd - 1, selectionEnd);
    }

    private AdapterView.OnItemClickListener emotionClickListener = new ReplyItemClickListener(this);

    /**
     * Sends a detail request for ACTION_LOAD or a more_reply request for ACTION_LOAD_MORE, both
     * for replyId; any other request id sends nothing. drawerId is forwarded unchanged, and
     * readcache is used only by the full load, where it goes to setSkipCache.
     */
    void loadReplies(final int drawerId, final int requestId, boolean readcache) {
        switch (requestId) {
            case ACTION_LOAD:
                new RequestTask(requestId, ApiEndpoints.forumAnswerUrl, 1,
                        this, drawerId, true).setSkipCache(readcache)
                        .executeTask("action", "detail", "id", replyId);
                break;
            case ACTION_LOAD_MORE:
                new RequestTask(requestId, ApiEndpoints.forumAnswerUrl, 1,
                        this, drawerId).executeTask("action", "more_reply", "id", replyId,
                        "offset", replyDetail == null ? 0L : replyDetail.offset);
                break;
        }
    }

    @Override
    public Object parseResult(Response response) {
        super.parseResult(response);
        ReplyPage replyPage = null;
        try {
            switch (response.module) {
                case ACTION_LOAD:
                case ACTION_LOAD_MORE:
                    // Records that a load response has arrived; onError and the pull-down handler
                    // both read this flag.
                    needsRefresh = true;
                    if (!TextUtils.isEmpty(response.result.resultString)) {
                        replyPage = ReplyPage.fromJson(new JSONObject(response.result.resultString).getJSONObject("detail"));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return replyPage;
    }

    @Override
    public void onError(int requestCode, int status, String msg, Response response) {
        super.onError(requestCode, status, msg, response);
        resetRequest();
        switch (requestCode) {
            case ACTION_LOAD:
                if (!needsRefresh) {
                    showRetry();
                }
                break;
        }
    }

    @Override
    public void onSuccess(Response response) {
        super.onSuccess(response);
        // Success is handled by the same path as completion.
        onComplete(response);
    }

    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        resetRequest();
        // Results are applied only when the server reports code 0; for any other code, only the
        // reset above happens.
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case ACTION_LOAD:
                case ACTION_LOAD_MORE:
                    applyReplyDetail(response.result.payload, response.module == ACTION_LOAD_MORE);
                    break;
                case ACTION_STAR:
                    // The star state was already changed locally in toggleStar; on success it is
                    // also written into the cached detail, so a cached reload shows it.
                    updateCachedDetail();
                    break;
                case ACTION_SEND:
                    hideInput();
                    inputEdit.setText("");
                    // After posting, the input is closed and cleared, and the detail is reloaded
                    // with setSkipCache(true) so the new reply appears.
                    loadReplies(0, ACTION_LOAD, true);
                    break;
                case ACTION_DELETE:
                    // Result code 10 tells the caller the answer was deleted; onActivityResult
                    // passes the same code up from child screens.
                    setResult(10);
                    closeActivity();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Writes the current star state into the cached detail response.
     */
    private void updateCachedDetail() {
        // The key joins these parts with "_": the endpoint, the values 0 and 1, the detail
        // request's parameters, the reply id and the user id. If nothing is cached under that key,
        // nothing is written.
        StringBuilder key = new StringBuilder();
        key.append(ApiEndpoints.forumAnswerUrl).append("_").append(0)
                .append("_").append(1)
                .append("_").append("action").append("_").append("detail")
                .append("_").append("id").append("_").append(replyId)
                .append("_").append(MainApplication.userInfo.userId);
        String keyString = key.toString();
        CacheWenbaReplayDetail replayDetail = JSON.parseObject(FileCache.getInstance().readCacheFile(keyString),
                CacheWenbaReplayDetail.class);
        if (replayDetail != null) {
            // Relies on replyDetail and its header being set, as they are whenever toggleStar
            // sends the star request.
            replayDetail.detail.answer.has_star = replyDetail.header.hasStar;
            replayDetail.detail.answer.star = replyDetail.header.star;
            String valueString = JSON.toJSONString(replayDetail);
            FileCache.getInstance().writeCacheFile(keyString, valueString);
        }

    }

    private void hideInput() {
        hideKeyboard();
        inputArea.setVisibility(View.GONE);
        extraEmotionsLayout.setVisibility(View.GONE);
    }

    final void hideKeyboard() {
        // The decor view's token is used so the keyboard hides whichever view holds focus.
        // peekDecorView returns null before the window has a decor view, and then nothing is done.
        View currentFocus = ReplyDetailActivity.this.getWindow().peekDecorView();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    currentFocus.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputEdit, 0);
    }

    /**
     * Ignores anything that is not a ReplyPage, including the null from a failed parse. A
     * load-more page is appended only if it has replies and a full page is already held. A full
     * page replaces replyDetail, refreshes the star bar when it has a header, rebinds the list,
     * and sets the menu button's visibility from the deleted flag.
     */
    private void applyReplyDetail(Object o, boolean more) {
        if (o instanceof ReplyPage) {
            ReplyPage page = (ReplyPage) o;
            if (page != null) {
                if (more) {
                    if (replyDetail != null && page.replies != null && page.replies.size() > 0) {
                        // Ignored until a full load has set replyDetail.
                        replyDetail.offset = page.offset;
                        replyDetail.replies.addAll(page.replies);
                        replyAdapter.bindItem(replyDetail);
                    }
                } else {
                    replyDetail = page;
                    if (replyDetail.header != null) {
                        showStarState(replyDetail.header.star, replyDetail.header.hasStar);
                    }
                    replyAdapter.bindItem(replyDetail);
                    menuButton.setVisibility(replyDetail.deleted ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    private void resetRequest() {
        requestTask = null;
        if (listView != null) {
            // Ends the pull-to-refresh animation started by a drag.
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open input area; the next one leaves the screen.
        if (inputArea.getVisibility() == View.VISIBLE) {
            hideInput();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ResourceIds.Id2.home) {
            EventTracker.trackEvent(this, "dian_wenba_reply_back_version42");
            closeActivity();
        } else if (id == ResourceIds.Id2.add_reply) {
            // Users who are not logged in are sent to the login screen instead of the input.
            if (MainApplication.userInfo.isLoggedIn()) {
                EventTracker.trackEvent(this, "dian_wenba_reply_add_comment_version42");
                inputArea.setVisibility(View.VISIBLE);
                inputEdit.requestFocus();
                showKeyboard();
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "问吧-回答详情"));
            }
        } else if (id == ResourceIds.Id2.star) {
            EventTracker.trackEvent(this, "dian_wenba_reply_bottom_star_version42");
            toggleStar();
        } else if (id == ResourceIds.Id2.retry) {
            // Retry reloads with drawer id 1 and setSkipCache(true).
            loadReplies(1, ACTION_LOAD, true);
        } else if (id == ResourceIds.Id2.send) {
            String content = inputEdit.getText().toString();
            // Empty text is rejected locally; non-empty text is sent for this answer with request
            // code ACTION_SEND.
            if (TextUtils.isEmpty(content)) {
                ToastHelper.showToastText("评论不能为空！");
            } else {
                new RequestTask(ACTION_SEND, ApiEndpoints.forumReplyUrl, 2, this, 1)
                        .executeTask("content", content, "action", "add",
                                "answer_id", replyId);
            }
        } else if (id == ResourceIds.Id2.send_emotion) {
            if (extraEmotionsLayout.getVisibility() == View.GONE) {
                extraEmotionsLayout.setVisibility(View.VISIBLE);
                // Showing the emotion panel hides the soft keyboard; tapping the button again
                // hides the panel.
                hideKeyboard();
            } else {
                extraEmotionsLayout.setVisibility(View.GONE);
            }

        } else if (id == ResourceIds.Id2.input_edit) {
            inputEdit.requestFocus();
            // Tapping the field closes the emotion panel so the keyboard can take its place.
            extraEmotionsLayout.setVisibility(View.GONE);
        } else if (id == ResourceIds.Id2.bt_right) {
            menuPopup = DialogUtils.showMultiActionPopup(this, v, ResourceIds.Layout.dialog_wenba_menu_title, ResourceIds.Id2.menu_delete,
                    menuClickListener);
        }
    }

    private View.OnClickListener menuClickListener = new ReplyDeleteClickListener(this);

    /**
     * Flips the star locally first, adjusting the count by one and inverting the flag. It then
     * updates the bar and the list, and sends "star" or "unstar". Example: star 5 with hasStar
     * false becomes 6 and true, and sends "star". Does nothing until a page with a header has
     * loaded; users who are not logged in go to login.
     */
    public void toggleStar() {
        if (MainApplication.userInfo.isLoggedIn()) {
            if (replyDetail != null && replyDetail.header != null) {
                String action;
                if (replyDetail.header.hasStar) {
                    replyDetail.header.star--;
                    replyDetail.header.hasStar = false;
                    action = "unstar";
                } else {
                    replyDetail.header.star++;
                    replyDetail.header.hasStar = true;
                    action = "star";
                }
                updateStar(replyDetail.header.star, replyDetail.header.hasStar);
                // A pending star request is cancelled, so rapid taps leave only the latest request
                // in flight.
                if (requestTask != null) {
                    requestTask.cancel(true);
                }
                requestTask = new RequestTask(ACTION_STAR, ApiEndpoints.forumAnswerUrl, 2,
                        ReplyDetailActivity.this, 1).setReturnEarly(true);
                requestTask.executeTask("action", action, "id", replyId);
            }
        } else {
            startActivity(IntentHelper.createLoginIntent(this, true, "问吧-回答详情"));
        }
    }

    /**
     * Keeps the bottom bar and the adapter's copy of the star state in step.
     */
    private void updateStar(int ding_num, boolean ding_stat) {
        showStarState(ding_num, ding_stat);
        replyAdapter.updateStar(ding_num, ding_stat);
    }

    private void showStarState(int ding_num, boolean ding_stat) {
        starNumText.setText(ding_num + "");
        starImage.setImageResource(ding_stat ? ResourceIds.Drawable2.wenba_zan_ok : ResourceIds.Drawable2.wenba_zan_false);
    }

    /**
     * Given to ReplyAdapter; starts screens with request code 24, which onActivityResult checks.
     */
    private IntentCallback replyLauncher = new ReplyIntentLauncher(this);

    /**
     * The id of the shown answer's topic, which an answer.publish broadcast carries; "" before the
     * page has loaded.
     */
    String topicId() {
        return replyDetail == null || replyDetail.topic == null ? "" : String.valueOf(replyDetail.topic.topicId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerAnswerReceiver in initData.
        MainApplication.helper.unregisterReceiver(answerReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result 10 from a screen started with code 24: the result is passed up and
        // this screen closes too.
        if (resultCode == 10) {
            switch (requestCode) {
                case 24:
                    setResult(10);
                    closeActivity();
                    break;
            }
        }
    }

    /**
     * These values are both RequestTask request codes and response modules. ReplyReceiver,
     * ReplyRefreshListener and ReplyDeleteClickListener use them as the literals 0, 1 and 4, so
     * they must stay in step.
     */
    private final int ACTION_LOAD = 0;
    private final int ACTION_LOAD_MORE = 1;
    private final int ACTION_STAR = 2;
    private final int ACTION_SEND = 3;
    private final int ACTION_DELETE = 4;

    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ReplyRefreshListener(this);
}
