/*
 * Feeds a pinned-header expandable list with cart shops as groups and each shop's cart summary
 * entries (single SKUs or suits) as children, optionally followed by recommendation groups
 * supplied by RecommendUtil. setCartResponseInfo must be called first; until then, or after it is
 * given null, the list has no groups. When RecommendUtil reports recommendations, positions after
 * the shops hold a header, the buy-a-see rows, the recommendation items and a footer. getGroup,
 * getGroupType, getGroupCount and onBindViewHolder all derive their indexes from that same layout.
 * Recommendation groups are built and bound through RecyclerView.ViewHolder objects kept in each
 * view's tag. The adapter also summarises checked items and sums JBean totals across shops.
 */
package com.weltetia.app.mall.shopping.adapters;

import android.annotation.TargetApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.cart.PinnedHeaderExpandableListView;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class CartExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderAdapter {

    /**
     * Shop list read from cartResponseInfo; setCartResponseInfo replaces both together, and a null
     * list means there are no shop groups.
     */
    private ArrayList<CartResponseShop> shops;
    private CartResponseInfo cartResponseInfo;
    public int resultCode;
    /**
     * Total group count last computed by getGroupCount, recommendation groups included; it is not
     * the shop list size, which getShopCount reads from shops directly.
     */
    private int shopCount;
    private BaseActivity baseActivity;
    private RecommendUtil recommendUtil;
    public long dataLoadedTime = 0;

    /**
     * recommendUtil is dereferenced without null checks in almost every method, so it must not be
     * null.
     */
    public CartExpandableAdapter(BaseActivity baseActivity, RecommendUtil recommendUtil) {
        this.baseActivity = baseActivity;
        this.recommendUtil = recommendUtil;
    }

    public ArrayList<CartResponseShop> getShops() {
        return shops;
    }

    public void setCartResponseInfo(CartResponseInfo cartResponseInfo) {
        this.cartResponseInfo = cartResponseInfo;
        // A null response clears shops as well, so getGroupCount then reports 0; a non-null
        // response can still carry a null shop list.
        if (cartResponseInfo == null) {
            shops = null;
        } else {
            shops = cartResponseInfo.getCartResponseShops();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and shift when the data changes, which is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {

        Object obj = null;

        // With recommendations, groups are: S shops at 0..S-1, the header at S, B buy-a-see rows,
        // R recommendation items, then the footer at S+B+R+1, where B is getRecommendBuyaSeeCount
        // and R is getRecommendItemCount. Example S=3, B=2, R=4: header 3, buy-a-see 4-5, items
        // 6-9, footer 10.
        if (recommendUtil.isHasRecommend()) {

            if (groupPosition < getShopCount()) {
                obj = shops.get(groupPosition);
            } else if (groupPosition == getShopCount()
                    || groupPosition ==
                    getShopCount() + recommendUtil.getRecommendItemCount() + 1 + recommendUtil.getRecommendBuyaSeeCount()) {
                // The header and footer groups carry no data object.
                obj = null;
            } else if (groupPosition <= getShopCount() || groupPosition > getShopCount() + recommendUtil.getRecommendBuyaSeeCount()) {
                obj = recommendUtil.getItem(groupPosition - getShopCount() - 1 - recommendUtil.getRecommendBuyaSeeCount());
            }
        } else if (shops != null && groupPosition < getShopCount()) {
            obj = shops.get(groupPosition);
        }

        return obj;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object obj = null;

        // The condition reduces to "no recommendations, or a shop position"; only there does the
        // cast to CartResponseShop hold.
        if (!(recommendUtil.isHasRecommend() && groupPosition >= getShopCount())
                || (recommendUtil.isHasRecommend() && groupPosition < getShopCount())) {
            CartResponseShop shoppingCartGroup = (CartResponseShop) getGroup(groupPosition);

            if (shoppingCartGroup != null) {
                ArrayList items = shoppingCartGroup.getCartSummary();

                // The child index is checked against getChildrenCount, so an out-of-range child
                // returns null.
                if (childPosition < getChildrenCount(groupPosition)) {
                    obj = items == null ? null : (items.get(childPosition));
                }
            }
        }
        return obj;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        // Both the response and its shop list must be non-null; otherwise there are no groups at
        // all, even if recommendations exist.
        if (cartResponseInfo != null && shops != null) {

            if (recommendUtil.isHasRecommend()) {
                // Adds 2 for the header and footer plus the buy-a-see rows and recommendation
                // items, e.g. 3 shops + 4 items + 2 + 2 buy-a-see = 11.
                shopCount = getShopCount() + recommendUtil.getRecommendItemCount() + 2 + recommendUtil.getRecommendBuyaSeeCount();
            } else {
                shopCount = getShopCount();
            }
            return shopCount;
        }
        shopCount = 0;
        return shopCount;
    }

    private int getShopCount() {
        return shops == null ? 0 : shops.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only shop groups have children; header, buy-a-see, recommendation and footer groups
        // report 0.
        if (!(recommendUtil.isHasRecommend() && groupPosition >= getShopCount())
                || (recommendUtil.isHasRecommend() && groupPosition < getShopCount())) {
            CartResponseShop shoppingCartGroup = (CartResponseShop) getGroup(groupPosition);
            if (shoppingCartGroup != null) {
                ArrayList items = shoppingCartGroup.getCartSummary();
                return items == null ? 0 : items.size();
            }
        }
        return 0;
    }

    public int getGroupChildCount(int groupPosition) {
        // Unlike getChildrenCount, this tests only the shop range, whether or not recommendations
        // exist; getHeaderState uses it to find a shop's last child.
        if (groupPosition < getShopCount()) {
            CartResponseShop shoppingCartGroup = (CartResponseShop) getGroup(groupPosition);
            if (shoppingCartGroup != null) {
                ArrayList items = shoppingCartGroup.getCartSummary();
                return items == null ? 0 : items.size();
            }
        }
        return 0;
    }

    @TargetApi(8)
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        Object obj = getChild(groupPosition, childPosition);

        // Suits use type 1; SKUs and anything else, including the null returned for an
        // out-of-range child, fall back to 0, staying within the two types from getChildTypeCount.
        if ((obj instanceof CartResponseSku)) {
            return 0;
        } else if (obj instanceof CartResponseSuit) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getGroupType(int groupPosition) {

        // Type 0 covers every shop group and, without recommendations, every group.
        if (recommendUtil.isHasRecommend() && groupPosition >= getShopCount()) {
            if (groupPosition == getShopCount()) {
                return 1;//头添加
            } else if (groupPosition > getShopCount() && groupPosition <= getShopCount() +
                    recommendUtil.getRecommendBuyaSeeCount()) {
                return 3;//填写的猜你喜欢
            } else if (groupPosition ==
                    getShopCount() + recommendUtil.getRecommendItemCount() + 1 + recommendUtil.getRecommendBuyaSeeCount()) {
                return 2;//底添加
            } else {

                // Recommendation items take their type from RecommendUtil at index pos-S-1-B; the
                // 4 passed matches the four fixed types 0 to 3 counted in getGroupTypeCount.
                return recommendUtil.getRecommendItemType(groupPosition -
                        getShopCount() - 1 - recommendUtil.getRecommendBuyaSeeCount(), 4);
            }
        }
        return 0;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    /**
     * Fixed types are 0 shop, 1 header, 2 footer and 3 buy-a-see, plus however many recommendation
     * item types RecommendUtil reports.
     */
    @Override
    public int getGroupTypeCount() {
        //准备类型为4
        return 4 + recommendUtil.getRecommendTypes();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        int groupType = getGroupType(groupPosition);
        // Shop groups inflate a fresh cart_list_group_layout on every call; the passed convertView
        // is not reused for them.
        if (groupType == 0) {
            convertView = ImageUtil.inflate(R.layout.cart_list_group_layout, null);
        } else {
            RecyclerView.ViewHolder holder = null;
            // Other group types create their view once, with its holder stored in the tag, and
            // reuse that holder whenever the list hands the view back.
            if (convertView == null) {
                holder = onCreateViewHolder(parent, groupType);
                // A type that onCreateViewHolder does not know gives a null holder, so convertView
                // stays null and onBindViewHolder ignores the null holder.
                if (holder != null) {
                    convertView = holder.itemView;
                    convertView.setTag(holder);
                }
            } else {
                holder = (RecyclerView.ViewHolder) convertView.getTag();
            }
            onBindViewHolder(holder, groupPosition);
        }
        return convertView;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Recommendation item types are tested first, so they take precedence over the fixed
        // header, footer and buy-a-see cases; any other type returns null.
        if (recommendUtil.isRecommendItemType(viewType, 4)) {
            viewHolder = recommendUtil.onCreateRecommedViewHolder(baseActivity, viewType, 4);
        } else {
            switch (viewType) {
                case 1://头添加
                    viewHolder = recommendUtil.onCreateRecommedHeaderViewHolder(null);
                    break;
                case 2://底添加
                    viewHolder = recommendUtil.onCreateRecommedFooterViewHolder(null);
                    break;
                case 3://猜你喜欢扩展类型
                    viewHolder = recommendUtil.onCreateRecommedBuyaSeeViewHolder(baseActivity);
                    break;
            }
        }
        return viewHolder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        if (holder != null) {
            int groupType = getGroupType(groupPosition);
            // The item index excludes shops, the header and the buy-a-see rows, while the
            // buy-a-see index excludes only shops and the header; e.g. S=3, B=2: position 4 binds
            // buy-a-see 0 and position 6 binds item 0. Header and footer holders get no binding
            // here.
            if (recommendUtil.isRecommendItemType(groupType, 4)) {
                recommendUtil.onBindRecommendViewHolder(holder, groupPosition -
                        getShopCount() - 1 - recommendUtil.getRecommendBuyaSeeCount(), baseActivity);
            }
            if (groupType == 3) {
                recommendUtil.onBindRecommendBuyaSeeViewHolder(holder, groupPosition - getShopCount() - 1, baseActivity);
            }
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        View contentView = null;

        // Every call inflates a new layout for the child's type and ignores convertView.
        int type = getChildType(groupPosition, childPosition);

        switch (type) {
            case 0:
                contentView = ImageUtil.inflate(R.layout.shopping_cart_single_product_item, null);
                break;
            case 1: {
                contentView = ImageUtil.inflate(R.layout.shopping_cart_pack_product_item, null);
                break;
            }
            default:
                break;
        }

        return contentView;
    }

    public CartResponseInfo getCartResponseInfo() {
        return cartResponseInfo;
    }

    /**
     * Returns true at the first checked SKU or suit found at the top level of any shop summary; a
     * suit counts by its own checked flag, not by its inner SKUs. Null shops, summaries and
     * entries are skipped, and false comes back when nothing is checked.
     */
    public boolean hasCheckedItem() {

        if (shops != null) {
            for (CartResponseShop shoppingCartGroup : shops) {
                if (shoppingCartGroup != null && shoppingCartGroup.getCartSummary() != null) {
                    ArrayList<Object> objs = shoppingCartGroup.getCartSummary();
                    for (Object obj : objs) {
                        if (obj != null) {
                            if (obj instanceof CartResponseSku) {
                                CartResponseSku skuItem = (CartResponseSku) obj;

                                if (skuItem.isChecked()) {
                                    return true;
                                }
                            } else if (obj instanceof CartResponseSuit) {
                                CartResponseSuit suitItem = (CartResponseSuit) obj;

                                if (suitItem.isChecked()) {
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
     * Null shops count as 0, and the total is 0 when there is no shop list.
     */
    public int getTotalJBean() {
        int total = 0;
        if (shops != null) {
            for (CartResponseShop shop : shops) {
                total += shop == null ? 0 : shop.totalJBean;
            }
        }
        return total;
    }

    /**
     * Combines the kinds of checked items into a button state code.
     */
    public int getSelectedFlags() {

        // Each flag records whether any checked SKU seen so far is direct, purchase or common; a
        // flag only ever goes from false to true.
        boolean mDirect = false;
        boolean mPurchase = false;
        boolean mCommon = false;
        if (shops != null) {
            for (CartResponseShop shoppingCartGroup : shops) {
                if (shoppingCartGroup != null && shoppingCartGroup.getCartSummary() != null) {
                    ArrayList<Object> objs = shoppingCartGroup.getCartSummary();
                    for (Object obj : objs) {
                        if (obj != null) {
                            if (obj instanceof CartResponseSku) {
                                CartResponseSku skuItem = (CartResponseSku) obj;
                                if (Log.D) {
                                    Log.d("ShoppingCartExpandableAdapter", " sku-->> getName " + skuItem.getName());
                                    Log.d("ShoppingCartExpandableAdapter", " sku-->> isChecked " + skuItem.isChecked());
                                    Log.d("ShoppingCartExpandableAdapter", " sku-->> getSpecialId " + skuItem.getSpecialId());
                                }

                                if (skuItem.isChecked()) {
                                    // Direct wins when bit 0x1 or 0x200 is set, then purchase when
                                    // bit 0x10 is set, else common; e.g. specialId 0x11 is direct,
                                    // 0x12 is purchase and 0x2 is common.
                                    if ((skuItem.getSpecialId() & 1) == 1
                                            || (skuItem.getSpecialId() & 0x200) == 512) {
                                        mDirect = true;
                                    } else if ((skuItem.getSpecialId() & 0x10) == 16) {
                                        mPurchase = true;
                                    } else {
                                        mCommon = true;
                                    }
                                }
                            } else if (obj instanceof CartResponseSuit) {
                                CartResponseSuit suitItem = (CartResponseSuit) obj;
                                if (Log.D) {
                                    Log.d("ShoppingCartExpandableAdapter", " suitItem-->> suitItem " + suitItem.isChecked());
                                }

                                // For suits with sType "4", inner SKUs count only while the suit
                                // itself is checked; for other suits each checked inner SKU counts
                                // whatever the suit's own flag. Null and unchecked inner SKUs are
                                // skipped.
                                if (TextUtils.equals(suitItem.getsType(), "4")) {
                                    if (suitItem.isChecked()) {
                                        int count = suitItem.getSkus() == null ? 0 : suitItem.getSkus().size();
                                        for (int i = 0; i < count; i++) {
                                            CartResponseSku skuItem = suitItem.getSkus().get(i);
                                            if (Log.D && skuItem != null) {
                                                Log.d("ShoppingCartExpandableAdapter", " suits-->> getName " + skuItem.getName());
                                                Log.d("ShoppingCartExpandableAdapter", " suits-->> isChecked " + skuItem.isChecked());
                                                Log.d("ShoppingCartExpandableAdapter", " suits-->> getSpecialId " + skuItem.getSpecialId());
                                            }

                                            if (skuItem == null || !skuItem.isChecked()) {
                                                continue;
                                            }

                                            if ((skuItem.getSpecialId() & 1) == 1
                                                    || (skuItem.getSpecialId() & 0x200) == 512) {
                                                mDirect = true;
                                            } else if ((skuItem.getSpecialId() & 0x10) == 16) {
                                                mPurchase = true;
                                            } else {
                                                mCommon = true;
                                            }
                                        }
                                    }
                                } else {
                                    int count = suitItem.getSkus() == null ? 0 : suitItem.getSkus().size();
                                    for (int i = 0; i < count; i++) {
                                        CartResponseSku skuItem = suitItem.getSkus().get(i);
                                        if (Log.D && skuItem != null) {
                                            Log.d("ShoppingCartExpandableAdapter", " suits-->> getName " + skuItem.getName());
                                            Log.d("ShoppingCartExpandableAdapter", " suits-->> isChecked " + skuItem.isChecked());
                                            Log.d("ShoppingCartExpandableAdapter", " suits-->> getSpecialId " + skuItem.getSpecialId());
                                        }

                                        if (skuItem == null || !skuItem.isChecked()) {
                                            continue;
                                        }
                                        if ((skuItem.getSpecialId() & 1) == 1
                                                || (skuItem.getSpecialId() & 0x200) == 512) {
                                            mDirect = true;
                                        } else if ((skuItem.getSpecialId() & 0x10) == 16) {
                                            mPurchase = true;
                                        } else {
                                            mCommon = true;
                                        }
                                    }
                                }
                            }

                            // Scanning stops once all three kinds have been seen, since the result
                            // can no longer change.
                            if (mDirect && mCommon && mPurchase) {
                                return 80;
                            }
                        }
                    }
                }
            }
        }
        // Codes by combination: all three 80, direct+common 30, purchase+common 60,
        // direct+purchase 70, only direct 10, only purchase 50, only common 20, nothing checked
        // 40.
        if (mDirect && mCommon && mPurchase) {
            return 80;
        } else if (mDirect && mCommon) {
            return 30;
        } else if (mPurchase && mCommon) {
            return 60;
        } else if (mDirect && mPurchase) {
            return 70;
        } else if (mDirect) {
            return 10;
        } else if (mPurchase) {
            return 50;
        } else if (mCommon) {
            return 20;
        } else {
            return 40;
        }
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        int res = 0;

        if (Log.D) {
            Log.d("ShoppingCartExpandableAdapter", " Test getHeaderState ---> groupPosition : " + groupPosition);
            Log.d("ShoppingCartExpandableAdapter", " Test  getHeaderState ---> childPosition : " + childPosition);
            Log.d("ShoppingCartExpandableAdapter", " Test  getHeaderState ---> getGroupType : " + getGroupType(groupPosition));
        }

        // Non-shop groups, and positions with no shop behind them, get state 0. For a shop, the
        // last child index gives 2 and any other position gives 1; with an empty summary
        // childCount is -1, so childPosition -1 gives 2 because that test comes first.
        if (getGroupType(groupPosition) != 0) {
            return res;
        }

        Object group = getGroup(groupPosition);
        if (group instanceof CartResponseShop) {
            int childCount = getGroupChildCount(groupPosition) - 1;
            if (Log.D) {
                Log.e("ShoppingCartExpandableAdapter", " Test  getHeaderState ---> groupPosition : " + groupPosition);
                Log.e("ShoppingCartExpandableAdapter", " Test  getHeaderState ---> getGroupType : " + getGroupType(groupPosition));
            }

            if (childPosition == childCount) {
                res = 2;
            } else if (childPosition == -1) {
                res = 1;
            } else {
                res = 1;
            }
        }
        return res;
    }

    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha, boolean mIsScrollEnd) {
    }

    @Override
    public void onHeaderChanged(int ret, int groupPosition) {
    }

    @Override
    public int getHeaderGroupState(int groupPosition) {
        return 0;
    }
}
