/*
 * Runs refreshUsers when posted; onRefresh posts it with a one-second delay.
 */
package com.netease.lemon.fragment;

class ReloadRunnable implements Runnable {
	final BaseUserListFragment owner;

	ReloadRunnable(BaseUserListFragment user) {
		owner = user;
	}
	
	@Override
	public void run() {
		owner.refreshUsers();
	}

}
