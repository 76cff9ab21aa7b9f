/*
 * Forwards the launching intent's data in a view intent limited to this package, then always
 * finishes: when the data is missing, when a screen opens and when none can take the link.
 */
package com.weltetia.app.mall.nfc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 唤端：NFC 标签带来的链接交给本应用打开（openApp / deep link），随即结束
 */
public class NfcIntentHandleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null intent or missing data skips straight to finish.
        Uri uri = getIntent() == null ? null : getIntent().getData();
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(getPackageName());
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no screen of this app takes the link
            }
        }
        finish();
    }
}
