/*
 * Adapts a flat list of cart rows to a RecyclerView, followed by an optional recommendation block,
 * and feeds a sticky shop header through the SectionIndexer and StickyHeaderListener hooks.
 * setData supplies the rows together with two index tables linking rows to sections.
 * getItemViewType splits positions into cart rows and recommendation slots, and onCreateViewHolder
 * and onBindViewHolder dispatch on that type. Before each bind, the public display fields are
 * copied onto the holder. A separately set CartResponseInfo drives the whole-cart queries: the
 * JBean total, the shop list, the selection-state code and the any-checked test.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.config.CartDisplayConfig;
import com.weltetia.app.mall.shopping.engine.entity.CartHeaderEntity;
import com.weltetia.app.mall.shopping.holder.CartExtra1ViewHolder;
import com.weltetia.app.mall.shopping.holder.CartGiftViewHolder;
import com.weltetia.app.mall.shopping.holder.CartHeaderHolder;
import com.weltetia.app.mall.shopping.holder.CartHolder;
import com.weltetia.app.mall.shopping.holder.CartPackBottomHolder;
import com.weltetia.app.mall.shopping.holder.CartPackViewHolder;
import com.weltetia.app.mall.shopping.holder.CartShopViewHolder;
import com.weltetia.app.mall.shopping.holder.CartSkuViewHolder;
import com.weltetia.app.mall.shopping.view.CartListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.cart.CartRecyclerView;
import com.weltetia.common.cart.CartSpecialHelper;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSummary;
import com.weltetia.common.entity.cart.cartinterface.ICartBeanType;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are laid out as all cart items first, then, when recommendUtil reports recommendations, a
 * header, the buy-a-see rows, the recommended items and a footer.
 */
public class CartRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer, CartRecyclerView.StickyHeaderListener {
    
    /**
     * Set only through setCartResponseInfo and independent of the rows given to setData; every
     * whole-cart query below reads this object and returns its empty result while it is null.
     */
    private CartResponseInfo cartResponseInfo;
    
    private RecommendUtil recommendUtil;
    /**
     * Reset to -1 inside getHeaderState whenever it differs from the queried position.
     */
    private int stickyPosition = -1;
    
    // 数据
    private ArrayList<Object> items = new ArrayList<Object>(); // 数据集
    /**
     * Maps a section number to the item position where that section starts; getPositionForSection
     * returns -1 for sections it lacks.
     */
    private SparseArray<Integer> sectionPositions;
    /**
     * Indexed by item position, giving the section of each row; it needs an entry for every item,
     * because reads are bounded by the item count, not by this list's size.
     */
    private List<Integer> positionSections;
    /**
     * Subtracted from the adapter position in getItem, and positions below it are reported as
     * state 0 by getHeaderState.
     */
    private int headerCount = 0; // 头部view数量
    
    private BaseActivity baseActivity;
    
