/*
 * Shows a screen that takes a payment password and hands it back to the calling activity. onCreate
 * wires the close button, confirm button and security link, and reads a NewCurrentOrder from the
 * extras under "newcurrentOrder" to set the subtitle. onClick routes by view id: close finishes,
 * the security link asks CommonBase.queryBrowserUrl for the order's URL and keeps the screen open,
 * and confirm returns the non-empty password, passed through Md5Encrypt.md5, under "passwordText"
 * with result code 1002.
 */
package com.weltetia.app.mall.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.URLParamMap;

public class SecurityPaymentPasswordActivity extends MyActivity implements View.OnClickListener
{

    private static final String logTag = SecurityPaymentPasswordActivity.class.getSimpleName() ;

    private EditText passwordEdit ;
    private TextView securityLinkView ;
    private NewCurrentOrder currentOrder ;
    private TextView titleView ;
    Button confirmButton ; 

    @Override
    protected void onCreate (
            Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_payment_layout);

        ImageView closeBtn = (ImageView) findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(this);
        confirmButton =  (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        securityLinkView = (TextView)findViewById(R.id.txt_set_security) ;
        securityLinkView.setOnClickListener(this);
        passwordEdit = (EditText)findViewById(R.id.edittxt_payment_password) ;
        // The watcher is given this activity and the edit field's id.
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this, R.id.edittxt_payment_password)) ;
        titleView = (TextView)findViewById(R.id.txt_app_subtitle) ;


        Bundle bundle = getIntent().getExtras();
        currentOrder = (NewCurrentOrder) bundle.getSerializable("newcurrentOrder");
        // The order may be absent; the subtitle is then left as laid out, and the security link
        // does nothing.
        if(currentOrder != null){
            titleView.setText(currentOrder.getShowSecurityTitle());
        }

    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId()){

            case R.id.btn_close:{ // 关闭
                finish() ;
                return ;
            }
            case R.id.txt_set_security:{  // 安全支付
                if(currentOrder != null){
                    Boolean isOpenPassword = currentOrder.getIsOpenPaymentPassword() ;
                    String url = currentOrder.getShowSecurityUrl() ;
                    String browserId = currentOrder.getShowSecurityFunctionId() ;
                    currentOrder.getShowSecurityMessage() ;
                    // All three are needed: a non-null open-password flag, a non-empty URL and a
                    // non-empty function id; otherwise the click returns and the screen stays
                    // open.
                    if(isOpenPassword != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(browserId) ){
                        URLParamMap map = new URLParamMap() ;
                        // The order's URL is passed to the query under the key "to".
                        map.put("to", url);
                        CommonBase.queryBrowserUrl(browserId, map, new BrowserQueryCallback(SecurityPaymentPasswordActivity.this));
                        // Returning here skips the finish below, so the screen stays open while
                        // the query runs and its callback holds this activity.
                        return ;
                    }
                }
                return ;
            }
            case R.id.btn_confirm:{ // 点击了确定按钮
                String passwordString = passwordEdit.getText().toString() ; 
        		// An empty password neither sets a result nor closes the screen.
        		if(TextUtils.isEmpty(passwordString)){
        			return ;
        		}
        		// Only the Md5Encrypt.md5 output is sent back, never the typed text.
        		passwordString = Md5Encrypt.md5(passwordString) ;
                Intent intent = new Intent() ; 
                intent.putExtra("passwordText", passwordString);
        		// The caller reads the value from the "passwordText" extra when this result
        		// arrives.
        		setResult(1002, intent);
                break ;
            }
            default:{
                break ;
            }
        }
        // Confirm and unknown ids end here; close has already finished, and the security link
        // returns before this line.
        finish() ;
    }

}
