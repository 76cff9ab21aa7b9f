/*
 * Handles the cart's edit/done toggle by flipping the presenter's editStatus flag and swapping the
 * browse view for the edit view. Entering edit hides the notice bar, the cut-price toast and the
 * recommendations, clears selection in ShopCartState, and redraws the cart. Leaving edit restores
 * both bars from visibility values kept in each view's tag and recomputes the select-all state. It
 * then sends any SKUs and packs edited during the session to the presenter, or only redraws if
 * there were none. Nothing happens while fragment.ischecklogin() returns true.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.app.mall.shopping.cart2.ShopCartPresenter;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

final class EditToggleListener implements View.OnClickListener
{

	final JDShoppingCartFragment fragment;

	EditToggleListener(final JDShoppingCartFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v)
	{
		if (!fragment.ischecklogin())
		{
			if (((ShopCartPresenter)fragment.getPresenter()).editStatus)
			{
				CartResponseInfo mCartInfo;
				// 完成编辑
				// 恢复进入编辑前记录在tag中的提示栏可见状态
				int notificationVisibility = fragment.notificationContentLayout.getTag() == null ? View.GONE : ((Integer) fragment.notificationContentLayout.getTag()).intValue();
				// A null tag means GONE; a non-null tag must hold an Integer, or the cast fails.
				fragment.setNotificationContentVisibility(notificationVisibility);
				// The toast follows the same tag rule as the notice bar, with null giving GONE.
				int toastVisibility = fragment.cutPriceTopToast.getTag() == null ? View.GONE : ((Integer) fragment.cutPriceTopToast.getTag()).intValue();
				// With the header shown and the list scrolled fully to the top, the toast is
				// hidden. If the first child is offset (top -10, say), the saved toast state is
				// restored.
				if (fragment.headerLayout != null && fragment.headerLayout.getVisibility() == View.VISIBLE
						&& fragment.cartListView != null && fragment.cartListView.getVisibility() == View.VISIBLE
						&& fragment.cartListView.getFirstVisiblePosition() == 0)
				{
					View firstChild = fragment.cartListView.getChildAt(0);
					// With no first child, the top counts as 0, so an empty list also hides the
					// toast.
					if ((firstChild == null ? 0 : firstChild.getTop()) == 0)
					{
						fragment.setCutPriceToastVisibility(View.GONE);
					}
					else
					{
						fragment.setCutPriceToastVisibility(toastVisibility);
					}
				}
				else
				{
					fragment.setCutPriceToastVisibility(toastVisibility);
				}
				CartStatistics.sendMta(fragment.thisActivity, "Shopcart_Editfinish", "", fragment, "");
				fragment.shoppingCartText.setText(fragment.thisActivity.getString(R.string.shopping_cart_product_edit));
				((ShopCartPresenter)fragment.getPresenter()).editStatus = false;
				// 编辑完成后，显示推荐View
				fragment.recommendManager.setRecommendVisible(true);
				((ShopCartPresenter)fragment.getPresenter()).getCartAdapter().notifyDataSetChanged();
				// Swap the edit footer back to the normal footer.
				fragment.editView.setVisibility(View.GONE);
				fragment.showView.setVisibility(View.VISIBLE);
				// 编辑完成后恢复全选状态
				if (((ShopCartPresenter)fragment.getPresenter()).getCartAdapter() != null)
				{
					// Select-all is recomputed from the shops in the adapter's cart info, and null
					// info gives false. If the adapter itself is null, the previous allSelected
					// value is kept.
					mCartInfo = ((ShopCartPresenter)fragment.getPresenter()).getCartAdapter().getCartInfo();
					if (mCartInfo != null)
					{
						((ShopCartPresenter)fragment.getPresenter()).allSelected = ShopCartPresenter.isAllSelected(
								mCartInfo.getCartResponseShops());
					}
					else
					{
						((ShopCartPresenter)fragment.getPresenter()).allSelected = false;
					}
				}

				if (((ShopCartPresenter)fragment.getPresenter()).allSelected)
				{
					// The button drawable follows the recomputed flag; the edit-mode select-all
					// box is always reset to unchecked.
					fragment.selectAllButton.setBackgroundResource(R.drawable.cart_product_select_on);
				}
				else
				{
					fragment.selectAllButton.setBackgroundResource(R.drawable.cart_product_select_off);
				}
				fragment.selectAllButtonEdit.setChecked(false);

				ShopCartState.getInstance().clearSelectedData();
				// The lists collect the values of the edited maps, not their keys. For example,
				// two edited SKUs and one edited pack give sizes 2 and 1, so the presenter branch
				// runs.
				ArrayList newSku = new ArrayList<>();
				ArrayList newPacks = new ArrayList<>();
				for (String sku : ShopCartState.getInstance().getEditedSkus().keySet())
				{
					if (Log.D)
					{
						Log.d("JDShoppingCartFragment", " -->> sku : " + sku + " ,num :" + ShopCartState.getInstance().getEditedSkus().get(sku));
					}
					newSku.add(ShopCartState.getInstance().getEditedSkus().get(sku));
				}
				for (String packId : ShopCartState.getInstance().getEditedPacks().keySet())
				{
					newPacks.add(ShopCartState.getInstance().getEditedPacks().get(packId));
				}

				// With no edits the cart is only redrawn from the current adapter. Otherwise
				// collectSelected sends both lists, with loadingLayout passed in.
				if (newSku.size() == 0 && newPacks.size() == 0)
				{
					if (((ShopCartPresenter)fragment.getPresenter()).getCartAdapter() != null)
					{
						fragment.updateCartView(null, ((ShopCartPresenter)fragment.getPresenter()).getCartAdapter(), true);
					}

				}
				else
				{
					((ShopCartPresenter)fragment.getPresenter()).collectSelected(fragment.thisActivity, newSku, newPacks, false, fragment.loadingLayout);
				}

				if (Log.D)
				{
					Log.d("JDShoppingCartFragment", " -->> edit size : " + (newSku.size() + newPacks.size()));
				}
			}
			else
			{
				// 进入编辑
				CartStatistics.sendMta(fragment.thisActivity, "Shopcart_Edit", "", fragment, "");
				// Entering edit hides both bars through setVisibility alone and leaves their tags
				// as they were; the done branch reads those tags back.
				fragment.cutPriceTopToast.setVisibility(View.GONE);
				fragment.notificationContentLayout.setVisibility(View.GONE);
				// needRefresh is consumed once: the toast is shown and the flag is reset, so the
				// next entry is silent unless the flag is set again.
				if (((ShopCartPresenter)fragment.getPresenter()).needRefresh)
				{
					((ShopCartPresenter)fragment.getPresenter()).needRefresh = false;
					ToastUtils.shortToast(fragment.thisActivity.getResources().getString(R.string.shopping_cart_edit_after_refresh));
				}
				fragment.selectAllButtonEdit.setChecked(false);
				ShopCartState.getInstance().clearSelectedData();
				fragment.recommendManager.setRecommendVisible(false);
				((ShopCartPresenter)fragment.getPresenter()).getCartAdapter().notifyDataSetChanged();
				fragment.shoppingCartText.setText(fragment.thisActivity.getString(R.string.completed));
				((ShopCartPresenter)fragment.getPresenter()).editStatus = true;
				fragment.showView.setVisibility(View.GONE);
				fragment.editView.setVisibility(View.VISIBLE);

				// Redraw after editStatus is true, so the adapter renders in edit mode.
				fragment.updateCartView(null, ((ShopCartPresenter)fragment.getPresenter()).getCartAdapter(), true);
			}
		}
	}
}
