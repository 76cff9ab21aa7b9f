package com.jd.viewkit;

import android.text.TextUtils;

import com.jd.viewkit.model.JDViewKitFloorModel;

/**
 * Stand-in for the ViewKit SDK's bridge (the maker's DSL floor renderer, not served by any
 * registry). The babel floor adapter holds one and hands it to renderers that draw DSL floors;
 * the engine asks it for a floor's model, which names the floor by its DSL root. It draws nothing.
 */
public class ViewKitBridge {

    /** No model without a DSL root to draw the floor from. */
    public JDViewKitFloorModel createFloorModel(String dslRoot, String dslData) {
        return TextUtils.isEmpty(dslRoot) ? null : new JDViewKitFloorModel(dslRoot);
    }
}
