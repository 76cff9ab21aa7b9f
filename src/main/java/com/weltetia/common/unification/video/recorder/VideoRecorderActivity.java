/*
 * Camera screen that records a video or takes a photo through VideoRecorderView. It then shows a
 * cancel/finish bar and either returns the file path to the caller or opens an editor. onCreate
 * checks camera and storage permission, then initView binds the views, initData reads the
 * VideoParam extra, and contimueInitData wires the recorder callbacks. Those callbacks send
 * messages to a handler, which runs ProgressUpdateRunnable or ShowPlaybackRunnable on the main
 * thread. currentState selects video (0) or photo (1), and functionControl decides whether the
 * user may switch between them. Discarded files collect in deleteFiles and are deleted in
 * onDestroy.
 */
package com.weltetia.common.unification.video.recorder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.permission.JDDialogInterface;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.unification.image.editor.ImageEditorActivity;
import com.weltetia.common.unification.image.editor.ImageParam;
import com.weltetia.common.unification.video.VideoMtaUtil;
import com.weltetia.common.unification.video.VideoParam;
import com.weltetia.common.unification.video.VideoToast;
import com.weltetia.common.unification.video.VideoUtil;
import com.weltetia.common.unification.video.editor.VideoEditorActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.oklog.OKLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 录视频/拍摄
 */
