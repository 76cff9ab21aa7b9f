/*
 * Builds one section of a shop page as native Android views from a JSON block, choosing the layout
 * by the block's "templateId" or, without one, by its "id". The constructor stores the activity,
 * shop name, shop id and source, then calls initView, which switches to one init method per
 * template. Each init method inflates the template's layout into this view, fills product slots,
 * promotion images or a paged image strip from the "dsConfig" object, and stores each item's JSON
 * as the view tag. The click listeners read that tag back and pass it, together with the stored
 * shop fields, to JshopNativeUtils to open a link or a product page.
 */
package com.weltetia.common.sample.jshop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.a_2;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.a.g;
import com.weltetia.common.utils.cg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A LinearLayout whose whole content is built in its constructor; nothing in this class rebuilds
 * it later, so a new JSON block needs a new instance.
 */
public class JshopNativeLinear extends LinearLayout {

  private static final String TAG = "JshopNativeLinear";

  private static final boolean DBG = false;

  private static final String[] View_ID = {"id1", "id2", "id3", "id4", "id5", "id6", "id7", "id8", "id9", "id10",
      "id11", "id12", "id13", "id14", "id15", "id16", "id17", "id18", "id19", "id20", "id21", "id22", "id23",
      "id24", "id25", "id26", "id27"};

  /**
   * Maps a template id (autoboxed Integer) to the layout resource that its init method inflates;
   * each template handled by the switch in initView has an entry here, so the unboxing casts in
   * the init methods find a value.
   */
  public static final Map mLayouts = new HashMap();

  static {
    mLayouts.put(6, R.layout.jshop_ware_entr_free_two);
    mLayouts.put(7, R.layout.jshop_ware_entr_free_three);
    mLayouts.put(8, R.layout.jshop_ware_entr_free_four);
    mLayouts.put(9, R.layout.jshop_ware_entr_free_five);
    mLayouts.put(11, R.layout.jshop_ware_entr_view_pg);
    mLayouts.put(16, R.layout.jshop_img_promotion_one);
    mLayouts.put(17, R.layout.jshop_img_promotion_two);
    mLayouts.put(18, R.layout.jshop_img_promotion_four);
    mLayouts.put(20, R.layout.jshop_all_promotion);
    // Four template ids (19, 53, 73, 74) share one list layout and are all filled by
    // initProductList.
    mLayouts.put(19, R.layout.jshop_ware_list);
    mLayouts.put(53, R.layout.jshop_ware_list);
    mLayouts.put(73, R.layout.jshop_ware_list);
    mLayouts.put(74, R.layout.jshop_ware_list);

  }

  /**
   * Template ids compared against the JSON "templateId" in initView; they match the keys of
   * mLayouts.
   */
  private static final int JSHOP_MID_PRO1 = 16;
  private static final int JSHOP_MID_PRO2 = 17;
  private static final int JSHOP_MID_PRO3 = 18;
  private static final int JSHOP_MID_ALL = 20;
  private static final int JSHOP_MID_FREE1 = 5;
  private static final int JSHOP_MID_FREE2 = 6;
  private static final int JSHOP_MID_FREE3 = 7;
  private static final int JSHOP_MID_FREE4 = 8;
  private static final int JSHOP_MID_FREE5 = 9;
  private static final int JSHOP_MID_VP = 11;

  private static final int JSHOP_MID_LIST = 19;
  private static final int JSHOP_MID_LIST2 = 53;
  private static final int JSHOP_MID_NEW_LIST = 73;
  private static final int JSHOP_MID_HOT_LIST = 74;

  /**
   * Created only by initViewPager, so it stays null for every other template.
   */
  JshopImgAdapter mImgAdapter;
  HorizontalScrollView mHSView;
  /**
   * Row of dot ImageViews inside mHSView; the paged template adds 2N-1 dots to it for N pages and
   * replaces two of them on each page change.
   */
  private LinearLayout mDotDotLL;
  private ViewPager mViewPG = null;
  /**
   * Holds the "templateId" or, for dynamic blocks, the "id" value; the init methods use it as the
   * key into mLayouts.
   */
  private int mTemplateID = 0;
  /**
   * Number of pages in the pager; the initial 2 is replaced by the adapter count before it is
   * used.
   */
  int mDotCount = 2;
  /**
   * Last selected page index, compared with each new index in onPageSelected to pick the scroll
   * direction.
   */
  int mCurPos = 0;
  /**
   * Pixel size of one dot, from ware_17dp; used for each dot's width and height and for every
   * scroll step.
   */
  int mDotWidth;

