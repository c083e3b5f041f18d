package com.netease.lemon.meta;

/**
 * Marker for model classes. It declares no members.
 */
public interface MetaModel {
}
