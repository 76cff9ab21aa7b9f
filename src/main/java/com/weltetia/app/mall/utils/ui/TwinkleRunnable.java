package com.weltetia.app.mall.utils.ui;

/**
 * Steps the text colour through colors, reposting itself every duration. An empty
 * array makes the modulo throw.
 */
class TwinkleRunnable implements Runnable {
    final TwinkledTextView twinkledView;

    TwinkleRunnable(TwinkledTextView twinkledTextView) {
        this.twinkledView = twinkledTextView;
    }

    @Override
    public void run() {
        if (twinkledView.colors != null && twinkledView.mRunnable != null && twinkledView.mHandler != null) {
            /**
             * 索引加1，在闪烁颜色数组中循环取值
             */
            twinkledView.index = (twinkledView.index + 1) % twinkledView.colors.length;
            /**
             * 设置下一个颜色
             */
            twinkledView.setTextColor(twinkledView.colors[twinkledView.index]);
            /**
             * 以Handler的方式，每个一段时间执行一次线程，因为postDelay是执行一次，所以需要在线程中再次调用
             */
            twinkledView.mHandler.postDelayed(twinkledView.mRunnable, twinkledView.duration);
        } else {
            // Clearing the colours, the runnable or the handler ends the cycle here.
            twinkledView.stopTwinkle();
        }
    }
}
