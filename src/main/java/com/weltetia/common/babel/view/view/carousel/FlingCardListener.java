package com.weltetia.common.babel.view.view.carousel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags the top card of a SwipeFlingAdapterView with the finger. Released past a quarter of the
 * card's width it flies out to that side; a touch that hardly moves is a click.
 */
public class FlingCardListener extends AnimatorListenerAdapter implements View.OnTouchListener {

    private final View frame;
    private final Object dataObject;
    private final FlingListener flingListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The side the card is animating to: -1 out to the left, 1 out to the right, 0 back in place.
     */
    private int exitSide;
    private boolean exiting;

    public FlingCardListener(View frame, Object itemAtPosition, FlingListener flingListener) {
        this.frame = frame;
        this.dataObject = itemAtPosition;
        this.flingListener = flingListener;
        this.touchSlop = ViewConfiguration.get(frame.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (exiting) {
            return true;
        }
        boolean swipeEnabled = !(v instanceof SwipeFlingAdapterView) || ((SwipeFlingAdapterView) v).swipeEnabled;
        float dx = event.getX() - downX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnabled) {
                    frame.setTranslationX(dx);
                    flingListener.onScroll(getScrollProgress(dx), dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swipeEnabled && Math.abs(dx) > frame.getWidth() / 4) {
                    animateTo(dx < 0 ? -1 : 1, dx < 0 ? -frame.getWidth() - frame.getLeft() : ((View) frame.getParent()).getWidth() - frame.getLeft(), 200);
                } else {
                    frame.setTranslationX(0);
                    flingListener.onScroll(0, 0);
                    if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) < touchSlop
                            && Math.abs(event.getY() - downY) < touchSlop) {
                        flingListener.onClick(event, frame, dataObject);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private float getScrollProgress(float dx) {
        float half = frame.getWidth() / 2f;
        if (half <= 0) {
            return 0;
        }
        return Math.max(-1f, Math.min(1f, dx / half));
    }

    /**
     * Flies the card out to the left.
     */
    public void selectLeft(long duration) {
        animateTo(-1, -frame.getWidth() - frame.getLeft(), duration);
    }

    /**
     * Brings the card, laid on top off the left edge by swipeRight, into place; it then counts as
     * a right swipe.
     */
    public void selectRight(long duration) {
        animateTo(0, 0, duration);
    }

    private void animateTo(int side, float translationX, long duration) {
        exitSide = side;
        exiting = true;
        frame.animate().translationX(translationX).setDuration(duration).setListener(this);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        frame.animate().setListener(null);
        exiting = false;
        flingListener.onCardExited();
        if (exitSide < 0) {
            flingListener.leftExit(dataObject);
        } else {
            flingListener.rightExit(dataObject);
        }
    }

    public interface FlingListener {
        void onCardExited();

        void leftExit(Object dataObject);

        void rightExit(Object dataObject);

        void onClick(MotionEvent event, View v, Object dataObject);

        void onScroll(float scrollProgressPercent, float distance);
    }
}
