package com.weltetia.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 语音搜索: asks the system's speech recognizer for the words; they come back to the activity's
 * onActivityResult under REQUEST_CODE in RecognizerIntent.EXTRA_RESULTS. Without a recognizer the user is told.
 */
public class VoiceUtil {

    public static final int REQUEST_CODE = 1234;

    public static void showVoiceDialog(Activity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说出您要搜索的商品");
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToastY("您的设备不支持语音识别");
        }
    }
}
