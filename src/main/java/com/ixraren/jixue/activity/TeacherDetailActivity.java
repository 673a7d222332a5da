/*
 * Shows a teacher's home page: a profile header, reviews paged in from the server, and chat,
 * question and gift actions. Profile JSON is cached per user id; loadData either binds the cache
 * and fetches again when it is older than a minute, or requests the profile outright. onComplete
 * parses each reply by module number (1 profile, 2 recommendUrl, 3 review page, 4 upload) and
 * rewrites the cache. Camera and gallery results under 10, 14 and 16 go to a crop under 12, whose
 * result opens an upload confirm dialog that calls uploadPhoto; a result under 17 uploads the
 * MediaStore file directly. Most outcomes send message 0 to RefreshHandler so the list's refresh
 * indicator stops.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.adapter.TeacherDetailAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.model.BaseRecord;
import com.ixraren.jixue.model.Channel;
import com.ixraren.jixue.model.LessonDetail;
import com.ixraren.jixue.data.json.Badge;
import com.ixraren.jixue.util.ChatTypes;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ShareHelper;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.xuetuan.ResourceIds;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherDetailActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Values for the "request_code" extra: REQUEST_RETRY reads the cache first and REQUEST_MORE
     * calls requestTeacherInfo; REQUEST_LOAD matches no case in loadData, so it loads nothing.
     */
    public static final int REQUEST_LOAD = 0;
    public static final int REQUEST_RETRY = 1;
    public static final int REQUEST_MORE = 2;


    private static final int REQUEST_SHARE = 3;

    private static final int REQUEST_NONE = 0;
    private static final int REQUEST_OTHER=4;

    UMSocialService shareService;

    /**
     * True while more reviews can be paged in; it is first set from the teacher's joined flag and
     * then from each review page.
     */
    private boolean hasMore = false;
    /**
     * Paging cursor: the url value of the last review loaded, sent as create_time for the next
     * page. It keeps its old value when a page reports no more.
     */
    private String lastCreateTime;
    PullToRefreshListView listView;

    private LessonDetail teacherInfo;
    private TeacherDetailAdapter adapter;
    // The user to display
    int userId;
    private int requestCode;
    private Contact contact;

    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImage;

    /**
     * Set when the logged-in user is the teacher shown; it hides the action bar and is passed to
     * the adapter.
     */
    private boolean isSelf;
    /**
     * Tells whether anything has been bound; onError shows the retry view only while this is
     * false, so cached content stays on screen after a failed refresh.
     */
    private boolean hasData;
    // Views
    private TextView titleView;
    private ImageView shareButton;

    /**
     * Built during construction of the activity, so its messages are handled on the main looper,
     * where the list view may be touched.
     */
    private Handler refreshHandler = new RefreshHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateInto(this, ResourceIds.Layout.activity_teacher_detail);
        findViewById(ResourceIds.Id2.home).setOnClickListener(this);
        titleView = (TextView) findViewById(ResourceIds.Id2.home_left);
        titleView.setText(ResUtils.getString2(ResourceIds.StringIds.title_activity_teacher_homepage));
        shareButton = (ImageView) findViewById(ResourceIds.Id2.bt_right);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(ResourceIds.Drawable2.title_share);
        shareButton.setOnClickListener(this);
        // getExtras() must not be null; a missing "request_code" falls back to REQUEST_RETRY.
        requestCode = getIntent().getExtras().getInt("request_code", REQUEST_RETRY);
        // "user_id" must be a decimal string, because null or other text makes Integer.valueOf
        // throw here.
        userId = Integer.valueOf(getIntent().getStringExtra("user_id"));
        // isSelf is only ever set to true here and stays false for logged-out users.
        if (MainApplication.userInfo.isLoggedIn() && MainApplication.userInfo.userId == userId) {
            isSelf = true;
        }
        shareService = ShareHelper.createService(this);
        // initViews must run after isSelf is known, because it chooses the visible buttons and
        // builds the adapter with that value.
        initViews();


        shareTitle = ResUtils.getString2(ResourceIds.StringIds.share_teacher_title);
        // Runs after initViews because binding data writes into the adapter created there.
        loadData();
    }


    /**
     * Also called from the retry view, so a retry repeats the path chosen when the screen opened.
     */
    private void loadData() {
        switch (requestCode) {
            case REQUEST_RETRY:
                loadDetail(false);
                break;
            case REQUEST_MORE:
                requestTeacherInfo();
                break;
        }
    }


    /**
     * Three cases: the user's own page hides the whole button bar, user type 1 wires chat,
     * question and gift, and anyone else keeps chat and hides the other two buttons along with
     * their separators.
     */
    private void initViews() {
        if (isSelf) {
            findViewById(ResourceIds.Id2.btlayout).setVisibility(View.GONE);
        } else if (MainApplication.userType == 1) {
            findViewById(ResourceIds.Id2.chat_btn).setOnClickListener(this);
            findViewById(ResourceIds.Id2.question_btn).setOnClickListener(this);
            findViewById(ResourceIds.Id2.gift_btn).setOnClickListener(this);
        } else {
            findViewById(ResourceIds.Id2.chat_btn).setOnClickListener(this);
            findViewById(ResourceIds.Id2.question_btn).setVisibility(View.GONE);
            findViewById(ResourceIds.Id2.gift_btn).setVisibility(View.GONE);
            findViewById(ResourceIds.Id2.view_gap_1).setVisibility(View.GONE);
            findViewById(ResourceIds.Id2.view_gap_2).setVisibility(View.GONE);
        }
        listView = (PullToRefreshListView) findViewById(ResourceIds.Id2.list);
        // Only pulling from the end is enabled, so onRefresh always means loading more reviews.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        adapter = new TeacherDetailAdapter(this, isSelf);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void bindJson(String json) throws JSONException {
        JSONObject j = new JSONObject(json);
        bindTeacher(j);
    }

    private void bindTeacher(JSONObject obj) throws JSONException {
        teacherInfo = ApiJsonParser.parseTeacher(obj);
        // The first cursor comes from the last entry in activities; with an empty list, hasMore
        // can still be true while lastCreateTime keeps its previous value.
        hasMore = teacherInfo.joined;
        if (hasMore && teacherInfo.activities.size() > 0) {
            lastCreateTime = teacherInfo.activities.get(teacherInfo.activities.size() - 1).url;
        }
        adapter.setTeacher(teacherInfo);
    }

    String photoUrl;
    String teacherName;
    String schoolInfo;

    /**
     * Shares through ShareHelper with text built from the teacher's education and endTime values,
     * then sets photoUrl, teacherName and schoolInfo. teacherInfo must be non-null, which onClick
     * checks before calling this.
     */
    private void prepareShare() {
        shareDesc = ResUtils.getString2(ResourceIds.StringIds.teacher_detail_new_share_desc);
        shareUrl = teacherInfo.statusText;
        shareImage = teacherInfo.name;
        ShareHelper.shareToAll(this, shareService, "学习要进步,来@示例应用  找" + teacherInfo.education,
                teacherInfo.education + "来自" + teacherInfo.endTime + "大学,既是学霸大牛,也是我的贴心学长.有Ta带,我的进步无人能挡",
                shareUrl, shareImage);
        photoUrl = teacherInfo.name;
        teacherName = teacherInfo.education;
        schoolInfo = teacherInfo.endTime + " | " + teacherInfo.detailUrl;
    }

    /**
     * With refresh true the network is asked at once; otherwise the cached profile is bound first
     * and fetched again only when it is missing, unreadable or stale.
     */
    private void loadDetail(boolean refresh) {
        boolean needLoad = false;
        int request = REQUEST_RETRY;
        // Cleared first so that a failed load with no cache shows the retry view.
        hasData = false;
        if (refresh) {
            requestDetail(REQUEST_MORE);
        } else {
            // The cache key is built from "teacher_detail" and userId, matching the keys that
            // onComplete writes for modules 1 and 2.
            String json = FileCache.getInstance().readCacheFile(FileUtils.buildCacheKey("teacher_detail", new int[]{userId}));
            if (TextUtils.isEmpty(json)) {
                needLoad = true;
                request = REQUEST_MORE;
            } else {
                try {
                    bindJson(json);
                    hasData = true;
                    File cache = new File(FileUtils.getCacheFilePath(FileUtils.buildCacheKey("teacher_detail", new int[]{userId})));
                    // The cache is stale after 60 000 ms. A file written 90 s ago gives 90 000 >
                    // 60 000 and is fetched again with REQUEST_RETRY, while a file 30 s old is
                    // used as it is.
                    if ((System.currentTimeMillis() - cache.lastModified()) > 60 * 1000) {
                        needLoad = true;
                    } else {
                        needLoad = false;
                    }
                } catch (Exception e) {
                    needLoad = true;
                    if (MainApplication.debugMode) {
                        e.printStackTrace();
                    }
                    // A cache that fails to parse is treated like a missing one and requested with
                    // REQUEST_MORE.
                    request = REQUEST_MORE;
                }
            }
            if (needLoad) {
                requestDetail(request);
            }
        }

    }

    private void requestDetail(int retry) {
        // Module 1 posts user_id to the tutor profile endpoint, and the reply is handled as case 1
        // in onComplete.
        RequestTask task = new RequestTask(1, ApiEndpoints.tutorProfileUrl, 2, this, retry);
        task.executeTask("user_id", "" + userId);
    }

    private void requestTeacherInfo() {
        // Module 2 sends no parameters; its reply carries the teacher under detail.user, whose
        // user_id then keys the cache.
        RequestTask task = new RequestTask(2, ApiEndpoints.recommendUrl, 1, this);
        task.executeTask();
    }

    /**
     * Called on each pull from the list end. When no more pages remain, it shows a toast and still
     * posts message 0 so the indicator stops.
     */
    private void refreshOrLoadMore() {
        if (hasMore) {
            RequestTask task = new RequestTask(3, ApiEndpoints.reviewReadUrl, 2, this);
            // Sends the cursor and the teacher's uid; the reply is handled as module 3, which
            // appends the items and moves the cursor.
            task.executeTask("create_time", lastCreateTime, "uid", "" + teacherInfo.userId);
        } else {
            ToastHelper.showToast(ResourceIds.StringIds.toast_refresh_data_ok);
            refreshHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        // Only result code 0 is parsed; any other result is acted on only for module 1.
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case 1:
                    try {
                        JSONObject jObj = new JSONObject(response.result.resultString);
                        JSONObject data = jObj.getJSONObject("detail");
                        // The cache is keyed by the user_id in the reply, so a reply for another
                        // id does not overwrite this teacher's entry.
                        FileCache.getInstance().writeCacheFile(FileUtils.buildCacheKey("teacher_detail", new int[]{data.getInt("user_id")}),
                                data.toString());
                        hasData = true;
                        bindTeacher(data);
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                        }
                        ToastHelper.showToastText("数据返回错误");
                        // A reply that cannot be parsed closes the screen rather than showing
                        // partial data.
                        closeActivity();
                    }
                    break;
                case 2:
                    try {
                        JSONObject jObj = new JSONObject(response.result.resultString);
                        JSONObject detail = jObj.getJSONObject("detail");
                        // Here the teacher object sits one level deeper, under detail.user.
                        JSONObject teacher = detail.getJSONObject("user");
                        FileCache.getInstance().writeCacheFile(FileUtils.buildCacheKey("teacher_detail", new int[]{teacher.getInt("user_id")}), teacher.toString());
                        hasData = true;
                        bindTeacher(teacher);
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                        }
                        ToastHelper.showToastText("数据返回错误");
                        closeActivity();
                    }
                    break;
                case 3:
                    // update from request
                    try {
                        // Parse failures here are only logged, which leaves the list and the
                        // cursor unchanged.
                        LessonDetail.ActivityPage page = ApiJsonParser.parseReviewPage(response.result.resultString);
                        hasMore = page.hasMore;
                        if (hasMore) {
                            // A page with hasMore true is expected to hold at least one item; the
                            // cursor becomes the url value of its last item.
                            lastCreateTime = page.items.get(page.items.size() - 1).url;
                        }
                        adapter.appendReviews(page.items);
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 4:
                    // update photo url if success
                    try {
                        updatePhotoUrl(response.result.resultString);
                        // The profile is requested again after the photo is stored, so the header
                        // shows the new avatar; a parse error in updatePhotoUrl skips both this
                        // request and the toast.
                        requestDetail(REQUEST_MORE);//添加头像成功后刷新界面
                        ToastHelper.showToast(ResourceIds.StringIds.toast_ok_photo);
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } else {
            switch (response.module) {
                case 1:
                    // The early return skips message 0, so no indicator stop is posted for a
                    // failed profile request.
                    closeActivity();
                    return;
            }
        }
        // Stops the pull-to-refresh indicator through RefreshHandler after every other outcome,
        // including modules with no case above.
        refreshHandler.sendEmptyMessage(0);
    }


    @Override
    public void onError(int module, int errorCode, String errorMsg, Response response) {
        super.onError(module, errorCode, errorMsg, response);
        switch (module) {
            case 2:
            case 1:
                // Profile failures show the retry view only when no data has been bound.
                if (!hasData) {
                    showRetry();
                }
                break;
        }
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id2.home) {
            closeActivity();
        } else if (id == ResourceIds.Id2.bt_right) {
            // Sharing needs a loaded teacher and a hidden retry view; logged-out users are sent to
            // login with a tag string for this action.
            if (retryView.getVisibility() != View.VISIBLE && teacherInfo != null) {
                if (MainApplication.userInfo.isLoggedIn()) {
                    prepareShare();
                    dialog = DialogHelper.getInstance().showShareDialog(this, shareItemListener);
                } else {
                    startActivity(IntentHelper.createLoginIntent(this, true, "老师主页－分享"));
                }
            }
        } else if (id == ResourceIds.Id2.retry) {
            loadData();
        } else if (id == ResourceIds.Id2.home_left_second) {
            requestTeacherInfo();
        } else if (id == ResourceIds.Id2.take_photo) {
            // The returned dialog is kept in the dialog field so the camera, gallery and upload
            // listeners can dismiss it.
            dialog = DialogHelper.getInstance().showPhotoSourceDialog(this, cameraListener, galleryListener);

        } else if (id == ResourceIds.Id2.chat_btn) {
            if (MainApplication.userInfo.isLoggedIn()) {
                openChat();
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "老师主页－聊天"));
            }
        } else if (id == ResourceIds.Id2.question_btn) {
            if (MainApplication.userInfo.isLoggedIn()) {
                try {
                    Class<?> activity = Class.forName("com.ixraren.jixue.student.activity.SubmitIssueActivity");
                    Intent intent = new Intent(this, activity);
                    intent.putExtra("issue_type", 1);
                    intent.putExtra("contact", buildContact());
                    startActivity(intent);
                } catch (Exception e) {
                    if (MainApplication.debugMode) {
                        e.printStackTrace();
                    }
                }
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "老师主页－问难题"));
            }
        } else if (id == ResourceIds.Id2.gift_btn) {
            if (MainApplication.userInfo.isLoggedIn()) {
                try {
                    Class<?> activity = Class.forName("com.ixraren.jixue.student.activity.GiftActivity");
                    Intent intent = new Intent(this, activity);
                    // If teacherInfo is still null, the resulting exception is caught and only
                    // logged.
                    intent.putExtra("pid", teacherInfo.userId);
                    intent.putExtra("name", teacherInfo.education);
                    intent.putExtra("photo", teacherInfo.name);
                    startActivity(intent);
                } catch (Exception e) {
                    if (MainApplication.debugMode) {
                        e.printStackTrace();
                    }
                }

            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "老师主页－发红包"));
            }
        } else if (id == ResourceIds.Id2.teacher_photo) {
            // Opens the gallery on a single image, taken from teacherInfo.name, at index 0.
            ArrayList<String> result = new ArrayList<String>();
            result.add(teacherInfo.name);
            Intent intent = new Intent(this, GalleryActivity.class);
            intent.putExtra("cur_Index", 0);
            intent.putStringArrayListExtra("image_url", result);
            startActivity(intent);
        }
    }


    /**
     * Built once, lazily, from the bound teacher; later calls return the same object even if
     * teacherInfo has changed since.
     */
    private Contact buildContact() {
        if (null == contact) {
            contact = new Contact(teacherInfo.education, teacherInfo.district,
                    teacherInfo.userId);
            contact.photo = teacherInfo.name;
            contact.chatType = ChatTypes.ChatType.fromUserType(2);
            contact.sortName = contact.name;
            contact.userType = 2;
            contact.channel_type = 1;
        }
        return contact;
    }

    private void openChat() {
        // A source value of 1 calls closeActivity instead of starting a chat.
        switch (source) {
            case 1:
                closeActivity();
                return;
        }
        // Nothing happens before the profile is bound, because the Contact is built from it.
        if (teacherInfo == null) {
            return;
        }
        Intent intent = new Intent(this, XuetuanChatActivity.class);
        intent.putExtra("source", 3);
        intent.putExtra("contact", buildContact());
        startActivity(intent);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Item types 5 to 8 open a channel, a document, the document list or a tribe; other types
        // are ignored.
        TeacherDetailAdapter.DetailItem item = (TeacherDetailAdapter.DetailItem) parent.getAdapter().getItem(position);
        switch (item.type) {
            case 5:
                Channel channel = (Channel) item.data;
                String channelId = channel.channelId;
                String channelTitle = channel.channelName;
                // Arriving from source 4 with the same channel id calls closeActivity rather than
                // starting ChannelActivity2 again.
                if (source == 4 && channelId.equals(getIntent().getStringExtra("channel_id"))) {
                    closeActivity();
                    return;
                }
                Intent i = new Intent(this, ChannelActivity2.class);
                i.putExtra("user_id", userId);
                i.putExtra("channel_id", channelId);
                i.putExtra("source", 3);
                startActivity(i);
                break;
            case 6:
                i = new Intent(this, XuebaMijiDetailActivity.class);
                i.putExtra("doc_id", ((BaseRecord) item.data).docId);
                startActivity(i);
                break;
            case 7:
                i = new Intent(this, XuebaMijiListActivity.class);
                i.putExtra("user_id", userId);
                startActivity(i);
                break;
            case 8:
                Badge badge = (Badge) item.data;
                i = new Intent(TeacherDetailActivity.this, TribeDetailsActivity.class);
                // The tribe id is the badge's count value, sent as a string.
                i.putExtra("tribe_id", String.valueOf(badge.count));
                startActivity(i);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshOrLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.sso.x ssoHandler = shareService.c()
                .a(requestCode);
        if (ssoHandler != null) {
            ssoHandler.a(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 0:
                // A cancelled result under code 0 forces a network refresh of the profile.
                if (resultCode == RESULT_CANCELED) {
                    loadDetail(true);
                }
                break;
            case 10:
                // The returned data is not read here; the crop intent is built from this activity
                // alone, and its result comes back under 12.
                if (resultCode != RESULT_CANCELED) {
                    Intent intent = IntentHelper.createCropIntent(this);
                    startActivityForResult(intent, 12);
                }
                break;
            case 14:
                // The picked content URI feeds the crop; a result without a URI shows a failure
                // toast instead.
                if (resultCode != RESULT_CANCELED) {
                    Uri data_ = data.getData();
                    if (data_ != null) {
                        Intent intent = IntentHelper.createCropIntentFromContentUri(this, data_);
                        startActivityForResult(intent, 12);
                    } else {
                        ToastHelper.showToastText("选择图片失败");
                    }
                }
                break;
            case 12:
                // A finished crop opens the upload confirm dialog, whose button calls uploadPhoto
                // through UploadPhotoClickListener.
                if (resultCode != RESULT_CANCELED) {
                    dialog = DialogHelper.getInstance().showUploadAvatarConfirm(this, uploadListener);
                }
                break;
            case 51:
                switch (resultCode) {
                    case 200:
                        ToastHelper.showCenterOkToast(ResourceIds.StringIds.toast_center_tip_send_ok);
                        break;
                    case 201:
                        ToastHelper.showCenterFailToast(ResourceIds.StringIds.toast_center_tip_send_fail);
                        break;
                }
                break;
            case 16:
                // Gallery results from API 19 onward are cropped through the app-side URI helper
                // and come back under 12.
                if (resultCode != RESULT_CANCELED) {
                    Intent intent = IntentHelper.createCropIntentFromUriForApp(this, data.getData());
                    startActivityForResult(intent, 12);
                }

                break;
            case 17:
                // A missing intent, uri or cursor, or a cursor without rows, ends this case
                // without uploading.
                if (data == null) {
                    break;
                }
                Uri uri = data.getData();
                if (uri != null) {
                    String path = uri.toString();
                    path.substring(10, path.length());
                }
                String[] proj = {MediaStore.Images.Media.DATA};
                if (uri == null) {
                    break;
                }
                // Asks the content resolver for the MediaStore DATA column, which holds the file
                // path behind the URI.
                Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                if (actualimagecursor == null) {
                    break;
                }
                if (!actualimagecursor.moveToFirst()) {
                    actualimagecursor.close();
                    break;
                }
                int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                String img_path = actualimagecursor.getString(actual_image_column_index);
                actualimagecursor.close();
                RequestTask task = new RequestTask(4,
                        ApiEndpoints.uploadUrl, 12, this);
                // Uploads that path directly, without the crop and confirm steps used for the
                // other sources.
                task.executeTask("photo", "photo.jpg", img_path);
                break;
        }
    }


    /**
     * Uploads the file at FileUtils.tempImagePath as module 4; success is handled in onComplete.
     */
    final void uploadPhoto() {
        RequestTask task = new RequestTask(4,
                ApiEndpoints.uploadUrl, 12, this);
        task.executeTask("photo", "photo.jpg", FileUtils.tempImagePath);

    }

    /**
     * These listeners are created with the activity and hold it as their owner; each dismisses
     * whichever dialog was last stored in dialog.
     */
    private View.OnClickListener cameraListener = new TakePhotoClickListener(this);

    private View.OnClickListener galleryListener = new PickImageClickListener(this);
    private View.OnClickListener uploadListener = new UploadPhotoClickListener(this);


    private AdapterView.OnItemClickListener shareItemListener = new ShareDialogItemClickListener(this);

    /**
     * Reads detail.url from the upload reply; a missing key throws, and onComplete only logs it.
     */
    private void updatePhotoUrl(String response) throws Exception {
        JSONObject jobj = new JSONObject(response);
        JSONObject json = jobj.getJSONObject("detail");

        // The URL goes into both the global user's tutor photo and the bound teacher's name field,
        // and then the adapter redraws.
        MainApplication.userInfo.tutorState.photo = json.getString("url");
        //把个人信息里的图片地址也更新
        teacherInfo.name = MainApplication.userInfo.tutorState.photo;
        adapter.notifyDataSetChanged();
    }
}
