/*
 * Builds the story home screen: it inflates its layout once, wires the top bar and the four bottom
 * tabs, and places a StoryMainFragment in the content area. The top bar has a right "主题" button
 * that opens the theme list and a clickable title. The main fragment receives the top bar, the
 * bottom bar and a callback that may show a guide image, which is controlled by the stored flag
 * "story_home_guide_image3". Refresh requests from the title or the home tab are passed on to the
 * current fragment. In a testing environment, every fifth title tap flips Configuration.TEST_DEBUG
 * instead of refreshing.
 */
package com.jd.lib.story.fragment.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.config.Configuration;
import com.jd.lib.story.fragment.StoryBaseFragment;
import com.jd.lib.story.fragment.StoryEditFragment;
import com.jd.lib.story.fragment.StoryMainFragment;
import com.jd.lib.story.fragment.ThemeListFragment;
import com.jd.lib.story.ui.waterfall.StoryShelvesFragment;
import com.jd.lib.story.util.BitmapUtil;
import com.jd.lib.story.util.CommonUtil;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

public class StoryHomeFragmentGroup extends StoryBaseFragment {
	private static final String TAG = StoryHomeFragmentGroup.class.getName();
	
	private View mBottomBar;
	
	private RelativeLayout mTopBar;
	
	/**
	 * 当前显示的 Fragment
	 */
	private StoryBaseFragment mCurrentFragment;
	
	/**
	 * Fragment 管理器
	 */
	private FragmentManager mFragmentManager;
	
	
	private LayoutInflater mInflater;
	
	View rootView;
	
