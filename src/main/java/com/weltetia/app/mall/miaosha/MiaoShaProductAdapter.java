/*
 * Feeds a ListView of flash-sale rows that mixes plain product rows with brand, discount-group,
 * category and history-header rows. It runs in one of two data modes: the two Product-list
 * constructors fill products, and the MiaoShaProduct constructor fills miaoshaProducts, whose
 * per-entry flags pick the row kind through getItemViewType. getView inflates or reuses a layout
 * for that kind, binds it, and attaches click listeners that read back the adapter's activity,
 * fragment, pageId, brandId and historyPosition. addMiaoShaProduct and appendMiaoShaProducts grow
 * the MiaoShaProduct list in place. onStop clears and drops every list, so getCount falls to 0.
 */
package com.weltetia.app.mall.miaosha;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.CategoryAdapter;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.common.entity.MiaoShaBrandProduct;
import com.weltetia.common.entity.MiaoShaListCategory;
import com.weltetia.common.entity.MiaoShaListLiangfan;
import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.entity.Product;
import com.weltetia.common.tagcloud.CloudTagLayout;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public final class MiaoShaProductAdapter extends BaseAdapter {
    /**
     * ProductClickListener compares a clicked position with this value to choose between two
     * tracking values. It starts at 0 and is written whenever a history header row is bound.
     */
    int historyPosition;
    /**
     * Replaced by a fresh instance each time a category row is bound in getView.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Set by addMiaoShaProduct and passed on by CategoryClickListener to the category inner
     * screen; null until that call.
     */
    public String categoryJson;
    /**
     * Handed to every bound product item as its countdown key; the constructors and setters
     * overwrite it.
     */
    private String source;
    private List<MiaoShaProduct> miaoshaProducts;
    /**
     * Product items created in getView. When a product view is rebound, the item stored in its tag
     * is removed from here before the new one is added, and every setter clears the list.
     */
    private List<MiaoShaProductItem> itemViews;
    BaseFragment fragment;
    BaseActivity activity;
    /**
     * Position where addMiaoShaProduct inserts. setMiaoShaData sets it to the size of a non-empty
     * list and leaves it unchanged for a null or empty one. Nothing advances it: with 5 initial
     * entries, a first add x lands at index 5 and a second add y also lands at 5, so the tail
     * reads y, x.
     */
    private int insertIndex = 0;
    /**
     * Rewritten from the product id on each product bind in getView.
     */
    private int lastItemId;
    private List<Product> products;
    /**
     * Copied into each product item's gid. setMiaoShaData stores its group argument here, and
     * setProductsWithSource resets it to 0.
     */
    private int groupId;
    /**
     * Non-zero only through the activity constructor. It is passed to product items when positive
     * and embedded in the brand-page tracking strings of ProductClickListener.
     */
    long brandId;
    /**
     * Each constructor sets its own constant: 3 for the fragment Product-list one, 1 for the
     * MiaoShaProduct one, and 2 for the activity one.
     */
    int pageId;// 当前的页面ID，用于在监听部分判断所处页面状态

    /**
     * Product-list mode for a fragment. The activity comes from the fragment's thisActivity,
     * groupId is 0 and pageId is 3; miaoshaProducts stays null, so every row is a plain product
     * row.
     */
    public MiaoShaProductAdapter(List<Product> products, BaseFragment fragment, int groupId, String source, int pageId) {
        this.fragment = fragment;
        this.activity = fragment.thisActivity;
        this.groupId = 0;
        this.source = source;
        this.pageId = 3;//我的关注
        itemViews = new ArrayList<MiaoShaProductItem>();
        setData(products);
    }

    /**
     * MiaoShaProduct mode. The state argument becomes groupId through setMiaoShaData and pageId is
     * 1; products stays null, so getItem and getView read miaoshaProducts.
     */
    public MiaoShaProductAdapter(List<MiaoShaProduct> products, BaseFragment fragment, int state, String source, final int cateId, byte flag) {
        this.fragment = fragment;
        this.activity = fragment.thisActivity;
        this.pageId = 1;//今日秒杀
        itemViews = new ArrayList<MiaoShaProductItem>();
        setMiaoShaData(products, state, source);
    }

    /**
     * Product-list mode for an activity, with fragment left null. pageId is 2, and brandId is kept
     * for product items and tracking.
     */
    public MiaoShaProductAdapter(List<Product> products, BaseActivity activity, long brandId, String source, int pageId) {
        this.activity = activity;
        this.brandId = brandId;
        this.source = source;
        this.pageId = 2;//品牌秒杀
        itemViews = new ArrayList<MiaoShaProductItem>();
        setData(products);
    }

    /**
     * Copies the given products into a new list, so later changes to the caller's list do not
     * reach the adapter, and forgets the tracked items. It does not touch miaoshaProducts, which
     * getCount reads first whenever it is set.
     */
    public final void setData(List<Product> products) {
        this.products = new ArrayList<Product>();
        if (products != null && !products.isEmpty()) {
            this.products.addAll(products);
        }
        itemViews.clear();
    }

    /**
     * Applies the same copying rule as setData to the MiaoShaProduct list, and also stores groupId
     * and source. insertIndex follows the new list's size only when that list is non-empty.
     */
    public final void setMiaoShaData(List<MiaoShaProduct> products, int groupId, String source) {
        this.groupId = groupId;
        this.source = source;
        this.miaoshaProducts = new ArrayList<>();
        if (products != null && !products.isEmpty()) {
            this.miaoshaProducts.addAll(products);
            insertIndex = miaoshaProducts.size();// 标示插入位置，到时候更新数据的时候会用的着
        }
        itemViews.clear();
    }

    /**
     * Works like setData, but also resets groupId to 0 and replaces source.
     */
    public final void setProductsWithSource(List<Product> products, int cateId, String source) {
        this.groupId = 0;
        this.source = source;
        this.products = new ArrayList<Product>();
        if (products != null && !products.isEmpty()) {
            this.products.addAll(products);
        }
        itemViews.clear();
    }

    /**
     * The MiaoShaProduct list wins when both lists are set; with neither set, the list shows no
     * rows.
     */
    @Override
    public final int getCount() {
        if (miaoshaProducts != null) {
            return miaoshaProducts.size();
        } else if (products != null) {
            return products.size();
        }

        return 0;
    }

    /**
     * Uses the opposite precedence to getCount: products is read first. An out-of-range position
     * is caught and yields null.
     */
    @Override
    public final Object getItem(int position) {
        Object obj = null;

        try {
            if (products != null) {
                obj = products.get(position);
            } else if (miaoshaProducts != null) {
                obj = miaoshaProducts.get(position);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        return obj;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Works in three steps: create a view for the row kind when none is given, otherwise check or
     * replace the recycled one, then bind the data for that kind. A row whose data is missing
     * returns its view without binding.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        BrandViewHolder holder = null;
        LiangfanViewHolder lfholder = null;
        View view = convertView;

        // Only the brand and discount-group layouts get a holder tag at inflation; product views
        // are tagged with their item during binding.
        if (view == null) {
            switch (viewType) {
                case 0:
                    view = ImageUtil.inflate(R.layout.miaosha_list_product_item, null);
                    break;
                case 1:
                    view = ImageUtil.inflate(R.layout.miaosha_list_brand_item, null);
                    holder = new BrandViewHolder();
                    holder.name = (TextView) view.findViewById(R.id.miaosha_list_brand_item_name);
                    holder.intro = (TextView) view.findViewById(R.id.miaosha_list_brand_item_intro);
                    holder.productLayouts = new RelativeLayout[3];
                    holder.productImages = new ImageView[3];
                    holder.tagViews = new TextView[3];
                    holder.priceViews = new TextView[3];
                    holder.oldPriceViews = new TextView[3];
                    holder.soldOutViews = new TextView[3];

                    holder.productLayouts[0] = (RelativeLayout) view.findViewById(R.id.miaosha_list_brand_item_product1);
                    initBrandProductViews(holder, holder.productLayouts[0], 0);
                    holder.productLayouts[1] = (RelativeLayout) view.findViewById(R.id.miaosha_list_brand_item_product2);
                    initBrandProductViews(holder, holder.productLayouts[1], 1);
                    holder.productLayouts[2] = (RelativeLayout) view.findViewById(R.id.miaosha_list_brand_item_product3);
                    initBrandProductViews(holder, holder.productLayouts[2], 2);
                    view.setTag(holder);
                    break;
                case 2:
                    view = ImageUtil.inflate(R.layout.miaosha_list_liangfan_item, null);
                    lfholder = new LiangfanViewHolder();
                    lfholder.bgImage = (SimpleDraweeView) view.findViewById(R.id.miaosha_list_liangfan_item_bg);
                    lfholder.productImage = (SimpleDraweeView) view.findViewById(R.id.miaosha_list_brand_item_product_image);
                    lfholder.oldPrice = (TextView)view.findViewById(R.id.miaosha_list_brand_item_product_oldprice);
                    lfholder.price = (TextView)view.findViewById(R.id.miaosha_list_brand_item_product_price);
                    lfholder.soldOut = (TextView)view.findViewById(R.id.miaosha_list_brand_item_product_soldout);
                    view.setTag(lfholder);
                    break;
                case 3:
                    view = ImageUtil.inflate(R.layout.miaosha_list_category_layout, null);
                    break;
                case 4:
                    // Records the position of the history header as it is laid out.
                    // ProductClickListener uses it to tell rows after the header from rows before
                    // it; with several headers, the last one bound wins.
                    historyPosition = position;
                    view = ImageUtil.inflate(R.layout.miaosha_list_history_head_layout, null);
                    break;
                default:
                    break;
            }
        } else {
            // For recycled views, a product row keeps the view only if it contains the product
            // divider line, and otherwise inflates a new one. Category and header rows are always
            // inflated anew, and the holder rows reuse their stored holder.
            switch (viewType) {
				case 0:
					if (view.findViewById(R.id.app_limit_buy_product_item_line) == null) {
						view = ImageUtil.inflate(R.layout.miaosha_list_product_item, null);
					}
					break;
				case 1:
					holder = (BrandViewHolder) view.getTag();
					break;
                case 2:
                    lfholder = (LiangfanViewHolder) view.getTag();
                    break;
				case 3:
					view = ImageUtil.inflate(R.layout.miaosha_list_category_layout, null);
					break;
				case 4:
					historyPosition = position;
					view = ImageUtil.inflate(R.layout.miaosha_list_history_head_layout, null);
					break;
				default:
					break;
            }
        }

        switch (viewType) {
            case 0:
                Product product = null;
                // Drops the item from this view's previous bind out of itemViews before a new item
                // replaces it.
                Object oldObj = view.getTag();
                if (oldObj != null && oldObj instanceof MiaoShaProductItem) {
                    itemViews.remove(oldObj);
                }

                // Uses the same precedence as getItem; in MiaoShaProduct mode the product is taken
                // from the entry.
                if (products != null) {
                    product = products.get(position);
                } else if (miaoshaProducts != null) {
                    product = miaoshaProducts.get(position).getProduct();
                }

                if (product == null) {
                    return view;
                }

                // A null id counts as 0, so lastItemId becomes 0.
                Long productId = product.getId();
                if (productId == null) {
                    productId = 0L;
                }

                // Ids that fit in an int are stored as is. Larger ones set lastItemId to
                // Integer.MAX_VALUE minus its previous value; for example, a previous value of 100
                // gives 2147483547.
                if (productId <= Integer.MAX_VALUE) {
                    lastItemId = productId.intValue();
                } else {
                    lastItemId = Integer.MAX_VALUE - lastItemId;
                }

                // A new item is made for every bind, and its click listener captures this row's
                // position for tracking.
                MiaoShaProductItem productItem = new MiaoShaProductItem(activity, view, pageId);
                productItem.gid = groupId;
                if (brandId > 0L) {
                    productItem.setBrandId(brandId);
                }
                productItem.setCountdownKey(source);
                productItem.bind(position, product, new ProductClickListener(this, product, position));

                // True when there is no MiaoShaProduct list, when the next entry is not a brand
                // row, or when this is the last entry. With entries [product, brand, product,
                // product], position 0 hides the divider because a brand follows, position 2 shows
                // it, and position 3 hides it because it is the final row.
                boolean isLastAtBrand = miaoshaProducts == null || miaoshaProducts.isEmpty()
                        || (position + 1 < miaoshaProducts.size() && !miaoshaProducts.get(position + 1).isBrand)
                        || position + 1 >= miaoshaProducts.size();

                if (isLastAtBrand && position != getCount() - 1) {
                    view.findViewById(R.id.app_limit_buy_product_item_line).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.app_limit_buy_product_item_line).setVisibility(View.INVISIBLE);
                }

                itemViews.add(productItem);
                // The tag lets the next rebind of this view find this item and remove it from
                // itemViews.
                view.setTag(productItem);
                break;

            case 1:
                MiaoShaBrand miaoShaBrand = null;
                // An out-of-range position or an entry without a brand leaves the recycled view
                // unbound.
                if (miaoshaProducts != null && position < miaoshaProducts.size()) {
                    miaoShaBrand = miaoshaProducts.get(position).getBrand();
                }

                if (miaoShaBrand == null) {
                    return view;
                }

                // 初始化
                holder.name.setText(truncate(miaoShaBrand.getTitile(), 8));
                // The title is cut to 8 characters and the subtitle to 10; empty or null text
                // becomes "".
                holder.intro.setText(truncate(miaoShaBrand.getSubTitle(), 10));

                // All three product slots are bound every time, and slots past the brand's goods
                // count are made INVISIBLE so they keep their space. With 1 good, slots 1 and 2
                // are hidden.
                int size = miaoShaBrand.goodsList == null ? 0 : miaoShaBrand.goodsList.size();
                for (int i = 0; i < 3; i++) {
                    if (i < size) {
                        bindBrandProduct(holder, miaoShaBrand.goodsList.get(i), i);
                    } else {
                        bindBrandProduct(holder, null, i);
                    }
                }

                // A new listener on each bind replaces any listener left on the recycled view.
                view.setOnClickListener(new BrandClickListener(this, miaoShaBrand));
                break;

            case 2:
                MiaoShaListLiangfan liangfan = null;
                if (miaoshaProducts != null && position < miaoshaProducts.size()) {
                    liangfan = miaoshaProducts.get(position).getLiangfan();
                }

                if (liangfan == null) {
                    return view;
                }

                JDImageUtils.displayImage(liangfan.getDiscountImg(), lfholder.bgImage);
                // Without goods detail, only the background image is set and no click listener is
                // assigned here.
                if(liangfan.getGoodsDetail() != null) {
                    // Both prices are prefixed with the yangjiao string resource.
                    lfholder.price.setText(activity.getResources().getString(R.string.yangjiao) + liangfan.getGoodsDetail().getMiaoShaPriceWithOutZero());
                    lfholder.oldPrice.setText(activity.getResources().getString(R.string.yangjiao) + liangfan.getGoodsDetail().getJdPriceWithOutZero());
                    // 设置图片
                    JDImageUtils.displayImage(
                            liangfan.getGoodsDetail().getImageurl(),
                            lfholder.productImage);

                    // 设置已抢完TAG
                    if (liangfan.getGoodsDetail().isMiaoSha()) {
                        lfholder.soldOut.setVisibility(View.GONE);
                    } else {
                        lfholder.soldOut.setVisibility(View.VISIBLE);
                    }

                    view.setOnClickListener(new LiangfanClickListener(this));
                }
                break;
            //渲染专区部分
            case 3:
                // Category rows are re-inflated on every bind, so the tag layout gets a fresh
                // CategoryAdapter and listener each time.
                MiaoShaListCategory category = null;
                if (miaoshaProducts != null && position < miaoshaProducts.size()) {
                    category = miaoshaProducts.get(position).category;
                }
                categoryAdapter = new CategoryAdapter(activity, 2, -1);
                categoryAdapter.setListener(new CategoryClickListener(this));
                ((CloudTagLayout)((View)view.findViewById(R.id.id_miaosha_pop_grid))).setAdapter(categoryAdapter);
                categoryAdapter.setData(category.miaoshaCategoryEntities);
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * Checks the entry's flags in a fixed order (brand 1, discount group 2, category 3, history
     * header 4), so the first true flag wins. Positions past the list and all rows in Product-list
     * mode are type 0.
     */
    @Override
    public final int getItemViewType(int position) {
        if (miaoshaProducts == null || miaoshaProducts.isEmpty()) {
            return 0;
        } else {
            if ((position < miaoshaProducts.size()) && (miaoshaProducts.get(position).isBrand)) {
                return 1;
            } else if ((position < miaoshaProducts.size()) && (miaoshaProducts.get(position).isLangfan)) {
                return 2;
            } else if ((position < miaoshaProducts.size()) && (miaoshaProducts.get(position).isCategory)) {
                return 3;
            } else if ((position < miaoshaProducts.size()) && (miaoshaProducts.get(position).isHistoryHead)) {
                return 4;
            } else {
                return 0;
            }
        }
    }

    /**
     * This count must exceed every value getItemViewType returns (0 to 4), or the ListView's
     * recycler cannot hold that type.
     */
    @Override
    public final int getViewTypeCount() {
        return 5;
    }

    /**
     *  @Description 初始化品牌商品图文信息
     * @param holder
     * @param productLayout
     * @param index 从0到2
     */
    private static void initBrandProductViews(BrandViewHolder holder, RelativeLayout productLayout, int index) {
        // Fills the given slot of each per-slot array from one product layout; getView calls this
        // for slots 0, 1 and 2.
        holder.productImages[index] = (ImageView) productLayout
                .findViewById(R.id.miaosha_list_brand_item_product_image);
        holder.tagViews[index] = (TextView) productLayout
                .findViewById(R.id.miaosha_list_brand_item_product_tag);
        holder.priceViews[index] = (TextView) productLayout
                .findViewById(R.id.miaosha_list_brand_item_product_price);
        holder.oldPriceViews[index] = (TextView) productLayout
                .findViewById(R.id.miaosha_list_brand_item_product_oldprice);
        // setFlags replaces the paint's flags, so the old price is struck through and anti-aliased
        // with no other flags kept.
        holder.oldPriceViews[index].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                | Paint.ANTI_ALIAS_FLAG);

        holder.soldOutViews[index] = (TextView) productLayout
                .findViewById(R.id.miaosha_list_brand_item_product_soldout);
    }

    /**
     * A null product hides the slot with INVISIBLE. Otherwise the slot is shown and its image,
     * tag, both prices and the sold-out marker are set.
     */
    private void bindBrandProduct(BrandViewHolder holder, MiaoShaBrandProduct product, int index) {
        if (product == null) {
            holder.productLayouts[index].setVisibility(View.INVISIBLE);
        } else {
            holder.productLayouts[index].setVisibility(View.VISIBLE);

            ImageView iv = holder.productImages[index];
            boolean needLoadImage = false;
            String imageUrl = product.getImageurl();

            // The image loads only when both the view and the URL exist, and either the URL
            // differs from the last one loaded into this view or the load status tag is missing or
            // equals 3. This skips reloading the same picture on every rebind.
            if (iv == null || TextUtils.isEmpty(imageUrl)) {
                needLoadImage = false;
            } else if (iv.getTag(R.id.image_last_url) == null || (iv.getTag(R.id.image_last_url) != null && !imageUrl.equals(iv.getTag(R.id.image_last_url))) // 判断图片地址是否相等
                    || iv.getTag(JDImageUtils.STATUS_TAG) == null || (iv.getTag(JDImageUtils.STATUS_TAG) != null && iv.getTag(JDImageUtils.STATUS_TAG).equals(3))) {
                needLoadImage = true;
            }
            if (needLoadImage) {
                JDImageUtils.displayImage(product.getImageurl(), holder.productImages[index]);
                // Stores the URL on the view for the comparison above.
                iv.setTag(R.id.image_last_url, product.getImageurl());
            }

            TextView tagView = holder.tagViews[index];
            // No tag is shown for type 0 or below, or for empty text. Types 1 to 6 pick a
            // background; any other positive type keeps the recycled view's background.
            if (product.getTagType() <= 0 || TextUtils.isEmpty(product.getTagText())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                switch (product.getTagType()) {
                    case 1:
                        tagView.setBackgroundResource(R.drawable.miaosha_tag_purple);
                        break;
                    case 2:
                        tagView.setBackgroundResource(R.drawable.miaosha_tag_yellow);
                        break;
                    case 3:
                    case 4:
                        tagView.setBackgroundResource(R.drawable.miaosha_tag_blue);
                        break;
                    case 5:
                        tagView.setBackgroundResource(R.drawable.miaosha_tag_green);
                        break;
                    case 6:
                        tagView.setBackgroundResource(R.drawable.miaosha_tag_gold);
                        break;
                }

                // One or two characters use 12sp and exactly three use 10sp. Longer text uses 12sp
                // with each literal backslash-n turned into a line break, so "AB\nCD" shows as two
                // lines.
                if (product.getTagText().length() <= 2) {
                    tagView.setTextSize(12.0f);
                    tagView.setText(product.getTagText());
                } else if (product.getTagText().length() == 3) {
                    tagView.setTextSize(10.0f);
                    tagView.setText(product.getTagText());
                } else {
                    tagView.setTextSize(12.0f);
                    String tagText = product.getTagText();
                    tagText = tagText.replaceAll("\\\\n", "\\\n");
                    tagView.setText(tagText);
                }
            }

            holder.priceViews[index].setText(activity.getResources().getString(R.string.yangjiao) + product.getMiaoShaPriceWithOutZero());
            holder.oldPriceViews[index].setText(activity.getResources().getString(R.string.yangjiao) + product.getJdPriceWithOutZero());

            // The sold-out marker shows when isMiaoSha is false.
            if (product.isMiaoSha()) {
                holder.soldOutViews[index].setVisibility(View.GONE);
            } else {
                holder.soldOutViews[index].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the brand title views, plus arrays with one entry for each of the three product slots.
     */
    final static class BrandViewHolder {
        TextView name;
        TextView intro;

        RelativeLayout[] productLayouts;
        ImageView[] productImages;
        TextView[] tagViews;
        TextView[] priceViews;
        TextView[] oldPriceViews;
        TextView[] soldOutViews;
    }

    /**
     * Holds the discount-group row's views; it is stored as that view's tag.
     */
    static final class LiangfanViewHolder {
        TextView oldPrice;
        TextView price;
        TextView soldOut;
        SimpleDraweeView bgImage;
        SimpleDraweeView productImage;
    }

    /**
     * The loop only nulls a local copy. The actual release is clearing and dropping the three
     * lists, after which getCount returns 0.
     */
    public final void onStop() {
        for (int i = 0; itemViews != null && i < itemViews.size(); i++) {
            MiaoShaProductItem item = itemViews.get(i);
            item = null;
        }


        if (itemViews != null) {
            itemViews.clear();
            itemViews = null;
        }

        if (miaoshaProducts != null) {
            miaoshaProducts.clear();
            miaoshaProducts = null;
        }

        if (products != null) {
            products.clear();
            products = null;
        }
    }

    /**
     * Null or empty text gives "", and longer text is cut; for example, "abcdefghij" with len 8
     * gives "abcdefgh".
     */
    private static String truncate(String text, int len) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        if (text.length() > len) {
            text = text.substring(0, len);
        }

        return text;
    }

    /**
     * 添加一个商品数据
     */
    public final void addMiaoShaProduct(MiaoShaProduct product, String categoryJson) {
        // Stores categoryJson for later category clicks and inserts the entry at insertIndex, not
        // at the end, before refreshing the list.
        this.categoryJson =  categoryJson;
        miaoshaProducts.add(insertIndex, product);
        this.notifyDataSetChanged();
    }

    /**
     * 追加商品数据
     */
    public final void appendMiaoShaProducts(List<MiaoShaProduct> products) {
        // Appends after the last entry. When the MiaoShaProduct list is null nothing is added, but
        // the list is still refreshed.
        if (miaoshaProducts != null) {
            miaoshaProducts.addAll(miaoshaProducts.size(), products);
        }
        this.notifyDataSetChanged();
    }
}
