/*
 * Reports whether search text exactly matches one of the fixed trigger words; null gives false.
 */
package com.weltetia.lib.netdiagnosis;

/**
 * 搜索框输入这些词时打开网络诊断页
 */
public final class NetDiagnosisKeyword {

    private static final String[] TRIGGER_WORDS = {"网络诊断", "网络检测"};

    private NetDiagnosisKeyword() {
    }

    public static boolean isTriggerWord(String keyWord) {
        if (keyWord == null) {
            return false;
        }
        // Trimmed, so surrounding spaces still match, but inner spaces or extra characters do not.
        String word = keyWord.trim();
        for (String trigger : TRIGGER_WORDS) {
            if (trigger.equals(word)) {
                return true;
            }
        }
        return false;
    }
}
