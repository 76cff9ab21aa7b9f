/*
 * Wraps the legacy android.hardware.Camera for a capture screen. It opens the front or back
 * camera, picks preview, video and picture sizes whose aspect ratio best matches the screen,
 * applies focus and JPEG settings, and starts the preview on the SurfaceHolder given to
 * initCamera(SurfaceHolder). Switching facing, and restarting after a release, both go back
 * through initCamera, which frees any open camera first. Opening and releasing lock this instance.
 * Flash toggling, photo capture with a guard against overlapping captures, and preview control all
 * work on the same mCamera field.
 */
package com.weltetia.common.unification.video.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.weltetia.common.R;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.unification.video.VideoToast;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.oklog.OKLog;

import java.io.IOException;
import java.util.List;

public class CameraManager {
    private static final String TAG = "CameraManager";

    /**
     * Preview size chosen by getPreviewSize; -1 means none was picked, and setCameraParams then
     * leaves the camera's default preview size.
     */
    private int mSupportWidth = -1;
    private int mSupportHeight = -1;

    /**
     * Picture size chosen by getPicSize; -1 keeps the camera's default picture size.
     */
    private int mPicWidth = -1;
    private int mPicHeight = -1;

    /**
     * Video frame size, 640x480 until getVideoSize replaces it when a camera opens; read through
     * getVideoWidth and getVideoHeight.
     */
    private int mWidth;
    private int mHeight;

    /**
     * volatile so a null written after release on one thread is seen by threads that check it
     * outside the synchronized blocks.
     */
    private volatile Camera mCamera;
    /**
     * Facing of the camera last opened successfully, starting at 0, the back-facing constant;
     * changeCameraFaceing uses it to pick the opposite side.
     */
    private int cameraID = 0;

    /**
     * Whether this class last turned the flash on; set by openOrCloseLight and cleared by
     * closeLight.
     */
    private boolean isLightOpen;
    private Context mContext;

    /**
     * Kept so startPreview can reopen the camera on the same surface after it has been released.
     */
    private SurfaceHolder mSurfaceHolder;

    /**
     * Only stores the context and the default video size; no camera is opened until initCamera.
     */
    public CameraManager(Context context) {
        mContext = context;
        mWidth = 640;
        mHeight = 480;
    }

    /**
     * 初始化Camera
     */
    public void initCamera(SurfaceHolder surfaceHolder) throws IOException {
        // The holder must be stored before opening, because initCamera(int) attaches the preview
        // to mSurfaceHolder; this entry always opens the back camera.
        mSurfaceHolder = surfaceHolder;
        initCamera(0);
    }

