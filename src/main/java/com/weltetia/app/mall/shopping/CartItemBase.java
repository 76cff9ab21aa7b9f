/*
 * Shared base for shopping-cart row views: subclasses supply a layout through getLayoutResId, and
 * the helpers here fill a CartItemViewHolder with the name and its icons, property text, tag row,
 * stock state, price, extras rows and a panic countdown. Edits take two routes: quantity,
 * favourite and delete requests go straight to the ShopCartInteractor in cartOperator, while
 * selections and locally edited counts are written into the ShopCartState singleton, where every
 * item sees them. The owner is expected to fill in the fragment, container, shop, position,
 * listener and image options through the setters; isAdded stays false until a fragment is set, so
 * no dialog shows before that. propertyLayoutWidth, specialTagWidth and extraTagWidth are static,
 * so all items share one set of tag-row measurements.
 */
package com.weltetia.app.mall.shopping;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart.ShopCartInteractor;
import com.weltetia.app.mall.shopping.cartdialog.CartChangeInfoDialog;
import com.weltetia.app.mall.shopping.cartdialog.EditProductCountDialog;
import com.weltetia.app.mall.shopping.engine.entity.CartPromoRules;
import com.weltetia.app.mall.shopping.engine.entity.CartSubmitItem;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.app.mall.shopping.view.ExtrasItemView;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkMyStreetHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPanicPromotion;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartResonseYBSelected;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.GiftPool;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 商品布局基类
 */
public abstract class CartItemBase {
    /**
     * 上下文
     */
    BaseActivity context;

    /**
     * 购物车操作实体类
     */
    protected ShopCartInteractor cartOperator;

    /**
     * When true, most binders drop interaction: product detail navigation is skipped, the tag row
     * and the yb entry are hidden, similar buttons are hidden, and gift and property clicks are
     * cleared. The weight is also left out of the property text. The one exception is
     * bindPropertyView: when the sku reports isModify, it shows an editable property chip with a
     * click listener even in this mode.
     */
    public boolean readOnly;

    /**
     * 图片加载配置信息
     */
    protected JDDisplayImageOptions mDisplayImageOptions;

    /**
     * May be null. Every call site checks it before use, so an item with no listener still binds
     * and edits, but the owner is never told about selection or enable changes.
     */
    protected CartActionListener actionListener;
    /**
     * 所在行
     */
    private int row;

    /**
     * 所在列
     */
    private int column;

    /**
     * Fragment
     */
    protected BaseFragment fragment;

    /**
     * Passed to ShopCartState.selectAllInShop in onSelectChanged to decide whether the shop-level
     * checkbox row needs a refresh.
     */
    protected CartResponseShop shop;

    /**
     * Handed to every cartOperator edit or delete call through getContainer; it stays null until
     * setContainer runs.
     */
    protected ViewGroup container;

    public int limitBookNum = 1000;
    public int unusedMaxNum = 200;
    /**
     * Time in milliseconds of the last click accepted by isClickTooFrequent. It starts at 0, so
     * the first check always passes.
     */
    protected long lastClickTime = 0L;

    /**
     * 降价标签宽度
     */
    protected int cutPriceLabelWidth = 0;
    /**
     * 限购标签宽度
     */
    protected int lowestBuyLabelWidth = 0;
    /**
     * 重新报价标签宽度
     */
    protected int repriceLabelWidth = 0;
    /**
     * 标签区域的总宽度
     */
    static int propertyLayoutWidth = 0;

    /**
     * Price tag bitmaps that setTagBitmap uses for specialId bit 0x40 (blue) and bit 0x100 (dark).
     * When one is null, the tag is made visible but its bitmap is not replaced.
     */
    public Bitmap blueTagBitmap;
    public Bitmap darkTagBitmap;
    /**
     * 手机专享标签宽度
     */
    static int specialTagWidth = 0;
    /**
     * 联盟标签宽度
     */
    static int extraTagWidth = 0;
    private static String unusedTextOne = "";
    private static String unusedTextTwo = "";
    private static String unusedTextThree = "";
    public boolean unusedFlagOne;
    public boolean unusedFlagTwo;
    private static String unusedTextFour = "";

    /**
     * Millisecond timestamp of when the cart data arrived. initPanicView subtracts the time
     * elapsed since then from the server countdown, so it must be set before binding or the
     * remaining time comes out wrong.
     */
    public long dataLoadedTime = 0;

