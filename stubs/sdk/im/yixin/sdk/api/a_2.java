/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. Only the members the program calls are here, under the SDK's own (partly obfuscated)
 * names. Nothing is sent to YiXin: see im.yixin.sdk.StandIn.
 */
package im.yixin.sdk.api;

/**
 * BaseReq: a request that the YiXin app hands to the app; a() is its type (1: a message).
 */
public abstract class a_2 {

    public abstract int a();
}
