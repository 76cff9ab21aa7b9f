/*
 * Wraps one MediaMetadataRetriever opened on a file path at construction. Callers check
 * isSetDataSourceSuccess, then read metadata or frames, and call release when done.
 */
package com.weltetia.common.unification.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 读视频的时长、宽高、旋转角度和帧图
 */
public class VideoInfoUtil {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean setDataSourceSuccess;

    public VideoInfoUtil(String path) {
        // setDataSource throws a RuntimeException subclass for a bad or unreadable path; the
        // failure is recorded instead of thrown.
        try {
            retriever.setDataSource(path);
            setDataSourceSuccess = true;
        } catch (RuntimeException e) {
            setDataSourceSuccess = false;
        }
    }

    public boolean isSetDataSourceSuccess() {
        return setDataSourceSuccess;
    }

    /**
     * 时长，毫秒
     */
    public String getVideoLength() {
        // Raw metadata string; null when the key is absent.
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getVideoWidth() {
        // Width, height and rotation fall back to 0 when missing or not numeric.
        return toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    }

    public int getVideoHeight() {
        return toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    }

    public int getVideoDegree() {
        return toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
    }

    /**
     * 第一帧，用作滤镜缩略图
     */
    public Bitmap extractFrame() {
        return extractFrame(0);
    }

    public Bitmap extractFrame(long timeMs) {
        // Milliseconds are converted to microseconds. OPTION_CLOSEST_SYNC returns the keyframe
        // nearest that time, not an exact frame.
        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        // When no frame can be read, a blank ARGB_8888 bitmap the size of the video (at least 1x1)
        // is returned, so callers never get null.
        return frame != null ? frame : Bitmap.createBitmap(Math.max(1, getVideoWidth()), Math.max(1, getVideoHeight()), Bitmap.Config.ARGB_8888);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception e) {
            // 已释放
        }
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