    public int resultCode;
    
    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list are
     * not seen, but both index tables are kept by reference and must describe the same rows; a
     * null item list leaves the adapter empty.
     */
    public void setData(SparseArray<Integer> sectionPositions, ArrayList<Object> items, List<Integer> positionSections) {
        this.sectionPositions = sectionPositions;
        this.positionSections = positionSections;
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
    
    public void setCartResponseInfo(CartResponseInfo cartResponseInfo) {
        this.cartResponseInfo = cartResponseInfo;
    }
    
    /**
     * recommendUtil is used unguarded by getItemCount and getItemViewType, so it must be non-null.
     */
    public CartRecycleAdapter(BaseActivity baseActivity, RecommendUtil recommendUtil) {
        this.baseActivity = baseActivity;
        this.recommendUtil = recommendUtil;
    }
    
    /**
     * Inflates the layout for each cart view type with the activity and no parent, or lets
     * recommendUtil create the recommendation holders, which for the header and footer receive the
     * parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (Log.D) {
            Log.d("CartRecycleAdapter", " onCreateViewHolder ---> viewType : " + viewType);
        }
        
        RecyclerView.ViewHolder viewHolder;
        View view;
        
        switch (viewType) {
            case 1:
                view = ImageUtil.inflate(baseActivity, R.layout.cart_list_group_layout, null);
                viewHolder = new CartShopViewHolder(view);
                break;
            
            case 2:
                view = ImageUtil.inflate(baseActivity, R.layout.cart_recycle_pack_title_layout, null);
                viewHolder = new CartPackViewHolder(view);
                break;
            
            case 3:
                view = ImageUtil.inflate(baseActivity, R.layout.shopping_cart_single_product_item, null);
                viewHolder = new CartSkuViewHolder(view);
                break;
            
            case 4:
                view = ImageUtil.inflate(baseActivity, R.layout.cart_gift_item_layout, null);
                viewHolder = new CartGiftViewHolder(view);
                break;
            
            // These nine types share one layout and one holder class.
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 15:
            case 16:
            case 17:
                view = ImageUtil.inflate(baseActivity, R.layout.cart_must_gift_item_layout, null);
                viewHolder = new CartExtra1ViewHolder(view);
                break;
            
            case 13:
                view = ImageUtil.inflate(baseActivity, R.layout.cart_recycle_header_layout, null);
                viewHolder = new CartHeaderHolder(view);
                break;
            
            case 14:
                view = ImageUtil.inflate(baseActivity, R.layout.cart_recycle_pack_bottom_layout, null);
                viewHolder = new CartPackBottomHolder(view);
                break;
            
            case 21: // 推荐头部
                viewHolder = recommendUtil.onCreateRecommedHeaderViewHolder(parent);
                break;
            case 22: // 推荐尾部
                viewHolder = recommendUtil.onCreateRecommedFooterViewHolder(parent);
                break;
            case 23: // 看了又看
                viewHolder = recommendUtil.onCreateRecommedBuyaSeeViewHolder(baseActivity);
                break;
            
            // Besides recommendation item types, this also receives -1, the type given to rows
            // that are not ICartBeanType; unless recommendUtil accepts such a type, a CartHolder
            // around an empty View is returned so nothing is drawn.
            default:
                // 推荐商品类型
                if (recommendUtil.isRecommendItemType(viewType, 24)) {
                    viewHolder = recommendUtil.onCreateRecommedViewHolder(baseActivity, viewType, 24);
                } else {
                    viewHolder = new CartHolder(new View(baseActivity));
                }
                break;
        }
        
        return viewHolder;
    }
    
    /**
     * Takes the row and its type from this adapter's own lookups, then wires the holder and binds
     * it; for most cart types the row class is checked first, so a mismatched row leaves the
     * holder unbound instead of failing the cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (Log.D) {
            Log.d("CartRecycleAdapter", " onBindViewHolder ---> position : " + position);
        }
        
        Object item = getItem(position);
        int itemViewType = getItemViewType(position);
        
        if (Log.D) {
            Log.d("CartRecycleAdapter", " onBindViewHolder ---> item : " + item);
            Log.d("CartRecycleAdapter", " onBindViewHolder ---> itemViewType : " + itemViewType);
        }
        
        // Types 21 and 22, the recommendation header and footer, fall into default and are bound
        // only if recommendUtil counts them as item types.
        switch (itemViewType) {
            case 1:
                if (item instanceof CartResponseShop) {
                    CartShopViewHolder cartHolder = (CartShopViewHolder) viewHolder;
                    // Assigned on every bind because holders are recycled, so a reused holder
                    // picks up the current listener, edit flag, status and display config.
                    cartHolder.cartView = cartListener;
                    cartHolder.readOnly = editMode;
                    cartHolder.pendingCount = cartStatus;
                    cartHolder.cartUpdater = cartDisplayConfig;
                    cartHolder.bindActivity(baseActivity, item, position);
                }
                break;
            case 2:
                if (item instanceof CartResponseSuit) {
                    CartPackViewHolder cartHolder = (CartPackViewHolder) viewHolder;
                    cartHolder.cartView = cartListener;
                    cartHolder.readOnly = editMode;
                    cartHolder.pendingCount = cartStatus;
                    cartHolder.cartUpdater = cartDisplayConfig;
                    cartHolder.bindActivity(baseActivity, item, position);
                }
                break;
            
            case 3:
                if (item instanceof CartResponseSku) {
                    CartSkuViewHolder cartHolder = (CartSkuViewHolder) viewHolder;
                    cartHolder.cartView = cartListener;
                    cartHolder.readOnly = editMode;
                    cartHolder.pendingCount = cartStatus;
                    // Only the SKU holder receives the two bitmaps and the load time.
                    cartHolder.firstTagBitmap = normalBitmap;
                    cartHolder.secondTagBitmap = selectedBitmap;
                    cartHolder.dataLoadedTime = dataLoadedTime;
                    cartHolder.cartUpdater = cartDisplayConfig;
                    cartHolder.bindActivity(baseActivity, item, position);
                }
                break;
            
            case 4:
                if (item instanceof CartResponseGift) {
                    CartGiftViewHolder cartHolder = (CartGiftViewHolder) viewHolder;
                    cartHolder.cartView = cartListener;
                    cartHolder.readOnly = editMode;
                    cartHolder.pendingCount = cartStatus;
                    cartHolder.cartUpdater = cartDisplayConfig;
                    cartHolder.bindActivity(baseActivity, item, position);
                }
                break;
            
            // These types, and type 14 below, cast and bind without checking the row class.
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 15:
            case 16:
            case 17: {
                CartExtra1ViewHolder cartHolder = (CartExtra1ViewHolder) viewHolder;
                cartHolder.cartView = cartListener;
                cartHolder.readOnly = editMode;
                cartHolder.pendingCount = cartStatus;
                cartHolder.cartUpdater = cartDisplayConfig;
                cartHolder.bindActivity(baseActivity, item, position);
                break;
            }
            
            case 13:
                if (item instanceof CartHeaderEntity) {
                    CartHeaderHolder cartHolder = (CartHeaderHolder) viewHolder;
                    cartHolder.cartView = cartListener;
                    cartHolder.readOnly = editMode;
                    cartHolder.pendingCount = cartStatus;
                    cartHolder.cartUpdater = cartDisplayConfig;
                    cartHolder.bindActivity(baseActivity, item, position);
                }
                break;
            
            case 14: {
                CartPackBottomHolder cartHolder = (CartPackBottomHolder) viewHolder;
                cartHolder.cartView = cartListener;
                cartHolder.readOnly = editMode;
                cartHolder.pendingCount = cartStatus;
                cartHolder.cartUpdater = cartDisplayConfig;
                cartHolder.bindActivity(baseActivity, item, position);
                break;
            }
            
            // Turns the adapter position into a buy-a-see index: with 10 cart rows, position 11
            // becomes index 0.
            case 23:
                recommendUtil.onBindRecommendBuyaSeeViewHolder(viewHolder, position - getDataCount() - 1, baseActivity);
                break;
            default:
                // The recommended-item index skips the cart rows, the header and the buy-a-see
                // rows: with 10 cart rows and 2 buy-a-see rows, position 13 becomes index 0.
                if (recommendUtil.isRecommendItemType(itemViewType, 24)) {
                    recommendUtil.onBindRecommendViewHolder(viewHolder, position - getDataCount() - 1 - recommendUtil.getRecommendBuyaSeeCount(), baseActivity);
                }
                
                break;
        }
    }
    
    /**
     * Counts only the cart rows when there are no recommendations; otherwise it adds the two fixed
     * slots for the recommendation header and footer to both recommendation counts, so with 10
     * rows, 2 buy-a-see and 4 items the total is 18.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        int dataCount = getDataCount();
        int recommendCount = recommendUtil.getRecommendItemCount();
        int recommendBuyaSeeCount = recommendUtil.getRecommendBuyaSeeCount();

        if (!recommendUtil.isHasRecommend()) {
            count = dataCount + 0;
        } else {
            // 有推荐：数据 + 推荐头尾 + 推荐项 + 看了又看
            count = dataCount + recommendCount + 2 + recommendBuyaSeeCount;
        }
        
        return count;
    }
    
    /**
     * Maps a position to its slot in the layout used by getItemCount: with 10 cart rows, 2
     * buy-a-see and 4 items, position 10 is type 21, 11 and 12 are 23, 13 to 16 go to
     * recommendUtil, and 17 is 22.
     */
    @Override
    public int getItemViewType(int position) {
        int dataCount = getDataCount();
        
        if (Log.D) {
            Log.i("CartRecycleAdapter", " getItemViewType ---> position : " + position);
            Log.i("CartRecycleAdapter", " getItemViewType ---> cartShopCount : " + dataCount);
        }
        
        // Stays -1 for a cart row that does not implement ICartBeanType.
        int itemViewType = -1;
        
        // 购物车数据类型
        if (position < dataCount) {
            Object obj = getItem(position);
            if (Log.D) {
                Log.i("CartRecycleAdapter", " getItemViewType ---> position : " + position);
                Log.i("CartRecycleAdapter", " getItemViewType ---> item : " + obj);
            }
            // Each cart row carries its own view type, so the switch cases in the create and bind
            // methods must match the values these rows return.
            if (obj instanceof ICartBeanType) {
                ICartBeanType item = (ICartBeanType) obj;
                itemViewType = item.getType();
            } else {
                if (Log.D) {
                    Log.d("CartRecycleAdapter", " getItemViewType ---> CART_TYPE_NONE : ");
                }
            }
        } else if (position == dataCount) {
            if (Log.D) {
                Log.d("CartRecycleAdapter", " getItemViewType ---> TYPE_RECOMMEND_HEADER : ");
            }
            itemViewType = 21;
        } else if (position > dataCount && position <= recommendUtil.getRecommendBuyaSeeCount() + dataCount) {
            if (Log.D) {
                Log.d("CartRecycleAdapter", " getItemViewType ---> TYPE_RECOMMEND_BUYASEE : ");
            }
            itemViewType = 23;
        } else if (position == dataCount + 1 + recommendUtil.getRecommendItemCount() + recommendUtil.getRecommendBuyaSeeCount()) {
            if (Log.D) {
                Log.d("CartRecycleAdapter", " getItemViewType ---> TYPE_RECOMMEND_FOOTER : ");
            }
            itemViewType = 22;
        } else {
            if (Log.D) {
                Log.d("CartRecycleAdapter", " getItemViewType ---> else : ");
            }
            // The index is the same one the bind step uses, so the type and the bound data refer
            // to the same recommended item.
            itemViewType = recommendUtil.getRecommendItemType(position - dataCount - 1 - recommendUtil.getRecommendBuyaSeeCount(), 24);
        }
        
        return itemViewType;
    }
    
    
    // StickyHeaders
    
    public Object getItem(int position) {
        Object item = null;
        
        // Returns null for negative positions and for positions past the rows, which includes
        // every recommendation slot; getItemViewType and onBindViewHolder rely on that null for
        // those slots.
        if (position >= 0 && items != null && (position - headerCount) < items.size()) {
            item = items.get(position - headerCount);
        }
        
        return item;
    }
    
    /**
     * Returns 0 for a leading header row, for a row with no section, or when stickyPosition
     * already equals the position; otherwise 1, or 2 when the row is the last one before the next
     * section starts.
     */
    @Override
    public int getHeaderState(int position) {
        if (Log.D) {
            Log.i("CartRecycleAdapter", " getHeaderState ---> position : " + position);
        }
        
        // 判断是否是list header
        if (position < headerCount) {
            return 0;
        } else {
            // 判断当前sticky position是否相等
            if ((stickyPosition == -1) || (stickyPosition != position)) {
                // The check above is true here, because either stickyPosition is -1 or it differs
                // from the position.
                stickyPosition = -1;
                // 获取当前position段位
                int section = getSectionForPosition(position);
                // 判断position是否有section
                if (section != -1) {
                    // 获取当前对应section的下一个段位
                    // 因为需要判断当前section是否是list最后一段，所以集合段位要加1
                    int nextSectionPosition = getPositionForSection(section + 1);
                    
                    if (Log.D) {
                        Log.d("CartRecycleAdapter", " getHeaderState ---> section : " + section);
                        Log.d("CartRecycleAdapter", " getHeaderState ---> nextSectionPosition : " + nextSectionPosition);
                    }
                    // With no following section, as for the last shop, the result is 1 even for
                    // the final row.
                    if (nextSectionPosition == -1) {
                        return 1;
                    }
                    
                    // With section 0 starting at 0 and section 1 starting at 5, position 4 gives 2
                    // and position 3 gives 1.
                    if ((position - headerCount) == (nextSectionPosition - 1)) {
                        // 当前position为下一个分组的上一个position
                        // 即当前position为本分组的最后一个position
                        return 2;
                    }
                    
                    return 1;
                } else {
                    // 当前postion没有section
                    return 0;
                }
            }
        }
        
        return 0;
    }
    
    /**
     * Fills the sticky header from the row that starts the section of the given position; a header
     * whose section does not start with a CartResponseShop is left as it is.
     */
    @Override
    public void configureHeader(View header, int position, int alpha, boolean forceReset) {
        if (header != null) {
            int section = getSectionForPosition(position);
            int positionForSection = getPositionForSection(section);
            
            Object item = getItem(positionForSection);
            
            if (Log.D) {
                Log.d("CartRecycleAdapter", " configureHeader ---> obj : " + item);
            }
            
            if (item instanceof CartResponseShop) {
                CartResponseShop cartShop = (CartResponseShop) item;
                
                if (Log.D) {
                    Log.d("CartRecycleAdapter", " configureHeader ---> sectionForPosition : " + section);
                    Log.d("CartRecycleAdapter", " configureHeader ---> positionForSection : " + positionForSection);
                    Log.d("CartRecycleAdapter", " configureHeader ---> shopName : " + cartShop.shopName);
                }
                
                // A non-null tag is taken to be the CartShopViewHolder stored by the first call
                // below.
                if (header.getTag() != null) {
                    CartShopViewHolder cartHolder = (CartShopViewHolder) header.getTag();
                    cartHolder.cartView = cartListener;
                    cartHolder.readOnly = editMode;
                    cartHolder.pendingCount = cartStatus;
                    cartHolder.cartUpdater = cartDisplayConfig;
                    
                    // The header is bound again only when forced, when no shop is cached under the
                    // view id, or when the cached shop name differs; scrolling within one shop
                    // therefore keeps the current header content.
                    if (forceReset || (header.getTag(R.id.cart_shop_group_cb) == null) || !(header.getTag(R.id.cart_shop_group_cb) instanceof CartResponseShop) || !TextUtils.equals(((CartResponseShop) header.getTag(R.id.cart_shop_group_cb)).shopName, cartShop.shopName)) {
                        cartHolder.freightHidden = true;
                        // The header is bound with the section number, not an adapter position,
                        // and with the freight part hidden.
                        cartHolder.bindActivity(baseActivity, cartShop, section);
                        header.setTag(cartHolder);
                        header.setTag(R.id.cart_shop_group_cb, cartShop);
                    }
                } else {
                    // The first time it is configured, the header gets a touch listener and a new
                    // holder, and both the holder and the shown shop are stored as tags so later
                    // calls can reuse them.
                    header.setOnTouchListener(new CartTouchListener(this));
                    
                    CartShopViewHolder cartHolder = new CartShopViewHolder(header);
                    cartHolder.freightHidden = true;
                    cartHolder.cartView = cartListener;
                    cartHolder.readOnly = editMode;
                    cartHolder.pendingCount = cartStatus;
                    cartHolder.cartUpdater = cartDisplayConfig;
                    cartHolder.bindActivity(baseActivity, cartShop, section);
                    header.setTag(cartHolder);
                    header.setTag(R.id.cart_shop_group_cb, cartShop);
                }
            }
        }
    }
    
    // SectionIndexer
    
    @Override
    public Object[] getSections() {
        // No section labels are offered; only the position and section lookups below are used.
        return new Object[0];
    }
    
    @Override
    public int getPositionForSection(int section) {
        int position = -1;
        
        if (section >= 0 && sectionPositions != null) {
            // A missing section gives -1, which getHeaderState uses to tell that a section is the
            // last one.
            position = sectionPositions.get(section, -1);
        }
        
        return position;
    }
    
    @Override
    public int getSectionForPosition(int position) {
        int section = -1;
        int dataCount = getDataCount();
        
        // Positions outside the cart rows, including every recommendation slot, have no section
        // and give -1.
        if (position >= 0 && position < dataCount && positionSections != null) {
            section = positionSections.get(position);
        }
        
        return section;
    }
    
    /**
     * 计算总京豆
     *
     * @return
     */
    public int getTotalJBean() {
        // 整体的总京豆
        int totalJBean = 0;
        // 各个店内的京豆
        int jBean = 0;
        
        // Adds up each shop's totalJBean: shops holding 3, 0 and 5 give 8, and no info or no shop
        // list gives 0.
        if (cartResponseInfo != null) {
            ArrayList<CartResponseShop> dataList = cartResponseInfo.getCartResponseShops();
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    CartResponseShop shopItem = dataList.get(i);
                    jBean = shopItem.totalJBean;
                    totalJBean = totalJBean + jBean;
                }
            }
        }
        
