package com.weltetia.common.bing.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * A child that LeftMessageView received before its content frame existed, with its index and params.
 */
final class PendingChildView {

    final View view;
    final int index;
    final ViewGroup.LayoutParams params;

    PendingChildView(LeftMessageView owner, View view, int index, ViewGroup.LayoutParams params) {
        this.view = view;
        this.index = index;
        this.params = params;
    }
}
