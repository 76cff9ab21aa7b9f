/*
 * Paints one tab's icon bitmap, centered horizontally in the static width and anchored to the top,
 * then overlays a red dot and a numeric badge near its top-right corner. The icon is decoded once
 * in a constructor, while the red-dot bitmap is decoded on first need and cached. Badge and
 * red-dot state come from objects shared with the owning TabBarButton and are read on every draw.
 */
package com.weltetia.app.mall.utils.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.IOException;
import java.io.InputStream;

public class TabIconDrawable extends Drawable {
	Context context;
	private Bitmap bitmap;
	private String text;
	public static int bigIconHeight;
	private boolean active;
	/**
	 * Shared by all instances: left = (width - iconWidth) / 2, so width 360 and icon width 60 put
	 * the icon at x 150; while width is 0 the left edge is negative.
	 */
	public static int width;
	private boolean isH;

	/** 小红点 */
	private TabBarButton.RedPointState redPoint;
	/** 红标 */
	private TabBarButton.Badge badge;

	/** 小红点图标 **/
	private Bitmap redPointBitmap;

	public void setBadge(TabBarButton.Badge badge){
		this.badge = badge;
	}

	public void setRedPoint(TabBarButton.RedPointState redPoint){
		this.redPoint = redPoint;
	}

	public TabIconDrawable(Context context, String iconPath, String text, boolean active, boolean isH, int offset) {
		this.isH = isH;
		this.active = active;
		this.text = text;
		this.context = context;
		// decodeFile returns null for a missing or undecodable file, which selects the default
		// icon; isH is cleared so that icon uses the normal height, not the big one.
		bitmap = BitmapFactory.decodeFile(iconPath);
		if (bitmap == null) {
			// 图标文件不可用时使用内置默认图标
			InputStream is;
			is = context.getResources().openRawResource(NavigationBarHelper.getDefaultIconResId(text,active));
			this.isH = false;
			bitmap = BitmapFactory.decodeStream(is);
			closeQuietly(is);
		}
	}

	/**
	 * isH keeps its default false here, so resource icons use the normal height.
	 */
	public TabIconDrawable(Context context, int resId, String text, boolean active, int offset) {
		this.context = context;
		this.text = text;
		InputStream is = context.getResources().openRawResource(
				resId);
		bitmap = BitmapFactory.decodeStream(is);
		closeQuietly(is);
	}

	private static void closeQuietly(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
		}
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public void draw(Canvas canvas) {

		int _iconWidth =context.getResources().getDimensionPixelSize(R.dimen.main_navigation_bottom_icon_width);
		int _iconHeight =isH? context.getResources().getDimensionPixelSize(R.dimen.main_navigation_bottom_big_icon_height):context.getResources().getDimensionPixelSize(R.dimen.main_navigation_bottom_icon_height);
		int left =( width - _iconWidth)/2;

		canvas.drawColor(Color.TRANSPARENT);

		Paint pText = new Paint();
		pText.setColor(Color.WHITE);
		pText.setStyle(Paint.Style.FILL);
		pText.setTextSize(DPIUtil.dip2px(10));
		pText.setTypeface(Typeface.DEFAULT_BOLD);
		pText.setFakeBoldText(true);
		pText.setTextAlign(Paint.Align.CENTER);
		pText.setAntiAlias(true);

		Rect _bound =new Rect(left,0,left+_iconWidth,0+_iconHeight);

		Paint brush = new Paint();
		brush.setAntiAlias(true);
		brush.setFilterBitmap(true);
		brush.setDither(true);
		canvas.drawBitmap(bitmap, null, _bound, brush);

		//小红点，右上角 dimens-main_navigation_bottom_item_red_point
		if(redPoint != null && redPoint.getRedPointVisible() != null && redPoint.getRedPointVisible()){
			// Either flag draws the same dot in the same rect. Its right edge sits 15 dp inside
			// the icon's right edge and its top 7.5 dp down: with left 150, icon width 60, size 24
			// and a 45 px inset, x runs 141 to 165.
			int size = context.getResources().getDimensionPixelSize(R.dimen.main_navigation_bottom_item_red_point);
			int right = DPIUtil.dip2px(15);
			int top = DPIUtil.dip2px(7.5f);
			Rect rect = new Rect(left+_iconWidth-size-right, top, left+_iconWidth-right, top+size);
			if(redPointBitmap == null)
				redPointBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.navigation_red_point);
			canvas.drawBitmap(redPointBitmap, null, rect, brush);
		}
		//小红点，右上角 dimens-main_navigation_bottom_item_red_point
		if(redPoint != null && redPoint.getNewTipVisible() != null && redPoint.getNewTipVisible()){
			int size = context.getResources().getDimensionPixelSize(R.dimen.main_navigation_bottom_item_red_point);
			int right = DPIUtil.dip2px(15);
			int top = DPIUtil.dip2px(7.5f);
			Rect rect = new Rect(left+_iconWidth-size-right, top, left+_iconWidth-right, top+size);
			if(redPointBitmap == null)
				redPointBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.navigation_red_point);
			canvas.drawBitmap(redPointBitmap, null, rect, brush);
		}
		//红标
		if(badge != null && badge.getNum() != null){
			String num = badge.getNum().toString();
			// centerY is the text baseline; the frame below is lifted 4 dp above a box centered on
			// it.
			float centerX = left + _iconWidth - DPIUtil.dip2px(18);
			float centerY = 0 + DPIUtil.dip2px(16);
			float textW = 0;
			float[] widths = new float[num.length()];
			pText.getTextWidths(num, widths);
			for(int i = 0 ; i < widths.length ; i++){
				textW += widths[i];
			}
			Paint.FontMetrics fm = pText.getFontMetrics();
			float textH = fm.descent-fm.top;
			//背景框的宽度
			float frameW = Math.max(textH, textW+DPIUtil.dip2px(5));
			Paint fPaintLine = new Paint();
			fPaintLine.setAntiAlias(true);
			RectF fLine = new RectF();
			fLine.left = centerX - frameW/2;
			fLine.top = centerY-DPIUtil.dip2px(4) - textH/2;
			fLine.right = fLine.left + frameW;
			fLine.bottom = fLine.top + textH;
			float fcR = textH/2;
			fPaintLine.setStyle(Paint.Style.FILL);
			fPaintLine.setColor(context.getResources().getColor(R.color.c_F02B2B));
			canvas.drawRoundRect(fLine, fcR, fcR, fPaintLine);

			// The white 1 dp outline goes over the red fill in the same rect, with a radius of
			// textH/2 rounding both ends, and the text is drawn last so it sits on top.
			fPaintLine.setStyle(Paint.Style.STROKE);
			fPaintLine.setColor(context.getResources().getColor(R.color.c_FFFFFF));
			fPaintLine.setShader(null);
			fPaintLine.setStrokeWidth(DPIUtil.dip2px(1));
			canvas.drawRoundRect(fLine, fcR, fcR, fPaintLine);
			canvas.drawText(num, centerX, centerY, pText);
		}
	}

}
