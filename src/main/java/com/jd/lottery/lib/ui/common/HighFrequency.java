/*
 * Tracks the current and previous draws of one lottery type and pushes them to a
 * HighFrequencyListener. start() fetches both issues through RequestManager. Each current-issue
 * result sets the countdown in CountDownUtil, and its ticks drive the listener's timer callbacks.
 * When the count runs out, or the sale time has passed, the current issue is fetched again. A
 * change of current issue number starts a repeating fetch of the previous issue, which goes on
 * until a new previous issue arrives. The stop flag is shared by all callbacks and posted
 * runnables.
 */
package com.jd.lottery.lib.ui.common;

import android.content.Context;
import android.os.Handler;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.LotteryEntity;
import com.jd.lottery.lib.tools.utils.CountDownUtil;
import com.jd.lottery.lib.tools.utils.TimeManager;

public class HighFrequency {
    private LotteryType mLotteryType;
    /**
     * Issue number of the last current issue seen. It stays 0 until one arrives, so the first
     * number is stored without starting a previous-issue poll.
     */
    private long mCurrentIssueNumber;
    /**
     * Issue number last passed to updatePrevIssue on the listener, or 0 before any.
     */
    private long mPreIssueNumber;
    /**
     * Sale state of the last current issue fetched before its end time. A negative value sends
     * ticks to onAdvanceSale instead of updateTimer.
     */
    int mCurrentIssueState;
    CountDownUtil mCountDownUtil;

    HighFrequencyListener mListener;
    /**
     * True before start() and after stop(). Callbacks and the previous-issue runnable check it, so
     * results that arrive while stopped are dropped.
     */
    boolean mIsStop;
    Handler mHandler;
    private Context mContext;

    public interface HighFrequencyListener {

        void updateTimer(long time);

        /**
         * 剩余销售时间，在投注倒计时
         * 
         * @param time
         */
        void onAdvanceSale(long time);

        void updateCurrIssue(LotteryEntity data, String issuename);

        void updatePrevIssue(LotteryEntity data, String issuename, String awardcode);
    }

    public HighFrequency(Context ctx, LotteryType lotteryType, HighFrequencyListener listener) {
        mContext = ctx;
        mLotteryType = lotteryType;
        mCountDownUtil = new CountDownUtil();
        mListener = listener;

        // Begins stopped, so nothing is handled until start() is called.
        mIsStop = true;
        // Runs posted work on the looper of the thread that builds this object.
        mHandler = new Handler();
        initCountDown();
    }

    public void start() {
        mIsStop = false;

        requestCurrIssue();
        requestPrevIssue();
    }

    public void stop() {
        mIsStop = true;

        mCountDownUtil.stop();
    }

