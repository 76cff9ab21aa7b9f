/*
 * Holds a five-tab comment view for one product and switches the content fragments shown under the
 * tabs. onAttach keeps the host as a BaseActivity, and the public methods do nothing while that
 * reference is null. onCreate reads the id, SKU, source flag and starting tab from its arguments.
 * The flag chooses between the child fragment manager and the host's fragment manager. resetSource
 * removes the current content fragments so the tabs can load a new product, and refreshTab,
 * setCurrentTab and the refresh methods act through the tab indicator and whichever fragment
 * currentFragment holds.
 */
package com.weltetia.app.mall.productdetail.comment;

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
import com.weltetia.app.mall.product.TabViewIndicator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;

public class CommentListFragment extends Fragment {
	CommentListContentFragment firstContentFragment;
	CommentPhotoListFragment photoListFragment;
	CommentListContentFragment secondContentFragment;
	CommentListContentFragment thirdContentFragment;
	CommentListContentFragment fourthContentFragment;
	Fragment currentFragment;
	long commentId = 0;
	String sku;
	boolean fromProductDetail;
	BaseActivity activity;
	TabViewIndicator tabIndicator;
	private int[] tabTitleRes;
	FragmentManager fragmentManager;
	private View rootView;
	int currentTab = 0;

	private SourceEntity sourceEntity = new SourceEntity("unknown", null);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the host is not a BaseActivity, the cast throws and activity stays null, which
			// disables the public methods.
			this.activity = (BaseActivity) activity;
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Log.D) {
			Log.d("CommentListFragment", "-->onCreate");
		}
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		commentId = data.getLong("id", 0);
		sku = data.getString("sku");
		fromProductDetail = data.getBoolean("isFromPD", false);
		currentTab = data.getInt("KEY_PAGE", 0);

		// Embedded in the product detail page, the fragment nests its content in its own child
		// manager. Opened from CommentListActivity, it uses the activity's manager.
		if (fromProductDetail) {
			fragmentManager = getChildFragmentManager();
		} else {
			fragmentManager = getFragmentManager();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (Log.D) {
			Log.d("CommentListFragment", "-->onCreateView");
		}
		// The root view is built only once. Later onCreateView calls return the cached view with
		// its tabs already added.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.lib_pd_commentlist_fragment, null);
			tabIndicator = (TabViewIndicator) rootView.findViewById(R.id.commentlist_tab);
			tabIndicator.setTabLayoutRes(R.layout.lib_pd_commentlist_fragment_tab);
			tabIndicator.setVisibleLine(false);
			// 设置字体加粗
			tabIndicator.setFontBold(true);
			// 设置内容
			tabTitleRes = new int[] { R.string.lib_pd_comment_list_all, R.string.lib_pd_comment_list_g,
					R.string.lib_pd_comment_list_c, R.string.lib_pd_comment_list_b, R.string.lib_pd_comment_list_s };

			// Tabs 0 to 3 use string resources, and tab 4 uses a literal title. Indices passed to
			// setCurrentTab must stay within 0 to 4.
			tabIndicator.addTab(0, getString(tabTitleRes[0]));
			tabIndicator.addTab(1, getString(tabTitleRes[1]));
			tabIndicator.addTab(2, getString(tabTitleRes[2]));
			tabIndicator.addTab(3, getString(tabTitleRes[3]));
			tabIndicator.addTab(4, "晒图");
			tabIndicator.setOnViewChangerListener(new TabChangeListener(this));

			// Only the standalone screen selects its starting tab here, while the embedded case is
			// left to refreshTab or setCurrentTab.
			if (!fromProductDetail) {
				// 设定默认显示选项卡
				tabIndicator.setCurrentTab(currentTab);
			}
		}
		return rootView;
	}

	public final void resetSource(long commentId, String sku, int currentTab) {

		if (activity == null)
			return;

		this.commentId = commentId;
		this.sku = sku;
		this.currentTab = currentTab;

		// All added content fragments are removed in one transaction, and allowing state loss
		// permits the commit after state has been saved.
		FragmentTransaction fTransacton = fragmentManager.beginTransaction();
		if (firstContentFragment != null && firstContentFragment.isAdded()) {
			fTransacton.remove(firstContentFragment);
		}
		if (photoListFragment != null && photoListFragment.isAdded()) {
			fTransacton.remove(photoListFragment);
		}
		if (secondContentFragment != null && secondContentFragment.isAdded()) {
			fTransacton.remove(secondContentFragment);
		}
		if (thirdContentFragment != null && thirdContentFragment.isAdded()) {
			fTransacton.remove(thirdContentFragment);
		}
		if (fourthContentFragment != null && fourthContentFragment.isAdded()) {
			fTransacton.remove(fourthContentFragment);
		}

		fTransacton.commitAllowingStateLoss();

		// 清空引用
		this.firstContentFragment = null;
		this.secondContentFragment = null;
		this.thirdContentFragment = null;
		this.fourthContentFragment = null;
		this.photoListFragment = null;

		// 此处恢复selectedTabIndex为-1,作为初始状态值
		selectedTabIndex = -1;
		// The flag is cleared before refreshTab runs because refreshTab returns early while it is
		// set.
		if (pendingTabSelect) {
			pendingTabSelect = false;

			// 刷新一次Tab
			refreshTab();
		}
	}

	/**
	 * Records the tab so a later refreshTab reselects it, then selects it now.
	 */
	public final void setCurrentTab(final int pageIndex) {
		if (activity == null)
			return;
		currentTab = pageIndex;
		tabIndicator.setCurrentTab(pageIndex);
	}

	// 供外部调用
	public final void refreshTab() {
		if (activity == null)
			return;
		// 如果有等待tab选择的，则不刷新Tab
		if (pendingTabSelect)
			return;
		tabIndicator.setCurrentTab(currentTab);
	}

	private boolean pendingTabSelect = false;
	/**
	 * Set back to -1 by resetSource, which marks that no tab has been selected since the reset.
	 */
	int selectedTabIndex = -1;

	@Override
	public void onResume() {
		if (Log.D) {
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

	private boolean scrollEnabled = true;

	public final void setScrollEnabled(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	/**
	 * A listener handed to content fragments, built around this fragment.
	 */
	CommentListContentFragment.CommentListListener contentCallback = new ContentFragmentCallback(this);

	public final void refreshCurrentList() {
		if (activity == null)
			return;

		// Calls refreshList on list fragments and removeGridView on the photo fragment.
		// refreshCurrentListAlt below uses reloadList and addGridView. Nothing happens when no
		// fragment is current.
		if (currentFragment != null) {
			if (currentFragment instanceof CommentListContentFragment) {
				((CommentListContentFragment) currentFragment).refreshList(true);
			} else if (currentFragment instanceof CommentPhotoListFragment) {
				((CommentPhotoListFragment) currentFragment).removeGridView(true);
			}
		}
	}

	public final void refreshCurrentListAlt() {
		if (activity == null)
			return;

		if (currentFragment != null) {
			if (currentFragment instanceof CommentListContentFragment) {
				((CommentListContentFragment) currentFragment).reloadList(true);
			} else if (currentFragment instanceof CommentPhotoListFragment) {
				((CommentPhotoListFragment) currentFragment).addGridView(true);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activity == null)
			return;
		// Results reach only the fragment currently shown.
		if (currentFragment != null) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
