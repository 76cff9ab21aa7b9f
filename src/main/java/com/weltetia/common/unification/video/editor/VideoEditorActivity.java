/*
 * Runs a video editing screen for the video named in the launch Intent's VideoParam. It plays the
 * video through a MediaPlayer drawn by a VideoSurfaceView, and lets the user trim it in a
 * VideoCutView, pick a filter in a FilterView, or both, depending on the requested mode. onCreate
 * validates first, because isValidVideoPath creates videoInfoUtil and the player that initView,
 * functionControl and videoStart rely on. Pressing finish starts a cut, a filter pass or both,
 * while a Handler loop advances the progress bar once a second until callbacks set isEditorSuccess
 * or isEditorFailed. Results return through the reused launch Intent or a registered finish
 * listener, and onDestroy releases the player, helpers and pending progress messages.
 */
package com.weltetia.common.unification.video.editor;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.unification.filter.FilterTools;
import com.weltetia.common.unification.filter.FilterTools.FilterType;
import com.weltetia.common.unification.filter.FilterView;
import com.weltetia.common.unification.filter.FilterView.FilterChangerListener;
import com.weltetia.common.unification.filter.filter.CommonFilter;
import com.weltetia.common.unification.filter.filter.CommonFilterGroup;
import com.weltetia.common.unification.filter.video.CommonExtTexFilter;
import com.weltetia.common.unification.filter.video.VideoSurfaceView;
import com.weltetia.common.unification.video.VideoEditorFinishUtil;
import com.weltetia.common.unification.video.VideoInfoUtil;
import com.weltetia.common.unification.video.VideoMtaUtil;
import com.weltetia.common.unification.video.VideoParam;
import com.weltetia.common.unification.video.VideoToast;
import com.weltetia.common.unification.video.VideoUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.oklog.OKLog;

import java.io.File;
import java.util.List;

/**
 * 视频裁剪
 */
