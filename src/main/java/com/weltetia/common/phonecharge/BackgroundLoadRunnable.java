package com.weltetia.common.phonecharge;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the contacts' numbers and names off the main thread for the flow tab (each number
 * without spaces under "phonenumber", its name under "phonename"); without the permission the
 * list stays empty.
 */
final class BackgroundLoadRunnable implements Runnable {
	private final PhoneChargeFlowFragment fragment;

	BackgroundLoadRunnable(PhoneChargeFlowFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		ArrayList<HashMap<String, String>> contacts = new ArrayList<HashMap<String, String>>();
		Cursor cursor = null;
		try {
			cursor = fragment.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME },
					null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				HashMap<String, String> contact = new HashMap<String, String>();
				contact.put("phonenumber", String.valueOf(cursor.getString(0)).replaceAll("[ -]", ""));
				contact.put("phonename", cursor.getString(1));
				contacts.add(contact);
			}
		} catch (Exception e) {
			contacts.clear();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		fragment.contactList = contacts;
	}
}
