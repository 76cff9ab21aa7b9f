/*
 * Holds the state behind a recommendation list: the product items, the reason-grouped products,
 * the extra data that turns on the public-test entry, and the exposure tracking stores chosen by
 * the page source `from`. A caller builds it with the activity and manager, feeds data through the
 * setters, and then asks it for the header, footer and matrix (gene) view holders of a
 * RecyclerView. Footer visibility comes from setFootState, which posts to the activity and records
 * the applied state, so a footer created later starts in that state. Gene view refreshes are
 * posted the same way, and isRefresh ties clearRecommendData to the next bind, which refills the
 * gene holder once.
 */
package com.weltetia.common.recommend.generecommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.ExpoDataStore;
import com.weltetia.common.R;
import com.weltetia.common.recommend.RecommendMtaUtils;
import com.weltetia.common.recommend.entity.RecommendGene;
import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.entity.RecommendOtherData;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.WareInfoReason;
import com.weltetia.common.recommend.forlist.RecommedHeaderAndFooterViewHolder;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.List;

public class RecommendGeneUtil {
	/**
	 * Product items shown in the gene view. setRecommendProductItemList stores the caller's list
	 * by reference, and clearRecommendData empties that same list object in place.
	 */
	private ArrayList<RecommendItem> mRecommendItemList;

	private List<RecommendGene> recommendGene;

	/**
	 * Reason groups of products. getRecommendBuyaSeeCount counts the groups, and isSixBuyaSee
	 * looks only at the first group. It starts empty, but setRecommendBuyaSeeList may set it to
	 * null, and every reader here checks for null.
	 */
	private List<WareInfoReason> mWareInfoReasons = new ArrayList<WareInfoReason>();
	/**
	 * Backs both isVisible() and isHasRecommend(). clear() resets it to false.
	 */
	private boolean isVisible = false;
	/**
	 * 曝光埋点数据实体类
	 */
	private ExpoDataStore expoDataStore = null;
	/**
	 * 曝光埋点数据实体类
	 */
	private ExpoDataStore expoDataCart = null;
	/**
	 * 曝光埋点数据实体类
	 */
	private ExpoDataStore expoDataAggreation = null;
	/**
	 * 曝光埋点数据实体类
	 */
	private ExpoDataStore expoDataDetails = null;
	/**
	 * 曝光埋点数据实体类
	 */
	private ExpoDataStore expoDataShop = null;
	/**
	 * Banner URL for the header. When it is empty, the header shows the default drawable and
	 * nothing is loaded.
	 */
	private String headerTitleUrl;
	/**
	 * Reused by onCreateRecommedHeaderViewHolder unless the source is 0 or no view has been set.
	 */
	private View recommendHeaderView;// 推荐 Header控件
	RecommendOtherData recommendOtherData;
	/**
	 * The four footer states handled by setFootState; the switch there uses the raw values 0 to 3.
	 */
	final public static int FOOTER_NORMAL = 0;
	final public static int FOOTER_ERROR = 1;
	final public static int FOOTER_END = 2;
	final public static int FOOTER_NODATA = 3;
	/**
	 * Written inside the posted runnable, so it changes only once the post runs.
	 * onCreateRecommedFooterViewHolder reapplies it to a newly inflated footer.
	 */
	int currentFooterState = FOOTER_NORMAL;// 默认状态;
	protected static boolean dotClick = false;
	private View recommendFooterView;// 推荐 Footer控件

	/**
	 * Default image options use RGB_565; setBitmapConfig can replace the config later.
	 */
	private JDDisplayImageOptions jdDisplayImageOptions = new JDDisplayImageOptions().bitmapConfig(
		Bitmap.Config.RGB_565);
	/**
	 * Used by the footer retry click, footer states 2 and 3, home-page tips and gene binding. The
	 * no-argument and one-argument constructors leave it null.
	 */
	public RecommendGeneManager manager;
	private BaseActivity activity;
	/**
	 * Tab index of the last list pushed into the gene view by refreshGeneView(int, ArrayList).
	 */
	int geneTabPos;
	RecommendGeneView recommendGeneView;
	private RecommendUtil.OnRecommendClickedListener clickedListener;
	/**
	 * 推荐类型
	 */
	int from;
	LinearLayout loadingLayout;
	LinearLayout endLayout;
	LinearLayout errorLayout;
	LinearLayout testinLayout;
	SimpleDraweeView onlineImg;
	private TextView testin;
	private TextView footerTestinBtn;
	/**
	 * Set by clearRecommendData and cleared once the gene view receives data, whether by creation
	 * or by the next bind.
	 */
	private boolean isRefresh;

