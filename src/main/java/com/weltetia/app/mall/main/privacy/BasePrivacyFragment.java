/*
 * Base fragment that forwards clicks on its views to the host activity, provided that activity
 * implements OnPrivacyClickListener. Subclasses register this fragment as the click listener of
 * their buttons.
 */
package com.weltetia.app.mall.main.privacy;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

public class BasePrivacyFragment extends Fragment implements View.OnClickListener {

    public interface OnPrivacyClickListener {
        void onClick(View view);
    }

    /**
     * Set only in onAttach, and stays null when the host activity lacks the interface.
     */
    private OnPrivacyClickListener clickListener;

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            clickListener = (OnPrivacyClickListener) activity;
        } catch (Throwable e) {
            // host activity does not implement the listener; clicks are ignored
        }
    }
}
