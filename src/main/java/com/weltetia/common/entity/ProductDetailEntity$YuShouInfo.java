/*
 * Parses presale data from a JSON object into public fields. Only the isYuShou flag is read unless
 * that flag is true. When it is true, prices, counts, stage and countdown values are copied, the
 * rule strings are collected into an array, and the three-step ladder is read into two parallel
 * arrays that share an index. The ladder section has its own catch, so fields set before it
 * survive a failure there. Any other exception is swallowed by the outer handler.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

	public class ProductDetailEntity$YuShouInfo implements Serializable {
		public static final int LADDER_TYPE_1 = 1;
		/**
		 * The value 2 matches the three-step ladder type described on yuShouladder.
		 */
		public static final int LADDER_TYPE_3 = 2;

		/**
		 * These three values match the states noted on yuShouType: not started, deposit presale
		 * running, and deposit presale ended.
		 */
		public static final int TYPE_NOT_START = 0;
		public static final int TYPE_START = 1;
		public static final int TYPE_END = 2;

		public static final int STATE_1 = 1;
		public static final int STATE_2 = 2;
		public static final int STATE_3 = 3;

		final ProductDetailEntity owner;

		public boolean isYuShou;
		
		/* 预售定金金额 */
		public String yuShouDeposit;
		/* 预售尾款金额 */
		public String tailMoney;
		
		public String yuShouPrice;
		/* 参与预售人数 */
		public String yuShouNumOfPeople;
		
		/* 预售类型，1普通预售，2三阶梯预售 */
		public int yuShouladder;
		// 预售类型 0 = 未开始， 1 = 正在定金预售， 2 = 定金预售已结束
		public int yuShouType;
		
		// 倒计时毫秒数
		public long countdownNumMills;
		
		public String expectedDeliveryDate;


		/**
		 * 预售阶梯价格数据
		 */
		// 参与人数
		public String[] yushou3LadderCount;
		// 对应阶梯预售单价
		public String[] yushou3LadderPrice;
		// 预售三阶梯当前阶梯
		public int yuShounowStage;
		/**用户协议*/
		public String[] yushouRule;

		ProductDetailEntity$YuShouInfo(ProductDetailEntity entity) {
			owner = entity;
		}

		ProductDetailEntity$YuShouInfo(ProductDetailEntity entity, JSONObjectProxy jo) {
			owner = entity;
			try {
				if (jo != null) {
					isYuShou = jo.getBooleanOrNull("isYuShou");
					if(isYuShou){
						yuShouDeposit = jo.getStringOrNull("yuShouDeposit");
						tailMoney = jo.getStringOrNull("tailMoney");
						yuShouPrice = jo.getStringOrNull("yuShouPrice");
						yuShouNumOfPeople = jo.getStringOrNull("yuShouNumOfPeople");
						yuShouladder = ProductDetailEntity.formatInteger(jo.getIntOrNull("yuShouladder"));
						yuShouType = ProductDetailEntity.formatInteger(jo.getIntOrNull("yuShouType"));
						yuShounowStage = ProductDetailEntity.formatInteger(jo.getIntOrNull("yuShounowStage"));
						countdownNumMills = ProductDetailEntity.formatLong(jo.getLongOrNull("countdownNumMills"));
						expectedDeliveryDate = jo.getStringOrNull("expectedDeliveryDate");
						
						JSONArrayPoxy array = jo.getJSONArrayOrNull("yushouRule");
						// An absent or empty rule array leaves yushouRule null rather than a
						// zero-length array.
						if (array != null && array.length() > 0) {
							int length = array.length();
							yushouRule = new String[length];
							for (int j = 0; j < length; j++){
								yushouRule[j] = array.optString(j);
							}
						}
						
						try{
							JSONArrayPoxy array3Ladder = jo.getJSONArrayOrNull("yuShou3LadderData");
							// Both ladder arrays are built only when exactly three entries arrive;
							// with any other count both stay null.
							if (array3Ladder != null && array3Ladder.length() == 3){
								yushou3LadderCount = new String[3];
								yushou3LadderPrice = new String[3];
								// 取出数据放在entity内
								for (int i = 0; i < 3; i++){
									JSONObjectProxy ladderOjb = array3Ladder.getJSONObjectOrNull(i);
									// An entry that is not an object leaves null at that index in
									// both arrays. For example, the entries {c,m}, 5, {c,m} give
									// nulls at index 1.
									if(ladderOjb != null){
										// getString throws when c or m is missing. The inner catch
										// then keeps the entries filled so far and leaves the rest
										// null.
										yushou3LadderCount[i] = ladderOjb.getString("c");
										yushou3LadderPrice[i] = ladderOjb.getString("m");
									}
								}
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						
					}
				}else{
					isYuShou = false;
				}
			} catch (Exception e) {
			}
		}
	}
