/*
 * Holds an EditText that paints itself as a row of passwordLength rounded cells, with one filled
 * dot per typed character in place of the text. The constructor turns sp defaults into pixels,
 * reads XML attributes over them, and sets up the border and dot paints. onTextChanged stores the
 * text length in digitCount and asks for a redraw, which onDraw turns into dots. The listener
 * fires each time the length reaches passwordLength.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import com.weltetia.common.R;

public class PasswordInputView extends EditText{

	private float borderInset = 4;
	private float dividerStrokeWidth = 3;//每个框之间的线的粗细
	private int borderColor = Color.LTGRAY;//边框的颜色
	private int dividerColor = Color.LTGRAY;//框框与框框之间线条的颜色
	private float borderWidth = 5;//输入框的边框的宽
	private float borderRadius = 3;//输入框的边框的圆角半径

	private int passwordLength = 6;//密码长度
	private int passwordColor = Color.LTGRAY; //输入的每个圆点的颜色
	private float passwordWidth = 8;//密码点的半径
	private float passwordRadius = 3; //好像没用到
	private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int digitCount;
	
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public PasswordInputView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The defaults are scaled from sp and cut to whole pixels first; the XML values read below
		// replace them, and getDimension already gives those in pixels.
		borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				borderWidth, metrics);
		borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				borderRadius, metrics);
		passwordWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				passwordWidth, metrics);
		passwordRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				passwordRadius, metrics);

		//从xml拿自定义属性
		final TypedArray a = context.getTheme().obtainStyledAttributes(
				attributeSet,
				R.styleable.PasswordInputView,
				0, 0);

		borderColor = a.getColor(R.styleable.PasswordInputView_pivBorderColor, borderColor);
		dividerColor = a.getColor(R.styleable.PasswordInputView_pivDividerColor, dividerColor);
		borderWidth = a.getDimension(R.styleable.PasswordInputView_pivBorderWidth, borderWidth);
		// The inset and the divider thickness follow the final border width, so the outline and
		// the dividers stay equally thick.
		borderInset = borderWidth;
		dividerStrokeWidth = borderWidth;

		borderRadius = a.getDimension(R.styleable.PasswordInputView_pivBorderRadius, borderRadius);
		passwordLength = a.getInt(R.styleable.PasswordInputView_pivPasswordLength, passwordLength);
		passwordColor = a.getColor(R.styleable.PasswordInputView_pivPasswordColor, passwordColor);
		passwordWidth = a.getDimension(R.styleable.PasswordInputView_pivPasswordWidth, passwordWidth);
		passwordRadius = a.getDimension(R.styleable.PasswordInputView_pivPasswordRadius, passwordRadius);
		a.recycle();

		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(borderColor);
		// A filled shape is used because onDraw draws a solid rounded rectangle and then covers
		// its inside with a white one, leaving a ring.
		borderPaint.setStyle(Paint.Style.FILL);

		passwordPaint.setStrokeWidth(passwordWidth);
		passwordPaint.setColor(passwordColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so EditText never paints the typed characters; only the
		// cells and dots appear.
		int w = getWidth();
		int h = getHeight();

		RectF r = new RectF(0, 0, w, h);
		borderPaint.setColor(borderColor);
		canvas.drawRoundRect(r, borderRadius, borderRadius, borderPaint);

		r = new RectF(r.left + borderInset, r.top + borderInset, r.right - borderInset, r.bottom - borderInset);
		borderPaint.setColor(Color.WHITE);
		canvas.drawRoundRect(r, borderRadius, borderRadius, borderPaint);

		borderPaint.setColor(dividerColor);
		borderPaint.setStrokeWidth(dividerStrokeWidth);
		// This draws passwordLength minus one dividers. For example, with w=600 and a length of 6,
		// x runs 100, 200, 300, 400 and 500 in integer arithmetic.
		for (int i = 1; i < passwordLength; ++i) {
			float x = i * w / passwordLength;
			canvas.drawLine(x, 0 + borderWidth, x, h - borderWidth, borderPaint);
		}

		float cy = h / 2;
		// Integer division gives half a cell width: with w=600 and a length of 6, cr is 50.
		float cr = (w / passwordLength) / 2;
		for (int i = 0; i < digitCount; ++i) {
			// Each dot sits at the centre of its cell, left to right: at 50, 150 and 250 for three
			// typed characters with w=600.
			float cx = i * w / passwordLength + cr;
			canvas.drawCircle(cx, cy, passwordWidth, passwordPaint);
		}

	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		digitCount = text.toString().length();
		invalidate();
		// The check is for exact equality, so deleting the last character and typing it again
		// fires the listener again.
		if (digitCount == passwordLength && completeListener != null) {
			completeListener.onComplete(getText().toString());
		}
	}

	public interface PasswordCompleteListener{
		void onComplete(String password);
	}


	/**
	 * It stays null until setCompleteListener is called; onTextChanged skips the callback while it
	 * is null.
	 */
	private PasswordCompleteListener completeListener;

	public final void setCompleteListener(PasswordCompleteListener completeListener){
		this.completeListener = completeListener;
	}
}
