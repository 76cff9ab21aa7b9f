/*
 * Builds a home-page icon grid of app entries in rows of four, with the app-center entry placed in
 * the last slot of the final row. init hides the view when there is no fragment. Otherwise it
 * tries the floor's inline content through handleData and requests it over the network when that
 * fails. handleData filters the entries, compares a comma-joined id signature with saveIds and
 * posts a refresh task only when the signature changed. refresh then reuses or creates row and
 * unit views, so repeated updates rebind existing views rather than rebuilding them. reload builds
 * the same kind of signature from a saved preference to decide whether to request again.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.appcenter.AppEntryFilter;
import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.entity.HomeFloorModel;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HomeFloorHelper;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

/**
 * 图标矩阵
 */
public class HomeIconView extends LinearLayout {

	private static final String TAG = "HomeIconView";

	JDHomeBJFragment fragment;

	private List mList;

	MyActivity activity;
	
	private HttpGroup group;

	private HomeFloorModel model;

	private FloorScrollObserver scrollStopListener;
	
	/**
	 * Fixed ids let initUnit find the label and icon inside any unit with findViewById, whether
	 * the unit was just built or is being reused.
	 */
	private static int TEXT_ID = 0x1001;
	private static int IMAGE_ID = 0x1003;
	
	/**
	 * Dimensions scale a 720-pixel design to the screen width; on that design a row is 25 + 4 *
	 * 124 + 6 * 29 + 25 = 720 pixels, since inner units carry 29-pixel margins on both sides and
	 * the outer ones only on their inner side.
	 */
	private int topPadding = DPIUtil.getWidth() * 24 / 720;
	private int leftPadding = DPIUtil.getWidth() * 25 / 720;
	private int rightPadding = DPIUtil.getWidth() * 25 / 720;
	private int rowTopPadding = DPIUtil.getWidth() * 20 / 720;
	private int unitWidth = DPIUtil.getWidth() * 124 / 720;
	private int unitLeftPadding = DPIUtil.getWidth() * 29 / 720;
	private int unitRightPadding = DPIUtil.getWidth() * 29 / 720;
	private int imageSize = DPIUtil.getWidth() * 90 / 720;
	/**
	 * Negative, so the label is pulled up onto the icon, by 2 pixels on a 720-pixel screen.
	 */
	private int textTopMargin = DPIUtil.getWidth() * 2 / 720 * -1;
	
	private HomeFloorHelper util = new HomeFloorHelper();
	
	String appCenterCode = "appcenter";

	private AppEntry appCenterEntry;
	
	public HomeIconView(Context context) {
		super(context);
		initLayoutParams();
	}

