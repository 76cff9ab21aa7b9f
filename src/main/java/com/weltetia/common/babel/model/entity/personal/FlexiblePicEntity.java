/*
 * One picture item: image URL, jump target, and the x, y, w, h box the views scale.
 */
package com.weltetia.common.babel.model.entity.personal;

import com.weltetia.common.entity.JumpEntity;

public class FlexiblePicEntity {
    public String pictureUrl;
    public JumpEntity jump;
    public int x;
    public int y;
    public int w;
    public int h;
}
