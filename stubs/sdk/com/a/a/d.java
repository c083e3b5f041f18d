/*
 * Stand-in for an unnamed third-party launch/analytics hook (com.a.a.d, obfuscated), called once by
 * LaunchActivity right after super.onCreate. No package for it exists that this build can use, and
 * what it reported is unknown, so the stand-in does nothing.
 */
package com.a.a;

import android.app.Activity;

public class d {

    public static void a(Activity activity) {
    }
}
