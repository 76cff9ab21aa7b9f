/*
 * Runs when the password view reports a finished entry. It dismisses passwordDialog, creates and
 * shows a new safetyDialog, stores the password and submits the order if the network is available.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.widget.PasswordInputView;
import com.weltetia.jdsdk.utils.NetUtils;

final class QQChargePasswordCompleteListener implements PasswordInputView.PasswordCompleteListener {

	final QBChargeFragment fragment;
	
	QQChargePasswordCompleteListener(QBChargeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete(String psw) {
		
        fragment.passwordDialog.dismiss();

        // A new dialog replaces the stored safetyDialog on each completion, and
        // QQChargeSubmitResult later dismisses whichever one is stored.
        fragment.safetyDialog = JDDialogFactory.getInstance().createJdDialogWithStyle12(fragment.chargeActivity,"");
        fragment.safetyDialog.show();

        fragment.password = psw;
        // 完成各种数据传输
        if (NetUtils.isNetworkAvailable()) {
        	fragment.submitOrder();
        }
	}

}
