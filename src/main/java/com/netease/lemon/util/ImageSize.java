/*
 * Four portrait sizes, each carrying the "WIDTHxHEIGHT" text that UserPortraitUtil puts into image
 * URLs.
 */
package com.netease.lemon.util;

public enum ImageSize {

    S("22x22"), M("80x80"), L("180x180"), XL("640x640");

    private String value;

    private ImageSize(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
