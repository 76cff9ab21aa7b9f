/*
 * Binds one flash-sale product row to its views. initView resolves the row's views, colours,
 * drawables and strings once, and bindData then fills them from a Product. bindData picks one of
 * three button states: a reminder toggle for items not yet started, a sold-out look, or a buy
 * button. A click on the reminder toggle runs doMSClock, which flips isChecked through setOn or
 * setOff, then checkAlram schedules or cancels the local reminder, analytics are sent, and
 * toHttpMiaoShaClock reports the new state to the server. Because all of these read isChecked, the
 * flip must come first. pageId decides which analytics ids, toasts or events apply.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivityLandscape;
import com.weltetia.app.mall.miaosha.activity.MiaoShaBannerInnerActivity;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.cache.MiaoShaKeys;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaListFragment;
import com.weltetia.app.mall.miaosha.fragment.MyConcernFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.database.table.MS_AlarmTable;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秒杀页商品条目
 */
public class JDMiaoShaProduct {

    /**
     * Used as the log tag in getSwitch.
     */
    public static final String TAG = "JDMiaoShaProduct";

    /**
     * Source values for analytics and navigation; in this class only SOURCE_MORESALE is read, when
     * the info text opens the shop home.
     */
    public static final String SOURCE_ONSALE = "onSale";
    public static final String SOURCE_OFFSALE = "offSale";
    public static final String SOURCE_MORESALE = "moreSale";

    /**
     * Hosting activity, used for resources, page launches, posting the popup dismissal and its
     * asynchronous HTTP pool.
     */
    BaseActivity context;
    private View item;
    // 商品图标
    private ImageView productImg;
    // 商品名称
    private TextView name;
    //秒杀、京东价格
    private TextView miaoShaPrice, jdPrice;
    //秒杀按钮
    private TextView btnMiaoSha;
    //售完View
    private TextView productSoldOut;
    // 顶部文本
    private TextView info;
    // 商品标签
    private TextView tag;
    // slogan
    private TextView slogan;
    // 库存进度区域
    private RelativeLayout productStock;
    //进度条
    private View process;
    // 已售比例文字
    private TextView stockText;
    //疯狂抢购标
    private ImageView specialKillTag;
    // 预约人数
    private TextView clockNum;
    // 距离开始有XX天
    private TextView preBuyStartTimeTv;

    //绿色，红色，灰色
    private int textGreen, textRed, textGray, whiteColor;
    /**
     * Button backgrounds as used below: 1 for buy, 2 for sold out with a jump target, 3 for set
     * reminder, 4 for reminder already set, 5 for plain sold out.
     */
    private Drawable background1;
    private Drawable background2;
    private Drawable background3;
    private Drawable background4;
    private Drawable background5;
    /**
     * Button and label texts, read once in initView so that binding a row does no resource
     * lookups.
     */
    private String goBuy;
    private String setClock;
    private String alreadySetClock;
    /**
     * morePrice is the info text when the product has an H5 address, shopPrice when it only has a
     * shop id.
     */
    private String morePrice;
    private String shopPrice;
    private String moreProduct;
    private String alreadySold;
    private String soldOut;

    /**
     * Popup built lazily by createToast and reused for every later message from this binder;
     * toastView is its inflated content.
     */
    PopupWindow toast;
    private View toastView;
    /**
     * Session key parsed by MiaoShaKeys.parseCountTimeKey for reminder lookups; it stays null
     * until setCountTimeKey is called.
     */
    String countTimeKey;
    /**
     * One of the MIAO_SHA_PAGE_* constants; it selects the analytics ids, whether a toast or an
     * event follows a reminder toggle, and whether the days-to-start text shows.
     */
    int pageId;
    public int gid;
    //精准童mta用
    public int fromJingZhunTong = 0;

    /**
     * When positive, doMSClock builds its analytics value as id_(position+1)_state instead of the
     * key_NULL_position form.
     */
    private long brandId;

    /**
     * Views are looked up at once in initView, so context must already be usable; a null item
     * makes initView inflate the default row layout.
     */
    public JDMiaoShaProduct(BaseActivity context, View item, int pageId) {
        this.context = context;
        this.pageId = pageId;

        initView(item);
    }

