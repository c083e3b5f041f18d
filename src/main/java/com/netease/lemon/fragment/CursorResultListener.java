/*
 * Receives the CursorResult of each successful refresh from RefreshCallback.
 */
package com.netease.lemon.fragment;

import com.netease.lemon.meta.vo.CursorResult;

public interface CursorResultListener {
	public void onResult(CursorResult result);
}