	public HomeIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayoutParams();
	}
	
	private void initLayoutParams(){
    	LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    	setLayoutParams(layoutParams);
    	setPadding(leftPadding, topPadding, rightPadding, topPadding);
    	setOrientation(VERTICAL);
    	setBackgroundResource(R.drawable.bj_home_icon_bg);
	}
	
	/**
	 * A null fragment only hides the view; the other methods rely on the fields set in the else
	 * branch.
	 */
	public void init(JDHomeBJFragment fragment, final HomeFloorModel model, HttpGroup group,int height,boolean isrefresh) {
		if (fragment == null) {
			setVisibility(View.GONE);
		}else{
			util.setRefresh(isrefresh);
			this.fragment = fragment;
			activity = this.fragment.activity;
			this.model = model;
			this.group = group;
			setPadding(leftPadding, topPadding, rightPadding, topPadding);
	        if (!handleData(model.getContent())) {
	        	initData();
	        }
			if(scrollStopListener == null){
				scrollStopListener = new IconScrollListener(HomeIconView.this);
				this.fragment.addListener(scrollStopListener);
			}
		}
	}

	protected boolean isLastVisible = false;
    public void sendDisplayLog() {
    	isLastVisible = true;
    	// Reports every entry in mList, which no longer holds the app-center entry because
    	// handleData removed it.
    	if(mList != null && !mList.isEmpty()){
    		int size = mList.size();
        	for(int i = 0; i < size; i++){
        		AppEntry entity = (AppEntry) mList.get(i);
        		fragment.reportExposure(entity.getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
        	}
        }
    }
	
	private String saveIds="";
	boolean requesting = false;
	public void reload() {
		// Skipped while requesting is true. The stored list is cut to the same 7-or-3 prefix as
		// getSeqIds, e.g. "5,8,2,9" gives "5,8,2", and a request is sent only when that differs
		// from saveIds; fewer than 3 stored ids, or the default "0", sends nothing.
		if(!requesting){
			String AppEntryString = CommonUtil.getJdSharedPreferences().getString("APPENTRYLIST", "0");
			if(!AppEntryString.equals("0")){
				String AppEntryArray[] = AppEntryString.split(",");
				String currentId ="";
				int size = 0;
				if(AppEntryArray.length >= 7){
					size = 7;
				}else if(AppEntryArray.length>=3){
					size =3;
				}
				for(int i=0;i<size;i++){
					currentId += AppEntryArray[i]+",";
				}
				if(!currentId.equals("")){
					currentId = currentId.substring(0, currentId.length() - 1);
					if(!saveIds.equals(currentId)){
						initData();
					}
				}
			}
		}
	}

	ExposureReporter reporter ;
    private void initData() {
    	// One reporter is kept across requests and receives each new HTTP setting.
    	if(reporter == null){
    		reporter=new ExposureReporter();
    	}
		IconDataCallback callback = new IconDataCallback(HomeIconView.this);
		reporter.setHttpSetting(util.request(group, model.getFunctionId(), model.getParams(),callback));
		 // Makes reload skip new requests until requesting is cleared.
		 requesting = true;
    }
    
    final boolean handleData(final JSONObjectProxy data) {
        boolean result = false;
        if (data == null  || data.length()==0) {
            return result;
        }
        try {
            final JSONArrayPoxy array = data.getJSONArrayOrNull("data");
			if(array!=null && array.length()>0 ){
				List list= AppEntry.toList(array);
				if(list!=null && !list.isEmpty()){
					// At least 4 raw entries are needed, and the first entry whose code is
					// "appcenter" is taken out of the list; at least 3 icons must then remain
					// after filtering.
					if(list.size() >= 4){
						for(int i = 0 ;i < list.size(); i ++){
							if(((AppEntry)list.get(i)).getAppCode().equals(appCenterCode)){
								appCenterEntry = (AppEntry) list.get(i);
								list.remove(i);
								break;
							}
						}
						// appCenterEntry is a field, so one found by an earlier call also lets
						// later data pass this check even without its own app-center entry.
						if(appCenterEntry != null){
							list= AppEntryFilter.filter(list);
							if(list!=null && list.size()>=3){
								String currentId = getSeqIds(list);
								// Unchanged ids still return true, which stops init from
								// requesting over the network, but no refresh task is posted.
								if(!saveIds.equals(currentId)){
									mList = list;
									saveIds=currentId;
									result = true;
									activity.post(new IconRefreshTask(HomeIconView.this));
								}else{
									result = true;
								}
							}
						}
					}
				}
            }
        } catch (Exception e) {
        	// A parse failure leaves result false, so init falls back to initData.
        	Log.e(TAG, "handleData failed to parse floor data", e);
        }
        return result;
    }

    /**
     * Callers pass at least 3 entries; fewer would leave ids empty and make the substring call
     * throw. The signature uses the first 7 ids, or the first 3 when there are 3 to 6, e.g. ids 5,
     * 8, 2, 9 give "5,8,2".
     */
    private String getSeqIds(List list){
    	String ids = "";
    	int size = 0;
		if(list.size() >= 7){
			size = 7;
		} else if (list.size() >= 3) {
			size = 3;
		}
		for (int i = 0; i < size; i++) {
			ids = ids + ((AppEntry) list.get(i)).getId() + ",";
		}
		ids = ids.substring(0, ids.length() - 1);
    	return ids;
    }
    
    final synchronized void refresh() {
    	if(getChildCount() == 0){
    		addView(getRowLayout(0));
    	}
    	
		// More than 6 entries fill two rows, with items 0-3 and then items 4-6, and 3 to 6 entries
		// fill one row with items 0-2. Either way the last row holds 3 icons, so the app-center
		// unit below becomes its fourth slot; going back to one row drops the second row view.
		if (mList.size() > 6) {
			refreshRow(mList.subList(0, 4), (LinearLayout) getChildAt(0));
			if (getChildCount() < 2) {
				addView(getRowLayout(rowTopPadding));
			}
			refreshRow(mList.subList(4, 7), (LinearLayout) getChildAt(1));
		} else {
			refreshRow(mList.subList(0, 3), (LinearLayout) getChildAt(0));
			if (getChildCount() > 1) {
				removeViewAt(1);
			}
		}
		
		if(appCenterEntry !=null){
			LinearLayout layout = ((LinearLayout)getChildAt(getChildCount() - 1));
			// A row that already holds 4 units, such as one filled earlier from a 4-item sublist,
			// has its fourth unit rebound to the app-center entry instead of gaining a fifth.
			if(layout.getChildCount() < 4){
				View unit = getUnitLayout(3);
				initUnit(unit, appCenterEntry);
				layout.addView(unit);
			}else{
				View unit = layout.getChildAt(3);
				initUnit(unit, appCenterEntry);
			}
		}
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
	}
	
	private void refreshRow(List list,LinearLayout rowLayout){
		for(int i = 0 ;i < list.size(); i ++){
			AppEntry model = (AppEntry) list.get(i);
			RelativeLayout unit = (RelativeLayout) rowLayout.getChildAt(i);
			// getChildAt returns null past the end, so missing units are created on demand and
			// existing ones are rebound; units beyond the list size are left untouched.
			if(unit == null){
				unit = (RelativeLayout) getUnitLayout(i);
				initUnit(unit, model);
				rowLayout.addView(unit);
			}else{
				initUnit(unit, model);
			}
		}
	}

	
	private LinearLayout getRowLayout(int topMargin){
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// Weight 1 lets rows share any spare vertical space in this vertical layout equally.
		params.weight = 1;
		params.topMargin = topMargin;
		LinearLayout rowLayout = new LinearLayout(getContext());
		rowLayout.setLayoutParams(params);
		return rowLayout;
	}
	
	private View getUnitLayout(int rowIndex){
		LayoutParams textParams = new LayoutParams(unitWidth,LayoutParams.WRAP_CONTENT);
		// rowIndex is the unit's position within its row: position 0 gets only a right margin and
		// position 3 only a left margin, so the outer units sit flush against the row padding.
		if(rowIndex == 0){
			textParams.rightMargin = unitRightPadding;
		}else if(rowIndex == 3){
			textParams.leftMargin = unitLeftPadding;
		}else{
			textParams.leftMargin = unitLeftPadding;
			textParams.rightMargin = unitRightPadding;
		}
		RelativeLayout parent = new RelativeLayout(getContext());
		parent.setLayoutParams(textParams);
		parent.setBackgroundResource(R.color.bj_home_icon_unit_bg);
		parent.setGravity(Gravity.CENTER);
		ImageView image = new ImageView(getContext());
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageSize,imageSize);
		imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		image.setLayoutParams(imageParams);
		image.setId(IMAGE_ID);
		parent.addView(image);
		TextView text = new TextView(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		params.topMargin = textTopMargin;
		params.addRule(RelativeLayout.BELOW, image.getId());
		text.setId(TEXT_ID);
		text.setIncludeFontPadding(false);
		text.setLayoutParams(params);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(getResources().getColor(R.color.gray_51));
		text.setTextSize(12.5f);
		
		parent.addView(text);
		return parent;
	}
	
	private void initUnit(View unitLayout,AppEntry entry){
		TextView text = ((TextView)unitLayout.findViewById(TEXT_ID));
		if(text != null ){
			text.setText(entry.getName());
		}
		// The click listener is replaced on every bind, so a reused unit acts on its new entry.
		unitLayout.setOnClickListener(new IconClickListener(HomeIconView.this,entry));
		ImageView image = (ImageView) unitLayout.findViewById(IMAGE_ID);
		JDHomeBJFragment.loadImageWithCache(image, entry.getIcon(), true);
	}
}
