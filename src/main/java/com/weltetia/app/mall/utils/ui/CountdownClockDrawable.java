/*
 * Presents TableTextDrawable's four cells in clock terms: day, hour, minute and second map to the
 * first through fourth texts, and the number and unit sizes and colours map to its main and sub
 * text settings. Each setter only forwards to the table method.
 */
package com.weltetia.app.mall.utils.ui;

/**
 * 倒计时的时钟：TableTextDrawable 的四格（天、时、分、秒），以时钟的说法设置。
 */
public class CountdownClockDrawable extends TableTextDrawable {

	/**
	 * Starts true, so unit texts are ignored until setDrawColon(false) has been called.
	 */
	private boolean drawColon = true;

	/**
	 * 格子填上底色，圆角或直角：形状1填充并画圆角，其后设的其他形状保留填充、画直角
	 */
	public void setRoundCorner(boolean roundCorner) {
		setBorderShape(1);
		if (!roundCorner) {
			setBorderShape(2);
		}
	}

	public void setDrawColon(boolean drawColon) {
		this.drawColon = drawColon;
	}

	/**
	 * 1：显示“天”这一格；其他：只有时、分、秒
	 */
	public void setDisplayMode(int displayMode) {
		// Only mode 1 shows the day cell; for example, 0 or 2 both give hours, minutes and seconds
		// only.
		setShowFirst(displayMode == 1);
	}

	/**
	 * 不画冒号时，各格之后写单位
	 */
	public void setUnitTexts(String day, String hour, String minute, String second) {
		// Call order matters: unit texts passed while colons are still on are dropped and are not
		// applied later.
		if (!drawColon) {
			setTexts(day, hour, minute, second);
		}
	}

	public void setTimeBackWidth(int timeBackWidth) {
		setColumnWidth(timeBackWidth);
	}

	public void setTimeBackHeight(int timeBackHeight) {
		setCellHeight(timeBackHeight);
	}

	public void setNumberTextSize(float textSize) {
		setMainTextSize(textSize);
	}

	public void setUnitTextSize(float textSize) {
		setSubTextSize(textSize);
	}

	public void setUnitTextColor(int unitTextColor) {
		setSubTextColor(unitTextColor);
	}

	public void setDay(String day) {
		setFirstText(day);
	}

	public void setHour(String hour) {
		setSecondText(hour);
	}

	public void setMinute(String minute) {
		setThirdText(minute);
	}

	public void setSecond(String second) {
		setFourthText(second);
	}
}
