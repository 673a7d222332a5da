/*
 * Shows the detail page of one study group, whose id comes from the channel_id extra: a list with
 * description, notes, members and reviews, and a bottom bar whose buttons depend on group type,
 * membership and payment status. loadDetail first shows a per-user cached copy and asks the server
 * only when that copy is missing, unreadable or older than a minute. onComplete handles each reply
 * by its module number; parseDetail rebuilds detail, contact and the action bar from the JSON.
 * Button taps lead to login, payment, a join confirmation or the group chat, and the join and quit
 * flows clear the cache and close the page. Reviews are paged by a last-review-id cursor, and
 * DetailHandler ends the pull animation.
 */
package com.ixraren.jixue.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.model.GroupDetail;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ChatTypes;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.jixue.util.DialogUtils;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.wenba.activity.WenbaMainActivity;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.adapter.XuetuanDetailAdapter;
import com.ixraren.xuetuan.j.EventTracker;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelActivity2 extends SwipeBackActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * These constants also serve as plain numbers: TYPE_2 and TYPE_3 stand for status values 2 and
     * 3 in the switches, STATE_0 and STATE_1 for 4 and 5, and STATE_1 is also the DetailHandler
     * message that ends a refresh.
     */
    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int STATE_0 = 4;
    private static final int STATE_1 = 5;
    /**
     * Message 5 ends the list refresh and message 0 forces a network reload.
     */
    private Handler handler = new DetailHandler(this);
    String channelId;
    /**
     * Id of the last review loaded; it is sent as review_id so the server returns the page after
     * it.
     */
    private int reviewId;
    Contact contact;
    /**
     * 0 for the description tab, 1 for the notes tab; only tab 0 pages in more reviews on pull.
     */
    private int currentTab;
    private boolean hasMoreReviews;
    PullToRefreshListView listView;
    private XuetuanDetailAdapter adapter;
    /**
     * Null until the first successful parseDetail, from cache or network.
     */
    GroupDetail detail;

    private LinearLayout actionLayout;
    private RelativeLayout payLayout;
    private TextView costText;
    private TextView primeCostText;
    private TextView tipsText;
    private TextView auditionBtn;
    private TextView enrollBtn;
    private TextView joinBtn;
    private TextView enterBtn;

    private PopupWindow menuPopup;
    private Contact.XuetuanContact xuetuanContact;
    /**
     * Text from the join reply, passed to the chat page only for a freshman entry.
     */
    private String attention;
    private DecimalFormat priceFormat;
    private android.content.IntentFilter intentFilter;

    /**
     * Each listener holds this activity and calls back into its package-private methods and
     * fields.
     */
    private View.OnClickListener quitMenuListener = new QuitMenuClickListener(this);
    private View.OnClickListener messageMenuListener = new MessageMenuClickListener(this);
    private View.OnClickListener quitConfirmListener = new QuitConfirmListener(this);

    private View.OnClickListener confirmJoinListener = new ChannelRequestListener(this);
    private BroadcastReceiver statusReceiver = new XuetuanEventReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateInto(this, ResourceIds.Layout.activity_xuetuan_detail_new);
        channelId = getIntent().getStringExtra("channel_id");
        // The receiver is registered before the first load and unregistered in onDestroy through
        // the same helper.
        intentFilter = new android.content.IntentFilter();
        intentFilter.addAction("timetable.changed");
        intentFilter.addAction("notices.changed");
        intentFilter.addAction("xuetuan.detail.changed");
        intentFilter.addAction("pay.join.xueyuan");
        intentFilter.addAction("xuetuan.quit");
        MainApplication.helper.registerReceiver(statusReceiver, intentFilter);
        // The pattern #0.00 always gives two decimals and at least one integer digit: 5 becomes
        // 5.00 and 0.5 becomes 0.50.
        priceFormat = new DecimalFormat("#0.00");
        initViews();
        // Passing false lets a fresh cached copy be shown without any network request.
        loadDetail(false);
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(ResourceIds.Id2.list);
        ((ListView) listView.getRefreshableView()).setCacheColorHint(0);
        ((ListView) listView.getRefreshableView()).setSelector(new ColorDrawable(0));
        // Pulling at the bottom of the list triggers onRefresh, which acts as load-more for
        // reviews.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        adapter = new XuetuanDetailAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        this.actionLayout = (LinearLayout) findViewById(ResourceIds.Id2.action_layout);
        this.payLayout = (RelativeLayout) findViewById(ResourceIds.Id2.action_pay);
        this.costText = (TextView) findViewById(ResourceIds.Id2.cost);
        this.primeCostText = (TextView) findViewById(ResourceIds.Id2.prime_cost);
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG, so the original price is drawn struck through;
        // setFlags replaces the paint's other flags.
        this.primeCostText.getPaint().setFlags(16);
        this.tipsText = (TextView) findViewById(ResourceIds.Id2.tips);
        this.auditionBtn = (TextView) findViewById(ResourceIds.Id2.audition_btn);
        // The bottom-bar buttons share this activity's onClick with the title bar and tab views.
        this.auditionBtn.setOnClickListener(this);
        this.enrollBtn = (TextView) findViewById(ResourceIds.Id2.enroll_btn);
        this.enrollBtn.setOnClickListener(this);
        this.joinBtn = (TextView) findViewById(ResourceIds.Id2.join_btn);
        this.joinBtn.setOnClickListener(this);
        this.enterBtn = (TextView) findViewById(ResourceIds.Id2.enter_btn);
        this.enterBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The superclass handles the tap first; then the view id picks the action, and an id not
        // listed here does nothing.
        super.onClick(v);
        int id = v.getId();
        if (id == ResourceIds.Id2.back) {
            EventTracker.trackEvent(this, "dian_xuetuan_back");
            closeActivity();
        } else if (id == ResourceIds.Id2.menu) {
            // The more menu opens only for members; for anyone else the tap does nothing.
            if (detail.joined) {
                EventTracker.trackEvent(this, "dian_xuetuan_more");
                menuPopup = DialogUtils.showMultiActionPopup(this, v, ResourceIds.Layout.dialog_xuetuan_detail_title_menu, Integer.valueOf(ResourceIds.Id2.menu_quit_xuetuan), quitMenuListener, Integer.valueOf(ResourceIds.Id2.menu_notify), messageMenuListener);
            }

        } else if (id == ResourceIds.Id2.description_tab) {
            EventTracker.trackEvent(this, "dian_xuetuan_tab_description");
            currentTab = TYPE_0;
            // setData with 0 or 1 swaps the list content to the matching tab.
            adapter.setData(detail, 0);

        } else if (id == ResourceIds.Id2.note_tab) {
            EventTracker.trackEvent(this, "dian_xuetuan_tab_note");
            currentTab = TYPE_1;
            adapter.setData(detail, 1);
        } else if (id == ResourceIds.Id2.retry) {
            // Retry always goes to the network and skips the cache check.
            loadDetail(true);
        } else if (id == ResourceIds.Id2.audition_btn) {
            EventTracker.trackEvent(this, "dian_xuetuan_audition");
            // Logged-out users get the login page instead of the trial confirmation.
            if (MainApplication.userInfo.isLoggedIn()) {
                showJoinConfirm();
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "学团主页-试听"));
            }
        } else if (id == ResourceIds.Id2.enroll_btn) {
            EventTracker.trackEvent(this, "dian_xuetuan_enroll");
            if (MainApplication.userInfo.isLoggedIn()) {
                // Enroll follows status and customStatus. Status 0 goes to payment. Status 2 opens
                // the chat when customStatus is 1, and otherwise goes to payment. Status 3 asks to
                // join when customStatus is 1, and otherwise goes to payment. Status 4 shows a
                // removed-from-group toast when customStatus is 1, and otherwise goes to payment.
                // Status 5 says payment is pending. For example, status 3 with customStatus 1
                // shows the join confirmation; any status not listed does nothing.
                switch (detail.status) {
                    case 0:
                        openPaySelectPage();
                        break;
                    case TYPE_2:
                        if (detail.customStatus == TYPE_1) {
                            openEnrollPage();
                            break;
                        } else {
                            openPaySelectPage();
                            break;
                        }
                    case TYPE_3:
                        if (detail.customStatus == TYPE_1) {
                            showJoinConfirm();
                            break;
                        } else {
                            openPaySelectPage();
                            break;
                        }
                    case STATE_0:
                        if (detail.customStatus == TYPE_1) {
                            ToastHelper.showToastText("您已被T出学团，请联系学团管管！");
                            break;
                        } else {
                            openPaySelectPage();
                            break;
                        }
                    case STATE_1:
                        ToastHelper.showToastText("请您耐心等待支付完成，支付完成即可进入学团");
                        break;
                }
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "学团主页-报名"));
            }

        } else if (id == ResourceIds.Id2.join_btn) {
            EventTracker.trackEvent(this, "dian_xuetuan_join");
            if (MainApplication.userInfo.isLoggedIn()) {
                showJoinConfirm();
            } else {
                startActivity(IntentHelper.createLoginIntent(this, true, "学团主页-免费加入"));
            }
        } else if (id == ResourceIds.Id2.enter_btn) {
            EventTracker.trackEvent(this, "dian_xuetuan_enter");
            // Enter goes straight to the chat, with no login check here.
            openEnrollPage();
        }
    }

    private void openEnrollPage() {
        // Opens the group chat with the contact that parseDetail built.
        Intent intent = new Intent(this, XuetuanChatActivity.class);
        intent.putExtra("contact", contact);
        startActivity(intent);
    }

    private void openPaySelectPage() {

        try {
            // The payment page is looked up by class name at run time; if it cannot be loaded the
            // exception is printed and no page opens.
            Class c = Class.forName("com.ixraren.jixue.student.pay.PaySelectActivity");
            Intent intent = new Intent(this, c);
            intent.putExtra("contact", contact);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Shows cached detail if present; requests fresh data when the cache is missing, broken or older than a minute.
    void loadDetail(boolean force) {
        // moduleId 2 is used when nothing is on screen (forced, empty or unreadable cache) and 1
        // when a stale cached copy is already shown; it reaches RequestTask unchanged.
        int moduleId = 1;
        // needsRefresh becomes true only once a cached or fetched detail has been shown; onError
        // reads it to decide whether to show the retry view.
        needsRefresh = false;
        if (force) {
            requestDetail(2);
        } else {
            boolean shouldLoad = true;
            // The cache key joins the channel id with the user id, so each user keeps a separate
            // copy per group; the empty string written after a join or quit reads as a miss.
            String content = FileCache.getInstance().readCacheFile(FileUtils.buildCacheKey("xuetuan_detail" + this.channelId, new int[]{MainApplication.userInfo.userId}));
            if (TextUtils.isEmpty(content)) {
                moduleId = 2;
            } else {
                try {
                    parseDetail(content);
                    needsRefresh = true;
                    File f = new File(FileUtils.getCacheFilePath(FileUtils.buildCacheKey("xuetuan_detail" + this.channelId, new int[]{MainApplication.userInfo.userId})));
                    // Age comes from the file's modification time. A copy written 90000 ms ago
                    // exceeds 60000 and is refetched with module 1; one written 30000 ms ago is
                    // shown without a request.
                    long last = System.currentTimeMillis() - f.lastModified();
                    if (last > 60000) {
                        moduleId = 1;
                    } else {
                        shouldLoad = false;
                    }
                } catch (Exception e) {
                    moduleId = 2;
                    if (MainApplication.debugMode) {
                        e.printStackTrace();
                    }
                }
            }
            if (shouldLoad) {
                requestDetail(moduleId);
            }
        }
    }

    private void parseDetail(String result) throws JSONException {
        // The reply must hold a detail object; a missing key throws JSONException to the caller
        // before anything below runs, so the caller also skips caching.
        detail = GroupDetail.parse(new JSONObject(result).getJSONObject("detail"));
        costText.setText(priceFormat.format(detail.cost));
        primeCostText.setText("￥" + priceFormat.format(detail.primeCost));

        xuetuanContact = new Contact.XuetuanContact();
        xuetuanContact.role = detail.role;
        xuetuanContact.can_join = detail.joined;
        xuetuanContact.num_of_users = detail.numOfUsers;
        xuetuanContact.max_num_of_users = detail.maxNumOfUsers;
        // can_join starts from detail.joined and is forced to false once the group is full, for
        // example 50 users out of 50.
        if (xuetuanContact.num_of_users >= xuetuanContact.max_num_of_users) {
            xuetuanContact.can_join = false;
        }
        // Leader name and photo are filled only for group type 0 with at least one leader.
        if (detail.groupType == 0 && detail.leaders.size() > 0) {
            xuetuanContact.tuanzhang_name = detail.leaders.get(0).name;
            xuetuanContact.tuanzhang_photo = detail.leaders.get(0).photoUrl;
        }
        xuetuanContact.forum_id = detail.topic.forumId;
        contact = new Contact(detail.name, channelId, xuetuanContact.tuanzhang_user_id);
        contact.chatType = ChatTypes.ChatType.fromUserType(100);
        contact.userType = 100;
        contact.channel_type = 3;
        // extra_object is the same xuetuanContact whose role the join reply later updates, so the
        // contact sent to the chat carries that role.
        contact.extra_object = xuetuanContact;
        hasMoreReviews = detail.hasMoreReviews;
        if (detail.reviews.size() > 0) {
            // The last review's id becomes the paging cursor; with no reviews the previous cursor
            // stays.
            reviewId = detail.reviews.get(detail.reviews.size() - 1).id;
        }

        updateActionButtons();
        // After every parse the list shows the description content.
        adapter.setData(detail, 0);
    }

    /**
     * The bar and its buttons are hidden first, then shown for the parsed state; the audition
     * button's grey and the tips shown instead of audition and enroll stay from an earlier parse.
     */
    private void updateActionButtons() {
        // A reload starts with no action shown, so a button of the earlier state does not stay.
        actionLayout.setVisibility(View.GONE);
        enterBtn.setVisibility(View.GONE);
        joinBtn.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        // Group type 0 is free to join: members get Enter and others get Join. Join turns grey,
        // unclickable and reads full once numOfUsers reaches maxNumOfUsers.
        if (detail.groupType == TYPE_0) {
            if (detail.joined) {
                actionLayout.setVisibility(View.VISIBLE);
                enterBtn.setVisibility(View.VISIBLE);
            } else {
                if (detail.numOfUsers < detail.maxNumOfUsers) {
                    actionLayout.setVisibility(View.VISIBLE);
                    joinBtn.setVisibility(View.VISIBLE);
                } else {
                    actionLayout.setVisibility(View.VISIBLE);
                    joinBtn.setVisibility(View.VISIBLE);
                    joinBtn.setBackgroundResource(ResourceIds.Drawable2.bt_back_gray_corner_normal);
                    joinBtn.setClickable(false);
                    joinBtn.setText("学团已满");
                }


            }
        } else if (detail.groupType == TYPE_1) {
            // For group type 1 only userType 1 sees the payment flow; members of any other user
            // type just get Enter.
            if (detail.joined) {
                if (MainApplication.userType == TYPE_1) {
                    // customStatus 0 shows the pay bar and 1 shows Enter. 2 and 3 show the pay bar
                    // with the audition button greyed and unclickable. Any other value leaves the
                    // bar hidden.
                    switch (detail.customStatus) {
                        case 0:
                            actionLayout.setVisibility(View.VISIBLE);
                            payLayout.setVisibility(View.VISIBLE);
                            break;
                        case TYPE_1:
                            actionLayout.setVisibility(View.VISIBLE);
                            enterBtn.setVisibility(View.VISIBLE);
                            break;
                        case TYPE_2:
                        case TYPE_3:
                            actionLayout.setVisibility(View.VISIBLE);
                            payLayout.setVisibility(View.VISIBLE);
                            auditionBtn.setBackgroundResource(ResourceIds.Drawable2.bt_back_gray_corner_normal);
                            auditionBtn.setClickable(false);
                            break;

                    }
                } else {
                    actionLayout.setVisibility(View.VISIBLE);
                    enterBtn.setVisibility(View.VISIBLE);
                }
            } else {
                if (MainApplication.userType == TYPE_1) {
                    if (detail.numOfUsers < detail.maxNumOfUsers) {
                        // With room left, status 0 shows the pay bar, and 3 and 4 show it with
                        // audition disabled; any other status keeps the bar hidden.
                        switch (detail.status) {
                            case 0:
                                actionLayout.setVisibility(View.VISIBLE);
                                payLayout.setVisibility(View.VISIBLE);
                                break;
                            case TYPE_3:
                            case 4:
                                actionLayout.setVisibility(View.VISIBLE);
                                payLayout.setVisibility(View.VISIBLE);
                                auditionBtn.setBackgroundResource(ResourceIds.Drawable2.bt_back_gray_corner_normal);
                                auditionBtn.setClickable(false);
                                break;
                        }
                    } else {
                        // A full group shows a tips text inside the pay bar in place of the
                        // audition and enroll buttons.
                        actionLayout.setVisibility(View.VISIBLE);
                        payLayout.setVisibility(View.VISIBLE);
                        auditionBtn.setVisibility(View.GONE);
                        enrollBtn.setVisibility(View.GONE);
                        tipsText.setVisibility(View.VISIBLE);
                        tipsText.setText("学团已满");
                    }
                } else {
                    // Non-members whose user type is not 1 see only a tips text tinted with the
                    // text_red colour, with no enroll buttons.
                    actionLayout.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.VISIBLE);
                    auditionBtn.setVisibility(View.GONE);
                    enrollBtn.setVisibility(View.GONE);
                    tipsText.setVisibility(View.VISIBLE);
                    tipsText.setTextColor(getResources().getColor(ResourceIds.Color2.text_red));
                    tipsText.setText("教师端暂不支持报名");
                }
            }
        }
    }

    void requestDetail(int moduleId) {
        sendRequest(moduleId, channelId);
    }

    private void sendRequest(int moduleId, String channelId) {
        // The first RequestTask argument matches the case in onComplete that handles the reply: 0
        // for this detail call, 4 for reviews and 2 for joining.
        new RequestTask(0, ApiEndpoints.xuetuanDetail2Url, 2, this, moduleId).executeTask("channel_id", channelId);
    }

    private void loadMoreReviews() {
        // Nothing is requested before the first detail has been loaded.
        if (detail != null) {
            if (hasMoreReviews) {
                // review_id carries the cursor from the last page; the refresh then ends in
                // onComplete case 4.
                new RequestTask(4, ApiEndpoints.xuetuanReviewsUrl, 2, this).executeTask("channel_id", channelId, "review_id", "" + reviewId);
                return;
            }
            // With no more pages, message 5 ends the pull animation at once.
            handler.sendEmptyMessage(5);
        }
    }

    final void dismissMenu() {
        // menuPopup is set only once the more menu has been opened.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    }

    private void showJoinConfirm() {
        EventTracker.trackEvent(this, "dian_xuetuan_come_into_chat");
        String content = "";
        // Group type 0 asks to confirm a join request. Type 1 says the user has paid when
        // customStatus is 1, and otherwise offers a seven-day trial. Other types get empty text.
        // The confirm button runs confirmJoinListener.
        if (detail.groupType == TYPE_0) {
            content = "确定申请加入学团";
        } else if (detail.groupType == TYPE_1) {
            content = detail.customStatus == TYPE_1 ? "你已付费，可直接加入学团" : "恭喜你获得7天免费试听机会，\n试听结束前请及时付费！";
        }
        this.dialog = DialogHelper.getInstance().showLayoutTipDialog(this,
                ResourceIds.Layout.dialog_simple_confirm, content,
                        ResUtils.getString2(ResourceIds.StringIds.confirm),
                        confirmJoinListener);
    }

    final void showQuitConfirm() {
        String str = "";
        // The text follows group type and customStatus: 2 during a trial, 3 after the trial ends,
        // 1 when paid. Any other customStatus in type 1 gives empty text. Cancel only dismisses
        // the dialog, while confirm runs quitConfirmListener.
        if (detail.groupType == TYPE_0) {
            str = "确定退出学团";
        } else if (detail.groupType == TYPE_1) {
            if (detail.customStatus == TYPE_2) {
                str = "推出将放弃试听资格，\n是否确定退出？";
            } else if (detail.customStatus == TYPE_3) {
                str = "试听已到期，\n是否确定退出？";
            } else if (detail.customStatus == TYPE_1) {
                str = "退出将影响你的学习进程，\n是否确定退出？";
            }
        }

        this.dialog = DialogHelper.getInstance()
                .showTwoButtonLayoutDialog(
                        this,
                        ResourceIds.Layout.dialog_simple,
                        str,
                        ResUtils.getString2(ResourceIds.StringIds.cancel),
                        ResUtils.getString2(ResourceIds.StringIds.confirm),
                        new DismissDialogListener(this),
                        quitConfirmListener);
    }

    private void openEnrollPage(int sourceType, boolean isFreshman) {
        Intent intent = new Intent(this, XuetuanChatActivity.class);
        intent.putExtra("source", sourceType);
        intent.putExtra("contact", contact);
        intent.putExtra("freshman", isFreshman);
        // attention is attached only for a freshman entry, which is how the page opens the chat
        // after a successful join.
        if (isFreshman) {
            intent.putExtra("attention", attention);
        }
        startActivity(intent);
    }

    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        // Only replies with resultCode 0 are handled here; the rest is left to the superclass.
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case 0:
                    try {
                        // The reply is cached only after it parses, so an unreadable reply never
                        // replaces a good cached copy.
                        parseDetail(response.result.resultString);
                        FileCache.getInstance().writeCacheFile(FileUtils.buildCacheKey("xuetuan_detail" + this.channelId, new int[]{MainApplication.userInfo.userId}), response.result.resultString);
                        needsRefresh = true;
                        return;
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                            return;
                        }
                        return;
                    }
                case 1:
                    try {
                        JSONObject json = new JSONObject(response.result.resultString);
                        int code = json.optInt("code");
                        String text = json.optString("text");
                        // Code 0 goes on to the actual join call under module 2; any other code
                        // shows the server's text.
                        switch (code) {
                            case 0:
                                new RequestTask(2, ApiEndpoints.xuetuanUserJoinUrl, 2, this).executeTask("channel_id", channelId);
                                return;
                            default:
                                ToastHelper.showToastText(text);
                                return;
                        }
                    } catch (JSONException e2) {
                        if (MainApplication.debugMode) {
                            e2.printStackTrace();
                            return;
                        }
                        return;
                    }
                case 2:
                    try {
                        JSONObject detailJSON = new JSONObject(response.result.resultString).getJSONObject("detail");
                        int err_code = detailJSON.optInt("err_code");
                        String err_content = detailJSON.optString("err_content");
                        // attention and the new role are stored before err_code is checked, so
                        // they are kept even when the join fails.
                        attention = detailJSON.optString("attention");
                        JSONObject xuetuanuser = detailJSON.optJSONObject("xuetuanuser");
                        if (xuetuanuser != null) {
                            xuetuanContact.role = xuetuanuser.optInt("role");
                        }
                        if (err_code == 0) {
                            // An empty cache makes the next open of this page fetch fresh detail;
                            // then the chat opens and this page closes.
                            FileCache.getInstance().writeCacheFile(FileUtils.buildCacheKey("xuetuan_detail" + this.channelId, new int[]{MainApplication.userInfo.userId}), "");
                            openEnrollPage(0, true);
                            closeActivity();
                            return;
                        }
                        ToastHelper.showToastText(err_content);
                        return;
                    } catch (Exception e22) {
                        if (MainApplication.debugMode) {
                            e22.printStackTrace();
                            return;
                        }
                        return;
                    }
                case 3:
                    // After a quit, the detail cache and the group cache are cleared, contact and
                    // message listeners are told by broadcast, and result 200 is set before the
                    // page closes.
                    FileCache.getInstance().writeCacheFile(FileUtils.buildCacheKey("xuetuan_detail" + this.channelId, new int[]{MainApplication.userInfo.userId}), "");
                    ResUtils.clearXuetuanCache(true, this.channelId);
                    MainApplication.helper.sendBroadcast(new Intent("contact.changed"));
                    MainApplication.helper.sendBroadcast(new Intent("msg.changed"));
                    setResult(200);
                    closeActivity();
                    return;
                case 4:
                    try {
                        GroupDetail.ReviewPage page = ApiJsonParser.parseFeedPage(response.result.resultString);
                        this.hasMoreReviews = page.hasMore;
                        // The cursor moves only while more pages remain.
                        if (this.hasMoreReviews) {
                            this.reviewId = page.reviews.get(page.reviews.size() - 1).id;
                        }
                        adapter.addReviews(page.reviews);
                    } catch (Exception e222) {
                        if (MainApplication.debugMode) {
                            e222.printStackTrace();
                        }
                    }
                    // Message 5 is sent whether or not the page parsed, so the pull animation
                    // always ends.
                    handler.sendEmptyMessage(STATE_1);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onError(int module, int code, String text, Response r) {
        super.onError(module, code, text, r);
        switch (module) {
            case 0:
                // A failed detail request shows the retry view only when no detail is on screen;
                // with a cached copy shown, the error is ignored.
                if (!this.needsRefresh) {
                    showRetry();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only the description tab pages reviews; other tabs end the pull at once through message
        // 5.
        if (currentTab == 0) {
            loadMoreReviews();
        } else {
            handler.sendEmptyMessage(STATE_1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each row carries a type and a data object whose class depends on that type.
        XuetuanDetailAdapter.DetailItem item = (XuetuanDetailAdapter.DetailItem) ((Adapter) parent.getAdapter()).getItem(position);
        switch (item.type) {
            case 4:
                EventTracker.trackEvent(this, "dian_xuetuan_freshman_course");
                GroupDetail.CourseIntro course = (GroupDetail.CourseIntro) item.data;
                Intent intent = new Intent(this, TupoCoursePlaybackActivity.class);
                intent.putExtra("course_id", new StringBuilder(String.valueOf(course.courseId)).toString());
                startActivity(intent);
                return;
            case 5:
                EventTracker.trackEvent(this, "dian_xuetuan_kebiao");
                Class<?> c;
                try {
                    // userType 1 opens the student timetable and any other type the teacher one;
                    // both classes are loaded by name, and a failure is only printed.
                    if (MainApplication.userType == 1) {
                        c = Class.forName("com.ixraren.jixue.student.activity.XuetuanTimetableActivity");
                    } else {
                        c = Class.forName("com.ixraren.jixue.teacher.activity.XuetuanTimetableActivity");
                    }

                    Intent timetable = new Intent(this, c);
                    timetable.putExtra("current_user_role", detail.role);
                    timetable.putExtra("contact", contact);
                    startActivity(timetable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            case 6:
                EventTracker.trackEvent(this, "dian_xuetuan_notice");
                Intent noticeIntent = new Intent(this, NoticeListActivity.class);
                noticeIntent.putExtra("current_user_role", detail.role);
                noticeIntent.putExtra("channel_id", channelId);
                noticeIntent.putExtra("channel_name", detail.name);
                startActivity(noticeIntent);
                return;
            case 7:
                GroupDetail.GroupMember member = (GroupDetail.GroupMember) item.data;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("position", String.valueOf(member.index));
                EventTracker.trackEventWithParams(this, "dian_xuetuan_xueba", map);
                // When source is 3 and the intent's user_id equals this member's id, the page
                // closes instead of opening another detail page for that same user.
                if (source != 3 || getIntent().getIntExtra("user_id", -1) != member.userId) {
                    Intent intent2 = new Intent(this, TeacherDetailActivity.class);
                    intent2.putExtra("user_id", String.valueOf(member.userId));
                    intent2.putExtra("channel_id", this.channelId);
                    intent2.putExtra("source", 4);
                    startActivity(intent2);
                    return;
                }
                closeActivity();
                return;
            case 8:
                EventTracker.trackEvent(this, "dian_xuetuan_tuanzhang");
                GroupDetail.Leader leader = (GroupDetail.Leader) item.data;
                // Leader userType 1 opens the student page, and 2 opens the teacher page with the
                // same source 3 check; other types do nothing.
                switch (leader.userType) {
                    case TYPE_1:
                        Intent intent21 = new Intent(this, StudentDetailActivity.class);
                        intent21.putExtra("user_id", String.valueOf(leader.userId));
                        intent21.putExtra("nick_name", leader.name);
                        startActivity(intent21);
                        return;
                    case TYPE_2:
                        if (source != 3 || getIntent().getIntExtra("user_id", -1) != leader.userId) {
                            Intent intent22 = new Intent(this, TeacherDetailActivity.class);
                            intent22.putExtra("user_id", String.valueOf(leader.userId));
                            intent22.putExtra("channel_id", this.channelId);
                            intent22.putExtra("source", 4);
                            startActivity(intent22);
                            return;
                        }
                        closeActivity();
                        return;
                    default:
                        return;
                }
            case 9:
                EventTracker.trackEvent(this, "dian_xuetuan_wenba");
                Intent intent3 = new Intent(this, WenbaMainActivity.class);
                // The forum id comes from the detail's topic.
                intent3.putExtra("id", String.valueOf(detail.topic.forumId));
                startActivity(intent3);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        MainApplication.helper.unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    @Override
    public void closeActivity() {
        // A dialog from showJoinConfirm or showQuitConfirm is dismissed first, so it does not
        // outlive the page.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.closeActivity();
    }
}
