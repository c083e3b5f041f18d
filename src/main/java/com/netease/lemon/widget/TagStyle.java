/*
 * Two tag style constants, mytreat and aa, with ordinals 0 and 1.
 */
package com.netease.lemon.widget;

public enum TagStyle {
    mytreat,
    aa
}
