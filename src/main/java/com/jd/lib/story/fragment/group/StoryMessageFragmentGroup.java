/*
 * Shows a two-tab message screen: a ViewPager holds the personal message list at position 0 and
 * the notice list at position 1, and a TabGroupView is kept in step with it. The starting tab
 * comes from the activity intent's "key" extra, which is read in onCreate and applied in
 * onViewCreated. The notice fragment receives mHideNoticeRedDot, which it can run to clear the red
 * dot on tab 1. Leaving through the back key or goBack sets RESULT_OK on the activity.
 */
package com.jd.lib.story.fragment.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.story.R;
import com.jd.lib.story.fragment.MyListFragment;
import com.jd.lib.story.fragment.StoryBaseFragment;
import com.jd.lib.story.fragment.StoryMessageFragment;
import com.jd.lib.story.fragment.StoryNoticeFragment;
import com.jd.lib.story.ui.TabGroupView;
import com.jd.lib.story.ui.TabGroupView.TabOnClickListener;
import com.weltetia.common.utils.ClickStatistics;

import java.util.ArrayList;

/**
 * 我的消息
 */
public class StoryMessageFragmentGroup extends StoryBaseFragment {
	/**
	 * These are the values of the "key" extra. STATE_ALL opens the message tab with a red dot on
	 * the notice tab, STATE_MESSAGE_ONLY opens the message tab without the dot, and
	 * STATE_NOTICE_ONLY opens the notice tab. Any other value behaves like STATE_MESSAGE_ONLY.
	 */
	public static final int STATE_ALL = 0;
	public static final int STATE_MESSAGE_ONLY = 1;
	public static final int STATE_NOTICE_ONLY = 2;

	private int mState = STATE_ALL; // 个人消息或者通知消息

	private int mCurrentPosition;

	/**
	 * The list index equals both the pager position and the tab index, so the order in which
	 * fragments are added matters. The casts in getItem and onTabClick assume every entry is a
	 * Fragment and a MyListFragment.
	 */
	ArrayList mFragments;

	private ViewPager mViewPager;
	
	TabGroupView mTabGroupView;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			mState = intent.getIntExtra("key", STATE_ALL);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lib_story_fragment_group_message, container, false);
		initTopBar(view, getString(R.string.lib_story_message_list));
		mFragments = new ArrayList();

		StoryMessageFragment messageFragment = new StoryMessageFragment();
		mFragments.add(messageFragment);
		// mHideNoticeRedDot is a field initializer, so it is already set when this runs.
		StoryNoticeFragment noticeFragment = StoryNoticeFragment.newInstance(mHideNoticeRedDot);
		mFragments.add(noticeFragment);
		
		mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
		MyPagerAdapter adapter = new MyPagerAdapter(this.getFragmentManager());
		mViewPager.setAdapter(adapter);
		// Because the adapter is also the page-change listener, swiping between pages updates the
		// selected tab.
		mViewPager.setOnPageChangeListener(adapter);
		
		mTabGroupView = (TabGroupView) view.findViewById(R.id.tabGroupView);
		mTabGroupView.setTabTitle(new String[] { "个人消息", "通知" });
		mTabGroupView.setTabOnClickListener(new TabOnClickListener() {

			@Override
			public void onTabClick() {
				int currentItemPosition = mTabGroupView.getCurrentItemPosition();
				// Tapping a tab scrolls that page's list back to its first item. The bounds check
				// ignores tab indexes that have no matching fragment.
				if (mFragments != null && currentItemPosition < mFragments.size()) {
					MyListFragment fragment = (MyListFragment) mFragments.get(currentItemPosition);
					fragment.scrollToFirstItem();
				}
			}
		});
		
		mTabGroupView.setPagerAdapter(mViewPager);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (mState == STATE_NOTICE_ONLY) {
            mCurrentPosition = 1;
        } else {
            mCurrentPosition = 0;
            if (mState == STATE_ALL) {
                showRedDot(1);
            }
        }
		// The tab is selected here instead of in onCreate because mTabGroupView is assigned only
		// in onCreateView.
		mTabGroupView.setCurrentItem(mCurrentPosition);
	}

	private void showRedDot(int index) {
		if (mTabGroupView != null) {
			mTabGroupView.showRedDot(index);
		}
	}
	
	/**
	 * The null check covers a call made before onCreateView has assigned the tab view.
	 */
	final void hideRedDot(int index) {
		if (mTabGroupView != null) {
			mTabGroupView.hideRedDot(index);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// An empty intent with RESULT_OK is set before the default key handling, so the caller
			// sees OK when the screen is left with back; goBack does the same.
			Intent intent = new Intent();
			getActivity().setResult(Activity.RESULT_OK, intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void goBack() {
		Intent intent = new Intent();
		getActivity().setResult(Activity.RESULT_OK, intent);
		super.goBack();
	}

	class MyPagerAdapter extends FragmentPagerAdapter implements OnPageChangeListener {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The position indexes mFragments directly, so valid positions run from 0 to size
			// minus 1.
			return (Fragment) mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			if (mTabGroupView != null) {
				mTabGroupView.setSelect(position);
			}
			// Only positions 0 and 1 are logged, which matches the two fragments added in
			// onCreateView.
			if (position == 0) {
                ClickStatistics.sendClickData(getActivity(), "Storymsg_MessageTab", "", "onPageSelected", getCurrentFragment(), "", StoryMessageFragment.class, "");
            } else if (position == 1) {
                ClickStatistics.sendClickData(getActivity(), "Storymsg_NotifitionTab", "", "onPageSelected", getCurrentFragment(), "", StoryNoticeFragment.class, "");
            }
		}
	}

	Runnable mHideNoticeRedDot = new Runnable() {

        @Override
        public void run() {
            hideRedDot(1);
        }
    };
}
