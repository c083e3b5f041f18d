/*
 * Gives every DAO subclass one shared static LemonDBProvider, and lets any caller switch that
 * provider on or off.
 */
package com.netease.lemon.db.dao;

import com.netease.lemon.db.lemon.LemonDBProvider;

public class BaseDao {
	
	protected static LemonDBProvider provider = new LemonDBProvider();;
	
	protected static LemonDBProvider getProvider(){
		return provider;
	}
	
	public static void setEnabled(boolean flag){
		provider.setEnabled(flag);
	}

}
