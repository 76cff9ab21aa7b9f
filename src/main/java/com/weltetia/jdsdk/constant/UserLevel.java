/*
 * Turns a level id string into one of the constants by exact match after trimming, so each
 * constant can supply the drawable drawn beside the nickname.
 */
package com.weltetia.jdsdk.constant;

import com.weltetia.jdsdk.R;

/**
 * 用户等级与昵称旁的等级图标：等级 0 至 4 各有一个图标（user_level_icon_n），未知等级不显示图标（0）。
 */
public enum UserLevel {
    LEVEL_0("0", R.drawable.user_level_icon_0),
    LEVEL_1("1", R.drawable.user_level_icon_1),
    LEVEL_2("2", R.drawable.user_level_icon_2),
    LEVEL_3("3", R.drawable.user_level_icon_3),
    LEVEL_4("4", R.drawable.user_level_icon_4),
    UNKNOWN("", 0);

    private final String id;
    private final int tumbleResId;

    UserLevel(String id, int tumbleResId) {
        this.id = id;
        this.tumbleResId = tumbleResId;
    }

    public static UserLevel getTypeById(String id) {
        if (id != null) {
            String trimmed = id.trim();
            for (UserLevel level : values()) {
                // For example, " 3 " trims to "3" and gives LEVEL_3. Null, "5" and "" match no
                // level and fall through to UNKNOWN.
                if (level != UNKNOWN && level.id.equals(trimmed)) {
                    return level;
                }
            }
        }
        return UNKNOWN;
    }

    /** 等级图标的资源 id，0 表示不显示 */
    public int getTumbleResId() {
        return tumbleResId;
    }
}
