/*
 * A GvrView subclass that plays video through a native renderer instead of the base view's own
 * drawing. createVideoPlayer loads the native library and creates the MediaPlayerController and
 * NativeVideoRenderer. initNativeRenderer later creates a SurfaceTexture, which becomes the
 * player's output Surface. The rendererReady flag gates every call on the native renderer. Work
 * for the renderer is posted as task objects through queueEvent, which runs them on the GL render
 * thread in order. Results go back to the main looper through mainHandler as numeric messages, and
 * 3D models are resolved on a worker thread before being queued as a ModelReadyTask.
 */
package com.jd.vrplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.google.vr.sdk.base.GvrView;

public class GvrVideoView extends GvrView {
    public final static int VIDEO_FORMAT_NORMAL = 0x1;
    public final static int VIDEO_FORMAT_L_R = 0x2;
    public final static int VIDEO_FORMAT_T_B = 0x3;

    public final static int DOME_RENDERER = 3;
    public final static int SPHERICAL_RENDERER = 2;
    public final static int PLANE_RENDERER = 1;

    private Context appContext;
    private AssetManager assetManager;
    private MediaPlayerController playerController;

    NativeVideoRenderer nativeRenderer = null;
    SurfaceTexture surfaceTexture;

    private final GvrView.StereoRenderer stereoRenderer = new GvrStereoRenderer(this);
    private final MediaPlayerController.PlayerStateListener playerStateListener = new PlayerStateAdapter(this);
    private final SurfaceTexture.OnFrameAvailableListener frameListener = new FrameAvailableListener(this);
    private final IVRModelCallBack modelCallback = new VRModelCallbackImpl(this);

    /**
     * When true at the time createVideoPlayer runs, an EnableStereoTask is queued once the
     * controller and native renderer exist.
     */
    boolean stereoPending = false;
    /**
     * Set only after createRenderer returns a non-null SurfaceTexture, and cleared by shutdown;
     * pause, resume and switchFormat skip the native renderer while it is false.
     */
    boolean rendererReady = false;
    /**
     * Last known surface size; initNativeRenderer forwards it only when both values are nonzero,
     * so a size reported before the renderer existed is still applied.
     */
    int surfaceWidth = 0;
    int surfaceHeight = 0;

    boolean headTrackingEnabled = false;
    int videoFormat = 0;
    IVideoPlayerListener playerListener = null;
    float[] transformMatrix = new float[4];
    /**
     * Written by loadModel on the caller's thread and read by onStereoModeChanged; volatile makes
     * the latest write visible across threads.
     */
    volatile String currentModelPath;


    /**
     * Receives status codes on the main thread: initNativeRenderer sends 2 on success, 4 when no
     * SurfaceTexture was created, and 3 when the player is missing or unsupported.
     */
    final Handler mainHandler = new RendererHandler(this, Looper.getMainLooper());

    public GvrVideoView(Context context) {
        super(context);
        initView(context);
    }

