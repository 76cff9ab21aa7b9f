/*
 * Quantity picker built on a JDDialog that holds a field with minus and plus buttons. The field,
 * the buttons and SimpleCountWatcher all write through applyNum, which keeps the value between 1
 * and maxNum and enables or disables the buttons. Showing the dialog opens the keyboard, and the
 * confirm listener applies minNum, reports the result to SimpleCountCallback and dismisses.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.content.Context;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

public final class SimpleProductCountDialog implements OnClickListener, OnTouchListener {

    /**
     * type 2 selects the pack wording in the watcher's over-maximum toast.
     */
    int type;
    int minNum;
    int maxNum;
    Context context;
    /**
     * Starting quantity; the watcher falls back to it when text cannot be parsed.
     */
    int num;
    ImageView reduceView;
    EditText numEdit;

    private ImageView addView;
    private TextWatcher textWatcher = new SimpleCountWatcher(this);
    /**
     * Set by showSoftInput or onTouch. It stays null until one of them runs.
     */
    InputMethodManager inputMethodManager;

    SimpleCountCallback callback;
    JDDialog jdDialog;

    public interface SimpleCountCallback {
        void onCountSelected(int index);
    }

    public SimpleProductCountDialog(Context context, int num, int minNum, int maxNum,
                                    int type, SimpleCountCallback callback) {
        this.context = context;
        this.num = num;
        this.callback = callback;
        this.type = type;
        this.maxNum = maxNum;
        this.minNum = minNum;

        if (Log.D) {
            Log.d("EditProductCountDialog", " EditProductCountDialog -->> ");
        }
        View dialogView = ImageUtil.inflate(R.layout.edit_product_count_layout, null);
        reduceView = (ImageView) dialogView.findViewById(R.id.edit_product_num_reduce);
        addView = (ImageView) dialogView.findViewById(R.id.edit_product_num_add);
        numEdit = (EditText) dialogView.findViewById(R.id.edit_product__et_num);

        jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(context,
                context.getString(R.string.cart_change_product_count_title), "", dialogView, context.getString(R.string.cancel),
                context.getString(R.string.ok));
        jdDialog.setCanceledOnTouchOutside(false);

        jdDialog.setOnShowListener(new SimpleDialogShowListener(this));

        jdDialog.setOnLeftButtonClickListener(new SimpleDialogCancelListener(this));

        jdDialog.setOnRightButtonClickListener(new SimpleDialogConfirmListener(this));
        // The watcher is attached before applyNum(num), so the initial setText also passes through
        // it.
        numEdit.addTextChangedListener(textWatcher);
        numEdit.setOnTouchListener(this);

        applyNum(num);
        reduceView.setOnClickListener(this);
        addView.setOnClickListener(this);
        // This runs after applyNum, which moved the cursor to the end, so the whole value starts
        // selected and typing replaces it.
        Selection.selectAll(numEdit.getText());
    }

    @Override
    public final void onClick(View v) {
        if (Log.D) {
            Log.d("EditProductCountDialog", " onClick -->> ");
        }
        switch (v.getId()) {
            case R.id.edit_product_num_reduce:
                refreshNum(REFRESH_NUM_REDUCE);
                break;
            case R.id.edit_product_num_add:
                refreshNum(REFRESH_NUM_ADD);
                break;
            // Only reduceView and addView get this listener here. Unparseable text breaks out
            // without reporting; otherwise the value is bounded to 1..maxNum, reported and the
            // dialog closed.
            case R.id.edit_product_ok:

                int i = 1;
                try {
                    i = Integer.parseInt(numEdit.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                if (i > maxNum) {
                    // 最大值判断
                    i = maxNum;
                }
                if (i <= 0) {
                    // 最小值判断
                    i = 1;
                }
                callback.onCountSelected(i);
                if (jdDialog != null) {
                    jdDialog.dismiss();
                }
        }
    }

    public final void show() {
        if (jdDialog != null) {
            jdDialog.show();
        }
    }

    private static final int REFRESH_NUM_REDUCE = 0;
    private static final int REFRESH_NUM_ADD = 1;

    /**
     * -,+
     *
     * @param whichNum
     */
    private void refreshNum(int whichNum) {

        if (Log.D) {
            Log.d("EditProductCountDialog", " refreshEditNum -->> flag : " + whichNum);
        }
        if (numEdit != null) {
            if (!TextUtils.isEmpty(numEdit.getText().toString())) {
                int i = Integer.parseInt(numEdit.getText().toString());
                switch (whichNum) {
                    case REFRESH_NUM_REDUCE:
                        if (i > 1) {
                            i -= 1;
                        }
                        break;
                    case REFRESH_NUM_ADD:
                        if (i < maxNum) {
                            i += 1;
                        }
                        break;
                    default:
                        break;
                }
                // checkLimit already rewrites the field to limitNum when it returns true, so only
                // the toast is needed in that branch.
                if (checkLimit(i)) {
                    ToastUtils.showToast(context.getString(
                            R.string.cart_pack_not_exceed_main_product_num));
                } else {
                    applyNum(i);
                }
            } else {
                applyNum(1);
            }
        }

    }

    /**
     * 检查购买数量是否超过限制
     *
     * @param num 选择的数量
     * @return 是否超过限制
     */
    final boolean checkLimit(int num) {
        // -1 的时候是没有限制的
        if (limitNum != -1 && num > limitNum) {
            applyNum(limitNum);
            return true;
        }
        return false;
    }

    private int limitNum = -1;


    /**
     * 把数量设置到编辑框
     *
     * @param i 待设置的数量
     */
    final void applyNum(int i) {
        if (numEdit != null && numEdit.getVisibility() == View.VISIBLE) {
            if (i <= 1) {
                i = 1;
                reduceView.setEnabled(false);
            } else {
                reduceView.setEnabled(true);
            }
            if (i >= maxNum || checkLimit(i)) {
                i = maxNum;
                addView.setEnabled(false);
            } else {
                addView.setEnabled(true);
            }
            numEdit.setText("" + i);
            try {
                // The cursor goes after the last digit so that further typing appends to the
                // number.
                numEdit.setSelection(numEdit.getText().toString().length());
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
    }


    final void showSoftInput() {
        if (numEdit != null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED toggles the keyboard open when the dialog appears; the manager is stored
            // for the cancel and confirm listeners.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                numEdit.requestFocus();
                inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(numEdit, InputMethodManager.SHOW_FORCED);
                if (v instanceof EditText) {
                    EditText t = (EditText) v;
                    try {
                        t.setSelection(t.getText().toString().length());
                    } catch (Exception e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            default:
                break;
        }
        // Returning true consumes the touch, so the field's own handling does not run. That is why
        // focus, the keyboard and the cursor position are set by hand on ACTION_UP.
        return true;
    }

}
