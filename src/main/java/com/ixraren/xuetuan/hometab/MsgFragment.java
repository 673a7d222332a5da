package com.ixraren.xuetuan.hometab;

import com.ixraren.xuetuan.ResourceIds;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.activity.ContactSelectActivity;
import com.ixraren.jixue.activity.ScheduleActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.db.ConversationStore;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.jixue.widget.self.WidgetLogoutPage;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.MessageListAdapter;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONObject;

public class MsgFragment extends BaseTabFragment {
    private static final int ROLE_STUDENT = 1;
    private static final int ROLE_TEACHER = 2;

    private TextView titleText;
    PullToRefreshListView listView;
    private View netBreakView;

    MessageListAdapter adapter;
    HashMap<String, ChatMessage2> conversations;

    // flag and data
    private String title;
    int pendingPid;
    String pendingCid;
    PopupWindow popupWindow;

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_RETRY = 2;

    private WidgetLogoutPage logoutPage;

    // listener to process event
    private IntentFilter intentFilter;
    private View.OnLongClickListener longClickListener = new MsgLongClickListener(this);
    View.OnClickListener deleteListener = new ConversationDeleteClickListener(this);

    View.OnClickListener resendListener = new ResendClickListener(this);
    private BroadcastReceiver receiver = new TribeMessageReceiver(this);

    Handler handler = new TribeHandler(this);

