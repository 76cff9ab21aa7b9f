/*
 * Draws a row of three or four bordered cells, centred horizontally in the bounds, each holding
 * main text followed by a separator. draw() first totals the separator space, which is fixed
 * spacing around ":" in simple layout or measured strings after setTexts. It then calls drawColumn
 * once per cell, feeding each returned x into the next cell. Setters only store values or update
 * the three paints, and nothing is drawn until draw runs. Calling setTexts switches to string
 * separators, and no method sets simpleLayout back to true.
 */
package com.weltetia.app.mall.utils.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * <pre>
 * 带有边框的可以显示4串字符串Drawable
 * 可设置1个显示在最左端的字符串
 * 可设置被边框包围的区域的高度(cellHeight)
 * 可设置每个边框的宽度(columnWidth)
 * 字符串之间默认以":"分隔，也可通过setTexts设置分隔文字
 * </pre>
 */
public class TableTextDrawable extends Drawable {
	
	private CharSequence firstText = "";
	private CharSequence secondText = "";
	private CharSequence thirdText = "";
	private CharSequence fourthText = "";
	
	private int text_color = Color.BLACK;
	
	private int subTextColor = Color.BLACK;

	private int backgroundColor = Color.WHITE;
	
	private int columnWidth = 0;
	
	/**
	 * Recomputed on every draw from the width of ":" in mainPaint, and used by drawColumn to step
	 * x past each colon.
	 */
	private int colonWidth;
	private int cellHeight = 0;
	private int strokeWidth = 2;

	// true时以":"分隔，false时以texts中的文字分隔
	private boolean simpleLayout = true;
	
	private boolean showFirst = false;
	private boolean showFourth = false;
	
	private Typeface typeface;
	
	private TextPaint mainPaint;
	private TextPaint subPaint;
	private TextPaint borderPaint;
	
	/**
	 * Value 1 gives rounded cells and any other value gives plain rectangles; setBorderShape also
	 * sets the paint style for 0 and 1.
	 */
	private int borderShape;
	
	
	/**
	 * Separators for slots 0 to 3, one after each cell; filled only by setTexts and read only when
	 * simpleLayout is false.
	 */
	private String[] texts;
	/**
	 * Measured separator widths indexed like texts; slots for a hidden first or fourth separator
	 * stay 0.
	 */
	private int[] textWidths;

