/*
 * Drives the lady seckill floor. Layout sizes are scaled from design values. A per-second session
 * countdown is written into a bound TimeFormatView, and each tick is saved back to the entity so
 * startTimer can resume from it. A Runnable alternates the operate word with the countdown every
 * 3000 ms until the view sets operateShown. PlayRecord keeps per-day play counts in preferences,
 * which getIsAddToAnimationTree compares with the entity's playCount. onResume and onPause act
 * only after setHandler.
 */
package com.weltetia.app.mall.home.floor.presenter.floor;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.LadySecKillFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.SecKillEntityType;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLadySecKillFloorUI;
import com.weltetia.app.mall.home.floor.view.widget.TimeFormatView;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 女装秒杀一对一楼层：左侧标题、本场倒计时和前三个商品，右侧图片面板，各占楼层一半；倒计时到本场结束时读 00:00:00。
 */
public class LadySecKillFloorPresenter extends FloorPresenter<LadySecKillFloorEntity, SecKillEntityType, IMallLadySecKillFloorUI> {
    /**
     * There is one timer per presenter. updateTimeView starts or cancels it, and startTimer
     * restarts it only once it reports stopped.
     */
    private final CountdownTimer countdownTimer = new CountdownTimer();
    /**
     * The countdown listener writes into this field rather than into the view captured at start. A
     * later bindTimeView or updateTimeView therefore redirects the running ticks.
     */
    private TimeFormatView timeView;
    /** 运营词与倒计时轮换的间隔 */
    private static final int OPERATE_FLIP_INTERVAL = 3000;
    private final PlayRecord playRecord = new PlayRecord();
    private Handler handler;
    /**
     * Set by the view once the operate word has been shown. While it is true, onResume does not
     * schedule the rotation and the task stops reposting.
     */
    private boolean operateShown;
    /** 运营词今天播够之前，每隔一段时间让楼层翻一次（运营词与倒计时交替） */
    private final Runnable operateFlipTask = new Runnable() {
        @Override
        public void run() {
            if (!operateShown) {
                getUI().changeFlipper();
                // Checked again after changeFlipper so that, if the flip set operateShown, no
                // further run is posted.
                if (!operateShown) {
                    getUI().postDelayed(this, OPERATE_FLIP_INTERVAL);
                }
            }
        }
    };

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
        // Two halves of 374 plus the 2 gap make the 750 design width (374 + 374 + 2 = 750).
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
        // A fully opaque red background behind the white digits.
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
        // Zero or negative means the session has ended. The timer is cancelled so that a pending
        // tick cannot overwrite the zeros.
        if (remain <= 0) {
            countdownTimer.cancel();
            view.setTime(0, 0, 0);
            return;
        }
        countdownTimer.start(remain, remain, new CountdownTimer.CountdownListener() {
            @Override
            public boolean finish(MyCountdownTimer timer, long millis, int what) {
                // Saving 0 makes later updateTimeView or startTimer calls show 00:00:00 instead of
                // restarting the countdown.
                session.setRemainTime(0);
                timeView.setTime(0, 0, 0);
                return false;
            }

            @Override
            public void changed(MyCountdownTimer timer, long millisUntilFinished, long[] hms, int what) {
                // Converts the tick back to milliseconds; for example, 1h 2m 3s gives (62 * 60 +
                // 3) * 1000 = 3723000. Saving it lets a restart continue from the last shown
                // value.
                session.setRemainTime(((hms[0] * 60 + hms[1]) * 60 + hms[2]) * 1000);
                timeView.setTime(hms[0], hms[1], hms[2]);
            }
        });
    }

    /** 楼层重新可见时按剩余时间接着走 */
    public void startTimer() {
        // Restarts only if a view was bound and the timer has stopped, so calling this again while
        // it runs does not reset the countdown.
        if (timeView != null && countdownTimer.isStop()) {
            updateTimeView(timeView);
        }
    }

    /** 本场商品已由 engine 读好 */
    public void refreshProducts() {
    }

    /** 668 版楼层的主线程 handler：运营词的轮换由它发出，暂停时撤下 */
    public void setHandler(Handler handler) {
        // While the handler is null, onResume and onPause do nothing, so the rotation is never
        // scheduled.
        this.handler = handler;
    }

    public String getOperateWord() {
        return floorEntity.getOperateWord();
    }

    /** 运营词每天播放的次数 */
    public int getPlayCount() {
        return floorEntity.getPlayCount();
    }

    /** 商品两页每天翻动的次数 */
    public int getFlipperMaxPlayTimes() {
        return floorEntity.getFlipperMaxPlayTimes();
    }

    public PlayRecord getPlayRecord() {
        return playRecord;
    }

    public void setOperateShown(boolean operateShown) {
        this.operateShown = operateShown;
    }

    /** 有运营词且今天还没播够时，楼层加入首页的动画树 */
    public boolean getIsAddToAnimationTree() {
        String word = getOperateWord();
        // For example, with playCount 3 and 3 plays recorded today the result is false. The read
        // also resets a stale record to 0 for this word and today.
        return !TextUtils.isEmpty(word) && playRecord.getOperatePlayedTimes(word) < getPlayCount();
    }

    /** 楼层可见：运营词没播够时接着轮换 */
    public void onResume() {
        if (handler != null && !operateShown && !TextUtils.isEmpty(getOperateWord())) {
            // Clears any pending run on the handler, then schedules the first flip 3000 ms later
            // through the UI.
            handler.removeCallbacks(operateFlipTask);
            getUI().postDelayed(operateFlipTask, OPERATE_FLIP_INTERVAL);
        }
    }

    public void onPause() {
        if (handler != null) {
            handler.removeCallbacks(operateFlipTask);
        }
    }

    /**
     * 按天的播放记录，存在偏好里："OperateWordData" 为 "运营词|日期|次数"，"flipperAnimPlayedTimes" 为 "日期|次数"；日期为 yyyy-MM-dd。
     */
    public static class PlayRecord {

        public String getDateKey() {
            // Locale.US keeps the digits ASCII on any device locale. The date uses the default
            // time zone, so the key changes at local midnight.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        }

        /** 今天商品翻页的次数 */
        public void setPlayedTimes(int playedTimes) {
            // Overwrites the single stored value, so only the current day's count is kept.
            CommonUtil.putStringToPreference("flipperAnimPlayedTimes", getDateKey() + "|" + playedTimes);
        }

        public void saveOperateRecord(String word, int playedTimes) {
            CommonUtil.putStringToPreference("OperateWordData", word + "|" + getDateKey() + "|" + playedTimes);
        }

        /** 运营词今天播过的次数；记录是别的词或别的日子时从 0 记起 */
        public int getOperatePlayedTimes(String word) {
            // An empty stored value splits into one field, so a first run fails the length check
            // and starts from 0.
            String[] record = CommonUtil.getStringFromPreference("OperateWordData", "").split("\\|");
            if (record.length == 3 && record[0].equals(word) && record[1].equals(getDateKey())) {
                try {
                    // For example, a record of word "A", today's key and "2" returns 2 when asked
                    // for "A".
                    return Integer.parseInt(record[2]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            // A record for another word or day, or an unreadable one, is replaced with (word,
            // today, 0) so the next read matches it.
            saveOperateRecord(word, 0);
            return 0;
        }
    }
}
