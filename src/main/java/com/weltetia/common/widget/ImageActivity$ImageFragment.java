/*
 * Shows one image page. It builds its view tree in code as three stacked full-size layers: a retry
 * button, a progress spinner and the image, each found later by a fixed view id. Arguments written
 * by newInstance are read back in onCreate, so the fragment must be created through that factory
 * or it gets position -1 and a null URL. loadImage runs once the view exists: it switches to the
 * loading layer through updateVisibility, reuses a finished task's bitmap, or clears this position
 * in the activity's shared cache before requesting a new load. A pending task is cancelled on
 * detach.
 */
package com.weltetia.common.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.CooTouchImageView;
import com.weltetia.common.utils.ImageLoader;

/**
 * 一个Fragment表示一张图片,尽可能的简单，加载、展示图片，取消加载
 */
public class ImageActivity$ImageFragment extends Fragment {
	ImageActivity activity;
	int position;
	String imageUrl;
	ImageDisplayOptions imageOptions;
	/**
	 * When non-null, loadImage reuses this task's bitmap instead of requesting again, and onDetach
	 * cancels it through the task manager.
	 */
	com.weltetia.common.utils.task.ImageTask loadTask;
	View loadingView;
	View imageContainer;
	View retryView;
	boolean contentShown;
	/**
	 * While true, loadImage issues no further loader request from this instance.
	 */
	boolean loadRequested;
	
	public ImageActivity$ImageFragment(){
		this.imageOptions = new ImageDisplayOptions().setCacheable(false);
		this.contentShown = true;
		this.loadRequested = false;
	}

	/**
	 * 加载结束后显示图片或重试按钮
	 */
	static void showLoadResult(ImageActivity$ImageFragment fragment, boolean contentShown,
			boolean animate, boolean loadFailed) {
		// Always animates to the result state: the retry layer when loadFailed is true, otherwise
		// the image layer.
		fragment.updateVisibility(true, true, loadFailed);
	}
	
