/*
 * Shows a product's pre-sale block: deposit, balance, price, a three-step flow label, buyer count
 * and a status line with an optional countdown. bindData2View reads mProduct.mYuShouInfo and
 * either hides the block or fills each part. A single-ladder price is shown as text; otherwise a
 * three-tier ladder highlights the current stage. A CountDownHelper keyed by miaoshaWhat drives
 * the countdown and is cancelled before restarting and on teardown. Tapping the step label opens a
 * dialog listing the pre-sale rules.
 */
package com.weltetia.app.mall.product.detail.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.ProductDetailActivity;
import com.weltetia.app.mall.utils.PriceFormatUtil;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.res.StringUtil;
import com.weltetia.common.utils.CountDownHelper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;

import java.text.DecimalFormat;

/**
 * 产品详情页的预售信息
 */
public class PDYuShouView extends PDBaseLinearView implements View.OnClickListener {
	/**
	 * Public string keys; nothing in this class reads them.
	 */
	public static final String ACTION = "pd_PDYuShouView";
	public static final String ACTION_EVENT_REFRESH_YUSHOU = "pd_PDYuShouView_refreshPrice";
	TextView mYuShouStatus;
	private ProductDetailEntity.YuShouInfo mYuShouInfo;
	private TextView mYuShouPrice,mWeikuan,mDingjin,mYuShouStep,mYuShouNum;
	private View m3LadderView;
	View m3Layout2;
	/**
	 * At most one running timer: showYuShouStatus cancels the old one before starting a new one.
	 */
	private CountDownHelper myYushouTimer;
	/**
	 * Identifier passed to the timer at start and to every cancel call, so that cancel targets
	 * this view's countdown.
	 */
	private int miaoshaWhat = 100111;//定时器来源

	public PDYuShouView(Context context) {
        super(context);
    }

    public PDYuShouView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    
   
    
    @Override
    protected void initView() {
    	
    	mYuShouPrice = (TextView) findViewById(R.id.yushou_pri_txt);
    	mDingjin = (TextView) findViewById(R.id.product_detail_yushou_dingjin);
    	mWeikuan = (TextView) findViewById(R.id.product_detail_yushou_weikuan);
    	mYuShouStep = (TextView) findViewById(R.id.product_detail_yushou_step);
    	mYuShouStatus = (TextView) findViewById(R.id.product_detail_yushou_time);
    	mYuShouNum = (TextView) findViewById(R.id.product_detail_yushou_people);
    	
    	mYuShouStep.setOnClickListener(this);
    	
    	m3LadderView = findViewById(R.id.yushou_3_ladder_layout);
    	// Disabled here; show3LadderView only changes its visibility.
    	m3LadderView.setEnabled(false);
    	m3Layout2 = m3LadderView.findViewById(R.id.yushou_3_ladder_layout2);
    }

    @Override
    public void onDestoryView () {
    	// The countdown is stopped before the views it updates are cleared.
    	if(myYushouTimer != null) {
    		myYushouTimer.cancel(miaoshaWhat);
    	}
    	
    	mYuShouPrice = null;
    	mDingjin = null;
    	mWeikuan = null;
    	mYuShouStep = null;
    	mYuShouStatus = null;
    	mYuShouNum = null;
    	m3LadderView = null;
    	m3Layout2 = null;
    }
    
   
    
    public void bindData2View() {
    	mYuShouInfo = mProduct.mYuShouInfo;
    	
    	// Uses mYuShouInfo without a null check, so mProduct must carry pre-sale info before this
    	// call.
    	if (mYuShouInfo.isYuShou) {
    		setVisibility(View.VISIBLE);
    		
    		mDingjin.setText(formatPrice(mYuShouInfo.yuShouDeposit));
    		mWeikuan.setText(formatPrice(mYuShouInfo.tailMoney));
    		getYuShouPrice(mYuShouInfo);
    		getYuShouStep();
    		showYuShouStatus(mYuShouInfo);
    		showYuShouNum(mYuShouInfo);
    	} else {
    		setVisibility(View.GONE);
    	}
    }

    /**
     * 格式化价格
     * 
     * @param price
     * @return 带价格标签的金额
     */
    private String formatPrice(String price) {
    	String str_price = "0.00";
		
		// Empty, zero or negative input gives "0.00"; "12.5" becomes "12.50" and then gets the
		// price label prefix.
		if(!TextUtils.isEmpty(price)) {
			Double d_price = Double.valueOf(price);
			
			if(d_price != null && !(d_price <= 0D)) {
				DecimalFormat df = new DecimalFormat("0.00");
				str_price = df.format(d_price);
			}
		}

		// Same rounding as formatPriceNotLabel, with StringUtil.product_price_label in front.
		return StringUtil.product_price_label + str_price;
    }
    
    /**
     * 格式化价格
     * 
     * @param price
     * @return 不带价格标签的金额
     */
    private String formatPriceNotLabel(String price) {
    	// Same rules as formatPrice: "3" becomes "3.00", and "-1" becomes "0.00".
    	String str_price = "0.00";
		
		if(!TextUtils.isEmpty(price)) {
			Double d_price = Double.valueOf(price);
			
			if(d_price != null && !(d_price <= 0D)) {
				DecimalFormat df = new DecimalFormat("0.00");
				str_price = df.format(d_price);
			}
		}

		return str_price;
    }
    
