/*
 * Base dialog whose public view fields are assigned from outside once a layout is in place. Each
 * setter checks its field for null and does nothing when it is absent, so one class serves layouts
 * that lack some views. At most one countdown runs at a time in countDownTimer: starting another
 * cancels the old one, and dismiss cancels it too. show focuses a visible, empty editText and
 * schedules a task 300 ms later.
 */
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.R;

import java.util.Timer;

/**
 * 通用对话框，视图由 JDDialogFactory 按样式填入；左按钮为 posButton，右按钮为 negButton
 */
public class JDDialog extends Dialog {

	/**
	 * Null until assigned from outside; every method here tolerates that.
	 */
	public TextView titleView;
	public TextView messageView;
	public TextView secondMessageView;
	public TextView tipTextView;
	public Button posButton;
	public Button negButton;
	public ImageButton negImgButton;
	public EditText editText;
	public ImageView imageView;
	public LinearLayout contentLayout;
	public LinearLayout tipLayout;
	public LinearLayout progressBarLayout;

	/** 倒计时是否已开始 / 已结束 */
	public boolean isStartTimeCount;
	public boolean isFinishTimeCount;

	private android.os.CountDownTimer countDownTimer;

	public JDDialog(Context context) {
		this(context, R.style.JD_Dialog_Common);
	}

	public JDDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 倒计时结束回调
	 */
	public interface JDDialogCountDownCallback {
		void onCountDownFinish(TextView firstView, TextView secondView);
	}

	public interface OnLeftButtonClickListener extends View.OnClickListener {
	}

	public interface OnRightButtonClickListener extends View.OnClickListener {
	}

	@Override
	public void setTitle(CharSequence title) {
		// With no titleView, falls back to the window's own title.
		if (titleView != null) {
			titleView.setText(title);
		} else {
			super.setTitle(title);
		}
	}

	public void setMessage(CharSequence message) {
		setMessage(message, false);
	}

	/**
	 * @param autoGravity 为 true 时排版后单行居中、多行居左
	 */
	public void setMessage(CharSequence message, boolean autoGravity) {
		if (messageView == null) {
			return;
		}
		messageView.setText(message);
		if (autoGravity) {
			// Posting defers the gravity change until after messageView has been laid out, when
			// its line count is known.
			messageView.post(new JDDialogMessageGravityRunnable(this));
		}
	}

	public void setSecondMessage(CharSequence message) {
		if (secondMessageView != null) {
			secondMessageView.setText(message);
		}
	}

	/**
	 * 设置消息的对齐方式（Gravity）
	 */
	public void setMessagePosition(int gravity) {
		if (messageView != null) {
			messageView.setGravity(gravity);
		}
	}

	/**
	 * 点击该 view 时取消对话框
	 */
	public void useCancelClickEvent(View view) {
		if (view != null) {
			// Replaces any click listener already on the view with one built from this dialog.
			view.setOnClickListener(new JDDialogCancelListener(this));
		}
	}

	public void setOnLeftButtonClickListener(View.OnClickListener listener) {
		if (posButton != null) {
			posButton.setOnClickListener(listener);
		}
	}

	public void setOnRightButtonClickListener(View.OnClickListener listener) {
		if (negButton != null) {
			negButton.setOnClickListener(listener);
		}
	}

	/**
	 * @param enabled 右按钮初始是否可点
	 */
	public void setOnRightButtonClickListener(View.OnClickListener listener, boolean enabled) {
		setOnRightButtonClickListener(listener);
		if (negButton != null) {
			negButton.setEnabled(enabled);
		}
	}

	public void setTipMessageClickListener(View.OnClickListener listener) {
		if (tipTextView != null) {
			tipTextView.setOnClickListener(listener);
		}
	}

	/**
	 * 在 textView 上显示“文案(Ns)”倒计时，结束后恢复原文案；seconds 不大于 0 时不计时
	 */
	public void startTimeCount(int seconds, TextView textView) {
		// On a null view or a count of zero or less it returns before cancelling, so any running
		// countdown keeps going.
		if (textView == null || seconds <= 0) {
			return;
		}
		cancelTimeCount();
		// The label is captured before the timer starts changing the text, so it can be put back
		// at the end.
		String label = textView.getText() == null ? "" : textView.getText().toString();
		isStartTimeCount = true;
		isFinishTimeCount = false;
		// The long multiplication avoids int overflow for large counts; 5 seconds gives a 5000 ms
		// timer ticking every 1000 ms.
		countDownTimer = new JDDialogCountDownTimer(this, seconds * 1000L, 1000L, textView, label).start();
	}

	/**
	 * firstView 显示剩余秒数，结束后清空两处文案并回调
	 */
	public void startTimeCount(int seconds, TextView firstView, TextView secondView, JDDialogCountDownCallback callback) {
		if (firstView == null || secondView == null || seconds <= 0) {
			return;
		}
		cancelTimeCount();
		// Unlike the single-view overload, this one leaves isStartTimeCount and isFinishTimeCount
		// unchanged.
		countDownTimer = new JDDialogCountDownCallbackTimer(this, seconds * 1000L, 1000L, firstView, secondView, callback).start();
	}

	private void cancelTimeCount() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void show() {
		super.show();
		// 带输入框时弹出键盘
		if (editText != null && editText.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editText.getText())) {
			editText.requestFocus();
			// java.util.Timer runs the task on its own background thread; a new Timer is created
			// for each qualifying show.
			new Timer().schedule(new JDDialogShowKeyboardTask(this), 300);
		}
	}

	@Override
	public void dismiss() {
		// The timer is stopped first so it no longer ticks against the views of a dismissed
		// dialog.
		cancelTimeCount();
		super.dismiss();
	}

	public void setEditText(String text) {
		if (editText != null) {
			editText.setText(text);
		}
	}

	/** 输入有误：选中输入框中的全部内容，便于重新输入 */
	public void setEditTextWrong() {
		if (editText != null) {
			editText.requestFocus();
			// Focus comes first so the selection is active and the next keystroke replaces all of
			// the text.
			editText.selectAll();
		}
	}

	public void setMessageColor(int color) {
		if (messageView != null) {
			messageView.setTextColor(color);
		}
	}

	public void showProgressBar() {
		if (progressBarLayout != null) {
			progressBarLayout.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgressBar() {
		if (progressBarLayout != null) {
			progressBarLayout.setVisibility(View.GONE);
		}
	}
}
