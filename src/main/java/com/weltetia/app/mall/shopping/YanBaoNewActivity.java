/*
 * Shows the categories passed in through intent extras, one category view per category, and hands
 * the choice back to the calling screen. onCreate reads the serialized response, the earlier
 * selection, the caller kind and a platform number, then either shows the empty text or fills the
 * scrolling container. On the back key, returnResult flattens the detail lists in detailGroups
 * into one list and sets it as the result, together with the selection, SKU id, suit id and
 * platform number.
 */
package com.weltetia.app.mall.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.cart.CartResonseYBSelected;
import com.weltetia.common.entity.cart.yanbao.CartResonseNewYB;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBCategory;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 延保选择界面
 */
public class YanBaoNewActivity extends MyActivity
{
	/** 按钮：确认 */
	private Button confirmButton;
	/** 标题 */
	private TextView titleView;
	/** 空信息 */
	private TextView emptyView;

	/**
	 * Picks the result target: 1 is the product detail screen and 2 the shopping cart. With any
	 * other value, returnResult returns without setting a result.
	 */
	int fromSource = 1;

	/** 内容视图 */
	private LinearLayout categoryContainer;
	/** 滚动视图 */
	private ScrollView scrollView;
	private ArrayList<CartResponseNewYBCategory> categories = null;

	/**
	 * Rebuilt on each returnResult call. Clearing it first stops repeated calls from piling up
	 * entries: groups of 2 and 1 details give 3 entries every time, not 6 on the second call.
	 */
	private ArrayList<CartResponseNewYBDetail> resultList = new ArrayList<CartResponseNewYBDetail>();
	/**
	 * Starts empty and is replaced by the list passed as yan_bao_select. Code in this class only
	 * reads it after that.
	 */
	private ArrayList<CartResonseYBSelected> selectedYanBao = new ArrayList<CartResonseYBSelected>();
	private ArrayList<CartResponseNewYBDetail> extraList = new ArrayList<CartResponseNewYBDetail>();
	private String skuId;
	private String suitId;
	/**
	 * Taken from the first detail of the first category when that string is present; otherwise it
	 * stays 1.
	 */
	private int platformNum = 1;

