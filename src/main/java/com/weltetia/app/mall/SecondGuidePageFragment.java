/*
 * Second page of a guide pager. It inflates a layout, sets a background and an overlay image, and
 * sizes the overlay and a text image as fractions of a 720x1280 reference screen. The display is
 * captured in onCreate and used in onCreateView, so onCreate must come first. playAnimation slides
 * the text image upward and needs textImage, which exists only between onCreateView and
 * onDestroyView. getInstance keeps one shared instance in a static field.
 */
package com.weltetia.app.mall;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ViewInflater;

public class SecondGuidePageFragment extends Fragment implements AnimationHost {

    private ImageView backgroundImage;
    private Display display;
    private ImageView overlayImage;
    private ImageView textImage;
    private static SecondGuidePageFragment instance;

    public void onCreate(Bundle savedInstanceState) {
        display = DPIUtil.getDefaultDisplay();
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = ViewInflater.inflate(getActivity(), R.layout.guide_page_second_add, null);

        // imageCommon and overlayImage are looked up with the same id, so they are one view: the
        // drawable set through one and the size set through the other both land on it.
        ImageView imageCommon = (ImageView) view.findViewById(R.id.guide_second_img_common);
        backgroundImage = (ImageView) view.findViewById(R.id.guide_first_background);
        backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_bg_second));
        overlayImage = (ImageView) view.findViewById(R.id.guide_second_img_common);
        overlayImage.setImageDrawable(getResources().getDrawable(R.drawable.guide_img_second));
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imageCommon.getLayoutParams();
        // Sizes use integer division; on 1080x1920 the overlay becomes 1080*586/720 = 879 by
        // 1920*777/1280 = 1165 (1165.5 truncated), and on the reference screen exactly 586 by 777.
        layoutParams2.width = display.getWidth() * 586 / 720;
        layoutParams2.height = display.getHeight() * 777 / 1280;
        imageCommon.setLayoutParams(layoutParams2);
        textImage = (ImageView) view.findViewById(R.id.guide_second_img_text);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) textImage.getLayoutParams();
        // On 1080x1920 the text image becomes 328 by 187 (both truncated from .5), with a top
        // margin of 1920*70/1280 = 105.
        layoutParams1.width = display.getWidth() * 219 / 720;
        layoutParams1.height = display.getHeight() * 125 / 1280;
        layoutParams1.topMargin = display.getHeight() * 70 / 1280;
        String model = Build.MODEL;
        // Only the M353 model, compared after trimming, gets 60 extra pixels of top margin, giving
        // 165 on a 1080x1920 screen.
        if (model != null && TextUtils.equals("M353",model.trim())) {
            layoutParams1.topMargin = display.getHeight() * 70 / 1280 + 60;
        }
        textImage.setLayoutParams(layoutParams1);
        return view;
    }
    public static SecondGuidePageFragment getInstance(){
        if (instance == null){
            instance = new SecondGuidePageFragment();
        }
        return  instance;
    }
    @Override
    public final void playAnimation() {

        // The true argument makes the set's interpolator apply to its child animations.
        AnimationSet animationSet = new AnimationSet(true);
        // Y moves from 0 to -1 times the view's own height, so the image slides up by its full
        // height over 600 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        translateAnimation.setDuration(600);
        animationSet.addAnimation(translateAnimation);
        // fillAfter keeps the image at the end position instead of snapping back when the
        // animation ends.
        animationSet.setFillAfter(true);
        textImage.startAnimation(animationSet);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases both drawables and the view references while the shared fragment outlives its
        // view.
        backgroundImage.setImageDrawable(null);
        overlayImage.setImageDrawable(null);
        backgroundImage = null;
        overlayImage = null;
        textImage = null;
    }
}
