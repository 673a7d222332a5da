/*
 * Shows short centered toasts through one shared static Toast built on MainApplication.instance,
 * so a new message replaces the visible one instead of queueing behind it. The immediate methods
 * cancel the old toast and build a new one from text, a string resource or a custom ok or fail
 * layout. showToastDelayed instead reuses the existing toast and schedules ToastCancelTask to hide
 * it after the given delay.
 */
package com.ixraren.jixue.util;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.xuetuan.ResourceIds;

public class ToastHelper {

    public static final long LONG_DELAY_MS = 1000;

    static Toast toast;
    /**
     * Created when the class initializes, so it posts to the looper of the thread that first
     * touches ToastHelper.
     */
    private static Handler handler = new Handler();
    private static Runnable cancelTask = new ToastCancelTask();

    public static void showToast(int stringId) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MainApplication.instance, stringId, Toast.LENGTH_SHORT);
        setToastCentered();
        toast.show();
    }

    public static void showToastText(String toastText) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MainApplication.instance, toastText, Toast.LENGTH_SHORT);
        setToastCentered();
        toast.show();
    }
    
    public static void showToastDelayed(String toastText, long delay) {
        // Removing the pending cancel before reposting restarts the timer: calls at 0 ms and 500
        // ms, each with delay 1000, hide the toast at 1500 ms.
        handler.removeCallbacks(cancelTask);
        if (toast != null) {
            toast.setText(toastText);
        }
        else {
            toast = Toast.makeText(MainApplication.instance, toastText, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(cancelTask, delay);
        setToastCentered();
        toast.show();
    }
    
    public static void cancelToast() {
    	if ( null != toast ) {
    		toast.cancel();
    	}
    }

    public static void setToastCentered() {
        if (toast != null) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
    }


    public static void showCenterOkToast( final int resId ) {
        if (toast != null) {
            toast.cancel();
        }
        // Custom-view toast: the inflated layout must hold a TextView with id text, which receives
        // the resource string.
        toast = new Toast(  MainApplication.instance );
        toast.setGravity(Gravity.CENTER, 0, 0);
        View layout = LayoutInflater.from(MainApplication.instance ).inflate(ResourceIds.Layout.toast_simple_center_tip_ok, null);
        ((TextView)layout.findViewById( ResourceIds.Id2.text)).setText(resId);
        toast.setView( layout );
        toast.show();
    }
    
    public static void showCenterFailToast( final int resId ) {
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(  MainApplication.instance );
        toast.setGravity(Gravity.CENTER, 0, 0);
        View layout = LayoutInflater.from(MainApplication.instance ).inflate(ResourceIds.Layout.toast_simple_center_tip_fail, null);
        ((TextView)layout.findViewById( ResourceIds.Id2.text)).setText(resId);
        toast.setView( layout );
        toast.show();
    }
    
}