	/**
	 * 设置显示视图, 1) loading 2)imageContainer 3)重试<br>
	 * 显示、隐藏的时候可以加动画
	 */
	final void updateVisibility(boolean contentShown, boolean animate,
			boolean loadFailed) {
		
		// The layers are looked up again on each call by the ids set in onCreateView, so getView()
		// must be non-null, which holds between onCreateView and onDestroyView.
		loadingView = getView().findViewById(16711681);
		imageContainer = getView().findViewById(16711682);
		retryView = getView().findViewById(16711684);
		this.contentShown = contentShown;
		if (contentShown) {
			if (animate) {
				// 原本隐藏，现在显示
				ImageActivity.fadeOut(loadingView);
				// Only one of the retry and image layers fades in, and fadeIn leaves a view that
				// is already visible untouched.
				ImageActivity.fadeIn(loadFailed ? retryView : imageContainer);
			} else {
				loadingView.clearAnimation();
				imageContainer.clearAnimation();
				retryView.clearAnimation();
			}
			// Inside this branch contentShown is true, so the loading layer always ends up GONE.
			loadingView.setVisibility(contentShown ? View.GONE : View.VISIBLE);
			imageContainer.setVisibility(loadFailed ? View.GONE : View.VISIBLE);
			retryView.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
		} else {
			if (animate) {
				// 原本显示，现在隐藏
				ImageActivity.fadeIn(loadingView);
				ImageActivity.fadeOut(imageContainer);
				ImageActivity.fadeOut(retryView);
			} else {
				loadingView.clearAnimation();
				imageContainer.clearAnimation();
				retryView.clearAnimation();
			}
			// Whether animated or not, the loading state ends with only the spinner layer visible.
			loadingView.setVisibility(View.VISIBLE);
			imageContainer.setVisibility(View.GONE);
			retryView.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FragmentActivity fragmentActivity = getActivity();
		FrameLayout root = new FrameLayout(fragmentActivity);
		
		// Style 102 gets a black page background; other styles keep the default.
		if (ImageActivity.imageShowStyle == 102)
			root.setBackgroundColor(0xff000000);
		
		// 重试
		{
			LinearLayout frame = new LinearLayout(fragmentActivity);
			// The retry layer starts GONE (8), is vertical (1) and centers its button (gravity
			// 17); updateVisibility finds it by id 16711684.
			frame.setId(16711684);
			frame.setOrientation(1);
			frame.setVisibility(8);
			frame.setGravity(17);
			Button b = new Button(fragmentActivity, null, android.R.attr.textAppearanceButton);
			b.setText("点击重新加载");
			b.setPadding(20, 20, 20, 20);
			b.setOnClickListener(new RetryClickListener(this));
			frame.addView(b, new FrameLayout.LayoutParams(-2, -2));
			// Layers are added as retry, loading, image, so in this FrameLayout the image layer is
			// drawn on top when several are visible.
			root.addView(frame, new FrameLayout.LayoutParams(-1, -1));
		}
		// loading
		{	
			LinearLayout frame = new LinearLayout(fragmentActivity);
			frame.setId(16711681);
			frame.setOrientation(1);
			frame.setVisibility(8);
			frame.setGravity(17);
			frame.addView(new JDProgressBar(fragmentActivity, null, android.R.attr.progressBarStyle));
			root.addView(frame, new FrameLayout.LayoutParams(-1, -1));
		}
		// image, 有放大缩小功能的jdImageView
		{
			FrameLayout frame = new FrameLayout(fragmentActivity);
			frame.setId(16711682);
			CooTouchImageView jdImageView = new CooTouchImageView(getActivity());
			if (ImageActivity.imageShowStyle == 102)
				jdImageView.setBackgroundColor(0xff000000);
			else
				jdImageView.setBackgroundColor(-1);
			jdImageView.setOnClickListener(new ImageClickListener(this));
			// loadImage reaches this view by first finding container 16711682 and then this id
			// inside it.
			jdImageView.setId(16711683);
			frame.addView(jdImageView, new FrameLayout.LayoutParams(-1, -1));
			root.addView(frame, new FrameLayout.LayoutParams(-1, -1));
		}
		root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		return root;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 加载图片
		loadImage(imageUrl);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroyView() {
		// The layer references belong to the destroyed view tree; updateVisibility finds them
		// again after the next onCreateView.
		contentShown = false;
		retryView = null;
		imageContainer = null;
		loadingView = null;
		super.onDestroyView();
	}

	/**
	 * Stores the position under "pos" and the URL under "image", the same keys onCreate reads.
	 */
	static ImageActivity$ImageFragment newInstance(int position, String imageUrl) {
		ImageActivity$ImageFragment imageFragment = new ImageActivity$ImageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("pos", position);
		bundle.putString("image", imageUrl);
		imageFragment.setArguments(bundle);
		return imageFragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cancelling stops a pending load for a detached fragment; clearing the field makes a
		// later loadImage start without a task to reuse.
		if (loadTask != null) {
			com.weltetia.common.utils.task.ImageTaskManager.getInstance().cancel(loadTask);
			loadTask = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments() != null ? getArguments()
				.getInt("pos") : -1;
		imageUrl = getArguments() != null ? getArguments().getString(
				"image") : null;
		this.activity = (ImageActivity) getActivity();
	}
	/**
	 * 加载图片
	 */
	final void loadImage(String imgUrl) {
		// Returns without touching any view when the activity is missing or finishing, when its
		// cache has been released, or when the image view cannot be found.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		// getView() must already exist, which is why loadImage is first called from onViewCreated.
		CooTouchImageView jdImageView = ((CooTouchImageView) ((View) getView()
				.findViewById(16711682))
				.findViewById(16711683));
		if (activity == null || activity.isFinishing())
			return;
		SparseArrayCompat imageCache = activity.getImageCache();
		if (imageCache == null || jdImageView == null)
			return;
		// 加载
		activity.updateSaveButton();
		// The loading layer is shown at once, without animation, before any result is known.
		updateVisibility(false, false, false);
		
		// A null or empty URL skips loading and fades in the retry layer.
		if (imgUrl == null || TextUtils.isEmpty(imgUrl)) {
			// 图片地址找不到
			updateVisibility(true, true, true);
			return;
		}
		// 已有加载任务时直接使用其结果
		if (loadTask != null) {
			// The task's bitmap is reused only if it exists and is not recycled; the image then
			// shows without animation and no new request is made.
			Bitmap task = com.weltetia.common.utils.task.ImageTaskManager.getResult(loadTask).getBitmap();
			if (task != null && !task.isRecycled()) {
				jdImageView.setImageBitmap(task);
				activity.updateSaveButton();
				updateVisibility(true, false, false);
				return;
			}
		}
		// Otherwise the old task is dropped, and a new request starts only if none was issued
		// before.
		loadTask = null;
		if (!loadRequested) {
			loadRequested = true;
			// With this position removed, updateSaveButton keeps saving disabled while this page
			// is current, until an entry for it is stored again.
			imageCache.remove(position); // 先保证cache里面没有内容
			// 显示图片
			ImageLoader.load(imgUrl, imageOptions,
					new ImageLoadListener(this, imgUrl));
		}
	}
}
