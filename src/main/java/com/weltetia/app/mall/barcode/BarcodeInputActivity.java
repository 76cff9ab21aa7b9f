/*
 * Screen for typing a barcode by hand. onCreate binds the input field, submit, clear, and two
 * image buttons to listener objects that each receive this activity, and starts with the clear
 * button hidden. submitInput rejects blank input with a toast; otherwise it disables submit and
 * passes the text to BarcodeSubmitter with the source tags shown. Submit is re-enabled by
 * enableSubmit or on every onResume, which also posts ReturnFocusTask after 100 ms.
 */
package com.weltetia.app.mall.barcode;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;

public class BarcodeInputActivity extends MyActivity
{
	EditText inputField;
	Button submitButton;
	private LinearLayout inputLayout;//layout_input
	ImageButton clearButton;
	private ImageView leftButton;
	private ImageView rightButton;

	BarcodeSubmitter submitter = new BarcodeSubmitter(this);

	/** 提交输入的条码，空输入时提示 */
	static void submitInput(BarcodeInputActivity activity)
	{
		// Concatenating with an empty string turns the field's text into a plain String.
		String text = "" + activity.inputField.getText();
		// Whitespace-only input counts as empty, and the field is cleared so leftover spaces
		// disappear.
		if ("".equals(text.trim())) {
			Toast.makeText(activity, 2131558470, Toast.LENGTH_SHORT).show();
			activity.inputField.setText("");
		} else {
			// Disabling the button blocks repeat submits until enableSubmit or onResume turns it
			// back on.
			activity.submitButton.setEnabled(false);
			// The untrimmed text is what gets submitted, so surrounding spaces are passed along.
			activity.submitter.submit(text, "input", "Manual");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_input);

		inputField = (EditText) findViewById(R.id.et_barcode_input);
		submitButton = (Button) findViewById(R.id.btn_barcode_input_submit);
		inputLayout = (LinearLayout) findViewById(R.id.layout_input);
		clearButton = (ImageButton) findViewById(R.id.iv_clear);
		leftButton = (ImageView) findViewById(R.id.iv_left);
		rightButton = (ImageView) findViewById(R.id.iv_right);

		submitButton.setOnClickListener(new InputSubmitListener(this));
		inputLayout.setOnClickListener(new InputContainerListener(this));
		clearButton.setOnClickListener(new InputClearListener(this));
		leftButton.setOnClickListener(new InputBackListener(this));
		rightButton.setOnClickListener(new InputScanListener(this));

		inputField.addTextChangedListener(new InputTextWatcher(this));
		inputField.setOnEditorActionListener(new InputEditorActionListener(this));
		
		clearButton.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume()
	{	
		super.onResume();
		
		// Returning to this screen always re-enables submit, even if a submit left it disabled.
		submitButton.setEnabled(true);
		
		// The 100 ms delay passed to MyActivity.post lets the screen settle before ReturnFocusTask
		// runs.
		post(new ReturnFocusTask(this), 100); 
	}
	
	public final void enableSubmit() {
		submitButton.setEnabled(true);
	}
}
