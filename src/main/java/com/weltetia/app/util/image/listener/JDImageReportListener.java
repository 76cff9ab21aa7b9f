/*
 * Receives one load's URI, image size, display dimensions, and start and end times.
 */
package com.weltetia.app.util.image.listener;

/**
 * 图片加载耗时上报
 */
public interface JDImageReportListener {

    void report(String imageUri, int imageSize, int displayWidth, int displayHeight, long startTime, long endTime);
}
