/*
 * Base for the home screen's tab fragments. It reads its tab index from the "position" argument
 * and inflates a shared tab layout whose left title is chosen by that index. It logs every
 * lifecycle step under the subclass's simple name and tracks whether its view exists. Once the
 * activity is created, it pushes the current login and network state into onLoginChanged and
 * onUserChanged. Those hooks, like the refresh, load-more, click and state hooks, are empty here
 * for subclasses to override.
 */
package com.ixraren.xuetuan.hometab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybetor.http.HttpManager;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.fragment.BaseNetFragment;

public class BaseTabFragment extends BaseNetFragment implements View.OnClickListener {

    /**
     * 每个Tab Fragment 所在的实际位置
     */
    protected int position;
    
    /**
     * 所依附的 Context，onDetach 时置空
     */
    protected Context context;

  
    /**
     * 这里定义一个标志位，标志view的状态，防止view destroy state 场景下，调用维护view的逻辑
     */
    public boolean viewCreated;

    /**
     * Set in onAttach to the concrete subclass's simple name, so each tab logs under its own tag.
     */
    private String logTag;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        this.context = activity;
        logTag = getClass().getSimpleName();
        log("onAttach context = " + activity.getClass().getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onCreate");
        // The arguments Bundle must be set before the fragment is created; a missing "position"
        // key yields getInt's default of 0, the home tab.
        position = getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 如果此处 container传null，则返回的view，不在父容器范围内，即无法测量出view的高度啥的。。。。。。
        log("onCreateView");

        View v = inflater.inflate(ResourceIds.Layout.fragment_base_tabhost, null);

        // app_name is the fallback title for any position outside 0..3; the cases match the TabIds
        // values, so for example position 2 gives tab_tribe.
        int id = ResourceIds.StringIds.app_name;
        switch (position) {
        case 0:
            id = ResourceIds.StringIds.tab_home;
            break;
        case 1:
            id = ResourceIds.StringIds.tab_msg;
            break;

        case 2:
            id = ResourceIds.StringIds.tab_tribe;
            break;

        case 3:
            id = ResourceIds.StringIds.tab_more;
            break;
        }
        ((TextView) v.findViewById(ResourceIds.Id2.title_left)).setText(id);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log("onActivityCreated");
        // viewCreated is set before the hooks below run, so overrides of onLoginChanged and
        // onUserChanged can rely on it; onDestroyView clears it again.
        viewCreated = true;
        log("onLoginStateChanged");
        onLoginChanged(MainApplication.userInfo.isLoggedIn());
        // onUserChanged receives HttpManager.isNetworkAvailable(), not a user value.
        onUserChanged(HttpManager.isNetworkAvailable());
    }

    @Override
    public void onStart() {
        super.onStart();
        log("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        log("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        log("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        log("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log("onDestroyView");
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to the old context; code that uses
        // context afterwards must check for null.
        this.context = null;
        log("onDetach");
    }

    protected void log(String msg) {
        Log.d(logTag, logTag + " " + msg);
    }

    /**
     * 供子类扩展的布局加载回调，默认只记录日志
     * 
     * @param inflater
     */
    protected void onInflate(LayoutInflater inflater) {

        log("onCreateView");
    }

    /**
     * 登录状态回调
     */
    public void onLoginChanged(boolean isLoggined) {

    }

    /**
     * 当前网络连接状态
     */
    public void onUserChanged(boolean isAccountAvailable) {

    }

    /**
     * 开始下拉刷新
     */
    public void onRefresh() {

    }

    /**
     * 开始上拉加载更多
     */
    public void onLoadMore() {

    }

    @Override
    public void updateView() {

    }

    /**
     * 状态栏刷新通知,提供给子界面进行刷新状态栏点击事件时监听提供状态标识
     */
    @Override
    public void onStateChanged() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 各 Tab 的位置
     */
    public static class TabIds {
        /**
         * These values are the positions that onCreateView switches on to choose the tab title.
         */
        public static final int TAB_HOME = 0;
        public static final int TAB_MSG = 1;
        public static final int TAB_TRIBE = 2;
        public static final int TAB_MORE = 3;
    }
    
}