    public GvrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        appContext = context;
        assetManager = appContext.getResources().getAssets();
        // Requests 8-bit RGBA with 16-bit depth and 8-bit stencil; a GLSurfaceView config chooser
        // has to be set before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(stereoRenderer);
        setTransitionViewEnabled(false);
        // Created here, so setManualRotate and handleDrag can use it without null checks.
        rotationController = new RotationController();
        hideDefaultUi();
    }

    /**
     * 隐藏 GVRView 没用的的控件
     */
    private void hideDefaultUi() {
        // Each control is null-checked because the lookup finds nothing when the base view has not
        // added that control.
        View backButton = findViewById(com.google.vr.sdk.base.R.id.ui_back_button);
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
        View settingButton = findViewById(com.google.vr.sdk.base.R.id.ui_settings_button);
        if (settingButton != null) {
            settingButton.setVisibility(View.GONE);
        }
        View alignButton = findViewById(com.google.vr.sdk.base.R.id.ui_alignment_marker);
        if (alignButton != null) {
            alignButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStereoModeEnabled(boolean stereoEnable) {
        // super runs first, so the base view has switched mode before its controls are hidden
        // again and the renderer is told.
        super.setStereoModeEnabled(stereoEnable);
        hideDefaultUi();
        onStereoModeChanged(stereoEnable);
    }

    public void switchFormat(int surfaceFormat, int model) {
        if (rendererReady) {
            nativeRenderer.switchMode(surfaceFormat, model);
        }
    }

    @Override
    public void onPause() {
        Log.i("GvrVideoView", "onPause");
        // The native renderer pauses before the base view does; onResume uses the reverse order
        // and resumes the base view first.
        if (rendererReady) {
            nativeRenderer.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i("GvrVideoView", "onResume");
        super.onResume();
        if (rendererReady) {
            nativeRenderer.onResume();
        }
    }

    @Override
    public void shutdown() {
        Log.i("GvrVideoView", "shutdown");
        // nativeRenderer itself is kept, but with the flag cleared, later pause, resume and
        // switchFormat calls no longer reach it.
        playerController = null;
        rendererReady = false;
        super.shutdown();
    }

    public boolean createVideoPlayer() {
        // Catching Throwable also covers link errors from loading the library; any failure returns
        // false. Repeated calls reuse an existing controller and renderer.
        try {
            NativeVideoRenderer.loadLibrary();
            boolean supported = MediaPlayerController.isLibraryAvailable();
            if (supported) {
                if (playerController == null) {
                    playerController = new MediaPlayerController(getContext());
                    playerController.setPlayerStateListener(playerStateListener);
                }
                if (nativeRenderer == null) {
                    nativeRenderer = new NativeVideoRenderer();
                }
                if (stereoPending) {
                    queueEvent(new EnableStereoTask(this));
                }
            }
            return supported;
        } catch (Throwable e) {
            Log.e("GvrVideoView", "load JDVrPlayerCore library error", e);
            return false;
        }
    }

    private void onStereoModeChanged(boolean enabled) {
        // Leaving stereo mode closes any open model first, so its CloseModelTask is queued ahead
        // of the StereoToggleTask.
        if (!enabled && currentModelPath != null) {
            closeModel(currentModelPath);
        }
        queueEvent(new StereoToggleTask(this, enabled));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false leaves every touch unconsumed, so it passes on to the parent views.
        return false;
    }

    public void loadModel(String vrSource, String modelType, String modelBg, String freeImage) {
        // Ignored outside stereo mode. modelType is remembered so that leaving stereo mode can
        // close the model, and the URL work runs off the calling thread.
        if (super.getStereoModeEnabled()) {
            currentModelPath = modelType;
            ModelLoadThread loadThread = new ModelLoadThread();
            loadThread.modelUrl = vrSource;
            loadThread.imageUrl = modelBg;
            loadThread.thumbUrl = freeImage;
            loadThread.start();
        }
    }




    public void closeModel(final String modelType) {
        Log.i("GvrVideoView", "closeModel");
        final GvrVideoView videoView = this;
        queueEvent(new CloseModelTask(videoView, modelType));
    }

    public void showAddCartMsg(final int type) {
        Log.i("GvrVideoView", "showAddCartMsg");
        queueEvent(new AddCartMsgTask(this, type));
    }

    public void setVideoPlayerListener(IVideoPlayerListener listener) {
        playerListener = listener;
    }

    public IVideoPlayerControl getVideoPlayerControl() {
        return playerController;
    }

    final void initNativeRenderer() {
        Log.d("GvrVideoView", "create native renderer");
        // Runs its setup only until rendererReady is set. It needs nativeRenderer to be non-null
        // whenever the player is supported, so createVideoPlayer must have run first.
        if (!rendererReady) {
            if (playerController != null && playerController.isSupport()) {
                surfaceTexture = nativeRenderer.createRenderer(assetManager, modelCallback);
                if (surfaceTexture != null) {
                    rendererReady = true;
                    surfaceTexture.setOnFrameAvailableListener(frameListener);
                    playerController.setSurface(new Surface(surfaceTexture));
                    mainHandler.sendEmptyMessage(2);
                    if (surfaceWidth != 0 && surfaceHeight != 0) {
                        nativeRenderer.onSurfaceChanged(surfaceWidth, surfaceHeight);
                    }
                } else {
                    rendererReady = false;
                    mainHandler.sendEmptyMessage(4);
                }
            } else {
                rendererReady = false;
                mainHandler.sendEmptyMessage(3);
            }
        }
    }

    boolean manualRotate = false;

    RotationController rotationController;

    public void setManualRotate(boolean enabled) {
        // Rotation is reset only on an actual change; setting the same value twice does nothing.
        if (enabled != manualRotate) {
            manualRotate = enabled;
            rotationController.resetRotation(false, null);
        }

    }

    public boolean handleDrag(float phi0, float phi) {
        if (manualRotate) {
            rotationController.onDrag(phi0, phi);
        }
        // Always reports the drag as handled, even when manual rotation is off and nothing moved.
        return true;
    }

    final class ModelLoadThread extends Thread {
        public String modelUrl;
        public String imageUrl;
        public String thumbUrl;

        private ModelLoadThread() {
            modelUrl = null;
            imageUrl = null;
            thumbUrl = null;
        }

        public void run() {
            // If the path cannot be resolved, nothing is queued. Otherwise the thumbnail bytes are
            // fetched with 500 and 250 passed to the loader, and they go with the model size to
            // the render thread.
            String modelPath = ModelResolver.resolveModelPath(modelUrl);
            if (modelPath != null) {
                byte[] thumbData = ThumbnailLoader.loadImageData(getContext(), imageUrl, thumbUrl, 500, 250);
                float modelSize = ModelResolver.getModelInfo(modelUrl).getSize();
                queueEvent(new ModelReadyTask(this, modelPath, modelSize, thumbData));

            }
        }

    }
}
