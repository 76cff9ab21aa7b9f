/*
 * Shows a live camera preview on a surface and ties the camera's life to that surface. The camera
 * is opened when the surface is created, configured for JPEG and portrait rotation and then
 * previewed when the surface changes, and released when the surface is destroyed. Preview frames
 * go to a PreviewFrameListener and focus results to an AutoFocusListener, both bound to this view.
 * The previewing, delay, hold and orientation values are only stored here. The static yuvToArgb
 * helper turns a centred crop of a raw frame into ARGB pixels.
 */
package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weltetia.app.mall.utils.CommonUtil;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

	private static final String TAG = CameraView.class.getSimpleName();

	Handler handler;
	private Camera camera = null;
	private long timestamp = 0;
	boolean focusEnabled = false;
	boolean previewing = true;
	int delayFrames = 0;
	int holdFrames = 0;
	private int previewCount = 0;

	int orientation = 0;
	private Context context;
	private Camera.PreviewCallback previewCallback = new PreviewFrameListener(
			this);
	private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);
	private SurfaceHolder surfaceHolder = getHolder();


	public CameraView(Context context) {
		super(context);
		surfaceHolder.addCallback(this);
		// Camera preview needs push buffers on old platform versions; newer versions ignore this
		// setting.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.context = context;
	}

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.context = context;
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Converts a centred, horizontally cropped region of a YUV420 semi-planar
	 * frame to ARGB pixels.
	 */
	static public void yuvToArgb(final int[] argb, final byte[] yuvBytes,
			final int dataw, final int datah, final int width,
			final int height, final int crop) {
		// If the requested area is larger than the frame, nothing is written to argb.
		if (width > dataw || height > datah) {
			return;
		}

		int a = 0xFF;
		int r = 0;
		int g = 0;
		int b = 0;

		int bpix = 0;
		int uvp = 0;
		int i = 0;
		int y = 0;
		int u = 0;
		int v = 0;

		int frameSize = dataw * datah;
		// This centres the crop vertically: a 480-row frame with height 200 gives top 140.
		int top = datah / 2 - height / 2;
		// Rounds the start column down to even so each chroma pair lines up with its pixel pair,
		// so a crop of 5 gives 4.
		int left = crop - (crop & 0x1);

		for (int y1 = top; y1 < top + height; y1++) {

			// The chroma plane follows the luma plane, and each of its rows serves two luma rows,
			// so luma row 141 reads chroma row 70.
			uvp = frameSize + (y1 >> 1) * dataw;

			u = 0;
			v = 0;
			for (int i1 = left; i1 < left + width; i1++) {

				y = (yuvBytes[y1 * dataw + i1] & 0xff) - 16;

				if (y < 0) {
					y = 0;
				}

				// each chroma pair is shared by two neighbouring pixels
				if ((i1 & 0x1) == 0) {
					u = (yuvBytes[uvp + left] & 0xff) - 128;
					v = (yuvBytes[uvp + 1 + left] & 0xff) - 128;
					uvp += 2;
				}

				// Fixed-point maths scaled by 1024 using the usual BT.601 factors. With y=235 and
				// no chroma, 219*1192=261048, which gives 254 per channel.
				bpix = y * 1192;
				r = bpix + u * 1634;
				g = bpix - u * 833 - v * 400;
				b = bpix + v * 2066;

				// The clamp limit 262143 is the largest 8-bit value shifted left by 10 bits.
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

				// Takes bits 10 to 17 of each channel into its byte. Because the index i never
				// resets, argb must hold width*height entries.
				argb[i++] = a << 24 | (r << 6 & 0xff0000) | (g >> 2 & 0xff00)
						| b >> 10 & 0xff;

			}

		}

	}

	public final void pausePreview() {
		previewing = false;
	}

	public final void resumePreview() {
		previewing = true;
	}

	public final boolean isPreviewing() {
		return previewing;
	}

	public final void resetDelayFrames(int frame) {
		delayFrames = frame;
	}

	public final void resetHoldFrames(int frame) {
		holdFrames = frame;
	}

	public final void setOrientation(int o) {
		orientation = o;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		try {
			Camera.Parameters parameter = camera.getParameters();
			parameter.setPictureFormat(ImageFormat.JPEG);
			// Configuration value 1 is portrait.
			if (CommonUtil.getSDKInt() >= 8) {
				this.camera.setDisplayOrientation(90);
			} else {
				if (this.getResources().getConfiguration().orientation == 1) {
					parameter.set("orientation", "portrait");
					parameter.set("rotation", 90);
				}
			}

			this.camera.setParameters(parameter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Does not reopen a camera it already holds. If opening fails, camera stays null and the
		// later methods skip it.
		if (camera == null)
			try {
				camera = Camera.open();
				camera.setPreviewCallback(previewCallback);
				camera.setPreviewDisplay(holder);
			} catch (Exception ex) {
			}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopPreviewAndRelease();
	}

	public final synchronized void startPreview() {
		if (camera != null) {

			try {
				camera.startPreview();
			} catch (RuntimeException re) {
			}
			// The frame callback is registered again after each start.
			camera.setPreviewCallback(previewCallback);

		}
	}

	public final synchronized void stopPreviewAndRelease() {

		if (camera != null) {
			// The callback is cleared first so that no frame arrives after the release. Nulling
			// the camera lets a new surface open it again.
			camera.setPreviewCallback(null);

			camera.stopPreview();

			camera.release();
			camera = null;

		}

	}

	/**
	 * The camera stays open here, so startPreview can resume it.
	 */
	public final void stopPreview() {
		if (camera != null) {

			camera.stopPreview();
		}
	}

	public final void autoFocus() {
		if (camera != null) {

			try {
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException re) {
				re.printStackTrace();
			}

		}
	}

}
