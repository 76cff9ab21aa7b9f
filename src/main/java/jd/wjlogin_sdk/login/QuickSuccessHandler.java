/*
 * Success path for a request answered through an SmsCallback: it clears the loading flag, then
 * hands the response text, the stored ticket and the callback to handleSmsResult.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.SmsCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class QuickSuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String ticket;
    final SmsCallback listener;

    QuickSuccessHandler(LoginManager loginManager, String str, SmsCallback smsCallback) {
        this.owner = loginManager;
        this.ticket = str;
        this.listener = smsCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        LoginManager.handleSmsResult(this.owner, str, this.ticket, this.listener);
    }
}