	ImageView guideImage;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFragmentManager = getFragmentManager();
		Log.i(TAG, "onCreate---------->");
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The cached root view is returned on later calls, so the layout is not inflated again and
		// a second main fragment is not added. If rootView is null and the host is not an
		// IStoryBaseActivity, this returns null and the fragment has no view.
		if (rootView != null || !(getActivity() instanceof IStoryBaseActivity)) {
			return rootView;
		}
		rootView = inflater.inflate(R.layout.lib_story_activity_home, container, false);
		initTopBar(rootView, getString(R.string.lib_story_story));
		initBottomBar(rootView);
		initRightBtn(rootView, "主题", new OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickStatistics.onClick(getActivity(), "Story_Theme", StoryHomeFragmentGroup.class.getName());
                Intent intent = new Intent();
                FragmentStartTools.startFragmentInNewActivity(getActivity(), ThemeListFragment.class, intent);
            }
        });
		// mTopBar must be looked up before StoryMainFragment.newInstance below, because the main
		// fragment receives it; mBottomBar was assigned earlier by initBottomBar.
		mTopBar = (RelativeLayout) rootView.findViewById(R.id.top_bar);
		setTitleClickEvent(rootView.findViewById(R.id.title));
		FragmentTransaction trans = getFragmentManager().beginTransaction();
		// initGuideImage runs only when the main fragment invokes this Runnable; this class never
		// calls it directly.
		mCurrentFragment = StoryMainFragment.newInstance(mTopBar, mBottomBar, new Runnable() {
            @Override
            public void run() {
                initGuideImage();
            }
        });
		trans.replace(R.id.content_layout, mCurrentFragment);
		trans.commit();
		return rootView;
		
	}
	
	@Override
	protected void initRightBtn(View view, String text, OnClickListener listener) {
			view.findViewById(R.id.rigthBt).setVisibility(View.VISIBLE);
	        view.findViewById(R.id.rightDivider).setVisibility(View.GONE);
	        TextView tv = (TextView) view.findViewById(R.id.rightText);
	        tv.setText(text);
	        tv.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));

	        view.findViewById(R.id.rigthBt).setOnClickListener(listener);
	}
	
	private void initBottomBar(View rootView){
		if(rootView != null){
			mBottomBar = rootView.findViewById(R.id.bottom_bar);
			rootView.findViewById(R.id.tv_home).setOnClickListener(onBottomTabClickListener);
			rootView.findViewById(R.id.tv_publish).setOnClickListener(onBottomTabClickListener);
			rootView.findViewById(R.id.tv_shelf).setOnClickListener(onBottomTabClickListener);
			rootView.findViewById(R.id.tv_my).setOnClickListener(onBottomTabClickListener);
		}
		
	}
	
	/**
	 * Handles the four bottom tabs by view id. Home refreshes the current page in place, while
	 * shelf, publish and my each open another screen and record a click event. Publish opens the
	 * editor only when the host is an IStoryBaseActivity, but it records the click in either case.
	 */
	private OnClickListener onBottomTabClickListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.tv_home) {
				onAutoRefresh();
			} else if (v.getId() == R.id.tv_shelf) {
				StoryShelvesFragment.goActivity(getActivity());
				ClickStatistics.sendClickData(getActivity(), "Story_StockShelf", "", "onClick", getCurrentFragment(), "", StoryShelvesFragment.class, "");
				
			}else if(v.getId() == R.id.tv_publish) {
				if(getActivity() instanceof IStoryBaseActivity) {
					StoryEditFragment.goActive(getActivity());
				}
				ClickStatistics.sendClickData(getActivity(), "Story_tellStory", "", "onClick", getCurrentFragment(), "", StoryEditFragment.class, "");
			} else if(v.getId() == R.id.tv_my) {
				MyStoryFragmentGroup.goActive(getActivity());
				ClickStatistics.sendClickData(getActivity(), "Story_own", "", "onClick", getCurrentFragment(), "", MyStoryFragmentGroup.class, "");
			}
			
		}
	};
	
	private void setTitleClickEvent(View view){
		if(view != null){
			view.setClickable(true);
			// setOnClickListener replaces any earlier listener, so a testing build gets only the
			// server-switch behaviour and the title never triggers a refresh there.
			if(Configuration.isTestingEnvironment()){
				switchHostServer(view);
			}else{
				view.setOnClickListener(new OnClickListener(){
					
					@Override
					public void onClick(View v) {
						onAutoRefresh();
					}
				});
			}
			
		}
	}
	
	/**
	 * Counts title taps for switchHostServer and is reset to 0 after each toggle.
	 */
	int mClickCount = 0;
	
	private void switchHostServer(View view){
	    
        if(Configuration.isTestingEnvironment() && view != null){
            view.setOnClickListener(new OnClickListener(){
        		

                @Override
                public void onClick(View v) {
                    mClickCount++;
                    // Because the count is reset to 0 after each toggle, taps 1 to 4 do nothing
                    // and tap 5 flips the flag. The count then restarts, so tap 10 flips it back.
                    if (mClickCount % 5 == 0) {// 每连续点击该title5次之后就会切换域名
                        Configuration.TEST_DEBUG = !Configuration.TEST_DEBUG;
                        // isTestingEnvironment is checked again after the flip, so the title text
                        // and the toast follow the new result rather than the state before the
                        // tap.
                        if(Configuration.isTestingEnvironment()){// 已经为测试版中
                        	setTitle(rootView, "--Test Enabled--");
                        	ToastUtils.showToast("已切换到故事测试服务器");
                        }else{
                        	setTitle(rootView, getString(R.string.lib_story_story));
                        	ToastUtils.showToast("已切换到故事线上服务器");
                        }
                        
                        mClickCount = 0;
                    }
                }
            });
        }
    }
	
	

	@Override
	public void onAutoRefresh() {
		super.onAutoRefresh();
		// The forward is skipped while mCurrentFragment is null, for example if onCreateView
		// returned early without adding the main fragment.
		if(mCurrentFragment != null) {
			mCurrentFragment.onAutoRefresh();
		}
	}
	
	/**
	 * Stays true until the guide is tapped once. It stops a second tap from starting the dismiss
	 * animation again, and it tells onResume that the guide was dismissed.
	 */
	boolean isShowGuide = true;
	
	final void initGuideImage() {
		// The guide is shown only while the stored flag is true and the root view exists. The stub
		// null check skips the guide if no such ViewStub is found.
		if(CommonUtil.getBoolean("story_home_guide_image3") && rootView != null){
			ViewStub stub = (ViewStub) rootView.findViewById(R.id.vs_guide);
			if(stub != null){
				guideImage = (ImageView) stub.inflate();
				
				// The bitmap is sized to the screen width and height. If it is null, the inflated
				// ImageView gets no image and no click listener.
				final Bitmap bitmap = BitmapUtil.createBitmapWithClean(getActivity(), R.drawable.lib_story_home_guide, DPIUtil.getWidth(), DPIUtil.getHeight());
				
				if(bitmap != null){
					guideImage.setImageBitmap(bitmap);
					
					guideImage.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {
							if(isShowGuide){
								isShowGuide = false;
								Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.lib_story_alpha_dismiss);
								animation.setAnimationListener(new AnimationListener(){

									@Override
									public void onAnimationStart(Animation animation) {}

									@Override
									public void onAnimationRepeat(Animation animation) {}

									@Override
									public void onAnimationEnd(Animation animation) {
										// The view is hidden, the flag is saved as false so the
										// guide is not shown again, and the view is detached from
										// the bitmap before it is recycled. This order keeps the
										// ImageView from drawing a recycled bitmap.
										guideImage.setVisibility(View.GONE);
										CommonUtil.saveBoolean("story_home_guide_image3", false);
										guideImage.setImageBitmap(null);
										if (bitmap != null && !bitmap.isRecycled()) {
											bitmap.recycle();
										}
									}
									
								});
								
								guideImage.startAnimation(animation);
								
							}
						}
						
					});
				}
			}
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Once the guide has been tapped, returning to this screen hides it and saves the flag
		// again, even if the end callback of the dismiss animation has not run.
		if(!isShowGuide && guideImage != null){
			guideImage.setVisibility(View.GONE);
			CommonUtil.saveBoolean("story_home_guide_image3", false);
		}
	}

	
}