    private void initView(View item) {
        // 未传入布局时自行加载
        if (item == null) {
            // Inflated with no parent, so the caller must attach this.item to a container itself.
            item = ImageUtil.inflate(R.layout.miaosha_list_product_item, null);
        }
        this.item = item;
        this.name = (TextView) item.findViewById(R.id.limit_buy_product_item_name);
        this.slogan = (TextView) item.findViewById(R.id.id_liangfan_product_top_slogan);
        this.info = (TextView) item.findViewById(R.id.limit_buy_product_item_info);
        this.productImg = (ImageView) item.findViewById(R.id.limit_buy_product_item_image);
        this.specialKillTag = (ImageView) item.findViewById(R.id.miaosha_product_item_special_kill);
        this.miaoShaPrice = (TextView) item.findViewById(R.id.tv_miaosha_item_miaosha_price);
        this.jdPrice = (TextView) item.findViewById(R.id.tv_miaosha_item_jd_price);
        //加删除线
        jdPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        this.btnMiaoSha = (TextView) item.findViewById(R.id.app_limit_buy_sale_ms_button);
        this.productSoldOut = (TextView) item.findViewById(R.id.miaosha_list_item_soldout);
        this.tag = (TextView) item.findViewById(R.id.miaosha_product_item_tag);
        this.productStock = (RelativeLayout) item.findViewById(R.id.app_limit_buy_stock);
        // Only a screen exactly 480 px wide narrows both the button and the stock area to 75dp and
        // the button text to 14dp; every other width keeps the layout's sizes.
        if (DPIUtil.getWidth() == 480) {
            //特殊处理宽度480的手机
            RelativeLayout.LayoutParams params = (LayoutParams) btnMiaoSha.getLayoutParams();
            params.width = DPIUtil.dip2px(75);
            btnMiaoSha.setLayoutParams(params);
            btnMiaoSha.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            LayoutParams paramsPro = (LayoutParams) productStock.getLayoutParams();
            paramsPro.width = DPIUtil.dip2px(75);
            productStock.setLayoutParams(paramsPro);
        }
        this.process = item.findViewById(R.id.app_limit_buy_stock_process);
        this.stockText = (TextView) item.findViewById(R.id.app_limit_buy_stock_text);
        this.clockNum = (TextView) item.findViewById(R.id.tv_miaosha_clock_num);
        this.preBuyStartTimeTv = (TextView) item.findViewById(R.id.app_limit_buy_sale_start_time_tv);

        // Colours and drawables are resolved once here and reused on every bind by setOn, setOff,
        // setSoldOutBtn and the buy branch.
        this.textGreen = context.getResources().getColor(R.color.c_52B948);
        this.textRed = context.getResources().getColor(R.color.c_F02B2B);
        this.textGray = context.getResources().getColor(R.color.c_BFBFBF);

        this.background1 = context.getResources().getDrawable(R.drawable.app_limit_buy_btn_gobuy);
        this.background2 = context.getResources().getDrawable(R.drawable.miaosha_product_buy_more_bg);
        this.background3 = context.getResources().getDrawable(R.drawable.app_limit_buy_btn_setclock);
        this.background4 = context.getResources().getDrawable(R.drawable.app_limit_buy_btn_alreadysetclock);
        this.background5 = context.getResources().getDrawable(R.drawable.app_limit_buy_btn_soldout);
        this.goBuy = context.getResources().getString(R.string.limit_buy_go_buy);
        this.setClock = context.getResources().getString(R.string.limit_buy_set_clock);
        this.alreadySetClock = context.getResources().getString(R.string.limit_buy_already_setclock);
        this.morePrice = context.getResources().getString(R.string.limit_buy_already_more_price);
        this.shopPrice = context.getResources().getString(R.string.limit_buy_already_shop);
        this.moreProduct = context.getResources().getString(R.string.limit_buy_more);
        this.alreadySold = context.getResources().getString(R.string.limit_buy_already_sold);
        this.soldOut = context.getResources().getString(R.string.miaosha_product_sold_out);
        this.whiteColor = context.getResources().getColor(R.color.white);
    }

    /**
     * Refreshes every part of the row from product; a null product leaves the views untouched. A
     * start time above zero chooses the reminder state, otherwise isMiaoshaOff chooses between
     * sold out and buy. Prices, the click target, the slogan, the name and the image are set in
     * each of these branches. countTimeKey should already be set, because the reminder lookup
     * reads it here.
     */
    public void bindData(final int position, final Product product, final View.OnClickListener onClickListener) {
        if (product != null) {
            //标识   秒杀 or 疯狂抢购
            if (isSuperMiaosha(product)) {
                specialKillTag.setVisibility(View.VISIBLE);
                tag.setVisibility(View.GONE);
                setInfoView(product);
            } else {
                specialKillTag.setVisibility(View.GONE);
                info.setVisibility(View.INVISIBLE);
                setTag(product);
            }
            //按钮状态
            if (product.getStartTime() > 0) {
                // 未开始
                productSoldOut.setVisibility(View.GONE);
                // Not-started branch: the button acts as a reminder toggle and the stock progress
                // is hidden.
                btnMiaoSha.setVisibility(View.VISIBLE);
                btnMiaoSha.setClickable(true);
                // onClick reads the countTimeKey field when the click happens, so a key changed
                // after binding is still picked up.
                btnMiaoSha.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        doMSClock(position, v, product, countTimeKey);
                    }
                });
                try {
                    // The lookup falls back to the sku id when getId() is null. Any exception leaves the
                    // button in the not-reminded state.
                    isChecked = JDReminderUtils.checkReminder(JDReminderUtils.Type.MIAOSHA, product.getId() == null ? Long.valueOf(product.getSkuId()) : product.getId(), MiaoShaKeys.parseCountTimeKey(countTimeKey));
                    if (isChecked) {
                        setOn();
                    } else {
                        // 未设置提醒
                        setOff();
                    }

                } catch (Exception e) {
                    setOff();
                    e.printStackTrace();
                }

