/*
 * Binds a list of NewShop entries to rows. Each row shows a logo, a name, a self-sell badge, a
 * follow button, up to three ware images and a description, and each part is wired to a listener
 * class in this package. Row 0 also shows a header, which holds a login prompt when the user is
 * not logged in. Taps lead to gotoShopHome, gotoShopWithWare or openWareDetail; the two shop jumps
 * also send a GoodShop_Shopid analytics record. The follow button goes through followShop, which
 * creates a FavHelper on first use and reports back through FollowResultCallback.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.utils.FavHelper;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.common.sample.jshop.fragment.JShopGoodShopCategoryFragment;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseAdapter
{
  private Context mContext;
  /**
   * Package-visible so the listeners can look up shops by position; updateData replaces it as a
   * whole.
   */
  ArrayList<JShopNewShopBean.NewShop> mList;
  /**
   * Refreshed from the activity intent's "source" extra on each getView, then passed on by
   * gotoShopWithWare.
   */
  public SourceEntity sourceEntity;
  private String keyword = "";
  private String sourceTag;
  /**
   * A value of 1 makes ware image taps open product detail; any other value opens the shop with
   * that ware.
   */
  int displayMode = 2;
  JShopGoodShopActivity activity;
  /**
   * Created on the first followShop call and reused after that.
   */
  private FavHelper followHelper = null;
  private JShopGoodShopCategoryFragment categoryFragment;
  /**
   * One listener is shared by all ware images; it finds the shop through each image's tag.
   */
  private View.OnClickListener imageClickListener = new WareImageClickListener(this);

  public Object getItem(int position)
  {
    return getShop(position);
  }

  public ShopListAdapter(JShopGoodShopCategoryFragment fragment, Activity activity, ArrayList<JShopNewShopBean.NewShop> shopList, String keyword, String sourceTag, int displayMode)
  {
    this.categoryFragment = fragment;
    this.mList = shopList;
    // The cast requires the given Activity to be a JShopGoodShopActivity, otherwise a
    // ClassCastException is thrown.
    this.activity = (JShopGoodShopActivity)activity;
    this.mContext = activity;
    this.keyword = keyword;
    this.sourceTag = sourceTag;
    this.displayMode = displayMode;
  }

  public void setKeyword(String keyword){
    this.keyword = keyword;
  }
  /**
   * Does not call notifyDataSetChanged, so the list redraws with the new data only when that is
   * called.
   */
  public void updateData(ArrayList<JShopNewShopBean.NewShop> shopList, int displayMode)
  {
    this.mList = shopList;
    this.displayMode = displayMode;
  }

  public int getCount()
  {
    // A null list counts as empty.
    return this.mList == null ? 0 : this.mList.size();
  }

  public JShopNewShopBean.NewShop getShop(int position)
  {
    // Returns null for a null or empty list; in a non-empty list, an out-of-range position throws
    // IndexOutOfBoundsException.
    if ((this.mList != null) && (this.mList.size() > 0))
      return this.mList.get(position);
    return null;
  }

  public long getItemId(int position)
  {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0L;
  }
  static class ViewHolder2{
    View mHeaderView;
    View loginLayout;
    View mEmptyView;
    Button loginButton;
    View itemView;
    ImageView logoView;
    TextView nameView;
    TextView selfSellView;
    ImageView favoView;
    ImageView firstImg;
    ImageView secondImg;
    ImageView thirdImg;
    TextView descView;
    TextView toShopView;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // Only a fresh row is inflated and given a holder; a recycled row reuses the holder stored in
    // its tag.
    if (view == null) {
      view = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_brandlist_item, null);
      ViewHolder2 holder = new ViewHolder2();
      holder.mHeaderView = view.findViewById(R.id.login_layout);
      holder.loginLayout = view.findViewById(R.id.jshop_login_layout);
      holder.mEmptyView = view.findViewById(R.id.empty_view);
      holder.loginButton = (Button) view.findViewById(R.id.jshop_login_btn);
      holder.itemView = view.findViewById(R.id.item);
      holder.logoView = (ImageView) view.findViewById(R.id.brand_logo);
      holder.nameView = (TextView) view.findViewById(R.id.brand_name);
      holder.selfSellView = (TextView) view.findViewById(R.id.brand_self_sell);
      holder.favoView = (ImageView) view.findViewById(R.id.brand_favo);

        holder.firstImg = (ImageView) view.findViewById(R.id.first_img);
        holder.secondImg = (ImageView) view.findViewById(R.id.second_img);
        holder.thirdImg = (ImageView) view.findViewById(R.id.third_img);

      holder.descView = (TextView) view.findViewById(R.id.brand_description);
      holder.toShopView = (TextView) view.findViewById(R.id.brand_to_shop);
      view.setTag(holder);
    }
    ViewHolder2 holder = (ViewHolder2)view.getTag();

      // The header is hidden first, so a recycled view that was row 0 does not keep showing it at
      // another position.
      holder.mHeaderView.setVisibility(View.GONE);

    // mEmptyView is hidden in both login states; only loginLayout depends on whether the user is
    // logged in.
    if (position == 0) {
      holder.mHeaderView.setVisibility(View.VISIBLE);
      if (LoginUser.hasLogin()) {
        holder.mEmptyView.setVisibility(View.GONE);
        holder.loginLayout.setVisibility(View.GONE);
      } else {
        holder.mEmptyView.setVisibility(View.GONE);
        holder.loginLayout.setVisibility(View.VISIBLE);
      }

      holder.loginButton.setOnClickListener(new LoginClickListener(this));
    }

    // Listeners are created again on each bind so they hold the current position, not the one the
    // recycled view had before.
    holder.itemView.setOnClickListener(new PositionClickListener(this, position));

    // When the intent has no "source" extra, the sourceEntity from an earlier bind is kept.
    if (this.activity.getIntent() != null) {
      SourceEntity source = (SourceEntity)this.activity.getIntent().getSerializableExtra("source");
      if (source != null) {
        this.sourceEntity = source;
        if (Log.D);
      }
      else if (Log.D);
    }
      // A slot without a ware keeps its empty path, and that path is still passed to displayImage
      // below.
      String firstImgPath = "";
      String secondImgPath = "";
      String thirdImgPath = "";

    JShopNewShopBean.NewShop shop = getShop(position);
    if (shop == null) {
      return null;
    }

    String logo = shop.logoUrl;

    // An empty logo URL is replaced by the bare scheme string, so displayImage is still called for
    // this view.
    if (TextUtils.isEmpty(logo))
    {
      com.weltetia.common.utils.JDImageUtils.displayImage("http://", holder.logoView);
    } else {
      com.weltetia.common.utils.JDImageUtils.displayImage(logo, holder.logoView);
    }
    holder.nameView.setText(shop.shopName);

    // A self-run shop shows the badge and places the name at the top; any other shop hides the
    // badge and centres the name vertically.
    if (!shop.isSelfShop)
    {

      holder.selfSellView.setVisibility(View.GONE);
      holder.nameView.setGravity(Gravity.CENTER_VERTICAL);
    }
    else {
      holder.selfSellView.setVisibility(View.VISIBLE);
      holder.nameView.setGravity(Gravity.TOP);
    }

    if (shop.followed)
      holder.favoView.setBackgroundResource(R.drawable.jshop_brand_cancel_favo_selector);
    else {
      holder.favoView.setBackgroundResource(R.drawable.jshop_brand_favo_selector);
    }

    // The listener holds this shop, holder and position for the follow toggle.
    holder.favoView.setOnClickListener(new FollowClickListener(this, shop, holder, position));

      ArrayList<JShopNewShopBean.WareBean> list = shop.getWareList();

      JShopNewShopBean.WareBean ware1 = null;
      JShopNewShopBean.WareBean ware2 = null;
      JShopNewShopBean.WareBean ware3 = null;
      if (list != null) {
        // at most the first three wares are shown
        switch (list.size() >= 3 ? 3 : list.size()) {
          // The cases fall through. With two wares, case 2 sets ware2 and then case 1 sets ware1;
          // with none, no case matches and all three stay null.
          case 3:
            ware3 = (JShopNewShopBean.WareBean)list.get(2);
          case 2:
            ware2 = (JShopNewShopBean.WareBean)list.get(1);
          case 1:
            ware1 = (JShopNewShopBean.WareBean)list.get(0);
        }
      }
      // Each small image is a third of the screen width after removing 14 dp. For example, on a
      // 1080 px screen at density 3, 14 dp is 42 px, so the width is (1080 - 42) / 3 = 346 px.
      int imgWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(14.0F)) / 3;

      // The tag holds the shop for WareImageClickListener. An empty slot gets a null tag and no
      // listener, so tapping it does nothing and its ware index is never read.
      if (ware1 != null){
        firstImgPath = ware1.imgPath;
        holder.firstImg.setTag(shop);
        holder.firstImg.setOnClickListener(imageClickListener);
      } else {
        holder.firstImg.setTag(null);
        holder.firstImg.setOnClickListener(null);
      }
      if (ware2 != null){
        secondImgPath = ware2.imgPath;
        holder.secondImg.setTag(shop);
        holder.secondImg.setOnClickListener(imageClickListener);
      } else {
        holder.secondImg.setTag(null);
        holder.secondImg.setOnClickListener(null);
      }
      if (ware3 != null){
        thirdImgPath = ware3.imgPath;
        holder.thirdImg.setTag(shop);
        holder.thirdImg.setOnClickListener(imageClickListener);
      } else {
        holder.thirdImg.setTag(null);
        holder.thirdImg.setOnClickListener(null);
      }


      // The first image spans two small cells plus 2 dp. With imgWidth 346 and 2 dp = 6 px, it is
      // a 698 px square, next to two 346 px squares.
      LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) holder.firstImg.getLayoutParams();
      lParams.width = 2 * imgWidth + DPIUtil.dip2px(2.0F);
      lParams.height = 2 * imgWidth + DPIUtil.dip2px(2.0F);

       lParams = (LinearLayout.LayoutParams) holder.secondImg.getLayoutParams();
      lParams.width = imgWidth;
      lParams.height = imgWidth;

       lParams = (LinearLayout.LayoutParams) holder.thirdImg.getLayoutParams();
      lParams.width = imgWidth;
      lParams.height = imgWidth;

        com.weltetia.common.utils.JDImageUtils.displayImage(com.weltetia.common.sample.jshop.util.ShopUtils.formatImageUrl(firstImgPath), holder.firstImg);
        com.weltetia.common.utils.JDImageUtils.displayImage(com.weltetia.common.sample.jshop.util.ShopUtils.formatImageUrl(secondImgPath), holder.secondImg);
        com.weltetia.common.utils.JDImageUtils.displayImage(com.weltetia.common.sample.jshop.util.ShopUtils.formatImageUrl(thirdImgPath), holder.thirdImg);

    // desc3 is the fallback description: one string for followed shops and another for all other
    // shops.
    String desc3 = "";
    String favStr = mContext.getResources().getString(R.string.jshop_from_ur_fav);
    String notFavStr = mContext.getResources().getString(R.string.jshop_u_like);

    if (shop.followed)
      desc3 = favStr;
    else {
      desc3 = notFavStr;
    }
    String signStr = shop.signNum;
    // signNum is shown when it is present and not "0"; an empty value or "0" shows the fallback.
    // For example, signNum "0" on a followed shop shows the jshop_from_ur_fav text.
    if (TextUtils.isEmpty(signStr)) {
      holder.descView.setText(desc3);
    } else if (TextUtils.equals("0", signStr)) {
      holder.descView.setText(desc3);
    } else {
      holder.descView.setText(signStr);
    }


    // The listener is created again on each bind so it holds this view's holder.
    holder.toShopView.setOnClickListener(new ItemClickForwarder(this, holder));

    return view;
     }

  // gives the ware image click listener access to the private shop jump
  static void accessGotoShopWithWare(ShopListAdapter adapter, JShopNewShopBean.NewShop shop, int position, JShopNewShopBean.WareBean wareBean) {
    adapter.gotoShopWithWare(shop, position, wareBean);
  }

  /**
   * Opens the shop home with the shop's wares as a sort list, led by wareBean's id. A null
   * wareBean falls back to the first ware, and if that lookup throws, skuId stays null. The loop
   * below reads getWareList without a null check, so the shop must have a ware list.
   */
  private void gotoShopWithWare(JShopNewShopBean.NewShop shop, int position, JShopNewShopBean.WareBean wareBean) {
    if (wareBean == null) {
      try {
        wareBean = shop.getWareList().get(0);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    List<String> skuList = new ArrayList<String>();
    for (int i = 0, len = shop.getWareList().size(); i < len; i++) {
      // skuList keeps the ware order, with index i holding ware i's id.
      skuList.add(i, shop.getWareList().get(i).wareId);
    }
    String skuId = null;
    if (wareBean != null) {
      skuId = wareBean.wareId;
    }

    DeepLinkJShopHomeHelper.gotoJShopHomeWithSortSkus(activity, shop.shopId, String.valueOf(shop.venderId), shop.shopName, skuId, skuList, sourceEntity);
    // The analytics params are joined with underscores: a flag (1 without a keyword, 0 with one),
    // shopId, position, mtaInfo, signNum, the follow label, then the keyword and sourceTag. A
    // missing keyword appends the text "null", so with no keyword the record starts with "1_" and
    // has "_null_" before sourceTag.
    StringBuilder params = new StringBuilder();

    String k = null;
    if (TextUtils.isEmpty(keyword))
      params.append("1");
    else {
      params.append("0");
    }
    if (!TextUtils.isEmpty(keyword)) {
      k = keyword;
    }
    params.append("_").append(shop.shopId).append("_").append(position).append("_").append(shop.mtaInfo)
      .append("_").append(shop.signNum).append("_").append(shop.followed ? "已关注" : "未关注").append("_").append(k).append("_").append(sourceTag);

    com.weltetia.jdsdk.mta.JDMtaUtils.sendCommonData(activity, "GoodShop_Shopid", params.toString(), "", activity, "", "JshopMainShopActivity", "", "Shop_ShopStreet", shop.shopId);
  }



  /**
   * Parses the ware id as a number and opens product detail. A non-numeric id is only logged, and
   * nothing opens. No analytics record is sent here.
   */
  final void openWareDetail(JShopNewShopBean.NewShop shop, int position, JShopNewShopBean.WareBean wareBean) {
    try{
      Long skuId = Long.parseLong(wareBean.wareId);
      if(skuId != null)
        com.weltetia.app.mall.utils.ProductNavigator.toProductDetail(activity, skuId,"",null);
    }catch (NumberFormatException e){
      e.printStackTrace();
    }


  }

  /**
   * Opens the shop's home tab with a fixed goodShop source rather than sourceEntity. It then sends
   * the same GoodShop_Shopid record as gotoShopWithWare.
   */
  final void gotoShopHome(JShopNewShopBean.NewShop shop, int position) {

    DeepLinkJShopHomeHelper.gotoJShopHome(mContext, shop.shopId, String.valueOf(shop.venderId), shop.shopName, "home", new SourceEntity("goodShop", "好店"));
    StringBuilder params = new StringBuilder();

    String k = null;
    if (TextUtils.isEmpty(keyword))
      params.append("1");
    else {
      params.append("0");
    }
    if (!TextUtils.isEmpty(keyword)) {
      k = keyword;
    }
    params.append("_").append(shop.shopId).append("_").append(position).append("_").append(shop.mtaInfo)
      .append("_").append(shop.signNum).append("_").append(shop.followed ? "已关注" : "未关注").append("_").append(k).append("_").append(sourceTag);

    com.weltetia.jdsdk.mta.JDMtaUtils.sendCommonData(activity, "GoodShop_Shopid", params.toString(), "", activity, "", "JshopMainShopActivity", "", "Shop_ShopStreet", shop.shopId);
  }

  /**
   * mList.get throws for an out-of-range position. A shop with an empty id returns before any
   * request is made, so no callback runs and the button keeps its background.
   */
  public void followShop(ImageView logoImage, Integer position, boolean isFollow) {
    if (followHelper == null) {
      followHelper = new FavHelper(this.activity, true);
    }

    Log.e("TAG", "follow index = " + position);

    JShopNewShopBean.NewShop shop = mList.get(position.intValue());

    if (shop != null) {
      String shopId = shop.shopId;

      if (TextUtils.isEmpty(shopId)) {
        return;
      }

      // The callback gets isFollow, so the UI later shows the requested state.
      followHelper.follow(logoImage, isFollow, shopId, new FollowResultCallback(this, isFollow, logoImage, shop));
    }
  }
}
