package com.netease.lemon.meta;

import java.io.Serializable;

/**
 * Marker for search parameter sets. Implementations are Serializable.
 */
public interface SearchParam extends Serializable {
}