	public RecommendGeneUtil() {

	}

	/**
	 * Creates only the tracking stores. Methods that inflate views or post work use activity,
	 * which this constructor leaves null.
	 */
	public RecommendGeneUtil(int from) {
		this.from = from;
		createExpoDataStore(from);
	}

	/**
	 * Reads the source from the manager, so the tracking event ids match manager.getFrom(), which
	 * footer state 3 also reads.
	 */
	public RecommendGeneUtil(BaseActivity activity, RecommendGeneManager manager) {
		this.activity = activity;
		this.manager = manager;
		this.from = manager.getFrom();
		createExpoDataStore(from);
	}

	/**
	 * 
	 * @Description: 设置公测的数据
	 * @param recommendOtherData
	 *            :
	 */
	public void setRecommendGuide(RecommendOtherData recommendOtherData) {
		this.recommendOtherData = recommendOtherData;

	}

	public RecommendOtherData getRecommendOtherData() {
		return recommendOtherData;
	}

	public ExpoDataStore getExpoDataStore() {
		return expoDataStore;
	}

	/**
	 * @Description: 根据不同页面来源创建Mta使用的数据
	 * @param type
	 *            : 推荐的类型
	 */
	private void createExpoDataStore(int type) {
		// Each source id gets its own event ids, and sources not listed leave all five stores
		// null, so sendExposureMta sends nothing for them. For example, source 6 fills four stores
		// but not expoDataShop, while source 10 fills only expoDataStore and expoDataCart.
		switch (type) {
			case 0:// 个人中心的埋点数据
				expoDataStore = ExpoDataStore.createExpoDataStpre("MyJD_RecomSkuExpo", "MyJD_Main");
				expoDataAggreation = ExpoDataStore.createExpoDataStpre("MyJD_AggregationAccessExpo", "MyJD_Main");
				expoDataDetails = ExpoDataStore.createExpoDataStpre("MyJD_SimilarGoodsAccessExpo", "MyJD_Main");
				expoDataShop = ExpoDataStore.createExpoDataStpre("MyJD_ShopAccessExpo", "MyJD_Main");
				break;
			case 15:// 我看过的商品的埋点数据
				expoDataStore = ExpoDataStore.createExpoDataStpre("MyHistory_RecomSkuExpo", "MyHistory_Main");
				break;
			case 2: // 提交订单成功的埋点数据
				expoDataStore = ExpoDataStore.createExpoDataStpre("OrderFinish_Recommend_SkuExpo", "Neworder_Success");
				break;
			case 10: // 订单列表的埋点数据
				expoDataStore = ExpoDataStore.createExpoDataStpre("OrderPurchase_ProductRecommendExpo",
					"OrderCenter_MyPurchase");
				expoDataCart = ExpoDataStore.createExpoDataStpre("OrderCenterMyPurchase_FloorProductExpo",
					"OrderCenter_MyPurchase");
				break;
			case 3:// 订单详情页
				expoDataStore = ExpoDataStore.createExpoDataStpre("Orderdetail_RecomSkuExpo", "OrderCenter_Detail");
				break;
			case 1:// 我关注的商品
				expoDataStore = ExpoDataStore.createExpoDataStpre("MyFollow_RecomSkuExpo", "MyFollow_Main");
				break;
			case 17:// 话费充值订单页埋点
				expoDataStore = ExpoDataStore.createExpoDataStpre("PhoneChargeOrder_RecomSkuExpo",
					"PhoneCharge_OrderDetailMain");
				break;
			case 6://购物车埋点
				expoDataStore = ExpoDataStore.createExpoDataStpre("Shopcart_RecomSkuExpo", "Shopcart_Main");
				expoDataCart = ExpoDataStore.createExpoDataStpre("Shopcart_Compare_SkuExpo", "Shopcart_Main");
				expoDataAggreation = ExpoDataStore.createExpoDataStpre("Shopcart_AggregationAccessExpo",
						"Shopcart_Main");
				expoDataDetails = ExpoDataStore.createExpoDataStpre("Shopcart_SimilarGoodsAccessExpo", "Shopcart_Main");
				break;
			case 13: // 确认收货成功页的埋点数据
				expoDataStore = ExpoDataStore.createExpoDataStpre("OrderSuccess_Recommend_ProductExpo",
						"OrderCenter_ReceiveSuccess");
				break;
			case 4: // 物流追踪的埋点数据
				expoDataStore = ExpoDataStore.createExpoDataStpre("OrderFollow_RecomSkuExpo",
						"OrderCenter_Follow");
				break;
			// Home page, the same source that gets special handling in the item setter, the header
			// placeholder and footer state 3.
			case 9:
				expoDataStore = ExpoDataStore.createExpoDataStpre("Home_RecomSkuExpo","Home_Main");
				expoDataAggreation = ExpoDataStore.createExpoDataStpre("Home_RecomAggregationExpo", "Home_Main");
				expoDataDetails = ExpoDataStore.createExpoDataStpre("Home_SimilarGoodsAccessExpo", "Home_Main");
				expoDataShop = ExpoDataStore.createExpoDataStpre("Home_ShopAccessExpo", "Home_Main");
			default:
				break;
			case 18:
				expoDataStore = ExpoDataStore.createExpoDataStpre("MyJD_RecomSkuExpo", "MyJD_Main");
				break;
		}
	}

