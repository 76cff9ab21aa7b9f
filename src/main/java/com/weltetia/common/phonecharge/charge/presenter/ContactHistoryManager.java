/*
 * Keeps the numbers charged most recently in four preference slots. Every change reads the
 * non-empty slots into a list, edits the list, then writes all four slots back starting at slot 0,
 * so emptied slots are closed up. getInstance hands out one shared manager, but the records
 * themselves live only in the preferences.
 */
package com.weltetia.common.phonecharge.charge.presenter;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.phonecharge.charge.engin.entity.Contact;
import com.weltetia.common.phonecharge.data.PreferenceStore;

import java.util.ArrayList;

/**
 * The last four numbers charged on the phone tab, kept in the phone preferences as records 0 (the
 * oldest) to 3 (the newest), each "number|name"; the list shows them newest first.
 */
public class ContactHistoryManager {
    static final int MAX_RECORDS = 4;
    private static ContactHistoryManager instance;

    public static synchronized ContactHistoryManager getInstance() {
        if (instance == null) {
            instance = new ContactHistoryManager();
        }
        return instance;
    }

    private PreferenceStore store() {
        return PreferenceStore.getInstanceWithName(BaseApplication.getInstance(), PreferenceStore.phonePrefsName);
    }

    /**
     * Empty slots are skipped, so the list runs from oldest to newest with no gaps.
     */
    private ArrayList<String> records() {
        ArrayList<String> records = new ArrayList<String>();
        for (int i = 0; i < MAX_RECORDS; i++) {
            String record = store().getString("charge_history_" + i, "");
            if (!record.isEmpty()) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * Slots past the end of the list are written as empty strings, which is how a removal frees
     * the last slot.
     */
    private void save(ArrayList<String> records) {
        for (int i = 0; i < MAX_RECORDS; i++) {
            store().putString("charge_history_" + i, i < records.size() ? records.get(i) : "");
        }
    }

    /** Newest first. */
    public ArrayList<Contact.ContactBean> getHistoryList() {
        ArrayList<Contact.ContactBean> list = new ArrayList<Contact.ContactBean>();
        for (String record : records()) {
            // The limit of -1 keeps a trailing empty field, so "13800000000|" gives an empty name
            // rather than a single part. A record with no bar also gets an empty name.
            String[] parts = record.split("\\|", -1);
            // Inserting at index 0 reverses the oldest-first order of records().
            list.add(0, new Contact.ContactBean(parts.length > 1 ? parts[1] : "", parts[0]));
        }
        return list;
    }

    /** A number charged: it becomes the newest record (once), the oldest goes past four. */
    public void addRecord(String number, String name) {
        ArrayList<String> records = records();
        // A number already present is moved rather than duplicated. Then the oldest records are
        // dropped from the front; for example, four records plus a new number make five, and
        // record 0 goes.
        removeNumber(records, number);
        records.add(number + "|" + (name == null ? "" : name));
        while (records.size() > MAX_RECORDS) {
            records.remove(0);
        }
        save(records);
    }

    /**
     * The index counts in records() order, oldest first, which is the reverse of getHistoryList.
     * An index out of range changes nothing.
     */
    public void removeRecord(int index) {
        ArrayList<String> records = records();
        if (index >= 0 && index < records.size()) {
            records.remove(index);
            save(records);
        }
    }

    public void removeNumber(String number) {
        ArrayList<String> records = records();
        if (removeNumber(records, number)) {
            save(records);
        }
    }

    private static boolean removeNumber(ArrayList<String> records, String number) {
        for (int i = 0; i < records.size(); i++) {
            // Matching on the number plus the bar stops "138" from matching "13800000000|…"; only
            // the first match is removed.
            if (records.get(i).startsWith(number + "|")) {
                records.remove(i);
                return true;
            }
        }
        return false;
    }

    public void removeAll() {
        save(new ArrayList<String>());
    }
}
