/*
 * Single-method hook. ServerListOpenAction implements it by launching an activity.
 */
package com.weltetia.common.phonecharge.game;

public interface ServerListOpener2
{
	/**
	 * 打开游戏服务器列表
	 */
	public abstract void openServerList();
}
