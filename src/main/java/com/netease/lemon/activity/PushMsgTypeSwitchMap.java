/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.netease.lemon.activity;

class PushMsgTypeSwitchMap {
}
