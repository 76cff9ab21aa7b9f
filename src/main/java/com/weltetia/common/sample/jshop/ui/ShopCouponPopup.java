/*
 * Shows a full-screen popup that lists at most the first three coupons of one shop and lets the
 * user tap one to take it. The constructor inflates the layout and caches the views of three fixed
 * slots. It wires CouponPopupClickListener to the backdrop and close button and
 * CouponItemClickListener to the slots, then renders the shop at the given position. showShop
 * fills the slots from that shop's coupon list. updateCouponStatus changes the selected coupon's
 * state and renders again. The helper listeners and runnables in this package read and write its
 * package-private fields, chiefly coupons, selectedCouponIndex, mShopId and refreshPending.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean.NewShop;
import com.weltetia.common.sample.jshop.JShopGoodShopActivity;
import com.weltetia.common.sample.json.JshopCoupon;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * Showing and dismissing are inherited from PopupWindow; this class builds and refreshes the
 * content. Its package-private fields are the state it shares with the click listeners and
 * runnables.
 */
public final class ShopCouponPopup extends PopupWindow {
	
	
	
	/**
	 * Used only to resolve the dong and jing title colour resources in showShop.
	 */
	private Context mContext;
    /**
     * Shops supplied by the caller, indexed by position. Each render and each status update reads
     * the coupon list from it.
     */
    private ArrayList<NewShop> shops;
    
    /**
     * Set once by the constructor. showShop records its own argument in shopPosition instead, so
     * the refreshes in updateCouponStatus and CouponTakenRunnable come back to this position.
     */
    int mPosition;
    
    /**
     * The constructor's context, cast to the host activity. It is used for strings, animations and
     * analytics, and as the context for login and coupon taking.
     */
    JShopGoodShopActivity activity;
    /**
     * -1 until showShop first runs (the constructor calls it), then the position last rendered.
     */
    public int shopPosition = -1;
    /**
     * Slot index 0 to 2, written by CouponItemClickListener before the take flow starts; -1 means
     * no slot has been picked. TakeCouponRunnable and updateCouponStatus use it to find the
     * coupon.
     */
    public int selectedCouponIndex = -1;
    /**
     * When true, showShop skips the slide-in animation, so in-place refreshes after a coupon
     * changes do not replay it.
     */
    boolean refreshPending = false;
    
    /**
     * Carried into the coupon intent as the serializable "source" extra by TakeCouponRunnable.
     */
    public SourceEntity mSource;

    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * constructor wires it to the backdrop and close button.
     */
    private View.OnClickListener mClickListener =  new CouponPopupClickListener(this);
    
    /**
     * One instance serves all three slots and tells them apart by view id.
     */
    private View.OnClickListener itemClickListener =  new CouponItemClickListener(this);
    
    /**
     * Coupon list of the shop last rendered. TakeCouponRunnable and CouponTakenRunnable read it;
     * only indices 0 to 2 are ever displayed.
     */
    ArrayList<JshopCoupon> coupons;
    
    /**
     * Name and id of the rendered shop. They are copied into the analytics events and the coupon
     * intent.
     */
    String mShopName;
    String mShopId;
    
