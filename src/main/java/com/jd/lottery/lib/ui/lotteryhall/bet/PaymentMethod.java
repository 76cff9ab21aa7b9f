/*
 * Tracks which of three deductions (coupons, account balance and beans) apply to one order, keeps
 * them consistent with each other, and derives the settlement type and the amount each source
 * pays. The use methods and cancelOnePay change shared flags and fee fields. Coupons and balance
 * may combine, while choosing beans clears both. The getXState methods read the same fields, plus
 * the user data given to setData, to build each button's UI state. getPayType and the fee getters
 * turn the final selection into charges, with online payment covering whatever is left.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.content.Context;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants.PayType;
import com.jd.lottery.lib.engine.jdlop.model.CouponInfo;
import com.jd.lottery.lib.engine.jdlop.model.UserBscEntity;
import com.jd.lottery.lib.tools.LotteryCommon;
import com.jd.lottery.lib.tools.utils.TimeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 支付方式管理类
 * 
 * 处理多种不同支付方式之间的互斥，以及在已选定(一种或多种)支付方式之后，剩余可供选择的支付方式
 * 
 */
public class PaymentMethod {
	
	/** * 支付类型 */
	public enum PaymentType {
		/*****优惠券*/
		Coupon, 
		/*****余额支付*/
		Balance, 
		/*****京豆*/
		Beans
	}
	
	/*****UI状态*/
	public static class State {
		/*****是否需要将此按钮显示出来*/
		boolean mIsVisible;  
		/*****按钮是否可以点击，或者选择状态是否可以修改，比如已选定优惠券，但又要选京豆支付，此时优惠券按钮应该置为不可用状态*/
		boolean mIsEnabled;
		/*****此按钮是否已经选定支付方式*/
		boolean mIsUsed;
		/*****此按钮的内容，只有可见时才显示*/
		String mContentString;
		
		/**
		 * Buttons start visible; the enabled and used flags stay false and the content null until
		 * a getXState method fills them.
		 */
		State(){
			mIsVisible = true;
		}
	}
	
	/*****上下文*/
	private Context mContext;
	
	/*****此次订购共需要支付多少钱*/
	private double mRequestPayMentMoney;
	/*****用户的支付信息*/
	private UserBscEntity mUserBscEntity;
	/*****此次订单购买的期数*/
	private final int mTerm;
	
	/*****当前是否已经采用优惠券支付*/
	private boolean mIsUseCoupons;
	/*****已选定的可使用的优惠券*/
	private List mSelectedCoupons;
	/*****已选定优惠券的ID，用逗号隔开*/
	private String mSelectedCouponIDs;
	/*****已选定的优惠券可以抵扣多少钱*/
	private double mCouponFee;
	
	/*****当前是否已经采用余额支付*/
	private boolean mIsUseBalance;
	/*****余额可以抵扣多少钱*/
	private double mBalanceFee;
	
	/*****当前是否采用京豆支付*/
	private boolean mIsUseBeans;
	/*****京豆可以抵扣多少钱，100京豆抵扣1元*/
	private double mBeansFee;
	
	/**
	 * 构造函数
	 * @param money 此次订单需要支付的总金额
	 * @param term 订单购买的彩票期数
	 */
	public PaymentMethod(double money, int term){
		// The context is used only to load the localized button texts in the getXState methods.
		mContext = LotteryCommon.getApplicationContext();
		mRequestPayMentMoney = money;
		mUserBscEntity = null;
		mTerm = term;
		
		mIsUseCoupons = false;
		mSelectedCoupons = new ArrayList();
		mSelectedCouponIDs = "";
		mCouponFee = 0;
		
		mIsUseBalance = false;
		mBalanceFee = 0.0f;
		
		mIsUseBeans = false;
		mBeansFee = 0.0f;
	}
	
