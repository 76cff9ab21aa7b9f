/*
 * Supplies the image pages of a carousel to a ViewPager, taking the item count, image URLs, click
 * handling and display options from a DataSource2. When looping is possible, two extra pages are
 * added and getRealPosition maps each pager position back to a data index. Two views, headView and
 * tailView, are created once and reused for pager positions 1 and getCount() - 2. markDataChanged
 * makes getItemPosition return POSITION_NONE so the pager rebuilds its pages, and the next
 * instantiateItem clears that flag.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

public class CarouseFigureImagePagerAdapter extends PagerAdapter {

	private Context context;
	private boolean loopEnabled;
	DataSource2 dataSource;
	private JDDisplayImageOptions displayOptions;
	private boolean dataChanged;
	private ImageView tailView;
	private ImageView headView;

	public CarouseFigureImagePagerAdapter(Context context, boolean loopEnabled, DataSource2 dataSource) {
		this.context = context;
		this.loopEnabled = loopEnabled;
		this.dataSource = dataSource;
		initLoopViews();
	}

	@Override
	public void notifyDataSetChanged() {
		initLoopViews();
		super.notifyDataSetChanged();
	}

	public final void markDataChanged(boolean changed) {
		dataChanged = changed;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and re-instantiate every existing page.
		return dataChanged ? POSITION_NONE : POSITION_UNCHANGED;
	}

	// 循环时首尾各多出一页
	@Override
	public int getCount() {
		// For example, 3 items with looping give 5 pages, 3 without.
		return dataSource == null ? 0 : (dataSource.getCount() + (canLoop() ? 2 : 0));
	}
	
	private boolean canLoop() {
		// A single item never loops, so it gets no extra pages.
		return dataSource != null && loopEnabled && dataSource.getCount() >= 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	private void initLoopViews() {
		if (canLoop()) {
			if (headView == null) {
				headView = createImageView();
			}
			if (tailView == null) {
				tailView = createImageView();
			}
			// The tail view's image is reloaded each time this runs, including from
			// notifyDataSetChanged; the head view's image is loaded only in instantiateItem.
			loadImage(tailView, dataSource.getImageUrl(dataSource.getCount() - 1), dataSource.getDisplayOptions());
		}
	}
	
	final int getRealPosition(int position) {
		if (loopEnabled && dataSource.getCount() > 1) {
			// With 3 items, position 0 gives -1 % 3 = -1, plus 3 = 2 (the last item); position 4
			// gives 3 % 3 = 0; position 1 gives 0.
			position = (position - 1) % dataSource.getCount();
			if (position < 0) {
				position = position + dataSource.getCount();
			}
		}
		return position;
	}

	private ImageView createImageView() {
		ImageView imageView;
		imageView = new SimpleDraweeView(context);
		imageView.setPadding(0, 0, 0, 0);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setOnClickListener(new CarouselItemClickListener(this));
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView imageView;
		try {
			// Position 1 maps to index 0 and getCount() - 2 maps to the last index, so the
			// prebuilt views show those items.
			if (loopEnabled && headView != null && position == 1) {
				imageView = headView;
			} else if (loopEnabled && tailView != null && position == getCount() - 2) {
				imageView = tailView;
			} else {
				imageView = createImageView();
			}
			imageView.setId(position);
			((ViewPager) container).addView(imageView);
			loadImage(imageView, dataSource.getImageUrl(getRealPosition(position)), dataSource.getDisplayOptions());
		} catch (Exception e) {
			imageView = new SimpleDraweeView(context);
		}
		if (dataChanged) {
			dataChanged = false;
		}
		return imageView;
	}

	private void loadImage(ImageView imageView, String URL, JDDisplayImageOptions displayOptions) {
		// Options are fixed on the first call: the first non-null argument, or a default that
		// shows a failure drawable; later arguments are ignored.
		if (this.displayOptions == null) {
			if (displayOptions == null) {
				this.displayOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(new ExceptionDrawable("示例商城"));
			} else {
				this.displayOptions = displayOptions;
			}
		}
		this.displayOptions.bitmapConfig(Bitmap.Config.RGB_565);
		// A view is reloaded only when it has no stored URL, the URL is null or differs, or its
		// status tag equals 3.
		if (imageView.getTag(R.id.image_last_url) == null || URL == null || !URL.equals(imageView.getTag(R.id.image_last_url))
				|| (imageView.getTag(JDImageUtils.STATUS_TAG) != null && imageView.getTag(JDImageUtils.STATUS_TAG).equals(3))) {
			if (imageView.getTag(R.id.image_last_url) != null) {
				// The final flag is true only on a view's first load, when no earlier URL is
				// stored.
				JDImageUtils.displayImage(URL, imageView, this.displayOptions, false);
			} else {
				JDImageUtils.displayImage(URL, imageView, this.displayOptions, true);
			}
			imageView.setTag(R.id.image_last_url, URL);
		}
	}

	/*****
	 * 轮播图上数据接口
	 */
	public interface DataSource2 {

		int getCount();

		String getImageUrl(int position);

		void onClick(int position);

		JDDisplayImageOptions getDisplayOptions();

	}

	/**
	 * DataSource2 under its other name, whose options getter is getJDDisplayImageOptions.
	 */
	public interface CarouseFigureImageAdapterListener extends DataSource2 {

		JDDisplayImageOptions getJDDisplayImageOptions();

		/**
		 * Implementers supply getJDDisplayImageOptions, and this default forwards to it.
		 */
		@Override
		default JDDisplayImageOptions getDisplayOptions() {
			return getJDDisplayImageOptions();
		}

	}

}
