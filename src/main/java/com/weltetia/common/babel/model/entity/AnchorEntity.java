/*
 * Holds one anchor entry with its tab images, size, jump target and a floor-number range whose
 * start defaults to -1.
 */
package com.weltetia.common.babel.model.entity;

import android.text.TextUtils;

/**
 * 锚点信息
 *
 */
public class AnchorEntity {

    public String tabPic;
    public String tabClickPic;
    public String name;
    public BabelJumpEntity jump;
    public int width;
    public int height;
    public int p_lastFloorNum;
    public int p_firstFloorNum = -1;

    /**
     * get Anchor's module id of the Anchor's object
     * @return params like "123456"
     */
    public String getModuleId() {
        // Returns the jump's "floor" parameter only for a "babelfloor" jump with non-empty params.
        // Any other case, or any exception, gives an empty string.
        String params = "";
        if (jump != null && !TextUtils.isEmpty(jump.params) && "babelfloor".equals(jump.des)) {
            try {
                Object o = jump.getParamValue("floor");
                params = o != null ? o.toString() : "";
            } catch (Exception ignored) {
            }
        }
        return params;
    }
}