                // 隐藏库存进度
                productStock.setVisibility(View.GONE);
                // The stock text is hidden together with the progress area, because the sold rate
                // does not apply before the start.
                stockText.setVisibility(View.GONE);


                // A null reservation count hides the line; otherwise the count is formatted into
                // the miaosha_product_clock_num string.
                if (product.getYuyueNum() != null) {
                    clockNum.setVisibility(View.VISIBLE);
                    // 预约人数
                    String textSale = context.getResources().getString(
                            R.string.miaosha_product_clock_num);
                    clockNum.setText(String.format(textSale, product.getYuyueNum()));
                } else {
                    clockNum.setVisibility(View.GONE);//去除预约信息
                }

                //距离开始还有XX天
                if (preBuyStartTimeTv != null) {
                    // The days-to-start text shows only on the category page. The null check
                    // covers a caller-supplied layout that lacks this view.
                    if (this.pageId == MIAO_SHA_PAGE_CATEGORY) {
                        preBuyStartTimeTv.setVisibility(View.VISIBLE);
                        preBuyStartTimeTv.setText(product.getStartTimeContent());
                    } else {
                        preBuyStartTimeTv.setVisibility(View.GONE);
                    }
                }
            } else {
                // 在售、已售完
                btnMiaoSha.setVisibility(View.VISIBLE);

                //距离开始还有XX天
                if (preBuyStartTimeTv != null) {
                    // Once the sale has started or ended, the days-to-start text is always hidden.
                    preBuyStartTimeTv.setVisibility(View.GONE);
                }

                // isMiaoshaOff is true only when getMiaoSha() is exactly false, so a null flag is
                // treated as on sale.
                if (isMiaoshaOff(product)) {
                    //秒杀 已售完
                    info.setVisibility(View.INVISIBLE);
                    // setSoldOutBtn picks the look; setOnClickListener below marks the view
                    // clickable again, so clicks still reach the listener chosen here.
                    setSoldOutBtn(product);
                    btnMiaoSha.setClickable(false);
                    // A super item with a jump target opens that target instead of running the
                    // caller's listener.
                    if (product.jump != null && isSuperMiaosha(product)) {
                        // 可跳转时点击按钮跳转
                        btnMiaoSha.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                JumpUtil.execJump(context, product.jump, 1);

                                // On the list page the analytics opt code is "4_" plus
                                // fromJingZhunTong, on the concern page it is plain "4"; other
                                // pages send nothing.
                                if (pageId == MIAO_SHA_PAGE_LIST || pageId == MIAO_SHA_PAGE_CONCERN) {
                                    if (pageId == MIAO_SHA_PAGE_LIST) {
                                        clickProductMta("4_" + fromJingZhunTong, product.getSourceValue(), "");
                                    } else if (pageId == MIAO_SHA_PAGE_CONCERN) {
                                        clickProductMta("4", product.getSourceValue(), "");
                                    }
                                }
                            }
                        });
                    } else {
                        // Other sold-out rows use the caller's listener, which may be null.
                        btnMiaoSha.setOnClickListener(onClickListener);
                    }

                    // 隐藏库存进度
                    productStock.setVisibility(View.GONE);
                    stockText.setVisibility(View.GONE);

                    clockNum.setVisibility(View.VISIBLE);
                    // For sold-out rows this line shows the province stock text instead of a
                    // reservation count.
                    clockNum.setText(product.getProvinceStockContent());

                } else {
                    //去购买
                    productSoldOut.setVisibility(View.GONE);
                    btnMiaoSha.setTextColor(whiteColor);
                    btnMiaoSha.setBackgroundDrawable(background1);
                    btnMiaoSha.setText(goBuy);
                    // Only a non-null listener makes the buy button clickable and attaches a
                    // handler.
                    if (onClickListener != null) {
                        btnMiaoSha.setClickable(true);
                        btnMiaoSha.setOnClickListener(onClickListener);
                    }

                    // Area tips take the place of the stock progress.
                    if (!TextUtils.isEmpty(product.getAreaTips())) {
                        // 区域提示
                        clockNum.setVisibility(View.VISIBLE);
                        productStock.setVisibility(View.GONE);
                        stockText.setVisibility(View.GONE);

                        // Tips of up to 10 characters show whole; longer ones are cut to their
                        // first 10 characters plus "...", so a 14-character tip shows 10
                        // characters and the ellipsis.
                        clockNum.setText((product.getAreaTips().length() < 11 ? product.getAreaTips()
                                : product.getAreaTips().substring(0, 10) + "..."));
                    } else {
                        // 库存进度
                        if (product.getSoldRate() == null) {
                            // Without a sold rate there is no progress to draw, so both stock
                            // views are hidden.
                            productStock.setVisibility(View.GONE);
                            stockText.setVisibility(View.GONE);
                        } else {
                            // showProcess makes both stock views visible and animates the bar.
                            showProcess(product);
                        }

                        clockNum.setVisibility(View.GONE);
                    }
                }
            }

            //秒杀价格
            String priceString = "¥" + product.getMiaoShaPrice();
            //1.秒杀price
            miaoShaPrice.setText(priceString);
            //2.京价price
            String jdPriceStr = "¥" + product.getJdPriceWithOutFormat();
            // Both prices get a yen sign prefix; the crossed-out look comes from the paint flags
            // set in initView.
            jdPrice.setText(jdPriceStr);


            // The whole row uses the same listener as the button, so the caller can tell them
            // apart only through the View passed in.
            if (onClickListener != null) {
                //3.点击跳转页面
                item.setOnClickListener(onClickListener);
            }

            // The slogan view may be missing from a caller-supplied layout.
            if (slogan != null) {
                //slogan
                if (!TextUtils.isEmpty(product.specificationLabel)) {
                    slogan.setText(product.specificationLabel);
                    slogan.setVisibility(View.VISIBLE);
                } else {
                    slogan.setVisibility(View.GONE);
                }
            }

            //4.name
            String name = product.getName();
            // An empty name leaves the text already in the view.
            if (!TextUtils.isEmpty(name)) {
                this.name.setText(name);
            }

            // The image is loaded asynchronously into productImg by JDImageUtils.
            JDImageUtils.displayImage(product.getImageUrl(), productImg);
        }
    }

    /**
     * 根据 tagType 设置商品标签
     *
     * @param product void
     */
    private void setTag(Product product) {
        // Types 1, 2, 4, 5 and 6 get a background and the product's tag text. Types 10, 11 and 12
        // get a background with empty text. Any other value, including 3, 7 to 9 and anything at
        // or below zero, hides the tag.
        if (product.getTagType() > 0) {
            tag.setVisibility(View.VISIBLE);
            switch (product.getTagType()) {
                case 1:
                    tag.setBackgroundResource(R.drawable.miaosha_tag1);
                    setTagText(product);
                    break;
                case 2:
                    tag.setBackgroundResource(R.drawable.miaosha_tag2);
                    setTagText(product);
                    break;
                case 4:
                    tag.setBackgroundResource(R.drawable.miaosha_tag4);
                    setTagText(product);
                    break;
                case 5:
                    tag.setBackgroundResource(R.drawable.miaosha_tag5);
                    setTagText(product);
                    break;
                case 6:
                    tag.setBackgroundResource(R.drawable.miaosha_tag6);
                    setTagText(product);
                    break;
                case 10:
                    tag.setBackgroundResource(R.drawable.miaosha_tag10);
                    tag.setText("");
                    break;
                case 11:
                    tag.setBackgroundResource(R.drawable.miaosha_tag11);
                    tag.setText("");
                    break;
                case 12:
                    tag.setBackgroundResource(R.drawable.miaosha_tag12);
                    tag.setText("");
                    break;
                default:
                    tag.setVisibility(View.GONE);
                    break;
            }
        } else {
            tag.setVisibility(View.GONE);
        }

    }

    /**
     * An empty tag text hides the tag even after setTag has shown it.
     */
    private void setTagText(Product product) {
        if (!TextUtils.isEmpty(product.getTagText())) {
            String tagText = product.getTagText();
            if (tagText.length() <= 3) {
                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                // The regex matches a literal backslash followed by n, and the replacement inserts
                // a real newline, so a tag text of A\nB (with a backslash) shows as two lines.
                // Texts of three characters or fewer skip this step.
                tagText = tagText.replaceAll("\\\\n", "\\\n");
            }
            tag.setText(tagText);
        } else {
            tag.setVisibility(View.GONE);
        }
    }


    /**
     * The bar grows horizontally from its left edge, with its vertical pivot at the centre.
     * setFillAfter keeps the final width, and clearAnimation first cancels any animation left from
     * an earlier bind of this view.
     */
    private void showProcess(Product product) {
        productStock.setVisibility(View.VISIBLE);
        stockText.setVisibility(View.VISIBLE);

        // The scale is a multiple of the process view's own width. For example, if 84dp is 168 px
        // and the sold rate is 50, then 168 * 50 / 100 = 84.
        float scale = (float) DPIUtil.dip2px(84) * product.getSoldRate() / 100f;
        ScaleAnimation sa = new ScaleAnimation(0, scale, 1, 1, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(1000);
        sa.setFillAfter(true);
        process.clearAnimation();
        process.setAnimation(sa);
        sa.startNow();
        // Shows the alreadySold text, the rate and a percent sign, e.g. a rate of 50 shows
        // alreadySold followed by 50%.
        stockText.setText(alreadySold + product.getSoldRate() + "%");
    }

    /**
     * Called from bindData only after isMiaoshaOff has passed, so there the first branch depends
     * on the super flag and the jump target.
     */
    private void setSoldOutBtn(Product product) {
        if (isSuperMiaosha(product) && isMiaoshaOff(product) && product.jump != null) {
            // 疯狂抢购已售完且可跳转
            productSoldOut.setVisibility(View.VISIBLE);
            btnMiaoSha.setTextColor(textRed);
            btnMiaoSha.setBackgroundDrawable(background2);
            btnMiaoSha.setText("");
        } else {
            productSoldOut.setVisibility(View.GONE);
            btnMiaoSha.setTextColor(textGray);
            btnMiaoSha.setBackgroundDrawable(background5);
            btnMiaoSha.setText(soldOut);
        }
    }

    /**
     * Called only for super items. An H5 address takes precedence over a shop id; with neither,
     * the text is made INVISIBLE and no listener is set here.
     */
    private void setInfoView(final Product product) {
        info.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(product.getMpageAddress())) {
            //跳转h5
            info.setText(morePrice);
        } else {
            //跳转J店
            if (TextUtils.isEmpty(product.getmShaShopId())) {
                info.setVisibility(View.INVISIBLE);
                return;
            }
            info.setText(shopPrice);
        }
        info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuperMiaosha(product) && !TextUtils.isEmpty(product.getMpageAddress())) {
                    // Opt codes on this path: the concern page always sends "0_5", other pages
                    // send "5_" on sale or "9_" before the start, each followed by
                    // fromJingZhunTong.
                    CommonBridge.goToMWithUrl(context, product.getMpageAddress());
                    // A start time of zero or less picks the on-sale codes, matching bindData.
                    if (product.getStartTime() <= 0) {
                        if (pageId == MIAO_SHA_PAGE_CONCERN) {
                            //我的关注
                            clickProductMta("0_5", product.getSourceValue(), WebActivityLandscape.class.getName());
                        } else {
                            clickProductMta("5_" + fromJingZhunTong, product.getSourceValue(), WebActivityLandscape.class.getName());
                        }
                    } else {
                        if (pageId == MIAO_SHA_PAGE_CONCERN) {
                            //我的关注
                            clickProductMta("0_5", product.getSourceValue(), WebActivityLandscape.class.getName());
                        } else {
                            clickProductMta("9_" + fromJingZhunTong, product.getSourceValue(), WebActivityLandscape.class.getName());
                        }
                    }
                } else if (isSuperMiaosha(product) && !TextUtils.isEmpty(product.getmShaShopId())) {

                    // JSONObject.put throws only for a null key or a non-finite number, so these
                    // string values never reach the catch.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("shopId", "" + product.getmShaShopId());
                        json.put("venderId", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Bundle bundle = new Bundle();
                    // The shop is passed as JSON under "brand.json", with the source tagged
                    // indexMiaoShaArea and SOURCE_MORESALE.
                    bundle.putString("brand.json", json.toString());
                    bundle.putSerializable("source", new SourceEntity("indexMiaoShaArea", SOURCE_MORESALE));
                    DeepLinkJShopHomeHelper.gotoJShopHome(context, bundle);
                    // Opt codes on the shop path: the concern page always sends "0_3", other pages
                    // send "3_" on sale or "8_" before the start.
                    if (product.getStartTime() <= 0) {
                        if (pageId == MIAO_SHA_PAGE_CONCERN) {
                            //我的关注
                            clickProductMta("0_3", product.getSourceValue(), DeepLinkJShopHomeHelper.getJshopMainName());
                        } else {
                            clickProductMta("3_" + fromJingZhunTong, product.getSourceValue(), DeepLinkJShopHomeHelper.getJshopMainName());
                        }
                    } else {
                        if (pageId == MIAO_SHA_PAGE_CONCERN) {
                            //我的关注
                            clickProductMta("0_3", product.getSourceValue(), DeepLinkJShopHomeHelper.getJshopMainName());
                        } else {
                            clickProductMta("8_" + fromJingZhunTong, product.getSourceValue(), DeepLinkJShopHomeHelper.getJshopMainName());
                        }
                    }
                }

            }
        });
    }

    /**
     * Product-click analytics only for the list and concern pages; each of the two pages gets its
     * own id, fragment class and page name. Throwable is caught so that analytics never breaks the
     * click, and the trace is printed only when Log.E is set.
     */
    final void clickProductMta(String opt, String sourceValue, String actName) {
        if (pageId != MIAO_SHA_PAGE_CONCERN && pageId != MIAO_SHA_PAGE_LIST) {
            return;
        }
        try {
            String mtaId = "";
            String cls = "";
            String page = "";
            if (pageId == MIAO_SHA_PAGE_LIST) {
                mtaId = "HandSeckill_Productid";
                cls = MiaoShaListFragment.class.getName();
                page = "HandSeckill_Main";
            } else if (pageId == MIAO_SHA_PAGE_CONCERN) {
                mtaId = "MyRemind_Productid";
                cls = MyConcernFragment.class.getName();
                page = "MyRemind_Main";
            }

            JDMtaUtils.sendCommonData(context, mtaId, opt, "", cls, sourceValue,
                    actName, "", page, null);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    private static final AbsoluteSizeSpan SET_CLOCK_TIME_TEXT_SIZE = new AbsoluteSizeSpan(DPIUtil.getWidthByDesignValue720(21));
    private static final AbsoluteSizeSpan SET_CLOCK_TIP_TEXT_SIZE = new AbsoluteSizeSpan(DPIUtil.getWidthByDesignValue720(25));

    /**
     * Runs after setOn or setOff, so isChecked already holds the new state: true schedules the
     * reminder under the product name, false cancels it and shows the off toast. Any exception is
     * printed and swallowed, leaving the button in its toggled state.
     */
    private void checkAlram(View v, final Product product, String status, String countTimeKey) {
        try {
            if (isChecked) {
                // id 为空时用 skuId
                JDReminderUtils.setReminder(JDReminderUtils.Type.MIAOSHA
                        , product.getId() == null ? Long.valueOf(product.getSkuId()) : product.getId(), product.getName(), MiaoShaKeys.parseCountTimeKey(countTimeKey));
            } else {
                // id 为空时用 skuId
                JDReminderUtils.cancelReminder(JDReminderUtils.Type.MIAOSHA
                        , product.getId() == null ? Long.valueOf(product.getSkuId()) : product.getId(), MiaoShaKeys.parseCountTimeKey(countTimeKey));

                // The off toast shows on every page, while the on toast is handled by doMSClock
                // per page.
                createToast(context, context.getString(R.string.limit_buy_button_text_off), R.drawable.app_toast_exclamation);
                showToast(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crosses out only afterStr. For example, "Was " and "¥99" give "Was ¥99" with a span over
     * characters 4 to 7.
     */
    public SpannableStringBuilder strikethroughToString(String beforeStr, String afterStr) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(beforeStr + afterStr);
        spannableStringBuilder.setSpan(new StrikethroughSpan(), beforeStr.length(),
                (beforeStr + afterStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Returns true only when the alarm table's list is non-empty and holds switchId; the long is
     * boxed to Long for the contains check.
     */
    private boolean getSwitch(long switchId) {
        boolean isSet = false;
        List<Long> idList = MS_AlarmTable.getList();
        if (idList != null && idList.size() > 0) {
            Log.d(TAG, " -->> getSwitch id = " + switchId);
            isSet = idList.contains(switchId);
        }

        return isSet;
    }

    /**
     * 手动更新为预约中状态
     */
    public void setOn() {
        btnMiaoSha.setBackgroundDrawable(background4);
        btnMiaoSha.setTextColor(textGreen);
        btnMiaoSha.setText(alreadySetClock);

        // isChecked changes together with the button look, so doMSClock, checkAlram and
        // toHttpMiaoShaClock all read the state that is shown.
        isChecked = true;
    }

    /**
     * 手动更新为未预约状态
     */
    public void setOff() {
        btnMiaoSha.setBackgroundDrawable(background3);
        btnMiaoSha.setTextColor(whiteColor);
        btnMiaoSha.setText(setClock);

        // Also used as the fallback when the reminder lookup in bindData throws.
        isChecked = false;
    }

    /**
     * The first call builds the popup; later calls only replace its text and icon. The width is
     * the screen width minus a seventh, e.g. 1080 - 154 = 926 px, and the height is 120dp.
     */
    @SuppressWarnings("deprecation")
    private PopupWindow createToast(Context mContext, String text, int toastIconResourceId) {
        try {
            if (toast == null) {
                toast = new PopupWindow(mContext);
                toast.setWidth(DPIUtil.getWidth() - DPIUtil.getWidth() / 7);
                toast.setHeight(DPIUtil.dip2px(120));
                toast.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.color_51555b_corners));
                toastView = ImageUtil.inflate(R.layout.app_limit_buy_toast, null);
                toast.setContentView(toastView);
                toast.setAnimationStyle(android.R.style.Animation_Toast);
                //点击其它地方消失
                toast.setFocusable(true);
                // Together with focusable, outside touches dismiss the popup before the posted
                // dismissal runs.
                toast.setOutsideTouchable(true);
            }

            // Exceptions here are printed, and the popup, possibly null, is still returned.
            TextView textView = (TextView) toastView.findViewById(R.id.app_limit_buy_toast_text);
            ImageView imageView = (ImageView) toastView.findViewById(R.id.app_limit_buy_toast_icon);
            textView.setText(text);
            imageView.setImageResource(toastIconResourceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return toast;
    }

    /**
     * Does nothing unless createToast has built the popup. The popup is centred in v's window, and
     * the posted runnable dismisses it only if it is still showing, so a popup closed by an
     * outside touch is left alone.
     */
    private void showToast(final View v) {
        try {
            if (toast != null) {
                toast.showAtLocation(v, Gravity.CENTER, 0, 0);
                context.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (toast != null && toast.isShowing()) {
                                toast.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reminder state of this row: set by bindData's lookup and by setOn and setOff, and read by
     * doMSClock, checkAlram and toHttpMiaoShaClock.
     */
    boolean isChecked;

    /**
     * Toggles the reminder. For example, with pageId 1, id 123, position 2, brandId 0 and the
     * reminder currently off, it turns on with mtaKey "1_123_on" and value "1_123_on_NULL_2". With
     * brandId above zero the value is "123_3_1". A null id makes the key "1_on".
     */
    final void doMSClock(final int position, View v, final Product product, String countTimeKey) {
        if (isChecked) {
            //曾经已设置
            setOff();
            String mtaKey = pageId + (product.getId() == null ? "" : "_" + product.getId().toString()) + "_off";
            String value = "";

            if (brandId > 0) {
                value = (product.getId() == null ? "" : product.getId().toString()) + "_" + (position + 1) + "_" + 0;
            } else {
                value = mtaKey + "_" + "NULL";
                if (position > -1) {
                    value += "_" + position;
                }
            }
            clickMSClockMta(0, value, product.getSourceValue());
            checkAlram(v, product, null, countTimeKey);
            // The button is always enabled again after the toggle.
            v.setEnabled(true);
        } else {
            //未设置，先设置
            setOn();
            String mtaKey = pageId + (product.getId() == null ? "" : "_" + product.getId().toString()) + "_on";
            String value = "";
            if (brandId > 0) {
                value = (product.getId() == null ? "" : product.getId().toString()) + "_" + (position + 1) + "_" + 1;
            } else {
                value = mtaKey + "_" + "NULL";
                if (position > -1) {
                    value += "_" + position;
                }
            }
            clickMSClockMta(1, value, product.getSourceValue());
            checkAlram(v, product, null, countTimeKey);

            // The concern page shows its own toast; other pages post an event so that a subscriber
            // can show it.
            if (MIAO_SHA_PAGE_CONCERN == pageId) {
                createToast(context, context.getString(R.string.limit_buy_button_text_on), R.drawable.app_toast_hook);
                showToast(v);
            } else {
                EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_MYCONCERN_SHOW_TOAST"));
            }

            v.setEnabled(true);
        }
        // Sets the static flag on MyConcernFragment after every toggle, on any page.
        MyConcernFragment.changed = true;
        // Sends the product's spuId along with the state read from isChecked.
        toHttpMiaoShaClock(product.getSpuId());
    }

    /**
     * List, concern and banner pages send "HandSeckill_RemindMe" directly, the brand and liangfan
     * pages post events instead, and any other page (such as the category page) sends nothing. The
     * numeric checks below use the same values as the MIAO_SHA_PAGE_* constants. The local pageId
     * string shadows the field, so the int is read as this.pageId.
     */
    private void clickMSClockMta(int status, String opType, final String sourceValue) {
        if (pageId != MIAO_SHA_PAGE_LIST && pageId != MIAO_SHA_PAGE_CONCERN && pageId != MIAO_SHA_PAGE_BRAND &&
                pageId != MIAO_SHA_PAGE_BANNER && pageId != MIAO_SHA_PAGE_LIANGFAN) {
            return;
        }
        try {
            String eventName = "";
            String pageId = "";
            if (this.pageId == 1) {
                eventName = MiaoShaListFragment.class.getName();
                pageId = "HandSeckill_Main";
            } else if (this.pageId == 3) {
                eventName = MyConcernFragment.class.getName();
                pageId = "MyRemind_Main";
            } else if (this.pageId == 2) {
                EventBus.getDefault().post(new MiaoShaEvent("MTA_BRAND_INNER_REMIND", opType, ""));
                return;
            } else if (this.pageId == 4) {
                // banner 页
                pageId = "HandSeckill_SolidifiedActivity";
                eventName = MiaoShaBannerInnerActivity.class.getName();
            } else if (this.pageId == 6) {
                // 良范
                final String srcValue;
                if (TextUtils.isEmpty(sourceValue)) {
                    srcValue = opType;
                } else {
                    // Replaces everything after the last underscore with status, e.g. "a_b_x" with
                    // status 1 becomes "a_b_1". A value without an underscore throws inside the
                    // try, so no event is posted.
                    srcValue = sourceValue.substring(0, sourceValue.lastIndexOf("_")) + "_" + status;
                }
                EventBus.getDefault().post(new MiaoShaEvent("MTA_LIANGFAN_REMIND", srcValue));
                return;
            }
            JDMtaUtils.sendCommonData(context, "HandSeckill_RemindMe", opType, "", eventName, sourceValue,
                    "", "", pageId, null);
        } catch (Throwable e) {
            if (Log.E)
                e.printStackTrace();
        }
    }

    /**
     * Server states: 1 reserves and 2 cancels, taken from isChecked. The request is queued on the
     * activity's async pool, and no response is handled here.
     */
    private void toHttpMiaoShaClock(String skuId) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("miaoShaClock");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("spuId", skuId);
        httpSetting.putJsonParam("state", isChecked ? 1 : 2);//1:预约 2:取消
        httpSetting.setEffect(0);
        context.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Public way to force the plain sold-out look; it matches the second branch of setSoldOutBtn
     * and also makes the button unclickable.
     */
    public void setSoldOutView() {
        productSoldOut.setVisibility(View.GONE);
        btnMiaoSha.setTextColor(textGray);
        btnMiaoSha.setBackgroundDrawable(background5);
        btnMiaoSha.setText(soldOut);
        btnMiaoSha.setClickable(false);
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }


    /**
     * Read by the reminder lookup in bindData and, when a click happens, by the reminder button's
     * listener.
     */
    public void setCountTimeKey(String countTimeKey) {
        this.countTimeKey = countTimeKey;
    }

    /**
     * Opens product detail with skuId under both "id" and "csku", and the source built from
     * sourceName and sourceId.
     */
    public static void startProductDetail(BaseActivity context, String sourceId, String sourceName, String skuId, String name, String imageUrl, String price) {
        SourceEntity source = new SourceEntity(sourceName, sourceId);
        Bundle bundle = new Bundle();
        bundle.putString("id", skuId);
        bundle.putString("title", name);
        bundle.putString("image", imageUrl);
        bundle.putString("price", price);
        bundle.putString("csku", skuId);
        bundle.putSerializable("source", source);

        DeeplinkProductDetailHelper.startProductDetail(context, bundle);
    }

    /**
     * Page ids stored in pageId; clickMSClockMta compares against the same numbers as literals.
     */
    public static final int MIAO_SHA_PAGE_LIST = 1;
    public static final int MIAO_SHA_PAGE_BRAND = 2;
    public static final int MIAO_SHA_PAGE_CONCERN = 3;
    public static final int MIAO_SHA_PAGE_BANNER = 4;
    public static final int MIAO_SHA_PAGE_CATEGORY = 5;
    public static final int MIAO_SHA_PAGE_LIANGFAN = 6;

    /**
     * 是否为疯狂抢购商品
     */
    public static boolean isSuperMiaosha(Product product) {
        // getSpecialKill is boxed, so a null value counts as not super and the null check comes
        // before unboxing.
        return product != null && product.getSpecialKill() != null && product.getSpecialKill() == 1;
    }

    public static boolean isMiaoshaOff(Product product) {
        // Only an explicit false counts as off; null and true both count as on sale.
        return product != null && product.getMiaoSha() != null && product.getMiaoSha() == false;
    }
}
