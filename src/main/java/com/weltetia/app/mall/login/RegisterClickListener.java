/*
 * A single click handler shared by the registration screen's views. It compares the clicked view
 * by identity against the activity's fields and calls the matching action. A view matching none of
 * them is ignored, and the chain stops at the first match.
 */
package com.weltetia.app.mall.login;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.registerButton) {
            activity.register();
        } else if (v == activity.verifyImage) {
            activity.onVerifyCodeClick();
        } else if (v == activity.agreementLink) {
            activity.openRegisterAgreement();
        } else if (v == activity.policyText) {
            activity.openPrivacyPolicy();
        } else if (v == activity.agreementCheckBox) {
            activity.toggleAgreementChecked();
        } else if (v == activity.agreementText) {
            activity.callService();
        } else if (v == activity.countryText) {
            activity.openCountryList();
        } else if (v == activity.phoneDeleteButton) {
            // Clearing the phone text also fires RegisterPhoneTextWatcher, which hides this button
            // and refreshes the register button.
            activity.phoneNumberEdit.setText("");
        } else if (v == activity.enterpriseRegisterText) {
            activity.openEnterpriseRegister();
        }
    }
}
