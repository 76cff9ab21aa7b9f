/*
 * Image view that shows a bitmap and, when cropping is enabled, draws a movable crop rectangle
 * over it, with dimmed strips outside the rectangle and a dot handle at each corner. setBitmap
 * resets state and records the bitmap's size. The next onDraw maps that size through the image
 * matrix into on-screen imageBounds and places a starting crop rectangle inside it. onTouchEvent
 * then resizes the rectangle from a corner handle or drags it whole, clamping it against
 * imageBounds. getRect turns the on-screen rectangle back into bitmap pixel coordinates.
 */
package com.weltetia.app.mall.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 带裁剪的图片ImageView
 */
public class JDImageView extends SimpleDraweeView {
	/**
	 * Set by setBitmap; getRect divides its pixel size by the on-screen image size.
	 */
	private Bitmap bitmap = null;
	/**
	 * When false, onDraw stops after drawing the plain image; touch handling does not check this
	 * flag.
	 */
	private boolean cropEnabled;

	/**
	 * Bitmap size in drawable units, scaled by density when needed. It is null until setBitmap
	 * runs, and onDraw skips layout while it is null.
	 */
	private RectF imageRect = null;
	/**
	 * View-coordinate rectangle of the drawn image, filled in onDraw; every crop and drag clamp is
	 * measured against it.
	 */
	private RectF imageBounds = null;
	/**
	 * Current crop rectangle in view coordinates; getRect converts it to bitmap pixels.
	 */
	private RectF cropRect = null;
	/**
	 * Stroke paint for the crop outline. It is white normally, translucent blue while the whole
	 * rectangle is being moved, and set to blue before the dots are drawn.
	 */
	private Paint mPaint = null;

	private Matrix matrix = null;
	/**
	 * Touch position of the last applied event; each ACTION_MOVE delta is measured from it.
	 */
	private int lastX = 0;
	private int lastY = 0;
	/**
	 * Set when ACTION_DOWN lands inside the rectangle or on a handle, and cleared on ACTION_UP;
	 * moves are ignored while it is false.
	 */
	private boolean dragging = false;
	private boolean touchEnabled = false;
	/**
	 * -1 means no handle; 0 to 3 mean bottom-left, top-left, bottom-right and top-right, as picked
	 * in onTouchEvent.
	 */
	private int activeHandle = -1;

	/**
	 * True after init; the next onDraw computes imageBounds and the starting cropRect once, then
	 * clears it.
	 */
	private boolean needsLayout = false;
	/**
	 * Each handle rectangle is both the touch target (padded in hitHandle) and the top-left draw
	 * position of its dot.
	 */
	private RectF topLeftHandle = null;
	private RectF topRightHandle = null;
	private RectF bottomLeftHandle = null;
	private RectF bottomRightHandle = null;
	/**
	 * Fill paint at alpha 0x7F that dims the image outside the crop rectangle.
	 */
	private Paint shadePaint = null;
	/**
	 * Null until setBitmap creates them; onDraw updates them only when all four exist.
	 */
	private RectF leftShade = null;
	private RectF rightShade = null;
	private RectF topShade = null;
	private RectF bottomShade = null;
    //震动器
    private Vibrator vibrator;
    
    /**
     * dot
     */
    private Bitmap dotTopLeft;
    /**
     * inSampleSize 2 decodes the dot images at half width and half height.
     */
    private BitmapFactory.Options opts;
    
    private int halfDotWidth;//dot边长的一半
    private int halfDotHeight;//dot边长的一半

	public JDImageView(Context context) {
		super(context);
		init();
	}

	public JDImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public JDImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

