/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. Only the members the program calls are here, under the SDK's own (partly obfuscated)
 * names. Nothing is sent to YiXin: see im.yixin.sdk.StandIn.
 */
package im.yixin.sdk.api;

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
}
