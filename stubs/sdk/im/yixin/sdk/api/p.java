/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. Only the members the program calls are here, under the SDK's own (partly obfuscated)
 * names. Nothing is sent to YiXin: see im.yixin.sdk.StandIn.
 */
package im.yixin.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The base of the app's registration receiver: on the YiXin app's broadcast (the stand-in's action
 * im.yixin.sdk.standin.REGISTER_APP) it registers the app id that a() names, then hands the
 * broadcast's information to a(c).
 */
public abstract class p extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        q.a(context, a()).a();
        a(new im.yixin.sdk.a.c());
    }

    protected abstract String a();

    protected abstract void a(im.yixin.sdk.a.c infos);
}
