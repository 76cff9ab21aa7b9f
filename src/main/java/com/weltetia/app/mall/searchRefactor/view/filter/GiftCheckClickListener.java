/*
 * Toggles a gift's checkbox in the gift picker and keeps the presenter's selected-gift list in
 * step, enforcing the presenter's maximum gift count. The gift comes from the row's root view tag,
 * which GiftPackAdapter.getView sets on each bind, so a recycled row acts on the gift it currently
 * shows. After any change it hides the search bar and redraws the adapter, which rebuilds every
 * checkbox from the selected list.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionGiftEntity.ResultBean.GiftListBean;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class GiftCheckClickListener implements View.OnClickListener {
    final GiftPackAdapter.GiftViewHolder holder;
    final GiftPackAdapter outer;

    GiftCheckClickListener(GiftPackAdapter.GiftViewHolder holder, GiftPackAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        GiftListBean gift = (GiftListBean) this.holder.rootView.getTag();
        // Gifts with a message are shown disabled, so clicks on them are ignored.
        if (TextUtils.isEmpty(gift.giftMsg)) {
            if (!this.holder.checkBox.isChecked()) {
                this.holder.checkBox.setChecked(true);
            } else {
                this.holder.checkBox.setChecked(false);
            }
            // The box is flipped first. Unchecking always goes through, and checking goes through
            // only while the selected count is below the maximum; e.g. with max 3 and 2 selected,
            // a third gift may be checked.
            boolean isChecked = this.holder.checkBox.isChecked();
            boolean canAddGift = !isChecked || this.outer.presenter.getSelectedCount() < this.outer.presenter.getMaxGiftNum();
            if (!isChecked || canAddGift) {
                if (Log.D) {
                    Log.d("PackSkuView", " onItemSelected -->> recommend : " + gift);
                    Log.d("PackSkuView", " onItemSelected -->> checked : " + isChecked);
                }
                if (isChecked) {
                    this.outer.presenter.getSelectedGifts().add(gift);
                } else {
                    // Removal matches by id, so an equal gift held as a different object is still
                    // found; only the first match is removed.
                    GiftListBean g = null;
                    for (GiftListBean selectedGift : this.outer.presenter.getSelectedGifts()) {
                        if (selectedGift != null && TextUtils.equals(selectedGift.id, gift.id)) {
                            g = selectedGift;
                            break;
                        }
                    }
                    if (g != null) {
                        this.outer.presenter.getSelectedGifts().remove(g);
                    }
                }
                if (Log.D) {
                    Log.d("PackSkuView", " onItemSelected -->> size : " + this.outer.presenter.getSelectedGifts().size());
                }
                this.outer.presenter.getView().hideSearchBar();
                this.outer.notifyDataSetChanged();
            } else if (this.outer.presenter.getMaxGiftNum() > 1) {
                // The presenter's view must be a Dialog for this cast. No toast is shown while the
                // dialog is hidden or on a repeat click.
                if (((Dialog) this.outer.presenter.getView()).isShowing() && !this.outer.presenter.isRepeatClick()) {
                    ToastUtils.showToastY(this.outer.presenter.getMode() == 0 ? this.outer.mContext.getString(R.string.raising_up_hint_choose_max, Integer.valueOf(this.outer.presenter.getMaxGiftNum())) : this.outer.mContext.getString(R.string.raising_up_hint_buy_max, Integer.valueOf(this.outer.presenter.getMaxGiftNum())));
                }
                this.holder.checkBox.setChecked(false);
            } else if (this.outer.presenter.getMaxGiftNum() == 1) {
                // Only one gift may be chosen: replace the current selection
                this.outer.presenter.getSelectedGifts().clear();
                if (Log.D) {
                    Log.d("PackSkuView", " onItemSelected -->> recommend : " + gift);
                    Log.d("PackSkuView", " onItemSelected -->> checked : " + isChecked);
                }
                // This branch is reached only with the box checked, so the tapped gift is added
                // after the clear; e.g. with A selected, tapping B leaves just B.
                if (isChecked) {
                    this.outer.presenter.getSelectedGifts().add(gift);
                } else {
                    GiftListBean g = null;
                    for (GiftListBean selectedGift : this.outer.presenter.getSelectedGifts()) {
                        if (selectedGift != null && TextUtils.equals(selectedGift.id, gift.id)) {
                            g = selectedGift;
                            break;
                        }
                    }
                    if (g != null) {
                        this.outer.presenter.getSelectedGifts().remove(g);
                    }
                }
                if (Log.D) {
                    Log.d("PackSkuView", " onItemSelected -->> size : " + this.outer.presenter.getSelectedGifts().size());
                }
                this.outer.presenter.getView().hideSearchBar();
                this.outer.notifyDataSetChanged();
            }
        }
    }
}
