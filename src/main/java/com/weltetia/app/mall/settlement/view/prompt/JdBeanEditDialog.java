/*
 * Lets the user edit a count, shown as a whole number, with a live "¥" deduction of count / 100.
 * JdBeanTextWatcher checks every edit against 1..maxCount and restores originalCount on bad input.
 * The OK button repeats the check before handing the value to JdBeanCountListener and closing. The
 * watcher reads the package-private fields set in onCreate, and the keyboard is forced open on
 * show and on taps.
 */
package com.weltetia.app.mall.settlement.view.prompt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

public class JdBeanEditDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    /**
     * The count the dialog opens with, and the value restored whenever an entry is rejected.
     */
    double originalCount;
    /**
     * Inclusive upper bound for an accepted count; the lower bound is fixed at 1.
     */
    double maxCount;
    EditText editText;
    /**
     * Assigned in showSoftInput and onTouch, and used by cancel to hide the keyboard.
     */
    private InputMethodManager inputMethodManager;
    private Button cancelButton;
    private Button okButton;
    private JdBeanCountListener listener;
    Context context;
    TextView deductionView;
    private TextWatcher textWatcher = new JdBeanTextWatcher(this);


    public JdBeanEditDialog(Context context, double count, double maxCount, JdBeanCountListener listener) {
        super(context, R.style.JD_Dialog_Common);
        this.context = context;
        this.originalCount = count;
        this.maxCount = maxCount;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int width = DPIUtil.getWidth();

        View view = ImageUtil.inflate(R.layout.edit_use_jdbean_count_layout, null);
        // The width is 85% of DPIUtil.getWidth(), for example 918 px on a 1080 px screen.
        setContentView(view, new ViewGroup.LayoutParams(
                (int) (width * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = (EditText) findViewById(R.id.fill_order_use_jdbean_edit);
        editText.setText(DecimalFormatUtils.format(originalCount, "#"));

        deductionView = (TextView) findViewById(R.id.use_jdbean_deduction);
        // The initial deduction uses String.valueOf, so 250 shows as "¥2.5".
        deductionView.setText(formatPrice(String.valueOf(((double) originalCount) / 100)));

        cancelButton = (Button) findViewById(R.id.edit_jdbean_cancle);
        okButton = (Button) findViewById(R.id.edit_jdbean_ok);

        // The watcher is attached after the initial setText, so filling in originalCount is not
        // validated.
        editText.addTextChangedListener(textWatcher);
        editText.setOnTouchListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        //默认选中
        Selection.selectAll(editText.getText());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_jdbean_cancle:
                cancel();
                break;
            case R.id.edit_jdbean_ok:
                // Empty input only shows a toast; the field and dialog stay as they are.
                if(TextUtils.isEmpty(editText.getText().toString())){
                    ToastUtils.shortToast(context, context.getResources().getString(R.string.input_valid_jdbean));
                    return ;
                }
                try {
                    double inputCount = Double.parseDouble(editText.getText().toString());
                    // The range is 1 through maxCount inclusive. With maxCount 500, 500 passes,
                    // 0.5 toasts input_valid_jdbean and 501 toasts input_more_jdbean, and both
                    // reset the field. Parsing also accepts "1e2" as 100.
                    if (!(inputCount >= 1 && inputCount <= maxCount)) {
                        String text = inputCount < 1 ? context.getResources().getString(R.string.input_valid_jdbean) : context.getResources().getString(R.string.input_more_jdbean);
                        ToastUtils.shortToast(context,  text);
                        editText.setText(DecimalFormatUtils.format(originalCount, "#"));
                        deductionView.setText(formatPrice(DecimalFormatUtils.format(((double) originalCount / 100))));
                        Selection.selectAll(editText.getText());
                        return;
                    } else if (null != listener) {
                        listener.onCountSelected(inputCount);
                        cancel();
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.shortToast(context, context.getResources().getString(R.string.input_valid_jdbean));
                    editText.setText(DecimalFormatUtils.format(originalCount, "#"));
                    deductionView.setText(formatPrice(DecimalFormatUtils.format(((double) originalCount / 100))));
                    Selection.selectAll(editText.getText());
                    return ;
                }

            default:
                break;
        }
    }

    /**
     * The keyboard is hidden before super.cancel, while editText still has a window token.
     */
    @Override
    public void cancel() {
        if (editText != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.cancel();
    }

    @Override
    public void show() {
        // super.show runs onCreate on first show, so editText exists by the time showSoftInput
        // checks it.
        super.show();
        showSoftInput();
    }

    private void showSoftInput() {
        if (editText != null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                //显示键盘
                editText.requestFocus();
                inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                if (v instanceof EditText) {
                    EditText editText = (EditText) v;
                    try {
                        editText.setSelection(editText.getText().toString().length());
                    } catch (Exception e) {
                        if(Log.E){
                            e.printStackTrace();
                        }
                    }
                }
                break;

        }
        // Returning true consumes every touch, so the EditText's own touch handling never runs.
        // Focus, keyboard and cursor-to-end happen only in the code above.
        return true;
    }

    /**
     * jd bean数量变动监听
     */
    public interface JdBeanCountListener {
        /**
         * Receives the accepted count, which always lies between 1 and maxCount.
         */
        void onCountSelected(double count);
    }

    final String formatPrice(String price){
        return "¥"+price;
    }

}
