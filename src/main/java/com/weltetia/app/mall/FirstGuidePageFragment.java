/*
 * First page of a guide pager. It inflates a layout, paints the background and places three copies
 * of one paper drawable at positions scaled from a 720x1280 reference screen. The display is
 * captured in onCreate and read by addImageViews, so onCreate must run before onCreateView.
 * playAnimation rebuilds the three image views and starts a fade on the middle one, handing the up
 * and down animations to a FirstGuideAnimationListener attached to that fade. getInstance keeps a
 * single shared instance in a static field.
 */
package com.weltetia.app.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ViewInflater;

public class FirstGuidePageFragment extends Fragment implements AnimationHost {
    private ImageView background;
    private Display display;
    private RelativeLayout container;
    ImageView imageFirst;
    ImageView imageMiddle;
    ImageView imageLast;
    private static FirstGuidePageFragment instance;

    public void onCreate(Bundle savedInstanceState) {
        display = DPIUtil.getDefaultDisplay();
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance){
        View v = ViewInflater.inflate(getActivity(), R.layout.guide_page_first_add, null);
        this.container = (RelativeLayout) v.findViewById(R.id.guide_first_rl);
        background = (ImageView)v.findViewById(R.id.guide_first_background);
        background.setImageDrawable(getResources().getDrawable(R.drawable.guide_bg_first));
        addImageViews(this.container);
        playAnimation();
        return v;
    }

    private void addImageViews(ViewGroup group) {
        LayoutParams layoutParams;
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins scale the reference offsets to the current display with integer division; on a
        // 1080x1920 screen this first image sits at left 1080*268/720 = 402 and top 1920*535/1280
        // = 802 (802.5 truncated).
        layoutParams.setMargins(display.getWidth()*268/720, display.getHeight()*535/1280, 0, 0);
        imageFirst = (ImageView) createImageView(layoutParams);
        imageFirst.setVisibility(View.INVISIBLE);
        group.addView(imageFirst);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(display.getWidth()*416/720, display.getHeight()*530/1280, 0, 0);
        imageMiddle = (ImageView)createImageView(layoutParams);
        group.addView(imageMiddle);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(display.getWidth()*440/720, display.getHeight()*516/1280, 0, 0);
        imageLast = (ImageView) createImageView(layoutParams);
        imageLast.setVisibility(View.INVISIBLE);
        group.addView(imageLast);
    }
    private View createImageView(LayoutParams params) {
        ImageView view = new ImageView(getActivity());
        view.setLayoutParams(params);
        view.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.guide_paper_first));
        return view;
    }

    public static FirstGuidePageFragment getInstance(){
        if (instance == null){
            // Created lazily on the first call; later calls return the same fragment, even after
            // its view has been destroyed.
            instance = new FirstGuidePageFragment();
        }
        return  instance;
    }
    /**
     * Requires a live view: container is set in onCreateView and cleared in onDestroyView.
     */
    @Override
    public final void playAnimation() {

        // Clearing first keeps repeated calls from stacking more image views; the three fields are
        // then rebound to the fresh views, so references taken earlier point at detached views.
        container.removeAllViews();
        addImageViews(container);

        Animation upAnimation  = AnimationUtils.loadAnimation(getActivity(),R.anim.guide_translate_up);
        Animation downAnimation  = AnimationUtils.loadAnimation(getActivity(),R.anim.guide_translate_down);
        Animation fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_alpha);
        imageMiddle.startAnimation(fadeAnimation);
        // The up and down animations are only passed to the listener here; nothing in this method
        // starts them.
        fadeAnimation.setAnimationListener(new FirstGuideAnimationListener(this,upAnimation,downAnimation));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the background drawable and the view references while the shared fragment
        // outlives its view.
        background.setImageDrawable(null);
        background = null;
        container = null;
        imageFirst = null;
        imageMiddle = null;
        imageLast = null;
    }


}
