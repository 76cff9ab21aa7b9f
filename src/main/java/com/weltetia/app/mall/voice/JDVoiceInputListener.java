package com.weltetia.app.mall.voice;

import android.os.Bundle;

/**
 * @Description: 语音听写事件类
 */
public interface JDVoiceInputListener {

    /**
     * 当听写控件创建
     */
    public void onVoiceInputCreate();

    /**
     * 当听写控件隐藏
     */
    public void onVoiceInputDestroy();

    /**
     * 当听写控件隐藏操作已经完成
     */
    public void onVoiceInputDestroyAfter();

    /**
     * 当听写开始
     */
    public void onBeginOfSpeech();

    /**
     * 当听写结束
     */
    public void onEndOfSpeech();

    /**
     * 结果
     * @param result
     * @param isLast
     */
    public void onResult(String result,boolean isLast);

    /**
     * 当听写错误时调用
     */
    public void onError();

    /**
     * 音量改变
     * @param volume
     * @param data
     */
    public void onVolumeChanged(int volume, byte[] data);

    /**
     * 事件
     * @param eventType
     * @param arg1
     * @param arg2
     * @param obje
     */
    public void onEvent(int eventType, int arg1, int arg2,
                        Bundle obje);

}
