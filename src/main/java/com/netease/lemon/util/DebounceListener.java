/*
 * Callback a Debouncer invokes once triggers have stopped for its delay.
 */
package com.netease.lemon.util;

public interface DebounceListener {

    public void onDebounce();
}
