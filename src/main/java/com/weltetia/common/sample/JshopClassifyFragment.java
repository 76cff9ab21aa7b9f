/*
 * Builds the filter panel used in the favourites drawer. onCreateView reads the starting filter
 * from the fragment arguments, and onActivityCreated then binds the rows, marks the active options
 * with a check icon and highlight colour, and attaches listeners that each hold this fragment.
 * sourceTab decides two things: whether the reduce, sale and stock rows are shown, and which
 * category-list request is queued on the host activity's async pool. submitFilter packs categoryId
 * and the three flags into an Intent and passes it to the host's refreshProductListByFilterData.
 * That means the argument-reading step must run before onActivityCreated.
 */
package com.weltetia.common.sample;

import com.weltetia.app.mall.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup.HttpSetting;

@SuppressLint("NewApi")
public class JshopClassifyFragment extends Fragment {
  // 记录上个页面被点击的tab 0收藏 1关注店铺
  int sourceTab;
  private ListView categoryList;

  LinearLayout filterLayout;
  RelativeLayout reduceLayout;
  ImageView reduceCheck;
  TextView reduceText;
  RelativeLayout saleLayout;
  ImageView saleCheck;
  TextView saleText;

  RelativeLayout stockLayout;
  ImageView stockCheck;
  TextView stockText;

  ImageView defaultCheck;
  TextView defaultText;
  TextView allText;

  MyActivity activity;


  CategoryAdapter adapter;


  /**
   * A null categoryId means no category is chosen. When it is null and all three flags are false,
   * the "all" row starts checked, and submitFilter leaves out the categoryId extra.
   */
  Integer categoryId = null;

  /**
   * These flags start from the argument keys bReduce, bSale and bStock, and leave as the extras
   * isReduce, isSale and isStock.
   */
  boolean reduceOnly = false;
  boolean saleOnly = false;
  boolean stockOnly = false;

  Handler handler = new Handler();

  int selection = 0;

  int lastSelection = -1;

