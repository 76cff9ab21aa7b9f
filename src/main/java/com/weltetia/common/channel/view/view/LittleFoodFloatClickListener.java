/*
 * Handles taps on a floor's floating item: a blocked floor deals with the refusal itself,
 * otherwise a global click guard must allow the tap before the click is tracked and the jump runs.
 */
package com.weltetia.common.channel.view.view;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.JumpEntity;

class LittleFoodFloatClickListener implements View.OnClickListener {
	final JumpEntity jumpEntity;
	final LittleFoodChannelFloor_Float floor;
	LittleFoodFloatClickListener(LittleFoodChannelFloor_Float floor,JumpEntity jumpEntity) {
		this.floor = floor;
		this.jumpEntity = jumpEntity;
	}

	@Override
	public void onClick(View v) {
		if (!floor.canClick()) {
			floor.handleClickBlocked();
		} else {
			if (CommonUtil.getInstance().isCanClick()) {
				floor.sendClickMta(v, jumpEntity);
				floor.jump(v, jumpEntity);
			}
		}
	}
}
