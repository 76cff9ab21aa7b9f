/*
 * Short-lived screen that takes the IMallComeBack stored by MallCore.executeLoginRunnable, runs
 * the login step, then calls the callback and finishes itself on the UI thread.
 */
package com.weltetia.app.mall.framework;

import android.os.Bundle;
import android.os.RemoteException;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;

public class MallActivity extends MyActivity {
    IMallComeBack runnable;
    private boolean isFinish = false;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One-shot lookup: MallDataIntent removes the entry when read, so a recreated activity
        // finds null.
        this.runnable = ((IMallComeBack) MallDataIntent.get(getIntent(), "KEY"));
        LoginUser.getInstance().executeLoginRunnable(this, new Runnable() {
            public void run() {
                try {
                    MallActivity.this.runnable.back();
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
                MallActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        MallActivity.this.finish();
                    }
                });
            }
        }, "", false, 0);
    }

    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate and only sets the flag; any later resume finishes the
        // screen.
        if (!this.isFinish) {
            this.isFinish = true;
            return;
        }
        finish();
    }
}
