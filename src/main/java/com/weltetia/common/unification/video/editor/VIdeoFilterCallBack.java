package com.weltetia.common.unification.video.editor;

/**
 * 加滤镜的回调：onProgressFinished 报 VideoUtil.FILTER_* 或出错信息，onFinished 报结束（空为成功）
 */
public interface VIdeoFilterCallBack {
    void onFinished(String result);

    void onProgressFinished(String progress);
}
