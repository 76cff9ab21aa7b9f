/*
 * Abstract RelativeLayout base for product-detail sections. Once inflation finishes it calls the
 * subclass's initView. bindData stores the product entity and looks up the DetailActivityManager
 * for that entity's manage key. If the subclass returns a non-empty module key, bindData also
 * registers the view with that manager so refreshView can be called later. Anything that uses
 * manageKey or detailManager needs bindData to have run first.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.product.detail.DetailActivityManager;
import com.weltetia.app.mall.product.detail.DetailRefreshable;
import com.weltetia.common.entity.ProductDetailEntity;

/**
 * 基类RelativeLayout
 */
public abstract class PDBaseRelativeView extends RelativeLayout implements DetailRefreshable {
	protected static final String activityClassName = ProductDetailActivity.class.getName();
	protected Context context;
	protected ProductDetailEntity productEntity;
	protected String manageKey;
	protected DetailActivityManager detailManager;
	protected boolean detached = false;

	/**
	 * 子类初始化View
	 */
	protected abstract void initView();

	public PDBaseRelativeView(Context context) {
		super(context);
		this.context = context;
	}

	public PDBaseRelativeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// initView runs only after the children are inflated, so subclasses can find them with
		// findViewById here; a view built purely in code never reaches this call.
		initView();
	}

	/**
	 * 绑定产品数据
	 */
	public final void bindData(ProductDetailEntity entity) {
		productEntity = entity;  //记录传递过来的对象
		manageKey = entity.mManageKey;
		// Each manage key has its own manager, so views of different products register separately.
		detailManager = DetailActivityManager.getInstance(manageKey); //manageKey不同，对应的DM也不同。
		if (!TextUtils.isEmpty(getModuleKey())) {
			detailManager.register(getModuleKey(), this);  //以模块key注册本View。
		}
	}

	/**
	 * 标记本View已释放。
	 */
	public void release() {
		detached = true;
	}

	/**
	 * Empty by default; only subclasses that return a module key need to override it.
	 */
	@Override
	public void refreshView(String statusCode, Bundle bundle) {
	}


	/**
	 * 返回controller中的key，如果不返回则不会向其注册相应
	 */
	protected String getModuleKey() {
		// A null key makes bindData skip registration.
		return null;
	}

}
