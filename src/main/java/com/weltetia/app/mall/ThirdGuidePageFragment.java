/*
 * Shows the third guide page, sizing and placing two images in proportion to the screen against a
 * 720 by 1280 reference layout, with different margins for one specific device model string.
 * onCreate captures the display, and onCreateView reads it for every size and wires the start
 * button to GuideButtonListener. startAnimation swings both images once around pivots that lie
 * outside them and keeps the end pose. getInstance hands out one lazily created shared instance.
 * onDestroyView drops the background drawable and the image fields, and startAnimation checks
 * those fields for null.
 */
package com.weltetia.app.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ViewInflater;

public class ThirdGuidePageFragment extends Fragment implements GuidePage
{
    /**
     * Set on the first getInstance call and never reset in this class, so every later call returns
     * the same fragment.
     */
    private static ThirdGuidePageFragment instance;
    private Display display;
    private ImageView saturn;
    private ImageView satellite;
    private ImageView background;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be set before onCreateView runs, because every width, height and margin there is
        // derived from this display.
        display = DPIUtil.getDefaultDisplay();
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View root = ViewInflater.inflate(getActivity(), R.layout.guide_thirdpage, null);
        saturn = (ImageView) root.findViewById(R.id.imageView_Saturn);
        satellite = (ImageView) root.findViewById(R.id.imageView_Satellite);
        background=(ImageView) root.findViewById(R.id.guide_frame);
        background.setImageDrawable(getResources().getDrawable(R.drawable.guide_third));
        
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) saturn.getLayoutParams();
        // Multiplying before dividing keeps integer precision: on a 1080 px wide screen this gives
        // 1080*122/720 = 183 px, and the height below also uses the width, so the image stays
        // square.
        lp1.width = display.getWidth() * 122 / 720;
        lp1.height = display.getWidth() * 122 / 720;
        // The left margin scales with the width and the top margin with the height, e.g. on
        // 1080x1920 this is 202 px left and 705 px down.
        lp1.setMargins(display.getWidth() * 135 / 720, display.getHeight() * 470 / 1280, 0, 0);
        
        // The null check on MODEL guards the equals call, and a match overrides the margins just
        // set.
        if(android.os.Build.MODEL!=null&&android.os.Build.MODEL.equals("MX4 Pro"))
        {
            lp1.setMargins(display.getWidth() * 125 / 720, display.getHeight() * 430 / 1280, 0, 0);
        }
        saturn.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) satellite.getLayoutParams();
        // The satellite is also square, at 68/720 of the screen width, e.g. 102 px on a 1080 px
        // screen.
        lp2.width = display.getWidth() * 68 / 720;
        lp2.height = display.getWidth() * 68 / 720;
        lp2.setMargins(display.getWidth() * 510 / 720, display.getHeight() * 520 / 1280, 0, 0);
        
         if(android.os.Build.MODEL!=null&&android.os.Build.MODEL.equals("MX4 Pro"))
        {
            lp2.setMargins(display.getWidth() * 510 / 720, display.getHeight() * 490 / 1280, 0, 0);
        }
        satellite.setLayoutParams(lp2);

        Button beginUse = (Button) root.findViewById(R.id.btn_beginUse);
        beginUse.setOnClickListener(new GuideButtonListener(this));
        return root;
    }

    public static ThirdGuidePageFragment getInstance() {
        if (instance == null) {
            instance = new ThirdGuidePageFragment();
        }
        return instance;
    }

    @Override
    public final void startAnimation() {
        // Pivot values are fractions of the image's own size, so 1.35 puts the pivot beyond the
        // right edge and the image swings along an arc rather than spinning in place; a 183 px
        // image pivots about 247 px right and 128 px down from its corner.
        float x=1.35f,y=0.7f;
        float degree=30;
        if(android.os.Build.MODEL!=null&&android.os.Build.MODEL.equals("MX4 Pro"))
        {
            degree=20;
            x=2.1f;
            y=1.1f;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(0, degree, Animation.RELATIVE_TO_SELF, x,Animation.RELATIVE_TO_SELF, y);
        rotateAnimation.setDuration(1300);
        // Fill-after leaves the image at its final angle once the 1300 ms run ends, instead of
        // snapping back.
        rotateAnimation.setFillAfter(true);
        // The image fields are null before onCreateView and after onDestroyView, so the animation
        // is skipped then.
        if (saturn != null) {
            saturn.startAnimation(rotateAnimation);
        }
        float y2=1.25f;
        if(android.os.Build.MODEL!=null&&android.os.Build.MODEL.equals("MX4 Pro"))
        {
            y2=1.1f;
        }
        // A negative x pivot of -1.7 widths puts the centre to the left of the satellite, so it
        // swings 45 degrees around a point outside itself.
        RotateAnimation rotateAnimation2 = new RotateAnimation(0,45, Animation.RELATIVE_TO_SELF, -1.7f,Animation.RELATIVE_TO_SELF, y2);
        rotateAnimation2.setDuration(1300);
        rotateAnimation2.setFillAfter(true);
        if (satellite != null) {
            satellite.startAnimation(rotateAnimation2);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the drawable set in onCreateView and the views once the view is gone.
        background.setImageDrawable(null);
        background = null;
        // With these nulled, a later startAnimation call finds nothing to animate.
        saturn = null;
        satellite = null;
    }
}
