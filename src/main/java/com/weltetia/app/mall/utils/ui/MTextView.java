/*
 * Lays out and draws text itself, breaking plain text at any character, drawing image spans as
 * pictures and background-color spans as filled rectangles behind their text. setMText cuts the
 * text into segments and requests layout. onMeasure turns the segments into lines for the
 * available width and sizes the view, reusing a softly cached layout when text, spans, size and
 * width match. onDraw then paints the lines that the latest measure left in the lines field. Text
 * color and size reach the shared textPaint only in onMeasure, so drawing relies on a measure
 * having run first.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class MTextView extends TextView
{
	private Context context;
	/**
	 * fixedWidth is -1 unless the last layout had at most one line, in which case it holds that
	 * line's width plus horizontal padding and replaces the widest-line width in onMeasure; a
	 * maxWidth of zero or less means no cap.
	 */
	private int textColor, fixedWidth, minHeight, maxWidth;
	/**
	 * lineSpacing is in pixels and is placed above the first line and below each line;
	 * maxLineWidth is the widest composed line without padding, -1 before any layout.
	 */
	private float lineSpacing, maxLineWidth;
	/**
	 * The soft references let the garbage collector drop entries under memory pressure, after
	 * which get() returns null and the layout is composed again.
	 */
	private HashMap<String, SoftReference<CachedLayout>> layoutCache = new HashMap<String, SoftReference<CachedLayout>>();
	private int cacheCounter = 0;
	private int lineSpacingDp = 5;
	/**
	 * The lines onDraw paints; on a cache hit this becomes a copy, so a later clear() does not
	 * empty the list held in the cache.
	 */
	ArrayList<TextLine> lines = new ArrayList<TextLine>();
	private TextPaint textPaint = new TextPaint();
	/**
	 * Filled by setMText with one-character Strings and TextSegments; onMeasure may replace a
	 * background-span TextSegment by two pieces when it cuts it.
	 */
	private ArrayList<Object> segments = new ArrayList<Object>();
	/**
	 * When true, measuring and drawing fall back to TextView's own.
	 */
	private boolean bypassCustomDraw = false;

	/**
	 * The text laid out here, set only through setMText; TextView's own text is not read for
	 * layout.
	 */
	private CharSequence text = "";
	private Paint backgroundPaint = new Paint();
	private Rect backgroundRect = new Rect();

	/**
	 * Field initializers run only after super returns, but minHeight and maxWidth have none, so
	 * values stored through the overridden setters during the super constructor survive; a
	 * minHeight still zero or less becomes 30dp.
	 */
	public MTextView(Context context, AttributeSet attributes) {
		super(context, attributes);
		this.context = context;
		this.textColor = getCurrentTextColor();
		this.fixedWidth = -1;
		this.maxLineWidth = -1;
		this.textPaint.setAntiAlias(true);
		this.lineSpacing = dpToPx(context, this.lineSpacingDp);
		if(this.minHeight <= 0) {
			this.minHeight = dpToPx(context, 30);
		}
	}

	/**
	 * Rounds to the nearest pixel: at density 1.5, 5dp gives 7.5 + 0.5 = 8.
	 */
	private static int dpToPx(Context context, float dp) {
		float scale = (float)context.getResources().getDisplayMetrics().density;
		return (int)(dp * scale + 0.5f);
	}
	
	@Override
	public void setMaxWidth(int max){
		super.setMaxWidth(max);
		// Kept so onMeasure caps the width it lays text out for.
		maxWidth = max;
	}
	
	@Override
	public void setMinHeight(int minHeight){
		super.setMinHeight(minHeight);
		// Kept as the floor for the measured height.
		this.minHeight = minHeight;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		if(bypassCustomDraw) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		switch (widthMode)
		{
		case MeasureSpec.AT_MOST:
		case MeasureSpec.EXACTLY:
			break;
		case MeasureSpec.UNSPECIFIED:
			// With no limit from the parent, lines wrap at the width DPIUtil.getWidth() returns.
			widthSize = DPIUtil.getWidth();
			break;
		default:
			widthSize = 0;
		}
		
		if(maxWidth > 0){
			widthSize = Math.min(widthSize, maxWidth);
		}
		// The size must be set before the font metrics are read below, since they depend on it;
		// onDraw also draws with this paint as set here.
		this.textPaint.setTextSize(getTextSize());
		this.textPaint.setColor(this.textColor);
		int contentHeight = -1;

		String cacheKey = this.text.toString();
		SoftReference<CachedLayout> cachedValueRef = layoutCache.get(cacheKey);
		if(cachedValueRef != null) {
			CachedLayout cachedValue = cachedValueRef.get();
			// The cache key is only the characters, so a hit also needs the same spans, text size
			// and width. Otherwise contentHeight stays -1 and the layout is composed again.
			if((cachedValue != null) && (cachedValue.textSize == getTextSize()) && (widthSize == cachedValue.width)
					&& (cachedValue.text == this.text || !(this.text instanceof Spanned) && !(cachedValue.text instanceof Spanned)))  {
				this.maxLineWidth = cachedValue.maxLineWidth;
				// ArrayList.clone is a shallow copy: the list is separate but its TextLine objects
				// are shared with the cache.
				this.lines = (ArrayList<TextLine>)cachedValue.lines.clone();
				this.fixedWidth = cachedValue.fixedWidth;
				StringBuilder logStr = new StringBuilder();
				for(int i=0; i<lines.size(); i++) {
					logStr.append(lines.get(i).toString());
				}
				contentHeight = cachedValue.height;
			}
		}
		
		
		// No usable cached layout: compose it again
		if(contentHeight <= 0)
		{
			float fontSize = getTextSize();
			Paint.FontMetrics fm = this.textPaint.getFontMetrics();
			// Starting line height is the font's full extent, top being negative; an image taller
			// than it raises it for its line.
			float textHeight = fm.bottom - fm.top;
	
			// Height grows as one spacing at the top, then each line's height plus a spacing: two
			// 40px lines with 10px spacing give 10 + 50 + 50 = 110.
			float boxHeight = this.lineSpacing;
			int padLeft = getCompoundPaddingLeft();
			int padRight = getCompoundPaddingRight();
			// Lines wrap inside the compound paddings, e.g. 400 - 16 - 16 = 368.
			int lineContainerWidth = widthSize - padLeft - padRight;
		
			this.fixedWidth = -1;
			this.maxLineWidth = -1;
			this.lines.clear();
			TextLine line = new TextLine();
		
			float lineWidth = 0;
			float segWidth = 0;
			float segHeight = 0;
		
			// Compose the layout
			boolean wordWasSplit = false;
			for(int i=0; i<this.segments.size(); i++) {
				Object seg = this.segments.get(i);
				if(seg instanceof String) {
					segWidth = this.textPaint.measureText( (String)seg );
					// A plain character's height is taken as the text size, not the font extent.
					segHeight = fontSize;
				}
				else if(seg instanceof TextSegment) {
					Object span = ((TextSegment)seg).span;
					if(span instanceof ImageSpan) {
						// An image takes the size of its drawable's current bounds and is never
						// cut.
						Rect bounds = ( (ImageSpan)span ).getDrawable().getBounds();
						segWidth = bounds.right - bounds.left;
						segHeight = bounds.bottom - bounds.top;
						if(segHeight > textHeight) {
							textHeight = segHeight;
						}
					}
					else if (span instanceof BackgroundColorSpan) {
						String content = ( (TextSegment)seg ).text.toString();
						segWidth = this.textPaint.measureText( content );
						
						// A BackgroundColorSpan segment is cut so its head fits the rest of the
						// line. The head is inserted before this entry in this.segments, the remainder
						// replaces the entry, and i-- makes the loop take the remainder next. The
						// split stays in the list for later measures.
						int split = content.length() - 1;
						
						// shorten the text until it fits into the rest of the line, keeping at least one character
						while(split > 0 && lineContainerWidth - lineWidth < segWidth) {
							segWidth = this.textPaint.measureText( content.substring(0, split) );
							split--;
						}
						
						// split ends below its start only if the loop ran, so this holds exactly
						// when the whole segment did not fit; segWidth then matches first.text.
						// For "ABCDE" with room for three characters, ABCD and ABC are measured,
						// split ends at 2, first.text is "ABC" and rest.text is "DE".
						if(split < content.length()-1) {
							TextSegment first = new TextSegment();
							first.start = ( (TextSegment)seg ).start;
							first.end = first.start + split;
							first.text = content.substring(0, split+1);
							first.span = ( (TextSegment)seg ).span;
							TextSegment rest = new TextSegment();
							rest.start = first.end;
							rest.end = ( (TextSegment)seg ).end;
							rest.text = content.substring(split+1, content.length());
							rest.span = ( (TextSegment)seg ).span;
							seg = first;
							this.segments.add(i++, first);
							this.segments.set(i, rest);
							i--;
							wordWasSplit = true;
						}
						segHeight = fontSize;
					}
					else {
						String s = ( (TextSegment)seg ).text.toString();
						segWidth = this.textPaint.measureText( s );
						segHeight = fontSize;
					}
				}
				// A segment wider than the space left, or a head just cut from a background span,
				// closes the current line first, and the new line's height restarts from this
				// segment's height; if the current line is still empty, an empty line is added
				// this way.
				if(lineContainerWidth - lineWidth < segWidth || wordWasSplit) {
					wordWasSplit = false;
					this.lines.add(line);
					if(lineWidth > this.maxLineWidth) {
						this.maxLineWidth = lineWidth;
					}
					boxHeight += line.height + this.lineSpacing;
					line = new TextLine();
					lineWidth = 0;
					textHeight = segHeight;
				}
				lineWidth += segWidth;
				// Adjacent plain characters merge into one String item with their summed width, so
				// a run is drawn by a single drawText call; the line height is refreshed in both
				// branches.
				if(seg instanceof String && line.items.size() > 0 && line.items.get(line.items.size()-1) instanceof String) {
					int lastItemIndex = line.items.size() - 1;
					String msg = "";
					msg += line.items.get(lastItemIndex)+(String)seg;
					segWidth += line.widths.get(lastItemIndex);
					line.items.set(lastItemIndex, msg);
					line.widths.set(lastItemIndex, (int)segWidth);
					line.height = (int)textHeight;
				}
				else {
					line.items.add(seg);
					line.widths.add((int)segWidth);
					line.height = (int)textHeight;
				}
			}
		
			if(lineWidth > this.maxLineWidth) {
				this.maxLineWidth = lineWidth;
			}
		
			// The open line counts only if it holds items, with the current textHeight as its
			// height.
			if(line.items.size() > 0){
				this.lines.add(line);
				boxHeight += this.lineSpacing + textHeight;
			}
		
			// With at most one line, including empty text, the view is as wide as its text plus
			// padding and as tall as spacing, text height and spacing.
			if(this.lines.size() <= 1) {
				this.fixedWidth = (int)lineWidth + padLeft + padRight;
				boxHeight = this.lineSpacing + textHeight + this.lineSpacing;
			}

			cacheLayout(lineContainerWidth, (int)boxHeight);
			contentHeight = (int)boxHeight;
		}

		// The widest line plus padding, or a single-line fixedWidth, capped at the available width.
		// An exact width from the parent is used as is.
		int dw = getCompoundPaddingLeft() + (int)maxLineWidth + getCompoundPaddingRight();
		if(fixedWidth >= 0) {
			dw = fixedWidth;
		}
		dw = Math.min(widthSize, dw);
		if(widthMode == MeasureSpec.EXACTLY) {
			dw = MeasureSpec.getSize(widthMeasureSpec);
		}
		
		int dh = contentHeight;
		// AT_MOST does not cap the content height to heightSize; only EXACTLY replaces it.
		switch(heightMode){
		case MeasureSpec.UNSPECIFIED:
		case MeasureSpec.AT_MOST:
			break;
		case MeasureSpec.EXACTLY:
			dh = heightSize;
			break;
		default:
			dh = 0;
		}

		// Vertical padding is added only to the content height, since an exact height is taken as
		// given.
		if(heightMode != MeasureSpec.EXACTLY) {
			dh += getCompoundPaddingTop() + getCompoundPaddingBottom();
		}
		setMeasuredDimension(dw, Math.max(dh, minHeight));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if(bypassCustomDraw) {
			super.onDraw(canvas);
			return;
		}
		
		// Nothing is drawn until a measure has composed at least one line.
		if(this.lines.isEmpty()) {
			return;
		}
	
		float currentHorizontalPosition = getCompoundPaddingLeft();
		float currentVerticalPosition = 0;
		currentVerticalPosition += getCompoundPaddingTop();
		// The first line starts one spacing below the top padding, matching the spacing counted
		// first in onMeasure.
		currentVerticalPosition += this.lineSpacing;
	    // Start drawing the segments
	    for(TextLine line: this.lines)
	    {
	    	currentHorizontalPosition = getCompoundPaddingLeft();
	        for(int i=0; i<line.items.size(); i++)
	        {
	            Object item = line.items.get(i);
	            int width = line.widths.get(i);
	            if(item instanceof String) {
	                // The baseline sits the font descent above the line's bottom edge.
	                canvas.drawText((String)item, currentHorizontalPosition, currentVerticalPosition+line.height - this.textPaint.getFontMetrics().descent, this.textPaint);
	                currentHorizontalPosition += width;
	            }
	            else if(item instanceof TextSegment) {
		            Object span = ((TextSegment)item).span;
		            if(span instanceof ImageSpan) {
		                Drawable b = ( (ImageSpan)span ).getDrawable();
                
						
                // When fixedWidth is set, i.e. after a layout of at most one line, images move
                // down by a quarter of the first line's height.
                int top = (int)currentVerticalPosition;
                // single-line layout: move the image down a little
                if(fixedWidth != -1)
                top += lines.get(0).height/4;
		
		                Rect bounds = ( (ImageSpan)span ).getDrawable().getBounds();
	                int actualHeight = bounds.bottom - bounds.top;
		                // The drawable starts 3px above the line top, is stretched to its recorded
		                // width, and is as tall as the line unless the drawable is shorter.
		                int bottom = top-3+line.height;
		                if(line.height > actualHeight) {
		                    bottom = top-3+actualHeight;
		                }
						b.setBounds((int)currentHorizontalPosition, top-3, (int)(currentHorizontalPosition+width), bottom);
                
		                b.draw(canvas);
		                currentHorizontalPosition += width;
	            }
		            else {
			            if(span instanceof BackgroundColorSpan) {
				            int color = ( (BackgroundColorSpan)span ).getBackgroundColor();
			                this.backgroundPaint.setColor(color);
			                this.backgroundPaint.setStyle(Paint.Style.FILL);
				            this.backgroundRect.left = (int)currentHorizontalPosition;
				            int acutalHeight = (int)getTextSize();
				            // The fill reaches from one text size above the baseline down to one
				            // spacing below it, covering the gap under the line.
				            this.backgroundRect.top = (int)(currentVerticalPosition+line.height - acutalHeight-this.textPaint.getFontMetrics().descent);
			                this.backgroundRect.right = this.backgroundRect.left+width;
			                this.backgroundRect.bottom = (int)(currentVerticalPosition+line.height + lineSpacing - this.textPaint.getFontMetrics().descent);
            
			                canvas.drawRect(this.backgroundRect, backgroundPaint);
		            	}
		                canvas.drawText(((TextSegment)item).text.toString(), currentHorizontalPosition, currentVerticalPosition+line.height - this.textPaint.getFontMetrics().descent, this.textPaint);
		            	currentHorizontalPosition += width;
		            }
	        	}
	    	}
	    	currentVerticalPosition += line.height + this.lineSpacing;
	    }
	}
	
	@Override
	public void setTextColor(int color)
	{
		super.setTextColor(color);
		this.textColor = color;
	}

	/**
	 * Stores a copy of the line list with the values onMeasure restores on a hit; an entry for the
	 * same characters is replaced.
	 */
	private void cacheLayout(int width, int height)
	{
		CachedLayout cachedValue = new CachedLayout();
		cachedValue.lines = (ArrayList<TextLine>)lines.clone();
		cachedValue.textSize = getTextSize();
		cachedValue.text = this.text;
		cachedValue.maxLineWidth = maxLineWidth;
		cachedValue.fixedWidth = fixedWidth;
		cachedValue.height = height;
		cachedValue.width = width;
		cachedValue.counter = (++cacheCounter);
		StringBuilder logStr = new StringBuilder();
		for(int i=0; i<lines.size(); i++) {
			logStr.append(lines.get(i).toString());
		}
		SoftReference<CachedLayout> cachedValueRef = new SoftReference<CachedLayout>(cachedValue);
		
		layoutCache.put(this.text.toString(), cachedValueRef );
	}

	/**
	 * Splits the text into segments: each character outside a span is a String of its own, so a
	 * line can break anywhere, and each image or background span is one TextSegment.
	 */
	public void setMText(CharSequence cs) {
		// Null becomes the empty text, which yields no segments.
		this.text = cs == null ? "" : cs;
		this.segments.clear();
		Spanned spanned = this.text instanceof Spanned ? (Spanned)this.text : null;
		int i = 0;
		while (i < this.text.length()) {
			Object span = null;
			if (spanned != null) {
				// Only image and background spans count, and whichever of the two kinds comes
				// first in the returned array is used for this character.
				Object[] spans = spanned.getSpans(i, i + 1, Object.class);
				for (Object candidate : spans) {
					if (candidate instanceof ImageSpan || candidate instanceof BackgroundColorSpan) {
						span = candidate;
						break;
					}
				}
			}
			if (span == null) {
				this.segments.add(String.valueOf(this.text.charAt(i)));
				i++;
			} else {
				TextSegment seg = new TextSegment();
				seg.start = i;
				// The segment runs from this character to the span's end and is at least one
				// character long, so i always advances and the loop ends.
				seg.end = Math.max(spanned.getSpanEnd(span), i + 1);
				seg.text = this.text.subSequence(seg.start, seg.end);
				seg.span = span;
				this.segments.add(seg);
				i = seg.end;
			}
		}
		// The new segments take effect only when onMeasure runs again.
		requestLayout();
	}

	/**
	 * Drops the cached layouts, which the activity does when it goes away.
	 */
	public void stop() {
		this.layoutCache.clear();
	}

	/**
	 * A run of text that one span covers, from start to end in the whole text.
	 */
	class TextSegment {
		/**
		 * Indices of this run in the whole text, set by setMText and when a background span is
		 * cut.
		 */
		int start;
		int end;
		CharSequence text;
		Object span;
	}

	/**
	 * One laid-out line: its items (Strings and TextSegments), their widths and its height.
	 */
	class TextLine {
		ArrayList<Object> items = new ArrayList<Object>();
		ArrayList<Integer> widths = new ArrayList<Integer>();
		int height;

		@Override
		public String toString() {
			return "Line: " + items.size() + " items, height " + height + " ";
		}
	}

	/**
	 * A composed layout kept for a text, valid for the same text size and width.
	 */
	class CachedLayout {
		/**
		 * A shallow copy of the line list made when the layout was stored.
		 */
		ArrayList<TextLine> lines;
		CharSequence text;
		/**
		 * Compared exactly with the current text size, so any change makes the entry miss.
		 */
		float textSize;
		float maxLineWidth;
		int fixedWidth;
		int height;
		int width;
		int counter;
	}
}
