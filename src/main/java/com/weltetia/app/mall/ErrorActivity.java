package com.weltetia.app.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.weltetia.corelib.utils.Log;
import com.weltetia.lib.crash.CrashInfo;

/**
 * 程序崩溃后的错误提示界面。CrashHandler 以 "crash" 附带 CrashInfo 启动它；用户可选择是否发送错误报告、
 * 是否重新启动。
 */
public class ErrorActivity extends Activity {
	private static final String TAG = "ErrorActivity";

	/** 发送错误报告 */
	boolean checkBoxChecked = true;
	/** 重新启动 */
	boolean isRestart = true;
	/** Cleared by ErrorSubmitThread once the upload has started, so a report is sent at most once. */
	boolean submitEnabled = true;

	private CrashInfo crashInfo;
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		crashInfo = (CrashInfo) getIntent().getSerializableExtra("crash");
		if (Log.D) {
			Log.d(TAG, "crash info : " + (crashInfo == null ? null : crashInfo.crashStack));
		}

		CheckBox reportBox = new CheckBox(this);
		reportBox.setText("发送错误报告");
		reportBox.setChecked(checkBoxChecked);
		reportBox.setOnCheckedChangeListener(new ErrorActivityCheckListener(this));
		CheckBox restartBox = new CheckBox(this);
		restartBox.setText("重新启动");
		restartBox.setChecked(isRestart);
		restartBox.setOnCheckedChangeListener(new ErrorActivityRestartListener(this));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 5, 20, 0);
		layout.addView(reportBox);
		layout.addView(restartBox);

		dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.prompt)
				.setMessage("很抱歉，程序出现异常，即将退出。")
				.setView(layout)
				.setPositiveButton(R.string.ok, new ErrorRetryListener(this))
				.setNegativeButton(R.string.cancel, new ErrorDismissListener(this))
				.setOnKeyListener(new ErrorKeyListener(this))
				.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * BUTTON_POSITIVE sends the report when it is wanted (ErrorSubmitCallback then restarts and
	 * finishes); any other value, or no report to send, restarts if wanted and finishes at once.
	 */
	void onDialogClick(int which) {
		if (which == DialogInterface.BUTTON_POSITIVE && checkBoxChecked && crashInfo != null) {
			if (submitEnabled) {
				new ErrorSubmitThread(this, crashInfo.toUploadJsonObject()).start();
			}
			return;
		}
		if (which == DialogInterface.BUTTON_POSITIVE && needRestart()) {
			startActivity(new android.content.Intent(this, MainActivity.class));
		}
		finishError();
	}

	boolean needRestart() {
		return isRestart;
	}

	/** 关闭错误界面并结束出错的进程 */
	void finishError() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		finish();
		Process.killProcess(Process.myPid());
	}
}
