package com.ixraren.jixue.polling;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.app.NotifyManager;
import com.ixraren.jixue.db.ConversationStore;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.util.AlarmHelper;
import com.ixraren.xuetuan.MainActivity;
import com.ixraren.xuetuan.j.EventTracker;

/**
 * Handles connectivity changes, notification taps and the start-up actions that schedule the
 * role-specific polling service.
 */
public class PollingReceiver extends BroadcastReceiver {

    private static final String STUDENT_SERVICE_CLASS = "com.ixraren.jixue.service.PollingService";
    private static final String TEACHER_SERVICE_CLASS = "com.ixraren.jixue.service.PollingService";
    private static final String ADMIN_SERVICE_CLASS = "com.ixraren.jixue.service.PollingService";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            MainApplication.helper.sendBroadcast(new Intent("net.state.changed"));

        } else if ("com.ixraren.jixue.receiver.NotifyReceiver".equals(action)) {
            // The wrapped intent is only launched when it resolves to an activity in this package.
            // URI grant flags are stripped first, so a forwarded intent cannot hand out read or
            // write access to content.
            Intent intent2 = (Intent) intent.getParcelableExtra("real_intent");
            if (intent2 != null && isOwnActivity(context, intent2)) {
                intent2.setFlags(intent2.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                Bundle extras = intent2.getExtras();
                // Extras may hold parcelables of app classes, so they are read with the app class
                // loader.
                extras.setClassLoader(MainApplication.instance.getClassLoader());
                boolean clear = extras.getBoolean("clear_notify", false);
                // For a notification marked clear_notify, this cancels all notifications, asks the
                // server to clear the unread count for clear_cid and sets the local count to 0.
                if (clear) {

                    EventTracker.trackEvent(context, "donghao_chat_system_click_notifycation");
                    NotifyManager.getInstance().cancelAll();
                    String cid = extras.getString("clear_cid");
                    clearUnread(cid);
                    ConversationStore.getInstance().setUnread(cid, 0);
                }

                // When MainActivity is not running, it is started in a new task and receives the
                // real intent as the "intent" extra.
                if (MainApplication.mainActivityRunning) {
                    context.startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(context, MainActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent3.putExtra("intent", intent2);
                    context.startActivity(intent3);
                }
            }

        } else if ("com.ixraren.jixue.receiver.BootReceiver".equals(action)) {
            startPolling();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            startPolling();
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            startPolling();
        }
    }

    /**
     * Uses the foreground poll interval that MainApplication holds.
     */
    public static void startPolling() {
        startPolling(MainApplication.channelForegroundPollInterval);
    }

    /**
     * The service class and its name are resolved from the current userType, so a change of user
     * type needs a stop and start to switch services.
     */
    public static void startPolling(int interval) {
        Class<?> execClazz = getServiceClass();
        String serviceClassName = getServiceClassName();
        AlarmHelper.startRepeatingService(MainApplication.instance, interval, execClazz, serviceClassName);
    }

    public static void stopPolling() {
        Class<?> execClazz = getServiceClass();
        String serviceClassName = getServiceClassName();
        AlarmHelper.cancelService(MainApplication.instance, execClazz, serviceClassName);
    }

    /**
     * User type 1 is student, 2 teacher and 3 admin. Any other value falls back to the student
     * service name.
     */
    private static String getServiceClassName() {
        String serviceclass = STUDENT_SERVICE_CLASS;
        switch (MainApplication.userType) {
            case 1:
                serviceclass = STUDENT_SERVICE_CLASS;
                break;
            case 2:
                serviceclass = TEACHER_SERVICE_CLASS;
                break;
            case 3:
                serviceclass = ADMIN_SERVICE_CLASS;
                break;
        }

        return serviceclass;
    }

    /**
     * Returns null when userType is not 1 to 3 or the class cannot be loaded. Load failures are
     * only printed.
     */
    private static Class<?> getServiceClass() {
        Class<?> execClazz = null;
        try {
            switch (MainApplication.userType) {
                case 1:
                    execClazz = Class.forName(STUDENT_SERVICE_CLASS);
                    break;
                case 2:
                    execClazz = Class.forName(TEACHER_SERVICE_CLASS);
                    break;
                case 3:
                    execClazz = Class.forName(ADMIN_SERVICE_CLASS);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return execClazz;
    }

    private static boolean isOwnActivity(Context context, Intent target) {
        ComponentName component = target.resolveActivity(context.getPackageManager());
        return component != null && context.getPackageName().equals(component.getPackageName());
    }

    /**
     * Fire-and-forget request. Its callback ignores the result, and exceptions are only printed.
     */
    private void clearUnread(String cid) {
        try {
            new RequestTask(0, ApiEndpoints.channelUrl, 2, new ClearUnreadCallback(this), 0).executeTask(
                    "action", "clear_unread", "cid", cid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
