/*
 * Receives an account string and passes it to GameUtils.deleteAccountLog under "qq_account". It
 * sets the stored QBLogName to null when that name matches the string. It then reloads the account
 * list, in full when the input is empty or filtered by the typed text otherwise.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;

import com.weltetia.common.phonecharge.data.PreferenceStore;

final class QQAccountListener implements ResultStringCallback {
    final QBChargeFragment fragment;

    @Override
    public final void onResult(String s) {
        GameUtils.deleteAccountLog("qq_account", s);
        String account = fragment.qqInput.getText().toString();
        PreferenceStore chargePreferences = PreferenceStore.getInstanceWithName(fragment.chargeActivity.getApplication(), PreferenceStore.qbPrefsName);
        String  qbaccount = chargePreferences.getString("QBLogName", "");
        if (s.equals(qbaccount)) {
            chargePreferences.putString("QBLogName", null);
        }
        if (TextUtils.isEmpty(account))
            fragment.refreshAccountList();
        else
            fragment.filterAccounts(account);
    }

    QQAccountListener(QBChargeFragment qbChargeFragment) {
        fragment = qbChargeFragment;
    }
}
