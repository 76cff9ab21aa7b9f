/*
 * Success path for a request answered through a BindCallback: it clears the loading flag, then
 * hands the response text, the stored ticket and the callback to handleBindResult.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.BindCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class SmsSuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String ticket;
    final BindCallback listener;

    SmsSuccessHandler(LoginManager loginManager, String str, BindCallback bindCallback) {
        this.owner = loginManager;
        this.ticket = str;
        this.listener = bindCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        LoginManager.handleBindResult(this.owner, str, this.ticket, this.listener);
    }
}