  Activity mActivity;
  String mShopName;
  String mShopId;
  SourceEntity mSource;

  /**
   * The activity and shop fields are assigned before initView because inflate and the click
   * listeners use them; the listener fields are already set at that point, as instance
   * initializers run right after super().
   */
  public JshopNativeLinear(Activity activity, JSONObject jsonObject, String shopName, String shopId, SourceEntity source) {
    super(activity);
    this.mActivity = activity;
    this.mShopName = shopName;
    this.mShopId = shopId;
    this.mSource = source;
    initView(jsonObject);
  }

  /** 外观结构 */

  private void setPriceView(TextView viewPrice, String price) {
    // A "-1" or empty price shows the jshop_price_null string; any other value gets a yen sign in
    // front, so "59.90" is shown as "￥59.90".
    if ("-1".equals(price) || TextUtils.isEmpty(price)) {
      viewPrice.setText(R.string.jshop_price_null);
    } else {
      viewPrice.setText("￥" + price);
    }
  }

  /**
   * "templateId" takes priority over "id": a block with both is built from the template. A
   * templateId that matches no case inflates nothing and leaves this layout empty.
   */
  private void initView(JSONObject jsonObject) {
    if (jsonObject.has("templateId")) {
      mTemplateID = jsonObject.optInt("templateId");

      switch (mTemplateID) {
        case JSHOP_MID_ALL:
          initAllProduct(jsonObject);
          break;
        case JSHOP_MID_FREE2:
          initFreeTwo(jsonObject);
          break;
        case JSHOP_MID_FREE3:
          initFreeThree(jsonObject);
          break;
        case JSHOP_MID_FREE4:
          initFreeFour(jsonObject);
          break;
        case JSHOP_MID_FREE5:
          initFreeFive(jsonObject);
          break;
        case JSHOP_MID_VP:
          initViewPager(jsonObject);
          break;
        case JSHOP_MID_PRO1:
          initPromotionOne(jsonObject);
          break;
        case JSHOP_MID_PRO2:
          initPromotionTwo(jsonObject);
          break;
        case JSHOP_MID_PRO3:
          initPromotionFour(jsonObject);
          break;
        case JSHOP_MID_LIST:
        case JSHOP_MID_LIST2:
        // 0x49 and 0x4A are 73 and 74, the same values as JSHOP_MID_NEW_LIST and
        // JSHOP_MID_HOT_LIST.
        case 0x49:
        case 0x4A:
          initProductList(jsonObject);
          break;
      }
    } else if (jsonObject.has("id")) {//动态
      mTemplateID = jsonObject.optInt("id");
      initDynamic(jsonObject);
    }
  }

