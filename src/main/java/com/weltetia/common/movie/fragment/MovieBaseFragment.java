/*
 * Base class for the movie screens that fixes the order of setup. onCreateView inflates the layout
 * from getLayoutId, wires an optional back button and calls initViews; onViewCreated then calls
 * loadData, so subclasses have their views ready when loading starts. onAttach keeps the host as a
 * MyActivity, onCreateView sets mContext, and several helpers cast mContext back to an Activity.
 * The switch helpers record the target fragment and tag in MovieCityState; onResume reads them to
 * send one page view and then clears the tag. onRequestFailed and onRefreshDone give subclasses
 * shared cleanup for lists, dialogs and the loading view.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.movie.widget.LoadingDialog;
import com.weltetia.common.movie.widget.LoadingView;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class MovieBaseFragment extends Fragment {
	/** Context */
	public Context mContext;
	private View view;
	/**
	 * Set in onAttach; the cast throws ClassCastException if the host is not a MyActivity.
	 */
	public MyActivity activity;

	/**
	 * 获取Layout的Id
	 */
	public abstract int getLayoutId();

	/**
	 * 初始化UI控件
	 */
	public abstract void initViews(View view);

	/**
	 * 加载数据
	 */
	public abstract void loadData();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (MyActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mContext is first assigned here, so helpers that use it before onCreateView see null.
		mContext = getActivity();
		view = inflater.inflate(getLayoutId(), container, false);
		// Setting a click listener, even a null one, makes the root view clickable, so taps on
		// empty areas are consumed here instead of reaching views underneath.
		view.setOnClickListener(null);
		
		// Layouts without ll_btn_back get no back handler.
		if(view.findViewById(R.id.ll_btn_back) != null) {
			view.findViewById(R.id.ll_btn_back).setOnClickListener(new MovieBaseBackClickListener(this));
		}

		initViews(view);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Always ends the pull-to-refresh and dismisses a showing dialog; either may be null. Only an
	 * error whose exact class is UnknownHostException, SocketTimeoutException or
	 * ConnectTimeoutException shows the network toast, because class names are compared rather
	 * than using instanceof. Subclasses of these and all other errors end silently.
	 */
	public void onRequestFailed(Object error, PullToRefreshBase mListView,
			LoadingDialog loadingDialog) {
		if (mListView != null) {
			mListView.onRefreshComplete();
		}

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		if (error != null) {
			if (error instanceof Exception) {
				Exception ex = (Exception) error;
				if (ex.getClass().getName()
						.equals(UnknownHostException.class.getName())) {
					ToastUtils.showToast("网络不给力，请稍后重试");
				} else if (ex.getClass().getName()
						.equals(SocketTimeoutException.class.getName())
						|| ex.getClass().getName()
								.equals(ConnectTimeoutException.class.getName())) {
					ToastUtils.showToast("网络不给力，请稍后重试");
				}
			}
		}
	}

	/**
	 * Any failure, such as mContext still being null before onCreateView, is caught and printed
	 * rather than thrown.
	 */
	public void back() {
		try {
			((Activity) mContext).onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showDefaultPage() {
		// Picks the movie list or the cinema list as the landing page by MovieCityState.movieMode,
		// without a back-stack entry.
		if (MovieCityState.movieMode) {
			switchFragmentQuietly(R.id.movie_fragment,
					MovieListFragmentMovie.getInstance(), false, "MovieList_Main");
		} else {
			switchFragmentQuietly(R.id.movie_fragment,
					CinemaListFragmentMovie.getInstance(), false, "CinemaList_Main");
		}
	}

	/**
	 * 切換Fragments
	 * 
	 * @param containerViewId
	 *            要切換的RootContainer
	 * @param fragment
	 *            要切換的Fragment
	 * @param addToBackStack
	 *            是否要放入backStack裡
	 */
	public void switchFragment(int containerViewId, Fragment fragment,
			boolean addToBackStack, String tag,
			FragmentManager.OnBackStackChangedListener listener) {
		// The fragment and tag are stored first so the next onResume reports this page; a listener
		// passed in is added to the manager on each call.
		try {
			MovieCityState.fragment = fragment;
			MovieCityState.pageId = tag;

			FragmentManager fragmentManager = ((FragmentActivity) mContext)
					.getSupportFragmentManager();

			if (listener != null) {
				fragmentManager.addOnBackStackChangedListener(listener);
			}
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();

			// A fragment not yet added replaces any other fragment holding the same tag and is
			// added on top while this one is hidden; an added fragment is only shown again. Hiding
			// instead of replacing keeps this fragment's views and state.
			if (!fragment.isAdded()) {

				if (fragmentManager.findFragmentByTag(tag) != null) {
					transaction.remove(fragmentManager.findFragmentByTag(tag));
				}
				transaction.hide(this).add(containerViewId, fragment, tag);
			} else {
				transaction.hide(this).show(fragment);
			}

			// Back then pops this transaction, undoing the hide and the add together.
			if (addToBackStack) {
				transaction.addToBackStack(null);
			}

			// commitAllowingStateLoss does not throw when the activity state is already saved, but
			// the change can be lost if the activity is later restored.
			transaction.commitAllowingStateLoss();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切換Fragments
	 * 
	 * @param containerViewId
	 *            要切換的RootContainer
	 * @param fragment
	 *            要切換的Fragment
	 * @param addToBackStack
	 *            是否要放入backStack裡
	 */
	public void switchFragmentQuietly(int containerViewId, Fragment fragment,
			boolean addToBackStack, String tag) {
		try {
			// Unlike switchFragment, a null fragment returns here before MovieCityState is
			// touched.
			if (fragment == null)
				return;

			MovieCityState.fragment = fragment;
			MovieCityState.pageId = tag;

			FragmentManager fragmentManager = ((FragmentActivity) mContext)
					.getSupportFragmentManager();

			FragmentTransaction transaction = fragmentManager
					.beginTransaction();

			if (!fragment.isAdded()) {

				if (fragmentManager.findFragmentByTag(tag) != null) {
					transaction.remove(fragmentManager.findFragmentByTag(tag));
				}
				transaction.hide(this).add(containerViewId, fragment, tag);
			} else {
				transaction.hide(this).show(fragment);
			}

			if (addToBackStack) {
				transaction.addToBackStack(null);
			}

			transaction.commitAllowingStateLoss();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stamps the list with the current time as month-day hour:minute, ends the refresh and hides
	 * the loading view when one is given. A null list throws inside the try, is printed, and
	 * leaves the loading view as it was.
	 */
	public void onRefreshDone(PullToRefreshBase mListView, LoadingView loadingView) {
		try {
			mListView.setVisibility(View.VISIBLE);
			mListView.setLastUpdatedLabel(StringDateUtils.formatDate(new java.util.Date(), "MM-dd HH:mm"));
			mListView.onRefreshComplete();

			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A page view is sent only after a switch has set pageId; clearing it means later resumes
		// without a new switch send nothing.
		if (!StringDateUtils.isEmpty(MovieCityState.pageId)) {
			JDMtaUtils.sendPagePv(mContext, MovieCityState.fragment,
					null, MovieCityState.pageId, null);
			MovieCityState.pageId = null;
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView has returned, so the views set up in initViews exist when
		// loadData starts.
		loadData();
	}
}
