/*
 * Shows short toasts by posting a Runnable through the activity's post method, so the Toast is
 * made inside that Runnable rather than directly on the caller's thread. One overload takes the
 * message text; the other takes a string resource id that is resolved only when the Runnable runs.
 */
package com.jd.lib.story.util;

import android.widget.Toast;

import com.jd.lib.story.IStoryBaseActivity;
import com.weltetia.common.frame.IMyActivity;

public class ShowToast {
    public static void showToast(final IStoryBaseActivity baseActivity, final String  message){
        baseActivity.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(baseActivity.getThisActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(final IMyActivity baseActivity, final int messageId){
        baseActivity.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(baseActivity.getThisActivity(), baseActivity.getThisActivity().getResources().getString(messageId), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
