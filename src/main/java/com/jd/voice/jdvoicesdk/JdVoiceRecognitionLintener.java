/*
 * Callback contract that reports speech start and end, volume changes, recognition results, error
 * codes and service availability to the caller.
 */
package com.jd.voice.jdvoicesdk;

import com.jd.voice.jdvoicesdk.entity.ResultEntity;

public interface JdVoiceRecognitionLintener {
    public void onBeginOfSpeech();

    public void onEndOfSpeech();

    public void onError(String errorCode);

    public void onResult(int type, ResultEntity result);

    public void onVolumeChanged(int volume);

    public void onVoiceServiceUnavailable();

    public void onRecognitionStart();
}
