/*
 * Backs the promotion gift picker dialog. initGifts loads the gift list, the limit and the
 * preselected gifts, then has the view build its header and tabs. itemClick opens a gift's product
 * page. submitSelection reports the chosen ids, passes the before and after selections to a
 * GiftSelectionListener and closes the dialog. itemClick, submitSelection and the getters read the
 * state that initGifts sets, so initGifts comes first. mMode chooses both the tip text and the
 * tracking prefix: 0 gives 1_, any other value gives 0_. The lifecycle and event hooks are empty.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.app.Dialog;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionGiftEntity;
import com.weltetia.app.mall.searchRefactor.view.ui.SearchActivityView;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public final class PromotionGiftPresenter extends BasePresenter {

    /**
     * Interface to notify the caller when gift selection changes.
     */
    public interface GiftSelectionListener {
        /**
         * Called when the user confirms their gift selection.
         *
         * @param originSelected the selection before the dialog was opened.
         * @param finalSelected  the selection after the user confirms.
         */
        void onSelectionChanged(ArrayList<PromotionGiftEntity.ResultBean.GiftListBean> originSelected,
                                ArrayList<PromotionGiftEntity.ResultBean.GiftListBean> finalSelected);
    }

    /**
     * Time of the last itemClick check; isRepeatClick uses it to drop taps less than 500 ms apart.
     */
    private long lastClickTime = 0;
    private SearchActivityView view;
    private ArrayList<PromotionGiftEntity.ResultBean.GiftListBean> giftList = new ArrayList<>();
    /**
     * Holds the selection as it was when initGifts ran; submitSelection reports it as the
     * before-state.
     */
    private ArrayList<PromotionGiftEntity.ResultBean.GiftListBean> originSelected = new ArrayList<>();
    /**
     * Starts with the same gifts as originSelected; the dialog changes it through
     * getSelectedGifts.
     */
    private ArrayList<PromotionGiftEntity.ResultBean.GiftListBean> selectedGifts = new ArrayList<>();
    private String imageDomain;

    private int mMode;
    private String tip;

    private int maxGiftNum;
    private String promotionId;
    private int sourceType;

    private GiftSelectionListener listener;

    public PromotionGiftPresenter(SearchActivityView view) {
        this.view = view;
    }

    public void initGifts(BaseActivity activity, PromotionGiftEntity.ResultBean data, ArrayList<String> selectedIds, int mode, String promotionId, int sourceType, GiftSelectionListener listener) {
        this.mMode = mode;
        this.promotionId = promotionId;
        this.sourceType = sourceType;
        this.tip = activity.getResources().getString(mMode == 0 ? R.string.raising_up_pick_gift_tip : R.string.raising_up_buy_extra_tip);
        this.listener = listener;

        if (data != null) {
            this.maxGiftNum = data.maxGiftNum;
            this.imageDomain = data.imageDomain;
            // This is the entity's own list cast to ArrayList, so gift changes are shared with
            // data; the cast throws if the list is another List type.
            this.giftList = (ArrayList<PromotionGiftEntity.ResultBean.GiftListBean>) data.giftList;

            // Both selections are cleared only when data is present; with null data, the earlier
            // selections stay.
            originSelected.clear();
            selectedGifts.clear();

            if (selectedIds != null && selectedIds.size() != 0 && giftList != null) {
                if (Log.D) {
                    Log.d("PackSkuView", " resetOriginSelected -->> ");
                }

                // Each id is checked against every gift. An id listed twice adds the gift twice,
                // and an id with no matching gift is dropped.
                for (String id : selectedIds) {
                    for (PromotionGiftEntity.ResultBean.GiftListBean gift : giftList) {
                        if (Log.D) {
                            Log.d("PackSkuView", " resetOriginSelected in-->> ");
                        }
                        if (TextUtils.equals(id, gift.id)) {
                            originSelected.add(gift);
                            selectedGifts.add(gift);
                        }
                    }
                }
            }
        }

        view.initHeader();
        // The tab count is the number of gifts, or 0 when data or its gift list is null.
        view.setTabIndex(data == null || this.giftList == null ? 0 : this.giftList.size());
    }

    public void itemClick(int pos) {
        // Repeated taps within 500 ms are dropped before any tracking or navigation happens.
        if (!isRepeatClick()) {
            String skuId = giftList.get(pos).id;
            // For example, mode 0 and sku 123 give the tracking value 1_123; the page parameter
            // joins promotionId and sourceType with an underscore.
            String modePrefix = mMode == 0 ? "1_" : "0_";
            JDMtaUtils.sendCommonDataForPromotionListPage(view.getHostActivity(), "ProductSale_Goods", modePrefix + skuId, "", "PromotionListPage", promotionId + "_" + sourceType, view.getHostActivity().getClass(), "", "ProductSale_MergeMain");
            SourceEntity sourceEntity = new SourceEntity("shoppingCart_product", null);
            // The gift id must be numeric, or Long.parseLong throws.
            ProductNavigator.startProductDetail(view.getHostActivity(), Long.parseLong(skuId), "", sourceEntity);
        }
    }

    /**
     * Every call stores the current time, so a steady run of fast taps keeps being rejected. Taps
     * at 0, 400 and 800 ms return false, true, true.
     */
    public boolean isRepeatClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500) {
            lastClickTime = currentTime;
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    public int getSelectedCount() {
        return selectedGifts.size();
    }

    public void submitSelection() {
        // Joins the non-null ids with #, so ids 11 and 12 give 11#12. The trailing # is removed
        // only when something was added, so an empty selection gives an empty string.
        StringBuilder sb = new StringBuilder("");
        for (PromotionGiftEntity.ResultBean.GiftListBean temp : selectedGifts) {
            if (temp != null) {
                sb.append(temp.id).append("#");
            }
        }
        if (!TextUtils.isEmpty(sb)) {
            sb.deleteCharAt(sb.length() - 1);
        }

        String gift = sb.toString();
        String modePrefix = mMode == 0 ? "1_" : "0_";
        JDMtaUtils.sendCommonDataForPromotionListPage(view.getHostActivity(), "ProductSale_Confirm", modePrefix + gift, "", "PromotionListPage", promotionId + "_" + sourceType, view.getHostActivity().getClass(), "", "ProductSale_MergeMain");

        if (listener != null) {
            // The listener gets the live originSelected and selectedGifts lists, not copies. The
            // dismiss that follows casts the view, so the view must be a Dialog.
            listener.onSelectionChanged(originSelected, selectedGifts);
        }

        ((Dialog) view).dismiss();
    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    public int getMaxGiftNum() {
        return maxGiftNum;
    }

    public int getMode() {
        return mMode;
    }

    public ArrayList<PromotionGiftEntity.ResultBean.GiftListBean> getGiftList() {
        return giftList;
    }

    public ArrayList<PromotionGiftEntity.ResultBean.GiftListBean> getSelectedGifts() {
        // Returns the live list, so the gifts callers add or remove here are the ones
        // submitSelection reports.
        return selectedGifts;
    }

    public SearchActivityView getView() {
        return view;
    }

    public String getImageDomain() {
        return imageDomain;
    }
}
