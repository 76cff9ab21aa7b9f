/*
 * Re-enables the shop image button on the activity, reaching it through the click listener's chain
 * of owners, so the button can be tapped again.
 */
package com.weltetia.common.phonecharge;

/** 重置手机营业厅按钮是否可用 */
final class ButtonResetRunnable
    implements Runnable
{
    final MobileHallClickListener owner;
    
    ButtonResetRunnable(MobileHallClickListener mobilehallclicklistener)
    {
        owner = mobilehallclicklistener;
    }

    public final void run()
    {
        owner.owner.owner.activity.shopImage.setEnabled(true);
    }
}
