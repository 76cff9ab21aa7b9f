/*
 * A TextView that, after its normal drawing, paints a row of progressChar glyphs across its width,
 * the first progress percent of them in progressColor and the rest in backgroundColor.
 */
package com.weltetia.app.mall.utils.ui.simulatedProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class CharacterProgressBar extends TextView {
	private int progress;// 当前进度
	private int progressColor;// 进度颜色
	private char progressChar;// 进度字符
	private int backgroundColor;// 背景颜色
	private Rect rect = new Rect();

	public CharacterProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CharacterProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/***
	 * 按进度绘制字符：已完成部分用进度颜色，其余部分用背景颜色
	 * 
	 * @param canvas
	 *            画布
	 * */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String character = String.valueOf(progressChar);
		float characterWidth = getPaint().measureText(character);
		// Skips drawing when the glyph measures zero wide, which would otherwise mean dividing the
		// width by zero.
		if (Float.compare(characterWidth, 0) != 0) {
			int backgroundLength = (int) Math.floor(getWidth() / characterWidth);// 获取背景长度
			if (backgroundLength > 100) {// 最多允许画100个字符
				backgroundLength = 100;
			}
			// E.g. width 300 and a 12px glyph give 25 glyphs; progress 40 gives floor(25 × 0.4) =
			// 10 glyphs in progressColor and 15 in backgroundColor.
			int progressLength = (int) Math.floor(backgroundLength * (progress / 100f));// 获取当前进度长度
			getPaint().getTextBounds(character, 0, 1, rect);
			// This works out to half the view height, the baseline used for every glyph.
			float drawPointHeight = (getHeight() - rect.height()) / 2f + rect.height() / 2f;
			getPaint().setColor(progressColor);
			for (int i = 0; i < progressLength; i++) {
				canvas.drawText(character, i*characterWidth, drawPointHeight, getPaint());
			}
			getPaint().setColor(backgroundColor);
			for (int i = progressLength; i < backgroundLength; i++) {
				canvas.drawText(character, i*characterWidth, drawPointHeight, getPaint());
			}
		}
	}
}
