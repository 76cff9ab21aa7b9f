/*
 * Runs a draggable expand button that sits in a banner floor and, when pulled down, reveals the
 * base class's xView behind a snapshot of the banner and title. Touches arrive three ways.
 * ExpandButtonTouchListener sees down, move and up. The drag listener feeds offsets to
 * onScrollOffset and intercept checks to onButtonTouch. The touch layout forwards container events
 * to handleContainerTouch, which re-targets them at the button. A pull moves through three steps:
 * preparePull starts it, onScrollOffset grows the xView as the button moves, and
 * settleExpandButton on release either parks the button at the bottom of the visible frame or
 * returns it to the banner. The button changes parent through postSetButtonParent on the main
 * thread, and most xView accesses hold xViewLock's read lock. bindViews must run before the button
 * is shown.
 */
package com.weltetia.app.mall.home.XView;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.MonitorTouchEventRelativeLayout;
import com.weltetia.app.mall.home.floor.animation.DragPullPushTextView;
import com.weltetia.app.mall.home.floor.xview.PopupXViewControllerBase;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.app.mall.home.floor.view.view.HomeTitle;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Banner;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import android.view.Gravity;
import android.util.TypedValue;

public class ExpandXViewController extends PopupXViewControllerBase {
    /**
     * Sizes are design values scaled through DPIUtil into screen pixels. expandButtonTop is the
     * button's top margin inside the banner.
     */
    private static final int expandButtonTop = DPIUtil.getWidthByDesignValue720(322);
    static final int expandButtonHeight = DPIUtil.getWidthByDesignValue720(86);
    static final int expandButtonOffset = DPIUtil.getWidthByDesignValue720(24);
    private static final float fadeDistance = DPIUtil.getWidthByDesignValue720(200);
    /**
     * A release above this line (plus floorContainer's top) sends the button to the bottom when
     * there was no earlier pass and no earlier bottom. A move below it sets dragPastThreshold.
     */
    static final int pullThreshold = expandButtonTop + DPIUtil.getWidthByDesignValue720(20);
    /**
     * Marks the boundary between the two resting places: a button top at or above it is in the
     * banner area, and below it the button is parked at the bottom.
     */
    private static final int expandedThreshold = expandButtonTop + DPIUtil.getWidthByDesignValue720(150);
    protected DragPullPushTextView expandButton = null;
    protected MonitorTouchEventRelativeLayout touchLayout;
    protected ViewGroup floorContainer;
    protected MonitorTouchEventRelativeLayout expandContainer;
    protected ExpandXViewCallback expandListener = null;
    private MallFloor_Banner bannerFloor = null;
    private View titleView = null;
    private ImageView snapshotView = null;
    /**
     * Set when a down moves the button into expandContainer from another parent.
     * handleContainerTouch forwards events only while this is set, and settleExpandButton clears
     * it at the bottom.
     */
    private boolean buttonPressed = false;
    private String topButtonText = null;
    private String bottomButtonText = null;
    /**
     * Records whether the last settle left the button at the bottom; the next settle reads it to
     * choose its path.
     */
    private boolean reachedBottom = false;
    /**
     * Set by ExpandButtonTouchListener on a move past pullThreshold and cleared on each down in
     * preparePull.
     */
    boolean dragPastThreshold = false;
    Drawable topBackground = null;
    Drawable bottomBackground = null;
    /**
     * setDefaultButtonBackground sets these flags; updateButtonStyle and updateButtonText read
     * them.
     */
    boolean hasTopImage = false;
    boolean hasBottomImage = false;
    boolean floorExposed = false;
    /**
     * Set by setAutoPushPending and cleared by startAutoPull; setAutoExpandY ends an auto push
     * only while this is set.
     */
    private boolean autoPushPending = false;

    /**
     * Must be called before the button is shown, because floorContainer's top is read by the
     * position checks and titleView is drawn into the snapshot.
     */
    public void bindViews(MonitorTouchEventRelativeLayout layout, LinearLayout container, HomeTitle header) {
        this.touchLayout = layout;
        this.floorContainer = container;
        this.titleView = header;
    }

    public void setExpandListener(ExpandXViewCallback listener) {
        expandListener = listener;
    }

    public void attachToFloor(Context context, ViewGroup popupContainer) {
        super.addPopupXView(context, popupContainer, expandContainer);
    }

    /**
     * Installs a forwarder so the touch layout's events reach handleContainerTouch; nothing is
     * installed when bindViews gave no layout.
     */
    @Override
    protected void onAddPopupXView(Context context, ViewGroup container, ViewGroup expandContainer) {
        if(touchLayout != null) {
            touchLayout.setTouchEventDispatcher(new ExpandXViewTouchForwarder(this));
        }
    }

