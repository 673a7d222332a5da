/*
 * Base fragment for screens driven by network requests. It receives RequestTask callbacks, drops
 * finished or failed tasks from its task list, asks the subclass to refresh through updateView and
 * shows toasts from the response result. Tasks placed in tasks are cancelled in onDestroyView if
 * still pending. Subclasses implement onStateChanged to react when onStart2 updates state.
 */
package com.ixraren.xuetuan.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ixraren.jixue.download.Callback;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.ToastHelper;

import java.util.ArrayList;

public abstract class BaseNetFragment extends Fragment implements Callback {

    /** 默认状态 */
    public static final int STATE_DEFAULT = 0;
    /** 加载中状态 */
    public static final int STATE_LOADING = 1;
    /** 错误状态 */
    public static final int STATE_ERROR = 2;

    /** 后台任务列表 */
    protected ArrayList<RequestTask> tasks = new ArrayList<RequestTask>();

    /** 加载状态 */
    public int state = STATE_ERROR;

    /**
     * Set to true after onComplete with resultCode 0 or after onSuccess; this class never sets it
     * back to false.
     */
    public boolean loaded;

    @Override
    public void onComplete(Response resp) {
        // Removing the task first keeps tasks limited to requests that have not yet reported back.
        removeTask(resp.task);
        updateView();
        // resultCode 0 counts as success: a non-empty resultData is shown as a toast and loaded is
        // set; any other code shows the result's empty field as the toast instead.
        if (resp.result.resultCode == 0) {
            if (!TextUtils.isEmpty(resp.result.resultData))
                ToastHelper.showToastText(resp.result.resultData);

            loaded = true;
        } else {
            ToastHelper.showToastText(resp.result.empty);
        }
    }

    @Override
    public Object parseResult(Response response) {
        return null;
    }

    @Override
    public void onSuccess(Response response) {
        state = STATE_LOADING;
        updateView();
        loaded = true;
    }

    @Override
    public void onError(int request, int error, String status, Response response) {
        // response may be null, in which case no task is removed but the view is still refreshed.
        if (response != null)
            removeTask(response.task);

        updateView();
    }

    public abstract void updateView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels each tracked task with cancel(true), skipping null entries, then empties the
        // list so nothing from this view stays tracked.
        if (tasks != null){
            for (int i = 0; i < tasks.size(); i++) {
                RequestTask task = tasks.get(i);
                if (task != null){
                    task.cancel(true);
                }
            }
        tasks.clear();
        }
    }

    private void removeTask(RequestTask task) {
        if (tasks != null) {
            tasks.remove(task);
        }
    }

    /**
     * 更新加载状态，超出范围时视为错误状态
     * 
     * @param state
     *            加载状态
     */
    @Override
    public void onStart2(int state) {
        // Examples: 5 becomes 2, -1 becomes 2, 1 stays 1; onStateChanged runs after the field is
        // written so subclasses read the new value.
        this.state = state < 0 || state > 2 ? 2 : state;
        onStateChanged();
    }

    public abstract void onStateChanged();
}
