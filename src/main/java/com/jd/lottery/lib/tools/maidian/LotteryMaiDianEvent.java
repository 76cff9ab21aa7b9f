/*
 * Defines the strings used when tracking user events. There is a marker value that makes
 * MaiDian.sendClickPoint treat its map as custom parameters, an enum of keys for those parameters,
 * and an enum of event ids grouped by screen. Each enum constant carries a string, and that
 * string, read through getName, is what gets sent rather than the constant's own name.
 */
package com.jd.lottery.lib.tools.maidian;

/**
 * @description 	彩票的事件id定义。
 */
public class LotteryMaiDianEvent {
	
	/**
	 * When this exact value is the eventParam of MaiDian.sendClickPoint, event_param is replaced
	 * by a JSON object built from the param map. Any other value is sent unchanged.
	 */
	public static final String Lottery_EventParam_Custom = "Lottery_EventParam_Custom";
	
	/**
	 * These are the keys of the map given to MaiDian.sendClickPoint. Each key's string becomes a
	 * JSON field name. A map key of any other type fails the cast there.
	 */
	public enum CustomParamKey
	{
		Lottery_CustomParam_BanerType("Lottery_CustomParam_BanerType"),
		
		Lottery_CustomParam_BanerUrl("Lottery_CustomParam_BanerUrl"),
		
		Lottery_CustomParam_BanerLotteryID("Lottery_CustomParam_BanerLotteryID"),
		
		// 单笔支付，选择彩种彩种id
		Lottery_CustomParam_LotteryType("Lottery_CustomParam_LotteryType"),
		// 单笔支付，选择彩种玩法
		Lottery_CustomParam_PlayType("Lottery_CustomParam_PlayType"),
		// 单笔支付，购买的金额
		Lottery_CustomParam_TotalMoney("Lottery_CustomParam_TotalMoney"),
		// 单笔支付，购买的注数
		Lottery_CustomParam_ZhuShu("Lottery_CustomParam_ZhuShu"),
		// 单笔支付，出票时间
		Lottery_CustomParam_Time("Lottery_CustomParam_Time"),
		// 单笔支付，是否追号
		Lottery_CustomParam_IsZhuiHao("Lottery_CustomParam_IsZhuiHao"),
		// 单笔支付，当前彩种期号
		Lottery_CustomParam_Term("Lottery_CustomParam_Term"),
		// 单笔支付，停止追号状态
		Lottery_CustomParam_StopFlag("Lottery_CustomParam_StopFlag"),		
		// 单笔支付，是否是追加投注
		Lottery_CustomParam_IsZhuijiatouzhu("Lottery_CustomParam_IsZhuijiatouzhu"),		

		// 订单号
		Lottery_CustomParam_OrderID("Lottery_CustomParam_OrderID"),		
		// 接口订单号
		Lottery_CustomParam_ErpOrderID("Lottery_CustomParam_ErpOrderID");	
		
		private String name;
		
		private CustomParamKey(String name)
		{
			this.name = name;
		}		
		
		/**
		 * Returns the string given at construction. For every key here it matches the constant
		 * name.
		 */
		public final String getName()
		{
			return name;
		}
	}
	
	/**
	 * Event ids that MaiDian.sendClickPoint sends as event_id. The string in each constant is the
	 * value that reaches the statistics data.
	 */
	public enum EventID {
		
		/**
		 * 开奖公告页
		 */
		// 焦点图
		Lottery_FocusPic("Lottery_FocusPic"), 
		// 开奖公告
		Lottery_Announce("Lottery_Announce"), 
		// 我买彩提tab
		Lottery_MyLottery("Lottery_MyLottery"), 
		// 开奖规则
		Lottery_AwardRule("Lottery_AwardRule"), 
		// 彩种图标
		Lottery_LotteryID("Lottery_LotteryID"), 
		
		/**
		 * 选号页
		 */
		// 查看玩法
		LotteryID_HowtoPlay("LotteryID_HowtoPlay"), 
		// 随机电注
		LotteryID_RandomBet("LotteryID_RandomBet"), 
		// 随机一注
		LotteryID_RandomOption("LotteryID_RandomOption"), 		
		// 摇一摇电注
		LotteryID_ShakeBet("LotteryID_ShakeBet"), 
		// 加入选号篮	
		LotteryID_AddtoCart("LotteryID_AddtoCart"), 
		// 清空所有
		LotteryID_ClearAll("LotteryID_ClearAll"), 
		// 去出票
		LotteryID_Bet("LotteryID_Bet"), 
		// 手工电注
		LotteryBet_AddManual("LotteryBet_AddManual"), 		
		// 随机电注	
		LotteryBet_AddRandom("LotteryBet_AddRandom"), 
		// 删除一单	
		LotteryBet_Delete("LotteryBet_Delete"), 
		// 清空所有	
		LotteryBet_ClearAll("LotteryBet_ClearAll"), 
		// 止盈止损投注	
		LotteryBet_StopFollow("LotteryBet_StopFollow"), 
		// 去支付
		LotteryBet_BettoPay("LotteryBet_BettoPay"), 
		
		/**
		 * 支付页
		 */
		// 编辑信息
		BettoPay_EditInfo("BettoPay_EditInfo"), 		
		// 选择支付方式
		BettoPay_Paytype("BettoPay_Paytype"), 	
		// 确认支付
		BettoPay_PayConfirm("BettoPay_PayConfirm"), 
		
		/**
		 * 订单页
		 */
		// 返回首页
		PayConfirm_BacktoHome("PayConfirm_BacktoHome"), 
		// 再来一注
		PayConfirm_BuyAgain("PayConfirm_BuyAgain"), 
		// 投注详情
		PayConfirm_LotteryOrder("PayConfirm_LotteryOrder"), 
		
		/**
		 * 开奖页
		 */
		// 查看开奖结果
		LotteryResult_Result("LotteryResult_Result"), 
		
		/**
		 * 我买彩提
		 */
		// 投注记录
		MyLottery_History("MyLottery_History"), 		
		// 再买一注
		MyLottery_BuyAgain("MyLottery_BuyAgain"), 		
		// 去支付
		MyLottery_GotoPay("MyLottery_GotoPay"), 		
		
		/**
		 * 订单列表
		 */
		// 再买一注
		LotteryOrder_BuyAgain("LotteryOrder_BuyAgain"), 		
		// 跟单投注
		LotteryOrder_FollowBet("LotteryOrder_FollowBet"), 	
		
		/**
		 * 选号篮删除一项
		 */		
		Lottery_Basket_Delete_Itme("Lottery_Basket_Delete_Itme"), 		
		
		/**
		 * 随机选号事件
		 */	
		Lottery_RandomSet("Lottery_LotteryActivity_RandomSet"), 
		/**
		 * This constant and Lottery_RandomSet send a name with the Lottery_LotteryActivity_
		 * prefix, so for these two name() and getName() give different values.
		 */
		Lottery_AddRandomToBasket("Lottery_LotteryActivity_AddRandomToBasket");					

		private String name;

		private EventID(String name) {
			this.name = name;
		}

		/**
		 * Use this rather than name() when the sent id matters, since the two differ for the last
		 * two constants.
		 */
		public final String getName() {
			return name;
		}

	}	
}