public class VideoEditorActivity extends BaseActivity implements
        OnClickListener {

    static final String TAG = VideoEditorActivity.class.getSimpleName();

    // 视频地址
    String videoPath;

    // 控制功能
    // 0默认的，1弹出裁剪浮层，2弹出滤镜浮层
    int functionControl;

    // 布局相关
    private RelativeLayout rootLayout, titleLayout;
    // bottom
    private LinearLayout cutBtLayout;

    private TextView cutTv;

    /**
     * Hidden during editing; saveVideo slides it in while output is produced and resetDate hides
     * it again.
     */
    private LinearLayout progressbarLayout;

    /**
     * Trim control, initialised only in modes 0 and 1; its left progress is the seek target
     * whenever the preview restarts.
     */
    VideoCutView cutView;

    // video player
    VideoSurfaceView videoSurfaceView = null;

    /**
     * Created only in initPlayMedia and shared with the surface view, the cut view and the filter
     * listener; onDestroy stops, releases and nulls it.
     */
    MediaPlayer mediaPlayer = null;

    private RelativeLayout videoViewContainer;

    // 全屏播放
    private LinearLayout bottomLayot;

    /**
     * True while taps on the root layout have hidden the title, the bottom bar and the current
     * panel.
     */
    private boolean isFullScreen = false;

    // 是否保存过视频了
    boolean isSave = false;
    
 // 是否编辑成功 
 	boolean isEditorSuccess = false;
 	 // 是否编辑失败
 	boolean isEditorFailed = false;
    // 视频播放的时长
    private long duration;
    
    // 裁剪最长时间
    private long maxCutDuration = 10 * 1000;
    // 裁剪最小时间
    private long minCutDuration = 3 * 1000;
    // 视频宽度
    private int videoWidth;
    // 视频高度
    private int videoHeight;
    // 视频旋转角度
    private int videoOrientation;
    
    /**
     * Built in isValidVideoPath from videoPath; supplies length, size, rotation and a frame for
     * the filter thumbnails, and is released in onDestroy.
     */
    private VideoInfoUtil videoInfoUtil;

    // 0为裁剪，1为滤镜
    private int currentFunction;

    private LinearLayout filterBtLayout;

    private TextView filterTv, finishTv, cancelTv;
    // 滤镜view
    private FilterView filterView;

    /**
     * Last filter picked in the filter view; addFilter sends it when saving and back() checks it
     * to decide whether leaving needs confirmation.
     */
    FilterTools.FilterType currentFilterType = FilterType.NO_FILTER;
    
    // 输出文件名称
    String outEditFileName;
    
    /**
     * Set once a cut hint has been shown, so switching back to the cut tab does not repeat it.
     */
    private boolean isAlreadyToastCut = false;

    private VideoEditorFinishUtil videoEditorFinishUtil;
    
    /**
     * Request code handed to the finish listener; a result returning with this code restores the
     * editing controls.
     */
    private int finishJumpRequestCode = 20;
    
    private List<FilterType> filterTypes;
    // ---- 进度条
    int currentProgress = 0;
	ProgressBar progressBar;

	/**
	 * Scale of the progress bar; the runnable's step thresholds are fractions of it.
	 */
	private static final int MAX_PROGRESS = 100;
	/**
	 * Bound to the looper of the thread constructing the activity. Each message copies
	 * currentProgress to the bar and decides whether the loop ends: success at 100 hands off the
	 * output, a failure flag stops it, and otherwise the runnable is posted again one second
	 * later.
	 */
	Handler progressHandler = new Handler() {
		public void handleMessage(Message msg) {
			progressBar.setProgress(currentProgress);
			if (currentProgress == MAX_PROGRESS && isEditorSuccess) {
				editorSuccess(outEditFileName);
				// Drops any queued tick so no further update follows the hand-off.
				progressHandler.removeCallbacks(progressRunnable);
			} else if(isEditorFailed) {
				progressHandler.removeCallbacks(progressRunnable);
			}else {
				// 发出消息通知UI进行更新进度
				progressHandler.postDelayed(progressRunnable, 1000);
			}
		};
	};
	/**
	 * One tick of the progress loop, ending with a message so the handler repaints and schedules
	 * the next tick. While saving, traced from 0: 30, then 40 to 70 by tens, 75 to 95 by fives, 96
	 * to 99 by ones, after which no branch matches and the value holds at 99.
	 */
	Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			if (isSave) {
				if (currentProgress < MAX_PROGRESS * 0.3) {
					// Compound assignment casts the double result back to int, so 0 becomes
					// exactly 30.
					currentProgress += MAX_PROGRESS * 0.3;
				} else if (currentProgress >= MAX_PROGRESS * 0.3
						&& currentProgress < MAX_PROGRESS * 0.7) {
					currentProgress += MAX_PROGRESS * 0.1;
				} else if (currentProgress >= MAX_PROGRESS * 0.7
						&& currentProgress < MAX_PROGRESS * 0.95) {
					currentProgress += MAX_PROGRESS * 0.05;
				} else if (currentProgress >= MAX_PROGRESS * 0.95
						&& currentProgress < MAX_PROGRESS * 0.99) {
					currentProgress += 1;
				}
			} else {
				if (isEditorSuccess) {
					// Outside a save, the value jumps straight to MAX_PROGRESS once success is
					// flagged, which lets the handler finish on its next message.
					currentProgress = MAX_PROGRESS;
				}
			}

			Message message = progressHandler.obtainMessage();
			progressHandler.sendMessage(message);
		}
	};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不走pv
	  	setUseBasePV(false);
		VideoMtaUtil.sendVideoEditorPV(this);
		// 不填充导航条背景
		statusBarTintEnable = false;
        setContentView(R.layout.video_editor_activity);
        // 获取传递的参数
        videoParam = (VideoParam) getIntent().getSerializableExtra(
                "videoParam");
        // Without the extra, videoPath stays null and validation rejects it, showing the not-found
        // notice.
        if (videoParam != null) {
            videoPath = videoParam.editorVideoPath;
            functionControl = videoParam.editorFunctionControl;
            filterTypes = videoParam.filterTypes;
        }
        if (OKLog.D) {
            OKLog.d(TAG, "videoPath:" + videoPath);
        }

        // On failure a tip dialog is already showing that closes the activity, and no views are
        // looked up or configured.
        if (isValidVideoPath()) {
        	
        	// Mode 0 falls back to cut-only when filters are unsupported; mode 2 in that case was
        	// already rejected during validation.
        	if (functionControl == 0 && !VideoUtil.isSupportFilter()) {
        		functionControl = 1;
        	}
        	if (videoParam != null) {
        		// A present VideoParam overrides the 10 s and 3 s defaults.
        		maxCutDuration = videoParam.cutMaxTime;
        		minCutDuration = videoParam.cutMinTime;
			}
        	videoEditorFinishUtil = VideoEditorFinishUtil.getInstance();
        	// Long.parseLong throws NumberFormatException if the reported length is not a plain
        	// number.
        	duration = Long.parseLong(videoInfoUtil.getVideoLength());
            // Order matters: functionControl touches the views found here, and videoStart starts
            // the cut view that functionControl prepared.
            initView();
            functionControl();
            videoStart();
        }
    }



    /**
     * Looks up and wires the layout views; the fields stay null until this runs, so it must
     * precede every method that touches them.
     */
    private void initView() {
        // 整体布局，即点击隐藏下面
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        rootLayout.setOnClickListener(this);
        // 标题布局
        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        
        bottomLayot = (LinearLayout) findViewById(R.id.bottomLayout);


        finishTv = (TextView) findViewById(R.id.finishTv);
        cancelTv = (TextView) findViewById(R.id.cancelTv);
        finishTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // 滤镜
        filterBtLayout = (LinearLayout) findViewById(R.id.filterBtLayout);
        filterTv = (TextView) findViewById(R.id.filterTv);
        filterTv.setOnClickListener(this);
        // 裁剪相关
        cutBtLayout = (LinearLayout) findViewById(R.id.cutBtLayout);
        cutTv = (TextView) findViewById(R.id.cutTv);
        cutTv.setOnClickListener(this);
        // 进度条
        progressbarLayout = (LinearLayout) findViewById(R.id.progresslayout);

        // A click listener makes the layout clickable, so taps on the progress bar are not passed
        // to the root layout's full-screen toggle; onClick does nothing for this id.
        progressbarLayout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // 剪辑
        cutView = (VideoCutView) findViewById(R.id.cutView);
        // 滤镜view
        filterView = (FilterView) findViewById(R.id.filterView);
    }


	/**
	 * Chooses which panels and tab buttons appear and which tab opens first from functionControl,
	 * initialising only the views that mode uses.
	 */
	private void functionControl() {
		switch (functionControl) {
		case 0:
			initCutView();
			initFilterView();
			// 控制index
			if (duration >= maxCutDuration + 1000) {
				// Reached when the video is at least one second longer than the cut limit: with
				// the default 10000 ms limit, 11000 ms opens the cut tab and the toast shows 10,
				// while 10999 ms opens the filter tab.
				cutView.setVisibility(View.VISIBLE);
				filterView.setVisibility(View.GONE);
				VideoToast.showToast(
						this,
						getResources().getString(
								R.string.video_editor_need_cut, ""
										+ maxCutDuration / 1000),
						DPIUtil.dip2px(140f));
				cutTv.setSelected(true);
				filterTv.setSelected(false);
				currentFunction = 0;
				// The analytics argument follows the tab: 2 for cut, 1 for filter, matching every
				// other call here.
				VideoMtaUtil.defaultSelectTabMta(this, 2);
				isAlreadyToastCut = true;
			} else {
				cutView.setVisibility(View.GONE);
				cutTv.setSelected(false);
				filterTv.setSelected(true);
				filterView.setVisibility(View.VISIBLE);
				currentFunction = 1;
				VideoMtaUtil.defaultSelectTabMta(this,1);
			}
			break;
		// 裁剪的额
		case 1:
			// Cut-only mode hides the filter tab button; the toast wording depends on whether
			// trimming is required.
			initCutView();
			cutView.setVisibility(View.VISIBLE);
			filterView.setVisibility(View.GONE);
			filterBtLayout.setVisibility(View.GONE);
			cutTv.setSelected(true);
			currentFunction = 0;
			VideoMtaUtil.defaultSelectTabMta(this,2);
			if (duration >= maxCutDuration + 1000) {
				VideoToast.showToast(this, getResources().getString(
						R.string.video_editor_need_cut,
						"" + maxCutDuration / 1000), DPIUtil.dip2px(140f));
			} else {
				VideoToast.showToast(this,
						getResources().getString(R.string.video_editor_cut), DPIUtil.dip2px(140f));
			}
			isAlreadyToastCut = true;
			break;
		// 滤镜的
		case 2:
			// Filter-only mode never calls initCutView, which is why videoStart, videoPause and
			// onDestroy skip the cut view in mode 2.
			initFilterView();
			cutView.setVisibility(View.GONE);
			cutBtLayout.setVisibility(View.GONE);
			filterTv.setSelected(true);
			filterView.setVisibility(View.VISIBLE);
			currentFunction = 1;
			VideoMtaUtil.defaultSelectTabMta(this,1);
			break;
		default:
			break;
		}
	}

	
	/**
	 * 初始化cut view
	 */
	private void initCutView() {
		// Limits are set before initData, and the player passed in must already exist, so this
		// runs only after initPlayMedia.
		cutView.setMinCutDuration(minCutDuration);
		cutView.setMaxCutDuration(maxCutDuration);
		cutView.initData(videoPath, mediaPlayer, videoInfoUtil);
	}

	
	/**
	 * 初始化filter view
	 */
	private void initFilterView() {
        // Called when a filter is picked; it records the type, rebuilds the preview chain and
        // restarts playback from the cut's left edge.
        filterView.setFilterChangerListener(new FilterChangerListener() {
            @Override
            public void onFilterChanged(FilterType filterType,
                    CommonFilter filter) {
                // 更改当前滤镜
                currentFilterType = filterType;
                // 相同不播放
                if (mFilter != null && (filter == null || mFilter.getType() == filter.getType())) {
                    // The type is already recorded, but the render chain is kept when a filter is
                    // active and the new one is null or of the same type.
                    return;
                }
                mFilter = filter;
                // Each change builds a new group holding a CommonExtTexFilter followed by the
                // selected filter.
                CommonFilterGroup group = new CommonFilterGroup();
                group.addFilter(new CommonExtTexFilter());
                group.addFilter(mFilter);
                videoSurfaceView.setFilter(group);
                mediaPlayer.seekTo((int) cutView.getLeftProgress());
            }
        });

        // Supplies a frame taken from the video together with the allowed filter types.
        filterView.initData(videoInfoUtil.extractFrame(), filterTypes);
	}
    
    
	/**
	 * 当前滤镜
	 */
	CommonFilter mFilter;
	
	/**
	 * 播放视频
	 */
	private boolean initPlayMedia() {
		
		// Size and rotation are kept in fields because addFilter passes them on when saving.
		videoWidth = videoInfoUtil.getVideoWidth();
		videoHeight = videoInfoUtil.getVideoHeight();
		videoOrientation = videoInfoUtil.getVideoDegree();
		if (OKLog.D) {
			OKLog.d(TAG,"videoWidth:" + videoWidth + ",videoHeight:" + videoHeight + ",videoOrientation" + videoOrientation);
		}
		
		// MediaPlayer.create returns null when the source cannot be opened, and the false result
		// then fails validation.
		mediaPlayer = MediaPlayer.create(this, Uri.parse(videoPath));
		if (mediaPlayer == null) {
			return false;
		}
		// Seek and completion callbacks receive this activity.
		mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
		mediaPlayer.setOnCompletionListener(new CompletionListener(this));
			
		int videoDegree = videoInfoUtil.getVideoDegree();
		videoSurfaceView = new VideoSurfaceView(this, mediaPlayer, videoDegree);

		videoSurfaceView.setSourceSize(videoWidth, videoHeight);
		
		LayoutParams params = null;
		// For 90 or 270 degrees the shown frame is the source turned sideways, so width and height
		// swap before fitting.
		if (videoDegree == 90 || videoDegree == 270) {
			float scaleX = DPIUtil.getWidth() / (float) videoHeight;
			float scaleY = DPIUtil.getHeight() / (float) videoWidth;
			// The smaller ratio fits both sides inside the DPIUtil bounds and keeps the aspect
			// ratio: an unrotated 1920x1080 source against 1080x1920 gives min(0.5625, 1.78) and a
			// 1080x607 view; rotated 90 degrees both ratios are 1, giving 1080x1920.
			float scale = Math.min(scaleX, scaleY);
			params = new LayoutParams((int) (videoHeight * scale),(int) (videoWidth * scale));
		}
		else {
			float scaleX = DPIUtil.getWidth() / (float) videoWidth;
			float scaleY = DPIUtil.getHeight() / (float) videoHeight;
			float scale = Math.min(scaleX, scaleY);
			params = new LayoutParams((int) (videoWidth * scale),(int) (videoHeight * scale));
		}
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		videoViewContainer = (RelativeLayout) findViewById(R.id.videoViewContainer);
		videoViewContainer.addView(videoSurfaceView, params);
		
		return true;
	}
    

    /**
     * Modes 1 and 2 can only come from it, so code running in those modes finds it set.
     */
    private VideoParam videoParam;


    /**
     * Every click first cancels any visible toast, then dispatches on the view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // 取消提示
        VideoToast.cancel();

        if (id == R.id.rootLayout) {
            // 设置为全屏幕
            if (isSave) {
                // Taps while saving leave the layout as saveVideo arranged it.
                return;
            }
            // Only the current tab's panel is toggled, so the other panel stays hidden when the
            // bars come back.
            if (isFullScreen) {
                titleLayout.setVisibility(View.VISIBLE);
                if (currentFunction == 0) {
                    cutView.setVisibility(View.VISIBLE);
                } else if (currentFunction == 1) {
                    filterView.setVisibility(View.VISIBLE);
                }
                bottomLayot.setVisibility(View.VISIBLE);
                isFullScreen = false;
            } else {
                titleLayout.setVisibility(View.GONE);
                if (currentFunction == 0) {
                    cutView.setVisibility(View.GONE);
                } else if (currentFunction == 1) {
                    filterView.setVisibility(View.GONE);
                }
                bottomLayot.setVisibility(View.GONE);
                isFullScreen = true;
            }
        } else if (id == R.id.filterTv) {
            // Tapping the tab that is already active does nothing.
            if (currentFunction != 1) {
                cutView.setVisibility(View.GONE);
                filterView.setVisibility(View.VISIBLE);
                filterTv.setSelected(true);
                cutTv.setSelected(false);
                currentFunction = 1;
				VideoMtaUtil.changeSelectTabMta(this,1);
            }
        } else if (id == R.id.cutTv) {
            if (currentFunction != 0) {
                cutView.setVisibility(View.VISIBLE);
                filterView.setVisibility(View.GONE);
                filterTv.setSelected(false);
                cutTv.setSelected(true);
                currentFunction = 0;
                if (!isAlreadyToastCut) {
                    VideoToast.showToast(
                            this,
                            getResources().getString(
                                    R.string.video_editor_cut), DPIUtil.dip2px(140f));
                    isAlreadyToastCut = true;
                }
				VideoMtaUtil.changeSelectTabMta(this,2);
            }
        } else if (id == R.id.finishTv) {
            // Save sequence: pause playback, swap the controls for the progress bar, set isSave
            // before any callback checks it, clear earlier result flags and start the progress
            // loop at once.
            videoPause();
            saveVideo();
            isSave = true;
            isEditorSuccess = false;
            isEditorFailed = false;
            progressHandler.post(progressRunnable);
            // Mode 0 cuts, then filters the cut output with isDeleteDir true; mode 1 returns the
            // cut file directly; mode 2 filters the original video with isDeleteDir false.
            if (functionControl == 0) {
				cutView.cutVideo(new VIdeoCutCallBack() {
					public void onCallBack(String path) {
						addFilter(path,true);
					}
				});
            } else if (functionControl == 1) {
            	cutView.cutVideo(new VIdeoCutCallBack() {
					
					@Override
					public void onCallBack(String path) {
						editorSuccess(path);
					}
				});
            } else if (functionControl == 2 ){
            	addFilter(videoPath, false);
            }

        } else if (id == R.id.cancelTv) {
            back();
        } else if (id == R.id.progresslayout) {

        }
    }
    

    /**
     * 添加滤镜
     * @param path 原视频路径
     * @param isDeleteDir 是否要删除老文件
     */
	final void addFilter(String path ,boolean isDeleteDir) {
		// The callback keeps path so success and cleanup in onFinished refer to the file that was
		// filtered; FilterResultListener receives the same path.
		VIdeoEditorCallBack filterCallBack = new VIdeoEditorCallBack(path);
		// Dimensions and rotation come from initPlayMedia, so this must not run before it.
		filterView.addFilter(path, videoWidth, videoHeight, videoOrientation, currentFilterType , isDeleteDir, filterCallBack, new FilterResultListener(this, path));
	}

    /**
     * 开始播放
     */
    final void videoStart() {

        if (OKLog.D) {
            OKLog.d(TAG, "videoStart");
        }

        // Expects the player that validation created; onCreate calls this only after validation
        // succeeds.
        mediaPlayer.start();

        if (functionControl != 2) {
            cutView.start();
        }
    }

    /**
     * 播放暂停
     */
    private void videoPause() {

        // A missing or not playing player is left alone, and the cut view pauses only alongside
        // the player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (functionControl != 2) {
                cutView.videoPause();
            }
        }

        if (OKLog.D) {
            OKLog.d(TAG, "videoPause");
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Leaves at once when a save has started, or when neither the cut view reports a needed cut
     * nor the filter view a needed filter for currentFilterType; otherwise it asks first. The null
     * checks cover a back press before initView ran.
     */
    private void back() {
        videoPause();
        if (isSave
                || ((cutView == null || !cutView.isNeedCut()) && (filterView == null || !filterView
                        .isNeedFilter(currentFilterType)))) {
            backIntent();
            finish();
        } else {
			final JDDialog mDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,getString(R.string.video_editor_cancel_tip),getString(R.string.video_cancel),getString(R.string.video_ok));
            mDialog.setCancelable(false);
            mDialog.setOnLeftButtonClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Playback was paused above, so staying resumes it.
                    videoStart();
                }
            });
            mDialog.setOnRightButtonClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    backIntent();
                    finish();
                }
            });
            mDialog.show();
        }
    }

    /**
     * 返回
     */
    final void backIntent() {
        // The launch Intent is reused as the result, so the caller gets its own extras back plus
        // editorReturn false; RESULT_OK is sent even on cancel, and editorReturn tells the cases
        // apart.
        Intent intent = getIntent();
        intent.putExtra("editorReturn", false);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 视频过滤失败
     */
    final void editorFailed(String msg) {
		// The left button gives up and returns without output; the right one restores the editing
		// controls and resumes playback for another try.
		final JDDialog mDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,msg,getString(R.string.video_editor_give_up),getString(R.string.video_editor_continue));
        mDialog.setCancelable(false);
        mDialog.setOnLeftButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                backIntent();
                finish();
            }
        });
        mDialog.setOnRightButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                resetDate();
                videoStart();
            }
        });
        mDialog.show();
    }

    /**
     * 视频过滤成功
     */
    final void editorSuccess(String path) {
        if (OKLog.D) {
            OKLog.d(TAG, "onClipSuccess path:" + path);
        }
        
        // The output is added to the gallery before it is handed on.
        VideoUtil.galleryAddPic(this, new File(path));
        // A registered listener takes over navigation with finishJumpRequestCode while the
        // activity stays open. Without one, the path and editorReturn true go back to the caller
        // and the activity closes.
        if (videoEditorFinishUtil.getListener() != null) {
        	videoEditorFinishUtil.getListener().onFinish(this, path,finishJumpRequestCode);
        }
        else {
        	Intent intent = getIntent();
        	intent.putExtra("videoEditorOutPath", path);
        	intent.putExtra("editorReturn", true);
        	setResult(Activity.RESULT_OK, intent);
        	finish();
        }
    }

    
    /**
     *  提示
     */
    private void tipDialog(String tip) {
		// Single-button notice whose only action returns to the caller and closes the activity;
		// used for startup validation errors and some save failures.
		final JDDialog mDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this,tip,getString(R.string.video_ok));
        mDialog.setCancelable(false);
        mDialog.setOnLeftButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                backIntent();
                finish();
            }
        });
        mDialog.show();
    }

    /**
     * 保存视屏
     */
    private void saveVideo() {
        // Fades the finish button, slides the active panel and bottom bar out with one shared 600
        // ms animation, and slides the progress layout in after a 300 ms offset. Each visibility
        // is set right after its animation starts.
        Animation alphaAnim = VideoUtil.getAlphaAnim(null);
        finishTv.startAnimation(alphaAnim);
        finishTv.setVisibility(View.GONE);

        Animation translateAnim = VideoUtil.getTranslateYAnim(1f, null);
        translateAnim.setDuration(600);
        if (currentFunction == 0) {
            cutView.startAnimation(translateAnim);
            cutView.setVisibility(View.GONE);
        } else if (currentFunction == 1) {
            filterView.startAnimation(translateAnim);
            filterView.setVisibility(View.GONE);
        }
        bottomLayot.startAnimation(translateAnim);
        bottomLayot.setVisibility(View.GONE);

        Animation appearTranslateAnim = VideoUtil.getAppearTranslateYAnim(1f,
                null);
        appearTranslateAnim.setStartOffset(300);
        progressbarLayout.startAnimation(appearTranslateAnim);
        progressbarLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 重新设置数据
     */
    final void resetDate() {
        // Undoes saveVideo: clearing animations first stops any still running before the
        // visibilities below are restored, and the progress counter restarts at 0.
        finishTv.clearAnimation();
        progressbarLayout.clearAnimation();
        bottomLayot.clearAnimation();
        cutView.clearAnimation();
        filterView.clearAnimation();
        finishTv.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        progressBar.setProgress(0);
        currentProgress = 0;
        bottomLayot.setVisibility(View.VISIBLE);
        if (currentFunction == 0) {
            cutView.setVisibility(View.VISIBLE);
        } else if (currentFunction == 1) {
            filterView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 验证视频的合法性
     */
    private boolean isValidVideoPath() {
        // Checks run in order and the later ones have side effects. An empty, missing or
        // zero-length file, an .avi path, filter-only mode without filter support, an unreadable
        // source and a player that cannot be created each show a tip dialog and return false.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists() || new File(videoPath).length() == 0) {
            tipDialog(getString(R.string.video_no_exists));
            return false;
        }
        
        // endsWith is case-sensitive, so only a lowercase .avi suffix is rejected.
        if (videoPath.endsWith(".avi")) {
			tipDialog(getString(R.string.video_no_support));
			return false;
		}
        
        if (functionControl == 2 && !VideoUtil.isSupportFilter()) {
			tipDialog(getString(R.string.video_filter_no_support));
			return false;
        }
        
        // 解析获取视频信息
        videoInfoUtil = new VideoInfoUtil(videoPath);
        // The info helper stays assigned even when its source fails, so onDestroy still releases
        // it.
        if (!videoInfoUtil.isSetDataSourceSuccess()) {
            tipDialog(getString(R.string.video_play_error));
            return false;
        }
        
        if (!initPlayMedia()) {
        	tipDialog(getString(R.string.video_play_error));
        	return false;
        }
        
        return true;
    }
    

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null player means validation passed and initView ran, so cutView exists; coming
        // back to the screen seeks to the cut's left edge.
        if (mediaPlayer != null) {
            // 设置为起始位置
            mediaPlayer.seekTo((int) cutView.getLeftProgress());
        }
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            videoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 播放的
        if (mediaPlayer != null) {
            // MediaPlayer.stop can throw IllegalStateException in some states; the exception is
            // logged and the reference is dropped anyway.
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            }catch (Exception e) {
				if (OKLog.E) {
					OKLog.e(TAG, e);
				}
			}
            
            mediaPlayer = null;
        }
        // 视频解析工具类
        if (videoInfoUtil != null) {
            videoInfoUtil.release();
        }
        // 销毁剪辑
        if (functionControl != 2 && cutView != null) {
            // The cut view was never initialised in filter-only mode, so it is not destroyed
            // there.
            cutView.destory();
        }
        // 销毁滤镜
        if (filterView != null) {
            filterView.destory();
        }
        VideoToast.cancel();
        // Removes pending ticks and messages so the progress loop cannot reach destroyed views or
        // editorSuccess.
        progressHandler.removeCallbacksAndMessages(null);
        if (videoEditorFinishUtil != null) {
			// The finish util comes from getInstance, so clearing its listener stops it from
			// holding on to this activity.
			videoEditorFinishUtil.setListener(null);
		}
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == finishJumpRequestCode) {
        	resetDate();
		}
    }
    
    /**
     * 过滤回调函数
     */
    class VIdeoEditorCallBack implements VIdeoFilterCallBack{
    	
		/**
		 * Path of the video given to addFilter; returned on success and deleted on failure outside
		 * filter-only mode.
		 */
		private String videoPath;

		public VIdeoEditorCallBack(String videoPath) {
			this.videoPath = videoPath;
		}
		
		/**
		 * Results arriving while no save is running are ignored. An empty result means success
		 * outside filter-only mode, returning the stored path, and failure in filter-only mode; a
		 * non-empty result is treated as an error.
		 */
		@Override
		public void onFinished(String result) {
			if (!isSave) {
				return;
			}
			
			if (TextUtils.isEmpty(result)) {
				if (functionControl == 2) {
					isEditorFailed = true;
					progressHandler.removeCallbacks(progressRunnable);
					editorFailed(getString(R.string.video_save_over));
				} else {
					isEditorSuccess = true;
					editorSuccess(videoPath);
				}
			} else {
				if (functionControl == 0 || functionControl == 1) {
					// Outside filter-only mode the stored file is deleted before the failure is
					// reported.
					VideoUtil.deleteOutFile(videoPath);
				}
							
				if (functionControl == 2) {
					editorFailed(result);
				} else {
					isEditorFailed = true;
					// Setting the flag makes the progress handler stop at its next message.
					editorFailed(getString(R.string.video_editor_failed_with_use_raw_video));
				}
			}
		}
		
		/**
		 * Receives a status string: FILTER_SUCCESS only sets the flag the progress handler checks,
		 * FILTER_FAILED and any unrecognised string stop the loop and report, and FILTER_CANCEL is
		 * ignored.
		 */
		@Override
		public void onProgressFinished(String progress) {
			
			if (VideoUtil.FILTER_SUCCESS.equals(progress)) {
				isEditorSuccess = true;
			}
			else if (VideoUtil.FILTER_FAILED.equals(progress)) {
				isEditorFailed = true;
				progressHandler.removeCallbacks(progressRunnable);
				if (functionControl == 2) {
					// videoParam is set in filter-only mode. When parameter changes are allowed
					// and the callback judges the failure from the filter count, the message
					// includes its parameter string.
					if (videoParam.isSupportModifyParams && videoParam.videoParamsCallback.isFilterError(videoParam.filterTypes.size())) {
						editorFailed("滤镜视频失败，并且修改参数"+videoParam.videoParamsCallback.getParamsString());
					} else {
						editorFailed("滤镜视频失败");
					}
				} else {
					// Cut modes show a notice whose button leaves the editor.
					tipDialog(getString(R.string.video_cut_failed));
				}
			}
			else if (VideoUtil.FILTER_CANCEL.equals(progress)) {
				
			}
			else {
				// Any other string is taken as an error message and, in filter-only mode, shown as
				// is in the retry dialog.
				isEditorFailed = true;
				progressHandler.removeCallbacks(progressRunnable);
				if (functionControl == 2) {
					editorFailed(progress);
				}
				else {
					tipDialog(getString(R.string.video_editor_failed_with_use_raw_video));
				}
			}
		}
    }
    
}
