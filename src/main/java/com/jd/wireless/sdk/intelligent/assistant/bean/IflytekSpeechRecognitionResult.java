/*
 * Collects recognized text from successive iFlytek result JSON pieces into one static buffer
 * shared by all callers. Each parse walks the piece's word slots and their characters and appends
 * every non-empty w. getResult hands back everything collected so far and empties the buffer, so
 * each utterance is read with parse calls followed by one getResult.
 */
package com.jd.wireless.sdk.intelligent.assistant.bean;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;

public class IflytekSpeechRecognitionResult {
    public static final String TAG = IflytekSpeechRecognitionResult.class.getSimpleName();
    private static StringBuffer resultTextStringBuffer;

    private IflytekSpeechRecognitionResult() {
    }

    /**
     * The buffer is created on the first call and reused afterwards.
     */
    public static void parseIflytekRecognitionResult(String iflytekRecognitionJsonString, boolean space) {
        if (null == resultTextStringBuffer) {
            resultTextStringBuffer = new StringBuffer();
        }
        // Any parse error, or a missing ws or cw list, ends the loop inside this try; text
        // appended before that stays in the buffer.
        try {
            IflytekRecognitionResultEntity iflytekRecognitionResultEntity = JDJSON.parseObject(iflytekRecognitionJsonString, IflytekRecognitionResultEntity.class);
            for (IflytekParticipleResultEntity participleResultEntity : iflytekRecognitionResultEntity.getIflytekParticipleResultEntitys()) {
                for (IflytekcharacterResultEntity iflytekcharacterResultEntity : participleResultEntity.getIflytekcharacterResultEntitys()) {
                    if (!TextUtils.isEmpty(iflytekcharacterResultEntity.getW())) {
                        // Inner spaces are removed, so with space true a w of "a b" appends "ab ".
                        resultTextStringBuffer.append(iflytekcharacterResultEntity.getW().replace(" ", ""));
                        if (space && !TextUtils.isEmpty(iflytekcharacterResultEntity.getW())) {
                            resultTextStringBuffer.append(" ");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Needs at least one earlier parse call, since only parsing creates the buffer.
     */
    public static String getResult() {
        String result = resultTextStringBuffer.toString();
        resultTextStringBuffer.setLength(0);
        return result;
    }
}