    //views
    private RelativeLayout listLayout;
    	private Button closeButton;
    	/**
    	 * Package-private so that CouponPopupClickListener can start the out animation on it
    	 * before dismissing.
    	 */
    	LinearLayout innerListLayout;
    	private LinearLayout couponLayout1;
    	private LinearLayout couponLayout2;
    	private LinearLayout couponLayout3;
    	/**
    	 * Inner item views whose enabled state follows the coupon's applicability, together with
    	 * their slot layouts.
    	 */
    	private View couponItem1;
    	private View couponItem2;
    	private View couponItem3;
    	/**
    	 * Each slot has its own set of text and image views, cached once so that showShop only
    	 * rebinds content and colours.
    	 */
    	private TextView unitText1;
        private TextView unitText2;
        private TextView unitText3;
        private TextView typeNameText1;
        private TextView typeNameText2;
        private TextView typeNameText3;
        private ImageView waveImage1;
        private ImageView waveImage2;
        private ImageView waveImage3;
        private TextView valueText1;
        private TextView valueText2;
        private TextView valueText3;
        private TextView shopNameText1;
        private TextView shopNameText2;
        private TextView shopNameText3;
        private TextView timeLimitText1;
        private TextView timeLimitText2;
        private TextView timeLimitText3;
        private TextView quotaText1;
        private TextView quotaText2;
        private TextView quotaText3;
        /**
         * Visibility and drawable of these marks are set by setCouponMark on each render.
         */
        private ImageView takenImage1;
        private ImageView takenImage2;
        private ImageView takenImage3;
        
        
        /**
         * context must be a JShopGoodShopActivity, or the cast below throws ClassCastException.
         * position must be a valid index into shops, because the constructor ends by rendering it.
         */
        public ShopCouponPopup(Context context, ArrayList<NewShop> shops, int position) {
        	
            this.mContext = context;
            this.shops = shops;
            this.mPosition = position;
            
            activity = (JShopGoodShopActivity) context;
            
            Log.d("JShopNewShopCouponView", "JShopNewShopCouponView" + " , +++  initView  +++  ");

            View contentView = ImageUtil.inflate(R.layout.jshop_new_shop_coupon_view , null);
            
            this.setContentView(contentView);
            // The window fills the screen, so the outer list layout, which closes the popup on
            // click, spans the area around the inner list.
            this.setWidth(LayoutParams.FILL_PARENT);
            this.setHeight(LayoutParams.FILL_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // 全透明的白色背景
            this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            
            //初始化
            listLayout = (RelativeLayout) contentView.findViewById(R.id.jshop_brand_coupon_list_layout);
            closeButton = (Button) contentView.findViewById(R.id.jshop_brand_close_coupon_btn);
            innerListLayout = (LinearLayout) contentView.findViewById(R.id.jshop_brand_coupon_list_layout_inner);
            
            // Backdrop clicks animate out without logging. The close button, wired next, logs
            // GoodShop_CloseCoupon first and then takes the same path.
            listLayout.setOnClickListener(mClickListener);
            closeButton.setOnClickListener(mClickListener);
            
            //三个逻辑上的 coupon view
            couponLayout1 = (LinearLayout) contentView.findViewById(R.id.jshop_brand_coupon1);
            couponLayout2 = (LinearLayout) contentView.findViewById(R.id.jshop_brand_coupon2);
            couponLayout3 = (LinearLayout) contentView.findViewById(R.id.jshop_brand_coupon3);

            // The shared listener keys off these ids: jshop_brand_coupon2 gives index 1,
            // jshop_brand_coupon3 gives index 2, and any other id gives 0.
            couponLayout1.setOnClickListener(itemClickListener);
            couponLayout2.setOnClickListener(itemClickListener);
            couponLayout3.setOnClickListener(itemClickListener);
            
        	// The three containers hold identical coupon layouts with the same child ids. Each
        	// lookup below is therefore scoped to its own container instead of contentView.
        	View couponView1 = contentView.findViewById(R.id.jshop_coupon1_view_43);
        	View couponView2 = contentView.findViewById(R.id.jshop_coupon2_view_43);
        	View couponView3 = contentView.findViewById(R.id.jshop_coupon3_view_43);
        	
        	couponItem1 = couponView1.findViewById(R.id.coupon_item);
        	couponItem2 = couponView2.findViewById(R.id.coupon_item);
        	couponItem3 = couponView3.findViewById(R.id.coupon_item);
        	
        	//关掉进度条
        	couponView1.findViewById(R.id.coupon_item_progress_layout).setVisibility(View.GONE);
        	couponView2.findViewById(R.id.coupon_item_progress_layout).setVisibility(View.GONE);
        	couponView3.findViewById(R.id.coupon_item_progress_layout).setVisibility(View.GONE);
        	//关掉提示文字
        	couponView1.findViewById(R.id.coupon_item_progress_none).setVisibility(View.GONE);
        	couponView2.findViewById(R.id.coupon_item_progress_none).setVisibility(View.GONE);
        	couponView3.findViewById(R.id.coupon_item_progress_none).setVisibility(View.GONE);
        	
        	
        	//单位
            unitText1 = (TextView)couponView1.findViewById(R.id.coupon_list_unit);
            // Unit texts are made visible once, here; showShop only recolours them.
            unitText1.setVisibility(View.VISIBLE);
            unitText2 = (TextView)couponView2.findViewById(R.id.coupon_list_unit);
            unitText2.setVisibility(View.VISIBLE);
            unitText3 = (TextView)couponView3.findViewById(R.id.coupon_list_unit);
            unitText3.setVisibility(View.VISIBLE);
        	
            //优惠券类型
            typeNameText1 = (TextView)couponView1.findViewById(R.id.coupon_list_type_name);
            typeNameText2 = (TextView)couponView2.findViewById(R.id.coupon_list_type_name);
            typeNameText3 = (TextView)couponView3.findViewById(R.id.coupon_list_type_name);
            
            //优惠券波浪图
            waveImage1 = (ImageView)couponView1.findViewById(R.id.coupon_list_wave);
            // Wave backgrounds are swapped per coupon type on each render.
            waveImage2 = (ImageView)couponView2.findViewById(R.id.coupon_list_wave);
            waveImage3 = (ImageView)couponView3.findViewById(R.id.coupon_list_wave);
            
            //优惠券金额
            valueText1 = (TextView)couponView1.findViewById(R.id.coupon_list_value);
            valueText2 = (TextView)couponView2.findViewById(R.id.coupon_list_value);
            valueText3 = (TextView)couponView3.findViewById(R.id.coupon_list_value);
            
            //店铺名称
            shopNameText1 = (TextView)couponView1.findViewById(R.id.coupon_shopname);
            shopNameText2 = (TextView)couponView2.findViewById(R.id.coupon_shopname);
            shopNameText3 = (TextView)couponView3.findViewById(R.id.coupon_shopname);
            //使用时间
            timeLimitText1 = (TextView)couponView1.findViewById(R.id.coupon_timelimit_content);
            timeLimitText2 = (TextView)couponView2.findViewById(R.id.coupon_timelimit_content);
            timeLimitText3 = (TextView)couponView3.findViewById(R.id.coupon_timelimit_content);
            //满额条件
            quotaText1 = (TextView)couponView1.findViewById(R.id.coupon_quota);
            quotaText2 = (TextView)couponView2.findViewById(R.id.coupon_quota);
            quotaText3 = (TextView)couponView3.findViewById(R.id.coupon_quota);
            //是否被领取
            takenImage1 = (ImageView)couponView1.findViewById(R.id.coupon_taken);
            takenImage2 = (ImageView)couponView2.findViewById(R.id.coupon_taken);
            takenImage3 = (ImageView)couponView3.findViewById(R.id.coupon_taken);
            
            // refreshPending is still false at this point, so the first display plays the slide-in
            // animation.
            showShop(mPosition);
        }

        
        /**
         * 显示第几个店铺的优惠券
         * @param position 从0开始用作索引 
         */
        public void showShop(int position){
        	
        	// All slots are hidden first so that a shop with fewer coupons does not keep slots
        	// from the previous render. For example, showing 2 coupons after 3 leaves slot 3
        	// hidden.
        	couponLayout1.setVisibility(View.GONE);
            couponLayout2.setVisibility(View.GONE);
            couponLayout3.setVisibility(View.GONE);
            
            // Only shopPosition changes here; mPosition keeps the value the constructor gave it.
            shopPosition = position;
            
            // Precondition: 0 <= position < shops.size(), otherwise List.get throws
            // IndexOutOfBoundsException.
            NewShop mShop =  shops.get(position);
            // A null entry leaves every slot hidden and the list layouts' visibility unchanged.
            if(mShop != null){
                mShopName = mShop.shopName;
                mShopId = mShop.shopId;
                // The list must be non-null, because size() is called on it next.
                coupons = mShop.getCouponList();
                
                //最多显示前3张
                //第一张
                Boolean flag;
                // Slot 1 shows index 0. Slots 2 and 3 below repeat the same steps for indices 1
                // and 2, and the size tests (> 0, >= 2, >= 3) decide which slots appear.
                if(coupons.size() > 0){
                	JshopCoupon coupon = coupons.get(0);
                	
                	valueText1.setText(coupon.discount+"");
                	shopNameText1.setText(mShopName);
                	// Shows only the part of beginTime and endTime before the first space, with
                	// '-' turned into '.'. For example, "A-B-C 10:00" to "D-E-F 10:00" becomes
                	// "A.B.C-D.E.F".
                	try{
                		String bT = coupon.beginTime;
                		bT = bT.substring(0,bT.indexOf(' '));
                		String eT = coupon.endTime;
                		eT = eT.substring(0,eT.indexOf(' '));
                        timeLimitText1.setText(bT.replace('-', '.')+"-"+eT.replace('-', '.'));
                	}catch (Exception e) {
     					if (Log.D) {
     						e.printStackTrace();
     					}
     				}
                	// The quota text is set for every type but stays visible only for type 1, per
                	// the branch below.
                	quotaText1.setText("满" + coupon.quota + "元可用");
                	
                	int couponType = coupon.type;
                	// Type 1 gets the dongquan name and the dong wave and shows the quota. Any
                	// other value gets the jingquan name and the jing wave and hides the quota.
                	if(1 == couponType){
                        quotaText1.setVisibility(View.VISIBLE);
                        typeNameText1.setText(activity.getString(R.string.jshop_sign_coupon_dongquan));
                        waveImage1.setBackgroundResource(R.drawable.jshop_coupon_wave_dong_selector);
                    }else{
                        quotaText1.setVisibility(View.GONE);
                        typeNameText1.setText(activity.getString(R.string.jshop_sign_coupon_jingquan));
                        waveImage1.setBackgroundResource(R.drawable.jshop_coupon_wave_jing_selector);
                    }
                	
                	// Applicability drives the enabled state, the colours and the mark. A disabled
                	// slot stays visible, but a disabled view does not fire its click listener.
                	flag = coupon.applicability;
			   		couponLayout1.setEnabled(flag);
			   		couponItem1.setEnabled(flag);
			   		// Both branches set every text colour because the slot views are reused
			   		// between renders, and a slot greyed for one coupon must get its colours back
			   		// for the next.
			   		if(!flag){
        			   typeNameText1.setTextColor(Color.parseColor("#bfbfbf"));
	        		   unitText1.setTextColor(Color.parseColor("#bfbfbf"));
	        		   valueText1.setTextColor(Color.parseColor("#bfbfbf"));
	        		   shopNameText1.setTextColor(Color.parseColor("#686868"));
	        		   quotaText1.setTextColor(Color.parseColor("#686868"));
        		   }else{

	        		   // Title, unit and value take the colour resource for the type. Shop name
	        		   // and quota use the same dark colour for both types.
	        		   if(1 == couponType){
	        			   //东券的文字颜色
	        			   typeNameText1.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
	            		   unitText1.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
	            		   valueText1.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
	            		   shopNameText1.setTextColor(Color.parseColor("#252525"));
	            		   quotaText1.setTextColor(Color.parseColor("#252525"));
	        		   }else{
	        			   //京券的文字颜色
	        			   typeNameText1.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
	            		   unitText1.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
	            		   valueText1.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
	            		   shopNameText1.setTextColor(Color.parseColor("#252525"));
	            		   quotaText1.setTextColor(Color.parseColor("#252525"));
	        		   }
			   		}
			   		
			   		setCouponMark(takenImage1, coupon );
			   		
			   		// The slot is made visible only after all of its content and colours are
			   		// bound.
			   		couponLayout1.setVisibility(View.VISIBLE);
                }
                
                
                //第二张
                if(coupons.size() >= 2){
                	// Second slot, index 1. It takes the same steps as slot 1, except that a bad
                	// time string is ignored without logging.
                	JshopCoupon coupon = coupons.get(1);
                	
                	valueText2.setText(coupon.discount + "");
                	shopNameText2.setText(mShopName);
                	try{
                		String bT = coupon.beginTime;
                		bT = bT.substring(0,bT.indexOf(' '));
                		String eT = coupon.endTime;
                		eT = eT.substring(0,eT.indexOf(' '));
                        timeLimitText2.setText(bT.replace('-', '.')+"-"+eT.replace('-', '.'));
                	}catch (Exception e) {
     				}
                	quotaText2.setText("满" + coupon.quota + "元可用");
                	
                	int couponType = coupon.type;
                	flag = coupon.applicability;
                	if(1 == couponType){
                        quotaText2.setVisibility(View.VISIBLE);
                        typeNameText2.setText(activity.getString(R.string.jshop_sign_coupon_dongquan));
                        waveImage2.setBackgroundResource(R.drawable.jshop_coupon_wave_dong_selector);
                    }else{
                        quotaText2.setVisibility(View.GONE);
                        typeNameText2.setText(activity.getString(R.string.jshop_sign_coupon_jingquan));
                        waveImage2.setBackgroundResource(R.drawable.jshop_coupon_wave_jing_selector);
                    }
                	
                	couponLayout2.setEnabled(flag);
					couponItem2.setEnabled(flag);
                	if(!flag){
         			   typeNameText2.setTextColor(Color.parseColor("#bfbfbf"));
	         		   unitText2.setTextColor(Color.parseColor("#bfbfbf"));
	         		   valueText2.setTextColor(Color.parseColor("#bfbfbf"));
	         		   shopNameText2.setTextColor(Color.parseColor("#686868"));
	         		   quotaText2.setTextColor(Color.parseColor("#686868"));
         		   }
         		   else{
         			   if(1 == couponType){
	        			   //东券的文字颜色
	        			   typeNameText2.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
	            		   unitText2.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
	            		   valueText2.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
	            		   shopNameText2.setTextColor(Color.parseColor("#252525"));
	            		   quotaText2.setTextColor(Color.parseColor("#252525"));
	        		   }else{
	        			   //京券的文字颜色
	        			   typeNameText2.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
	            		   unitText2.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
	            		   valueText2.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
	            		   shopNameText2.setTextColor(Color.parseColor("#252525"));
	            		   quotaText2.setTextColor(Color.parseColor("#252525"));
	        		   }
         		   }
                	
                	
                	setCouponMark(takenImage2, coupon );
                	
                	couponLayout2.setVisibility(View.VISIBLE);
                }
                
                //第三张
                if(coupons.size() >= 3){
                	// Third and last slot, index 2; coupons from index 3 on are never shown.
                	JshopCoupon coupon = coupons.get(2);
                	
                	valueText3.setText(coupon.discount + "");
                	shopNameText3.setText(mShopName);
                	
                	try{
                		String bT = coupon.beginTime;
                		bT = bT.substring(0,bT.indexOf(' '));
                		String eT = coupon.endTime;
                		eT = eT.substring(0,eT.indexOf(' '));
                        timeLimitText3.setText(bT.replace('-', '.')+"-"+eT.replace('-', '.'));
                	}catch (Exception e) {
     				}
                	quotaText3.setText("满" + coupon.quota + "元可用");
                	int couponType = coupon.type;
                	flag = coupon.applicability;
			   		if(1 == couponType){
	                        quotaText3.setVisibility(View.VISIBLE);
	                        typeNameText3.setText(activity.getString(R.string.jshop_sign_coupon_dongquan));
	                        waveImage3.setBackgroundResource(R.drawable.jshop_coupon_wave_dong_selector);
	                    }else{
	                        quotaText3.setVisibility(View.GONE);
	                        typeNameText3.setText(activity.getString(R.string.jshop_sign_coupon_jingquan));
	                        waveImage3.setBackgroundResource(R.drawable.jshop_coupon_wave_jing_selector);
	                    }
			   		couponLayout3.setEnabled(flag);
        		   	couponItem3.setEnabled(flag);
        		   	if(!flag){
	    			   typeNameText3.setTextColor(Color.parseColor("#bfbfbf"));
	        		   unitText3.setTextColor(Color.parseColor("#bfbfbf"));
	        		   valueText3.setTextColor(Color.parseColor("#bfbfbf"));
	        		   shopNameText3.setTextColor(Color.parseColor("#686868"));
	        		   quotaText3.setTextColor(Color.parseColor("#686868"));
	        		}else{
	        			   
	        		   if(1 == couponType){
	        			   //东券的文字颜色
	        			   typeNameText3.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
	            		   unitText3.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
	            		   valueText3.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
	            		   shopNameText3.setTextColor(Color.parseColor("#252525"));
	            		   quotaText3.setTextColor(Color.parseColor("#252525"));
	        		   }else{
	        			   //京券的文字颜色
	        			   typeNameText3.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
	            		   unitText3.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
	            		   valueText3.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
	            		   shopNameText3.setTextColor(Color.parseColor("#252525"));
	            		   quotaText3.setTextColor(Color.parseColor("#252525"));
	        		   }
	        		}
        		   
        		   setCouponMark(takenImage3, coupon );
                	
                	couponLayout3.setVisibility(View.VISIBLE);
                }
            
                // Both list layouts are made visible on every render that finds a non-null shop
                // entry.
                listLayout.setVisibility(View.VISIBLE);
                innerListLayout.setVisibility(View.VISIBLE);
            
                // The slide-in animation runs only while refreshPending is false.
                // updateCouponStatus and CouponTakenRunnable set it to true before re-rendering,
                // so their refreshes redraw without animating.
                if(!refreshPending){
	        	    refreshPending = false;
	       		    //显示动画
	       		    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.in_animation_bottom);
	       		    innerListLayout.startAnimation(animation);
                }
            }
        }

