/*
 * Hosts a camera preview surface and uses it either to record clips with MediaRecorder or to take
 * still photos, writing each to a new timestamped file under a root folder. Camera setup and
 * teardown follow the surface lifecycle through CustomCallBack and CameraManager. record() creates
 * the output file, starts the recorder in initRecord and runs a 10 ms Timer that reports the
 * elapsed time and stops at the time limit. takePhoto() gets a bitmap from CameraManager, rotates
 * or crops it with VideoUtil.toTurn and saves it on a background thread. The orientation given to
 * either call is kept in a field for getRotationDegree, and the listener overloads map the results
 * onto OnRecordProgressListener.
 */
package com.weltetia.common.unification.video.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.weltetia.common.R;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.unification.video.VideoUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.oklog.OKLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VideoRecorderView extends FrameLayout implements MediaRecorder.OnErrorListener {


    private static final String VIDEO_DIR = "video";
    private static final String PIC_DIR = "pictures";
    private static final String TAG = "VideoRecorderView";
    //最长录制时间
    int mRecordMaxTime = 10 * 1000;
    private File mVecordFile = null;
    File mPicFile = null;
    private Context mContext;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private MediaRecorder mMediaRecorder;
    private CameraManager cameraManager;
    private int orientation;
    /**
     * Elapsed recording time in ms, advanced only in 10 ms steps by the timer task.
     */
    int mTimeCount;//时间计数
    private Timer mTimer;
    private PhotoMaskView maskView;
    OnRecordFinishListener mOnRecordFinishListener;

    //根目录
    private File mRootFile;

    /**
     * When true, toTurn is given squarePhotoWidth and squareMarginTop so the photo matches the
     * mask rectangle.
     */
    boolean isSquarePhoto;//是否为正方形图片

    public VideoRecorderView(Context context) {
        this(context, null);
    }

    public VideoRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        cameraManager = new CameraManager(mContext);
        LayoutInflater.from(mContext).inflate(R.layout.video_recorder_view, this);
        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        squareMarginTop = DPIUtil.dip2px(80);
        maskView = (PhotoMaskView) findViewById(R.id.maskView);
        mSurfaceHolder = mSurfaceView.getHolder();
        // The camera is opened only once the surface exists and freed when it is destroyed, so
        // recording or photos before surfaceCreated find no camera.
        mSurfaceHolder.addCallback(new CustomCallBack());
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * 录制视频
     *
     * @param orientation
     */
    public void record(int orientation, OnRecordFinishListener onRecordFinishListener) {
        this.orientation = orientation;
        //创建录制文件夹
        this.mOnRecordFinishListener = onRecordFinishListener;
        createRecordDir();
        try {
            //开启定时器，每10毫秒计数一次
            mTimeCount = -10;
            int endTime;
            long delay;
            // On this model the timer starts at once and stops 200 ms before the limit; elsewhere
            // it waits 700 ms and stops 200 ms after the limit.
            if (UnStatusBarTintUtil.equalsModel("HM1SW")) {
                endTime = -200;

                delay = 0;
            }else{
                endTime = 200;
                delay = 700;
            }
            mTimer = new Timer();
            final int finalEndTime = endTime;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, so onProgress, stop() and onRecordFinish are all
                    // called off the UI thread.
                    mTimeCount += 10;
                    if(onRecordProgressListener!=null)onRecordProgressListener.onProgress(mTimeCount);
                    // The count starts at -10, so the first tick reports 0; with the default 10000
                    // ms and endTime 200, stop happens on the tick where the count reaches 10200.
                    // The exact equality means the sum must be a multiple of 10.
                    if (mTimeCount == mRecordMaxTime + finalEndTime) {
                        stop();
                        if (mOnRecordFinishListener != null) {
                            mOnRecordFinishListener.onRecordFinish();
                        }

                    }

                }
            };
            // initRecord runs before schedule, so if it throws, no tick is ever reported and the
            // catch block reports onRecordFailed.
            initRecord();
            mTimer.schedule(timerTask, delay, 10);
        } catch (Exception e) {
            if (mTimer != null) mTimer.cancel();
            if(OKLog.E){
                OKLog.e(TAG,e);
            }
            if (mOnRecordFinishListener != null) {
                mOnRecordFinishListener.onRecordFailed();
            }
        }
    }

    public interface OnRecordFinishListener {
        public void onRecordFinish();

        void onRecordFailed();
    }


    public void takePhoto(int orientation, final CameraManager.OnFinishPicListener onFinishPicListener) {
        this.orientation = orientation;
        //创建图片文件夹
        createPictureFile();
        // 开始拍照，并同时保存到手机
        cameraManager.takePicture(new CameraManager.OnFinishPicListener() {
            @Override
            public void onFinishPic(Bitmap bitmap) {
                // getRotationDegree reads the orientation stored at the start of this call.
                final Bitmap bitmap1 = VideoUtil.toTurn(bitmap,getRotationDegree(),isSquarePhoto,squarePhotoWidth,squareMarginTop);
                //保存到sd
                saveBitmapToSd(bitmap1,mPicFile);
                if (onFinishPicListener != null) {
                    onFinishPicListener.onFinishPic(bitmap1);
                }
            }

            @Override
            public void onFailedPic() {
                if (onFinishPicListener != null) onFinishPicListener.onFailedPic();
            }
        });
    }

    final void saveBitmapToSd(final Bitmap bitmap, final File file) {
        // Writes at JPEG quality 100; failures are printed only when error logging is enabled and
        // are not reported to any listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    if (OKLog.E) {
                        e.printStackTrace();
                    }

                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            if (OKLog.E) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        }
        ).start();

    }

    //初始化MediaRecorder
    private void initRecord() throws Exception {
        // One recorder instance is reused across recordings until releaseRecord sets it to null;
        // reset() returns it to the initial state before it is configured again.
        if (mMediaRecorder == null) mMediaRecorder = new MediaRecorder();
        //重置Medie Recorder
        mMediaRecorder.reset();

        if (cameraManager.getCamera() != null) {
            // The camera must be unlocked before MediaRecorder can use it through setCamera.
            cameraManager.unLock();
            //在使用MediaRecorder前调用setCamera
            mMediaRecorder.setCamera(cameraManager.getCamera());
        }

        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());// 设置预览录像显示位置

        // 设置视频源为相机
        try {
            // The audio and video sources must be set before the output format; a failure here is
            // logged and configuration continues.
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        }catch (Exception e){
            if(OKLog.E){
                OKLog.e(TAG,e);
            }
        }
        // 设置音频源为麦克风
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }catch (Exception e){
            if(OKLog.E){
                OKLog.e(TAG,e);
            }
        }
        // 设置录制的音频编码比特率
        mMediaRecorder.setAudioEncodingBitRate(128 * 1024);
        // 设置录制的音频通道
        mMediaRecorder.setAudioChannels(2);
        // 设置录制的音频采样率
        mMediaRecorder.setAudioSamplingRate(44100);
        // 设置录制文件的输出格式
        try {
            // If MPEG-4 cannot be set, the platform default format is tried instead.
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        }catch (Exception e){
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            if(OKLog.E){
                OKLog.e(TAG,e);
            }
        }
        // 设置录制的音频格式
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 设置录制的视频编码格式
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 设置视频录制的分辨率。必须放在设置编码和格式的后面，否则报错
        mMediaRecorder.setVideoSize(cameraManager.getVideoWidth(), cameraManager.getVideoHeight());
        // 设置录制的视屏编码比特率
        mMediaRecorder.setVideoEncodingBitRate(VideoUtil.getVideoBitRate(cameraManager.getVideoWidth(), cameraManager.getVideoHeight()));
        // 设置视频录制的最长录制时间
        mMediaRecorder.setMaxDuration(mRecordMaxTime + 500);

        // A value of -1 means no frame rate is set, and the recorder uses its own default.
        int framRate = VideoUtil.getFramRate();
        // 设置录制的视频帧率。必须放在设置编码和格式的后面，否则报错
        if (framRate != -1) mMediaRecorder.setVideoFrameRate(framRate);


        // Stores the rotation as a playback hint in the file; the frames themselves are not
        // rotated.
        mMediaRecorder.setOrientationHint(getRotationDegree());
        // 设置输出文件的路径

        mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
        // 准备、开始录制视频

        mMediaRecorder.prepare();

        try {
            // A failed start is logged and rethrown, so record() reports onRecordFailed.
            mMediaRecorder.start();
        } catch (Exception e) {
            if(OKLog.E){
                OKLog.e(TAG,e);
            }
            throw e;
        }

    }

    /**
     * Side length in px of the square photo crop and of the mask rectangle.
     */
    int squarePhotoWidth;
    /**
     * Distance in px from the top of the screen to the square crop, 80 dp by default.
     */
    int squareMarginTop;

    private class CustomCallBack implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                cameraManager.initCamera(holder);
            } catch (IOException e) {
                if(OKLog.E){
                OKLog.e(TAG,e);}
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Frees the camera whenever the preview surface goes away, for example when the view
            // is hidden.
            cameraManager.freeCameraResource();
        }
    }


    public void changeCameraFaceing() {
        cameraManager.changeCameraFaceing();
    }


    /**
     * 打开or关闭闪光灯
     */
    public boolean openOrCloseLight(int type) {
        return cameraManager.openOrCloseLight( type);
    }

    public void closeLight() {
        cameraManager.closeLight();
    }

    //创建录制目录
    private void createRecordDir() {

        // Falls back to external storage unless setRootFile was called first.
        if (mRootFile == null) mRootFile = Environment.getExternalStorageDirectory();
        File videoDir = new File(mRootFile, VIDEO_DIR);
        if (!videoDir.exists()) videoDir.mkdirs();

        try {
            // Names come from the current time in ms, for example 1700000000000.mp4, so two calls
            // in the same millisecond get the same file.
            mVecordFile = new File(videoDir,System.currentTimeMillis() + ".mp4");
            if (OKLog.D) {
                OKLog.d("Video","videoPath:"+mVecordFile.getPath());
            }
        } catch (Exception e) {
            OKLog.e(TAG,e);
        }
    }


    //创建图片目录

    private File createPictureFile() {
        if (mRootFile == null) mRootFile = Environment.getExternalStorageDirectory();
        File picDir = new File(mRootFile, PIC_DIR);
        if (!picDir.exists()) picDir.mkdirs();
        mPicFile = new File(picDir, System.currentTimeMillis()+".jpg");
        if (OKLog.D) {
            OKLog.d("Picture","picFile"+mPicFile.getPath());
        }
        return mPicFile;
    }


    /**
     * Stops recording and the preview but keeps the recorder and camera; release() frees them.
     */
    public void stop() {
        stopRecord();
        stopPreview();
    }
    public void release(){
        // The recorder is released before the camera it was using is freed.
        releaseRecord();
        cameraManager.freeCameraResource();
    }

    /**
     * 停止摄像头预览
     */
    public void stopPreview() {
        cameraManager.stopPreview();
    }

    /**
     * 开始摄像头预览
     */
    public void startPreview() {
        cameraManager.startPreview();
    }


    /**
     * 停止录像
     */
    public synchronized void stopRecord() {
        // Cancelling the timer first stops further progress ticks and the time-limit check.
        if (mTimer != null) mTimer.cancel();
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setPreviewDisplay(null);
            // 停止录制
            try {
                // MediaRecorder.stop throws if no data was recorded; the exception is logged and
                // the file may be unusable.
                mMediaRecorder.stop();
            } catch (Exception e) {
                if(OKLog.E){
                OKLog.e(TAG,e);}
            }

        }

    }

    /**
     * 释放mMediaRecorder
     */
    private synchronized void releaseRecord() {
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.release();
            } catch (Exception e) {
                if(OKLog.E){
                OKLog.e(TAG,e);}
            }


        }
        // Setting the field to null makes the next record() create a new MediaRecorder.
        mMediaRecorder = null;
    }

    public int getTimeCount() {
        return mTimeCount;
    }

    public File getVecordFile() {
        return mVecordFile;
    }
    public void deleteVocordFile(){
        if(mVecordFile!=null)mVecordFile.delete();

    }
    public void deletePicFile(){
        if(mPicFile!=null)mPicFile.delete();
    }

    public File getPicFile() {
        return mPicFile;
    }

    public void setVecordFile(File mVecordFile) {
        this.mVecordFile = mVecordFile;
    }

    public void setPicFile(File mPicFile) {
        this.mPicFile = mPicFile;
    }

    /**
     * Read by the next record() call, both for the timer's stop point and for the recorder's max
     * duration (limit + 500 ms).
     */
    public void setRecordMaxTime(int recordMaxTime) {
        mRecordMaxTime = recordMaxTime;
    }

    OnRecordProgressListener onRecordProgressListener;
    public void setOnRecordProgressListener(OnRecordProgressListener onRecordProgressListener){
        this.onRecordProgressListener= onRecordProgressListener;
    }
    /**
     * Receives progress ticks from the timer and the results from the listener-based record and
     * takePhoto overloads.
     */
    public interface OnRecordProgressListener{
        void onProgress(int time);

        void onFinish(String path);

        void picFinish(String path);

        void picFailed();

        void recordFailed();
    }

    public interface OnRecordStartListener {
        void onFailed();
    }

    public interface OnPhotoStartListener {
        void onStart();
    }

    /**
     * 录像：到时长自动停下时报 onFinish，开录失败时先告诉 startListener 再报 recordFailed
     */
    public void record(int orientation, final OnRecordStartListener startListener) {
        record(orientation, new OnRecordFinishListener() {
            @Override
            public void onRecordFinish() {
                // An empty string is passed when no record file exists.
                if (onRecordProgressListener != null) onRecordProgressListener.onFinish(mVecordFile == null ? "" : mVecordFile.getAbsolutePath());
            }

            @Override
            public void onRecordFailed() {
                // startListener must not be null; it is called without a check.
                startListener.onFailed();
                if (onRecordProgressListener != null) onRecordProgressListener.recordFailed();
            }
        });
    }

    /**
     * 拍照：照片拿到（或失败）时先告诉 startListener，再报 picFinish / picFailed
     */
    public void takePhoto(int orientation, final OnPhotoStartListener startListener) {
        takePhoto(orientation, new CameraManager.OnFinishPicListener() {
            @Override
            public void onFinishPic(Bitmap bitmap) {
                startListener.onStart();
                // mPicFile is set by createPictureFile at the start of takePhoto, so it points to
                // the file being saved.
                if (onRecordProgressListener != null) onRecordProgressListener.picFinish(mPicFile.getAbsolutePath());
            }

            @Override
            public void onFailedPic() {
                startListener.onStart();
                if (onRecordProgressListener != null) onRecordProgressListener.picFailed();
            }
        });
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if(mr!=null){
            try {
                // Reset drops the recording to idle; the timer is cancelled and the failure listener is notified.
                mr.reset();
            } catch (IllegalStateException e) {
                OKLog.e(TAG,e);
            }catch (Exception e){
                OKLog.e(TAG,e);
            }

        }
        // As in stopRecord, the timer is cancelled so no further ticks or time-limit checks happen
        // after the error.
        if (mTimer != null) mTimer.cancel();
        if (mOnRecordFinishListener != null) {
            mOnRecordFinishListener.onRecordFailed();
        }

    }

    @Override
    public void setVisibility(int visibility) {
        // The SurfaceView's visibility drives surfaceCreated and surfaceDestroyed, and so it opens
        // or frees the camera.
        mSurfaceView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    /**
     * 根据设备方向和摄像头计算旋转角度
     */
    final int  getRotationDegree(){
        // Maps the stored orientation (0, 90, 180 or 270) to a rotation in degrees; any other
        // value gives 0.
        int i=0;
        // For the back camera on this model: 0 → 270, 180 → 90, 90 → 0, 270 → 180.
        if(UnStatusBarTintUtil.equalsModel("Nexus5X")&&cameraManager.getCameraID()== Camera.CameraInfo.CAMERA_FACING_BACK){
            if(orientation == 0){
                i=270;
            }else if(orientation == 180){
                i=90;

            }else if(orientation == 90){
                i=0;
            }else if(orientation == 270){
                i=180;
            }
        }else{
            if(orientation == 0){

                // Elsewhere, 0 gives 270 for the front camera and 90 otherwise, and 180 gives the
                // reverse; 90 and 270 give 180 and 0 for either camera.
                i=   cameraManager.getCameraID()==   Camera.CameraInfo.CAMERA_FACING_FRONT?270:90;

            }else if(orientation == 180){
                i=   cameraManager.getCameraID()==   Camera.CameraInfo.CAMERA_FACING_FRONT?90:270;

            }else if(orientation == 90){
                i=180;
            }else if(orientation == 270){
                i=0;
            }
        }
        return i;
    }

    public void setRootFile(File rootFile) {
        mRootFile = rootFile;
    }

    public int getCameraPosition() {
        return cameraManager.getCameraID();
    }

    public void setSquarePhoto(boolean squarePhoto) {
        isSquarePhoto = squarePhoto;
    }

    /**
     * Updates the mask at once; for example, with width 1080 from DPIUtil.getWidth() and 600 here,
     * the rectangle is left 240, right 840, from squareMarginTop down to squareMarginTop + 600.
     */
    public void setSquarePhotoWidth(int width) {
        this.squarePhotoWidth = width;
        maskView.setCenterRect(createCenterScreenRect());
    }
    public void setMaskViewVisibility(int i){
        maskView.setVisibility(i);
    }

    private Rect createCenterScreenRect() {
        // Centred horizontally within DPIUtil.getWidth(); integer division rounds each half down.
        int left = DPIUtil.getWidth() / 2 - squarePhotoWidth / 2;
        int top = squareMarginTop;
        int right = left + squarePhotoWidth;
        int bottom = top + squarePhotoWidth;
        Rect rect = new Rect(left, top, right, bottom);
        return rect;
    }
}
