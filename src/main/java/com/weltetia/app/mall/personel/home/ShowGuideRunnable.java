/*
 * Shows the guide image after a delay by posting itself twice. The first run waits, and the second
 * preloads the guide if the fragment is still resumed.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.entity.personal.HomeConfig;

/**
 * 延迟 delay 毫秒后预加载并弹出引导图
 */
class ShowGuideRunnable implements Runnable {

    final JDPersonalFragment fragment;
    final HomeConfig guide;
    /**
     * This field is not final because run() clears it, which turns the next run into the showing
     * step.
     */
    long delay;

    ShowGuideRunnable(JDPersonalFragment fragment, HomeConfig guide, long delay) {
        this.fragment = fragment;
        this.guide = guide;
        this.delay = delay;
    }

    @Override
    public void run() {
        // For example, a delay of 500 posts this Runnable again after 500 ms, with the delay now
        // 0. The second run skips this branch. The delay is cast to int for post.
        if (delay > 0) {
            int wait = (int) delay;
            delay = 0;
            fragment.post(this, wait);
        } else if (fragment.isResumed) {
            fragment.guideShowCount = 0;
            fragment.preloadGuideImage(guide);
        }
    }
}
