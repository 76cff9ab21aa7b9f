/*
 * Draws a vertical column of letters spread evenly over the view's height and highlights the
 * letter under the user's finger. dispatchTouchEvent maps the touch y to a letter index and stores
 * it in selectedIndex. invalidate then makes onDraw repaint with that letter in the highlight
 * color, and lifting the finger clears the selection. The same letters list drives both drawing
 * and hit testing, and it starts empty.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 自定义A-Z显示控件
 */
public class GameLetterListView extends View{

	 /**
	  * A value of -1 means no letter is highlighted, and ACTION_UP sets it back to -1.
	  */
	 int selectedIndex = -1;//字母列表选择索引
	 Paint paint = new Paint();//画笔
	 boolean touching = false;//是否触摸屏幕状态
	 
	 private ArrayList<String> letters = new ArrayList<String>();//字母
	 private OnGameLetterTouchListener listener;  //监听对象
	 private Context context ;
	 
	public GameLetterListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
	}

	public GameLetterListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 没有字母时不绘制，避免除以0
		if (letters.size() == 0) {
			return;
		}
		
		// 获得高宽
		int height = getHeight();
		int width = getWidth();
		// 计算每个字母单元格的高度
		int singleHeight = height / letters.size();
		// 逐个绘制字母
		for ( int i = 0; i < letters.size(); i++) {
			
			// The paint is set up again for every letter because reset at the end of each pass
			// clears the color, size and bold settings.
			paint.setColor(context.getResources().getColor(R.color.lib_game_charge_Letter_color));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(DPIUtil.dip2px(10));
			paint.setAntiAlias(true);
			// 选中状态
			if (i == selectedIndex)
			{
				paint.setColor(context.getResources().getColor(R.color.lib_game_charge_red));
				paint.setFakeBoldText(true);
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(letters.get(i)) / 2;
			// The text baseline sits at the middle of each cell. With a height of 260 and 26
			// letters each cell is 10 px, so letter 3 is drawn at y = 35. Any remainder from the
			// integer division is left blank at the bottom.
			float yPos = singleHeight * i + singleHeight / 2;
			canvas.drawText(letters.get(i), xPos, yPos, paint);
			paint.reset();// 重置画笔
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		// 获取按下的状态
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelect =  selectedIndex;
		// Example: with a height of 260, 26 letters and a touch at y 127, the result is 127/260*26
		// = 12.7, which truncates to 12. Touches past either end give indexes outside 0..size-1,
		// which the range checks below ignore, and truncation toward zero maps a slightly negative
		// y to 0.
		final int select = (int) (y / getHeight() * letters.size());// 点击y坐标所占总高度的比例*字母列表的长度就等于点击的字母索引
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// The code reacts only when the index changes and a listener object is set.
			if (oldSelect != select && listener != null )
			{
				if(select >= 0 && select < letters.size()){
					letters.get(select);
					// 点击字母显示红色
					selectedIndex = select;
					invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			touching = false;
			selectedIndex = -1;
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			if (oldSelect != select && listener != null )
			{
				if(select >= 0 && select < letters.size()){
					letters.get(select);
					// 滑动到的字母显示红色
					selectedIndex = select;
					invalidate();
				}
			}
			break;

		default:
			break;
		}
		// Returning true keeps the MOVE and UP events of the gesture coming to this view.
		// onTouchEvent is not reached through this method.
		return true;
	
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
		
	}
	
}
