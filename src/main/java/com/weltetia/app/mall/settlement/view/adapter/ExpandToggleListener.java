/*
 * Click handler for a coupon row's "more" area that switches the limit description between one and
 * two lines, flips the arrow icon and keeps the state as the clicked view's tag.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;

final class ExpandToggleListener implements View.OnClickListener {
	final CouponListAdapter adapter;
	final ImageButton button;
	final TextView textView;
	
	ExpandToggleListener(CouponListAdapter adapter, ImageButton button, TextView textView) {
		this.adapter = adapter;
		this.button = button;
		this.textView = textView;
	}

	@Override
	public final void onClick(View v) {
		Object tag = v.getTag();
		// Without a tag nothing changes; any tag other than "0" is treated as expanded, so that
		// click collapses the text.
		if (tag != null) {
			String lableValue = tag.toString();
			if ("0".equals(lableValue)) {//隐藏一行，并展开
				button.setBackgroundResource(R.drawable.unbale_use_info_tips_up_arrow);
				textView.setMaxLines(2);
				v.setTag("1");
			} else {//收起，展示一行
				button.setBackgroundResource(R.drawable.unbale_use_info_tips_down_arrow);
				textView.setMaxLines(1);
				v.setTag("0");
			}
		}
	}
}
