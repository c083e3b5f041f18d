/*
 * Immutable pair of flags, set once in the constructor, reporting network connectivity and whether
 * a fetch finished.
 */
package com.netease.lemon.meta.vo;

public class FetchDataResult {

	private boolean networkConnected;
	private boolean finish;

	public FetchDataResult(boolean networkConnected, boolean finish) {
		this.networkConnected = networkConnected;
		this.finish = finish;
	}

	public boolean isNetworkConnected() {
		return networkConnected;
	}

	public boolean isFinish() {
		return finish;
	}

}
