/*
 * Dialog built in one of two layouts, chosen by the constructor. The password form MD5-hashes the
 * entered password and hands it to a PasswordCallback. The prompt layout, on OK, resolves a
 * browser URL through CommonBase and opens it. Both public constructors chain to a private one
 * that stores the activity, URL and action and removes the window title. View changes go through
 * mActivity.post using small Runnable classes: typing toggles the OK button, ResultCallback
 * applies the caller's outcome, and the close icon resets the prompt.
 */
package com.weltetia.common.jdtravel.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;

/**
 * 安全支付密码输入框
 *
 */
public class SecurityPaymentDialog extends Dialog implements View.OnClickListener {

    private final String TAG = SecurityPaymentDialog.class.getSimpleName();

    /**
     * contentView, okButton and passwordEdit are package-private and are read directly by the
     * posted runnables. In the prompt layout they are never assigned and stay null.
     */
    TextView contentView;
    Button okButton;
    private TextView retrieveText;
    EditText passwordEdit;
    public Context mContext;
    public MyActivity mActivity;
    private PasswordCallback callback;
    private String dredgeText;
    
    public int type = 0;
 
    private ArrayList<OrderCommodity> listData = new ArrayList<OrderCommodity>();

    private boolean submitted = false;

    private int stockStatus = -1;
    private TextView titleView;

    /**
     * The caller implements this. The dialog closes or shows an error only after onResult is
     * called on the ResultCallback it receives.
     */
    public interface PasswordCallback {
        public void submitPassword(String password, ResultCallback resultCallback);
    }

    /**
     * onResult does no view work itself. It posts a HandleResultRunnable through mActivity, and
     * that runnable reaches the dialog through the dialog field.
     */
    public final class ResultCallback {

        // outer dialog, read by the posted runnable
        final SecurityPaymentDialog dialog = SecurityPaymentDialog.this;

        public final void onResult(boolean isSuccess, String info) {
            SecurityPaymentDialog.this.mActivity.post(new HandleResultRunnable(this, isSuccess, info));
        }

    }

    private String mUrl, mAction;

    /**
     * Shared setup for both public constructors. requestWindowFeature has to run before
     * setContentView, so each public constructor calls this first.
     */
    private SecurityPaymentDialog(MyActivity activity, Context context, String url, String action) {
        super(context, com.weltetia.common.R.style.fill_order_dialog);
        mContext = context;
        mActivity = activity;
        mUrl = url;
        mAction = action;
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public SecurityPaymentDialog(MyActivity activity, Context context, int type, String url, String action, PasswordCallback callback) {
        this(activity, context, url, action);
        
        this.callback = callback;

        // Password form. The type argument is not stored.
        setContentView(R.layout.security_payment_password_dialog);
        ((ImageView) findViewById(R.id.security_payment_passwort_fill_in_close)).setOnClickListener(this);
        okButton = (Button) findViewById(R.id.security_payment_passwort_fill_in_ok);
        okButton.setOnClickListener(this);
        // Posted, like every later toggle, so OK starts out disabled until the watcher sees text.
        setOkButtonEnabled(false);
        retrieveText = (TextView) findViewById(R.id.security_payment_passwort_retrieve);
        retrieveText.setOnClickListener(this);
        passwordEdit = (EditText) findViewById(R.id.security_payment_passwort_fill_in_password_content);
        // The id argument is unused. The watcher's id field already holds this view id.
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(R.id.security_payment_passwort_fill_in_password_content));

        titleView = (TextView) findViewById(R.id.security_payment_passwort_fill_in_title);
        contentView = (TextView) findViewById(R.id.security_payment_passwort_fill_in_content);
        contentView.setText(activity.getResources().getString(R.string.fill_order_security_payment_password_fill_in_content));
        contentView.setTextColor(activity.getResources().getColor(R.color.c_A2A2A2));

    }
    
    /**
     * Prompt layout with no password field. Only the cancel and OK buttons are given this
     * listener.
     */
    public SecurityPaymentDialog(MyActivity activity, Context context, int type, String url, String action, String dredgeText) {
        this(activity, context, url, action);
        
        this.dredgeText = dredgeText;
        
        setContentView(R.layout.fill_order_no_dredge_dialog);
        ((Button) findViewById(R.id.fill_order_dialog_cancel)).setOnClickListener(this);
        ((Button) findViewById(R.id.fill_order_dialog_ok)).setOnClickListener(this);
        
        TextView dredgeTextView = (TextView) findViewById(R.id.fill_order_dredge_text);
        // A null or empty dredgeText falls back to the default string resource.
        if (!TextUtils.isEmpty(this.dredgeText)) {
        	dredgeTextView.setText(this.dredgeText);
        } else {
        	dredgeTextView.setText(activity.getResources().getString(R.string.fill_order_security_payment_password_open_content));
        }
        
        TextView title = (TextView) findViewById(R.id.fill_order_dredge_title);
        title.setVisibility(View.GONE);
    }