    public static BaseTabFragment newInstance(int position) {
        BaseTabFragment f = new MsgFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversations = new HashMap<String, ChatMessage2>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onInflate(inflater);
        View rootView = inflater.inflate(ResourceIds.Layout.fragment_tabhost_msg, null);
        titleText = (TextView) rootView.findViewById(ResourceIds.Id2.title_left);
        title = ResUtils.getString2(ResourceIds.StringIds.tab_msg);
        if(MainApplication.userType == ROLE_TEACHER) {
            title = ResUtils.getString2(ResourceIds.StringIds.tab_msg_teahcer);
        }
        titleText.setText(title);

        View titleRight = rootView.findViewById(ResourceIds.Id2.title_right);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setOnClickListener(this);
        View titleRightLeft = rootView.findViewById(ResourceIds.Id2.title_right_left);
        titleRightLeft.setOnClickListener(this);

        if(MainApplication.userType == ROLE_TEACHER) {
            titleRightLeft.setVisibility(View.GONE);
        } else {
            titleRightLeft.setVisibility(View.VISIBLE);
        }

        // 网络断开提示
        netBreakView = rootView.findViewById(ResourceIds.Id2.net_break);
        netBreakView.setOnClickListener(this);

        adapter = new MessageListAdapter(context, conversations, longClickListener);
        listView = (PullToRefreshListView) rootView.findViewById(ResourceIds.Id2.list_msg);
        listView.setAdapter(adapter);
        // add pull to refresh
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new TribeRefreshListener(this));
        logoutPage = (WidgetLogoutPage) rootView.findViewById(ResourceIds.Id2.logout_page);
        logoutPage.setFlag(0);
        if(MainApplication.userInfo.isLoggedIn()) {
            logoutPage.setVisibility(View.VISIBLE);
        } else {
            logoutPage.setVisibility(View.GONE);
        }
        intentFilter = new IntentFilter();
        // update message
        intentFilter.addAction("msg.changed");
        intentFilter.addAction("msg.clear.all");
        // 拖拽小红点开始和结束
        intentFilter.addAction("drag_red_dot_start");
        intentFilter.addAction("drag_red_dot_end");
        // 收到新私聊
        intentFilter.addAction("com.ixraren.xuetuan.RECEIVE_NEW_CHAT");
        MainApplication.helper.registerReceiver(receiver, intentFilter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        MainApplication.helper.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onLoginChanged(MainApplication.userInfo.isLoggedIn());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == ResourceIds.Id2.title_right) {
            if(MainApplication.userInfo.isLoggedIn()) {
                EventTracker.trackEvent(getActivity(), "dian_tab_msg_contact");
                startActivity(new Intent(context, ContactSelectActivity.class));
            } else {
                startActivity(IntentHelper.createLoginIntent(getActivity(), true, "底部学团tab－联系人"));
            }

        } else if(id == ResourceIds.Id2.title_right_left) {
            if(MainApplication.userInfo.isLoggedIn()) {
                EventTracker.trackEvent(getActivity(), "dian_tab_msg_kebiao");
                startActivity(new Intent(context, ScheduleActivity.class));
            } else {
                startActivity(IntentHelper.createLoginIntent(getActivity(), true, "底部学团tab－课程表"));
            }

        } else if(id == ResourceIds.Id2.net_break) {
            if(netBreakView.getVisibility() == View.VISIBLE) {
                Intent it = new Intent();
                // android.provider.Settings.ACTION_SETTINGS
                it.setAction("android.settings.SETTINGS");
                it.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(it);
            }

        }

    }

    void updateConversation(ChatMessage m, String cid) {
        ChatMessage2 conversation = conversations.get(cid);
        if(conversation == null) {
            // 如果是没有聊天记录，不更新数据
        } else {
            // 1 update time
            if(conversation.timestamp < m.timestamp) {
                applyMessage(conversation, m);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 更新会话状态
    private ChatMessage2 applyMessage(ChatMessage2 conversation, ChatMessage message) {
        conversation.timestamp = message.timestamp;
        conversation.text = message.text;
        conversation.localStatus = 0;
        conversation.contentType = message.type;
        conversation.sendState = MainApplication.userType;
        conversation.sortOrder = 0;
        // 学团会话记下最后发言人
        if(conversation.retryCount == 3) {
            Contact.XuetuanContact contact = (Contact.XuetuanContact) conversation.extra;
            contact.last_chat_username = message.senderName;
        }
        ConversationStore.getInstance().updateConversation(conversation);
        return conversation;
    }

    // reload local conversations
    final void reloadConversations() {
        conversations.clear();
        if(MainApplication.userInfo.isLoggedIn()) {
            Map<String, ChatMessage2> map = ConversationStore.getInstance().getConversations();
            Iterator<Entry<String, ChatMessage2>> iterator = map.entrySet().iterator();
            while(iterator.hasNext()) {
                String cid = iterator.next().getKey();
                conversations.put(cid, map.get(cid));
            }
        }
    }

    // 更新学团tab和总消息数
    final void refreshTitle() {
        int total = totalUnread();
        if(total == 0) {
            titleText.setText(title);
        } else {
            titleText.setText(title + "(" + total + ")");
        }
        Intent i = new Intent("tab.changed");
        i.putExtra("msg_count", total);
        MainApplication.helper.sendBroadcast(i);
    }

    // get total number of unread messages
    private int totalUnread() {
        int total = 0;
        Iterator<?> it = conversations.entrySet().iterator();
        while(it.hasNext()) {
            String cid = ((Entry<?, ?>) it.next()).getKey().toString();
            total += conversations.get(cid).localStatus;
        }
        return total;
    }

    @Override
    public void onLoginChanged(boolean isLoggedIn) {
        super.onLoginChanged(isLoggedIn);
        if(isLoggedIn) {
            // show list and hide logout page
            listView.setVisibility(View.VISIBLE);
            logoutPage.setVisibility(View.GONE);
            // update title and conversations
            ConversationStore.getInstance().refresh();
            reloadConversations();
            refreshTitle();
            adapter.notifyDataSetChanged();
        } else {
            // show logout page and hide list
            listView.setVisibility(View.GONE);
            logoutPage.setVisibility(View.VISIBLE);
            ConversationStore.getInstance().clearCache();
            conversations.clear();
            refreshTitle();
        }
    }

    // 网络状态变化时显示或隐藏断网提示
    @Override
    public void onUserChanged(boolean isConnected) {
        super.onUserChanged(isConnected);
        if(netBreakView != null) {
            netBreakView.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        if(response.result.resultCode == 0) {
            switch(response.module) {
            case 1:
                try {
                    JSONObject obj = new JSONObject(response.result.resultString);
                    String cid = obj.getJSONObject("detail").getJSONArray("pids").getJSONObject(0).getString("cid");
                    ResUtils.clearXuetuanCache(false, cid);
                    reloadConversations();
                    handler.sendEmptyMessage(1);
                    ToastHelper.showToastText("删除成功");
                } catch(Exception e) {
                    if(MainApplication.debugMode)
                        e.printStackTrace();
                }
                // 继续执行 case 2 的处理
            case 2:
                ResUtils.clearXuetuanCache(true, pendingCid);
                reloadConversations();
                handler.sendEmptyMessage(1);
                break;
            }
        }
    }

}
