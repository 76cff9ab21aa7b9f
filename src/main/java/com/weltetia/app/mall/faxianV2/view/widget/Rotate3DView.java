/*
 * Holds a native view and a second page in one FrameLayout and turns between them with a 3D flip
 * started from two overlay buttons. init inflates the button layout and may show the second page
 * at once when the stored start/end time window covers the current time. It then slots the native
 * view underneath. A touch on either button slides and fades it, then calls reverse, which starts
 * the matching half-turn on the frame, flips isFaXian right away and posts a task for the end of
 * the animation. isFaXian is the shared state that decides which button may slide, which animation
 * runs and which button closeReverseButton hides.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.HuiChangController.ButtonParams;
import com.weltetia.app.mall.faxianV2.common.video.VideoPlayerManager;
import com.weltetia.app.mall.faxianV2.view.fragment.FaxianMainFragment;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.XView.XView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

/**
 * Layout that flips between the native view and the huichang view with a 3d animation
 */
public class Rotate3DView extends LinearLayout {
    SimpleDraweeView btnLeft;
    SimpleDraweeView btnRight;
    FrameLayout fl;

    /**
     * Camera distance added along z during each half-turn, and the length in milliseconds of both
     * animations; changes reach only animations built afterwards, since reverse creates both once.
     */
    int depthZ = 250;
    int duration = 400;
    private Flip3DAnimation openAnimation;
    private Flip3DAnimation closeAnimation;
    /**
     * Screen density, used to divide the perspective terms of the flip matrix.
     */
    private float scale;

    /**
     * True while the native view is the one shown; reverse toggles it before its animation ends,
     * and closeReverseButton sets it back to true.
     */
    private boolean isFaXian = true;
    private final Context context;

    View huichangView;
    View nativeView;
    ReloadChecker IHuiChangReload;
    float initRightX = 0;
    float initLeftx = 0;
    private static final String KEY_FAXIAN_ROATE_INITRIGHTX = "KEY_FAXIAN_ROATE_INITRIGHTX";
    public static final String KEY_ROTATE3D_START_TIME = "KEY_ROTATE3D_START_TIME";
    public static final String KEY_ROTATE3D_END_TIME = "KEY_ROTATE3D_END_TIME";
    private static final String KEY_FAXIAN_ROATE_INITLEFTX = "KEY_FAXIAN_ROATE_INITLEFTX";
    private FlipStateListener stateListener;
    /**
     * Lets showHuiChangView do its work at most once per instance.
     */
    private boolean isFirst = true;


    public Rotate3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public Rotate3DView(Context context, View huichangView, View nativeView,ReloadChecker reloadChecker) {
        super(context);
        this.context = context;
        this.huichangView = huichangView;
        this.nativeView = nativeView;
        this.IHuiChangReload= reloadChecker;
        init();
    }

