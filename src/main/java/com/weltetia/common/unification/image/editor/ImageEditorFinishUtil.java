/*
 * Holds one process-wide listener that takes over when image editing finishes. Setting a new
 * listener replaces the old one, and setting null clears it.
 */
package com.weltetia.common.unification.image.editor;

import android.app.Activity;

/**
 * 图片编辑完成时的去向：设了监听时由它接手（如跳到发布页），否则编辑页把路径交回打开它的页面
 */
public class ImageEditorFinishUtil {

    public interface ImageEditorFinishListener {
        void onFinish(Activity activity, String imagePath, int requestCode);
    }

    /**
     * Built when the class loads, so getInstance needs no locking.
     */
    private static final ImageEditorFinishUtil INSTANCE = new ImageEditorFinishUtil();

    private ImageEditorFinishListener listener;

    public static ImageEditorFinishUtil getInstance() {
        return INSTANCE;
    }

    public ImageEditorFinishListener getListener() {
        return listener;
    }

    public void setListener(ImageEditorFinishListener listener) {
        this.listener = listener;
    }
}
