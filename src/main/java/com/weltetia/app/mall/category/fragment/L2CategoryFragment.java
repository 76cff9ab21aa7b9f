/*
 * Base class for the right-hand second-level category page. onCreateViews builds, in code, a frame
 * that holds the list, a centred progress bar and a hidden full-size error view; tapping the error
 * view calls the subclass's reload. A load can be queued with runWhenReady, and onActivityCreated
 * runs the queued one, if any. The banner helpers parse the reply's banners array, put a carousel
 * in a list header and turn a banner tap into tracking plus a web page. collectImageUrls walks the
 * category tree for image addresses that subclasses hand to their listeners.
 */
package com.weltetia.app.mall.category.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weltetia.app.mall.category.adapter.CategoryAdapter2;
import com.weltetia.app.mall.category.model.BannerEntity;
import com.weltetia.app.mall.category.model.RightColumnBase;
import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类tab右侧二级分类的基类：列表、加载中、出错页和头部banner轮播
 */
public abstract class L2CategoryFragment extends BaseFragment {

	ListView mListView;
	ProgressBar mProgressBar;
	View emptyView;
	ImageView emptyBackground;
	CategoryAdapter2 adapter;
	/**
	 * Subclasses fill this list and the adapter with their rows.
	 */
	List<RightColumnBase> dataList = new ArrayList<RightColumnBase>();
	/** 列表尾部，加载中不可点 */
	View footerView;
	/** 列表头部，装banner轮播 */
	ViewGroup mViewGroup;
	CarouselFigureView carouselView;

	/**
	 * Only one pending load is kept, so a second runWhenReady call made before the views exist
	 * replaces the first.
	 */
	private LoadCallback pendingLoad;

	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(thisActivity);
		mListView = new ListView(thisActivity);
		mListView.setDivider(null);
		root.addView(mListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mProgressBar = new ProgressBar(thisActivity);
		root.addView(mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		LinearLayout empty = new LinearLayout(thisActivity);
		empty.setGravity(Gravity.CENTER);
		emptyBackground = new ImageView(thisActivity);
		empty.addView(emptyBackground, new LinearLayout.LayoutParams(DPIUtil.dip2px(100), DPIUtil.dip2px(100)));
		// A tap anywhere on the error view reloads the page.
		empty.setOnClickListener(new ReloadClickListener(this));
		// The error view starts hidden, and subclasses show it when a load fails.
		empty.setVisibility(View.GONE);
		emptyView = empty;
		root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (pendingLoad != null) {
			LoadCallback callback = pendingLoad;
			// The field is cleared before the load runs, so the same load cannot run twice.
			pendingLoad = null;
			callback.execute();
		}
	}

	/** 视图已建好时马上加载，否则等到 onActivityCreated */
	void runWhenReady(LoadCallback callback) {
		// mListView is set only in onCreateViews, so a call made from onCreate is deferred until
		// onActivityCreated.
		if (mListView != null && thisActivity != null) {
			callback.execute();
		} else {
			pendingLoad = callback;
		}
	}

	/** 出错页点击重新加载 */
	abstract void reload();

	ViewGroup inflateHeaderView() {
		LinearLayout header = new LinearLayout(thisActivity);
		header.setOrientation(LinearLayout.VERTICAL);
		return header;
	}

	CarouselFigureView initCarouselLayout(ViewGroup header) {
		CarouselFigureView carousel = new CarouselFigureView(thisActivity);
		// The 85dp height here must match the height passed to init in attachCarousel.
		header.addView(carousel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(85)));
		return carousel;
	}

	void attachCarousel(ViewGroup header, CarouselFigureView carousel) {
		mListView.addHeaderView(header);
		carousel.init(thisActivity, mListView, DPIUtil.dip2px(85));
	}

