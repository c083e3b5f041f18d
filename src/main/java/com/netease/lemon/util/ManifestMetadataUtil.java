package com.netease.lemon.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.netease.lemon.app.LemonApplication;

/**
 * The application's meta-data from the manifest. An application without meta-data gives an empty
 * Bundle, so callers read their defaults.
 */
public class ManifestMetadataUtil {

    public static Bundle getMetaData() {
        LemonApplication app = LemonApplication.getLemonApp();
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.warn("ManifestMetadataUtil", "own package not found: " + e.getMessage());
        }
        return new Bundle();
    }
}
