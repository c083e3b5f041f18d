/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. Only the members the program calls are here, under the SDK's own (partly obfuscated)
 * names. Nothing is sent to YiXin: see im.yixin.sdk.StandIn.
 */
package im.yixin.sdk.api;

/**
 * BaseResp: the YiXin app's answer; a is its code (0 ok, -1 failed, -2 cancelled, -3 not sent,
 * -4 refused), a() its type (1: a share, 2: an authorisation code).
 */
public abstract class b_2 {

    public int a;

    public abstract int a();
}
