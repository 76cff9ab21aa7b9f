/*
 * Backs an expandable cart list: the groups are the shops of a CartResponseInfo, and each shop's
 * children are the items of its cart summary. When RecommendUtil reports recommendations, the
 * shops are followed by a header group, the recommended items and a footer group.
 * setCartResponseInfo stores the response, getGroupCount re-reads its shop list on each call, and
 * the position arithmetic in getGroup, getGroupType and getGroupView all rests on that shop count.
 * The remaining methods walk the same response to report checked state, sum per-shop JBean totals
 * and turn the checked items into a numeric selection code.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.annotation.TargetApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class ShoppingCartExpandableAdapter  extends BaseExpandableListAdapter {

    private CartResponseInfo cartResponseInfo;
    /**
     * Shop list taken from cartResponseInfo, set in setCartResponseInfo and refreshed by
     * getGroupCount; its size is the position where the recommendation groups begin.
     */
    private ArrayList<CartResponseShop> shops;
    private BaseActivity baseActivity;
    private RecommendUtil recommendUtil;
    /**
     * Group count last returned by getGroupCount: the shops alone, or, with recommendations, the
     * shops plus the recommended items plus the header and footer groups.
     */
    private int shopCount;

    public final ArrayList<CartResponseShop> getShops() {
        return shops;
    }

    public ShoppingCartExpandableAdapter(BaseActivity baseActivity,final RecommendUtil recommendUtil) {
        this.baseActivity = baseActivity;
        this.recommendUtil = recommendUtil;
    }

    /**
     * Replacing the response also resets shops, so a null response leaves the adapter with no shop
     * groups until a new response is set.
     */
    public final void setCartResponseInfo(CartResponseInfo cartResponseInfo) {
        this.cartResponseInfo = cartResponseInfo;
        if(cartResponseInfo == null){
            shops = null;
        }else{
            shops =  cartResponseInfo.getCartResponseShops();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are the position within the group, so two groups can share an id; hasStableIds
     * returning false tells the list not to rely on them.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public int resultCode;
    public long dataLoadedTime = 0;

    /**
     * Maps a group position to its data: shop positions give a CartResponseShop, the header and
     * footer positions give null, and positions between them give recommendUtil items offset by
     * shops.size()+1. With 2 shops and 4 recommended items, position 2 is the header, positions 3
     * to 6 give items 0 to 3, and position 7 is the footer.
     */
    @Override
    public Object getGroup(int groupPosition) {
        Object product = null;
        if (recommendUtil.isHasRecommend()) {
            if (groupPosition < shops.size()) {
                product = shops.get(groupPosition);
            }else{
                if(groupPosition == shops.size()
                                || groupPosition == (shops.size() + recommendUtil.getRecommendItemCount() + 1)){//各种 加脚
                    product = null;
                }else{// 处理推荐商品
                    product = recommendUtil.getItem(groupPosition-shops.size()-1);
                }
            }
        } else {
            // Without recommendations, a missing shop list or an out-of-range position gives null.
            if (shops != null && groupPosition < shops.size()) {
                product = shops.get(groupPosition);
            }
        }
        return product;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only shop groups have children; recommendation groups answer null.
        if (!recommendUtil.isHasRecommend()|| (recommendUtil.isHasRecommend() && groupPosition < shops.size())) {
            CartResponseShop cartResponseShop = (CartResponseShop) getGroup(groupPosition);
            if (cartResponseShop != null) {
                ArrayList<Object> products = cartResponseShop.getCartSummary();
                // The bound check goes through getChildrenCount, which reads the same cart
                // summary, so an index past the summary gives null.
                if (childPosition < getChildrenCount(groupPosition)) {
                    return products == null ? null : products.get(childPosition);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        // Recomputes the count on every call and refreshes shops from the response, so changes to
        // the response's shop list show up at the next count; the +2 covers the recommendation
        // header and footer groups.
        if (cartResponseInfo != null && cartResponseInfo.getCartResponseShops() != null) {
            shops = cartResponseInfo.getCartResponseShops();
            if (recommendUtil.isHasRecommend()) {
                shopCount = shops.size() + recommendUtil.getRecommendItemCount() + 2;
            }else{
                shopCount = shops.size();
            }
        } else {
            shopCount = 0;
        }
        return shopCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns the size of the shop's cart summary; recommendation groups, null shops and a
        // null summary give zero.
        if (!recommendUtil.isHasRecommend()|| (recommendUtil.isHasRecommend() && groupPosition < shops.size())) {
            CartResponseShop cartResponseShop = (CartResponseShop) getGroup(groupPosition);
            if (cartResponseShop != null) {
                ArrayList<Object> products = cartResponseShop.getCartSummary();
                return products == null ? 0 : products.size();
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }


    @TargetApi(8)
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // -1 marks a child that is neither a SKU nor a suit, which getChildView turns into a null
        // view; 0 and 1 are the two types counted by getChildTypeCount.
        int type = -1;

        Object product = getChild(groupPosition, childPosition);

        if (product instanceof CartResponseSku) {
            type = 0;
        } else if (product instanceof CartResponseSuit) {
            type = 1;
        }

        return type;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Shop groups are type 0, the header is 1 and the footer is 2. Recommended items take
        // whatever type recommendUtil assigns for their index with argument 3, and
        // getGroupTypeCount makes room for those types by adding getRecommendTypes() to these
        // three.
        int  viewType = 0 ;
        if (recommendUtil.isHasRecommend()) {
            if(groupPosition >= shops.size()){//各种加脚
                if(groupPosition == shops.size()){
                    // 推荐头部
                    viewType = 1;
                }else if(groupPosition == (shops.size() + recommendUtil.getRecommendItemCount() + 1)) {
                    // 推荐尾部
                    viewType = 2;
                }else{// 处理推荐商品
                    viewType = recommendUtil.getRecommendItemType(groupPosition - shops.size() - 1, 3);
                }
            }
        }
        return viewType;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getGroupTypeCount() {
        return 3 + recommendUtil.getRecommendTypes();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as not selectable, so the list does not treat them as
        // enabled click targets.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        RecyclerView.ViewHolder holder  = null;
        switch (getGroupType(groupPosition)) {
            case 0:
                // Shop group views are inflated afresh on every call rather than taken from
                // convertView.
                view = ImageUtil.inflate(R.layout.cart_list_group_layout, null);
                break;
            default:
                // Non-shop groups keep their RecyclerView.ViewHolder in the view tag. A new view
                // builds its holder from recommendUtil, using the item holder for recommend types
                // and the header or footer holder for types 1 and 2, while a recycled view reuses
                // the tagged holder.
                if (convertView == null) {
                        if (recommendUtil.isRecommendItemType(getGroupType(groupPosition), 3)) {
                            holder = recommendUtil.onCreateRecommedViewHolder(baseActivity, getGroupType(groupPosition),3);
                        } else {
                            switch (getGroupType(groupPosition)) {
                                case 1:
                                    holder = recommendUtil.onCreateRecommedHeaderViewHolder(null);
                                    break;
                                case 2:
                                    holder = recommendUtil.onCreateRecommedFooterViewHolder(null);
                                    break;
                            }

                        }

                    view = holder.itemView;
                    view.setTag(holder);
                } else {
                    holder = (RecyclerView.ViewHolder) convertView.getTag();
                    view = convertView;
                }
                if (holder != null) {
                    int viewType = getGroupType(groupPosition);
                    // Only recommended items are bound, using the same shops.size()+1 offset as
                    // getGroup; the header and footer are shown as created.
                    if (recommendUtil.isRecommendItemType(viewType, 3)) {
                        recommendUtil.onBindRecommendViewHolder(holder, groupPosition - shops.size() - 1, baseActivity);
                    }
                }
                break;
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        // Picks the layout from getChildType: type 0 gets the single-product layout and type 1 the
        // pack layout. Views are inflated on each call and no item data is bound here.
        switch (getChildType(groupPosition, childPosition)) {
        case 0:
            view = ImageUtil.inflate(R.layout.shopping_cart_single_product_item, null);
            break;
        case 1:
            view = ImageUtil.inflate(R.layout.shopping_cart_pack_product_item, null);
            break;
        default:
            break;
        }
        return view;
    }

    public final CartResponseInfo getCartResponseInfo() {
        return cartResponseInfo;
    }

    /**
     * True as soon as any shop, or any SKU or suit lying directly in a shop's summary, is checked.
     * SKUs inside a suit are not examined here, and null shops, summaries and items are skipped.
     */
    public final boolean hasCheckedItem(){
        if(cartResponseInfo!=null && cartResponseInfo.getCartResponseShops()!=null){
            for (CartResponseShop cartResponseShop : cartResponseInfo.getCartResponseShops()) {
                if(cartResponseShop!=null){
                    if(cartResponseShop.isChecked()){
                        return true;
                    }
                    if (cartResponseShop.getCartSummary() == null) {
                        continue;
                    }
                    for (Object product : cartResponseShop.getCartSummary()) {
                        if(product!=null){
                            if(product instanceof CartResponseSku){
                                if(((CartResponseSku)product).isChecked()){
                                    return true;
                                }
                            }else if(product instanceof CartResponseSuit){
                                if(((CartResponseSuit)product).isChecked()){
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adds up each non-null shop's own getTotalJBean; gives zero when there is no response or shop
     * list.
     */
    public final int getTotalJBean() {
        int total = 0;
        if (cartResponseInfo != null && cartResponseInfo.getCartResponseShops() != null) {
            for (CartResponseShop cartResponseShop : cartResponseInfo.getCartResponseShops()) {
                if (cartResponseShop != null) total += cartResponseShop.getTotalJBean();
            }
        }
        return total;
    }

    /**
     * 根据已勾选商品的类型（N元购、赠品、其他）返回组合编码
     */
    public final int getSelectionCode() {
        // A missing response or shop list is treated the same as nothing checked and returns 40.
        if(cartResponseInfo==null || cartResponseInfo.getCartResponseShops()==null){
            return 40;
        }
        // isVoucher collects checked SKUs whose specialId matches neither of the two tested bits.
        boolean isYuanGou = false;
        boolean isVoucher = false;
        boolean isGift = false;
        for(CartResponseShop cartResponseShop:cartResponseInfo.getCartResponseShops()){
            if(cartResponseShop==null||cartResponseShop.getCartSummary()==null){
                continue;
            }
            for(Object product:cartResponseShop.getCartSummary()){
                if(product==null){
                    continue;
                }
                if(product instanceof CartResponseSku){
                    CartResponseSku sku = (CartResponseSku) product;
                    if(Log.D) Log.d("ShoppingCartExpandableAdapter", " sku-->> getName "+sku.getName());
                    if(Log.D) Log.d("ShoppingCartExpandableAdapter", " sku-->> isChecked "+sku.isChecked());
                    if(Log.D) Log.d("ShoppingCartExpandableAdapter", " sku-->> getSpecialId "+sku.getSpecialId());
                    if(sku.isChecked()){
                        // Bit 0x0001 is tested before 0x0010, so a specialId carrying both, such
                        // as 17, counts only as YuanGou; 16 counts as gift and 2 counts as
                        // voucher.
                        if((sku.getSpecialId()&0x0001)==1){
                            isYuanGou = true;
                        }else if((sku.getSpecialId()&0x0010)==16){
                            isGift = true;
                        }else{
                            isVoucher = true;
                        }
                    }
                }else if(product instanceof CartResponseSuit){
                    CartResponseSuit suitItem = (CartResponseSuit) product;
                    if(Log.D) Log.d("ShoppingCartExpandableAdapter", " suitItem-->> suitItem "+suitItem.isChecked());
                    // A suit whose sType is "4" contributes its SKUs only when the suit itself is
                    // checked; any other suit contributes whichever of its SKUs are checked,
                    // regardless of the suit's own state.
                    if(TextUtils.equals(suitItem.getsType(), "4")){
                        if(suitItem.isChecked()){
                            for(int j =0,suitSize = suitItem.getSkus() == null?0: suitItem.getSkus().size(); j<suitSize;j++){
                                // The cast expects every element of getSkus to be a
                                // CartResponseSku; null entries are skipped by the checks that
                                // follow.
                                CartResponseSku sku = (CartResponseSku) suitItem.getSkus().get(j);
                                if(Log.D && sku!=null) Log.d("ShoppingCartExpandableAdapter", " suits-->> getName "+sku.getName());
                                if(Log.D && sku!=null) Log.d("ShoppingCartExpandableAdapter", " suits-->> isChecked "+sku.isChecked());
                                if(Log.D && sku!=null) Log.d("ShoppingCartExpandableAdapter", " suits-->> getSpecialId "+sku.getSpecialId());
                                if(sku!=null&&sku.isChecked()){
                                    if((sku.getSpecialId()&0x0001)==1){
                                        isYuanGou = true;
                                    }else if((sku.getSpecialId()&0x0010)==16){
                                        isGift = true;
                                    }else{
                                        isVoucher = true;
                                    }
                                }
                            }
                        }
                    }else{
                        for(int j =0,suitSize = suitItem.getSkus() == null?0: suitItem.getSkus().size(); j<suitSize;j++){
                            CartResponseSku sku = (CartResponseSku) suitItem.getSkus().get(j);
                            if(Log.D && sku!=null) Log.d("ShoppingCartExpandableAdapter", " suits-->> getName "+sku.getName());
                            if(Log.D && sku!=null) Log.d("ShoppingCartExpandableAdapter", " suits-->> isChecked "+sku.isChecked());
                            if(Log.D && sku!=null) Log.d("ShoppingCartExpandableAdapter", " suits-->> getSpecialId "+sku.getSpecialId());
                            if(sku!=null&&sku.isChecked()){
                                if((sku.getSpecialId()&0x0001)==1){
                                    isYuanGou = true;
                                }else if((sku.getSpecialId()&0x0010)==16){
                                    isGift = true;
                                }else{
                                    isVoucher = true;
                                }
                            }
                        }
                    }
                }
                // Once all three flags are set, no later item can change the result, so the scan
                // stops early.
                if(isYuanGou&&isVoucher&&isGift){
                    return 80;
                }
            }
        }
        // Combinations are tested from the most flags to the fewest: all three give 80, YuanGou
        // with voucher 30, gift with voucher 60 and YuanGou with gift 70. Single flags then give
        // 10, 50 and 20, and 40 when no flag is set.
        if(isYuanGou&&isVoucher&&isGift){
            return 80;
        }
        if(isYuanGou&&isVoucher){
            return 30;
        }
        if(isGift&&isVoucher){
            return 60;
        }
        if(isYuanGou&&isGift){
            return 70;
        }
        if(isYuanGou){
            return 10;
        }
        if(isGift){
            return 50;
        }
        if(isVoucher){
            return 20;
        }
        return 40;
    }
}
