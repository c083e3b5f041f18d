/*
 * Declares an unchecked exception type with no state of its own.
 */
package com.netease.lemon.exception;

public class LemonException extends RuntimeException {

}
