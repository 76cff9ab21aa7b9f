/*
 * Handles removal of one saved account entry: deletes it from GameCache, then, when the context is
 * a PhoneChargeActivity or QBChargeActivity, blanks the matching stored value in the game
 * preferences and refreshes the suggestion list. The preferences keep two parallel comma-separated
 * lists, selname holding parameter keys and value holding their values, matched by position.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;

import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.data.PreferenceStore;

/**
 * 删除某一输入记录后，作出相应处理
 */
final class GameCountSelectionCallback implements ResultStringCallback {
    private final GameCountEditLay editLay;

    GameCountSelectionCallback(GameCountEditLay editLay) {
        this.editLay = editLay;
    }

    @Override
    public void onResult(String log) {
        GameCache.deleteAccountLog(editLay.paramKey, log);

        //输入值
        String inputStr = editLay.editText.getText().toString();
        //历史记录查询
        PreferenceStore sp = null;
        if (editLay.context instanceof PhoneChargeActivity) {
            sp = PreferenceStore.getInstanceWithName(
                    ((PhoneChargeActivity) editLay.context).getApplication(), PreferenceStore.gamePrefsName);
        }
        if (editLay.context instanceof QBChargeActivity) {
            sp = PreferenceStore.getInstanceWithName(
                    ((QBChargeActivity) editLay.context).getApplication(), PreferenceStore.gamePrefsName);
        }
        if (sp != null) {
            String value = sp.getString("value", "");
            String selected = sp.getString("selname", "");
            // Example: selname "a,b" and value "1,2" with paramKey b gives paramValue "2".
            String[] valArr = value.split(",");
            String[] selArr = selected.split(",");
            String paramValue = "";
            for (int i = 0; i < selArr.length; i++) {
                if (editLay.paramKey.equals(selArr[i])) {
                    // valArr is indexed by the position found in selArr, so value must have at
                    // least as many entries as selname.
                    paramValue = valArr[i];
                    break;
                }
            }
            // Preferences are rewritten only when the deleted entry is the value currently stored
            // for this key.
            if (log.equals(paramValue)) {
                StringBuilder valueNew = new StringBuilder();
                for (int i = 0; i < selArr.length; i++) {
                    if (editLay.paramKey.equals(selArr[i])) {
                        // The key's entry becomes a space rather than being dropped, keeping
                        // positions aligned with selname; "1,2" with key b becomes "1, ,".
                        valueNew.append(" ,");
                    } else {
                        valueNew.append(valArr[i]).append(",");
                    }
                }
                sp.putString("value", valueNew.toString());
            }
            // The suggestion refresh runs only when a preference store was found.
            if (TextUtils.isEmpty(inputStr)) {
                editLay.hideSuggestions();
            } else {
                editLay.filterSuggestions(inputStr);
            }
        }
    }

}
