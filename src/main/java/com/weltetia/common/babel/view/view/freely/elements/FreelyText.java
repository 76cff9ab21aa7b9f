/*
 * Plain text element of a custom layout: updateStyle takes the key and text style from its node
 * config, and updateContent shows the map's value for that key.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.freely.elements.absview.AbsTextView;
import com.weltetia.common.babel.view.view.freely.utils.FreelyLayoutUtils;

import java.util.Map;

/**
 * 文字元素：内容表中本元素键下的文字
 */
public class FreelyText extends AbsTextView {

    public FreelyText(Context context) {
        super(context);
    }

    public FreelyText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreelyText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateStyle(FreelyNodeCfg nodeCfg) {
        // A null config keeps the previous key and style.
        if (nodeCfg == null) {
            return;
        }
        this.mKey = nodeCfg.key;
        this.mNodeCfg = nodeCfg;
        FreelyLayoutUtils.apply(this, nodeCfg);
        // When bgColor cannot be parsed, parseColor falls back to 0, which as an ARGB int is fully
        // transparent.
        setBackgroundColor(BabelColorUtils.parseColor(nodeCfg.bgColor, 0));
    }

    @Override
    public void updateContent(Map<String, String> stringMap) {
        // A key missing from the map gives null, and setText(null) leaves the view empty.
        setText(stringMap.get(mKey));
    }

    @Override
    public int getType() {
        // Type 2 marks this as the text element.
        return 2;
    }
}
