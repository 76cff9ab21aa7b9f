/*
 * Reads phone contacts from the Android contacts provider, using the ContactsContract Phone table
 * on API 5 (ECLAIR) and up and the older Contacts tables below that. pickContact starts the system
 * picker with request code 1. getContactInfo turns a picked Uri into a "number|name" string, and
 * getContacts lists every phone row as a map. Every number passes through normalizePhone, and
 * every cursor is closed in a finally block.
 */
package com.weltetia.common.phonecharge.phone;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Contacts;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ContactsHelper
{
  
  /**
   * TargetApi(5) marks the Phone columns as API 5 code for lint, and getContactInfo reaches this
   * class only behind its ECLAIR check.
   */
  @TargetApi(5)
  static final class ContactLookup
  {
    /**
     * Reads DISPLAY_NAME and NUMBER from the first row of the picked phone Uri and returns
     * "number|name". With no rows, a null cursor or an exception inside the try, both parts stay
     * empty and the result is "|".
     */
    public static String getNameAndPhone(Activity activity, Uri uri) {
    	ContentResolver contentResolver = activity.getContentResolver();
    	String phone = "" , name = "";
    	Cursor cursor = null;
    	try {
    		cursor = contentResolver.query(uri, null, null, null, null);
        if((cursor != null) && (cursor.getCount() > 0))
        {
        	if(cursor.moveToFirst()){
        		name = cursor.getString(cursor.getColumnIndexOrThrow(Phone.DISPLAY_NAME));
        		phone = cursor.getString(cursor.getColumnIndexOrThrow(Phone.NUMBER));
        		phone = ContactsHelper.normalizePhone(phone);
        	}
        }
    	} catch(Exception e){
    		e.printStackTrace();
    	} finally {
        if (cursor != null) {
        	try {
        		cursor.close();
        	} catch(Exception e){
        		
        	}
        }
    	}
    	// The number comes first, so "123 456-7890" with the name " Home " gives
    	// "1234567890|Home".
    	return new StringBuilder().append(phone.trim()).append("|").append(name.trim()).toString();
    }

  }

  /**
   * Starts the system picker for a result with request code 1, and the chosen row's Uri arrives in
   * the caller's onActivityResult. If starting throws, a short toast asks the user to check the
   * contacts permission instead.
   */
  public static void pickContact(Activity activity)
  {
    // On API 5 and up the picker shows phone rows, whose Uri carries the Phone columns that
    // getNameAndPhone reads; older versions pick from People.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
      try {
    	  Intent intent = new Intent();
    	  intent.setAction("android.intent.action.PICK");
    	  intent.setData(Phone.CONTENT_URI);
    	  activity.startActivityForResult(intent, 1);
       
      } catch (Throwable ex) {
    	  if (Log.E) { ex.printStackTrace(); }
          ToastUtils.shortToast("暂时无法获取联系人信息，请确认是否禁止了示例商城访问联系人的相关权限");
      }
    }
    else {
    	Intent intent = new Intent("android.intent.action.PICK", Contacts.People.CONTENT_URI); 
    	try {
    		activity.startActivityForResult(intent, 1);
    	} catch (Throwable ex) {
    		if (Log.E) { ex.printStackTrace(); }
            ToastUtils.shortToast("暂时无法获取联系人信息，请确认是否禁止了示例商城访问联系人的相关权限");
    	}
    	
    }

  }

  
  /**
   * Turns a picked contact Uri into "number|name". Below API 5 the name comes from the People
   * table, using the Uri's last path segment as the _ID, and the number comes from the Uri's own
   * row. A missing row or a failed query keeps the name but leaves the number empty, as in
   * "|name".
   */
  public static String getContactInfo(Activity activity, Uri uri) {
    String contactInfo = "";
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
      contactInfo = ContactLookup.getNameAndPhone(activity, uri);
    } else {
        String name = getContactName(activity, uri.getLastPathSegment());

        Cursor contentResolver = null;
        try {
            contentResolver = activity.getContentResolver().query(uri, null, null, null, null);
            if (contentResolver != null && contentResolver.getCount() > 0) {
                // These early returns still run the finally block, so the cursor is closed on
                // every path.
                contentResolver.moveToFirst();
                int index = contentResolver.getColumnIndexOrThrow(Contacts.Phones.NUMBER);
                String phoneCode = normalizePhone(contentResolver.getString(index)).trim();
                contactInfo = phoneCode + "|" + name.trim();
                return contactInfo;
            } else {
                return "|" + name.trim();
            }
        } catch (Exception e) {
            contactInfo = "|" + name.trim();
            e.printStackTrace();
        } finally {
          if (contentResolver != null) {
        	  try {
          	  contentResolver.close();
        	  } catch (Exception e) {
        		  
        	  }
          }
        }

    }
    return contactInfo;
  }

  // strips spaces and dashes and keeps at most the last 11 digits
  public static String normalizePhone(String number)
  {
	  if(number == null) return "";
	  number = number.replace(" ", "");
	  number = number.replace("-", ""); 
	  number = number.replace("—", ""); 
	  // For "+86 123-4567-8901", removing spaces and dashes leaves "+8612345678901" (14 chars),
	  // and the last 11 are "12345678901".
	  if(number.length() > 11) number = number.substring(number.length() - 11, number.length());
	  return number;
  }
  
  // 通过id获取联系人姓名
  private static String getContactName(Activity activity, String id) {
      String contactName="";
      Uri uri = Contacts.People.CONTENT_URI;
      Cursor cursor = null;
      try {
          // Matches the People _ID against the given id as a bound argument, and a missing row or
          // any query error leaves the result as the empty string.
          cursor = activity.getContentResolver().query(uri, null, Contacts.People._ID + "=?",
                  new String[]{id}, null);
          if(cursor != null && cursor.moveToFirst()) {
              contactName = cursor.getString(cursor.getColumnIndex(Contacts.People.NAME));
          }
      }
      catch (Exception e) {
    	  e.printStackTrace();
      } finally {
        if (cursor != null) {
        	try {
          	cursor.close();
         	} catch (Exception e) {
        	}
        }
      }
      return contactName;
  }
  
  /**
   * Lists every phone row as a map with the keys "phonename" and "phonenumber", in provider order
   * and with duplicates kept. A null cursor gives an empty list, and an exception partway through
   * returns the rows read before it.
   */
  public static ArrayList<HashMap<String, String>> getContacts(Context context) {
	  ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
	  Cursor cursor = null;
	  String contactNumber = "";
      try {
    	  Uri urls = null;
    	  String field1 = "";
    	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
    	  	  urls = Phone.CONTENT_URI;
    	  	  field1 = Phone.NUMBER;
    	  } else {
    	  	  urls = Contacts.Phones.CONTENT_URI;
    	  	  field1 = Contacts.Phones.NUMBER;
    	  }
    	  String[] projection = new String[]{field1, Phone.DISPLAY_NAME};
    	  cursor = context.getContentResolver().query(urls, projection, null, null, null);
    	  if(cursor != null) {
          String contactName = "";
    	  	  while(cursor.moveToNext()) {
    	  		  contactNumber = ContactsHelper.normalizePhone(cursor.getString(cursor.getColumnIndex((field1))));
    	  	      contactName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
    	  	      HashMap<String, String> map = new HashMap<String, String>();
              map.put("phonename",contactName);
              map.put("phonenumber",contactNumber);
              arrayList.add(map);
    	  	  }
    	  }
      } catch (Exception e) {
    	  e.printStackTrace();
      } finally {
        if (cursor != null) {
        	try {
          	cursor.close();
         	} catch (Exception e) {
        	}
        }
      }      
      return arrayList;
  }
  
}
