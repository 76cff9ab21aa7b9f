/*
 * Picks a contact through the system contacts app and turns the returned data URI into a
 * "phone|name" string. pickContact starts the picker with request code 1, using the
 * ContactsContract phone URI on API 5 and later and the older People URI before that. The caller
 * then passes the URI it gets back to getContactInfo. getContactInfo reads the name and number
 * with the API that matches the device level, and normalizePhone strips separators and keeps at
 * most the last 11 characters.
 */
package com.weltetia.common.jdtravel.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Class for managing contacts data from Contacts Provider
 */
public abstract class ContactManager {

	public static String getContactInfo(final Activity activity, final Uri contactDataUri) {

		Log.d("ContactManager", "getContactManager version = " + Build.VERSION.SDK_INT);

		String contactInfo = "";
		// A null URI shows a toast and returns "".
		if (contactDataUri == null) {
			ToastUtils.longToast(activity, "从通讯录导入联系人失败，请重试。");
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			// Before API 5 the URI's last path segment is used as the People row id for the name
			// lookup.
			String contactName = getContactName(activity, contactDataUri.getLastPathSegment());
			String phoneNum = "";
			Cursor pCur = null;
			try {
				ContentResolver cr = activity.getContentResolver();
				pCur = cr.query(contactDataUri, null, null, null, null);
				if (pCur != null) {
					pCur.moveToFirst();

					// Get the field values
					phoneNum = pCur.getString(pCur.getColumnIndexOrThrow("number"));
				}
			} finally {
				// The cursor is closed even when reading the number throws; that exception still
				// reaches the caller.
				if (pCur != null && !pCur.isClosed()) {
					pCur.close();
				}
			}
			phoneNum = normalizePhone(phoneNum);
			// The number comes first and the name second, joined by "|".
			contactInfo = phoneNum.trim() + "|" + contactName.trim();
		} else {
			contactInfo = ContactDataReader.readContactNameAndPhone(activity, contactDataUri);
		}
		return contactInfo;
	}

	public static String normalizePhone(String phone) {
		// Removes spaces, hyphens and em dashes (U+2014); "+86 138-0000-1111" becomes
		// "+8613800001111", 14 characters, and the last 11, "13800001111", are kept. Shorter
		// numbers are returned unchanged, and a null phone throws.
		phone = phone.replace(" ", "").replace("-", "").replace("\u2014", "");
		if (phone.length() > 11) {
			phone = phone.substring(phone.length() - 11, phone.length());
		}
		return phone;
	}

	/**
	 * Returns "" when no row matches or on any error.
	 */
	private static String getContactName(final Activity activity, String contactId) {

		String contactName = "";
		Cursor c = null;

		try {
			Uri uri = Contacts.People.CONTENT_URI;
			c = activity.getContentResolver().query(uri, null, BaseColumns._ID + "=?", new String[] { contactId },
					null);
			if (c != null && c.moveToFirst()) {
				contactName = c.getString(c.getColumnIndex("name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return contactName;
	}

	@TargetApi(5)
	static final class ContactDataReader {

		/**
		 * Reads DISPLAY_NAME from the first row of the URI, then queries the same URI again with
		 * only Phone.NUMBER. A null cursor returns "" with no separator; an empty one returns "|".
		 */
		public static String readContactNameAndPhone(final Activity activity, final Uri contactDataUri) {
			// attempt to pull a phone number for this contact

			Cursor nameCursor = activity.getContentResolver().query(contactDataUri, null, null, null, null);
			if (nameCursor == null) {
				return "";
			}
			String phoneString = "";
			String nameString = "";
			if (nameCursor.moveToFirst()) {
				int index = nameCursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
				nameString = nameCursor.getString(index);

				Cursor pCur = null;
				try {
					ContentResolver cr = activity.getContentResolver();
					pCur = cr.query(contactDataUri, new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
					// Which columns to
					// return.
							null, null, null);
					if (pCur != null && pCur.moveToFirst()) {
						// Get the field values
						phoneString = pCur.getString(0);
					}
				} finally {
					if (pCur != null) {
						pCur.close();
					}
				}
			}
			if (nameCursor != null) {
				nameCursor.close();
			}
			phoneString = ContactManager.normalizePhone(phoneString);
			return (phoneString.trim() + "|" + nameString.trim());
		}
	}

	public static void pickContact(Activity activity) {
		Log.d("ContactManager", "getContactManager version = " + Build.VERSION.SDK_INT);
		Intent intent = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			// setData replaces the contacts URI given to the constructor, so the picker returns a
			// phone data row.
			intent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		} else {
			intent = new Intent(Intent.ACTION_PICK, Contacts.People.CONTENT_URI);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			// When no app handles the intent, a toast is shown instead of starting it.
			if (activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
				// 如果有能处理的通讯录应用才去选择
				activity.startActivityForResult(intent, 1);
			} else {
				Toast.makeText(activity, "未找到通讯录应用", Toast.LENGTH_LONG).show();
			}
		} else {
			// Before API 5 nothing is shown when no app handles the intent.
			if (activity.getPackageManager().queryIntentActivities(intent, 32).size() != 0) {
				activity.startActivityForResult(intent, 1);
			}
		}
	}
}
