/*
 * Queries and drives other installed apps through Android system services: it checks which package
 * owns the top task, whether a package is installed, and fires system intents to launch, install
 * or uninstall a package or to show its settings. The instance methods share one ActivityManager,
 * taken from MainApplication.instance when the lazily created singleton is first built. The static
 * helpers work only from the Context or package name passed in.
 */
package com.ixraren.jixue.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.ixraren.jixue.activity.MainApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static AppManager instance = null;
    private ActivityManager activityManager = null;

    private AppManager() {
        activityManager = (ActivityManager) MainApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Double-checked lazy creation; the first call must come after MainApplication.instance is
     * set, because the constructor reads a system service from it.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * True when the package of the top task's top activity is one of the packages that answer a
     * HOME-category MAIN intent, that is, any installed home app and not only the default one.
     */
    public boolean isHomeForeground() {
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        return getLauncherPackages().contains(runningTasks.get(0).topActivity.getPackageName());
    }

    public boolean isAppForeground() {
        return isAppOnTop(MainApplication.instance, MainApplication.instance.getPackageName());
    }

    /**
     * Compares by prefix, so packageName "com.a" also counts "com.a.b" as on top. Only the first,
     * most recent task is examined even though every task is requested, and a null or empty task
     * list gives false.
     */
    public boolean isAppOnTop(Context context, String packageName) {
        boolean isOnTop = false;
        // Falls back to the passed context if the singleton's manager was never obtained.
        if (activityManager == null) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        if (runningTasks != null && runningTasks.size() > 0) {
            String pkgName = runningTasks.get(0).topActivity.getPackageName();
            if (pkgName.startsWith(packageName)) {
                isOnTop = true;
            }
        }
        return isOnTop;
    }

    /**
     * Adds one entry per resolving activity, so a package with two home activities appears twice;
     * the contains() check in isHomeForeground is unaffected.
     */
    private List<String> getLauncherPackages() {
        List<String> packages = new ArrayList<>();
        PackageManager packageManager = MainApplication.instance.getPackageManager();
        Intent filter = new Intent(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveinfoList = packageManager.queryIntentActivities(filter, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveinfo : resolveinfoList) {
            packages.add(resolveinfo.activityInfo.packageName);
        }
        return packages;
    }

    /**
     * Any non-empty name the package manager knows gives true, including a package uninstalled
     * with its data kept (GET_UNINSTALLED_PACKAGES); null or empty gives false without a lookup.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        boolean isInstalled = false;
        if (!TextUtils.isEmpty(pkg)) {
            try {
                context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_UNINSTALLED_PACKAGES);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException ignored) {
                isInstalled = false;
            }
        }
        return isInstalled;
    }

    /**
     * Opens the system uninstall prompt; no FLAG_ACTIVITY_NEW_TASK is added, so the context has to
     * be an Activity.
     */
    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent();
        Uri packageURI = Uri.parse("package:" + packageName);
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(packageURI);
        context.startActivity(intent);
    }

    /**
     * Does nothing when the package has no launcher entry point, for example when it is not
     * installed.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void installApk(Context context, String apkPath) {
        Uri uri = Uri.fromFile(new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is required here.
     */
    public static void openAppSettings(String packageName) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        MainApplication.instance.startActivity(intent);
    }
}