  // 把当前的筛选条件交给Activity刷新列表
  static void submitFilter(JshopClassifyFragment fragment) {
    Intent intent = new Intent();
    // The id is sent as a decimal string, e.g. 42 becomes "42", because the receiver reads it with
    // getStringExtra and parses it back with Integer.valueOf.
    if (fragment.categoryId != null) {
      intent.putExtra("categoryId", Integer.toString(fragment.categoryId.intValue()));
    }
    intent.putExtra("isReduce", fragment.reduceOnly);
    intent.putExtra("isSale", fragment.saleOnly);
    intent.putExtra("isStock", fragment.stockOnly);
    // activity is only assigned in onActivityCreated, so this must not be called before that step.
    fragment.activity.refreshProductListByFilterData(intent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.jshop_classify_fragment,container, false);

    // The fragment must be created with an arguments bundle. Missing boolean keys read as false,
    // and a missing fromTab reads as 0, which selects the favourites branch below.
    Bundle d=getArguments();
    sourceTab = d.getInt("fromTab");
    reduceOnly = d.getBoolean("bReduce");
    saleOnly = d.getBoolean("bSale");
    stockOnly = d.getBoolean("bStock");
    String cid = d.getString("categoryId");
    if(cid!=null){
      // A non-numeric string throws NumberFormatException here, which is not caught in this
      // method.
      categoryId=Integer.valueOf(cid);
    }
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The cast requires the host activity to be a MyActivity; submitFilter and the category
    // requests both go through it.
    activity = (MyActivity)getActivity();

    filterLayout = (LinearLayout) getView().findViewById(R.id.filter_layout);

    RelativeLayout defaultLayout = (RelativeLayout) getView().findViewById(R.id.default_filter_layout);
    allText = (TextView) getView().findViewById(R.id.all_goods);
    defaultText = (TextView) getView().findViewById(R.id.default_text);
    defaultCheck = (ImageView) getView().findViewById(R.id.default_check);

    // The default row is highlighted only when no category and no flag is active, so at most this
    // row or the specific ones start checked.
    if (categoryId == null && !saleOnly && !stockOnly && !reduceOnly) {
      defaultCheck.setVisibility(View.VISIBLE);
      allText.setTextColor(getResources().getColor(R.color.check_yellow));
    }
    // 默认的listener
    defaultLayout.setOnClickListener(new DefaultCategoryClickListener(this));

    reduceLayout = (RelativeLayout) getView().findViewById(R.id.reduce_filter_layout);
    reduceCheck = (ImageView) getView().findViewById(R.id.reduce_check);
    reduceText = (TextView) getView().findViewById(R.id.reduce_text);
    // Each option row is pre-checked from its argument flag, so reopening the panel shows the
    // filter that was last submitted.
    if(reduceOnly) {
      reduceCheck.setVisibility(View.VISIBLE);
      reduceText.setTextColor(getResources().getColor(R.color.check_yellow));
    }
    reduceLayout.setOnClickListener(new ReduceFilterClickListener(this));

    saleLayout = (RelativeLayout) getView().findViewById(R.id.sale_filter_layout);
    saleCheck = (ImageView) getView().findViewById(R.id.sale_check);
    saleText = (TextView) getView().findViewById(R.id.sale_text);
    if(saleOnly) {
      saleCheck.setVisibility(View.VISIBLE);
      saleText.setTextColor(getResources().getColor(R.color.check_yellow));
    }
    saleLayout.setOnClickListener(new SaleFilterClickListener(this));

    stockLayout = (RelativeLayout) getView().findViewById(R.id.stock_filter_layout);
    stockCheck = (ImageView) getView().findViewById(R.id.stock_check);
    stockText = (TextView) getView().findViewById(R.id.stock_text);
    if(stockOnly){
      stockCheck.setVisibility(View.VISIBLE);
      stockText.setTextColor(getResources().getColor(R.color.check_yellow));
    }
    stockLayout.setOnClickListener(new StockFilterClickListener(this));


    TextView titleText = (TextView) getView().findViewById(R.id.top_title_text);
    titleText.setText(R.string.select_filter);

    ImageView leftBtn = (ImageView) getView().findViewById(R.id.left_btn);
    leftBtn.setVisibility(View.VISIBLE);
    leftBtn.setOnClickListener(new BackClickListener(this));

    TextView rightBtn = (TextView) getView().findViewById(R.id.right_text);
    rightBtn.setText(R.string.title_confirm);
    rightBtn.setVisibility(View.VISIBLE);
    rightBtn.setOnClickListener(new ConfirmClickListener(this));

    Button applyButton = (Button) getView().findViewById(R.id.apply_button);
    applyButton.setOnClickListener(new ApplyFilterClickListener(this));

    categoryList = (ListView) getView().findViewById(R.id.category_list);
    adapter = new CategoryAdapter(this);
    categoryList.setAdapter(adapter);
    // Single choice mode lets only one category row be checked at a time.
    categoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    categoryList.setOnItemClickListener(new CategoryItemClickListener(this));

    // Tab 0 (favourited products) shows the three option rows and their divider lines and asks for
    // favoriteCatagoryList. Any other value hides them and asks for getFollowsCategories, because
    // shops are filtered by category only.
    if(sourceTab==0)//收藏
    {
      reduceLayout.setVisibility(View.VISIBLE);
      saleLayout.setVisibility(View.VISIBLE);
      stockLayout.setVisibility(View.VISIBLE);
      getView().findViewById(R.id.filter_line_top).setVisibility(View.VISIBLE);
      getView().findViewById(R.id.filter_line_one).setVisibility(View.VISIBLE);
      getView().findViewById(R.id.filter_line_two).setVisibility(View.VISIBLE);

      HttpSetting hs = new HttpSetting();
      hs.setFunctionId("favoriteCatagoryList");
      hs.setNotifyUser(Boolean.TRUE);
      hs.setListener(new FavoriteCategoriesListener(this));
      activity.getHttpGroupaAsynPool().add(hs);
    }
    else//关注
    {
      reduceLayout.setVisibility(View.GONE);
      saleLayout.setVisibility(View.GONE);
      stockLayout.setVisibility(View.GONE);
      getView().findViewById(R.id.filter_line_top).setVisibility(View.GONE);
      getView().findViewById(R.id.filter_line_one).setVisibility(View.GONE);
      getView().findViewById(R.id.filter_line_two).setVisibility(View.GONE);
      HttpSetting hs = new HttpSetting();
      hs.setFunctionId("getFollowsCategories");
      hs.setNotifyUser(Boolean.TRUE);
      hs.setListener(new FollowCategoriesListener(this));
      activity.getHttpGroupaAsynPool().add(hs);
    }
  }

}
