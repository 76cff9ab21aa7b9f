/*
 * Loads the image named by the imageParam extra and shows it downsampled and scaled to the screen
 * with selectable filters. It returns either the source path or a newly saved filtered JPEG. Views
 * are built only after the storage-permission check, either at once when both permissions were
 * already held or from onGranted; every other outcome finishes the screen. On finish, a listener
 * registered on ImageEditorFinishUtil takes over; otherwise the path goes back through setResult,
 * and cancel paths return editorReturn false.
 */
package com.weltetia.common.unification.image.editor;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.unification.filter.FilterTools;
import com.weltetia.common.unification.filter.FilterView;
import com.weltetia.common.unification.filter.filter.CommonFilter;
import com.weltetia.common.unification.filter.filter.FilterImageView;
import com.weltetia.common.unification.video.VideoMtaUtil;
import com.weltetia.common.unification.video.VideoUtil;
import com.weltetia.common.utils.ExifUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageEditorActivity extends BaseActivity implements
		View.OnClickListener {
	static final String TAG = ImageEditorActivity.class.getSimpleName();
	private RelativeLayout rootLayout;
	private RelativeLayout titleLayout;
	private LinearLayout bottomLayout;
	private TextView cancelTv;
	private TextView finishTv;
	private String imageSavePath;
	private FilterView filterView;
	/**
	 * Set by the filter listener; NO_FILTER makes finish return the source path without writing a
	 * file.
	 */
	FilterTools.FilterType currentFilterType = FilterTools.FilterType.NO_FILTER;
	FilterImageView imageView;
	private String imagePath;
	/**
	 * EXIF rotation of the source; 90 or 270 swaps width and height when choosing the sample size.
	 */
	private int degree;
	private ImageParam imageParam;
	private List<FilterTools.FilterType> filterTypes;
	private ImageEditorFinishUtil imageEditorFinishUtil;
	private int finishJumpRequestCode = 30;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUseBasePV(false);
		VideoMtaUtil.sendPicEditorPV(this);
		checkPermissions();
	}

	private void checkPermissions() {
		String[] permissionsList = new String[] {
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
				};

		// Returns whether both permissions were already granted. Every callback outcome except a
		// grant closes the screen.
		boolean hasPermissionBefore = PermissionHelper.hasGrantedPermissions(
		        ImageEditorActivity.this,
		        PermissionHelper.generateBundle("JDLib_ImageEditor", TAG,
		                "checkPermission"), permissionsList, true,
		        new PermissionHelper.PermissionResultCallBack() {

		            @Override
		            public void onGranted() {
		                if (Log.D) {
		                    Log.d(TAG, "onGranted:");
		                }
						initView();
		            }

		            @Override
		            public void onDenied() {
		                finish();
		            }

		            @Override
		            public void onCanceled() {
		                finish();
		            }

		            @Override
		            public void onIgnored() {
		                finish();
		            }

		            @Override
		            public void onOpenSetting() {
		                finish();
		            }
		        });

		if (Log.D) {
			Log.d(TAG, "hasPermissionBefore:" + hasPermissionBefore);
		}

		if (hasPermissionBefore) {
			initView();
		}
	}

	/**
	 * Inflates the layout and wires clicks. Where filters are unsupported, a dialog that closes
	 * the screen replaces data loading.
	 */
	final void initView() {
		statusBarTintEnable = false;
		setContentView(R.layout.image_editor_activity);
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		rootLayout.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		bottomLayout.setOnClickListener(this);
		cancelTv = (TextView) findViewById(R.id.cancelTv);
		finishTv = (TextView) findViewById(R.id.finishTv);
		cancelTv.setOnClickListener(this);
		finishTv.setOnClickListener(this);
		filterView = (FilterView) findViewById(R.id.filterView);
		if (!VideoUtil.isSupportFilter()) {
			tipDialog(getString(R.string.video_filter_no_support));
		} else {
			initData();
		}
	}

	private void initData() {
		imageParam = (ImageParam) getIntent().getSerializableExtra("imageParam");
		if (imageParam != null) {
			imagePath = imageParam.editorImagePath;
			if (Log.D) {
				Log.d(TAG, "imagePath:" + imagePath);
			}
			if (!TextUtils.isEmpty(imagePath)) {
				// Must be set before getFitSampleBitmap, which uses degree for both sampling and
				// rotation.
				degree = ExifUtil.readPictureDegree(imagePath);
				if (Log.D) {
					Log.d(TAG, "degree:" + degree);
				}
			}
			filterTypes = imageParam.filterTypes;
		}
		// A null bitmap ends setup with a dialog whose button returns editorReturn false.
		Bitmap dstBitmap = getFitSampleBitmap();
		if (dstBitmap == null) {
			tipDialog(getString(R.string.video_no_photo));
			return;
		}
		if (Log.D) {
			Log.d(TAG, "screen width:" + DPIUtil.getWidth() + ",height:"
					+ DPIUtil.getHeight());
			Log.d(TAG, "srcBitmap width:" + dstBitmap.getWidth() + ",height:"
					+ dstBitmap.getHeight());
		}
		imageEditorFinishUtil = ImageEditorFinishUtil
				.getInstance();
		imageSavePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/jd/pictures";
		imageView = new FilterImageView(this);
		imageView.setImage(dstBitmap);
		// Example: a 540x960 bitmap on a 1080x1920 screen gives scale 2, so the view is 1080x1920.
		float scale = getScale(dstBitmap);
		int imageViewWidth = (int) (dstBitmap.getWidth() * scale);
		int imageViewHeight = (int) (dstBitmap.getHeight() * scale);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageViewWidth, imageViewHeight);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Index 0 puts the image beneath the bars and the filter strip in drawing order.
		rootLayout.addView(imageView, 0, params);

		filterView.initData(dstBitmap, filterTypes);
		filterView
				.setFilterChangerListener(new FilterView.FilterChangerListener() {
					@Override
					public void onFilterChanged(FilterTools.FilterType type, CommonFilter filter) {
						// Recorded so that finish and back know whether a filter is active.
						currentFilterType = type;
						imageView.setFilter(filter);
					}

				});
		filterView.setProgressChangerListener(new FilterView.FilterProgressChangerListener() {
			@Override
			public void onFilterProgressChanged() {
				// Only a re-render is requested; the filter object stays the one set in
				// onFilterChanged.
				imageView.requestRender();
			}
		});

	}

	/**
	 * Two decode passes: the first reads only the bounds to choose inSampleSize, and the second
	 * decodes pixels at that size. The result is then rotated by the EXIF degree.
	 */
	private Bitmap getFitSampleBitmap() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		Bitmap result = null;
		// Negative bounds mean the first pass could not read the file, so null is returned.
		if (options.outHeight < 0 || options.outWidth < 0) {
			return result;
		}
		options.inSampleSize = getFitInSampleSize(options);
		options.inJustDecodeBounds = false;
		result = BitmapFactory.decodeFile(imagePath, options);
		if (degree != 0) {
			result = rotateBitmap(result);
		}
		return result;
	}

	private Bitmap rotateBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// With degree 90 or 270, the new bitmap's width and height are swapped; the final true
		// smooths the rotated pixels.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	private int getFitInSampleSize(BitmapFactory.Options options) {
		int imageWidth;
		int imageHeight;
		int overWidthSize = 1;
		int screenWidth = DPIUtil.getWidth();
		int screenHeight = DPIUtil.getHeight();
		if (degree == 90 || degree == 270) {
			imageWidth = options.outHeight;
			imageHeight = options.outWidth;
		} else {
			imageWidth = options.outWidth;
			imageHeight = options.outHeight;
		}
		if (imageWidth > screenWidth || imageHeight > screenHeight) {
			// Example: stored 4000x3000 with degree 90 on a 1080x1920 screen is 3000x4000 as
			// shown; round(2.78)=3 and round(2.08)=2, so the value is 3. The decoder may round
			// this down to a power of two.
			overWidthSize = Math.max(
					Math.round((float) imageWidth / (float) screenWidth),
					Math.round((float) imageHeight / (float) screenHeight));
		}
		if (Log.D) {
			Log.d(TAG, "inSampleSize:" + overWidthSize);
		}
		return overWidthSize;
	}

	// 获取合适的缩放大小
	private float getScale(Bitmap bitmap) {
		float scale;
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		float widthScale = (float) DPIUtil.getWidth() / (float) bitmapWidth;
		float heightScale = (float) DPIUtil.getHeight() / (float) bitmapHeight;
		// Taking the smaller ratio keeps the whole bitmap on screen; the result can exceed 1 and
		// enlarge small images.
		scale = Math.min(heightScale, widthScale);
		return scale;
	}

	private void tipDialog(String title) {
		final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, title, getString(R.string.video_ok));
		// The dialog cannot be cancelled, so its button is the only way out.
		dialog.setCancelable(false);
		dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				backIntent();
				finish();
			}
		});
		dialog.show();
	}

	final void backIntent() {
		// Reuses the launching intent, so the caller's extras come back too; RESULT_OK is sent
		// even on cancel.
		Intent data = getIntent();
		data.putExtra("editorReturn", false);
		setResult(RESULT_OK, data);
	}

	private void back() {
		// Asks for confirmation only when the filter view says the current filter needs applying;
		// otherwise it leaves at once.
		if (filterView != null && filterView.isNeedFilter(currentFilterType)) {
			final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
					this,
					getString(R.string.video_editor_cancel_tip),
					getString(R.string.video_cancel),
					getString(R.string.video_ok));
			dialog.setCancelable(false);
			dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setOnRightButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					backIntent();
					finish();
				}
			});
			dialog.show();
		} else {
			backIntent();
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancelTv) {
			back();
		} else if (id == R.id.finishTv) {
			// A failed save yields null, which leads to the failure dialog.
			String savePath = currentFilterType == FilterTools.FilterType.NO_FILTER ?
					imagePath : saveBitmapToSD(imageView.getGPUImage().getBitmapWithFilterApplied());
			if (Log.D) {
				Log.d(TAG, "savePath:" + savePath);
			}
			if (TextUtils.isEmpty(savePath)) {
				editorFailed(getResources().getString(R.string.video_add_filter_failed));
			} else {
				VideoUtil.galleryAddPic(
						this,
						new File(savePath));
				// A registered listener takes over navigation, and this branch does not call
				// finish.
				if (imageEditorFinishUtil.getListener() != null) {
					imageEditorFinishUtil.getListener().onFinish(
							this, savePath, finishJumpRequestCode);
				} else {
					Intent data = getIntent();
					data.putExtra("imageEditorReturnPath",
							savePath);
					data.putExtra("editorReturn", true);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		} else if (id == R.id.rootLayout) {
			// Toggles the title bar, filter strip and bottom bar together, based on the bottom
			// bar's visibility.
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				titleLayout.setVisibility(View.GONE);
				filterView.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			} else if (bottomLayout.getVisibility() == View.GONE) {
				titleLayout.setVisibility(View.VISIBLE);
				filterView.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.bottomLayout) {
			// 处理点击底栏，防止触发下层的rootLayout
		} else if (id == R.id.titleLayout) {
			// 处理点击标题栏，防止触发下层的rootLayout
		}
	}

	/**
	 * Writes a JPEG at quality 98, named from the current millisecond time and the filter name.
	 * Returns the absolute path, or null for a null bitmap or an IOException.
	 */
	private String saveBitmapToSD(Bitmap bitmap) {
		if (bitmap != null) {
			File file = new File(imageSavePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			StringBuffer saveFileName = new StringBuffer();
			saveFileName.append(System.currentTimeMillis()).append("_")
					.append("filter-")
					.append(FilterTools.getFilterName(currentFilterType))
					.append(".jpg");
			File savedFile = new File(file, saveFileName.toString());
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(savedFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 98, fos);
				fos.flush();
				fos.close();
				return savedFile.getAbsolutePath();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private void editorFailed(String msg) {
		final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, msg, getString(R.string.video_editor_give_up), getString(R.string.video_editor_continue));
		dialog.setCancelable(false);
		// Give up returns editorReturn false; continue just closes the dialog so finish can be
		// tried again.
		dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				backIntent();
				finish();
			}
		});
		dialog.setOnRightButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (filterView != null) {
			filterView.destory();
		}
		if (imageEditorFinishUtil != null) {
			// Clears the listener on the ImageEditorFinishUtil instance so it does not outlive
			// this screen.
			imageEditorFinishUtil.setListener(null);
		}
	}

}
