/*
 * Address kinds. The constant names are lowercase, so name() and valueOf() use lowercase text.
 */
package com.netease.lemon.activity;

public enum AddressType {
    movie,
    cinema,
    restaurant
}
