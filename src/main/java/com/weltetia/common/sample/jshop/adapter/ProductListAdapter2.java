/*
 * List adapter that keeps its own product list and fills each row the superclass returns with a
 * product's image, name label, prices, review or shop line, promotion badges and stock state.
 * addProducts and reset change that list and notify the view, while getItem and getCount read from
 * it. getView keeps a ViewHolder2 in the row's tag and sets most optional views to visible or gone
 * on each bind, because recycled rows still show the previous product's state. The review line,
 * shop name and promotion icons are bound only when getShopId() is category, search or jshop.
 * Multi-supplier products get a SellerClickListener on their supplier text.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MarketPriceFormatter;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.TextBitmapDrawable;
import com.weltetia.common.entity.MultiSuppliers;
import com.weltetia.common.entity.Product;
import com.weltetia.common.sample.jshop.util.CenteredImageSpan;
import com.weltetia.common.sample.jshop.util.SpannableStringUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 描述：商品数据适配器
 */
public final class ProductListAdapter2 extends JshopProductListAdapter {
  /**
   * Backs getItem and getCount. addProducts grows it and reset empties it; the instance is never
   * replaced in this class.
   */
  private ArrayList<Product> products = new ArrayList<Product>();

  public ProductListAdapter2(MyActivity context, int resource, String[] from, int[] to) {
    super(context, R.layout.jshop_product_list_item, from, to);
    this.mActivity = context;
    bindProductListFragment();
  }

  @Override
  public final int getItemViewType(int position) {
    return 1;
  }

  @Override
  public final int getViewTypeCount() {
    return 2;
  }

  /**
   * Appends to the end and redraws. An empty list still triggers a notify, and a null argument
   * throws from addAll.
   */
  public final void addProducts(ArrayList<Product> products) {
    this.products.addAll(products);
    notifyDataSetChanged();
  }

  /**
   * Returns the live list, not a copy, so changes made through it are not followed by
   * notifyDataSetChanged.
   */
  public final ArrayList<Product> getData() {
    return products;
  }

  /**
   * Clears the same instance, so a list obtained earlier from getData is emptied as well.
   */
  public final void reset() {
    products.clear();
    notifyDataSetChanged();
  }

  /**
   * Out-of-range positions return null instead of throwing, and getView then leaves the row
   * unbound.
   */
  @Override
  public Object getItem(int position) {
    return (products == null || position < 0 || position >= products.size()) ? null : products.get(position);
  }

  @Override
  public int getCount() {
    return products == null ? 0 : products.size();
  }

  /**
   * Per-row cache of view lookups, stored as the row's tag. imageUrl records the last URL
   * requested for imageView so the image is not reloaded for the same product. attentionDrawable
   * is the background for the priority labels.
   */
  static final class ViewHolder2 {
    TextView nameView;
    TextView jdPriceView;
    TextView martPriceView;

    ImageView zengIconView;
    ImageView douIconView;
    ImageView jiangIconView;
    ImageView quanIconView;
    ImageView imageView;
    ImageView promo618IconView;
    String imageUrl;
    ImageView vipIconView;
    TextView sellerTextView;
    TextView commentNumberView;
    TextView goodView;
    ImageView oneHourIconView;
    TextView sellerNameView;
    BitmapDrawable attentionDrawable;
    TextView noStockTextView;

    View noStockBgView;

    TextView promIconView;
    ImageView ebookIconView;


  }

