/*
 * Builds the whole dialog in code as one padded vertical white layout: image, prize name, the
 * three inputs, then the submit and close buttons. Each input's watcher calls refreshViews unless
 * edit mode is on, and setEditMode(false) runs one check when edit mode ends. Callers supply the
 * button actions through setSubmitListener and setCloseListener.
 */
package com.weltetia.common.babel.view.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.ui.JDDialog;

/**
 * 实物奖品的收货地址弹窗：奖品图片和名字，姓名、手机号、地址三个输入框，提交和关闭按钮。
 * 三项都填了才能提交；程序填入已有地址时（编辑状态）不逐字检查，填完再查一次。
 */
public class LotteryPhysicalDialog extends JDDialog {
    /**
     * The fields are public so callers can fill and read them directly.
     */
    public EditText nameInput;
    public EditText mobileInput;
    public EditText addressInput;
    public TextView prizeNameView;
    public SimpleDraweeView prizeImageView;
    /** 奖品图片所在的区域，刮刮乐不显示它 */
    public View extraView;
    private final Button submitButton;
    private final Button closeButton;
    /**
     * While true, text changes leave the submit button as it is; it starts out false.
     */
    private boolean editMode;

    public LotteryPhysicalDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // The same 15dp padding on all four sides, converted to pixels.
        int padding = DensityUtils.dip2px(15);
        content.setPadding(padding, padding, padding, padding);
        prizeImageView = new SimpleDraweeView(context);
        content.addView(prizeImageView, new LinearLayout.LayoutParams(DensityUtils.dip2px(80), DensityUtils.dip2px(80)));
        // extraView is the same object as prizeImageView here, so hiding one hides the other.
        extraView = prizeImageView;
        prizeNameView = new TextView(context);
        prizeNameView.setTextColor(0xFF333333);
        content.addView(prizeNameView);
        // The order of the addInput calls is the order on screen, between the prize name and the
        // buttons.
        nameInput = addInput(content, "姓名", InputType.TYPE_CLASS_TEXT);
        mobileInput = addInput(content, "手机号", InputType.TYPE_CLASS_PHONE);
        addressInput = addInput(content, "收货地址", InputType.TYPE_CLASS_TEXT);
        // refreshViews does not run in the constructor, so this button keeps Android's default
        // enabled state until the first text change or setEditMode(false).
        submitButton = new Button(context);
        submitButton.setText("提交");
        content.addView(submitButton);
        closeButton = new Button(context);
        closeButton.setText("关闭");
        content.addView(closeButton);
        setContentView(content);
    }

    private EditText addInput(LinearLayout content, String hint, int inputType) {
        EditText input = new EditText(getContext());
        input.setHint(hint);
        input.setInputType(inputType);
        input.setTextColor(0xFF333333);
        // The watcher reads editMode when each change is done, so text that the program sets while
        // edit mode is on does not touch the button.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!editMode) {
                    refreshViews();
                }
            }
        });
        content.addView(input);
        return input;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode runs one check, so text filled in while it was on is counted: name,
        // mobile and address set with editMode true, then setEditMode(false), enables submit.
        if (!editMode) {
            refreshViews();
        }
    }

    /** 三项都填了才能提交 */
    public void refreshViews() {
        // length counts characters, so a field holding only spaces counts as filled.
        submitButton.setEnabled(nameInput.length() > 0 && mobileInput.length() > 0 && addressInput.length() > 0);
    }

    public void showDialog() {
        // Calling this on a dialog that is already showing does nothing.
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Replaces any earlier listener on the close button.
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    /**
     * Replaces any earlier listener on the submit button.
     */
    public void setSubmitListener(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
    }
}
