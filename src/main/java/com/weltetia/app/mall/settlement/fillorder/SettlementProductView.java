/*
 * Renders the product section of a fill-order screen from a NewCurrentOrder. setOrder keeps only
 * some commodity types in the commodities list, then showProductsView picks one of three displays:
 * a detailed single-product panel, a horizontal list with a count label, or nothing. updateProduct
 * only stores the order, the checked-cart info, an offset and the numHidden flag; they take effect
 * at the next setOrder, which re-filters and re-renders. The single-product panel shows the price
 * split into parts, stock marks, dimension attributes, a promotion-icon panel that can expand, and
 * rows for attached items. Listener objects built with this instance reach back through the
 * package-level methods expandOrCollapse and openDialog, and the OrderProductProvider methods
 * answer queries about the same filtered list.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.MarkViewHelper;
import com.weltetia.app.mall.settlement.view.CommodityDimTextView;
import com.weltetia.app.mall.settlement.view.adapters.OrderCommodityAdapter;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.utils.ui.NewPriceTextView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.IconList;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.entity.YunFeiDetail;
import com.weltetia.common.entity.YunFeiShowSku;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车根据条目，可分为一个或多个，设为产品组
 */
public class SettlementProductView extends SettlePartBase implements OrderProductProvider {

    /**
     * Order last passed to setOrder or updateProduct; the rendering methods read it without null
     * checks, so it must be set before any view is built.
     */
    NewCurrentOrder order;
    private TextView oneProductLeftText;
    private RelativeLayout moreThanOneLayout;
    private RelativeLayout oneProductLayout;
    private RelativeLayout productsListLayout;

    private TextView productNumText;
    /**
     * Filtered copy of the order's commodities, rebuilt on each setOrder; element 0 is what the
     * single-product panel shows.
     */
    private ArrayList<OrderCommodity> commodities = new ArrayList<OrderCommodity>();

    private ImageView commitIndexImage;

    private HorizontalListView productListView;
    private OrderCommodityAdapter productAdapter; //多商品
    /**
     * When non-null, the count comes from the checked cart items; when null, rendering goes
     * through the presale or normal path.
     */
    private SubmitOrderProductInfo checkedProductInfo;
    /**
     * When true, the multi-product count label and its layout are not made visible.
     */
    private boolean numHidden;
    /**
     * Subtracted from the checked count for non-international orders only.
     */
    private int offsetNum;
    private LinearLayout giftLayout;
    CommodityDimTextView oneProductDimText;
    ImageView oneProductDimArrow;
    View oneProductDimLayout;
    RelativeLayout promotionIconLayout;
    private LinearLayout promotionMessageLayout;
    private ImageView pullDownImage;
    private LinearLayout iconListLayout;


    public SettlementProductView(Context context) {
        super(context);
    }

    /**
     * Must run before setOrder: the show methods use these views without null checks.
     */
    public void initViews(Intent intent, View rootView) {
        productsListLayout = (RelativeLayout) rootView
                .findViewById(R.id.layout_products_list_show);
        moreThanOneLayout = (RelativeLayout) rootView
                .findViewById(R.id.list_products_more_than_one);
        oneProductLayout = (RelativeLayout) rootView
                .findViewById(R.id.list_one_product);
        productListView = (HorizontalListView) rootView
                .findViewById(R.id.product_container_horizontal_listview);
        // Leaves a 10dp gap between items in the horizontal list.
        productListView.setDividerWidth(DPIUtil.dip2px(10));

        oneProductImage = (ImageView) rootView
                .findViewById(R.id.one_product_left_image);
        oneProductOtherStockView = rootView
                .findViewById(R.id.one_product_left_other_stock);
        oneProductNoStockImage = (ImageView) rootView
                .findViewById(R.id.one_product_left_no_stock);

        // 超大件
        superBigLayout = (RelativeLayout) rootView
                .findViewById(R.id.one_product_super_big_view);
        superBigText = (TextView) rootView
                .findViewById(R.id.one_product_super_big_text);

        oneProductLeftText = (TextView) rootView
                .findViewById(R.id.one_product_left_text);
        oneProductName = (TextView) rootView.findViewById(R.id.one_product_name);
        oneProductWeightAndNum = (TextView) rootView
                .findViewById(R.id.one_product_weight_and_num);
        // 售卖价格
        oneProductJdPrice = (NewPriceTextView) rootView
                .findViewById(R.id.one_product_jdprice);
        jdPriceLayout = (RelativeLayout) rootView
                .findViewById(R.id.one_product_jdprice_layout);
        jdPriceInteger = (TextView) rootView
                .findViewById(R.id.one_product_jdprice_integer);
        jdPricePoint = (TextView) rootView
                .findViewById(R.id.one_product_jdprice_point);
        jdPriceRmb = (TextView) rootView
                .findViewById(R.id.one_product_jdprice_RMB);
        jdPriceProtectIcon = (ImageView) rootView
                .findViewById(R.id.jdprice_protect_info);
        samPriceIcon = (ImageView) rootView.findViewById(R.id.sam_price_icon);
        // Each listener gets this instance, so clicks and layout passes can call back into this
        // view.
        jdPriceProtectIcon.setOnClickListener(new ExpandClickListener(this));

        productNumText = (TextView) rootView.findViewById(R.id.textview_fill_order_product_num);
        commitIndexImage = (ImageView) rootView.findViewById(R.id.fill_order_commit_index);
        oneProductDimText = (CommodityDimTextView)rootView.findViewById(R.id.one_product_dim_text);
        oneProductDimText.getViewTreeObserver().addOnGlobalLayoutListener(new ExpandLayoutListener(this));
        oneProductDimArrow = (ImageView)rootView.findViewById(R.id.one_product_dim_arrow);
        oneProductDimLayout = rootView.findViewById(R.id.one_product_dim_layout);
        // The dimension row starts with a Boolean false tag, and the toggle listener is attached
        // after it.
        oneProductDimLayout.setTag(Boolean.valueOf(false));
        oneProductDimLayout.setOnClickListener(new ExpandToggleClickListener(this));
        giftLayout = (LinearLayout) rootView.findViewById(R.id.fill_order_one_product_gift_layout);

        promotionIconLayout = (RelativeLayout) rootView.findViewById(R.id.fill_order_one_product_promotion_icon);

    }

