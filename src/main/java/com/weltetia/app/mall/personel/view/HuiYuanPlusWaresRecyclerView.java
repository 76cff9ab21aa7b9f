/*
 * Horizontal strip of member-plus products. bindActivity stores the host activity and builds a
 * horizontal LinearLayoutManager, the adapter and a footer view. setWares then hands the adapter
 * the product list, the stored A/B value and that footer, and refreshes it. The footer's click
 * listener and the footer scroll listener are both built around this view, and jump() opens the
 * member-plus link held by PersonalInfoManager and records the click. bindActivity has to run
 * before setWares, because until then the adapter is null and setWares does nothing.
 */
package com.weltetia.app.mall.personel.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.adapter.HorizontalHuiYuanPlusAdapter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.UserPlusProduct;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class HuiYuanPlusWaresRecyclerView extends HorizontalRecyclerView {
	
    private HorizontalHuiYuanPlusAdapter adapter;
    private View footerView;
    private BaseActivity activity;
    /**
     * 记录a/b测试 的值
     */
    private String plusWareABtest = "";
	
	public HuiYuanPlusWaresRecyclerView(Context context) {
		super(context);
		// FOOTER_WIDTH comes from HorizontalRecyclerView, and both constructors set it to 20dp.
		FOOTER_WIDTH = DPIUtil.dip2px(20f);
	}
	public HuiYuanPlusWaresRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FOOTER_WIDTH = DPIUtil.dip2px(20f);
	}
	/**
	 * Calling this again builds a new adapter and footer, so the items shown before are dropped.
	 */
	public void bindActivity(BaseActivity context){
		this.activity = context;
		setupRecyclerView();
	}
	private void setupRecyclerView() {
		// These are RelativeLayout params, 115dp tall with a 30dp top margin, so the view is laid
		// out as a child of a RelativeLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(115));
		params.setMargins(0, DPIUtil.dip2px(30), 0, 0);
		setLayoutParams(params);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		setLayoutManager(layoutManager);
		adapter = new HorizontalHuiYuanPlusAdapter(activity);
		setAdapter(adapter);
		initFooter();
	}
	
	protected void initFooter() {
		footerView = ImageUtil.inflate(activity, R.layout.personal_home_huiyuanplus_recyclerview_footer, null);
		footerView.setAlpha(0.6f);
		footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,DPIUtil.dip2px(113)));
		footerView.setOnClickListener(new JumpClickListener(this));
		JumpItemClickListener customerListener = new JumpItemClickListener(this);
		setFooterScrollListener(customerListener);
	}
	
	final void jump() {
		HomeJumpHelper.openUrlOrAction(activity, PersonalInfoManager.getInstance().plusSkipUrl, "to");
		HomeClickTracker.trackClickInPage(activity, "MyJD_MemberPlus_More", "", "MyJD_Main");
	}

	public void setWares(List<UserPlusProduct> list) {
		// A null or empty list leaves the current items on screen.
		if (list == null || list.isEmpty()){
		    return;
		}
		if (adapter == null) {
			return;
		}
		// The A/B value is read only here, so setPlusWareABtest must be called before setWares for
		// the adapter to see it.
		adapter.setPlusWareABtest(plusWareABtest);
		adapter.setList(list);
		adapter.setFooterView(footerView);
		adapter.notifyDataSetChanged();
	}
	public void setPlusWareABtest(String plusWareABtest) {
		this.plusWareABtest = plusWareABtest;
	}

}
