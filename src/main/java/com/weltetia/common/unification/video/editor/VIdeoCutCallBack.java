/*
 * Callback for VideoCutView.cutVideo, given either the trimmed file path or the original path.
 */
package com.weltetia.common.unification.video.editor;

/**
 * 裁剪完成：给出要继续用的视频路径
 */
public interface VIdeoCutCallBack {
    void onCallBack(String path);
}