    private void initCountDown() {
        mCountDownUtil.setCountDownListner(new CountDownUtil.CountDownListner() {

            @Override
            public void onCountDown(long time) {
                if (!mIsStop) {

                    // A count at or below zero ends this countdown and refetches the current
                    // issue, which sets up the next count.
                    if (time <= 0) {
                        mCountDownUtil.stop();
                        requestCurrIssue();
                    } else {
                        if (mCurrentIssueState < 0) {
                            // advance sale
                            if (mListener != null) {
                                mListener.onAdvanceSale(time);
                            }
                        } else {
                            if (mListener != null) {
                                mListener.updateTimer(time);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Both the cached and the network result go through updateCurrIssue, so the listener may get
     * the same issue twice.
     */
    final void requestCurrIssue() {
        RequestManager.getInstance(mContext).requestCurrIssue(mLotteryType,
                new RequestManager.SimpleCachedRequestListener<LotteryEntity>() {

                    @Override
                    public void onCached(LotteryEntity data) {
                        updateCurrIssue(data);
                    }

                    @Override
                    public void onSuccess(LotteryEntity data) {
                        updateCurrIssue(data);
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    final void requestPrevIssue() {
        RequestManager.getInstance(mContext).requestPrevIssue(mLotteryType,
                new RequestManager.SimpleCachedRequestListener<LotteryEntity>() {
                    // Cached previous-issue data is ignored; only the network result reaches
                    // updatePrevIssue.
                    @Override
                    public void onCached(LotteryEntity data) {
                    }

                    @Override
                    public void onSuccess(LotteryEntity data) {
                        updatePrevIssue(data);
                    }

                });
    }

    final void updateCurrIssue(LotteryEntity data) {
        if (mIsStop) {
            return;
        }

        // With null data the listener gets "?" and the number stays 0, which leaves
        // mCurrentIssueNumber unchanged below.
        String issueName = "?";

        long issueNamevalue = 0;
        if (data != null) {

            issueName = String.valueOf(data.issuename);
            issueNamevalue = data.issuename;
            try {

                long endTime = data.getEndTime().getTime();
                long sellTime = data.getAwardTime().getTime();
                long currentTime = TimeManager.getInstace().getTime();

                if (currentTime < endTime) {
                    mCurrentIssueState = Integer.valueOf(data.issuestate);
                    // In advance sale the count targets a point 15000 ms ahead, for example now
                    // plus 15 s. When it runs out, the tick handler refetches, so the state is
                    // polled about every 15 s.
                    if (mCurrentIssueState < 0) {
                        // advance sale
                        mCountDownUtil.start(currentTime + 1000 * 15);
                    } else {
                        mCountDownUtil.start(endTime);
                    }
                } else {
                    // Past the end time the draw is being settled. Any pending refetch is removed
                    // and one new one is posted after 2000 ms, so at most one is queued.
                    mCountDownUtil.stop();

                    // 过了销售时间，最后计算结果阶段 （用来刷新倒计时）
                    mHandler.removeCallbacks(mRunnableRequestCurrIssue);
                    mHandler.postDelayed(mRunnableRequestCurrIssue, 2000);
                }
            } catch (NullPointerException e) {
                // A null from getEndTime or getAwardTime lands here. The countdown keeps its
                // earlier state and the listener is still called below.
                e.printStackTrace();
            }
        }

        if (mListener != null) {
            mListener.updateCurrIssue(data, issueName);
        }

        // 如果出新期上期号，奖号
        if (mCurrentIssueNumber == 0) {
            mCurrentIssueNumber = issueNamevalue;
        } else if (mCurrentIssueNumber != issueNamevalue) {
            // A new current issue, for example 1001 to 1002, means the previous draw has changed.
            // The previous-issue poll starts 1000 ms later.
            mCurrentIssueNumber = issueNamevalue;

            // 通知请求上一期
            mHandler.postDelayed(mRunnableRequestPreIssue, 1000);
        }

    }

    final void updatePrevIssue(LotteryEntity data) {

        if (data != null && !mIsStop) {
            // The same previous issue number twice does nothing, so the listener sees each
            // previous issue once.
            if (mPreIssueNumber != data.issuename) {
                String preIssueName = String.valueOf(data.issuename);
                String awardName = data.getAwardCode();

                if (mPreIssueNumber == 0) {
                    // Removing the runnable ends the 5000 ms repeat loop that the current-issue
                    // change started.
                    mHandler.removeCallbacks(mRunnableRequestPreIssue);
                    mPreIssueNumber = data.issuename;
                } else if (mPreIssueNumber != data.issuename) {
                    mHandler.removeCallbacks(mRunnableRequestPreIssue);
                    mPreIssueNumber = data.issuename;
                }

                if (mListener != null) {
                    mListener.updatePrevIssue(data, preIssueName, awardName);
                }
            }

        }

    }

    private Runnable mRunnableRequestCurrIssue = new Runnable() {

        @Override
        public void run() {

            requestCurrIssue();

        }
    };

    Runnable mRunnableRequestPreIssue = new Runnable() {

        @Override
        public void run() {

            // Reposts itself every 5000 ms and refetches, until updatePrevIssue gets a new issue
            // number and removes it, or until stopped.
            if (!mIsStop) {
                // 如果当前号还没更新
                mHandler.postDelayed(mRunnableRequestPreIssue, 5000);
                requestPrevIssue();
            }

        }
    };

}
