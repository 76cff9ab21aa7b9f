/*
 * Failure path for a request answered through an SmsCallback: it clears the loading flag, forwards
 * the error text to the callback when one exists, and then logs an event.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.SmsCallback;
import jd.wjlogin_sdk.util.listener.ErrorListener;

final class QuickErrorHandler implements ErrorListener {
    final LoginManager owner;
    final SmsCallback listener;

    QuickErrorHandler(LoginManager loginManager, SmsCallback smsCallback) {
        this.owner = loginManager;
        this.listener = smsCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.ErrorListener
    public final void onError(String str) {
        LoginManager.setLoading(this.owner, false);
        if (this.listener != null) {
            this.listener.onError(str);
        }
        // This is reached only if the callback returns normally. The codes are -1, 4, 4.
        LoginManager.reportLoginEvent(this.owner, (byte) -1, (short) 4, (short) 4);
    }
}
