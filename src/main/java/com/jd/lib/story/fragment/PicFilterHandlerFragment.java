/*
 * Shows a photo picked by camera or gallery, lets the user apply one of a row of filters, and
 * returns the chosen image path to the calling activity. The source path comes from saved state or
 * the intent; setFilterBitmap decodes it scaled down into bmp and shows it. A background thread
 * then builds a BitmapFilter from bmp, and list taps only apply filters after that. The fields
 * destroyed and building, guarded by the fragment's monitor, let the build thread and onDestroy
 * agree on which of them recycles the source bitmap. Retaking a photo goes through UserPhotoUpload
 * and comes back through onActivityResult, which reloads bmp and feeds it to the existing filter.
 */
package com.jd.lib.story.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.PicFilterSelectAdapter;
import com.jd.lib.story.constant.ITransKey;
import com.weltetia.common.ui.HorizontalListView;
import com.jd.lib.story.user.UserPhotoUpload;
import com.jd.lib.story.util.BitmapFilter;
import com.jd.lib.story.util.ImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.account.AccountAdapter;

import java.io.File;

public class PicFilterHandlerFragment extends StoryBaseFragment implements
		android.view.View.OnClickListener, OnItemClickListener, ITransKey {
	private static final String TAG = PicFilterHandlerFragment.class.getName();

	private HorizontalListView hListView;
	private PicFilterSelectAdapter adapter;
	private View okBt, cancelBt, repeatBt;

	ImageView showImg;
	Bitmap bmp;
	BitmapFilter filter;
	ProgressBar progressBar;

	/**
	 * Upper bound on decode size: the target is the smaller of screen width and this, so a 1080px
	 * screen decodes at 800 and a 720px screen at 720.
	 */
	private static final int DEFAULTE_WIDTH = 800;

	private int mScreenWidth;
	private UserPhotoUpload upload;

	/**
	 * resPicPath is the unfiltered source photo; desPicPath is the path returned on OK and is
	 * replaced by each filter choice.
	 */
	private String resPicPath = "", desPicPath = "";
	/**
	 * Picks the retake label, whether retake opens the camera or the gallery, and forces a save on
	 * OK.
	 */
	private boolean isFromCarema = true;
	String cachePath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/jingdong/jdStory/userPhoto";

	/**
	 * Set only by the build thread once filter exists; onItemClick ignores taps until then.
	 */
	boolean isResLoaded = false;
	private boolean destroyed = false;
	private boolean building = false;
	
	Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			resPicPath = savedInstanceState.getString("key");
			isFromCarema = savedInstanceState.getBoolean("key1", true);
		}

		// The intent is read only on first creation, so restored values are kept when the
		// fragment is recreated.
		Intent intent = getActivity().getIntent();
		if (savedInstanceState == null && intent != null) {
			resPicPath = intent.getStringExtra("key");
			isFromCarema = intent.getBooleanExtra("key1", true);
		}

		IStoryBaseActivity act = (IStoryBaseActivity) getActivity();
		upload = new UserPhotoUpload(act, 3);
		mScreenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.lib_story_fragment_pic_filter,
				container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		showImg = (ImageView) view.findViewById(R.id.showImg);
		hListView = (HorizontalListView) view.findViewById(R.id.hlistView);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		// Stays visible until the build thread finishes; if bmp fails to load, it is never hidden.
		progressBar.setVisibility(View.VISIBLE);
		
		okBt = view.findViewById(R.id.ok);
		okBt.setOnClickListener(this);
		repeatBt = view.findViewById(R.id.repeatCamera);
		repeatBt.setOnClickListener(this);
		
		TextView flagTx = (TextView) view.findViewById(R.id.repeatText);
		if (isFromCarema) {
			flagTx.setText(getResources().getText(R.string.lib_story_repeat_camera));
		} else {
			flagTx.setText(getResources().getText(R.string.lib_story_repeat_local));
		}

		cancelBt = view.findViewById(R.id.cancel);
		cancelBt.setOnClickListener(this);

		// May finish the activity when decoding fails even at half size.
		setFilterBitmap(resPicPath);

		adapter = new PicFilterSelectAdapter(getActivity());
		// Position 0 is the unfiltered state, matching desPicPath equal to the source path set by
		// setFilterBitmap.
		adapter.setSelectNum(0);
		hListView.setAdapter(adapter);
		hListView.setOnItemClickListener(this);

		if (bmp == null || bmp.isRecycled()) {
			return;
		}
		
		// 在后台线程创建滤镜，完成后隐藏进度条
		final Activity act = getActivity();
		// The thread works on this captured bitmap, so a later change to bmp does not alter which
		// bitmap it builds from or recycles.
		final Bitmap src = bmp;
		// Set before the thread starts so that an early onDestroy leaves this bitmap alone.
		building = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				BitmapFilter f = new BitmapFilter(act, src, showImg,
						cachePath, mHandler);
				synchronized (PicFilterHandlerFragment.this) {
					building = false;
					// When the fragment died during the build, this thread owns cleanup: it
					// releases the new filter and recycles the source, since onDestroy skipped it.
					if (destroyed) {
						f.release();
						if (!src.isRecycled()) {
							src.recycle();
						}
						return;
					}
					filter = f;
					isResLoaded = true;
				}
				// The view change is posted through mHandler so it runs on the thread that created
				// the fragment.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						progressBar.setVisibility(View.GONE);
					}
				});
			}
		}).start();
	}

	/* ------------------------- 保存数据，重建时恢复 ---------------------- */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Same keys as the intent extras, so onCreate reads a restored state and a fresh launch
		// the same way.
		outState.putString("key", resPicPath);
		outState.putBoolean("key1", isFromCarema);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ok) {
			if (filter != null) {
				Intent intent = new Intent();
				intent.putExtra("key", desPicPath);
				getActivity().setResult(Activity.RESULT_OK, intent);
				// A gallery photo left on position 0 is returned as is without saving; desPicPath
				// then equals the source path.
				if (isFromCarema || adapter.getSelectNum() != 0) {
					filter.saveFilterBmp();
				}
				getActivity().finish();
			}
		} else if (id == R.id.repeatCamera) {
			if (isFromCarema) {
				upload.getFromCamera();
			} else {
				upload.getFromLocal();
			}
		} else if (id == R.id.cancel) {
			getActivity().finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores taps before the filter exists and taps on the already selected position.
		if (isResLoaded && position != adapter.getSelectNum()) {
			setFilterType(position);
			adapter.setSelectNum(position);
			adapter.notifyDataSetChanged();
		}
	}

	// 列表位置对应 BitmapFilter 的滤镜类型
	private void setFilterType(int index) {
		// Position 0 reverts the filter and restores the source path; positions 1 to 10 store the
		// path returned by handleBitmapFilter; other positions change nothing.
		switch (index) {
		case 0:
			filter.handleBitmapFilter(10);
			desPicPath = resPicPath;
			break;
		case 1:
			desPicPath = filter
					.handleBitmapFilter(4);
			break;
		case 2:
			desPicPath = filter
					.handleBitmapFilter(2);
			break;
		case 3:
			desPicPath = filter
					.handleBitmapFilter(64);
			break;
		case 4:
			desPicPath = filter
					.handleBitmapFilter(512);
			break;
		case 5:
			desPicPath = filter
					.handleBitmapFilter(1);
			break;
		case 6:
			desPicPath = filter
					.handleBitmapFilter(128);
			break;
		case 7:
			desPicPath = filter
					.handleBitmapFilter(16);
			break;
		case 8:
			desPicPath = filter
					.handleBitmapFilter(32);
			break;
		case 9:
			desPicPath = filter
					.handleBitmapFilter(16384);
			break;
		case 10:
			desPicPath = filter
					.handleBitmapFilter(4096);
			break;
		}
	}

	@Override
	public void onDestroy() {
		synchronized (this) {
			destroyed = true;
			if (filter != null) {
				filter.release();
			}

			// While building, the thread still holds the bitmap and recycles it itself after
			// seeing destroyed.
			if (!building && bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
				bmp = null;
			}
		}

		System.gc();
		super.onDestroy();
	}

	/* ------------------------- 拍照获取照片回调 ---------------------- */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result other than OK or CANCELED is ignored; a cancelled pick or crop closes the
		// activity.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// A returned content Uri is passed on to startPhotoZoom.
			case 7456:
				if (data != null)
					upload.startPhotoZoom(data.getData());
				break;
			// Reads the file UserPhotoUpload holds and passes it on to startPhotoZoom; failures
			// are only logged.
			case 7457:
				try {
					File userPhotoFile = upload.getUserPhotoFile(false);
					if (userPhotoFile != null

							&& userPhotoFile.isFile()) {
						upload.startPhotoZoom(Uri.fromFile(userPhotoFile));
					}
				} catch (Exception e) {
					Log.e("PhotoFromLocal", "userPhotoFile---------------------------->"+e.toString());
					e.printStackTrace();
				}

				break;
			case 7458:
				if (data != null) {
					File photo = upload
							.getUserPhotoFile(true);

					if (photo != null
							&& photo.isFile()) {
						String parentPath = photo.getParent();
						// Renaming to a millisecond timestamp gives each new photo its own path,
						// distinct from the previous resPicPath.
						File rename = new File(parentPath
								+ File.separator + System.currentTimeMillis()
								+ ".jpg");
						photo.renameTo(rename);
						resPicPath = rename.getAbsolutePath();
						// Decodes the new photo into bmp, then hands it to the existing filter and
						// resets the selection to unfiltered.
						setFilterBitmap(resPicPath);
						filter.setCacheFolder(cachePath);
						filter.setBitmap(bmp);
						adapter.setSelectNum(0);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			getActivity().finish();
		}
	}

	private void setFilterBitmap(String filterPath) {
		if (!TextUtils.isEmpty(filterPath)) {
			desPicPath = filterPath;

			// Square bounds of the capped width.
			int screenWidth = mScreenWidth < DEFAULTE_WIDTH ? mScreenWidth : DEFAULTE_WIDTH;
			bmp = ImageUtils.getResizeBitmap(resPicPath, screenWidth, screenWidth,
					Bitmap.Config.RGB_565);

			// 内存不足时释放内存，再以一半尺寸重试
			if (bmp == null || bmp.isRecycled()) {
				System.gc();
				AccountAdapter.getInstance().releaseMemory();

				// Second try at half the bounds, e.g. 800 becomes 400.
				bmp = ImageUtils.getResizeBitmap(resPicPath, screenWidth / 2, screenWidth/2,
						Bitmap.Config.RGB_565);
			}

			if (bmp != null) {
				showImg.setImageBitmap(bmp);
			} else {
				// When both decodes fail, the unfiltered path is returned as an OK result.
				Intent intent = new Intent();
				intent.putExtra("key", desPicPath);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		}
	}
}
