package com.netease.lemon.storage.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read at runtime from the command interface. requireLogin defaults to true, so every command here
 * sets it false.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RpcService {
    /**
     * www url
     */
    String path() default "";

    /**
     * current service must be called after login
     */
    boolean requireLogin() default true;

    /**
     * Content-Type header
     */
    String contentType() default "";

    /**
     * X-NTES header
     */
    String xNtes() default "";


    /**
     * http method
     */
    String method() default ""; //POST, GET
}
