/*
 * Shows one product picture in a zoomable view and, for some products, a panel with the product's
 * name and price that opens its detail page. A factory sets the fields directly, and onCreate
 * needs mProduct. onViewCreated, the retry button and refreshData all call showImage. Its loader
 * callbacks then call setContentShown, which moves between the progress bar, the image and the
 * error button, and installs a long-press dialog that saves the shown bitmap to the public
 * Pictures folder. onDetach resets the panel flag, releases any held bitmap digest and clears the
 * image.
 */
package com.jd.lib.story.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.entity.Product;
import com.jd.lib.story.ui.StanScalableImageView;
import com.jd.lib.story.util.ImageUtils;
import com.jd.lib.story.util.JMAHelper;
import com.weltetia.app.mall.framework.MallHelper;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.common.account.AccountAdapter;
import com.weltetia.jdsdk.utils.cache.GlobalImageCache.BitmapDigest;

import java.io.File;

public class ImageDetailFragment extends StoryBaseFragment {

	private static final String TAG = ImageDetailFragment.class.getName();

	/**
	 * Cap on the square image size in pixels: a 1080-pixel-wide screen gives min(1080, 720) = 720,
	 * while a 480-pixel screen keeps 480.
	 */
	private static final int BIG_IMAGE_MAX_WIDTH = 720;
	/**
	 * Page index, read only by log messages.
	 */
	private int mPos;
	Product mProduct;
	String mStoryId;
	/**
	 * Selects which analytics event a product click sends: 0, 1, 2 or 3.
	 */
	int mType;
	Activity mActivity;
	boolean isLoading = false;
	private int mImageWidth;
	private int mImageHeight;
	private ProgressBar mProgressBar;
	private View mRootView;
	private StanScalableImageView mProductImage;
	private BitmapDigest mBitmapDigest;

	private Button mErrorBtn;

	public ImageDetailFragment() {

	}

