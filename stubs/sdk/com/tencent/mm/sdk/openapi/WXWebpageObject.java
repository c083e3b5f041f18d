/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), which has no package in any
 * registry this build can use. Only the members the program calls are here, under the SDK's own
 * (partly obfuscated) names. Nothing is sent to WeChat: see StandIn.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {

    public String webpageUrl;
}
