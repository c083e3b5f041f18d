package com.netease.lemon.activity;

/**
 * a class that have no fields
 *
 */
class RegisterEmptyHolder {
}
