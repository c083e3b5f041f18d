/*
 * Builds and caches the User-Agent string that HttpClientUtil sets on every client, in the form
 * "Sample Client <app version>; Android <version>". The app version comes from the package manager
 * and falls back to "UNKNOWN". The Android version is mapped from the API level, with the system
 * release string used for levels outside 1 to 19.
 */
package com.netease.lemon.storage.http;

import android.os.Build;

import com.netease.lemon.app.LemonApplication;

public class UserAgent {
    private static String userAgent = null;

    /**
     * The unsynchronised null test skips locking once the string exists. buildUserAgent re-tests
     * under the class lock, so concurrent first calls build it only once.
     */
    public static String getUserAgent() {
        if (userAgent == null) {
            buildUserAgent();
        }
        return userAgent;
    }

    private synchronized static void buildUserAgent() {
        if (userAgent == null) {
            // Example: version name 2.1 on API level 19 gives "Sample Client 2.1; Android 4.4".
            userAgent =
                    "Sample Client " + getAppVersion() + "; " +
                            "Android " + getAndroidVersion();
        }
    }

    /**
     * Any exception, such as no application instance or missing package info, yields "UNKNOWN". A
     * null versionName is returned as null and shows as "null" in the user agent.
     */
    public static String getAppVersion() {
        String ver = "UNKNOWN";
        try {
            String packageName = LemonApplication.getLemonApp().getPackageName();
            ver = LemonApplication.getLemonApp().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
        }
        return ver;
    }


    public static String getAndroidVersion() {
        int apiVer = Build.VERSION.SDK_INT;
        String androidVersion = "UNKNOWN";
        // Each level from 1 to 19 maps to a fixed version string. Any other level, including newer
        // ones, uses Build.VERSION.RELEASE, and the result stays "UNKNOWN" only if that is null.
        switch (apiVer) {
            case 1:
                androidVersion = "1.0";
                break;
            case 2:
                androidVersion = "1.1";
                break;
            case 3:
                androidVersion = "1.5";
                break;
            case 4:
                androidVersion = "1.6";
                break;
            case 5:
                androidVersion = "2.0";
                break;
            case 6:
                androidVersion = "2.0.1";
                break;
            case 7:
                androidVersion = "2.1";
                break;
            case 8:
                androidVersion = "2.2";
                break;
            case 9:
                androidVersion = "2.3";
                break;
            case 10:
                androidVersion = "2.3.3";
                break;
            case 11:
                androidVersion = "3.0";
                break;
            case 12:
                androidVersion = "3.1";
                break;
            case 13:
                androidVersion = "3.2";
                break;
            case 14:
                androidVersion = "4.0";
                break;
            case 15:
                androidVersion = "4.0.3";
                break;
            case 16:
                androidVersion = "4.1";
                break;
            case 17:
                androidVersion = "4.2";
                break;
            case 18:
                androidVersion = "4.3";
                break;
            case 19:
                androidVersion = "4.4";
                break;
            default:
                if (Build.VERSION.RELEASE != null) {
                    androidVersion = Build.VERSION.RELEASE;
                }
                break;
        }

        return androidVersion;
    }
}