    /**
     * Does its work only on the first call and only once init has created the frame; later calls,
     * such as the one from setData, return at once. The second page is attached at match-parent
     * size only if it has no parent, and addWho then leaves it as the frame's only child. isFaXian
     * goes false so that the right button, which turns back, is the one shown.
     */
    public void showHuiChangView(){
        if (!isFirst || this.huichangView==null ||  this.nativeView==null || this.fl==null) return;
        isFirst=false;
        if (this.huichangView.getParent() ==null){
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fl.addView(this.huichangView, lp);
        }
        isFaXian = false;
        addWho(this.huichangView);
        btnRight.setVisibility(VISIBLE);
        btnLeft.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces every child of the frame with the given view; a null frame or view leaves the frame
     * untouched.
     */
    final void addWho(View helper){
        if (fl != null && helper != null){
            fl.removeAllViews();
            fl.addView(helper);
        }
    }

    /**
     * Returns before inflating anything unless both pages were passed in, so fl and both buttons
     * stay null after the attribute-set constructor.
     */
    private void init() {
        if (huichangView==null ||  nativeView==null){
            return;
        }
        scale = getResources().getDisplayMetrics().density;
        View myView = LayoutInflater.from(context).inflate(R.layout.layout_rotate_3dview,null);
        addView(myView);
        btnRight = (SimpleDraweeView) myView.findViewById(R.id.btnRight);
        btnLeft = (SimpleDraweeView) myView.findViewById(R.id.btnLeft);
        fl = (FrameLayout) myView.findViewById(R.id.fl);

        long currentTime = System.currentTimeMillis();
        // Both times are read with 0 as the default, so with nothing stored the check currentTime
        // <= 0 fails and the second page is not shown here; closeReverseButton writes 0 to both
        // keys for the same effect.
        if(currentTime <= SharedPreferencesUtil.getLong(KEY_ROTATE3D_END_TIME, 0L)
                && currentTime >= SharedPreferencesUtil.getLong(KEY_ROTATE3D_START_TIME, 0L)){
            showHuiChangView();
        }
        // Queued on this view's handler to run 500 ms later, with a reference to this view.
        postDelayed(new ShowHuiChangRunnable(this), 500);
        // 布局完成后记下两个按钮的初始位置，滑动后按它复位
        post(new InitPositionTask(this));
        // nativeView goes below any huichangView shown above, so the shown side stays on top.
        fl.addView(nativeView, 0);

        // One listener instance serves both buttons, so its lastX, deltaX and downX are shared;
        // each gesture resets them on ACTION_DOWN.
        SwipeTouchListener swipeTouchListener = new SwipeTouchListener();
        btnLeft.setOnTouchListener(swipeTouchListener);
        btnRight.setOnTouchListener(swipeTouchListener);
    }

    public boolean isFaXian(){
        return isFaXian;
    }

    /**
     * faxianPopupInfo must not be null. Each button image uses its matching local drawable while
     * loading, on failure and for an empty URL, and showHuiChangView is tried afterwards.
     */
    public void setData(ButtonParams faxianPopupInfo){
        JDDisplayImageOptions options = new JDDisplayImageOptions();
        options.showImageForEmptyUri(R.drawable.faxian_reverse_btn_left);
        options.showImageOnFail(R.drawable.faxian_reverse_btn_left);
        options.showImageOnLoading(R.drawable.faxian_reverse_btn_left);
        JDImageUtils.displayImage(faxianPopupInfo.leftImageUrl, btnLeft, options);

        JDDisplayImageOptions options1 = new JDDisplayImageOptions();
        options1.showImageForEmptyUri(R.drawable.faxian_reverse_btn_right);
        options1.showImageOnFail(R.drawable.faxian_reverse_btn_right);
        options1.showImageOnLoading(R.drawable.faxian_reverse_btn_right);
        JDImageUtils.displayImage(faxianPopupInfo.rightImageUrl, btnRight, options1);
        showHuiChangView();
    }



    /**
     * Half of a flip: rotates the view about its vertical center line from mFromDegrees to
     * mToDegrees while the camera moves along z. Both instances in this class pass reverse as
     * true, so z grows from 0 to mDepthZ; with false it would shrink from mDepthZ to 0.
     */
    class Flip3DAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private final float mDepthZ;
        private final boolean mReverse;
        private Camera mCamera;
        private int centerX;
        private int centerY;

        public Flip3DAnimation(float fromDegrees, float toDegrees, float depthZ,
                boolean reverse) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mDepthZ = depthZ;
            mReverse = reverse;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // Pivot at the view's center; a view 301 px wide gives centerX 150.
            centerX = width >> 1;
            centerY = height >> 1;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;
            // Linear between the two angles: at interpolatedTime 0.5 the open animation (0 to 90)
            // is at 45 degrees and the close one (360 to 270) is at 315.
            float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;

            final float centerX = this.centerX;
            final float centerY = this.centerY;
            final Camera camera = mCamera;

            final Matrix matrix = t.getMatrix();

            // save and restore keep the camera's translation and rotation from building up across
            // frames.
            camera.save();
            if (mReverse) {
                camera.translate(0, 0, mDepthZ * interpolatedTime);
            } else {
                camera.translate(0, 0, mDepthZ * (1 - interpolatedTime));
            }
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Scale the perspective terms by the screen density
            float[] mValues=new float[9];
            matrix.getValues(mValues);
            // Entries 6 and 7 are the perspective row of the 3x3 matrix; dividing them by a
            // density of 3 cuts the perspective distortion to a third.
            mValues[6] = mValues[6] / scale ;
            mValues[7] = mValues[7] / scale ;
            matrix.setValues(mValues);

            // Moves the origin to the center before the rotation and back after it, so the view
            // turns in place rather than about its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    public FrameLayout getHuiChangViewParent(){
        return fl;
    }

    /**
     * Returns to the native page without animation and hides the button on the side being left.
     * The stored time window is zeroed even when the buttons were never created, so a later init
     * does not show the second page straight away.
     */
    public void closeReverseButton() {
        if (btnLeft != null && btnRight != null) {
            if (isFaXian) {
                btnLeft.setVisibility(INVISIBLE);
            } else {
                btnRight.setVisibility(INVISIBLE);
                isFaXian = true;
            }
            addWho(nativeView);
        }
        SharedPreferencesUtil.putLong(KEY_ROTATE3D_START_TIME, 0);
        SharedPreferencesUtil.putLong(KEY_ROTATE3D_END_TIME, 0);
    }



    /**
     * Both animations are built lazily on the first flip. isFaXian is toggled and both buttons are
     * hidden as soon as the animation starts, not when it ends.
     */
    public void reverse() {
        if (openAnimation == null) {
            initOpenAnim();
            initCloseAnim();
        }
	    nativeView.setLayerType( View.LAYER_TYPE_HARDWARE, null );
        if (isFaXian) {
            toHuiChang();
        } else {
            toFaxian();
        }
        isFaXian = !isFaXian;
        btnRight.setVisibility(View.INVISIBLE);
        btnLeft.setVisibility(View.INVISIBLE);
    }

