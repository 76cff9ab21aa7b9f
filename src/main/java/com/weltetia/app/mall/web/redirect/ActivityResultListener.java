/*
 * Callback contract for passing on an activity result's request code, result code and intent.
 */
package com.weltetia.app.mall.web.redirect;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
