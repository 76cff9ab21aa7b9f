/*
 * Binds NewEasyBuyAddress items to list rows on top of the base adapter's own key-to-view binding.
 * Each row's subviews are looked up once and cached in a ViewHolder2 stored as the row view's tag,
 * so recycled rows skip findViewById. On every bind, a fresh AddressItemClickListener is attached
 * to the row's edit, delete and default controls. The owning activity is kept so those listeners
 * can call back into it.
 */
package com.weltetia.app.mall.easybuy;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

final class AddressListAdapter extends MySimpleAdapter
{
	final NewEasyBuyAddressListActivity activity;

	AddressListAdapter(NewEasyBuyAddressListActivity newEasyBuyAddressListActivity, IMyActivity baseActivity,
			List dataList, int layoutRes, String[] itemKey, int[] viewId)
	{
		super(baseActivity, dataList, R.layout.new_easy_buy_address_list_item, itemKey, viewId);
		activity = newEasyBuyAddressListActivity;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent)
	{
		// The base adapter inflates or recycles the row first, and the code below adjusts that
		// row. If the item or the view is null, the row is returned untouched.
		View v = super.getView(position, view, parent);
		NewEasyBuyAddress address = (NewEasyBuyAddress) getItem(position);
		ViewHolder2 mViewHolder;
		if (address != null && v != null)
		{
			// A tag on the view means this row was built earlier and its holder can be reused.
			if (v.getTag() != null)
			{
				mViewHolder = (ViewHolder2) v.getTag();
			}
			else
			{
				mViewHolder = new ViewHolder2();
				mViewHolder.phoneText = (TextView) v.findViewById(R.id.textview_new_easy_buy_address_list_item_phone);
				mViewHolder.defaultView = v.findViewById(R.id.textview_new_easy_buy_address_list_item_default);
				mViewHolder.paymentText = (TextView) v
						.findViewById(R.id.textview_new_easy_buy_address_list_item_payment);
				mViewHolder.shipmentText = (TextView) v
						.findViewById(R.id.textview_new_easy_buy_address_list_item_shipment);
				mViewHolder.editView = (TextView) v.findViewById(R.id.textview_new_easy_buy_address_edit);
				mViewHolder.deleteView = (TextView) v.findViewById(R.id.textview_new_easy_buy_address_delete);
				mViewHolder.defaultCheckBox = (CheckBox) v.findViewById(R.id.radiobutton_new_easy_buy_address_default);
				v.setTag(mViewHolder);
			}
			// Only default-first addresses show the default marker plus the payment and shipment
			// labels. For other addresses the marker goes INVISIBLE, keeping its space, and the
			// labels go GONE.
			if (address.getIsDefaultFirst())
			{
				int zxDrawableId;
				mViewHolder.defaultView.setVisibility(View.VISIBLE);
				mViewHolder.paymentText.setVisibility(View.VISIBLE);
				// A positive pick id selects the pickup icon and text. Zero or a negative id falls
				// back to the delivery icon and text.
				if (address.getPickId() > 0)
				{
					zxDrawableId = R.drawable.app_easybuy_zt;
					mViewHolder.shipmentText.setText(R.string.new_easy_buy_address_layout_text_payment_pack);
				}
				else
				{

					zxDrawableId = R.drawable.app_easybuy_jd;
					mViewHolder.shipmentText.setText(R.string.filter_distribute_text);
				}
				mViewHolder.shipmentText.setVisibility(View.VISIBLE);
				Drawable zxDrawable = activity.getResources().getDrawable(zxDrawableId);
				if (zxDrawable != null)
				{
					// setCompoundDrawables draws nothing without bounds, so the drawable is sized
					// to its minimum width and height first.
					zxDrawable.setBounds(0, 0, zxDrawable.getMinimumWidth(), zxDrawable.getMinimumHeight());

					mViewHolder.shipmentText.setCompoundDrawablePadding(DPIUtil.dip2px(5));
					mViewHolder.shipmentText.setCompoundDrawables(zxDrawable, null, null, null);
				}
				// Payment id 1 picks the df icon. Id 4 and every other id keep the zx icon.
				int dfDrawableId = R.drawable.app_easybuy_zx;
				if (address.getPaymentId() == 4)
				{
					dfDrawableId = R.drawable.app_easybuy_zx;
				}
				else if (address.getPaymentId() == 1)
				{
					dfDrawableId = R.drawable.app_easybuy_df;
				}
				Drawable dfDrawable = activity.getResources().getDrawable(dfDrawableId);
				if (dfDrawable != null)
				{
					dfDrawable.setBounds(0, 0, dfDrawable.getMinimumWidth(), dfDrawable.getMinimumHeight());

					mViewHolder.paymentText.setCompoundDrawablePadding(DPIUtil.dip2px(5));
					mViewHolder.paymentText.setCompoundDrawables(dfDrawable, null, null, null);
				}
			}
			else
			{
				mViewHolder.defaultView.setVisibility(View.INVISIBLE);
				mViewHolder.paymentText.setVisibility(View.GONE);
				mViewHolder.shipmentText.setVisibility(View.GONE);
			}
			// 默认OR设置
			mViewHolder.defaultCheckBox.setText((address.isDefaultAddr()) ? R.string.fill_order_address_default
					: R.string.new_easy_buy_address_layout_text_defalut_set);
			// A default address shows checked and disabled, so it can't be toggled off.
			// Non-default rows stay clickable.
			mViewHolder.defaultCheckBox.setEnabled(!address.isDefaultAddr());
			mViewHolder.defaultCheckBox.setChecked(address.isDefaultAddr());
			// The phone label is set only when the mobile number is empty; otherwise this method
			// leaves its text unchanged.
			if (TextUtils.isEmpty(address.getMobile()))
			{
				mViewHolder.phoneText.setText(address.getPhone());
			}
			// A new listener per bind keeps clicks tied to this position's address even after the
			// row view is recycled.
			AddressItemClickListener listener = new AddressItemClickListener(AddressListAdapter.this, address,
					mViewHolder);
			mViewHolder.editView.setOnClickListener(listener);
			mViewHolder.deleteView.setOnClickListener(listener);
			mViewHolder.defaultCheckBox.setOnClickListener(listener);
		}
		return v;
	}

	/**
	 * Cached row subviews, filled once per inflated row.
	 */
	final class ViewHolder2
	{
		View editView;
		TextView shipmentText;
		TextView paymentText;
		TextView phoneText;
		View defaultView;
		View deleteView;
		CheckBox defaultCheckBox;
	}
}