    /**
     * 翻转到惠场
     */
    private void toHuiChang() {
        // The frame turns from 360 to 270 degrees, and FlipToHuiChangTask is posted for this view
        // after the animation's duration; any playing video is paused meanwhile.
        fl.startAnimation(closeAnimation);
        postDelayed(new FlipToHuiChangTask(this), closeAnimation.getDuration());
        VideoPlayerManager.getInstance().pauseVideo();
    }


    private void toFaxian() {
        // Turns the frame from 0 to 90 degrees, then posts FlipToNativeTask for this view after
        // the animation's duration.
        fl.startAnimation(openAnimation);
        postDelayed(new FlipToNativeTask(this), openAnimation.getDuration());
    }


    private void initOpenAnim()
    {
        openAnimation = new Flip3DAnimation(0, 90, depthZ, true);
        openAnimation.setDuration(duration);
        // fillAfter keeps the last frame applied, so the frame stays edge-on at 90 (or 270)
        // degrees after the animation ends.
        openAnimation.setFillAfter(true);
        openAnimation.setInterpolator(new LinearInterpolator());
    }


    private void initCloseAnim(){
        closeAnimation = new Flip3DAnimation(360, 270, depthZ, true);
        closeAnimation.setDuration(duration);
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new LinearInterpolator());
    }


    /**
     * Drags the button on the side that would start a flip, then flips on release whatever the
     * distance. Every event is consumed, so the buttons get no click events of their own.
     */
    private class SwipeTouchListener implements OnTouchListener {
        private float lastX = 0;
        private float deltaX = 0;
        private float downX = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    float x = event.getRawX();
                    lastX = x;
                    downX = x;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float movingX = event.getRawX();
                    // Step since the last move, not since the press. On the native page only
                    // rightward steps slide the left button, and on the second page only leftward
                    // steps slide the right one.
                    deltaX = movingX - lastX;
                    if (isFaXian && deltaX > 0)
                    {
                        slideAndFade(btnLeft);
                    }
                    else if (!isFaXian && deltaX < 0)
                    {
                        slideAndFade(btnRight);
                    }
                    lastX = movingX;
                    break;
                case MotionEvent.ACTION_UP:
                    //判断，如果当前的位置与起始位置相差不大，报点击
                    float deltax = Math.abs(event.getRawX()-downX);
                    if (deltax > 20) {
                        JDMtaUtils.onClickWithPageId(context, isFaXian ? "Discover_FlipSlide" : "Discover_FlippedSlide", FaxianMainFragment.class.getName(), "DiscoverMain");
                    }
                    else {
                        JDMtaUtils.onClickWithPageId(context, isFaXian ? "Discover_FlipClick" : "Discover_FlippedClick", FaxianMainFragment.class.getName(), "DiscoverMain");
                    }
                    reverse();

                    break;
            }
            return true;
        }

        private void slideAndFade(SimpleDraweeView btn)
        {
            float mTop = btn.getX();
            btn.setX(mTop + deltaX);
            // Each pixel moved lowers alpha by 0.001, so a 50 px step cuts it by 0.05; a result
            // below 0 is not applied, and the last value stays.
            float alpha = (float)(btn.getAlpha() - Math.abs(deltaX) * 0.001);
            if (alpha == 1 || alpha == 0 || (alpha < 1 && alpha > 0))
            {
                btn.setAlpha(alpha);
            }
        }
    }

    /**
     * 当从native翻转到惠场是的回调处理
     */
    public void onFlipHuiChang(){
        // Tells the listener first, then resumes the second page's web view.
        if (stateListener != null) {
            stateListener.onHuiChangFlipped();
        }
        huiChangViewOnResume();
    }

    /**
     * 当从惠场翻转到native时的回调处理
     */
    public void onFlipNative(){
        // Tells the listener first, then stops the second page's web view.
        if (stateListener != null) {
            stateListener.onNativeFlipped();
        }
        huiChangViewOnStop();
    }

    /**
     * Only one listener is held; a new call replaces it, and null clears it.
     */
    public void setStateListener(FlipStateListener flipStateListener){
        stateListener = flipStateListener;
    }

    public interface FlipStateListener {
        void onHuiChangFlipped();
        void onNativeFlipped();
    }

    /**
     * 停止惠场页面
     */
    public void huiChangViewOnStop() {
         // Acts only when the second page is an XView that has a web view: it stops the web view
         // and reports the page as hidden.
         if (huichangView != null && huichangView instanceof XView) {
            XView tempView = ((XView)huichangView);
            if (tempView.getJdWebView() != null) {
                tempView.getJdWebView().onStop();
                tempView.notifyXViewVisibility(false);
            }
        }
    }

    /**
     * 恢复惠场页面
     */
    public void huiChangViewOnResume() {
        // Mirror of huiChangViewOnStop: it resumes the web view and reports the page as visible.
        if (huichangView != null && huichangView instanceof XView) {
            XView tempView = ((XView)huichangView);
            if (tempView.getJdWebView() != null) {
                tempView.getJdWebView().onResume();
                tempView.notifyXViewVisibility(true);
            }
        }
    }

    public interface ReloadChecker {
        void check();
    }


}
