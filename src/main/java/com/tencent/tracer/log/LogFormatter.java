/*
 * Maps the power-of-two log levels 1 to 32 to the one-letter labels V, D, I, W, E and A; any other
 * value gives "-".
 */
package com.tencent.tracer.log;

/**
 * 日志格式化
 * 
 */
public final class LogFormatter {

	/**
	 * 默认格式化器
	 */
	public static final LogFormatter DEFAULT = new LogFormatter();

	/**
	 * 获取日志级别
	 */
	public static String getLevelLabel(int level) {
		switch (level) {
		case 1:
			return "V";
		case 2:
			return "D";
		case 4:
			return "I";
		case 8:
			return "W";
		case 16:
			return "E";
		case 32:
			return "A";
		default:
			return "-";
		}
	}
}
