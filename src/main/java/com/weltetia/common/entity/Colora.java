package com.weltetia.common.entity;

/**
 * One falling particle of the festival view: its place, its speed in pixels per frame, the frames
 * left of its current sideways drift (positive drifts right, negative left), the last drift taken,
 * and the index of its bitmap (for the lead particle, the trail points left to draw).
 */
public class Colora {
	public int x;
	public int y;
	public int speed;
	public int directionTimes;
	public int lastDirection;
	public int bitmapIndex;
}
