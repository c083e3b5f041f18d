/*
 * An unchecked exception holding an integer code and a list of messages. Only the code has a
 * getter.
 */
package com.netease.lemon.exception;

import java.util.List;

public class ValidationException extends RuntimeException {

    private int code;
    private List<String> messages;

    public ValidationException(int code, List<String> messages) {
        this.code = code;
        this.messages = messages;
    }

    public int getCode() {
        return code;
    }
}
