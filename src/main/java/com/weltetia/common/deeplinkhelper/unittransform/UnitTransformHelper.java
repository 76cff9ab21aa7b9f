/*
 * Holds one IPhoneOrFlowCharge registered through setPhoneOrFlowCharge, so other code can fetch it
 * later from the same lazily created instance.
 */
package com.weltetia.common.deeplinkhelper.unittransform;

public class UnitTransformHelper {

  private static UnitTransformHelper unitTransformHelper;

  private IPhoneOrFlowCharge phoneOrFlowCharge;

  private UnitTransformHelper() {
  }

  public static UnitTransformHelper getInstance() {
    if (unitTransformHelper == null) {
      synchronized (UnitTransformHelper.class) {
        // Rechecked under the lock so threads that both saw null create only one instance.
        if (unitTransformHelper == null) {
          unitTransformHelper = new UnitTransformHelper();
        }
      }
    }
    return unitTransformHelper;
  }

  public void setPhoneOrFlowCharge(IPhoneOrFlowCharge phoneOrFlowCharge) {
    this.phoneOrFlowCharge = phoneOrFlowCharge;
  }

  public IPhoneOrFlowCharge getPhoneOrFlowCharge() {
    return phoneOrFlowCharge;
  }
}
