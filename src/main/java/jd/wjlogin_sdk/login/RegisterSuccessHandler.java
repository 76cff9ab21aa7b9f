/*
 * Success path for a request answered through a ProfileCallback: it clears the manager's loading
 * flag, then passes the response text, the captured ticket and the callback to
 * handleProfileResult.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.ProfileCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class RegisterSuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String ticket;
    final ProfileCallback listener;

    RegisterSuccessHandler(LoginManager loginManager, String str, ProfileCallback profileCallback) {
        this.owner = loginManager;
        this.ticket = str;
        this.listener = profileCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        LoginManager.handleProfileResult(this.owner, str, this.ticket, this.listener);
    }
}
