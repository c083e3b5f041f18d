/*
 * Declares an empty package-private class with no members.
 */
package com.netease.lemon.widget;

class EmptyPlaceholder {}
