/*
 * Receives the row position the adapter marks as selected.
 */
package com.weltetia.common.phonecharge.phone;

public abstract interface OnProductSelectListener
{
  public abstract void onItemClick(int paramInt);
}
