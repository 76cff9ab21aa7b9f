/*
 * Custom view that paints groups of grid cells as rounded, coloured squares on a grid 23 cells
 * wide. computeLayout sizes the cells from the view width and centres the grid horizontally, and
 * should be called before drawing; setData supplies the cell groups with one colour index per
 * group and asks for a redraw, which onDraw performs by converting each cell index to a row and
 * column.
 */
package com.jd.lib.now.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FormView extends View {
	private int firstX = 15;
	private int firstY = 15;
	private int side = 29;
	int offset;
	/**
	 * One entry per group in list, each an index into colors, so it must hold at least list.size()
	 * values between 0 and 5.
	 */
	int[] colorIndexes;
	/**
	 * Each inner list holds cell indices numbered row by row, 23 per row when offset is 0.
	 */
	List<List<Integer>> list = new ArrayList<List<Integer>>();
	/**
	 * 颜色
	 */
	int[] colors = new int[]{-5445384, -12473134, -13862756, -13072144,
			-16445371, -15518638};

	public FormView(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	/**
	 * Example: width 720 gives side 720 / 23 - 1 = 30 and firstX (720 - 23 * 31) / 2 = 3.
	 */
	public final void computeLayout(int width) {
		side = width / 23 - 1;
		firstX = (width - 23 * (side + 1)) / 2;
		new StringBuilder("适配的格子side=")
				.append(side).append(",firstX=")
				.append(firstX);

	}

	public final void setData(List<List<Integer>> sparse, int count, int[] code) {
		this.list = sparse;
		this.colorIndexes = code;
		// offset is reset to 0, so cell positions always use the plain 23-column layout.
		offset = 0;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();

		paint.setAntiAlias(true);

		paint.setColor(0xff000000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.FILL); // 描绘颜色
		paint.setColor(0xff000000); // 设置颜色。
		paint.setStyle(Paint.Style.STROKE); // 设置画笔类型，描绘外框。
		
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				List<Integer> points = list.get(i);
				int color = colors[colorIndexes[i]];
				for (Integer point : points) {

					// Example with offset 0: index 47 gives row 2 and column 1, so the cell starts
					// side pixels right of firstX and 2 * side below firstY.
					int row = point / (23 + 2 * offset);
					int col = point % (23 + 2 * offset);
					int l = (firstX - side * offset) + side * col;
					int t = (firstY - side * offset) + side * row;
					int r = (firstX - side * offset) + (col + 1) * side;
					int b = (firstY - side * offset) + (row + 1) * side;
					Paint p = new Paint();
					p.setColor(color);
					p.setStyle(Paint.Style.FILL);
					RectF rect = new RectF();
					// Each cell is inset by 2 pixels on every side so neighbouring squares show a
					// gap, and drawn with corner radius 5.
					rect.left = l + 2;
					rect.top = t + 2;
					rect.right = r - 2;
					rect.bottom = b - 2;
					canvas.drawRoundRect(rect, 5, 5, p);
				}
			}
		}

	}
}
