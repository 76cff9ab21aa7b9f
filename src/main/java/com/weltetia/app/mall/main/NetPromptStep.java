/*
 * First startup step: shows a network-use prompt unless the "beforeInitTip" configuration is off
 * or "hasInitTip" was saved earlier. promptShown stops a second dialog when check runs again on
 * resume. Once the dialog is no longer showing, a repeated check moves on. On OK, NetPromptDialog
 * calls proceedToNext itself.
 */
package com.weltetia.app.mall.main;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.CpaUtils;
import com.weltetia.jdsdk.config.Configuration;

class NetPromptStep extends StartupStep {
  /**
   * Set when the prompt is shown and kept once it is answered (NetPromptDialog).
   */
  boolean promptShown;

  public NetPromptStep(Activity activity, StartupStep nextStep) {
    super(activity, nextStep);
    promptShown = false;
  }

  @Override
  public void check() {
    // Skipping makes the same registerCpaStart call that the OK button makes, so it happens on
    // both paths.
    if (shouldSkipPrompt()) {
      CpaUtils.registerCpaStart();
      proceedToNext();
    } else if (!promptShown) {
      promptShown = true;
      showNetPrompt();
    } else if (!dialog.isShowing()) {
      // Answered: a later check (on resume) goes on to the next step instead of asking again.
      proceedToNext();
    }
  }

  private boolean shouldSkipPrompt() {
    return !Configuration.getBooleanProperty("beforeInitTip") || CommonUtil.getBooleanFromPreference("hasInitTip", false);
  }

  private void showNetPrompt() {
    // Message text above the checkbox that NetPromptDialog reads, all inside a ScrollView so long
    // text still fits.
    TextView messageText = new TextView(mActivity);
    messageText.setTextSize(18);
    messageText.setTextColor(0xffffffff);
    messageText.setText(R.string.connect_net_prompt);
    messageText.setPadding(0, 0, 0, 20);
    CheckBox noShowCheckBox = new CheckBox(mActivity);
    noShowCheckBox.setText(R.string.no_show_again);
    LinearLayout container = new LinearLayout(mActivity);
    container.setOrientation(LinearLayout.VERTICAL);
    container.addView(messageText);
    container.addView(noShowCheckBox);
    container.setPadding(20, 5, 20, 0);
    ScrollView scrollView = new ScrollView(mActivity);
    scrollView.addView(container);

    dialog = new NetPromptDialog(this, noShowCheckBox);
    dialog.setTitle(mActivity.getString(R.string.prompt));
    dialog.setPositiveButton(mActivity.getString(R.string.ok));
    dialog.setNegativeButton(mActivity.getString(R.string.cancel));
    dialog.setView(scrollView);
    // Touches outside the dialog do not close it, so it is answered through its buttons.
    dialog.setCanceledOnTouchOutside(false);
    dialog.init(mActivity);
    dialog.show();
  }
}
