/*
 * Callback contract through which a game area and server selector reports server picks, account
 * events, cancellation, layout changes and load requests to its host.
 */
package com.weltetia.common.phonecharge.game;

public interface AreaSrvSelectCallback
{
	public void onSrvSelected(GameAreaSrvSelecterLay moreSrvLay, int option);

	public void onAccountChanged(String account);

	public void onAccountSelected(String account);

	public void onCancelled();

	public void onSrvLayoutChanged(GameAreaSrvSelecterLay moreSrvLay);

	public void onLoadRequested();
}
