/*
 * Shows a product's detail tabs, each a title in tabContainer above a WebView in contentContainer.
 * requestTabs queues an "emTab" request for skuId on the activity's async pool, with an
 * EmTabListener that holds this fragment. addTabs rebuilds both containers so that each title and
 * its WebView sit at the same child index, which selectTab, isAtTop and scrollToTop rely on. The
 * loaded flag keeps the first request waiting until loadTabs is called. After that, setSkuId
 * requests the tabs again for each new id.
 */
package com.weltetia.app.mall.product.page;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.common.widget.ScrollBoundaryChecker;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpHost;
import org.apache.http.client.utils.URIUtils;

public class ProductDetailInfoPage extends Fragment implements ScrollBoundaryChecker{
	static final String TAG = ProductDetailInfoPage.class.getName();	
	LinearLayout tabContainer;
	RelativeLayout contentContainer;
	MyActivity activity;
	String skuId;
	private View rootView;
	/**
	 * Set to -1 before each request so that the selectTab(0) call after a rebuild is not skipped
	 * by its equality check.
	 */
	private int selectedIndex = -1;
	boolean loaded = false;
	
	/**
	 * Tags for the first three titles, indexed by position in the response.
	 */
	String[] tabKeys = {"Productinfo_DetailsTab", "Productinfo_SpecificationsTab", "Productinfo_AftersaleTab"};
	 
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Log.D)
			Log.d("ProductDetailInfoPage", "Fragment oncreate");
		activity = (MyActivity)getActivity();
		// Requires arguments to be set, because a missing bundle throws here.
		skuId =  getArguments().getString("skuId"); 
	}
	 
	/**
	 * 设置 skuid
	 * @param skuId
	 */
	public final void setSkuId(String skuId) {
		// Does nothing when the id is unchanged, including when both ids are null. Before loadTabs
		// has run, only the field changes.
		if (!TextUtils.equals(this.skuId, skuId)) {
			this.skuId = skuId;
			if(loaded){//加载完成才做重置
				selectedIndex = -1;
				requestTabs();
			}
		}
	}
	/**
	 * 加载Tab
	 */
	public final void loadTabs(){
		// Only the first call sends a request, and later calls do nothing.
		if(!this.loaded){
			loaded = true;
			selectedIndex = -1;
			requestTabs();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (Log.D)
			Log.d("ProductDetailInfoPage", "Fragment onCreateView");
		View mainView = null;

		// On a restored state this returns Fragment's default view, and the two containers are
		// left unset.
		if (savedInstanceState != null) {
			mainView = super.onCreateView(inflater, container, savedInstanceState);
		} else {
			rootView = inflater.inflate(R.layout.product_detail_home_details,
					null);
			tabContainer = (LinearLayout) rootView.findViewById(R.id.detail_tab);
			contentContainer = (RelativeLayout) rootView
					.findViewById(R.id.home_details_content);
			mainView = rootView;
		}
		return mainView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (tabContainer != null) {
			tabContainer.removeAllViews();
			
		}
		tabContainer= null;
		
		if (contentContainer != null) {
			contentContainer.removeAllViews();
		}  
		
		// The container reference is cleared while holding the fragment's lock.
		synchronized (this) {
			contentContainer = null;
		}
	}

	 
	/**
	 * 是否顶部,现在是跟tab 对应
	 */
	@Override
	public final boolean isAtTop() {
		boolean boo = true ;
		 
		// getChildAt returns null for an out-of-range index such as -1, and then the page counts
		// as at the top. contentContainer must not be null.
		WebView wv = (WebView)contentContainer.getChildAt(selectedIndex);
 
		if(wv!=null){
			boo =  wv.getScrollY() <= 0;
		}
		
		return boo ;
	}

	
	/*
	 * 是否底部 
	 */
	@Override
	public final boolean isAtBottom() {
		return true;
	}

	 
	private void requestTabs(){
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("emTab");
		httpSetting.setOnTouchEvent(true);
		httpSetting.setHost(Configuration.getWareHost());
		// Appending "" turns a null skuId into the text "null".
		httpSetting.putJsonParam("wareId", skuId + "");
		ExceptionReporter reporter = new ExceptionReporter(httpSetting);
		httpSetting.setListener(new EmTabListener(this,reporter));
		try {
			// Any exception while queuing the request is caught and ignored.
			activity.getHttpGroupaAsynPool().add(httpSetting);
		} catch (Exception e) {
		}
	}
	
	/*
	 * 根据返回的Tab列表创建标签和对应的WebView
	 */
	private void addTabs(JSONArrayPoxy tabs) {
		// Clears both containers first, so a new response replaces the old tabs instead of adding
		// to them.
		int length = tabs.length();
		if (tabContainer != null) {
			tabContainer.removeAllViews();
		}
		if (contentContainer != null) {
			contentContainer.removeAllViews();
		}
		String model = Build.MODEL;
		boolean isCoolpadFx;
		if (!TextUtils.isEmpty(model)) {
			// Spaces are removed before matching, so a model string written with spaces also
			// matches.
			model = model.replace(" ", "").intern();
			isCoolpadFx = model.contains("Coolpad8690") || model.contains("Coolpad8691");
		} else {
			isCoolpadFx = false;
		}
		if (Log.D) {
			Log.d("ProductDetailInfoPage", "current phone mode = " + model);
			Log.d("ProductDetailInfoPage", "current phone is coolpad fx = " + isCoolpadFx);
		}
		for (int i = 0; i < length; i++) {
			JSONObjectProxy tab = tabs.getJSONObjectOrNull(i);
			if (tab != null) {
				String englishName = tab.getStringOrNull("englishName");
				String tabName = tab.getStringOrNull("tabName");
				String mUrl = tab.getStringOrNull("mUrl");
				// Tabs without an englishName or mUrl are skipped. i still advances, so tabKeys
				// follow the position in the response, while title ids follow the position on screen.
				if (englishName != null && !"".equals(englishName) && mUrl != null
						&& !"".equals(mUrl)) {
					String title = tabName != null && !"".equals(tabName) ? tabName
							: activity.getString(R.string.product_detail_info_default_tab);
					View tabView = ImageUtil.inflate(R.layout.product_detail_info_tab_item, null);
					TextView titleView = (TextView) tabView.findViewById(R.id.tab_title);
					titleView.setText(title);
					// For example, the third shown tab gets id 2002, and the click listener subtracts
					// 2000 to get index 2.
					titleView.setId(tabContainer.getChildCount() + 2000);
					if (i < tabKeys.length) {
						titleView.setTag(tabKeys[i]);
					}
					// i is the response position, so the first-tab background goes only to a title
					// built from response item 0.
					if (i == 0) {
						titleView.setBackgroundResource(R.color.product_detail_info_tab_first_bg);
					} else {
						titleView.setBackgroundResource(R.drawable.product_detail_info_tab_bg);
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					params.weight = 1.0F;
					params.gravity = Gravity.CENTER;
					tabContainer.addView(tabView, params);
					WebView webView = new WebView(activity);
					webView.setWebChromeClient(new WebChromeClient());
					webView.setWebViewClient(new TabWebViewClient(this));
					WebSettings settings = webView.getSettings();
					settings.setJavaScriptEnabled(true);
					settings.setSupportZoom(true);
					settings.setBuiltInZoomControls(true);
					settings.setUseWideViewPort(true);
					WebViewHelper.setup(webView);
					if (Build.VERSION.SDK_INT >= 7) {
						settings.setLoadWithOverviewMode(true);
					}
					// The WebView id follows the response position, unlike the title id.
					webView.setId(i + 3000);
					// 酷派 8690/8691 直接加载，其他机型在布局后加载
					if (isCoolpadFx) {
						// On these models the URL is loaded right away with its host rewritten.
						webView.loadUrl(rewriteUrlHost(mUrl));
						contentContainer.addView(webView, new RelativeLayout.LayoutParams(DPIUtil.getWidth(), DPIUtil.getHeight()));
					} else {
						contentContainer.addView(webView, new RelativeLayout.LayoutParams(DPIUtil.getWidth(), DPIUtil.getHeight()));
						// On other models the unchanged mUrl goes to LoadUrlRunnable, which runs
						// later from contentContainer's message queue, after addView.
						contentContainer.post(new LoadUrlRunnable(this, webView, mUrl));
					}
					titleView.setOnClickListener(tabClickListener);
				}
			}
		}
		// When no tab qualified, selectTab fails on the missing child, and the exception is caught
		// inside it.
		selectTab(0);
	}
	
	/**
	 * Hides every WebView and deselects every title, then shows the one at idx. Any exception,
	 * such as a missing child, is caught and printed only when Log.E is set, and selectedIndex
	 * then keeps its old value.
	 */
	private void selectTab(int idx){
		try {
			if(selectedIndex != idx){
				int childrenCount = tabContainer.getChildCount();
				for (int i = 0; i < childrenCount; i++) {
					tabContainer.getChildAt(i).setSelected(false);
					 contentContainer.getChildAt(i).setVisibility(View.GONE);
				}
				tabContainer.getChildAt(idx).setSelected(true);
				contentContainer.getChildAt(idx).setVisibility(View.VISIBLE);
				 
				selectedIndex = idx;
			}
		}catch (Exception e) {
			if(Log.E)
			e.printStackTrace();
		}
	}
	
	/*
	 * 修改Url
	 */
	private static String rewriteUrlHost(String url){
		// mHost is read as "host" or "host:port". For example, "host:8080" gives port 8080, and a
		// non-numeric port or no colon gives port 80.
		String mHost = Configuration.getProperty("mHost");
		String mergerUrl;
		if(mHost!=null&&!TextUtils.isEmpty(mHost.trim())){
			String[] hostName = mHost.split(":");
			String host;
			int port = 80;
			if(hostName.length > 1){
				host = hostName[0];
				try{
					port = Integer.parseInt(hostName[1]);
				}catch (NumberFormatException nfe) {
					port = 80;
				}
			}else{
				host = mHost;
			}
			URI uri;
			try {
				uri = new URI(url);
				HttpHost httpHost = new HttpHost(host,port);
				// Builds the result from the URL with its scheme, host and port taken from the
				// HttpHost, whose scheme defaults to http. A URL that cannot be parsed is returned
				// unchanged.
				URI uri2 = URIUtils.rewriteURI(uri,httpHost);
				
				mergerUrl = uri2.toString();
			} catch (URISyntaxException e) {
				e.printStackTrace();
				mergerUrl = url;
			}
		}
		else{
			mergerUrl = url;
		}
		
		if(Log.D){
			Log.d("ProductDetailInfoPage", "url: " + url);
			Log.d("ProductDetailInfoPage", "mergerUrl: " + mergerUrl);
		}
		return mergerUrl;
	}
	
	
	/**
	 * Scrolls the shown WebView to its origin, and does nothing while no tab is selected.
	 */
	public final void scrollToTop() {
		WebView wv = (WebView)contentContainer.getChildAt(selectedIndex);
 
		if(wv!=null){
			wv.scrollTo(0, 0);
			wv.invalidate();
		} 
	}
	 
	public final void showFirstTab(int index) {
		if(contentContainer!=null){
    		// Posts a TabSelectRunnable for index 0 to contentContainer's queue, and does nothing
    		// once the container is null.
    		contentContainer.post(new TabSelectRunnable(this, 0));
    	}
	}
	
	class TabClickListener implements View.OnClickListener{

		private ProductDetailInfoPage productDetailInfoPage;
		
		public TabClickListener(ProductDetailInfoPage productDetailInfoPage) {
			this.productDetailInfoPage = productDetailInfoPage;
		}
		@Override
		public void onClick(View v) {
			// 标签的 id 为 2000 + 序号
			productDetailInfoPage.selectTab(v.getId() - 2000);
		}
	}
	/**
	 * One listener instance is shared by all tab titles.
	 */
	View.OnClickListener tabClickListener = new TabClickListener(this);
}
