package com.weltetia.app.mall.login;

import android.view.View;

/**
 * One click handler for the whole register screen. It dispatches on view identity, and unmatched
 * views do nothing.
 */
class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.registerButton) {
            activity.onNextClick();
        } else if (v == activity.verifyImageView) {
            activity.onVerifyCodeClick();
        } else if (v == activity.agreementTextView) {
            activity.openAgreement();
        } else if (v == activity.policyText) {
            activity.openPolicy();
        } else if (v == activity.agreementCheckBox) {
            activity.toggleAgreement();
        } else if (v == activity.agreementText) {
            activity.callService();
        } else if (v == activity.countryCodeText) {
            activity.openCountryList();
        } else if (v == activity.phoneDeleteView) {
            // Clearing the text fires RegisterPhoneTextWatcher, which hides the icon and updates
            // the button.
            activity.phoneEditText.setText("");
        } else if (v == activity.enterpriseText) {
            activity.openEnterpriseRegister();
        }
    }
}
