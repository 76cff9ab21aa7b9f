/*
 * Builds a two-button alert dialog from its argument bundle. onCreate reads the title, message and
 * button labels, and falls back to localized cancel and ok strings when a label is missing.
 * onCreateView inflates the layout and pushes those values into its views, giving each button its
 * own click handler built around this fragment. Both show overloads wrap the base call so that an
 * exception raised while showing is swallowed instead of reaching the caller.
 */
package com.weltetia.app.mall.utils.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.BaseDialogFragment;

public class AlertDialogFragment extends BaseDialogFragment {
	private TextView leftTextView;
	private TextView rightTextView;
	private TextView titleTextView;
	private TextView messageView;
	ClickListener listener;
	private String title;
	private String message;
	private String leftButtonText;
	private String rightButtonText;

	public interface DialogListener {
	}

	public interface ClickListener extends DialogListener {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with an arguments bundle; without one, the reads below fail
		// with a null pointer.
		Bundle args = getArguments();
		this.title = args.getString("title");
		this.message = args.getString("message");
		// An empty or absent label falls back to the resource string, so a caller that passes only
		// a title and message still gets cancel and ok buttons.
		this.leftButtonText = args.getString("ltft");
		if (TextUtils.isEmpty(this.leftButtonText))
			this.leftButtonText = getResources().getString(
					R.string.cancel);
		this.rightButtonText = args.getString("right");
		if (TextUtils.isEmpty(this.rightButtonText))
			this.rightButtonText = getResources().getString(
					R.string.ok);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Removes the window title bar; this has to happen before the dialog's content is set,
		// which is why it runs first in view creation.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = (LinearLayout) inflater
				.inflate(R.layout.fragmentdialog_alert,container, false);

		this.titleTextView = ((TextView) root.findViewById(R.id.fragment_alert_dialog_title));
		this.titleTextView.setText(this.title);
		this.messageView = ((TextView) root
				.findViewById(R.id.fragment_alert_dialog_message));
		this.messageView.setText(this.message);
		this.leftTextView = ((TextView) root
				.findViewById(R.id.fragment_alert_dialog_cancle));
		this.leftTextView.setText(this.leftButtonText);
		this.leftTextView.setTextColor(getResources().getColorStateList(
				R.color.alertdialog_btn_textcolor));
		this.leftTextView.setOnClickListener(new AlertDialogButtonListener(this));
		this.rightTextView = ((TextView) root
				.findViewById(R.id.fragment_alert_dialog_ok));
		this.rightTextView.setText(this.rightButtonText);
		this.rightTextView.setTextColor(getResources().getColorStateList(
				R.color.alertdialog_btn_textcolor));
		this.rightTextView.setOnClickListener(new DismissClickListener(this));
		return root;
	}

	@Override
    public void show(FragmentManager manager, String tag) {
		 try {
			 super.show(manager, tag);
		 } catch (Exception e) {

		 }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
    	// Stays 0 when the base show throws, so callers get 0 instead of a back-stack id on
    	// failure.
    	int value = 0;
    	 try {
    		 value = super.show(transaction, tag);
    	 } catch (Exception e) {
    		 
    	 }
    	 
         return value;
    }
}
