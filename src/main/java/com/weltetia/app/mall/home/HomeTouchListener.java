/*
 * On lift or cancel, compares the finger's Y with where it went down and has the product page
 * settle, passing true for a downward swipe (release Y larger than down Y). Returning false leaves
 * every event to the scrolling page.
 */
package com.weltetia.app.mall.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * 北京版首页触摸：手指抬起时推荐商品按滑动方向收起或展开；事件仍交给滚动页
 */
class HomeTouchListener implements View.OnTouchListener {
    final JDHomeBJFragment fragment;
    private float downY;

    HomeTouchListener(JDHomeBJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // While the product page does not exist yet, the lift is ignored.
                if (fragment.productPageView != null) {
                    fragment.productPageView.settle(event.getY() > downY);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
