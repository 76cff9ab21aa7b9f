package com.weltetia.common.frame;

/**
 * Callback to run when the user logs out from the settings page.
 */
public interface LogoutListener {

	public void onLogout();

}