    /**
     * Replaces the order and re-renders at once; the count rules use whatever updateProduct stored
     * before this call.
     */
    public void setOrder(NewCurrentOrder order) {
        this.order = order;
        filterCommodities();
    }

    /**
     * On a null order or null list it returns early, leaving the previous commodities and views as
     * they were.
     */
    private void filterCommodities() {
        if (order == null || order.getOrderCommodityArrayList() == null) {
            return;
        }
        if (commodities != null) {
            commodities.clear();
        }
        for (OrderCommodity commodity : order.getOrderCommodityArrayList()) {
            // Keeps types 1, 11, 13 and 16, plus type 4 entries whose id is not exactly "-"; every
            // other type is left out of this list.
            switch (commodity.getType()) {
                case 1:
                case 11:
                case 13:
                case 16:
                    commodities.add(commodity);
                    break;
                case 4:
                    // 只显示id不为"-"的数据
                    if (!TextUtils.equals(commodity.getId(), "-")) {
                        commodities.add(commodity);
                    }
                    break;
                default:
                    // 其他类型全部过滤
                    break;
            }
        }
        showProductsView();
    }

    /**
     * All three layouts are hidden first, so a re-render never leaves a layout from an earlier
     * state visible; with an empty list the section stays hidden.
     */
    private void showProductsView() {
        oneProductLayout.setVisibility(View.GONE);
        moreThanOneLayout.setVisibility(View.GONE);
        productsListLayout.setVisibility(View.GONE);
        if (commodities == null || commodities.size() == 0) {
            return;
        }
        productsListLayout.setVisibility(View.VISIBLE);

        int checkedNum;
        if (checkedProductInfo != null) {
            checkedNum = checkedProductInfo.getCheckedWareNum();
            int mainSkuAndGiftNum = 0;
            if(checkedProductInfo instanceof CartResponseInfo) {
                mainSkuAndGiftNum = ShoppingCartUtil.countCheckedNum((CartResponseInfo) checkedProductInfo);
            }
            // Domestic example: 5 checked wares, 2 counted by ShoppingCartUtil, offset 1 gives
            // 5-2-1 = 2. International orders use the ShoppingCartUtil count alone. If the info is
            // not a CartResponseInfo, that count is 0.
            checkedNum = !order.getIsInternational() ? (checkedNum - mainSkuAndGiftNum - offsetNum) : mainSkuAndGiftNum;

            // Each type-16 commodity then adds its num_int to the count.
            for(OrderCommodity commodity : commodities) {
                if(commodity != null && 16 == commodity.getType()) {
                    checkedNum += commodity.num_int;
                }
            }

        } else {
            // Without cart info, presale orders go to showPresaleView and all others to
            // showNormalView.
            if (order.getIsPresale()) {
                showPresaleView();
                return;
            }
            showNormalView();
            return;
        }
        int mainCommoditySize = countMainSkus(commodities);
        // Either test alone picks the single panel. For example, 3 checked wares with only one
        // main SKU still show one product.
        if (checkedNum == 1 || mainCommoditySize == 1) {
            // 一条商品
            oneProductLayout.setVisibility(View.VISIBLE);
            showOneProduct();
            return;
        } else if (checkedNum > 1 && !numHidden) {
            moreThanOneLayout.setVisibility(View.VISIBLE);
            // 多条商品
            productNumText.setText(context.getString(R.string.fill_order_product_num, (checkedNum + "")));
            productNumText.setVisibility(View.VISIBLE);
            if (commodities.size() <= 0) {
                productListView.setVisibility(View.GONE);
            } else {
                bindProductList(commodities);
            }
        } else {
            if (Log.D) {
                Log.e("SequenceExecutor", "showProductsView: 已勾选的商品数量 -->> " + checkedNum);
            }
        }
    }