        return totalJBean;
    }
    
    /**
     * Returns the info's own shop list, or null while no info is set.
     */
    public ArrayList<CartResponseShop> getCartResponseShops() {
        ArrayList<CartResponseShop> shops = null;
        
        if (cartResponseInfo != null) {
            shops = cartResponseInfo.getCartResponseShops();
        }
        
        return shops;
    }
    
    /**
     * The number of cart rows, which is where the recommendation slots begin.
     */
    private int getDataCount() {
        return items == null ? 0 : items.size();
    }
    
    
    /**
     * These public fields are copied onto holders at bind time, so a change shows only after the
     * affected rows are bound again.
     */
    public boolean editMode;
    public int cartStatus;
    public Bitmap normalBitmap;
    public Bitmap selectedBitmap;
    /**
     * Passed only to the SKU holder as its dataLoadedTime.
     */
    public long dataLoadedTime = 0;
    
    /**
     * Given to every cart holder, including the sticky header, as its cartUpdater.
     */
    public CartDisplayConfig cartDisplayConfig;
    
    /**
     * Given to every cart holder, including the sticky header, as its cartView.
     */
    public CartListener cartListener;
    
    /**
     * Classifies the checked SKUs by whether CartSpecialHelper.isSpecialType matches 0 or 9,
     * matches 4, or matches neither, then maps the mix to a code: all three give 80, 0/9 with
     * neither 30, 4 with neither 60, 0/9 with 4 70, 0/9 alone 10, 4 alone 50, neither alone 20,
     * and nothing checked 40.
     */
    public int getCartSelectionState() {
        int optType = 40;

        if (cartResponseInfo == null) {
            return optType;
        }

        /*
         * 按店铺循环的,包括外部商品,套装商品.
         * 这里为了避免频繁循环,检测到3个类型后就 退出循环,且退出最外层循环.
         */
        ArrayList<CartResponseShop> shops = cartResponseInfo.getCartResponseShops();
        if (shops == null) {
            return optType;
        }
        
        boolean isContaince_0_9_Type = false;
        boolean isContaince_4_Type = false;
        boolean isContaince_Other_Type = false;
        
        // The label lets the inner loop leave both loops once all three flags are set, as no later
        // row can change the result.
        jLabel0:
        for (CartResponseShop shop : shops) {
            if ((shop == null)) {
                continue;
            }
            
            // Each non-null shop must return a non-null summary list, because it is iterated
            // without a check.
            for (Object summaryItem : shop.getCartSummary()) {
                if (summaryItem == null) {
                    continue;
                }
                
                if (summaryItem instanceof CartResponseSku) { // 外部商品
                    CartResponseSku sku = (CartResponseSku) summaryItem;
                    
                    if (Log.D) {
                        Log.d("CartRecycleAdapter", " sku-->> getName " + sku.getName());
                        Log.d("CartRecycleAdapter", " sku-->> isChecked " + sku.isChecked());
                        Log.d("CartRecycleAdapter", " sku-->> getSpecialId " + sku.getSpecialId());
                    }
                    
                    if (sku.isChecked()) { // 商品选中了
                        // The three kinds are tested in this order, so a SKU that matches both 0
                        // or 9 and 4 counts only as 0/9.
                        if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 0) || CartSpecialHelper.isSpecialType(sku.getSpecialId(), 9)) {
                            isContaince_0_9_Type = true;
                        } else if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 4)) {
                            isContaince_4_Type = true;
                        } else { // 可能是超级大礼包
                            isContaince_Other_Type = true;
                        }
                    }
                } else if (summaryItem instanceof CartResponseSuit) { // 商品套装
                    CartResponseSuit suitItem = (CartResponseSuit) summaryItem;
                    if (Log.D) {
                        Log.d("CartRecycleAdapter", " suitItem-->> suitItem " + suitItem.isChecked());
                    }
                    // Suits whose type string is "4" count only while the suit itself is checked,
                    // and then only their checked child SKUs.
                    if (TextUtils.equals(suitItem.getsType(), "4")) { // 凑单满赠
                        if (suitItem.isChecked()) { // 套装商品选中了
                            // The suit's child list is read again for each child; a null list is
                            // treated as empty.
                            int sizeLabel1 = suitItem.getChildItems() == null ? 0 : suitItem.getChildItems().size();
                            for (int j = 0; j < sizeLabel1; j++) {
                                CartResponseSku sku = (CartResponseSku) suitItem.getChildItems().get(j);
                                if (Log.D) {
                                    Log.d("CartRecycleAdapter", " suits-->> getName " + sku.getName());
                                    Log.d("CartRecycleAdapter", " suits-->> isChecked " + sku.isChecked());
                                    Log.d("CartRecycleAdapter", " suits-->> getSpecialId " + sku.getSpecialId());
                                }
                                
                                if ((sku == null) || !sku.isChecked()) {
                                    continue;
                                }
                                
                                if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 0) || CartSpecialHelper.isSpecialType(sku.getSpecialId(), 9)) {
                                    isContaince_0_9_Type = true;
                                } else if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 4)) {
                                    isContaince_4_Type = true;
                                } else { // 可能是超级大礼包
                                    isContaince_Other_Type = true;
                                }
                            }
                        }
                    } else { // 普通套装，超级大礼包
                        // 超级大礼包套装
                        ArrayList skuList = suitItem.getChildItems();
                        // Other suits are scanned whether or not the suit is checked, since only
                        // the children's check state is consulted here.
                        int size = skuList == null ? 0 : skuList.size();
                        for (int j = 0; j < size; j++) {
                            CartSummary item1 = (CartSummary) skuList.get(j);
                            
                            // Children with itemType 1 are treated as SKUs, and any other child is
                            // cast to a nested suit.
                            if (item1.itemType == 1) {
                                CartResponseSku sku = (CartResponseSku) item1;
                                if (Log.D) {
                                    Log.d("CartRecycleAdapter", " suits-->> getName " + sku.getName());
                                    Log.d("CartRecycleAdapter", " suits-->> isChecked " + sku.isChecked());
                                    Log.d("CartRecycleAdapter", " suits-->> getSpecialId " + sku.getSpecialId());
                                }
                                
                                if (sku.isChecked()) {
                                    if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 0) || CartSpecialHelper.isSpecialType(sku.getSpecialId(), 9)) {
                                        isContaince_0_9_Type = true;
                                    } else if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 4)) {
                                        isContaince_4_Type = true;
                                    } else { // 可能是超级大礼包
                                        isContaince_Other_Type = true;
                                    }
                                }
                            } else {
                                // 二层嵌套的超级大礼包
                                CartResponseSuit _suit = (CartResponseSuit) item1;
                                // A nested suit is looked into only while it is checked, and only
                                // its itemType 1 children are classified; any deeper nesting is
                                // not read.
                                if (_suit.isChecked()) { // 否则排除
                                    ArrayList childList = _suit.getChildItems();
                                    int childSize = childList == null ? 0 : childList.size();
                                    for (int _j = 0; _j < childSize; _j++) {
                                        CartSummary childItem = (CartSummary) childList.get(_j);
                                        
                                        // Children of a nested suit with another itemType are
                                        // skipped.
                                        if (childItem.itemType == 1) {
                                            CartResponseSku sku = (CartResponseSku) childItem;
                                            if (sku.isChecked()) {
                                                if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 0) || CartSpecialHelper.isSpecialType(sku.getSpecialId(), 9)) {
                                                    isContaince_0_9_Type = true;
                                                } else if (CartSpecialHelper.isSpecialType(sku.getSpecialId(), 4)) {
                                                    isContaince_4_Type = true;
                                                } else { // 可能是超级大礼包
                                                    isContaince_Other_Type = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            
                        }
                    }
                }
                // Checked after each summary row, so the scan can end before the remaining shops
                // are read.
                if (isContaince_0_9_Type && isContaince_4_Type && isContaince_Other_Type) {
                    optType = 80;
                    break jLabel0;
                }
            }
        }
        // Reached both after an early exit and after a full scan, so the code mapping is done in
        // one place.
        if (isContaince_0_9_Type && isContaince_4_Type && isContaince_Other_Type) {
            optType = 80;
        } else if (isContaince_0_9_Type && isContaince_Other_Type) {
            optType = 30;
        } else if (isContaince_4_Type && isContaince_Other_Type) {
            optType = 60;
        } else if (isContaince_0_9_Type && isContaince_4_Type) {
            optType = 70;
        } else if (isContaince_0_9_Type) {
            optType = 10;
        } else if (isContaince_4_Type) {
            optType = 50;
        } else if (isContaince_Other_Type) {
            optType = 20;
        } else {
            optType = 40;
        }
        
        return optType;
    }
    
    /**
     * 是否有有效可选的 (只要有一个就是)
     *
     * @return
     */
    public boolean hasCheckedItem() {
        // Returns true on the first checked SKU it meets, at shop level or inside a suit, and
        // false when no info or no shop list is set.
        if (cartResponseInfo == null) {
            return false;
        }
        
        // 按店铺循环的,包括外部商品,套装商品.
        ArrayList<CartResponseShop> shops = cartResponseInfo.getCartResponseShops();
        if (shops == null) {
            return false;
        }
        
        
        for (CartResponseShop shop : shops) {
            if ((shop == null)) {
                continue;
            }
            
            // As in getCartSelectionState, a non-null shop must return a non-null summary list.
            for (Object summaryItem : shop.getCartSummary()) {
                if (summaryItem == null) {
                    continue;
                }
                
                if (summaryItem instanceof CartResponseSku) { // 外部商品
                    CartResponseSku sku = (CartResponseSku) summaryItem;
                    if (sku.isChecked()) { // 商品选中了
                        return true;
                    }
                } else if (summaryItem instanceof CartResponseSuit) { // 商品套装
                    CartResponseSuit suitItem = (CartResponseSuit) summaryItem;
                    // 套装子项商品 (包括二层嵌套的)--超级大礼包
                    ArrayList skuList = suitItem.getChildItems();
                    // A top-level suit counts only through its children; its own check state is
                    // not read here.
                    if (skuList == null) {
                        continue;
                    }
                    
                    int size = skuList.size();
                    for (int j = 0; j < size; j++) {
                        CartSummary item1 = (CartSummary) skuList.get(j);
                        // An itemType 1 child is a SKU checked directly, and any other child is a
                        // nested suit.
                        if (item1.itemType == 1) {
                            CartResponseSku sku = (CartResponseSku) item1;
                            if (sku.isChecked()) {
                                return true;
                            }
                        } else {
                            // 二层嵌套的超级大礼包
                            CartResponseSuit _suit = (CartResponseSuit) item1;
                            // A nested suit counts through its own check state, without looking at
                            // its children.
                            if (_suit.isChecked()) {
                                return true;
                            }
                        }
                    }
                    
                }
            }
        }
        
        return false;
    }
    
    /**
     * Returns the object given to setCartResponseInfo, or null if none has been set.
     */
    public CartResponseInfo getCartResponseInfo() {
        return cartResponseInfo;
    }
}
