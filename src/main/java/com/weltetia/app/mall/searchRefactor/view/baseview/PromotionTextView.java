/*
 * Draws its own text in onDraw, in place of TextView's drawing, on at most two lines, ending the
 * last line with "..." when it overflows. Each draw records the pixel width of the last line
 * drawn, and getLastLineWidth returns it. indent is the width kept free at the end of the last
 * line, so that another element can be placed after the text.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;

public class PromotionTextView extends TextView{
	private int maxLines = 2;//最多显示行数
	private int viewWidth;
	private String text;
	private int lineCount;
	private int lastLineWidth;
	public int indent;//末尾样式占用的宽度
	public PromotionTextView(Context context) {
		super(context);
	}
	public PromotionTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public PromotionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		viewWidth = getWidth();
		text = (String)getText().toString();
		Paint p = getPaint();
		p.setColor(getCurrentTextColor());
		FontMetrics fm = p.getFontMetrics();
		float lineHeight = fm.descent-fm.ascent;
		int line = 2;
		int adjust = 2;
		int indentH = 0;
		DPIUtil.dip2px(adjust);
		// The baseline of the first line is one line height minus 2dp.
		float lineSpacing = lineHeight - DPIUtil.dip2px(adjust);
		int start = 0;
		float textWidths[] = new float[text.length()];
		p.getTextWidths(text, textWidths);
		float len0 = p.measureText(text);
		if(Log.D){
			Log.d("PromotionTextView", "PromotionTextView  -->> content : " + text);
			Log.d("PromotionTextView", "PromotionTextView  -->> measureText : " + len0 );
			Log.d("PromotionTextView", "PromotionTextView  -->> width : " + viewWidth);
		}
		// Takes the one-line path when the whole text fits the width. The width is recorded only
		// if the indent also fits: with width 300, indent 40 and text 280, the text fits but 280
		// is not below 260, so 0 is recorded.
		if(len0<=(viewWidth+indentH)){
			p.setTextAlign(Align.LEFT);
			canvas.drawText(text, 0, lineSpacing, p);
			lineCount = 1;
			if(len0<(viewWidth+indentH-indent)){
				lastLineWidth = (int)len0;
			}else{
				lastLineWidth = 0;
			}
			
			if(Log.D){
				Log.d("PromotionTextView", " one line -->> content : " + text);
			}
		}else{
			//多行
			lineCount = 2;
			float len2 = 0;
			int endCount = 0;
			p.setTextAlign(Align.LEFT);
			int max = maxLines;
			// Builds each line until maxLines lines are drawn or the text runs out.
			for (int i = 0; i < max && start < textWidths.length; i++) {
				endCount = start;
				len2 = 0;
				// Adds character widths until the line reaches the view width, or on the last line
				// until it reaches the width minus indent. endCount is the last index added.
				for (int j = start; j < textWidths.length && len2<(viewWidth+indentH) && ( i != line-1 || (len2<(viewWidth+indentH-indent))); j++) {
					len2 += textWidths[j];
					endCount = j;
				}
				// Moves endCount one past the last character when the line stayed under the limit,
				// which makes substring include it. Otherwise the character that crossed the limit
				// is left for the next line.
				if(len2 <(viewWidth+indentH-indent)) {
					endCount += 1;
				}
				if(Log.D)Log.d("PromotionTextView", "onDraw --> ======num :" + endCount+","+text.length());
				// On the last line, an overflow records the measured width and then drops two more
				// characters for "...". For example, characters 10 to 30 become 10 to 28 plus
				// "...".
				if(i == line-1 &&  len2 >=  (viewWidth+indentH-indent)){//最后一行左侧显示文字不超过实际宽,超过把计算文字太长
					String content = text.substring(start, endCount);
					len2 = p.measureText(content);
					lastLineWidth = (int)len2;
					// The two characters are dropped only when that does not go back past the line
					// start.
					endCount = (endCount - 2) >= start ? (endCount - 2) : endCount;//前2个文字没超过显示不下
					content = text.substring(start, endCount);
					content += "...";
					canvas.drawText(content, 0, i*lineHeight + lineSpacing, p);
					break;
				}
				if(max == 1){//只显示一行时直接加...
					endCount = (endCount - 2) >= start ? (endCount - 2) : endCount;//前2个文字没超过显示不下
					String content = text.substring(start, endCount);
					content +="...";
					canvas.drawText(content, 0, i*lineHeight + lineSpacing, p);
					break;
				}
				String content = text.substring(start, endCount);
				lastLineWidth = (int)p.measureText(content);
				canvas.drawText(content, 0, i*lineHeight + lineSpacing, p);
				// The next line starts where this one ended.
				start = endCount;
			}
		}
	}
	
	/**
	 * Returns the value from the most recent onDraw, or 0 before the first draw.
	 */
	public final int getLastLineWidth(){
		return lastLineWidth;
	}
}
