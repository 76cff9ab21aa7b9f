package com.weltetia.app.mall.face2face;

import android.view.animation.Animation;

import com.weltetia.app.mall.R;

/**
 * Replays the two hands' swing a second after each run ends, so the shake prompt keeps moving. It
 * sits on the left hand's animation only and takes the right hand's from its view at the start.
 */
final class HandAnimationListener implements Animation.AnimationListener {
    static final int REPLAY_DELAY = 1000;

    final Face2FaceMainActivity activity;
    private Animation rightAnimation;

    HandAnimationListener(Face2FaceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Animation right = activity.findViewById(R.id.face2face_right_hand).getAnimation();
        if (right != null) {
            rightAnimation = right;
        }
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.findViewById(R.id.face2face_left_hand).startAnimation(animation);
                if (rightAnimation != null) {
                    activity.findViewById(R.id.face2face_right_hand).startAnimation(rightAnimation);
                }
            }
        }, REPLAY_DELAY);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