public class VideoRecorderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-visible so PlayErrorListener logs under the same tag.
     */
    static final String TAG = VideoRecorderActivity.class.getSimpleName();

    /**
     * Handler message codes. RECORD_FINISH and PICTURE_FINISH are also reused as request codes for
     * the video and image editors in onActivityResult.
     */
    private static final int RECORD_PROGRESS = 100;
    private static final int RECORD_FINISH = 101;
    private static final int PICTURE_FINISH = 102;
    private static final int PICTURE_FAILED = 103;
    private static final int RECORD_FAILED = 104;
    private File rootFile;
    private Animation titleAnim, bottomAnim;
    /**
     * Both limits are in seconds. They are scaled by 1000 for the recorder and for the
     * minimum-length check, and by 10 for the progress maximum.
     */
    private int recordMinTime = 3;
    private int recordMaxTime = 10;
    /**
     * Subtracted from each progress time by ProgressUpdateRunnable; here it is only ever reset to
     * 0, in resetData.
     */
    int currentTime = 0;
    /**
     * currentOrientation is the last snapped device angle (0, 90, 180 or 270). currentRotate is
     * the running view rotation, which can grow past ±360 so each turn animates continuously.
     */
    private int currentOrientation = 0;
    private float currentRotate = 0f;
    VideoRecorderView recorderView;
    VideoPlayerView playerView;
    RelativeLayout titleLayout;
    RelativeLayout bottomLayout;
    RelativeLayout finishBtLayout;
    TextView timeTv;
    LinearLayout progressLayout;
    CircleProgressView progressView;
    private TextView circleImgView;
    private TextView leftTv, centerTv, rightTv;
    private TextView backTv, cameraTv, ligthTv;
    /**
     * True from the moment a video recording is started until it is stopped, fails or the UI is
     * reset. onPause and onResume use it to discard an interrupted recording.
     */
    boolean isRecord = false;
    /**
     * 0 lets the user switch between video and photo; 1 locks to video; 2 locks to photo. Other
     * values leave the labels as the layout defines them.
     */
    private int functionControl = 0;

    /**
     * 0 means video mode and 1 means photo mode. It picks the shutter action, the file that cancel
     * or finish acts on, and the result state code.
     */
    private int currentState = 0;
    /**
     * Touch-down and touch-up x positions used to detect a horizontal swipe in onTouchEvent.
     */
    private float x1, x2 = 0;
    /**
     * Cleared while a recording or photo is in progress so a swipe cannot switch modes; resetData
     * sets it again.
     */
    private boolean canOnTouch = true;
    private boolean isSquarePhoto;
    private int squarePhotoWidth = DPIUtil.getWidth();
    private VideoParam videoParam;
    /**
     * Slide animations for the cancel/finish buttons, shared with ShowPlaybackRunnable and created
     * lazily.
     */
    Animation cancelAnim, finishAnim;
    TextView cancelTv, finishTv;
    /**
     * Files the user discarded. Entries may be null, and all are deleted only in onDestroy.
     */
    List<File> deleteFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        VideoMtaUtil.sendVideoRecorderPV(VideoRecorderActivity.this);
        // The layout is only built if camera and storage are already granted when this runs.
        checkPermissions();
    }

    private void checkPermissions() {
// 		视频拍摄的必要权限 照相机/读写存储
        String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The returned flag says whether every listed permission was already granted. The
        // callbacks below only toast, log, or close the screen on refusal.
        boolean hasPermissionBefore = PermissionHelper.hasGrantedPermissions(this,
                PermissionHelper.generateBundle("JDLib_VideoRecoder", VideoRecorderActivity.class.getSimpleName(),
                        "checkPermission"), permissions, true,
                new JDDialogInterface.PermissionCallBackAdapter() {
                    @Override
                    public void onAskContinue(String permission) {
                        OKLog.d(TAG, "====权限申请 询问是否继续申请:" + permission);
                    }

                    @Override
                    public void onRequestSuccess(String permission) {
                        super.onRequestSuccess(permission);
                        OKLog.d(TAG, "====权限申请 一个权限申请成功:" + permission);
                    }

                    @Override
                    public void onRequestFail(String permission) {
                        // 弹框形式 授权被禁止时回调 各端自行决定处理方式
                        VideoToast.showToast(VideoRecorderActivity.this,
                                getString(R.string.video_per_for_camera), DPIUtil.dip2px(170));
                    }

                    @Override
                    public void onRequestFinish() {
                        OKLog.d(TAG, "====权限申请失败 一个权限申请失败:");
                    }

                    @Override
                    public void onRequestFinishByUserCancel() {
                        VideoToast.showToast(VideoRecorderActivity.this,
                                getString(R.string.video_per_for_camera), DPIUtil.dip2px(170));
                    }

                    @Override
                    public void onRequestFinishByRefuse() {
                        super.onRequestFinishByRefuse();
                        OKLog.d(TAG, "====权限申请 拒绝执行，关闭当前页面:");

                        VideoRecorderActivity.this.finish();
                    }
                }
        );
        if (OKLog.D) {
            OKLog.d(TAG, "hasPermissionBefore:" + hasPermissionBefore);
        }
        if (hasPermissionBefore) {
            initView();
        }
    }

    /**
     * Binds every view and listener before initData runs, because contimueInitData and resetData
     * use these fields without null checks.
     */
    final void initView() {
        statusBarTintEnable = false;
        setContentView(R.layout.video_recorder_activity);
        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        backTv = (TextView) findViewById(R.id.backTv);
        cameraTv = (TextView) findViewById(R.id.cameraTv);
        ligthTv = (TextView) findViewById(R.id.lightTv);
        backTv.setOnClickListener(this);
        cameraTv.setOnClickListener(this);
        ligthTv.setOnClickListener(this);

        recorderView = (VideoRecorderView) findViewById(R.id.recorderview);
        playerView = (VideoPlayerView) findViewById(R.id.playview);
        // The player stays hidden until a finished video is played back for review.
        playerView.setVisibility(View.GONE);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        leftTv = (TextView) findViewById(R.id.leftTv);
        centerTv = (TextView) findViewById(R.id.centerTv);
        rightTv = (TextView) findViewById(R.id.rightTv);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);

        progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
        progressLayout.setOnClickListener(this);//结束录制
        timeTv = (TextView) findViewById(R.id.timeTv);
        circleImgView = (TextView) findViewById(R.id.circleImage);
        circleImgView.setOnClickListener(this);//拍摄/录像
        progressView = (CircleProgressView) findViewById(R.id.circleProgressbar);

        finishBtLayout = (RelativeLayout) findViewById(R.id.finishBtLayout);
        cancelTv = (TextView) findViewById(R.id.cancelTv);
        finishTv = (TextView) findViewById(R.id.finishTv);
        cancelTv.setOnClickListener(this);
        finishTv.setOnClickListener(this);

        initData();
    }

    private void initData() {
        // Captures are written under a "jd" folder on external storage. It is created when
        // missing, and the result of mkdirs is not checked.
        rootFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/jd");//文件夹名称jd，自已可以改别的
        if (!rootFile.exists())
            rootFile.mkdirs();

        // Without the extra, the defaults stay in place: both modes allowed, video mode, 10 s
        // maximum, 3 s minimum, and no square photo.
        videoParam = (VideoParam) getIntent().getSerializableExtra("videoParam");
        if(videoParam!=null){
            functionControl = videoParam.recordFunctionControl;
            currentState = videoParam.recordCurrentState;
            recordMaxTime = videoParam.recordMaxTime;
            recordMinTime = videoParam.recordMinTime;
            isSquarePhoto = videoParam.isSquarePhoto;
            // A non-positive width falls back to the screen width.
            squarePhotoWidth = videoParam.squarePhotoWidth > 0 ? videoParam.squarePhotoWidth : DPIUtil.getWidth();
        }
        // 录音权限 1:功能直接打开视频
        if(currentState == 0){
            // Microphone permission is checked only when starting in video mode. Photo mode goes
            // straight on, and setSelectVideo checks it again when switching later.
            String[] permissions = { "android.permission.RECORD_AUDIO" };
            boolean hasPermissionBefore = PermissionHelper.hasGrantedPermissions(this,
                    PermissionHelper.generateBundle("JDLib_VideoRecoder", VideoRecorderActivity.class.getSimpleName(),
                            "checkPermission"), permissions, true,
                    new JDDialogInterface.PermissionCallBackAdapter() {
                        @Override
                        public void onAskContinue(String permission) {
                            OKLog.d(TAG, "====权限申请 询问是否继续申请:" + permission);
                        }

                        @Override
                        public void onRequestSuccess(String permission) {
                            super.onRequestSuccess(permission);
                            OKLog.d(TAG, "====权限申请 一个权限申请成功:" + permission);
                        }

                        @Override
                        public void onRequestFail(String permission) {
                            // 弹框形式 授权被禁止时回调 各端自行决定处理方式
                            VideoToast.showToast(VideoRecorderActivity.this,
                                    getString(R.string.video_per_for_record), DPIUtil.dip2px(170));
                        }

                        @Override
                        public void onRequestFinish() {
                            OKLog.d(TAG, "====权限申请失败 一个权限申请失败:");
                        }

                        @Override
                        public void onRequestFinishByUserCancel() {
                            VideoToast.showToast(VideoRecorderActivity.this,
                                    getString(R.string.video_per_for_record), DPIUtil.dip2px(170));
                        }

                        @Override
                        public void onRequestFinishByRefuse() {
                            super.onRequestFinishByRefuse();
                            OKLog.d(TAG, "====权限申请 拒绝执行，关闭当前页面:");

                            VideoRecorderActivity.this.finish();
                        }
                    }
            );
            if (OKLog.D) {
                OKLog.d(TAG, "hasPermissionBefore:" + hasPermissionBefore);
            }
            if (hasPermissionBefore) {
                contimueInitData();
            }
        } else {
            contimueInitData();
        }

    }

    /**
     * Runs functionControl first because a locked mode can change currentState. With recordMaxTime
     * 10, the progress maximum becomes 100, the recorder limit 10000 ms and the timer label "10".
     */
    final void contimueInitData(){
        functionControl();
        progressView.setMaxProgress(recordMaxTime * 10);
        recorderView.setRecordMaxTime(recordMaxTime * 1000);
        recorderView.setSquarePhoto(isSquarePhoto);
        recorderView.setSquarePhotoWidth(squarePhotoWidth);
        timeTv.setText(recordMaxTime + "");

        recorderView.setRootFile(rootFile);


        // Every recorder callback becomes a handler message, so the UI work runs on the main
        // thread that created the handler.
        recorderView.setOnRecordProgressListener(new VideoRecorderView.OnRecordProgressListener() {
            @Override
            public void onProgress(int time) {
                // arg1 carries the recorder's time value through to ProgressUpdateRunnable.
                Message msg = new Message();
                msg.arg1 = time;
                msg.what = RECORD_PROGRESS;
                handler.sendMessage(msg);
            }

            @Override
            public void onFinish(final String path) {
                // The path is not forwarded; ShowPlaybackRunnable reads the file from recorderView
                // instead.
                handler.sendEmptyMessage(RECORD_FINISH);

            }

            @Override
            public void picFinish(final String path) {
                handler.sendEmptyMessage(PICTURE_FINISH);
            }

            @Override
            public void picFailed() {
                handler.sendEmptyMessage(PICTURE_FAILED);
            }

            @Override
            public void recordFailed() {
                handler.sendEmptyMessage(RECORD_FAILED);
            }
        });

        // Created only after permissions pass; onResume enables it only if it exists.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int i) {
                // Starts from the current orientation so readings outside the snap windows keep
                // it. The unknown reading −1 that a flat device reports is below 5 and snaps to 0.
                int degree = currentOrientation;
                // Snaps only within about 5 degrees of each axis. Readings between those windows
                // keep the current orientation.
                if ((i < 5) || (i > 355)) {
                    degree = 0;
                } else if ((i > 85) && (i < 95)) {
                    degree = 90;
                } else if ((i > 175) && (i < 185)) {
                    degree = 180;
                } else if ((i > 265) && (i < 275)) {
                    degree = 270;
                }
                // Called on every reading; rotateViews does nothing when the snapped angle is
                // unchanged.
                rotateViews(degree);
            }
        };

    }

    /**
     * Built as a field initializer on the main thread, so its messages and posted runnables run on
     * the main looper.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RECORD_PROGRESS:
                    // The UI update is posted as a runnable so it runs after this message's
                    // dispatch returns.
                    post(new ProgressUpdateRunnable(VideoRecorderActivity.this, msg));

                    break;
                case RECORD_FINISH:
                    post(new ShowPlaybackRunnable(VideoRecorderActivity.this));

                    break;
                case RECORD_FAILED:
                    // The UI is reset only if the recording is still marked active; the failure
                    // toast always shows.
                    if (isRecord) {
                        resetData();
                        recorderView.startPreview();
                    }
                    VideoToast.showToast(VideoRecorderActivity.this, "视频拍摄失败,请退出重试", DPIUtil.dip2px(170));
                    break;
                // Shows the same cancel/finish bar as ShowPlaybackRunnable but with no playback,
                // since a photo has nothing to play.
                case PICTURE_FINISH://拍照成功
                    post(new Runnable() {
                        @Override
                        public void run() {
                            closeLight();
                            bottomLayout.setVisibility(View.GONE);
                            finishBtLayout.setVisibility(View.VISIBLE);
                            if (cancelAnim == null) {
                                cancelAnim = VideoUtil.getTranslateXAnim(0.2f, null);
                            } else {
                                cancelAnim.reset();
                            }
                            cancelTv.startAnimation(cancelAnim);
                            if (finishAnim == null) {
                                finishAnim = VideoUtil.getTranslateXAnim(-0.2f, null);
                            } else {
                                finishAnim.reset();
                            }
                            finishTv.startAnimation(finishAnim);
                        }
                    });

                    break;
                case PICTURE_FAILED:
                    // A failed photo always returns to the preview state with the shutter enabled
                    // again.
                    resetData();
                    recorderView.startPreview();
                    VideoToast.showToast(VideoRecorderActivity.this, "照片拍摄失败,请退出重试", DPIUtil.dip2px(170));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
         
    	// Any tap first hides a toast that is still showing.
    	int id = v.getId();
    	VideoToast.cancel();
        if (id == R.id.circleImage) {//相机拍照
            // In video mode the shutter only starts a recording; stopping is done by tapping
            // progressLayout.
            if (currentState == 0) {
                if (!isRecord) {
                    VideoMtaUtil.takeVideoMta(VideoRecorderActivity.this);
                    // The current snapped orientation goes to the recorder. If start fails while
                    // isRecord is still set, the listener restores the idle controls and restarts
                    // the preview.
                    recorderView.record(currentOrientation, new VideoRecorderView.OnRecordStartListener() {
                        @Override
                        public void onFailed() {
                            if (isRecord) {
                                isRecord = false;
                                progressLayout.setVisibility(View.GONE);
                                progressView.setProgress(-1);
                                titleLayout.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                                canOnTouch = true;
                                if (titleAnim != null) {
                                    titleAnim.cancel();
                                }
                                titleLayout.clearAnimation();
                                if (bottomAnim != null) {
                                    bottomAnim.cancel();
                                }
                                bottomLayout.clearAnimation();
                                recorderView.startPreview();
                            }
                        }
                    });
                    isRecord = true;
                    // The title slides up and the bottom bar slides down. Each animation is
                    // created once and reset on later recordings.
                    if (titleAnim == null) {
                        titleAnim = VideoUtil.getTranslateYAnim(-1, new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                titleLayout.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        titleAnim.reset();
                    }
                    titleLayout.startAnimation(titleAnim);
                    titleLayout.setVisibility(View.GONE);
                    if (bottomAnim == null) {
                        bottomAnim = VideoUtil.getTranslateYAnim(1, new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                bottomLayout.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        bottomAnim.reset();
                    }
                    bottomLayout.startAnimation(bottomAnim);
                    bottomLayout.setVisibility(View.GONE);
                    // The timer takes the shutter's place; tapping it stops the recording.
                    progressLayout.setVisibility(View.VISIBLE);
                    // Blocks swipe mode changes until resetData.
                    canOnTouch = false;
                }
            } else {//拍照
                // The shutter is disabled until the recorder reports the capture has started, so a
                // second tap cannot fire a second capture.
                VideoMtaUtil.takePhotoMta(VideoRecorderActivity.this);
                recorderView.takePhoto(currentOrientation, new VideoRecorderView.OnPhotoStartListener() {
                    @Override
                    public void onStart() {
                        circleImgView.setEnabled(true);
                    }
                });
                circleImgView.setEnabled(false);
                canOnTouch = false;
            }
        } else if (id == R.id.progressLayout) {
            // Stops first so getTimeCount reflects the whole clip. With recordMinTime 3, a clip
            // must exceed 3000 to be kept; exactly 3000 is discarded.
            recorderView.stop();
            isRecord = false;
            if (recorderView.getTimeCount() > recordMinTime * 1000) {
                handler.sendEmptyMessage(RECORD_FINISH);
            } else {//小于最小录制时间
                VideoToast.showToast(VideoRecorderActivity.this, getResources().getString(R.string.video_re_recording,(recordMinTime+"")), DPIUtil.dip2px(170));
                // A clip that is too short is queued for deletion, its reference is cleared, and
                // the preview restarts.
                deleteFiles.add(recorderView.getVecordFile());
                recorderView.setVecordFile(null);
                resetData();
                recorderView.startPreview();
            }
        } else if (id == R.id.leftTv) {//照片模式
            setSelectPic();
        } else if (id == R.id.rightTv) {//切换视频模式
            setSelectVideo();
        } else if (id == R.id.backTv) {//back
            finish();
        } else if (id == R.id.cameraTv) {//切换摄像头
            // The light is switched off before the camera swaps. When getCameraPosition returns 1
            // the light button is hidden; otherwise it shows as off.
            recorderView.closeLight();
            recorderView.changeCameraFaceing();
            if (recorderView.getCameraPosition() == 1) {//是前置的，关闭闪光灯
                ligthTv.setVisibility(View.GONE);
            } else {
                ligthTv.setVisibility(View.VISIBLE);
                ligthTv.setBackgroundResource(R.drawable.video_recoder_light_close);
            }
        } else if (id == R.id.lightTv) {//切换闪光灯
            // openOrCloseLight returns the new light state for the current mode, and the icon
            // follows it.
            if (recorderView.openOrCloseLight(currentState)) {
                ligthTv.setBackgroundResource(R.drawable.video_recoder_light_open);
            } else {
                ligthTv.setBackgroundResource(R.drawable.video_recoder_light_close);
            }
        } else if (id == R.id.cancelTv) {//取消录制
        	// Only the file of the current mode is discarded. resetData brings back the capture
        	// controls but does not restart the preview.
        	if(currentState == 0){
        		deleteFiles.add(recorderView.getVecordFile());
        		recorderView.setVecordFile(null);
        	} else {
        		deleteFiles.add(recorderView.getPicFile());
        		recorderView.setPicFile(null);
        	}
            resetData();
        } else if (id == R.id.finishTv) {//完成录制
        	if(currentState == 0){//视频模式
        		// The file is added to the gallery before either returning it or opening the
        		// editor.
        		VideoUtil.galleryAddPic(VideoRecorderActivity.this, recorderView.getVecordFile());
				// Editing needs both a VideoParam extra and its needEditor flag. The same
				// VideoParam object is forwarded with the path filled in.
				boolean isVideoCanEdit = videoParam != null && videoParam.needEditor ;
				if(isVideoCanEdit){
        			if(recorderView.getVecordFile() != null){
    	        		videoParam.editorVideoPath = recorderView.getVecordFile().getAbsolutePath();
    	        	}
        			Intent intent = new Intent(this, VideoEditorActivity.class);
            		intent.putExtra("videoParam", videoParam);
            		startActivityForResult(intent, RECORD_FINISH);
            		// Playback stops before the editor opens.
            		playerView.destory();
        		} else {
        			// The result reuses the launching intent: state 100 with videoPath for video,
        			// and 101 with photoPath for photo.
        			Intent intent = getIntent();
        			intent.putExtra("videoRecordReturnState", 100);
		    		if(recorderView.getVecordFile() != null){
		        		intent.putExtra("videoPath", recorderView.getVecordFile().getAbsolutePath());
		        	}
		    		setResult(RESULT_OK, intent);
		    		finish();
        		}
        	} else {//拍照按钮
        		VideoUtil.galleryAddPic(VideoRecorderActivity.this, recorderView.getPicFile());
        		// The image editor receives a new ImageParam holding the photo path and the
        		// caller's filter types.
        		if(videoParam != null && videoParam.needEditorPic){
        			ImageParam param = new ImageParam();
        			if(recorderView.getPicFile() != null){
        				param.editorImagePath = recorderView.getPicFile().getAbsolutePath();
        			}
        			param.filterTypes = videoParam.picFilterTypes;
        			Intent intent = new Intent(this, ImageEditorActivity.class);
            		intent.putExtra("imageParam", param);
            		startActivityForResult(intent, PICTURE_FINISH);
            		playerView.destory();
        		} else {
        			Intent intent = getIntent();
        			intent.putExtra("videoRecordReturnState", 101);
		    		if(recorderView.getPicFile() != null){
		        		intent.putExtra("photoPath", recorderView.getPicFile().getAbsolutePath());
		        	}
		    		setResult(RESULT_OK, intent);
		    		finish();
        		}
        	}
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data is handled. editorReturn true forwards the editor's output path
        // under the same keys this screen returns directly. false resets the UI for a retake.
        // Other results leave the review bar as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_FINISH && resultCode == RESULT_OK) {//视频二编
            if (data != null) {
                boolean isFinish = data.getBooleanExtra("editorReturn", false);
                if (OKLog.D) {
                    OKLog.d(TAG, "isFinish:" + isFinish);
                }
                if (isFinish) {
                    String path = data.getStringExtra("videoEditorOutPath");
                    data.putExtra("videoRecordReturnState", 100);
                    data.putExtra("videoPath", path);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    resetData();
                }
            }
        } else if (requestCode == PICTURE_FINISH && resultCode == RESULT_OK) {
            if (data != null) {
                boolean isFinish = data.getBooleanExtra("editorReturn", false);
                if (OKLog.D) {
                    OKLog.d(TAG, "isFinish:" + isFinish);
                }
                if (isFinish) {
                    String path = data.getStringExtra("imageEditorReturnPath");
                    data.putExtra("videoRecordReturnState", 101);
                    data.putExtra("photoPath", path);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    resetData();
                }
            }
        }
    }

    /**
     * Mode 0 picks the video or photo layout from currentState. Modes 1 and 2 blank the side
     * labels and force currentState, so the mode cannot be changed. Only mode 2 applies the
     * square-photo mask.
     */
    private void functionControl() {//功能控制
        switch (functionControl) {
            case 0:
                if (currentState == 1) {
                    setSelectPic();
                } else {
                    setSelectVideo();
                }
                break;
            case 1://视频模式
                centerTv.setText(getString(R.string.video_video));
                leftTv.setText("");
                rightTv.setText("");
                currentState = 0;
                circleImgView.setText(getResources().getString(R.string.video_click_take));
                break;
            case 2://照片模式
                centerTv.setText(getString(R.string.video_photo));
                leftTv.setText("");
                rightTv.setText("");
                currentState = 1;
                circleImgView.setText("");
                if (isSquarePhoto) {
                    recorderView.setMaskViewVisibility(View.VISIBLE);
                } else {
                    recorderView.setMaskViewVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Returns every control to the idle capture layout and clears the recording flags and
     * progress. It does not restart the camera preview; callers that need it call startPreview
     * afterwards.
     */
    final void resetData() {
        {
            recorderView.setVisibility(View.VISIBLE);
            playerView.destory();
            playerView.setVisibility(View.GONE);
            currentTime = 0;
            isRecord = false;
            canOnTouch = true;
            if (bottomAnim != null) {
                bottomAnim.cancel();
            }
            bottomLayout.clearAnimation();
            if (titleAnim != null) {
                titleAnim.cancel();
            }
            titleLayout.clearAnimation();
            closeLight();
            ligthTv.setVisibility(View.VISIBLE);
            ligthTv.setBackgroundResource(R.drawable.video_recoder_light_close);
            progressLayout.setVisibility(View.GONE);
            progressView.setProgress(-1);

            finishBtLayout.setVisibility(View.GONE);
            cancelTv.clearAnimation();
            finishTv.clearAnimation();
            bottomLayout.setVisibility(View.VISIBLE);
            circleImgView.setEnabled(true);
            // The timer label goes back to the full maximum, in seconds.
            timeTv.setText(recordMaxTime + "");
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // The orientation listener is enabled only when the sensor can report orientation.
        super.onResume();
        if (mOrientationListener != null) {
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            }
        }
        // If a recording was interrupted (onPause stopped it but left isRecord set), the UI resets
        // and the preview restarts here.
        if (isRecord) {//仍然是录像状态,取消录制
            resetData();
            recorderView.startPreview();
        }
        if (playerView != null) {
            playerView.resume();
        }
    }

    @Override
    protected void onPause() {
        // Disabling the listener stops rotation updates while the screen is not visible.
        super.onPause();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        // A recording in progress is stopped and its file queued for deletion, so an interrupted
        // clip is never returned.
        if (isRecord) {//仍然是录像状态,停止录像
        	recorderView.stop();
        	deleteFiles.add(recorderView.getVecordFile());
        	recorderView.setVecordFile(null);
        }
        if (playerView != null) {
            playerView.pause();
        }

    }

    @Override
    protected void onDestroy() {
        // The recorder is released and the player torn down before pending handler work is
        // dropped. This stops posted runnables from touching released views.
        super.onDestroy();
        if (recorderView != null) {
            recorderView.stop();
            recorderView.release();
        }
        if (playerView != null) {
            playerView.destory();
        }
        handler.removeCallbacksAndMessages(null);
        VideoToast.cancel();
        // Null entries, which come from cancels with no file, and files that are already gone are
        // skipped.
        if(deleteFiles!=null && deleteFiles.size() >0){
        	for (int i = 0; i < deleteFiles.size(); i++) {
            	File file = deleteFiles.get(i);
            	if(file != null && file.exists()){
            		file.delete();
            	}
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the review bar is showing, back deletes the current capture straight away instead
        // of queuing it.
        if (finishBtLayout != null && finishBtLayout.getVisibility() == View.VISIBLE) {//录制完成，删除录制的视频
            if (currentState == 0) {
                recorderView.deleteVocordFile();
            } else {
                recorderView.deletePicFile();
            }
        }
        super.onBackPressed();
    }

    /**
     * Null until contimueInitData runs, which only happens after permissions are granted.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * 旋转屏幕时候的动画
     */
    public void rotateViews(int orientation) {
        // 获取角度差值,设置当前的方向
        if (orientation != currentOrientation) {
            // The views turn opposite to the device, so the change is negated. A ±270 step becomes
            // ∓90 to take the short way. For example, going from 0 to 270 gives change 270,
            // negated to −270, then mapped to 90, so currentRotate goes from 0 to 90. Going from 0
            // to 180 gives −180 unchanged.
            float start = currentRotate;
            int change = orientation - currentOrientation;
            change = -change;
            if (change == 270) {
                change = -90;
            } else if (change == -270) {
                change = 90;
            }
            currentRotate += change;
            currentOrientation = orientation;
            float end = currentRotate;
            if (OKLog.D) {
                OKLog.d(TAG, "Videostart:" + start);
                OKLog.d(TAG, "Videostart end:" + end);
            }

            // The camera switch, light and timer rotate together over 200 ms at a constant rate.
            ObjectAnimator camera = ObjectAnimator.ofFloat(cameraTv, "Rotation", start, end);
            ObjectAnimator light = ObjectAnimator.ofFloat(ligthTv, "Rotation", start, end);
            ObjectAnimator progress = ObjectAnimator.ofFloat(progressLayout, "Rotation", start, end);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(200);
            set.setInterpolator(new LinearInterpolator());
            set.playTogether(camera, light, progress);
            set.start();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A horizontal move of more than 50 px between down and up switches modes. Swiping left
        // goes from photo to video and swiping right goes from video to photo, only when switching
        // is allowed and nothing is in progress.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//左滑右滑切换模式
            x1 = event.getX();
            VideoToast.cancel();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            if (x1 - x2 > 50) {
                if (canOnTouch && functionControl == 0 && currentState == 1) {
                    setSelectVideo();
                }
            } else if (x2 - x1 > 50) {
                if (canOnTouch && functionControl == 0 && currentState == 0) {
                    setSelectPic();
                }
            }
        }
        return super.onTouchEvent(event);
    }
    /**
     * Entering video mode needs microphone permission. If it was not already granted nothing
     * changes here, and a refusal does not close the screen.
     */
    private void setSelectVideo(){
    	// 录音权限 1:切换视频模式
        String[] permissions = { "android.permission.RECORD_AUDIO" };
        boolean hasPermissionBefore = PermissionHelper.hasGrantedPermissions(this,
                PermissionHelper.generateBundle("JDLib_VideoRecoder", VideoRecorderActivity.class.getSimpleName(),
                        "checkPermission"), permissions, true,
                new JDDialogInterface.PermissionCallBackAdapter() {
                    @Override
                    public void onRequestSuccess(String permission) {
                        super.onRequestSuccess(permission);
                        OKLog.d(TAG, "====权限申请 一个权限申请成功:" + permission);
                    }
                    @Override
                    public void onRequestFinishByRefuse() {
                        super.onRequestFinishByRefuse();
                        OKLog.d(TAG, "====权限申请 拒绝执行，关闭当前页面:");

                    }
                }
        );
        if (OKLog.D) {
            OKLog.d(TAG, "hasPermissionBefore:" + hasPermissionBefore);
        }
        if(hasPermissionBefore){
        	accessSelectVideo();
        }
    }

    /**
     * Shows video as the centre label and photo as the left option. It turns the light off and
     * hides the square-photo mask, which only applies to photos.
     */
    final void accessSelectVideo() {
        centerTv.setText(getString(R.string.video_video));
        leftTv.setText(getString(R.string.video_photo));
        rightTv.setText(" ");
        currentState = 0;
        closeLight();
        circleImgView.setText(getResources().getString(R.string.video_click_take));
        recorderView.setMaskViewVisibility(View.GONE);
    }

    /**
     * Photo mode needs no extra permission; the square mask shows only when square photos were
     * requested.
     */
    private void setSelectPic(){
    	centerTv.setText(getString(R.string.video_photo));
        leftTv.setText(" ");
        rightTv.setText(getString(R.string.video_video));
        currentState = 1;
        circleImgView.setText("");
        closeLight();

        if (isSquarePhoto) {
            recorderView.setMaskViewVisibility(View.VISIBLE);
        } else {
            recorderView.setMaskViewVisibility(View.GONE);
        }
    }

    /**
     * Keeps the light icon in step with the recorder by turning both off together.
     */
    final void closeLight(){
    	recorderView.closeLight();
        ligthTv.setBackgroundResource(R.drawable.video_recoder_light_close);
    }

}
