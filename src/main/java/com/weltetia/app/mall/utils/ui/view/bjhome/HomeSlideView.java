/*
 * Shows a floor of two images in one horizontal row that is 18/10 of the screen width, so only one
 * image fits the view and a switch moves the row to reveal the other. A horizontal drag of more
 * than 10 px calls scrollToLeft or scrollToRight, restarts the 4000 ms auto-slide timer on
 * mHandler and logs the newly shown element's id. refreshUI fills elementList and makes the
 * images, and displayFloorImage loads both images and starts the timer. initLayoutParams must run
 * before checkImageView, because the images are added into layout.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class HomeSlideView extends HomeFloorModeBaseView{

    private ImageView imageViewLeft;
    ImageView imageViewRight;
    private final int ID_IMAGE_LEFT = 1;

    LinearLayout layout;
    /**
     * Height keeps a 213:720 ratio to screen width, for example 720 px wide gives 213 px and 1080
     * px gives 319 px.
     */
    private int height = DPIUtil.getWidth() * 213 / 720;
    /**
     * A value of -1 means no touch position is recorded, and ACTION_UP or ACTION_CANCEL resets it
     * to -1.
     */
    private float mLastX = -1;
    private ViewGroup parent;
    /**
     * Both scroll methods set this, and while it is true ACTION_MOVE events cause no switch.
     */
    boolean moving = false;

    public HomeSlideView(Context context,AttributeSet attrs,ViewGroup viewGroup) {
        super(context,attrs);
        this.parent = viewGroup;
        setVisibility(View.GONE);
        initLayoutParams();
    }

    public HomeSlideView(JDHomeBJFragment fragment,ViewGroup viewGroup){
        super(fragment.activity);
        this.parent = viewGroup;
        setVisibility(View.GONE);
        initLayoutParams();
        // Only this constructor registers the scroll-stop and visibility listeners, so a view
        // built from a Context and AttributeSet gets neither.
        fragment.addListener(new FloorScrollStopHandler(this));
        fragment.addListener(new FloorVisibleListener(this));
    }

    public void initLayoutParams(){
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, height);
        lp.topMargin = DPIUtil.dip2px(12);
        setLayoutParams(lp);
        layout = new LinearLayout(getContext());
        // Two images side by side, each 9/10 of the screen width
        LayoutParams lp2 = new LayoutParams(DPIUtil.getWidth() * 18 / 10, LayoutParams.FILL_PARENT);
        addView(layout, lp2);
        layout.setOrientation(HORIZONTAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If a gesture reaches this view without an ACTION_DOWN, the first event becomes the
        // baseline, so its move distance is zero.
        if(mLastX == -1){
            mLastX = ev.getX();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                if(parent != null){
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastX = -1;
                if(parent != null){
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            	// The distance is measured from the previous event, not from the touch start, for
            	// example 300 then 288 gives -12.
            	int moveX = (int)(ev.getX() - mLastX);
            	mLastX = ev.getX();
            
				if (moving || layout == null || imageViewLeft == null || imageViewRight == null) {
					break;
				} 
				
				// The finger moved left more than 10 px while the row is unshifted (first image
				// showing), so the second image is shown and the second element's id is logged.
				if ( moveX < -10 && layout.getLeft() >= 0) {
					mHandler.removeCallbacks(runnable);
					mHandler.postDelayed(runnable, VIEW_CHANGE_INTERVAL);
					scrollToRight();
	
	                if(elementList != null && elementList.size() >= 2){
	                    ClickStatistics.onClick(getContext(),"Home_SlidePic",fragment.getClass().getName(),elementList.get(1).getLogId());
	                }

				} else if ( moveX > 10 && layout.getLeft() < 0) {
					// This is the mirror case: the finger moved right more than 10 px while the
					// row is shifted left, so the view returns to the first image.
					mHandler.removeCallbacks(runnable);
					mHandler.postDelayed(runnable, VIEW_CHANGE_INTERVAL);
					scrollToLeft();
	                
	                if(elementList != null && elementList.size() >= 2){
	                    ClickStatistics.onClick(getContext(),"Home_SlidePic",fragment.getClass().getName(),elementList.get(0).getLogId());
	                }
				} else {
					// A small move, or a move in a direction with nothing to reveal, gives
					// interception back to the parent.
					if (parent != null){
						parent.requestDisallowInterceptTouchEvent(false);
					}
				}
                break;
            default:
                // Any other action, such as an extra pointer, keeps the parent from taking the
                // gesture.
                if(parent != null){
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        // Interception itself is left to the default, and this method only steers the parent and
        // starts switches.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void refreshUI(ArrayList<HomeFloorElement> elementList) {
        // Both image slots need an element, so fewer than two elements hides the whole floor.
        if(elementList != null && elementList.size() >= 2){
            initView(elementList);
            if(getVisibility() != View.VISIBLE){
                setVisibility(View.VISIBLE);
            }
        }else{
            setVisibility(View.GONE);
        }
    }

    ArrayList<HomeFloorElement> elementList = new ArrayList<>();

    private void initView(ArrayList<HomeFloorElement> list) {
        checkImageView();
        if(imageViewLeft == null || imageViewRight == null){
            return;
        }

        elementList.clear();
        elementList.addAll(list);
        // An image with no tag gets the placeholder colour, and a tagged image is reloaded only
        // while the floor was last visible.
        if(imageViewLeft.getTag(R.id.bj_home_imageview_tag) == null){
            imageViewLeft.setImageResource(R.color.home_floor_slide_default);
        }else{
            if(isLastVisible == true){
                displayImage(imageViewLeft,elementList.get(0).getImageUrl());
            }
        }
        if(imageViewRight.getTag(R.id.bj_home_imageview_tag) == null){
            imageViewRight.setImageResource(R.color.home_floor_slide_default);
        }else{
            if(isLastVisible == true){
                displayImage(imageViewRight,elementList.get(1).getImageUrl());
            }
        }
    }

    Handler mHandler = new Handler();
    Runnable runnable = new AutoSlideRunnable(this);
    final int VIEW_CHANGE_INTERVAL = 4000;

    @Override
    public void displayFloorImage() {
        // removeCallbacks runs before postDelayed so that repeated calls leave one pending
        // auto-slide tick, not several.
        if(elementList != null && elementList.size() >= 2){
            displayImage(imageViewLeft,elementList.get(0).getImageUrl());
            displayImage(imageViewRight,elementList.get(1).getImageUrl());
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, VIEW_CHANGE_INTERVAL);
            isInitVisible = true;
        }
    }

    /**
     * Each image is 9/10 of the screen width, so the two fill the 18/10 row, and both share
     * touchListener.
     */
    private void checkImageView() {
        if(imageViewLeft == null){
            imageViewLeft = new ImageView(getContext());
            imageViewLeft.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams lp = new LayoutParams(DPIUtil.getWidth() * 9 / 10, LayoutParams.FILL_PARENT);
            imageViewLeft.setLayoutParams(lp);
            imageViewLeft.setId(ID_IMAGE_LEFT);
            imageViewLeft.setOnTouchListener(touchListener);
            layout.addView(imageViewLeft);
        }
        
        if(imageViewRight == null){
            imageViewRight = new ImageView(getContext());
            imageViewRight.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams lp = new LayoutParams(DPIUtil.getWidth() * 9 / 10, LayoutParams.FILL_PARENT);
            imageViewRight.setLayoutParams(lp);
            imageViewRight.setOnTouchListener(touchListener);
            layout.addView(imageViewRight);
        }
    }

	final void scrollToLeft() {
		// The scroll is posted at once and its end step 500 ms later, and moving blocks new
		// switches in between.
		moving = true;
		post(new ScrollLeftRunnable(this));
		postDelayed(new ScrollLeftEndRunnable(this), 500);
	}

	final void scrollToRight() {
		moving = true;
		post(new ScrollRightRunnable(this));

		postDelayed(new ScrollRightEndRunnable(this), 500);
    }

	OnTouchListener touchListener = new SlideTouchListener(this);

}
