/*
 * Shows an image fetched through an ImageLoader, starting the load from onLayout so the view's
 * laid-out size can bound the request. p compares mUrl with the URL of the current ImageContainer.
 * A match does nothing, and a different URL cancels the old request and shows the default image
 * before a new load starts. An empty URL cancels and shows the default. Detaching cancels any
 * request and clears the bitmap.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

/**
 * 网络加载图片控件
 */
public class NetworkImageView extends ImageView {

	/**
	 * ImageView正在显示的图片URL
	 */
	private String mUrl;

	/**
	 * 默认显示图片ID
	 */
	int fg;

	int fh;

	/**
	 * 一个帮助类，使用Volley加载图片。
	 */
	private ImageLoader fi;

	/**
	 * Latest request started by p; its URL is what p compares against mUrl.
	 */
	private ImageLoader.ImageContainer fj;

	public NetworkImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	void p(final boolean isInLayoutPass) {
		int width = getWidth();
		int height = getHeight();
		ScaleType scaleType = getScaleType();
		boolean wrapWidth = false, wrapHeight = false;
		if (getLayoutParams() != null) {
			wrapWidth = getLayoutParams().width == LayoutParams.WRAP_CONTENT;
			wrapHeight = getLayoutParams().height == LayoutParams.WRAP_CONTENT;
		}

		// 如果布局是在一次布局执行过程中，必须要将视图的宽和高都要测量出来
		boolean isFullyWrapContent = wrapWidth && wrapHeight;
		// Both sizes are 0 before the view has been laid out, and loading then goes ahead only if
		// both sides wrap their content.
		if (width == 0 && height == 0 && !isFullyWrapContent) {
			return;
		}

		// 如果图片URL为空，不下载图片
		if (TextUtils.isEmpty(mUrl)) {
			if (fj != null) {
				fj.cancelRequest();
				fj = null;
			}
			bw();
			return;
		}

		// 如果当前图片URL匹配ImageView显示的网络URL
		if (fj != null && fj.getRequestUrl() != null) {
			if (fj.getRequestUrl().equals(mUrl)) {
				return;
			} else {
				// 不匹配
				fj.cancelRequest();
				bw();
			}
		}
		// 计算出显示图片视图大小
		// WRAP_CONTENT的维度传0
		int maxWidth = wrapWidth ? 0 : width;
		// A 300-wide view whose height wraps asks for maxWidth 300 and maxHeight 0.
		int maxHeight = wrapHeight ? 0 : height;
		fj = fi.get(mUrl, new u(
				this, isInLayoutPass), maxWidth, maxHeight, scaleType);
	}

	private void bw() {
		// A value of 0 means no resource, so the bitmap is cleared instead.
		if (fg != 0) {
			setImageResource(fg);
		} else {
			setImageBitmap(null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		p(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (fj != null) {
			// detaching，取消应用新的图像加载
			fj.cancelRequest();
			setImageBitmap(null);
			fj = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}
}
