/*
 * First Wi-Fi setup step, where the user enters a network name and password. On each resume, the
 * name field is filled with the current Wi-Fi name when Wi-Fi is connected and a name could be
 * read. The password starts visible, with an eye toggle, a clear icon and a text watcher on the
 * field. The next, back, toggle and clear actions are listener objects that receive this activity
 * and reach its fields directly.
 */
package com.jd.lib.now;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.now.util.ActivityTracker;

public class Step1Activity extends Activity {
    TextView mTitle;
    EditText wifiNameEdit;
    EditText passwordEdit;
    ImageView eyeView;
    ImageView deleteView;

    /**
     * Starts true to match the visible-password input type and the eye icon set in onCreate.
     */
    boolean passwordVisible = true;

    TextWatcher passwordWatcher = new PasswordTextWatcher(this);

    private WifiManager wifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);

        ActivityTracker.init();
        ActivityTracker.track(this);

        StringBuilder builder = new StringBuilder("Step1Activity onCreated, size = ");
        ActivityTracker.init();
        builder.append(ActivityTracker.size());

        mTitle = (TextView) findViewById(R.id.titleText);
        mTitle.setText("输入Wi-Fi密码");

        wifiNameEdit = (EditText) findViewById(R.id.et_wifi_name);
        passwordEdit = (EditText) findViewById(R.id.et_wifi_passwd);

        eyeView = (ImageView) findViewById(R.id.eye);

        passwordEdit.addTextChangedListener(passwordWatcher);

        deleteView = (ImageView) findViewById(R.id.iv_delete);

        eyeView.setImageResource(R.drawable.w21);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.title_back).setOnClickListener(new Step1BackClickListener(this));

        findViewById(R.id.next).setOnClickListener(new Step1NextClickListener(this));

        findViewById(R.id.eye).setOnClickListener(new Step1PasswordToggleListener(this));

        findViewById(R.id.iv_delete).setOnClickListener(new Step1ClearPasswordListener(this));

        // The clear icon's first visibility follows whether the field holds any text.
        if (passwordEdit.getText().toString().length() == 0) {
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
        }

        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
    }

    protected void onResume() {
        super.onResume();
        // Stays null if reading the connection info throws, and then the name field is left
        // unchanged.
        String ssid = null;

        try {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            String source = "" + connectionInfo.toString();
            String ss = "" + connectionInfo.getSSID().toString();
            // If the SSID string appears exactly in the info's text, it is kept as it is.
            // Otherwise every double quote is removed, so "Home" in quotes becomes Home.
            if (source.contains(ss)) {
                ssid = ss;
            } else {
                ss = ss.replaceAll("\"", "");
                ssid = "" + ss;
            }
        } catch (Exception e) {
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The name is filled in only when the Wi-Fi network reports connected and a non-empty name
        // was read.
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiNetworkInfo.isConnected() && !TextUtils.isEmpty(ssid)) {
            wifiNameEdit.setText(ssid);
        }
    }
}