	/**
	 * 填充支付信息数据 
	 * @param uBscEntity 用户支付信息
	 */
	public void setData(UserBscEntity uBscEntity){
		// Must be set before useBalance, which reads the balance from it. While it is null, every
		// getXState method disables its button and shows the network error text.
		mUserBscEntity = uBscEntity;
	}
	
	/**
	 * 获取支付数据
	 */
	public UserBscEntity getData(){
		return mUserBscEntity;
	}
	
	/**
	 * 使用优惠券支付
	 * @param selectedCoupons 用户选定的可用的优惠券列表
	 */
	public boolean useCoupon(List selectedCoupons){
		// A null list changes nothing. An empty list still turns coupon payment on, with a zero
		// fee and an empty ID string.
		if(selectedCoupons == null)
			return false;
		
		mIsUseCoupons = true;
		
		mSelectedCoupons = selectedCoupons;
		double fee = 0;
		StringBuffer sb = new StringBuffer();
		Iterator it = selectedCoupons.iterator();
		CouponInfo coupon;
		// Sums the discounts and joins the IDs. For example, coupons with ids 7 and 9 and
		// discounts 2 and 3 give a fee of 5 and the string 7,9 once the trailing comma is removed.
		while (it.hasNext()) {
			coupon = (CouponInfo) it.next();
			fee += coupon.getDiscount();
			sb.append(coupon.getId());
			sb.append(",");
		}
		if(sb.length() > 0)
			sb.deleteCharAt(sb.length()-1);
		mSelectedCouponIDs = sb.toString();
		mCouponFee = fee;
		
		// 优惠券不能和京豆一起使用，所以取消京豆支付；如果已使用余额支付，则重新计算余额抵扣的金额
		mIsUseBeans = false;
		// Balance covers what the coupons leave, so its amount is recomputed. This call also
		// switches balance off if the coupons now cover the whole order.
		if(mIsUseBalance){
			useBalance();
		}
		return true;
	}
	
	/**
	 * 使用余额支付
	 * @return 是否使用余额支付成功
	 */
	public boolean useBalance(){
		
		if(mIsUseCoupons && mCouponFee >= mRequestPayMentMoney){
			// 优惠券抵扣的费用已经大于等于支付的总金额，不能使用余额支付
			mIsUseBalance = false;
			return false;
		}
		
		mIsUseBalance = true;
		
		// 因为余额不能使用京豆，所以“自动”去掉京豆的使用
		mIsUseBeans = false;
		
		// Balance covers only the remainder. For a total of 10 with coupons worth 3, val is 7; a
		// balance of 5 gives mBalanceFee 5, and a balance of 20 gives 7.
		double val = mIsUseCoupons ? (mRequestPayMentMoney-mCouponFee) : mRequestPayMentMoney;
		
		if(mUserBscEntity.balance > val)
			mBalanceFee = val;
		else
			mBalanceFee = mUserBscEntity.balance;
		
		return true;
	}
	
	/**
	 * 使用京豆支付
	 * @return 始终返回 false
	 */
	public boolean useBeans(){
		// Beans always cover the full total, so mBeansFee equals the order amount; the method
		// returns false even though beans are now in use.
		mIsUseBeans = true;
		
		// 京豆只能全额抵扣，不能和余额、优惠券一起使用
		// 所以去掉所有其它支付方式的使用
		cancelOnePay(PaymentType.Balance);
		// Balance is cancelled first, so cancelling coupons does not recompute a balance amount
		// through useBalance.
		cancelOnePay(PaymentType.Coupon);
		
		
		mBeansFee = mRequestPayMentMoney;
		
		return false;
	}
	
