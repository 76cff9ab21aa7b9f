/*
 * Shows a popup XView upside down when the phone is turned over, driven by a sensor listener.
 * Sensor callbacks pass through ReverseXViewListener as message 272 on uiHandler, which runs on
 * the main looper. That message either rotates the view upright or calls onPhoneUpsideDown.
 * onPhoneUpsideDown checks the entity and view under their locks, records the event, and asks
 * FloorDisplayHelper whether a display is allowed for showTimes. It then displays, rotates, or
 * shows a not-ready toast. The listener is registered only while resumed2 is true, and it is
 * removed, along with pending messages, on pause and on removeXView.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.common.utils.SensorHelper;
import com.weltetia.common.widget.CustomToast;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ReverseXViewController extends PopupXViewControllerBase {
    /**
     * Last sensor state set by the handler after each message, with true meaning active;
     * onPhoneUpsideDown reads the previous value.
     */
    boolean xViewVisible = true;
    /**
     * Copied from the entity in onEntityBound and passed to checkDisplayAllowed with display type
     * 1.
     */
    private volatile int showTimes = 0;

    /**
     * Gates registerListener; set by the constructor, onResume and onPaused.
     */
    private boolean resumed2 = false;
    /**
     * Bound to the main looper so sensor messages from any thread are handled on the UI thread.
     */
    Handler uiHandler = new ReverseXViewHandler(this, Looper.getMainLooper());

    private SensorHelper.SensorListener stateListener = new ReverseXViewListener(this);

    public ReverseXViewController(boolean resumed) {
        this.resumed2 = resumed;
    }

    final void onPhoneUpsideDown() {
        if (mContext == null) {
            return;
        }

        boolean ok = false;

        readWriteLock.writeLock().lock();
        try {
            ok = (mXViewEntity != null);
        } finally {
            readWriteLock.writeLock().unlock();
        }

        if (ok) {
            xViewLock.readLock().lock();

            try {
                ok = (xView != null);
            } finally {
                xViewLock.readLock().unlock();
            }

            if (ok) {
                JDMtaUtils.onClickWithPageId(mContext, "App_PhoneUpsidedown", JDHomeFragment.class.getSimpleName(), "", "Home_Main");
                FloorDisplayHelper.DisplayState displayState = new FloorDisplayHelper.DisplayState();
                // checkDisplayAllowed fills displayState, but the state is stored with
                // updateDisplayState only when the view is actually displayed.
                boolean allowed = FloorDisplayHelper.checkDisplayAllowed(1, showTimes, displayState);
                if (isXViewReady) {
                    boolean visible;

                    xViewLock.readLock().lock();

                    try {
                        visible = xView!=null && xView.getVisibility()== View.VISIBLE;
                    } finally {
                        xViewLock.readLock().unlock();
                    }

                    if(!visible) {
                        if (allowed) {
                            registerOnMainThread();
                            FloorDisplayHelper.updateDisplayState(displayState.displayType, displayState.displayTimes, displayState.displayFlag);
                        }
                    } else {
                        // Rotates to 180 only if the previous sensor state was active, so repeated
                        // inactive messages do not act again.
                        if (xViewVisible) {
                            rotateXView(180);
                        }
                    }
                } else {
                    // When the view is not ready, only a toast is shown and the display state is
                    // not stored.
                    if (allowed) {
                        CustomToast.makeText(mContext, R.string.mallfloor_reversexview_toast_unready, Toast.LENGTH_LONG).show();
                        JDMtaUtils.onClickWithPageId(mContext, "Home_UpsidedownToast", JDHomeFragment.class.getSimpleName(), "", "Home_Main");
                    }
                }

            }
        }
    }

    final void rotateXView(int rotation) {
        boolean visible;

        xViewLock.readLock().lock();

        try {
            visible = (xView != null && xView.getVisibility() == View.VISIBLE);
            if (visible) {
                xView.setRotation(rotation);
            }
        } finally {
            xViewLock.readLock().unlock();
        }
    }

    private void registerOnMainThread() {
        // displayXView must run on the main thread, so calls from other threads are posted to the
        // handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            displayXView();
        } else {
            handler.post(new RegisterListenerRunnable(this));
        }
    }

    @Override
    protected void displayXView() {
        // Displays only while the sensor listener is still registered, so a pause between posting
        // and running cancels the display.
        if (SensorHelper.getInstance(mContext).hasListener(stateListener)) {
            super.displayXView();
        }
    }

    @Override
    protected void onBeforeDisplay() {
        // Sets the view upside down before display, matching the flipped phone.
        xView.setRotation(180f);
    }

    @Override
    public boolean init(Context context, HomeWebFloorEntity entity) {
        if (!super.init(context, entity)) {
            return false;
        }
        if (Log.D) {
            Log.i("ReverseXViewCtrl", "init");
        }
        registerListener();
        return true;
    }

    @Override
    protected void onEntityBound(HomeWebFloorEntity entity) {
        // Every entity bound here is forced to show a close button.
        mXViewEntity.needCloseButton = true;
        showTimes = entity.showTimes;
    }

    @Override
    protected void onAddPopupXView(Context context, ViewGroup container, ViewGroup xViewContainer) {
        if (Log.D) {
            Log.i("ReverseXViewCtrl", "doSomethingBeforeAddXView");
        }
        registerListener();
    }

    @Override
    protected void onXViewAdded() {
        if (Build.VERSION.SDK_INT == 17) {
            xView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onXViewHidden() {
        // Drops the view reference, then adds a new popup if showTimes still allows a display, so
        // a later flip can show it again.
        xViewLock.writeLock().lock();
        try {
            if (xView != null) {
                xView = null;
            }
        } finally {
            xViewLock.writeLock().unlock();
        }
        onXViewClosed();
        if (FloorDisplayHelper.checkDisplayAllowed(1, showTimes, null)) {
            addPopupXViewOnMainThread(mContext, container, container);
        }
    }

    @Override
    public void onPaused() {
        if (Log.D) {
            Log.i("ReverseXViewCtrl", "onHomeStop");
        }
        resumed2 = false;
        xViewLock.writeLock().lock();
        try {
            if (xView != null) {
                xView.onStop();
            }
        } finally {
            xViewLock.writeLock().unlock();
        }
        unregisterListener();
    }

    @Override
    public void onResume() {
        if (Log.D) {
            Log.i("ReverseXViewCtrl", "onHomeResume:" + autoDisplayEnabled);
        }
        resumed2 = true;
        xViewLock.writeLock().lock();
        try {
            if (xView != null) {
                xView.onResume();
            }
        } finally {
            xViewLock.writeLock().unlock();
        }

        // Registration here depends on the base flag autoDisplayEnabled being false.
        if (!autoDisplayEnabled) {
            registerListener();
        }
    }

    @Override
    public void removeXView() {
        if (Log.D) {
            Log.i("ReverseXViewCtrl", "clearAndRemoveXView");
        }
        unregisterListener();
        super.removeXView();
    }

    @Override
    protected void onXViewCreated() {
        if (Log.D) {
            Log.i("ReverseXViewCtrl", "onPopupXViewDisplayed");
        }
        // If the listener was removed while the view was being created, for example by a pause,
        // the view is removed instead of shown.
        if (!SensorHelper.getInstance(mContext).hasListener(stateListener)) {
            removeXViewSafely();
        } else {
            onXViewShown();
        }
    }

    protected void registerListener() {
        if (mContext == null) {
            return;
        }
        if (Log.D) {
            Log.i("ReverseXViewCtrl", "prepare registerListener:" + resumed2);
        }
        // Registers only when resumed, so an init before resume adds nothing and onResume
        // registers later.
        if (resumed2) {
            SensorHelper.getInstance(mContext).addListener(stateListener);
        }
    }

    protected void unregisterListener() {
        if (mContext == null) {
            return;
        }

        // Pending 272 messages are dropped so no flip is handled after unregistering.
        uiHandler.removeMessages(272);
        SensorHelper.getInstance(mContext).removeListener(stateListener);

        if (Log.D) {
            Log.i("ReverseXViewCtrl", "unRegisterListener");
        }
    }
}
