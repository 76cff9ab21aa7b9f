/*
 * Builds a product floor laid out two cells per row, each cell a full-size image with a square
 * icon image pinned to its right edge. initUI clears the four parallel lists, drops null elements
 * and adds a title header, then initView creates the cells, so index i in layoutList, viewList,
 * imageViewList and elementList describes the same cell. changeImg picks random cells and moves
 * each icon to its next non-empty URL, using the icon view's id as the current URL index.
 * openFloorList opens the floor's product list screen and reports the click.
 */
package com.weltetia.app.mall.utils.ui.view;

import com.weltetia.common.utils.ClickStatistics;

import com.weltetia.app.mall.home.FloorProductListActivity;

import android.content.Intent;

import android.content.Context;
import com.weltetia.common.utils.JDImageUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.bjhome.HomeFloorModeBaseView;
import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * 双列楼层
 */
public class HomeFloorModeView7 extends HomeFloorModeBaseView{

	private final String TAG = HomeFloorModeView7.class.getSimpleName();
	private LinearLayout layout;
	/**
	 * Row height: half the screen width less 22 px, scaled by 130/349 in integer math; a 720 px
	 * width gives (698 / 2) * 130 / 349 = 130.
	 */
	private int layoutHeight = (DPIUtil.getWidth() - 22) / 2 * 130 / 349;
	private int imagePadding = 0;
	/**
	 * Scales 4 px per 1280 px of screen height, so a 1920 px height gives 6 px of side padding per
	 * row.
	 */
	private int imageMargin = DPIUtil.getHeight() * 4 / 1280;
	ImageDisplayOptions displayOptions;
	private LinearLayout header;
	/**
	 * Parallel to viewList and elementList: entry i is the cell container for element i.
	 */
	private ArrayList layoutList = new ArrayList<RelativeLayout>();
	private ArrayList imageViewList = new ArrayList<ImageView>();
	private ArrayList elementList = new ArrayList<HomeFloorElement>();
	/**
	 * Number of non-null elements; changeImg uses it as the upper bound for random cell numbers.
	 */
	private int listSize;
	
	public HomeFloorModeView7(Context context) {
		super(context);
	}

	public HomeFloorModeView7(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void refreshUI(ArrayList mList) {
		initView(mList);
	}
	
	@Override
	protected void initLayoutParams(int height) {
		super.initLayoutParams(height);
		// Replaces the fixed height passed to super so the floor grows with its number of rows.
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;
	}
	@Override
	protected synchronized void initUI(ArrayList mList) {
		// Every list is cleared so that index i in layoutList, viewList, imageViewList and
		// elementList refers to the same cell as the i-th non-null element of mList.
		removeAllViews();
		if (this.layoutList != null) {
			this.layoutList.clear();
		}
		if (this.viewList != null) {
			this.viewList.clear();
		}
		if (this.imageViewList != null) {
			this.imageViewList.clear();
		}
		if (this.elementList != null) {
			this.elementList.clear();
		}
		// Dropping the old row container and header makes initView and addHeader build fresh ones
		// instead of appending to detached views.
		this.layout = null;
		this.header = null;
		// Works on a copy so the caller's list keeps its nulls; removeAll with a singleton null
		// strips every null entry.
		ArrayList items = new ArrayList(mList);
		items.removeAll(Collections.singleton(null));
		this.listSize = items.size();
		if (this.elementList != null) {
			this.elementList.addAll(items);
		}
		initLayoutParams(layoutHeight);
		setOrientation(LinearLayout.VERTICAL);
		
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
		
		// header was reset above, so the header is always added first and sits above all rows.
		if (header == null) {
			addHeader();
		}
		refreshUI(items);
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}

	}
	
