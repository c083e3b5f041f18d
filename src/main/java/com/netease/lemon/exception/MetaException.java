package com.netease.lemon.exception;

import com.netease.lemon.meta.ResponseCode2;

/**
 * Exception carrying the response meta that describes the error.
 *
 */
public class MetaException extends RuntimeException {

    /**
     * Stays null when the no-argument constructor is used, so getMeta can return null.
     */
    private ResponseCode2 meta;

    public MetaException() {
    }

    public MetaException(ResponseCode2 meta) {
        this.meta = meta;
    }

    public ResponseCode2 getMeta() {
        return meta;
    }

}
