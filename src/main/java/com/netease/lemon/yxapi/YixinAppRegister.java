/*
 * A subclass of p that returns a fixed id string from a() and does nothing in a(c).
 */
package com.netease.lemon.yxapi;

import im.yixin.sdk.a.c;
import im.yixin.sdk.api.p;

public class YixinAppRegister extends p {

    @Override
    protected String a() {
        return "YOUR_YIXIN_APP_ID";
    }

    @Override
    protected void a(c infos) {
    }
}
