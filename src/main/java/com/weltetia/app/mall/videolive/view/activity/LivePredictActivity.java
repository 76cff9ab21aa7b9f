/*
 * Shows a live-stream preview page for the id passed in the launching intent. onCreate reads the
 * "id", "liveOrigin" and "sharer" extras, attaches this view to the presenter and asks
 * PredictInteractor for the detail of that id. The answer comes back through onPredictLoaded,
 * which either fills the media, author, share and list views or shows an error. A nonzero status
 * instead starts a login flow with request code 888, and cancelling it closes the page. The
 * event_param string built on success is reused by the share, product, shop and recommend click
 * reports.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.video.Player;
import com.weltetia.app.mall.goodstuff.view.view.GoodStuffFailLayout;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.videolive.model.LiveModelConstants;
import com.weltetia.app.mall.videolive.model.entity.PredictEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictRecommendEntity;
import com.weltetia.app.mall.videolive.model.entity.PredictShop;
import com.weltetia.app.mall.videolive.model.entity.PredictSkuEntity;
import com.weltetia.app.mall.videolive.model.event.PredictEvent;
import com.weltetia.app.mall.videolive.presenter.adapter.PredictAdapter;
import com.weltetia.app.mall.videolive.presenter.impl.PredictPresenter;
import com.weltetia.app.mall.videolive.presenter.interactor.PredictInteractor;
import com.weltetia.app.mall.videolive.presenter.navigation.PredictNavigator;
import com.weltetia.app.mall.videolive.presenter.view.PredictView;
import com.weltetia.app.mall.videolive.util.LiveTimeUtils;
import com.weltetia.app.mall.videolive.util.LiveUtils;
import com.weltetia.app.mall.videolive.util.PredictUtils;
import com.weltetia.app.mall.videolive.view.widget.PredictRemindButton;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class LivePredictActivity extends MvpBaseActivity implements View.OnClickListener, PredictView {
	/**
	 * The requested preview id. onPredictLoaded compares it with each event's id, so responses for
	 * any other id are dropped.
	 */
	String id;
	String liveOrigin;
	String sharer;
	/**
	 * Starts empty and is rebuilt on each successful load. The remind button and every click
	 * report read it.
	 */
	String event_param = "";

	private View predictContent;
	private SimpleDraweeView authorPicView;
	private Player player;
	private SimpleDraweeView indexImageView;
	private TextView authorNameView;
	private TextView titleView;
	private TextView titleTopView;
	private TextView liveTimeView;
	private PredictRemindButton remindButton;
	private GoodStuffFailLayout failLayout;
	private RecyclerView recyclerView;
	private PredictAdapter predictAdapter;
	private TextView subTitleView;
	private TextView authorAddressView;
	/**
	 * Set only by a successful load. It gates the share click and stops later failures from
	 * showing error views over content that is already shown.
	 */
	private ShareInfo shareInfo;
	private View shareButton;
	private View errorLayout;
	private TextView errorMsgView;


	@Override
	protected BaseNavigator createNavigator() {
		return newNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared before the views are built; onResume sends its own page view carrying the
		// preview id.
		isUseBasePV = false;
		initViews();
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		liveOrigin = intent.getStringExtra("liveOrigin");
		sharer = intent.getStringExtra("sharer");
		// The UI is attached before the fetch starts, so the presenter already holds this view
		// when the request is issued.
		getPresenter().attachUI(this);
		new PredictInteractor(this).fetchPredictDetail(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the page reports another page view for the same
		// id.
		JDMtaUtils.sendPagePv(getThisActivity(), "com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity", id, "Live_Foreshow", "");
	}

	/**
	 * The item listener casts the navigator to PredictNavigator, so an override must return that
	 * type or a subclass of it.
	 */
	protected PredictNavigator newNavigator() {
		return new PredictNavigator();
	}

	private void initViews() {
		predictContent = findViewById(R.id.predict_content);
		shareButton = findViewById(R.id.predict_faxian_share);
		shareButton.setOnClickListener(this);
		findViewById(R.id.predict_faxian_close).setOnClickListener(this);
		authorPicView = (SimpleDraweeView) findViewById(R.id.predict_faxian_author_pic);
		player = (Player) findViewById(R.id.predict_player);
		indexImageView = (SimpleDraweeView) findViewById(R.id.predict_index_img);
		authorNameView = (TextView) findViewById(R.id.predict_faxian_author_name);
		titleView = (TextView) findViewById(R.id.predict_faxian_title);
		titleTopView = (TextView) findViewById(R.id.predict_faxian_title_top);
		liveTimeView = (TextView) findViewById(R.id.predict_faxian_live_time);
		remindButton = (PredictRemindButton) findViewById(R.id.predict_faxian_button);
		failLayout = (GoodStuffFailLayout) findViewById(R.id.predict_faxian_fail);
		recyclerView = (RecyclerView) findViewById(R.id.predict_faxian_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The list stacks vertically, with spacing added between items by the decoration.
		recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
		subTitleView = (TextView) findViewById(R.id.predict_faxian_sub_title);
		authorAddressView = (TextView) findViewById(R.id.predict_faxian_author_address);
		errorLayout = findViewById(R.id.ll_predict_error);
		errorMsgView = (TextView) findViewById(R.id.tv_predict_error_msg);
        findViewById(R.id.btn_predict_back).setOnClickListener(this);
	}


	@Override
	public void onPredictLoaded(PredictEvent event) {
		// Events for other ids leave the page untouched. The remind button and fail view are reset
		// only for matching events.
		if (id.equals(event.id)) {
			remindButton.setEnabled(true);
			failLayout.clearFailView();
			if (LiveModelConstants.EventTags.SUCCESS.equals(event.getMessage())) {
				PredictEntity predictEntity = event.predictEntity;
				event_param = PredictUtils.buildEventParam(id, predictEntity, liveOrigin);
				// Only the exact string "1" selects screenType 0; any other value, including null,
				// selects 2. The value sits on LiveUtils, and product click reports append it.
				if ("1".equals(predictEntity.screen)) {
					LiveUtils.screenType = 0;
				} else {
					LiveUtils.screenType = 2;
				}
				JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeVirtual", "com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity", event_param, "Live_Foreshow");
				// Any status other than 0 runs the login flow with request code 888 and returns
				// before the content is made visible. A cancelled login is handled in
				// onActivityResult.
				if (predictEntity.status != 0) {
					LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity)getThisActivity(),new SeeMoreClickListener(this), 888);
					return;
				}
				// event_param is already set at this point, and bindAuthorInfo passes it to the
				// remind button, so it must be built first.
				predictContent.setVisibility(View.VISIBLE);
				prepareShare(predictEntity);
				bindMedia(predictEntity);
				bindAuthorInfo(predictEntity);
				// The adapter is created once. Later successful loads reuse it and refresh it with
				// notifyDataSetChanged.
				if (predictAdapter == null) {
					predictAdapter = new PredictAdapter();
					predictAdapter.setData(predictEntity, event_param);
					recyclerView.setAdapter(predictAdapter);
				} else {
					predictAdapter.setData(predictEntity, event_param);
					predictAdapter.notifyDataSetChanged();
				}
				// The listener is replaced on every load, so item clicks always use the newest
				// entity.
				predictAdapter.setOnClickListener(new PredictItemClickListener(predictEntity));
			} else {
				// Failures show an error only while nothing has loaded yet. Messages "1", "2" and
				// "3" each show their own text in errorLayout. Any other message shows the fail
				// page with a RecommendItemListener.
				if (shareInfo == null) {
					if ("1".equals(event.getMessage())) {
						errorLayout.setVisibility(View.VISIBLE);
						errorMsgView.setText("内容获取失败，请稍后再试");
					} else if ("2".equals(event.getMessage())) {
						errorLayout.setVisibility(View.VISIBLE);
						errorMsgView.setText("该版本客户端不支持访问，请升级");
					} else if ("3".equals(event.getMessage())) {
						errorLayout.setVisibility(View.VISIBLE);
						errorMsgView.setText("视频加载失败，请稍后再试");
					} else {
						failLayout.showFailPage(new RecommendItemListener(this), false);
					}
				}
			}
		}
	}

	/**
	 * Routes list-item clicks by the type of the clicked view's tag. Tags of any other type are
	 * ignored.
	 */
	private class PredictItemClickListener implements View.OnClickListener {
		private final PredictEntity predictEntity;

		public PredictItemClickListener(PredictEntity predictEntity) {
			this.predictEntity = predictEntity;
		}

		@Override
		public void onClick(View v) {
			if (v.getTag() instanceof PredictSkuEntity) {
				PredictSkuEntity sku = (PredictSkuEntity) v.getTag();
				((PredictNavigator) getNavigator()).navigateToSku(getThisActivity(), sku, predictEntity);
				// The report joins event_param, sku, promotionId and screenType with underscores.
				// For example, "p", "100", "7" and 2 give "p_100_7_2".
				JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeProduct", "com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity", event_param + "_" + LiveTimeUtils.toSafeString(sku.sku) + "_" + LiveTimeUtils.toSafeString(sku.promotionId) + "_" + LiveUtils.screenType, "Live_Foreshow");
			} else if (v.getTag() instanceof PredictShop) {
				PredictShop predictShop = (PredictShop) v.getTag();
				((PredictNavigator) getNavigator()).navigateToShop(getThisActivity(), predictShop);
				// Shop clicks report only the shop id after event_param.
				JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeShop", "com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity", event_param + "_" + LiveTimeUtils.toSafeString(predictShop.shopId), "Live_Foreshow");
			} else if (v.getTag() instanceof PredictRecommendEntity) {
				PredictRecommendEntity predictRecommendEntity = (PredictRecommendEntity) v.getTag();
				((PredictNavigator) getNavigator()).jumpToUrl(getThisActivity(), predictRecommendEntity.jump);
				JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeRecommendList", "com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity", event_param, "Live_Foreshow");
			}
		}
	}

	/**
	 * A missing video or an empty video URL chooses image mode. Otherwise video mode is used, and
	 * the title moves from titleView to titleTopView.
	 */
	private void bindMedia(PredictEntity predictEntity) {
		if (predictEntity.video == null || TextUtils.isEmpty(predictEntity.video.videoUrl)) {
			// index image
			titleTopView.setVisibility(View.INVISIBLE);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(predictEntity.title);
			if (TextUtils.isEmpty(predictEntity.subTitle)) {
				subTitleView.setVisibility(View.INVISIBLE);
			} else {
				subTitleView.setVisibility(View.VISIBLE);
				subTitleView.setText(predictEntity.subTitle);
			}
			player.setVisibility(View.INVISIBLE);
			indexImageView.setVisibility(View.VISIBLE);
			JDImageUtils.displayImage(predictEntity.indexImage, indexImageView);
		} else {
			// show video
			player.setVisibility(View.VISIBLE);
			indexImageView.setVisibility(View.INVISIBLE);
			// The same player is reused across loads, so it is reset before the new cover, URI and
			// listener are set.
			player.reset();
			player.setCoverImage(predictEntity.indexImage, R.drawable.live_default_nocut);
			player.setVideoUri(Uri.parse(predictEntity.video.videoUrl));
			player.setPlayerListener(new PlayerStateListener(this));
			titleTopView.setVisibility(View.VISIBLE);
			titleTopView.setText(predictEntity.title);
			titleView.setVisibility(View.INVISIBLE);
			subTitleView.setVisibility(View.INVISIBLE);
		}
	}

	private void prepareShare(PredictEntity predictEntity) {
		// Building shareInfo here also marks the page as loaded for the error checks in
		// onPredictLoaded.
		shareInfo = LiveUtils.buildShareInfo(getThisActivity(), predictEntity);
		shareButton.setVisibility(View.VISIBLE);
	}

	private void bindAuthorInfo(PredictEntity predictEntity) {
		InventoryFormatter.loadAuthorImage(predictEntity.userPic, authorPicView);
		authorNameView.setText(predictEntity.userName);
		// An empty location leaves the address view's existing text unchanged.
		if (!TextUtils.isEmpty(predictEntity.location)) {
			authorAddressView.setText(predictEntity.location);
		}
		liveTimeView.setText(LiveTimeUtils.formatLiveTime(predictEntity.publishTime));
		// The remind button gets the page id and the event_param built for this load.
		remindButton.bind(predictEntity, id, event_param);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Backing out of the login flow closes the page.
		if (888 == requestCode && resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Share does nothing until a load has produced shareInfo. The close button and the
		// error-page back button both finish the activity.
		switch (v.getId()) {
			case R.id.predict_faxian_share:
				if (shareInfo != null) {
					ShareUtil.panel(getThisActivity(), shareInfo);
					JDMtaUtils.onClickWithPageId(getThisActivity(), "LiveVideo_ForeShare", "com.weltetia.app.mall.videolive.view.activity.FaxianLivePredictActivity", event_param, "Live_Foreshow");
				}
				break;
			case R.id.predict_faxian_close:
			case R.id.btn_predict_back:
				finish();
				break;

		}
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	protected int createLayout() {
		return R.layout.activity_faxian_live_predict;
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	protected PredictPresenter newPresenter() {
		return new PredictPresenter();
	}
}
