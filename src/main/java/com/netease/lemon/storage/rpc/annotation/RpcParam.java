package com.netease.lemon.storage.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so the name can be read by reflection; it applies only to method parameters.
 */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface RpcParam {
    /**
     * www post param name
     */
    String name();

    /**
     * current param is the raw request body (char[])
     */
    boolean body() default false;

    /**
     * if input object is file, this contentType should be set
     */
    String mimeType() default "";

}
