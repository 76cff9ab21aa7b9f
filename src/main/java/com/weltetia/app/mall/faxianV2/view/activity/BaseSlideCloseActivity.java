/*
 * Base activity that lets the user close a screen by swiping right. Before the normal onCreate, it
 * moves the window's content into a SlidingPaneLayout whose left pane is a blank view, and it
 * finishes the activity once the panel is fully opened. The custom pane intercepts only mostly
 * horizontal rightward drags. It stays out of the way when sliding is disabled or an attached
 * ViewPager is past its first page, and it defers to children that can scroll. Activity results
 * are also forwarded to every fragment and its nested child fragments.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 基类
 */
public class BaseSlideCloseActivity extends BaseActivity implements SlidingPaneLayout.PanelSlideListener, IBaseUI {
    private ViewPager viewPager;
    private boolean slideEnabled = true;//是否可以手势滑動關閉Activity
    /** set by a subclass before onCreate: the navigation bar is shaded dark */
    protected boolean isNavigationBarShade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pane wraps the decor's content container before super.onCreate and before any
        // subclass calls setContentView, so layouts set later end up inside the sliding panel.
        initSlidingPane();
        super.onCreate(savedInstanceState);
        if (isNavigationBarShade) {
            getWindow().setNavigationBarColor(android.graphics.Color.BLACK);
        }
    }

    /**
     * @param viewPager
     *          用于判断当用户左右滑动viewPager时，不触发滑动关闭事件
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setPageTitle(String title) {
    }

    public void back() {
    }

    public void close() {
    }

    private void initSlidingPane() {
        SlidingPaneLayout slidingPaneLayout = new SlidingPaneCloseLayout(this);
        try {
            // Sets the private overhang size to zero through reflection; if the field is missing
            // or cannot be set, the exception is only printed and the library default stays.
            Field field = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            field.setAccessible(true);
            field.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        slidingPaneLayout.setPanelSlideListener(this);
        // A transparent fade colour and a blank left view mean nothing extra is drawn behind the
        // panel as it slides.
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(leftView, 0);

        // Two decor shapes are handled. When the decor's first child has a second child, that
        // child is moved into the pane at index 1 and the pane takes its slot. Otherwise the whole
        // first child is moved into the pane and the pane replaces it in the decor. The moved view
        // gets a white background so it stays opaque while sliding.
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        if (decor != null && decor.getChildAt(0) != null ) {
            if (((ViewGroup) decor.getChildAt(0)).getChildAt(1) != null) {
                ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
                ViewGroup content = (ViewGroup) decorChild.getChildAt(1);
                content.setBackgroundColor(getResources().getColor(android.R.color.white));
                decorChild.removeView(content);
                decorChild.addView(slidingPaneLayout, 1);
                slidingPaneLayout.addView(content, 1);
            } else {
                ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
                decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
                decor.removeView(decorChild);
                decor.addView(slidingPaneLayout);
                slidingPaneLayout.addView(decorChild, 1);
            }
        }
    }

    /**
     * 动态控制 sildpanelayout 是否可以滑动关闭
     * @param enabled
     */
    public void setSlideEnabled(boolean enabled){
        slideEnabled=enabled;
    }

    private class SlidingPaneCloseLayout extends SlidingPaneLayout {
        public SlidingPaneCloseLayout(Context context) {
            this(context, null);
        }

        public SlidingPaneCloseLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public SlidingPaneCloseLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        private float mInitialMotionX;
        private float mInitialMotionY;

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if(!slideEnabled){
                //不滑动
                return false;
            }
            // Pages other than the first belong to the ViewPager's own swipes, so a close gesture
            // can only start from page 0.
            if (viewPager != null && viewPager.getCurrentItem() != 0) {
                return false;
            }
            final int action = MotionEventCompat.getActionMasked(ev);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mInitialMotionX = ev.getX();
                    mInitialMotionY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:

                    final float x = ev.getX();
                    final float y = ev.getY();
                    final float dx = x - mInitialMotionX;
                    final float dy = y - mInitialMotionY;

                    // Leftward movement or vertical drift over 20px rules out a close gesture; for
                    // example dx=30, dy=25 is rejected, while dx=30, dy=10 goes on.
                    if (dx < 0 || Math.abs(dy) > 20) {
                        return false;
                    }

                    // While the pane is closed, if a child under the touch can scroll horizontally
                    // by dx, the parent gets a CANCEL copy instead of the move. Its drag tracking
                    // then resets and the child keeps the gesture. The copy is recycled after use.
                    if (!isOpen() && canScroll(this, false, Math.round(dx), Math.round(x), Math.round(y))) {
                        final MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        boolean intercepted = super.onInterceptTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                        return intercepted;
                    }
                    break;
            }
            // Any exception from the parent's interception is treated as not intercepting.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    /**
     * The panel opens only when the content has been swiped fully aside, so the activity finishes
     * then.
     */
    @Override
    public void onPanelOpened(View panel) {
        finish();
    }

    @Override
    public void onPanelClosed(View panel) {

    }

    /**
     * Forwards the result to each fragment, and dispatchActivityResult descends through child
     * fragment managers so nested fragments receive it too; null entries in the lists are skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            List<Fragment> list = fm.getFragments();
            if (list != null) {
                for (Fragment f : list) {
                    dispatchActivityResult(f, requestCode, resultCode, data);
                }
            }
        }
    }
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
            List<Fragment> list = fragment.getChildFragmentManager().getFragments();
            if (list != null) {
                for (Fragment f : list) {
                    if (f != null) {
                        dispatchActivityResult(f, requestCode, resultCode, data);
                    }
                }
            }
        }
    }
}
