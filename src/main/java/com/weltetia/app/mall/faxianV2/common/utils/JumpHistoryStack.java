/*
 * Remembers the jump parameters of pages left through jump, at most ten, and uses them to pick
 * launch modes. jump pushes the current page, marks the first unmarked entry whose simple class
 * name equals the target's, and starts the target with reorder-to-front when such an entry is
 * found. back pops the newest entry and, if it was marked, finishes the current activity and
 * relaunches that entry's class with its saved extras.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;

import java.util.Stack;

/**
 * 导购跳转管理栈
 */
public final class JumpHistoryStack {
    private Stack<JumpParams> history;

    public JumpHistoryStack() {
        history = new Stack<>();
    }

    private void startWithHistory(Context context, Class destClass, Bundle bundle, boolean reorderToFront) {
        Intent intent = new Intent(context, destClass);
        if (bundle == null) {
            bundle = new Bundle();
        }
        // 如果目的页已在任务栈中，会被移到前台并走到目的页的 onNewIntent 方法，复用已有的 Activity 对象
        if (reorderToFront) {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        // Written into the bundle, which may be the caller's own object, so
        // JumpHistoryManager.getController can find this stack from the next page.
        bundle.putInt("HistoryHashCode", hashCode());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转页面
     * @param currentParams 当前页面的跳转参数
     * @param context       上下文
     * @param destClass     目标页面
     * @param bundle        bundle
     */
    public final void jump(JumpParams currentParams, Context context, Class destClass, Bundle bundle) {
        // Removes the bottom (oldest) entry first, so with 10 stored the push leaves 10, not 11.
        if (10 <= history.size()) {
            history.remove(0);
        }
        history.push(currentParams);
        // 默认跳转重开新的，除非要跳到历史缓存的页面，此时采用复用已有的 Activity 对象（其实就是修改 Intent 方式）
        boolean hasExistedActivity = false;
        String destClassName = destClass.getSimpleName();
        // 最近10页中，找到历史缓存的页面，标记为已使用，并采用复用策略
        for (int i = 0; i < history.size(); i++) {
            JumpParams params = history.get(i);
            if (params.getActivityClass().getSimpleName().equals(destClassName) && !params.isCached()) {
                hasExistedActivity = true;
                params.setCached(true);
                break;
            }
        }
        startWithHistory(context, destClass, bundle, hasExistedActivity);
    }


    /**
     * 回退 Activity，如果有历史记录，那么采用历史参数重新启动一个目标页面，否则就直接结束返回
     * @param activity 当前的 Activity 回退
     */
    public final void back(Activity activity) {
        JumpParams params = null;
        if (history.size() != 0) {
            params = history.pop();
        }
        // Unmarked entries, and an empty history, just finish the activity.
        if (params != null && params.isCached()) {
            Log.d("FaxianJumpHistoryController", "pop cached:" + params.toString());
            activity.finish();
            startWithHistory(activity, params.getActivityClass(), params.getExtras(), false);
        } else {
            activity.finish();
        }
    }
}
