package com.weltetia.common.cpa;

/**
 * 通过 native 层获取 cpataken。
 */
public class JniInterface {
    /**
     * 从 native 层获取 cpataken
     *
     * @return 返回 cpataken
     */
    public static native byte[] getCpataken();
}
