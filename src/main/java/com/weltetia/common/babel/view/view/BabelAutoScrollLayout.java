/*
 * A frame that holds a vertical LinearLayout of rows built from a DataAdapter, sized to show
 * visibleCount rows and scroll through the rest. populate creates every adapter row once, and
 * setAdapter swaps in new content. startFlipping, or attaching to a window, posts to a
 * ScrollHandler only when there are more rows than visibleCount, and detaching clears every
 * pending message. An adapter must be set before the view is attached, because onAttachedToWindow
 * reads it directly.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weltetia.common.babel.model.entity.GuagualeEntity;

import java.util.List;

public class BabelAutoScrollLayout extends FrameLayout {
	
	private int mWidth;
	private int mHeight;
	private Point screenSize = new Point();
	/**
	 * Static, so it is fetched once through the first instance's context and then shared by all
	 * instances.
	 */
	private static Display defaultDisplay;
	LinearLayout container;
	int itemHeight;
	private BaseAdapter adapter;
	int ratio = 25;
	private boolean autoStart;
	public int visibleCount = 4;
	Handler handler = new ScrollHandler(this);
	/**
	 * Field initializers run after the super constructor, so this holds the context passed to the
	 * constructor.
	 */
	private Context mContext = getContext();

	public BabelAutoScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getDefaultDisplay().getSize(screenSize);
		container = new LinearLayout(mContext);
		container.setOrientation(LinearLayout.VERTICAL);
	}

	public BabelAutoScrollLayout(Context context) {
		this(context, null);
	}
	
	public BabelAutoScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (adapter.getCount() > visibleCount) {
			handler.postDelayed(null, 0);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacksAndMessages(null);
	}

	public Display getDefaultDisplay() {
		if (defaultDisplay == null) {
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			defaultDisplay = wm.getDefaultDisplay();
		}

		return defaultDisplay;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		// When the width is exact, the height spec's size is also used as-is; otherwise the height
		// is itemHeight * visibleCount, for example 60 * 4 = 240.
		int hmode = MeasureSpec.getMode(widthMeasureSpec);
		
		if (hmode == MeasureSpec.EXACTLY) {
			mWidth = width;
			mHeight = height;
		} else {
			mWidth = screenSize.x;
			mHeight = itemHeight * visibleCount;
		}
		
		this.setMeasuredDimension(mWidth, mHeight);
	}

	/**
	 * 填充滚动内容
	 * 
	 * @param adapter
	 *            数据适配器
	 * @param itemHeight
	 *            条目高度
	 * @param ratio
	 *            为 0 时使用默认值 25
	 */
	public void populate(final DataAdapter<GuagualeEntity.WinEntity> adapter, int itemHeight, int ratio) {
		this.adapter = adapter;
		this.itemHeight = itemHeight;
		this.ratio = ratio == 0 ? 25 : ratio;
		// The container height is fixed at six rows whatever the row count, for example 360 for
		// itemHeight 60.
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 6);
		addView(container, lp);
		// Each row is built without a convertView or parent, so every adapter item becomes its own
		// view.
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = this.adapter.getView(i, null, null);
			container.addView(v);
		}
	}
	
	/**
	 * 换一份滚动内容：去掉旧的行，按新适配器第一行的高度重新填充（如中奖名单的滚动层）
	 */
	@SuppressWarnings("unchecked")
	public void setAdapter(DataAdapter adapter) {
		// Pending scrolling stops and the old container is detached first; otherwise populate
		// would add a container that still has a parent.
		handler.removeCallbacksAndMessages(null);
		container.removeAllViews();
		removeView(container);
		// The row height comes from the first row's layout params, and an empty adapter or missing
		// params keeps the previous itemHeight. That first view is built only to read its height.
		View first = adapter.getCount() > 0 ? adapter.getView(0, null, null) : null;
		int height = first != null && first.getLayoutParams() != null ? first.getLayoutParams().height : itemHeight;
		// Passing the current ratio keeps it when the content is swapped.
		populate(adapter, height, ratio);
		if (autoStart) {
			startFlipping();
		}
	}

	public DataAdapter getAdapter() {
		return (DataAdapter) adapter;
	}

	/** 为真时每换一份内容就开始滚动 */
	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	/** 行数多于可见行数时开始一像素一像素地向上滚动 */
	public void startFlipping() {
		handler.removeCallbacksAndMessages(null);
		// For example, 6 rows with visibleCount 4 start scrolling, while 4 rows do not.
		if (adapter != null && adapter.getCount() > visibleCount) {
			handler.postDelayed(null, 0);
		}
	}

	/**
	 * Supplies only getItem from the list; subclasses still provide getCount, getItemId and
	 * getView.
	 */
	public static abstract class DataAdapter<T> extends BaseAdapter {

		private List<T> data;

		public DataAdapter(List<T> data) {
			super();
			this.data = data;
		}

		@Override
		public T getItem(int position) {
			return data.get(position);
		}
	}

}
