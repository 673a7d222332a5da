/*
 * getGradeLevel calls getGradeMeta, which calls getAppInfo, which asks the PackageManager for this
 * package's ApplicationInfo with meta-data. A failure at any step is printed and turned into a
 * null result instead of being thrown. getAppLabelRes falls back to a bundled string id when the
 * lookup fails.
 */
package com.ixraren.course.stats;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixraren.jixue.app.GradeConfig;

/**
 * Reads the grade and label settings from the application manifest.
 */
public class GradeUtils {

    public static int getGradeLevel(Context context) {
        // Whatever getGradeMeta returns, including null, is passed to GradeConfig without a check.
        return GradeConfig.getInstance().getGradeCode(getGradeMeta(context));
    }

    public static String getGradeMeta(Context context) {
        try {
            // If getAppInfo returned null, or the manifest has no meta-data bundle, the
            // NullPointerException is caught below and null is returned. A missing GRADE key also
            // gives null.
            return getAppInfo(context).metaData.getString("GRADE");
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ApplicationInfo getAppInfo(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getAppLabelRes(Context context) {
        ApplicationInfo applicationInfo = getAppInfo(context);
        // Falls back to the app_name string id only when the package lookup failed.
        return applicationInfo != null ? applicationInfo.labelRes : ResourceIds.StringIds.app_name;
    }
}
