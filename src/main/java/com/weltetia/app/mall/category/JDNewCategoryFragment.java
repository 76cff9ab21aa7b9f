/*
 * Category tab page that builds a left list of top-level categories under a recommend header at
 * position 0, loads them through the catelogy request, and swaps a child fragment into the right
 * area that shows either the recommend view or the chosen category's sub-categories. The most
 * recently constructed instance is kept in a static field so the task module can reuse it.
 * Personal-message updates are observed only between onResume and onPause and are posted to a
 * badge updater. While loading, touches on the left list are locked; the load callback hides
 * loading and posts tasks that fill the list or show the content.
 */
package com.weltetia.app.mall.category;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.basic.JDFragment;
import com.weltetia.app.mall.basic.JDTaskModule;
import com.weltetia.app.mall.category.adapter.CategoryAdapter;
import com.weltetia.app.mall.category.adapter.ViewHolder2;
import com.weltetia.app.mall.category.fragment.OrdinaryL2CategoryFragment;
import com.weltetia.app.mall.category.fragment.RecommendL2CategoryFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分类tab：左侧一级分类列表（第一项为推荐），右侧二级分类
 */
public class JDNewCategoryFragment extends JDFragment implements PersonalMessageObserver {

	public static final String TAG = "JDNewCategoryFragment";

	/** 各一级品类的缓存key（合并品类取其子品类id），每次加载左侧列表时重建 */
	public static final List<String> cacheKeysList = new ArrayList<String>();

	private static JDNewCategoryFragment instance;

	public BaseActivity thisActivity;

	View rootView;
	View contentLayout;
	View errorLayout;
	ImageView errorImage;
	View loadingView;
	View searchLayout;
	/** 推荐项未被选中时的提示，点击推荐项后隐藏 */
	View headerView;
	View messageRedDot;
	TextView messageNumView;

	ListView leftList;
	CategoryAdapter leftAdapter;
	ArrayList<Catelogy> leftCategories = new ArrayList<Catelogy>();
	/** 一级分类接口返回的 catelogyList */
	JSONArrayPoxy categoryData;
	/** 一级分类接口返回的推荐品类 */
	JSONArrayPoxy recommendData;

	/** 左侧当前选中的品类下标，-1 为推荐项 */
	int currentItem = -1;
	String currentCid;
	String lastCid;
	String mtaParam = "";
	/** 为 true 时左侧列表的第一个子view（推荐项）是当前选中项 */
	boolean firstItemChanged = true;
	View selectedLeftView;
	/** 右侧当前显示的图片地址，切换品类时清出内存缓存 */
	List<String> imageUrls = new ArrayList<String>();

	CacheKeysListener cacheKeysListener;

	/**
	 * Created once per fragment and attached to the left list only while loading.
	 */
	private final View.OnTouchListener lockTouchListener = new LeftListTouchListener(this);

	public JDNewCategoryFragment() {
		// Each new fragment overwrites the static reference, so getInstance returns the most
		// recently constructed one until it is destroyed.
		instance = this;
	}

	/** 没有实例时为null */
	public static JDNewCategoryFragment getInstance() {
		return instance;
	}