    /**
     * 初始化
     * @return void
     */
	private void init() {

		// Runs from every constructor and again from setBitmap. It resets the handles, paints and
		// cropRect, nulls imageRect and sets needsLayout, so the next onDraw lays out again.
		touchEnabled = true;
		topLeftHandle = new RectF();
		bottomLeftHandle = new RectF();
		topRightHandle = new RectF();
		bottomRightHandle = new RectF();
		imageBounds = new RectF();
		mPaint = new Paint();
		mPaint.setColor(0xFFFF0000);
		mPaint.setStyle(Paint.Style.STROKE);
		cropRect = new RectF();
		updateHandles();
		imageRect = null;
		needsLayout = true;
		shadePaint = new Paint();
		shadePaint.setStyle(Paint.Style.FILL);
		shadePaint.setAlpha(0x7F);
		opts = new BitmapFactory.Options();
		opts.inSampleSize = 2;
		dotTopLeft = BitmapFactory.decodeResource(getResources(), R.drawable.app_dot_top_left, opts);
		// Shifting right by one halves the size, e.g. a 24 px wide dot gives 12.
		halfDotWidth = dotTopLeft.getWidth() >> 1;
		halfDotHeight = dotTopLeft.getHeight() >> 1;
	}

    public final void setVibrator(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

	/**
	 * 获取bitmap
	 * @return Bitmap
	 */
	public final Bitmap getBitmap() {
		return this.bitmap;
	}

	/**
	 * 是否裁剪
	 * @param cropEnabled
	 */
	public final void setCropEnabled(boolean cropEnabled) {
		this.cropEnabled = cropEnabled;
	}

	/**
	 * 设置Bitmap对象 
	 * @param bitmap
	 * @return void
	 */
	public final void setBitmap(Bitmap bitmap) {
		// Resets crop state first, so the new bitmap always gets a freshly laid-out crop
		// rectangle.
		init();
		BitmapDrawable bmDrawable = new BitmapDrawable(bitmap);
		float densityScale = 1;
		int bmWidth = bitmap.getWidth();
		int bmHeight = bitmap.getHeight();
		int bmDrawableWidth = bmDrawable.getIntrinsicWidth();
		int bmDrawableHeight = bmDrawable.getIntrinsicHeight();
		// If the drawable's intrinsic size differs from the bitmap's pixel size, the intrinsic
		// size is multiplied by the screen density. For example, density 2 and intrinsic 150x100
		// give imageRect 300x200.
		if (!((bmWidth == bmDrawableWidth) && (bmHeight == bmDrawableHeight))) {
			//bitmap与drawable尺寸不一致时按屏幕密度缩放
			densityScale = DPIUtil.getDensity();
		}
		imageRect = new RectF(0.0F, 0.0F, densityScale * bmDrawable.getIntrinsicWidth(), densityScale * bmDrawable.getIntrinsicHeight());
		if (Log.D) {
			System.err.println("Density:"+DPIUtil.getDensity());
			System.err.println("1-BitmapDrawable#w:"+bmDrawable.getIntrinsicWidth()+",\th:"+bmDrawable.getIntrinsicHeight());
			System.err.println("2-BitmapDrawable#w:"+DPIUtil.getDensity()*bmDrawable.getIntrinsicWidth()+",\th:"+DPIUtil.getDensity()*bmDrawable.getIntrinsicHeight());
		}
		this.bitmap = bitmap;
		this.setImageBitmap(this.bitmap);
		// The shade rectangles exist only after a bitmap is set; onDraw fills them from
		// imageBounds and cropRect.
		bottomShade = new RectF();
		leftShade = new RectF();
		rightShade = new RectF();
		topShade = new RectF();
	}

	/**
	 * 获取裁剪后的矩形区域
	 * @return Rect
	 */
	public final Rect getRect() {
		// Bitmap pixels per on-screen pixel. It needs onDraw to have laid out imageBounds first.
		// Example: a 1000 px wide bitmap shown from x 100 to 600 gives a scale of 2.
		float imageScaleX = bitmap.getWidth() / ( imageBounds.right - imageBounds.left );
		float imageScaleY = bitmap.getHeight() / ( imageBounds.bottom - imageBounds.top );
		int x1 = ( int ) ( ( cropRect.left - imageBounds.left ) * imageScaleX );
		// The right edge is the left edge plus the scaled width. With that scale of 2, crop left
		// 200 and right 400 give x1 (200-100)*2 = 200 and x2 200*2+200 = 600.
		int x2 = ( int ) ( ( cropRect.right - cropRect.left ) * imageScaleX + x1 );
		int y1 = ( int ) ( ( cropRect.top - imageBounds.top ) * imageScaleY );
		int y2 = ( int ) ( ( cropRect.bottom - cropRect.top ) * imageScaleY + y1 );
		if (Log.D) {
			System.err.println("rect:x1:"+x1+"\ty1:"+y1+"\tx2:"+x2+"\ty2:"+y2);
		}
		// The int casts truncate, so edges round toward zero.
		return new Rect(x1, y1, x2, y2);
	}

	/**
	 * 事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The outline colour goes back to white at the start of every event; the branches below
		// override it.
		mPaint.setColor(Color.WHITE);
		if (event.getAction() == MotionEvent.ACTION_DOWN && touchEnabled) {

			lastX = (int)event.getX();
			lastY = (int)event.getY();

			int px = (int)event.getX();
			int py = (int)event.getY();

			float x = (float)px;
			float y = (float)py;
			float crop_x = cropRect.left;
			float crop_y = cropRect.top;
			float crop_w = cropRect.right;
			float crop_h = cropRect.bottom;
			//点中的区域
			boolean draging = x > crop_x + 10F && x < crop_w - 10F && y > crop_y + 10F && y < crop_h - 10F;


			// Returning true keeps the following move events coming to this view; activeHandle
			// stays -1, so moves drag the whole rectangle.
			if (draging) {// 移动
				dragging = true;
				mPaint.setColor(Color.argb(0xA0, 0x0D, 0xA8, 0xDE));
				JDImageView.this.invalidate();
				return true;
			}
			boolean flag = false;
			int ex = (int)event.getX();
			int ey = (int)event.getY();

			//判断是否点在哪个点上，从0－>3，左下，左上，右下，右上
			if (hitHandle(ex, ey, bottomLeftHandle)) {
				activeHandle = 0;
				flag = true;
			} else if (hitHandle(ex, ey, topLeftHandle)) {
				activeHandle = 1;
				flag = true;
			} else if (hitHandle(ex, ey, bottomRightHandle)) {
				activeHandle = 2;
				flag = true;
			} else if (hitHandle(ex, ey, topRightHandle)) {
				activeHandle = 3;
				flag = true;
			}

			// If no handle is hit, dragging stays false and the event falls through to the
			// superclass.
			if (flag) {
				dragging = true;
				mPaint.setColor(Color.WHITE);
				return true;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {

			int ex = (int)event.getX();
			int ey = (int)event.getY();

			boolean flag = false;

			// Cases 0 to 3 resize from a corner. For -1 no case runs, flag stays false and the
			// code below moves the whole rectangle.
			switch (activeHandle) {
			default:
				break;
			// Bottom-left moves the left and bottom edges while the top and right stay fixed.
			case 0: // 左下角
			{
				flag = true;
				int xdiff = ex - lastX;
				int ydiff = ey - lastY;

				float raw_x1 = cropRect.left + (float) xdiff;
				float raw_x2 = cropRect.right;
				float raw_y1 = cropRect.top;
				float raw_y2 = cropRect.bottom + (float) ydiff;
				// Each side must stay inside imageBounds and the box at least 30 px wide and tall;
				// only a failing edge is clamped. Example: right 300 and left 250 with xdiff +30
				// give raw_x1 280, which exceeds 270 and is clamped to 270.
				boolean within = raw_x1 <= raw_x2 - 30F && raw_x1 >= imageBounds.left && raw_y2 <= imageBounds.bottom && raw_y2 >= raw_y1 + 30F;
				if (!within) {
					if (raw_x1 < imageBounds.left) {
						raw_x1 = imageBounds.left;
					}
					if (raw_y2 > imageBounds.bottom) {
						raw_y2 = imageBounds.bottom;
					}
					if (cropRect.left + xdiff > cropRect.right - 30F) {
						raw_x1 = cropRect.right - 30F;
					}
					if (cropRect.bottom + ydiff < cropRect.top + 30F) {
						raw_y2 = cropRect.top + 30F;
					}
				}
				cropRect.set(raw_x1, raw_y1, raw_x2, raw_y2);
				updateHandles();
				break;
			}
			// Top-left uses the same clamping, applied to the left and top edges.
			case 1: // 左上角
			{
				flag = true;
				int xdiff = ex - lastX;
				int ydiff = ey - lastY;

				float raw_x1 = cropRect.left + (float) xdiff;
				float raw_x2 = cropRect.right;
				float raw_y1 = cropRect.top + (float) ydiff;
				float raw_y2 = cropRect.bottom;
				boolean within = raw_x1 <= raw_x2 - 30F && raw_x1 >= imageBounds.left && raw_y1 <= raw_y2 - 30F && raw_y1 >= imageBounds.top;
				if (!within) {
					if (raw_x1 < imageBounds.left) {
						raw_x1 = imageBounds.left;
					}
					if (raw_y1 < imageBounds.top) {
						raw_y1 = imageBounds.top;
					}
					if (raw_x1 > raw_x2 - 30F) {
						raw_x1 = raw_x2 - 30F;
					}
					if (raw_y1 > raw_y2 - 30F) {
						raw_y1 = raw_y2 - 30F;
					}
				}
				cropRect.set(raw_x1, raw_y1, raw_x2, raw_y2);
				updateHandles();
				break;
			}
			// Bottom-right moves the right and bottom edges, limited by imageBounds.right and
			// bottom and the 30 px minimum.
			case 2: // 右下角
			{
				flag = true;
				int xdiff = ex - lastX;
				int ydiff = ey - lastY;

				float raw_x1 = cropRect.left;
				float raw_x2 = cropRect.right + (float) xdiff;
				float raw_y1 = cropRect.top;
				float raw_y2 = cropRect.bottom + (float) ydiff;
				boolean within = raw_x2 <= imageBounds.right && raw_x2 >= raw_x1 + 30F && raw_y2 <= imageBounds.bottom && raw_y2 >= raw_y1 + 30F;
				if (!within) {
					if (raw_x2 > imageBounds.right) {
						raw_x2 = imageBounds.right;
					}
					if (raw_y2 > imageBounds.bottom) {
						raw_y2 = imageBounds.bottom;
					}
					if (raw_x2 < raw_x1 + 30F) {
						raw_x2 = raw_x1 + 30F;
					}
					if (raw_y2 < raw_y1 + 30F) {
						raw_y2 = raw_y1 + 30F;
					}
				}
				cropRect.set(raw_x1, raw_y1, raw_x2, raw_y2);
				updateHandles();
				break;
			}
			// Top-right moves the right and top edges with the same limits.
			case 3: // 右上角
			{
				flag = true;
				int xdiff = ex - lastX;
				int ydiff = ey - lastY;

				float raw_x1 = cropRect.left;
				float raw_x2 = cropRect.right + (float) xdiff;
				float raw_y1 = cropRect.top + (float) ydiff;
				float raw_y2 = cropRect.bottom;
				boolean within = raw_x2 <= imageBounds.right && raw_x2 >= raw_x1 + 30F && raw_y1 <= raw_y2 - 30F && raw_y1 >= imageBounds.top;
				if (!within) {
					if (raw_x2 > imageBounds.right) {
						raw_x2 = imageBounds.right;
					}
					if (raw_y1 < imageBounds.top) {
						raw_y1 = imageBounds.top;
					}
					if (raw_x2 < raw_x1 + 30F) {
						raw_x2 = raw_x1 + 30F;
					}
					if (raw_y1 > raw_y2 - 30F) {
						raw_y1 = raw_y2 - 30F;
					}
				}
				cropRect.set(raw_x1, raw_y1, raw_x2, raw_y2);
				updateHandles();
				break;
			}
			}

			// The delta is consumed only when a corner case ran; returning here keeps the
			// whole-rectangle move below from applying it a second time.
			if (flag) {
				lastX = ex;
				lastY = ey;
				JDImageView.this.invalidate();
				return true;
			}

			// 整体拖动裁剪框
			if (cropRect.left == imageBounds.left && cropRect.top == imageBounds.top && cropRect.right == imageBounds.right && cropRect.bottom == imageBounds.bottom) {
		    	System.err.println("full screen");
			} else {
				int xdiff = (int)event.getX() - lastX;
				int ydiff = (int)event.getY() - lastY;

                // The rectangle moves only while the finger is inside imageBounds. Outside it,
                // lastX and lastY are still updated below, so movement made outside is dropped.
                if (!(event.getX() < imageBounds.left) && !(event.getX() > imageBounds.right) && !(event.getY() < imageBounds.top) && !(event.getY() > imageBounds.bottom)) {
                	//移动后图片边界
                    float x1 = cropRect.left + (float) xdiff;// 原来left加上移动距离
                    float x2 = cropRect.right + (float) xdiff;// 原来right加上偏移距离
                    float y1 = cropRect.top + (float) ydiff;// 原来top加上移动距离
                    float y2 = cropRect.bottom + (float) ydiff;// 原来bottom加上偏移距离
                    boolean y1_inScreen = y1 >= imageBounds.top;
                    boolean y2_inScreen = y2 <= imageBounds.bottom;
                    boolean x1_inScreen = x1 >= imageBounds.left;
                    boolean x2_inScreen = x2 <= imageBounds.right;
                    if (x1_inScreen && x2_inScreen && y1_inScreen && y2_inScreen) {//全在里面
                        cropRect.set(x1, y1, x2, y2);
                    } else if (y1_inScreen && y2_inScreen) {//上下均在边界内，左右有越界
                        if (!x1_inScreen || !x2_inScreen) {//只在竖直方向上运动
                            cropRect.set(cropRect.left, y1_inScreen ? y1 : cropRect.top, cropRect.right, y2_inScreen ? y2 : cropRect.bottom);
                        }
                    } else {//上下有越界，只在水平方向上运动
                        // A vertical edge would leave, so the vertical position is kept. The
                        // horizontal move applies only when both x edges stay in bounds; if either
                        // leaves, left and right are kept.
                        cropRect.set(x1_inScreen == x2_inScreen ? x1_inScreen ? x1 : cropRect.left : cropRect.left,
                                cropRect.top,
                                x1_inScreen == x2_inScreen ?
                                        x2_inScreen ? x2 : cropRect.right : cropRect.right, cropRect.bottom);
                    }
                    updateHandles();
                    mPaint.setColor(Color.argb(0xA0, 0x0D, 0xA8, 0xDE));
                    JDImageView.this.invalidate();
                }
				lastX = (int)event.getX();
				lastY = (int)event.getY();
			}
		}

		// Lift ends any resize or drag; the redraw shows the final rectangle.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activeHandle = -1;
			JDImageView.this.invalidate();
			dragging = false;
		}


		// Every event not consumed above goes to the superclass.
		return super.onTouchEvent(event);

	}

	/**
	 * 点中第那个dot,点中后震动效果
	 * @param ex
	 * @param ey
	 * @param handle
	 * @return boolean
	 */
	private boolean hitHandle(int ex, int ey, RectF handle) {

		// The handle's area is enlarged by 20 px on each side. The x limits include the edge and
		// the y limits do not. A hit vibrates for 100 ms if a vibrator was set.
		if (  ex >= ( handle.left - 20F ) 
				&& ex <= ( handle.right + 20F )  
				&& ey >  ( handle.top - 20F )  
				&& ey <  ( handle.bottom + 20F ) )  
		{
			if( vibrator != null ){
				vibrator.vibrate( 100L );
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据裁剪框更新四个角的点区域
	 * @return void
	 */
	private void updateHandles() {
		// Each handle runs from its corner minus half the dot size to its corner plus 5, so the
		// dot drawn at left/top is centred on the corner. Example: corner (100,200) with a 12 px
		// half dot gives (88,188) to (105,205).
		topLeftHandle.set(cropRect.left-halfDotWidth, cropRect.top-halfDotHeight, cropRect.left + 5F, cropRect.top + 5F);

		bottomLeftHandle.set(cropRect.left-halfDotWidth, cropRect.bottom-halfDotHeight, cropRect.left + 5F, cropRect.bottom + 5F);

		topRightHandle.set(cropRect.right-halfDotWidth, cropRect.top-halfDotHeight, cropRect.right + 5F, cropRect.top + 5F);

		bottomRightHandle.set(cropRect.right-halfDotWidth, cropRect.bottom-halfDotHeight, cropRect.right + 5F, cropRect.bottom + 5F);

	}

	@Override
	public void onDraw(Canvas canvas) {
		// Any Throwable during drawing is caught and logged only in debug builds, so a draw
		// failure leaves that frame unfinished rather than crashing.
		try {
			super.onDraw(canvas);

			if (!cropEnabled)
				return;

			if (needsLayout) {
				// The image matrix maps drawable coordinates into the content area; mapRect writes
				// the mapped imageRect into imageBounds.
				matrix = this.getImageMatrix();
				if (matrix != null && imageBounds != null && imageRect != null) {
					matrix.mapRect(imageBounds, imageRect);
					int padding_bottom = getPaddingBottom();
					int padding_left = getPaddingLeft();
					int padding_right = getPaddingRight();
					int padding_top = getPaddingTop();
					// Padding is added to move the mapped bounds from content coordinates into
					// view coordinates.
					imageBounds.set( 
							imageBounds.left + (float) padding_left, 
							imageBounds.top + (float) padding_top,
							imageBounds.right  + (float) padding_left,
							imageBounds.bottom + (float) padding_top);
					int w = this.getDrawable().getIntrinsicWidth();
					int h = this.getDrawable().getIntrinsicHeight();
					if (Log.D) {
						System.err.println("w:" + w + ",h:" + h + ";image w:" + this.getWidth() + ",h:" + this.getHeight() + ";MeasuredW:" + this.getMeasuredWidth() + ",MeasuredH:" + this.getMeasuredHeight());
					}
					
					// One eighth of the right and bottom coordinates is the inset. With bounds
					// 0,0,800,600, the insets are 100 and 75, giving a crop of 100,75,700,525.
					int intBounds_Right = (int)imageBounds.right>>3;
					int intBouds_Bottom = (int)imageBounds.bottom>>3;
					cropRect = new RectF(imageBounds.left + intBounds_Right,
							imageBounds.top + intBouds_Bottom,
							imageBounds.right - intBounds_Right,
							imageBounds.bottom - intBouds_Bottom);
					

					updateHandles();
				}

				// Cleared even when the mapping was skipped, so layout runs again only after the
				// next init.
				needsLayout = false;
				mPaint.setColor(Color.WHITE);
			}

			// Left and right strips cover the full image height; top and bottom strips span only
			// the crop width, so the four strips do not overlap.
			if (bottomShade != null && leftShade != null && rightShade != null && topShade != null) {
				leftShade.set(
						imageBounds.left,  
						imageBounds.top, 
						cropRect.left, 
						imageBounds.bottom);
				rightShade.set(
						cropRect.right, 
						imageBounds.top, 
						imageBounds.right, 
						imageBounds.bottom);
				topShade.set(
						cropRect.left, 
						imageBounds.top, 
						cropRect.right,
						cropRect.top);
				bottomShade.set(
						cropRect.left, 
						cropRect.bottom, 
						cropRect.right, 
						imageBounds.bottom);
			}

			canvas.drawRect(leftShade, shadePaint);
			canvas.drawRect(rightShade, shadePaint);
			canvas.drawRect(topShade, shadePaint);
			canvas.drawRect(bottomShade, shadePaint);

			// The outline is drawn with the current mPaint colour, and then the colour is set to
			// blue for the dots.
			canvas.drawRect(cropRect, mPaint);
			mPaint.setColor(Color.BLUE);
			canvas.drawBitmap(dotTopLeft, topLeftHandle.left, topLeftHandle.top, mPaint);
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_dot_bottom_left, opts), bottomLeftHandle.left, bottomLeftHandle.top, mPaint);
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_dot_top_right, opts), topRightHandle.left, topRightHandle.top, mPaint);
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_dot_bottom_right, opts), bottomRightHandle.left, bottomRightHandle.top, mPaint);
		} catch (Throwable e) {
			if (Log.D) {
				Log.d("JDImageView", "onDraw  -->> ", e);
			}
		}
	}
	
}
