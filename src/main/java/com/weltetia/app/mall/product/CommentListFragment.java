/*
 * Hosts the tabbed comment screen: five tabs in a TabViewIndicator, with fields for up to four
 * comment-list fragments and one photo fragment, and tab changes handled by
 * CommentTabChangeListener. When embedded in the product detail page it uses its own child
 * fragment manager, and otherwise the parent's. resetProduct removes every added tab fragment and
 * clears their references so they are rebuilt for the new product. removeCurrentList and
 * addCurrentList pass list teardown and rebuild to the fragment held in currentFragment.
 */
package com.weltetia.app.mall.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;

public class CommentListFragment extends Fragment {
	MyActivity activity;

	private View rootView;

	CommentListContentFragment firstFragment;
	CommentListContentFragment secondFragment;
	CommentListContentFragment thirdFragment;
	CommentListContentFragment fourthFragment;
	CommentPhotoListFragment photoFragment;
	/**
	 * The fragment that list removal, list rebuild and activity results are sent to.
	 */
	Fragment currentFragment;
	TabViewIndicator tabIndicator;
	FragmentManager fragmentManager;
	long productId = 0;
	/**
	 * Starts from the KEY_PAGE argument and is reset to 0 by resetProduct.
	 */
	int currentTab = 0;
	private SourceEntity source = new SourceEntity("unknown", null);
	/**
	 * While true, restoreTab does nothing; resetProduct clears it and then restores the tab.
	 */
	private boolean isTabBlocked = false;
	private int[] tabIds;
	String sku;
	boolean fromProductDetail;
	/**
	 * Set back to -1 whenever resetProduct discards the tab fragments.
	 */
	int selectedIndex = -1;
	private boolean pendingRefresh = true;

	/**
	 * Passed to content fragments so one can ask this host to show the photo tab.
	 */
	OnPhotoCallback listener = new CommentListPhotoCallback(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.activity = (MyActivity)activity;
		} catch (Exception e) {
			if(Log.D) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(Log.D) {
			Log.d("CommentListFragment", "-->onCreate");
		}
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		productId = arguments.getLong("id", 0);
    sku = arguments.getString("sku");
		fromProductDetail = arguments.getBoolean("isFromPD", false);
		currentTab = arguments.getInt("KEY_PAGE", 0);
		// Inside the product detail page the tabs are nested, so the child manager is used.
		if(fromProductDetail) {
			fragmentManager = getChildFragmentManager();
		} else {
			fragmentManager = getFragmentManager();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(Log.D) {
			Log.d("CommentListFragment", "-->onCreateView");
		}
		// The tab bar is built only on the first call; later calls return the same view.
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.comment_list_fragment, null);
			tabIndicator = (TabViewIndicator)rootView.findViewById(R.id.comment_list_tab_indicator);
			tabIndicator.setTabLayoutRes(R.layout.comment_tab_indicator_part2_view_imitation);
			tabIndicator.setVisibleLine(false);
			tabIndicator.setFontBold(true);
			// The first four labels come from string resources; the fifth tab's label is literal
			// text.
			tabIds = new int[5];
			tabIds[0] = R.string.tips_cmtlist;
			tabIds[1] = R.string.tips_recommend;
			tabIds[2] = R.string.tips_goodreputation;
			tabIds[3] = R.string.tips_badreputation;
			tabIds[4] = R.string.tips_cmtimgs;
			tabIndicator.addTab(0, getString(tabIds[0]));
			tabIndicator.addTab(1, getString(tabIds[1]));
			tabIndicator.addTab(2, getString(tabIds[2]));
			tabIndicator.addTab(3, getString(tabIds[3]));
			tabIndicator.addTab(4, "晒图");
			tabIndicator.setOnViewChangerListener(new CommentTabChangeListener(this));
			// Outside the product detail page the starting tab is selected at once from KEY_PAGE.
			if (!fromProductDetail) {
				tabIndicator.setCurrentTab(currentTab);
			}
		}
		return rootView;
	}

	/**
	 * The new product and sku replace the old, and the tab is set to 0.
	 */
	public final void resetProduct(long productId, String sku, int currentTab) {
		if(activity != null) {
			this.productId = productId;
                        this.sku = sku;
			this.currentTab = 0;
                FragmentTransaction ft = fragmentManager.beginTransaction();
			if(firstFragment != null && firstFragment.isAdded()) {
				ft.remove(firstFragment);
			}
			if(photoFragment != null && photoFragment.isAdded()) {
				ft.remove(photoFragment);
			}
			if(secondFragment != null && secondFragment.isAdded()) {
				ft.remove(secondFragment);
			}
			if(thirdFragment != null && thirdFragment.isAdded()) {
				ft.remove(thirdFragment);
			}
			if(fourthFragment != null && fourthFragment.isAdded()) {
				ft.remove(fourthFragment);
			}
			// commitAllowingStateLoss does not throw when the host state is already saved, but the
			// removals may then be lost if that state is restored.
			ft.commitAllowingStateLoss();
			firstFragment = null;
			secondFragment = null;
			thirdFragment = null;
			fourthFragment = null;
			photoFragment = null;
			selectedIndex = -1;
			if(isTabBlocked) {
				isTabBlocked = false;
				restoreTab();
			}
		}
	}

	public final void selectTab(int index) {
		if(activity != null) {
			currentTab = index;
			tabIndicator.setCurrentTab(index);
		}
	}

	/**
	 * Re-applies currentTab to the indicator unless tabs are blocked.
	 */
	public final void restoreTab() {
		if(activity != null && !isTabBlocked) {
			tabIndicator.setCurrentTab(currentTab);
		}
	}

	@Override
	public void onResume() {
			if(Log.D) {
				Log.d("CommentListFragment", "-->onResume");
			}
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public final void setAutoSwitch(boolean isAutoSwitch) {
		this.pendingRefresh = isAutoSwitch;
	}

	/**
	 * Shows the loading spinner in place of the current list so its list view can be released.
	 */
	public final void removeCurrentList() {
		if(activity != null && currentFragment != null) {
			if(currentFragment instanceof CommentListContentFragment) {
				((CommentListContentFragment)currentFragment).removeListView(true);
			} else if(currentFragment instanceof CommentPhotoListFragment) {
				((CommentPhotoListFragment)currentFragment).removeListView(true);
			}
		}
	}

	public final void addCurrentList() {
		if(activity != null && currentFragment != null) {
			if(currentFragment instanceof CommentListContentFragment) {
				((CommentListContentFragment)currentFragment).addListView(true);
			} else if(currentFragment instanceof CommentPhotoListFragment) {
				((CommentPhotoListFragment)currentFragment).addListView(true);
			}
		}
	}

	/**
	 * Results are passed on to the current tab only in the product detail page, where the tabs are
	 * child fragments.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(activity != null && fromProductDetail) {
			if(currentFragment != null) {
				currentFragment.onActivityResult(requestCode, resultCode, data);
			}
		}

	}
}
