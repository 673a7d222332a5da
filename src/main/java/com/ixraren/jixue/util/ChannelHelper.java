/*
 * Resolves a channel string in three tiers: a static in-memory cache, then a SharedPreferences
 * value saved under the current version code, then the name of a META-INF entry inside the
 * installed APK. A value found in the APK is written back to preferences together with the version
 * code, so after an upgrade the old saved value is ignored and the new archive is scanned. An
 * empty result is cached as empty, which the checks treat as not found, so each later call repeats
 * the lookup.
 */
package com.ixraren.jixue.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
    private static final String CHANNEL_VERSION_KEY = "cztchannel_version";
    private static final String CHANNEL_KEY = "cztchannel";

    private static String cachedChannel;

    public static String getChannel(Context context) {
        // The empty string is the fallback when no tier yields a channel.
        return getChannelOrDefault(context, "");
    }

    /**
     * Returns the supplied channel unchanged when the cache, the preferences and the APK all come
     * up empty.
     */
    public static String getChannelOrDefault(Context context, String channel) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            channel = cachedChannel;
        } else {
            // Try to read from shared preference
            cachedChannel = readSavedChannel(context);
            if (!TextUtils.isEmpty(cachedChannel)) {
                channel = cachedChannel;
            } else {
                // Try to read from apk
                cachedChannel = readChannelFromApk( context, CHANNEL_KEY );
                if ( !TextUtils.isEmpty( cachedChannel ) ) {
                    channel = cachedChannel;
                    // Save channelString to sharedPreferences
                    saveChannel(context, cachedChannel);
                }
            }
        }
        return channel;
    }

    private static String readChannelFromApk(Context context, String pattern) {
        String channelString = "";
    	ZipFile zipfile = null;
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            pattern = "META-INF/" + pattern;
            try {
                zipfile = new ZipFile(sourceDir);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = ((ZipEntry) entries.nextElement());
                    String entryName = entry.getName();
                    // Prefix match on the whole entry name, so the first entry in zip order whose
                    // name starts with META-INF/cztchannel wins.
                    if (entryName.startsWith(pattern)) {
                    	channelString = entryName;
                    	break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
        	if ( null != zipfile ) {
        		try {
					zipfile.close();
				} catch ( IOException e ) {
					e.printStackTrace();
				}
        	}
        }
        // Keeps everything after the first underscore: "META-INF/cztchannel_abc_1" splits into
        // three parts and yields "abc_1". A name with no underscore, or one ending in it like
        // "META-INF/cztchannel_", splits into one part because split drops trailing empty strings,
        // and yields "". No match also yields "".
        String[] splits = channelString.split("_");
        if (splits != null && splits.length >= 2) {
        	channelString = channelString.substring(splits[0].length() + 1);
        } else {
        	channelString = "";
        }
        return channelString;
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.putInt(CHANNEL_VERSION_KEY, getAppVersionCode(context));
        editor.commit();
    }

    private static String readSavedChannel(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int currentVersionCode = getAppVersionCode(context);
        // An unknown current version (-1) disables the saved value, and a missing or different
        // saved version means the value was stored by another build.
        if (currentVersionCode == -1) return "";

        int savedVersion = prefs.getInt(CHANNEL_VERSION_KEY, -1);
        if (savedVersion == -1) {
            return "";
        } else if(currentVersionCode != savedVersion) {
            return "";
        }

        return prefs.getString(CHANNEL_KEY, "");
    }

    private static int getAppVersionCode(Context context) {
        int versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = -1;
        }
        return versionCode;
    }

}
