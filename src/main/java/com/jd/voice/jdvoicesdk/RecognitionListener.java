/*
 * Callbacks a client implements to learn of speech start and end, errors, service loss,
 * recognition start, typed results and volume changes.
 */
package com.jd.voice.jdvoicesdk;

import com.jd.voice.jdvoicesdk.a.BaseResponse;

public interface RecognitionListener {

    public void onBeginOfSpeech();

    public void onEndOfSpeech();

    public void onError(String str);

    public void onVoiceServiceUnavailable();

    public void onRecognitionStart();

    public void onResult(int i, BaseResponse baseResponse);

    public void onVolumeChanged(int i);

}
