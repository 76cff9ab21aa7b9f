/*
 * A product-list tab bar that turns taps on the price, sales, composite, filter and book-category
 * tabs into sort or filter requests. After the constructor inflates the layout, setPresenter must
 * run to attach the shared click listener; then either initSortPopup or initTwoListPopup builds
 * the drop-down, and both write the single sortPopup field. SortClickListener routes filter and
 * book-category taps to the FilterActionListener callback. Sort taps update presenter.sortKey and
 * the presenter's JSON params, set page to "1", and pass the params to callback.onHandleSort.
 * checkSortView2 then redraws the tab highlight and arrows from the sort key.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.presenter.productlist.ProductListPresenter;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.view.ui.FilterActionListener;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListSelectTabs extends RelativeLayout {

	private static String TAG = "ProductListSelectTabs";

	private LinearLayout sortSearchButton;

	private RelativeLayout priceButton;
	private RelativeLayout salesButton;
	private RelativeLayout filterButton;
	private RelativeLayout compositeButton;
	private RelativeLayout bookCategoryButton;
	private SortClickListener clickListener;
    private TextView bookCategoryTextSecond;
    private TextView bookCategoryTextFirst;
    private FilterActionListener callback;

    /**
     * Turned upward when a popup opens, and set back to a down image by checkSortView2.
     */
    ImageView compositeArrow;
	/**
	 * Shared by both popup kinds, so whichever init method ran last decides what the composite tab
	 * opens.
	 */
	PopupWindow sortPopup;
	private ListView leftList, rightList;
	private TextView synthesisSortView, newProductSortView, commentNumSortView;
	private ProductListPresenter presenter;
	private ProductListPresenter.LeftCategoryAdapter leftAdapter;
	private ProductListPresenter.RightCategoryAdapter rightAdapter;
	private TextView sortLabel;
	private ImageView priceArrow;
	private Context context;

	/**
	 * Drawn at the right of the active row in the composite popup.
	 */
	Drawable checkmark;


	public ProductListSelectTabs(Context context) {
		this(context, null);
	}

	public ProductListSelectTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	/**
	 * Listeners are bound here and not in the constructor, so taps do nothing until a presenter is
	 * set. initSortPopup also reads clickListener, so this call must come first.
	 */
	public void setPresenter(ProductListPresenter presenter) {
		this.presenter = presenter;
		bindClickListeners();
	}

	public void setCallback(FilterActionListener callback) {
		this.callback = callback;
	}

	/**
	 * Set only by checkSortView2, and left at its previous value when the sort key matches none of
	 * its branches.
	 */
	RelativeLayout selectedButton;

	private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.product_list_tabs, this, true);

		sortSearchButton = (LinearLayout)findViewById(R.id.sort_search_buttons);
		priceButton = (RelativeLayout) findViewById(R.id.sort_search_button_price);
		priceArrow = (ImageView) findViewById(R.id.sort_search_button_price_arrow);
		salesButton = (RelativeLayout) findViewById(R.id.sort_search_button_sales);
		filterButton = (RelativeLayout) findViewById(R.id.sort_search_button_filter);
		compositeButton = (RelativeLayout) findViewById(R.id.sort_search_button_composite);
		bookCategoryButton = (RelativeLayout) findViewById(R.id.sort_search_button_book_category);
        bookCategoryTextSecond = (TextView) findViewById(R.id.sort_search_button_book_category_2);
        bookCategoryTextFirst = (TextView) findViewById(R.id.sort_search_button_book_category_1);

		compositeArrow = (ImageView) findViewById(R.id.sort_search_button_composite_arrow);
		sortLabel = (TextView) findViewById(R.id.sort_search_button_add_time_1);

		checkmark = getResources().getDrawable(R.drawable.flight_checkmark);
		// setCompoundDrawables draws a drawable only within its bounds, so the bounds are fixed
		// once here at its natural size.
		checkmark.setBounds(0, 0, checkmark.getMinimumWidth(), checkmark.getMinimumHeight());
	}

	private void bindClickListeners() {
		clickListener = new SortClickListener();
		priceButton.setOnClickListener(clickListener);
		salesButton.setOnClickListener(clickListener);
		compositeButton.setOnClickListener(clickListener);
		filterButton.setOnClickListener(clickListener);
		bookCategoryButton.setOnClickListener(clickListener);
	}

	/**
	 * Builds the three-row sort menu (synthesis, new product, comment count) and routes each row
	 * through the same SortClickListener as the tabs.
	 */
	public void initSortPopup() {
		sortPopup = SearchViewHelper.createPopupWindow(context);
		View view = ImageUtil.inflate(R.layout.product_list_sort_toolbar, null);
		synthesisSortView = (TextView) view.findViewById(R.id.sort_button_synthesis);
		newProductSortView = (TextView) view.findViewById(R.id.sort_new_product);
		commentNumSortView = (TextView) view.findViewById(R.id.sort_button_commentnum);
		synthesisSortView.setOnClickListener(clickListener);
		newProductSortView.setOnClickListener(clickListener);
		commentNumSortView.setOnClickListener(clickListener);

		view.findViewById(R.id.toolBar).setOnClickListener(new SelectTabsClickListener(this));
		view.findViewById(R.id.gray_area).setOnTouchListener(new SelectTabsTouchListener(this));
		sortPopup.setOnDismissListener(new SelectTabsDismissListener(this));
		sortPopup.setContentView(view);
	}

	/**
	 * Does nothing if no popup was built or one is already open.
	 */
	public void showCompositeSortPopup() {
		if (sortPopup == null || sortPopup.isShowing()) {
			return;
		}
		SearchViewHelper.rotateArrowUp(compositeArrow);
		// The row shown as active must match both the presenter's sortKey and the tab's current
		// label.
		String label = sortLabel.getText().toString();
		// Every row is first reset to grey with no checkmark, so only the matching row ends up
		// highlighted.
		synthesisSortView.setTextColor(getResources().getColor(
				R.color.c_868686));
		newProductSortView.setTextColor(getResources().getColor(
				R.color.c_868686));
		commentNumSortView.setTextColor(getResources().getColor(
				R.color.c_868686));
		synthesisSortView.setCompoundDrawables(null, null, null, null);
		newProductSortView.setCompoundDrawables(null, null, null, null);
		commentNumSortView.setCompoundDrawables(null, null, null, null);

		// For example, sortKey 6 with the composite label showing highlights no row, because both
		// conditions must hold.
		if (presenter.sortKey == -2 && getResources().getString(R.string.sort_button_composite_show).equals(label)) {
			synthesisSortView.setTextColor(getResources().getColor(
					R.color.c_F15353));
			synthesisSortView.setCompoundDrawables(null, null, checkmark, null);

		} else if (presenter.sortKey == 6 && getResources().getString(R.string.sort_commentnum_show).equals(label)) {
			commentNumSortView.setTextColor(getResources().getColor(
					R.color.c_F15353));
			commentNumSortView.setCompoundDrawables(null, null, checkmark, null);

		} else if (presenter.sortKey == 5 && getResources().getString(R.string.sort_new_product_show).equals(label)) {
			newProductSortView.setTextColor(getResources().getColor(
					R.color.c_F15353));
			newProductSortView.setCompoundDrawables(null, null, checkmark, null);

		}
		// The popup height is 900 dp converted to pixels, and it drops down from under the
		// composite tab.
		sortPopup.setHeight(DPIUtil.dip2px(900));
		sortPopup.showAsDropDown(compositeButton,0 , 0);
	}

	/**
	 * Builds the two-list category popup used on the "couponbatch" and "productDetail" pages, and
	 * relabels the composite tab with the category text.
	 */
	public void initTwoListPopup() {
		sortPopup = SearchViewHelper.createPopupWindow(context);

		View view = ImageUtil.inflate(R.layout.product_list_sort_twolist, null);
		leftList = (ListView) view.findViewById(R.id.list_left);
		rightList = (ListView) view.findViewById(R.id.list_right);
		// Both the divider drawable and its height are cleared so the lists show no separator
		// lines.
		leftList.setDivider(null);
		leftList.setDividerHeight(0);
		rightList.setDivider(null);
		rightList.setDividerHeight(0);

		setSortLabel(getResources().getString(R.string.categoryText));
		view.findViewById(R.id.toolBar).setOnClickListener(new SelectTabsAltClickListener(this));
		view.findViewById(R.id.gray_area).setOnTouchListener(new SelectTabsAltTouchListener(this));
		sortPopup.setOnDismissListener(new SelectTabsAltDismissListener(this));
		sortPopup.setContentView(view);
		// The composite tab gets zero width with weight 1.26 on screens exactly 480 px wide and
		// 1.12 elsewhere, taking a wider share of the row. The -1 height is MATCH_PARENT.
		if(DPIUtil.getWidth()==480)
		{
			compositeButton.setLayoutParams(new LinearLayout.LayoutParams(0,-1,1.26f));
		}
		else
		{
			compositeButton.setLayoutParams(new LinearLayout.LayoutParams(0,-1,1.12f));
		}

	}

	/**
	 * Takes fresh adapters from the presenter each time the popup opens, so the lists reflect the
	 * current filter state.
	 */
	public void showTwoListPopup() {
		if (sortPopup == null || sortPopup.isShowing()) {
			return;
		}
		SearchViewHelper.rotateArrowUp(compositeArrow);
		leftAdapter = presenter.getFilterAdapter();
		leftList.setAdapter(leftAdapter);
		rightAdapter = presenter.getProductAdapter();
		rightList.setAdapter(rightAdapter);
		sortPopup.setHeight(DPIUtil.dip2px(900));
		sortPopup.showAsDropDown(compositeButton,0 , 0);
	}

	/**
	 * One listener serves the tabs and the sort-popup rows, and dispatches on the tapped view's
	 * id.
	 */
	private class SortClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.sort_search_button_filter){
                callback.onClickFilterBtn();
			}else if(v.getId() == R.id.sort_search_button_book_category){
                callback.onClickBookCategoryBtn(bookCategoryTextSecond);
			}else if (v.getId() ==R.id.sort_search_button_composite){
				// A second tap on the composite tab while its popup is open closes the popup.
				if (sortPopup == null || sortPopup.isShowing()) {
					SearchViewHelper.dismissPopup(sortPopup);
					return;
				}else {
					if (Log.D){
						Log.d("ProductListSelectTabs", "——"+presenter);
						Log.d("ProductListSelectTabs", "——"+presenter.getPageType());
					}
					// These two page types open the two-list category popup instead of the sort
					// menu.
					if (!presenter.getPageType().equals("couponbatch") && !presenter.getPageType().equals("productDetail")) {
						// If the current sort is not one of the composite keys (-2, 6, 5), for
						// example a price sort with key 2, the tap reapplies the sort named on the
						// label instead of opening the menu.
						if (presenter.sortKey != -2
								&& presenter.sortKey != 6
								&& presenter.sortKey != 5) {

							JSONObject params = presenter.getParams();
							// With a label that matches none of the three texts, sortKey stays as
							// it was and the params are sent unchanged.
							String labelText = "";
							if(sortLabel.getText()!=null)
							{
								labelText = sortLabel.getText().toString();
							}
							if(context.getString(R.string.sort_button_composite_show).equals(labelText))
							{
								presenter.sortKey = -2;
								checkSortView2(presenter.sortKey);
								// Composite order is requested by dropping "sort" from the params
								// altogether.
								params.remove("sort");

								try {
									params.put("page","1");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}else if(context.getString(R.string.sort_commentnum_show).equals(labelText))
							{
								presenter.sortKey = 6;
								checkSortView2(presenter.sortKey);

								try {
									// For example, the comment-count label gives sortKey 6, sort
									// "6" and page "1".
									params.put("sort",String.valueOf(6));
									params.put("page","1");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}else if(context.getString(R.string.sort_new_product_show).equals(labelText))
							{
								presenter.sortKey = 5;
								checkSortView2(presenter.sortKey);

								try {
									params.put("sort",String.valueOf(5));
									params.put("page","1");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
                            ProductListShopAtyView.initOnlyReportOnce();
                            presenter.markFilterRebuild(true);
							callback.onHandleSort(params);
						} else {
							showCompositeSortPopup();
						}
					} else {
						showTwoListPopup();
						presenter.openCategoryList();
					}
				}
			}else {
				// The remaining ids are the three popup rows and the sales and price tabs.
				JSONObject params = presenter.getParams();
				if(Log.D)
				{
					if(params != null)
						Log.d("ProductListActivity", "befor-order:" + "params:"+params.toString());
				}
				try {
					switch (v.getId()) {
					
					case R.id.sort_button_synthesis:
						// A true result from the presenter ends the tap here: no label change, no
						// redraw and no request.
						if (presenter.onSortBySynthesis(params)) {
							return;
						} else {
							// On success the tab label shows the chosen sort and the menu closes.
							sortLabel.setText(R.string.sort_button_composite_show);
							SearchViewHelper.dismissPopup(sortPopup);
                            ProductListShopAtyView.initOnlyReportOnce();
                        }
						break;
					case R.id.sort_new_product:
						if (presenter.onSortByNew(params)) {
							return;
						} else {
							sortLabel.setText(R.string.sort_new_product_show);
							SearchViewHelper.dismissPopup(sortPopup);
                            ProductListShopAtyView.initOnlyReportOnce();
                        }
						break;
					case R.id.sort_button_commentnum:
						if (presenter.onSortByComments(params)) {
							return;
						} else {
							sortLabel.setText(R.string.sort_commentnum_show);
							SearchViewHelper.dismissPopup(sortPopup);
                            ProductListShopAtyView.initOnlyReportOnce();
                        }
						break;
					case R.id.sort_search_button_sales:
						if (presenter.onSortByAmount(params)) {
							return;
						}
                        ProductListShopAtyView.initOnlyReportOnce();
						break;
					case R.id.sort_search_button_price:
                        // The result of the price handler is not checked, so a price tap always
                        // goes on to send a request.
                        presenter.onSortByPrice(params);
                        ProductListShopAtyView.initOnlyReportOnce();
						break;
					}

					// This runs after any of the cases above that did not return early, and the
					// tabs are redrawn from the sortKey the presenter now holds.
					presenter.markFilterRebuild(true);

					checkSortView2(presenter.sortKey);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This sits in its own try block, so page is reset to "1" even if the sort step
				// threw.
				try {
					params.put("page","1");
				} catch (JSONException e) {
					e.printStackTrace();
				}

                callback.onHandleSort(params);
			}
		}
	}

	/**
	 * Redraws tab selection from a sort key: 3 means price with an up arrow, 2 price with a down
	 * arrow, 1 sales, and 5, 6 or -2 the composite tab. It acts only while the button row is
	 * visible.
	 */
	public void checkSortView2(int sortKey) {
		if (Log.D) {
			Log.d(TAG, "checkSortView() -->> sortKey = " + sortKey);
		}

		if (sortSearchButton.getVisibility() == VISIBLE){
			compositeArrow.setImageResource(R.drawable.product_list_sort_button_unclicked_down);
			// The price arrow is reset to neutral unless the price tab is selected with key 2 or
			// 3. Those two keys then set their own arrow below.
			if (!priceButton.isSelected())
				priceArrow.setImageResource(R.drawable.product_list_sort_button_price);
			if (priceButton.isSelected() && sortKey != 2
					&& sortKey != 3) {
				priceArrow.setImageResource(R.drawable.product_list_sort_button_price);
			}
			// 高亮显示
			if (sortKey == 3) {
				priceArrow.setImageResource(R.drawable.product_list_sort_button_price_up);
				selectedButton = priceButton;
			} else if (sortKey == 2) {
				priceArrow.setImageResource(R.drawable.product_list_sort_button_price_down);
				selectedButton = priceButton;
			} else if (sortKey == 1) {
				selectedButton = salesButton;
			} else if (sortKey == 5) {
				compositeArrow.setImageResource(R.drawable.product_list_sort_button_clicked_down);
				selectedButton = compositeButton;
			} else if (sortKey == 6) {
				compositeArrow.setImageResource(R.drawable.product_list_sort_button_clicked_down);
				selectedButton = compositeButton;
			} else if (sortKey == -2) {
				compositeArrow.setImageResource(R.drawable.product_list_sort_button_clicked_down);
				selectedButton = compositeButton;
			}
			// All tabs are cleared before the chosen one is selected. The filter tab's state
			// mirrors presenter.hasAnyFilter().
			priceButton.setSelected(false);
			salesButton.setSelected(false);
			setFilterSelected(presenter == null ? false : presenter.hasAnyFilter());
			compositeButton.setSelected(false);
			selectedButton.setSelected(true);
			// On these two page types the composite tab is always shown as selected with the
			// clicked arrow.
			if (presenter.getPageType() == "productDetail" || presenter.getPageType() == "couponbatch") {
				compositeButton.setSelected(true);
				compositeArrow.setImageResource(R.drawable.product_list_sort_button_clicked_down);
			}
		}
	}

	/**
	 * Unlike dismissSortPopup, this passes sortPopup to the helper without a null check.
	 */
	public void dismissPopup() {
		SearchViewHelper.dismissPopup(sortPopup);
	}

	// Back to the unsorted price arrow, as when the price tab is not the selected one.
	public void resetPriceTab() {
		priceButton.setSelected(false);
		priceArrow.setImageResource(R.drawable.product_list_sort_button_price);
	}

	/**
	 * Re-enables four of the tabs; the book-category tab's clickability is not touched.
	 */
	public void setButtonsClickable() {
		priceButton.setClickable(true);
		salesButton.setClickable(true);
		compositeButton.setClickable(true);
		filterButton.setClickable(true);
	}

	/**
	 * While the soft keyboard shows, the tab buttons take no taps.
	 */
	public void setSortTabsFlag(boolean keyboardShown) {
		priceButton.setClickable(!keyboardShown);
		salesButton.setClickable(!keyboardShown);
		compositeButton.setClickable(!keyboardShown);
		filterButton.setClickable(!keyboardShown);
	}

	/**
	 * Also called from checkSortView2 with presenter.hasAnyFilter().
	 */
	public void setFilterSelected(boolean selected) {
		if (filterButton != null) {
			filterButton.setSelected(selected);
		}
	}

	/**
	 * Clears the price and sales selection only, and puts the price arrow back to neutral.
	 */
	public void resetSelectedButtons() {
		if (priceButton != null) {
			priceButton.setSelected(false);
			priceArrow.setImageResource(R.drawable.product_list_sort_button_price);
		}
		if (salesButton != null)
            salesButton.setSelected(false);
	}

	/**
	 * An empty or null label keeps the current text. A label longer than four characters is cut to
	 * three plus "...", so "ABCDE" becomes "ABC..."; a four-character label is shown whole.
	 */
	public void setSortLabel(String newLabel) {
		if (sortLabel != null) {
			if (TextUtils.isEmpty(newLabel)) {
				sortLabel.setText(sortLabel.getText());
			} else {
				if (newLabel.length() > 4) {
					newLabel = newLabel.substring(0, 3) + "...";
				}
				sortLabel.setText(newLabel);
			}
		}
	}

    /**
     * 设置书籍分类按钮是否高亮
     */
    public void setBookCategoryHighlight(boolean highlight){
        // Only the first text line is recoloured; the second line keeps its colour.
        if (highlight){
            bookCategoryTextFirst.setTextColor(getResources().getColor(R.color.c_F15353));
        } else {
            bookCategoryTextFirst.setTextColor(getResources().getColor(R.color.sort_button_text_color));
        }
    }

	/**
	 * 设置书籍分类按钮是否显示
	 */
	public void setBookCategoryVisible(boolean visible){
		if (bookCategoryButton != null){
			if (visible)
				bookCategoryButton.setVisibility(VISIBLE);
			else
				bookCategoryButton.setVisibility(GONE);
		}
	}

	public void dismissSortPopup() {
		if (sortPopup != null) {
			SearchViewHelper.dismissPopup(sortPopup);
		}
	}

	/**
	 * Both list getters return null until initTwoListPopup has run.
	 */
	public ListView getLeftList() {
		return leftList;
	}

	public ListView getRightList() {
		return rightList;
	}
}
