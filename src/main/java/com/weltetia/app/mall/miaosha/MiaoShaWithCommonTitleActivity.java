/*
 * Abstract base activity that builds a title bar with a left category or concern icon and a right
 * "more" icon, for subclasses in this package. onCreate stores the context and calls the
 * subclass's initViews, which is expected to call initTitleIcons and then bindShareInfo,
 * bindSecretUrl or addConcernItem, followed by updateTitleEntries. updateTitleEntries turns
 * whichever entry items are set into either a single clickable icon or a dropdown popup. Click
 * handling is delegated to listener objects that each hold this activity. requestCategories queues
 * an asynchronous category request. The back key closes categoryPopup before anything else.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.CategoryGridAdapter;
import com.weltetia.app.mall.miaosha.model.entity.MiaoShaTitleDorpdownItemEntity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.PreferenceUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MiaoShaWithCommonTitleActivity extends MyActivity
{
	
	protected String sourcePageId;
	
	/*我的关注||分类*/
	SimpleDraweeView categoryIcon;
	
	/**
	 * Its tag first holds the Boolean from initTitleIcons; updateTitleEntries replaces it with the
	 * entry entity when exactly one entry exists.
	 */
	SimpleDraweeView moreIcon;
	
	
	Button actionButton;
	
	/*点击后弹出的窗口*/
	PopupWindow categoryPopup;
	
	/*title位置的popupwindow*/
	JDPopupWindow navigatorPopup;
	
	/**
	 * Built on the first showConcernToast call and reused by every later call.
	 */
	JDPopupWindow toastPopup;
	
	
	CategoryGridAdapter categoryAdapter;
	GridView categoryGrid;
	
	/*是否有分类*/
	private boolean categoryEnabled;
	
	/**
	 * Set by subclasses and reported by openMyConcern before it starts the next screen.
	 */
	protected String mtaPageId, mtaEventParam, mtaEventId;
	
	ShareInfo mShareInfo;//分享相关实体类
	String url;//耍大的url
	/**
	 * Inflated again on every updateTitleEntries call that has two or more entries.
	 */
	private View popupContentView;
	
	/**列表中的data存放*/
	private List<MiaoShaTitleDorpdownItemEntity> titleItems = new ArrayList<MiaoShaTitleDorpdownItemEntity>();
	
	/**
	 * These views may stay null; requestCategories checks each one before changing its visibility.
	 */
	View placeholderView= null;
	JDProgressBar progressBar = null;
	RelativeLayout contentLayout = null;
	View errorTipsView = null;
	
	/**
	 * Each entry is null until its bind or add method runs; updateTitleEntries lists only the
	 * non-null ones.
	 */
	private MiaoShaTitleDorpdownItemEntity shareItem;
	private MiaoShaTitleDorpdownItemEntity secretItem;
	private MiaoShaTitleDorpdownItemEntity concernItem;
	
	protected Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before initViews so subclass setup code can already use it.
		mContext = this;
		initViews();
	}
	
	/**
	 * Package-private and abstract, so only subclasses in this package can implement it.
	 */
	abstract void initViews();
	
	protected void initTitleIcons(boolean hasCategories)
	{
		// Kept so showConcernToast can choose its anchor later, and also copied into the moreIcon
		// tag.
		categoryEnabled = hasCategories;
		categoryIcon = (SimpleDraweeView)findViewById(R.id.id_title_miaosha_category_iv);
		moreIcon = (SimpleDraweeView)findViewById(R.id.id_title_more_iv);
		moreIcon.setTag(hasCategories);
		if (hasCategories)
		{
			// The icon image depends on whether this stored preference flag is true.
			if (PreferenceUtil.getBoolean("miaosha_category_clicked"))
			{
				categoryIcon.setImageURI(Uri.parse("res:///2130840211"));
			}
			else
			{
				categoryIcon.setImageURI(Uri.parse("res:///2130840212"));
			}
			categoryIcon.setOnClickListener(categoryClickListener);
			
			// The category icon gets 5dp padding, while the concern icon in the else branch gets
			// 10dp.
			int padding = DPIUtil.dip2px(5);
			categoryIcon.setPadding(padding, padding, padding, padding);
		}
		else
		{
			categoryIcon.setImageURI(Uri.parse("res:///2130840190"));
			categoryIcon.setOnClickListener(defaultClickListener);
			int padding = DPIUtil.dip2px(10);
			categoryIcon.setPadding(padding, padding, padding, padding);
		}
	}
	
	private ColorDrawable transparentBackground = new ColorDrawable(0x01000000);
	
	/**
	 * Field initializers run before onCreate, so each listener is bound to this instance before
	 * any view exists.
	 */
	private View.OnClickListener categoryClickListener = new TitleCategoryIconClickListener(this);
	
	/** title上点击转发/耍大时的处理 */
	View.OnClickListener singleItemClickListener = new TitleSingleItemClickListener(this);
	
	/** 处理点击title上弹出的下拉选择框的item */
	private View.OnClickListener onItemClickListener = new TitleDropdownItemClickListener(this);
	
	View.OnClickListener categoryOnClickListener = new TitleCategoryRequestClickListener(this);
	
	/**
	 * Shows the progress bar and hides the error tips before the request is queued. The request
	 * runs asynchronously, so this returns at once and the result reaches CategoryRequestListener.
	 */
	final void requestCategories()
	{
		if (progressBar != null)
		{
			progressBar.setVisibility(View.VISIBLE);
		}
		if (errorTipsView != null)
		{
			errorTipsView.setVisibility(View.GONE);
		}
		
		HttpSetting setting = new HttpSetting();
		// requestDiscountShop in NewLiangfanFragment documents effect as the loading-display
		// switch, so 0 here leaves progress display to progressBar.
		setting.setEffect(0);
		setting.setFunctionId("seckillCategory");
		setting.setHost(Configuration.getPortalHost());
		setting.setListener(new CategoryRequestListener(this));
		getHttpGroupaAsynPool().add(setting);
	}
	
	final void postCategoryUpdate()
	{
		// Hands a CategoryUpdateRunnable bound to this activity to post, so the update happens
		// later rather than inside this call.
		post(new CategoryUpdateRunnable(this));
	}
	
	/** 传递分享信息 */
	protected void bindShareInfo(ShareInfo info, String eId, String pId)
	{
		mShareInfo = info;
		// The share entry is type 0. It only shows after the next updateTitleEntries call.
		shareItem = new MiaoShaTitleDorpdownItemEntity(0, getString(R.string.miaosha_tittle_share), "res:///2130837945");
		shareItem.eventId = eId;
		shareItem.pageId = pId;
	}
	
	/** 如果需要点击耍大的话，需调用此方法
	 * 传递耍大页面的url地址 */
	protected void bindSecretUrl(String url)
	{
		// A null or empty url leaves both url and secretItem as they were.
		if (TextUtils.isEmpty(url))
		{
			return;
		}
		this.url = url;
		// The secret entry is type 1.
		secretItem = new MiaoShaTitleDorpdownItemEntity(1, getString(R.string.miaosha_tittle_secret), "res:///2130840213");
	}
	
	protected void addConcernItem()
	{
		// The concern entry is type 2.
		concernItem = new MiaoShaTitleDorpdownItemEntity(2, getString(R.string.miaosha_tittle_myconcern), "res:///2130840191");
	}
	
	protected void showConcernToast(){
		try {
			if (toastPopup == null){
				toastPopup = new JDPopupWindow(MiaoShaWithCommonTitleActivity.this);
				// The size is given in 720-wide design units: 268 by 184.
				toastPopup.setWidth(DPIUtil.getWidthByDesignValue720(268));
				toastPopup.setHeight(DPIUtil.getWidthByDesignValue720(184));
				toastPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));
				toastPopup.setFocusable(true);
				toastPopup.setOutsideTouchable(true);
			}
			
			ImageView imageView = new ImageView(MiaoShaWithCommonTitleActivity.this);
			imageView.setImageResource(R.drawable.miaosha_myconcern_toast);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// A new ImageView is added to the popup on every call.
			toastPopup.addRootContent(imageView);
			
			// Anchors to moreIcon only when it is visible and categories are enabled, otherwise to
			// a visible categoryIcon. If neither is visible, nothing is shown, but the dismiss is
			// still posted.
			if (moreIcon != null && moreIcon.getVisibility() == View.VISIBLE && categoryEnabled){
				toastPopup.showOrClose(moreIcon, -DPIUtil.dip2px(100), DPIUtil.dip2px(8));
			} else if (categoryIcon != null && categoryIcon.getVisibility() == View.VISIBLE){
				toastPopup.showOrClose(categoryIcon, -DPIUtil.dip2px(100), DPIUtil.dip2px(8));
			}
			
			// Posts the dismiss to run 3000 ms later.
			post(new ConcernToastDismissRunnable(this), 3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 添加或删除titlebar的下拉模块时，
	 * 需要调用此方法来更新视图 */
	protected void updateTitleEntries()
	{
		//首先清空data
		titleItems.clear();
		
		// The order is fixed: concern, then share, then secret.
		if (concernItem != null) {
			titleItems.add(concernItem);
		}
		if (shareItem != null) {
			titleItems.add(shareItem);
		}
		if (secretItem != null) {
			titleItems.add(secretItem);
		}
		
		// With no entries, or no moreIcon, the icon is hidden (when present) and no popup is
		// built.
		if (titleItems.size() == 0 || moreIcon == null)
		{
			if (moreIcon != null)
			{
				moreIcon.setVisibility(View.GONE);
			}
			return;
		}
		
		
		// With one entry, its type picks the icon image. The entity goes into the tag so
		// singleItemClickListener can read it. A type other than 0, 1 or 2 leaves the icon
		// unchanged.
		if(titleItems.size() == 1) {
			if (titleItems.get(0).type == 0){
				moreIcon.setVisibility(View.VISIBLE);
				JDDisplayImageOptions mOption = new JDDisplayImageOptions();
				mOption.showImageOnFail(R.drawable.miaosha_share_title_icon);
				mOption.showImageOnLoading(R.drawable.miaosha_share_title_icon);
				JDImageUtils.displayImage("res:///2130840194", moreIcon,mOption);
				moreIcon.setTag(titleItems.get(0));
				moreIcon.setOnClickListener(singleItemClickListener);
			}
			if (titleItems.get(0).type == 1){
				moreIcon.setVisibility(View.VISIBLE);
				JDDisplayImageOptions mOption = new JDDisplayImageOptions();
				mOption.showImageOnFail(R.drawable.miaosha_share_title_secret);
				mOption.showImageOnLoading(R.drawable.miaosha_share_title_secret);
				JDImageUtils.displayImage("res:///2130840195", moreIcon,mOption);
				moreIcon.setTag(titleItems.get(0));
				moreIcon.setOnClickListener(singleItemClickListener);
			}
			if (titleItems.get(0).type == 2){
				moreIcon.setVisibility(View.VISIBLE);
				JDDisplayImageOptions mOption = new JDDisplayImageOptions();
				mOption.showImageOnFail(R.drawable.miaosha_myconcern_title_icon);
				mOption.showImageOnLoading(R.drawable.miaosha_myconcern_title_icon);
				JDImageUtils.displayImage("res:///2130840190", moreIcon,mOption);
				moreIcon.setTag(titleItems.get(0));
				moreIcon.setOnClickListener(singleItemClickListener);
			}
		} else {
			// With two or more entries, each is inflated as a row tagged with its entity and
			// handled by onItemClickListener.
			moreIcon.setVisibility(View.VISIBLE);
			popupContentView = ImageUtil.inflate(R.layout.webview_popup_navigator, null);
			moreIcon.setOnClickListener(new TitleMoreIconClickListener(this));
			LinearLayout popupContent = (LinearLayout) popupContentView.findViewById(R.id.webview_popup_content);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			
			for (int i = 0; i < titleItems.size(); i++)
			{
				View item = ImageUtil.inflate(R.layout.webview_navigator_item, null);// inflate布局xml文件
				if (item == null)
				{
					continue;
				}
				
				ImageView icon = (ImageView) item.findViewById(R.id.webview_popup_item_icon);
				JDImageUtils.displayImage(titleItems.get(i).res, icon);
				
				TextView content = (TextView) item.findViewById(R.id.webview_popup_item_text);
				content.setText(titleItems.get(i).name);
				popupContent.addView(item);
				
				// Adds a 1px divider after every row but the last; for example, 3 entries get 2
				// dividers.
				if (i != titleItems.size() - 1)
				{
					ImageView line = new ImageView(MiaoShaWithCommonTitleActivity.this);
					line.setBackgroundResource(R.color.webview_deliver_nav);
					popupContent.addView(line, lp);
				}
				
				item.setTag(titleItems.get(i));
				item.setOnClickListener(onItemClickListener);
			}

			// The popup is created once and gets the newly built content on each call.
			if(navigatorPopup ==null) {
				 navigatorPopup = new JDPopupWindow(MiaoShaWithCommonTitleActivity.this);
			}
			navigatorPopup.addContent(popupContentView);

		}
	}
	
	private View.OnClickListener defaultClickListener = new TitleMyConcernClickListener(this);
	
	/** 跳转到我的关注 */
	final void openMyConcern()
	{
		JDMtaUtils.onClickWithPageId(MiaoShaWithCommonTitleActivity.this, mtaPageId, mtaEventId, mtaEventParam);
		
		Intent intent = new Intent();
		intent.setClass(this, MiaoShaMyConcernInnerActivity.class);
		startActivityInFrame(intent);
	}
	
	/** 隐藏title的更多图标 */
	protected void hideMoreIcon()
	{
		if (moreIcon != null)
		{
			moreIcon.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		// The back key only closes the category popup while it is showing. It returns true even if
		// dismiss throws, so the key never reaches super in that case.
		if (keyCode == KeyEvent.KEYCODE_BACK && categoryPopup != null && categoryPopup.isShowing())
		{
			try
			{
				categoryPopup.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