	public int getRecommendBuyaSeeCount() {
		return (mWareInfoReasons != null ? mWareInfoReasons.size() : 0);
	}

	public boolean isHasRecommend() {
		return isVisible;
	}

	/**
	 * Passing null restores the RGB_565 default instead of keeping the previous config.
	 */
	public void setBitmapConfig(Bitmap.Config config) {
		if (config != null) {
			jdDisplayImageOptions.bitmapConfig(config);
		} else {
			jdDisplayImageOptions.bitmapConfig(Bitmap.Config.RGB_565);
		}
	}

	public void setRecommendHeaderView(View recommendHeaderView) {
		this.recommendHeaderView = recommendHeaderView;
	}

	public void setRecommendFooterView(View recommendFooterView) {
		this.recommendFooterView = recommendFooterView;
	}

	/**
	 * @Description: 保存推荐数据，首页时把靠前的商品交给manager做提示
	 * @param recommendItemList
	 *            : 索要刷新的数据
	 */
	public void setRecommendProductItemList(ArrayList<RecommendItem> recommendItemList) {
		mRecommendItemList = recommendItemList;
		// On the home page, one product goes to manager.onRecommendTips: the second item when
		// there are two or more items, otherwise the only item, and only if that item's type is 0.
		// With three items where item 1 has another type, nothing is sent, even if item 0 is a
		// product.
		if (from == 9){ //首页
			RecommendProduct recommendProduct = null;
			if (mRecommendItemList != null && mRecommendItemList.size() > 1) {
				RecommendItem item = mRecommendItemList.get(1);
				if (item.type == 0) {
					recommendProduct = item.product;
					manager.onRecommendTips(recommendProduct);
				}
			} else if (mRecommendItemList != null && mRecommendItemList.size() == 1) {
				RecommendItem item = mRecommendItemList.get(0);
				if (item.type == 0) {
					recommendProduct = item.product;
					manager.onRecommendTips(recommendProduct);
				}
			}
		}
	}

	public void setRecommendBuyaSeeList(List<WareInfoReason> recommendBuyaSeeList) {

		// Stored as given, including null.
		mWareInfoReasons = recommendBuyaSeeList;
	}

	public RecommendUtil.OnRecommendClickedListener getClickedListener() {
		return clickedListener;
	}

