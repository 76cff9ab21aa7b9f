/*
 * Holds one frame grabbed from a video, the file path of its image and a time value, and is
 * Serializable so it can be passed between components.
 */
package com.weltetia.common.unification.video.editor;

import java.io.Serializable;

/**
 * 视频编辑取得的帧图类
 */

public class VideoEditInfo implements Serializable{
    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
