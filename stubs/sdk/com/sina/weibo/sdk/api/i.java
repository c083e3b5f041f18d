/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which has no package in any registry this
 * build can use. Only the members the program calls are here, under the SDK's own (partly
 * obfuscated) names. Nothing is sent to Weibo: see com.sina.weibo.sdk.StandIn.
 */
package com.sina.weibo.sdk.api;

/**
 * WeiboMultiMessage: a is the text, b the image.
 */
public class i {

    public TextObject a;

    public ImageObject b;
}