  private void initProductList(JSONObject jsonObject) {
    // The layout must be inflated before any findViewById call below, since all slots are looked
    // up in it.
    inflate(mActivity, (Integer) mLayouts.get(mTemplateID), this);
    JSONObject dsConfig = null;
    try {
      // getJSONObject throws when "dsConfig" is absent or not an object; the exception is caught
      // and dsConfig stays null, so the inflated layout is left with its default visibility and no
      // data.
      dsConfig = jsonObject.getJSONObject("dsConfig");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    if (dsConfig != null) {

      int[] layoutIds = new int[]{
          R.id.li_01, R.id.li_02, R.id.li_03, R.id.li_04, R.id.li_05, R.id.li_06
      };
      int[] imageIds = new int[]{
          R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six
      };
      int[] nameIds = new int[]{
          R.id.tv_str_one, R.id.tv_str_two, R.id.tv_str_three, R.id.tv_str_four, R.id.tv_str_five, R.id.tv_str_six
      };
      int[] priceIds = new int[]{
          R.id.tv_pri_one, R.id.tv_pri_two, R.id.tv_pri_three, R.id.tv_pri_four, R.id.tv_pri_five, R.id.tv_pri_six
      };


      // An empty or missing title falls back to the jshop_hot_list string, so this template always
      // shows a title, unlike the free templates.
      String title = dsConfig.optString("title");
      if (TextUtils.isEmpty(title)) {
        title	= mActivity.getResources().getString(R.string.jshop_hot_list);
      }
      TextView tvTitle = (TextView) findViewById(R.id.tv_jshop_ware_list_title);
      tvTitle.setVisibility(VISIBLE);
      tvTitle.setText(title);
      findViewById(R.id.v_jshop_all_line_one).setVisibility(GONE);
      JSONArray productsArr = dsConfig.optJSONArray("products");
      if (productsArr != null) {
        findViewById(R.id.ll_jshop_free).setVisibility(View.VISIBLE);
        // At most six products are shown: the loop stops at the shorter of the six slots and the
        // JSON array, so 9 products fill 6 slots and 2 products fill only the first 2.
        for (int i = 0; i < Math.min(imageIds.length, productsArr.length()); i++) {
          JSONObject productsObj = productsArr.optJSONObject(i);
          if (productsObj != null) {
            // Each slot is made visible only when its product is a JSON object; slots for null
            // entries keep the visibility set in the layout.
            View liv = findViewById(layoutIds[i]);
            liv.setVisibility(VISIBLE);
            liv.setTag(productsObj);
            liv.setOnClickListener(onProductClick);
            final ImageView iv = (ImageView) findViewById(imageIds[i]);
            a_2 options_2 = new a_2().a(Bitmap.Config.RGB_565);
            cg.a(productsObj.optString("imgPath"), iv, options_2, null);
            ((TextView) findViewById(nameIds[i])).setText(productsObj.optString("wareName"));
            TextView price = (TextView) findViewById(priceIds[i]);
            setPriceView(price, productsObj.optString("jdPrice"));
            JSONObject object = productsObj.optJSONObject("promotionFlag");
            // The promotion-flag icon is added only when "promotionFlag" is an object whose "100"
            // key holds a non-empty string.
            if (object != null && !TextUtils.isEmpty(object.optString("100"))) {
              addXiangIcon(price);
            }
          }
        }
      }
      // The more button is shown only when "isMore" is true; optBoolean yields false when the key
      // is missing.
      boolean viewMore = dsConfig.optBoolean("isMore");
      if (viewMore) {
        findViewById(R.id.fl_jshop_more).setVisibility(View.VISIBLE);
        Button btnMore = (Button) findViewById(R.id.bt_jshop_more);
        // The tag is the whole block, not dsConfig, so onMoreClick passes every top-level key of
        // the block to openUrl.
        btnMore.setTag(jsonObject);
        btnMore.setOnClickListener(onMoreClick);
      }
    }
  }

  /**
   * The whole block becomes the tag of the jshop_all_product view, and onAllClick later turns it
   * into a string map.
   */
  private void initAllProduct(JSONObject jsonObject) {
    inflate(mActivity, (Integer) mLayouts.get(mTemplateID), this);
    View rvAllLayout = findViewById(R.id.jshop_all_product);
    rvAllLayout.setTag(jsonObject);
    rvAllLayout.setOnClickListener(onAllClick);
  }

  /**
   * Fills the one image slot from the first entry of "configs"; each image view carries its config
   * object as the tag read by onPromotionClick.
   */
  private void initPromotionOne(JSONObject jsonObject) {
    int[] imgIds = new int[]{
        R.id.iv_jshop_pro_one_img
    };
    JSONObject dsConfig = null;
    try {
      dsConfig = jsonObject.getJSONObject("dsConfig");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    // The order against the dsConfig parse does not matter here; only the findViewById calls need
    // the layout inflated first.
    inflate(mActivity, (Integer) mLayouts.get(mTemplateID), this);
    // 外观结构
    if (dsConfig != null) {
      JSONArray configs = dsConfig.optJSONArray("configs");
      if (configs != null) {
        findViewById(R.id.ll_jshop_promotion_one_img).setVisibility(VISIBLE);
        // With one slot, only configs[0] is used; further entries are ignored.
        for (int i = 0; i < Math.min(imgIds.length, configs.length()); i++) {
          JSONObject configObj = configs.optJSONObject(i);
          if (configObj != null) {
            final ImageView iv = (ImageView) findViewById(imgIds[i]);
            a_2 options_2 = new a_2().a(Bitmap.Config.RGB_565);
            cg.a(configObj.optString("imageUrl"), iv, options_2, null);
            iv.setTag(configObj);
            iv.setOnClickListener(onPromotionClick);
          }
        }
      }
    }
  }

  /**
   * Same as initPromotionOne, with two image slots filled from the first two config entries.
   */
  private void initPromotionTwo(JSONObject jsonObject) {
    int[] imgIds = new int[]{
        R.id.iv_jshop_pro_two_imgone, R.id.iv_jshop_pro_two_imgtwo
    };
    JSONObject dsConfig = null;
    try {
      dsConfig = jsonObject.getJSONObject("dsConfig");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    inflate(mActivity, (Integer) mLayouts.get(mTemplateID), this);
    // 外观结构
    if (dsConfig != null) {
      JSONArray configs = dsConfig.optJSONArray("configs");
      if (configs != null) {
        findViewById(R.id.ll_jshop_promotion_two_img).setVisibility(VISIBLE);
        for (int i = 0; i < Math.min(imgIds.length, configs.length()); i++) {
          JSONObject configObj = configs.optJSONObject(i);
          if (configObj != null) {
            final ImageView iv = (ImageView) findViewById(imgIds[i]);
            a_2 options_2 = new a_2().a(Bitmap.Config.RGB_565);
            cg.a(configObj.optString("imageUrl"), iv, options_2, null);
            iv.setTag(configObj);
            iv.setOnClickListener(onPromotionClick);
          }
        }
      }
    }
  }

  /**
   * Same flow with four image slots; configs beyond the fourth entry are ignored.
   */
  private void initPromotionFour(JSONObject jsonObject) {
    int[] imgIds = new int[]{
        R.id.iv_jshop_pro_four_one, R.id.iv_jshop_pro_four_two, R.id.iv_jshop_pro_four_three, R.id.iv_jshop_pro_four_four
    };
    JSONObject dsConfig = null;
    try {
      dsConfig = jsonObject.getJSONObject("dsConfig");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    inflate(mActivity, (Integer) mLayouts.get(mTemplateID), this);
    // 外观结构
    if (dsConfig != null) {
      JSONArray configs = dsConfig.optJSONArray("configs");
      if (configs != null) {
        findViewById(R.id.ll_jshop_promotion_four_img).setVisibility(VISIBLE);
        for (int i = 0; i < Math.min(imgIds.length, configs.length()); i++) {
          JSONObject configObj = configs.optJSONObject(i);
          if (configObj != null) {
            final ImageView iv = (ImageView) findViewById(imgIds[i]);
            a_2 options_2 = new a_2().a(Bitmap.Config.RGB_565);
            cg.a(configObj.optString("imageUrl"), iv, options_2, null);
            iv.setTag(configObj);
            iv.setOnClickListener(onPromotionClick);
          }
        }
      }
    }
  }

  /**
   * Fills up to two product slots; the four id arrays are parallel, so index i in each refers to
   * the same product.
   */
  private void initFreeTwo(JSONObject jsonObject) {
    int[] layoutIds = new int[]{
        R.id.li_jshop_free_pro_protwo_one, R.id.li_jshop_free_pro_protwo_two
    };
    int[] imageIds = new int[]{
        R.id.iv_jshop_free_pro_two_one, R.id.iv_jshop_free_pro_two_two
    };
    int[] nameIds = new int[]{
        R.id.tv_jshop_free_pro_two_five, R.id.tv_jshop_free_pro_two_six
    };
    int[] priceIds = new int[]{
        R.id.tv_jshop_free_pro_two_seven, R.id.tv_jshop_free_pro_two_eight
    };
    JSONObject dsConfig = null;
    try {
      dsConfig = jsonObject.getJSONObject("dsConfig");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    inflate(mActivity, (Integer) mLayouts.get(mTemplateID), this);
    // 外观结构
    if (dsConfig != null) {
      String title = dsConfig.optString("title");
      // The title view and divider are changed only for a non-empty title; otherwise the layout
      // keeps its defaults.
      if (!TextUtils.isEmpty(title)) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_jshop_weixin_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        findViewById(R.id.v_jshop_all_line_one).setVisibility(View.GONE);
      }
      JSONArray productsArr = dsConfig.optJSONArray("products");
      if (productsArr != null) {
        findViewById(R.id.ll_jshop_free_pro_two).setVisibility(View.VISIBLE);
        for (int i = 0; i < Math.min(imageIds.length, productsArr.length()); i++) {
          JSONObject productsObj = productsArr.optJSONObject(i);
          if (productsObj != null) {
            // Unlike initProductList, the slot's visibility is not changed here; only its tag and
            // click listener are set.
            View liv = findViewById(layoutIds[i]);
            liv.setTag(productsObj);
            liv.setOnClickListener(onProductClick);
            final ImageView iv = (ImageView) findViewById(imageIds[i]);
            a_2 options_2 = new a_2().a(Bitmap.Config.RGB_565);
            cg.a(productsObj.optString("imgPath"), iv, options_2, null);
            ((TextView) findViewById(nameIds[i])).setText(productsObj.optString("wareName"));
            TextView price = (TextView) findViewById(priceIds[i]);
            setPriceView(price, productsObj.optString("jdPrice"));
            JSONObject object = productsObj.optJSONObject("promotionFlag");
            if (object != null && !TextUtils.isEmpty(object.optString("100"))) {
              addXiangIcon(price);
            }
          }
        }
      }
    }
  }

  /**
   * Same flow as initFreeTwo with three product slots.
   */
  private void initFreeThree(JSONObject jsonObject) {
    int[] layoutIds = new int[]{
        R.id.li_jshop_free_pro_threepro_one, R.id.li_jshop_free_pro_threepro_two, R.id.li_jshop_free_pro_threepro_three
    };
    int[] imageIds = new int[]{
        R.id.iv_jshop_free_pro_three_one, R.id.iv_jshop_free_pro_three_two, R.id.iv_jshop_free_pro_three_three
    };
    int[] nameIds = new int[]{
        R.id.tv_jshop_free_pro_three_four, R.id.tv_jshop_free_pro_three_five, R.id.tv_jshop_free_pro_three_six
    };
    int[] priceIds = new int[]{
        R.id.tv_jshop_free_pro_three_seven, R.id.tv_jshop_free_pro_three_eight, R.id.tv_jshop_free_pro_three_nine
    };
    JSONObject dsConfig = null;
    try {
      dsConfig = jsonObject.getJSONObject("dsConfig");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    inflate(mActivity, (Integer) mLayouts.get(mTemplateID), this);
    // 外观结构
    if (dsConfig != null) {
      String title = dsConfig.optString("title");
      if (!TextUtils.isEmpty(title)) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_jshop_weixin_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        findViewById(R.id.v_jshop_all_line_one).setVisibility(View.GONE);
      }
      JSONArray productsArr = dsConfig.optJSONArray("products");
      if (productsArr != null) {
        findViewById(R.id.ll_jshop_free_pro_three).setVisibility(View.VISIBLE);
        for (int i = 0; i < Math.min(imageIds.length, productsArr.length()); i++) {
          JSONObject productsObj = productsArr.optJSONObject(i);
          if (productsObj != null) {
            View liv = findViewById(layoutIds[i]);
            liv.setTag(productsObj);
            liv.setOnClickListener(onProductClick);
            final ImageView iv = (ImageView) findViewById(imageIds[i]);
            a_2 options_2 = new a_2().a(Bitmap.Config.RGB_565);
            cg.a(productsObj.optString("imgPath"), iv, options_2, null);
            ((TextView) findViewById(nameIds[i])).setText(productsObj.optString("wareName"));
            TextView price = (TextView) findViewById(priceIds[i]);
            setPriceView(price, productsObj.optString("jdPrice"));
            JSONObject object = productsObj.optJSONObject("promotionFlag");
            if (object != null && !TextUtils.isEmpty(object.optString("100"))) {
              addXiangIcon(price);
            }
          }
        }
      }
    }
  }

  /**
   * Same flow with three product slots, as the three-element id arrays set.
   */
  private void initFreeFour(JSONObject jsonObject) {
    int[] layoutIds = new int[]{
        R.id.li_jshop_free_pro_fourpro_one, R.id.li_jshop_free_pro_fourpro_two, R.id.li_jshop_free_pro_fourpro_three
    };
    int[] imageIds = new int[]{
        R.id.iv_jshop_free_pro_four_one, R.id.iv_jshop_free_pro_four_two, R.id.iv_jshop_free_pro_four_three
    };
    int[] nameIds = new int[]{
        R.id.tv_jshop_free_pro_four_three, R.id.tv_jshop_free_pro_four_four, R.id.tv_jshop_free_pro_four_five
    };
    int[] priceIds = new int[]{
        R.id.tv_jshop_free_pro_four_six, R.id.tv_jshop_free_pro_four_seven, R.id.tv_jshop_free_pro_four_eight
    };
    JSONObject dsConfig = null;
    try {
      dsConfig = jsonObject.getJSONObject("dsConfig");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    inflate(mActivity, (Integer) mLayouts.get(mTemplateID), this);
    // 外观结构
    if (dsConfig != null) {
      String title = dsConfig.optString("title");
      if (!TextUtils.isEmpty(title)) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_jshop_weixin_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        findViewById(R.id.v_jshop_all_line_one).setVisibility(View.GONE);
      }
      JSONArray productsArr = dsConfig.optJSONArray("products");
      if (productsArr != null) {
        findViewById(R.id.ll_jshop_free_pro_four).setVisibility(View.VISIBLE);
        for (int i = 0; i < Math.min(imageIds.length, productsArr.length()); i++) {
          JSONObject productsObj = productsArr.optJSONObject(i);
          if (productsObj != null) {
            View liv = findViewById(layoutIds[i]);
            liv.setTag(productsObj);
            liv.setOnClickListener(onProductClick);
            final ImageView iv = (ImageView) findViewById(imageIds[i]);
            a_2 options_2 = new a_2().a(Bitmap.Config.RGB_565);
            cg.a(productsObj.optString("imgPath"), iv, options_2, null);
            ((TextView) findViewById(nameIds[i])).setText(productsObj.optString("wareName"));
            TextView price = (TextView) findViewById(priceIds[i]);
            setPriceView(price, productsObj.optString("jdPrice"));
            JSONObject object = productsObj.optJSONObject("promotionFlag");
            if (object != null && !TextUtils.isEmpty(object.optString("100"))) {
              addXiangIcon(price);
            }
          }
        }
      }
    }
  }

  /**
   * Same flow with four product slots; the loop bound comes from imageIds, so all four parallel
   * arrays must keep the same length.
   */
  private void initFreeFive(JSONObject jsonObject) {
    int[] layoutIds = new int[]{
        R.id.li_jshop_free_pro_fivepro_one, R.id.li_jshop_free_pro_fivepro_two, R.id.li_jshop_free_pro_fivepro_three, R.id.li_jshop_free_pro_fivepro_five
    };
    int[] imageIds = new int[]{
        R.id.iv_jshop_free_pro_five_one, R.id.iv_jshop_free_pro_five_two, R.id.iv_jshop_free_pro_five_three, R.id.iv_jshop_free_pro_five_four
    };
    int[] nameIds = new int[]{
        R.id.tv_jshop_free_pro_five_six, R.id.tv_jshop_free_pro_five_seven, R.id.tv_jshop_free_pro_five_eight, R.id.tv_jshop_free_pro_five_nine
    };
    int[] priceIds = new int[]{
        R.id.tv_jshop_free_pro_five_ten, R.id.tv_jshop_free_pro_five_eleven, R.id.tv_jshop_free_pro_five_twelve, R.id.tv_jshop_free_pro_five_thirteen
    };
    JSONObject dsConfig = null;
    try {
      dsConfig = jsonObject.getJSONObject("dsConfig");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    inflate(mActivity, (Integer) mLayouts.get(mTemplateID), this);
    // 外观结构
    if (dsConfig != null) {
      String title = dsConfig.optString("title");
      if (!TextUtils.isEmpty(title)) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_jshop_weixin_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        findViewById(R.id.v_jshop_all_line_one).setVisibility(View.GONE);
      }
      JSONArray productsArr = dsConfig.optJSONArray("products");
      if (productsArr != null) {
        findViewById(R.id.ll_jshop_free_pro_five).setVisibility(View.VISIBLE);
        for (int i = 0; i < Math.min(imageIds.length, productsArr.length()); i++) {
          JSONObject productsObj = productsArr.optJSONObject(i);
          if (productsObj != null) {
            View liv = findViewById(layoutIds[i]);
            liv.setTag(productsObj);
            liv.setOnClickListener(onProductClick);
            final ImageView iv = (ImageView) findViewById(imageIds[i]);
            a_2 options_2 = new a_2().a(Bitmap.Config.RGB_565);
            cg.a(productsObj.optString("imgPath"), iv, options_2, null);
            ((TextView) findViewById(nameIds[i])).setText(productsObj.optString("wareName"));
            TextView price = (TextView) findViewById(priceIds[i]);
            setPriceView(price, productsObj.optString("jdPrice"));
            JSONObject object = productsObj.optJSONObject("promotionFlag");
            if (object != null && !TextUtils.isEmpty(object.optString("100"))) {
              addXiangIcon(price);
            }
          }
        }
      }
    }
  }

  /**
   * Shows the "configs" images in a ViewPager with a dot indicator below it; the dot row lives in
   * a HorizontalScrollView sized to show N dots out of 2N-1.
   */
  private void initViewPager(JSONObject jsonObject) {
    inflate(mActivity, (Integer) mLayouts.get(mTemplateID), this);
    mHSView = (HorizontalScrollView) findViewById(R.id.scrollView);
    mHSView.setSmoothScrollingEnabled(true);
    mDotDotLL = (LinearLayout) findViewById(R.id.hLinearLayout);
    JSONObject dsConfig = null;
    try {
      dsConfig = jsonObject.getJSONObject("dsConfig");
    } catch (JSONException e1) {
      e1.printStackTrace();
    }

    if (dsConfig != null) {
      JSONArray configs = dsConfig.optJSONArray("configs");
      if (configs != null) {
        findViewById(R.id.ll_jshop_view_Pg_img).setVisibility(VISIBLE);
        ArrayList<String> mViewPGUrl = new ArrayList<String>();
        String url = null;
        // Only entries that are JSON objects add a URL; a missing "imageUrl" adds an empty string.
        for (int i = 0; i < configs.length(); i++) {
          JSONObject urlImg = configs.optJSONObject(i);
          if (urlImg != null) {
            url = urlImg.optString("imageUrl");
            mViewPGUrl.add(url);
          }
        }
        mViewPG = (ViewPager) findViewById(R.id.jshop_ware_entr_view_pg_vp);
        if (mViewPG != null) {
          // The adapter gets its own shallow copy of the URL list and the raw configs array.
          mImgAdapter = new JshopImgAdapter(mActivity, (ArrayList<String>) mViewPGUrl.clone(), configs);
          mViewPG.setAdapter(mImgAdapter);
        }
        // mImgAdapter is read here even when mViewPG was not found, so the layout must contain
        // jshop_ware_entr_view_pg_vp.
        mDotCount = mImgAdapter.getCount();
        if (mDotCount > 1) {
          mDotWidth = (int) getResources().getDimension(R.dimen.ware_17dp);
          // The cast requires mHSView's parent in the inflated layout to be a FrameLayout.
          FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mHSView
              .getLayoutParams();
          params.height = mDotWidth;
          // The window is N dots wide while the row holds 2N-1 dots; for N = 3 and a 34 px dot, it
          // is 102 px wide over a 170 px row.
          params.width = mDotCount * mDotWidth;
          mHSView.setLayoutParams(params);

          // N-1 unselected dots, then one selected dot, then N-1 more, so the selected dot starts
          // as child N-1 (the third child for N = 3).
          for (int i = 0; i < mDotCount - 1; i++) {
            final ImageView imgView = new ImageView(mActivity);
            imgView.setImageResource(R.drawable.ware_entr_view_pg_dot_no);
            mDotDotLL.addView(imgView, mDotWidth, mDotWidth);
          }
          // 当前选中的点
          final ImageView imgView1 = new ImageView(mActivity);
          imgView1.setImageResource(R.drawable.ware_entr_view_pg_dot_yes);
          mDotDotLL.addView(imgView1, mDotWidth, mDotWidth);
          for (int i = 0; i < mDotCount - 1; i++) {
            final ImageView imgViewa = new ImageView(mActivity);
            imgViewa.setImageResource(R.drawable.ware_entr_view_pg_dot_no);
            mDotDotLL.addView(imgViewa, mDotWidth, mDotWidth);
          }
          // Posted so it runs after layout, when getWidth returns the container's measured width
          // instead of 0.
          findViewById(R.id.ll_jshop_view_Pg_img).post(new Runnable() {
            public void run() {
              int indicatorWidth = mDotWidth * mDotCount;
              int linearLayoutWidth = findViewById(R.id.ll_jshop_view_Pg_img).getWidth();
              // 最右边的，左边的距离就是最右的位置
              int scrollX = (indicatorWidth - linearLayoutWidth + mDotWidth);
              mHSView.smoothScrollTo(scrollX, 0);
            }
          });
        } else {//一个活动不显示滚动点
          // With zero or one page no dots are added; the posted call only scrolls the strip left
          // by 200 px.
          findViewById(R.id.ll_jshop_view_Pg_img).post(new Runnable() {
            public void run() {
              mHSView.scrollBy(-200, 0);
            }
          });
        }
        mViewPG.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrollStateChanged(int arg0) {
          }

          @Override
          public void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
          }

          @Override
          public void onPageSelected(int position) {
            // An equal or lower index scrolls the dots one dot width left, a higher index one dot
            // width right, so the row shifts by one dot per page change.
            if (mCurPos >= position) {
              mHSView.smoothScrollBy(-mDotWidth, 0);
            } else {
              mHSView.smoothScrollBy(mDotWidth, 0);
            }
            mCurPos = position;
            // The child at index position is swapped for an unselected dot and the child at
            // position + 1 for the selected dot; each remove is followed by an add, so the child
            // count stays at 2N-1.
            mDotDotLL.removeViewAt(position);// 清空原来的位置
            final ImageView imgViewa = new ImageView(mActivity);
            imgViewa.setImageResource(R.drawable.ware_entr_view_pg_dot_no);
            // LayoutParams here resolves to LinearLayout.LayoutParams, inherited through this
            // class, and matches the dot row's LinearLayout.
            mDotDotLL.addView(imgViewa, position, new LayoutParams(
                mDotWidth, mDotWidth));

            mDotDotLL.removeViewAt(position + 1);// 清空原来的位置
            final ImageView imgView1 = new ImageView(mActivity);
            imgView1.setImageResource(R.drawable.ware_entr_view_pg_dot_yes);
            mDotDotLL.addView(imgView1, position + 1, new LayoutParams(
                mDotWidth, mDotWidth));
          }
        });
      }
    }
  }

  /**
   * Reads the tag set in initProductList (the whole block) and opens it through JshopNativeUtils
   * with the stored shop fields; DBG is false, so the log line never runs.
   */
  private Button.OnClickListener onMoreClick = new Button.OnClickListener() {

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
      if (DBG) {
        Log.d(TAG, "More onClick");
      }
      Object tag = v.getTag();
      // The tag must be a JSONObject; toMap flattens its top-level keys into strings for openUrl.
      JshopNativeUtils.openUrl(v, toMap((JSONObject) tag), mShopName, mShopId, mSource);
    }
  };

