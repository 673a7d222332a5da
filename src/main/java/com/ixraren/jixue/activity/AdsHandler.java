/*
 * Handles ad fetch results on the main thread, where FindActivity's views can be changed: message
 * 0 carries JSON for loadAdConfig, and message 1 means the fetch gave up, so the banner is hidden.
 */
package com.ixraren.jixue.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdsHandler extends Handler {
    final FindActivity host;
    /**
     * Set after one parse failure has started a refetch; cleared by a successful parse, so a later
     * failure again gets one refetch.
     */
    private boolean refetched;

    AdsHandler(FindActivity host) {
        this.host = host;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    String jsonString = msg.getData().getString("ads");
                    host.loadAdConfig(jsonString);
                    refetched = false;
                } catch (Exception e) {
                    if (MainApplication.debugMode) {
                        e.printStackTrace();
                    }
                    // A parse failure starts one fresh fetch. If parsing fails again, the ad area
                    // is hidden.
                    if (!refetched) {
                        refetched = true;
                        host.loadAds();
                    } else {
                        host.adLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                host.adLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
