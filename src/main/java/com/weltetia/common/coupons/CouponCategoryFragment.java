/*
 * Shows the coupons of one category in a pull-to-refresh list. onCreateViews reads the "callback",
 * "isLast", "category" and "from" arguments. Category id 0 loads a selected list through
 * CouponController into a CouponListAdapter, with a CouponBanner header when activities come back.
 * Any other id hands paging to a CouponsAdapter that requests "commonCouponList". A received
 * coupon's batch id, passed in by adapter callbacks or read from CouponController on resume, sets
 * receiveFlag to 1 on matching entities.
 */
package com.weltetia.common.coupons;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.PullToRefreshListViewEx;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ranking.fragment.RankingBaseFragment;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponCategoryFragment extends RankingBaseFragment implements CouponConstants{

	public CouponCategoryFragment() {

	}

	PullToRefreshListViewEx mListView;
	CouponListAdapter mListAdapter;
	private CouponCategory mCategory;
	CouponsAdapter mCouponsAdapter;
	private MyActivity mActivity;
	private ArrayList<CouponEntity> tmpList;
	private SharedPreferences preferences = CommonUtil.getJdSharedPreferences();
	/**
	 * Built from the runtime class, so a subclass logs under its own simple name.
	 */
	String TAG = getClass().getSimpleName();
	CouponBanner banner;
	/**
	 * Filled by requestSelectedCoupons from "couponItem", and replaced by an empty list when that
	 * array is missing.
	 */
	List<CouponEntity> mCouponListData;


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A failed cast is only printed, which leaves mActivity null; that value is still passed
		// to the adapters and the controller.
		try {
			mActivity = (MyActivity) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning false leaves every key event unconsumed.
		return false;
	}

	@Override
	public View onCreateViews(LayoutInflater inflater, Bundle bundle) {

		// Arguments must already be set, since both reads dereference them before the null check
		// further down.
		final CouponCallback  callback = getArguments().getParcelable("callback");
		final boolean isLast = getArguments().getBoolean("isLast", false);

		LayoutInflater mInflater = LayoutInflater.from(thisActivity);
		View view = mInflater.inflate(R.layout.coupon_center_fragment, null);
		// The inflated root view itself is cast, so the layout's root must be a
		// PullToRefreshListViewEx.
		mListView = (PullToRefreshListViewEx) view;
		// Only pages that are not last allow a pull from the end; the last page disables pulling
		// entirely.
		if(!isLast) {
			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			mListView.setFooterPullLabel("\u4e0b\u62c9\u5207\u6362\u5230\u4e0b\u4e00\u9875...");
			mListView.setFooterReleaseLabel("\u677e\u624b\u5207\u6362\u5230\u4e0b\u4e00\u9875...");
			mListView.setFooterRefreshingLabel("\u677e\u624b\u5207\u6362\u5230\u4e0b\u4e00\u9875...");
			mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					if(Log.D){
						Log.d(TAG, "top refresh");
					}
					mListView.onRefreshComplete();
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ListView> refreshView) {
					if(Log.D){
						Log.d(TAG, "bottom refresh");
					}

					// A pull at the bottom reports true to the owner's callback, and the refresh
					// is completed at once whether or not a callback was given.
					if(callback != null) {
						callback.onSuceess(true);
					}
					mListView.onRefreshComplete();
				}
			});
		}else {

			mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}

		final ListView listView = mListView.getRefreshableView();
		// A transparent selector removes the press highlight from rows.
		listView.setSelector(com.weltetia.app.pay.R.color.transparent);





		Bundle bundles = getArguments();
		if (bundles != null) {
			try {
				mCategory = (CouponCategory) bundles.getParcelable("category");
				String pageParam = bundles.getString("from", "");
				if (mCategory != null) {
					switch (mCategory.categoryId) {
						case 0://精选
							// The adapter and banner are built once per fragment instance, but the
							// selected list is requested again each time the view is created.
							if (mListAdapter == null) {
								mListAdapter = new CouponListAdapter(mActivity,pageParam);
								banner = new CouponBanner(mActivity);
								banner.setPageParam(pageParam);
								listView.setHeaderDividersEnabled(false);
								// Only a String result counts as a batch id; matching items are
								// flagged and the refresh is posted to the fragment's view.
								mListAdapter.setRefrshRunnable(new CouponCallback() {
									@Override
									public int describeContents() {
										return 0;
									}

									@Override
									public void writeToParcel(Parcel dest, int flags) {

									}

									@Override
									public void onSuceess(Object result) {
										if (result != null && result instanceof String) {
											updateReceiveFlag((String) result, mListAdapter.getItemData());
											CouponCategoryFragment.this.post(new Runnable() {
												@Override
												public void run() {
													mListAdapter.notifyDataSetChanged();
												}
											});
										}
									}

									@Override
									public void onFail(Object result) {

									}
								});
							}
							requestSelectedCoupons(listView);


							break;
						default:
							requestCoupons(listView, mCategory, pageParam);
							break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return view;
	}

	private void requestCoupons(ListView listView, final CouponCategory category, String pageParam) {
		JSONObject params = new JSONObject();
		try {
			// Ids are sent as strings; for example, categoryId 5 becomes "5".
			params.put("categoryId", category.categoryId + "");
			params.put("deliveryId", category.deliveryId + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The adapter gets the list, a loading footer, the "commonCouponList" function id and the
		// params; showPageOne is called only after the host is set.
		mCouponsAdapter = new CouponsAdapter(mActivity, listView, ImageUtil.inflate(R.layout.loading, null), "commonCouponList", params);
		mCouponsAdapter.setPageParam(pageParam);
		mCouponsAdapter.setCategoryName(category.categoryName);
		mCouponsAdapter.setRefrshRunnable(new CouponCallback() {
			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {

			}

			@Override
			public void onSuceess(Object result) {
				if (result != null && result instanceof String) {
					// The list covers every page loaded so far, and the cast assumes the adapter
					// returns an ArrayList.
					ArrayList<CouponEntity> allList = (ArrayList<CouponEntity>) mCouponsAdapter.getAllProductList();
					updateReceiveFlag((String) result, allList);
					post(new Runnable() {
						@Override
						public void run() {
							mCouponsAdapter.notifyDataSetChanged();
						}
					});
				}
			}

			@Override
			public void onFail(Object result) {

			}
		});
		mCouponsAdapter.setHost(Configuration.getVirtualHost());
		mCouponsAdapter.showPageOne();
	}

	private void requestSelectedCoupons(final ListView listView){
		// mCategory must be non-null here, because its deliveryId is read when the request starts.
		CouponController.requestSelectedCoupons(mActivity, new CouponCallback() {
			// Kept on the callback object, so a later response without "activityItem" keeps the
			// earlier activities.
			List<CouponAct> couponActs;










			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {

			}

			@Override
			public void onSuceess(Object result) {

				JSONObjectProxy obj;
				JSONArray array = null;
				JSONArray actArray = null;
				String allActDes = null;
				try{

					// A result of another type throws here; the exception is caught, so both
					// arrays stay null.
					obj = (JSONObjectProxy) result;
					if(obj==null) return;


					array = obj.optJSONArray("couponItem");




					actArray = obj.optJSONArray("activityItem");


					allActDes = obj.optString("allActDes");

				}catch (Exception e){
					e.printStackTrace();
				}

				if(array != null){
					// Parsing runs on the callback's thread, and only the view changes are posted.
					mCouponListData = JDJSON.parseArray(array.toString(),CouponEntity.class);
				}

				if(actArray != null){
					couponActs = JDJSON.parseArray(actArray.toString(), CouponAct.class);
				}

				final String actUrl = allActDes;
				post(new Runnable() {
					@Override
					public void run() {
						if(banner != null) {
							// With at least one activity, the banner view is added as a header;
							// with none, it is removed.
							if (couponActs != null && couponActs.size() > 0) {
								banner.setUp(couponActs);
								banner.setUrl(actUrl);
								listView.addHeaderView(banner.getView());
							} else {
								if (listView != null) {
									listView.removeHeaderView(banner.getView());
								}
							}
						}

						// The current time is stamped on the adapter each time new data is
						// applied.
						mListAdapter.setTimeMillis(System.currentTimeMillis());

						if (mCouponListData == null) {
							mCouponListData = new ArrayList<CouponEntity>();

						}
						// The banner header is added earlier in this same run, before setAdapter,
						// which older platform versions require.
						mListAdapter.setItems((ArrayList<CouponEntity>)mCouponListData);
						// The adapter is attached on the first load only; later loads just notify
						// it.
						if (listView != null && listView.getAdapter() == null) {
							listView.setAdapter(mListAdapter);
						}else {
							mListAdapter.notifyDataSetChanged();
						}
					}
				});

			}

			@Override
			public void onFail(Object result) {

			}
		},mCategory.deliveryId);

	}



	private void updateReceiveFlag(String event, ArrayList<CouponEntity> list) {
		// A null list or an empty event changes nothing.
		if (list == null || TextUtils.isEmpty(event)) return;


		for (CouponEntity entity : list) {
			updateReceiveFlag(event, entity);
		}
	}

	private void updateReceiveFlag(String event, CouponEntity entity) {
		if (TextUtils.isEmpty(event) || entity == null) return;
		if(Log.D){
			Log.d("CouponCenter", "updateReceiveFlag() 1. batchId = " + event);
			Log.d("CouponCenter", "updateReceiveFlag() 2. batchId = " + entity.batchId);
		}
		// batchId must be non-null. Example: event "A1" against items "A1" and "B2" flags only the
		// first. Flags are set to 1 here and never cleared.
		if (entity.batchId.equals(event)) {
			entity.receiveFlag = 1;
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		if (mCategory != null) {
			// The id comes from a static field on CouponController, so it is shared with every
			// fragment that reads it.
			String batchId = getUpdateBatchId();
			if (mCategory.categoryId == 0 && mListAdapter != null) {
				updateReceiveFlag(batchId, mListAdapter.getItemData());
				mListAdapter.notifyDataSetChanged();
			} else if (mCategory.categoryId != 0 && mCouponsAdapter != null) {
				// tmpList is only set in onStop, so the first resume skips the update but still
				// notifies.
				if(tmpList != null) {
					if(Log.D) {
						Log.d("CouponCenter", "onResume() list size=" + tmpList.size());
					}
					updateReceiveFlag(batchId, tmpList);
				}
				mCouponsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Category 0 forwards the stop to its adapter, while other categories save their loaded
		// list so onResume can flag it.
		if (mCategory != null && mListAdapter != null && mCategory.categoryId == 0) {
			mListAdapter.onStop();
		} else if (mCategory != null && mCategory.categoryId != 0 && mCouponsAdapter != null) {
			tmpList = (ArrayList<CouponEntity>) mCouponsAdapter.getAllProductList();
			if(Log.D) {
				Log.d("CouponCenter", "onStop() list size=" + tmpList.size());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCategory != null && mListAdapter != null && mCategory.categoryId == 0) {
			mListAdapter.onDestroy();
		}
		if (mCategory != null && mCategory.categoryId == 0 && mListView != null) {
			// The inner ListView, not the refresh wrapper, is passed to CouponItem.destroy.
			CouponItem.destroy(mListView.getRefreshableView());
		}
	}

	private String getUpdateBatchId() {
		return CouponController.updateBatchId;
	}
}
