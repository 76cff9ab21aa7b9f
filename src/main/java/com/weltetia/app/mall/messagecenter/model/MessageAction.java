/*
 * Maps a message's land_page_id to the action code used to pick a landing page, with separate
 * codes for no jump and for a type newer than this build.
 */
package com.weltetia.app.mall.messagecenter.model;

/**
 * 消息落地页类型：land_page_id 对应的跳转动作
 */
public class MessageAction {

    public static class ActionCode {
        /** 本版本能打开的最大落地页类型，更大的值要提示升级 */
        public static final int MAX_SUPPORTED = 21;
        /**
         * Negative on purpose, so it can never be confused with a real page type in 1..21.
         */
        public static final int VERSION_TOO_LOW = -1;
        public static final int NONE = 0;

        /**
         * land_page_id -> 动作：1..21 原样返回，更新版本的类型返回 -1，空或非正数返回 0（不跳转）
         */
        public static int parse(Integer landPageId) {
            // Examples: null, 0 and -3 all return 0.
            if (landPageId == null || landPageId <= 0) {
                return NONE;
            }
            // Example: 22 returns -1.
            if (landPageId > MAX_SUPPORTED) {
                return VERSION_TOO_LOW;
            }
            // Example: 5 returns 5, so callers can switch directly on page types.
            return landPageId;
        }
    }
}