		/**
		 * Shows the mark image only for non-applicable coupons and picks its drawable from
		 * unavailableType: 1 gives grey, 2 unactive, 3 sellout, and any other value grey as for 1.
		 * Despite its parameter name, it serves all three slots.
		 */
		private static void setCouponMark(ImageView takenImage1, JshopCoupon coupon ) {
			if(coupon.applicability){
        		takenImage1.setVisibility(View.GONE);
        	}else{
        		takenImage1.setVisibility(View.VISIBLE);
        		switch(coupon.unavailableType){
        		  case 1: takenImage1.setBackgroundResource(R.drawable.jshop_focus_coupon_grey_mark_max); break;
        		  case 2: takenImage1.setBackgroundResource(R.drawable.jshop_focus_coupon_unactive_mark_max); break;
        		  case 3: takenImage1.setBackgroundResource(R.drawable.jshop_focus_coupon_sellout_mark_max);  break;
        		  default: takenImage1.setBackgroundResource(R.drawable.jshop_focus_coupon_grey_mark_max);
        		}
        	}

        	
    	}
        
        
        /**
         * Sets the selected coupon's applicability to b and its unavailableType to status, then
         * re-renders mPosition without the slide-in animation. For example, selectedCouponIndex 1
         * with b false and status 3 leaves slot 2 disabled and greyed, with the sellout mark
         * shown.
         */
        public void updateCouponStatus(boolean b, int status){
        	// The outer test lets the initial -1 through, since any size is >= -1. The inner
        	// bounds test then skips the change, but the re-render below still runs.
        	if(coupons != null && coupons.size() >= selectedCouponIndex){
        		if(shops !=null && shops.size()>0) {
        			// Reads the shop at mPosition, not at shopPosition.
        			NewShop mShop = (NewShop) shops.get(this.mPosition);
                    if(mShop != null) {
                    	this.coupons = mShop.getCouponList();
		                // Only an index from 0 up to but excluding the list size is changed;
		                // anything else leaves every coupon as it was.
		                if(coupons != null && selectedCouponIndex >=0 && selectedCouponIndex < coupons.size()){
		                	JshopCoupon coupon = coupons.get(selectedCouponIndex);
			            	Log.d("JShopNewShopCouponView", " change coupon status !!!");
			            	coupon.applicability =  b;
			          	 	coupon.unavailableType = status;
			        	}
                    }
        		}
        		// Set before showShop so that this refresh skips the slide-in animation.
        		refreshPending = true;
        		showShop(mPosition);
        	}
    	}
        
}
