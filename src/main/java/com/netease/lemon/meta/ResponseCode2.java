package com.netease.lemon.meta;

/**
 * Response meta carried by MetaException. It declares no members.
 */
public class ResponseCode2 {
}
