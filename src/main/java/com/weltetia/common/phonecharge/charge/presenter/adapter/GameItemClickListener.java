package com.weltetia.common.phonecharge.charge.presenter.adapter;

import android.view.View;

import com.weltetia.common.phonecharge.charge.engin.entity.game.GameRecgDetail;

/**
 * A service row's tap: hands its bean to the adapter's listener, when one is set.
 */
final class GameItemClickListener implements View.OnClickListener {
	final GameServiceAdapter adapter;
	final GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean bean;

	GameItemClickListener(GameServiceAdapter adapter, GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onSelect(bean);
		}
	}
}
