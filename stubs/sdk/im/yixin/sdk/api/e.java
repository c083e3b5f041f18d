/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. Only the members the program calls are here, under the SDK's own (partly obfuscated)
 * names. Nothing is sent to YiXin: see im.yixin.sdk.StandIn.
 */
package im.yixin.sdk.api;

import android.content.Intent;
import android.util.Log;

import im.yixin.sdk.StandIn;

/**
 * IYXAPI. sendRequest keeps the message in StandIn and reports it taken.
 */
public class e {

    private final String appId;

    e(String appId) {
        this.appId = appId;
    }

    /** isYXAppInstalled */
    public boolean b() {
        return StandIn.installed;
    }

    /** registerApp */
    public boolean a() {
        if (!StandIn.installed) {
            return false;
        }
        StandIn.registeredAppId = appId;
        return true;
    }

    /** sendRequest */
    public boolean a(k req) {
        if (!StandIn.installed) {
            return false;
        }
        YXMessage msg = req.b;
        StandIn.record(req.a, req.c, msg == null ? null : msg.title, msg == null ? null : msg.description,
                msg == null || msg.messageData == null ? null : msg.messageData.webPageUrl,
                msg == null ? null : msg.thumbData);
        Log.i("YXApiStandIn", "message kept by the stand-in, not sent: " + StandIn.lastTitle + " " + StandIn.lastUrl);
        return true;
    }

    /**
     * handleIntent: hands what the starting intent carries (StandIn's extras) to the activity, a
     * message request or an answer; false when it carries neither.
     */
    public boolean a(Intent intent, c handler) {
        if (intent.hasExtra(StandIn.EXTRA_TITLE)) {
            k req = new k();
            req.b = new YXMessage(null);
            req.b.title = intent.getStringExtra(StandIn.EXTRA_TITLE);
            handler.a(req);
            return true;
        }
        if (!intent.hasExtra(StandIn.EXTRA_CODE)) {
            return false;
        }
        b_2 resp;
        if (intent.getIntExtra(StandIn.EXTRA_TYPE, 1) == 2) {
            i code = new i();
            code.d = intent.getStringExtra(StandIn.EXTRA_AUTH_CODE);
            resp = code;
        } else {
            resp = new l();
        }
        resp.a = intent.getIntExtra(StandIn.EXTRA_CODE, 0);
        handler.a(resp);
        return true;
    }
}
