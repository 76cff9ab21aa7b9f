/*
 * Returns true only when the named package is installed and one of its signatures, turned into a
 * string by g.j, equals the fixed constant; every other case returns false.
 */
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.sina.weibo.sdk.d.f;
import com.sina.weibo.sdk.d.g;

public class a_2 {
  private static final String TAG = a_2.class.getName();

  // Checks whether the installed package is signed with the expected certificate
  public static boolean F(Context ctx, String pkgName)
  {
    if (TextUtils.isEmpty(pkgName)) {
      return false;
    }
    PackageInfo packageInfo;
    try {
      // Flag 64 is GET_SIGNATURES, so packageInfo.signatures is filled.
      packageInfo = ctx.getPackageManager().getPackageInfo(pkgName, 64);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return false;
    }
    Signature[] signatures = packageInfo.signatures;
    if (signatures != null)
      for (Signature signature : signatures) {
        String sigStr = g.j(signature.toByteArray());
        // Comparing from the constant's side gives false rather than throwing if g.j returns null.
        if ("18da2bf10352443a00a5e046d9fca6bd".equals(sigStr)) {
          f.d(TAG, "check pass");
          return true;
        }
      }
    return false;
  }
}
