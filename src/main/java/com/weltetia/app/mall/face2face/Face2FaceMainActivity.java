/*
 * Starts face-to-face sharing by showing the item's icon and a pair of swinging-hand animations,
 * then waits for a shake. The share data arrives as a Parcelable extra and falls back to an empty
 * ShareInfo when absent. When the base class reports a shake, the same ShareInfo is forwarded to
 * the selection screen and this screen closes.
 */
package com.weltetia.app.mall.face2face;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class Face2FaceMainActivity extends Face2FaceActivity {

    /**
     * Default instance so the icon check below has an object to read when no "shareInfo" extra was
     * supplied.
     */
    private ShareInfo shareInfo = new ShareInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("Share_Face2Face");
        setContentView(R.layout.face2face_activity_main);

        if (getIntent().hasExtra("shareInfo")) {
            shareInfo = getIntent().getParcelableExtra("shareInfo");
        }
        if (!TextUtils.isEmpty(shareInfo.getIconUrl())) {
            JDImageUtils.displayImage(shareInfo.getIconUrl(), ((SimpleDraweeView) findViewById(R.id.face2face_share_img)));
        }
        //手东画圆的动画
        RotateAnimation animation;
        // Attached only to the left hand's animation below, so its callbacks fire once for the
        // pair rather than once per hand.
        HandAnimationListener listener = new HandAnimationListener(this);

        // Left hand swings from -20 to 35 degrees around a fixed point given in pixels converted
        // from dp (50, 184). A repeat count of 2 plays each 500 ms swing three times, about 1.5 s
        // in all, and fillAfter false returns the hand to its resting pose afterwards.
        animation = new RotateAnimation(-20, 35, Animation.ABSOLUTE, DPIUtil.dip2px(50), Animation.ABSOLUTE, DPIUtil.dip2px(184));
        animation.setDuration(500);
        animation.setRepeatCount(2);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(false);
        animation.setAnimationListener(listener);
        findViewById(R.id.face2face_left_hand).startAnimation(animation);

        // Right hand mirrors the left one: opposite angles (20 to -35) around a pivot at x = 165
        // dp on the same height.
        animation = new RotateAnimation(20, -35, Animation.ABSOLUTE, DPIUtil.dip2px(165), Animation.ABSOLUTE, DPIUtil.dip2px(184));
        animation.setDuration(500);
        animation.setRepeatCount(2);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(false);
        findViewById(R.id.face2face_right_hand).startAnimation(animation);
    }

    @Override
    public void onShaken() {
        if (Log.I) {
            Log.i("TEST", "Face2FaceMainActivity => onShaken");
        }
        // Forwards the same ShareInfo to the selection screen, then finishes so going back does
        // not return to the shake prompt.
        Intent i = new Intent(getThisActivity(), Face2FaceSelectActivity.class);
        i.putExtra("shareInfo", shareInfo);
        startActivityNoException(i);
        finish();
    }

}
