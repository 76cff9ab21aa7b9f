package com.weltetia.app.mall.home.floor.presenter.floor;

import android.graphics.Color;
import android.util.TypedValue;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.LadySecKillFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.SecKillEntityType;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLadySecKillFloorUI;
import com.weltetia.app.mall.home.floor.view.widget.TimeFormatView;
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 女装秒杀一对一楼层：左侧标题、本场倒计时和前三个商品，右侧图片面板，各占楼层一半；倒计时到本场结束时读 00:00:00。
 */
public class LadySecKillFloorPresenter extends FloorPresenter<LadySecKillFloorEntity, SecKillEntityType, IMallLadySecKillFloorUI> {
    private final CountdownTimer countdownTimer = new CountdownTimer();
    private TimeFormatView timeView;

    public LadySecKillFloorPresenter(Class<LadySecKillFloorEntity> entityClass, Class<SecKillEntityType> engineClass) {
        super(entityClass, engineClass);
    }

    public FloorElement getLeftHomeFloorNewElement() {
        return floorEntity.getLeftFloorElement();
    }

    public FloorElement getRightHomeFloorNewElement() {
        return floorEntity.getRightFloorElement();
    }

    public PanicFloorEntity getPanicFloorEntity() {
        return floorEntity.getPanicFloorEntity();
    }

    /** 左右两块之间留 2 的缝 */
    public int getLeftItemWidth() {
        return FloorSizeUtil.scale(374);
    }

    public int getRightItemWidth() {
        return FloorSizeUtil.scale(374);
    }

    /** 标题栏 72 加商品行 168 */
    public int getLayoutHeight() {
        return FloorSizeUtil.scale(240);
    }

    public int getLimitByNameRightMargin() {
        return FloorSizeUtil.scale(8);
    }

    public int getBuyTimeLayoutWidth() {
        return FloorSizeUtil.scale(120);
    }

    public int getBuyTimeLayoutHeight() {
        return FloorSizeUtil.scale(30);
    }

    /** 倒计时写进这个 view */
    public void bindTimeView(TimeFormatView view) {
        timeView = view;
    }

    public void styleTimeView(TimeFormatView view) {
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFF23030);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(22));
    }

    /**
     * 本场剩余时间写进 view，每秒一次；没有剩余时间时直接读 00:00:00。
     */
    public void updateTimeView(TimeFormatView view) {
        timeView = view;
        final PanicFloorEntity session = getPanicFloorEntity();
        long remain = session.getRemainTime();
        if (remain <= 0) {
            countdownTimer.cancel();
            view.setTime(0, 0, 0);
            return;
        }
        countdownTimer.start(remain, remain, new CountdownTimer.CountdownListener() {
            @Override
            public boolean finish(MyCountdownTimer timer, long millis, int what) {
                session.setRemainTime(0);
                timeView.setTime(0, 0, 0);
                return false;
            }

            @Override
            public void changed(MyCountdownTimer timer, long millisUntilFinished, long[] hms, int what) {
                session.setRemainTime(((hms[0] * 60 + hms[1]) * 60 + hms[2]) * 1000);
                timeView.setTime(hms[0], hms[1], hms[2]);
            }
        });
    }

    /** 楼层重新可见时按剩余时间接着走 */
    public void startTimer() {
        if (timeView != null && countdownTimer.isStop()) {
            updateTimeView(timeView);
        }
    }

    /** 本场商品已由 engine 读好 */
    public void refreshProducts() {
    }
}
