/*
 * Callback contract with two start overloads, one also taking a mobile string.
 */
package com.weltetia.common.deeplinkhelper.unittransform;

import android.content.Context;

public interface IPhoneOrFlowCharge {
  void start(Context context, String type, int id);

  void start(Context context, String type, String mobile, int id);
}
