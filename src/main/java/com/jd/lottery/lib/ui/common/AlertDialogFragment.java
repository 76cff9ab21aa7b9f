/*
 * Builds a two-button alert whose title and message travel in the fragment arguments, so only
 * newInstance supplies what onCreateDialog reads. The listener given to setOnActionClickListener
 * is passed to the base class and also kept here. Cancel calls onLeftClicked and OK calls
 * onRightClicked, and the platform then dismisses the dialog.
 */
package com.jd.lottery.lib.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.jd.lottery.lib.ui.base.BaseDialogFragment;

/**
 * A question with two answers: the left button (cancel) and the right button (confirm) tell the
 * action listener which one was pressed, then the dialog closes.
 */
public class AlertDialogFragment extends BaseDialogFragment {
	private static final String KEY_TITLE = "title";
	private static final String KEY_MESSAGE = "message";

	/**
	 * Kept only in memory, not in the arguments: after the fragment is recreated it stays null
	 * until set again.
	 */
	private BaseDialogFragment.ActionClickListener listener;

	public interface ActionClickListener extends BaseDialogFragment.ActionClickListener {
	}

	@Override
	public void setOnActionClickListener(BaseDialogFragment.ActionClickListener actionClickListener) {
		super.setOnActionClickListener(actionClickListener);
		this.listener = actionClickListener;
	}

	public static AlertDialogFragment newInstance(String title, String message) {
		AlertDialogFragment fragment = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putString(KEY_TITLE, title);
		args.putString(KEY_MESSAGE, message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(getArguments().getString(KEY_TITLE))
				.setMessage(getArguments().getString(KEY_MESSAGE))
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Without a listener the button just dismisses the dialog.
						if (listener != null) {
							listener.onLeftClicked();
						}
					}
				})
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onRightClicked();
						}
					}
				})
				.create();
	}
}