	@Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.fill_order_dialog_cancel:
                dismiss();
                break;
                
            case R.id.fill_order_dialog_ok :
            {
            	// Without both an action and a URL the tap does nothing and the dialog stays open.
            	if (TextUtils.isEmpty(mAction) || TextUtils.isEmpty(mUrl)) {
            		break;
            	}
            	
            	
            	URLParamMap map = new URLParamMap();
            	map.put("to", mUrl);
                // The dialog stays open until OpenWebRunnable dismisses it after the URL comes
                // back.
                CommonBase.queryBrowserUrl(mAction, map, new QueryCallback(this));
            	break;
            }
                
            // Closes the dialog and also finishes the hosting activity.
            case R.id.fill_order_dialog_back_to_cart:
                dismiss();
                mActivity.finish();
                break;

            // The reset is posted, while the dismiss below runs at once, so the field is cleared
            // after the dialog closes and the prompt is fresh if the dialog is shown again.
            case R.id.security_payment_passwort_fill_in_close :
                mActivity.post(new ClearPasswordRunnable(this));
                // falls through to dismiss
               
            default:
            	dismiss();
                break;

            // Empty input or a null callback submits nothing, but the field is cleared either way.
            // Clearing fires the watcher, which disables OK again.
            case R.id.security_payment_passwort_fill_in_ok :
                String content = passwordEdit.getText().toString();
                if (!TextUtils.isEmpty(content) && callback != null) {
                    // Only the MD5 string of the password is passed to the callback.
                    String en_content = Md5Encrypt.md5(content);
                    callback.submitPassword(en_content, new ResultCallback());
                    
                }
                passwordEdit.setText("");
                break;

            case R.id.security_payment_passwort_retrieve :
            {
            	// Which holder is read depends on the flight_search_is_int preference. For
            	// example, when it is true, the url comes from FlightDetailData2.getPromoCode.
            	Boolean isCouponSelected;
                String url;
                String functionId;
                
                if (mActivity.getBooleanFromPreference("flight_search_is_int")) {
                	isCouponSelected = FlightDetailData2.isInsuranceSelected();
                	url = FlightDetailData2.getPromoCode();
                    functionId = FlightDetailData2.getFunctionId();
                } else {
                	isCouponSelected = FlightDetailData.isCouponApplied();
                	url = FlightDetailData.getReturnCabinName();
                    functionId = FlightDetailData.getFunctionId();
                }
                
                // Only a null flag stops this, so Boolean.FALSE still passes. An empty url or
                // function id also stops it, and in these cases the dialog stays open.
                if (isCouponSelected == null
                        || TextUtils.isEmpty(url)
                        || TextUtils.isEmpty(functionId)) {
                    break;
                }
                
                URLParamMap map = new URLParamMap();
                map.put("to", url);
                dismiss();
                Intent intent = new Intent(mActivity, WebActivity.class);
                // Unlike the prompt's OK case, no query is made here. The raw map and the function
                // id go to WebActivity as extras named urlParamMap and urlAction.
                SerializableContainer propToPass = new SerializableContainer();
                propToPass .setMap(map);
                intent.putExtra("urlParamMap", propToPass);
                intent.putExtra("urlAction", functionId);
                mActivity.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Only onTextChanged acts. It posts a TextChangedRunnable carrying the text, and that runnable
     * reaches setOkButtonEnabled through the dialog field.
     */
    final class PasswordTextWatcher implements TextWatcher {

        // outer dialog, read by the posted runnable
        final SecurityPaymentDialog dialog = SecurityPaymentDialog.this;

        /**
         * Never reassigned, so the switch below always takes its first case.
         */
        private int id = R.id.security_payment_passwort_fill_in_password_content;

        public PasswordTextWatcher(int id) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {

        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start,
                int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before,
                int count) {

            switch (id) {
                case R.id.security_payment_passwort_fill_in_password_content :
                    SecurityPaymentDialog.this.mActivity.post(new TextChangedRunnable(this, s));
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * From typing, this runs two posts deep: the watcher posts TextChangedRunnable, which calls
     * this method, which posts UpdateButtonRunnable.
     */
    final void setOkButtonEnabled(boolean enabled) {
        mActivity.post(new UpdateButtonRunnable(this, enabled));
    }

	
}
