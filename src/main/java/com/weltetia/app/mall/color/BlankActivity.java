/*
 * Shows a full-screen black view, then, when the window gains focus, starts CameraActivity and
 * finishes itself.
 */
package com.weltetia.app.mall.color;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.utils.MyActivity;

public class BlankActivity extends MyActivity {
	private static final String TAG = BlankActivity.class.getSimpleName();
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView blank = new TextView(this);
        // Fully opaque black, with alpha ff in the ARGB value.
        blank.setBackgroundColor(0xff000000);
        blank.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(blank);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	// Starting only after focus lets the black view show first, and finish() keeps Back from
    	// returning here.
    	if (hasFocus) {
			Intent lIntent = new Intent(this, CameraActivity.class);
			// The receiving activity defines what a flag value of -1 means.
			lIntent.putExtra("com.360buy:navigationDisplayFlag", -1);
			startActivity(lIntent);
			finish();
		}
    }
}