    /**
     * Creates the group once and adds it to the base container; later calls return the same
     * instance.
     */
    @Override
    protected ViewGroup createExpandGroup() {
        if(expandContainer == null) {
            expandContainer = new MonitorTouchEventRelativeLayout(mContext);
            container.addView(expandContainer);
        }

        return expandContainer;
    }

    /**
     * Keeps the snapshot above the newly added xView.
     */
    @Override
    protected void onXViewAdded() {
        if(snapshotView != null) {
            snapshotView.bringToFront();
        }
    }

    @Override
    protected void onAllFloorVisible() {
        if(Log.D) {
            Log.i("ExpandXViewCtrl", "expandXView-onExpandXViewReadyOnMainThread:" + allFloorVisible + ";" + isXViewReady);
        }

        // The button appears only once all floors are visible, the xView is ready and both button
        // backgrounds are set. The snapshot is created once, at alpha 0.
        if(allFloorVisible && isXViewReady && topBackground != null && bottomBackground != null) {
            if(snapshotView == null) {
                snapshotView = new ImageView(mContext);
                drawSnapshotInto(snapshotView);
                snapshotView.setAlpha(0f);
                expandContainer.addView(snapshotView);
            }

            this.showExpandButton(mContext, bannerFloor);
            // Makes the container match its parent's height once the button is shown.
            ViewGroup.LayoutParams lp = expandContainer.getLayoutParams();
            if(lp != null) {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

    }

    /**
     * A view that is not a MallFloor_Banner is ignored, but runAllFloorVisible still runs either
     * way.
     */
    public void setBanner(View banner) {
        if(banner instanceof MallFloor_Banner) {
            bannerFloor = (MallFloor_Banner)banner;
        }

        runAllFloorVisible();
    }

    /**
     * Consumes up and move events only while the button sits in expandContainer after a press;
     * otherwise it returns false.
     */
    final boolean handleContainerTouch(MotionEvent event) {
        if(resumed || !isXViewReady) {
            return false;
        }

        if(Log.D) {
            Log.i("ExpandXViewCtrl", "expandXView-vContainer dispatch event:" + event.getAction());
        }

        boolean handled = false;
        switch(event.getAction()) {
            // 1 is ACTION_UP and 2 is ACTION_MOVE, so down events are never consumed here.
            case 1:
            case 2:
                if(expandButton != null && expandButton.getParent() == expandContainer && buttonPressed) {
                    int[] offset = new int[2];
                    // Shifts a copy of the event by the button's screen position. For a button at
                    // screen Y 400, an event Y of 520 becomes 120 inside the button.
                    expandButton.getLocationOnScreen(offset);
                    int floorTop = floorContainer.getTop();
                    // The minimum drag Y is recomputed on each forwarded event from
                    // floorContainer's current top.
                    expandButton.setMinDragY(floorTop + expandButtonTop);
                    MotionEvent local = MotionEvent.obtain(event);
                    local.offsetLocation((float)(-offset[0]), (float)(-offset[1]));
                    if(Log.D) {
                        Log.i("ExpandXViewCtrl", "expandXView-vContainer dispatch event2:" + local.getX() + ";" + local.getY());
                    }

                    expandButton.dispatchTouchEvent(local);
                    // The copy made by obtain is recycled after dispatch, and the original event
                    // is left to its caller.
                    local.recycle();
                    handled = true;
                }
        }

        return handled;
    }

    /**
     * Records an exposure, then takes one of three paths. On first use it builds the button. When
     * there is no xView yet, it attaches one. Otherwise it places the existing button according to
     * whether the xView is shown.
     */
    private void showExpandButton(Context context, RelativeLayout banner) {
        trackClick("Home_ScrollFloorExpo", null);
        floorExposed = true;
        if(expandButton != null) {
            // With no xView yet, attachToFloor adds it to the base container.
            if(xView == null) {
                attachToFloor(mContext, container);
            } else {
                // Reads the xView's visibility under the read lock. If the xView is shown, the
                // button goes to expandContainer with monitoring on and the bottom text. Otherwise
                // the button returns to the banner with the top text. The snapshot is hidden in
                // both cases.
                xViewLock.readLock().lock();

                boolean xViewShown;
                try {
                    if(xView != null) {
                        xViewShown = xView.isShown();
                    } else {
                        xViewShown = false;
                    }
                } finally {
                    xViewLock.readLock().unlock();
                }

                snapshotView.setAlpha(0f);
                expandContainer.setMonitorEnabled(xViewShown);
                this.updateButtonText(!xViewShown);
                this.postSetButtonParent(expandButton, xViewShown ? expandContainer : bannerFloor, false);
            }
        } else {
            // On the first call the button starts with the top style and text and gets both
            // listeners. It is added to the banner with resize set, which grows the banner by
            // expandButtonHeight.
            expandButton = new DragPullPushTextView(context);
            this.updateButtonStyle(true);
            expandButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.getWidthByDesignValue(39, 1242));
            expandButton.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            expandButton.setPadding(0, DPIUtil.getWidthByDesignValue(10, 720), 0, 0);
            this.updateButtonText(true);
            expandButton.setTag("dragPullPushTextView");
            expandButton.setMinDragY(expandButtonTop + floorContainer.getTop());
            expandButton.setOnTouchListener(new ExpandButtonTouchListener(this));
            expandButton.setDragListener(new ExpandButtonDragListener(this));
            this.postSetButtonParent(expandButton, bannerFloor, true);
            // DismissRunnable runs on the handler one second later.
            handler.postDelayed(new DismissRunnable(this), 1000l);
        }

    }

    /**
     * true picks the top background and false the bottom one; a background not yet loaded is
     * passed as null.
     */
    final void updateButtonStyle(boolean positioned) {
        expandButton.setBackgroundDrawable(positioned ? topBackground : bottomBackground);
        int textColorUp = -8947849;
        int resIdDown = R.drawable.mallhome_expandxview_but_arrow_down;
        int resIdUp = R.drawable.mallhome_expandxview_but_arrow_up;
        // The variant with text color -1 and the _bright arrows is used when the chosen end's flag
        // is false. setDefaultButtonBackground sets the flag, so the default background gets the
        // other color and arrows.
        if(positioned ? !hasTopImage : !hasBottomImage) {
            textColorUp = -1;
            resIdDown = R.drawable.mallhome_expandxview_but_arrow_down_bright;
            resIdUp = R.drawable.mallhome_expandxview_but_arrow_up_bright;
        }

        expandButton.setTextColor(textColorUp);
        expandButton.setIcons(resIdDown, resIdUp, DPIUtil.getWidthByDesignValue720(18), DPIUtil.getWidthByDesignValue(20, 1242));
    }

    /**
     * Intercept check called from the drag listener. It returns true only when the controller is
     * resumed or the xView is not ready, after running onResume.
     */
    final boolean onButtonTouch(MotionEvent event) {
        if(resumed || !isXViewReady) {
            onResume();
            return true;
        } else {
            switch(event.getAction()) {
                case 0:
                    // Unlike in onAllFloorVisible, a snapshot made here keeps its default alpha.
                    if(snapshotView == null) {
                        snapshotView = new ImageView(mContext);
                        drawSnapshotInto(snapshotView);
                        expandContainer.addView(snapshotView);
                    }

                    // Only a button resting in the banner area, with its top at or above
                    // expandedThreshold, starts a press. A down on a parked button does nothing
                    // here.
                    if(expandButton.getTop() <= expandedThreshold) {
                        if(expandListener != null) {
                            trackClick("Home_PressScroll", null);
                            expandListener.onPressed();
                        }

                        ViewParent value = expandButton.getParent();
                        this.postSetButtonParent(expandButton, expandContainer, false);
                        // The parent is read before the move, so a down on a button already in
                        // expandContainer leaves buttonPressed unchanged.
                        if(value != expandContainer) {
                            buttonPressed = true;
                        }
                    }
                // Case 0 falls into default, which only breaks.
                default:
                    break;
            }

            return false;
        }
    }

    /**
     * Reports a click with the parameters floorId_modelId, plus _info when info is non-empty. For
     * example, floor F and model M with info 0 give F_M_0.
     */
    private void trackClick(String event, String info) {
        StringBuffer params = new StringBuffer();
        params.append(this.mFloorId);
        params.append("_");
        params.append(this.mModelId);
        if(info != null && !info.isEmpty()) {
            params.append("_");
            params.append(info);
        }

        JDMtaUtils.onClickWithPageId(mContext, event, JDHomeFragment.class.getSimpleName(), params.toString(), "Home_Main");
    }

    /**
     * Called with each drag offset. Offsets above expandButtonTop plus floorContainer's top are
     * ignored; otherwise the snapshot, highlight and xView height follow the button.
     */
    final void onScrollOffset(int marginTop) {
        if(marginTop >= expandButtonTop + this.floorContainer.getTop()) {
            // Divides the travel past expandButtonTop by twice fadeDistance and clamps the result
            // to 0..1. A travel of fadeDistance gives 0.5, and a travel of 3 × fadeDistance clamps
            // to 1.
            float scrollRatio = (float)(marginTop - expandButtonTop) / fadeDistance / 2f;
            scrollRatio = scrollRatio > 1f ? 1f : scrollRatio;
            scrollRatio = scrollRatio < 0f ? 0f : scrollRatio;
            float alpha = 0f - scrollRatio;
            alpha = alpha < 0f ? 0f : alpha;
            this.snapshotView.setAlpha(alpha);
            this.onDragProgress(scrollRatio);
            // The highlight color follows the ratio. At 1 the shifted term is 0 and the color is
            // -16777216; smaller ratios add (1 - ratio) × 255 shifted left by 20.
            this.expandButton.setHighlight(((int)((1f - scrollRatio) * 255f) << 20) - 16777216, 0, expandButtonHeight - DPIUtil.getWidthByDesignValue720(24));
            // Keeps the xView's bottom expandButtonOffset below the button's top margin, so a
            // margin of 500 gives a height of 500 + expandButtonOffset.
            this.setXViewHeight(expandButtonOffset + marginTop);
        }

    }

    private void onDragProgress(float alpha) {

    }

    /**
     * Moves the button to the bottom or back to the banner after a drag.
     * Returns whether the xView height was set from the visible frame.
     */
    synchronized boolean settleExpandButton(boolean down, float startY, float offsetY) {
        // Called on release from ExpandButtonTouchListener. down is the previous result. startY is
        // the last move Y, or -1 when there was no move. offsetY is the release Y. Both Y values
        // are relative to the button.
        if(resumed || !isXViewReady) { return false; }
        boolean auto = false;
        int top = expandButtonTop;
        float y = offsetY + (float)expandButton.getTop();
        // Goes to the bottom in two cases. The first is a release above pullThreshold with no pass
        // and no earlier bottom, as in a short press. The second is a release below
        // expandedThreshold when the previous call returned false or the last move Y is greater
        // than the release Y.
        if((!reachedBottom && !dragPastThreshold &&
                y < (float)(pullThreshold + this.floorContainer.getTop())) ||
                ((!down || startY - offsetY > 0f) &&
                y > (float)(expandedThreshold + this.floorContainer.getTop()))) {
            Rect rect = new Rect();
            this.expandButton.getWindowVisibleDisplayFrame(rect);
            // Parks the button so the xView fills the visible frame less the button part below its
            // bottom. With an 1800-pixel frame, a height of 86 and an offset of 24, top is 1800 -
            // 62 = 1738.
            top = rect.height() - (expandButtonHeight - expandButtonOffset);
            auto = true;
        }

        if(auto) {
            this.setXViewHeight(top);
        }

        boolean bindTop = false;
        // Without auto, top stays at expandButtonTop, which is less than expandedThreshold, so the
        // button is restored to the banner.
        if(top > expandedThreshold) {
            if(this.snapshotView.getAlpha() > 0f) {
                this.snapshotView.setAlpha(0.0f);
            }

            this.onDragProgress(1f);
            this.buttonPressed = false;
            this.updateButtonText(false);
            xViewLock.readLock().lock();

            try {
                if(xView != null) {
                    xView.setNoTouch(false);
                }
            } finally {
                xViewLock.readLock().unlock();
            }

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.expandButton.getLayoutParams();
            lp.topMargin = top - expandButtonOffset;
            if(Log.D) {
                Log.i("ExpandXViewCtrl", "expandXView-lpButton top:" + top);
            }

            this.expandButton.setLayoutParams(lp);
            if(this.bottomBackground != null) {
                this.updateButtonStyle(false);
            }
            bindTop = true;
        } else if(top <= expandedThreshold) {
            this.restoreButtonPosition();
        } else {
            bindTop = true;
        }
        // The listener and the page script follow the outcome. The bottom path calls
        // onReachedBottom and runs ReelXViewReachBottom(). The banner path reports a bottom click
        // when leaving the bottom, runs ReelXViewReachTop() and calls onPullStarted. All of this
        // is skipped when no listener is set.
        if(this.expandListener != null) {
            if(bindTop) {
                trackClick("Home_ScrolltoBottom", null);
                this.expandListener.onReachedBottom();
                xViewLock.readLock().lock();

                try {
                    if(xView != null) {
                        xView.execJs("ReelXViewReachBottom();");
                    }
                } finally {
                    xViewLock.readLock().unlock();
                }
            } else {
                if(this.reachedBottom) {
                    trackClick("Home_ScrollBottomClick", "0");
                }

                xViewLock.readLock().lock();

                try {
                    if(xView != null) {
                        xView.execJs("ReelXViewReachTop();");
                    }
                } finally {
                    xViewLock.readLock().unlock();
                }

                this.expandListener.onPullStarted();
            }
        }

        // Stored even without a listener, so the next settle sees where this one left the button.
        this.reachedBottom = bindTop;
        return auto;
    }

    /**
     * Puts the button back in the banner at expandButtonTop, hides the xView and
     * turns off the container's touch monitoring.
     */
    private void restoreButtonPosition() {
        xViewLock.readLock().lock();

        try {
            if(xView != null) {
                xView.setVisibility(View.INVISIBLE);
                xView.setNoTouch(false);
            }
        } finally {
            xViewLock.readLock().unlock();
        }

        this.snapshotView.setAlpha(0.0f);
        this.expandContainer.setMonitorEnabled(false);
        this.postSetButtonParent(this.expandButton, this.bannerFloor, false);
        this.updateButtonText(true);
        // Casts to RelativeLayout.LayoutParams; the button gets params of that type in
        // setButtonParentOnMainThread.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)this.expandButton.getLayoutParams();

        lp.topMargin = expandButtonTop;
        if(Log.D) {
            Log.i("ExpandXViewCtrl", "expandXView-auto lpButton top");
        }

        this.expandButton.setLayoutParams(lp);
        if(this.topBackground != null) {
            this.updateButtonStyle(true);
        }
    }

    /**
     * Starts a pull on each down. It clears dragPastThreshold, makes sure a snapshot exists and
     * makes the xView ignore touches. The rest runs only when the controller is not resumed and
     * the xView is ready.
     */
    final void preparePull() {
        this.dragPastThreshold = false;
        if(!resumed && isXViewReady) {
            if(snapshotView == null) {
                snapshotView = new ImageView(mContext);
                drawSnapshotInto(snapshotView);
                expandContainer.addView(snapshotView);
            }

            xViewLock.readLock().lock();

            try {
                if(xView != null) {
                    xView.setNoTouch(true);
                }
            } finally {
                xViewLock.readLock().unlock();
            }

            // A button parked below expandedThreshold only has its snapshot hidden.
            if(expandButton.getTop() > expandedThreshold) {
                if(snapshotView.getAlpha() > 0.0f) {
                    snapshotView.setAlpha(0.0f);
                }
            } else if(expandButton.getTop() <= expandedThreshold) {
                if(expandListener != null) {
                    expandListener.onReachedTop();
                }

                // For a button in the banner area, aligns the snapshot with floorContainer's top
                // and shows the xView. The xView is sized to end expandButtonOffset below the
                // button's resting top, then container monitoring is turned on.
                int top = this.floorContainer.getTop();
                snapshotView.setAlpha(0.0f);
                this.onDragProgress(0.0f);
                ViewGroup.LayoutParams lp = snapshotView.getLayoutParams();
                if(lp != null && lp instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams)lp).topMargin = top;
                }

                snapshotView.setLayoutParams(lp);
                xViewLock.readLock().lock();

                try {
                    if(xView != null) {
                        xView.displayXView();
                    }
                } finally {
                    xViewLock.readLock().unlock();
                }

                this.setXViewHeight(expandButtonTop + expandButtonOffset + top);
                this.expandContainer.setMonitorEnabled(true);
            }
        }

    }

    /**
     * true selects the top text, the down string and a highlight spanning the button less 24
     * design units. false selects the bottom text, the up string and a highlight starting at
     * expandButtonOffset.
     */
    private void updateButtonText(boolean positioned) {
        if(this.expandButton != null) {
            String text;
            int resId;
            if(positioned) {
                resId = R.string.mallfloor_expandxview_button_down;
                text = topButtonText;
                this.expandButton.setHighlight(-11516621, 0, expandButtonHeight - DPIUtil.getWidthByDesignValue720(24));
            } else {
                resId = R.string.mallfloor_expandxview_button_up;
                text = bottomButtonText;
                this.expandButton.setHighlight(Integer.MAX_VALUE, expandButtonOffset, 0);
            }

            // Text is shown only when an image flag or some non-empty text is set, and a blank
            // chosen text falls back to the string resource. For example, with topText "Open" and
            // no bottomText, the bottom state shows the up string.
            if(hasTopImage || hasBottomImage || (topButtonText != null && !topButtonText.isEmpty()) || (bottomButtonText != null && !bottomButtonText.isEmpty())) {
                if(text != null && !text.trim().isEmpty()) {
                    this.expandButton.setText(text);
                } else {
                    this.expandButton.setText(resId);
                }
            } else {
                this.expandButton.setText("");
            }

            this.expandButton.setUseNormalIcon(positioned);
        }

    }

    /**
     * Moves the button at once on the main thread and otherwise posts the move to the handler.
     * Callers off the main thread keep seeing the old parent until the posted move runs.
     */
    private void postSetButtonParent(DragPullPushTextView button, RelativeLayout vContainer, boolean resize) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            this.setButtonParentOnMainThread(button, vContainer, resize);
        } else {
            this.handler.post(new AnimateRunnable(this, button, vContainer, resize));
        }

    }

    /**
     * Sets the button's margin for its new parent, reparents it, and with resize adjusts a
     * container height by expandButtonHeight. Returns true when the button was removed from or
     * added to a parent.
     */
    boolean setButtonParentOnMainThread(DragPullPushTextView button, RelativeLayout vContainer, boolean resize) {
        boolean result = false;
        if(button != null) {
            if(Log.D) {
                Log.i("ExpandXViewCtrl", "expandXView-setExpandButtonParentOnMainThread vContainer:" + vContainer + ";resize:" + resize);
            }

            ViewParent lp = button.getParent();
            ViewGroup.LayoutParams resizeParams = button.getLayoutParams();
            // A button that has no params yet gets full width and expandButtonHeight height,
            // placed at expandButtonTop.
            if(resizeParams == null) {
                resizeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, expandButtonHeight);
                ((RelativeLayout.LayoutParams)resizeParams).setMargins(0, expandButtonTop, 0, 0);
                button.setLayoutParams(resizeParams);
            } else if(resizeParams instanceof RelativeLayout.LayoutParams) {
                // In expandContainer the margin follows the xView: its height minus
                // expandButtonOffset when shown, else floorContainer's top plus expandButtonTop.
                // That top counts only when the button already had a parent.
                int lpTop = lp == null ? 0 : this.floorContainer.getTop();
                int marginTop = expandButtonTop;
                if(vContainer == expandContainer) {
                    xViewLock.readLock().lock();

                    try {
                        if(xView.isShown()) {
                            marginTop = xView.getHeight() - expandButtonOffset;
                        } else {
                            marginTop = lpTop + expandButtonTop;
                        }
                    } finally {
                        xViewLock.readLock().unlock();
                    }
                }

                ((RelativeLayout.LayoutParams)resizeParams).setMargins(0, marginTop, 0, 0);
                button.setLayoutParams(resizeParams);
            }

            if(lp != vContainer) {
                if(lp != null) {
                    ((ViewGroup)lp).removeView(button);
                    result = true;
                } else {
                    // A button with no parent forces resize, so the first placement grows the
                    // target container.
                    resize = true;
                }

                if(vContainer != null) {
                    vContainer.addView(button);
                    result = true;
                } else {
                    if(Log.D) {
                        Log.i("ExpandXViewCtrl", "expandXView-setExpandButtonParentOnMainThread vContainer = null");
                    }
                }
            }

            // With a target, the target's height grows by expandButtonHeight. With a null target,
            // as in removeXViewOnMainThread, the old parent shrinks by that amount.
            if(resize) {
                if(vContainer != null) {
                    resizeParams = vContainer.getLayoutParams();
                    if(resizeParams != null) {
                        resizeParams.height += expandButtonHeight;
                    }
                } else if(lp != null) {
                    resizeParams = ((ViewGroup)lp).getLayoutParams();
                    if(resizeParams != null) {
                        resizeParams.height -= expandButtonHeight;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Builds the snapshot from a copy of the banner's drawing with the title's drawing painted
     * over its top-left corner. Nothing is set when the first render returns null.
     */
    private void drawSnapshotInto(ImageView imageView) {
        Bitmap floorBitmap = this.renderViewToBitmap(this.bannerFloor, null);
        if(floorBitmap != null) {
            Bitmap titleBitmap = this.renderViewToBitmap(this.titleView, floorBitmap);
            imageView.setImageBitmap(titleBitmap);
        }

    }

    /**
     * Reads the view's drawing cache, turning the cache on only for this call if it was off. With
     * bitmap null the cache is copied into a new bitmap; otherwise the cache is drawn onto bitmap
     * at 0, 0 and that bitmap is returned.
     */
    private Bitmap renderViewToBitmap(View view, Bitmap bitmap) {
        boolean enabledCache = false;
        if(!view.isDrawingCacheEnabled()) {
            view.setDrawingCacheEnabled(true);
            enabledCache = true;
        }

        view.buildDrawingCache();
        Bitmap drawBitmap = view.getDrawingCache();
        if(bitmap == null) {
            bitmap = Bitmap.createBitmap(drawBitmap);
        } else {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(drawBitmap, 0.0f, 0.0f, null);
        }

        if(enabledCache) {
            view.setDrawingCacheEnabled(false);
        }

        return bitmap;
    }

    /**
     * Each bound entity turns off the base close button, takes its two button texts and starts
     * loading both backgrounds.
     */
    @Override
    protected void onEntityBound(HomeWebFloorEntity entity) {
        super.mXViewEntity.needCloseButton = false;
        topButtonText = entity.topText;
        bottomButtonText = entity.bottomText;
        loadButtonImages(entity);
    }

    /**
     * Stored model ids are pruned only when the base init succeeds.
     */
    @Override
    public boolean init(Context context, HomeWebFloorEntity entity) {
        if(!super.init(context, entity)) {
            return false;
        } else {
            pruneSavedModelIds();
            return true;
        }
    }

    private void loadButtonImages(HomeWebFloorEntity entity) {
        if(entity != null) {
            this.loadFloorImage(entity.topImg, true);
            this.loadFloorImage(entity.bottomImg, false);
        }
    }

    @Override
    public void removeXView() {
        pruneSavedModelIds();
        super.removeXView();
    }

    /**
     * Rewrites the homeExpandXView set so it holds at most this controller's model id. The id is
     * kept only if it was already stored, and a null model id gives an empty set. Nothing is
     * written when no set is stored, and commit writes synchronously.
     */
    private void pruneSavedModelIds() {
        SharedPreferences sp = CommonUtil.getJdSharedPreferences();
        Set<String> savedIds = sp.getStringSet("homeExpandXView", null);
        if(savedIds != null) {
            Set<String> currentIds = new HashSet<>();
            if(this.mModelId != null) {
                Iterator<String> itr = savedIds.iterator();

                while(itr.hasNext()) {
                    String id = itr.next();
                    if(this.mModelId.equals(id)) {
                        currentIds.add(id);
                    }
                }
            }

            SharedPreferences.Editor editor = sp.edit();
            editor.putStringSet("homeExpandXView", currentIds);
            editor.commit();
        }
    }

    /**
     * Stops container monitoring. Only when a banner is set, it then detaches the button with
     * resize, which shrinks its old parent by expandButtonHeight, and runs the base removal.
     */
    @Override
    protected void removeXViewOnMainThread() {
        if(expandContainer != null) {
            expandContainer.setMonitorEnabled(false);
        }

        if(this.bannerFloor != null) {
            this.postSetButtonParent(this.expandButton, null, true);
            super.removeXViewOnMainThread();
        }

    }

    @Override
    protected void onClearState() {
        this.topButtonText = null;
        this.bottomButtonText = null;
    }

    /**
     * While the drag image is visible, undoes a pull: resets the button, hides the xView and
     * returns the button to the banner in its top state. Otherwise it only tells the xView it is
     * visible.
     */
    @Override
    public void onResume() {
        if(this.expandButton != null && this.expandButton.isDragImageVisible()) {
            this.expandButton.reset();
            xViewLock.readLock().lock();

            try {
                if(xView != null) {
                    xView.setVisibility(View.INVISIBLE);
                }
            } finally {
                xViewLock.readLock().unlock();
            }

            this.updateButtonText(true);
            this.snapshotView.setAlpha(0.0f);
            this.expandContainer.setMonitorEnabled(false);
            this.postSetButtonParent(this.expandButton, this.bannerFloor, false);
        } else {
            xViewLock.readLock().lock();

            try {
                if(this.xView != null) {
                    this.xView.notifyXViewVisibility(true);
                }
            } finally {
                xViewLock.readLock().unlock();
            }
        }

    }

    /**
     * Tells the xView it is hidden after the base pause handling.
     */
    @Override
    public void onPaused() {
        super.onPaused();
        xViewLock.readLock().lock();

        try {
            if(xView != null) {
                xView.notifyXViewVisibility(false);
            }
        } finally {
            xViewLock.readLock().unlock();
        }

    }

    public boolean isButtonAttached() {
        return this.expandButton != null && this.expandButton.getParent() != null;
    }

    /**
     * Also returns true when there is no button or no banner.
     */
    public boolean isButtonInBanner() {
        return this.expandButton == null || this.bannerFloor == null || this.expandButton.getParent() == this.bannerFloor;
    }

    /**
     * Returns true when the button's top is below expandedThreshold, which is where
     * settleExpandButton parks it.
     */
    public boolean isButtonCollapsed() {
        return this.expandButton != null && this.expandButton.getTop() > expandedThreshold;
    }

    /**
     * false: touches pass through the xView to the floors under it.
     */
    public void setInterceptable(boolean interceptable) {
        xViewLock.readLock().lock();
        try {
            if(xView != null) {
                xView.setNoTouch(!interceptable);
            }
        } finally {
            xViewLock.readLock().unlock();
        }
    }

    /**
     * Puts an expanded button back in the banner and hides the xView.
     */
    public void hideExpandXView() {
        if(!isButtonInBanner()) {
            restoreButtonPosition();
        }
    }

    /**
     * Returns the button to the banner, clears reachedBottom for the next settle, and reports the
     * click with info 1.
     */
    public void onBottomClickReset() {
        this.restoreButtonPosition();
        this.reachedBottom = false;
        this.trackClick("Home_ScrollBottomClick", "1");
    }

    /**
     * A null or empty URL gets the default background at once; any other URL is loaded through
     * JDImageUtils with an ImageLoadListener.
     */
    private void loadFloorImage(String imageUrl, boolean topImage) {
        if(imageUrl == null || imageUrl.isEmpty()) {
            this.setDefaultButtonBackground(topImage);
            return;
        }
        if(!TextUtils.isEmpty(imageUrl)) {
            JDImageUtils.loadImage(imageUrl, new ImageLoadListener(this, topImage));
        } else {
            this.setDefaultButtonBackground(topImage);
        }

    }

    /**
     * Applies the bundled button drawable to one end and sets that end's image flag; does nothing
     * while there is no context.
     */
    final void setDefaultButtonBackground(boolean positioned) {
        if(this.mContext != null) {
            Drawable defaultBg = this.mContext.getResources().getDrawable(R.drawable.mallhome_expandxviewfloor_button);
            if(positioned) {
                this.hasTopImage = true;
            } else {
                this.hasBottomImage = true;
            }

            this.applyBackground(defaultBg, positioned);
        }
    }

    /**
     * Stores the drawable for one end and, while the button is attached, posts a PullCheckRunnable
     * to the handler.
     */
    void applyBackground(Drawable background, boolean positioned) {
        if(positioned) {
            this.topBackground = background;
        } else {
            this.bottomBackground = background;
        }

        if(this.expandButton != null && this.expandButton.getParent() != null) {
            this.handler.post(new PullCheckRunnable(this, positioned));
        }
    }

    /**
     * Moves the button to expandButtonTop plus offsetY for a guided pull. The parent is read
     * before any move, so an offset of 0 either starts an auto pull (button not in
     * expandContainer) or ends a pending push, never both in one call.
     */
    public void setAutoExpandY(int offsetY) {
        if(this.expandButton != null) {
            if(Log.D) {
                Log.i("ExpandXViewCtrl", "secondFloorGuid-setAutoExpandY:" + (expandButtonTop + offsetY));
            }

            ViewParent parent = this.expandButton.getParent();
            if(parent != this.expandContainer && offsetY == 0) {
                this.startAutoPull();
            }

            this.expandButton.setDragY(expandButtonTop + offsetY);
            if(parent == this.expandContainer && offsetY == 0 && this.autoPushPending) {
                this.endAutoPush();
            }
        }

    }

    /**
     * Sets up a programmatic pull. It moves the button into expandContainer, runs preparePull, and
     * starts an external drag with a drag image while hiding the real button.
     */
    public void startAutoPull() {
        if(this.expandButton != null) {
            this.autoPushPending = false;
            this.postSetButtonParent(this.expandButton, this.expandContainer, false);
            this.preparePull();
            this.expandButton.startExternalDrag();
            this.expandButton.createDragImage();
            this.expandButton.setVisibility(View.INVISIBLE);
            if(Log.D) {
                Log.i("ExpandXViewCtrl", "secondFloorGuid-startAutoPull");
            }
        }

    }

    public void setAutoPushPending() {
        this.autoPushPending = true;
    }

    /**
     * Stops the drag and returns the button to the banner; autoPushPending is left as it was.
     */
    public void endAutoPush() {
        if(this.expandButton != null) {
            this.expandButton.onStopDrag();
            this.restoreButtonPosition();
            if(Log.D) {
                Log.i("ExpandXViewCtrl", "secondFloorGuid-endAutoPush");
            }
        }

    }

    public String getModelId() {
        return this.mModelId;
    }

    public String getFloorId() {
        return this.mFloorId;
    }

    public View getExpandButton() {
        return this.expandButton;
    }

    public View getTouchLayout() {
        return this.touchLayout;
    }

    /**
     * Receives pull events: onPressed on a press in the banner area and onReachedTop when a pull
     * starts there. After each settle it receives onReachedBottom or onPullStarted.
     */
    public interface ExpandXViewCallback {
        void onExpandRequested();

        void onPressed();

        void onReachedBottom();

        void onReachedTop();

        void onPullStarted();
    }
}
