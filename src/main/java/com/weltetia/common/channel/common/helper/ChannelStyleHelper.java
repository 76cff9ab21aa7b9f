package com.weltetia.common.channel.common.helper;

import com.weltetia.common.channel.model.entity.StyleEntity;

/**
 * Maps a floor's product style (StyleEntity's STYLE_*) to the product list's item type: 0 the
 * two-column grid, 768 to 770 the volume, frequent-buy and global-buy rows; and tells which page
 * types the product holders report clicks for.
 */
public final class ChannelStyleHelper {

    private ChannelStyleHelper() {
    }

    public static boolean isSupportedStyle(String style) {
        return getItemType(style) >= 0;
    }

    /** -1 for a style that no product row shows. */
    public static int getItemType(String style) {
        if (StyleEntity.STYLE_NORMAL.equals(style)) {
            return 0;
        } else if (StyleEntity.STYLE_VOLUME.equals(style)) {
            return 768;
        } else if (StyleEntity.STYLE_FREQUNET.equals(style)) {
            return 769;
        } else if (StyleEntity.STYLE_GLOBAL.equals(style)) {
            return 770;
        }
        return -1;
    }

    /** Page types 0 (product list), 1 (my channel) and 2 (category channel's hot floor). */
    public static boolean isSupportedType(int type) {
        return type >= 0 && type <= 2;
    }
}
