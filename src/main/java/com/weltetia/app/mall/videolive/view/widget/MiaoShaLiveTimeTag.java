/*
 * Draws a rounded status tag: a left label for the live, predict or replay state and, in predict
 * and replay, a right segment with rightText that overlaps the label by one diameter.
 * setStateAndText feeds updateLayout, which sets the rectangles, colors and total width that
 * onMeasure reports and onAttachedToWindow reapplies. Each onDraw rebuilds the backgrounds, cuts
 * the right shape out of the left one and draws both with alpha that depends on the state. Only
 * the live state starts a handler on attach, and it is cleared on detach.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MiaoShaLiveTimeTag extends View
{
	
	/**
	 * These are the states setStateAndText accepts; any other value hides the view.
	 */
	public static int STATE_PREDICT = 0;
	public static int STATE_LIVE = 1;
	public static int STATE_REPLAY = 3;
	
	private Paint leftTextPaint;
	private Paint bgPaint;
	private Paint rightBgPaint;
	private Paint rightTextPaint;
	private Paint dotPaint;
	
	private Context mContext;
	private String leftText;
	private String rightText;
	private int LIVE_LEFT_TEXT_COLOR = 0xffffffff;
	private int LIVE_LEFT_BG_COLOR = 0xfff02b2b;
	private int PREDICT_LEFT_TEXT_COLOR = 0xffffffff;
	private int PREDICT_LEFT_BG_COLOR = 0xff30c83e;
	private int REPLAY_LEFT_TEXT_COLOR = 0xffe6e6e6;
	private int REPLAY_LEFT_BG_COLOR = 0xff000000;
	private int DOT_COLOR = 0xffffffff; //点的颜色
	private int DEFAULT_COLOR = 0xff000000;
	private int leftTextColor;
	private int rightTextColor;
	private int leftBgColor;
	private int rightBgColor;
	private int state = STATE_LIVE;
	private int width;
	private int padding = DPIUtil.getWidthByDesignValue720(6);
	private int textSize = DPIUtil.getWidthByDesignValue720(23);
	private int height = DPIUtil.getWidthByDesignValue720(36);
	/**
	 * Half the height, so the rounded rectangles have fully round ends.
	 */
	private int radius = height/2;
	
	Handler handler = null;
	
	private Bitmap composedBitmap;
	private Bitmap leftBgBitmap;
	private Bitmap rightBgBitmap;
	private RectF leftRect; //左边状态图的区域
	private RectF rightRect; //右边倒计时区域
	/**
	 * Captured on detach so onAttachedToWindow can push the computed width and height back into
	 * them.
	 */
	private ViewGroup.LayoutParams layoutParams;
	
	/**
	 * DST_OUT erases the destination wherever the drawn source is opaque; composeBitmap uses it to
	 * cut the right segment out of the left background.
	 */
	private PorterDuffXfermode clearXfermode = 
		new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

	
	public MiaoShaLiveTimeTag(Context context)
	{
		this(context, null);
	}
	
	
	public MiaoShaLiveTimeTag(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		leftTextColor = LIVE_LEFT_TEXT_COLOR;
		rightTextColor  = DOT_COLOR;
		leftBgColor = LIVE_LEFT_BG_COLOR;
		rightBgColor = DEFAULT_COLOR;
		
		leftTextPaint = new Paint();
		leftTextPaint.setAntiAlias(true);
		leftTextPaint.setDither(false);
		leftTextPaint.setStyle(Paint.Style.STROKE);
		leftTextPaint.setTextSize(textSize);
		
		bgPaint = new Paint();
		bgPaint.setAntiAlias (true);
		bgPaint.setDither(true);
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setFilterBitmap(true);
		
		rightBgPaint = new Paint(bgPaint);
		rightBgPaint.setColor(rightBgColor);
		
		rightTextPaint = new Paint(leftTextPaint);
		rightTextPaint.setColor(rightTextColor);
		
		dotPaint = new Paint(bgPaint);
		dotPaint.setColor(LIVE_LEFT_TEXT_COLOR);
		dotPaint.setStrokeCap(Paint.Cap.ROUND);
		dotPaint.setStrokeJoin(Paint.Join.ROUND);
	}
	
	public void setStateAndText(int state, String rightText)
	{
		this.state = state;
		this.rightText = rightText==null?"":rightText;
		updateLayout();
	}
	
	private void updateLayout() 
	{
		float leftWidth = 0;
		float rightWidth = 0;
		
		if(!"".equals(rightText))
		{
			rightWidth = rightTextPaint.measureText(rightText);
			// Narrow measurements are widened. With a textSize of 23 and five characters, the
			// threshold is 23 * 5 / 2 = 57 in integer math, so a measured 50 becomes 115.
			if(rightWidth < textSize * rightText.length() / 2)
			{
				rightWidth = textSize * rightText.length();
			}
		}
		
		if(state == STATE_LIVE)
		{
			leftText = mContext.getString(R.string.video_list_live);
			leftWidth = leftTextPaint.measureText(leftText)+radius*2+padding;
			leftTextColor = LIVE_LEFT_TEXT_COLOR;
			leftBgColor = LIVE_LEFT_BG_COLOR;
			leftRect = new RectF(0, 0, leftWidth, height);
			rightRect = null;
		}
		else if(state == STATE_PREDICT)
		{
			leftText = mContext.getString(R.string.video_list_predict);
			// Predict and replay labels are the text plus two diameters; the right segment starts
			// one diameter before the left one ends.
			leftWidth = leftTextPaint.measureText(leftText)+radius*4;
			leftTextColor = PREDICT_LEFT_TEXT_COLOR;
			leftBgColor = PREDICT_LEFT_BG_COLOR;
			leftRect = new RectF(0, 0, leftWidth, height);
			// Without right text, the right segment takes the left width.
			if(rightWidth == 0) rightWidth = leftWidth;
			// With radius 18, leftWidth 100 and rightWidth 115, the right rectangle runs from 64
			// to 215.
			rightRect = new RectF(leftWidth-radius*2, 0, radius*2+rightWidth+(leftWidth-radius*2), height);
		}
		else if(state == STATE_REPLAY)
		{
			leftText = mContext.getString(R.string.video_list_replay);
			leftWidth = leftTextPaint.measureText(leftText)+radius*4;
			leftTextColor = REPLAY_LEFT_TEXT_COLOR;
			leftBgColor = REPLAY_LEFT_BG_COLOR;
			leftRect = new RectF(0, 0, leftWidth, height);
			if(rightWidth == 0) rightWidth = leftWidth;
			rightRect = new RectF(leftWidth-radius*2, 0, radius*2+rightWidth+(leftWidth-radius*2), height);
		}
		else
		{
			// When Log.D is set, an unknown state throws. Otherwise the view is hidden and the
			// rectangles from the previous call stay.
			setVisibility(View.GONE);
			if(Log.D)
			{
				throw new RuntimeException("live state error");
			}
		}
		
		leftTextPaint.setColor(leftTextColor);
		bgPaint.setColor(leftBgColor);
		width = (int) (leftRect==null?0:leftRect.width()) + (int)(rightRect==null?0:rightRect.width());
	}


	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		
		layoutParams = getLayoutParams();
		
		if(handler != null)
		{
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		
		if(layoutParams != null)
		{
			layoutParams.width = width;
			layoutParams.height = height;
			setLayoutParams(layoutParams);
		}
		
		if(state == STATE_LIVE)
		{
			if(handler == null)
			{
				handler = new CountdownTickHandler(this);
			}
			else
			{
				handler.removeCallbacksAndMessages(null);
			}
			// Any pending messages are removed first, so a reattach does not queue a second
			// message 0.
			handler.sendEmptyMessageDelayed(0, 500);
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measure specs are ignored; the size is always the width from updateLayout and the
		// fixed height.
		setMeasuredDimension(width, height);
	}


	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		composedBitmap = composeBitmap();
		
		if(composedBitmap != null)
		{
			if(state == STATE_LIVE) //直播 
			{
				bgPaint.setAlpha(0xE5);
			}
			else if(state == STATE_PREDICT) //预告
			{
				bgPaint.setAlpha(0xE5);
			}
			else if(state == STATE_REPLAY) //回放
			{
				bgPaint.setAlpha(0x7F);
			}
			// Live and predict draw at alpha 0xE5 and replay at 0x7F. The alpha is reset to 255
			// because bgPaint also paints the left bitmap in composeBitmap.
			canvas.drawBitmap(composedBitmap, 0, 0, bgPaint);
			bgPaint.setAlpha(255);
			
			if(rightBgBitmap != null)
			{
				// The right background is drawn on its own into the hole cut by composeBitmap, so
				// its alpha does not stack with the left one.
				rightBgPaint.setAlpha(0xB2);
				canvas.drawBitmap(rightBgBitmap, rightRect.left, rightRect.top, rightBgPaint);
				rightBgPaint.setAlpha(255);
			}
		}
		
		if(leftText != null && leftRect != null)
		{
			if(state == STATE_LIVE)
			{
				//画小白点和“直播”
				canvas.drawCircle(leftRect.left+radius, leftRect.height()/2, DPIUtil.dip2px(2), dotPaint);
				// The dot is drawn first, then its paint flips between DOT_COLOR and
				// LIVE_LEFT_BG_COLOR, so successive redraws alternate the dot's color.
				dotPaint.setColor(dotPaint.getColor()==LIVE_LEFT_BG_COLOR?DOT_COLOR:LIVE_LEFT_BG_COLOR);
				// The text sits after the dot and one padding. The baseline is bottom minus
				// padding * 3 / 2, e.g. 36 - 9 = 27 with a padding of 6.
				canvas.drawText(leftText, leftRect.left+radius+padding, leftRect.bottom-padding*3/2, leftTextPaint);
			}
			else
			{
				canvas.drawText(leftText, leftRect.left+radius, leftRect.bottom-padding*3/2, leftTextPaint);
			}
		}
		
		if(rightText != null && rightRect != null)
		{
			canvas.drawText(rightText, rightRect.left+radius, leftRect.bottom-padding*3/2, rightTextPaint);
		}
	}


	public Bitmap composeBitmap() 
	{
		
		leftBgBitmap = createLeftBitmap();
		rightBgBitmap = createRightBitmap();
		
		// Bitmap.createBitmap rejects a zero size, so width must be positive, which needs a valid
		// setStateAndText call first.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int saveFlags = Canvas.MATRIX_SAVE_FLAG
						| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG;
		int restoreCount = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), null, saveFlags);
		
		if(leftBgBitmap != null)
		{
			canvas.drawBitmap(leftBgBitmap, 0, 0, bgPaint);
		}
		
		if(rightBgBitmap != null)
		{
			// Drawing the right shape in DST_OUT removes the overlapping end of the left
			// background, leaving a gap that onDraw fills with the right background.
			rightBgPaint.setXfermode(clearXfermode);
			canvas.drawBitmap(rightBgBitmap, rightRect.left, rightRect.top, rightBgPaint);
			rightBgPaint.setXfermode(null);
		}

		canvas.restoreToCount(restoreCount);
		
		return bitmap;
	}
	
	private Bitmap createLeftBitmap()
	{
		Bitmap bitmap = null;
		
		if(leftRect == null) return null;
		bitmap = Bitmap.createBitmap((int)leftRect.width(), (int)leftRect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas= new Canvas(bitmap);
		canvas.drawRoundRect(leftRect, radius, radius, bgPaint);
		return bitmap;
	}
	
	private Bitmap createRightBitmap()
	{
		Bitmap bitmap = null;
		
		if(rightRect == null) return null;
		bitmap = Bitmap.createBitmap((int)rightRect.width(), (int)rightRect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas= new Canvas(bitmap);
		// rightRect is offset from the view's left edge, so it is moved to the origin here; onDraw
		// places the bitmap back at rightRect.left.
		RectF tempRect = new RectF(0,0,rightRect.width(),rightRect.height());
		canvas.drawRoundRect(tempRect, radius, radius, rightBgPaint);
		return bitmap;
	}
	
}
