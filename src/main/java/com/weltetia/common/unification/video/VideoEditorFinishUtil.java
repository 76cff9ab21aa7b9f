/*
 * Process-wide holder for one VideoEditorFinishListener that can be looked up when editing ends.
 * Setting a new listener replaces the old one, and null clears it.
 */
package com.weltetia.common.unification.video;

import android.app.Activity;

/**
 * 视频编辑完成时的去向：设了监听时由它接手，否则编辑页把路径交回打开它的页面
 */
public class VideoEditorFinishUtil {

    /**
     * Receives the finishing activity, the result video path and the request code.
     */
    public interface VideoEditorFinishListener {
        void onFinish(Activity activity, String videoPath, int requestCode);
    }

    private static final VideoEditorFinishUtil INSTANCE = new VideoEditorFinishUtil();

    private VideoEditorFinishListener listener;

    public static VideoEditorFinishUtil getInstance() {
        return INSTANCE;
    }

    public VideoEditorFinishListener getListener() {
        return listener;
    }

    public void setListener(VideoEditorFinishListener listener) {
        this.listener = listener;
    }
}
