/*
 * Shows a flash-sale live preview page for the intent's "id" extra, or hands the id to the
 * navigator and closes when the "position" extra is 0. onCreate sets up views, attaches the
 * presenter and starts LivePredictLoader; results arrive in onPredictResult, which fills the
 * header, share data and LivePredictAdapter list, sends the user to login when the entity status
 * is non-zero, or shows a status or failure view. shareInfo marks a shown success: it gates the
 * share button and stops later failures from covering content. Request code 888 links the login
 * call to onActivityResult.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.view.view.GoodStuffFailLayout;
import com.weltetia.app.mall.videolive.model.LivePredictModel;
import com.weltetia.app.mall.videolive.model.entity.LivePredictEntity;
import com.weltetia.app.mall.videolive.model.result.LivePredictResult;
import com.weltetia.app.mall.videolive.presenter.adapter.LivePredictAdapter;
import com.weltetia.app.mall.videolive.presenter.contract.LivePredictView;
import com.weltetia.app.mall.videolive.presenter.impl.LivePredictPresenter;
import com.weltetia.app.mall.videolive.presenter.loader.LivePredictLoader;
import com.weltetia.app.mall.videolive.presenter.navigator.LivePredictNavigator;
import com.weltetia.app.mall.videolive.utils.LivePredictUtil;
import com.weltetia.app.mall.videolive.utils.TimeFormatUtil;
import com.weltetia.app.mall.videolive.view.widget.MiaoShaLivePredictButton;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MiaoShaLivePredictActivity extends MvpBaseActivity implements View.OnClickListener, LivePredictView {

	private SimpleDraweeView bgImage;
	private TextView titleView;
	private TextView subTitleView;

	private LinearLayout statusLayout;

	private TextView timeView;

	private MiaoShaLivePredictButton actionButton;
	private RecyclerView predictList;
	/**
	 * 加载失败
	 */
	private GoodStuffFailLayout failLayout;

	/**
	 * Results whose id differs from this one are ignored.
	 */
	String id;

	/**
	 * 分享的内容
	 */
	private ShareInfo shareInfo;

	private View shareView;

	private View maskView;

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
		this.isUseBasePV = false;
		id = getIntent().getStringExtra("id");
		// With position 0 nothing is shown: the navigator redirects and the activity finishes
		// before any view setup or loading.
		if (getIntent().getIntExtra("position", -1) == 0) {
			((LivePredictNavigator) getNavigator()).redirect(this, id);
			finish();
		} else {
			JDMtaUtils.sendPagePv(getThisActivity(), MiaoShaLivePredictActivity.class.getName(), id,
					"SecLive_Foreshow", "");
			initViews();
			getPresenter().attachUI(this);
			// Views and the presenter are set up first because onPredictResult uses them.
			new LivePredictLoader(this).load(id, 2);
		}
	}

	private void initViews() {
		shareView = findViewById(R.id.predict_ms_share);
		maskView = findViewById(R.id.predict_ms_bg_mask);

		shareView.setOnClickListener(this);
		findViewById(R.id.predict_ms_close).setOnClickListener(this);
		findViewById(R.id.leplayer_room_status_btn).setOnClickListener(this);
		bgImage = (SimpleDraweeView) findViewById(R.id.predict_ms_bg);
		titleView = (TextView) findViewById(R.id.predict_ms_title);
		subTitleView = (TextView) findViewById(R.id.predict_ms_sub_title);
		statusLayout = (LinearLayout) findViewById(R.id.leplayer_room_status_layout1);
		timeView = (TextView) findViewById(R.id.predict_ms_time);
		actionButton = (MiaoShaLivePredictButton) findViewById(R.id.predict_ms_button);
		failLayout = (GoodStuffFailLayout) findViewById(R.id.predict_ms_fail);
		predictList = (RecyclerView) findViewById(R.id.predict_ms_list);
		predictList.setLayoutManager(new LinearLayoutManager(this));
		predictList.addItemDecoration(new ItemSpacingDecoration(this));
	}

	/**
	 * Tracking parameter built on a successful result; null before that, so an early close click
	 * sends null.
	 */
	String event_param;
	@Override
	public void onPredictResult(LivePredictResult livePredictResult) {
		// Dropping results for other ids keeps stale loads from overwriting this page.
		if (id.equals(livePredictResult.id)) {
			// Every matching result re-enables the button and clears the failure view before the
			// status decides what to show.
			actionButton.setEnabled(true);
			failLayout.clearFailView();
			if (LivePredictModel.LivePredictStatus.SUCCESS.equals(livePredictResult.getMessage())) {
				final LivePredictEntity predictEntity = livePredictResult.entity;
				event_param = LivePredictUtil.buildEventParam(id, predictEntity);
				JDMtaUtils.onClick(getThisActivity(), "SecLiveVideo_ForeVirtual", MiaoShaLivePredictActivity.class.getName(), predictEntity.authorId);
				// A non-zero status runs LoginSuccessRunnable through the login helper; request
				// code 888 is matched in onActivityResult.
				if (predictEntity.status != 0)
				{
					LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) getThisActivity(), new LoginSuccessRunnable(this), 888);
				} else {
					// Set only here, so share clicks do nothing until a status-0 success has been
					// shown.
					this.shareInfo = LivePredictUtil.buildShareInfo(getThisActivity(), predictEntity);
					shareView.setVisibility(View.VISIBLE);
					maskView.setVisibility(View.VISIBLE);
					JDImageUtils.displayImage(predictEntity.indexImage, bgImage);
					titleView.setText(predictEntity.title);
					timeView.setText(TimeFormatUtil.formatTime(predictEntity.publishTime));
					actionButton.bindPredict(predictEntity, predictEntity.id, event_param);
					if (!TextUtils.isEmpty(predictEntity.operateWord)) {
						subTitleView.setText(formatOperateWord(predictEntity.operateWord, subTitleView.getPaint()));
					} else {
						subTitleView.setText("");
					}

					final LivePredictAdapter predictAdapter = new LivePredictAdapter(predictEntity);
					predictAdapter.setOnClickListener(new PredictItemClickListener(this, predictEntity));
					predictList.setAdapter(predictAdapter);
				}
			} else if (this.shareInfo == null) {
				maskView.setVisibility(View.GONE);
				if ("1".equals(livePredictResult.getMessage())) {
					shareView.setVisibility(View.INVISIBLE);
					statusLayout.setVisibility(View.VISIBLE);
				} else {
					failLayout.showFailPage(new RetryClickListener(this), false);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (888 == requestCode) {
			// A cancelled login leaves nothing to show, so the page closes; other result codes
			// keep it open.
			if (resultCode == RESULT_CANCELED) {
				finish();
			}
		}

	}

	@Override
	protected int createLayout() {
		return R.layout.activity_live_predict;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.predict_ms_close:
				finish();
				// finish only schedules closing, so the tracking call after it still runs.
				JDMtaUtils.onClick(getThisActivity(), "SecLiveVideo_ForeClose", MiaoShaLivePredictActivity.class.getName(), event_param);
				break;
			case R.id.predict_ms_share:
				if (this.shareInfo != null) {
					ShareUtil.panel(getThisActivity(), this.shareInfo);
					JDMtaUtils.onClick(getThisActivity(), "SecLiveVideo_ForeShare", MiaoShaLivePredictActivity.class.getName(),  event_param);
				}
				break;
			case R.id.leplayer_room_status_btn:
				finish();
				break;
			default:
				break;
		}
	}

	protected LivePredictNavigator newNavigator() {
		return new LivePredictNavigator();
	}

	protected LivePredictPresenter newPresenter() {
		return new LivePredictPresenter();
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	/**
	 * 格式化运营词
	 */
	private String formatOperateWord(String operateWord, TextPaint textPaint) {
		// Usable width is the screen width less 70dp; on a 1080px screen at density 3 that is 1080
		// - 210 = 870px.
		final float totalWidth = DPIUtil.getWidth() - DPIUtil.dip2px(70);
		String result;
		final float operateWordWrapWidth = textPaint.measureText("- " + operateWord + " -");
		// Text that fits is wrapped as "- word -"; longer text is cut so "- prefix… -" fits, with
		// the ellipsis and dashes measured out of the limit.
		if (operateWordWrapWidth > totalWidth) {
			final float operateWordLimitWidth = totalWidth - textPaint.measureText("- … -");
			int limitLength = 0;
			// Grows the prefix one character at a time until its width reaches the limit, so the
			// kept prefix can slightly exceed it; with a 600px limit and 40px characters the loop
			// stops at 15 characters (600px).
			while (textPaint.measureText(operateWord, 0, limitLength) < operateWordLimitWidth) {
				limitLength++;
			}
			result = "- " + operateWord.substring(0, limitLength) + "… -";
		} else {
			result = "- " + operateWord + " -";
		}
		return result;
	}
}
