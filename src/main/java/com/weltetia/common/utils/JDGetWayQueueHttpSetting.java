/*
 * Holds back the end of a request when the gateway's JSON reply carries the queue code (601 unless
 * setCode changes it) and sends the same setting again after the wait the reply asks for, showing
 * a countdown dialog for longer waits. The setting wraps the caller's listener, and its onEnd
 * passes each response to the shared GetWayQueueTools, which decides whether it is a queue reply.
 * For a queue reply the tools build a QueueItem that either resends at once, counts down silently,
 * or counts down behind the dialog. When the countdown ends, the item re-adds the setting to its
 * HttpGroup with the reply's qt token, and the same wrapper then sees the new response. The last
 * qt is also kept in a static field, so settings built later send it from their constructor.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class JDGetWayQueueHttpSetting extends HttpSetting {

    public static final String TAG = "JDGetWayQueueHttpSetting";
    /**
     * Held weakly so the setting does not keep the group alive; once the group is collected,
     * getActivity returns null and checkAndDoQueue returns false, so responses go straight to the
     * caller.
     */
    WeakReference<HttpGroup> mHttpGroup;
    private String mPageId;
    /**
     * When null, every response is passed to the caller unchanged.
     */
    GetWayQueueTools mGetWayQueueTools;

    /**
     * Stores the caller's listener and registers a wrapper with the superclass; with a null
     * listener no wrapper is registered by this call.
     */
    public void setListener(HttpGroup.OnCommonListener listener) {
        onCommonListener = listener;
        if (this.onCommonListener != null) {
            // Each wrapper method reads the onCommonListener field when it runs, so replacing the
            // listener later takes effect without registering again.
            super.setListener(new HttpGroup.OnCommonListener() {
                @Override
                public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
                    if (onCommonListener != null)
                        onCommonListener.onReady(httpSettingParams);
                }

                @Override
                public void onError(HttpError error) {
                    if (onCommonListener != null)
                        onCommonListener.onError(error);
                }

                @Override
                public void onEnd(HttpResponse httpResponse) {

                    Activity activity = getActivity();
                    // Queue handling needs a live, non-finishing activity from the group's
                    // settings; otherwise the caller gets the response as is. When checkAndDoQueue
                    // returns true, the caller's onEnd is held back and is next called with the
                    // response to the resent request, because the same setting and wrapper are
                    // re-added. onError is forwarded without any queue check.
                    if (activity != null && !activity.isFinishing() && mGetWayQueueTools != null && mGetWayQueueTools.checkAndDoQueue(httpResponse, mHttpGroup.get(), JDGetWayQueueHttpSetting.this, mQueueListener)) {
                        // 不调用业务的listener，等重试的时候调用业务的listener

                    } else if (onCommonListener != null) {
                        // 调用业务的listener
                        onCommonListener.onEnd(httpResponse);
                    }
                }
            });
        }
    }

    /**
     * Same wrapping as the OnCommonListener variant; only onEnd is checked for a queue reply, and
     * onStart, onProgress and onError are forwarded directly.
     */
    public void setListener(HttpGroup.OnAllListener listener) {
        onAllListener = listener;
        if (this.onAllListener != null) {
            super.setListener(new HttpGroup.OnAllListener() {
                @Override
                public void onStart() {
                    if (onAllListener != null)
                        onAllListener.onStart();
                }

                @Override
                public void onProgress(int max, int progress) {
                    if (onAllListener != null)
                        onAllListener.onProgress(max, progress);
                }

                @Override
                public void onError(HttpError error) {
                    if (onAllListener != null)
                        onAllListener.onError(error);
                }

                @Override
                public void onEnd(HttpResponse httpResponse) {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing() && mGetWayQueueTools != null && mGetWayQueueTools.checkAndDoQueue(httpResponse, mHttpGroup.get(), JDGetWayQueueHttpSetting.this, mQueueListener)) {
                        // 不调用业务的listener，等重试的时候调用业务的listener

                    } else if (onAllListener != null) {
                        // 调用业务的listener
                        onAllListener.onEnd(httpResponse);
                    }
                }
            });
        }
    }

    /**
     * Sent as the last argument of both the queue-popup and the popup-close analytics events.
     */
    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    /**
     * Null or empty text is ignored; the text is stored on the tools instance and is used by every
     * dialog that instance creates afterwards.
     */
    public void setButtonText(String buttonStr) {
        if (!TextUtils.isEmpty(buttonStr) && mGetWayQueueTools != null)
            mGetWayQueueTools.setButtonText(buttonStr);
    }

    /**
     * Called once for each pending item when the user closes the dialog, or when re-adding the
     * setting throws.
     */
    public interface OnQueueCancelListener {
        public void onCancel();
    }

    HttpGroup.OnAllListener onAllListener;
    HttpGroup.OnCommonListener onCommonListener;
    /**
     * Passed to each QueueItem through a weak reference, so the caller must keep its own strong
     * reference or the callback may be lost before a cancel.
     */
    OnQueueCancelListener mQueueListener;

    /**
     * Keeps the pending retries and at most one countdown dialog for one activity; instances come
     * from create().
     */
    public static class GetWayQueueTools {
        public static final String TAG = "GetWayQueueTools";
        /**
         * Created on first use and holds the items whose retry has not run yet; changed only
         * inside the tools' synchronized methods.
         */
        private ArrayList<QueueItem> queueItems = null;
        /**
         * In seconds; a queue reply with a smaller wait counts down without a dialog.
         */
        private static final int MIN_WAIT_TIME = 2;
        /**
         * Static, so one token is shared across all tools instances; written on every retry whose
         * qt is non-empty.
         */
        private static String sQT = "";

        private final static int CODE_QUEUE_GETWAY = 601;
        /**
         * The "code" value that marks a reply as a queue reply.
         */
        private int mCode = CODE_QUEUE_GETWAY;

        public static String getQT() {
            return sQT;
        }

        /**
         * One pending resend of one setting; group, setting and cancel listener are held weakly so
         * a waiting item does not keep them alive.
         */
        class QueueItem {
            /**
             * The same id is given to start and cancel so only this item's countdown is stopped.
             */
            static final int TIMER_WHAT = 9999;
            WeakReference<HttpGroup> weakHttpGroup;
            WeakReference<JDGetWayQueueHttpSetting> weakHttpSetting;
            WeakReference<OnQueueCancelListener> weakListener;

            String tips;
            String qt;
            /**
             * 单位秒
             */
            int waitTime;
            MyCountdownTimer myCountdownTimer;
            /**
             * True only for the item whose countdown the dialog shows; other items count down
             * silently.
             */
            boolean isCurrent = false;
            /**
             * 单位秒
             */
            long remainTime;

            QueueItem(HttpGroup _HttpGroup, JDGetWayQueueHttpSetting _setting, String _tips, String _qt, int time, OnQueueCancelListener listener) {
                weakHttpGroup = new WeakReference<HttpGroup>(_HttpGroup);
                weakHttpSetting = new WeakReference<JDGetWayQueueHttpSetting>(_setting);
                tips = _tips;
                waitTime = time;
                qt = _qt;
                weakListener = new WeakReference<OnQueueCancelListener>(listener);
            }

            /**
             * Safe to call before any countdown exists.
             */
            private void stopTimer() {
                if (myCountdownTimer != null)
                    myCountdownTimer.cancel(TIMER_WHAT);
            }

            /**
             * Does not remove the item from the list; removeAndCancelAllQueue clears the list
             * after cancelling every item.
             */
            private void cancel() {
                stopTimer();
                if (weakListener != null) {
                    OnQueueCancelListener listener = weakListener.get();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }

            final void retry() {
                // Removed first so the list only ever holds items still waiting.
                removeQueue(this);
                // If the group or setting has been collected, nothing is resent and no listener is
                // told.
                if (weakHttpGroup != null && weakHttpSetting != null) {
                    HttpGroup group = weakHttpGroup.get();
                    HttpSetting setting = weakHttpSetting.get();
                    if (group != null && setting != null) {
                        setting.setUrl(null);
                        // An empty qt leaves whatever token the setting already carries; a
                        // non-empty one is put on this setting and stored statically for later
                        // settings.
                        if (!TextUtils.isEmpty(qt)) {
                            setting.putMapParams("qt", qt);
                            sQT = qt;
                        }
                        try {
                            group.add(setting);
                        } catch (Exception e) {
                            if (Log.D)
                                e.printStackTrace();
                            // A failed add turns into a cancel, so the caller hears onCancel
                            // instead of waiting for an onEnd that will not come.
                            cancel();
                        }
                    }
                }
            }

            /**
             * Replaces any running countdown. waitTime is in seconds: a wait of 5 gives a 5000 ms
             * countdown ticking every 500 ms.
             */
            final void waitToRetry() {
                if (myCountdownTimer != null)
                    myCountdownTimer.cancel(TIMER_WHAT);
                myCountdownTimer = new MyCountdownTimer(waitTime * 1000, 500L, TIMER_WHAT) {
                    @Override
                    public void onFinish(int what) {
                        // The resend runs before the dialog check, so it happens even when another
                        // item has taken over the dialog.
                        retry();
                        // Only the displayed item closes the dialog; it clears isCurrent first
                        // because dismissDialog closes only when the current item is no longer
                        // marked current. A replaced item finds isCurrent false and leaves the
                        // dialog to its successor.
                        if (isCurrent) {
                            isCurrent = false;
                            if (Log.D)
                                Log.d(TAG, "on finish()");
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onTick(long time, int what) {
                        if (isCurrent) {
                            // Rounds remaining milliseconds up to whole seconds: 4300 ms shows 5
                            // and 4000 ms shows 4, so 0 never appears while time is left.
                            remainTime = (time % 1000 != 0) ? time / 1000 + 1 : time / 1000;
                            updateTimerToDialog();
                        }
                    }
                };

                myCountdownTimer.start();
            }
        }

        /**
         * Guards the dialog and current item inside posted runnables and dismissDialog; it is a
         * separate lock from the tools' own monitor used by the synchronized methods.
         */
        Object mLock = new Object();
        JDDialog mQueueDialog;
        QueueItem mCurrentItem;
        String mButtonText;
        WeakReference<IMyActivity> weakMyActivity;

        /**
         * The activity must be non-null and attached, because the default button text is read from
         * its resources at once.
         */
        private GetWayQueueTools(IMyActivity _activity) {
            weakMyActivity = new WeakReference<IMyActivity>(_activity);
            mButtonText = _activity.getThisActivity().getResources().getString(R.string.queue_close_return);
        }

        public static GetWayQueueTools create(IMyActivity _activity) {
            return new GetWayQueueTools(_activity);
        }

        /**
         * Missing response, group, setting or JSON gives false, so the caller's onEnd runs
         * normally.
         */
        public boolean checkAndDoQueue(HttpResponse response, HttpGroup _HttpGroup, JDGetWayQueueHttpSetting _setting, OnQueueCancelListener listener) {
            if (response != null && _HttpGroup != null && _setting != null) {
                JSONObjectProxy jsonObjectProxy = response.getJSONObject();
                if (jsonObjectProxy != null) {
                    return checkAndDoQueue(jsonObjectProxy, _HttpGroup, _setting, listener);
                }
            }
            return false;
        }

        /**
         * @param json
         * @return true：需要排队，false：不需要
         */
        public boolean checkAndDoQueue(JSONObjectProxy json, HttpGroup _HttpGroup, JDGetWayQueueHttpSetting _setting, OnQueueCancelListener listener) {
            // Returns true whenever the code matches, even if the resend happens at once, so the
            // caller always waits for the resent response. optInt gives 0 for a missing code, so
            // ordinary replies never match the default 601. Example: code 601 with wait 5 shows
            // the dialog; wait 1 counts down silently; wait 0 resends immediately with no dialog
            // and no analytics.
            boolean flag = false;
            if (json != null && _HttpGroup != null && _setting != null) {
                int code = json.optInt("code");
                if (code == mCode) {
                    flag = true;
                    String tips = json.optString("tips");
                    int time = json.optInt("wait");
                    String qt = json.optString("qt");
                    QueueItem item = new QueueItem(_HttpGroup, _setting, tips, qt, time, listener);
                    if (Log.D)
                        Log.d(TAG, "time = " + time);
                    if (time > 0) {
                        addToQueue(item);
                        // MTA 添加
                        IMyActivity activity = weakMyActivity.get();
                        if (activity != null) {
                            // Sent for every queued item with a positive wait, including the
                            // silent ones shorter than MIN_WAIT_TIME.
                            JDMtaUtils.sendCommonData(activity.getThisActivity(), "UnifiedControls_QueuePopup", _setting.getFunctionId(), "onClick", "", "", "", "", _setting.mPageId);
                        }
                    } else {
                        item.retry();
                    }
                }
            }
            return flag;
        }


        public void setButtonText(String s) {
            mButtonText = s;
        }

        public void setCode(int code) {
            mCode = code;
        }

        /**
         * Items with waits of at least MIN_WAIT_TIME start their countdown inside the runnable
         * posted by checkAndShowDialog, so the countdown begins only once that post runs.
         */
        private synchronized void addToQueue(QueueItem item) {
            if (queueItems == null)
                queueItems = new ArrayList<QueueItem>(1);
            queueItems.add(item);

            if (item.waitTime < MIN_WAIT_TIME) {
                item.waitToRetry();
            } else {
                // 是否需要弹出已经弹出了的弹窗
                checkAndShowDialog(item);
            }
        }

        /**
         * Runs the dialog work on the activity's thread through post; nothing is posted if the
         * activity has been collected.
         */
        private synchronized void checkAndShowDialog(final QueueItem item) {
            final IMyActivity myActivity = weakMyActivity.get();
            if (myActivity != null)
                myActivity.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mLock) {
                            // Three cases: with no current item or dialog, a new dialog is built;
                            // with a dialog showing, it switches only to a longer wait; with a
                            // hidden dialog, it is shown again for this item.
                            if (mCurrentItem == null || mQueueDialog == null) {
                                // 弹窗
                                IMyActivity activity = weakMyActivity.get();
                                if (activity != null) {
                                    mQueueDialog = JDDialogFactory.getInstance().createJdDialogWithStyleTimer(activity.getThisActivity(), item.tips, mButtonText, item.waitTime);
                                    item.isCurrent = true;
                                    item.remainTime = item.waitTime;
                                    mCurrentItem = item;

                                    // Only the button or the back key closes the dialog, and both
                                    // cancel the whole queue.
                                    mQueueDialog.setCanceledOnTouchOutside(false);
                                    mQueueDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelDialogAndQueue();
                                        }
                                    });
                                    mQueueDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            cancelDialogAndQueue();
                                        }
                                    });
                                    mQueueDialog.show();
                                    updateTimerToDialog();
                                }
                            } else if (mQueueDialog.isShowing()) {
                                // 是否需要替换
                                if (mCurrentItem.remainTime < item.waitTime) {
                                    mCurrentItem.isCurrent = false;
                                    mCurrentItem.remainTime = 0;

                                    item.isCurrent = true;
                                    item.remainTime = item.waitTime;
                                    mCurrentItem = item;
                                    updateTimerToDialog();
                                }
                            } else {
                                item.isCurrent = true;
                                item.remainTime = item.waitTime;
                                mCurrentItem = item;
                                mQueueDialog.show();
                                updateTimerToDialog();
                            }
                            // Every item gets its own countdown, whether or not the dialog shows
                            // it.
                            item.waitToRetry();
                        }
                    }
                });
        }

        /**
         * Cancels all pending items before closing the dialog, then reports how long the user
         * waited: waitTime 10 and remainTime 4 send "functionId_6".
         */
        final void cancelDialogAndQueue() {
            removeAndCancelAllQueue();
            forceDismissDialog();
            // MTA 添加
            IMyActivity activity = weakMyActivity.get();
            if (activity != null) {
                try {
                    String pageId = null;
                    if (mCurrentItem != null) {
                        // The setting is held weakly and may already be gone; the resulting
                        // exception is caught below and only the analytics event is skipped.
                        pageId = mCurrentItem.weakHttpSetting.get().mPageId;
                        String param1 = mCurrentItem.weakHttpSetting.get().getFunctionId();
                        String param2 = String.valueOf(mCurrentItem.waitTime - mCurrentItem.remainTime);
                        String param = param1 + "_" + param2;
                        JDMtaUtils.sendCommonData(activity.getThisActivity(), "UnifiedControls_QueuePopupClose", param, "onClick", "", "", "", "", pageId);
                    }
                } catch (Exception e) {
                    if (Log.D)
                        e.printStackTrace();
                }
            }
        }

        /**
         * Posted to the activity's thread and reads the current item when it runs, so a switch
         * made in between shows the newer item's seconds.
         */
        final void updateTimerToDialog() {
            IMyActivity activity = weakMyActivity.get();
            if (activity != null)
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentItem != null && mCurrentItem.isCurrent) {
                            if (mQueueDialog != null && mQueueDialog.isShowing()) {
                                mQueueDialog.setSecondMessage(String.valueOf(mCurrentItem.remainTime));
                            }
                        }
                    }
                });
        }

        final void dismissDialog() {
            synchronized (mLock) {
                // Closes only when the current item has given up the display, so a finished item
                // that was replaced leaves the dialog open.
                if (mCurrentItem != null && !mCurrentItem.isCurrent && mQueueDialog != null) {
                    if (Log.D)
                        Log.d(TAG, "dismiss");
                    forceDismissDialog();
                }
            }
        }

        private void forceDismissDialog() {
            IMyActivity activity = weakMyActivity.get();
            if (activity != null)
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mQueueDialog != null) {
                            if (Log.D)
                                Log.d(TAG, "forceDismissDialog");
                            mQueueDialog.dismiss();
                            // Clearing the field makes the next queued item build a fresh dialog
                            // in checkAndShowDialog.
                            mQueueDialog = null;
                        }
                    }
                });
        }

        /**
         * An item that is not in the list is ignored.
         */
        private synchronized void removeQueue(QueueItem item) {
            if (queueItems != null && !queueItems.isEmpty()) {
                queueItems.remove(item);
            }
        }

        private synchronized void removeAndCancelAllQueue() {
            if (queueItems != null && !queueItems.isEmpty()) {
                // cancel does not touch the list, so iterating while cancelling each item is fine;
                // the list is emptied afterwards.
                for (QueueItem item : queueItems) {
                    if (item != null)
                        item.cancel();
                }
                queueItems.clear();
            }
        }
    }

    /**
     * Must be set before the response arrives, because onEnd passes this field into
     * checkAndDoQueue when the queue reply is handled.
     */
    public void setOnQueueCancelListener(OnQueueCancelListener listener) {
        mQueueListener = listener;
    }

    public JDGetWayQueueHttpSetting(HttpGroup _HttpGroup, GetWayQueueTools _getWayQueueTools) {
        mHttpGroup = new WeakReference<HttpGroup>(_HttpGroup);
        mGetWayQueueTools = _getWayQueueTools;

        // Sends the last qt any retry stored, so a new request carries the most recent queue
        // token.
        if (!TextUtils.isEmpty(GetWayQueueTools.getQT()))
            putMapParams("qt", GetWayQueueTools.getQT());
    }

    /**
     * Returns null when the group has been collected or has no group setting, and a null activity
     * turns queue handling off in onEnd.
     */
    final Activity getActivity() {
        Activity activity = null;
        HttpGroup _HttpGroup = mHttpGroup.get();
        if (_HttpGroup != null && _HttpGroup.getHttpGroupSetting() != null) {
            activity = _HttpGroup.getHttpGroupSetting().getMyActivity();
        }
        return activity;
    }
}
