/*
 * Failure path for a request answered through a VoiceCallback: it clears the manager's loading
 * flag, gives the error text to the callback when present, and then logs an event.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.VoiceCallback;
import jd.wjlogin_sdk.util.listener.ErrorListener;

final class ModifyErrorHandler implements ErrorListener {
    final LoginManager owner;
    final VoiceCallback listener;

    ModifyErrorHandler(LoginManager loginManager, VoiceCallback voiceCallback) {
        this.owner = loginManager;
        this.listener = voiceCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.ErrorListener
    public final void onError(String str) {
        LoginManager.setLoading(this.owner, false);
        if (this.listener != null) {
            this.listener.onError(str);
        }
        // This is reported only after the callback returns, with the codes -1, 4, 7.
        LoginManager.reportLoginEvent(this.owner, (byte) -1, (short) 4, (short) 7);
    }
}
