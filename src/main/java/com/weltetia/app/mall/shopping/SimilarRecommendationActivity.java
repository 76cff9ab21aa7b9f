/*
 * Shows one shopping-cart product and a list of similar products recommended for its SKU. onCreate
 * reads the SKU, image URL, name and price text from the intent extras, binds the views and hides
 * both the list and the product detail block. It then shows a progress bar and starts the
 * recommendation query on a fresh HttpGroupWithNPS. showRecommendations builds the list adapter,
 * makes the detail block clickable and posts a runnable that displays the result. isRepeatClick
 * drops clicks that come within 800 ms of the last accepted one.
 */
package com.weltetia.app.mall.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.ui.CustomTextViewNoEnter;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 相似推荐
 */
public class SimilarRecommendationActivity extends MyActivity
{
  
  /**上一次点击时间*/
  protected long lastClickTime = 0;
  /**商品skuid*/
  String skuId;
  /**商品图片*/
  String imageUrl;
  /**商品名称*/
  String productName;
  /**商品价格*/
  String productPriceText;
  /**布局*/
  RelativeLayout contentLayout;
  /**商品图片*/
  SimpleDraweeView productImage;
  /**名称*/
  CustomTextViewNoEnter productNameView;
  /**价格*/
  TextView productPriceView;
  /**推荐列表*/
  ListView recommendationList;
  /**进度条*/
  JDProgressBar progressBar;
  /**商品信息*/
  RelativeLayout productDetailLayout;
  /**图片展示配置*/
  JDDisplayImageOptions displayImageOptions = new JDDisplayImageOptions().
                                                     displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(3.0F)));
  
  /**
   * Built when the field is initialised, before onCreate runs, and holds a reference to this
   * activity.
   */
  public ShoppingBaseController.ShoppingSingleListener addCartListener = new SimilarAddCartListener(this);

  /**
   * 展示推荐列表
   */
  static void showRecommendations(SimilarRecommendationActivity activity, ArrayList list)
  {
    // The activity is passed twice, and the key and view-id arrays are empty.
    SimilarRecommendationAdapter adapter = new SimilarRecommendationAdapter(activity, activity, list, R.layout.similar_recommendation_item, new String[0], new int[0]);
    activity.productDetailLayout.setOnClickListener(new ProductDetailClickListener(activity));
    // The adapter is applied through a posted runnable rather than inline.
    activity.post(new ShowRecommendationRunnable(activity, adapter));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shopping_cart_similar_recommendation);
    setPageId("Shopcart_Similar");
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      skuId = extras.getString("SKU_ID");
      imageUrl = extras.getString("IMG_URL");
      productName = extras.getString("NAME");
      productPriceText = extras.getString("PRICE_SHOW");
    }
    // Any existing group is destroyed before the field is overwritten, so the old instance is not
    // left running.
    if (mHttpGroupWithNPS != null)
      mHttpGroupWithNPS.destory();
    mHttpGroupWithNPS = new HttpGroupWithNPS(this, getHttpGroupaAsynPool(), SimilarRecommendationActivity.class.getSimpleName(), "", false);
    setTitleBack((ImageView)findViewById(R.id.title_back));
    this.recommendationList = ((ListView)findViewById(R.id.similar_recommendation_list_view));
    this.productDetailLayout = ((RelativeLayout)findViewById(R.id.cart_single_product_detail));
    this.contentLayout = ((RelativeLayout)findViewById(R.id.content));
    this.productImage = ((SimpleDraweeView)findViewById(R.id.cart_single_product_image));
    this.productNameView = ((CustomTextViewNoEnter)findViewById(R.id.cart_single_product_name));
    this.productPriceView = ((TextView)findViewById(R.id.cart_single_product_price));
    this.progressBar = new JDProgressBar(this);
    
    //每次请求前都将列表与详情布局隐藏
    this.recommendationList.setVisibility(View.GONE);
    this.productDetailLayout.setVisibility(View.GONE);
    
    String str = skuId;
    if (Log.D)
      Log.d("SimilarRecommendationActivity", " queryRecommonProduct-->> skuId : " + str);
    
    // With a missing or empty SKU the method returns here. No request is sent, no progress bar is
    // added, and the list and detail block stay hidden.
    if(str == null || str.equals(""))
    {
      return;
    }else
    {
      // Adding a view that already has a parent throws IllegalStateException, so the bar is added
      // only once.
      if(progressBar.getParent() == null){
        contentLayout.addView(progressBar);
      }
      RecommendRequest.query(mHttpGroupWithNPS, str, "", "", Integer.valueOf(1), new QueryRecommendListener(this));
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
    if (mHttpGroupWithNPS != null)
      mHttpGroupWithNPS.onPause();
  }

  
  /**
   * 判断此次点击是否重复点击<br>
   * @return <li>true：重复点击
   * @return <li>false：非重复点击
   */
  @Override
  public boolean isRepeatClick()
  {
    long l = System.currentTimeMillis();
    // Example: an accepted click at 1000 ms and another at 1500 ms gives 500 < 800, so it counts
    // as a repeat. lastClickTime stays at 1000, so a click at 1850 ms (850) is accepted.
    if (l - this.lastClickTime < 800L)
      return true;
    this.lastClickTime = l;
    return false;
  }
}
