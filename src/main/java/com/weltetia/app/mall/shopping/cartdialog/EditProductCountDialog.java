/*
 * Quantity editor for a cart line, built around a JDDialog that holds an EditText between minus
 * and plus buttons. setNum is the single place that clamps the shown value and enables or disables
 * both buttons. CountTextWatcher checks typing, refreshEditNum steps by one, and the ok button
 * clamps the text to 1..maxNum before passing it to the CountChangeListener. inputManager is set
 * only after the keyboard has been shown, so the closing paths check it for null.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.content.Context;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

public class EditProductCountDialog implements View.OnClickListener, View.OnTouchListener {
	Context context;
	CountChangeListener listener;
	EditText numInput;
	ImageView reduceButton;
	private ImageView addButton;
	/**
	 * num is the starting count and the fallback for unparsable text; type 2 selects the pack
	 * wording in the over-max toast.
	 */
	int num, type, minNum;
	/**
	 * Upper bound for the count; setNum pins any larger value to it.
	 */
	public int maxNum;
	InputMethodManager inputManager;
	private int maxLimit = -1;//负一表示没有约束

	private TextWatcher textWatcher = new CountTextWatcher(this);

	JDDialog jdDialog;

	public EditProductCountDialog(Context context, int num, int minNum, int maxNum,
                                  int type, CountChangeListener l) {
		this.context = context;
		this.num = num;
		this.listener = l;
		this.type = type;
		this.maxNum = maxNum;
		this.minNum = minNum;
		if (Log.D) {
			Log.d("EditProductCountDialog", " EditProductCountDialog -->> ");
		}

		View view = ImageUtil.inflate(R.layout.edit_product_count_layout, null);
		reduceButton = (ImageView) view
				.findViewById(R.id.edit_product_num_reduce);
		addButton = (ImageView) view.findViewById(R.id.edit_product_num_add);
		numInput = (EditText) view.findViewById(R.id.edit_product__et_num);

		jdDialog = JDDialogFactory
				.getInstance()
				.createJdDialogWithStyle9(this.context,
						this.context.getString(R.string.cart_change_product_count_title),
						"", view, this.context.getString(R.string.cancel),
						this.context.getString(R.string.ok));
		jdDialog.setCanceledOnTouchOutside(false);

		jdDialog.setOnShowListener(new ShowKeyboardListener(this));
		jdDialog.setOnLeftButtonClickListener(new CancelClickListener(this));
		// Clamps the typed value into 1..maxNum, e.g. 0 becomes 1 and 120 becomes 99 when maxNum
		// is 99; text that fails to parse, including an empty field, reports onError instead.
		jdDialog.setOnRightButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int flag = num;
				try {
					flag = Integer.parseInt(numInput.getText().toString());
					if (flag > EditProductCountDialog.this.maxNum) {
						flag = EditProductCountDialog.this.maxNum;
					}
					if (flag < 1) {
						flag = 1;
					}
					confirmNum(flag);
				} catch (NumberFormatException e) {
					if (listener != null) {
						listener.onError();
					}
				}
			}
		});
		numInput.addTextChangedListener(textWatcher);
		numInput.setOnTouchListener(this);
		setNum(num);
		reduceButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		// Selects the whole text after setNum, so the first keystroke replaces the shown count.
		Selection.selectAll(numInput.getText());
	}

	// passes the count on, hides the keyboard and closes the dialog
	final void confirmNum(int count) {
		listener.onNumSelected(count);
		if (numInput != null && inputManager != null) {
			inputManager.hideSoftInputFromWindow(
					numInput.getWindowToken(), 0);
		}
		jdDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (Log.D) {
			Log.d("EditProductCountDialog", " onClick -->> ");
		}
		switch (v.getId()) {
		case R.id.edit_product_num_reduce:
			refreshEditNum(0);
			break;
		case R.id.edit_product_num_add:
			refreshEditNum(1);
			break;
		// Uses the same clamping as the right-button handler but does not hide the keyboard.
		case R.id.edit_product_ok:
			// default must be 1.
			int flag = 1;
			try {
				flag = Integer.parseInt(numInput.getText().toString());
				if (flag > maxNum) {
					flag = maxNum;
				}
				if (flag < 1) {
					flag = 1;
				}
				listener.onNumSelected(flag);
				if (jdDialog != null) {
					jdDialog.dismiss();
				}
			} catch (NumberFormatException e) {
				if (listener != null) {
					listener.onError();
				}
			}
			break;
		}
	}

	public void show() {
		if (jdDialog != null) {
			jdDialog.show();
		}
	}

	/**
	 * Flag 1 steps up and 0 steps down by one, and the step is skipped at a bound, so 1 stays 1
	 * going down and maxNum stays maxNum going up; an empty field resets to 1.
	 */
	private void refreshEditNum(int flag) {
		if (Log.D) {
			Log.d("EditProductCountDialog", " refreshEditNum -->> flag : " + flag);
		}
		if (numInput == null) {
			return;
		}
		if (TextUtils.isEmpty(numInput.getText().toString())) {
			setNum(1);
			return;
		}
		int tmpMax = maxNum;

		int number = Integer.parseInt(numInput.getText().toString());
		switch (flag) {
		case 1:
			if (number < tmpMax) {
				number++;
			}
			break;
		case 0:
			if (number > 1) {
				number--;
			}
			break;
		}

		// An over-limit result keeps the text that exceedsLimit already reset and only warns.
		if (exceedsLimit(number)) {
			ToastUtils
					.showToast(context
							.getString(R.string.cart_pack_not_exceed_main_product_num));
			return;
		}

		setNum(number);
	}

	/**
	 * When maxLimit is set and the number is larger, the field is rewritten to maxLimit and true
	 * is returned.
	 */
	final boolean exceedsLimit(int number) {
		// 当前是配件  判断有没有超过主件
		boolean overLimit = false;

		if (maxLimit != -1 && number > maxLimit) {
			setNum(maxLimit);
			overLimit = true;
		}
		return overLimit;
	}

	void setNum(int number) {
		if (numInput == null || numInput.getVisibility() != View.VISIBLE) {
			return;
		}

		// E.g. with maxNum 5: 0 shows 1 with minus disabled, 3 enables both buttons, and 5 or more
		// shows 5 with plus disabled.
		if (number <= 1) {
			reduceButton.setEnabled(false);
			number = 1;
		} else {
			reduceButton.setEnabled(true);
		}

		if (number < maxNum && !exceedsLimit(number)) {
			addButton.setEnabled(true);
		} else {
			number = maxNum;
			addButton.setEnabled(false);
		}

		numInput.setText("" + number);
		try {
			numInput.setSelection(numInput.getText().toString().length());
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called from the show listener; it stores inputManager so that the cancel and confirm paths
	 * can later hide the keyboard.
	 */
	void showKeyboard() {
		if (numInput != null) {
			inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	// 点击这个输入框 直接进入编辑状态
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true for every touch, consuming it, so on release the focus, keyboard and cursor
		// placement are all done here.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			numInput.requestFocus();
			inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(numInput, InputMethodManager.SHOW_FORCED);
			// 谁收到这个消息 谁就进入编辑状态
			if (v instanceof EditText) {
				EditText editText = (EditText) v;
				try {
					editText.setSelection(editText.getText().toString()
							.length());
				} catch (Exception e) {
					if (Log.E) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
		return true;
	}
	
	/**
	 * Receives the confirmed count, or onError when the ok text cannot be parsed.
	 */
	public interface CountChangeListener {
		void onNumSelected(int count);

		void onError();
	}
}
