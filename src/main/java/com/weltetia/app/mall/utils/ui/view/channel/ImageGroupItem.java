/*
 * Reads one image entry of an image-group floor from a JSON object once, in the constructor, into
 * final fields that the getters only return. Missing keys fall back to the JSONObject opt
 * defaults: an empty string for text, 0 for type, false for the flag. The owner view is kept as
 * given and is not read here.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import org.json.JSONObject;

/**
 * 图片组楼层的一张图：图片、跳转类型与目标、跳转参数 param1~param5、埋点前缀，以及是否为标签点击。
 */
class ImageGroupItem {
    final ImageGroupView owner;
    private final String imageUrl;
    private final int type;
    private final String target;
    private final String[] params = new String[5];
    private final String prefix;
    private final boolean tracked;

    ImageGroupItem(ImageGroupView owner, JSONObject json) {
        this.owner = owner;
        imageUrl = json.optString("img");
        type = json.optInt("type");
        target = json.optString("target");
        // Keys param1 through param5 fill params[0] to params[4], so index i holds key "param" +
        // (i + 1); getParam1 returns params[0].
        for (int i = 0; i < params.length; i++) {
            params[i] = json.optString("param" + (i + 1));
        }
        // Unlike the other text fields, a missing prefix becomes this channel-home default rather
        // than an empty string.
        prefix = json.optString("prefix", "ChannelHome_Image");
        // The flag comes from the isClickTab key; it is false when the key is absent.
        tracked = json.optBoolean("isClickTab");
    }

    String getImageUrl() {
        return imageUrl;
    }

    int getType() {
        return type;
    }

    String getTarget() {
        return target;
    }

    String getParam1() {
        return params[0];
    }

    String getParam2() {
        return params[1];
    }

    String getParam3() {
        return params[2];
    }

    String getParam4() {
        return params[3];
    }

    String getParam5() {
        return params[4];
    }

    String getPrefix() {
        return prefix;
    }

    boolean isTracked() {
        return tracked;
    }
}
