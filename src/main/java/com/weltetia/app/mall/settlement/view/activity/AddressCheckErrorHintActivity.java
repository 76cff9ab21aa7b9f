/*
 * A dialog-style screen that shows the hint text passed in the launching intent under "hint_text"
 * and closes when the OK button is clicked.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

public class AddressCheckErrorHintActivity extends MyActivity implements View.OnClickListener{

    private static final String TAG = AddressCheckErrorHintActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_error_dredge_dialog);

        /** 点击事件 */
        findViewById(R.id.check_error_dialog_ok).setOnClickListener(this);

        ((TextView)findViewById(R.id.check_error_dredge_text)).setText(getIntent().getStringExtra("hint_text"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_error_dialog_ok:{
                finish();
                break;
            }
            // A click on any other view also closes the screen.
            default:{
                finish();
                break;
            }
        }
    }
}
