package com.weltetia.app.mall.iconUnlockGame.view;

/**
 * One icon of the unlock panel's grid: its centre, its row and column, its running index and its
 * status (0 blank, 1 selected, 2 error, 3 blank with the example text below).
 */
public class IconCell {
	public int x;
	public int y;
	public int row;
	public int column;
	public int index;
	public int status;

	public IconCell(int x, int y, int row, int column, int index) {
		this.x = x;
		this.y = y;
		this.row = row;
		this.column = column;
		this.index = index;
	}
}