	@Override
	public String getPageName() {
		return "Classification_Main";
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// loadCategory and prepareLeftAdapter use thisActivity, so the host is expected to be a
		// BaseActivity.
		if (activity instanceof BaseActivity) {
			thisActivity = (BaseActivity) activity;
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.category_new_activity, null);
		contentLayout = rootView.findViewById(R.id.category);
		errorLayout = rootView.findViewById(R.id.loading_error_tips_layout);
		errorImage = (ImageView) rootView.findViewById(R.id.loading_error_image);
		loadingView = rootView.findViewById(R.id.loading_layout);
		searchLayout = rootView.findViewById(R.id.search_box_layout);
		headerView = rootView.findViewById(R.id.left_tips);
		messageRedDot = rootView.findViewById(R.id.message_red_dot);
		messageNumView = (TextView) rootView.findViewById(R.id.message_number);
		rootView.findViewById(R.id.loading_error_but).setOnClickListener(new RetryClickListener(this));
		rootView.findViewById(R.id.right_tips).setOnClickListener(new RefreshClickListener(this));
		rootView.findViewById(R.id.left_btn).setOnClickListener(new ScanClickListener(this));
		rootView.findViewById(R.id.message_img).setOnClickListener(new MessageClickListener(this));

		leftList = (ListView) rootView.findViewById(R.id.category_list);
		// 推荐项作为列表头，位置0
		View header = inflater.inflate(R.layout.category_new_text_item, null);
		ViewHolder2 holder = new ViewHolder2();
		holder.textView = (TextView) header.findViewById(R.id.text);
		holder.textView.setText(R.string.recommend_title_text);
		header.setTag(holder);
		// The header starts styled as selected because currentItem starts at -1, the recommend
		// item.
		header.setBackgroundResource(R.drawable.category_new_left_facous);
		holder.textView.setTextColor(getFragmentTextColor(R.color.c_F15353));
		// ListView click positions count this header, so position 0 is the recommend item and
		// adapter rows begin at 1.
		leftList.addHeaderView(header);
		leftList.setOnItemClickListener(new LeftCategoryItemClickListener(this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only a first creation with an empty list loads: it shows loading and requests both the
		// left list, which may come from cache, and the recommend view.
		if (leftCategories.isEmpty()) {
			showLoadingView(true);
			loadCategory(false, true, true, false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration is paired with deregistration in onPause, so badges update only while the
		// page is resumed.
		PersonalMessageManager.registPersonalMessageObserver(this);
		if (thisActivity != null) {
			PersonalMessageManager.requestPersonalMessage(thisActivity.getHttpGroupWithNPSGroup());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		PersonalMessageManager.deregisterPersonalMessageObserver(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The reference is cleared only if it still points here, so destroying an older fragment
		// does not drop a newer one.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> channelMap) {
		// The update is posted rather than applied directly, so badge views are changed from the
		// fragment's post queue.
		post(new MessageBadgeUpdater(this, channelMap));
	}

	public boolean isRepeatClick() {
		return thisActivity == null || thisActivity.isRepeatClick();
	}

	int getFragmentTextColor(int colorId) {
		return getResources().getColor(colorId);
	}

	void resetFirstItem(boolean changed) {
		firstItemChanged = changed;
	}

	/**
	 * 加载左侧一级分类。refresh 不用本地缓存；reloadLeft 重新请求左侧列表（列表为空时总会请求）；
	 * showRecommend 右侧显示推荐品类；fromSlide 交给推荐页
	 */
	void loadCategory(boolean refresh, boolean reloadLeft, boolean showRecommend, boolean fromSlide) {
		// Example: loadCategory(true, false, true, false) with a non-empty list skips the request
		// and only rebuilds the recommend view with refresh set to true.
		if (reloadLeft || leftCategories.isEmpty()) {
			HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
			httpSetting.setFunctionId("catelogy");
			httpSetting.putJsonParam("catelogyId", "0");
			httpSetting.putJsonParam("level", "0");
			// refresh turns off the local file cache; the cache time below is 60*60*24*1000 =
			// 86,400,000, one day in milliseconds.
			httpSetting.setLocalFileCache(!refresh);
			httpSetting.setLocalFileCacheTime(60 * 60 * 24 * 1000);
			httpSetting.setListener(new CategoryLoadHandler(this));
			thisActivity.getHttpGroupaAsynPool().add(httpSetting);
		}
		if (showRecommend) {
			// Resetting to -1 and a null cid marks the recommend item as current before the new
			// right fragment is shown.
			currentItem = -1;
			currentCid = null;
			RecommendL2CategoryFragment fragment = new RecommendL2CategoryFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("refresh", refresh);
			bundle.putBoolean("fromSlide", fromSlide);
			fragment.setArguments(bundle);
			fragment.setOnRecommendListListener(new RecommendL2ListListenerImpl(this));
			showRightFragment(fragment);
		}
	}

	/** 右侧显示该一级品类的二级品类 */
	void loadL2Category(String cid) {
		OrdinaryL2CategoryFragment fragment = new OrdinaryL2CategoryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("cid", cid);
		fragment.setArguments(bundle);
		fragment.setOnOrdinaryListUpdatedListener(new OrdinaryL2ListListenerImpl(this));
		showRightFragment(fragment);
	}

	private void showRightFragment(Fragment fragment) {
		// Skipped when the fragment is not added, since the child fragment manager needs an
		// attached fragment; commitAllowingStateLoss lets a replace after onSaveInstanceState go
		// through instead of throwing.
		if (!isAdded()) {
			return;
		}
		getChildFragmentManager().beginTransaction().replace(R.id.right_area, fragment).commitAllowingStateLoss();
	}

	void prepareLeftAdapter() {
		leftAdapter = new CategoryAdapter(leftCategories, thisActivity);
		leftAdapter.setSelectionDecorator(new SelectedViewSetter(this));
		// The adapter starts with the current selection, where -1 stands for the recommend item.
		leftAdapter.setCurrentItem(currentItem);
	}

	/** 加载中显示loading并锁住左侧列表的触摸；否则显示内容 */
	void showLoadingView(boolean show) {
		loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			errorLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
		}
		// A null listener removes the lock once loading ends.
		leftList.setOnTouchListener(show ? lockTouchListener : null);
	}

	/** 加载中按下左侧列表：停住列表的滚动，不响应点击 */
	void handleTouchDown() {
		// A zero-distance smooth scroll stops any fling in progress.
		leftList.smoothScrollBy(0, 0);
	}

	/** 推荐页进入编辑时隐藏搜索框；左侧列表还没有内容时显示loading */
	void hideSearchAndShowLoading() {
		searchLayout.setVisibility(View.GONE);
		showLoadingView(leftCategories.isEmpty());
	}

	/** 推荐品类及其子品类的图片地址 */
	List<String> getRecommendImageUrls(JSONArrayPoxy data) {
		// Walks the array depth first, each item's non-empty imgUrl coming before those of its
		// nested catelogyList; for example [{imgUrl:a, catelogyList:[{imgUrl:b},{imgUrl:""}]}]
		// gives [a, b], and a null array gives an empty list.
		List<String> urls = new ArrayList<String>();
		if (data == null) {
			return urls;
		}
		for (int i = 0; i < data.length(); i++) {
			JSONObjectProxy item = data.getJSONObjectOrNull(i);
			if (item == null) {
				continue;
			}
			String url = item.optString("imgUrl");
			if (url.length() > 0) {
				urls.add(url);
			}
			JSONArrayPoxy children = item.getJSONArrayOrNull("catelogyList");
			if (children != null) {
				urls.addAll(getRecommendImageUrls(children));
			}
		}
		return urls;
	}

	public void setCacheKeysListener(CacheKeysListener listener) {
		cacheKeysListener = listener;
	}

	/** 左侧品类的缓存key重建完成时回调 */
	public interface CacheKeysListener {
		void onRefresh();
	}

	/** 一级分类请求的回调 */
	static class CategoryLoadHandler implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
		final JDNewCategoryFragment fragment;

		CategoryLoadHandler(JDNewCategoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onEnd(HttpGroup.HttpResponse httpResponse) {
			// Loading is hidden first on every outcome, before the response is checked.
			fragment.post(new HideLoadingRunnable(fragment));
			JSONObjectProxy json = httpResponse.getJSONObject();
			JSONArrayPoxy list = json == null ? null : json.getJSONArrayOrNull("catelogyList");
			// An empty or missing list leaves the previous categoryData in place and only posts
			// the content display.
			if (list == null || list.length() == 0) {
				fragment.post(new ShowContentRunnable(this));
				return;
			}
			// These fields are written on the callback thread before LoadCategoriesRunnable is
			// posted, so the runnable reads the new values.
			fragment.categoryData = list;
			fragment.recommendData = json.getJSONArrayOrNull("recommendList");
			fragment.mtaParam = json.optString("mtaParam");
			fragment.post(new LoadCategoriesRunnable(this));
		}

		@Override
		public void onError(HttpGroup.HttpError httpError) {
			if (Log.D) {
				Log.d(TAG, "--> category load error: " + httpError);
			}
			// The error path posts the same two tasks as an empty response.
			fragment.post(new HideLoadingRunnable(fragment));
			fragment.post(new ShowContentRunnable(this));
		}
	}

	static class HideLoadingRunnable implements Runnable {
		final JDNewCategoryFragment fragment;

		HideLoadingRunnable(JDNewCategoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			fragment.showLoadingView(false);
		}
	}

	/**
	 * Task module that reuses the live fragment instance or creates one, then passes it with 1 to
	 * switchFragment when shown.
	 */
	public static class JDNewCategoryTM extends JDTaskModule {
		private JDNewCategoryFragment fragment;

		@Override
		protected void onInit() {
			fragment = JDNewCategoryFragment.getInstance();
			if (fragment == null) {
				fragment = new JDNewCategoryFragment();
			}
			// Arguments are set only once, while the shared fragment has none.
			if (fragment.getArguments() == null) {
				// The flag is written into the module's bundle before that bundle becomes the
				// arguments, so it travels with them.
				getBundle().putInt("com.360buy:navigationFlag", 1);
				fragment.setArguments(getBundle());
			}
		}

		@Override
		protected void onShow() {
			switchFragment(fragment, 1);
		}
	}
}
