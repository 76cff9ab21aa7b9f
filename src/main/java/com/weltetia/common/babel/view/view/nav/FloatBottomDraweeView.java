/*
 * Tab view whose toggle does nothing, so clicks never change its checked state; only a direct
 * setChecked call, such as one from the group, changes which image shows.
 */
package com.weltetia.common.babel.view.view.nav;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class FloatBottomDraweeView extends BottomDraweeView {
    public FloatBottomDraweeView(@NonNull Context context) {
        super(context);
    }

    public FloatBottomDraweeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        // do nothing
    }
}