	void bindBanners(CarouselFigureView carousel, List banners) {
		// Null or empty input binds nothing and leaves the carousel as it was.
		if (carousel == null || banners == null || banners.isEmpty()) {
			return;
		}
		String[] urls = new String[banners.size()];
		for (int i = 0; i < urls.length; i++) {
			// Every element must be a BannerEntity; the raw list is cast one element at a time.
			urls[i] = ((BannerEntity) banners.get(i)).imageUrl;
		}
		// The urls array and the banner list are passed together, so url i belongs to banner i.
		carousel.setAdapter(new CarouseFigureImagePagerAdapter(thisActivity, true, new CarouselPagerCallback(this, urls, banners)));
	}

	/** 头部banner：有图片才显示 */
	void showBanners(List<BannerEntity> banners) {
		if (banners != null && !banners.isEmpty()) {
			// The refresh is handed to post rather than run here, and an empty list posts nothing.
			post(new L2CategoryRefreshTask(this, banners));
		}
	}

	void onBannerClick(BannerEntity banner, int index) {
		// The tracking label joins the id and the index, so id 12 at index 0 gives "12_0".
		JDMtaUtils.onClickWithPageId(thisActivity, "Classification_Banner", getClass().getName(), banner.catelodyId + "_" + index, "Classification_Main");
		// A banner with no page address is only tracked.
		if (!TextUtils.isEmpty(banner.mPageAddress)) {
			DeepLinkMHelper.startWebActivity(thisActivity, banner.mPageAddress);
		}
	}

	/** 回复里的 banners：[{catelodyId, imageUrl, mPageAddress}] */
	static List<BannerEntity> parseBanners(JSONObjectProxy json) {
		List<BannerEntity> banners = new ArrayList<BannerEntity>();
		JSONArrayPoxy array = json.getJSONArrayOrNull("banners");
		if (array == null) {
			return banners;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy item = array.getJSONObjectOrNull(i);
			// Entries without an imageUrl are dropped, so every banner returned has an image to
			// show.
			if (item != null && item.optString("imageUrl").length() > 0) {
				BannerEntity banner = new BannerEntity();
				banner.catelodyId = item.optInt("catelodyId");
				banner.imageUrl = item.optString("imageUrl");
				banner.mPageAddress = item.optString("mPageAddress");
				banners.add(banner);
			}
		}
		return banners;
	}

	/** 各品类及其子品类的图片地址（imgUrl），切换品类时用来清出内存缓存 */
	static List<String> collectImageUrls(JSONArrayPoxy array) {
		List<String> urls = new ArrayList<String>();
		if (array == null) {
			return urls;
		}
		// Walks depth first, so a category's url comes before its children's urls. For example,
		// A(a) with child B(b), followed by C(c), gives [a, b, c].
		for (int i = 0; i < array.length(); i++) {
			JSONObjectProxy item = array.getJSONObjectOrNull(i);
			if (item == null) {
				continue;
			}
			String url = item.optString("imgUrl");
			if (url.length() > 0) {
				urls.add(url);
			}
			// The recursion stops where catelogyList is missing, because a null array returns an
			// empty list.
			urls.addAll(collectImageUrls(item.getJSONArrayOrNull("catelogyList")));
		}
		return urls;
	}

	/** 延后执行的加载 */
	public interface LoadCallback {
		void execute();
	}

	/** 点击三级品类：打开该品类的商品列表 */
	class CategoryClickListener implements View.OnClickListener {
		final Catelogy catelogy;

		CategoryClickListener(Catelogy catelogy) {
			this.catelogy = catelogy;
		}

		@Override
		public void onClick(View v) {
			JDMtaUtils.onClickWithPageId(thisActivity, "Classification_Productid", L2CategoryFragment.this.getClass().getName(), catelogy.getcId(), "Classification_Main");
			Bundle bundle = new Bundle();
			bundle.putString("cid", catelogy.getcId());
			bundle.putString("title", catelogy.getName());
			DeepLinkCommonHelper.startActivityDirect(thisActivity, "productlist", bundle);
		}
	}

	/**
	 * Static, and it holds the fragment explicitly.
	 */
	static class ReloadClickListener implements View.OnClickListener {
		final L2CategoryFragment fragment;

		ReloadClickListener(L2CategoryFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			fragment.reload();
		}
	}
}
