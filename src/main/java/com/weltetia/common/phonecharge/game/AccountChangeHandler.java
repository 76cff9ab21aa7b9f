/*
 * Removes an account from the saved log under the owning layout's inputKey, blanks that key's
 * remembered selection when it was the removed account, and then refreshes the layout's
 * suggestions. The log is edited through GameUtils.deleteAccountLog. The selection lives in two
 * parallel comma lists: "selname" holds keys and "value" holds the chosen account at the same
 * index.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;

import com.weltetia.common.phonecharge.data.PreferenceStore;

class AccountChangeHandler implements AccountChangeCallback {
    final GameCountEditLay lay;

    AccountChangeHandler(GameCountEditLay gameCountEditLay) {
        this.lay = gameCountEditLay;
    }

    @Override
    public void onAccountChanged(String s) {
        GameUtils.deleteAccountLog(this.lay.inputKey, s);
        String input = this.lay.inputEdit.getText().toString();
        // Preferences are reached only when the layout's context is a QBChargeActivity; otherwise
        // only the log deletion happens, with no suggestion refresh.
        PreferenceStore instanceWithName = this.lay.context instanceof QBChargeActivity ? PreferenceStore.getInstanceWithName(((QBChargeActivity) this.lay.context).getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS) : null;
        if (instanceWithName != null) {
            String[] split = instanceWithName.getString("value", "").split(",");
            String[] split2 = instanceWithName.getString("selname", "").split(",");
            String selectedValue = "";
            int i = 0;
            // Finds this layout's key in the names list and takes the value at the same index;
            // when the key is absent, selectedValue stays empty.
            while (i < split2.length) {
                if (this.lay.inputKey.equals(split2[i])) {
                    selectedValue = split[i];
                    break;
                }
                i++;
            }
            // The removed account was the remembered selection: blank it out
            if (s.equals(selectedValue)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (i = 0; i < split2.length; i++) {
                    if (this.lay.inputKey.equals(split2[i])) {
                        // A blank entry is written instead of dropping the slot, so every later
                        // value keeps the index of its name. Example: names "a,b", values "x,y",
                        // key "a", removing "x" stores " ,y,".
                        stringBuilder.append(" ,");
                    } else {
                        stringBuilder.append(split[i]).append(",");
                    }
                }
                instanceWithName.putString("value", stringBuilder.toString());
            }
            // An empty input shows the full list again; any other text filters the list by that
            // text.
            if (TextUtils.isEmpty(input)) {
                this.lay.refreshSuggestions();
            } else {
                this.lay.filterSuggestions(input);
            }
        }
    }
}
