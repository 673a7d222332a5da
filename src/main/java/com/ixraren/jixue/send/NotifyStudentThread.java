/*
 * Runs one POST of a pid and a notice type on its own thread, started from
 * ChatService.startNotifyStudent, and turns the server's code into a success or failure string id
 * handed back through an Android Handler.
 */
package com.ixraren.jixue.send;

import android.os.Handler;
import android.os.Message;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.HttpHelper;
import com.ixraren.jixue.model.HttpResult;
import com.ixraren.xuetuan.ResourceIds;

import java.util.HashMap;

import org.json.JSONObject;

// Asks the server to send a notice and reports the resulting toast text id to the handler.
class NotifyStudentThread extends Thread {
    private final int pid;
    private final String noticeType;
    private final Handler handler;

    NotifyStudentThread(int pid, String noticeType, Handler handler) {
        this.pid = pid;
        this.noticeType = noticeType;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Starts as the failure text and changes only when the reply parses and its code is 0; a
        // network error, non-JSON body or missing code leaves failure.
        int msg = ResourceIds.StringIds.toast_notify_student_fail;
        HashMap<String, String> paras = new HashMap<String, String>();
        paras.put("pid", String.valueOf(pid));
        paras.put("type", noticeType);

        try {
            HttpResult result = HttpHelper.getInstance().requestPost(ApiEndpoints.notifySendUrl, paras);
            JSONObject json = new JSONObject(result.resultString);
            int code = json.getInt("code");
            if (code == 0) {
                msg = ResourceIds.StringIds.toast_notify_student_ok;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Message 8 is sent on every path, success or exception, with the string id in arg1.
        Message m = handler.obtainMessage(8);
        m.arg1 = msg;
        handler.sendMessage(m);
    }
}