    /**
     * 预定单号展示
     */
    private void showPresaleView() {
        if (commodities != null) {
            int count = commodities.size();
            if (count <= 0) {
                productListView.setVisibility(View.GONE);
            } else {
                if (count == 1) {
                    // 一条商品
                    oneProductLayout.setVisibility(View.VISIBLE);
                    showOneProduct();
                } else {
                    // 多条商品
                    bindProductList(commodities);
                }
            }
        }
    }

    /**
     * 非预定和非购物车单号展示
     */
    private void showNormalView() {
        if (commodities != null) {
            // Starts from the main-SKU count; the gift-card, solid-card and ious flags override it
            // in that order, so the last flag that is set wins.
            int count = countMainSkus(commodities);
            if(order.isGiftbuy()){
                count = countGiftNum(commodities);
            }
            if(order.isSolidCard()){
                count = countSolidCardNum(commodities);
            }
            if(order.isIousBuy()){
                count = countIousNum(commodities);
            }
            if (count <= 0) {
                productListView.setVisibility(View.GONE);
            } else {
                if(!numHidden) {
                    // 是否单独显示多出来的标签
                    productNumText.setText(context.getString(R.string.fill_order_product_num, (count + "")));
                    productNumText.setVisibility(View.VISIBLE);
                    moreThanOneLayout.setVisibility(View.VISIBLE);
                }
                // A count of 1 hides the label and layout that the block above may have just
                // shown.
                if (count == 1 ) {
                    productNumText.setVisibility(View.GONE);
                    moreThanOneLayout.setVisibility(View.GONE);
                    // 一条商品
                    oneProductLayout.setVisibility(View.VISIBLE);
                    showOneProduct();
                } else {
                    // 多条商品.
                    bindProductList(commodities);
                }
            }
        }
    }

    /**
     * 实体卡
     */
    private int countSolidCardNum(ArrayList<OrderCommodity> data) {
        // Returns the order's ware number when the list is non-empty; the elements themselves are
        // not read.
        if (data == null || data.isEmpty()) {
            return 0;
        }
        return order.getWareNum();
    }

    /**
     * 计算礼品卡购买件数
     */
    private int countGiftNum(ArrayList<OrderCommodity> data) {
        // Uses the order's product number instead of counting list elements.
        if (data == null || data.isEmpty()) {
            return 0;
        }
        int count = order.getProductsNumber();

        return count;
    }

    /**
     * 计算份数
     */
    private int countIousNum(ArrayList<OrderCommodity> data) {
        // Same rule as countSolidCardNum: the order's ware number, or 0 for an empty list.
        if (data == null || data.isEmpty()) {
            return 0;
        }
        return order.getWareNum();
    }


    /**
     * 多个订单列表
     *
     * @param commoditys 要展示的商品
     */
    private void bindProductList(ArrayList<OrderCommodity> commoditys) {
        // Does nothing when the list view is missing. It shows the list first and hides it again
        // when there is nothing to show.
        if (productListView != null) {
            productListView.setVisibility(View.VISIBLE);
            if (commoditys == null || commoditys.isEmpty()) {
                productListView.setVisibility(View.GONE);
                return;
            }
            ListAdapter adapter = productListView.getAdapter();
            // Reuses an existing OrderCommodityAdapter by swapping its data. Any exception on that
            // path falls back to a new adapter built from this order and context.
            if (adapter != null && adapter instanceof OrderCommodityAdapter) {
                try {
                    productAdapter = (OrderCommodityAdapter) adapter;
                    productAdapter.setCommodities(commoditys);
                    productAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    productAdapter = new OrderCommodityAdapter(commoditys, order, context);
                    productListView.setAdapter(productAdapter);
                }
            } else {
                productAdapter = new OrderCommodityAdapter(commoditys, order, context);
                productListView.setAdapter(productAdapter);
            }
        }
    }


