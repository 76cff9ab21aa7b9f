/*
 * Failure path for a request answered through a RefreshCallback: it clears the manager's loading
 * flag, forwards the error text to the callback if present, and then logs an event.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.RefreshCallback;
import jd.wjlogin_sdk.util.listener.ErrorListener;

final class PhoneErrorHandler implements ErrorListener {
    final LoginManager owner;
    final RefreshCallback listener;

    PhoneErrorHandler(LoginManager loginManager, RefreshCallback refreshCallback) {
        this.owner = loginManager;
        this.listener = refreshCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.ErrorListener
    public final void onError(String str) {
        LoginManager.setLoading(this.owner, false);
        if (this.listener != null) {
            this.listener.onError(str);
        }
        // The event follows the callback, so an exception there skips it. The codes are -1, 5, 7.
        LoginManager.reportLoginEvent(this.owner, (byte) -1, (short) 5, (short) 7);
    }
}
