/*
 * Decides whether the personal tab and the tab at index 2 show a red dot, reading 0/1 flags from
 * shared preferences. It posts the matching show or hide runnable to the main frame activity's
 * handler. Checking a tab while it is the current index writes its flag back to 0, so a dot
 * disappears once its tab is selected and stays off until the flag is set to 1 again. The
 * singleton uses one preferences instance and one editor for all calls.
 */
package com.weltetia.app.mall.navigationbar;

import android.content.SharedPreferences;
import android.os.Handler;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.event.FrameActivityHolder;
import com.weltetia.app.mall.utils.CommonUtil;

public class RedPointManager {
    public static final String TAG = RedPointManager.class.getSimpleName();

    private static RedPointManager instance;

    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;

    private RedPointManager() {
        preferences = CommonUtil.getJdSharedPreferences();
        editor = preferences.edit();
    }

    /**
     * The instance is created lazily under the class lock, so concurrent first callers share one
     * instance.
     */
    public static synchronized RedPointManager getInstance() {
        if (null == instance) {
            instance = new RedPointManager();
        }
        return instance;
    }


    /**
     * Updates both dots for the given index. isMoreShow is passed on as the same-level flag for
     * the index-2 check.
     */
    public void refreshTabRedPoint(int currentIndex, boolean isMoreShow){
        updateFaxianRedPoint(currentIndex,isMoreShow);
        updatePersonalRedPoint(currentIndex);
    }

    /**
     * Returns true only when the index is not 4 and the stored flag is exactly 1. For example,
     * index 4 writes 0 and returns false, while index 0 with flag 1 returns true.
     */
    public boolean checkPersonalRedPoint(int currentIndex) {
        if (currentIndex == 4) {
            /** 如果用户点击了"我的"tab tab的 红点要消失 **/
            editor.putInt("shared_personal_redpointflag_navigation", 0).commit();
            return false;
        } else {
            int showRedFlag = preferences.getInt("shared_personal_redpointflag_navigation", 0);
            if (showRedFlag == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Without an activity or handler nothing runs, including the check, so the flag reset for
     * index 4 is skipped as well.
     */
    public void updatePersonalRedPoint(int currentIndex) {
        MainFrameActivity mainFrameActivity = FrameActivityHolder.getMainFrameActivity();
        if (mainFrameActivity != null) {
            Handler handler = mainFrameActivity.getHandler();
            if (handler != null) {
                if (checkPersonalRedPoint(currentIndex)) {
                    handler.post(new PersonalRedPointShowRunnable(this));
                } else {
                    handler.post(new PersonalRedPointHideRunnable(this));
                }
            }
        }
    }

    /**
     * 发现红点显示的check
     *
     * @param currentIndex 当前的index
     * @param isSameLevel 是否和底tab同级
     * @return 是否显示红点
     */
    public boolean checkFaxianRedPoint(int currentIndex, boolean isSameLevel) {
        //和底TAB同级不显示红点
        if (isSameLevel) {
            // A same-level tab returns before the index test, so being on index 2 then leaves the
            // stored flag untouched.
            return false;
        }
        if (currentIndex == 2) {
            //用户点击了该导航按钮
            editor.putInt("shared_faxian_redpoint_flag", 0).commit();
            return false;
        } else {
            int is_show_red = preferences.getInt("shared_faxian_redpoint_flag", 0);
            if (is_show_red == 1)
                return true;
            else
                return false;
        }
    }

    /**
     * 更新发现tab红点
     *
     * @param currentIndex 当前的index
     * @param isSameLevel 是否和底tab同级
     */
    public void updateFaxianRedPoint(int currentIndex, boolean isSameLevel) {
        MainFrameActivity mainFrameActivity = FrameActivityHolder.getMainFrameActivity();
        if (mainFrameActivity != null) {
            Handler handler = mainFrameActivity.getHandler();
            if (handler != null) {
                if (checkFaxianRedPoint(currentIndex, isSameLevel)) {
                    handler.post(new FaxianRedPointShowRunnable(this));
                } else {
                    handler.post(new FaxianRedPointHideRunnable(this));
                }
            }
        }
    }
}
