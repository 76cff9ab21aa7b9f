/*
 * Groups the coordinates for a video's title, author, play count and cover.
 */
package com.weltetia.common.babel.model.entity;

public class VideoElementCoorEntity {
    public CoordinateEntity videoTitle;
    public CoordinateEntity author;
    public CoordinateEntity playTimes;
    public CoordinateEntity videoCover;
}
