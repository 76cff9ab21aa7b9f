/*
 * Builds a card floor with a title header, an optional banner image and a grid of topic cells in
 * rows of three. handleData parses the JSON and posts an updater to the activity. initUI then adds
 * the header, the banner and the grid in that order, which fixes the child order, and refreshUI
 * reuses the existing cells when the count is unchanged. changeImg rotates each cell's product
 * image and keeps the current index in that ImageView's id. onFloorScrollStop and sendDisplayLog
 * report each banner or row once per entry into view, and view tags record what has been reported.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import com.weltetia.common.utils.JDImageUtils;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.Random;

public class HomeTopicView extends HomeFloorModeBaseView{
	
	private final String TAG = "HomeTopicView";

	private LinearLayout topicLayout;

	private int listSize;

	/**
	 * Sizes scale from a 720 px design width, for example a 1080 px screen gives rows 387 px tall
	 * and product images 202 by 157 px.
	 */
	private int layoutHeight = DPIUtil.getWidth() * 258 /720;
	private int imgBottomMargin = DPIUtil.getWidth() * 28 / 720;
	private int imgWidth = DPIUtil.getWidth() * 135 / 720;
	private int imgHeight = DPIUtil.getWidth() * 105 / 720;

	private LinearLayout layout;
	private ImageView topTopic;

	private HomeFloorTitle header;
	private HomeFloorElement topTopicElement;
	/**
	 * This is read from the data with a default of 5, and getImgTime is the accessor for it.
	 */
	private int rotateRate;
	private String sourceValue;
	private ArrayList<HomeFloorElement> tagList;
	public HomeTopicView(Context context) {
		super(context);
		initLayoutParams();
	}

	public HomeTopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutParams();
	}

	public HomeTopicView(MyActivity activity) {
		super(activity);
		initLayoutParams();
		// Only the activity constructor registers a resume listener, so the Context constructors
		// get none.
		activity.addResumeListener(new TopicResumeListener(this));
	}
	
	protected void initLayoutParams(){
		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.bj_home_recthome_card);
		setPadding(0, dividerWh, 0, dividerWh);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = DPIUtil.dip2px(12);
		setLayoutParams(lp);
	}

	@Override
	protected boolean handleData(JSONObjectProxy data) {
		// A null or empty object returns false and leaves every field as it was.
		if(data == null || data.length() == 0){
			return false;
		}
		rotateRate = data.optInt("rotateRate", 5);
		JSONObjectProxy topObj = data.getJSONObjectOrNull("topTopic");
		boolean refresh = false;
		// A banner object alone is enough for a refresh, even with no topics.
		if(topObj != null){
			topTopicElement = new HomeFloorElement(topObj,1);
			refresh = true;
		}else{
			topTopicElement = null;
		}
		sourceValue = data.optString("sourceValue", "");
		try {
			// tagList is parsed before the topics so that the header has it whatever the topic
			// list holds.
			tagList = HomeFloorElement.toList(data.getJSONArrayOrNull("tagList"),2);
			JSONArrayPoxy topicListJSON = data.getJSONArrayOrNull("topicList");
			if(topicListJSON != null && topicListJSON.length() > 0){
				ArrayList<HomeFloorElement> topicList = HomeFloorElement.toList(topicListJSON,1);
				if(topicList != null && topicList.size() > 0){
					refresh = true;
					// A non-empty topic list posts the list updater and returns true at once, so
					// the empty updater is skipped.
					activity.post(new TopicListUpdater(this, topicList));
					return true;
				}
			}
			if(refresh == true){
				// With no usable topics but a banner, the empty updater is posted instead.
				activity.post(new TopicEmptyUpdater(this));
			}
		} catch (Exception e) {
		}
		// Any exception during parsing is ignored, and the result is whatever refresh held at that
		// point.
		return refresh;
	}

	@Override
	protected synchronized void initUI(ArrayList<HomeFloorElement> elementList) {
		setOrientation(VERTICAL);
		if(getVisibility() != View.VISIBLE){
			setVisibility(View.VISIBLE);
		}
		
		// The header is created and added once, and later calls only update its data.
		if(header == null){
			header = new HomeFloorTitle(getContext());
			header.setFloorData(fragment,model, tagList, sourceValue);
			addView(header);
		}else{
			header.updateFloorData(model,tagList, sourceValue);
		}
		setTopTopic(topTopicElement);
		
		refreshUI(elementList);
		if(getVisibility() != View.VISIBLE){
			setVisibility(View.VISIBLE);
		}
	}

	private synchronized void setTopTopic(HomeFloorElement topTopicElement2) {
		if(topTopic == null){
			topTopic = new ImageView(getContext());
			topTopic.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
					DPIUtil.getWidth() * 222/720);
			lp.bottomMargin = DPIUtil.getWidth() * 33/720;
			addView(topTopic,lp);
		}
		// The banner is hidden when the element is missing or when either its banner URL or its
		// union URL is empty.
		if(topTopicElement2 == null || TextUtils.isEmpty(topTopicElement2.getBannerImgUrl()) || TextUtils.isEmpty(topTopicElement2.getUnionUrl())){
			topTopic.setVisibility(View.GONE);
		}else{
			if(topTopic.getVisibility() != View.VISIBLE){
				topTopic.setVisibility(View.VISIBLE);
			}
			// The banner URL is copied into the image URL so that displayFloorImage loads the
			// banner through getImageUrl.
			topTopicElement2.setImageUrl(topTopicElement2.getBannerImgUrl());
			initImageView(topTopic, topTopicElement2,true);
		}
	}

	private ArrayList<ImageView> imageViewList = new ArrayList<>();
	
	@Override
	protected void refreshUI(ArrayList<HomeFloorElement> elementList) {
		if(topicLayout == null){
			topicLayout = new LinearLayout(getContext());
			topicLayout.setOrientation(LinearLayout.VERTICAL);
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			addView(topicLayout, lp);
		}

		if(this.elementList == null){
			this.elementList = new ArrayList<>();
		}else{
			this.elementList.clear();
		}
		
		// Fewer than three topics clears the grid and resets listSize to 0, so the next valid list
		// rebuilds every cell.
		if(elementList == null || elementList.size() < 3){
			topicLayout.removeAllViews();
			listSize = 0;
			viewList.clear();
			imageViewList.clear();
			return;
		}else{
			// Drop trailing items so only complete rows of three remain
			int size = elementList.size();
			// This trims the caller's list in place, for example 8 items become 6 and 5 items
			// become 3.
			while(size % 3 != 0){
				elementList.remove(elementList.size() - 1);
				size = elementList.size();
			}
			// The same count keeps the existing cells, which initView refreshes in place, and a
			// different count rebuilds the grid.
			if(listSize != elementList.size()){
				listSize = elementList.size();
				topicLayout.removeAllViews();
				viewList.clear();
				imageViewList.clear();
			}
		}

		this.elementList.addAll(elementList);
		initView(elementList);
	}

	private void initView(ArrayList<HomeFloorElement> list){
		int color = activity.getResources().getColor(R.color.gray_line);
		for(int i = 0 ; i < list.size() ; i++){
			RelativeLayout rlayout = null;
			HomeFloorElement element = list.get(i);
			if(element == null){
				continue;
			}
			// A cell is reused only when both viewList and imageViewList hold index i, so the two
			// lists stay in step.
			if(viewList.size() > i && imageViewList.size() > i){
				rlayout = (RelativeLayout) viewList.get(i);
			}

			if(rlayout != null){
				initRelativeLayout(rlayout,getBottomImageView(rlayout),imageViewList.get(i),getFirstWareImg(element),element,false);
				reSetTag(rlayout,element);
			}else{
				// Every third index starts a new horizontal row, and a horizontal line is added
				// above it.
				if(i % 3 == 0){
					layout = new LinearLayout(getContext());
					LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, layoutHeight);
					layout.setLayoutParams(lp);

					layout.setOrientation(LinearLayout.HORIZONTAL);
					topicLayout.addView(getHorizontalLine(color));
					topicLayout.addView(layout);
				}
				
				rlayout = generateLayout(element, i);
				viewList.add(rlayout);
				if(layout != null && rlayout != null){
					// The first cell of a row has no divider, and each later cell gets a vertical
					// line before it, giving cell, line, cell, line, cell.
					if(i % 3 == 0){
						layout.addView(rlayout);
					}else{
						layout.addView(getVerticalLine(color));
						layout.addView(rlayout);
					}
				}

				// A partial last row is padded with one or two empty cells so that it keeps three
				// equal slots.
				if(i == list.size() - 1){
					if(i % 3 == 1){
						addEmpty();
					}else if(i % 3 == 0){
						addEmpty();
						addEmpty();
					}
				}
			}
		}
	}

	/**
	 * Each empty cell has weight 1, like a real cell, and a white divider goes in front of it.
	 */
	private void addEmpty() {
		View empty = new View(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.weight = 1;
		empty.setLayoutParams(lp);
		if(layout != null){
			layout.addView(getVerticalLine(Color.WHITE));
			layout.addView(empty);
		}
	}

	/**
	 * Returns the full-size background image, which addViews gives id 3, or null if the cell has
	 * none.
	 */
	private ImageView getBottomImageView(RelativeLayout relativeLayout) {
		if(relativeLayout != null && relativeLayout.getChildCount() > 0){
			int count = relativeLayout.getChildCount();
			for(int i = 0 ; i < count ; i++){
				if(relativeLayout.getChildAt(i) instanceof ImageView
						&& relativeLayout.getChildAt(i).getId() == 3){
					return (ImageView) relativeLayout.getChildAt(i);
				}
			}
		}
		return null;
	}

	/**
	 * Reapplies the tag text to the TextView with id 2, so reused cells show the current element's
	 * status.
	 */
	private void reSetTag(RelativeLayout relativeLayout,HomeFloorElement element) {
		if(relativeLayout != null&&  relativeLayout.getChildCount() > 0){
			int count = relativeLayout.getChildCount();
			for(int i = 0 ; i < count ; i++){
				if(relativeLayout.getChildAt(i) instanceof TextView
						&& relativeLayout.getChildAt(i).getId() == 2){
					setTag((TextView) relativeLayout.getChildAt(i), element);
				}
			}
		}
	}

	private RelativeLayout generateLayout(HomeFloorElement element,int i) {
		RelativeLayout rlayout = new RelativeLayout(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.weight = 1;
		rlayout.setLayoutParams(params);
		// Cells at even indices get the placeholder background colour.
		if(i % 2 == 0){
			rlayout.setBackgroundResource(R.color.home_floor_slide_default);
		}
		addViews(rlayout,element);
		return rlayout;
	}

	@Override
	protected void addViews(RelativeLayout rlayout, HomeFloorElement element) {
		// Cell children use fixed ids: 3 for the background image, 4 for the product image
		// (changeImg changes this later) and 2 for the tag text.
		ImageView bottomImageView = addFillImageView(rlayout);
		bottomImageView.setId(3);
		
		ImageView wareImage = new ImageView(getContext());
		wareImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		wareImage.setId(4);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		lp2.bottomMargin = imgBottomMargin;
		rlayout.addView(wareImage, lp2);
		// Cells are built in index order, so imageViewList position i matches viewList position i.
		imageViewList.add(wareImage);

		initRelativeLayout(rlayout,bottomImageView,wareImage,getFirstWareImg(element),element,true);

		TextView textView = new TextView(getContext());
		textView.setIncludeFontPadding(false);
		textView.setId(2);
		setTag(textView,element);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(13);
		rlayout.addView(textView);
	}

	private void setTag(TextView textView,HomeFloorElement element) {
		if(textView == null || element == null){
			return;
		}
		
		// A subscribed element always shows the booked label, ahead of any subtitle.
		if(element.isSubscribed()){
			textView.setText(getResources().getString(R.string.bj_home_booked));
			textView.setBackgroundResource(R.drawable.bj_home_item_tag_green);
			if(textView.getVisibility() != View.VISIBLE){
				textView.setVisibility(View.VISIBLE);
			}
		}else if(!TextUtils.isEmpty(element.getSubTitle())){
			textView.setText(element.getSubTitle());
			// A tagColor of 2 gives a green background, and any other value gives red.
			if(element.getTagColor() == 2){
				textView.setBackgroundResource(R.drawable.bj_home_item_tag_green);
			}else{
				textView.setBackgroundResource(R.drawable.bj_home_item_tag_red);
			}
			if(textView.getVisibility() != View.VISIBLE){
				textView.setVisibility(View.VISIBLE);
			}
		}else{
			textView.setVisibility(View.GONE);
		}
	}

	@Override
	public void displayFloorImage() {
		// The banner is loaded here, and the grid images are left to the base class.
		if(topTopic != null && topTopicElement != null){
			displayImage(topTopic,topTopicElement.getImageUrl());
		}
		super.displayFloorImage();
	}
	private String getFirstWareImg(HomeFloorElement element) {
		// Returns null when the element or its image array is null or the array is empty.
		return element == null || element.getWareImgUrl() == null || element.getWareImgUrl().length == 0  ? null : element.getWareImgUrl()[0];
	}
	private int scrollY;
	private int scrollHeight;
	
	@Override
	public void onFloorScrollStop(int scrollY, int height) {
		this.scrollY = scrollY;
		this.scrollHeight = height;
		int parentTop = ((View)getParent()).getTop();
		// The floor counts as visible when its top is strictly between scrollY minus its height
		// and scrollY plus the viewport height, for example scrollY 1000, viewport 800 and height
		// 300 accept tops from 701 to 1799.
		if(parentTop + getTop() > scrollY - getHeight() && parentTop + getTop() < scrollY + height){
			if(isLastVisible == false){
				isLastVisible = true;
			}
			sendDisplayLog();
		}else{
			isLastVisible = false;
		}
	}
	

	@Override
	public void sendDisplayLog(){
		// Nothing is reported until a scroll position and viewport height above zero have been
		// recorded by onFloorScrollStop.
		if(scrollY <= 0 || scrollHeight <= 0){
			return;
		}
		int parentTop = ((View)getParent()).getTop();
		if(topTopic != null && topTopicElement != null && topTopic.getVisibility() == View.VISIBLE){
			if(JDHomeBJFragment.isViewVisible(scrollY, scrollHeight, parentTop + getTop() + topTopic.getTop(), topTopic.getHeight())){
				// The tag marks a view whose display has already been reported
				if(topTopic.getTag() == null || topTopic.getTag().equals(false)){
					topTopic.setTag(true);
					fragment.reportExposure(topTopicElement.getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
				}
			}else{
				// Leaving view clears the flag, so the banner is reported again when it next
				// becomes visible.
				topTopic.setTag(false);
			}
		}
		if(topicLayout != null && topicLayout.getChildCount() > 0 && elementList != null && !elementList.isEmpty()){
			int count = topicLayout.getChildCount();
			// Only LinearLayout children count as rows, so row r covers elements 3r to 3r+2.
			int row = -1;
			for(int i = 0 ; i < count ; i++){
				if(topicLayout.getChildAt(i) instanceof LinearLayout){
					row++;
					LinearLayout linearLayout = (LinearLayout) topicLayout.getChildAt(i);
					if(JDHomeBJFragment.isViewVisible(scrollY, scrollHeight, parentTop + getTop() + topicLayout.getTop() + linearLayout.getTop(), linearLayout.getHeight())){
						if(linearLayout.getTag() == null || linearLayout.getTag().equals(false)){
							linearLayout.setTag(true);
							HomeFloorElement element = null;
							for(int j = 0 ; j < 3 ; j++){
								// The bound check skips indexes past the end, so an elementList
								// shorter than the rows never fails here.
								if(row * 3 + j < elementList.size()){
									element = elementList.get(row * 3 + j);
									fragment.reportExposure(element.getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
								}
							}
						}
					}else{
						linearLayout.setTag(false);
					}
				}
			}
		}
	}

	public int getImgTime() {
		// A rate of zero or below falls back to 5.
		return rotateRate <= 0 ? 5 : rotateRate;
	}
	
	public void changeImg(){
		if(imageViewList == null || listSize == 0 || elementList == null || elementList.isEmpty()){
			return;
		}
		// The header moves to its next item on every rotation tick.
		if(header instanceof HomeFloorTitle){
			((HomeFloorTitle)header).showNextItem();
		}
		for(int i = 0 ; i < listSize ; i++){
			// Only cells with at least two product images rotate, and cells with one image keep
			// it.
			if(i < imageViewList.size() && elementList.get(i).getWareImgUrl() != null && elementList.get(i).getWareImgUrl().length >= 2){
				int imgPosition = getImgPosition(i, elementList.get(i).getWareImgUrl());
				// The view id keeps the index of the image currently shown (offset by 4)
				imageViewList.get(i).setId(imgPosition + 4);
				if(displayOptions == null){
					// One options object is shared by all cells in a single call and is cleared
					// afterwards.
					displayOptions = new ImageDisplayOptions().resetViewBeforeLoading(false).showImageOnLoading(null);
				}
				JDImageUtils.displayImage(elementList.get(i).getWareImgUrl()[imgPosition], imageViewList.get(i), displayOptions, false);
			}
		}
		displayOptions = null;
	}
	


	private ImageDisplayOptions displayOptions;

	/**
	 * Fills count distinct numbers from 1 to listSize by drawing again on duplicates, so count
	 * must not exceed listSize or the loop cannot end.
	 */
	private int[] getRondom(int count) {
		Random mRandom7 = new Random();
		int[] nums3 = new int[count];

		int index = 0;
		while (true) {
			if (index == nums3.length) {
				break;
			}
			int number = mRandom7.nextInt(listSize) + 1;

			if (!isEqual(number, nums3)) {
				nums3[index] = number;
				index++;
			}
		}
		return nums3;
	}

	/**
	 * A plain linear scan that returns true when number appears anywhere in nums.
	 */
	private boolean isEqual(int number, int[] nums) {
		boolean isEquals = false;
		for (int i = 0; i < nums.length; i++) {
			if (number == nums[i]) {
				isEquals = true;
				break;
			}
		}

		return isEquals;
	}

	// Finds the next non-empty image after the current one, wrapping to 0
	private int getImgPosition(int i, String[] wareImgUrl) {
		int s = 0;
		int size = wareImgUrl.length;
		if(size == 0){
			return 0;
		}
		// The id holds 4 plus the shown index, so the search starts after it, for example with 3
		// URLs and id 5 it tries index 2, and if that URL is empty it reaches 3 and wraps to 0.
		s = imageViewList.get(i).getId() - 4 + 1;
		while(true){
			if(s == 0){
				break;
			}
			if(s >= size){
				s = 0;
				break;
			}
			if(wareImgUrl[s] != null && wareImgUrl[s].length() > 0){
				break;
			}
			s++;
		}
		return s;
	}
}
