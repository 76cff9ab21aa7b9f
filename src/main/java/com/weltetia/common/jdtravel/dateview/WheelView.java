/*
 * Draws a vertical picker wheel of adapter strings. The rows around currentItem are laid out as
 * one multi-line StaticLayout in a grey paint, while the current row is drawn again from a
 * separate highlight layout, with an optional label at its right. Touches feed a GestureDetector,
 * and a Scroller plus ScrollHandler messages 0 and 1 drive motion. The static doScroll adds pixels
 * to scrollOffset and moves currentItem each time a whole item height is crossed, and
 * finishScrolling animates the remainder to an item boundary. Layouts are dropped by resetLayouts
 * and rebuilt lazily during measure and draw.
 */
package com.weltetia.common.jdtravel.dateview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.weltetia.app.mall.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {
	// /定制样式的参数：
	public int textSize;// 中间字体的大小
	/**
	 * All three colors have a zero alpha byte, so the top and bottom gradients add no visible
	 * tint.
	 */
	private static final int[] shadowColors = new int[] { 0x00AAAAAA,
			0x00AAAAAA, 0x00AAAAAA };

	WheelAdapter adapter = null;
	int currentItem = 0;

	private StaticLayout itemLayout;
	private StaticLayout labelLayout;
	private StaticLayout selectedItemLayout;

	private int itemsWidth = 0;
	private int labelWidth = 0;

	/**
	 * Number of rows the height is divided into. buildText also adds one extra row above and one
	 * below, giving 7 lines for 5.
	 */
	private int visibleItems = 5;
	/**
	 * Zero means not yet known. Once itemLayout gives a line pitch, that pitch is kept here.
	 */
	private int cachedItemHeight = 0;
	boolean isCyclic = false;

	private TextPaint itemPaint;
	private TextPaint selectedPaint;
	private String label;

	private Drawable centerDrawable;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	private List changingListeners = new LinkedList();
	private List scrollingListeners = new LinkedList();

	boolean isScrolling;
	/**
	 * Pixel shift of the rows from their resting place. A positive value moves to lower indices in
	 * doScroll.
	 */
	int scrollOffset;

	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);
	Scroller scroller;
	Handler scrollHandler = new ScrollHandler(this);

	int scrollDistance;

	// 滚动指定距离，越过整项时切换当前项
	static void doScroll(WheelView view, int delta) {
		view.scrollOffset += delta;
		int count = view.scrollOffset / view.getItemHeight();
		int pos = view.currentItem - count;
		if (view.isCyclic && view.adapter.getItemsCount() > 0) {
			while (pos < 0) {
				pos += view.adapter.getItemsCount();
			}
			pos %= view.adapter.getItemsCount();
		} else if (view.isScrolling) {
			if (pos < 0) {
				count = view.currentItem;
				pos = 0;
			} else if (pos >= view.adapter.getItemsCount()) {
				count = view.currentItem - view.adapter.getItemsCount() + 1;
				pos = view.adapter.getItemsCount() - 1;
			}
		} else {
			pos = Math.min(Math.max(pos, 0), view.adapter.getItemsCount() - 1);
		}

		// The offset is saved because setCurrentItemInternal calls resetLayouts, which zeroes
		// scrollOffset.
		int offset = view.scrollOffset;
		if (pos != view.currentItem) {
			view.setCurrentItemInternal(pos, false);
		} else {
			view.invalidate();
		}

		view.scrollOffset = offset - view.getItemHeight() * count;
		// Keeps the offset no larger than twice the view height. With height 200, an offset of 450
		// becomes 450 % 200 + 200 = 250.
		if (view.scrollOffset > view.getHeight()) {
			view.scrollOffset = view.scrollOffset % view.getHeight() + view.getHeight();
		}
	}

	// 重新发送0号滚动消息，参数未使用
	static void restartScrolling(WheelView view, int what) {
		// The what argument is ignored, and message 0 is always queued.
		view.scheduleScroll(0);
	}

	// Constructors
	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, gestureListener);
		// With long press off, a held finger keeps producing scroll gestures.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);

		float density = context.getResources().getDisplayMetrics().density;
		// A 17 dp text size, rounded: at density 2.0, 34.5 truncates to 34 px.
		textSize = (int) (17.0F * density + 0.5F);
	}

	public final void setViewAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		this.resetLayouts();
		this.invalidate();
	}

	public final void setLabel(String aLabel) {
		if (this.label == null || !this.label.equals(aLabel)) {
			this.label = aLabel;
			// Nulling labelLayout makes buildLayouts create it again with the new text.
			this.labelLayout = null;
			this.invalidate();
		}
	}

	public final void addChangingListener(OnWheelChangedListener listener) {
		this.changingListeners.add(listener);
	}

	public final int getCurrentItem() {
		return this.currentItem;
	}

	// 这三个函数都很关键。
	private void setCurrentItemInternal(int index, boolean animated) {
		if (this.adapter == null) {
			return;
		}

		int adaptercount = this.adapter.getItemsCount();
		if (adaptercount != 0) {
			if (index < 0 || index >= adaptercount) {
				if (!this.isCyclic) {
					return;
				}
				while (index < 0) {
					index += adaptercount;
				}
				index %= adaptercount;
			}

			if (index != this.currentItem) {
				this.resetLayouts();
				int old = this.currentItem;
				this.currentItem = index;
				int now = this.currentItem;
				//在下面的循环中监听者就会取得广播的this.currentItem
				Iterator itor = this.changingListeners.iterator();
				while(itor.hasNext()){
					OnWheelChangedListener listener = (OnWheelChangedListener) itor.next();
					listener.onChanged(now);
				}
				this.invalidate();
			}
		}

	}

	public final void setCurrentItem(int index) {
		setCurrentItemInternal(index, false);
	}

	public final void setCyclic(boolean cyclic) {
		this.isCyclic = true;
		this.invalidate();
		this.resetLayouts();
	}

	/**
	 * labelLayout survives, because only the item texts depend on currentItem.
	 */
	private void resetLayouts() {
		this.itemLayout = null;
		this.selectedItemLayout = null;
		this.scrollOffset = 0;
	}

	/**
	 * Returns null for an empty adapter or an out-of-range index on a non-cyclic wheel. That null
	 * leaves a blank line in buildText.
	 */
	private String getItemText(int index) {
		if (this.adapter == null || this.adapter.getItemsCount() == 0) {
			return null;
		}

		int adaptercount = this.adapter.getItemsCount();
		if ((index >= 0 && index < adaptercount) || this.isCyclic) {
			while (index < 0) {
				index += adaptercount;
			}
			index = index % adaptercount;
			return this.adapter.getItem(index);
		}
		return null;
	}

	private String buildText(boolean isMeasuring) {
		StringBuilder builder = new StringBuilder();
		for (int i = this.currentItem - this.visibleItems / 2 - 1; i <= this.currentItem
				+ this.visibleItems / 2 + 1; i++) {
			if (isMeasuring || i != this.currentItem) {
				String itemText = getItemText(i);
				if (itemText != null) {
					builder.append(itemText);
				}
			}
			if (i < this.currentItem + this.visibleItems / 2 + 1) {
				builder.append("\n");
			}
		}
		return builder.toString();
	}

	/**
	 * Uses the adapter's maximum length when it is positive. Otherwise it takes the character
	 * count of the longest item from currentItem - 2 up to currentItem + visibleItems - 1, clipped
	 * to the adapter's range.
	 */
	private int getMaxTextLength() {
		WheelAdapter adapter = this.adapter;
		if (adapter == null) {
			return 0;
		}

		int adapterLength = adapter.getMaximumLength();
		if (adapterLength > 0) {
			return adapterLength;
		}

		String maxText = null;
		int addItems = this.visibleItems / 2;
		for (int i = Math.max(this.currentItem - addItems, 0); i < Math.min(
				this.currentItem + this.visibleItems, adapter.getItemsCount()); i++) {
			String text = adapter.getItem(i);
			if (text == null
					|| (maxText != null && maxText.length() >= text.length())) {
				continue;
			}
			maxText = text;
		}

		return maxText != null ? maxText.length() : 0;
	}

	/**
	 * 返回每一项的高度
	 */
	final int getItemHeight() {
		if (this.cachedItemHeight != 0) {
			return this.cachedItemHeight;
		}

		if (this.itemLayout != null && this.itemLayout.getLineCount() > 2) {
			this.cachedItemHeight = this.itemLayout.getLineTop(2)
					- this.itemLayout.getLineTop(1);
			return this.cachedItemHeight;
		}

		return getHeight() / this.visibleItems;
	}

	/**
	 * Item width is the character count times the width of "0": for example 4 × 20 = 80 px. In
	 * EXACTLY mode, or AT_MOST when the given size is smaller, that width is split in proportion.
	 * Items 80 and label 40 in 300 px give 80 × 300 / 120 = 200 for the items and 100 for the
	 * label.
	 */
	private int calculateLayoutWidth(int widthSize, int mode) {
		this.initResourcesIfNecessary();

		int width = widthSize;

		int maxLength = getMaxTextLength();
		if (maxLength > 0) {
			float textWidth = FloatMath.ceil(Layout.getDesiredWidth("0",
					this.itemPaint));
			this.itemsWidth = (int) (maxLength * textWidth);
		} else {
			this.itemsWidth = 0;
		}
		this.itemsWidth += 0;

		this.labelWidth = 0;
		if (this.label != null && this.label.length() > 0) {
			this.labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(this.label, this.selectedPaint));
		}

		boolean recalculate = false;
		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
			recalculate = true;
		} else {
			width = this.itemsWidth + this.labelWidth + 0;
			if (this.labelWidth > 0) {
				width += 0;
			}
			width = Math.max(width, getSuggestedMinimumWidth());

			if (mode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
				recalculate = true;
			}
		}

		if (recalculate) {
			width = width + 0 + 0;
			if (width <= 0) {
				this.labelWidth = this.itemsWidth = 0;
			}
			if (this.labelWidth > 0) {
				this.itemsWidth = (int) ((double) this.itemsWidth * width / (this.itemsWidth + this.labelWidth));
				this.labelWidth = width - this.itemsWidth;
			} else {
				this.itemsWidth = width + 0;
			}
		}

		if (this.itemsWidth > 0) {
			buildLayouts(this.itemsWidth, this.labelWidth);
		}

		return width;
	}

	/**
	 * 生成StaticLayout， 传入的两个width参数由calculateLayoutWidth得到
	 */
	private void buildLayouts(int aItemsWidth, int aLabelWidth) {
		if (this.itemLayout != null && this.itemLayout.getWidth() <= aItemsWidth) {
			this.itemLayout.increaseWidthTo(aItemsWidth);
		} else {
			this.itemLayout = new StaticLayout(this.buildText(this.isScrolling),
					this.itemPaint, 
					aItemsWidth,
					aLabelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER,
					1, 15, false);
		}

		if (!this.isScrolling
				&& (this.selectedItemLayout == null || this.selectedItemLayout
						.getWidth() > aItemsWidth)) {
			String highlightedString = this.adapter != null ? this.adapter
					.getItem(this.currentItem) : null;
			if (highlightedString == null) {
				highlightedString = "";
			}
			this.selectedItemLayout = new StaticLayout(highlightedString,
					this.selectedPaint, aItemsWidth,
					aLabelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER,
					1, 15, false);
		} else if (this.isScrolling) {
			this.selectedItemLayout = null;
		} else {
			this.selectedItemLayout.increaseWidthTo(aItemsWidth);
		}

		if (aLabelWidth > 0) {
			if (this.labelLayout != null && this.labelLayout.getWidth() <= aLabelWidth) {
				this.labelLayout.increaseWidthTo(aLabelWidth);
			} else {
				this.labelLayout = new StaticLayout(this.label,
						this.selectedPaint, aLabelWidth,
						Layout.Alignment.ALIGN_NORMAL,
						1, 15, false);
			}
		}

	}

	
	
	/**
	 * 初始化几个字体以及滚轮外观换这里
	 */
	private void initResourcesIfNecessary() {
		if (this.itemPaint == null) {
			this.itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			this.itemPaint.setTextSize(textSize);
		}

		if (this.selectedPaint == null) {
			this.selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
					| Paint.DITHER_FLAG);
			this.selectedPaint.setTextSize(textSize);
			this.selectedPaint.setShadowLayer(0.1F, 0, 0.1F, 0xffc0c0c0);
		}

		if (this.centerDrawable == null) {
			centerDrawable = getContext().getResources().getDrawable(R.drawable.jdtravel_calendar_view_top_center);
		}

		if (this.topShadow == null) {
			topShadow = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
		}

		if (this.bottomShadow == null) {
			bottomShadow = new GradientDrawable(
					GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
		}
		
		// The background is set again on every call, that is on every width calculation.
		setBackgroundResource(R.drawable.jdtravel_calendar_view_top_bg);
	}

	/**
	 * 重写父类的onMeasure
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = calculateLayoutWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = 0;
			
			if (this.itemLayout != null) {
				// Without an exact height, the wheel is one item pitch per visible row less 15 px.
				// A 50 px pitch gives 235.
				height += getItemHeight() * this.visibleItems - 15;
				height = Math.max(height, getSuggestedMinimumHeight());
			}

			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * 其中有不少变换的函数，draw是画布原点变换用的到。 上下阴影最后绘制。
	 * 
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Layouts dropped by resetLayouts are rebuilt here. If no width has been computed yet, the
		// current width is treated as exact.
		if (this.itemLayout == null) {
			if (this.itemsWidth == 0) {
				calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				buildLayouts(this.itemsWidth, this.labelWidth);
			}
		}

		if (this.itemsWidth > 0) {
			canvas.save();

			canvas.translate(0, 0);

			// Draw the items
			canvas.save();
			canvas.translate(0.0F, -this.itemLayout.getLineTop(1) + this.scrollOffset);
			this.itemPaint.setColor(0xF09F9F9F);
			this.itemPaint.drawableState = getDrawableState();
			this.itemLayout.draw(canvas);
			canvas.restore();

			// Draw the selected item
			this.selectedPaint.setColor(0xF0FF6363);
			this.selectedPaint.drawableState = getDrawableState();
			Rect rect = new Rect();
			// Line visibleItems/2 is read without the one-line shift. With equal line pitches,
			// that is where the current row, line visibleItems/2 + 1, lands after the shift.
			this.itemLayout.getLineBounds(this.visibleItems / 2, rect);
			
			if (this.labelLayout != null) {
				canvas.save();
				canvas.translate(this.itemLayout.getWidth() + 0, rect.top);
				this.labelLayout.draw(canvas);
				canvas.restore();
			}
			if (this.selectedItemLayout != null) {
				canvas.save();
				canvas.translate(0.0F, rect.top + this.scrollOffset);
				this.selectedItemLayout.draw(canvas);
				canvas.restore();
			}

			canvas.restore();
		}

		// Draw the top and bottom shadows
		this.topShadow.setBounds(0, 0, getWidth(), getHeight()/ this.visibleItems);
		this.topShadow.draw(canvas);

		this.bottomShadow.setBounds(0, getHeight() - getHeight()/ this.visibleItems, getWidth(), getHeight());
		this.bottomShadow.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.adapter == null) {
			return true;
		}

		// Every event is consumed. An ACTION_UP the detector does not handle starts the snap to an
		// item boundary.
		if (!this.gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			finishScrolling();
		}
		return true;
	}

	final void scheduleScroll(int what) {
		// Cancelling first leaves at most one message 0 or 1 queued.
		cancelScrollMessages();
		this.scrollHandler.sendEmptyMessage(what);
	}

	final void cancelScrollMessages() {
		this.scrollHandler.removeMessages(0);
		this.scrollHandler.removeMessages(1);
	}

	/**
	 * Past half an item, the target moves by one item plus a pixel toward the neighbour. For
	 * example, with height 40 and offset 25 on a cyclic wheel, yOffset becomes 25 - 41 = -16. That
	 * distance is animated over 400 ms through message 1. When one pixel or less remains,
	 * scrolling stops at once.
	 */
	final void finishScrolling() {
		if (this.adapter == null) {
			return;
		}

		this.scrollDistance = 0;
		int yOffset = this.scrollOffset;
		int itemHeight = getItemHeight();

		int needStable = yOffset > 0 ? (this.currentItem < this.adapter.getItemsCount() ? -1: 0) : this.currentItem > 0 ? 1 : 0;
		if ((this.isCyclic || needStable != 0)
				&& Math.abs(yOffset) > itemHeight / 2.0F) {
			if (yOffset < 0) {
				yOffset += itemHeight + 1;
			} else {
				yOffset -= itemHeight + 1;
			}
		}
		
		if (Math.abs(yOffset) > 1) {
			this.scroller.startScroll(0, 0, 0, yOffset, 400);
			scheduleScroll(1);
		} else {
			stopScrolling();
		}
	}

	final void startScrolling() {
		// Setting isScrolling makes buildLayouts put the current row in the grey layout and lets
		// doScroll keep overscroll.
		if (!this.isScrolling) {
			this.isScrolling = true;
			Iterator itor = this.scrollingListeners.iterator();
			while(itor.hasNext()){
				itor.next();
			}
		}
	}

	final void stopScrolling() {
		if (this.isScrolling) {
			Iterator itor = this.scrollingListeners.iterator();
			while(itor.hasNext()){
				itor.next();
			}

			this.isScrolling = false;
		}

		// The reset runs even when no scroll was active, so the next draw rebuilds the highlight
		// layout with zero offset.
		this.resetLayouts();
		this.invalidate();
	}

}
