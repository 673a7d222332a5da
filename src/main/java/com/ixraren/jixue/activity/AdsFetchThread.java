/*
 * Fetches the ad configuration off the main thread and posts the raw response to FindActivity's
 * adHandler as message 0, or message 1 once retries are spent.
 */
package com.ixraren.jixue.activity;

import android.os.Message;

import com.ixraren.jixue.model.HttpResult;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.HttpHelper;

import java.util.HashMap;

class AdsFetchThread extends Thread {
    final FindActivity host;

    AdsFetchThread(FindActivity host) {
        this.host = host;
    }

    public void run() {
        boolean finish = false;
        int fail_request = 0;
        while (!finish) {
            try {
                HttpResult result = HttpHelper.getInstance().requestGet(ApiEndpoints.adUrl, new HashMap<>());

                // obtainMessage ties the message to adHandler; the JSON text travels in its data
                // bundle under "ads".
                Message adMsg = host.adHandler.obtainMessage(0);
                adMsg.getData().putString("ads", result.resultString);
                host.adHandler.sendMessage(adMsg);
                finish = true;
            } catch (Exception e) {
                if (MainApplication.debugMode) {
                    e.printStackTrace();
                }
                // Retries at once: failures one to three loop again and the fourth sends message
                // 1, so at most four requests are made.
                fail_request++;
                if (fail_request <= 3) {
                    continue;
                }

                Message errorAdmsg = host.adHandler.obtainMessage(1);
                host.adHandler.sendMessage(errorAdmsg);
                finish = true;
            }
        }
    }
}
