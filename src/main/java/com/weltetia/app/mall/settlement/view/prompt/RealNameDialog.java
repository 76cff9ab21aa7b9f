/*
 * Builds a two-button settlement dialog. Confirm resolves the URL from getJdBeanRealNameUrl
 * through CommonBase.queryBrowserUrl, opens the result in WebActivity, and later reports through
 * callback. The action is fixed at "to". With no order, URL and action both stay null and confirm
 * does nothing. The left button only records its click and dismisses.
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
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 京豆实名弹框
 */
public class RealNameDialog extends BaseSettlementDialog {

    /**
     * 实名url
     */
    private String mUrl;
    /**
     * 释名action
     */
    private String mAction;

    /**
     * Called with null from the resume listener that confirm registers.
     */
    SerializableCallback callback;

    public RealNameDialog(BaseActivity activity, NewCurrentOrder newCurrentOrder, DialogEntity dialogEntity, SerializableCallback callback) {
        super(activity, newCurrentOrder, dialogEntity);
        this.callback = callback;

        if (null != newCurrentOrder) {
            mUrl = newCurrentOrder.getJdBeanRealNameUrl();
            mAction = "to";
        }
    }

    @Override
    public void onRightClick(View v) {
        // Both values must be non-empty; otherwise the tap is ignored and the dialog stays open.
        if (TextUtils.isEmpty(mAction) || TextUtils.isEmpty(mUrl)) {
            return;
        }
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), "Neworder_JDBeanRealnameYes", this.getClass().getSimpleName(), "SettleAccounts_OrderNew");
        URLParamMap map = new URLParamMap();
        map.put("to", mUrl);
        // The resolved url arrives in onComplete and is handed to mActivity.post before the
        // activity is started.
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
                        // The listener is registered after startActivity and removes itself on its
                        // first onResume before calling callback, so each confirm yields one
                        // callback.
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
    public void onLeftClick(View v) {
        // Records with the application's base context, while confirm passes the application
        // itself.
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication().getBaseContext(), "Neworder_JDBeanRealnameNo", this.getClass().getSimpleName(), "SettleAccounts_OrderNew");
        dismissDialog();
    }

    @Override
    public Dialog createDialog() {
        // The message is left-aligned when the factory supplies a messageView. The dialog is
        // stored in the dialog field as well as returned.
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(mActivity, dialogEntity.titleText, dialogEntity.leftText, dialogEntity.rightText);
        setupDialog(jdDialog);
        if (null != jdDialog.messageView) {
            jdDialog.messageView.setGravity(Gravity.LEFT);
        }
        dialog = jdDialog;
        return jdDialog;
    }

}
