/*
 * Three event page kinds: list, detail and more-detail views.
 */
package com.netease.lemon.util;

public enum EventPageType {

    /**
     * 事件列表页面
     */
    EVENT_LIST,
    /**
     * 事件详情页面
     */
    EVENT_DETAIL,
    /**
     * 事件更多详情
     */
    EVENT_MORE_DETAIL
}