    /**
     * 初始化摄像头
     */
    public void initCamera(int cId) throws IOException {
        // Camera.open throws while this process still holds a camera, so any open one is released
        // first; this is also how a facing switch happens.
        if(mCamera != null) {
            freeCameraResource();
        }

        // Opening and configuring run under the same lock freeCameraResource takes, so a release
        // cannot interleave with setup.
        synchronized(CameraManager.this){
        try {
            // Any id other than the front constant opens the back camera. If the wanted facing is
            // missing, a toast is shown and mCamera stays null, so all configuration below is
            // skipped.
            if (cId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                if (checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    cameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
                } else {
                    VideoToast.showToast(mContext, mContext.getResources().getString(R.string.video_no_facing_front_camera), DPIUtil.dip2px(170));
                }
            } else {
                if (checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                    cameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
                } else {
                    VideoToast.showToast(mContext, mContext.getResources().getString(R.string.video_no_camera), DPIUtil.dip2px(170));
                }
            }
        } catch (Exception e) {
            OKLog.e(TAG, e);
            // Camera.open throws when the camera is busy or access is denied; any reference held
            // is released so the next call starts from null.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }

            VideoToast.showToast(mContext, mContext.getResources().getString(R.string.video_camera_open_fail), DPIUtil.dip2px(170));
        }

        if (mCamera != null) {
            // Screen size in pixels drives the three size choices below, which must all run before
            // setCameraParams applies their results.
            int screenW = DPIUtil.getWidth();
            int screenH = DPIUtil.getHeight();

            Camera.Parameters parameters = getParameters();
            if (parameters != null) {
                //获取并设置最佳显示尺寸
                getPreviewSize(screenW, screenH, parameters.getSupportedPreviewSizes());

                //获取并设置视频尺寸
                getVideoSize(screenW, screenH, parameters.getSupportedVideoSizes());

                //获取并设置拍照尺寸
                getPicSize(screenW, screenH, parameters.getSupportedPictureSizes());

                //参数设置
                setCameraParams();

                // Disabling the shutter sound is available only from API 17.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mCamera.enableShutterSound(false);
                }

                // One device model's back camera gets 270 degrees; every other case gets 90.
                if (UnStatusBarTintUtil.equalsModel("Nexus5X") && cId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCamera.setDisplayOrientation(270);
                } else {
                    mCamera.setDisplayOrientation(90);
                }

                // A failure to attach or start the preview is only logged, and the camera stays
                // open and configured.
                try {
                    mCamera.setPreviewDisplay(mSurfaceHolder);
                    mCamera.startPreview();
                } catch (Exception e) {
                    OKLog.e(TAG, e);
                }
            }
        }
        }
    }

    /**
     * Scans every camera on the device and returns true as soon as one has the given facing; a
     * device with no cameras gives false.
     */
    private boolean checkCameraFacing(final int facing) {
        final int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                return true;
            }
        }
        return false;
    }

    //参数设置
    private void setCameraParams() {

        // Parameters are committed in two rounds: focus mode, orientation hint and JPEG settings
        // first, then the chosen preview and picture sizes on freshly read parameters. If the
        // camera rejects the sizes, setParameters only logs it, and the first round stays applied.
        if (mCamera != null) {
            Camera.Parameters parameters = getParameters();
            if (parameters != null) {
                //自动对焦
                String focusMode = getAutoFocusMode(parameters);
                if (OKLog.D) {
                    OKLog.d("VideoRecorderView", "autoFocusMode:" + focusMode);
                }
                if (focusMode != null) {
                    parameters.setFocusMode(focusMode);
                }

                // A raw key/value hint; the on-screen rotation itself is set separately with
                // setDisplayOrientation in initCamera.
                parameters.set("orientation", "portrait");
                parameters.setPictureFormat(PixelFormat.JPEG);
                parameters.setJpegQuality(100);

                //提交参数
                setParameters(parameters);

                //设置预览尺寸
                if ((mSupportWidth != -1 && mSupportHeight != -1) || (mPicWidth != -1 && mPicHeight != -1)) {
                    // Re-read so the second round starts from what the camera accepted in the
                    // first.
                    parameters = getParameters();
                    if (parameters == null) {
                        return;
                    }

                    if (mSupportWidth != -1 && mSupportHeight != -1) {
                        parameters.setPreviewSize(mSupportWidth, mSupportHeight);
                    }

                    if (mPicWidth != -1 && mPicHeight != -1) {
                        parameters.setPictureSize(mPicWidth, mPicHeight);
                    }

                    setParameters(parameters);
                }

                mCamera.cancelAutoFocus();
            }
        }
    }

    /**
     * 获取Camera.Parameters
     */
    private Camera.Parameters getParameters() {
        // Returns null when no camera is open or the driver throws; every caller checks for null
        // before use.
        Camera.Parameters parameters = null;
        if (mCamera != null) {
            try {
                parameters = mCamera.getParameters();
            } catch (Exception e) {
                if (OKLog.E) {
                    OKLog.e(TAG, e);
                }
            }
        }

        return parameters;
    }

    /**
     * 设置Camera.Parameters
     */
    private void setParameters(Camera.Parameters parameters) {
        // Rejected parameters are logged and dropped; the camera keeps its previous settings and
        // the caller is not told.
        if (mCamera != null) {
            try {
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                if (OKLog.E) {
                    OKLog.e(TAG, e);
                }
            }
        }
    }

    /**
     * Prefers continuous-picture, then continuous-video, then auto. It returns null when none is
     * listed or the list is null, and setCameraParams then leaves the focus mode unchanged.
     */
    private String getAutoFocusMode(Camera.Parameters parameters) {
        String focusMode = null;
        if (parameters != null) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (isSupported(focusModes, "continuous-picture")) {
                focusMode = "continuous-picture";
            } else if (isSupported(focusModes, "continuous-video")) {
                focusMode = "continuous-video";
            } else if (isSupported(focusModes, "auto")) {
                focusMode = "auto";
            }
        }

        return focusMode;
    }

    /**
     * A null list from the camera counts as unsupported.
     */
    private boolean isSupported(List<String> list, String key) {
        return list != null && list.contains(key);
    }

    /**
     * Reopens the camera facing away from cameraID through initCamera, which frees the current
     * camera and reuses mSurfaceHolder. If the other facing does not exist, a toast is shown and
     * the current camera stays open.
     */
    public void changeCameraFaceing() {
        try {

            if (cameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                if (!checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    VideoToast.showToast(mContext, mContext.getResources().getString(R.string.video_no_camera), DPIUtil.dip2px(170));
                } else {
                    initCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
                }
            } else if (cameraID == Camera.CameraInfo.CAMERA_FACING_BACK) {
                if (!checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                    VideoToast.showToast(mContext, mContext.getResources().getString(R.string.video_no_facing_front_camera), DPIUtil.dip2px(170));
                } else {
                    initCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
            }
        } catch (Exception e) {
            if (OKLog.E) {
                OKLog.e(TAG, e);
            }
        }
    }

    /**
     * Toggles from the camera's current flash mode, not from isLightOpen. Off becomes torch when
     * faceID is the back constant and on otherwise; torch or on become off. Any other mode, such
     * as auto, is left as it is, and its parameters are still written back. An empty mode means no
     * flash: a toast is shown and the stored flag is returned. It returns false only when the
     * parameters cannot be read.
     */
    public boolean openOrCloseLight(int faceID) {
        if (mCamera != null) {
            Camera.Parameters parameters = getParameters();
            if (parameters == null) {
                return false;
            }

            String mode = parameters.getFlashMode();

            if (TextUtils.isEmpty(mode)) {
                VideoToast.showToast(mContext, mContext.getResources().getString(R.string.video_no_flash), DPIUtil.dip2px(170));
                return isLightOpen;
            }

            if (TextUtils.equals(mode, Camera.Parameters.FLASH_MODE_OFF)) {
                if (faceID == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }

                isLightOpen = true;
            } else if (TextUtils.equals(mode, Camera.Parameters.FLASH_MODE_TORCH) || TextUtils.equals(mode, Camera.Parameters.FLASH_MODE_ON)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                isLightOpen = false;
            }

            setParameters(parameters);
        }

        return isLightOpen;
    }

    /**
     * Acts only while isLightOpen is set; if the parameters cannot be read, the flag stays true.
     */
    public void closeLight() {
        if (isLightOpen && mCamera != null) {
            Camera.Parameters parameters = getParameters();
            if (parameters != null) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                isLightOpen = false;
                setParameters(parameters);
            }
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        // Does nothing without a camera; errors are logged and swallowed.
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
            }
        } catch (Exception e) {
            if (OKLog.E) {
                OKLog.e(TAG, e);
            }
        }
    }

    /**
     * 开始预览
     */
    public void startPreview() {
        // Restarts the preview of an open camera. After a release, it reopens the back camera on
        // the stored holder through initCamera(SurfaceHolder), which also reapplies every setting.
        try {
            if (mCamera != null) {
                mCamera.startPreview();
            } else {
                initCamera(mSurfaceHolder);
            }
        } catch (Exception e) {
            if (OKLog.E) {
                OKLog.e(TAG, e);
            }
        }
    }

    /**
     * Picks the preview size whose height/width is closest to the screen's width/height, comparing
     * each size as if turned 90 degrees, which suits the 90-degree display orientation. Sizes with
     * height in (screenW/2, screenW*3/2] are preferred, and the closest size outside that band is
     * used only when none falls inside. An empty or null list leaves mSupportWidth and
     * mSupportHeight unchanged.
     */
    private void getPreviewSize(int screenW, int screenH, List<Camera.Size> parameterList) {
        if (parameterList == null || parameterList.size() == 0) {
            return;
        }

        Camera.Size bestSize = null;
        Camera.Size fixSize = null;

        float screenRadio = (float) (screenW + 0.0f) / (float) screenH;

        if (OKLog.D) {
            OKLog.d("VideoRecorderView", "scree size:[" + screenW + "," + screenH + "]");
            OKLog.d("VideoRecorderView", "screenRadio:[" + screenRadio + "]");
        }

        // For a 1080x1920 screen the band is 541..1620. A 1920x1080 size has height 1080, and
        // 1080/1920 = 0.5625 equals the screen ratio, so its cRadio is 0 and it wins.
        int maxH = screenW * 3 / 2;
        int minH = screenW / 2;

        float finalMinRadio = Float.MAX_VALUE;
        float fixMinRadio = Float.MAX_VALUE;
        for (Camera.Size sV : parameterList) {
            float cRadio = Math.abs((float) (sV.height + 0.0f) / (float) sV.width - screenRadio);
            if (OKLog.D) {
                OKLog.d("VideoRecorderView", "size:[" + sV.height + "," + sV.width + "]");
            }
            if (sV.height <= maxH && sV.height > minH) {
                // Comparisons are strict, so of two sizes with equal ratio difference the earlier
                // one in the list is kept.
                if (cRadio < finalMinRadio) {
                    bestSize = sV;
                    finalMinRadio = cRadio;
                }
            } else if (cRadio < fixMinRadio) {
                fixSize = sV;
                fixMinRadio = cRadio;
            }

            if (OKLog.D) {
                OKLog.d("VideoRecorderView", "find best preview size:[" + sV.width + "," + sV.height + "]");
            }
        }

        if (bestSize == null) {
            bestSize = fixSize;
        }

        if (bestSize != null) {
            mSupportHeight = bestSize.height;
            mSupportWidth = bestSize.width;
            if (OKLog.D) {
                OKLog.d("VideoRecorderView", "mSupportWidth:" + mSupportWidth + ",mSupportHeight:" + mSupportHeight);
            }
        }
    }

    /**
     * Uses the same ratio matching as getPreviewSize, but the band is height in (screenW/2,
     * screenW], and fallback sizes must have height below screenW*3/2. When nothing qualifies, the
     * size comes from the camera's CamcorderProfile, trying 720p, 480p, QVGA, then low. An empty
     * or null list keeps the 640x480 default or the previous camera's size.
     */
    private void getVideoSize(int screenW, int screenH, List<Camera.Size> parameterList) {
        if (parameterList == null || parameterList.size() == 0) {
            return;
        }

        Camera.Size bestSize = null;
        Camera.Size fixSize = null;

        float screenRadio = (float) (screenW + 0.0f) / (float) screenH;

        // For a 1080-wide screen the band is 541..1080 and fallbacks must be under 1620, so
        // 1280x720 can be chosen but 3840x2160 never can.
        int maxH = screenW;
        int minH = screenW / 2;

        float finalMinRadio = Float.MAX_VALUE;
        float fixMinRadio = Float.MAX_VALUE;
        for (Camera.Size sV : parameterList) {
            float cRadio = Math.abs((float) (sV.height + 0.0f) / (float) sV.width - screenRadio);
            if (sV.height <= maxH && sV.height > minH) {
                if (cRadio < finalMinRadio) {
                    bestSize = sV;
                    finalMinRadio = cRadio;
                }
            } else if (sV.height < screenW * 3 / 2) {
                if (cRadio < fixMinRadio) {
                    fixSize = sV;
                    fixMinRadio = cRadio;
                }
            }

            if (OKLog.D) {
                OKLog.d("VideoRecorderView", "find best preview size:[" + sV.width + "," + sV.height + "]");
            }
        }

        if (bestSize == null) {
            bestSize = fixSize;
        }

        CamcorderProfile profile = null;
        if (bestSize != null) {
            mHeight = bestSize.height;
            mWidth = bestSize.width;
        } else {
            if (CamcorderProfile.hasProfile(cameraID, CamcorderProfile.QUALITY_720P)) {
                profile = CamcorderProfile.get(cameraID, CamcorderProfile.QUALITY_720P);
            } else if (CamcorderProfile.hasProfile(cameraID, CamcorderProfile.QUALITY_480P)) {
                profile = CamcorderProfile.get(cameraID, CamcorderProfile.QUALITY_480P);
            } else if (CamcorderProfile.hasProfile(cameraID, CamcorderProfile.QUALITY_QVGA)) {
                profile = CamcorderProfile.get(cameraID, CamcorderProfile.QUALITY_QVGA);
            } else {
                profile = CamcorderProfile.get(cameraID, CamcorderProfile.QUALITY_LOW);
            }

            if (profile != null) {
                mHeight = profile.videoFrameHeight;
                mWidth = profile.videoFrameWidth;
            }
        }

        if (OKLog.D) {
            OKLog.d("VideoRecorderView", "mWidth:" + mWidth + ",mHeight:" + mHeight);
        }
    }

    /**
     * The band here is height in [screenW*3/4, screenW*3/2], inclusive at both ends, and fallback
     * heights must be under screenW*2. With no match, the picture size is taken from the video
     * frame size of the first available profile among 720p, 1080p, 480p and QVGA.
     */
    private void getPicSize(int screenW, int screenH, List<Camera.Size> parameterList) {
        if (parameterList == null || parameterList.size() == 0) {
            return;
        }

        Camera.Size bestSize = null;
        Camera.Size fixSize = null;

        float screenRadio = (float) (screenW + 0.0f) / (float) screenH;

        int maxH = screenW * 3 / 2;
        // For a 1080-wide screen the band is 810..1620 and fallbacks must be under 2160.
        int minH = screenW * 3 / 4;

        float finalMinRadio = Float.MAX_VALUE;
        float fixMinRadio = Float.MAX_VALUE;
        for (Camera.Size sV : parameterList) {
            float cRadio = Math.abs((float) (sV.height + 0.0f) / (float) sV.width - screenRadio);
            if (sV.height <= maxH && sV.height >= minH) {
                if (cRadio < finalMinRadio) {
                    bestSize = sV;
                    finalMinRadio = cRadio;
                }
            } else if (sV.height < screenW * 2) {
                if (cRadio < fixMinRadio) {
                    fixSize = sV;
                    fixMinRadio = cRadio;
                }
            }

            if (OKLog.D) {
                OKLog.d("VideoRecorderView", "find best pic size:[" + sV.width + "," + sV.height + "]");
            }
        }

        if (bestSize == null) {
            bestSize = fixSize;
        }

        CamcorderProfile profile = null;
        if (bestSize != null) {
            mPicHeight = bestSize.height;
            mPicWidth = bestSize.width;
        } else {
            if (CamcorderProfile.hasProfile(cameraID, CamcorderProfile.QUALITY_720P)) {
                profile = CamcorderProfile.get(cameraID, CamcorderProfile.QUALITY_720P);
            } else if (CamcorderProfile.hasProfile(cameraID, CamcorderProfile.QUALITY_1080P)) {
                profile = CamcorderProfile.get(cameraID, CamcorderProfile.QUALITY_1080P);
            } else if (CamcorderProfile.hasProfile(cameraID, CamcorderProfile.QUALITY_480P)) {
                profile = CamcorderProfile.get(cameraID, CamcorderProfile.QUALITY_480P);
            } else {
                profile = CamcorderProfile.get(cameraID, CamcorderProfile.QUALITY_QVGA);
            }

            if (profile != null) {
                mPicHeight = profile.videoFrameHeight;
                mPicWidth = profile.videoFrameWidth;
            }
        }

        if (OKLog.D) {
            OKLog.d("VideoRecorderView", "mPicWidth:" + mPicWidth + ",mHeight:" + mPicHeight);
        }
    }

    /**
     * Callback for takePicture. onFinishPic may receive null, because decodeByteArray returns null
     * for undecodable bytes instead of throwing; onFailedPic runs when capture or decoding throws.
     */
    public interface OnFinishPicListener {
        public void onFinishPic(Bitmap bmp);

        public void onFailedPic();
    }

    /**
     * Set while a capture is pending, so another takePicture call returns at once; it is cleared
     * in the callback or on failure.
     */
    boolean mWaitForTakePhoto; // 是否正在拍照

    /**
     * Registers only the JPEG callback, with shutter and raw callbacks null. With no open camera
     * nothing happens and the listener is never called. Android stops the preview after a capture,
     * so callers must call startPreview to resume.
     */
    public void takePicture(final OnFinishPicListener listener) {
        try {
            if (mWaitForTakePhoto) {
                return;
            }

            if (mCamera != null) {
                mWaitForTakePhoto = true;
                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        try {
                            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                            // The flag is cleared before notifying, so the listener can start
                            // another capture right away.
                            mWaitForTakePhoto = false;

                            if (listener != null) {
                                listener.onFinishPic(bmp);
                            }
                        } catch (Exception e) {
                            if (OKLog.E) {
                                OKLog.e(TAG, e);
                            }

                            mWaitForTakePhoto = false;
                            if (listener != null) {
                                listener.onFailedPic();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (OKLog.E) {
                OKLog.e(TAG, e);
            }

            // Camera.takePicture throws when the preview is not running; resetting the flag keeps
            // later captures from being blocked.
            mWaitForTakePhoto = false;
            if (listener != null) {
                listener.onFailedPic();
            }
        }
    }

    /**
     * 释放资源
     */
    public void freeCameraResource() {
        // The null check is repeated inside the lock because another thread may release the camera
        // between the outer check and taking the lock. The order is: drop the preview callback,
        // stop the preview, reclaim the camera with lock() in case unLock handed it out, then
        // release.
        try {
            if (mCamera != null) {
                synchronized(CameraManager.this){
                if (mCamera != null) {
                    mCamera.setPreviewCallback(null);
                    stopPreview();
                    lock();
                    mCamera.release();
                    mCamera = null;
                }
                }
            }
        } catch (Exception e) {
            if (OKLog.E) {
                OKLog.e(TAG, e);
            }

            // The reference is dropped even on failure, so later calls treat the camera as closed.
            mCamera = null;
        }
    }

    /**
     * Wraps Camera.lock, reclaiming the camera after unLock let another process such as
     * MediaRecorder use it; errors are only logged.
     */
    public void lock() {
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (Exception e) {
                if (OKLog.E) {
                    OKLog.e(TAG, e);
                }
            }
        }
    }

    /**
     * Wraps Camera.unlock so another process such as MediaRecorder can use the camera; errors are
     * only logged.
     */
    public void unLock() {
        if (mCamera != null) {
            try {
                mCamera.unlock();
            } catch (Exception e) {
                if (OKLog.E) {
                    OKLog.e(TAG, e);
                }
            }
        }
    }

    /**
     * Null when no camera is open or after release.
     */
    public Camera getCamera() {
        return mCamera;
    }

    /**
     * Last size chosen by getVideoSize, or 640x480 before any camera has opened.
     */
    public int getVideoWidth() {
        return mWidth;
    }

    public int getVideoHeight() {
        return mHeight;
    }

    /**
     * Unchanged when opening the other facing fails.
     */
    public int getCameraID() {
        return cameraID;
    }
}