    /**
     * 获取价格
     * @param yushouinfo
     */
    private void getYuShouPrice(ProductDetailEntity.YuShouInfo yushouinfo) {
    	// Ladder value 1 means a single price; any other value tries the three-tier ladder.
    	if(yushouinfo.yuShouladder ==1) {
    		mYuShouPrice.setText(PriceFormatUtil.formatPrice(formatPriceNotLabel(yushouinfo.yuShouPrice), true));
    		mYuShouPrice.setVisibility(View.VISIBLE);
    		m3LadderView.setVisibility(View.GONE);
    	}else {
    		mYuShouPrice.setVisibility(View.GONE);
    		show3LadderView(yushouinfo);
    	}
    }
    
    /**
     * 获取预售步骤
     */
    private void getYuShouStep() {
    	StringBuilder builder = new StringBuilder();
    	// Joins three string resources with "—" as a fixed step label; this label is also the rule
    	// dialog's click target.
    	builder.append(mContext.getString(R.string.yushou_menu_4)).append("—")
    	.append(mContext.getString(R.string.yushou_menu_5)).append("—")
    	.append(mContext.getString(R.string.yushou_menu_6));
    	
    	mYuShouStep.setText(builder.toString());
    }
    
    /**
     * 显示3梯度预售
     * @param yushouinfo
     */
    private void show3LadderView(ProductDetailEntity.YuShouInfo yushouinfo) {
    	// Both arrays must hold exactly three entries; otherwise the ladder stays hidden.
    	if(yushouinfo.yushou3LadderPrice != null && yushouinfo.yushou3LadderPrice.length == 3 && yushouinfo.yushou3LadderCount != null && yushouinfo.yushou3LadderCount.length == 3) {
    		TextView[] mTxtViews = new TextView[6];
    		ImageView[] mImgViews = new ImageView[5];
    		
    		// Looks up R.id fields yushou_3_ladder_txt_1 to _6 by name; a missing field leaves
    		// that slot null, and the error is only printed in debug builds.
    		for(int i = 0; i < yushouinfo.yushou3LadderPrice.length * 2; i++) {
    			try {
    				mTxtViews[i] = (TextView) (m3LadderView.findViewById(R.id.class.getField("yushou_3_ladder_txt_" + (i + 1)).getInt(null)));
    			} catch (Exception e) {
    				if(Log.D) {
    					e.printStackTrace();
    				}
    			}
    		}
    		
    		// The same lookup fills the five ladder images, yushou_3_ladder_img_1 to _5.
    		for(int i = 0; i < 5; i++) {
    			try {
    				mImgViews[i] = (ImageView) (m3LadderView.findViewById(R.id.class.getField("yushou_3_ladder_img_" + (i + 1)).getInt(null)));
    			} catch (Exception e) {
    				if(Log.D) {
    					e.printStackTrace();
    				}
    			}
    		}
    		
    		for(int i = 0; i < yushouinfo.yushou3LadderPrice.length; i++) {
    			// Slots come in pairs: even index holds tier i's price, odd index holds its count
    			// text, so tier 1 uses slots 2 and 3.
    			mTxtViews[i * 2].setText(yushouinfo.yushou3LadderPrice[i]);
    			mTxtViews[i * 2 + 1].setText(mContext.getString(R.string.yushou_menu_3, yushouinfo.yushou3LadderCount[i]));
    		}
    		
    		// Stage 2 greys tier 1 and selects tier 2 with the first three images; stage 3 greys
    		// tiers 1 and 2 and selects tier 3 with all five images; any other value is treated as
    		// stage 1.
    		switch(yushouinfo.yuShounowStage) {
    		case 2:
    			mTxtViews[0].setTextColor(mContext.getResources().getColor(R.color.comman_color_70C5C5C5));
    			mTxtViews[1].setTextColor(mContext.getResources().getColor(R.color.comman_color_70C5C5C5));
    			
    			mTxtViews[2].setSelected(true);
    			mTxtViews[3].setSelected(true);
    			mTxtViews[4].setSelected(false);
    			mTxtViews[5].setSelected(false);
    			mImgViews[0].setSelected(true);
    			mImgViews[1].setSelected(true);
    			mImgViews[2].setSelected(true);
    			mImgViews[3].setSelected(false);
    			mImgViews[4].setSelected(false);
    			
    			
    			break;
    		case 3:
    			mTxtViews[0].setTextColor(mContext.getResources().getColor(R.color.comman_color_70C5C5C5));
    			mTxtViews[1].setTextColor(mContext.getResources().getColor(R.color.comman_color_70C5C5C5));
    			mTxtViews[2].setTextColor(mContext.getResources().getColor(R.color.comman_color_70C5C5C5));
    			mTxtViews[3].setTextColor(mContext.getResources().getColor(R.color.comman_color_70C5C5C5));
    			
    			mTxtViews[4].setSelected(true);
    			mTxtViews[5].setSelected(true);
    			
    			mImgViews[0].setSelected(true);
    			mImgViews[1].setSelected(true);
    			mImgViews[2].setSelected(true);
    			mImgViews[3].setSelected(true);
    			mImgViews[4].setSelected(true);
    			
    			break;
    		default://其他情况均为第一阶段
    			mTxtViews[0].setSelected(true);
    			mTxtViews[1].setSelected(true);
    			mTxtViews[2].setSelected(false);
    			mTxtViews[3].setSelected(false);
    			mTxtViews[4].setSelected(false);
    			mTxtViews[5].setSelected(false);
    			
    			mImgViews[0].setSelected(true);
    			mImgViews[1].setSelected(false);
    			mImgViews[2].setSelected(false);
    			mImgViews[3].setSelected(false);
    			mImgViews[4].setSelected(false);
    			
    			break;
    		}
    		
    		// The posted runnable runs after the current layout pass; the second ladder row is
    		// hidden and the ladder shown right after posting.
    		post(new PDYuShouPostRunnable(this));
    		m3Layout2.setVisibility(View.GONE);
    		m3LadderView.setVisibility(View.VISIBLE);
    		
    	} else {
    		m3LadderView.setVisibility(View.GONE);
    	}
    }
    
