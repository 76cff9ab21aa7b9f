package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;

import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;

import java.util.ArrayList;
import java.util.Arrays;

public class GameUtils {
    /**
     * Reads the comma-separated account list stored under key logKey. A missing or empty value gives
     * an empty list. Example: "a,b" gives [a, b].
     */
    public static ArrayList<String> getAccountLog(String logKey) {
        String storedLog = PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).getString(logKey, "");
        Log.d("GameUtils", "--> getAccountLog , account log == " + storedLog);
        ArrayList<String> accounts = new ArrayList<>();
        if (!TextUtils.isEmpty(storedLog)) {
            try {
                accounts.addAll(Arrays.asList(storedLog.split(",")));
            } catch (Exception e) {
                Log.d("GameUtils", e.getMessage());
            }
        }
        return accounts;
    }

    /**
     * Removes the first occurrence of accountToRemove from the list under key logKey and writes the rest back.
     * Does nothing when accountToRemove is absent. Removing the last account stores an empty string.
     */
    public static void deleteAccountLog(String logKey, String accountToRemove) {
        ArrayList<String> accountLog = getAccountLog(logKey);
        if (accountLog.contains(accountToRemove)) {
            accountLog.remove(accountToRemove);
            String joined = "";
            if (accountLog.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String account : accountLog) {
                    joined = stringBuilder.append(account).append(",").toString();
                }
                try {
                    // Drops the trailing comma, so "a,b," becomes "a,b".
                    joined = joined.substring(0, joined.lastIndexOf(","));
                    Log.d("GameUtils", "--> deleteAccountLog , account log = " + joined);
                } catch (Exception e) {
                }
            }
            PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).putString(logKey, joined);
        }
    }

    /**
     * The stored format is records split by ';', each shaped "key,item,item". When mode is 0, the
     * result is each record's first field. Otherwise it is the items after the first record whose
     * key equals recordKey. Example: "x,1,2;y,3" with recordKey "x" gives [1, 2].
     */
    public static ArrayList<String> getAccountsByKey(String logKey, String recordKey, int mode) {
        String storedLog = PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).getString(logKey, "");
        Log.d("GameUtils", "--> getAccountLog , account log == " + storedLog);
        ArrayList<String> found = new ArrayList<>();
        if (!TextUtils.isEmpty(storedLog)) {
            try {
                String[] recordTexts = storedLog.split(";");
                for (int recordIndex = 0; recordIndex < recordTexts.length; recordIndex++) {
                    if (!TextUtils.isEmpty(recordTexts[recordIndex])) {
                        String[] fields = recordTexts[recordIndex].split(",");
                        if (mode == 0) {
                            found.add(fields[0]);
                        } else if (recordKey.equals(fields[0])) {
                            for (int itemIndex = 1; itemIndex < fields.length; itemIndex++) {
                                found.add(fields[itemIndex]);
                            }
                            // Stops at the first matching record, so later records with the same
                            // key are ignored.
                            return found;
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("GameUtils", e.getMessage());
            }
        }
        return found;
    }

    /**
     * Puts newAccount first in the comma-separated list under key logKey (the reverse of deleteAccountLog):
     * an account already in the list moves to the front, so the latest account is offered first.
     */
    public static void saveAccountLog(String logKey, String newAccount) {
        if (TextUtils.isEmpty(newAccount)) {
            return;
        }
        ArrayList<String> accountLog = getAccountLog(logKey);
        accountLog.remove(newAccount);
        accountLog.add(0, newAccount);
        PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).putString(logKey, TextUtils.join(",", accountLog));
    }

    /**
     * Writes item first into the record of key recordKey in the "key,item,item;key,item" list under
     * logKey (what getAccountsByKey reads); a record for a new key is added at the end.
     */
    public static void saveAccountsByKey(String logKey, String recordKey, String item) {
        if (TextUtils.isEmpty(recordKey) || TextUtils.isEmpty(item)) {
            return;
        }
        ArrayList<String> items = getAccountsByKey(logKey, recordKey, 1);
        items.remove(item);
        items.add(0, item);
        String record = recordKey + "," + TextUtils.join(",", items);
        String storedLog = PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).getString(logKey, "");
        StringBuilder result = new StringBuilder();
        boolean replaced = false;
        for (String old : storedLog.split(";")) {
            if (TextUtils.isEmpty(old)) {
                continue;
            }
            if (!replaced && recordKey.equals(old.split(",")[0])) {
                old = record;
                replaced = true;
            }
            result.append(old).append(";");
        }
        if (!replaced) {
            result.append(record).append(";");
        }
        PreferenceStore.getInstanceWithName(JdSdk.getInstance().getApplication(), PreferenceStore.ACCOUNT_LOG_PREFS).putString(logKey, result.toString());
    }
}
