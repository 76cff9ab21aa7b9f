/*
 * Shows the user's browsing history as products grouped by the day they were viewed, in an
 * expandable list. The presenter loads pages and calls back through showProducts and
 * appendProducts, which merge into the flat allProducts list and rebuild dateGroups, the list the
 * adapter reads. Edit mode adds a bottom bar for checking and deleting products. The delete result
 * comes back through onDeleteFinished, which regroups the data and may load more. Intent switches
 * decide whether the select-all control and the floating cart icon are shown, and the browse
 * source is passed to the presenter before the first reload.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryGroup;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.database.table.HistoryTable;
import com.weltetia.app.mall.basic.JDTaskClearActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.AnimUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryListActivity extends MvpBaseActivity
    implements HistoryView, View.OnClickListener {
  /**
   * Used as the log tag for the debug messages below.
   */
  static final String TAG = HistoryListActivity.class.getSimpleName();

  /**
   * Pull-to-refresh wrapper; pulling is disabled in onCreate and only its load-more footer and
   * listener are used.
   */
  PullToRefreshPreLoadMoreExpandableListView listView;
  private ExpandableListView expandableListView;
  /**
   * Every loaded product in load order; the source that dateGroups is rebuilt from and that
   * select-all walks.
   */
  List<Product> allProducts = new ArrayList<>();
  /**
   * The adapter keeps a reference to this same list, so it must only be cleared and refilled in
   * place, never reassigned, or notifyDataSetChanged would show stale groups.
   */
  List<BrowseHistoryGroup> dateGroups = new ArrayList<>();
  HistoryExpandableAdapter adapter;
  /**
   * Products marked for deletion in the last batch delete; onDeleteFinished removes them from
   * allProducts, and it is cleared after each success or failure.
   */
  List<Product> selectedProducts = new ArrayList<>();
  /**
   * Set from the intent switches or setCartFloatIconEnabled; while false the cart icon stays
   * hidden whatever cartVisible says.
   */
  boolean showCartFloatIcon = false;
  private boolean showSelectAll;
  /**
   * Last requested cart visibility, kept so updateCartIcon(null) can repaint without changing it.
   */
  private boolean cartVisible = false;

  boolean useBasePV = true;

  // flies the product image from the given view into the cart icon
  static void startAddCartAnimation(HistoryListActivity activity, ImageView view, String imageUrl) {
    // Start is the centre of the tapped image and end is its top-right corner, both in window
    // coordinates; for a 200x100 view at (10, 300) that gives start (110, 350) and end (210, 300).
    int width = view.getWidth();
    int height = view.getHeight();
    SimpleDraweeView animView = new SimpleDraweeView(activity);
    JDDisplayImageOptions options = new JDDisplayImageOptions();
    options.displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(35.0F)));
    JDImageUtils.displayImage(imageUrl, animView, options);
    int[] location = new int[2];
    view.getLocationInWindow(location);
    int[] start = {location[0] + (width >> 1), (height >> 1) + location[1]};
    int[] end = {width + location[0], location[1]};
    // The cart icon is made visible first so the animation has a visible target.
    activity.cartIcon.setVisibility(View.VISIBLE);
    AnimUtils.startAddCarAnim(activity, animView, start, end, activity.cartIcon,
        new AddCartAnimListener(activity), 70);
  }

  // true when the group or child position points past the loaded data
  static boolean isOutOfRange(HistoryListActivity activity, int groupPosition, int childPosition) {
    // Guards adapter callbacks against positions that no longer match dateGroups, for example
    // after a delete has shrunk the groups.
    boolean outOfRange;
    // With 2 groups the last valid index is 1, so groupPosition 2 is out of range.
    if (groupPosition > activity.dateGroups.size() - 1) {
      outOfRange = true;
    } else {
      BrowseHistoryGroup group = activity.dateGroups.get(groupPosition);
      if (group == null) {
        outOfRange = true;
      } else {
        List<Product> products = group.products;
        // A null product list counts as out of range, as does a child index at or past its size.
        outOfRange = products == null || childPosition > products.size() - 1;
      }
    }
    return outOfRange;
  }

  /**
   * Hides the clear button and its divider together so the divider is never left on its own.
   */
  static void hideClearButton(HistoryListActivity activity, boolean flag) {
    activity.clearButton.setVisibility(View.GONE);
    activity.clearDivider.setVisibility(View.GONE);
  }

  /**
   * Builds a cancelable dialog from the long-click layout; touching outside it also dismisses it.
   */
  static JDDialog createLongClickDialog(HistoryListActivity activity) {
    JDDialog dialog = new JDDialog(activity);
    dialog.setContentView(ImageUtil.inflate(R.layout.my_history_item_long_click_layout, null));
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Override
  protected BaseNavigator createNavigator() {
    return new HistoryNavigator();
  }

  @Override
  protected BasePresenter createPresenter() {
    return new HistoryPresenter(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Turns off the base class page-view flag; page views are sent by the PV block at the end of
    // onCreate instead.
    isUseBasePV = false;
    ((HistoryPresenter) getPresenter()).attachUI(HistoryListActivity.this);

    // title
    TextView title = (TextView) findViewById(R.id.titleText);
    Intent intent = getIntent();
    String defaultTitle = getString(R.string.menu_history);
    String reqTitle = intent.getStringExtra("title");
    // An empty or missing "title" extra falls back to the default history title.
    if (reqTitle == null || reqTitle.length() == 0) {
      reqTitle = defaultTitle;
    }
    title.setText(reqTitle);
    setTitleBack((ImageView) findViewById(R.id.title_back));
    // edit
    rightTitleButton = (Button) findViewById(R.id.titleRightButton);
    // The edit button is configured here but ends hidden; showProducts reveals it once there is
    // data to edit.
    rightTitleButton.setVisibility(View.VISIBLE);
    rightTitleButton.setText(getString(R.string.browser_history_editor));
    rightTitleButton.setBackgroundDrawable(null);
    ColorStateList csl = getResources().getColorStateList(R.color.btn_more_text_color);
    rightTitleButton.setTextColor(csl);
    rightTitleButton.setOnClickListener(this);
    rightTitleButton.setVisibility(View.GONE);
    // clear
    clearButton = (Button) findViewById(R.id.history_list_title_clear);
    clearButton.setText(getString(R.string.browser_history_clear));
    clearButton.setOnClickListener(this);
    // The clear button and divider also stay hidden until showProducts runs.
    clearButton.setVisibility(View.GONE);
    clearDivider = findViewById(R.id.history_list_title_devider);
    clearDivider.setVisibility(View.GONE);
    listView = (PullToRefreshPreLoadMoreExpandableListView) findViewById(R.id.collect_product_list);
    listView.setMode(PullToRefreshBase.Mode.DISABLED);
    expandableListView = listView.getRefreshableView();
    expandableListView.setGroupIndicator(null);
    // Starts with the end-of-list marker hidden until the presenter reports a footer state.
    listView.setReachEndInvisible();
    listView.setOnLoadMoreListener(new HistoryLoadMoreListener(this));
    expandableListView.setOnGroupClickListener(new HistoryGroupClickListener(this));

    // Shown under the list only in the "reach_end_invisible" footer state.
    reachEndFooter = ImageUtil.inflate(this, R.layout.personal_browser_history_footer, null);
    reachEndFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
        DPIUtil.dip2px(102)));
    // A 50dp blank footer that is added while edit mode shows the bottom delete bar, giving the
    // last rows room above it.
    emptyFooterSpacer = new View(this);
    emptyFooterSpacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
        DPIUtil.dip2px(50)));

    emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
    emptyImage = (ImageView) emptyLayout.findViewById(R.id.jd_tip_image);
    emptyTitleText = (TextView) emptyLayout.findViewById(R.id.jd_tip_tv1);
    emptySubtitleText = (TextView) emptyLayout.findViewById(R.id.jd_tip_tv2);
    emptyButton = (Button) emptyLayout.findViewById(R.id.jd_tip_button);
    emptyImage.setImageResource(R.drawable.y_09);
    emptyTitleText.setText(getString(R.string.browser_history_no_data));
    emptySubtitleText.setVisibility(View.GONE);
    emptyButton.setText(getString(R.string.browser_history_go_home));
    // Only the empty-state button uses this activity as its listener; the error layout's button
    // with the same id gets a separate retry listener below.
    emptyButton.setOnClickListener(this);

    errorLayout = (LinearLayout) findViewById(R.id.error_layout);
    errorImage = (ImageView) errorLayout.findViewById(R.id.jd_tip_image);
    errorTitleText = (TextView) errorLayout.findViewById(R.id.jd_tip_tv1);
    errorSubtitleText = (TextView) errorLayout.findViewById(R.id.jd_tip_tv2);
    errorButton = (Button) errorLayout.findViewById(R.id.jd_tip_button);
    errorImage.setImageResource(R.drawable.y_03);
    errorTitleText.setText(getString(R.string.browser_history_request_fail));
    errorSubtitleText.setText(getString(R.string.browser_history_check_net));
    errorButton.setText(getString(R.string.browser_history_retry));
    errorButton.setOnClickListener(new HistoryRetryClickListener(this));
    // delete bar
    deleteTopLine = findViewById(R.id.delete_layout_top_line);
    bottomDeleteLayout = (LinearLayout) findViewById(R.id.bottom_delete_layout);
    bottomDeleteLayout.setOnClickListener(this);
    allCheckBox = (CheckBox) findViewById(R.id.product_all_checkbox);
    allCheckBox.setOnClickListener(this);
    allText = (TextView) findViewById(R.id.product_all_tv);
    deleteButton = (Button) findViewById(R.id.product_delete_btn);
    deleteButton.setOnClickListener(this);

    cartCountText = (TextView) findViewById(R.id.top_cart_count);
    cartIcon = (ImageView) findViewById(R.id.top_cart);
    cartIcon.setOnClickListener(this);
    // Applies the current flags; showCartFloatIcon is still false here, so the icon starts hidden
    // until the switches are read.
    updateCartIcon(false);

    itemListener = new HistoryItemActionListener(this);

    // configurations
    Intent fromIntent = getIntent();
    BrowseHistorySwitches http = (BrowseHistorySwitches) fromIntent
        .getSerializableExtra("extra_history_switches");
    // Without switches, showSelectAll and showCartFloatIcon stay false and the select-all views
    // keep their layout visibility.
    if (http != null) {
      showSelectAll = http.showSelectAllButton;
      if (showSelectAll) {
        allCheckBox.setVisibility(View.VISIBLE);
        allText.setVisibility(View.VISIBLE);
      } else {
        allCheckBox.setVisibility(View.GONE);
        allText.setVisibility(View.GONE);
      }
      showCartFloatIcon = http.showCartFloatIcon;
      int source = http.browseHistorySource;
      ((HistoryPresenter) getPresenter()).setBrowseHistorySource(source);
    }
    ((HistoryPresenter) getPresenter()).reloadHistory();

    // pv
    int type = ((HistoryPresenter) getPresenter()).getPvMode();
    // Mode 1 lets the presenter produce the page view and report back through reportPageView; mode
    // 2 sends one now with the database row count; any other mode sends none.
    if (type == 1) {
      ((HistoryPresenter) getPresenter()).requestPageView();
    } else if (type == 2) {
      int count = HistoryTable.getCount();
      JDMtaUtils.sendPagePv(getThisActivity(), getThisActivity(), count + "", "MyHistory_Main", "");
    }
  }

  /**
   * Passing null keeps the previous cartVisible value and only refreshes the count, which onResume
   * relies on.
   */
  final void updateCartIcon(Boolean cartVisible) {
    // Returns early if the views are not bound yet.
    if (cartIcon == null || cartCountText == null) {
      return;
    }
    if (cartVisible != null) {
      this.cartVisible = cartVisible;
    }
    if (showCartFloatIcon) {
      if (this.cartVisible) {
        int controller = ShoppingBaseController.getProductCount();
        if (controller > 0) {
          cartCountText.setVisibility(View.VISIBLE);
          // The badge caps at two digits: a count of 100 or more shows "99+", while 42 shows "42";
          // zero hides the badge but keeps the icon.
          if (controller >= 100) {
            cartCountText.setText("99+");
          } else {
            cartCountText.setText(String.valueOf(controller));
          }
        } else {
          cartCountText.setVisibility(View.GONE);
        }
        cartIcon.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        cartIcon.setVisibility(View.INVISIBLE);
        cartCountText.setVisibility(View.GONE);
      }
    } else {
      cartIcon.setVisibility(View.INVISIBLE);
      cartCountText.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Toggles edit mode; leaving it clears every checkbox and the pending selection, and
      // entering it hides the cart icon and adds the spacer footer.
      case R.id.titleRightButton:
        // editor
        if (editMode) {
          // complete from editor
          rightTitleButton.setText(getString(R.string.browser_history_editor));
          bottomDeleteLayout.setVisibility(View.GONE);
          deleteTopLine.setVisibility(View.GONE);
          expandableListView.removeFooterView(emptyFooterSpacer);
          editMode = false;
          setAllChecked(false);
          selectedProducts.clear();
          JDMtaUtils.onClickWithPageId(getThisActivity(), "MyHistory_Complete",
              HistoryListActivity.class.getSimpleName(),
              "MyHistory_Main");
        } else {
          // turn to editor
          rightTitleButton.setText(getString(R.string.browser_history_finish));
          bottomDeleteLayout.setVisibility(View.VISIBLE);
          deleteTopLine.setVisibility(View.VISIBLE);
          expandableListView.addFooterView(emptyFooterSpacer);
          editMode = true;
          updateCartIcon(false);
          JDMtaUtils.onClickWithPageId(getThisActivity(), "MyHistory_Edit",
              HistoryListActivity.class.getSimpleName(),
              "MyHistory_Main");
        }
        // The clear-all button is shown only outside edit mode, the opposite of the bottom delete
        // bar.
        boolean clearVisibility = editMode ? false : true;
        if (clearVisibility) {
          clearButton.setVisibility(View.VISIBLE);
          clearDivider.setVisibility(View.VISIBLE);
        } else {
          clearButton.setVisibility(View.GONE);
          clearDivider.setVisibility(View.GONE);
        }
        // The adapter reads the mode on redraw, so it is updated before notifyDataSetChanged.
        adapter.setEditMode(editMode);
        adapter.notifyDataSetChanged();
        break;
      case R.id.history_list_title_clear:
        // Clear-all does nothing in edit mode, where the button is hidden anyway.
        if (!editMode) {
          // clear all dialog
          JDMtaUtils.onClickWithPageId(getThisActivity(), "MyHistory_ClearAll",
              HistoryListActivity.class.getSimpleName(), "",
              "MyHistory_Main");
          // The dialog is built once on first use and reused; the isShowing check avoids showing
          // it twice on a quick double tap.
          if (clearDialog == null) {
            final JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle2(getThisActivity(),
                    getString(R.string.browser_history_dialog_clear),
                    getString(R.string.cancel), getResources().getString(R.string.dialog_confirm));
            dialog.setOnLeftButtonClickListener(new ClearCancelListener(this, dialog));
            dialog.setOnRightButtonClickListener(new ClearConfirmListener(this, dialog));
            clearDialog = dialog;
          }
          if (!clearDialog.isShowing()) {
            clearDialog.show();
          }
        }
        break;
      case R.id.product_all_checkbox:
      // Tapping the checkbox or anywhere on the bottom bar flips select-all, but only when the
      // select-all control is enabled.
      case R.id.bottom_delete_layout:
        if (showSelectAll) {
          isAllChecked = !isAllChecked;
          allCheckBox.setChecked(isAllChecked);
          // Every loaded product is marked, including those in collapsed or off-screen groups.
          for (Product product : allProducts) {
            product.setFavoCheckBoxChecked(isAllChecked);
          }
          adapter.notifyDataSetChanged();
          JDMtaUtils.onClickWithPageId(getThisActivity(), "MyHistory_SelectAll",
              HistoryListActivity.class.getSimpleName(),
              (isAllChecked ? 1 : 0) + "",
              "MyHistory_Main");
        }
        break;
      case R.id.product_delete_btn:
        // With no groups there is nothing to delete and the tap is ignored.
        if (dateGroups.size() > 0) {
          // When select-all is on, the whole history is deleted in one call; its tag is the one
          // onDeleteFinished recognises as a full clear.
          if (isAllChecked) {
            ((HistoryPresenter) getPresenter()).deleteAll("delete_all_bottom");
          } else {
            List<Long> idList = new ArrayList<Long>();
            for (Product product : allProducts) {
              if (product.isFavoCheckBoxChecked()) {
                idList.add(product.getId());
                // Checked products are remembered so onDeleteFinished can remove exactly these
                // from allProducts once the delete succeeds.
                selectedProducts.add(product);
              }
            }
            if (selectedProducts.size() == 0) {
              ToastUtils.showToastInCenter(this, (byte) 1,
                  getString(R.string.browser_history_check_null), 0);
              // Nothing was checked: this break leaves the switch without calling the presenter.
              break;
            }
            ((HistoryPresenter) getPresenter()).deleteProducts(idList);
          }
        }
        break;
      // Matches the empty-state button, which returns to the home task and closes this screen.
      case R.id.jd_tip_button:
        // go home
        JDMtaUtils.onClickWithPageId(getThisActivity(), "MyHistory_GoHome",
            HistoryListActivity.class.getSimpleName(),
            "MyHistory_Main");
        startActivity(new Intent(this, JDTaskClearActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        break;
      case R.id.top_cart:
        // The cart icon is only clickable while the float icon feature is on.
        if (showCartFloatIcon) {
          DeepLinkCommonHelper.startShoppingCartActivity(this, new Bundle(), true);
          JDMtaUtils.onClickWithPageId(getThisActivity(), "MyHistory_GotoShopcart",
              HistoryListActivity.class.getSimpleName(),
              "", "MyHistory_Main");
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshes the cart count when returning from other screens, keeping the last visibility.
    updateCartIcon(null);
  }

  /* 选中标志 */
  private void setAllChecked(boolean b) {
    // Keeps the flag, the bottom checkbox and every product's checked state in step.
    isAllChecked = b;
    allCheckBox.setChecked(b);
    for (Product product : allProducts) {
      product.setFavoCheckBoxChecked(b);
    }
  }

  @Override
  public final void showProducts(List<Product> list) {
    // A full load replaces earlier data, so allProducts is emptied before the new page is merged.
    allProducts.clear();
    bindProducts(list);
    // title
    rightTitleButton.setVisibility(View.VISIBLE);
    clearButton.setVisibility(View.VISIBLE);
    clearDivider.setVisibility(View.VISIBLE);
  }

  @Override
  public final void appendProducts(List<Product> list) {
    // While select-all is active, products from a newly loaded page arrive already checked so the
    // selection still covers everything shown.
    if (isAllChecked && list != null && list.size() > 0) {
      for (Product product : list) {
        product.setFavoCheckBoxChecked(true);
      }
    }
    bindProducts(list);
  }

  /**
   * Merges a page into allProducts, regroups by day, and creates the adapter on the first call;
   * later calls only notify it because it shares the dateGroups list.
   */
  private void bindProducts(List<Product> list) {
    // 把所有的数据聚集到一起
    allProducts.addAll(list);
    // 数据按照日分组
    groupProductsByDate();
    if (adapter == null) {
      adapter = new HistoryExpandableAdapter(dateGroups, itemListener);
      expandableListView.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }

    // 展开所有组
    final int groups = adapter.getGroupCount();
    // Every group is expanded after each bind, so groups added by a later page open too.
    for (int i = 0; i < groups; ++i) {
      expandableListView.expandGroup(i);
    }
  }

  /**
   * Holds a reference to this activity and is created once per instance.
   */
  Runnable reloadTask = new ReloadRunnable(this);

  @Override
  public void showProgress() {
  }

  @Override
  public void hideProgress() {
  }

  @Override
  public final void showEmpty() {
    // Exceptions while hiding views are caught and only printed when error logging is on.
    try {
      listView.setVisibility(View.GONE);
      emptyLayout.setVisibility(View.VISIBLE);
      rightTitleButton.setVisibility(View.GONE);
      clearButton.setVisibility(View.GONE);
      clearDivider.setVisibility(View.GONE);
      bottomDeleteLayout.setVisibility(View.GONE);
      deleteTopLine.setVisibility(View.GONE);
      errorLayout.setVisibility(View.GONE);
    } catch (Exception e) {
      if (Log.E) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void setFooterState(String state) {
    if (Log.D) {
      Log.d(TAG, "setFooterState state:" + state);
    }
    // Maps the presenter's footer state strings to list footer calls; "loading" and "reset" do the
    // same thing, and an unknown state hides the end marker.
    switch (state) {
      case "reach_end":
        listView.setReachEnd();
        break;
      case "reach_end_invisible":
        listView.setReachEndInvisible();
        break;
      case "loading_failed":
        listView.setLoadingMoreFailed();
        break;
      case "loading":
        listView.resetFooter();
        break;
      case "reset":
        listView.resetFooter();
        break;
      case "loading_success":
        listView.setLoadingMoreSucceed();
        break;
      default:
        listView.setReachEndInvisible();
        break;
    }
    // Only the invisible end state shows the custom footer on a grey background; every other state
    // removes it and uses a white background.
    if (TextUtils.equals("reach_end_invisible", state)) {
      expandableListView.addFooterView(reachEndFooter);
      listView.setBackgroundResource(R.color.c_F1F2F3);
    } else {
      expandableListView.removeFooterView(reachEndFooter);
      listView.setBackgroundResource(R.color.c_ffffff);
    }
  }

  @Override
  public final void showError() {
    if (Log.D) {
      Log.d(TAG, "showError");
    }
    // Hides the list, the empty state and every title and delete control so only the error layout
    // with its retry button stays visible.
    listView.setVisibility(View.GONE);
    emptyLayout.setVisibility(View.GONE);
    rightTitleButton.setVisibility(View.GONE);
    clearButton.setVisibility(View.GONE);
    clearDivider.setVisibility(View.GONE);
    bottomDeleteLayout.setVisibility(View.GONE);
    deleteTopLine.setVisibility(View.GONE);
    errorLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public final void setSelectMode(boolean mode) {
    // Also shows or hides the select-all checkbox and its label; the checked state itself is left
    // unchanged.
    showSelectAll = mode;
    if (showSelectAll) {
      allCheckBox.setVisibility(View.VISIBLE);
      allText.setVisibility(View.VISIBLE);
    } else {
      allCheckBox.setVisibility(View.GONE);
      allText.setVisibility(View.GONE);
    }
  }

  @Override
  public final void setCartFloatIconEnabled(boolean enabled) {
    // Only stores the flag; the icon is redrawn on the next updateCartIcon call.
    showCartFloatIcon = enabled;
  }

  @Override
  public final void onDeleteFinished(String tag) {
    if (Log.D) {
      Log.d(TAG, "delete tag:" + tag);
    }
    // Both full-delete tags reset everything and show the empty state; only the bottom one sends
    // its click event.
    if ("delete_all_bottom".equals(tag)
        || "delete_all_top".equals(tag)) {
      // 全删
      showEmpty();
      isAllChecked = false;
      allProducts.clear();
      dateGroups.clear();
      adapter.notifyDataSetChanged();
      if ("delete_all_bottom".equals(tag)) {
        JDMtaUtils.onClickWithPageId(getThisActivity(), "MyHistory_BottomDelete",
            HistoryListActivity.class.getSimpleName(),
            "1_NULL", "MyHistory_Main");
      }
    } else {
      // 删除选中的商品
      for (Product product : selectedProducts) {
        // Removal uses List.remove(Object), so each product is matched by equals against
        // allProducts.
        allProducts.remove(product);
        if (Log.D) {
          Log.d(TAG, "delete product:" + product.getName());
        }
      }
      // Groups are rebuilt from the remaining products so emptied days disappear.
      groupProductsByDate();
      adapter.notifyDataSetChanged();
      // When fewer than 5 products remain and the server has more, the next page is requested from
      // the current count; with 3 left this calls loadMore(3).
      if (allProducts.size() < 5
          && ((HistoryPresenter) getPresenter()).hasMore()) {
        ((HistoryPresenter) getPresenter()).loadMore(allProducts.size());
      } else if (allProducts.size() == 0 && !((HistoryPresenter) getPresenter()).hasMore()) {
        showEmpty();
      }
      if ("delete_one".equals(tag)) {
        JDMtaUtils.onClickWithPageId(getThisActivity(), "MyHistory_Delete",
            HistoryListActivity.class.getSimpleName(),
            "MyHistory_Main");
      } else if ("delete_more".equals(tag)) {
        // The event value is "0_" plus how many products were deleted, read before
        // selectedProducts is cleared below.
        JDMtaUtils.onClickWithPageId(getThisActivity(), "MyHistory_BottomDelete",
            HistoryListActivity.class.getSimpleName(),
            "0_" + selectedProducts.size(), "MyHistory_Main");
      }
    }
    ToastUtils.showToastInCenter(this, (byte) 2,
        getString(R.string.browser_history_delete_success), 0);
    // Cleared only after the event above has read its size.
    selectedProducts.clear();
  }

  @Override
  public final void showDeleteFailed() {
    // The selection is dropped on failure, so a retry collects the checked products again.
    selectedProducts.clear();
    ToastUtils.showToastInCenter(this, (byte) 1,
        getString(R.string.browser_history_delete_fail), 0);
  }

  @Override
  public final void reportPageView(boolean fromDatabase, int count) {
    if (fromDatabase) {
      // When fromDatabase is set, the passed count is replaced by the local history row count.
      count = HistoryTable.getCount();
    }
    JDMtaUtils.sendPagePv(getThisActivity(), getThisActivity(), count + "", "MyHistory_Main", "");
  }

  @Override
  public boolean isRetain() {
    return false;
  }

  Runnable scrollTask = new ScrollToTopRunnable(this);
  Runnable pendingTask = new PendingRunnable(this);

  @Override
  protected int createLayout() {
    return R.layout.my_history_activity;
  }

  private void groupProductsByDate() {
    // 数据按照日分组
    dateGroups.clear();
    // Day labels come from this month-and-day pattern; the label matching today's date is replaced
    // by the today text.
    DateFormat format = new SimpleDateFormat("M月d日");
    String todayStr = format.format(new Date());
    // Groups are created in the order their day first appears in allProducts, and later products
    // from the same day join that group even if not adjacent.
    for (Product pyearroduct : allProducts) {
      // If formatting fails, the empty label is kept and the product falls into a group titled
      // with the empty string.
      String dare = "";
      try {
        dare = format.format(new Date(pyearroduct.getBrowserTime()));
        if (TextUtils.equals(todayStr, dare)) {
          dare = "今天";
        }
      } catch (Exception e) {
        if (Log.E) {
          e.printStackTrace();
        }
      }
      int size = dateGroups.size();
      if (size > 0) {
        // 有历史分组
        for (int i = 0; i < size; i++) {
          if (dare.equals(dateGroups.get(i).title)) {
            dateGroups.get(i).products.add(pyearroduct);
            break;
          } else if (i == size - 1) {
            List<Product> list = new ArrayList<>();
            list.add(pyearroduct);
            dateGroups.add(new BrowseHistoryGroup(dare, list));
            break;
          }
        }
      } else {
        // 还没有分组，或者没有历史元素
        List<Product> list = new ArrayList<>();
        list.add(pyearroduct);
        dateGroups.add(new BrowseHistoryGroup(dare, list));
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The adapter's browse record is sent once when the screen closes.
    if (adapter != null) {
      StringBuffer mta = adapter.getBrowseRecord();
      if (mta.length() > 0) {
        // Drops the final character from the buffer in place before sending; a 10-character buffer
        // is sent as its first 9.
        mta.deleteCharAt(mta.length() - 1);
        if (Log.D) {
          Log.d(TAG, "mta:" + mta.toString());
        }
        JDMtaUtils.sendCommonData(this, "MyHistory_Exp_Auto", mta.toString(), "", HistoryListActivity.class.getSimpleName(), "", "", "", "MyHistory_Main");
      }
    }
  }

  /**
   * True while the bottom delete bar and item checkboxes are shown.
   */
  boolean editMode;
  /**
   * Select-all state; when true the delete button deletes the whole history rather than only the
   * checked items.
   */
  boolean isAllChecked;

  Button rightTitleButton;
  Button clearButton;
  View clearDivider;
  // 列表为空的提示图
  LinearLayout emptyLayout;
  private ImageView emptyImage;
  private TextView emptyTitleText;
  private TextView emptySubtitleText;
  private Button emptyButton;
  // 错误提示图
  LinearLayout errorLayout;
  private ImageView errorImage;
  private TextView errorTitleText;
  private TextView errorSubtitleText;
  private Button errorButton;
  JDDialog dialog;
  LinearLayout bottomDeleteLayout;
  View deleteTopLine;
  CheckBox allCheckBox;
  private TextView allText;
  private Button deleteButton;
  private View emptyFooterSpacer;
  private View reachEndFooter;
  // 购物车
  ImageView cartIcon;
  TextView cartCountText;
  // 清空
  private JDDialog clearDialog;
  // 事件响应
  private ItemActionListener itemListener;

  // 列表项点击（编辑时勾选，否则打开商品）与长按（删除）
  public interface ItemActionListener {
    void onItemMove(int groupPosition, int childPosition);

    void onItemSwap(int groupPosition, int childPosition);
  }

  // 商品事件监控接口
  public interface ProductActionListener {
    public void onItemClick(View item, int groupPosition, int childPosition);

    public void onItemCollect(int groupPosition, int childPosition);

    public void onItemDelete(int groupPosition, int childPosition);

    public void onItemShare(int groupPosition, int childPosition);
  }
}
