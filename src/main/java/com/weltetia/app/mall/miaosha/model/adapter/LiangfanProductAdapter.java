/*
 * Backs a list that mixes four row kinds: product rows with a countdown, a banner carousel, an
 * image title and a text title. getItemViewType picks each row's kind from its LiangfanProduct
 * flags, and getView builds or reuses a view for that kind and then fills it. Product rows are
 * wrapped in JDMiaoShaProduct helpers that are tracked in a list, and each product's start time is
 * stored in MiaoShaTimeCache under a key from getCountTimeKey. setData swaps in new items and
 * empties the tracked helpers, while clear empties every list in place.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.miaosha.model.entity.JDMiaoShaProduct;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanBanners;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProduct;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class LiangfanProductAdapter extends ClearableAdapter {
    /**
     * Package-visible so the banner and click helpers can log events and launch screens through
     * it.
     */
    BaseActivity activity;

    private int groupId;

    private List<Product> children;
    private List<LiangfanProduct> liangfanProducts;
    /**
     * Holds the helpers for product rows that are currently bound; a helper is removed when its
     * view is rebound, so each product view contributes at most one entry.
     */
    private List<JDMiaoShaProduct> miaoShaProducts;
    private int pageId;
    /**
     * Holds the id of the most recently bound product, narrowed to an int.
     */
    private int productId;
    /**
     * The parent view handed to each carousel when it is initialised.
     */
    private ViewGroup carouselParent;


    public LiangfanProductAdapter(List<LiangfanProduct> data, BaseActivity context, int groupId, int pageId, ViewGroup carouselParent) {
        this.activity = context;
        this.pageId = pageId;
        miaoShaProducts = new ArrayList<>();
        this.carouselParent = carouselParent;
        // setData also empties miaoShaProducts, which was created just above.
        setData(data, groupId);
    }

    public void setData(List<LiangfanProduct> data, int groupId) {
        this.groupId = groupId;
        // Builds a new list on each call, so later changes to the caller's list do not reach the
        // adapter; null or empty input leaves zero rows.
        liangfanProducts = new ArrayList<>();
        if (null != data && !data.isEmpty()) {
            liangfanProducts.addAll(data);
        }
        // Keeps the helper list in existence but empty, so helpers from the previous data are
        // dropped.
        if (null != miaoShaProducts) {
            miaoShaProducts.clear();
        } else {
            miaoShaProducts = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        // liangfanProducts is checked first, and setData always assigns it, so the count is its
        // size.
        return null != liangfanProducts ? liangfanProducts.size() : null != children ? children.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position is caught below and yields null instead of throwing.
        Object o = null;
        try {
            if (null != children) {
                o = children.get(position);
            } else if (liangfanProducts != null) {
                o = liangfanProducts.get(position);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return o;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, final ViewGroup parent) {
        // The row kind decides both which view is built and how it is filled further down.
        int type = getItemViewType(index);

        LiangfanProduct product = liangfanProducts.get(index);

        View view;
        if (convertView == null) {
            switch (type) {
                case 0:
                    view = ImageUtil.inflate(R.layout.miaosha_list_product_item, null);
                    break;
                case 1:
                    view = ImageUtil.inflate(R.layout.miaosha_newliangfan_banners, null);
                    break;
                case 2:
                    view = createImageTitleView();
                    break;
                case 3:
                    view = createTextTitleView();
                    break;
                default:
                    view = convertView;
                    break;
            }
        } else {
            // With a recycled view, only product rows reuse it; banner and title rows are built
            // afresh every time.
            switch (type) {
                case 0:
                    view = convertView;
                    // A recycled view that lacks this item-line child came from another layout, so
                    // the product layout is inflated again.
                    if (view.findViewById(R.id.app_limit_buy_product_item_line) == null) {
                        view = ImageUtil.inflate(R.layout.miaosha_list_product_item,
                                null);
                    }
                    break;
                case 1:
                    view = ImageUtil.inflate(R.layout.miaosha_newliangfan_banners, null);
                    break;
                case 2:
                    view = createImageTitleView();
                    break;
                case 3:
                    view = createTextTitleView();
                    break;
                default:
                    view = convertView;
                    break;
            }
        }
        switch (type) {
            case 0:
                // The tag holds the helper from this view's previous binding; removing it stops
                // miaoShaProducts from growing as views are recycled.
                final Object cacheObj = view.getTag();

                if (miaoShaProducts != null && cacheObj != null && cacheObj instanceof JDMiaoShaProduct) {
                    miaoShaProducts.remove(cacheObj);
                }

                Product tempProduct = getProduct2(index);

                if (tempProduct != null) {
                    Long productId = tempProduct.getId();
                    // A missing id counts as 0.
                    if (null == productId) {
                        productId = 0L;
                    }
                    // Example: an id of 123 fits and is stored as 123; an id above 2147483647
                    // instead stores Integer.MAX_VALUE minus the value stored before.
                    if (productId <= Integer.MAX_VALUE) {
                        this.productId = productId.intValue();
                    } else {
                        this.productId = Integer.MAX_VALUE - this.productId;
                    }

                    JDMiaoShaProduct miaoShaProduct = new JDMiaoShaProduct(
                            activity, view, pageId);
                    // Products with the same start time share one key; for example, a start time
                    // of 3600 gives "liangfan_key_3600".
                    String countTimeKey = getCountTimeKey(tempProduct);
                    miaoShaProduct.setCountTimeKey(countTimeKey);
                    // The cache stores the absolute start time under the key, so a negative start
                    // time is cached as positive.
                    MiaoShaTimeCache.getInstance()
                            .putDuration(
                                    countTimeKey,
                                    Math.abs(tempProduct.getStartTime().longValue()));
                    miaoShaProduct.gid = groupId;
                    // The click listener receives both the resolved Product and this row's
                    // LiangfanProduct.
                    miaoShaProduct.bindData(index, tempProduct, new LiangfanProductClickListener(this,tempProduct,product));
                    if (miaoShaProducts != null) {
                        miaoShaProducts.add(miaoShaProduct);

                    }
                    // Tagging the view lets its next binding find and remove this helper.
                    view.setTag(miaoShaProduct);
                }
                break;
            case 1:
                // A row without banners leaves the inflated carousel unconfigured.
                if (null != product && null != product.banners && product.banners.size() > 0) {
                    CarouselFigureView carouselFigureView = (CarouselFigureView) view.findViewById(R.id.id_newliangfan_carousel);
                    // The cursor sizes are given in dp and converted to pixels for the screen
                    // density.
                    carouselFigureView.setCursor(DPIUtil.dip2px(5.0F), DPIUtil.dip2px(5.0F), DPIUtil.dip2px(7.0F), R.drawable.fx_live_banner_selected, R.drawable.fx_live_banner_normal);
                    final List<LiangfanBanners> banners = product.banners;
                    // The carousel height of 211 is scaled from a 720-wide design value.
                    carouselFigureView.init(activity, carouselParent, DPIUtil.getWidthByDesignValue720(211), true, true, DPIUtil.dip2px(8.0F));
                    // Every binding installs a new LiangfanBannerAdapter over this row's banner
                    // list.
                    carouselFigureView.setCarouseFigureImageAdapterListener(new LiangfanBannerAdapter(this, banners));
                }
                break;
            case 2:
                // Cast and image-loading failures are caught and printed, and the view is still
                // returned.
                try {
                    SimpleDraweeView simpleDraweeView = ((SimpleDraweeView) view);
                    JDDisplayImageOptions jdDisplayImageOptions = new JDDisplayImageOptions();
                    // The row's default title image is shown while loading, when the load fails
                    // and when titleImage is empty.
                    jdDisplayImageOptions.showImageOnLoading(product.defaultTitleImage);
                    jdDisplayImageOptions.showImageOnFail(product.defaultTitleImage);
                    jdDisplayImageOptions.showImageForEmptyUri(product.defaultTitleImage);

                    JDImageUtils.displayImage(product.titleImage, simpleDraweeView, jdDisplayImageOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                // An empty titleText falls back to the string resource.
                try {
                    ((TextView) view).setText(TextUtils.isEmpty(product.titleText) ? activity.getString(R.string.miaosha_liangfan_tomorrow_title) : product.titleText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Resolves a row's Product from children when that is set; otherwise it comes from the row's
     * LiangfanProduct, or null when that element is null.
     */
    private Product getProduct2(int index) {
        return (null != children ? children.get(index)
                : liangfanProducts != null && liangfanProducts.get(index) != null ? liangfanProducts.get(index)
                .getProduct() : null);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or missing list reports type 3, the text-title kind.
        if (liangfanProducts == null || liangfanProducts.isEmpty()) {
            return 3;//空占位置
        }
        // Flags are checked in the order carousel, image title, text title, so the first one set
        // wins; for example, isCarousel and isTextTitle both true gives 1. Positions past the end
        // and null elements give 0.
        if (position < liangfanProducts.size() && liangfanProducts.get(position) != null) {
            if (liangfanProducts.get(position).isCarousel) {
                return 1;
            } else if (liangfanProducts.get(position).isImageTitle) {
                return 2;//显示标题
            } else if (liangfanProducts.get(position).isTextTitle) {
                return 3;//文本标题
            } else {
                return 0;//普通商品类型
            }
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the four types, 0 to 3, returned by getItemViewType, since list views size
        // their recycling by this count.
        return 4;
    }

    @Override
    public void clear() {
        // Empties the lists in place, whereas setData swaps in a new item list.
        if (miaoShaProducts != null) {
            miaoShaProducts.clear();
        }
        if (liangfanProducts != null) {
            liangfanProducts.clear();
        }
        if (children != null) {
            children.clear();
        }
    }

    /**
     * Builds a grey text row 76 units tall on a 720-wide design, with 20-unit padding on the top,
     * left and bottom.
     */
    private TextView createTextTitleView() {
        TextView view = new TextView(activity);
        view.setBackgroundColor(0xfff3f3f3);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        view.setTextColor(0xff6e6e6e);
        view.setGravity(Gravity.CENTER_VERTICAL);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(76));
        view.setPadding(DPIUtil.getWidthByDesignValue720(20), DPIUtil.getWidthByDesignValue720(20), 0, DPIUtil.getWidthByDesignValue720(20));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Builds a full-width image row of the same 76-unit height, stretched with FIT_XY.
     */
    private SimpleDraweeView createImageTitleView() {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(activity);
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        simpleDraweeView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DPIUtil.getWidthByDesignValue720(76)));
        return simpleDraweeView;
    }

    /**
     * A null product gives "liangfan_key_0"; a null start time is concatenated as the text "null".
     */
    public String getCountTimeKey(Product product) {
        if (product != null) {
            return "liangfan_key_" + product.getStartTime();
        }
        return "liangfan_key_" + 0;
    }
}
