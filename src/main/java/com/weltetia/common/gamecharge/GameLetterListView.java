/*
 * Draws a vertical strip of section letters, each in an equal-height slot, and turns touches on it
 * into section jumps through a LetterSelectListener. dispatchTouchEvent maps the touch's y
 * position to a slot index. When the slot changes it reports that slot's letter and highlights it,
 * and on release it clears the highlight. onDraw paints every letter centred in its slot, reusing
 * one Paint for all of them.
 */
package com.weltetia.common.gamecharge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class GameLetterListView extends View
{

	private LetterSelectListener letterListener;

	private ArrayList letters;

	boolean touching;

	Paint paint;

	/**
	 * Index of the highlighted letter, or -1 when none. It is set while a touch moves over the
	 * strip and reset on ACTION_UP.
	 */
	int selectedIndex;

	private Context context;

	public GameLetterListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.selectedIndex = -1;
		this.paint = new Paint();
		this.touching = false;
		this.letters = new ArrayList();
		this.context = context;
	}

	public GameLetterListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.selectedIndex = -1;
		this.paint = new Paint();
		this.touching = false;
		this.letters = new ArrayList();
		this.context = context;
	}

	public GameLetterListView(Context context)
	{
		super(context);
		this.selectedIndex = -1;
		this.paint = new Paint();
		this.touching = false;
		this.letters = new ArrayList();
		this.context = context;
	}

	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (this.letters.size() == 0)
		{
			return;
		}
		int height = getHeight();
		int width = getWidth();
		// Integer division: a height of 700px with 16 letters gives 43px per slot, so the
		// remaining 12px at the bottom stay empty.
		int singleHeight = height / this.letters.size();

		for (int i = 0; i < this.letters.size(); i++)
		{
			this.paint.setColor(this.context.getResources().getColor(
					2131296578));
			this.paint.setTypeface(Typeface.DEFAULT_BOLD);
			this.paint.setTextSize(DPIUtil.dip2px(12.0F));
			this.paint.setAntiAlias(true);

			if (i == this.selectedIndex)
			{
				this.paint.setColor(this.context.getResources().getColor(
						2131296575));
				this.paint.setFakeBoldText(true);
			}
			// Centres each letter horizontally and puts its baseline at the slot's midpoint; for
			// example slot 2 with 43px slots gives y = 43*2 + 21 = 107.
			float xPos = width / 2
					- this.paint.measureText((String) this.letters.get(i)) / 2.0F;
			float yPos = singleHeight * i + singleHeight / 2;
			canvas.drawText((String) this.letters.get(i), xPos, yPos,
					this.paint);
			// Without this reset, the fake bold set for the selected letter would carry over to
			// every letter drawn after it.
			this.paint.reset();
		}
	}

	public final void setLetters(ArrayList letters)
	{
		this.letters = letters;
		invalidate();
	}

	public boolean dispatchTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		float y = event.getY();
		int oldIndex = this.selectedIndex;

		int charHeight = getHeight();
		// Maps y proportionally onto the letters: y=350 on a 700px view with 16 letters gives 8.
		// Values from touches beyond the view that fall outside 0 to size-1 are ignored below.
		int c = (int) (y / charHeight * letters.size());
		
		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// The listener fires only when the slot changes, so holding a finger on one letter
			// scrolls only once.
			if ((oldIndex != c) && (this.letterListener != null) && (c >= 0))
			{
				if ((c > -1) && (c < this.letters.size()))
				{
					this.letterListener
							.scrollToSection((String) this.letters.get(c));
					selectedIndex = c;
					invalidate();
				}
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			if ((oldIndex != c) && (this.letterListener != null) && (c >= 0))
			{
				if ((c > -1) && (c < this.letters.size()))
				{
					this.letterListener
							.scrollToSection((String) this.letters.get(c));
					selectedIndex = c;
					invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			touching = false;
			selectedIndex = -1;
			invalidate();
			break;
		}
		// Returning true consumes every event, so the view keeps receiving the MOVE and UP events
		// of a gesture it started.
		return true;
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}

	public final void setLetterListener(LetterSelectListener letterListener)
	{
		this.letterListener = letterListener;
	}
}
