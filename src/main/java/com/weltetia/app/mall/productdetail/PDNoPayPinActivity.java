/*
 * Shows a coupon-claim screen with no title bar and passes the "url" and "action" intent extras to
 * a NoPayPinClickListener. That listener is set on the screen's one button, so a tap acts on those
 * two values.
 */
package com.weltetia.app.mall.productdetail;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;

public class PDNoPayPinActivity extends BaseActivity {

    private Button payPinButton;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        // The no-title feature is requested before super.onCreate and setContentView because
        // window features must be set before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_pd_no_pay_pin_activity);
        titleView = (TextView) findViewById(R.id.detail_nopay_titleText);
        titleView.setText("领取优惠券");
        setTitleBack((ImageView) findViewById(R.id.detail_nopay_title_back));
        
        // Either extra may be null if the starter left it out. Both are passed on unchanged.
        final String url = getIntent().getStringExtra("url");
        final String action =  getIntent().getStringExtra("action");
        payPinButton = (Button) findViewById(R.id.jshop_no_pay_pin_btn);
        payPinButton.setOnClickListener(new NoPayPinClickListener(this, url, action));
    }

}
