/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which has no package in any registry this
 * build can use. Only the members the program calls are here, under the SDK's own (partly
 * obfuscated) names. Nothing is sent to Weibo: see com.sina.weibo.sdk.StandIn.
 */
package com.sina.weibo.sdk.api.a;

/**
 * SendMessageToWeiboRequest: a is the transaction, b the message.
 */
public class j {

    public String a;

    public com.sina.weibo.sdk.api.h b;
}
