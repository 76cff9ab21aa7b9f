/*
 * Handler for the product web screen that branches on the message code: 0x01 carries the unbind
 * reply, 0x02 a page event word, 5 a page title and 6 a keyboard mode choice. Each handled branch
 * calls toString on msg.obj, so messages with these codes need a non-null obj. The branches change
 * views and the returnToMain and wentBack flags on ProductWebActivity.
 */
package com.jd.lib.now;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductWebHandler extends Handler {
    final ProductWebActivity activity;

    ProductWebHandler(ProductWebActivity productWebActivity2) {
        this.activity = productWebActivity2;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0x01) {
            new StringBuilder("new h5 handler: ").append(msg.obj);
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                int code = jsonObject.optInt("code");
                // Code 0 means the unbind worked and the dashboard is opened; optInt also returns
                // 0 when the key is missing, so a JSON reply without a code counts as success.
                if (code == 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, DashMainActivity.class);
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "\u6765\u70B9\u89E3\u7ED1\u5931\u8D25", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, "\u6765\u70B9\u89E3\u7ED1\u5931\u8D25", Toast.LENGTH_LONG).show();
            }
        } else if (msg.what == 0x02) {
            String type = msg.obj.toString();
            // "success" hides the bottom bar, the right button and the back arrow, and sets
            // returnToMain for the activity to read later.
            if (type.equals("success")) {
                activity.rbLayout.setVisibility(View.GONE);
                activity.rightButton.setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.title_back).setVisibility(View.INVISIBLE);
                activity.returnToMain = true;
            } else if (type.equals("goods")) {
                // "goods" shows the bottom bar only in add mode; activity.type must be non-null
                // here, since equals is called on it directly.
                if (activity.type.equals("add")) {
                    activity.rbLayout.setVisibility(View.VISIBLE);
                }
            } else if (type.equals("confirm")) {
                activity.rbLayout.setVisibility(View.VISIBLE);
            } else if (type.equals("reload") && activity.wentBack) {
                activity.wentBack = false;
                new StringBuilder("main h5 handler 2 : ").append(msg.obj);
                activity.webView.reload();
            }
        } else if (msg.what == 5) {
            new StringBuilder("main h5 handler 5: ").append(msg.obj);
            String title = msg.obj.toString();
            // An empty title keeps the current text, but the bottom bar is still hidden and the
            // keyboard mode reset in both cases.
            if (!title.isEmpty()) {
                activity.mTitle.setText(title);
            }
            activity.rbLayout.setVisibility(View.GONE);
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else if (msg.what == 6) {
            new StringBuilder("main h5 handler 6: ").append(msg.obj);
            String state = msg.obj.toString();
            if (!state.isEmpty()) {
                // State "1" makes the window resize for the keyboard and "2" pans it instead; both
                // keep the keyboard hidden on entry, and any other value leaves the mode as it
                // was.
                if (state.equals("1")) {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                } else if (state.equals("2")) {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
            }
        }
        // Every message, handled or not, is passed on to the base Handler afterwards.
        super.handleMessage(msg);
    }
}
