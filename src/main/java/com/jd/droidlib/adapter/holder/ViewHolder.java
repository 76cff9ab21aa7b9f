package com.jd.droidlib.adapter.holder;

import android.view.View;

import com.jd.droidlib.inject.Injector;

/**
 * Holds the views of a list row: a subclass's @InjectView fields are found in the row's view.
 */
public class ViewHolder {
    public final View view;

    public ViewHolder(View view) {
        this.view = view;
        Injector.inject(view, this, null);
    }
}
