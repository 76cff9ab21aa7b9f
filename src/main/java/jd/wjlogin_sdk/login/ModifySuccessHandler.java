/*
 * Success path for a request answered through a VoiceCallback: it clears the manager's loading
 * flag, then hands the response text, the captured ticket and the callback to handleVoiceResult.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.VoiceCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class ModifySuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String ticket;
    final VoiceCallback listener;

    ModifySuccessHandler(LoginManager loginManager, String str, VoiceCallback voiceCallback) {
        this.owner = loginManager;
        this.ticket = str;
        this.listener = voiceCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        LoginManager.handleVoiceResult(this.owner, str, this.ticket, this.listener);
    }
}