	/**
	 * Each inner list is one group of details, and returnResult joins them in group order.
	 */
	List<List<CartResponseNewYBDetail>> detailGroups = new ArrayList<List<CartResponseNewYBDetail>>();

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yanbao_layout);

		CartResonseNewYB cartResonseYB = null;
		// Any exception in this block, such as a failed cast of an extra, is swallowed, and fields
		// assigned before it keep their values.
		try
		{
			/** 确定按钮 */
			confirmButton = (Button) findViewById(R.id.back_btn1);
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText(getString(R.string.confirm));
			confirmButton.setOnClickListener(new ConfirmClickListener(YanBaoNewActivity.this));

			/** 返回 */
			ImageView retunButton = (ImageView) findViewById(R.id.back_btn);
			retunButton.setVisibility(View.VISIBLE);
			retunButton.setOnClickListener(new ReturnClickListener(YanBaoNewActivity.this));
			// 标题
			titleView = (TextView) findViewById(R.id.title);
			emptyView = (TextView) findViewById(R.id.yanbao_empty);
			titleView.setText(getString(R.string.yanbao_select));
			// 内容集合
			categoryContainer = (LinearLayout) findViewById(R.id.category_list);
			// 滚动视图
			scrollView = (ScrollView) findViewById(R.id.scrollview_filter);

			/** 初始化数据 */
			Bundle infoBundle = getIntent().getExtras();
			if (null != infoBundle)
			{
				Serializable yanbao = infoBundle.getSerializable("yan_bao");
				Serializable yanbaoSelected = infoBundle.getSerializable("yan_bao_select");
				// Bundle.getInt gives 0 when the key is missing, so a caller that leaves out from
				// gets no result set.
				fromSource = infoBundle.getInt("from");
				if (yanbao != null)
				{
					cartResonseYB = (CartResonseNewYB) yanbao;
				}
				if (yanbaoSelected != null)
				{
					selectedYanBao = (ArrayList<CartResonseYBSelected>) yanbaoSelected;
				}
				if (cartResonseYB != null)
				{
					categories = cartResonseYB.getCategories();
					skuId = cartResonseYB.getSkuId();
					suitId = cartResonseYB.getSuitId();
					// Each level is checked for null and emptiness before the first category's
					// first detail is read.
					if (cartResonseYB.getCategories() != null && cartResonseYB.getCategories().size() > 0 && cartResonseYB.getCategories().get(0) != null)
					{
						if (((CartResponseNewYBCategory) cartResonseYB.getCategories().get(0)).getYbDetails() != null && ((CartResponseNewYBCategory) cartResonseYB.getCategories().get(0)).getYbDetails().size() > 0 && ((CartResponseNewYBCategory) cartResonseYB.getCategories().get(0)).getYbDetails().get(0) != null)
						{
							String platformStr = ((CartResponseNewYBDetail) ((CartResponseNewYBCategory) cartResonseYB.getCategories().get(0)).getYbDetails().get(0)).getPlatformNum();
							if (platformStr != null)
							{
								// A non-numeric string throws here. categories, skuId and suitId
								// are already set, so the list still shows, while platformNum
								// stays 1.
								platformNum = Integer.parseInt(platformStr);
							}
						}
					}
				}
			}
		} catch (Exception e)
		{

		}
		// The empty text replaces the scroll view when no response arrived or it has no
		// categories. When categories exist, the layout is left as it is.
		if (cartResonseYB == null)
		{
			/** 空白 */
			scrollView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		else if (categories != null && categories.size() > 0)
		{
			/** 列表 */
		}
		else
		{
			/** 空白 */
			if (categories == null || categories.size() <= 0)
			{
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}

		// Adds one category view per category, in list order, and gives each one this activity.
		if (categories != null && categories.size() > 0)
		{
			for (CartResponseNewYBCategory category : categories)
			{
				YanBaoCategoryView yanBaoCategoryView = new YanBaoCategoryView(YanBaoNewActivity.this, this);
				yanBaoCategoryView.setCategory(category);
				categoryContainer.addView(yanBaoCategoryView);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// The result is set before the default key handling runs, so it is already in place
			// when back is processed.
			returnResult();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 处理返回逻辑 */
	final void returnResult()
	{
		Intent intent = null;
		if (fromSource == 1)
		{
			intent = new Intent(YanBaoNewActivity.this, ProductDetailActivity.class);
		}
		else if (fromSource == 2)
		{
			intent = new Intent(YanBaoNewActivity.this, ShoppingCartNewActivity.class);
		}
		else
		{
			return;
		}

		Bundle bundle = new Bundle();
		resultList.clear();
		for (List<CartResponseNewYBDetail> yanBaoList : detailGroups)
		{
			resultList.addAll(yanBaoList);
		}
		bundle.putSerializable("yan_bao", resultList);
		bundle.putSerializable("yan_bao_select", selectedYanBao);
		bundle.putString("skuid", skuId);
		bundle.putString("rsuitid", suitId);
		bundle.putInt("platformnum", platformNum);
		intent.putExtras(bundle);
		// Result code 1 is used rather than Activity.RESULT_OK (-1), so the receiving screen has
		// to compare against 1.
		YanBaoNewActivity.this.setResult(1, intent);
	}

	/**
	 * When any earlier selection's SKU id equals the detail's platform id, this adds yanbao to
	 * needSelectList and returns true. It stops at the first match, so it adds at most once per
	 * call. With an empty selection it adds nothing and returns false.
	 */
	public final boolean addIfSelected(final CartResponseNewYBDetail yanbao, final List<CartResponseNewYBDetail> needSelectList)
	{
		for (CartResonseYBSelected itemSelected : selectedYanBao)
		{
			if (itemSelected.getYbSku().getSkuId().equals(yanbao.getPlatformId()))
			{
				needSelectList.add(yanbao);
				return true;
			}
		}

		return false;
	}

}
