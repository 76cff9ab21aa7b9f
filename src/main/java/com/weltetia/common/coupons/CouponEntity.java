/*
 * Holds one coupon's server fields as public mutable state and carries them between Android
 * components as a Parcelable. The parcel constructor reads fields in the same order that
 * writeToParcel writes them, and CREATOR sends unparceling through that constructor. parse()
 * derives display state once: it copies receiveFlag into lastReceiveFlag, picks a dark and light
 * color pair from the promotion flag or sortType, and may build successLabel. hasParse travels
 * through the parcel, so a restored copy does not derive its state again. The four date setters
 * rewrite hyphens as dots before storing.
 */
package com.weltetia.common.coupons;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Coupon Entity
 */
public class CouponEntity implements Parcelable{

	/**
	 * First and second entries of PROMOTE_COLORS, in that order.
	 */
	private static final int PROMOTE_PRE_COLOR = 0xFFFF9000;
	
	private static final int PROMOTE_POST_COLOR = 0xFFF8355C;

	/*文字颜色为白色*/
	protected static final int[]  WHITE_COLORS = new int[] {
		0xFFFFFFFF, 0XFFFFFFFF
	};
	
	/*文字颜色为橙色*/
	protected static final int[]  PROMOTE_COLORS = new int[] {
		PROMOTE_PRE_COLOR, PROMOTE_POST_COLOR
	};
	
	/**
	 * Required by Parcelable; it unparcels through the protected Parcel constructor, which must
	 * stay in step with writeToParcel.
	 */
	public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
		@Override
		public CouponEntity createFromParcel(Parcel in) {
			return new CouponEntity(in);
		}

