/*
 * Serializable bag of settings for the capture and video editing screens, carried as an Intent
 * extra.
 */
package com.weltetia.common.unification.video;

import com.weltetia.common.unification.filter.FilterTools;

import java.io.Serializable;
import java.util.List;

/**
 * 拍摄页与视频编辑页的参数（extra "videoParam"）
 */
public class VideoParam implements Serializable {

    /**
     * 滤镜出错时，调用方可给出改过的编码参数
     */
    public interface VideoParamsCallback extends Serializable {
        /**
         * The interface extends Serializable so that a VideoParam holding a callback can still be
         * serialized; an implementation must be serializable too.
         */
        boolean isFilterError(int filterCount);

        String getParamsString();
    }

    // 拍摄：0 可切换拍照/录像，1 只录像，2 只拍照；起始状态 0 录像，1 拍照
    public int recordFunctionControl;
    public int recordCurrentState;
    // 录制时长（秒）
    public int recordMaxTime = 10;
    /**
     * Capture limits are in seconds, while cutMaxTime and cutMinTime below are in milliseconds.
     */
    public int recordMinTime = 3;
    public boolean isSquarePhoto;
    public int squarePhotoWidth;
    // 拍完是否进入编辑
    public boolean needEditor;
    public boolean needEditorPic;
    /**
     * Filters offered when editing a photo; filterTypes is the list for video editing.
     */
    public List<FilterTools.FilterType> picFilterTypes;

    // 编辑：0 裁剪与滤镜，1 只裁剪，2 只滤镜
    public String editorVideoPath;
    public int editorFunctionControl;
    public List<FilterTools.FilterType> filterTypes;
    // 裁剪时长（毫秒）
    public long cutMaxTime = 10 * 1000;
    public long cutMinTime = 3 * 1000;
    public boolean isSupportModifyParams;
    public VideoParamsCallback videoParamsCallback;
}
