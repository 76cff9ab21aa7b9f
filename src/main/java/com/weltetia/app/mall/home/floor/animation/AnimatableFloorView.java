package com.weltetia.app.mall.home.floor.animation;

import android.view.View;

/**
 * A floor animation that is itself a view: the binder plays it like any floor animation, and the
 * floor follows its layout changes.
 */
public interface AnimatableFloorView extends FloorAnimation {

    void addOnLayoutChangeListener(View.OnLayoutChangeListener listener);
}