		@Override
		public CouponEntity[] newArray(int size) {
			return new CouponEntity[size];
		}
	};

	public long id;

	/*优惠券批次*/
	public String batchId;
	
	/*优惠券类别*/
	public int sortType;
	
	/*抵扣代金券面额*/
	public int denomination;
	
	public String quota;
	
	public int receiveFlag;
	
	public int state;
	
	/*优惠券开始时间*/
	public String startTime;
	
	/*优惠券结束时间*/
	public String endTime;
	
	/*优惠券图片*/
	public String successImg1;
	
	/*优惠券图片*/
	public String successImg2;
	
	public String ruleKey;
	public boolean isSetReminders;
	public String needBean;
	/* 剩余时间*/
	public long leftTime;
	public int fromType;
	public int totalBean;
	/* 上一次领取的状态*/
	public int lastReceiveFlag;
	
	public int couponTag;
	
	/*优惠券时间*/
	public String effectStartDate;
	public String effectEndDate;
	
	public String numOrStr;
	public String shareUrl;
	public String successLabel;
	public int categorySortId;

	public int couponSortId;

	public String backImgAndroid;
	public int rate;
	public boolean isNotice;

	public String labelText;// 标签文字内容
	public String labelColor;// 标签背景颜色

	public String operateWord;
	public String ynPromote;
	public String preColor;
	public String postColor;
	public String ynLabel;
	public String whiteInfo;
	public String whiteDomin;
	
	public String biInfoOrder;
	
	/**
	 * Set by parse() when ynPromote is "1"; once it is true, parse() skips the sortType color
	 * table.
	 */
	public boolean isPromote = false;
	
	//默认白色
	public int darkColor = 0XFFFFFFFF;
	/**
	 * Both colors start as opaque white and keep that value until parse() assigns a pair; they are
	 * parceled, so a restored copy keeps whatever parse() chose.
	 */
	public int lightColor = 0XFFFFFFFF;
	public String limitStr;
	public int batchCount;
	public int number;
	public int beanGet;
	public String jumpFlag;

	/**
	 * Guards parse() so its derivations run at most once per object, including across parceling.
	 */
	private boolean hasParse = false;
	public CouponEntity() {

	}

	/**
	 * Reads values in the exact sequence writeToParcel writes them; a Parcel carries no field
	 * names, so adding or reordering a read here without the matching write shifts every later
	 * field. Booleans come back from single bytes, where nonzero means true.
	 */
	protected CouponEntity(Parcel in) {
		id = in.readLong();
		batchId = in.readString();
		sortType = in.readInt();
		number = in.readInt();
		receiveFlag = in.readInt();
		categorySortId = in.readInt();
		denomination = in.readInt();
		couponSortId = in.readInt();
		limitStr = in.readString();
		startTime = in.readString();
		endTime = in.readString();
		shopId = in.readString();
		state = in.readInt();
		shopLogo = in.readString();
		quota = in.readString();
		jumpFlag = in.readString();
		jumpUrl = in.readString();
		androidImgUrl = in.readString();
		iosImgUrl = in.readString();
		rate = in.readInt();
		batchCount = in.readInt();
		key = in.readString();
		roleId = in.readString();
		effectStartDate = in.readString();
		effectEndDate = in.readString();
		shareUrl = in.readString();
		couponTag = in.readInt();
		operateWord = in.readString();
		backImgAndroid = in.readString();
		leftTime = in.readLong();
		needBean = in.readString();
		whiteDomin = in.readString();
		whiteInfo = in.readString();
		beanGet = in.readInt();
		isNotice = in.readByte() !=0;
		isSetReminders = in.readByte() !=0;
		ruleKey = in.readString();
		numOrStr = in.readString();
		fromType = in.readInt();
		totalBean = in.readInt();
		lastReceiveFlag = in.readInt();
		successImg1 = in.readString();
		successImg2 = in.readString();
		ynLabel = in.readString();
		labelText = in.readString();
		labelColor = in.readString();
		ynPromote = in.readString();
		preColor = in.readString();
		postColor = in.readString();
		biInfoOrder = in.readString();
		successLabel = in.readString();
		isPromote = in.readByte() != 0;
		darkColor = in.readInt();
		lightColor = in.readInt();
		hasParse = in.readByte() != 0;
	}
	
	public void parse(){
		if(!hasParse){
			
			// Snapshots receiveFlag as it stands when parse() first runs.
			lastReceiveFlag = receiveFlag;
			// Promotion wins over sortType; the flag must equal "1" exactly, and calling equals on
			// the literal keeps a null ynPromote from throwing.
			if("1".equals(ynPromote)){
				darkColor = 0XFFDD143C;
				lightColor = 0XFFF8355C;
				isPromote = true;
			}
			// sortType 0 to 4 each get their own pair; any other value, negatives included, falls
			// back to the same pair as sortType 1.
			if(!isPromote){
				if(sortType == 0){
					lightColor = 0XFFF74949;
					darkColor = 0XFFD91111;
				}else if(sortType == 1){
					lightColor = 0XFF42B6FF;
					darkColor = 0XFF13A1FA;
				}else if(sortType == 2){
					lightColor = 0XFFFFAB42;
					darkColor = 0XFFFF8E01;
				}else if(sortType == 3){
					lightColor = 0XFFF55690;
					darkColor = 0XFFDD2C6C;
				}else if (sortType == 4) {
					lightColor = 0XFF45AF4E;
					darkColor = 0XFF22912B;
				}else {
					lightColor = 0XFF42B6FF;
					darkColor = 0XFF13A1FA;
				}
			}

			// Only fills a missing label, and only when both success images are present; sortType
			// values other than 0 and 1 leave it empty. Example: sortType 1 with quota "100" and
			// denomination 20 gives "满100减20"; sortType 0 with denomination 5 gives "5元现金券".
			if(TextUtils.isEmpty(successLabel) && !TextUtils.isEmpty(successImg1)&&!TextUtils.isEmpty(successImg2)){
				if(sortType == 0){
					successLabel = denomination+"元现金券";
				}else if(sortType == 1){
					successLabel = "满" + quota + "减"+denomination;
				}
				
			}
			
			// Set last so that a second call returns at once, without recomputing colors or
			// overwriting lastReceiveFlag.
			hasParse = true;
		}
	}

	/**
	 * Every hyphen is replaced, not just the first, so "a-b-c" is stored as "a.b.c"; a value
	 * without hyphens is stored unchanged. The argument must not be null, because contains is
	 * called on it.
	 */
	public void setStartTime(String startTime) {
		if(startTime.contains("-")){
			startTime = startTime.replace("-", ".");
		}
		this.startTime = startTime;
	}

	/**
	 * Same hyphen-to-dot rewrite as setStartTime, with the same non-null precondition.
	 */
	public void setEndTime(String endTime) {
		if(endTime.contains("-")){
			endTime = endTime.replace("-", ".");
		}
		this.endTime = endTime;
	}

	/**
	 * The effective-period dates get the same rewrite as the start and end times.
	 */
	public void setEffectStartDate(String effectStartDate) {
		if(effectStartDate.contains("-")){
			effectStartDate = effectStartDate.replace("-", ".");
		}
		this.effectStartDate = effectStartDate;
	}

	public void setEffectEndDate(String effectEndDate) {
		if(effectEndDate.contains("-")){
			effectEndDate = effectEndDate.replace("-", ".");
		}
		this.effectEndDate = effectEndDate;
	}

	
	public String jumpUrl;// 跳转的地址
	public String androidImgUrl;// 券图片地址
	public String iosImgUrl;// 券图片地址
	public String roleId;
	public String key;
	public String shopId;
	public String shopLogo;


	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here is the read order of the Parcel constructor, so any new field must go
	 * into both at the same position. Booleans are written as one byte, either 1 or 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(batchId);
		dest.writeInt(sortType);
		dest.writeInt(number);
		dest.writeInt(receiveFlag);
		dest.writeInt(categorySortId);
		dest.writeInt(denomination);
		dest.writeInt(couponSortId);
		dest.writeString(limitStr);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeString(shopId);
		dest.writeInt(state);
		dest.writeString(shopLogo);
		dest.writeString(quota);
		dest.writeString(jumpFlag);
		dest.writeString(jumpUrl);
		dest.writeString(androidImgUrl);
		dest.writeString(iosImgUrl);
		dest.writeInt(rate);
		dest.writeInt(batchCount);
		dest.writeString(key);
		dest.writeString(roleId);
		dest.writeString(effectStartDate);
		dest.writeString(effectEndDate);
		dest.writeString(shareUrl);
		dest.writeInt(couponTag);
		dest.writeString(operateWord);
		dest.writeString(backImgAndroid);
		dest.writeLong(leftTime);
		dest.writeString(needBean);
		dest.writeString(whiteDomin);
		dest.writeString(whiteInfo);
		dest.writeInt(beanGet);
		dest.writeByte((byte) (isNotice ? 1 : 0));
		dest.writeByte((byte) (isSetReminders ? 1 : 0));
		dest.writeString(ruleKey);
		dest.writeString(numOrStr);
		dest.writeInt(fromType);
		dest.writeInt(totalBean);
		dest.writeInt(lastReceiveFlag);
		dest.writeString(successImg1);
		dest.writeString(successImg2);
		dest.writeString(ynLabel);
		dest.writeString(labelText);
		dest.writeString(labelColor);
		dest.writeString(ynPromote);
		dest.writeString(preColor);
		dest.writeString(postColor);
		dest.writeString(biInfoOrder);
		dest.writeString(successLabel);
		dest.writeByte((byte) (isPromote ? 1 : 0));
		dest.writeInt(darkColor);
		dest.writeInt(lightColor);
		// hasParse goes last, so a restored object remembers that parse() has already run.
		dest.writeByte((byte) (hasParse ? 1 : 0));
	}

}
