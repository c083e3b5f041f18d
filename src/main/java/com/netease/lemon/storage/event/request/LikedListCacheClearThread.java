/*
 * Background thread that, when run, empties the whole PagedValueDao cache.
 */
package com.netease.lemon.storage.event.request;

import com.netease.lemon.db.dao.PagedValueDao;

final class LikedListCacheClearThread extends Thread{
	@Override
	public void run() {
		PagedValueDao.getInstance().clear();
	}
}
