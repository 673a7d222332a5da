/*
 * Shows one tribe post and its comments in a pull-to-refresh list, and lets a logged-in user reply
 * with text, emoji codes and one uploaded picture, favorite or unfavorite the post, report it and
 * share it. Each network call is a RequestTask tagged with one of the module constants.
 * parseResult turns the response text into a TribePost, and onComplete, onError and onSuccess
 * route by that module to applyDetail, appendComments, resetAfterSend or the favorite and upload
 * handling. The shared state is detail, the loaded post, which comment paging and favorite toggles
 * change in place. Most buttons do nothing until the adapter has rows, so the detail request has
 * to finish before replying, sharing or favoriting work.
 */
package com.ixraren.jixue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cybetor.data.prefs.PreferenceStore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.adapter.EmojiGridAdapter;
import com.ixraren.jixue.adapter.EmotionPagerAdapter;
import com.ixraren.jixue.adapter.PostDetailAdapter;
import com.ixraren.jixue.adapter.ShareAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.data.json.TribeDetailResponse;
import com.ixraren.jixue.data.json.TribePost;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ShareHelper;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the item listener for the share dialog's icon grid (see onItemClick), as well as
 * the click listener for the title, input and send views.
 */
public class TieziDetailActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    /**
     * Module ids passed to RequestTask and switched on in parseResult, onComplete and onError, so
     * each must differ from the others and from REQUEST_UPLOAD_PIC.
     */
    private final static int REQUEST_DETAIL = 20;

    private final static int REQUEST_COMMENTS = 21;

    private final static int REQUEST_REPLY = 22;

    private final static int REQUEST_COLLECT = 24;

    private final static int REQUEST_UNCOLLECT = 25;

    private final static int REQUEST_REPORT = 26;

    private final static int REQUEST_UPLOAD_PIC = 100;

    /**
     * Result code returned by the in-app share screen started with request code 51; 201 is handled
     * beside it as the failure case.
     */
    private static final int RESULT_SEND_OK = 200;

    private PostDetailAdapter commentAdapter;

    private ViewPager emotionPager;

    private EmotionPagerAdapter emotionAdapter;

    /**
     * Handles taps in the emoji grid pages: an emoji cell inserts its code at the cursor, and the
     * delete cell reuses handleBackspace so a whole code is removed at once.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            EmojiGridAdapter adapter = (EmojiGridAdapter) parent.getAdapter();
            switch (adapter.getItemViewType(position)) {
                case EmojiGridAdapter.TYPE_EMOJI:
                    int index = adapter.getEmotionIndex(position);
                    String emotion = EmotionText.emotionCodes[index];
                    // Inserts at the selection start, so selected text is kept and the code goes
                    // in front of it rather than replacing it.
                    inputEdit.getEditableText().insert(inputEdit.getSelectionStart(), emotion);
                    break;
                case EmojiGridAdapter.TYPE_DELETE:
                    handleBackspace();
                    break;
            }
        }
    };

    /**
     * Runs from the title menu popup: it asks for confirmation before reporting and closes the
     * popup that opened it.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dialog = DialogHelper.getInstance().showSimpleDialog(TieziDetailActivity.this, "向示例管管举报这篇帖子?",
                    "", "举报", "取消", reportConfirmListener, null);
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
        }
    };

    /**
     * Request code 10 is picked up in onActivityResult, which sends the photo on to the crop
     * screen (12) before upload.
     */
    private View.OnClickListener cameraListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivityForResult(IntentHelper.createCameraIntent(), 10);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Sends the report request for this post only after the user confirms in the dialog that
     * menuClickListener showed.
     */
    View.OnClickListener reportConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            new RequestTask(REQUEST_REPORT, ApiEndpoints.buluoPostUrl, 2, TieziDetailActivity.this, 1).executeTask(
                    "id", tieziId, "method", " reportspam");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * On API 19 and above the gallery result comes back under code 16, and below that under code
     * 14; each code builds its crop intent from the returned Uri in a different way.
     */
    private View.OnClickListener galleryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Build.VERSION.SDK_INT >= 19) {
                startActivityForResult(IntentHelper.createGalleryIntentForApp(), 16);
            } else {
                startActivityForResult(IntentHelper.createPickIntentForApp(), 14);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Bound to each comment's reply button. The view tag must hold "<replyTo id>&<floor number>".
     * For example, tag "123&5" sets replyTo to "123", fills the input with the reply prefix for
     * floor 5 and scrolls the list to position 6.
     */
    private View.OnClickListener replyListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (MainApplication.userInfo.isLoggedIn()) {
                inputEdit.requestFocus();
                String info = v.getTag().toString();
                String temp[] = info.split("&");
                replyTo = temp[0];
                inputEdit.setText("回复" + temp[1] + "楼:" + ResUtils.getString2(ResourceIds.StringIds.blank));
                inputEdit.setSelection(inputEdit.getText().length());
                showKeyboard();
                emotionPanel.setVisibility(View.GONE);

                // Integer.valueOf throws NumberFormatException if the second tag part is not a
                // number, so the tag format above is required.
                listView.getRefreshableView().setSelection(Integer.valueOf(temp[1]) + 1);
            } else {
                startActivity(IntentHelper.createLoginIntent(TieziDetailActivity.this, true, "帖子"));
            }
        }
    };

    /**
     * Kept so that menuClickListener can dismiss the popup after an action is chosen.
     */
    PopupWindow menuPopup;

    private ImageView picButton;

    LinearLayout emotionPanel;

    /**
     * Comment id sent as reply_to. Set by replyListener and cleared to empty by handleBackspace
     * when the reply prefix is deleted.
     */
    String replyTo;

    private ImageView menuButton;

    private ImageView shareButton;

    private ImageView collectButton;

    EditText inputEdit;

    /**
     * Local file path of the cropped picture. It is only used to show a preview on picButton once
     * the upload succeeds.
     */
    private String picPath;

    /**
     * Comes from the "is_comment" extra. When true, applyDetail focuses the input and raises the
     * keyboard as soon as the detail arrives.
     */
    private boolean commentMode;

    PullToRefreshListView listView;

    /**
     * The currently shown post. applyDetail replaces it, while appendComments and the favorite
     * results change it in place; it stays null until the first detail response succeeds.
     */
    TribePost detail;

    /**
     * Set in parseResult only after a detail response parses without an exception. It chooses the
     * module passed on pull-down and decides whether errors or a restored network trigger a full
     * reload.
     */
    boolean detailLoaded;

    private LinearLayout inputLayout;

    private LinearLayout emptyLayout;

    /**
     * URL of the uploaded picture taken from the upload response. When it is non-empty, send adds
     * an "images" parameter. resetAfterSend clears it after a reply goes through.
     */
    private String pendingImage;

    String tieziId;

    /**
     * Pull-down reloads the detail with the cache skipped, passing module 1 once a detail has
     * loaded and 2 before that. Pull-up asks for the next comment page after
     * detail.commentOffsetId, or after "" if no detail has loaded yet.
     */
    private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
            loadDetail(detailLoaded ? 1 : 2, true);
        }

        @Override
        public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
            requestComments(detail != null ? detail.commentOffsetId : "");
        }

    };

    private UMSocialService shareService;

    /**
     * Copied from detail by shareTiezi and read by onItemClick when the in-app share target is
     * chosen, so shareTiezi has to run before the share dialog appears.
     */
    private String shareTitle;

    private String shareContent;

    private String shareImage;

    private String shareAuthor;

    private int shareId;

    /**
     * Reads the post id and comment-mode extras before initViews and initData, because initData
     * builds the adapter with tieziId and starts the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateInto(this, ResourceIds.Layout.activity_tiezi_detail);
        tieziId = getIntent().getStringExtra("tiezi_id");
        commentMode = getIntent().getBooleanExtra("is_comment", false);
        shareService = ShareHelper.createService(this);
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(ResourceIds.Id2.home).setOnClickListener(this);

        menuButton = (ImageView) findViewById(ResourceIds.Id2.bt_right);
        shareButton = (ImageView) findViewById(ResourceIds.Id2.bt_right_right);
        collectButton = (ImageView) findViewById(ResourceIds.Id2.bt_right_right_right);
        picButton = (ImageView) findViewById(ResourceIds.Id2.send_pic);

        findViewById(ResourceIds.Id2.send).setOnClickListener(this);
        findViewById(ResourceIds.Id2.send_emotion).setOnClickListener(this);
        inputEdit = (EditText) findViewById(ResourceIds.Id2.input_edit);
        emotionPanel = (LinearLayout) findViewById(ResourceIds.Id2.extra_emotions);
        emotionPager = (ViewPager) findViewById(ResourceIds.Id2.emotion_pager);

        ((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResUtils.getString2(ResourceIds.StringIds.tiezi_detail));
        listView = (PullToRefreshListView) findViewById(ResourceIds.Id2.tiezi_list_view);

        inputLayout = (LinearLayout) findViewById(ResourceIds.Id2.input_ll);
        emptyLayout = (LinearLayout) findViewById(ResourceIds.Id2.empty_layout);

        menuButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        picButton.setOnClickListener(this);
        inputEdit.setOnClickListener(this);
        // Focusing the input while logged out opens the login screen instead; while logged in it
        // hides the emoji panel so it is not shown together with the keyboard.
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (MainApplication.userInfo.isLoggedIn()) {
                        inputEdit.requestFocus();
                        emotionPanel.setVisibility(View.GONE);
                    } else {
                        startActivity(IntentHelper.createLoginIntent(TieziDetailActivity.this, true, "帖子"));
                    }
                }
            }

        });
        inputEdit.addTextChangedListener(new CommentLengthWatcher(this));
        emotionAdapter = new EmotionPagerAdapter(this, itemClickListener);
        emotionPager.setAdapter(emotionAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // initial buttons
        menuButton.setImageResource(ResourceIds.Drawable2.title_icon_menu);
        menuButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(ResourceIds.Drawable2.title_share);
        shareButton.setVisibility(View.VISIBLE);
        collectButton.setImageResource(ResourceIds.Drawable2.title_uncollected);
        collectButton.setVisibility(View.VISIBLE);

        // The adapter receives replyListener so each comment row can start a reply. Its row count
        // is what onClick checks to tell whether the detail has loaded.
        commentAdapter = new PostDetailAdapter(this, replyListener, tieziId);
        listView.setAdapter(commentAdapter);
        // Any touch-down on the list closes the keyboard and the emoji panel.
        listView.setActionDownLisenter(new PullToRefreshListView.c_2() {
            @Override
            public void a() {
                hideInputPanels();
            }
        });
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        // With transcript mode disabled, appending a comment page does not scroll the list to the
        // bottom on its own.
        listView.getRefreshableView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        listView.setOnRefreshListener(refreshListener);
        inputEdit.setOnClickListener(this);
        // The first load passes skipCache false, so RequestTask may serve a cached detail before
        // the network copy.
        loadDetail(2, false);
    }

    protected void hideInputPanels() {
        hideKeyboard();
        emotionPanel.setVisibility(View.GONE);
    }

    /**
     * Thin wrapper kept as the single entry point for the first load, pull-down, retry and
     * network-restore reloads.
     */
    private void loadDetail(int module, boolean skipCache) {
        requestDetail(module, skipCache);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Runs for every response before onComplete. Comments and detail are parsed into TribePost
     * here. Other modules, and any parse exception, give null, which applyDetail and
     * appendComments treat as a non-TribePost and only stop the refresh spinner.
     */
    @Override
    public Object parseResult(Response response) {
        super.parseResult(response);
        try {
            switch (response.module) {
                case REQUEST_COMMENTS:
                    return parseComments(response.result.resultString);
                case REQUEST_DETAIL:
                    // 解析帖子详情  
                    Object result = parseDetail(response.result.resultString);
                    detailLoaded = true;
                    return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The isReload argument maps straight to setSkipCache, so true forces a network fetch.
     */
    private void requestDetail(int module, boolean isReload) {
        new RequestTask(REQUEST_DETAIL, ApiEndpoints.buluoPostUrl, 1, this, module, true)
                .setSkipCache(isReload).executeTask("id", tieziId + "", "s", "app_1_1_2");
    }

    /**
     * An empty or "0" offset is passed through unchanged as offset_id.
     */
    private void requestComments(String offsetId) {
        new RequestTask(REQUEST_COMMENTS, ApiEndpoints.buluoCommentUrl, 1, this, 1)
                .executeTask("post_id", tieziId + "", "offset_id", offsetId, "s", "app_1_1_2");
    }

    /**
     * Uses the "detail" object with parseSimple, which holds one page of comments, images and the
     * next offset rather than a full post.
     */
    private Object parseComments(String text) throws Exception {
        JSONObject jsonObject = new JSONObject(text);
        jsonObject = jsonObject.getJSONObject("detail");
        return TribePost.parseSimple(jsonObject);
    }

    /**
     * Appends one page of comments and images to the loaded detail and moves the offset forward.
     * An empty page or a non-TribePost result only stops the refresh spinner. A page arriving
     * before the detail is set is dropped and also only stops the spinner.
     */
    private void appendComments(Object data) {
        if (data instanceof TribePost) {
            TribePost post = (TribePost) data;
            if (detail == null || post.comments == null || post.comments.size() == 0) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                return;
            }
            detail.comments.addAll(post.comments);
            detail.images.addAll(post.images);
            // Takes the page's own offset so the next pull-up or post-send reload continues after
            // this page.
            detail.commentOffsetId = post.commentOffsetId;
            refreshList();
            updateCollectIcon();
        } else if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Throws if the text is not JSON or has no "detail" object. parseResult catches that and
     * leaves detailLoaded false.
     */
    private Object parseDetail(String text) throws Exception {
        JSONObject jsonObject = new JSONObject(text);
        jsonObject = jsonObject.getJSONObject("detail");
        return TribePost.parse(jsonObject);
    }

    /**
     * Replaces detail as a whole, so comment pages added by earlier pull-ups are dropped on a
     * pull-down reload. A null or foreign result only stops the spinner.
     */
    private void applyDetail(Object data) {
        if (data instanceof TribePost) {
            detail = (TribePost) data;
            refreshList();
            updateCollectIcon();
            if (commentMode) {
                inputEdit.requestFocus();
                showKeyboard();
            }
        } else if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Strips HTML from the post body for the share text, falling back to the tribe logo value when
     * the result is empty. It then stores the fields that onItemClick hands to the in-app share
     * screen.
     */
    private void shareTiezi() {
        String content = Html.fromHtml(detail.post.content).toString();
        if (TextUtils.isEmpty(content)) {
            content = detail.tribe.logo;
        }
        String shareTitle = detail.post.userName + "－分享自@示例应用";
        String shareContent = detail.shareLink;
        String title = detail.post.title;
        String shareImage = "";
        if (detail.images != null && detail.images.size() != 0) {
            shareImage = detail.images.get(0);
        }
        ShareHelper.shareToAll(this, shareService, shareTitle, content, shareContent,
                "http://image.static.example/doc/f54ad12119dbb30555275694daa3e247b9c16c37_249828.png");
        this.shareTitle = detail.post.title;
        this.shareContent = detail.post.content;
        this.shareImage = detail.tribe.logo;
        this.shareAuthor = detail.post.userName;
        this.shareId = detail.post.postId;
    }

    /**
     * Feeds the current detail to the adapter, then ends any running pull refresh so the spinner
     * stops whichever request finished.
     */
    private void refreshList() {
        commentAdapter.setData(detail);
        commentAdapter.notifyDataSetChanged();
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * canFavorite true means the post is not yet in the user's favorites, so the empty icon is
     * shown; false shows the filled one. Requires detail to be non-null.
     */
    private void updateCollectIcon() {
        if (detail.canFavorite) {
            collectButton.setImageResource(ResourceIds.Drawable2.title_uncollected);
        } else {
            collectButton.setImageResource(ResourceIds.Drawable2.title_collected);
        }
    }

    /**
     * optInt returns 0 when "shoucang_id" is absent, but a missing "detail" object throws.
     */
    private int parseCollectId(String text) throws JSONException {
        JSONObject jsonObject = new JSONObject(text);
        jsonObject = jsonObject.getJSONObject("detail");
        return jsonObject.optInt("shoucang_id");
    }

    /**
     * 把帖子缓存
     */
    private void saveDetailCache() {
        // The key joins url, module 20, 1, "id", tieziId, "s", the version string and the user id
        // with underscores. For example, post "88" and user "7" give
        // "<url>_20_1_id_88_s_app_1_1_2_7". It has to match the key the detail response was cached
        // under, or nothing is updated.
        StringBuilder cacheKeySb = new StringBuilder();
        cacheKeySb.append(ApiEndpoints.buluoPostUrl).append("_").append(REQUEST_DETAIL)
                .append("_").append(1).append("_").append("id")
                .append("_").append(tieziId).append("_").append("s").append("_")
                .append("app_1_1_2").append("_").append(MainApplication.userInfo.userId);
        String cacheKey = cacheKeySb.toString();
        String currentCache = FileCache.getInstance().readCacheFile(cacheKey);
        try {
            // Only patches an existing cache entry, and only its two favorite fields; if no cache
            // exists, nothing is written.
            if (!TextUtils.isEmpty(currentCache)) {
                TribeDetailResponse response = TribeDetailResponse.parse(currentCache);
                response.detail.canFavorite = detail.canFavorite;
                response.detail.favoriteId = detail.favoriteId;
                String json = JSON.toJSONString(response);
                FileCache.getInstance().writeCacheFile(cacheKey, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Except for home and retry, every action is ignored while the adapter is empty (no detail
     * yet), and each one sends logged-out users to login instead.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ResourceIds.Id2.home) {
            closeActivity();
        } else if (id == ResourceIds.Id2.bt_right) {
            if (commentAdapter.getCount() == 0) {
                return;
            }
            if (MainApplication.userInfo.isLoggedIn()) {
                menuPopup = DialogUtils.showMultiActionPopup(this, v, ResourceIds.Layout.dialog_tiezi_detail_title_menu, ResourceIds.Id2.menu_accuse,
                        menuClickListener);
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "帖子"));
            }
        } else if (id == ResourceIds.Id2.bt_right_right) {
            if (commentAdapter.getCount() == 0) {
                return;
            }
            if (MainApplication.userInfo.isLoggedIn()) {
                shareTiezi();
                dialog = DialogHelper.getInstance().showShareDialog(TieziDetailActivity.this, TieziDetailActivity.this);
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "帖子"));
            }
        } else if (id == ResourceIds.Id2.bt_right_right_right) {
            if (commentAdapter.getCount() == 0) {
                return;
            }
            if (MainApplication.userInfo.isLoggedIn()) {
                // The current canFavorite value picks between adding a favorite by post id and
                // cancelling it by the stored favoriteId.
                if (detail.canFavorite) {
                    new RequestTask(REQUEST_COLLECT, ApiEndpoints.favoriteAddUrl, 2, this).executeTask("post_id",
                            tieziId, "shoucang_type", "tribe_post");
                } else {
                    new RequestTask(REQUEST_UNCOLLECT, ApiEndpoints.favoriteCancelUrl, 2, this).executeTask(
                            "shoucang_id", String.valueOf(detail.favoriteId));
                }
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "帖子"));
            }
        } else if (id == ResourceIds.Id2.send_emotion) {
            if (commentAdapter.getCount() == 0) {
                return;
            }
            if (MainApplication.userInfo.isLoggedIn()) {
                if (emotionPanel.getVisibility() == View.GONE) {
                    emotionPanel.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    emotionPanel.setVisibility(View.GONE);
                }
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "帖子"));
            }
        } else if (id == ResourceIds.Id2.send) {
            if (commentAdapter.getCount() == 0) {
                return;
            }
            if (MainApplication.userInfo.isLoggedIn()) {
                String content = inputEdit.getText().toString();
                // A reply needs text or an uploaded picture. A picture alone is allowed and is
                // sent with empty content.
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(pendingImage)) {
                    ToastHelper.showToastText("请输入内容");
                    return;
                }
                if (TextUtils.isEmpty(pendingImage)) {
                    new RequestTask(REQUEST_REPLY, ApiEndpoints.buluoCommentUrl, 2, this).executeTask(
                            "post_id", tieziId, "reply_to", replyTo + "", "content", content);
                } else {
                    new RequestTask(REQUEST_REPLY, ApiEndpoints.buluoCommentUrl, 2, this).executeTask(
                            "post_id", tieziId, "reply_to", replyTo + "", "content", content,
                            "images", pendingImage);
                }
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "帖子"));
            }
        } else if (id == ResourceIds.Id2.input_edit) {
            if (commentAdapter.getCount() == 0) {
                return;
            }
            if (MainApplication.userInfo.isLoggedIn()) {
                inputEdit.requestFocus();
                emotionPanel.setVisibility(View.GONE);
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "帖子"));
            }
        } else if (id == ResourceIds.Id2.send_pic) {
            if (commentAdapter.getCount() == 0) {
                return;
            }
            if (MainApplication.userInfo.isLoggedIn()) {
                dialog = DialogHelper.getInstance().showPhotoSourceDialog(this, cameraListener, galleryListener);
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "帖子"));
            }
        } else if (id == ResourceIds.Id2.retry) {
            loadDetail(2, true);
        }
    }

    /**
     * Clears the input, the emoji panel and the pending picture. It then reloads comments from the
     * current offset so the new reply is appended, or from "0" when no detail is loaded.
     */
    private void resetAfterSend() {
        hideKeyboard();
        emotionPanel.setVisibility(View.GONE);
        inputEdit.setText("");
        pendingImage = "";
        picButton.setImageResource(ResourceIds.Drawable2.send_pic);
        requestComments(detail != null ? detail.commentOffsetId : "0");
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    /**
     * Result code 0 is success. Of the failures, only a detail failure changes the screen: it
     * swaps the list and input for the empty layout and hides the title actions.
     */
    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case REQUEST_DETAIL:
                    applyDetail(response.result.payload);
                    break;
                case REQUEST_COMMENTS:
                    appendComments(response.result.payload);
                    break;

                case REQUEST_REPLY:
                    resetAfterSend();
                    break;

                case REQUEST_COLLECT:
                    // The flag is flipped before the id is parsed, so if parsing fails the post
                    // still shows as favorited but keeps its old favoriteId.
                    detail.canFavorite = false;
                    try {
                        detail.favoriteId = parseCollectId(response.result.resultString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    updateCollectIcon();
                    // Patches the cached detail so that a later cached load shows the same
                    // favorite state.
                    saveDetailCache();
                    // Sets a stored flag that other screens can read to know the favorites list
                    // changed.
                    PreferenceStore.getInstance().putBoolean("need_refresh_collections", true);
                    break;

                case REQUEST_UNCOLLECT:
                    detail.canFavorite = true;
                    updateCollectIcon();
                    saveDetailCache();
                    ToastHelper.showCenterOkToast(ResourceIds.StringIds.toast_center_tip_cancel);
                    PreferenceStore.getInstance().putBoolean("need_refresh_collections", true);
                    break;
                case REQUEST_UPLOAD_PIC:
                    // Previews the local cropped file on the picture button only after the upload
                    // has succeeded.
                    ImageLoader.getInstance().loadUrl("file://" + picPath, picButton);
                    try {
                        JSONObject jsonObject = new JSONObject(response.result.resultString);
                        jsonObject = jsonObject.getJSONObject("detail");
                        pendingImage = jsonObject.getString("url");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        } else {
            switch (response.module) {
                // 帖子状态异常
                case REQUEST_DETAIL:
                    listView.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    menuButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                    collectButton.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling it while the keyboard is already
     * visible hides it.
     */
    final void showKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The share service's single-sign-on handler gets the result first. After that, the camera
     * (10), pre-19 gallery (14) and 19+ gallery (16) results each start the crop screen (12), and
     * a finished crop starts the upload. For example: gallery on API 19 → 16 → crop 12 → upload →
     * onComplete stores pendingImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.sso.x ssoHandler = shareService.c().a(requestCode);
        if (ssoHandler != null) {
            ssoHandler.a(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 10:
                if (resultCode != RESULT_CANCELED) {
                    Intent intent = IntentHelper.createCropIntentForApp(this);
                    intent.putExtra("crop_pic", 0);
                    startActivityForResult(intent, 12);
                }
                break;
            case 12:
                if (resultCode != RESULT_CANCELED) {
                    // The crop screen returns the saved file path in the result intent's action
                    // string, not in its data Uri.
                    picPath = data.getAction();
                    new RequestTask(REQUEST_UPLOAD_PIC, ApiEndpoints.uploadUrl, 12, this, 1).executeTask(
                            "buluo", "buluo.jpg", picPath);
                }
                break;
            case 14:
                if (resultCode != RESULT_CANCELED) {
                    Intent intent = IntentHelper.createCropIntentFromContentUri(this, data.getData());
                    intent.putExtra("crop_pic", 0);
                    startActivityForResult(intent, 12);
                }
                break;
            case 16:
                if (resultCode != RESULT_CANCELED) {
                    Intent intent = IntentHelper.createCropIntentFromUriForApp(this, data.getData());
                    intent.putExtra("crop_pic", 0);
                    startActivityForResult(intent, 12);
                }
                break;
            // Result of the in-app share screen started from onItemClick; any result code other
            // than 200 and 201 shows nothing.
            case 51:
                switch (resultCode) {
                    case RESULT_SEND_OK:
                        ToastHelper.showCenterOkToast(ResourceIds.StringIds.toast_center_tip_send_ok);
                        break;
                    case 201:
                        ToastHelper.showCenterFailToast(ResourceIds.StringIds.toast_center_tip_send_fail);
                        break;
                }
                break;
        }
    }

    /**
     * While the input has focus, each delete key-down goes to handleBackspace so that emoji codes
     * and the reply prefix are removed whole. Exceptions thrown by the default dispatch are caught
     * and reported as not handled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DEL && inputEdit.isFocused()) {
                handleBackspace();
                return true;
            }
        }
        boolean flag = false;
        try {
            flag = super.dispatchKeyEvent(event);
        } catch (Exception ex) {
            if (MainApplication.debugMode) {
                ex.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Deletes what lies before the cursor: the whole reply prefix, the whole emoji code, or else
     * one character. Suppose the text before the cursor ends with "ab[x]" and "[x]" is a key of
     * emotionIndexes; then all three characters of "[x]" are removed.
     */
    final void handleBackspace() {
        String text = inputEdit.getEditableText().toString();
        int length = text.length();
        int selection = inputEdit.getSelectionStart();
        // Nothing to delete when the field is empty or the cursor is at the start.
        if (length == 0 || selection < 1) {
            return;
        }
        // 光标前是回复前缀或表情码时整段删除，否则删除一个字符
        text = text.substring(0, selection);
        int newLength = text.length();
        // Text before the cursor that ends with the blank resource string counts as a reply
        // prefix. It is deleted back to the last occurrence of the prefix's first character, and
        // replyTo is cleared with it.
        if (text.endsWith(ResUtils.getString2(ResourceIds.StringIds.blank))) {
            int idx = text.lastIndexOf("回");
            if (idx != -1) {
                inputEdit.getEditableText().delete(idx, newLength);
                replyTo = "";
                return;
            }
        }
        // Only the segment from the last "[" up to the cursor is matched, so a bracket earlier in
        // the text with no full code after it falls through to a single-character delete.
        int idx = text.lastIndexOf("[");
        if (idx != -1 && newLength > idx) {
            text = text.substring(idx, newLength);
            if (EmotionText.emotionIndexes.containsKey(text)) {
                inputEdit.getEditableText().delete(idx, newLength);
                return;
            }
        }
        inputEdit.getEditableText().delete(selection - 1, selection);
    }

    /**
     * The retry view is shown only when no detail has ever loaded, so a failed pull-down keeps the
     * existing content. The refresh spinner is stopped for every module.
     */
    @Override
    public void onError(int module, int statusCode, String content, Response response) {
        super.onError(module, statusCode, content, response);
        switch (module) {
            case REQUEST_DETAIL:
                if (!detailLoaded) {
                    showRetry();
                }
                break;
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Regaining the network reloads the detail, skipping the cache, only if none has loaded yet.
     */
    @Override
    public void onNetworkChanged(boolean connected) {
        super.onNetworkChanged(connected);
        if (connected && !detailLoaded) {
            loadDetail(2, true);
        }
    }

    /**
     * Items in the share grid are drawable ids. The in-app share icon starts the share screen with
     * the fields that shareTiezi captured. The link icon only closes the dialog. Any other icon
     * posts to the platform mapped to that icon.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = (android.widget.Adapter) parent.getAdapter();
        int iconId = (Integer) adapter.getItem(position);

        if (iconId == ResourceIds.Drawable2.share_icon_xuetuan) {
            startActivityForResult(IntentHelper.createShareIntent(this, 
                    2, new String[] {shareTitle, shareContent, shareImage, shareId + "", shareAuthor }),
                    51);

        } else if (iconId != ResourceIds.Drawable2.share_icon_link) {
            ShareHelper.postToPlatform(this, shareService, ShareAdapter.platformByIcon.get(iconId));
        }
        dialog.dismiss();
    }

    /**
     * Routes successes through onComplete, which checks resultCode again before acting.
     */
    @Override
    public void onSuccess(Response response) {
        super.onSuccess(response);
        onComplete(response);
    }
}