  /**
   * Lets the superclass create or recycle the row, then binds the product at position into it. If
   * the superclass returns null, a blank View is returned and nothing is bound.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup mParent) {
    ViewHolder2 holder = null;
    Boolean flag = null;
    Product product = null;
    convertView = super.getView(position, convertView, mParent);
    if (convertView == null) {
      convertView = new View(mActivity);
    } else {
      // A tagged row has been bound before, so its holder is reused; an untagged row gets its
      // findViewById lookups done once and cached.
      if (convertView.getTag() != null) {
        holder = (ViewHolder2) convertView.getTag();
      } else {
        holder = new ViewHolder2();
        holder.imageView = (ImageView) convertView.findViewById(R.id.product_item_image);
        holder.ebookIconView = (ImageView) convertView.findViewById(R.id.product_item_ebook_icon);
        holder.jdPriceView = (TextView) convertView.findViewById(R.id.product_item_jdPrice);
        holder.martPriceView = (TextView) convertView.findViewById(R.id.product_item_martPrice);
        holder.commentNumberView = (TextView) convertView.findViewById(R.id.product_item_commentNumber);
        holder.jiangIconView = (ImageView) convertView.findViewById(R.id.product_item_list_jiang_icon);
        holder.zengIconView = (ImageView) convertView.findViewById(R.id.product_item_list_zeng_icon);
        holder.vipIconView = (ImageView) convertView.findViewById(R.id.product_item_list_vip_icon);
        holder.douIconView = (ImageView) convertView.findViewById(R.id.product_item_list_dou_icon);
        holder.quanIconView = (ImageView) convertView.findViewById(R.id.product_item_list_quan_icon);
        holder.goodView = (TextView) convertView.findViewById(R.id.product_item_good);
        holder.oneHourIconView = (ImageView) convertView.findViewById(R.id.product_item_list_one_hour_come);
        holder.sellerTextView = (TextView) convertView.findViewById(R.id.product_item_seller_text);
        holder.sellerNameView = (TextView) convertView.findViewById(R.id.product_item_seller_name);
        // Loaded once per holder. The resource must be a BitmapDrawable or this cast throws.
        holder.attentionDrawable = (BitmapDrawable) mActivity.getResources().getDrawable(R.drawable.product_grid_attentionorbug_img);
        holder.promo618IconView = (ImageView) convertView.findViewById(R.id.product_item_list_618);
        holder.noStockTextView = (TextView) convertView.findViewById(R.id.product_item_no_stock_text);
        holder.noStockBgView = convertView.findViewById(R.id.product_item_no_stock_bg);
        holder.promIconView = (TextView) convertView.findViewById(R.id.jshop_product_icon);
        // Hidden when the holder is created. The promotion-flag switch below shows it only for a
        // listed flag that has a non-empty promotion name.
        holder.promIconView.setVisibility(View.GONE);
        holder.nameView = ((TextView) convertView.findViewById(R.id.product_item_name));

        convertView.setTag(holder);
      }

      product = (Product) getItem(position);
      String priority = null;
      // A null product, from an out-of-range position, leaves the recycled row showing its
      // previous content.
      if (product != null) {
        if (Log.D) {
          Log.d("JShopProductListAdapter", "doProduct() -->> product.getName() = " + product.getName());
        }
        // Codes "1" to "6" choose the bought or followed label for a product, shop or brand, drawn
        // over attentionDrawable at size 12. Any other non-empty code leaves textDrawable null.
        priority = product.getPriority();
        if (!TextUtils.isEmpty(priority)) {
          TextBitmapDrawable textDrawable = null;
          if ("3".equals(priority)) {
            textDrawable = new TextBitmapDrawable(mActivity.getString(R.string.havebought_shop), holder.attentionDrawable, 12);
          } else if ("4".equals(priority)) {
            textDrawable = new TextBitmapDrawable(mActivity.getString(R.string.havebought_brand), holder.attentionDrawable, 12);
          } else if ("5".equals(priority)) {
            textDrawable = new TextBitmapDrawable(mActivity.getString(R.string.haveattention_shop), holder.attentionDrawable, 12);
          } else if ("6".equals(priority)) {
            textDrawable = new TextBitmapDrawable(mActivity.getString(R.string.haveattention_brand), holder.attentionDrawable, 12);
          } else if ("1".equals(priority)) {
            textDrawable = new TextBitmapDrawable(mActivity.getString(R.string.havebought_product), holder.attentionDrawable, 12);
          } else if ("2".equals(priority)) {
            textDrawable = new TextBitmapDrawable(mActivity.getString(R.string.haveattention_product), holder.attentionDrawable, 12);
          }
          if (textDrawable != null) {
            // Bounds in dp: left 0, top 1.5, right 38, bottom 14.5, giving a label 38 wide and 13
            // tall.
            textDrawable.setBounds(new Rect(DPIUtil.dip2px(0), DPIUtil.dip2px(1.5f), DPIUtil.dip2px(38), DPIUtil.dip2px(14.5f)));
          }
          ImageSpan imageSpan = new ImageSpan(textDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
          SpannableStringBuilder span = new SpannableStringBuilder("           " + product.getName());
          span.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
          Log.d("JShopProductListAdapter", "doProduct");
        }
        // flag records whether the product has several suppliers. It decides both the shop-name
        // line and the supplier link further down.
        MultiSuppliers muSupplier = product.getMultiSuppliers();
        flag = muSupplier.isMultiFlag();

        if (Log.D) {
          Log.d("JShopProductListAdapter", "doProduct() -->> flag = " + flag);
        }

        if (product.getIsEbook()) {
          holder.ebookIconView.setVisibility(View.VISIBLE);
        } else {
          holder.ebookIconView.setVisibility(View.GONE);
        }

        // Reloads only when the view has no drawable, no URL has been requested yet, or the URL
        // differs. Scrolling back to the same product therefore does not fetch the image again.
        if (holder.imageView.getDrawable() == null || holder.imageUrl == null || !holder.imageUrl.equals(product.getImageUrl())) {
          holder.imageUrl = product.getImageUrl();
          JDImageUtils.displayImage(holder.imageUrl, holder.imageView);
        }

        //商品名称可变更
        TextView nameView = holder.nameView;
        // The leading "1" is the character that the label image covers through the span on 0..1.
        // Products that are neither hot nor new get the plain name without it. Here hot wins over
        // new, which is the reverse of the click listeners' marks.
        SpannableStringBuilder ssb = new SpannableStringBuilder("1 " + product.getName());
        if (!TextUtils.isEmpty(ssb)) {
          if (product.isHot()) {
            ssb.setSpan(
                new CenteredImageSpan(mActivity, R.drawable.jshop_label_sales_hot),
                0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nameView.setText(ssb);
          } else if (product.isNew()) {
            ssb.setSpan(
                new CenteredImageSpan(mActivity, R.drawable.jshop_label_sales_new),
                0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nameView.setText(ssb);
          } else {
            nameView.setText(product.getName());
          }
        }//end if

        product.setShowMarketPrice(false);
        MarketPriceFormatter pricer = new MarketPriceFormatter(mActivity, product);
        // An empty price becomes an empty string that is still sized. If sizing throws, spJdPrice
        // stays null and the price view shows no text.
        String jdPrice = TextUtils.isEmpty(product.getJdPrice()) ? "" : mActivity.getString(R.string.pg_home_jdpirce, product.getJdPrice());
        Spannable spJdPrice = null;
        try {
          spJdPrice = SpannableStringUtils.createSizedSpannable(jdPrice, -1,
              mActivity.getResources().getDimensionPixelSize(R.dimen.jshop_product_list_price_size));
        } catch (Exception e) {
          e.printStackTrace();
        }
        holder.jdPriceView.setText(spJdPrice);

        if (Log.D) {
          Log.d("JShopProductListAdapter", " -->> getMarketPrice : " + pricer.getMarketPrice());
        }
        holder.martPriceView.setText(pricer.getMarketPriceOnlyNumber());

        // The review, shop-name, icon and promotion-label bindings below run only for these three
        // source ids. For any other id, only the review count and rating views are hidden.
        if (TextUtils.equals(getShopId(), "category") || TextUtils.equals(getShopId(), "search") || TextUtils.equals(getShopId(), "jshop")) {
          Integer totalCount = product.getTotalCount();
          String good = product.getGood();
          if (Log.D) {
            Log.d("JShopProductListAdapter", "isShowShopName() -->> flag = " + flag + " product.isBook() = " + product.isBook());
          }
          // The shop name replaces the review line when the product has several suppliers or a
          // non-empty shop name. For example, a single-supplier product with good "98%" and 120
          // reviews shows the count text and 好评98%. With a null or zero count it shows
          // jshop_comment_data and hides the rating. An empty good value hides both views.
          boolean isShowShopName = (flag != null && flag) || !TextUtils.isEmpty(product.getShopName());
          if (!isShowShopName) {
            holder.sellerNameView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(good)) {
              holder.commentNumberView.setVisibility(View.GONE);
              holder.goodView.setVisibility(View.GONE);
            } else {
              holder.goodView.setVisibility(View.VISIBLE);
              holder.commentNumberView.setVisibility(View.VISIBLE);
              if (totalCount == null || totalCount == 0) {
                holder.goodView.setVisibility(View.GONE);
                holder.commentNumberView.setText(R.string.jshop_comment_data);
              } else {
                holder.goodView.setVisibility(View.VISIBLE);
                holder.commentNumberView.setText(mActivity.getString(R.string.jshop_comment_count,
                    String.valueOf(totalCount)));
                holder.goodView.setText("好评" + good);
              }
            }
          } else {
            holder.commentNumberView.setVisibility(View.GONE);
            holder.goodView.setVisibility(View.GONE);
            holder.sellerNameView.setVisibility(View.VISIBLE);
            if (Log.D) {
              Log.d("JShopProductListAdapter", "doProduct() -->> product.getShopName() = "
                  + product.getShopName());
            }
            holder.sellerNameView.setText(product.getShopName());
          }
          // icons is the budget for small promotion icons: 4 normally, 2 when the one-hour icon
          // shows, and 0 whenever promFlag is non-zero. A promotion label therefore suppresses all
          // five small icons. They are granted in the order zeng, jiang, vip, dou, quan; with a
          // budget of 2 and zeng, jiang and dou all set, only zeng and jiang appear.
          int icons = 4;
          Boolean availableInStore = product.getAvailableInStore();
          if (null != availableInStore && availableInStore) {
            icons = 2;
            holder.oneHourIconView.setVisibility(View.VISIBLE);
          } else {
            holder.oneHourIconView.setVisibility(View.GONE);
          }

          //标签优先级控制
          if (product.getPromFlag() != 0) {
              icons = 0;
              TextView promView = holder.promIconView;


              // Only these flag values show the label, and only with a non-empty promotion name.
              // Other non-zero flags hide it but still set the icon budget to zero.
              switch (product.getPromFlag()) {
                case 1:
                case 3:
                case 4:
                case 7:
                case 10:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 23:
                  if(!TextUtils.isEmpty(product.getPromName())) {
                    promView.setBackgroundResource(com.weltetia.common.R.drawable.label_16);
                    promView.setText(product.getPromName());
                    promView.setVisibility(View.VISIBLE);
                  }else{
                    promView.setVisibility(View.GONE);
                  }
                  break;
                default:
                  promView.setVisibility(View.GONE);
                  break;
              }
            } else {
              holder.promIconView.setVisibility(View.GONE);
            }

            if (product.getIsPromotionZeng() && icons > 0) {
              holder.zengIconView.setVisibility(View.VISIBLE);
              icons--;
            } else {
              holder.zengIconView.setVisibility(View.GONE);
            }


            if (product.getIsPromotionJiang() && icons > 0) {
              holder.jiangIconView.setVisibility(View.VISIBLE);
              icons--;

            } else {
              holder.jiangIconView.setVisibility(View.GONE);
            }


            if (product.getIsFlashSale() == 1 && icons > 0) {
              holder.vipIconView.setVisibility(View.VISIBLE);
              icons--;
            } else {
              holder.vipIconView.setVisibility(View.GONE);
            }


            if (product.getIsPromotionDou() && icons > 0) {
              holder.douIconView.setVisibility(View.VISIBLE);
              icons--;
            } else {
              holder.douIconView.setVisibility(View.GONE);
            }


            if (product.getIsPromotionQuan() && icons > 0) {
              holder.quanIconView.setVisibility(View.VISIBLE);
            } else {
              holder.quanIconView.setVisibility(View.GONE);
            }
        } else {
          holder.commentNumberView.setVisibility(View.GONE);
          holder.goodView.setVisibility(View.GONE);
        }
        // Several suppliers show muSupplier's text, which links to MultiSellerActivity through
        // SellerClickListener. Otherwise the text is hidden if it is not already gone.
        if (flag != null && flag) {
          holder.sellerTextView.setVisibility(View.VISIBLE);
          holder.sellerTextView.setText(muSupplier.getText());
          holder.sellerTextView.setOnClickListener(new SellerClickListener(this, product));
        } else {
          if (holder.sellerTextView != null && holder.sellerTextView.getVisibility() != View.GONE) {
            holder.sellerTextView.setVisibility(View.GONE);
          }
        }

        // A non-empty stock state string means out of stock. The overlay appears and the image,
        // icons and texts are dimmed to half alpha and gray. The else branch restores full alpha
        // and a red price, which a recycled row needs. Before Honeycomb, where View.setAlpha is
        // unavailable, only the overlay changes.
        if (product != null) {
          boolean hasNoStock = !TextUtils.isEmpty(product.getStockStateStr());
          if (hasNoStock) {
            holder.noStockTextView.setVisibility(View.VISIBLE);
            holder.noStockBgView.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
              holder.imageView.setAlpha(0.5f);
              holder.ebookIconView.setAlpha(0.5f);

              holder.jdPriceView.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
              holder.commentNumberView.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
              holder.zengIconView.setAlpha(0.5f);

              holder.jiangIconView.setAlpha(0.5f);

              holder.vipIconView.setAlpha(0.5f);

              holder.douIconView.setAlpha(0.5f);

              holder.quanIconView.setAlpha(0.5f);

              holder.goodView.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));

              holder.oneHourIconView.setAlpha(0.5f);

              holder.sellerNameView.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
            }
          } else {
            holder.noStockTextView.setVisibility(View.GONE);
            holder.noStockBgView.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
              holder.imageView.setAlpha(1f);
              holder.ebookIconView.setAlpha(1f);
              holder.jdPriceView.setTextColor(mActivity.getResources().getColor(R.color.pd_red));
              holder.commentNumberView.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
              holder.zengIconView.setAlpha(1f);
              holder.jiangIconView.setAlpha(1f);
              holder.vipIconView.setAlpha(1f);
              holder.douIconView.setAlpha(1f);
              holder.quanIconView.setAlpha(1f);
              holder.goodView.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
              holder.oneHourIconView.setAlpha(1f);
              holder.goodView.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
              holder.sellerNameView.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
            }
          }
        }// end if

        // The promotion icon image shows only for in-stock products that have an icon URL, so an
        // out-of-stock product never shows it on top of the overlay.
        if (product != null) {
          boolean hasNoStock = !TextUtils.isEmpty(product.getStockStateStr());
          if (!hasNoStock && !TextUtils.isEmpty(product.getPromotionIconUrl())) {
            holder.promo618IconView.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(product.getPromotionIconUrl(), holder.promo618IconView);
          } else {
            holder.promo618IconView.setVisibility(View.GONE);
          }
        }// end if


      }
    }
    // Returns the superclass's row, or the blank View created when the superclass returned null.
    return convertView;

  }
}
