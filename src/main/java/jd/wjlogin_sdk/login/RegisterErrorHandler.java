/*
 * Failure path for a request answered through a ProfileCallback: it clears the manager's loading
 * flag, passes the error text to the callback if present, and then logs an event.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.ProfileCallback;
import jd.wjlogin_sdk.util.listener.ErrorListener;

final class RegisterErrorHandler implements ErrorListener {
    final LoginManager owner;
    final ProfileCallback listener;

    RegisterErrorHandler(LoginManager loginManager, ProfileCallback profileCallback) {
        this.owner = loginManager;
        this.listener = profileCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.ErrorListener
    public final void onError(String str) {
        LoginManager.setLoading(this.owner, false);
        if (this.listener != null) {
            this.listener.onError(str);
        }
        // This runs after the callback, so a throwing callback skips it. The codes are -1, 4, 3.
        LoginManager.reportLoginEvent(this.owner, (byte) -1, (short) 4, (short) 3);
    }
}
