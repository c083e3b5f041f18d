/*
 * Declares an empty final class with no members.
 */
package com.netease.lemon;

public final class Constants {
}
