/*
 * Base formatter for lottery number selections, with a static factory that picks a concrete
 * subclass from a lottery type and a play code. Instances turn lists of selected numbers into
 * upload strings and display strings, count bets and check selections against Rule limits.
 * upload_formatter and show_formatter dispatch on how many lists they get to the format or show
 * overload taking that many lists. In this class those overloads throw
 * UnsupportedOperationException, so a subclass must override each count it will receive. Bet
 * counting and rule checks default to 0 and Rule.OK.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import android.content.Context;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.constants.PlayType;

import java.util.List;

public class Formatter {

	/**
	 * Outcome of a selection check; each constant holds a fixed user-facing message read through
	 * getMessage, and OK marks a passing check.
	 */
	public static enum Rule {
		OK("OK"),
		DEFAULT("号码格式选择不正确"),
		
		SSQ_R6B1("至少选择6个红球1个蓝球"), 
		SSQ_R5("至少选择6个红球！"),
		SSQ_R16("最多选择16个红球！"),
		SSQ_B0("至少选择1个蓝球！"),
		SSQ_B16("最多选择16个蓝球！"),
		SSQ_RD1("至少选择1个红球胆码！"),
		SSQ_RD5("至多选择5个红球胆码！"),
		SSQ_RT2("至少选择2个红球拖码！"),
		SSQ_RDT7("红球胆码加拖码不能少于7个！"),
		SSQ_RDT20("红球胆码加拖码不能大于10个！"),
		
		DLT_F4("至少选择5个前区号码！"), 
		DLT_F16("至多选择16个前区号码！"),
		DLT_B1("至少选择2个后区号码！"),
		DLT_B12("至多选择12个后区号码！"),
		DLT_FD1("至少选择1个前区胆码！"),
		DLT_FD4("至多选择4个前区胆码！"),
		DLT_FT2("至少选择2个前区拖码！"),
		DLT_FT34("至多选择34个前区拖码！"),
		DLT_FDT6("前区胆码加拖码不能少于6个！"),
		DLT_FDT35("前区胆码加拖码不能多于35个！"),
		DLT_BD1("请选择1个后区胆码！"),
		DLT_BT2("至少选择2个后区拖码！"),
		DLT_BT12("最多选择12个后区拖码！"),
		DLT_BDT12("后区拖码加拖码至多12个！"),
		
		FC3_Z_1("每位至少选一个号码！"),
		FC3_Z_10("每位最多选十个号码！"),
		FC3_P3_1("请选择一个重号和一个单号！"),
		FC3_P3_2("至少选择两个号码！"),
		FC3_P3_10("最多选择十个号码！"),
		FC3_P6_3("至少选择三个号码！"), 
		FC3_P6_10("最多选择十个号码！"),

		QXC_PL5_Z_1 ("每位至少选一个号码！"),
		QXC_PL5_Z_10 ("每位最多选十个号码！"),
		QXC_PL5_EMPTY_1("第1列没有选号！"),
		QXC_PL5_EMPTY_2("第2列没有选号！"),
		QXC_PL5_EMPTY_3("第3列没有选号！"),
		QXC_PL5_EMPTY_4("第4列没有选号！"),
		QXC_PL5_EMPTY_5("第5列没有选号！"),
		QXC_PL5_EMPTY_6("第6列没有选号！"),		
		QXC_PL5_EMPTY_7("第7列没有选号！"),
		QXC_Z_1("每位至少选一个号码！"),
		QXC_Z_10("每位最多选十个号码！"),		
		
		NEWSSC_DAXIAODANSHUANG("请分别选择个位和十位的大小单双"),
		NEWSSC_ZHIXUAN_1("请至少选择一个投注号码"),
		NEWSSC_RENXUAN_1("请至少选择一个投注号码"),		
		NEWSSC_RENXUAN_2("请至少选择两个不同位上的号码"),
		NEWSSC_ZUXUAN_2_ERRORCOUNT1("请选择两个及以上号码进行投注"),
		NEWSSC_ZUXUAN_2_ERRORCOUNT2("选择八个及以上号码您就不划算啦,最好再看看吧"),
		NEWSSC_ZUXUAN_33_ERRORCOUNT("必须选择两个及以上号码"),
		NEWSSC_ZUXUAN_36_ERRORCOUNT("必须选择三个及以上号码"),
		NEWSSC_TONGXUAN_5_ERRORCOUNT("每位至少选择一个号码"),
		
		Z30("追号最多30期！"),
		T50("倍数最大50倍！"),
		T99("倍数最大99倍！"),
		M20000("总金额不能超过20000元！");
		private String message;
		private Rule(String message) {
			this.message = message;
		}
		
		public final String getMessage() {
			return message;
		}
	};
	
	static class Caculate {}
	static class Upload {}
	static class Show {}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// 静态方法部分
	// 
	///////////////////////////////////////////////////////////////////////////

	public static Formatter getFormatter(LotteryType lotteryType, int playTypeCode){
		// The outer cases for DoubleColor, DaLeTou and Fucai3D/PaiLieSan have no break, so a
		// "break" leaves only the inner switch and control falls into the next lottery's cases.
		// For example, DoubleColor with code 10 misses its own codes and DaLeTou's, then matches
		// Fucai3D's case 10 and returns DanShiOfZu3OfFuCai3DFormater. DoubleColor with code 5
		// matches nothing and falls through to PaiLieWu, returning PaiLie5Formater.
		switch (lotteryType) {
		case DoubleColor: {
			switch (playTypeCode) {
			// Code -1 gets ShuangSeQiuFormater, codes 0 and 1 share StandardOfShuangSeQiuFormater,
			// and code 2 gets the DanTuo formatter.
			case -1:
				return new ShuangSeQiuFormater();
			case 0: 
			case 1: 
				return new StandardOfShuangSeQiuFormater();
			case 2: 
				return new DanTuoOfShuangSeQiuFormater();
			default: 
				break;
			}
			// 未匹配的玩法继续向下匹配
		}
		// Same code layout as the block above; it is reached both directly and by fall-through
		// from DoubleColor.
		case DaLeTou: {
			switch (playTypeCode) {
			case -1:
				return new DaLeTouFormater();
			case 0:
			case 1:
				return new StandardOfDaLeTouFormater();
			case 2:
				return new DanTuoOfDaLeTouFormater();
			default: 
				break;
			}
			// 未匹配的玩法继续向下匹配
		}
		// Fucai3D and PaiLieSan share every formatter here, so pairs of play codes (0/1 and 20/21)
		// give the same class.
		case Fucai3D:
		case PaiLieSan: {
			switch (playTypeCode) {
			case -1:
				return new FuCai3DFormater();
			case 0:
			case 1:
				return new ZhiXuanOfFuCai3DFormater();
			case 10:
				return new DanShiOfZu3OfFuCai3DFormater();
			case 11:
				return new FuShiOfZu3OfFuCai3DFormater();
			case 20:
			case 21:
				return new Zu6OfFuCai3DFormater();
			default:
				break;
			}
			// 未匹配的玩法继续向下匹配
		}
		// PaiLieWu, QiXingCai and KuaiSan ignore playTypeCode; PaiLieWu also catches every code
		// left unmatched by the three blocks above.
		case PaiLieWu: 
			return new PaiLie5Formater();
		case QiXingCai: 
			return new QiXingCaiFormater();
		case KuaiSan: 
			return new KuaiSanFormater();
		// -1 is tested before genByCode, and a null result from genByCode falls back to
		// NEWSSC_ZHIXUAN_1. A known play type with no case below returns null, and this block
		// returns on every path, so nothing falls into default.
		case NewShiCai:{
			if (-1 == playTypeCode) 
				return new NewShiShiFormaterZhiXuan1();
			PlayType.NewShiShiCaiPlayType playType = PlayType.NewShiShiCaiPlayType.genByCode(playTypeCode);
			if (null == playType) 
				playType = PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_1;
			switch (playType) {
			case NEWSSC_ZHIXUAN_1:		return new NewShiShiFormaterZhiXuan1();
			case NEWSSC_ZHIXUAN_2:		return new NewShiShiFormaterZhiXuan2();
			case NEWSSC_ZHIXUAN_3:		return new NewShiShiFormaterZhiXuan3();
			case NEWSSC_ZHIXUAN_4:		return new NewShiShiFormaterZhiXuan4();
			case NEWSSC_ZHIXUAN_5:		return new NewShiShiFormaterZhiXuan5();
			case NEWSSC_ZUXUAN_2:		return new NewShiShiFormaterZuXuan2();
			case NEWSSC_DAXIAODANSHUANG:return new NewShiShiFormaterDaXiaoDanShuang();
			case NEWSSC_TONGXUAN_5:		return new NewShiShiFormaterTongXuan5();
			case NEWSSC_RENXUAN_1:		return new NewShiShiFormaterRenXuan1();
			case NEWSSC_RENXUAN_2:		return new NewShiShiFormaterRenXuan2();
			case NEWSSC_ZUXUAN_33:		return new NewShiShiFormaterZuXuan33();
			case NEWSSC_ZUXUAN_36:		return new NewShiShiFormaterZuXuan36();
			default:					return null;
			}
			
		}
		// Any other lottery type gives null, so callers must check the result before use.
		default: 
			break;
		}
		return null;
	}

	///////////////////////////////////////////////////////////////////////////
	//
	// 实例方法
	// 
	///////////////////////////////////////////////////////////////////////////
	
	protected Formatter () {}
	
	/**
	 * The type-name and type-id lookups throw unless a subclass overrides them.
	 */
	public String typeName(Context context, int playType) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	public int typeId(Context context, String playType) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	public String typeName(Context context, List<List<Integer>> lotterys) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// 上传格式化
	// 
	///////////////////////////////////////////////////////////////////////////

	protected String format(List<Integer> listA, List<Integer> listB) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	protected String format(List<Integer> listA) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	protected String format(List<Integer> listA, List<Integer> listB, List<Integer> T) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	protected String format(List<Integer> listA, List<Integer> listB, List<Integer> T, List<Integer>D) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	protected String format(List<Integer> listA, List<Integer> listB, List<Integer> T, List<Integer> D, List<Integer> E) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	protected String format(List<Integer> f1, List<Integer> f2, List<Integer> f3, List<Integer> f4, List<Integer> f5, List<Integer> b, List<Integer> choice) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	/**
	 * Sizes 1 to 5 and 7 each call the format overload with that many lists in order. For example,
	 * 2 lists call format(lists.get(0), lists.get(1)). Sizes 0, 6 and above 7 return null without
	 * calling format, and a null lists throws NullPointerException from size().
	 */
	public String upload_formatter(List<List<Integer>> lists) {
		switch (lists.size()) {
		case 1: return format(lists.get(0));
		case 2: return format(lists.get(0), lists.get(1));
		case 3: return format(lists.get(0), lists.get(1), lists.get(2));
		case 4: return format(lists.get(0), lists.get(1), lists.get(2), lists.get(3));
		case 5: return format(lists.get(0), lists.get(1), lists.get(2), lists.get(3), lists.get(4));
		case 7: return format(lists.get(0), lists.get(1), lists.get(2), lists.get(3), lists.get(4), lists.get(5), lists.get(6));
		default:
			return null;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// 展示格式化
	// 
	///////////////////////////////////////////////////////////////////////////

	protected String show(List<Integer> listA) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	
	protected String show(List<Integer> listA, List<Integer> listB) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	
	protected String show(List<Integer> listA, List<Integer> listB, List<Integer> listC) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	
	protected String show(List<Integer> listA, List<Integer> listB, List<Integer> listC, List<Integer> listD) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	
	protected String show(List<Integer> listA, List<Integer> listB, List<Integer> listC, List<Integer> listD, List<Integer> listE) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	
	protected String show(List<Integer> f1, List<Integer> f2, List<Integer> f3, List<Integer> f4, List<Integer> f5, List<Integer> f6, List<Integer> f7) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	
	/**
	 * Uses the same dispatch as upload_formatter: 0, 6 or more than 7 lists give null, and a count
	 * the subclass has not overridden throws UnsupportedOperationException.
	 */
	public String show_formatter(List<List<Integer>> lists) {
		switch (lists.size()) {
		case 1: return show(lists.get(0));
		case 2: return show(lists.get(0), lists.get(1));
		case 3: return show(lists.get(0), lists.get(1), lists.get(2));
		case 4: return show(lists.get(0), lists.get(1), lists.get(2), lists.get(3));
		case 5: return show(lists.get(0), lists.get(1), lists.get(2), lists.get(3), lists.get(4));
		case 7: return show(lists.get(0), lists.get(1), lists.get(2), lists.get(3), lists.get(4), lists.get(5),lists.get(6));
		default:
			return null;
		}
	}
	
	/**
	 * The string-input display overload throws unless overridden.
	 */
	public String show_formatter(String content) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// 上传反格式化
	// 
	///////////////////////////////////////////////////////////////////////////

	public List reverse_formatter(String upload) {
		throw new UnsupportedOperationException("unimplement method!");
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// 注数、规则校验
	// 
	///////////////////////////////////////////////////////////////////////////
	
	public long calculate(List<List<Integer>> ziduan){
		return 0;
	}
	
	/**
	 * The basket-item overload also defaults to 0 bets.
	 */
	public long calculate(LotteryBasket.Item item){
		return 0;
	}
	
	/**
	 * The default passes every selection, including empty lists, until a subclass adds its own
	 * limits.
	 */
	public Rule checkRule(List<List<Integer>> ziduan) {
		return Rule.OK;
	}
	
	/**
	 * The basket-item check likewise defaults to Rule.OK.
	 */
	public Rule checkRule(LotteryBasket.Item item) {
		return Rule.OK;
	}
	
	/**
	 * 判断是否是复式,调用此方法前必须确保非胆拖
	 */
	protected boolean isFuShi(List<List<Integer>> list) {
		// The default is false for any input, so both this and isDanShi report false unless
		// overridden.
		return false;
	}
	
	/**
	 * 判断是否是单式,调用此方法前必须确保非胆拖
	 */
	protected boolean isDanShi(List<List<Integer>> list) {
		return false;
	}
	
	///////////////////////////////////////////////////////////////////////////
	//
	// 随机数据
	// 
	///////////////////////////////////////////////////////////////////////////
	
	public List random(int beginIndex, int releaseIndex, int count){
		throw new UnsupportedOperationException("unimplement method!");
	}
	
	public List random(int betResultLength){
		throw new UnsupportedOperationException("unimplement method!");
	}
}
