/*
 * Updates a subscribe button from the page's last category: a subscription flag of 1 sets
 * background button_h_01, and any other value sets button_h_02. For categories of type "2" it also
 * turns push on or off in MessageCategoryAdapter to match; other types leave push untouched.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.R;

/**
 * 根据订阅状态切换按钮背景
 * 
 * 
 */
final class ButtonBackgroundRunnable implements Runnable {
	final ProfileHttpCallback holder;

    ButtonBackgroundRunnable(ProfileHttpCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
		switch (this.holder.owner.page.lastCategory.getIsSubcribe()){
			case 1:
				this.holder.view.setBackgroundResource(R.drawable.button_h_01);
				if("2".equals(this.holder.owner.page.lastCategory.getType())){
					MessageCategoryAdapter.enablePush(this.holder.owner.page);
				}
				break;
			// Any flag other than 1, including 0 or a negative value, is treated as not
			// subscribed.
			default:
				this.holder.view.setBackgroundResource(R.drawable.button_h_02);
				if("2".equals(this.holder.owner.page.lastCategory.getType())){
					MessageCategoryAdapter.disablePush(this.holder.owner.page);
				}
				break;
		}
    }
}