	/**
	 * The floor name takes the remaining width through weight 1; when sType is 1 a red link with
	 * an arrow is added on the right and its click goes to MoreClickListener.
	 */
	private void addHeader(){
        header = new LinearLayout(getContext());
        LayoutParams pa = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        pa.bottomMargin = titleBotMargin;
        header.setLayoutParams(pa);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.BOTTOM);
        TextView name = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        name.setLayoutParams(params);
    	name.setIncludeFontPadding(false);
        name.setText(model.getName());
        name.setPadding(0, 0, 0, 0);
        name.setTextColor(getResources().getColor(R.color.home_floor_title_color));
        name.setTextSize(15.5f);
        header.addView(name);
        if(model.getsType() == 1){
        	  //免费赠
            TextView free_gift = new TextView(getContext());
            free_gift.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            free_gift.setIncludeFontPadding(false);
            free_gift.setGravity(Gravity.RIGHT);
            free_gift.setText(getResources().getString(R.string.free_gift));
            free_gift.setPadding(titleBotMargin*10, 0, titleBotMargin, 0);
            free_gift.setTextColor(getResources().getColor(R.color.red));
            free_gift.setTextSize(14.5f);
            free_gift.setCompoundDrawablePadding(20);
            free_gift.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.home_arrow_red), null);
            free_gift.setOnClickListener(new MoreClickListener(this));
            header.addView(free_gift);
        }
        addView(header);
	}
	
	private void initView(ArrayList mList){
		int color = activity.getResources().getColor(R.color.home_floor_border_color);
		for (int i = 0; i < mList.size(); i++) {
			HomeFloorElement element = (HomeFloorElement) mList.get(i);
			if (element == null) {
				continue;
			}
			RelativeLayout imageLayout = null;
			// A cell is reused only when all three view lists already hold an entry at i; after
			// initUI clears them, every cell is built new.
			if (layoutList.size() > i && viewList.size() > i &&
					imageViewList.size() > i) {
				imageLayout = (RelativeLayout) layoutList.get(i);
			}
			if (imageLayout != null) {
				initRelativeLayout(imageLayout, (ImageView) viewList.get(i), 
						(ImageView) imageViewList.get(i), getFirstWareImg(element), element,false);
			} else {
				// Even indexes open a new row, followed by a horizontal divider; the odd index
				// that follows is placed in that same row after a vertical divider.
				if (i % 2 == 0) {
					layout = new LinearLayout(getContext());
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT, getLayoutHeight());
					layout.setLayoutParams(params);
					layout.setPadding(imageMargin, 0, imageMargin, 0);
					layout.setOrientation(LinearLayout.HORIZONTAL);
					addView(layout);
					addView(getHorizontalDivider(color));
				}

				imageLayout = generatorLayout(element, i, getLayoutHeight());
				layoutList.add(imageLayout);
				if (layout != null && imageLayout != null) {
					if (i % 2 == 0) {
						layout.addView(imageLayout);
					} else {
						layout.addView(getVerticalDivider(color));
						layout.addView(imageLayout);
					}
				}
				
				// For an odd element count, e.g. 3, the last index 2 is even, so a weight-1 blank
				// view fills the right half and the lone cell stays half width.
				if (i == mList.size() - 1) {
					if (i % 2 == 0) {
						View view = new View(getContext());
						LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
						params.weight = 1f;
						view.setLayoutParams(params);
						if (layout != null) {
							layout.addView(view);
						}
					}
					//去掉底部的分割线
					removeViewAt(getChildCount() - 1);
				}
			}
		}
	}
	
	/**
	 * Weight 1 lets the two cells of a row share its width equally; the icon view is appended to
	 * imageViewList in the same order as the cell.
	 */
	private RelativeLayout generatorLayout(HomeFloorElement element, int i, int height) {
		RelativeLayout imageLayout = new RelativeLayout(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		params.weight = 1;
		imageLayout.setLayoutParams(params);
		ImageView view = new ImageView(getContext());
		LayoutParams imgParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		view.setLayoutParams(imgParams);
		view.setScaleType(ScaleType.FIT_XY);
		imageLayout.addView(view);
		viewList.add(view);//加到 view
		 					
		ImageView shoppingCartView = new ImageView(getContext());
		shoppingCartView.setScaleType(ScaleType.FIT_CENTER);
		// Id 0 marks URL index 0 as shown; changeImg later reads and rewrites this id as the
		// current URL index.
		shoppingCartView.setId(0);//单张图 
		// Square icon whose side equals the cell height, centred vertically on the right edge.
		RelativeLayout.LayoutParams shoppingLayout = new RelativeLayout.LayoutParams(height, height);
		shoppingLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		shoppingLayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		imageLayout.addView(shoppingCartView, shoppingLayout);
		imageViewList.add(shoppingCartView);//加到 iconview
		// Relies on elementList holding the filtered elements in the same order, so index i
		// matches this element.
		if (((HomeFloorElement) elementList.get(i)).getYnShowPic() == 0) {
			shoppingCartView.setVisibility(View.GONE);
		} else {
			shoppingCartView.setVisibility(View.VISIBLE);
		}
		initRelativeLayout(imageLayout, view, shoppingCartView, getFirstWareImg(element), element,true);
		return imageLayout;
	}
	private String getFirstWareImg(HomeFloorElement ele){
		// Returns null when the element or its URL array is null or the array is empty.
		return ele != null && ele.getWareImgUrl() != null && ele.getWareImgUrl().length != 0  ? ele.getWareImgUrl()[0] : null;
	}
	
	public int getImgTime() {
		// A non-positive image time falls back to 10.
		return model.getImgTime() <= 0 ? 10 : model.getImgTime();
	}
	
	public void changeImg() {
		if (model.getImgNum() > 0 && imageViewList != null && listSize != 0) {
			// Clamping keeps the count within the number of cells, since getRandom needs that many
			// distinct values; the clamped value is written back to the model.
			if (model.getImgNum() > listSize) {//控制在条目之内
				model.setImgNum(listSize);
			}
			// Values run from 1 to listSize, so subtracting 1 turns each into a cell index.
			int[] num = getRandom(model.getImgNum());
			for (int i = 0; i < num.length; i++) {
				int tempNum = num[i] - 1;
				if (tempNum < 0) {
					tempNum = 0;
				}
				//如果没有图片   或者  只有一张图 不显示动态图标
				if (tempNum < imageViewList.size() && ((HomeFloorElement)elementList.get(tempNum)).getYnShowPic() != 0 
						&& ((HomeFloorElement)elementList.get(tempNum)).getWareImgUrl() != null
						&& ((HomeFloorElement)elementList.get(tempNum)).getWareImgUrl().length  >= 2) {
					// The new URL index is stored as the icon view's id so the next call continues
					// from it.
					int imageViewId = getImgPosition(tempNum, ((HomeFloorElement)elementList.get(tempNum)).getWareImgUrl());
					((ImageView)imageViewList.get(tempNum)).setId(imageViewId);
					if (displayOptions == null) {
						// Built on first use with resetViewBeforeLoading(false) and no loading
						// image, so the current icon stays visible while the next one loads.
						displayOptions = new ImageDisplayOptions().resetViewBeforeLoading(false).showImageOnLoading(null);
					}
					JDImageUtils.displayImage(((HomeFloorElement)elementList.get(tempNum)).getWareImgUrl()[imageViewId],
							(ImageView) imageViewList.get(tempNum), displayOptions, false);
					displayOptions = null;
					
				}
			}
		}
	}
	
	/**
	 * Starts one past the current id, skips null or empty URLs and wraps to 0 past the end,
	 * stopping at 0 without checking it; for ["a", "", "c"] id 0 gives 2, and id 2 then gives 0.
	 */
	private int getImgPosition(int num, String[] wareUrls){
		int js = 0;
		int imgLength = wareUrls.length;
		if (imgLength != 0) {
			int positon = ((ImageView)imageViewList.get(num)).getId();
			js = positon + 1;
			while(true){
				if (js != 0) {
					if (js < imgLength) {
						if (wareUrls[js] != null) {
							if (wareUrls[js].length() > 0) {
								break;
							}else{
								js += 1;
							}
						}else{
							js += 1;
						}
					}else{
						js = 0;
					}
				}else{
					break;
				}
			}
		}
		return js;
	}
	
	/**
	 * Draws until count distinct values are found; the array starts filled with zeros, so values
	 * start at 1 to keep unfilled slots from matching a draw. For listSize 4 and count 2 a result
	 * could be {3, 1}.
	 */
	private int[] getRandom(int count) {
		Random random = new Random();
		int[] randomNums = new int[count];
		int i = 0;
		while (i < count) {
			int randomNum = random.nextInt(listSize) + 1;
			if (!isEqual(randomNum, randomNums)) {
				randomNums[i] = randomNum;
				i++;
			}
		}
		return randomNums;
	}
	
	/**
	 * True when num occurs anywhere in numArray.
	 */
	private boolean isEqual(int num, int[] numArray) {
		boolean bool = false;
		for (int i = 0; i < numArray.length; i++) {
			if (num == numArray[i]) {
				bool = true;
				break;
			}else {
				bool = false;
			}
		}
		return bool;
	}
	
	
	

	public int getLayoutHeight() {
		return layoutHeight;
	}

	public void setLayoutHeight(int layoutHeight) {
		this.layoutHeight = layoutHeight;
	}

	/* (non-Javadoc)
	 * @see com.weltetia.app.mall.utils.ui.view.HomeFloorModeBaseView#getPriority()
	 */
	@Override
	protected int getPriority() {
		// Fixed priority value reported to the base view.
		return 105;
	}

	/**
	 * 打开楼层的商品列表（楼层的 functionId 与参数，标题为楼层名）
	 */
	final void openFloorList() {
		Intent intent = new Intent(activity, FloorProductListActivity.class);
		// The floor's function id, params and name are passed so the list screen can load the same
		// data under the floor title.
		intent.putExtra("functionId", model.getFunctionId());
		intent.putExtra("paramsJsonString", model.getParams());
		intent.putExtra("title", model.getName());
		intent.putExtra("comeFrom", "floor");
		intent.putExtra("sourceValue", model.getSourceValue());
		intent.putExtra(FloorProductListActivity.EXTRA_LIST_TYPE, FloorProductListActivity.LIST_TYPE_FLOOR);
		activity.startActivityInFrame(intent);
		// The click is reported after the activity starts, tagged with the floor's source value.
		ClickStatistics.sendClickData(activity, "Home_Floor", model.getSourceValue(), "", fragment, "", FloorProductListActivity.class, "");
	}
}
