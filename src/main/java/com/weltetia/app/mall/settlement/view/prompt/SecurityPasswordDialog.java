/*
 * Runs the same confirm flow as RealNameDialog, but takes both values from the order:
 * getShowSecurityUrl for the URL and getShowSecurityFunctionId for the action. Confirm resolves
 * the URL via CommonBase.queryBrowserUrl, opens it in WebActivity, dismisses, and calls
 * callback.onResult(null) on mActivity's next resume. Decline only records and dismisses.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.settlement.BaseSettlementDialog;
import com.weltetia.app.mall.settlement.SerializableCallback;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.frame.ResumeListener;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 支付密码弹框
 */
public class SecurityPasswordDialog extends BaseSettlementDialog {

    /**
     * 支付密码url
     */
    private String mUrl;

    /**
     * 支付密码action
     */
    private String mAction;

    /**
     * Receives onResult(null) from the resume listener registered during confirm.
     */
    SerializableCallback callback;

    public SecurityPasswordDialog(BaseActivity activity, NewCurrentOrder newCurrentOrder, DialogEntity dialogEntity, SerializableCallback callback) {
        super(activity, newCurrentOrder, dialogEntity);
        this.callback = callback;

        // A null order leaves both values null, which makes confirm a no-op.
        if (null != newCurrentOrder) {
            mUrl = newCurrentOrder.getShowSecurityUrl();
            mAction = newCurrentOrder.getShowSecurityFunctionId();
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Events go through the inherited onClickEvent with the fully qualified class name.
        onClickEvent("PaymentPasswd_Notnow", this.getClass().getName());
        dismissDialog();
    }

    @Override
    public void onRightClick(View v) {
        // Both the URL and the action must be non-empty; otherwise the tap is ignored.
        if (TextUtils.isEmpty(mAction) || TextUtils.isEmpty(mUrl)) {
            return;
        }
        onClickEvent("PaymentPasswd_GoOpen", this.getClass().getName());
        URLParamMap map = new URLParamMap();
        map.put("to", mUrl);
        // queryBrowserUrl receives the order's action with the URL under key "to", and returns the
        // final url to onComplete.
        CommonBase.queryBrowserUrl(mAction, map, new CommonBase.BrowserUrlListener() {
            @Override
            public void onComplete(final String url) {
                mActivity.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mActivity, WebActivity.class);
                        intent.putExtra("url", url);
                        mActivity.startActivity(intent);
                        dismissDialog();
                        // Registered after startActivity, the listener detaches itself on its
                        // first onResume and only then calls the callback.
                        mActivity.addResumeListener(new ResumeListener() {
                            @Override
                            public void onResume() {
                                if (mActivity != null) {
                                    mActivity.removeResumeListener(this);
                                }
                                if (callback != null) {
                                    callback.onResult(null);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public Dialog createDialog() {
        // Builds the dialog from the entity's title and button texts, left-aligns any message, and
        // keeps the result in the dialog field.
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(mActivity, dialogEntity.titleText, dialogEntity.leftText, dialogEntity.rightText);
        setupDialog(jdDialog);
        if (null != jdDialog.messageView) {
            jdDialog.messageView.setGravity(Gravity.LEFT);
        }
        dialog = jdDialog;
        return jdDialog;
    }
}
