package com.jd.voice.jdvoicesdk.model;

/**
 * An error of the recording side (code and message), handed to AudioRecordThread.ErrorCallback.
 */
public class VoiceError {

    public final int code;
    public final String message;

    public VoiceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + "-" + message;
    }
}
