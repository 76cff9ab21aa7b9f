/*
 * Drives the agreement row from an order's buyLicense. bindOrder shows or hides the row and the
 * bottom gap, sets the initial check and styles the title. setChecked keeps the checked field and
 * the row's selected state equal. This class listens to both the row and the dialog's right
 * button. attach must run before bindOrder for the row to be shown or styled.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.SettlePartBase;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.settlement.BuyLicense;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 购买协议（旅行险等）：订单带 buyLicense 时显示协议名，点一下勾选或取消（选中状态即 View.isSelected）；
 * 未勾选时提交订单先弹框，右按钮为同意，同意后勾选并继续提交
 */
public class LicensePresenter extends SettlePartBase implements LicenseContract, View.OnClickListener {

    /**
     * This is null until attach runs; while it is null every view update is skipped and
     * getVisibility reports GONE.
     */
    private View rootView;
    private TextView titleView;
    private View bottomGap;
    /**
     * Holds the agreement from the last bound order. Null means there is no agreement, which hides
     * the row and makes showConfirm return at once.
     */
    private BuyLicense buyLicense;
    private boolean checked;
    private JDDialog confirmDialog;
    private Runnable confirmTask;

    public LicensePresenter(Context context) {
        super(context);
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        this.rootView = rootView;
        if (rootView != null) {
            titleView = (TextView) rootView.findViewById(R.id.license_title);
            rootView.setOnClickListener(this);
        }
    }

    /**
     * 底部留白随协议一起显示、隐藏
     */
    public void setBottomGap(View bottomGap) {
        this.bottomGap = bottomGap;
        if (bottomGap != null) {
            // Matches the gap to the row's current state, so calling this before or after
            // bindOrder still lines them up.
            bottomGap.setVisibility(getVisibility());
        }
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        buyLicense = order == null ? null : order.buyLicense;
        if (rootView != null) {
            rootView.setVisibility(buyLicense == null ? View.GONE : View.VISIBLE);
        }
        if (bottomGap != null) {
            // Reads the row visibility set just above, so the gap follows the row.
            bottomGap.setVisibility(getVisibility());
        }
        if (buyLicense == null) {
            return;
        }
        // An isDefaultSelect of 1 starts checked and any other value starts unchecked. Each rebind
        // therefore overwrites the user's earlier toggle.
        setChecked(buyLicense.isDefaultSelect == 1);
        if (titleView != null) {
            titleView.setText(buyLicense.protocolName);
            try {
                // parseColor throws on a null or malformed string; the title then keeps its
                // current color.
                titleView.setTextColor(Color.parseColor(buyLicense.protocolNameColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setChecked(boolean checked) {
        this.checked = checked;
        if (rootView != null) {
            rootView.setSelected(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getVisibility() {
        return rootView == null ? View.GONE : rootView.getVisibility();
    }

    @Override
    public void showConfirm(Runnable confirmTask) {
        if (buyLicense == null) {
            return;
        }
        this.confirmTask = confirmTask;
        // Blank server strings fall back: the message to protocolName, the left button to the
        // cancel string, and the right button to the ok string.
        String message = TextUtils.isEmpty(buyLicense.protocolOuterMsg) ? buyLicense.protocolName : buyLicense.protocolOuterMsg;
        String cancel = TextUtils.isEmpty(buyLicense.button1Str) ? context.getString(R.string.cancel) : buyLicense.button1Str;
        String agree = TextUtils.isEmpty(buyLicense.button2Str) ? context.getString(R.string.ok) : buyLicense.button2Str;
        confirmDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context, message, cancel, agree);
        confirmDialog.setOnRightButtonClickListener(this);
        confirmDialog.show();
    }

    @Override
    public void onClick(View v) {
        // This class registers itself only on the row and on the dialog's right button, so any
        // other view here is treated as the dialog.
        if (v == rootView) {
            setChecked(!checked);
            return;
        }
        // 弹框的右按钮：同意协议后继续提交
        confirmDialog.dismiss();
        setChecked(true);
        if (confirmTask != null) {
            confirmTask.run();
        }
    }
}
