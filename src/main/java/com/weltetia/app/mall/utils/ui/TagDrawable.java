/*
 * Draws a short text tag over a stretched nine-patch background. Tag type 1 and tag type 3 each
 * select their own background resource, and any other type uses the default one. The tag's left
 * edge is tagX / 6. Only the first two characters of the text are measured and drawn, in bold
 * white at 9 dp. Any exception during drawing is swallowed, and its stack trace is printed only
 * when Log.D is set.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class TagDrawable extends Drawable {
	private String tagText;
	private int tagType;
	private int tagX;
	private TextPaint textPaint;
	private float textSize = DPIUtil.dip2px(9);
	private int verticalPadding = DPIUtil.dip2px(2);       
	private int horizontalPadding = DPIUtil.dip2px(3);
	private Context mContext;
	
	public TagDrawable(Context context, String tagText, int tagType, int tagX) {  
		this.tagText = tagText;  
		this.tagType = tagType;
		this.tagX = tagX;
		mContext=context;
		textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setAntiAlias(true);  
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);  
		textPaint.setStyle(Paint.Style.FILL);
	}  
	
	@Override  
	public void draw(Canvas canvas) {  
		try {
			int resId=R.drawable.mobile_channel_tab_tag_red;
			Rect textBound = new Rect();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(textSize);
			// Only characters 0 to 2 are measured. A text shorter than two characters throws here,
			// the catch below absorbs it, and nothing is drawn.
			textPaint.getTextBounds(tagText, 0, 2, textBound);
			if(tagType==1){
				resId=R.drawable.mobile_channel_tab_tag_blue;
			}else if(tagType==3){
				resId=R.drawable.mobile_channel_tab_tag_yellow;
			}			
			// A tagX of 60 puts the left edge of the box at 10 px.
			float tempX = tagX / 6.0f;
			// The box runs from verticalPadding down to the text height plus three vertical
			// paddings. Across, it covers the text width plus one horizontal padding on each side.
			drawNinePatch(canvas, resId,new Rect((int)tempX,verticalPadding, (int)tempX + textBound.width() + horizontalPadding * 2,textBound.height() + verticalPadding*3));
			// The baseline sits at verticalPadding plus the measured text height, and the text
			// starts one horizontal padding inside the box.
			canvas.drawText(tagText, 0, 2, (int)tempX + horizontalPadding, verticalPadding+textBound.height(), textPaint);
		} catch (Exception e) {
			if(Log.D)
				e.printStackTrace();
		}
	}  
	
	/**
	 * Alpha and colour-filter requests are ignored, so the paint keeps its own settings.
	 */
	@Override  
	public void setAlpha(int alpha) {}  
	@Override  
	public void setColorFilter(ColorFilter cf) {}  
	@Override  
	public int getOpacity() {return 0;}  
	
	/**
	 * Decodes the bitmap again on every draw, then stretches it into dst_rect following the
	 * nine-patch chunk embedded in the decoded resource.
	 */
	public void drawNinePatch(Canvas canvas, int id, Rect dst_rect) {
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),id);
		
		byte[] chunk= bitmap.getNinePatchChunk();
		NinePatch patch =new NinePatch(bitmap,chunk,null);
		patch.draw(canvas, dst_rect);
	}
	
}
