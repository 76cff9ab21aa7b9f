/*
 * An image element that finds its picture in the content-map entry named by the config key.
 * updateStyle caches that key and srcType. updateContent maps local codes to drawables when
 * srcType is 1 and otherwise loads the value as an image URL.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.freely.elements.absview.AbsImage;
import com.weltetia.common.utils.JDImageUtils;

import java.util.Map;

public class FreelyImage extends AbsImage implements FreelyElement {
    private int srcType;

    public FreelyImage(Context context) {
        super(context);
    }

    public FreelyImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreelyImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateStyle(FreelyNodeCfg nodeCfg) {
        // A null config leaves the previous key and srcType in place.
        if (nodeCfg != null) {
            this.mKey = nodeCfg.key;//  content key
            this.srcType = nodeCfg.srcType;
        }
    }

    @Override
    public void updateContent(Map<String, String> stringMap) {
        // A null map sets resource id -1 and skips the lookup.
        if (stringMap == null) {
            setImageResource(-1);
            return;
        }

        // Unlike the other elements, the lookup uses the config key rather than a fixed name.
        // Codes "1" and "2" select bundled drawables; anything else, including a missing entry,
        // sets -1.
        if (srcType == 1) {// image is Drawable
            if ("1".equals(stringMap.get(mKey))) {
                setImageResource(R.drawable.babel_flexible_jingdouflag);
            } else if ("2".equals(stringMap.get(mKey))) {
                setImageResource(R.drawable.babel_product_new);
            } else {
                setImageResource(-1);
            }
        } else {
            JDImageUtils.displayImage(stringMap.get(mKey), this);
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