	public TableTextDrawable() {
		
		mainPaint =  new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mainPaint.setAntiAlias(true);
        // Paint sizes are raw pixels; setMainTextSize and setSubTextSize replace these defaults.
        mainPaint.setTextSize(14);
        mainPaint.setStyle(Style.FILL);
        mainPaint.setStrokeWidth(strokeWidth);
        
        subPaint =  new TextPaint(Paint.ANTI_ALIAS_FLAG);
        subPaint.setAntiAlias(true);
        subPaint.setTextSize(14);
        
        borderPaint =  new TextPaint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Style.STROKE);
        // Borders are outlined by default; setBorderShape(1) switches to fill, so the cells become
        // solid blocks of backgroundColor.
        borderPaint.setStrokeWidth(strokeWidth);        
	}

	@Override
	public void draw(Canvas canvas) {
		try {
			
			// Falls back to a monospace face on every draw when none is set.
			final Typeface typeface = this.typeface == null ? Typeface.MONOSPACE : this.typeface;
			mainPaint.setTypeface(typeface);
			
			final Rect bounds = getBounds();
			final int dp2 = DPIUtil.dip2px(2);
			 
			Rect early = new Rect();
			mainPaint.getTextBounds(":", 0, 1, early);
			colonWidth = early.width();
			
			//1.---------------------------------------计算分隔部分宽度 start
			int columneWidthFinal = 0;
			if (simpleLayout) {
				// In simple layout each separator takes dp2 on either side of its colon, so two
				// separators cost dp2*4, and a shown first cell adds one more separator's worth.
				columneWidthFinal = dp2 * 4 + (showFirst ? dp2 * 2 : 0) + (showFourth ? dp2 * 2 : 0);
			} else {
				
				columneWidthFinal = measureTexts();
			}
			
			// Adds three cell widths and dp2*6 of padding; for example, columnWidth 100 and dp2 4
			// give 16 + 300 + 24 = 340, and a 400 px bound leaves offsetX = 30.
			float contentWidth = columneWidthFinal + columnWidth * 3 + dp2 * 6;
			if (showFirst) {
				contentWidth += (columnWidth + dp2 * 2);
			}
			
			// Centring uses bounds.right, so the row is centred within 0..right.
			float offsetX = (bounds.right  - contentWidth) / 2;
			// ----------------------------------------计算分隔部分宽度 end -------------------
			
			//-----------------------------------------计算文字字符y坐标  starts  
			 final Rect m2drawBounds = new Rect();
			 mainPaint.getTextBounds("00", 0, 2, m2drawBounds);
			 // The baseline is half the bounds height plus half the height of "00", so digits sit
			 // vertically centred.
			 float offsetY = bounds.height()/2 + m2drawBounds.height() / 2;

			//-----------------------------------------计算文字字符y坐标  end
			 

			
			//------------------------------------正式进入绘制 start
			
			 borderPaint.setColor(backgroundColor);
			mainPaint.setColor(text_color);
			subPaint.setColor(subTextColor);
			
			float startX = offsetX;
			float endX = startX + columnWidth;
			// dp2 is both the top of every border and the gap on each side of a separator.
			int startY = dp2;
			
			
			//--------------------------------------画前3部分 start
			if (showFirst) {
				// Each drawColumn returns the x where the next cell starts.
				offsetX = drawColumn( canvas,  firstText,  startY,  startX,  endX, offsetY, bounds.height(), 0);
			}
				
				startX = offsetX;
				endX = startX + columnWidth;
				offsetX = drawColumn( canvas,  secondText,  startY,  startX,  endX, offsetY, bounds.height(), 1);
				
				startX = offsetX;
				endX = startX + columnWidth;
				offsetX = drawColumn( canvas,  thirdText,  startY,  startX,  endX, offsetY, bounds.height(), 2);
				//----------------------------------画前3部分 end
			 
				//--------------------------------------------画第4部分 start
				startX = offsetX;
				endX = startX + columnWidth;
				// Index 3 marks the last cell, so drawColumn handles its trailing separator
				// differently and its return value is not needed.
				drawColumn( canvas,  fourthText,  startY,  startX,  endX, offsetY, bounds.height(), 3);
				//----------------------------------画第4部分 end  
		} catch (Exception e) {
			// Any drawing failure is swallowed, and the stack trace is printed only when Log.D is
			// set.
			if (Log.D) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 计算各分隔文字的宽度
	 * 
	 * @return 分隔文字的总宽度
	 */
	private int measureTexts() {
		
		// A fresh array is built on each draw, so widths from an earlier text set never leak into
		// skipped slots.
		textWidths = new int[4];
		
		int columneWidthFinal = 0;
		final Rect src = new Rect();
		try {
			
			if (showFirst) {
				subPaint.getTextBounds(texts[0], 0, texts[0].length(), src);
				textWidths[0] = src.width();
				columneWidthFinal += src.width();
			}
			String first = texts[1];
			subPaint.getTextBounds(first, 0, first.length(), src);
			textWidths[1] = src.width();
			columneWidthFinal += src.width();
			String second = texts[2];
			subPaint.getTextBounds(second, 0, second.length(), src);
			textWidths[2] = src.width();
			
			columneWidthFinal += src.width();
			if (showFourth) {
				subPaint.getTextBounds(texts[3], 0, texts[3].length(), src);
				textWidths[3] = src.width();
				columneWidthFinal += src.width();
			}
		} catch (Exception e) {
			
		}
		
		// The sum of the widths of the shown separators; if measuring throws, the partial sum so
		// far is returned.
		return columneWidthFinal;
	}

	/**
	 * 画一个单元格：边框、居中的文字以及其后的分隔符
	 * 
	 * @param canvas
	 * @param text
	 * @param startY 边框的上边距，同时用作分隔符两侧的间距
	 * @param startX
	 * @param endX
	 * @param offsetY  
	 * @return 下一个单元格的起始x坐标
	 */
	private float drawColumn(Canvas canvas, CharSequence text, int startY, float startX, float endX, float offsetY, int drawHeight, int count) {
		
		switch (this.borderShape) {
		case 1:// 圆角边框
			canvas.drawRoundRect(new RectF(startX, startY, endX, cellHeight + startY), DPIUtil.dip2px(3),  DPIUtil.dip2px(3), borderPaint);		
			break;
		default:
			canvas.drawRect(startX, startY, endX, cellHeight + startY, borderPaint);			
			break;
		}
		
		// Text x is startX + (columnWidth - text width) / 2, which centres the text in the cell.
		canvas.drawText(text, 0, text.length(), getCenteredOffset(mainPaint, text) + startX, offsetY, mainPaint);
		
		if (this.simpleLayout) {
			
			if (count == 3) {
				// The last cell in simple layout has no colon after it.
				startX += startY;
			} else {
				//在边框后画分隔符:
				
				canvas.drawText(":", startY + endX, offsetY, mainPaint);
				// The colon sits at endX + dp2 and the next cell starts after it plus another dp2;
				// for example, endX 130, dp2 4 and a colon 6 px wide put the colon at 134 and the
				// next cell at 144.
				startX = startY + endX + colonWidth +  startY;
			}
		} else {
			// Slots 0 to 2 always draw their separator, while slot 3 draws only when a non-empty
			// fourth string was given.
			if (count < 3 || showFourth) {
				
				final Paint.FontMetricsInt fm = this.subPaint.getFontMetricsInt();
				// (height - bottom - top) / 2 centres the sub text vertically, since top is
				// negative; for example, a height of 60, top -14 and bottom 4 give a baseline of
				// 35.
				int drawedTop = (drawHeight - fm.bottom - fm.top) / 2;
				
				canvas.drawText(texts[count], startY + endX, drawedTop, subPaint);	
			}
			
			// x advances by the measured separator width even when slot 3 was not drawn.
			startX = startY + endX + textWidths[count] +  startY;
		}
		
		return startX;
	}
	
	/**
	 * Empty text yields 0; text wider than columnWidth yields a negative offset, so it spills past
	 * the left border.
	 */
	private float getCenteredOffset(Paint p, CharSequence text) {
		if (!TextUtils.isEmpty(text)) {
			float textLength = p.measureText(text.toString());
			return (columnWidth - textLength) / 2f;
		}
		return 0;
	}

	@Override
	public void setAlpha(int alpha) {
		
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		
	}

	@Override
	public int getOpacity() {
		
		return 0;
	}
	
	public void setFirstText(CharSequence firstText){
		this.firstText = firstText;
	}

	
	public void setSecondText(CharSequence secondText){
		this.secondText = secondText;
	}
	
	public void setThirdText(CharSequence thirdText){
		this.thirdText = thirdText;
	}
	
	public void setFourthText(CharSequence fourthText){
		this.fourthText = fourthText;
	}
	
	public void setTextColor(int color){
		this.text_color = color;
	}

	public void setSubTextColor(int subTextColor) {
		this.subTextColor = subTextColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}

	public void setCellHeight(int cellHeight) {
		this.cellHeight = cellHeight;
	}
	
	public void setMainTextSize(float textSize) {
		if (mainPaint != null) {			
			mainPaint.setTextSize(textSize);
		}
	}

	public void setSubTextSize(float textSize) {
		if (subPaint != null) {			
			subPaint.setTextSize(textSize);
		}
	}
	
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		
		if (mainPaint != null) {			
			// The face is also stored, because draw resets the paint's typeface each time and uses
			// monospace when this is null.
			mainPaint.setTypeface(typeface);
		} 
	}

	public void setBorderShape(int borderShape) {
		
		this.borderShape = borderShape;
		// Other values leave the paint style unchanged.
		switch (borderShape) {
		case 0:
			borderPaint.setStyle(Style.STROKE);
			break;
		case 1:
			borderPaint.setStyle(Style.FILL);			
			break;
		default:
			break;
		}
	}

	public void setShowFirst(boolean showFirst) {
		this.showFirst = showFirst;
	}

	public void setTexts(String text1, String text2, String text3, String text4) {
		// Text separators replace the ":" layout from now on, and the fourth cell's separator
		// shows only if text4 is non-empty.
		simpleLayout = false;
		
		texts = new String[4];
		if (!TextUtils.isEmpty(text1)) {
			texts[0] = text1;
		} else {
			// A null or empty separator defaults to ":".
			texts[0] = ":";
		}
		
		if (!TextUtils.isEmpty(text2)) {
			texts[1] = text2;
		} else {
			texts[1] = ":";
		}
		
		if (!TextUtils.isEmpty(text3)) {
			texts[2] = text3;
		} else {
			texts[2] = ":";
		}
		
		// text4 may be null or empty; showFourth keeps it from being measured or drawn.
		texts[3] = text4;
		showFourth = !TextUtils.isEmpty(text4);
		
	}
}
