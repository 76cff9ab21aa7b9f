/*
 * A vertical picker that lays string items one unitHeight apart and highlights the one inside a
 * band between two lines at the middle of the view. A drag sets each item's transient move offset.
 * On release, either a fling task starts or settleScroll commits the offset into y and starts a
 * task that moves the nearest selected item onto the centre. snapToItem pulls the list back when a
 * drag leaves no item in the band. Paths that may run off the UI thread request a redraw by
 * sending message 1 to the handler instead of calling invalidate. The listener receives selecting
 * during drags and endSelect when a position settles.
 */
package com.weltetia.app.mall.utils.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动列表
 */
public class WheelView extends View {
	// 数据列表
	private List<String> data = new ArrayList<String>();

	// 每行文字的高度
	int unitHeight = 50;
	// 显示的行数，默认显示7行
	private int itemNumber = 7;

	// 控件宽度
	private float viewWidth;
	// 控件高度，unitHeight*itemNumber
	private float contentHeight;

	private int normalTextColor = 0xff000000;
	private int selectedTextColor = 0xffff0000;

	/**
	 * A selected item grows from minTextSize toward maxTextSize as it approaches the centre.
	 */
	private float minTextSize = 14;
	private float maxTextSize = 22;

	private Paint linePaint;
	private int lineColor = 0xff000000;
	private float lineWidth = 2;

	/**
	 * Height of the shaded strips drawn over the top and bottom edges.
	 */
	private float gradientHeight = 48;

	private boolean isTouching = false;
	private boolean touchEnabled = true;
	private boolean snapEnabled = true;
	/**
	 * True while initData rebuilds items, so drawItems skips that frame.
	 */
	private boolean initializing = false;

	/**
	 * Y at ACTION_DOWN; every drag offset is measured from here.
	 */
	private int downY;
	private long downTime = 0;
	/**
	 * 快速滑动判定的时间阈值(ms)
	 */
	private long flingTimeThreshold = 200;
	/**
	 * 快速滑动判定的距离阈值(px)
	 */
	private int flingDistance = 100;

	/**
	 * Each item keeps a layout y, changed only by offset(), plus a transient move used while
	 * dragging.
	 */
	ArrayList<WheelItem> items = new ArrayList<WheelItem>();

	SelectListener selectListener;

	@SuppressLint("HandlerLeak")
	Handler handler = new RedrawHandler(this);

	public WheelView(Context context) {
		super(context);
		initData();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
		initData();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
		initData();
	}

	private void init(Context context, AttributeSet attrs) {
		// Attributes are read by index in the styleable array, so the indices 0 to 10 must match
		// the declared attribute order.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.WheelView);
		this.unitHeight = (int) ta.getDimension(0, unitHeight);
		this.itemNumber = ta.getInt(1, itemNumber);
		this.minTextSize = ta.getDimension(3, minTextSize);
		this.maxTextSize = ta.getDimension(5, maxTextSize);
		this.normalTextColor = ta.getColor(2, normalTextColor);
		this.selectedTextColor = ta.getColor(4, selectedTextColor);

		this.lineColor = ta.getColor(6, lineColor);
		this.lineWidth = ta.getDimension(7, lineWidth);
		this.gradientHeight = ta.getDimension(8, gradientHeight);

		this.snapEnabled = ta.getBoolean(9, true);
		this.touchEnabled = ta.getBoolean(10, true);

		ta.recycle();

		// For example, 7 rows of 50 px give 350 px.
		contentHeight = itemNumber * unitHeight;
	}

