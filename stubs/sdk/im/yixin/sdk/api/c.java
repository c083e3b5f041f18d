/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. Only the members the program calls are here, under the SDK's own (partly obfuscated)
 * names. Nothing is sent to YiXin: see im.yixin.sdk.StandIn.
 */
package im.yixin.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * The base of the app's yxapi.YXEntryActivity, which the YiXin app starts with its answer: the
 * intent goes to the API that a() gives, which calls the activity back with the request or response.
 */
public abstract class c extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a().a(getIntent(), this);
    }

    protected abstract e a();

    public abstract void a(b_2 resp);

    public abstract void a(a_2 req);
}
