/*
 * Sets up a screen for sending a correction about a product. It inflates the layout, sets the
 * title and back action, and finds the input fields. It preselects a category from static state on
 * CameraPurchaseActivity. It then wires a category picker and a submit listener, both given this
 * activity. Any setup exception is swallowed, with a stack trace printed only when Log.D is set.
 */
package com.weltetia.app.mall.search;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;

public class CorrectionActivity extends MyActivity {
	private final String				TAG			= "CorrectionActivity";

	private Button						sendFeedbackButton;

	/**
	 * These views are package-private, while the listeners below are handed this activity.
	 */
	EditText							feedbackContent;
	EditText							feedbackPrice;
	EditText							feedbackContactContent;
	private LinearLayout				feedbackTypeLayout;
	TextView							chosenTypeText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_camera_product_correction);
		setTitleBack((ImageView) findViewById(R.id.title_back));

		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(R.string.camera_correction_title);

		sendFeedbackButton = (Button) findViewById(R.id.send_feedback);

		feedbackContent = (EditText) findViewById(R.id.feedback_content);
		feedbackPrice = (EditText) findViewById(R.id.feedback_price);
		feedbackContactContent = (EditText) findViewById(R.id.feedback_contact_content);
		feedbackTypeLayout = (LinearLayout) findViewById(R.id.feedback_type);
		chosenTypeText = (TextView) findViewById(R.id.feedback_choosed_type);

		// If anything in this block throws, the steps after it are skipped, so the picker or
		// submit button can be left without a listener.
		try {
			final String[] categoryNames = CameraPurchaseActivity.categoryNames;
			// Preselect the category chosen on the purchase screen, if it is valid
			if (CameraPurchaseActivity.selectedCategoryIndex >= 0 && CameraPurchaseActivity.selectedCategoryIndex < categoryNames.length) {
				chosenTypeText.setText(categoryNames[CameraPurchaseActivity.selectedCategoryIndex]);
				// The tag keeps the index with the label. For example, index 2 of 5 names shows
				// names[2] with tag 2. An index of -1 keeps the layout's default text and no tag.
				chosenTypeText.setTag(new Integer(CameraPurchaseActivity.selectedCategoryIndex));
			}

			// One listener instance serves both the row and its button, so either one opens the
			// same picker over categoryNames.
			CategoryPickerClickListener categoryPickerListener = new CategoryPickerClickListener(this, categoryNames);
			feedbackTypeLayout.setOnClickListener(categoryPickerListener);
			ImageButton typePickerButton = (ImageButton) findViewById(R.id.feedback_choosed_type_btn);
			typePickerButton.setOnClickListener(categoryPickerListener);
			sendFeedbackButton.setOnClickListener(new SubmitFeedbackListener(this));
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}
}
