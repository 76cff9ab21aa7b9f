package com.jd.voice.jdvoicesdk;

import com.jd.voice.jdvoicesdk.a.BaseResult;

/**
 * 语音识别接口。外部有语音识别业务的上层组件需要实现这个interface，来回调结果
 */
public interface VoiceListener {

    /**
     * 初始化成功，等待讲话
     */
    void onBeginOfSpeech();

    /**
     * 讲话结束，开始语音识别
     */
    void onEndOfSpeech();

    /**
     * 想后台检测结果
     */
    void onRecognitionStart();

    /**
     * 识别结果的返回
     *
     * @param responseCode
     * @param responseResult 必有一项不为null
     */
    void onResult(int responseCode, BaseResult responseResult);

    /**
     * 音量发生变化
     *
     * @param volume the vilume which has changed
     */
    void onVolumeChanged(int volume);

    /**
     * 语音服务不可用
     */
    void onVoiceServiceUnavailable();

    /**
     * 语音服务发生错误
     *
     * @param error
     */
    void onError(String error);
}
