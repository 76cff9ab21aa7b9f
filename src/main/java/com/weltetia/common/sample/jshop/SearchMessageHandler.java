/*
 * Dispatches search-page messages by their what code. 111 calls init then access$6700, 110 calls
 * access$6600 with false, and 112 shows the soft keyboard for searchInput. Any other code is
 * ignored.
 */
package com.weltetia.common.sample.jshop;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.weltetia.corelib.utils.Log;

final class SearchMessageHandler extends Handler {
    final JshopSearchActivity activity;

    SearchMessageHandler(JshopSearchActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 111:
                activity.init();
                JshopSearchActivity.access$6700(activity);
                break;
            case 110:
                JshopSearchActivity.access$6600(activity, false);
                break;
            case 112:
                // Only the log line depends on Log.D. The keyboard request below runs regardless:
                // it fetches the InputMethodManager through the "input_method" service name and
                // passes flags 0.
                if (Log.D)
                    Log.d("SearchActivity", "弹出键盘");
                ((InputMethodManager) activity
                        .getSystemService("input_method")).showSoftInput(
                        activity.searchInput, 0);
                break;
        }
    }
}
