/*
 * Shows the order remark edit box on the fill-order page. initView binds the box and its clear
 * button and attaches a text watcher plus the clear and focus listeners. setCurrentOrder then
 * shows or hides the section according to the order's remark flag. The InvoiceView methods set
 * focus and the clear button's visibility from outside, and getInvoiceTitle returns the typed
 * remark.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.ContentTextWatcher;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 订单的备注显示区域（新版）
 */
public class RemarkView2 extends SettlePartBase implements InvoiceView {

    // 备注节
    private View rootView;

    /**
     * Makes the exposure event fire once per instance, on the first order that needs a remark.
     */
    private boolean remarkShown = false;

    // 编辑框清空按钮
    ImageView clearImage;

    // 编辑框
    EditText remarkEdit;

    // 当前订单
    NewCurrentOrder currentOrder;

    public RemarkView2(Context context) {
        super(context);
    }

    public void initView(Intent intent, View rootView) {
        this.rootView = rootView;
        clearImage = (ImageView) rootView.findViewById(R.id.fill_order_remark_del_img);

        // 备注编辑框，监听文本变化和焦点变化
        remarkEdit = (EditText) rootView.findViewById(R.id.edittext_mark_content);
        remarkEdit.addTextChangedListener(new ContentTextWatcher(R.id.edittext_mark_content, this));
        clearImage.setOnClickListener(new RemarkClearListener(this));
        remarkEdit.setOnFocusChangeListener(new RemarkFocusListener(this));
    }

    public void setCurrentOrder(NewCurrentOrder currentOrder) {
        this.currentOrder = currentOrder;

        // 是否需要备注
        if (this.currentOrder.getNeedRemark()) {
            if (!remarkShown) {
                FillOrderMtaUtils.onClickEventWithPageId("Neworder_Comments_FrameExist", "SettleAccounts_OrderNew");
                remarkShown = true;
            }
            // Presale orders move the section below the final-pay mobile layout. The rule is added
            // to the existing layout params, which must be RelativeLayout params or the cast
            // throws.
            if (this.currentOrder.getIsPresale()) {
                ((RelativeLayout.LayoutParams) rootView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.fill_order_final_pay_mobile_layout);
            }
            rootView.setVisibility(View.VISIBLE);
        } else {
            // Hiding the section also empties the box, so getInvoiceTitle returns "" afterwards.
            remarkEdit.setText("");
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInvoiceChecked(boolean isChecked) {
        // Does nothing before initView. Checked focuses the box and shows the clear button.
        // Unchecked drops focus and makes the button INVISIBLE, so it keeps its space.
        if (clearImage != null && remarkEdit != null) {
            if (isChecked) {
                remarkEdit.requestFocus();
                clearImage.setVisibility(View.VISIBLE);
            } else {
                remarkEdit.clearFocus();
                clearImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 编辑框有字的时候才显示清空按钮
     */
    @Override
    public void setInvoiceText(CharSequence invoiceText){
        if(clearImage != null){
            if (!TextUtils.isEmpty(invoiceText)){
                // At 45 or more characters a max-length toast appears on every call, and the clear
                // button still shows.
                if (invoiceText.length() >= 45) {
                    ToastUtils.shortToast(R.string.fill_order_mark_max_input_hint);
                }
                clearImage.setVisibility(View.VISIBLE);
            }
            else{
                clearImage.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 使备注编辑框失去焦点
     */
    @Override
    public void clearInvoice() {
        // Acts only when the order needs a remark and the box currently has focus.
        if (null != currentOrder && currentOrder.getNeedRemark()) {
            if (null != remarkEdit) {
                if (remarkEdit.isFocused()) {
                    remarkEdit.clearFocus();
                }
            }
        }
    }

    @Override
    public String getInvoiceTitle() {
        // Returns "" when the box itself is not VISIBLE. Only the box's own visibility is checked
        // here, not the section's.
        if (remarkEdit != null && remarkEdit.getVisibility() == View.VISIBLE) {
            return remarkEdit.getText().toString();
        }
        return "";
    }
}