	public void setClickedListener(RecommendUtil.OnRecommendClickedListener clickedListener) {
		this.clickedListener = clickedListener;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public ArrayList<RecommendItem> getRecommendItemList() {
		return mRecommendItemList;
	}

	public RecommendItem getItem(int index) {
		// Returns null when no list is set or when the index is at or past the end.
		return mRecommendItemList != null && index < mRecommendItemList.size() ? mRecommendItemList.get(index) : null;
	}

	public void clearRecommendData() {
		if (mRecommendItemList != null && mRecommendItemList.size() > 0) {
			mRecommendItemList.clear();
		}
		if ((mWareInfoReasons != null) && (mWareInfoReasons.size() > 0)) {
			mWareInfoReasons.clear();
		}
		// Makes the next bindRecommedGeneViewHolder refill the gene holder from whatever list is
		// current at that time.
		isRefresh = true;
	}

	public List<RecommendGene> getRecommendGene() {
		return recommendGene;
	}

	@SuppressWarnings("deprecation")
	public RecyclerView.ViewHolder onCreateRecommedHeaderViewHolder(ViewGroup parent) {
		if (OKLog.D) {
			OKLog.d("RecommendUtil", "onCreateRecommedHeaderViewHolder:");
		}
		// Inflates when no header view has been set, and always for source 0; otherwise a view
		// passed to setRecommendHeaderView is reused. onlineImg and testin are looked up only when
		// inflating.
		if (recommendHeaderView == null || from == 0) {
			if (parent != null) {
				recommendHeaderView = LayoutInflater.from(activity).inflate(R.layout.recommend_head, parent, false);
			} else {
				recommendHeaderView = LayoutInflater.from(activity).inflate(R.layout.recommend_head, null);
			}
			onlineImg = (SimpleDraweeView) recommendHeaderView.findViewById(R.id.online_layout_img);
            testin = (TextView) recommendHeaderView.findViewById(R.id.recommend_testin_btn);
		}
		JDDisplayImageOptions options = null;
		// The home page uses its own placeholder for failed loads and empty URLs; other pages use
		// the generic one.
		if (from == 9) {
			options = JDDisplayImageOptions.createSimple().showImageOnFail(R.drawable.recommend_home_headimg)
					.showImageForEmptyUri(R.drawable.recommend_home_headimg);
		} else {
			options = JDDisplayImageOptions.createSimple().showImageOnFail(R.drawable.recommend_headimg)
					.showImageForEmptyUri(R.drawable.recommend_headimg);
		}
		if (TextUtils.isEmpty(headerTitleUrl)) {
			onlineImg.setImageResource(R.drawable.recommend_headimg);
		} else {
			JDImageUtils.displayImage(headerTitleUrl, onlineImg, options, new JDImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
					// On failure, the listener also sets the generic drawable, on top of the fail
					// image set in the options.
					onlineImg.setImageResource(R.drawable.recommend_headimg);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
		}

		onlineImg.requestLayout();
		// The header test button appears only when getPublicTest equals "1"; TextUtils.equals also
		// handles a null value. A click reports type "1".
		if (recommendOtherData != null && TextUtils.equals("1", recommendOtherData.getPublicTest())) {
			testin.setVisibility(View.VISIBLE);
			testin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onJumpPublicTest("1");
				}
			});
		} else {
			testin.setVisibility(View.GONE);
		}
		return new RecommedHeaderAndFooterViewHolder(recommendHeaderView);
	}

	/**
	 * 创建推荐列表的Footer
	 * @param parent
	 * @return
	 */
	public RecyclerView.ViewHolder onCreateRecommedFooterViewHolder(ViewGroup parent) {
		if (OKLog.D){
			OKLog.d("RecommendUtil","onCreateRecommedFooterViewHolder:");
		}
		// Unlike the header, the footer is inflated again on every call, so the text views added
		// below go into fresh layouts and never pile up.
		if (parent != null) {
			recommendFooterView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.new_recommend_footer,
				parent, false);
		} else {
			recommendFooterView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.new_recommend_footer,
				null);
		}
		recommendFooterView.setBackgroundResource(R.color.c_F6F6F6);
		loadingLayout = (LinearLayout) recommendFooterView.findViewById(R.id.recommend_footer_loading_layout);
		endLayout = (LinearLayout) recommendFooterView.findViewById(R.id.recommend_end_ll_layout);
		testinLayout = (LinearLayout) recommendFooterView.findViewById(R.id.recommend_testin_ll_layout);
		footerTestinBtn = (TextView) recommendFooterView.findViewById(R.id.recommend_footer_test_inbtn);
		errorLayout = (LinearLayout) recommendFooterView.findViewById(R.id.recommend_error_ll_layout);
		// Labels are built in code and added to the layouts from the footer layout file, each with
		// its own margin and colour.
		TextView loadingTextView = new TextView(activity);
		LinearLayout.LayoutParams loadingParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		loadingTextView.setText("加载中...");
		loadingTextView.setTextColor(Color.parseColor("#848689"));
		loadingParams.leftMargin = DPIUtil.dip2px(4);
		loadingParams.gravity = Gravity.CENTER_VERTICAL;
		loadingLayout.addView(loadingTextView, loadingParams);

		TextView endTextView = new TextView(activity);
		LinearLayout.LayoutParams endParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		endTextView.setText("没有更多了~");
		endTextView.setTextSize(11);
		endTextView.setTextColor(Color.parseColor("#BFBFBF"));
		endParams.topMargin = DPIUtil.dip2px(5);
		endLayout.addView(endTextView, endParams);

		TextView errorTextView = new TextView(activity);
		LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		errorTextView.setText("网络不给力哦，请重试！");
		errorTextView.setTextColor(Color.parseColor("#848689"));
		errorParams.leftMargin = DPIUtil.dip2px(4);
		errorParams.gravity = Gravity.CENTER_VERTICAL;
		errorLayout.addView(errorTextView, errorParams);
		// Tapping the error row retries through the manager.
		errorLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				manager.loadRecommendData();
			}
		});
		// The footer test button reports type "2" to the clicked listener.
		footerTestinBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onJumpPublicTest("2");
			}
		});

		// Restores the last applied state. The call posts, so the state shows only after this
		// method returns.
		setFootState(currentFooterState);

		return new RecommedHeaderAndFooterViewHolder(recommendFooterView);
	}

	/**
	 * <p>Description: 公测跳转</p>
	 * <p/>
	 * <p> 1头部公测跳转 </p>
	 * <p> 2. 底部公测跳转</p>
	 */
	final void onJumpPublicTest(String type) {
		// Does nothing when no clicked listener is set.
		if (clickedListener != null) {
			clickedListener.onJumpPublicTest(type);
		}
	}

	/**
	 * Returns false only for types 0, 2 and 3, and true for any other value.
	 */
	private boolean isNotRecommend(int type) {
		boolean rs = true;
		switch (type) {
			case 0:
				rs = false;
				break;
			case 2:
				rs = false;
				break;
			case 3:
				rs = false;
				break;
			default:
				break;
		}
		return rs;
	}

	public void setHeader(String titleUrl) {
		this.headerTitleUrl = titleUrl;
	}

	/**
	 * 设置空布局的状态
	 */
	public void setFootState(final int state) {
		// The work is posted through the activity, so state and visibility change later, not on
		// return. Until a footer exists, the layouts are null and only currentFooterState is
		// updated.
		activity.post(new Runnable() {

			@Override
			public void run() {
				currentFooterState = state;
				if ((loadingLayout != null) && (endLayout != null) && (errorLayout != null)) {
					switch (state) {
						case 0:// FOOTER_NORMAL
							loadingLayout.setVisibility(View.VISIBLE);
							endLayout.setVisibility(View.GONE);
							errorLayout.setVisibility(View.GONE);
							testinLayout.setVisibility(View.GONE);
							break;
						case 1:// FOOTER_ERROR
							loadingLayout.setVisibility(View.GONE);
							endLayout.setVisibility(View.GONE);
							testinLayout.setVisibility(View.GONE);
							errorLayout.setVisibility(View.VISIBLE);
							break;
						// In the end state, the test layout replaces the end text when
						// getPublicTest is "1". Both test exposure events are sent each time this
						// state is applied while the manager has an activity.
						case 2:
							loadingLayout.setVisibility(View.GONE);
							if (recommendOtherData != null && TextUtils.equals("1", recommendOtherData.getPublicTest())) {
								endLayout.setVisibility(View.GONE);
								testinLayout.setVisibility(View.VISIBLE);
								if (manager.getmActivity() != null) {
									RecommendMtaUtils.PublicTestExpoMta(manager.getmActivity(), from);
									RecommendMtaUtils.PublicNewTestExpoMta(manager.getmActivity(),from);
								}
							} else {
								endLayout.setVisibility(View.VISIBLE);
								testinLayout.setVisibility(View.GONE);
							}
							errorLayout.setVisibility(View.GONE);
							break;
						// In the no-data state, only the home page (manager source 9) shows the
						// error row so the user can retry; on other pages the whole footer is
						// hidden.
						case 3:
							loadingLayout.setVisibility(View.GONE);
							endLayout.setVisibility(View.GONE);
							testinLayout.setVisibility(View.GONE);
							if (manager.getFrom() == 9) {
								errorLayout.setVisibility(View.VISIBLE);
							} else {
								errorLayout.setVisibility(View.GONE);
							}
							break;
						default:
							break;
					}
				}
			}
		});

	}

	/**
	 * Sends every store that was created for this source and skips the null ones.
	 */
	public void sendExposureMta(BaseActivity activity) {
		if (expoDataStore != null) {
			expoDataStore.sendExpoMta(activity, true);
		}
		if (expoDataCart != null) {
			expoDataCart.sendExpoMta(activity, true);
		}
		if (expoDataAggreation != null) {
			expoDataAggreation.sendExpoMta(activity, true);
		}
		if (expoDataDetails != null) {
			expoDataDetails.sendExpoMta(activity, true);
		}
		if (expoDataShop != null) {
			expoDataShop.sendExpoMta(activity, true);
		}
	}

	public ExpoDataStore getExpoDataAggreation() {
		return expoDataAggreation;
	}

	public ExpoDataStore getExpoDataDetails() {
		return expoDataDetails;
	}

	public ExpoDataStore getExpoDataShop() {
		return expoDataShop;
	}

	public int getGeneTabPos() {
		return geneTabPos;
	}

	public RecommendGeneView getRecommendGeneView() {
		return recommendGeneView;
	}

	public boolean isSixBuyaSee() {
		// True only when the first group has at least six products; later groups are ignored. A
		// first group of 5 and a second group of 8 gives false.
		if (mWareInfoReasons != null && mWareInfoReasons.size() > 0) {
			ArrayList<RecommendProduct> recommendList = mWareInfoReasons.get(0).wareInfoList;
			if (recommendList != null && recommendList.size() >= 6) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * @Description: 创建矩阵模式ViewHolder
	 * @param statusHeight 首页标题栏状态高度
	 */
	public RecommedGeneViewHolder onCreateRecommedGeneViewHolder(LayoutInflater inflater, int m, int statusHeight,
		ViewGroup parent) {
		// The new view receives this util and the current items, so isRefresh is cleared: the view
		// already holds the latest data.
		recommendGeneView = (RecommendGeneView) inflater.inflate(R.layout.gene_recom_view, parent, false);
		recommendGeneView.setHomeTitleStatusHeight(statusHeight);
		recommendGeneView.setRecommendUtil(this);
		recommendGeneView.bindData(activity, getRecommendItemList(), recommendOtherData);
		isRefresh = false;
		return new RecommedGeneViewHolder(recommendGeneView, m);
	}

	/**
	 * @Description: 绑定矩阵模式ViewHodler
	 */
	public void bindRecommedGeneViewHolder(RecyclerView.ViewHolder holder, int position, Context context) {
		if (holder instanceof RecommedGeneViewHolder) {
			// Refills the holder only once after clearRecommendData, then asks the manager to set
			// its second-load parameters.
			if (isRefresh) {
				((RecommedGeneViewHolder) holder).fillInfoList(activity, getRecommendItemList(), recommendOtherData);
				manager.setLoadSecondParam();
				isRefresh = false;
			}
			// Takes back the holder's view when the reference was dropped, for example by clear().
			if(recommendGeneView == null){
				recommendGeneView = ((RecommedGeneViewHolder) holder).getRecommendGeneView();
			}
		}
	}

	public void refreshGeneView(final int geneTabPos, final ArrayList<?> recommendItemList) {
		activity.post(new Runnable() {

			@Override
			public void run() {
				if (recommendGeneView == null) {
					return;
				} else {
					// Updates only when the gene view still shows the requested tab. With
					// geneTabPos 2 while the view shows tab 1, nothing happens.
					if (recommendGeneView.getCurrentViewIndex() == geneTabPos) {
						// Reference comparison: the same list object as the current items means
						// nothing new to show.
						if (recommendItemList == getRecommendItemList()) {
							return;
						}
						// Skips when the manager's loader is working on a different tab than the
						// one shown, so a reply for another tab is not drawn here.
						if (manager.mDataLoader != null && manager.mDataLoader.mGeneTabIndex != recommendGeneView.getCurrentViewIndex()) {
							if (OKLog.D) {
								OKLog.d("refreshGeneView", "return");
							}
							return;
						}
						RecommendGeneUtil.this.geneTabPos = geneTabPos;
						recommendGeneView.notfiyGeneView(recommendItemList);
					}
				}
			}
		});
	}

	/**
	 * Redraws with the data the view already has. It does nothing while no gene view is held.
	 */
	public void refreshGeneView() {
		activity.post(new Runnable() {

			@Override
			public void run() {
				if (recommendGeneView == null) {
					return;
				} else {
					recommendGeneView.notfiyGeneView();
				}
			}
		});
	}

	/**
	 * Dropping the gene view turns posted refreshes into no-ops until a holder is created or bound
	 * again, and the footer returns to the loading state.
	 */
	public void clear() {
		setVisible(false);
		recommendGeneView = null;
		setFootState(FOOTER_NORMAL);
	}
}
