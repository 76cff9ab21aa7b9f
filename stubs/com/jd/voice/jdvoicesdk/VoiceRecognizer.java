package com.jd.voice.jdvoicesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jd.voice.jdvoicesdk.a.ProductResult;

/**
 * Stand-in for the voice SDK's recognizer, which records from the microphone and sends the audio
 * to the maker's recognition service; neither the device nor the service can be had here. It keeps
 * one shared instance as the SDK does, and reports through the RecognitionListener: start() begins
 * speech, stop() ends it and then tells that the recognition service is unavailable. What the
 * microphone hears is the setting voice.heard (a test or the start command sets it): when it is
 * set, start() ends the speech by itself and recognises that text, as the service would.
 */
public class VoiceRecognizer {

    private static VoiceRecognizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognitionListener listener;
    private VoiceConfig config;
    private boolean recording;

    private VoiceRecognizer() {
    }

    public static synchronized VoiceRecognizer getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceRecognizer();
        }
        return instance;
    }

    public void init(RecognitionListener listener, VoiceConfig config) {
        this.listener = listener;
        this.config = config;
    }

    public void start() {
        if (listener == null || config == null || !config.isEnabled()) {
            return;
        }
        recording = true;
        listener.onBeginOfSpeech();
        final String heard = System.getProperty("voice.heard");
        if (heard == null || heard.isEmpty()) {
            return;
        }
        final RecognitionListener current = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!recording) {
                    return;
                }
                recording = false;
                current.onEndOfSpeech();
                current.onRecognitionStart();
                ProductResult result = new ProductResult();
                result.text = heard;
                current.onResult(config.getType(), result);
            }
        });
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        final RecognitionListener current = listener;
        current.onEndOfSpeech();
        handler.post(new Runnable() {
            @Override
            public void run() {
                current.onVoiceServiceUnavailable();
            }
        });
    }

    /** Drops a recording in progress and any callback still pending. */
    public static synchronized void reset(boolean notify) {
        if (instance != null) {
            instance.recording = false;
            instance.handler.removeCallbacksAndMessages(null);
        }
    }

    public static synchronized void release() {
        reset(true);
        instance = null;
    }
}
