/*
 * Activity shown as an install prompt that displays the "msg" extra and reacts to the OK and
 * cancel buttons. OK copies a bundled APK out of the assets, registers an InstalledRecevier for
 * that path and opens the package installer on the copied file. When the package is added, the
 * receiver calls startJimi and finishes this activity. The installedRecevier field tracks the one
 * live receiver, so a new install attempt or onDestroy can unregister it.
 */
package com.weltetia.app.mall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.AssetFileUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

public class JimiInstallDialog extends MyActivity implements View.OnClickListener {
    private static final String TAG = JimiInstallDialog.class.getSimpleName();
    private Boolean jimiEnabled;
    private JimiInstallDialog$InstalledRecevier installedRecevier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jimi_dialog_layout);
        Log.e(TAG, "onCreate() -->> ");
        ((TextView)findViewById(R.id.install_info)).setText(getIntent().getStringExtra("msg"));
    }

    @Override
    protected void onDestroy() {
        releaseReceiver();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.install_ok:
                installJimi();
                Log.e(TAG, "OK() -->> ");
                break;
            case R.id.install_btn_cancel:
                finish();
                Log.e(TAG, "finish() -->> ");
                break;
            default:
                break;
        }
    }

    private void installJimi() {
        Log.d(TAG,"install() -->> ");
        String installPath = AssetFileUtils.copyAsset(this, "apps", "20150108_1100_jimi_apk_versioncode3_V1.1.1_release.apk");
        Log.d(TAG,"install() -->> installPath " + installPath);
        // A null path means the asset copy failed, so nothing is registered and only the failure
        // toast is shown.
        if (installPath == null) {
            installFailed();
            return;
        }
        // Drops any receiver left from an earlier tap so at most one is registered; the new one is
        // registered before the installer starts so the added broadcast is observed.
        releaseReceiver();
        JimiInstallDialog$InstalledRecevier recevier = new JimiInstallDialog$InstalledRecevier(this, this, installPath);
        installedRecevier = recevier;
        recevier.register();
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(0x10000000);
            installIntent.setDataAndType(Uri.parse("file://" + installPath), "application/vnd.android.package-archive");
            startActivity(installIntent);
        } catch (Exception e) {
            // On failure the receiver is unregistered and the field cleared, so onDestroy does not
            // try to unregister it again.
            recevier.unregister();
            installedRecevier = null;
            installFailed();
        }

    }

    public final void startJimi(Context context) {
        if (jimiEnabled == null) {
            // Read once per activity instance and cached in the Boolean; a missing preference
            // defaults to "1", which counts as enabled.
            jimiEnabled = TextUtils.equals(CommonUtil.getStringFromPreference("useJimiIm","1"),"1");
        }
        // Nothing is started when the feature is off, no context is given or no user is logged in;
        // the login name is sent as the "pin" extra.
        if (!jimiEnabled || context == null || !LoginUserBase.hasLogin()) {
            return;
        }

        try {
            Log.d(TAG, " -->> startActivity");
            Intent intmessage = new Intent("android.intent.action.jimi");
            intmessage.putExtra("action", "com.jd.start.jd.jimi");
            intmessage.putExtra("pin", LoginUserBase.getLoginUserName());
            intmessage.setFlags(0x10000000);
            context.startActivity(intmessage);
        }
        catch(Exception e) {}
    }

    private void releaseReceiver() {
        if (installedRecevier != null) {
            try {
                // After onReceive unregisters the receiver and finishes this activity, onDestroy
                // arrives here with the field still set; the second unregisterReceiver throws
                // IllegalArgumentException, which is caught.
                installedRecevier.unregister();
            } catch (IllegalArgumentException e) {
                // Already unregistered.
            }
            installedRecevier = null;
        }
    }

    private void installFailed() {
        ToastUtils.showToast(getResources().getString(R.string.jimi_installed_failed));
    }

}
