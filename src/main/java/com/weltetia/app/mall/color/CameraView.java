/*
 * A SurfaceView that shows the device camera preview and converts NV21 preview frames into ARGB
 * pixels. The surface callbacks drive the camera's life: surfaceCreated opens it and binds the
 * preview callback and display, surfaceChanged sets picture format and orientation and then starts
 * the preview, and surfaceDestroyed releases it. The camera field is null before opening, after a
 * failed open and after release, so each camera call checks it first or sits in a try block.
 * Flags, counters and the handler are package-visible, and the preview and focus callbacks are
 * built with a reference to this view.
 */
package com.weltetia.app.mall.color;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = CameraView.class.getSimpleName();

	/**
	 * 控制摄像头
	 */
	private Camera camera = null;

	private long lastFrameTime = 0;

	/**
	 * Registers this view as its own holder callback, so the surface events below open, configure
	 * and release the camera.
	 */
	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mContext = context;
	}

	/**
	 * Same setup as the attribute constructor, for creating the view in code.
	 */
	public CameraView(Context context) {
        super(context);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mContext = context;
    }

	boolean focusing = false;

	/**
	 * 处理预览数据
	 */
	private Camera.PreviewCallback previewCallback = new PreviewFrameCallback(this);

	/**
	 * 聚焦回调
	 */
	private Camera.AutoFocusCallback autoFocusCallback = new EmptyAutoFocusCallback(this);

	private SurfaceHolder mSurfaceHolder;
    private Context mContext;
	
	boolean frameProcessingEnabled = true;

	/**
	 * Handler set through {@link #setHandler(Handler)}.
	 */
	Handler mHandler;

	/**
	 * Set the {@link Handler} of this view.
	 * 
	 * @param handler
	 *            The handler to use
	 */
	public final void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	/**
	 * Disable frame processing. To resume processing,
	 * {@link #enableFrameProcessing()} must be called.
	 */
	public final void disableFrameProcessing() {
		frameProcessingEnabled = false;
	}

	/**
	 * Enable frame processing. Used to resume frame processing after having
	 * previously called {@link #disableFrameProcessing()}.
	 */
	public final void enableFrameProcessing() {
		frameProcessingEnabled = true;
	}

	/**
	 * Return whether or not frame processing is currently enabled.
	 * 
	 * @return TRUE if frame processing is enabled, or FALSE otherwise
	 */
	public final boolean isFrameProcessingEnabled() {
		return frameProcessingEnabled;
	}

	private int cameraState = 0;
	int sampleCountdown = 0;

	/**
	 * Refills the countdown to COLOR_SAMPLE_COUNT_MAX, which is 30.
	 */
	public final void resetSampleCountdown(int x) {
		this.sampleCountdown = COLOR_SAMPLE_COUNT_MAX;
	}
	
	int sampleCountdownAlt = 0;

	/**
	 * Same as resetSampleCountdown but for the separate alternate counter.
	 */
	public final void resetSampleCountdownAlt(int x) {
		this.sampleCountdownAlt = COLOR_SAMPLE_COUNT_MAX;
	}
	
	/**
	 * Converts a sub-rectangle of an NV21 frame, vertically centred and
	 * starting at column dstLeft, into ARGB pixels.
	 */
	public static void convertNv21ToArgb(int[] dst, final byte[] src, final int srcWidth, final int srcHeight,
            final int dstWidth, final int dstHeight, final int dstLeft) {

        // check data

        if (dstWidth > srcWidth || dstHeight > srcHeight) {
            if (Log.D) {
                Log.e("ColorShopping", "sub rect is bigger than source rect!");
            }
            // Leaves dst untouched when the sub-rectangle is larger than the frame in either
            // dimension; otherwise dst must hold dstWidth * dstHeight ints.
            return;
        }
        // NV21 stores one luma byte per pixel first, then interleaved V,U pairs at half
        // resolution, so chroma starts here; 640x480 gives 307200.
        final int uvByteOffset = srcWidth * srcHeight;
        int uvOffset = 0; // uvOffset for each line
        int uvx = 0; // x offset for uv, must be an even

        int ui = 0, vi = 0;
        // Centres the rows vertically: 480 source rows and dstHeight 100 give topOffset 190, so
        // rows 190 to 289 are read.
        final int topOffset = srcHeight / 2 - dstHeight / 2;
        int r, g, b, y, u = 0, v = 0;
        // Clears the low bit so the first column begins a chroma pair; dstLeft 5 becomes 4.
        final int startCol = dstLeft - (dstLeft & 1); // left should be even
        int dstPos = 0;

        for (int i = topOffset; i < topOffset + dstHeight; i++) {
            // Each chroma row covers two luma rows, hence i >> 1; row 190 at width 640 gives
            // 307200 + 95 * 640 = 368000, and startCol 4 makes ui 368004.
            uvOffset = uvByteOffset + (i >> 1) * srcWidth;
            uvx = startCol;
            ui = uvOffset + uvx;
            vi = ui + 1;

            for (int j = startCol; j < startCol + dstWidth; j++) {

                // Reads the byte as unsigned, removes the video-range offset of 16 and clamps
                // below at 0.
                y = (0xff & ((int) src[i * srcWidth + j])) - 16;
                if (y < 0) {
                    y = 0;
                }

                // A chroma pair is loaded on each even column and reused for the odd column after
                // it; NV21 puts V before U, so ui reads V.
                if (0 == (j & 1)) {

                    v = (0xff & ((int) src[ui]));
                    u = (0xff & ((int) src[vi]));

                    u = u - 128;
                    v = v - 128;

                    ui += 2;
                    vi += 2;
                }

                // Fixed-point BT.601 conversion with coefficients scaled by 1024, such as 1192 for
                // 1.164 and 1634 for 1.596.
                r = y * 1192;
                g = y * 1192;
                b = y * 1192;

                r += 1634 * v;
                g += -833 * v;
                g += -400 * u;
                b += 2066 * u;
                // Clamps each channel to 18 bits, an 8-bit value with 10 fractional bits.
                if (r < 0) {
                    r = 0;
                } else if (r > 262143) {
                    r = 262143;
                }
                if (g < 0) {
                    g = 0;
                } else if (g > 262143) {
                    g = 262143;
                }
                if (b < 0) {
                    b = 0;
                } else if (b > 262143) {
                    b = 262143;
                }
                // Bits 10 to 17 hold each channel's byte: r << 6 moves them to bits 16 to 23, g >>
                // 2 to 8 to 15, and b >> 10 to 0 to 7, under opaque alpha.
                dst[dstPos++] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }

    }

    int colorMode = 0;

	public final void setColorMode(int colorMode) {
		this.colorMode = colorMode;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// If the camera failed to open, getParameters throws, the catch skips configuration, and
		// startPreview then does nothing.
		try {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPictureFormat(PixelFormat.JPEG);

			// On API 8 and later the display is rotated 90 degrees; older versions get raw
			// portrait and rotation hints, and only in portrait.
			if(CommonUtil.getSDKInt() >= 8){
				camera.setDisplayOrientation(90);
			}else{
		        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		            parameters.set("orientation", "portrait");
		            parameters.set("rotation", 90);
		        }
			}
			camera.setParameters(parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		startPreview();
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens only when no camera is held, so a repeated create does not open a second one; if
		// Camera.open throws, camera stays null.
		if (null == camera) {
			try {
				camera = Camera.open();
				camera.setPreviewCallback(previewCallback);
				camera.setPreviewDisplay(holder);
			} catch (Exception e) {
			    if(Log.D)e.printStackTrace();
			}
		}
	}

	private final static int COLOR_SAMPLE_COUNT_MAX = 30;

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	/**
	 * The preview callback is reattached only after a successful start; a failed start returns
	 * early.
	 */
	public final synchronized void startPreview() {
		if (Log.D) {
			Log.d(TAG, "mCamera -->> " + camera);
		}
		if (null != camera) {
			try {
				camera.startPreview();
			} catch (RuntimeException exception) {
				if (Log.D) {
					exception.printStackTrace();
				}
				return;
			}
			camera.setPreviewCallback(previewCallback);
		}
	}

	public final synchronized void releaseCamera() {
		if (null != camera) {
			// Detaches the callback before stopping and releasing; nulling the field lets
			// surfaceCreated reopen and makes the other methods skip.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Stops the preview but keeps the camera open, so startPreview can resume it.
	 */
	public final void stopPreview() {
		if (camera != null) {
			camera.stopPreview();
		}
	}

	/**
	 * Focus results go to autoFocusCallback; a RuntimeException from autoFocus is printed and
	 * dropped.
	 */
	public final void requestAutoFocus() {
		if (camera != null) {
			try {
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