	/**
	 * Item i starts at y = unitHeight * i, so the first item sits in the top row; for example,
	 * item 3 at 50 px rows sits at y = 150.
	 */
	private void initData() {
		initializing = true;
		items.clear();
		for (int i = 0; i < data.size(); i++) {
			WheelItem item = new WheelItem();
			item.id = i;
			item.text = data.get(i);
			item.x = 0;
			item.y = unitHeight * i;

			items.add(item);
		}
		initializing = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width comes from the parent's spec, and once it is non-zero the height is forced to
		// itemNumber rows.
		viewWidth = getMeasuredWidth();
		if (viewWidth != 0) {
			setMeasuredDimension(getMeasuredWidth(), itemNumber * unitHeight);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawLines(canvas);
		drawItems(canvas);
		drawGradients(canvas);
	}

	/**
	 * 画两根分割线
	 * 
	 * @param canvas
	 */
	private void drawLines(Canvas canvas) {
		if (linePaint == null) {
			linePaint = new Paint();
			linePaint.setColor(lineColor);
			linePaint.setAntiAlias(true);
			linePaint.setStrokeWidth(lineWidth);
		}

		// The lines sit at contentHeight/2 ± unitHeight/2, pulled inward by lineWidth; with 350,
		// 50 and 2 they fall at 152 and 198.
		canvas.drawLine(0, contentHeight / 2 - unitHeight / 2 + lineWidth,
				viewWidth, contentHeight / 2 - unitHeight / 2 + lineWidth,
				linePaint);
		canvas.drawLine(0, contentHeight / 2 + unitHeight / 2 - lineWidth,
				viewWidth, contentHeight / 2 + unitHeight / 2 - lineWidth,
				linePaint);
	}

	/**
	 * Synchronized with the scroll-starting methods; any exception while drawing is dropped for
	 * that frame.
	 */
	private synchronized void drawItems(Canvas canvas) {
		if (!initializing) {
			try {
				for (WheelItem item : items) {
					item.draw(canvas, getMeasuredWidth());
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 画上下两段阴影
	 * 
	 * @param canvas
	 */
	private void drawGradients(Canvas canvas) {
		// 上部分阴影
		Shader shader = new LinearGradient(0, 0, 0, gradientHeight,
				0xf2f2f2, 0xf2f2f2, Shader.TileMode.MIRROR);
		// A new shader and Paint are built on every frame for each strip.
		Paint paint = new Paint();
		paint.setShader(shader);
		canvas.drawRect(0, 0, viewWidth, gradientHeight, paint);

		// 下部分阴影
		shader = new LinearGradient(0, contentHeight - gradientHeight, 0,
				contentHeight, 0xf2f2f2, 0xf2f2f2, Shader.TileMode.MIRROR);

		paint = new Paint();
		paint.setShader(shader);
		canvas.drawRect(0, contentHeight - gradientHeight, viewWidth,
				contentHeight, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchEnabled) {
			int y = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isTouching = true;
				downY = (int) event.getY();
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				// setMove replaces move with the total drag since ACTION_DOWN, so frames do not
				// accumulate.
				moveByOffset(y - downY);
				notifySelecting();
				break;
			case MotionEvent.ACTION_UP:
				// A release within 200 ms after travelling more than 100 px flings; for example,
				// 150 px in 120 ms flings, while 80 px, or 150 px in 300 ms, settles.
				int distance = Math.abs(y - downY);
				if (System.currentTimeMillis() - downTime < flingTimeThreshold
						&& distance > flingDistance) {
					// 启动惯性滚动
					startFling(y - downY);
				} else {
					settleScroll(y - downY);
					// settleScroll handles a release with an item in the band, and snapToItem
					// covers a drag past either end of the list.
					snapToItem();
					isTouching = false;
				}
				break;
			default:
				break;
			}
		}
		// The event is always consumed, even with touch disabled.
		return true;
	}

	/**
	 * 使用惯性滚动列表
	 * 
	 * @param moveValue
	 */
	private synchronized void startFling(int moveValue) {
		// A new thread is started for each fling.
		Thread t = new Thread(new SmoothScrollTask(this, moveValue));
		t.start();
	}

	/**
	 * 没有选项被选中时跳动选项，以使某个选项与线对齐
	 */
	final void snapToItem() {
		if (snapEnabled) {
			boolean selected = false;
			for (WheelItem item : items) {
				if (item.isSelected()) {
					selected = true;
					break;
				}
			}
			if (!selected) {
				// getDistanceToCenter is negative when an item lies below the centre row, meaning
				// the list was pulled down past its first item; with the centre at 150 and the
				// first item at 220, all items shift by -70.
				int minDis = (int) items.get(0).getDistanceToCenter();
				if (minDis < 0) {
					offsetItems(minDis);
				} else {
					// Otherwise the last item is above the centre, and its positive distance moves
					// the list down until the last item lands in the band.
					int maxDis = (int) items.get(items.size() - 1)
							.getDistanceToCenter();
					offsetItems(maxDis);
				}

				for (WheelItem item : items) {
					if (item.isSelected()) {
						if (selectListener != null) {
							selectListener.endSelect(item.id, item.text);
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Only for the UI thread, since it invalidates directly.
	 */
	private void moveByOffset(int offsetY) {
		for (WheelItem item : items) {
			item.setMove(offsetY);
		}
		this.invalidate();
	}

	/**
	 * Same as moveByOffset, but the redraw goes through the handler so callers off the UI thread
	 * can use it.
	 */
	final void moveItemsAndRedraw(int offsetY) {
		for (WheelItem item : items) {
			item.setMove(offsetY);
		}

		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	/**
	 * 滚动结束后调整，使每个选项都对齐各自位置
	 * 
	 * @param moveValue
	 *            滚动的距离，正负代表方向
	 */
	final void settleScroll(int moveValue) {
		int tempY = 0;
		/**
		 * 手指向下滑动，取最上方的被选中项与中线的距离
		 */
		if (moveValue > 0) {
			// Dragging down can leave two items in the band at once, so the topmost one is chosen;
			// dragging up chooses the bottommost.
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isSelected()) {
					// The distance is taken before the drag is committed, so it still includes
					// move; an item at y 100 with move 70 sits at 170, giving -20 when the centre
					// is at 150.
					tempY = (int) items.get(i).getDistanceToCenter();
					if (selectListener != null) {
						selectListener.endSelect(items.get(i).id,
								items.get(i).text);
					}
					break;
				}
			}
			// 手指向上滑动，取最下方的被选中项与中线的距离
		} else {
			for (int i = items.size() - 1; i >= 0; i--) {
				if (items.get(i).isSelected()) {
					tempY = (int) items.get(i).getDistanceToCenter();
					if (selectListener != null) {
						selectListener.endSelect(items.get(i).id,
								items.get(i).text);
					}
					break;
				}
			}
		}

		for (WheelItem item : items) {
			// Commits the drag into y and clears move, so the animation starts from where the
			// finger left the list.
			item.offset(moveValue);
		}

		// Animates the remaining distance found above on a background thread.
		startScrollTo(tempY);

		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	/**
	 * 在后台线程中将列表中的内容移动displacementY像素
	 * 
	 * @param displacementY
	 */
	private synchronized void startScrollTo(int displacementY) {
		Thread t = new Thread(new ScrollAnimationTask(this, displacementY));
		t.start();
	}

	/**
	 * Commits a jump straight into y with no animation, then requests a redraw.
	 */
	private void offsetItems(int offsetY) {
		for (WheelItem item : items) {
			item.offset(offsetY);
		}

		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	private void notifySelecting() {
		if (selectListener != null) {
			for (WheelItem item : items) {
				if (item.isSelected()) {
					// Called for every item in the band, so one move can report two items.
					selectListener.selecting(item.id, item.text);
				}
			}
		}
	}

	public void setData(List<String> data) {
		this.data = data;
		// Items are rebuilt at their base positions, so any previous scroll position is lost.
		initData();
	}

	/**
	 * 直接滚动到某项
	 * 
	 * @param index
	 */
	public void scrollToIndex(int index) {
		// An index past the end is ignored; the jump is immediate and sends no listener callback.
		if (index <= items.size() - 1) {
			// With the centre at 150, index 5 at y 250 gives -100, lifting every item 100 px.
			int dis = (int) items.get(index).getDistanceToCenter();
			offsetItems(dis);
		}
	}

	public void setSelectListener(SelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public interface SelectListener {
		void selecting(int id, String text);

		void endSelect(int id, String text);
	}

	/**
	 * An inner class, so each item reads the wheel's sizes, colours and contentHeight directly.
	 */
	class WheelItem {
		// 表示顺序的id
		public int id = 0;
		// 显示的文字
		public String text = "";

		// x坐标
		public int x = 0;

		// y坐标
		public int y = 0;

		// 滚动时的y坐标偏移量
		public int move = 0;

		private TextPaint textPaint;
		private Rect textBounds;

		public WheelItem() {
		}

		public void draw(Canvas canvas, int width) {

			if (textPaint == null) {
				textPaint = new TextPaint();
				textPaint.setAntiAlias(true);
			}

			if (textBounds == null) {
				textBounds = new Rect();
			}

			if (this.isSelected()) {
				textPaint.setColor(selectedTextColor);
				float distanceToCenter = this.getDistanceToCenter();
				if (distanceToCenter > 0) {
				} else {
					distanceToCenter *= -1;
				}
				float textSizeVari = (maxTextSize - minTextSize);
				// Linear from maxTextSize at distance 0 to minTextSize at one row away; min 14,
				// max 22, row 50 and distance 10 give (1 - 0.2) * 8 + 14 = 20.4.
				float textSize = (1 - distanceToCenter
						/ (float) unitHeight)
						* textSizeVari + minTextSize;
				textPaint.setTextSize(textSize);
			} else {
				textPaint.setColor(normalTextColor);
				textPaint.setTextSize(minTextSize);
			}

			// The ellipsized string replaces text, so later draws and listener callbacks use the
			// shortened form.
			text = (String) TextUtils.ellipsize(text, textPaint,
					width, TextUtils.TruncateAt.END);
			textPaint.getTextBounds(text, 0, text.length(), textBounds);
			if (isVisible()) {
				// x is centred on the view width, and the baseline is the row middle plus half the
				// text height.
				canvas.drawText(text, (x + viewWidth / 2)
						- (textBounds.width() / 2), y + move + unitHeight / 2
						+ (textBounds.height()) / 2, textPaint);
			}
		}

		/**
		 * 该项是否处于显示范围内
		 * 
		 * @return
		 */
		public boolean isVisible() {
			// Relies on textBounds, which draw creates and fills just before calling this.
			return (y + move > contentHeight) ? false : (y + move
					+ unitHeight / 2 + textBounds.height() / 2 >= 0);
		}

		public void setMove(int offset) {
			move = offset;
		}

		/**
		 * 移动并清除move标记
		 * 
		 * @param offset
		 */
		public void offset(int offset) {
			move = 0;
			y += offset;
		}

		/**
		 * 判断该项是否被选中
		 * 
		 * @return
		 */
		public boolean isSelected() {
			/**
			 * y坐标在选中范围内、完全包含选中范围或被选中范围包含其中一种情况就认为被选中
			 */
			boolean figure1 = (y + move >= contentHeight / 2 - unitHeight / 2
					+ lineWidth)
					&& (y + move <= contentHeight / 2 + unitHeight / 2
							- lineWidth);
			boolean figure2 = (y + move + unitHeight >= contentHeight / 2
					- unitHeight / 2 + lineWidth)
					&& (y + move + unitHeight <= contentHeight / 2
							+ unitHeight / 2 - lineWidth);
			boolean figure3 = (y + move <= contentHeight / 2 - unitHeight / 2
					+ lineWidth)
					&& (y + move + unitHeight >= contentHeight / 2 + unitHeight
							/ 2 - lineWidth);
			return figure1 || figure2 || figure3;
		}

		/**
		 * 取得该项的y坐标距离中心线的距离
		 * 
		 * @return
		 */
		public float getDistanceToCenter() {
			// The centre is the top y of the middle row, and a positive result means the item must
			// move down to reach it.
			float center = contentHeight / 2 - unitHeight / 2;
			return (float) (center - (y + move));
		}
	}
}