  private Button.OnClickListener onPromotionClick = new Button.OnClickListener() {

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
      if (DBG) {
        Log.d(TAG, "Promotion Open Url");
      }
      Object tag = v.getTag();
      JshopNativeUtils.openUrl(v, toMap((JSONObject) tag), mShopName, mShopId, mSource);
    }
  };

  /**
   * Opens the product page for the product JSON stored as the slot's tag by the list and free
   * templates.
   */
  OnClickListener onProductClick = new OnClickListener() {

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
      if (DBG) {
        Log.d(TAG, "Product jump skuid==" + ((JSONObject) v.getTag()).optString("wareId"));
      }
      // "wareId" must hold a decimal number for Long.parseLong; a missing key gives an empty
      // string, which parseLong rejects with a NumberFormatException.
      String skuid = ((JSONObject) v.getTag()).optString("wareId");
      JshopNativeUtils.gotoWareView(Long.parseLong(skuid), mActivity, mShopName, mShopId, mSource);
    }
  };

  /**
   * Used by the all-products view; its tag is the whole block from initAllProduct.
   */
  private android.view.View.OnClickListener onAllClick = new android.view.View.OnClickListener() {

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
      if (DBG) {
        Log.d(TAG, "All Promotion onClick");
      }
      Object tag = v.getTag();
      JshopNativeUtils.openUrl(v, toMap((JSONObject) tag), mShopName, mShopId, mSource);
    }
  };

  /**
   * Builds a String-to-String map of the object's top-level keys; nested objects and arrays become
   * their JSON text through optString, and an empty object yields an empty map.
   */
  private static Map<String, String> toMap(JSONObject json) {
    Map<String, String> map = new HashMap<String, String>();
    Iterator<?> keys = json.keys();
    while (keys.hasNext()) {
      String key = String.valueOf(keys.next());
      map.put(key, json.optString(key));
    }
    return map;
  }

  /**
   * Inflates an absolute layout and hands the block's "content", "axis" and "data" parts plus a
   * touch listener to a g instance, then passes it the layout.
   */
  private void initDynamic(JSONObject jsonObject) {
    inflate(mActivity, R.layout.jshop_dynamic_absolue_layout, this);
    AbsoluteLayout layout = (AbsoluteLayout) findViewById(R.id.al_jshop_dynamic_layout);
    g builder = new g();
    JSONArray content = jsonObject.optJSONArray("content");
    JSONObject axis = jsonObject.optJSONObject("axis");
    JSONObject data = jsonObject.optJSONObject("data");
    // Both "content" and "axis" must be present; otherwise the absolute layout stays empty. "data"
    // may be null and is passed on as is.
    if (content != null && axis != null) {
      builder.a(content);
      builder.a(axis);
      builder.b(data);
      builder.a(new g.OnReplacedListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onTouch(View v) {
          if (DBG) {
            Log.d(TAG, "All Promotion onClick");
          }
          Object tag = v.getTag();
          // Unlike the other listeners, the tag is expected to already be a Map of strings, so it
          // is cast rather than converted with toMap.
          JshopNativeUtils.openUrl(v, (Map<String, String>) tag, mShopName, mShopId, mSource);
        }
      });
      // The layout is passed only after content, axis, data and the listener have all been set on
      // the builder.
      builder.a(layout);
    }
  }

  /**
   * Returns the pager only for the paged template (11); for every other template it returns null.
   */
  public ViewPager getViewPager() {
    return mViewPG;
  }

  /**
   * Puts the ware_xiang drawable to the right of the price text, replacing any other compound
   * drawables on that view.
   */
  private void addXiangIcon(TextView textView) {
    Drawable drawable = getResources().getDrawable(R.drawable.ware_xiang);
    // setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
    // size first; zero bounds would show nothing.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
        drawable.getMinimumHeight());
    textView.setCompoundDrawables(null, null, drawable, null);
  }
}