    /**
     * 显示人数
     * @param yushouinfo
     */
    private void showYuShouNum(ProductDetailEntity.YuShouInfo yushouinfo) {
    	mYuShouNum.setVisibility(View.VISIBLE);
		String nPerson = String.valueOf(yushouinfo.yuShouNumOfPeople);
		// Falls back to "0" only when the string form is empty.
		String nPerson2 = TextUtils.isEmpty(nPerson) ? "0" : nPerson;
	    String nPerson3 = mContext.getString(R.string.yushou_menu_2, nPerson2);
	    
	    mYuShouNum.setText(nPerson3);
    }
    
    /**
     * 倒计时显示
     * @param yushouinfo
     */
    private void showYuShouStatus(ProductDetailEntity.YuShouInfo yushouinfo) {
    	
    	String statusText = "";
		// Types 0, 1 and 2 each pick their own label; any other type leaves the text empty.
		if(yushouinfo.yuShouType == 0) {
			statusText = mContext.getString(R.string.yushou_menu_15);
		}else if(yushouinfo.yuShouType == 1) {
			statusText = mContext.getString(R.string.yushou_menu_22);
		}else if(yushouinfo.yuShouType == 2) {
			statusText = mContext.getString(R.string.yushou_menu_13);
		}
		
    	if(myYushouTimer != null) myYushouTimer.cancel(miaoshaWhat);
    	long countDown = yushouinfo.countdownNumMills;
		
		// A countdown runs only for a positive value and a type other than 2; a value of 90 gives
		// a total of 90000 with 1000-step ticks.
		if((countDown > 0) && yushouinfo.yuShouType != 2) {
			myYushouTimer = new YuShouCountdownTimer(this, countDown * 1000, 1000, miaoshaWhat, statusText).start();
		}else {
			// With no countdown the label is set once and stays fixed.
			mYuShouStatus.setText(statusText);
		}
    	
	
    }

@Override
public void onClick(View v) {
	//预售规则,进入预售规则
	JDMtaUtils.onClick(mContext, "ProductDetail_PresellRule", ProductDetailActivity.class.getName(), null, null, null);
    // Click tracking happens even when there are no rules and no dialog opens.
    showRuleDialog();
	
}

protected void showRuleDialog() {
	// The dialog opens only when there is at least one rule line.
	if (mYuShouInfo.yushouRule != null && mYuShouInfo.yushouRule.length > 0) {
        final Dialog mDialog = new Dialog(mContext, R.style.brand_couponTheme); 
        mDialog.setCancelable(true);
        View view = ImageUtil.inflate(R.layout.brand_coupon_dialog, null);
        ListView mlistView = (ListView) view.findViewById(R.id.brand_coupon_listView);
        // The close text is looked up inside the title bar layout, not from the dialog root.
        TextView titleview = (TextView) view.findViewById(R.id.brand_coupon_title).findViewById(R.id.white_footer_cancel_text);
        TextView title = (TextView) view.findViewById(R.id.brand_coupon_titleview);
        title.setText(R.string.yushou_menu_21);
        titleview.setText(R.string.close);
        mDialog.setContentView(view);
        // Width is 87% of DPIUtil.getWidth(), cast down to an int: 1080 gives 939.
        mDialog.getWindow().setLayout((int)(DPIUtil.getWidth() * 0.87), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(true);
        // Each rule string becomes one list row.
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(mContext, R.layout.adapter_black_textview, mYuShouInfo.yushouRule);
        mlistView.setAdapter(mAdapter);
        titleview.setOnClickListener(new YuShouRuleCloseListener(this,mDialog));
       
        mDialog.show();
	}
}

public void destoryView(){
        // Only stops the countdown; the view references are kept, unlike onDestoryView.
        if(myYushouTimer != null) myYushouTimer.cancel(miaoshaWhat);
}

}