	/**
	 * 去掉某种支付方式的使用
	 * @param type 支付方式类型
	 */
	public void cancelOnePay(PaymentType type){
		// Only the chosen source is reset. Clearing coupons also empties the list passed to
		// useCoupon, because that list is stored by reference.
		switch (type) {
			case Coupon:
				mIsUseCoupons = false;
				mCouponFee = 0.0f;
				if(mSelectedCoupons != null)
					mSelectedCoupons.clear();
				mSelectedCouponIDs = "";
				// 如果使用了余额支付，取消优惠券后需要重新计算余额抵扣的金额--默认完全使用完余额，不够则在线支付
				if(mIsUseBalance)
					useBalance();
				break;
			case Balance:
				mIsUseBalance  = false;
				mBalanceFee = 0.0f;
				break;
			case Beans:
				mIsUseBeans = false;
				mBeansFee = 0.0f;
				break;
		}
	}
	
	/********************************************************************************
	 * 根据当前情景，为UI提供状态显示
	 ********************************************************************************/
	/**
	 * 获取优惠券按钮的UI状态
	 * @return UI 状态
	 */
	public State getCouponState(){
		//init
		State state = new State();
		
		if(mUserBscEntity == null){
			// 获取支付信息失败，但是仍可以进行在线支付，而且在线支付也不需要使用任何的支付信息
			// 所以将优惠券置为不可用状态
			state.mIsUsed = false;
			state.mIsEnabled = false;
			state.mContentString = mContext.getString(R.string.dialog_payment_http_error);
		}else if(mTerm > 1){
			// 如果订购的是追号，优惠券不可用
			state.mIsUsed = false;
			state.mIsEnabled = false;
			state.mContentString = mContext.getString(R.string.dialog_payment_coupon_unsupport_zuihao);
		}else if(mIsUseBeans){
			// 不能使用京豆和优惠券一起使用
			state.mIsUsed = false;
			state.mIsEnabled = false;
			state.mContentString = mContext.getString(R.string.dialog_payment_unsupport_usewithbeans);
		}else{
			// Counts coupons whose begin and end times include now, inclusive at both ends. Type 1
			// coupons are skipped when their quota exceeds the order total, for example a quota of
			// 20 on an order of 10.
			long now = TimeManager.getInstace().getTime();
			int amount = 0;
			// 可用的优惠券
			CouponInfo[] coupons = mUserBscEntity.getCoupons();
			for(CouponInfo coupon : coupons){
				if(now >= coupon.getBeginTime().getTime() && now <= coupon.getEndTime().getTime()){
					
					// 如果优惠券是可以抵现的优惠券的话，判断此次支付总金额是否大于抵现此优惠券必須达到的最小金额
					if(coupon.getCouponType() == 1){
						if(coupon.getQuota() > mRequestPayMentMoney){
							continue;
						}
					}
					
					++amount;
				}
			}
			// With no coupons at all the button is disabled. Otherwise it stays enabled even when
			// amount is 0, and the text shows the total coupon count rather than amount.
			if(mUserBscEntity.getCoupons().length <= 0){
				// 没有优惠券
				state.mIsEnabled = false;
				state.mIsUsed = false;
				state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_coupon_available, amount);
			}else{
				state.mIsUsed = mIsUseCoupons;
				if(state.mIsUsed){
					state.mIsEnabled = true;
					state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_coupon_hasused, mCouponFee);
				}else{
					if(amount > 0){
						state.mIsEnabled = true;
						state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_coupon_available, mUserBscEntity.getCoupons().length);
					}else{
						state.mIsEnabled = true;
						state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_coupon_unavailable, mUserBscEntity.getCoupons().length);
					}
				}
			}
		}
		
		return state;
	}
	

	/**
	 * 获取余额按钮的UI状态
	 * @return UI 状态
	 */
	public State getBalanceState(){
		//init
		State state = new State();
		
		if(mUserBscEntity == null){
			// 获取支付信息失败，但是仍可以进行在线支付，而且在线支付也不需要使用任何的支付信息
			// 所以将余额置为不可用状态
			state.mIsUsed = false;
			state.mIsEnabled = false;
			state.mContentString = mContext.getString(R.string.dialog_payment_http_error);
		}else if(mIsUseBeans){
			// 余额不能和京豆一起使用
			state.mIsUsed = false;
			state.mIsEnabled = false;
			state.mContentString = mContext.getString(R.string.dialog_payment_unsupport_usewithbeans);
		}else if(mUserBscEntity.balance <= 0){
			// 余额不足
			state.mIsUsed = false;
			state.mIsEnabled = false;
			state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_balance_unavailable, mUserBscEntity.balance);
		}else{
			// When balance is in use, the button stays enabled and shows the deducted mBalanceFee
			// rather than the full balance.
			state.mIsUsed = mIsUseBalance;
			if(state.mIsUsed){
				state.mIsEnabled = true;
				state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_balance_used, mBalanceFee);
			}else{
				// When balance is unused, the button is disabled only if coupons already cover the
				// whole total, matching the refusal in useBalance.
				if(mIsUseCoupons && (mRequestPayMentMoney-mCouponFee<=0))
					state.mIsEnabled = false;
				else	
					state.mIsEnabled = true;
				state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_balance_available, mUserBscEntity.balance);
			}
		}
		return state;
	}
	
	/**
	 * 获取京豆按钮的UI状态
	 * @return UI 状态
	 */
	public State getBeanState(){
		//init
		State state = new State();
		if(mUserBscEntity == null){
			// 获取支付信息失败，但是仍可以进行在线支付，而且在线支付也不需要使用任何的支付信息
			// 所以将京豆置为不可用状态
			state.mIsUsed = false;
			state.mIsEnabled = false;
			state.mContentString = mContext.getString(R.string.dialog_payment_http_error);
		}else if(mUserBscEntity.beans <= 0 || mUserBscEntity.beans/100 < mRequestPayMentMoney){
			// 京豆数量不足
			state.mIsUsed = false;
			// The check compares beans divided by 100 with the total, and the message shows the
			// required count; for example, a total of 12.5 needs 1250 beans.
			state.mIsEnabled = false;
			// The bean count needed is rounded to whole beans.
			state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_beans_unavailable, (int)Math.round(mRequestPayMentMoney*100), mUserBscEntity.beans);
		}else if(mIsUseCoupons || mIsUseBalance){
			// 京豆不能和优惠券、余额一起使用
			state.mIsUsed = false;
			state.mIsEnabled = false;
			state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_beans_cantusedwithothers);
		}else{
			// 可以使用京豆
			state.mIsEnabled = true;
			// The branches are checked in order, so a user short of beans sees the shortage text
			// even when coupons or balance are also in use.
			state.mIsUsed = mIsUseBeans;
			if(state.mIsUsed){
				state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_beans_used, mRequestPayMentMoney);
			}else{
				state.mContentString = mContext.getString(R.string.dialog_payment_contenttip_beans_available, mUserBscEntity.beans);
			}
		}
		
		return state;
	}
	
	/**
	 * 特定的支付方式是否已经被使用
	 * @param type 支付方式 优惠券、余额、京豆
	 * @return 是否使用
	 */
	public boolean isUsed(PaymentType type){
		boolean isUsed = false;
		switch (type) {
			case Coupon:
				isUsed = mIsUseCoupons;
				break;
			case Balance:
				isUsed = mIsUseBalance;
				break;
			case Beans:
				isUsed = mIsUseBeans;
				break;
		}
		
		return isUsed;
	}
	
	/**
	 * 获取已选定的优惠券ID，用逗号隔开
	 * @return 已选定的优惠券ID，例如 1,2,3
	 */
	public String getSelectCouponIds(){
		return mSelectedCouponIDs;
	}
	
	/**
	 * 获取当前的支付类型
	 * @return 支付类型
	 */
	public PayType getPayType(){
		PayType payType;
		
		// Each combination of flags maps to one settlement type. Beans together with another
		// source, which the use methods do not produce, falls to PayOnline, as does no source at
		// all.
		if( mIsUseCoupons || mIsUseBalance || mIsUseBeans){
			if(!mIsUseCoupons && !mIsUseBalance && mIsUseBeans){
				payType = PayType.Beans;
			}else if(!mIsUseCoupons && mIsUseBalance && !mIsUseBeans){
				// Balance alone becomes mixed with online payment when it covers less than the
				// total, for example a balance fee of 5 on a total of 10.
				if(mBalanceFee < mRequestPayMentMoney){
					// 混合支付
					payType = PayType.Mixed_Balance_Online;
				}else{
					//单一的余额支付
					payType = PayType.Balance;
				}
			}else if(mIsUseCoupons && !mIsUseBalance && !mIsUseBeans){
				if(mCouponFee >= mRequestPayMentMoney){
					// 单一的优惠券支付
					payType = PayType.Coupon;
				}else{
					// Only the first selected coupon's type picks the variant: type 0 gives the
					// JingQuan variant and any other type gives the DongQuan one.
					if(((CouponInfo)mSelectedCoupons.get(0)).getCouponType() == 0){
						// 混合-精劵
						payType = PayType.Mixed_JingQuan_Online;
					}else{
						// 混合-东券
						payType = PayType.Mixed_DongQuan_Online;
					}
				}
			}else if(mIsUseCoupons && mIsUseBalance && !mIsUseBeans){
				// When coupons plus balance fall below the total, online payment is added; for
				// example, 3 plus 5 on a total of 10 leaves 2 to pay online.
				if(mCouponFee+mBalanceFee < mRequestPayMentMoney){
					if(((CouponInfo)mSelectedCoupons.get(0)).getCouponType() == 0){
						// 混合-余额-精劵
						payType = PayType.Mixed_Balance_JingQuan_Online;
					}else{
						// 混合-余额-东券
						payType = PayType.Mixed_Balance_DongQuan_Online;
					}
				}else{
					if(((CouponInfo)mSelectedCoupons.get(0)).getCouponType() == 0){
						// 混合-余额-精劵
						payType = PayType.Mixed_Balance_JingQuan;
					}else{
						// 混合-余额-东券
						payType = PayType.Mixed_Balance_DongQuan;
					}
				}
			}else{
				payType = PayType.PayOnline;
			}
		}else{
			payType = PayType.PayOnline;
		}
		
		return payType;
	}
	
	/**
	 * 获取使用余额支付的总金额
	 * @return 余额支付总金额
	 */
	public double getBalanceFee(){
		// Each fee getter reports zero while its source is off, whatever amount is stored.
		return mIsUseBalance ? mBalanceFee : 0.0;
	}
	
	/**
	 * 获取使用京豆支付的总金额
	 * @return 京豆支付总金额
	 */
	public double getBeansFee(){
		return mIsUseBeans ? mBeansFee : 0.0;
	}
	
	/**
	 * 获取使用优惠券支付的总金额
	 * @return 优惠券支付总金额
	 */
	public double getCouponsFee(){
		return  mIsUseCoupons ? mCouponFee : 0.0;
	}
	
	/**
	 * 获取在线支付的总金额
	 * @return 在线支付的总金额
	 */
	public double getOnLineFee(){
		// Subtracts coupons and then balance from the total, returning zero as soon as the rest
		// drops to zero or below. For a total of 10, coupons of 3 and balance of 5 give 2, while
		// coupons worth 12 return 0 before balance is considered.
		double fee = mRequestPayMentMoney;
		
		if(!mIsUseBeans){
			// 优惠券和余额支付不能和京豆支付同时使用
			// 所以，使用京豆支付的时候，在线支付金额为0
			
			fee = mIsUseCoupons ? (fee-mCouponFee) : fee;
			
			// 是否使用了优惠券全额支付
			if(fee <= 0)
				return 0.0;
			
			fee = mIsUseBalance ? (fee-mBalanceFee) : fee;
			
			// 是否使用了余额全额支付
			if(fee <= 0)
				return 0.0;
		}else{
			fee = 0.0;
		}
		
		return fee;
		
	}
}
