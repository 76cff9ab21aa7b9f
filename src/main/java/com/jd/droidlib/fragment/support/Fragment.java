package com.jd.droidlib.fragment.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.droidlib.inject.Injector;

/**
 * A fragment whose annotated fields are injected from the view that
 * onCreateView(Bundle, LayoutInflater, ViewGroup) makes and from its arguments.
 */
public class Fragment extends android.support.v4.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(savedInstanceState, inflater, container);
        if (view != null) {
            Injector.inject(view, this, getArguments());
        }
        return view;
    }

    /** The fragment's view, which injection reads; null for a fragment without a view. */
    public View onCreateView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
