/*
 * Declares an unchecked exception type with no added state.
 */
package com.netease.lemon.exception;

public class SilentException extends RuntimeException {

}
