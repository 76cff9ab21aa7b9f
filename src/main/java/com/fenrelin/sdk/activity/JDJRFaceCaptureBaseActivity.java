/*
 * Drives a camera preview for native face detection. onCreate stores the detection config; onStart
 * saves the application context, registers this activity with LiveSDKUtil, and either requests a
 * certificate or starts the native engine directly; onResume starts VisionThread, opens and sizes
 * the camera and starts the preview; onPause undoes all of this. Each preview frame is copied into
 * a shared static buffer under the application context's monitor and handed over with notify.
 * VisionThread waits on that same monitor, runs detection on a snapshot, scales the face boxes to
 * view pixels and reports them through JDCNLiveSuccessForYoutube. The other JDCNLiveCallback
 * methods only log, so subclasses override the ones they need.
 */
package com.fenrelin.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.fenrelin.sample.R;
import com.fenrelin.sdk.LiveSDKUtil;
import com.fenrelin.sdk.assist.LiveFaceConfig;

import entity.SDKCommon;

import util.LogHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own camera frame sink, TextureView surface listener and SDK result callback, so
 * one instance is passed to all three.
 */
public class JDJRFaceCaptureBaseActivity extends Activity implements Camera.PreviewCallback,
        TextureView.SurfaceTextureListener, JDCNLiveCallback {
    public String TAG = "JDCNFaceCaptureBaseActivity";
    /**
     * Start at 640x480 but setCamera overwrites both statics with the chosen size; the callback
     * buffers and the detection call are sized from them.
     */
    protected static int mCameraPreviewWidth = 640;
    protected static int mCameraPreviewHeight = 480;
    protected int mScreenWidth = -1;
    protected int mScreenHeight = -1;
    protected int mCameraWidth = -1;
    protected int mCameraHeight = -1;
    public static LiveFaceConfig liveFaceConfig;
    protected Camera mCamera;
    private static Context context;
    private static TextureView camerapreview = null;
    /**
     * Defaults to 1 and is forced to 0 when the device reports exactly one camera.
     */
    private int cameraId = 1;
    private boolean mHasSurface = false;
    private static int degrees = 0;
    /**
     * Lifecycle values; onCreate sets NO_START and JDCNStartLiveFaceDetect sets RUNNING, and only
     * JDCNGetLiveFaceDetectLifeCycle reads the field.
     */
    private final int FACE_CAPTURE_LIFECYCLE_NO_START = -1;
    private final int FACE_CAPTURE_LIFECYCLE_STOP = -2;
    private final int FACE_CAPTURE_LIFECYCLE_RUNNING = 1;
    private final int FACE_CAPTURE_LIFECYCLE_PAUSE = 0;
    private int face_capture_lifecycle;
    /**
     * With an unbounded LinkedBlockingQueue the pool never grows past its 2 core threads, because
     * extra tasks queue instead of creating threads.
     */
    private static Executor exec = new ThreadPoolExecutor(2, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Gates frame copying in onPreviewFrame; cleared on pause and on every failure path, set after
     * initJni in the non-certificate branch of onStart.
     */
    public static volatile boolean flag4JDCNSingleFaceCaptureTask = false;
    /**
     * Allocated on the first gated frame at that frame's byte length and overwritten by each later
     * frame; read and written only while holding the context monitor.
     */
    private static byte[] mPreviewdata = null;
    /**
     * Derived from sensor orientation in onResume: 270 gives true, 90 gives false, and any other
     * value keeps the previous setting.
     */
    private static boolean is_front;
    /**
     * Output arrays for native detection, sized for up to 32 faces: 4 ints per face in boxs and
     * minboxs, 10 per face in scores (read as five x,y pairs).
     */
    private static int[] boxs = new int[32*4];
    private static int[] minboxs = new int[32*4];
    private static int[] scores = new int[32*10];
    private static int facenum = 0;
    /**
     * Loop condition of VisionThread: onResume sets it true before starting the thread and onPause
     * sets it false.
     */
    public static boolean visionThreadStop = true;
    // 开关
    private boolean isLisence = true;
    /**
     * One list reused for every frame: VisionThread clears and refills it, so a receiver holding
     * it sees it change on the next detection.
     */
    protected static ArrayList<Rect> faceRectList = new ArrayList<Rect>(100);
    private VisionThread visionThread = null;
    boolean isCameraCallback = false;
    boolean isRestartingCamera = false;

    static{
        try {
            System.loadLibrary("jdface");
            System.loadLibrary("JDCNSDK");
        } catch (Throwable e) {
            LiveSDKUtil.JDCNNDKSoIsNotFound = true;
            LogHelper.e("LiveSDKNative", "######################Throwable"+ e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stored in a static field, so the last config set by any instance is the one initJni and
     * relayout read.
     */
    protected void JDCNLiveFaceConfig(LiveFaceConfig config){
        JDJRFaceCaptureBaseActivity.liveFaceConfig = config;
    }

    protected int JDCNGetLiveFaceDetectLifeCycle() {
        return face_capture_lifecycle;
    }

    protected void JDCNStartLiveFaceDetect() {
        face_capture_lifecycle = FACE_CAPTURE_LIFECYCLE_RUNNING;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness_capture_base);
        // Stays NO_START until a subclass calls JDCNStartLiveFaceDetect.
        face_capture_lifecycle = FACE_CAPTURE_LIFECYCLE_NO_START;
        // 活体参数配置
        JDCNLiveFaceConfig(new LiveFaceConfig.Builder()
                .cameraOrient(90)
                .isMultiFacesON(true)
                .returnDataType(0)
                .errorNum(0)
                .cameraSize(1)
                .cameraDataRotate(1)
                .build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause nulls the field, so each resume normally builds a fresh thread.
        if (visionThread==null){
            visionThread = new VisionThread(this);
        }
        // Must be true before start, otherwise run's loop exits at once.
        visionThreadStop = true;
        visionThread.start();

        // Integer.MIN_VALUE means no custom view id was configured, so the layout's own
        // main_textureview is used.
        if(LiveFaceConfig.textureView!= Integer.MIN_VALUE){
            camerapreview = findViewById(LiveFaceConfig.textureView);
        }else{
            camerapreview = findViewById(R.id.main_textureview);
        }
        // Without a preview view no camera is opened and no failure is reported.
        if (camerapreview !=null){
            camerapreview.setSurfaceTextureListener(this);
            DisplayMetrics metrics = new DisplayMetrics();
            int realWidth = -1;
            int realHeight = -1;
            // getRealMetrics counts the full display including system bars; the getSize fallback
            // may report a smaller area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                //new pleasant way to get real metrics
                getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                realWidth = metrics.widthPixels;
                realHeight = metrics.heightPixels;
            } else {
                //Below 4.2 there is no way to get real metrics
                Point point = new Point(0, 0);
                getWindowManager().getDefaultDisplay().getSize(point);
                realWidth = point.x;
                realHeight = point.y;
            }
            mScreenWidth = realWidth;
            mScreenHeight = realHeight;

            // 查询摄像头ID
            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                int cameraCount = Camera.getNumberOfCameras();
                // Camera choice: default id 1, id 0 when only one exists, and zero cameras throws
                // so the catch below reports 1014.
                if (cameraCount == 1){
                    cameraId = 0;
                }
                if (cameraCount == 0){
                    throw new IOException();
                }
                mCamera = Camera.open(cameraId);
                Camera.getCameraInfo(cameraId, cameraInfo);
                if(cameraInfo.orientation == 90){
                    is_front =false;
                }else if(cameraInfo.orientation == 270){
                    is_front = true;
                }

                LogHelper.e(TAG,"oritation:" + cameraInfo.orientation);
                // Must run before the buffers are allocated because it replaces the preview size
                // they are computed from.
                setCamera(mCamera);

                int previewSizex = mCameraPreviewWidth;
                int previewSizey = mCameraPreviewHeight;
                // Three buffers of width*height*3/2 bytes, the NV21 frame size; for 1280x720 that
                // is 1,382,400 bytes each. onPreviewFrame hands each back after use.
                for(int i = 0; i < 3; i++){
                    byte[] rawBuffer = new byte[previewSizex * previewSizey * 3 / 2];
                    mCamera.addCallbackBuffer(rawBuffer);
                }
                mCamera.setPreviewCallbackWithBuffer(this);
                setCameraDisplayOrientation(this, cameraId, mCamera);
                // onSurfaceTextureAvailable later calls doPreview, which sets the texture and
                // starts preview again, so either order of camera opening and surface creation
                // ends with a running preview.
                mCamera.setPreviewTexture(camerapreview.getSurfaceTexture());
                mCamera.startPreview();
            }catch (Exception e){
                LogHelper.e("onResume","SDKCommon.JDCNLiveErrorNoSupportCamera 1014");
                JDJRFaceCaptureBaseActivity.setFlag4JDCNSingleFaceCaptureTask(false);
                JDCNLiveFail(1014);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends VisionThread's loop; the interrupt below also wakes it from wait so it returns.
        visionThreadStop = false;
        flag4JDCNSingleFaceCaptureTask = false;
        try {
            if (mCamera != null) {
                // The camera is released on every pause so it can be reopened on the next resume.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        isCameraCallback= false;
        // While context is null VisionThread skips detection work.
        context = null;
        if (visionThread != null) {
            visionThread.interrupt();
        }
        visionThread = null;
        LiveSDKUtil.releaseMemory();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The application context is also the monitor shared by onPreviewFrame and VisionThread,
        // so it has to be set here before onResume starts the thread.
        context = getApplicationContext();
        LiveSDKUtil.setLiveSDKUtilCallback(context, this);
        LogHelper.e(TAG , "JDCNNDKSoIsNotFound :" + LiveSDKUtil.JDCNNDKSoIsNotFound);
        if (!LiveSDKUtil.JDCNNDKSoIsNotFound) {
            if (isLisence) {//打开关闭server
                SDKCommon.getCert(this, this);
            }else{
                // Policy 101 maps to live mode 1000 and 102 to 1002; other policies leave liveMode
                // unchanged.
                if(liveFaceConfig.mPolicy == 101){
                    liveFaceConfig.liveMode = 1000;
                }else if(liveFaceConfig.mPolicy == 102){
                    liveFaceConfig.liveMode = 1002;
                }
                initJni();
                flag4JDCNSingleFaceCaptureTask = true;
            }
        } else {
            JDJRFaceCaptureBaseActivity.setFlag4JDCNSingleFaceCaptureTask(false);
            JDCNLiveFail(1018);
        }
    }

    public static void setFlag4JDCNSingleFaceCaptureTask(boolean flag4JDCNSingleFaceCaptureTask) {
        JDJRFaceCaptureBaseActivity.flag4JDCNSingleFaceCaptureTask = flag4JDCNSingleFaceCaptureTask;
    }

    /**
     * Needs a non-null context; otherwise it only logs. The engine is initialised only when no
     * model is loaded, so isSuccess stays true on later calls and the face config is pushed again
     * before detection restarts.
     */
    public static void initJni(){
        boolean isSuccess = true;
        if(context != null) {
            if (!LiveSDKUtil.NIsModelLoaded()) {//ndk 模型是否加载
                if(liveFaceConfig.cameraSize == 1){//如果是640*480格式
                    isSuccess = LiveSDKUtil.initEngine(640, 480);
                }else{//如果是其他格式
                    isSuccess = LiveSDKUtil.initEngine();
                }
            }
            LogHelper.e("initJni", "#####################################isSuccess "+ isSuccess);
            if (isSuccess) {
                double effectiveAreaX = liveFaceConfig.cameraEffectiveAreaX;
                double effectiveAreaY = liveFaceConfig.cameraEffectiveAreaY;
                double effectiveAreaWidth = liveFaceConfig.cameraEffectiveAreaW;
                double effectiveAreaHeight = liveFaceConfig.cameraEffectiveAreaH;
                int liveMode = liveFaceConfig.liveMode;
                LiveSDKUtil.setFaceConfig(20, effectiveAreaX, effectiveAreaY, effectiveAreaWidth, effectiveAreaHeight, liveMode, LiveFaceConfig.detectionMode, liveFaceConfig.actionList, liveFaceConfig.cameraDataRotate);
                LogHelper.e("initJni", "#####################################initJni");
                LiveSDKUtil.JDCNDetectStart();
            }
        }else{
            LogHelper.e("initJni", "#####################################context is null ");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 为camera设置 display orientation
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        // Maps display rotation to degrees (kept in a static field) and combines it with sensor
        // orientation. Front camera: (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90 to undo
        // mirroring. Back camera with sensor 90 and display 90: (90 - 90 + 360) % 360 = 0.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int depRotation = 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            depRotation = (info.orientation + degrees) % 360;
            depRotation = (360 - depRotation) % 360; // compensate the mirror
        } else { // back-facing
            depRotation = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(depRotation);
    }

    /**
     * With no matching preview size it reports 1014 and returns, leaving parameters and layout
     * untouched; otherwise it overwrites the static preview size, applies it and relayouts the
     * view.
     */
    private void setCamera(Camera c) {
        //camera 初始化
        Camera.Parameters parameters = c.getParameters();
        //设置预览分辨率
        Camera.Size previewSize = getCameraSize(c);
        if (previewSize == null){
            JDJRFaceCaptureBaseActivity.setFlag4JDCNSingleFaceCaptureTask(false);
            JDCNLiveFail(1014);
            LogHelper.e("setCamera","SDKCommon.JDCNLiveErrorNoSupportCamera 1014");
            return;
        }
        mCameraPreviewWidth = previewSize.width;
        mCameraPreviewHeight = previewSize.height;
        LogHelper.e("setCamera", "mCameraPreviewWidth " + mCameraPreviewWidth);
        LogHelper.e("setCamera", "mCameraPreviewHeight " + mCameraPreviewHeight);
        parameters.setPreviewSize(mCameraPreviewWidth, mCameraPreviewHeight);
        c.setParameters(parameters);
        relayout();
    }

    //获取符合当前分辨率的相机对应的分辨率
    private Camera.Size getCameraSize(Camera camera) {
        // Priority is 1280x720, then 960x544/960x540 or 1280x960, then 640x360 or 320x240; in the
        // middle and last groups the size listed last wins. For [1280x960, 960x540, 640x360] the
        // result is 960x540; with no listed size it returns null.
        Camera.Size previewSize = null;
        Camera.Size previewSize1 = null;
        Camera.Size previewSize3 = null;
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> allSupportedSize = params.getSupportedPreviewSizes();
        for (Camera.Size size : allSupportedSize) {
            if (size.width == 1280 && size.height == 720) {
                previewSize = size;
            }
            if (size.width == 960 && (size.height == 544 || size.height == 540)) {
                previewSize1 = size;
            }
            if (size.width == 1280 && size.height == 960) {
                previewSize1 = size;
            }
            if (size.width == 640 && size.height == 360) {
                previewSize3 = size;
            }
            if (size.width == 320 && size.height == 240) {
                previewSize3 = size;
            }
        }

        if (previewSize == null) {
            if (previewSize1 != null) {
                previewSize = previewSize1;
            } else {
                previewSize = previewSize3;
            }
        }
        return previewSize;
    }

    //重新布局尺寸
    private void relayout() {
        // A configured layout size is used only when both sides are nonzero. Otherwise, in
        // landscape, width matches the screen: a 1920 screen with 1280x720 gives ratio 1.5 and
        // 1920x1080. In portrait, height matches the screen and width is height divided by
        // width/height: 2340 with 1280x720 gives about 1316.
        int mRelayoutHeigh = liveFaceConfig.layoutPreviewHeigh;
        int mRelayoutWidth = liveFaceConfig.layoutPreviewWidth;
        if(mRelayoutHeigh == 0 ||  mRelayoutWidth == 0){
            int layoutWidth = 0;
            int layoutHeigh = 0;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
                float radio = 1.0f * mScreenWidth / previewSize.width;
                layoutWidth = (int) (previewSize.width * radio);
                layoutHeigh = (int) (previewSize.height * radio);
            }else{
                Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
                float radio = 1.0f * previewSize.width / previewSize.height;
                layoutHeigh = mScreenHeight;
                layoutWidth = (int) (layoutHeigh / radio);
            }
            mRelayoutWidth = layoutWidth;
            mRelayoutHeigh = layoutHeigh;
        }
        // Record the size actually given to the preview view.
        mCameraWidth = mRelayoutWidth;
        mCameraHeight = mRelayoutHeigh;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mRelayoutWidth, mRelayoutHeigh);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        camerapreview.setLayoutParams(lp);
    }

    /**
     * Acts only once both the camera and the surface exist; exceptions are printed and not
     * reported.
     */
    private void doPreview(){
        if(mCamera != null && mHasSurface){
            try {
                setCameraDisplayOrientation(this, cameraId, mCamera);
                mCamera.setPreviewTexture(camerapreview.getSurfaceTexture());
                mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Copies the frame under the context monitor so the camera buffer can be returned at once,
     * then notifies VisionThread. If the thread is busy detecting, the notify finds no waiter and
     * the next frame overwrites this one.
     */
    public void onPreviewFrame(byte[] data, Camera camera) {
        if(JDJRFaceCaptureBaseActivity.flag4JDCNSingleFaceCaptureTask) {
            synchronized (context) {
                //预览数据拷贝到sdk中
                if (mPreviewdata == null) {
                    mPreviewdata = new byte[data.length];
                }
                System.arraycopy(data, 0, mPreviewdata, 0, data.length);
                mFrameWidth = camera.getParameters().getPreviewSize().width;
                mFrameHeight = camera.getParameters().getPreviewSize().height;
                context.notify();
            }
        }
        //释放buffer 否则该callback在不会回调
        mCamera.addCallbackBuffer(data);
    }

    /**
     * Hold the size of the most recently copied frame, read from camera parameters on each gated
     * frame.
     */
    private int mFrameWidth;
    private int mFrameHeight;

    /**
     * These callbacks only log; subclasses override them to react to SDK events.
     */
    @Override
    public void JDCNLiveSuccess(String s, String s1, String s2) {
        LogHelper.e(TAG, "JDCNLiveSuccess");
    }

    @Override
    public void JDCNLiveSuccess(String s) {
        LogHelper.e(TAG, "JDCNLiveSuccess");
    }

    /**
     * This class calls it with 1014 on camera errors and 1018 when the native libraries failed to
     * load.
     */
    @Override
    public void JDCNLiveFail(int code) {
        LogHelper.e(TAG, "JDCNLiveFail");
    }

    @Override
    public void JDCNLiveVerifyFail(int code, String message) {
        LogHelper.e(TAG, "JDCNLiveVerifyFail");
    }

    @Override
    public void JDCNLiveStartLoading(int type) {
        LogHelper.e(TAG, "JDCNLiveStartLoading");
    }

    @Override
    public void JDCNLiveStopLoading(int type) {
        LogHelper.e(TAG, "JDCNLiveStopLoading");
    }

    @Override
    public void JDCNLiveNetPolicyGet(String policy) {
        LogHelper.e(TAG, "JDCNLiveNetPolicyGet");
    }

    @Override
    public void JDCNLivePrepareSuccess() {
        LogHelper.e(TAG, "JDCNLivePrepareSuccess");
    }

    @Override
    public void JDCNLivePrepareFail() {
        LogHelper.e(TAG, "JDCNLivePrepareFail");
    }

    @Override
    public void JDCNLiveFaceLost() {
        LogHelper.e(TAG, "JDCNLiveFaceLost");
    }

    @Override
    public void JDCNLiveDidCropFaceFail() {
        LogHelper.e(TAG, "JDCNLiveDidCropFaceFail");
    }

    @Override
    public void JDCNLiveActionFinish() {
        LogHelper.e(TAG, "JDCNLiveActionFinish");
    }

    @Override
    public void JDCNLiveActionChanged(int action) {
        LogHelper.e(TAG, "JDCNLiveActionChanged");
    }

    @Override
    public void JDCNLivePose(int pose) {
        LogHelper.e(TAG, "JDCNLivePose code " + pose);
    }

    /**
     * Called from VisionThread, not the UI thread, so overrides that touch views must post to the
     * main thread.
     */
    @Override
    public void JDCNLiveSuccessForYoutube(ArrayList<Rect> data) {

    }

    /**
     * Acts only when a camera is open; isRestartingCamera is true for the duration and reset in
     * finally even on failure.
     */
    public void restartCamera() {
        isRestartingCamera = true;
        if (mCamera != null ) {
            try {
                resetCamera(cameraId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                isRestartingCamera = false;
            }
        }
    }

    /**
     * Releases and reopens the same camera id, then reapplies size, orientation and texture. It
     * registers the plain preview callback rather than the buffered one, so frames arrive without
     * the preallocated buffers.
     */
    private void resetCamera(int cameraId) {
        try {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mCamera = Camera.open(cameraId);
            setCamera(mCamera);
            mCamera.setPreviewCallback(this);
            setCameraDisplayOrientation(this, cameraId, mCamera);
            mCamera.setPreviewTexture(camerapreview.getSurfaceTexture());
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            JDJRFaceCaptureBaseActivity.setFlag4JDCNSingleFaceCaptureTask(false);
            JDCNLiveFail(1014);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Marks the surface ready before doPreview, which checks this flag.
        mHasSurface = true;
        doPreview();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Cleared so later doPreview calls do nothing until a new surface appears.
        mHasSurface = false;
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Static nested class holding the callback weakly, so the thread does not keep the activity
     * reachable; get() is checked before each report.
     */
    private static class VisionThread extends Thread{
        WeakReference<JDCNLiveCallback> mJDCNLiveCallback =  null;
        public VisionThread(JDCNLiveCallback liveCallback){
            mJDCNLiveCallback = new WeakReference<>(liveCallback);
        }

        @Override
        public void run() {
            while (visionThreadStop) {
                if(context != null) {
                    byte[] frameData;
                    synchronized (context) {
                        try {
                            // wait releases the monitor until onPreviewFrame notifies; an
                            // interrupt from onPause makes the thread return.
                            context.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Cloned under the lock so detection works on a stable snapshot while the
                        // next frame may overwrite the shared buffer.
                        frameData = mPreviewdata == null ? null : mPreviewdata.clone();
                    }
                    // Native detection fills boxs, minboxs and scores and returns the face count.
                    facenum = LiveSDKUtil.startLiveDetect(frameData, mCameraPreviewWidth, mCameraPreviewHeight, SDKCommon.cert,  boxs, minboxs, scores, is_front);
                    if (facenum != 0){
                        int cameraView_height = camerapreview.getHeight();
                        int cameraView_width = camerapreview.getWidth();

                        // Scale factors from preview pixels to view pixels; for a 1280x720 preview
                        // in a 1316x2340 view, factor_w is about 1.03 and factor_h is 3.25.
                        float factor_h=cameraView_height/((float) mCameraPreviewHeight);
                        float factor_w=cameraView_width/((float) mCameraPreviewWidth);
                        float[] facePoints = new float[32*10];
                        Arrays.fill(facePoints, 0);
                        float[] faceShape = new float[128];
                        Arrays.fill(faceShape, 0);
                        int face_num=facenum;
                        // Clearing here drops the previous frame's rects before the new ones are
                        // added.
                        if(faceRectList != null&& faceRectList.size()>0){
                            faceRectList.clear();
                        }
                        for (int i = 0; i < face_num; i++) {
                            // The minboxs entries for each face are read in reverse order: index 3
                            // is scaled as left, 2 as top, 1 as right and 0 as bottom.
                            faceShape[4 * i + 0] = minboxs[4 * i + 3] * factor_w;
                            faceShape[4 * i + 1] = minboxs[4 * i + 2] * factor_h;
                            faceShape[4 * i + 2] = minboxs[4 * i + 1] * factor_w;
                            faceShape[4 * i + 3] = minboxs[4 * i + 0] * factor_h;
                            for (int j = 0; j < 5; j++) {
                                // Five landmark points per face, with x scaled by width and y by
                                // height.
                                facePoints[10 * i + 2 * j] = scores[10 * i + 2 * j] * factor_w;
                                facePoints[10 * i + 2 * j + 1] = scores[10 * i + 2 * j + 1] * factor_h;
                            }
                            // Casting to int truncates each scaled coordinate toward zero.
                            Rect faceRect = new Rect((int)faceShape[4*i+0],(int)faceShape[4*i+1],(int)faceShape[4*i+2],(int)faceShape[4*i+3]);

                            faceRectList.add(faceRect);
                        }
                        // Delivers the shared list on this background thread.
                        if(faceRectList!= null&& mJDCNLiveCallback.get()!=null){
                            mJDCNLiveCallback.get().JDCNLiveSuccessForYoutube(faceRectList);
                        }
                    }
                }
            }
        }
    }
}
