/*
 * Handles taps on the floating food floor: while its menu is closed a tap only calls onMenuClick,
 * and while it is open a tap reports and follows the jump target.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.JumpEntity;

final class LittleFoodFloorClickListener implements View.OnClickListener {
	final LittleFoodChannelFloor_Float floor;
	final JumpEntity jumpEntity;

	LittleFoodFloorClickListener(LittleFoodChannelFloor_Float floor, JumpEntity jumpEntity) {
		this.floor = floor;
		this.jumpEntity = jumpEntity;
	}

	@Override
	public final void onClick(View view) {
		//设置menu展开或关闭
		if (!floor.isOpened()) {
			floor.onMenuClick();
			return;
		}
		// With the menu open, the page entry is reported before the jump opens; both are skipped
		// when CommonUtil refuses the click.
		if (CommonUtil.getInstance().isCanClick()) {
			floor.reportEnterPage(jumpEntity);
			floor.openJump(jumpEntity);
		}
	}
}
