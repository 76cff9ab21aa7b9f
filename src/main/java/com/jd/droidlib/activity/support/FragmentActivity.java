package com.jd.droidlib.activity.support;

import android.os.Bundle;

import com.jd.droidlib.inject.Injector;

/**
 * An activity whose annotated fields are injected in onCreate, after onPreInject (where a subclass
 * sets its layout).
 */
public class FragmentActivity extends android.support.v4.app.FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInject();
        Injector.inject(this);
    }

    /** Runs before injection; subclasses set their content view here. */
    public void onPreInject() {
    }
}
