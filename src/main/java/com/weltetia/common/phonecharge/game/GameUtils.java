package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;

import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;
import java.util.Arrays;

public class GameUtils {
    /**
     * Reads the comma-separated account list stored under key str. A missing or empty value gives
     * an empty list. Example: "a,b" gives [a, b].
     */
    public static ArrayList<String> getAccountLog(String str) {
        String string = PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).getString(str, "");
        Log.d("GameUtils", "--> getAccountLog , account log == " + string);
        ArrayList<String> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(string)) {
            try {
                arrayList.addAll(Arrays.asList(string.split(",")));
            } catch (Exception e) {
                Log.d("GameUtils", e.getMessage());
            }
        }
        return arrayList;
    }

    /**
     * Removes the first occurrence of str2 from the list under key str and writes the rest back.
     * Does nothing when str2 is absent. Removing the last account stores an empty string.
     */
    public static void deleteAccountLog(String str, String str2) {
        ArrayList<String> accountLog = getAccountLog(str);
        if (accountLog.contains(str2)) {
            accountLog.remove(str2);
            String str3 = "";
            if (accountLog.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String account : accountLog) {
                    str3 = stringBuilder.append(account).append(",").toString();
                }
                try {
                    // Drops the trailing comma, so "a,b," becomes "a,b".
                    str3 = str3.substring(0, str3.lastIndexOf(","));
                    Log.d("GameUtils", "--> deleteAccountLog , account log = " + str3);
                } catch (Exception e) {
                }
            }
            PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).putString(str, str3);
        }
    }

    /**
     * The stored format is records split by ';', each shaped "key,item,item". When i is 0, the
     * result is each record's first field. Otherwise it is the items after the first record whose
     * key equals str2. Example: "x,1,2;y,3" with str2 "x" gives [1, 2].
     */
    public static ArrayList<String> getAccountsByKey(String str, String str2, int i) {
        String string = PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).getString(str, "");
        Log.d("GameUtils", "--> getAccountLog , account log == " + string);
        ArrayList<String> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(string)) {
            try {
                String[] split = string.split(";");
                for (int i2 = 0; i2 < split.length; i2++) {
                    if (!TextUtils.isEmpty(split[i2])) {
                        String[] split2 = split[i2].split(",");
                        if (i == 0) {
                            arrayList.add(split2[0]);
                        } else if (str2.equals(split2[0])) {
                            for (int i3 = 1; i3 < split2.length; i3++) {
                                arrayList.add(split2[i3]);
                            }
                            // Stops at the first matching record, so later records with the same
                            // key are ignored.
                            return arrayList;
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("GameUtils", e.getMessage());
            }
        }
        return arrayList;
    }

    /**
     * Puts str2 first in the comma-separated list under key str (the reverse of deleteAccountLog):
     * an account already in the list moves to the front, so the latest account is offered first.
     */
    public static void saveAccountLog(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            return;
        }
        ArrayList<String> accountLog = getAccountLog(str);
        accountLog.remove(str2);
        accountLog.add(0, str2);
        PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).putString(str, TextUtils.join(",", accountLog));
    }

    /**
     * Writes item first into the record of key str2 in the "key,item,item;key,item" list under
     * str (what getAccountsByKey reads); a record for a new key is added at the end.
     */
    public static void saveAccountsByKey(String str, String str2, String item) {
        if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(item)) {
            return;
        }
        ArrayList<String> items = getAccountsByKey(str, str2, 1);
        items.remove(item);
        items.add(0, item);
        String record = str2 + "," + TextUtils.join(",", items);
        String string = PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).getString(str, "");
        StringBuilder result = new StringBuilder();
        boolean replaced = false;
        for (String old : string.split(";")) {
            if (TextUtils.isEmpty(old)) {
                continue;
            }
            if (!replaced && str2.equals(old.split(",")[0])) {
                old = record;
                replaced = true;
            }
            result.append(old).append(";");
        }
        if (!replaced) {
            result.append(record).append(";");
        }
        PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).putString(str, result.toString());
    }
}