	/**
	 * Values go straight into fields, so they must be set here before the lifecycle starts,
	 * because onCreate reads mProduct.
	 */
	static ImageDetailFragment newInstance(int type, String storyId, int position, Product product) {
		ImageDetailFragment f = new ImageDetailFragment();
		f.mPos = position;
		f.mProduct = product;
		f.mStoryId = storyId;
		f.mType = type;

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no product there is nothing to show, so the host activity is asked to finish; the
		// lines below still run.
		if (mProduct == null) {
			getActivity().finish();
		}
		// Cached so showImage can skip loading once the activity is gone or finishing.
		mActivity = getActivity();
		mImageWidth = Math.min(DPIUtil.getWidth(), BIG_IMAGE_MAX_WIDTH);
		mImageHeight = mImageWidth;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		mRootView = inflater.inflate(R.layout.lib_story_fragment_image_detail, container, false);

		mErrorBtn = (Button) mRootView.findViewById(R.id.btn_error);
		mErrorBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The error button acts as a retry and restarts the whole load.
				showImage();
			}
		});

		mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progressBar);
		mProductImage = (StanScalableImageView) mRootView.findViewById(R.id.im_product);
		return mRootView;
	}

	/**
	 * Returns true only when the bitmap was written and handed to the media scanner. A drawable
	 * that is not a BitmapDrawable, or is null, throws inside the try, and that ends as false.
	 */
	final boolean saveImg() {
		File imgFile = null;
		if (mProductImage == null) {
			return false;
		}
		try {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) mProductImage.getDrawable();
			Bitmap bitmap = bitmapDrawable.getBitmap();

			if (bitmap == null) {
				return false;
			}
			File externalPicturesDic = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			File storyImgDic = new File(externalPicturesDic, "SavedImages");
			if (!storyImgDic.exists()) {
				storyImgDic.mkdirs();
			}
			// Named from the current time in milliseconds, inside a SavedImages subfolder created
			// on first use.
			imgFile = new File(storyImgDic, System.currentTimeMillis() + ".jpg");

			boolean isSaveSucc = ImageUtils.saveFile(bitmap, imgFile.getAbsolutePath());
			if (isSaveSucc) {
				// Scanning makes the new file show up in gallery apps without waiting for a media
				// rescan.
				MediaScannerConnection.scanFile(getActivity(), new String[]{imgFile.getAbsolutePath()}, null, null);
			} else {
				// Removes a partly written file so a failed save leaves nothing behind.
				if (imgFile.exists()) {
					imgFile.delete();
				}
				return false;
			}
		} catch (Exception e) {
			if (imgFile != null && imgFile.exists()) {
				imgFile.delete();
			}
			return false;
		}
		return true;
		
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Loading starts only here, since the loader callbacks touch views that exist only after
		// onCreateView.
		showImage();
	}

	/**
	 * Set once showProductInfo has run with a view, so refreshData binds the panel at most once
	 * per attachment; onDetach clears it.
	 */
	private boolean mIsHighQuality = false;

	private void showProductInfo(View pv) {
		if (pv == null) {
			Log.i(TAG, "showProductInfo() -> view is null mProsition: " + mPos);
			return;
		}
		// Set even when the panel ends up hidden, so the hidden result is not recomputed either.
		mIsHighQuality = true;
		final LinearLayout productContainer = (LinearLayout) mRootView.findViewById(R.id.ll_product);
		LinearLayout productLinyout = (LinearLayout) productContainer.findViewById(R.id.ll_product_name);
		TextView productName = (TextView) productContainer.findViewById(R.id.tv_name);
		TextView productPrice = (TextView) productContainer.findViewById(R.id.tv_price);
		Button gotoDetailBtn = (Button) productContainer.findViewById(R.id.btn_detail);

		if (mProduct != null && mProduct.isWare()) {
			productContainer.setVisibility(View.VISIBLE);
			Log.i(TAG, "showProductInfo() -> mProduct.name: " + mProduct.name + " mProduct.price: " + mProduct.price
					+ " mProsition: " + mPos);
			productName.setText(mProduct.name);
			productPrice.setText(mProduct.price);
			productLinyout.setOnClickListener(gotoProductDetailListener);
			gotoDetailBtn.setOnClickListener(gotoProductDetailListener);

		} else {
			productContainer.setVisibility(View.GONE);
			Log.i(TAG, "showProductInfo() -> mProduct is null or mProduct is not ware mProsition: " + mPos);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume() -> position: " + mPos);

	}

	public void refreshData() {
		Log.i(TAG, "refreshData() -> position: " + mPos);
		// Only products flagged isHQ get the info panel. The image is reloaded on every refresh.
		if ((mProduct != null) && mProduct.isHQ && !mIsHighQuality) {
			Log.i(TAG, "refreshData() -> mProduct.isHQ: " + mProduct.isHQ + " position: " + mPos);
			showProductInfo(mRootView);
		}
		showImage();
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i(TAG, "onPause() -> position: " + mPos);
	}

	/**
	 * Puts the zoomable image back to its starting scale.
	 */
	public void reInitImageScale() {
		Log.i(TAG, "reInitImageScale() -> position: " + mPos);
		if (mProductImage != null) {
			mProductImage.restoreInitScale();
			Log.i(TAG, "reInitImageScale() -> reinit mProsition: " + mPos);
		}

	}

	private View.OnClickListener gotoProductDetailListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both the product id and the story id are needed. The id is parsed as a long for the
			// detail page.
			if (mProduct == null || TextUtils.isEmpty(mProduct.id) || TextUtils.isEmpty(mStoryId)) {
				return;
			}
			MallHelper.startProductDetailActivity(getActivity(), Long.parseLong(mProduct.id), "", mStoryId);
			// go to product detail activity
			if (mType == 0) {
				JMAHelper.onJMAEvent("JD_ProductPic_StoryList", mStoryId);
			}
			if (mType == 1) {
				JMAHelper.onJMAEvent("JD_ProductPic_UserStoryList", mStoryId);
			}
			if (mType == 3) {
				JMAHelper.onJMAEvent("JD_StoryTheme_ProductPic", mStoryId);
			}
			if (mType == 2) {
				JMAHelper.onJMAEvent("JD_UserStoryList_LikePic", mStoryId);
			}
            ClickStatistics.sendClickData(getActivity(), "Picture_Productid", mStoryId, "onClick", ImageDetailFragment.this, mStoryId, MallHelper.getProductDetailClass(), mProduct.id);
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * shown=false means loading: the progress bar shows and the error button is hidden. shown=true
	 * hides the progress bar, and shouldShowError chooses the error button over the image. With
	 * animate false, running fades are cleared instead.
	 */
	final void setContentShown(boolean shown, boolean animate, boolean shouldShowError) {

		if (shown) {

			if (animate) {
				fadeOut(mProgressBar);
				if (shouldShowError) {
					fadeIn(mErrorBtn);
				} else {
					fadeIn(mProductImage);
				}
			} else {

				// Stop any running fade animations
				mProgressBar.clearAnimation();
				mProductImage.clearAnimation();
				mErrorBtn.clearAnimation();
			}
			// Visibility is set after any fade, so the end state is the same with or without
			// animation.
			mProgressBar.setVisibility(View.GONE);
			mErrorBtn.setVisibility(shouldShowError ? View.VISIBLE : View.GONE);
		} else {
			if (animate) {
				fadeIn(mProgressBar);

			} else {
				// Stop any running fade animations
				mProgressBar.clearAnimation();
				mProductImage.clearAnimation();
				mErrorBtn.clearAnimation();
			}
			mProgressBar.setVisibility(View.VISIBLE);
			mErrorBtn.setVisibility(View.GONE);
		}

		// A new long-press listener replaces the old one on every call, so it is in place whatever
		// state the content is in.
		if (mProductImage != null) {
			mProductImage.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setItems(new String[]{"保存图片"}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
								// The dialog's only item (index 0) saves the image; the result is
								// reported in a toast.
								case 0:// 保存图片

									if (saveImg()) {
										ToastUtils.showToast("已保存到相册");
									} else {
										ToastUtils.showToast("保存图片失败");
									}

									break;

								default:
									break;
							}
						}
					});
					AlertDialog dialog = builder.create();
					// Tapping outside the dialog dismisses it without saving.
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
					return true;
				}
			});
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i(TAG, "onDetach() -> position: " + mPos);
		mIsHighQuality = false;
		// Releases the digest through the account adapter and nulls it, so a later detach does not
		// release it twice.
		if (mBitmapDigest != null) {
			AccountAdapter.getInstance().release(mBitmapDigest);
			mBitmapDigest = null;
		}
		if (mProductImage != null) {
			// Drops the bitmap from the view so it is no longer held after detach.
			mProductImage.setImageBitmap(null);
		}
	}

	final void showImage() {
		if (mActivity == null || mActivity.isFinishing()) {
			return;
		}
		// The start callback shows the progress bar without animation. Completion fades the image
		// in, and failure fades the retry button in; both fade the progress bar out.
		JDImageUtils.displayImage(mProduct.imgUrl, mProductImage, null, false, new JDSimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				setContentShown(false, false, false);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				setContentShown(true, true, false);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
				setContentShown(true, true, true);
			}
		}, null);
	}

	/**
	 * Acts only on a view that is not yet visible, so repeated calls don't restart the 400 ms
	 * fade.
	 */
	public static void fadeIn(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(400);
			view.startAnimation(animation);
		}
	}

	public static void fadeOut(View view) {
		// Acts only on a visible view. It starts the 400 ms fade and then sets the view to GONE.
		if (view.getVisibility() == View.VISIBLE) {
			Animation animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(400);
			view.startAnimation(animation);
			view.setVisibility(View.GONE);
		}
	}
}
