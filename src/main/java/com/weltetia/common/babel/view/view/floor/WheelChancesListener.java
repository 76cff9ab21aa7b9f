/*
 * Takes the remaining-chance count from the lottery wheel. Only when the entity and its lottery
 * data exist and showNum is "1" does it store the count in p_chances and redisplay the number.
 * Otherwise the update is dropped.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.view.view.lottery.LotteryWheelView;

/**
 * 刷新抽奖次数
 */
class WheelChancesListener implements LotteryWheelView.OnChancesChangedListener {

    final BabelChoujiangWheel wheel;

    WheelChancesListener(BabelChoujiangWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onChancesChanged(int leftChances) {
        if (wheel.mEntity != null && wheel.mEntity.lotteryEntity != null
                && "1".equals(wheel.mEntity.lotteryEntity.showNum)) {
            wheel.mEntity.lotteryEntity.p_chances = leftChances;
            wheel.showNumber(wheel.mEntity.lotteryEntity);
        }
    }
}
