/*
 * Shows a line of text that can be decorated with an image sized to the text's line height.
 * updateStyle stores the config, applies its layout and forces left alignment when align is 0.
 * updateContent sets the text and, when the config has a positive picture size, starts an image
 * load whose callback receives this view and the text.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.freely.utils.FreelyLayoutUtils;
import com.weltetia.common.babel.view.view.freely.utils.ImageLoader;
import com.weltetia.common.babel.view.view.freely.elements.absview.AbsTextView;

import java.util.Map;

public class FreelyCommix extends AbsTextView implements FreelyElement {

    public FreelyCommix(@NonNull Context context) {
        this(context, null);
    }

    public FreelyCommix(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreelyCommix(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateStyle(FreelyNodeCfg nodeCfg) {
        if (nodeCfg == null) {
            return;
        }

        this.mKey = nodeCfg.key;//  content key
        this.mNodeCfg = nodeCfg;

        FreelyLayoutUtils.apply(this, mNodeCfg);

        // This runs after FreelyLayoutUtils.apply, so this gravity overrides whatever apply set.
        if (nodeCfg.align == 0) { // not center, default left
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public void updateContent(Map<String, String> stringMap) {
        String txt = stringMap.get("txt");
        // Empty text or a missing config sets the text as given, possibly null, and loads no
        // image.
        if (TextUtils.isEmpty(txt) || mNodeCfg == null) {
            setText(txt);
            return;
        }

        if (mNodeCfg.picWidth > 0 && mNodeCfg.picHeight > 0) {
            // The width keeps the picture's aspect ratio at the current line height: 120x40 with a
            // 30px line gives a ratio of 3.0 and a width of 90.
            int height = getLineHeight();
            float ratio = (float) mNodeCfg.picWidth / mNodeCfg.picHeight;
            int width = (int) (ratio * height);

            ImageLoader.load(stringMap.get("src"), width, height, new ImageLoadCallback(this, txt));
        }

        // The plain text is set immediately, without waiting for the image load.
        setText(txt);
    }

    @Override
    public int getType() {
        return 3;
    }
}