    public void setActionListener(CartActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks from items to their owner. This class calls setAllSelected, refreshItem with the
     * row from setPosition, and setItemEnabled; the listener is always null-checked first.
     */
    public interface CartActionListener {
        void setAllSelected(boolean isAllSelect);

        void refreshItem(int position);

        void setItemEnabled(boolean isEnable);

        void onCartChanged(CartPackSummary pack, CartSkuSummary sku, CartPromotion promotion);
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public CartItemBase(BaseActivity context, ShopCartInteractor operator) {
        super();
        this.context = context;
        this.cartOperator = operator;
    }

    /**
     * 根据布局获取View
     */
    public abstract int getLayoutResId();

    /**
     * 初始化数据
     */
    public void initView() {

    }

    /**
     * 改变数量dialog
     */
    class EditOnTouchListener implements View.OnTouchListener {
        /**
         * Read once in the constructor and never updated. The dialog always opens with this
         * number, so a new listener is needed whenever the displayed count changes.
         */
        private int currentNum;//初始数量
        private EditProductCountDialog.CountChangeListener numberChangeListener;
        private int maxNum;
        private int minNum;
        private String skuId;
        /**
         * Set on ACTION_DOWN so that ACTION_UP can measure how long the press lasted.
         */
        private long touchDownTime;
        private int type;

        public EditOnTouchListener(int cur,
                                   int min,
                                   int max,
                                   String skuId,
                                   int type,
                                   EditProductCountDialog.CountChangeListener iChangeNumber) {
            if (Log.D) {
                Log.d("CartItemBase", " EditOnTouchListener -->> currentNum : " + cur);
            }
            this.currentNum = cur;
            this.numberChangeListener = iChangeNumber;
            this.maxNum = max;//最大数量
            this.minNum = min;
            this.skuId = skuId;
            this.type = type;
        }

        /**
         * Only TextViews react. DOWN stores the time. UP within 2000 ms logs the Productid_Number
         * event, builds an EditProductCountDialog and returns true, which consumes the touch.
         * Every other event, and any press of 2000 ms or longer, returns false so the view's
         * normal handling continues. Example: down at 10,000 and up at 11,500 gives 1,500 < 2000,
         * so the dialog opens; up at 12,500 does not open it.
         */
        @Override
        public boolean onTouch(View v,
                               MotionEvent event) {
            boolean onTouch = false;

            if (v instanceof TextView) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - touchDownTime < 2000) {
                            ShoppingCartUtil.sendMtaEvent(context, "Productid_Number", skuId, getFragment(), "");
                            EditProductCountDialog dialog =
                                    new EditProductCountDialog(context, currentNum, minNum, maxNum, type,
                                            numberChangeListener);
                            // The dialog shows only while isAdded holds. Any exception from show
                            // is printed only when Log.E is on, and onTouch still returns true.
                            try {
                                if (isAdded()) {
                                    dialog.show();
                                }
                            } catch (Exception e) {
                                if (Log.E) {
                                    e.printStackTrace();
                                }
                            }
                            onTouch = true;
                        }
                        break;
                }

            }

            return onTouch;
        }
    }

    /**
     * 显示Toast
     */
    protected void showToast(int rid) {
        ToastUtils.showToastY(context.getString(rid));
    }

    /**
     * 添加收藏
     */
    protected void addToCart(CartResponseSku sku, CartResponseSuit suit) {
        // Despite its name, this method puts the sku into favourites through
        // batchFavoriteProducts; the `0` and the `true` are passed through unchanged. A logged-out
        // user is sent through login with a CollectAfterLoginTask built for this item instead. In
        // both branches, a null sku sends nothing.
        if (LoginUser.hasLogin()) {
            // 存放sku编码到JSONArray
            JSONArray favoritProductList = new JSONArray();
            // The JSON array holds only the sku id, even when the sku belongs to a suit. The suit
            // relation travels separately in packSummaryList.
            if (sku != null) {
                favoritProductList.put(sku.getSkuId());
            }

            // 如果套装对象是空，就加单个商品的关注
            if (suit == null) {
                if (sku != null) {
                    ArrayList<CartSkuSummary> skuSummaryList = new ArrayList<CartSkuSummary>();
                    CartSkuSummary skuSummary = new CartSkuSummary(sku.getSkuId(), sku.getNum());
                    skuSummaryList.add(skuSummary);
                    // The sku id is stored in the shared ShopCartState.defaultText before the
                    // request goes out.
                    ShopCartState.getInstance().defaultText = sku.getSkuId();
                    cartOperator.batchFavoriteProducts(context, favoritProductList, 0, skuSummaryList, null, container,
                            fragment, true);
                }
            } else {
                if (sku != null) {
                    ArrayList<CartPackSummary> packSummaryList = new ArrayList<CartPackSummary>();
                    CartSkuSummary skuSummary = new CartSkuSummary(sku.getSkuId(), sku.getNum());
                    // For a sku inside a suit, the request carries one pack summary: the suit's
                    // pack id, count and sType, with only this sku added to it.
                    CartPackSummary packSummary = new CartPackSummary(suit.getPackId(), suit.getNum(), suit.getsType());
                    packSummary.addSku(skuSummary);
                    packSummaryList.add(packSummary);
                    ShopCartState.getInstance().defaultText = sku.getSkuId();
                    cartOperator.batchFavoriteProducts(context, favoritProductList, 0, null, packSummaryList, container,
                            fragment, true);
                }
            }
        } else {
            // The login prompt uses the product_collect_must_login text. The task keeps a
            // reference to this item so the favourite can be retried after login.
            CollectAfterLoginTask collectAfterLogin = new CollectAfterLoginTask(this);
            LoginUser.getInstance().executeLoginRunnable(context, collectAfterLogin,
                    context.getString(R.string.product_collect_must_login),
                    true);
        }

    }

    /**
     * 删除购物车商品
     */
    protected void updateCartItem(CartResponseSku sku, CartResponseSuit suit, boolean isLightRefreshed) {
        // Deletes from the cart and leaves the deleted ids in ShopCartState.defaultText. With
        // isLightRefreshed, the suit must be non-null: it deletes one pack, holding either this
        // sku or, when sku is null, the suit as a whole. Otherwise the sku must be non-null and is
        // deleted as a single product. Example: suit skus "a" and "b" build "a#b#", which is
        // trimmed to "a#b".
        StringBuilder sb = new StringBuilder();
        if (isLightRefreshed) {
            // 复原sku之间的关联，方便删除
            CartPackSummary packSummary = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
            if (sku != null) {
                packSummary.addSku(sku);
                sb.append(sku.getSkuId());
            } else {
                // The list is read through a wildcard, so only entries that really are
                // CartSkuSummary contribute ids; any other element is skipped.
                ArrayList<? super CartSkuSummary> skuSummaryList = suit.getSkus();
                int cSize = skuSummaryList.size();
                for (int i = 0; i < cSize; i++) {
                    Object pc = skuSummaryList.get(i);
                    if (pc instanceof CartSkuSummary) {
                        CartSkuSummary skuSummary = (CartSkuSummary) pc;
                        sb.append(skuSummary.getSkuId() + "#");
                    }
                }
                // Removes the trailing '#'. An empty builder is left untouched, so a suit with no
                // summaries yields "".
                if (!TextUtils.isEmpty(sb)) {
                    sb = sb.deleteCharAt(sb.length() - 1);
                }
            }
            if (cartOperator != null) {
                cartOperator.deleteOnePack(context, packSummary, getContainer());
            }
        } else {
            sb.append(sku.getSkuId());
            if (cartOperator != null) {
                cartOperator.deleteOneProduct(context, sku, getContainer());
            }
        }
        // defaultText is written even when cartOperator is null and no request was sent.
        ShopCartState.getInstance().defaultText = sb.toString();
    }

    /**
     * 打开类似商品
     */
    protected void openSimilarProducts(CartResponseSku sku) {
        // Drops the first character of priceShow before passing it on, e.g. "$19.90" becomes
        // "19.90". An empty or null priceShow becomes "". Non-couponable skus are flagged with -2
        // and all others with -1; "4" is passed in every case.
        String strPrice;
        if (TextUtils.isEmpty(sku.getPriceShow())) {
            strPrice = "";
        } else {
            strPrice = sku.getPriceShow().substring(1);
        }
        if (ShoppingCartUtil.isNotCouponable(sku)) {
            // 已售完，用-2标识
            DeepLinkMyStreetHelper.jumpToSimilar(context, sku.getSkuId(), strPrice, sku.getName(), sku.getImgUrl(), -2, "4");
        } else {
            DeepLinkMyStreetHelper.jumpToSimilar(context, sku.getSkuId(), strPrice, sku.getName(), sku.getImgUrl(), -1, "4");
        }
    }

    /**
     * 转到商品详情页
     *
     * @param sku
     */
    protected void forwardToProductDetail(CartResponseSku sku, boolean fromPack, boolean fromCopy) {
        // The sku must be non-null, because its name is read even in the debug log. In read-only
        // mode nothing happens. Otherwise the source label depends on fromPack, the owner is asked
        // to disable the item through setItemEnabled(false) before the detail page opens, and the
        // Shopcart_Productid event is logged afterwards.
        if (Log.D) {
            Log.d("CartItemBase", " forwardToProductDetail ---> getName  : " + sku.getName());
        }
        if (!readOnly) {

            // SKU来源信息
            SourceEntity sourceEntity;
            if (fromPack) {
                sourceEntity = new SourceEntity("shoppingCart_pack", null);
            } else {
                sourceEntity = new SourceEntity("shoppingCart_product", null);
            }
            if (actionListener != null) {
                actionListener.setItemEnabled(false);
            }
            ShoppingCartUtil.openProductDetail(context, sku.getSkuId(), sku.getName(), sku.getImgUrl(),
                    "", sourceEntity, true, fromCopy);
            ShoppingCartUtil.sendMtaEvent(context, "Shopcart_Productid", ""
                    + sku.getSkuId(), getFragment(), "");
        }
    }

    /**
     * 填充商品属性视图
     *
     * @param suit
     * @param sku
     * @param holder
     */
    protected void bindPropertyView(final CartResponseSuit suit,
                                    final CartResponseSku sku,
                                    final CartItemViewHolder holder,
                                    final boolean isLightRefreshed) {
        // Fills the colour/size line and then picks one of three styles for propertyLayout. The
        // line shows when property tags exist and any of size, color or weight is non-empty.
        // Otherwise it becomes INVISIBLE, so the row height stays the same.
        if (Log.D) {
            Log.i("CartItemBase", " handlePropertyView ---> getName : " + sku.getName());
            Log.d("CartItemBase", " handlePropertyView ---> getPropertyTags : " + sku.getPropertyTags());
        }
        if (sku.getPropertyTags() != null && (!TextUtils.isEmpty(sku.getPropertyTags().size)
                || !TextUtils.isEmpty(sku.getPropertyTags().color)
                || !TextUtils.isEmpty(sku.getWeight()))) {
            holder.colorSizeView.setVisibility(View.VISIBLE);

            String color = sku.getPropertyTags().color;//颜色
            String capacity = sku.getPropertyTags().size;//尺寸
            String weight = sku.getWeight();
            // The text is built lazily in the order weight, color, size, with three spaces only
            // between parts that are present. Example: weight "1kg", color "red", size "XL" gives
            // "1kg   red   XL". In read-only mode the weight is skipped, giving "red   XL".
            StringBuilder sb = null;

            if (!readOnly && !TextUtils.isEmpty(weight)) {
                sb = new StringBuilder();
                sb.append(weight);
            }

            if (!TextUtils.isEmpty(color)) {
                if (sb == null) {
                    sb = new StringBuilder();
                } else {
                    sb.append("   ");
                }
                sb.append(color);
            }
            if (!TextUtils.isEmpty(capacity)) {
                if (sb == null) {
                    sb = new StringBuilder();
                } else {
                    sb.append("   ");
                }
                sb.append(capacity);
            }

            holder.colorSizeView.setText(sb);
        } else {
            if (Log.D) {
                Log.i("CartItemBase", " handlePropertyView ---> in getName : " + sku.getName());
            }
            holder.colorSizeView.setVisibility(View.INVISIBLE);// 以INVISIBLE占位
        }

        // The params object is changed in place, and every branch below sets topMargin, so a
        // recycled row never keeps a margin from an earlier sku. propertyLayout must sit in a
        // LinearLayout for this cast.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) holder.propertyLayout.getLayoutParams();

        // Light refresh hides the edit icon and routes clicks to CheckProxyClickListener. A
        // read-only sku with isModify and a colour or size becomes an editable chip: 4dp/2dp
        // padding, a background shape, a 5dp top margin and SkuEditClickListener. Every other case
        // is a plain line with 2dp vertical padding that forwards clicks through
        // ViewClickForwarder. Both the light and plain styles clear the listener when readOnly.
        if (isLightRefreshed) {
            holder.editIcon.setVisibility(View.GONE);
            holder.editWrap.setVisibility(View.GONE);
            //设置点击监听器
            if (readOnly) {
                holder.propertyLayout.setOnClickListener(null);
            } else {
                holder.propertyLayout.setOnClickListener(new CheckProxyClickListener(this, holder));
            }
            params.topMargin = 0;
            holder.propertyLayout.setBackgroundResource(0);
        } else if (readOnly && sku.isModify()) {
            if (sku.getPropertyTags() != null
                    && (!TextUtils.isEmpty(sku.getPropertyTags().color) || !TextUtils
                    .isEmpty(sku.getPropertyTags().size))) {
                holder.editIcon.setVisibility(View.VISIBLE);
                holder.editWrap.setVisibility(View.VISIBLE);
                holder.propertyLayout.setPadding(DPIUtil.dip2px(4), DPIUtil.dip2px(2), DPIUtil.dip2px(4),
                        DPIUtil.dip2px(2));
                holder.propertyLayout.setBackgroundResource(R.drawable.cart_property_bg_shape);
                params.topMargin = DPIUtil.dip2px(5);

                //设置点击监听器
                holder.propertyLayout.setOnClickListener(new SkuEditClickListener(this, sku, suit));
            } else {
                holder.editIcon.setVisibility(View.GONE);
                holder.editWrap.setVisibility(View.GONE);
                params.topMargin = 0;
                holder.propertyLayout.setBackgroundResource(0);
                holder.propertyLayout.setOnClickListener(null);
            }
        } else {
            holder.editIcon.setVisibility(View.GONE);
            holder.editWrap.setVisibility(View.GONE);
            holder.propertyLayout.setBackgroundResource(0);
            holder.propertyLayout.setPadding(0, DPIUtil.dip2px(2), 0, DPIUtil.dip2px(2));
            params.topMargin = 0;

            //设置点击监听器
            if (readOnly) {
                holder.propertyLayout.setOnClickListener(null);
            } else {
                holder.propertyLayout.setOnClickListener(new ViewClickForwarder(this, holder));
            }
        }
    }

    /**
     * 显示商品属性选择对话框
     *
     * @param suit
     * @param sku
     */
    void showSkuSpecDialog(CartResponseSuit suit, CartResponseSku sku) {
        //商品信息
        CartSubmitItem ist = new CartSubmitItem();
        ist.skuId = sku.getSkuId();
        ist.imageUrl = sku.getImgUrl();

        if (ShoppingCartUtil.isNotCouponable(sku)) {
            ist.price = "-1.00";
        } else {
            ist.price = sku.getPriceShow();
        }
        ist.cid = sku.getCid();

        if (suit != null) {
            ist.packId = suit.getPackId();
            ist.num = suit.getNum();
            ist.sType = suit.getsType();
        }
        if (TextUtils.isEmpty(sku.getPropertyTags().color)) {
            ist.color = sku.getPropertyTags().size;
        } else {
            ist.color = sku.getPropertyTags().color;
            ist.size = sku.getPropertyTags().size;
        }

        //显示商品属性选择对话框
        CartChangeInfoDialog dialog =
                new CartChangeInfoDialog(context, ist, TextUtils.equals(sku.getExtFlag().dist, "jd"));
        // Selections from the dialog come back through SkuSelectListener, which holds this item.
        // The dialog shows only while isAdded holds.
        dialog.setChangeListener(new SkuSelectListener(this));
        if (isAdded()) {
            dialog.show();
        }
    }

    /**
     * 促销标签与特殊标签展示
     *
     * @param holder
     * @param sku
     */
    protected void showSkuLabels(CartResponseSku sku,
                                 CartItemViewHolder holder) {
        // Read-only mode hides the whole tag row. Otherwise five flags are built in display order:
        // limit-buy, price-drop, reprice, then specialId bits 2 and 4. Each text label's width is
        // its measured text plus 2dp of padding on each side. Example: where dip2px(2) returns 4,
        // a 60px label becomes 68.
        if (readOnly) {
            holder.internationalLayout.setVisibility(View.GONE);
        } else {
            holder.internationalLayout.setVisibility(View.VISIBLE);

            boolean[] labelTag = new boolean[5];
            if (sku.getLowestBuy() > 0) {
                labelTag[0] = true;//限购开关打开
                //限购标签
                Paint paint = holder.limitBuyLabel.getPaint();
                String limitBuyTemp =
                        context.getString(R.string.cart_limit_buy, Integer.valueOf(sku.getLowestBuy()));
                lowestBuyLabelWidth = (int) (paint.measureText(limitBuyTemp) + DPIUtil.dip2px(2) * 2);
            } else {
                labelTag[0] = false;//限购开关关闭
                lowestBuyLabelWidth = 0;
            }

            if (!TextUtils.isEmpty(sku.getCutPriceT())) {
                //降价标签
                labelTag[1] = true;//降价开关打开
                Paint paint = holder.priceDropTips.getPaint();
                cutPriceLabelWidth = (int) (paint.measureText(sku.getCutPriceT()) + DPIUtil.dip2px(2) * 2);
            } else {
                labelTag[1] = false;//降价开关关闭
                cutPriceLabelWidth = 0;
            }

            //重新报价标签
            if (sku.getRePrice() > 0) {
                labelTag[2] = true;//重新报价开关打开
            } else {
                labelTag[2] = false;//重新报价开关关闭
                repriceLabelWidth = 0;
            }

            //手机专享标签
            labelTag[3] = (sku.getSpecialId() & 2) == 2;
            labelTag[4] = (sku.getSpecialId() & 4) == 4;

            //手机专享标签设置文字
            if (TextUtils.isEmpty(sku.getActTag())) {
                holder.mobileSpecialImage.setText(R.string.cart_mobile_special);
            } else {
                holder.mobileSpecialImage.setText(sku.getActTag());
            }

            if (Log.D) {
                Log.d("CartItemBase", " priceDropTipAndSpecialIconShow ---> propertyLayoutWidth : "
                        + propertyLayoutWidth);
                Log.d("CartItemBase", " priceDropTipAndSpecialIconShow ---> getName : " + sku.getName());
                Log.d("CartItemBase", " priceDropTipAndSpecialIconShow --------------------------------> : ");
            }
            // propertyLayoutWidth is static and stays 0 until something measures it. Until then,
            // layout is deferred by posting a MeasureRunnable to priceDropTips, which runs later
            // on the UI thread with this holder, sku and flag array.
            if (propertyLayoutWidth == 0) {//宽度未测量时延后显示
                holder.priceDropTips.post(new MeasureRunnable(this, holder, sku, labelTag));
            } else {
                showSkuTag(sku, labelTag, holder);
            }
        }
    }

    /**
     * 根据标签状态显示标签内容
     *
     * @param sku
     * @param labelTag
     * @param holder
     */
    void showSkuTag(CartResponseSku sku, boolean[] labelTag, CartItemViewHolder holder) {
        // Fits labels greedily from left to right. count grows by each shown label's width plus a
        // 7.5dp gap. The first enabled label that does not fit hides itself and every later label
        // view, then returns, so later labels never fill a leftover gap. Example: width 300, gap
        // 15px, limit 80, drop 100, reprice 120: after limit count is 95, after drop 210, and 210
        // + 120 ≥ 300 hides reprice and both special tags.
        if (Log.D) {
            Log.i("CartItemBase", " showSkuTag ---> getName : " + sku.getName());
            Log.i("CartItemBase", " showSkuTag ---> getSkuId : " + sku.getSkuId());
        }
        int count = 0;
        // Unavailable skus get their label backgrounds dimmed to alpha 128 and their text switched
        // to the translucent red. Available skus are reset to 255 and full red, so a recycled view
        // is restored.
        boolean noStockOrNotCouponable = isUnavailable(sku);
        for (int i = 0; i < labelTag.length; i++) {
            if (Log.D) {
                Log.i("CartItemBase", " showSkuTag ---> show i : " + i);
                Log.i("CartItemBase", " showSkuTag ---> show labelTag[i] : " + labelTag[i]);
            }
            if (labelTag[i]) {//某个标签打开
                if (i == 0) {//限购标签
                    // The first two labels overflow only when strictly wider than the space (>).
                    // The last three overflow when they reach it exactly (>=).
                    if (count + lowestBuyLabelWidth > propertyLayoutWidth) {//超出最大宽度
                        holder.limitBuyLabel.setVisibility(View.GONE);
                        holder.priceDropTips.setVisibility(View.GONE);
                        holder.repriceTip.setVisibility(View.GONE);
                        holder.mobileSpecialImage.setVisibility(View.GONE);
                        holder.shopLeagueImage.setVisibility(View.GONE);
                        return;
                    } else {
                        if (holder.limitBuyLabel.getBackground() != null) {
                            if (noStockOrNotCouponable) {//已失效
                                holder.limitBuyLabel.getBackground().setAlpha(128);
                            } else {
                                holder.limitBuyLabel.getBackground().setAlpha(255);
                            }
                        }
                        holder.limitBuyLabel.setVisibility(View.VISIBLE);
                        holder.limitBuyLabel.setText(context.getString(R.string.cart_limit_buy,
                                Integer.valueOf(sku.getLowestBuy())));
                        count = count + lowestBuyLabelWidth + DPIUtil.dip2px(7.5F);
                    }
                } else if (i == 1) {//降价标签
                    if (count + cutPriceLabelWidth > propertyLayoutWidth) {//超出最大宽度
                        holder.priceDropTips.setVisibility(View.GONE);
                        holder.repriceTip.setVisibility(View.GONE);
                        holder.mobileSpecialImage.setVisibility(View.GONE);
                        holder.shopLeagueImage.setVisibility(View.GONE);
                        return;
                    } else {
                        if (holder.priceDropTips.getBackground() != null) {
                            if (noStockOrNotCouponable) {//已失效
                                holder.priceDropTips.getBackground().setAlpha(128);
                                holder.priceDropTips.setTextColor(context.getResources().getColor(R.color.c_80F23030));
                            } else {
                                holder.priceDropTips.getBackground().setAlpha(255);
                                holder.priceDropTips.setTextColor(context.getResources().getColor(R.color.c_F23030));
                            }
                        }

                        holder.priceDropTips.setVisibility(View.VISIBLE);
                        holder.priceDropTips.setText(sku.getCutPriceT());//降价信息
                        count = count + cutPriceLabelWidth + DPIUtil.dip2px(7.5F);
                    }
                } else if (i == 2) {//重新报价
                    // Measured here, not in showSkuLabels, because the text embeds getRePrice and
                    // its width is needed for this fit check.
                    String tipsInfor =
                            context.getString(R.string.cart_reprice_text, sku.getRePrice());
                    repriceLabelWidth =
                            (int) (holder.repriceTip.getPaint().measureText(tipsInfor) + DPIUtil
                                    .dip2px(2) * 2);
                    if (count + repriceLabelWidth >= propertyLayoutWidth) {//超出最大宽度
                        holder.repriceTip.setVisibility(View.GONE);
                        holder.mobileSpecialImage.setVisibility(View.GONE);
                        holder.shopLeagueImage.setVisibility(View.GONE);
                        return;
                    } else {
                        holder.repriceTip.setText(tipsInfor);
                        holder.repriceTip.setVisibility(View.VISIBLE);

                        if (holder.repriceTip.getBackground() != null) {
                            if (noStockOrNotCouponable) {//已失效
                                holder.repriceTip.getBackground().setAlpha(128);
                                holder.repriceTip.setTextColor(context.getResources().getColor(R.color.c_80F23030));
                            } else {
                                holder.repriceTip.getBackground().setAlpha(255);
                                holder.repriceTip.setTextColor(context.getResources().getColor(R.color.c_F23030));
                            }
                        }
                        count = count + repriceLabelWidth + DPIUtil.dip2px(7.5F);
                    }
                } else if (i == 3) {//手机专享
                    // specialTagWidth and extraTagWidth are static widths shared by all items.
                    // Their values are used here as they stand.
                    if (count + specialTagWidth >= propertyLayoutWidth) {//超出最大宽度
                        holder.mobileSpecialImage.setVisibility(View.GONE);
                        return;
                    } else {
                        holder.mobileSpecialImage.setVisibility(View.VISIBLE);
                        if (holder.mobileSpecialImage.getBackground() != null) {
                            if (noStockOrNotCouponable) {//已失效
                                holder.mobileSpecialImage.getBackground().setAlpha(128);
                                holder.mobileSpecialImage.setTextColor(context.getResources().getColor(R.color.c_80F23030));
                            } else {
                                holder.mobileSpecialImage.getBackground().setAlpha(255);
                                holder.mobileSpecialImage.setTextColor(context.getResources().getColor(R.color.c_F23030));
                            }
                        }
                        count = count + specialTagWidth + DPIUtil.dip2px(7.5F);
                    }
                } else if (i == 4) {//联盟活动
                    if (count + extraTagWidth >= propertyLayoutWidth) {//超出最大宽度
                        holder.shopLeagueImage.setVisibility(View.GONE);
                        return;
                    } else {
                        holder.shopLeagueImage.setVisibility(View.VISIBLE);

                        if (holder.shopLeagueImage.getBackground() != null) {
                            if (noStockOrNotCouponable) {//已失效
                                holder.shopLeagueImage.getBackground().setAlpha(128);
                            } else {
                                holder.shopLeagueImage.getBackground().setAlpha(255);
                            }
                        }
                        count = count + extraTagWidth + DPIUtil.dip2px(7.5F);
                    }
                }
            } else {
                if (i == 0) {//限购标签
                    holder.limitBuyLabel.setVisibility(View.GONE);
                } else if (i == 1) {//降价标签
                    holder.priceDropTips.setVisibility(View.GONE);
                } else if (i == 2) {//重新报价标签
                    holder.repriceTip.setVisibility(View.GONE);
                } else if (i == 3) {//手机专享标签
                    holder.mobileSpecialImage.setVisibility(View.GONE);
                } else if (i == 4) {//联盟标签
                    holder.shopLeagueImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 商品条目是否无货或不可选购
     *
     * @param sku
     * @return
     */
    protected boolean isUnavailable(CartResponseSku sku) {
        // Unavailable means stockCode 1 or not couponable. This decides tag dimming, gift stock
        // text, whether promotions show, and whether the yb entry shows.
        return sku.stockCode == 1//无货
                || ShoppingCartUtil.isNotCouponable(sku);//不可售
    }

    /**
     * 设置商品区域的状态文字、背景与可见性
     *
     * @param tv
     * @param tips
     * @param gone
     * @param res
     */
    protected void setTextAndVisibility(TextView tv,
                                        String tips,
                                        int gone,
                                        int res) {
        // Text and background are applied only when the view becomes VISIBLE. For GONE or
        // INVISIBLE, only the visibility changes, and the old text stays.
        if (gone == View.VISIBLE) {
            tv.setText(tips);
            tv.setBackgroundResource(res);
        }
        tv.setVisibility(gone);
    }

    /**
     * 商品状态分类
     */
    protected enum StockState {
        /**
         * 无货
         */
        NOSTOCK,
        /**
         * 剩余量
         */
        REMAIN,
        /**
         * 预约
         */
        BOOK,
        /**
         * 有货
         */
        HASSTOCK,
        /**
         * 不可售
         */
        SOLDOFF,
    }

    /**
     * 商品状态
     */
    protected void applyStockState(CartResponseSku sku,
                                   StockState state,
                                   TextView priceView,
                                   TextView priceOriginView,
                                   TextView againPriceView,
                                   ImageView productImage,
                                   ImageView noStock) {
        // NOSTOCK and SOLDOFF dim the image to alpha 128, grey the original and again prices, and
        // show the noStock badge with different drawables. REMAIN, BOOK and HASSTOCK restore alpha
        // 255 and hide the badge. HASSTOCK and default colour againPriceView from specialId: bit
        // 0x40 is checked before 0x100, so 0x140 gets the first colour.
        switch (state) {
            case NOSTOCK://无货
                // The drawable can be null before the image has loaded, in which case no alpha is
                // set. All five states write the alpha, so a recycled view never keeps a dimmed
                // image.
                if (productImage.getDrawable() != null) {
                    productImage.getDrawable().setAlpha(128);
                }
                priceOriginView.setTextColor(context.getResources().getColor(R.color.c_848689));
                againPriceView.setTextColor(context.getResources().getColor(R.color.c_848689));
                priceView.setTextColor(context.getResources().getColor(R.color.white));

                noStock.setBackgroundResource(R.drawable.cart_product_no_stock);
                noStock.setVisibility(View.VISIBLE);
                break;

            case REMAIN://剩余量
                if (productImage.getDrawable() != null) {
                    productImage.getDrawable().setAlpha(255);
                }
                priceView.setTextColor(context.getResources().getColor(R.color.white));
                againPriceView.setTextColor(context.getResources().getColor(R.color.c_F23030));
                priceOriginView.setTextColor(context.getResources().getColor(R.color.c_252525));

                noStock.setVisibility(View.GONE);
                break;
            case BOOK://预约
                if (productImage.getDrawable() != null) {
                    productImage.getDrawable().setAlpha(255);
                }
                priceOriginView.setTextColor(context.getResources().getColor(R.color.c_252525));
                againPriceView.setTextColor(context.getResources().getColor(R.color.c_F23030));
                priceView.setTextColor(context.getResources().getColor(R.color.white));
                noStock.setVisibility(View.GONE);
                break;
            case HASSTOCK://有货
                if (productImage.getDrawable() != null) {
                    productImage.getDrawable().setAlpha(255);
                }

                if ((sku.getSpecialId() & 0x40) == 64) {
                    againPriceView.setTextColor(context.getResources().getColor(R.color.c_1A68BC));
                } else if ((sku.getSpecialId() & 0x100) == 256) {
                    againPriceView.setTextColor(context.getResources().getColor(R.color.c_232326));
                } else {
                    againPriceView.setTextColor(context.getResources().getColor(R.color.c_F23030));
                }
                priceOriginView.setTextColor(context.getResources().getColor(R.color.c_252525));
                priceView.setTextColor(context.getResources().getColor(R.color.c_CC252525));
                noStock.setVisibility(View.GONE);
                break;
            case SOLDOFF://售完
                if (productImage.getDrawable() != null) {
                    productImage.getDrawable().setAlpha(128);
                }

                priceOriginView.setTextColor(context.getResources().getColor(R.color.c_848689));
                againPriceView.setTextColor(context.getResources().getColor(R.color.c_848689));
                priceView.setTextColor(context.getResources().getColor(R.color.white));

                noStock.setBackgroundResource(R.drawable.cart_product_sold_off);
                noStock.setVisibility(View.VISIBLE);
                break;
            // Each of the five constants has its own case. This branch only covers values that are
            // not listed, and it mirrors HASSTOCK.
            default:
                if (productImage.getDrawable() != null) {
                    productImage.getDrawable().setAlpha(255);
                }

                priceOriginView.setTextColor(context.getResources().getColor(R.color.c_252525));

                if ((sku.getSpecialId() & 0x40) == 64) {
                    againPriceView.setTextColor(context.getResources().getColor(R.color.c_1A68BC));
                } else if ((sku.getSpecialId() & 0x100) == 256) {
                    againPriceView.setTextColor(context.getResources().getColor(R.color.c_232326));
                } else {
                    againPriceView.setTextColor(context.getResources().getColor(R.color.c_F23030));
                }

                priceView.setTextColor(context.getResources().getColor(R.color.c_CC252525));
                noStock.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Local step only: clamps the new count, writes it into the text view, and records it in
     * ShopCartState edit maps through updateEditedProductNum. Unlike updateQuantity, it sends no
     * request.
     */
    protected void addOrReduceByOne(TextView edittxt,
                                    View tvMinus,
                                    View tvPlus,
                                    int min,
                                    int max,
                                    CartResponseSuit suit,
                                    CartResponseSku sku,
                                    int skuType,
                                    int operator) {
        int number = adjustQuantity(edittxt, tvMinus, tvPlus, min, max, skuType, operator);

        edittxt.setText(String.valueOf(number));
        if (Log.D) {
            Log.d("CartItemBase", " addOrReduceByOne -->> number : " + number);
        }

        //更新数量信息
        updateEditedProductNum(suit, sku, skuType, number);
    }

    /**
     * 增加或减少商品件数
     *
     * @param editText     显示件数的对象
     * @param minusButton  减少事件的触发对象
     * @param addButton    增加事件的触发对象
     * @param min          最小件数
     * @param max          最大件数
     * @param operator     操作：100增加，101减少
     * @param skuNumOrPack SKU类型：商品还是套装
     */
    private int adjustQuantity(TextView editText, View minusButton,
                               View addButton, int min, int max, int skuNumOrPack, int operator) {
        // The count is read from the view's text, and text that cannot be parsed counts as 0.
        // Operator 100 adds one, 101 subtracts one but never below 0, and any other value leaves
        // it unchanged. The result is clamped with max checked first, so if min ≥ max the result
        // is max. Example: text "5", min 1, max 5, op 100 gives 6, clamped to 5, plus disabled;
        // text "1", op 101 gives 0, clamped to 1, minus disabled.
        int quantity = 0;

        try {
            quantity = Integer.parseInt(editText.getText().toString());
        } catch (Exception e) {
        }

        switch (operator) {
            case 100://增加
                quantity++;
                break;
            case 101://减少
                if (quantity > 0) {
                    quantity--;
                }
                break;
        }

        int result;

        // 最大数
        if (quantity >= max) {
            // A toast shows only when even the decreased count is still at or above max.
            // skuNumOrPack 2 picks the pack wording over the product wording.
            if (operator == 101) {//减1
                if (skuNumOrPack == 2) {
                    ToastUtils.showToastY(context.getString(R.string.cart_pack_num_less_than,
                            Integer.valueOf(max)));
                } else {
                    ToastUtils.showToastY(context.getString(R.string.cart_product_num_less_than,
                            Integer.valueOf(max)));
                }
            }
            setButtonsEnabled(minusButton, addButton, false, true);
            result = max;
        }
        // 最小数
        else if (quantity <= min) {
            // A toast shows only when the count is still at or below min after adding one, e.g. 0
            // + 1 with min 2. Type 2 shows nothing.
            if (operator == 100) {//加1
                // 套装忽略此提示
                if (skuNumOrPack != 2) {
                    ToastUtils.showToastY(context.getString(R.string.cart_product_num_more_than,
                            Integer.valueOf(min)));
                }
            }
            setButtonsEnabled(minusButton, addButton, true, false);
            result = min;
        } else {
            setButtonsEnabled(minusButton, addButton, true, true);
            result = quantity;
        }

        return result;
    }

    /**
     * Clamps like addOrReduceByOne but sends the edit to the cart through cartOperator and does
     * not rewrite the text view. A null suit sends one sku summary. A null sku sends the suit with
     * the new count. A sku inside a suit keeps the suit's own count and carries the sku at the new
     * count.
     */
    protected void updateQuantity(TextView editText,
                                  View tvMinus,
                                  View tvPlus,
                                  int min,
                                  int max,
                                  CartResponseSuit suit,
                                  CartResponseSku sku,
                                  int skuNumOrPack,
                                  int operator) {
        int newNum = adjustQuantity(editText, tvMinus, tvPlus, min, max, skuNumOrPack, operator);

        if (suit == null) {
            ArrayList<CartSkuSummary> skuSummaryList = new ArrayList<CartSkuSummary>();
            CartSkuSummary skuSummary = new CartSkuSummary(sku.getSkuId(), newNum);
            skuSummaryList.add(skuSummary);

            //编辑购物车的商品
            if (cartOperator != null) {
                cartOperator.editProductOrPackList(context, skuSummaryList, null, true,
                        getContainer());
            }
        } else {
            ArrayList<CartPackSummary> packSummaryList = new ArrayList<CartPackSummary>();
            CartPackSummary packSummary;

            if (sku == null) {//套装
                packSummary = new CartPackSummary(suit.getSuitId(), Integer.valueOf(newNum), suit.getsType());
            } else {//商品
                packSummary = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
                CartSkuSummary productSummary = new CartSkuSummary(sku.getSkuId(), newNum);
                packSummary.addSku(productSummary);
            }
            packSummaryList.add(packSummary);

            //编辑购物车的套装
            if (cartOperator != null) {
                cartOperator.editProductOrPackList(context, null, packSummaryList, true,
                        getContainer());
            }
        }
    }

    /**
     * 控制加减两个按钮状态
     *
     * @param minusButton
     * @param addButton
     * @param minusEnable
     * @param addEnable
     */
    protected void setButtonsEnabled(View minusButton, View addButton, boolean minusEnable,
                                     boolean addEnable) {
        minusButton.setEnabled(minusEnable);
        addButton.setEnabled(addEnable);
    }

    /**
     * 显示删除赠品的提示框
     *
     * @param suit
     * @param sku
     */
    void showDeleteGiftDialog(final CartResponseSuit suit,
                                      final CartResponseSku sku,
                                      final CartResponseGift gift) {
        // The left button gets DismissClickListener2. The right button gets GiftClickListener2 for
        // a single sku, or PackGiftClickListener with the suit for a pack. Tapping outside
        // cancels, and the dialog shows only while isAdded holds.
        final JDDialog deleteDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(context,
                context.getResources().getString(R.string.delete_must_gift), "我再想想", "删除赠品");
        deleteDialog.setCanceledOnTouchOutside(true);

        //点击对话框左侧区域
        deleteDialog.setOnLeftButtonClickListener(new DismissClickListener2(this, deleteDialog));

        //单品
        if (suit == null) {
            deleteDialog.setOnRightButtonClickListener(new GiftClickListener2(this, sku, gift, deleteDialog));
        }

        //套装
        else {
            deleteDialog.setOnRightButtonClickListener(new PackGiftClickListener(this, sku, gift, suit, deleteDialog));
        }
        if (isAdded()) {
            deleteDialog.show();
        }
    }

    /**
     * 记录编辑后的商品数量
     */
    protected void updateEditedProductNum(CartResponseSuit suit,
                                          CartResponseSku sku,
                                          int skuNumOrOrPack,
                                          int num) {
        // Records edited counts in ShopCartState: type 1 by sku id, type 2 by suit id, type 3 as a
        // sku inside the suit's pack. Other types change nothing. A null sku is ignored for types
        // 1 and 3, while type 2 needs a non-null suit. For type 3, an existing pack entry gets the
        // sku's count updated in place or the sku appended. Otherwise a new pack with the suit's
        // count is created.
        if (Log.D) {
            Log.d("CartItemBase", " updateEditedProductNum -->> numberShow : " + num);
        }
        boolean pExits = sku == null;

        switch (skuNumOrOrPack) {
            case 1://单品
                if (!pExits) {
                    ShopCartState.getInstance().getEditSkus().put(sku.getSkuId(), new CartSkuSummary(sku.getSkuId(), num));
                }
                break;

            case 2://套装
                CartPackSummary cartPackSummary = new CartPackSummary(suit.getSuitId(), Integer.valueOf(num),
                        suit.getsType());
                ShopCartState.getInstance().getEditPacks().put(suit.getSuitId(), cartPackSummary);
                break;

            case 3://套装内的商品
                if (!pExits) {
                    CartPackSummary packSummary =
                            (CartPackSummary) ShopCartState.getInstance().getEditPacks().get(suit.getSuitId());
                    CartSkuSummary skuSummary = new CartSkuSummary(sku.getSkuId(), num);
                    if (packSummary != null) {
                        CartSkuSummary skuToUse = packSummary.getSku(sku.getSkuId());
                        if (skuToUse != null) {
                            skuToUse.setNum(num);
                        } else {
                            packSummary.addSku(skuSummary);
                        }
                    } else {
                        packSummary = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
                        packSummary.addSku(skuSummary);
                    }
                    // The put runs in both cases. It stores a newly created pack and simply
                    // re-stores the entry that was updated in place.
                    ShopCartState.getInstance().getEditPacks().put(suit.getSuitId(), packSummary);
                }
                break;
        }
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /**
     * The row is what refreshItem receives from onSelectChanged, so it must match the owner's list
     * position.
     */
    public void setPosition(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /**
     * bind extended ybSkus
     */
    protected void addYbServices(CartResponseSku sku,
                                 CartItemViewHolder holder) {
        // Adds one ExtrasItemView per ybSkus entry, then one per giftPackings entry, all under a
        // title shown only on the first row. Null entries are skipped with continue, so they add
        // no view, but the indices keep counting. Example: 2 yb plus 1 packing uses indices 0 and
        // 1 for ybSkus and index 2 for giftPackings.get(0). Index 2 is last, so it gets no bottom
        // margin.
        ArrayList<CartResonseYBSelected> ybSkus = sku.getYbSkus();
        // Null and empty lists both count as 0, so neither loop part reads a null list.
        int ybCount = (ybSkus == null || ybSkus.size() <= 0) ? 0 : ybSkus.size();//延保数量
        int giftPackings = (sku.giftPackings == null || sku.giftPackings.size() <= 0) ? 0 : sku.giftPackings.size();//礼品卡数量

        int aheadAllCount = ybCount + giftPackings;//延保数量 + 礼品卡数量

        //添加区域
        for (int i = 0; i < aheadAllCount; i++) {
            ExtrasItemView itemView = new ExtrasItemView(context);

            //款式
            itemView.setTitle("服务");
            if (i == 0) {
                itemView.setTitleVisibility(View.VISIBLE);
            }

            if (i < ybCount) {//延保
                CartResonseYBSelected resYbSelected = ybSkus.get(i);
                if (resYbSelected == null || resYbSelected.getYbSku() == null) {
                    continue;
                }

                CartResponseSku ybSku = resYbSelected.getYbSku();
                itemView.setName(ybSku.getName());//名称
                itemView.setFirstText(ybSku.getPriceShow());//价格
                itemView.setSecondText("x" + ybSku.getNum());
                itemView.setDividerVisibility(View.INVISIBLE); // 增加项上无分割线，区域后有一根

                //点击监听器
                itemView.setOnClickListener(new SkuDetailClickListener(this, ybSku));
            } else {//礼品卡
                CartResponseSku giftPacking = sku.giftPackings.get(i - ybCount);
                if (giftPacking == null) {
                    continue;
                }

                itemView.setName(giftPacking.getName());//名称
                itemView.setFirstText(giftPacking.getPriceShow());//价格
                itemView.setSecondText("x" + giftPacking.getNum());
                itemView.setDividerVisibility(View.INVISIBLE); // 增加项上无分割线，区域后有一根

                //点击监听器
                itemView.setOnClickListener(null);
            }

            //视图添加到布局中
            addExtraView(holder, itemView, i, aheadAllCount);
        }
    }

    /**
     * 显示必选赠品条目
     */
    protected void addMustGifts(CartResponseSuit suit,
                                CartResponseSku sku,
                                CartItemViewHolder holder) {
        ArrayList<GiftPool> pools = sku.getGiftPools();
        if (Log.D) {
            Log.d("CartItemBase", " addMustGiftToSku ---> size : "
                    + (pools == null ? -1 : pools.size()));
        }
        // When gift pools exist, must-gift rows take the replaceable layout with a modify action
        // in fillGiftQuantity. mustGifts must be non-null here; addExtraItems checks this before
        // calling.
        boolean isShowModeify = pools != null && pools.size() > 0;

        //赠品数量
        int mustGiftContainerSize = sku.getMustGifts().size();

        //遍历赠品列表
        for (int i = 0; i < mustGiftContainerSize; i++) {
            CartResponseGift mGift = (CartResponseGift) sku.getMustGifts().get(i);
            ExtrasItemView itemView = new ExtrasItemView(context);
            fillGiftItem(suit, sku, mGift, itemView, isShowModeify, i);

            //视图添加到布局中
            addExtraView(holder, itemView, i, mustGiftContainerSize);
        }
    }

    /**
     * 显示附件条目
     *
     * @param sku
     */
    protected void addAffixes(CartResponseSuit suit,
                              CartResponseSku sku,
                              CartItemViewHolder holder) {
        //附件数量
        int affixSize = sku.getAffixes().size();

        //遍历附件列表
        for (int i = 0; i < affixSize; i++) {
            CartResponseGift affix = (CartResponseGift) sku.getAffixes().get(i);
            ExtrasItemView itemView = new ExtrasItemView(context);
            // Affixes always use the non-replaceable layout, because false is passed for the
            // replaceable flag.
            fillGiftItem(suit, sku, affix, itemView, false, i);

            //视图添加到布局中
            addExtraView(holder, itemView, i, affixSize);
        }
    }

    /**
     * @param itemView
     * @param isShowModeify
     * @param i
     */
    private void fillGiftItem(CartResponseSuit suit,
                              CartResponseSku sku,
                              CartResponseGift mGif,
                              ExtrasItemView itemView,
                              boolean isShowModeify,
                              int i) {
        // CartResponseGift is passed to isUnavailable, which takes a CartResponseSku, so a gift
        // carries its own stock state. The gift's status and the parent sku's status are checked
        // separately. In the non-replaceable path, getAwardType must be non-null because intValue
        // is called on it.
        itemView.setTitle("赠品");
        if (i == 0) {
            itemView.setTitleVisibility(View.VISIBLE);
        }

        itemView.setName(mGif.getName());//名称

        // 只读时不响应点击
        if (!readOnly) {
            itemView.setOnClickListener(new GiftClickListener(this, mGif));//点击监听器
        } else {
            itemView.setOnClickListener(null);
        }
        boolean noStockOrNotCouponable = isUnavailable(sku);//商品无货，则赠品一起无货提示
        boolean giftNoStock = isUnavailable(mGif);//赠品无货

        if (isShowModeify) {//可替换，显示数量与修改
            fillGiftQuantity(suit, sku, i, noStockOrNotCouponable, giftNoStock, itemView, mGif.getNum());
        } else {//不可替换
            if (mGif.getAwardType().intValue() == 1) {//通用配件的情况
                itemView.setTitle(context.getString(R.string.cart_must_gift_accessory_tag));
                itemView.setSecondText(context.getString(R.string.shopping_cart_product_num_x) + mGif.getNum());//数量
                itemView.setDividerVisibility(View.GONE);//分割线
            } else {
                itemView.setTitle(context.getString(R.string.cart_must_gift_tag));
                // A non-replaceable gift that is out of stock shows a delete action in the second
                // slot, wired to SuitGiftClickListener with suit, sku and gift. An in-stock gift
                // shows its count instead.
                if (giftNoStock) {//无货
                    itemView.setSecondText(context.getString(R.string.delete));
                    itemView.setDividerVisibility(View.VISIBLE);//分割线
                    itemView.setFirstText(context.getString(R.string.cart_gift_common_no_stock));
                    itemView.setSecondOnClickListener(new SuitGiftClickListener(this, suit, sku, mGif));
                } else {//有货
                    itemView.setSecondText(context.getString(R.string.shopping_cart_product_num_x) + mGif.getNum());//数量
                    itemView.setDividerVisibility(View.GONE);//分割线
                }
            }
        }
    }

    /**
     * The first row carries the count, or the no-stock text, in the first slot. When the parent
     * sku is available, it also shows a modify action that opens GiftPoolOpenListener. Later rows
     * put the count or no-stock text in the second slot. Example: three gifts give row 0 the count
     * plus modify, and rows 1 and 2 show only their counts.
     */
    private void fillGiftQuantity(CartResponseSuit suit,
                                  CartResponseSku sku,
                                  int i,
                                  boolean noStockOrNotCouponable,
                                  boolean giftNoStock,
                                  ExtrasItemView itemView,
                                  int count) {
        if (i == 0) {
            itemView.setTitleVisibility(View.VISIBLE);
            if (giftNoStock) {//无货
                itemView.setFirstText(context.getString(R.string.cart_gift_common_no_stock));
            } else {
                itemView.setFirstText(context.getString(R.string.shopping_cart_product_num_x) + count);//数量
            }
            if (noStockOrNotCouponable) {
                //只显示无货
                itemView.setSecondVisibility(View.GONE);
                itemView.setDividerVisibility(View.GONE);//分割线
            } else {//有货，显示修改按钮
                itemView.setSecondVisibility(View.VISIBLE);
                itemView.setDividerVisibility(View.VISIBLE);//分割线
                itemView.setSecondText(context.getString(R.string.cart_gift_modify));//修改
                itemView.setSecondOnClickListener(new GiftPoolOpenListener(this, sku, suit));
            }
        } else {
            if (giftNoStock) {//无货
                itemView.setSecondText(context.getString(R.string.cart_gift_common_no_stock));
            } else {
                itemView.setSecondText(context.getString(R.string.shopping_cart_product_num_x) + count);//数量
            }
            itemView.setSecondVisibility(View.VISIBLE);
            itemView.setDividerVisibility(View.INVISIBLE); // 增加项上无分割线，区域后有一根
        }
    }

    /**
     * 显示可参加的促销
     */
    protected void addPromotionItem(CartResponseSuit suit,
                                    CartResponseSku sku,
                                    CartItemViewHolder holder) {
        //促销描述信息
        String desc = getPromotionTitle(sku.getCanSelectPromotions());

        // A single row is added with index -1, so addExtraView sets no bottom margin for it. The
        // name comes from getPromotionTitle and may be "".
        ExtrasItemView itemView = new ExtrasItemView(context);
        itemView.setTitleVisibility(View.VISIBLE);
        itemView.setTitle(context.getString(R.string.cart_change_promotion_title));//活动
        itemView.setName(desc);//名称
        itemView.setSecondText(context.getString(R.string.cart_gift_modify));//修改
        itemView.setDividerVisibility(View.GONE);
        itemView.setSecondVisibility(View.VISIBLE);
        itemView.setSecondOnClickListener(new PromotionEditListener(this, sku, suit));

        //视图添加到布局中
        addExtraView(holder, itemView, -1, 0);
    }

    /**
     * obtain promotion description info
     *
     * @param promotions
     * @return
     */
    private String getPromotionTitle(ArrayList<CartPromotion> promotions) {
        // Returns the title of the first promotion with checkType 1. A null list, an empty list or
        // no match gives "". Example: checkType values [0, 1, 1] with titles A, B, C return "B".
        if (promotions == null || promotions.size() == 0) {
            return "";
        }

        //遍历促销列表
        int size = promotions.size();
        for (int i = 0; i < size; i++) {
            CartPromotion promotion = promotions.get(i);
            if (promotion.checkType == 1) {//已参与的某个促销
                return promotion.title;
            }
        }

        return "";
    }

    /**
     * All four conditions must hold. A null context or fragment counts as not added, so dialogs
     * stay hidden instead of failing.
     */
    protected boolean isAdded() {
        return context != null && !context.isFinishing() && fragment != null && fragment.isAdded();
    }

    /**
     * 显示京豆促销
     */
    protected void addJBeanItem(CartResponseSuit suit,
                                CartResponseSku sku,
                                CartItemViewHolder holder) {
        // Expects a non-null promotion, which addExtraItems guarantees by checking id > 0 first.
        // With checkType 1 the action is cancel through JdBeanSaleCancelListener; otherwise it is
        // attend through PromotionItemClickListener.
        CartPromotion promotion = sku.getJBeanPromotion();

        ExtrasItemView itemView = new ExtrasItemView(context);
        itemView.setTitleVisibility(View.VISIBLE);
        itemView.setTitle(context.getString(R.string.cart_jbean_title));
        itemView.setName(promotion.title);//名称
        itemView.setSecondVisibility(View.VISIBLE);//操作显示
        if (promotion.checkType == 1) {//取消用京豆
            itemView.setSecondText(context.getString(R.string.cart_jbean_promotion_cancel));
            itemView.setSecondOnClickListener(new JdBeanSaleCancelListener(this, sku, suit));
        } else {//参与用京豆
            itemView.setSecondText(context.getString(R.string.cart_jbean_promotion_attend));
            itemView.setSecondOnClickListener(new PromotionItemClickListener(this, suit, sku, promotion));
        }

        //视图添加到布局中
        addExtraView(holder, itemView, -1, 0);
    }

    /**
     * 显示延保服务，必选赠品，附件，参加的促销，京豆促销
     */
    protected void addExtraItems(CartResponseSuit suit,
                                 CartResponseSku sku,
                                 CartItemViewHolder holder) {
        // Decides five sections and draws them in a fixed order: yb/gift packings, must gifts,
        // affixes, promotion, then the bean promotion. A divider goes before a section only when
        // an earlier one was drawn. Example: gifts plus bean gives gifts, divider, bean. hasExtras
        // repeats these five tests, so the two must change together.
        boolean isShowYbOrGiftCard = false;
        if ((sku.getYbSkus() != null && sku.getYbSkus().size() > 0) || (sku.giftPackings != null && sku.giftPackings.size() > 0)) {
            isShowYbOrGiftCard = true;
        }
        boolean isShowGift = false;
        if (sku.getMustGifts() != null && sku.getMustGifts().size() > 0) {
            isShowGift = true;
        }
        boolean isShowAffixes = false;
        if (sku.getAffixes() != null && sku.getAffixes().size() > 0) {
            isShowAffixes = true;
        }
        boolean isShowPromotion = false;
        // The promotion row needs more than one selectable promotion and an available sku. One
        // promotion alone never shows it.
        if (hasSelectablePromotions(sku) && !isUnavailable(sku)) {
            isShowPromotion = true;
        }
        boolean isShowJBean = false;
        if (sku.getJBeanPromotion() != null && sku.getJBeanPromotion().id > 0) {
            isShowJBean = true;
        }

        if (Log.D) {
            Log.d("CartItemBase", " addExtraItemToSku ---> isShowYbOrGiftCard : " + isShowYbOrGiftCard);
            Log.d("CartItemBase", " addExtraItemToSku ---> isShowGift : " + isShowGift);
            Log.d("CartItemBase", " addExtraItemToSku ---> isShowAffixes : " + isShowAffixes);
            Log.d("CartItemBase", " addExtraItemToSku ---> isShowPromotion : " + isShowPromotion);
            Log.d("CartItemBase", " addExtraItemToSku ---> isShowJBean : " + isShowJBean);
        }
        if (isShowYbOrGiftCard || isShowGift || isShowAffixes || isShowPromotion || isShowJBean) {//某一条显示

            // Clears rows from an earlier bind first, so a recycled holder never stacks duplicate
            // rows.
            holder.extrasLayout.removeAllViews();
            holder.extrasLayout.setVisibility(View.VISIBLE);

            if (isShowYbOrGiftCard) {//延保服务显示
                addYbServices(sku, holder);
            }

            if (isShowGift) {//必选赠品显示
                if (isShowYbOrGiftCard) {//延保服务显示
                    addDivider(holder);
                }

                addMustGifts(suit, sku, holder);
            }

            if (isShowAffixes) {//附件显示
                if (isShowYbOrGiftCard || isShowGift) {//以前开关打开
                    addDivider(holder);
                }

                addAffixes(suit, sku, holder);
            }

            if (isShowPromotion) {//参加的活动显示
                if (isShowYbOrGiftCard || isShowGift || isShowAffixes) {//以前开关打开
                    addDivider(holder);
                }
                addPromotionItem(suit, sku, holder);
            }

            if (isShowJBean) {//京豆促销显示
                if (isShowYbOrGiftCard || isShowGift || isShowAffixes || isShowPromotion) {//以前开关打开
                    addDivider(holder);
                }
                addJBeanItem(suit, sku, holder);
            }
        } else {
            holder.extrasLayout.setVisibility(View.GONE);
        }
    }

    private void addDivider(CartItemViewHolder holder) {
        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.white));
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(1));
        params.topMargin = DPIUtil.dip2px(6);
        params.bottomMargin = DPIUtil.dip2px(6);
        holder.extrasLayout.addView(line, params);
    }

    /**
     * Rows get a 42dp left margin and a 9dp right margin. Every row but the last gets 3dp below,
     * and the last gets 0. Example: count 3 gives 3dp, 3dp, 0. Index -1 leaves the bottom margin
     * at the params default.
     */
    private void addExtraView(CartItemViewHolder holder, ExtrasItemView extraItem, int i, int count) {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DPIUtil.dip2px((40 + 2));
        params.rightMargin = DPIUtil.dip2px(9);
        if (i != -1) {//单条的条目不设置底部间距
            if (i == count - 1) {
                params.bottomMargin = 0;
            } else {
                params.bottomMargin = DPIUtil.dip2px(3);
            }
        }
        holder.extrasLayout.addView(extraItem, params);
    }

    /**
     * 设置商品的图标
     *
     * @param crs
     * @param holder
     */
    protected void setSkuIcon(CartResponseSku crs,
                              CartItemViewHolder holder,
                              boolean fromPack) {
        // Bit 0x400 first picks a promotion bitmap from cartEntity.jdSelective, or a drawable
        // resource when that is missing. Then only the first matching bit of 0x20, 0x200, 1 and
        // 0x800 wins, each passing its own fallback drawable to setIconLabel. Example: 0x201 takes
        // the 0x200 branch. With no match, the name keeps only the promotion icon, or none.
        // popGoodsIcon is hidden on every path.
        if (Log.D) {
            Log.i("CartItemBase", " handleSkuIcon --->  : ");
        }
        Bitmap promotionBitmap = null;//促销图标
        if ((crs.getSpecialId() & 0x400) == 1024) {//京东精选
            holder.popGoodsIcon.setVisibility(View.GONE);

            CartPromoRules cartentity = ShopCartState.getInstance().cartEntity;
            if (cartentity != null && cartentity.jdSelective != null) {
                promotionBitmap = cartentity.jdSelective.bitmap;
            } else {
                // The resource must decode to a BitmapDrawable; any other drawable type fails this
                // cast.
                promotionBitmap = ((BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.shopping_cart_label_jd_selective)).getBitmap();
            }
        }

        if ((crs.getSpecialId() & 0x20) == 32) {//sam商品
            holder.popGoodsIcon.setVisibility(View.GONE);

            setIconLabel(promotionBitmap, null, holder, R.drawable.sams_a_1, crs.getName(), fromPack);
        } else if ((crs.getSpecialId() & 0x200) == 512) {//全球购POP
            holder.popGoodsIcon.setVisibility(View.GONE);

            Bitmap globalPopBitmap = null;
            CartPromoRules cartEntity = ShopCartState.getInstance().cartEntity;
            if (cartEntity != null && cartEntity.globalHunter != null) {
                globalPopBitmap = cartEntity.globalHunter.bitmap;
            }

            setIconLabel(promotionBitmap, globalPopBitmap, holder, R.drawable.shopping_cart_label_jd_global_pop,
                    crs.getName(), fromPack);
        } else if ((crs.getSpecialId() & 1) == 1) {//全球购
            holder.popGoodsIcon.setVisibility(View.GONE);

            Bitmap bitmap = null;
            CartPromoRules cartEntity = ShopCartState.getInstance().cartEntity;
            if (cartEntity != null && cartEntity.globalNormal != null) {
                bitmap = cartEntity.globalNormal.bitmap;
            }
            setIconLabel(promotionBitmap, bitmap, holder, R.drawable.shopping_cart_label_jd_global,
                    crs.getName(), fromPack);
        } else if ((crs.getSpecialId() & 0x800) == 2048) {//生鲜
            holder.popGoodsIcon.setVisibility(View.GONE);

            Bitmap bitmap = null;
            CartPromoRules cartEntity = ShopCartState.getInstance().cartEntity;
            if (cartEntity != null && cartEntity.freshSku != null) {
                bitmap = cartEntity.freshSku.bitmap;
            }
            setIconLabel(promotionBitmap, bitmap, holder, R.drawable.shopping_cart_label_jd_fresh,
                    crs.getName(), fromPack);
        } else {
            if (Log.D) {
                Log.d("SimpleRTFTextView", " changeSkuIcon ---> skuItemName : "
                        + crs.getName());
            }

            holder.popGoodsIcon.setVisibility(View.GONE);
            holder.productName.setPackMode(fromPack);

            if (promotionBitmap != null) {
                holder.productName.setPromotionIcon(promotionBitmap);
            } else {
                holder.productName.clearPromotionIcon();
            }
            holder.productName.setText(crs.getName());
        }
    }

    /**
     * A null or recycled serviceBitmap is replaced by the bitmap of resource id, so the label
     * never draws a recycled bitmap. contractBitmap is passed through as it is and may be null.
     */
    protected void setIconLabel(Bitmap contractBitmap,
                                Bitmap serviceBitmap,
                                CartItemViewHolder holder,
                                int id,
                                String skuName,
                                boolean isPack) {
        if (Log.D) {
            Log.d("SimpleRTFTextView", " changeSkuIcon ---> skuItemName : " + skuName);
        }
        holder.productName.setPackMode(isPack);

        if (serviceBitmap == null || serviceBitmap.isRecycled()) {
            BitmapDrawable bitmapDrawable =
                    (BitmapDrawable) context.getResources().getDrawable(id);
            serviceBitmap = bitmapDrawable.getBitmap();
        }
        holder.productName.setIcons(contractBitmap, serviceBitmap);
        holder.productName.setText(skuName);
    }

    /**
     * 根据库存状态设置商品区域的显示
     */
    protected void bindStockState(CartResponseSku sku,
                                  TextView priceOriginView,
                                  TextView againPriceView,
                                  TextView stateView,
                                  ImageView productImage,
                                  ImageView noStock,
                                  TextView similarButton) {
        // States are chosen in priority order: not couponable gives SOLDOFF, a positive remaining
        // number gives REMAIN, stockCode 1 gives NOSTOCK, stockCode 2 gives BOOK, and anything
        // else gives HASSTOCK. Example: remaining 3 with stockCode 1 is REMAIN. The similar
        // button, which may be null, shows only for SOLDOFF and NOSTOCK when not readOnly. The
        // state text shows only for REMAIN and BOOK.
        if (ShoppingCartUtil.isNotCouponable(sku)) {
            if (Log.D) {
                Log.d("CartItemBase", " createSingleView -->> sold off  : ");
            }
            if (similarButton != null) {
                if (readOnly) {
                    similarButton.setVisibility(View.GONE);
                } else {
                    similarButton.setVisibility(View.VISIBLE);
                    similarButton.setOnClickListener(new SoldOffSimilarClickListener(this, sku));
                }
            }
            applyStockState(sku, StockState.SOLDOFF, stateView, priceOriginView, againPriceView, productImage, noStock);
            setTextAndVisibility(stateView, sku.getStockState(), View.GONE, R.drawable.cart_no_stock_bg_shape);
        } else if (sku.getRemainNumInt() > 0) {
            if (Log.D) {
                Log.d("CartItemBase", " createSingleView -->>1 getRemainNum : ");
            }
            if (similarButton != null) {
                similarButton.setVisibility(View.GONE);
            }
            applyStockState(sku, StockState.REMAIN, stateView, priceOriginView, againPriceView, productImage, noStock);
            setTextAndVisibility(stateView, sku.getRemainNum(), View.VISIBLE, R.drawable.cart_remain_view_bg);
        } else if (sku.stockCode == 1) {
            if (Log.D) {
                Log.d("CartItemBase", " createSingleView -->> no stock  : ");
            }
            if (similarButton != null) {
                if (readOnly) {
                    similarButton.setVisibility(View.GONE);
                } else {
                    similarButton.setVisibility(View.VISIBLE);
                    similarButton.setOnClickListener(new NoStockSimilarClickListener(this, sku));
                }
            }
            applyStockState(sku, StockState.NOSTOCK, stateView, priceOriginView, againPriceView, productImage, noStock);
            setTextAndVisibility(stateView, sku.getStockState(), View.GONE, R.drawable.cart_no_stock_bg_shape);
        } else if (sku.stockCode == 2) {
            if (Log.D) {
                Log.d("CartItemBase", " createSingleView -->> reserve  : ");
            }
            if (similarButton != null) {
                similarButton.setVisibility(View.GONE);
            }
            applyStockState(sku, StockState.BOOK, stateView, priceOriginView, againPriceView, productImage, noStock);
            setTextAndVisibility(stateView, sku.getStockState(), View.VISIBLE, R.drawable.cart_remain_view_bg);
        } else {
            if (Log.D) {
                Log.d("CartItemBase", " createSingleView -->> else  : ");
            }
            if (similarButton != null) {
                similarButton.setVisibility(View.GONE);
            }
            applyStockState(sku, StockState.HASSTOCK, stateView, priceOriginView, againPriceView, productImage, noStock);
            setTextAndVisibility(stateView, "", View.GONE, R.drawable.cart_remain_view_bg);
        }
    }

    /**
     * 商品图片加载
     *
     * @param crs
     * @param productImage
     */
    protected void loadProductImage(CartResponseSku crs,
                                    ImageView productImage, boolean isLightRefreshed) {
        // Passes isLightRefreshed on to JDImageUtils.displayImage with the options from
        // setDisplayImageOptions, which may still be null.
        if (Log.D) {
            Log.d("CartItemBase", " loadProductImage ---> crs.getImgUrl() : " + crs.getImgUrl());
            Log.d("CartItemBase", " loadProductImage ---> crs.getName() : " + crs.getName());
        }
        JDImageUtils.displayImage(crs.getImgUrl(), productImage,
                mDisplayImageOptions, isLightRefreshed);
    }

    /**
     * 绑定监听器
     */
    protected void bindClickListeners(final CartItemViewHolder holder,
                                      final CartResponseSuit suit,
                                      final CartResponseSku sku) {
        // 设置监听器
        holder.productImage.setOnClickListener(new SkuClickListener2(this, sku));

        // Every bind builds new listener objects, replacing any left on a recycled view. Most of
        // them receive the holder rather than the sku.
        holder.detailLayout.setOnClickListener(new DetailLayoutClickListener2(this, holder));//转到商品详情
        holder.productName.setOnClickListener(new DetailLayoutTestClickListener(this, holder));//转到商品详情
        holder.priceLayout.setOnClickListener(new DetailPriceLayoutClickListener(this, holder));//转到商品详情
        holder.propertyLayout.setOnLongClickListener(new NameLongClickListener(this, holder)); //商品属性
        holder.priceLayout.setOnLongClickListener(new DetailPriceLongClickListener(this, holder));
        holder.productImage.setOnLongClickListener(new DetailLayoutLongClickListener(this, holder));
        holder.productName.setOnLongClickListener(new DetailLayoutGuardLongClickListener(this, holder));
        holder.detailLayout.setOnLongClickListener(new SuitLongClickListener2(this, suit, sku));
    }

    /**
     * 判断商品是否有多个可选促销
     *
     * @param sku
     */
    protected boolean hasSelectablePromotions(CartResponseSku sku) {
        // Needs strictly more than one selectable promotion; null and single-entry lists return
        // false.
        return (sku.getCanSelectPromotions() != null && sku.getCanSelectPromotions().size() > 1);
    }

    /**
     * 判断用户点击速度是否太快
     *
     * @return
     */
    protected boolean isRepeatClick() {
        // Uses a fixed 800 ms window that shares lastClickTime with every other check on this
        // item.
        return isClickTooFrequent(800);
    }

    /**
     * 判断用户点击速度是否太快
     *
     * @param intervalTime
     * @return 过快返回true
     */
    protected boolean isClickTooFrequent(int intervalTime) {
        // Only accepted clicks move lastClickTime, so the window is measured from the last
        // accepted tap. Example: with 800 ms and an accepted tap at 1000, a tap at 1500 is
        // rejected (500) and one at 1900 is accepted (900).
        long now = System.currentTimeMillis();
        boolean quickClick = now - lastClickTime < intervalTime;
        if (!quickClick) {
            lastClickTime = now;
        }
        return quickClick;
    }

    public void setDisplayImageOptions(JDDisplayImageOptions options) {
        mDisplayImageOptions = options;
    }

    /**
     * CheckBox选中处理
     */

    protected void onSelectChanged(CheckBox cb,
                                   CartResponseSuit suit,
                                   CartResponseSku sku) {
        // Mirrors the checkbox into ShopCartState. A single sku goes into the selected-sku map. A
        // whole suit replaces its pack entry with all of its skus. A sku inside a suit is added to
        // or removed from its pack entry. selectedCount moves only for skus where isNotCouponable
        // is true. A suit's skus list must hold CartResponseSku items, since each one is cast.
        if (cb.isChecked()) {// 选中
            if (suit == null) {// 单个商品的选中
                // 当check选中时，需要在共同的容器中添加数据
                CartSkuSummary skuSummary = new CartSkuSummary(sku.getSkuId(), sku.getNum());
                skuSummary.setIconUrl(sku.getImgUrl());
                ShopCartState.getInstance().getSelectedSkus().put(sku.getSkuId(), skuSummary);
                // 累加
                if (ShoppingCartUtil.isNotCouponable(sku)) {
                    ShopCartState.getInstance().selectedCount++;
                }
            } else {// 来自于套装选中和套装内单个商品的选中
                if (sku == null) {// 整个套装的选中
                    CartPackSummary packSummary =
                            new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
                    ArrayList<CartSkuSummary> skuSummaryList = new ArrayList<CartSkuSummary>();
                    ArrayList<? super CartSkuSummary> prodcutNestedList = suit.getSkus();
                    int cSize = prodcutNestedList.size();
                    for (int i = 0; i < cSize; i++) {
                        CartResponseSku pc = (CartResponseSku) prodcutNestedList.get(i);

                        CartSkuSummary skuSummary = new CartSkuSummary(pc.getSkuId(), pc.getNum());
                        skuSummary.setIconUrl(pc.getImgUrl());

                        // 累加
                        if (ShoppingCartUtil.isNotCouponable(pc)) {
                            ShopCartState.getInstance().selectedCount++;
                        }
                        skuSummaryList.add(skuSummary);
                    }

                    // setSkus replaces the list, so selecting a whole suit overwrites any single
                    // skus already recorded for it.
                    packSummary.setSkus(skuSummaryList);
                    ShopCartState.getInstance().getSelectedPacks().put(suit.getSuitId(), packSummary);
                } else {// 套装内商品的选中
                    CartPackSummary packSummary =
                            (CartPackSummary) ShopCartState.getInstance().getSelectedPacks().get(suit.getSuitId());
                    CartSkuSummary skuSummary = new CartSkuSummary(sku.getSkuId(), sku.getNum());
                    skuSummary.setIconUrl(sku.getImgUrl());
                    // 累加
                    if (ShoppingCartUtil.isNotCouponable(sku)) {
                        ShopCartState.getInstance().selectedCount++;
                    }
                    // When no pack entry exists yet, one is created holding only this sku, using
                    // the suit's own count.
                    if (packSummary != null) {
                        packSummary.addSku(skuSummary);
                    } else {
                        packSummary = new CartPackSummary(suit.getSuitId(), suit.getNum(), suit.getsType());
                        packSummary.addSku(skuSummary);
                    }
                    ShopCartState.getInstance().getSelectedPacks().put(suit.getSuitId(), packSummary);
                }
            }

            cb.setBackgroundResource(R.drawable.button_l_01);

            // 如果店铺全选中，则需要刷新店铺级别的CheckBox
            if (ShopCartState.getInstance().selectAllInShop(getShop())) {
                if (actionListener != null) {// 刷新
                    actionListener.refreshItem(getRow());
                }
            }
        } else {// 取消选中
            if (suit == null) {
                // 将商品从选中容器中移除
                ShopCartState.getInstance().getSelectedSkus().remove(sku.getSkuId());

                // 累计
                if (ShoppingCartUtil.isNotCouponable(sku)) {
                    ShopCartState.getInstance().selectedCount--;
                }
            } else {
                // Removing the whole pack entry also drops any per-sku entries recorded inside it.
                if (sku == null) {// 取消整个套装的选中
                    ShopCartState.getInstance().getSelectedPacks().remove(suit.getSuitId());
                    ArrayList<? super CartSkuSummary> prodcutNestedList = suit.getSkus();
                    int cSize = prodcutNestedList.size();
                    for (int i = 0; i < cSize; i++) {
                        CartResponseSku pc = (CartResponseSku) prodcutNestedList.get(i);
                        // 累计
                        if (ShoppingCartUtil.isNotCouponable(pc)) {
                            ShopCartState.getInstance().selectedCount--;
                        }
                    }
                } else {// 取消套装内商品的选中
                    CartPackSummary packSummary =
                            (CartPackSummary) ShopCartState.getInstance().getSelectedPacks().get(suit.getSuitId());
                    if (packSummary != null) {
                        packSummary.removeSku(sku.getSkuId());
                    }
                    // 累计
                    if (ShoppingCartUtil.isNotCouponable(sku)) {
                        ShopCartState.getInstance().selectedCount--;
                    }
                }
            }

            cb.setBackgroundResource(R.drawable.cart_product_select_off);

            // 如果店铺全不选中，则需要刷新店铺级别的CheckBox
            if (!ShopCartState.getInstance().selectAllInShop(getShop())) {
                if (actionListener != null) {// 刷新
                    actionListener.refreshItem(getRow());
                }
            }
        }
        // setAllSelected gets false only when selectedCount is non-zero and equals
        // ShoppingCartUtil.getTotalSkuCount; every other case passes true. Example: total 4 with
        // count 4 passes false, while count 0 or 3 passes true.
        if ((ShopCartState.getInstance().selectedCount != 0)
                && (ShopCartState.getInstance().selectedCount == ShoppingCartUtil
                .getTotalSkuCount())) {// 全选中
            if (actionListener != null) {
                actionListener.setAllSelected(false);
            }
        } else {
            if (actionListener != null) {
                actionListener.setAllSelected(true);
            }
        }

    }

    /**
     * 显示删除某商品的提示框
     *
     * @param suit
     * @param sku
     */
    protected void showRemoveDialog(final CartResponseSuit suit, final CartResponseSku sku) {
        // The left button gets SuitSelectClickListener and the right gets
        // SuitConfirmClickListener, both holding sku, suit and the dialog. Tapping outside
        // cancels, and the dialog shows only while isAdded holds.
        final JDDialog removeDialog =
                JDDialogFactory.getInstance().createJdDialogWithStyle2(context, "请选择您的操作",
                        "移入关注", "删除");
        removeDialog.setCanceledOnTouchOutside(true);

        //点击对话框左侧区域
        removeDialog.setOnLeftButtonClickListener(new SuitSelectClickListener(this, sku, suit, removeDialog));

        //点击对话框右侧区域
        removeDialog
                .setOnRightButtonClickListener(new SuitConfirmClickListener(this, sku, suit, removeDialog));
        if (isAdded()) {
            removeDialog.show();
        }
    }

    /**
     * 初始化当前商品的抢购信息
     *
     * @param sku
     * @param holder
     */
    protected void initPanicView(CartResponseSku sku, CartItemViewHolder holder) {
        // Runs only when specialId bit 8 is set and there is a panic promotion with a non-zero
        // time in seconds. The absolute value becomes milliseconds, and the sign picks the title:
        // positive means "to end", negative means "to start". Example: time 3600 with 600,000 ms
        // since dataLoadedTime leaves end = 3,000,000 ms, so the layout shows with one-second
        // ticks. An end ≤ 0 hides it.
        if ((sku.getSpecialId() != 0)
                && ((sku.getSpecialId() & 8) != 0)) {
            if (Log.D) {
                Log.d("CartItemBase", " initPanicView ---> getSpecialId() : " + sku.getSpecialId()
                        + " , getName :  " + sku.getName());
            }
            CartPanicPromotion panicPromotion = sku.getPanicPromotion();
            if (panicPromotion != null && panicPromotion.time != 0) {
                if (Log.D) {
                    Log.d("CartItemBase", " initPanicView ---> getTime : " + panicPromotion.time);
                }
                long startTime = Math
                        .abs(panicPromotion.time * 1000L);//秒转毫秒
                long gap = System.currentTimeMillis() - dataLoadedTime;//距离数据加载完成之间差值
                long end = startTime - gap;//剩余时间
                if (Log.D) {
                    Log.d("CartItemBase", " initPanicView ---> gap : " + gap);
                    Log.d("CartItemBase", " initPanicView ---> end : " + end);
                }
                if (end > 0) {//剩余时间大于0
                    // Ticks are one minute apart unless less than 86,400,000 ms (one day) remains,
                    // when they drop to one second.
                    long interval = 1000 * 60;//更新间隔 = 1分
                    if (end < 86400000L) {//剩余时间小于1天
                        interval = 1000;//更新间隔 = 1秒钟
                    }
                    if (Log.D) {
                        Log.d("CartItemBase", " initPanicView ---> interval : " + interval);
                    }

                    holder.panicLayout.setVisibility(View.VISIBLE);

                    if (panicPromotion.time > 0) {
                        holder.panicTitle.setText(R.string.cart_panic_to_end);
                    } else {
                        holder.panicTitle.setText(R.string.cart_panic_to_start);
                    }
                    JDImageUtils.displayImage(panicPromotion.icon, holder.panicIcon);

                    Drawable drawable = holder.panicTime.getDrawable();
                    CartCountDrawable cdrawable;
                    // A drawable already on panicTime is reused and must be a CartCountDrawable.
                    // The countdown is keyed by sku id, and ticks reach the drawable through
                    // CountDownCallback.
                    if (drawable != null) {
                        cdrawable = (CartCountDrawable) drawable;
                    } else {
                        cdrawable = new CartCountDrawable(context);
                    }
                    holder.panicTime.setImageDrawable(cdrawable);
                    CartCountDownUtil.startCountDown(startTime, dataLoadedTime, interval, sku.getSkuId(),
                            new CountDownCallback(this, cdrawable));
                } else {
                    holder.panicLayout.setVisibility(View.GONE);
                }

            } else {
                if (Log.D) {
                    Log.d("CartItemBase", " initPanicView ---> null : ");
                }
                holder.panicLayout.setVisibility(View.GONE);
            }
        } else {
            holder.panicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Repeats the five section tests of addExtraItems, so it is true exactly when addExtraItems
     * would show the extras layout.
     */
    protected boolean hasExtras(CartResponseSku sku) {
        return (sku.getYbSkus() != null && sku.getYbSkus().size() > 0)
                || (sku.giftPackings != null && sku.giftPackings.size() > 0)
                || (sku.getMustGifts() != null && sku.getMustGifts().size() > 0)
                || (sku.getAffixes() != null && sku.getAffixes().size() > 0)
                || (hasSelectablePromotions(sku) && !isUnavailable(sku))
                || (sku.getJBeanPromotion() != null && sku.getJBeanPromotion().id > 0);
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    public void setContainer(ViewGroup conatiner) {
        this.container = conatiner;
    }

    public CartResponseShop getShop() {
        return shop;
    }

    public void setShop(CartResponseShop shop) {
        this.shop = shop;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    /**
     * Until a fragment is set, isAdded is false, so no dialog from this item can show.
     */
    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 设置商品价格的标签
     *
     * @param crs
     * @param holder
     */
    protected void setTagBitmap(CartResponseSku crs,
                                CartItemViewHolder holder,
                                boolean fromPack) {
        // Bit 0x40 is checked before 0x100, and each has its own bitmap. Inside a pack the tag is
        // always hidden. Neither bit set hides it as well.
        if ((crs.getSpecialId() & 0x40) == 64) {
            if (fromPack) {
                holder.priceView.setTagVisible(false);
            } else {
                holder.priceView.setTagVisible(true);
                if (blueTagBitmap != null) {
                    holder.priceView.setTagBitmap(blueTagBitmap);
                }
            }

        } else if ((crs.getSpecialId() & 0x100) == 256) {
            if (fromPack) {
                holder.priceView.setTagVisible(false);
            } else {
                holder.priceView.setTagVisible(true);
                if (darkTagBitmap != null) {
                    holder.priceView.setTagBitmap(darkTagBitmap);
                }
            }
        } else {
            holder.priceView.setTagVisible(false);
        }
    }

    /**
     * 设置商品价格的View
     *
     * @param crs
     * @param holder
     */
    protected void setNameView(CartResponseSku crs,
                               CartItemViewHolder holder,
                               boolean fromPack,
                               boolean priceError) {
        // Despite its name, this sets the price text and anchors the price view. In pack mode the
        // text is price (or the error text), then the quantity string, then the count; the
        // separator is an escaped '*' for the error text and an escaped '.' otherwise. The view
        // sits left of the similar button in a pack and left of the number editor outside one.
        // priceError matters only in pack mode.
        if (fromPack) {
            holder.priceView.setPackMode(true);
            RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) holder.priceView.getLayoutParams();
            priceLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.similar_recommendation_but);
            if (priceError) {//价格错误
                holder.priceView.setSeparator("\\*");
                holder.priceView.setText(context.getResources().getString(R.string.cart_price_error) + "*" +
                        context.getString(R.string.shopping_cart_product_num_x) + String.valueOf(crs.getNum()));
            } else {
                holder.priceView.setSeparator("\\.");
                holder.priceView.setText(crs.getPriceShow() + context.getString(R.string.shopping_cart_product_num_x) + String.valueOf(crs.getNum()));
            }
        } else {
            holder.priceView.setPackMode(false);
            holder.priceView.setSeparator("\\.");
            RelativeLayout.LayoutParams priceLayoutParams = (RelativeLayout.LayoutParams) holder.priceView.getLayoutParams();
            priceLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cart_single_product_num_edit);
            holder.priceView.setText(crs.getPriceShow());
        }
    }

    /**
     * 上报售完与无货商品曝光统计
     */
    protected void trackExposure(CartResponseSku crs,
                                 boolean soldOffFlag,
                                 boolean outOfStock) {
        // Runs only when similarSwitch is 10. editedCount serves as bit flags: bit 2 records
        // Shopcart_NotSell_Expo (outOfStock true) and bit 1 records Shopcart_OutOfStock_Expo, so a
        // value of 3 means both were sent. editedPackCount and editedShopCount act as 0/1 flags
        // for the 0x200 and 0x400 events. All flags live in the singleton, so each event fires
        // once across all items.
        if (ShopCartState.getInstance().similarSwitch == 10) {//关联类似开关打开
            if (soldOffFlag && (ShopCartState.getInstance().editedCount != 3)) {
                if (outOfStock) {
                    if ((ShopCartState.getInstance().editedCount & 2) != 2) {
                        //上报售完类似统计
                        ShoppingCartUtil.sendMtaEvent(context, "Shopcart_NotSell_Expo", "", getFragment(), "");
                        ShopCartState.getInstance().editedCount = ShopCartState.getInstance().editedCount | 2;
                    }
                } else {
                    if ((ShopCartState.getInstance().editedCount & 1) != 1) {
                        //上报无货类似统计
                        ShoppingCartUtil.sendMtaEvent(context, "Shopcart_OutOfStock_Expo", "", getFragment(), "");
                        ShopCartState.getInstance().editedCount = ShopCartState.getInstance().editedCount | 1;
                    }
                }
            }

            //上报全球购凑单统计, 仅上报一次
            if (ShopCartState.getInstance().editedPackCount == 0) {
                if ((crs.getSpecialId() & 0x200) == 512) {
                    ShopCartState.getInstance().editedPackCount = 1;
                    ShoppingCartUtil.sendMtaEvent(context, "Shopcart_GlobalFerrying_Expo", "", getFragment(), "");
                }
            }

            //上报京东精选统计
            if (ShopCartState.getInstance().editedShopCount == 0) {
                if ((crs.getSpecialId() & 0x400) == 1024) {
                    ShopCartState.getInstance().editedShopCount = 1;
                    ShoppingCartUtil.sendMtaEvent(context, "Shopcart_JDSelected_Expo", "", getFragment(), "");
                }
            }
        }

        if (Log.D) {
            Log.d("CartItemBase", " createSingleView ---> outStockAndSoldOff : "
                    + ShopCartState.getInstance().editedCount);
        }
    }

    /**
     * Hidden for a null or unavailable sku. The button text changes when ybSkus or giftPackings
     * already exist. The info is looked up by sku id for a single sku, or by suit id concatenated
     * with sku id, e.g. "s1" + "100" gives "s1100". The entry shows when the info has brands or
     * specialId bit 0x1000 is set; readOnly hides it but still attaches the listeners.
     */
    protected void initYanBaoView(CartResponseSuit suit, CartResponseSku sku, CartItemViewHolder holder) {
        //无货或不可选购
        if (sku == null || isUnavailable(sku)) {
            holder.ybWrap.setVisibility(View.GONE);
        } else {
            if ((sku.getYbSkus() != null && sku.getYbSkus().size() > 0) || (sku.giftPackings != null && sku.giftPackings.size() > 0)) {
                holder.ybButton.setText(context.getString(R.string.cart_modify_yb_service));
            } else {
                holder.ybButton.setText(context.getString(R.string.cart_yb_service));
            }

            // Any exception, such as a failed cast of a map value, is logged only when Log.E is
            // on. Views keep whatever state was set before the throw.
            try {
                YanBaoInfo yanbaoInfo = null;
                if (ShopCartState.getInstance().getYanBaoInfos() != null) { //防止异常
                    if (suit == null) {
                        yanbaoInfo = (YanBaoInfo) ShopCartState.getInstance().getYanBaoInfos().get(sku.getSkuId());
                    } else {
                        if (ShopCartState.getInstance().getYanBaoInfos().containsKey(suit.getSuitId() + sku.getSkuId())) {
                            yanbaoInfo = (YanBaoInfo) ShopCartState.getInstance().getYanBaoInfos().get(suit.getSuitId() + sku.getSkuId());
                        }
                    }
                }

                if ((yanbaoInfo != null && yanbaoInfo.getBrands() != null && yanbaoInfo.getBrands().size() > 0)
                        || ((sku.getSpecialId() & 0x1000) == 4096)) {
                    if (readOnly) {
                        holder.ybWrap.setVisibility(View.GONE);
                    } else {
                        holder.ybWrap.setVisibility(View.VISIBLE);
                    }
                    holder.ybWrap.setOnClickListener(new SelectProxyClickListener(this, holder));
                    holder.ybButton.setOnClickListener(new ExtendedServiceClickListener(this, sku, yanbaoInfo));
                } else {
                    holder.ybWrap.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                if (Log.E)
                    Log.e("CartItemBase", " -->> " + e.getMessage());
            }
        }
    }

}