    /**
     * 单个商品
     */
    private void showOneProduct() {
        // The whole panel is built from commodities.get(0) only.
        if (commodities == null || commodities.size() < 1) {
            if (Log.D)
                Log.d("SequenceExecutor", "oneProductShow empty listdata:" + commodities);
            return;
        }

        final OrderCommodity commodity = commodities.get(0);

        // A non-empty SAM price icon switches the three price parts to the fill_order_sam_price
        // colour; otherwise they use c_f23030.
        if(!TextUtils.isEmpty(commodity.getSamPriceIcon())){
            samPriceIcon.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(commodity.getSamPriceIcon(), samPriceIcon);
            jdPriceInteger.setTextColor(context.getResources().getColor(R.color.fill_order_sam_price));
            jdPricePoint.setTextColor(context.getResources().getColor(R.color.fill_order_sam_price));
            jdPriceRmb.setTextColor(context.getResources().getColor(R.color.fill_order_sam_price));
        }else{
            samPriceIcon.setVisibility(View.GONE);
            jdPriceInteger.setTextColor(context.getResources().getColor(R.color.c_f23030));
            jdPricePoint.setTextColor(context.getResources().getColor(R.color.c_f23030));
            jdPriceRmb.setTextColor(context.getResources().getColor(R.color.c_f23030));
        }

        // 商品图片
        JDImageUtils.displayImage(commodity.getImageUrl(), oneProductImage);

        // 商品名称
        oneProductName.setText(commodity.getName());

        // 商品重量数量
        if (TextUtils.isEmpty(commodity.getWeightAndNum())) {
            // Falls back to the plain quantity text when there is no combined weight-and-quantity
            // text.
            oneProductWeightAndNum.setText(commodity.getNum());
        } else {
            oneProductWeightAndNum.setText(commodity.getWeightAndNum());
        }

        // 京东价
        String priceStr = commodity.getJdPrice();

        if (!TextUtils.isEmpty(priceStr)) {

            // A non-empty priceHide takes precedence over the price: it goes in the integer slot,
            // the decimal is cleared and the RMB sign is hidden.
            if(!TextUtils.isEmpty(commodity.priceHide)){
                jdPriceInteger.setText(commodity.priceHide);
                jdPricePoint.setText("");
                jdPriceRmb.setVisibility(View.GONE);
                jdPriceLayout.setVisibility(View.VISIBLE);
                jdPriceProtectIcon.setVisibility(View.VISIBLE);
                oneProductJdPrice.setVisibility(View.GONE);
            }else{
                // Example: "¥12.50" splits into "¥12" and "50", which shows RMB, "12" and ".50".
                // "12", "1.2.3" and "12." do not give exactly two parts (Java drops the trailing
                // empty part of "12."), so the whole string goes to oneProductJdPrice.
                String[] str = priceStr.split("\\.");
                if (str != null && str.length == 2) {
                    String integer = str[0];
                    // Removes every "¥" from the integer part and shows the separate RMB sign
                    // instead.
                    if (integer.contains("¥")) {
                        integer = integer.replace("¥", "");
                        jdPriceRmb.setVisibility(View.VISIBLE);
                    } else {
                        jdPriceRmb.setVisibility(View.GONE);
                    }
                    jdPriceInteger.setText(integer);
                    jdPricePoint.setText("." + str[1]);
                    jdPriceLayout.setVisibility(View.VISIBLE);
                    jdPriceProtectIcon.setVisibility(View.VISIBLE);
                    oneProductJdPrice.setVisibility(View.GONE);
                } else {
                    jdPriceLayout.setVisibility(View.GONE);
                    jdPriceProtectIcon.setVisibility(View.GONE);
                    oneProductJdPrice.setText(priceStr);
                    oneProductJdPrice.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // An empty price still shows oneProductJdPrice, with empty text, and hides the split
            // layout and the protect icon.
            jdPriceLayout.setVisibility(View.GONE);
            jdPriceProtectIcon.setVisibility(View.GONE);
            oneProductJdPrice.setText("");
            oneProductJdPrice.setVisibility(View.VISIBLE);
        }
        //mark
        if (commodity.mark != null) {
            MarkViewHelper.getInstance().applyMarkNoRound(commodity.mark, oneProductLeftText, oneProductNoStockImage, oneProductImage);
            oneProductOtherStockView.setVisibility(View.VISIBLE);
        }
		else {
			// 无货时加遮罩层
			if (commodity.isNoStock()) {
			    // Out of stock shows the overlay, hides the other-stock label and draws the image
			    // at half opacity.
			    oneProductNoStockImage.setVisibility(View.VISIBLE);
				oneProductOtherStockView.setVisibility(View.GONE);
				oneProductImage.setAlpha(0.5f);
			} else {
 			    oneProductNoStockImage.setVisibility(View.GONE);
				oneProductImage.setAlpha(1.0f);
				// A stock status other than empty or "现货" is shown as the label. Only the else
				// branch updates the super-big layout; the other branches leave it as it was.
				if (!TextUtils.isEmpty(commodity.getStockStatus()) && !TextUtils.equals(commodity.getStockStatus(), "现货")) {
  					oneProductOtherStockView.setVisibility(View.VISIBLE);
					oneProductLeftText.setText(commodity.getStockStatus());
				}else {
   					oneProductOtherStockView.setVisibility(View.GONE);
					//超级大件标志展示
					showRemoteFee(commodity, superBigLayout, superBigText);
				}
			}
		}

        //多sku
        if (commodity.dimAttributes != null && commodity.dimAttributes.size() > 0) {
            // Example: attributes 颜色/红 and 尺码/L give "颜色 : 红   尺码 : L" after the trailing spaces
            // are trimmed. With no attributes the text is not reset.
            StringBuffer dimMsg = new StringBuffer();
            for (final OrderCommodity.DimAttributes da : commodity.dimAttributes) {
                dimMsg.append(da.saleName).append(" : ").append(da.saleValue).append("   ");
            }
            oneProductDimText.setText(dimMsg.toString().trim());
        }

        //各种标签
        //如果是主子sku的单套，那么位置保持不变，下面去掉其他描述
        int mainState = getMainSkuState();
        // State 0 means the order has at most one main or type-16 item. The list stops being
        // clickable, the index arrow is hidden and the promotion panel is built in its initial
        // form.
        if(mainState == 0){
            productsListLayout.setClickable(false);
            commitIndexImage.setVisibility(View.GONE);
            promotionIconLayout.setVisibility(View.VISIBLE);
            promotionIconLayout.setOnClickListener(new CommodityOpenClickListener(this, commodity));
            updateIconPanel(promotionIconLayout, commodity.isOpen, commodity, true);

            //显示当前单套sku的附带商品
            int giftCount = countGiftItems();
            // Old rows are removed before rebuilding, so repeated renders do not stack duplicates.
            giftLayout.removeAllViews();
            giftLayout.setVisibility(View.GONE);
            if(giftCount>0){
                giftLayout.setVisibility(View.VISIBLE);
                // Reads the list that includes gifts, skipping main SKUs and types 4 and 16. Type
                // 5 gets the 附件 label, 8 gets 延保, 17 gets 服务 and any other type gets 赠品.
                for(OrderCommodity otherCommodity : order.getOrderCommodityAndGifsArrayList()) {
                    if(!otherCommodity.isMainSku && otherCommodity.getType() != 4 && otherCommodity.getType() != 16) {
                        View rowView = LayoutInflater.from(context).inflate(R.layout.commodity_must_gift_item_layout, null);
                        TextView commodityName = (TextView) rowView.findViewById(R.id.commodity_must_gift_name);
                        TextView commodityNum = (TextView) rowView.findViewById(R.id.commodity_must_gift_num);
                        TextView noStockText = (TextView)rowView.findViewById(R.id.commodity_must_gift_no_stock);

                        if (otherCommodity.getType() == 5) {
                            // 附件
                            commodityName.setText("[附件] " + otherCommodity.getName());
                        } else if (otherCommodity.getType() == 8) {
                            commodityName.setText("[延保] " + otherCommodity.getName());
                        } else if (otherCommodity.getType() == 17) {
                            commodityName.setText("[服务] " + otherCommodity.getName());
                        } else {
                            commodityName.setText("[赠品] " + otherCommodity.getName());
                        }
                        // Prefers the combined price-and-quantity text; setTextOrHide hides the
                        // count view when the chosen text is empty.
                        if(!TextUtils.isEmpty(otherCommodity.priceAndNum)){
                            setTextOrHide(otherCommodity.priceAndNum, commodityNum);
                        }else{
                            setTextOrHide(otherCommodity.getNum(), commodityNum);
                        }
                        // For an out-of-stock item, the no_stock text replaces the quantity.
                        if(otherCommodity.isNoStock()) {
                            commodityNum.setVisibility(View.GONE);
                            noStockText.setVisibility(View.VISIBLE);
                            noStockText.setText(context.getString(R.string.no_stock));
                        }else{
                            noStockText.setVisibility(View.GONE);
                        }

                        giftLayout.addView(rowView);
                    }
                }
            }

        }else{
            productsListLayout.setClickable(true);
            // State -1 (a type-16 item was involved) shrinks the image to 54dp, the no-stock
            // overlay to 30dp with 12dp/15dp margins, and the stock label to 54dp wide. Nothing in
            // this class restores these sizes.
            if(mainState==-1){
                //组合，多候选的情况，修改商品图片位置
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)oneProductImage.getLayoutParams();
                layoutParams.width = DPIUtil.dip2px(54);
                layoutParams.height = DPIUtil.dip2px(54);
                oneProductImage.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams)oneProductNoStockImage.getLayoutParams();
                layoutParams.width = DPIUtil.dip2px(30);
                layoutParams.height = DPIUtil.dip2px(30);
                layoutParams.setMargins(DPIUtil.dip2px(12), DPIUtil.dip2px(15), 0, 0);
                oneProductNoStockImage.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams)oneProductOtherStockView.getLayoutParams();
                layoutParams.width = DPIUtil.dip2px(54);
                oneProductOtherStockView.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Clears the strip and inflates one icon_layout row per IconList entry; only the image is
     * shown, with no text.
     */
    private void showIcons(OrderCommodity commodity){
        iconListLayout.setVisibility(View.GONE);
        iconListLayout.removeAllViews();
        List<IconList> icons = commodity.iconList;
        if (icons != null) {
            final int count = icons.size();
            if (count > 0) {
                iconListLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < count; i++) {
                    // 显示多个图标
                    View rowView = LayoutInflater.from(context).inflate(R.layout.icon_layout, null);
                    ImageView iconImage = (ImageView) rowView.findViewById(R.id.icon);
                    JDImageUtils.displayImage(icons.get(i).iconUrl, iconImage);
                    iconListLayout.addView(rowView);
                }
            }
        }
    }

    /**
     * A main SKU adds one per gift it holds and every other entry adds 1. For example, a main SKU
     * with 2 gifts plus one other entry gives 3.
     */
    private int countGiftItems(){
        int count = 0;
        for (OrderCommodity commodity : order.getOrderCommodityArrayList()) {
            if (commodity.isMainSku) {
                for (OrderCommodityGift gift : commodity.getGifts()) {
                    count++;
                }
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * Scans the order's full list, not the filtered one. Once more than one item counts, it
     * returns -1 if a type-16 item has been seen so far, otherwise 1. A type-16 item that is also
     * a main SKU counts only through the first branch. Examples: [main, type16] gives -1, [main,
     * main] gives 1, [main] gives 0.
     */
    private int getMainSkuState(){
        int itemCount = 0;
        boolean isInMainSku=false;
        int positon = 0;

        for(int i=0;i<order.getOrderCommodityArrayList().size();i++){
            if(order.getOrderCommodityArrayList().get(i).isMainSku){
                itemCount++;
            }
            else if(order.getOrderCommodityArrayList().get(i).getType() == 16){
                itemCount++;
                isInMainSku = true;
            }
            if(itemCount>1){
                if(isInMainSku){
                    positon = -1;
                }else {
                    positon = 1;
                }
                return positon;
            }
        }

        return 0;
    }

    /**
     * 展开或收起商品的促销图标：把 isOpen 反过来记到商品上，再按新状态刷新
     */
    final void expandOrCollapse(RelativeLayout promotionIconLayout, boolean isOpen, OrderCommodity commodity, boolean isInit) {
        commodity.isOpen = !isOpen;
        updateIconPanel(promotionIconLayout, commodity.isOpen, commodity, isInit);
    }

    /**
     * The three panel views are looked up once inside oneProductLayout and cached. With isInit
     * true the isOpen argument does not affect what is drawn.
     */
    private void updateIconPanel(RelativeLayout promotionIconLayout, boolean isOpen, OrderCommodity commodity, boolean isInit) {
        if(promotionMessageLayout == null) {
            promotionMessageLayout = (LinearLayout) oneProductLayout.findViewById(R.id.fill_order_one_product_promotion_message);
        }
        if(iconListLayout == null){
            iconListLayout = (LinearLayout)oneProductLayout.findViewById(R.id.icon_list);
        }
        if(pullDownImage == null) {
            pullDownImage = (ImageView) oneProductLayout.findViewById(R.id.fill_order_one_product_pull_down_img);
        }
        if (null != commodity.iconList && commodity.iconList.size() > 0) {
            if(isInit){
                promotionMessageLayout.setVisibility(View.GONE);
                promotionIconLayout.setVisibility(View.VISIBLE);
                iconListLayout.setVisibility(View.VISIBLE);
                // A single icon gets a fixed row with icon and text and the panel cannot be
                // tapped. Several icons get an icon-only strip, a clickable panel and a pull-down
                // arrow.
                if(!hasMultipleIcons(commodity)){
                    promotionIconLayout.setEnabled(false);
                    promotionIconLayout.setClickable(false);
                    pullDownImage.setVisibility(View.GONE);
                    //不能收缩
                    iconListLayout.removeAllViews();
                    View rowView = LayoutInflater.from(context).inflate(R.layout.order_commodity_icon_content_item, null);
                    bindIconItem(rowView, commodity.iconList.get(0));
                    iconListLayout.addView(rowView);
                }else {
                    showIcons(commodity);
                    promotionIconLayout.setEnabled(true);
                    promotionIconLayout.setClickable(true);
                    pullDownImage.setVisibility(View.VISIBLE);
                    pullDownImage.setImageResource(R.drawable.order_fill_commodity_pull_down);
                }
            }else{
                // Open state: the first icon is shown as a full row in the strip and the rest go
                // into the grid below. Closed state hides the grid and goes back to the icon-only
                // strip.
                if(isOpen){
                    pullDownImage.setImageResource(R.drawable.order_fill_commodity_pack_up);
                    // 清空，适配前插入
                    iconListLayout.removeAllViews();
                    View rowView = LayoutInflater.from(context).inflate(R.layout.order_commodity_icon_content_item, null);
                    bindIconItem(rowView, commodity.iconList.get(0));
                    iconListLayout.addView(rowView);
                    promotionMessageLayout.setVisibility(View.VISIBLE);

                    fillIconGrid(commodity.iconList, promotionMessageLayout);
                }else{
                    pullDownImage.setImageResource(R.drawable.order_fill_commodity_pull_down);
                    promotionMessageLayout.setVisibility(View.GONE);
                    showIcons(commodity);

                    oneProductLayout.postInvalidate();
                }

            }
        } else {
            //没有图标时隐藏图标和促销信息
            iconListLayout.setVisibility(View.GONE);
            promotionMessageLayout.setVisibility(View.GONE);
        }
        // Stores the inverse of the isOpen argument. When reached through expandOrCollapse, this
        // leaves the field equal to the value passed to that method.
        commodity.isOpen = !isOpen;
    }

    private void fillIconGrid(List<IconList> icons, LinearLayout promotionMessageLayout) {
        // Icon 0 is already shown in the strip, so the grid holds the other n-1 icons, two per
        // row. Example n=4: 3/2 + 3%2 = 2 rows, holding icons 1 and 2, then icon 3 with an empty
        // right cell. With n=1 there are no rows.
        int rowCount = (icons.size() - 1) / 2 + (icons.size() - 1) % 2;

        promotionMessageLayout.removeAllViews();
        // 构建活动详情栏
        for(int row = 1; row <= rowCount; row++) {
            View rowView = LayoutInflater.from(context).inflate(R.layout.order_commodity_icon_content, null);
            View leftItem = rowView.findViewById(R.id.item1);
            View rightItem = rowView.findViewById(R.id.item2);
            bindIconItem(leftItem, icons.get(row * 2 - 1));
            if(row * 2 < icons.size()) {
                bindIconItem(rightItem, icons.get(row * 2));
            } else {
                // A null item hides the right cell when the icon count leaves it empty.
                bindIconItem(rightItem, null);
            }

            promotionMessageLayout.addView(rowView);
        }
    }

    private void bindIconItem(View leftItem, IconList iconList) {
        if (iconList == null) {
            leftItem.setVisibility(View.GONE);
        } else {
            ImageView icon = (ImageView) leftItem.findViewById(R.id.icon);
            TextView text = (TextView) leftItem.findViewById(R.id.text);
            JDImageUtils.displayImage(iconList.iconUrl, icon);
            setIconMessage(iconList, text);
            leftItem.setVisibility(View.VISIBLE);
        }
    }

    private void setIconMessage(IconList iconList, TextView text) {
        if(!TextUtils.isEmpty(iconList.iconMsg)) {
            // A message longer than 8 characters that starts with "#" is read as "colour,text".
            // For example, "#FF0000,满减" shows 满减 in red. If splitting on commas does not give
            // exactly two parts, nothing is set. An unknown colour makes Color.parseColor throw
            // IllegalArgumentException, which propagates out.
            if (iconList.iconMsg.length() > 8 && iconList.iconMsg.startsWith("#")) {
                String[] color_msg = iconList.iconMsg.split(",");
                if (color_msg != null && color_msg.length == 2) {
                    text.setText(color_msg[1]);
                    text.setTextColor(Color.parseColor(color_msg[0]));
                }
            } else {
                text.setText(iconList.iconMsg);
            }
        } else {
            // An empty message hides the text view, so the row shows only its icon.
            text.setVisibility(View.GONE);
        }
    }

    private boolean hasMultipleIcons(OrderCommodity commodity) {
        return null != commodity.iconList && commodity.iconList.size() > 1;
    }

    /**
     * Changes visibility only when it differs, and never shows empty text.
     */
    private void setTextOrHide(CharSequence text, TextView view) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != view.getVisibility()) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Long.parseLong throws NumberFormatException if the commodity id is not numeric.
     */
    private void showRemoteFee(OrderCommodity commodity, RelativeLayout layout, TextView superBigText) {
        if (order == null) {
            return;
        }
        ArrayList<YunFeiDetail> yunFeiDetails = order.getYunFeiDetails();
        long skuId = Long.parseLong(commodity.getId());
        if (yunFeiDetails != null) {
            for (YunFeiDetail detail : yunFeiDetails) {
                List<YunFeiShowSku> yunFeiShowSkus = detail.getShowSku();
                if (yunFeiShowSkus != null) {
                    for (YunFeiShowSku showSku : yunFeiShowSkus) {
                        // Every remote-SKU entry sets the visibility again, so the last remote
                        // entry across all details decides it. With no remote entries the layout
                        // is left unchanged, and the fee text falls back to
                        // fill_order_super_big_msg.
                        if (showSku.isRemoteSku) {
                            if (skuId == showSku.skuId) {
                                layout.setVisibility(View.VISIBLE);
                                String remoteFeeChar = order.getRemoteFeeChar();
                                if (!TextUtils.isEmpty(remoteFeeChar)) {
                                    superBigText.setText(remoteFeeChar);
                                } else {
                                    superBigText.setText(context.getResources().getText(R.string.fill_order_super_big_msg));
                                }
                            } else {
                                layout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

    }

    private TextView oneProductName;
    private TextView oneProductWeightAndNum;
    private NewPriceTextView oneProductJdPrice;

    // 价格按RMB符号、整数、小数分开显示
    private RelativeLayout jdPriceLayout;
    private TextView jdPriceInteger;
    private TextView jdPricePoint;
    private TextView jdPriceRmb;
    private ImageView jdPriceProtectIcon;
    private ImageView samPriceIcon;

    private ImageView oneProductImage;
    private View oneProductOtherStockView;
    private ImageView oneProductNoStockImage;
    /**
     * Shown only from showRemoteFee, when this SKU is listed as a remote SKU.
     */
    private RelativeLayout superBigLayout;
    private TextView superBigText;

    /**
     * Counts non-null entries that are main SKUs or type 16; an entry that is both counts once.
     */
    private int countMainSkus(ArrayList<OrderCommodity> data) {
        int i = 0;
        if (data != null) {
            for (OrderCommodity commodity : data) {
                if (commodity != null) {
                    if(commodity.isMainSku||commodity.getType() == 16)
                        i++;
                }
            }
        }
        return i;
    }

    /**
     * Requires the context to be a BaseActivity, otherwise the cast throws ClassCastException; the
     * result goes to a PriceProtectListener holding this view.
     */
    final void openDialog() {
        FillOrderController.queryUseRules((BaseActivity) context, 3, new PriceProtectListener(this));
    }

    @Override
    public void updateProduct(NewCurrentOrder order, SubmitOrderProductInfo checkedProductInfo, int offsetNum, boolean numHidden) {
        this.order = order;
        this.checkedProductInfo = checkedProductInfo;
        this.offsetNum = offsetNum;
        this.numHidden = numHidden;
    }

    @Override
    public int getMaxCount() {
        // Returns 0 for state 0 and 1 for both -1 and 1.
        int mainState = getMainSkuState();
        if(mainState==0){
            //代表单套sku没有多候选，不展开
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public int getCommodityCount(OrderCommodity commoditys) {
        // Returns 1 only when the commodity has more than one promotion icon.
        if(!hasMultipleIcons(commoditys)) {
            return  0;
        }
        return 1;
    }

    @Override
    public String getCountLabel() {
        // Joins the filtered ids with "-", for example ids 100 and 200 give "100-200". Null
        // entries are skipped, but the separator depends only on the index, so [100, null] gives
        // "100-".
        StringBuffer count = new StringBuffer();
        if(commodities != null && commodities.size() > 0) {
            int len = commodities.size();
            for(int i=0; i< len; ++i) {
                OrderCommodity entry = commodities.get(i);
                if(entry != null) {
                    count.append(commodities.get(i).getId()).append(i == len-1 ? "" : "-");
                }
            }
        }
        return count.toString();
    }

    @Override
    public boolean isSelectable() {
        // True as soon as any filtered commodity is a SAM item.
        boolean ret = false;
        if(commodities != null && commodities.size() > 0) {
            int len = commodities.size();
            for(int i=0; i< len; ++i) {
                OrderCommodity entry = commodities.get(i);
                if(entry != null && entry.isSamGoods) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    @Override
    public boolean isChecked() {
        // True as soon as any filtered commodity has a non-empty SAM price icon, the same test
        // that switches the price colour.
        boolean ret = false;
        if(commodities != null && commodities.size() > 0) {
            int len = commodities.size();
            for(int i=0; i< len; ++i) {
                OrderCommodity entry = commodities.get(i);
                if(entry != null && !TextUtils.isEmpty(entry.getSamPriceIcon())) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

}
