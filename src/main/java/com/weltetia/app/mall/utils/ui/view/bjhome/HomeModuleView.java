/*
 * Lays out one home-page module as a vertical stack: an optional title row followed by one child
 * view per floor model. init stores the fragment, floor info and HTTP group, sets the top padding
 * by whether a title is shown, and passes a non-empty floor list to initUI. initUI removes all
 * children and then handles each model in turn. It looks up a view built earlier in floorMap,
 * using a key made from the model's function id and params. It reuses that view if its class
 * matches the template type, or else creates one, then initializes it and adds it back. The parent
 * given to setParent is handed to the panic-buy, shop and brand floors created here.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.HomeFloorInfo;
import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.PasswordEncryptor;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeModuleView extends LinearLayout{

	protected JDHomeBJFragment fragment;

	protected HomeFloorInfo info;

	protected HttpGroup group;
	
	private ViewGroup parent;

	/**
	 * Both paddings scale with screen height against a 1280-pixel reference using integer
	 * division; on a 1920-pixel-high screen bottomPadding is 1920*27/1280 = 40 and topPadding is
	 * 1920*21/1280 = 31.
	 */
	private int bottomPadding = DPIUtil.getHeight() * 27 / 1280 ;

	private int topPadding = DPIUtil.getHeight() * 21 / 1280 ;
	/**
	 * Added to both the top and bottom padding, so the content always sits this many pixels inside
	 * the edges.
	 */
	private int dividerWh = 1 ;
	/**
	 * Cache of floor views keyed by the encrypted functionId+params string; nothing here clears
	 * it, so a view survives removeAllViews and is reused by the next initUI call with the same
	 * key.
	 */
	private HashMap floorMap = new HashMap();



	public HomeModuleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutParams();
	}

	public HomeModuleView(Context context) {
		super(context);
		initLayoutParams();
	}
	
	public void setParent(ViewGroup parent) {
		this.parent = parent;
	}

	/**
	 * Shared by both constructors: vertical stacking, the padding used when a title is shown, and
	 * full-width, content-high layout params with a 12dp top margin.
	 */
	private void initLayoutParams() {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.android_divider);
		setPadding(0, dividerWh, 0, dividerWh + bottomPadding);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = DPIUtil.dip2px(12);
		setLayoutParams(params);
	}

	/**
	 * 初始化数据
	 * @param fragment
	 * @param info 楼层信息
	 * @param group http数据请求器
	 */
	public synchronized void init(JDHomeBJFragment fragment, HomeFloorInfo info, HttpGroup group, boolean isRefresh) {
		// With no activity the module hides itself and returns before storing anything, because
		// initUI calls methods on fragment.activity for every floor.
		if(fragment.activity == null){
		    if(getVisibility()!= View.GONE){
		        setVisibility(GONE);
		    }
		    return;
		}
		this.fragment = fragment;
		this.info = info;
		this.group = group;
		// With a title the title row gives the top spacing, so only the divider inset is applied;
		// without one, topPadding is added on top of it.
		if(info.isShowTitle()){
			setPadding(0, dividerWh, 0, dividerWh + bottomPadding);
		}
		else{
			setPadding(0, dividerWh + topPadding, 0, dividerWh + bottomPadding);
		}

		// A null or empty floor list leaves the current children and visibility as they were.
		if (info.getFloorList() != null && info.getFloorList().size() > 0)
			initUI(info.getFloorList(),isRefresh);
	}

	/**
	 * 初始化楼层UI,已创建的楼层按key复用
	 * @param models
	 */
	protected synchronized void initUI(ArrayList models, boolean isRefresh) {
		if(getVisibility() != View.VISIBLE){
		    setVisibility(VISIBLE);
		}

		//清空布局
		removeAllViews();

		if(info.isShowTitle()){
			HomeFloorTitle view = new HomeFloorTitle(getContext(),info.getTitle());
			this.addView(view);
		}
			
		for(int i = 0; i < models.size(); i++){
			HomeFloorModel model = (HomeFloorModel) models.get(i);

			// Models with equal functionId and params get the same key, so a later one reuses the
			// view of an earlier one; that view's parent is already set, so it is added only once.
			String floorKey = PasswordEncryptor.encrypt(model.getFunctionId() + model.getParams());
			View floorView = (View) floorMap.get(floorKey);
			
			// In each branch the cached view is reused only if it has the class for this template
			// type; otherwise a new view replaces it, so a key whose template type changed gets a
			// fresh view.
			if ("301".equals(model.getTemplateType())) {
				if (floorView == null || !(floorView instanceof HomePanicByView)) {
					floorView = new HomePanicByView(fragment);
					((HomePanicByView)floorView).setParent(parent);
				}
				((HomePanicByView)floorView).init(fragment, model, fragment.activity.getHttpGroupWithNPSGroup(), isRefresh);
			} else if ("411".equals(model.getTemplateType())) {
				if (floorView == null || !(floorView instanceof HomeFloorModeView1)) {
					floorView = new HomeFloorModeView1(fragment.activity.getBaseContext());
				}
				((HomeFloorModeView1)floorView).init(fragment, model, fragment.activity.getHttpGroupWithNPSGroup());
			} else if ("412".equals(model.getTemplateType())) {
				if (floorView == null || !(floorView instanceof HomeFloorModeView2)) {
					floorView = new HomeFloorModeView2(fragment.activity.getBaseContext());
				}
				((HomeFloorModeView2)floorView).init(fragment, model, fragment.activity.getHttpGroupWithNPSGroup());
			} else if ("413".equals(model.getTemplateType())
					 || "414".equals(model.getTemplateType())
					 || "415".equals(model.getTemplateType())) {
				// Three template types share this class, and setLayoutType runs only when the view
				// is created; a reused view keeps the layout type it was built with, even if the
				// model now carries another of the three.
				if (floorView == null || !(floorView instanceof HomeFloorModeView3)) {
					floorView = new HomeFloorModeView3(fragment.activity.getBaseContext());
					((HomeFloorModeView3)floorView).setLayoutType(model.getTemplateType());
				}
				((HomeFloorModeView3)floorView).init(fragment, model, fragment.activity.getHttpGroupWithNPSGroup());
			} else if ("416".equals(model.getTemplateType())) {
				if (floorView == null || !(floorView instanceof HomeFloorModeView4)) {
					floorView = new HomeFloorModeView4(fragment.activity.getBaseContext());
				}
				((HomeFloorModeView4)floorView).init(fragment, model, fragment.activity.getHttpGroupWithNPSGroup());
			} else if ("417".equals(model.getTemplateType())) {
				if (floorView == null || !(floorView instanceof HomeFloorModeView5)) {
					floorView = new HomeFloorModeView5(fragment.activity.getBaseContext());
				}
				((HomeFloorModeView5)floorView).init(fragment, model, fragment.activity.getHttpGroupWithNPSGroup());
			} else if ("419".equals(model.getTemplateType())) {
				if (floorView == null || !(floorView instanceof HomeFloorModeView6)) {
					floorView = new HomeFloorModeView6(fragment.activity.getBaseContext());
				}
				((HomeFloorModeView6)floorView).init(fragment, model, fragment.activity.getHttpGroupWithNPSGroup());
			} else if ("502".equals(model.getTemplateType())) {
				if (floorView == null || !(floorView instanceof HomeGoodShopView)) {
					floorView = new HomeGoodShopView(fragment.activity.getBaseContext());
					((HomeGoodShopView)floorView).setParent(parent);
				}
				((HomeGoodShopView)floorView).init(fragment, model, fragment.activity.getHttpGroupWithNPSGroup(), isRefresh);
			} else if("420".equals(model.getTemplateType())){ // 品牌推荐
                if (floorView == null || !(floorView instanceof HomeBrandView)) {
                    floorView = new HomeBrandView(fragment.activity.getBaseContext());
                    ((HomeBrandView)floorView).setParent(parent);
                }
                ((HomeBrandView)floorView).init(fragment, model, fragment.activity.getHttpGroupWithNPSGroup());
            }
			
			// For a template type matched by no branch, floorView is still the cached view, if
			// there is one, and that view is re-added as is; otherwise it is null and nothing is
			// added.
			if(floorView != null){
                floorMap.put(floorKey, floorView);
				if(floorView.getParent() == null){
					this.addView(floorView);
				}
			}
		}

		if(getVisibility() != View.VISIBLE){
		    setVisibility(VISIBLE);
		}
	}
}
