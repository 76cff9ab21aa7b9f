/*
 * Runnable that checks the order-jump radio button when jumpChecked is true and the order-direct
 * button otherwise, so the choice can be applied later through a post.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.app.mall.R;

final class JumpRadioCheckTask implements Runnable //跳转检查结果
{
	final EditNewEasyBuyAddressActivity activity;
	final boolean jumpChecked;

	JumpRadioCheckTask(final EditNewEasyBuyAddressActivity activity, final boolean jumpChecked)
	{
		this.activity = activity;
		this.jumpChecked = jumpChecked;
	}

	@Override
	public void run()
	{
		activity.orderGroup.check(this.jumpChecked ? R.id.rb_addr_easybuy_order_jump : R.id.rb_addr_easybuy_order_direct);
	}
}
