package com.weltetia.app.mall.videolive.common.constant;

import com.weltetia.app.mall.R;

/**
 * The live room's constants: the hearts that float up on a like, one picture per type.
 */
public class LiveConstants {
    public static final int[] HEART_IMAGES = {R.drawable.live_im_heart, R.drawable.live_im_heart_blue,
            R.drawable.live_im_heart_yellow, R.drawable.live_im_heart_green};
    public static final int HEART_TYPE_COUNT = HEART_IMAGES.length;
}
