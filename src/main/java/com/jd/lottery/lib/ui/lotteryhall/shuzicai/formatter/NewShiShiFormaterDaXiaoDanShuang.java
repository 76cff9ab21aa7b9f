/*
 * Implements the two-column NEWSSC_DAXIAODANSHUANG play, where each column holds codes and a bet
 * is one code from each column, so the count is the product of the column sizes. For upload and
 * for buildUpAllNumbers, every pair becomes a two-digit key (the first column's code, then the
 * second's) looked up in a fixed table of bet codes. Display uses the DaXiaoDanShuang names
 * instead. Reading back a drawn five-part string uses only its last two parts.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.constants.PlayType.DaXiaoDanShuang;
import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShiShiFormaterDaXiaoDanShuang extends NewShiShiFormater {
	
	/**
	 * Filled once in the constructor and only read afterwards.
	 */
	private Map mDaXiaoDanShuangMapCode;
	
	protected NewShiShiFormaterDaXiaoDanShuang() {
		super(PlayType.NewShiShiCaiPlayType.NEWSSC_DAXIAODANSHUANG);
		mDaXiaoDanShuangMapCode = new HashMap();
		initDaXiaoDanShuangMapCode();
	}
	
	// 两列代码拼接后的组合 -> 上传用的投注代码
	private void initDaXiaoDanShuangMapCode() {
    	// The keys cover all 16 pairs of digits 0 to 3 and map one-to-one onto "00" through "15";
    	// a pair outside this set has no entry and is dropped when strings are built.
    	mDaXiaoDanShuangMapCode.put("11", "00");
    	mDaXiaoDanShuangMapCode.put("10", "01");
    	mDaXiaoDanShuangMapCode.put("01", "02");
    	mDaXiaoDanShuangMapCode.put("00", "03");
    	
    	mDaXiaoDanShuangMapCode.put("22", "04");
    	mDaXiaoDanShuangMapCode.put("23", "05");
    	mDaXiaoDanShuangMapCode.put("32", "06");
    	mDaXiaoDanShuangMapCode.put("33", "07");
    	
    	mDaXiaoDanShuangMapCode.put("12", "08");
    	mDaXiaoDanShuangMapCode.put("13", "09");
    	mDaXiaoDanShuangMapCode.put("21", "10");
    	mDaXiaoDanShuangMapCode.put("31", "11");
    	
    	mDaXiaoDanShuangMapCode.put("02", "12");
    	mDaXiaoDanShuangMapCode.put("03", "13");
    	mDaXiaoDanShuangMapCode.put("20", "14");
    	mDaXiaoDanShuangMapCode.put("30", "15");
    }

	@Override
	protected int getShouldColume() {
		// 大小单双，必须为2列
		return 2;
	}
	
	@Override
	protected List random_one() {
		ArrayList oneTicket = new ArrayList();
    	NewShiShiFormaterUtils.randomDaXiaoDanShuang(oneTicket);
    	return oneTicket;
	}
	
	@Override
	public String show_formatter(List data) {
		StringBuilder builder = new StringBuilder();
		String ret = "";
		// The names in each column are joined by ",", an empty column shows "-", and the columns
		// are split by "|"; with the second column empty, the result is the first column's names
		// followed by "|-".
		if (data != null && data.size() == getShouldColume()) {

			List<Integer> first = (List<Integer>) data.get(0);
			for (Integer val : first) {
				builder.append(PlayType.DaXiaoDanShuang.genByCode(val).getName());
				builder.append(",");
			}
			if (builder.length() > 0) {
				builder.setLength(builder.length() - 1);
			} else {
				builder.append("-");
			}

			builder.append("|");
			
			// Remembers where the second column starts, since the builder is no longer empty and a
			// plain length check could not tell whether anything was added.
			int pos = builder.length();

			List<Integer> second = (List<Integer>) data.get(1);
			for (Integer val : second) {
				builder.append(PlayType.DaXiaoDanShuang.genByCode(val).getName());
				builder.append(",");
			}
			if (pos != builder.length()) {
				builder.setLength(builder.length() - 1);
			} else {
				builder.append("-");
			}
			
			
			ret = builder.toString();
		}
		else {
			ret = "-|-";
		}
		
		return ret;
	}
	
	@Override
	protected NewShiShiFormater.ValidResult isValidData(List data) {
		NewShiShiFormater.ValidResult result = new NewShiShiFormater.ValidResult();
		result.isValid = false;
		result.rule = Formatter.Rule.DEFAULT;
		
		if(data != null){
			
			// Missing data or a wrong column count leaves the rule at DEFAULT; an empty column
			// gives NEWSSC_DAXIAODANSHUANG.
			if(data.size() != getShouldColume()){
                result.isValid = false;
			}
			else{
				List _firstList = (List) data.get(0);
				List _secondList = (List) data.get(1);
				
				if(_firstList.size() > 0 && _secondList.size() > 0){
				    result.isValid = true;
				}
				else{
					result.isValid = false;
					result.rule = Formatter.Rule.NEWSSC_DAXIAODANSHUANG;
				}
			}
		}
		return result;
	}
	
	@Override
	protected List reverse_formatter_l(String[] strs) {
		
		int col = getShouldColume();
		// With five parts and two columns this reads parts 3 and 4; a part that genByName does not
		// recognise is skipped, so fewer than two columns can come back.
		int begin = 5 - col;

		List ret = new ArrayList();
		for(int i = begin ; i < 5 ; i++){
			List lit = new ArrayList();//行
			PlayType.DaXiaoDanShuang type = PlayType.DaXiaoDanShuang.genByName(strs[i]);
			if(type != null){
				lit.add(type.getCode());
				ret.add(lit);
			}
		}
		return ret;
	}

	@Override
	protected void buildUpAllNumbers(StringBuilder builder, List data) {
		
		this.parseDaXiaoDanShuang(builder, (List<Integer>) data.get(0), (List<Integer>) data.get(1));
	}
	
	@Override
	protected void buildUpAllNumbersWithSingleZhu(StringBuilder builder, List data) {
		this.parseDaXiaoDanShuang2(builder, (List<Integer>) data.get(0), (List<Integer>) data.get(1));
	}
	
	@Override
	protected long calculateZhuShu(List data) {
		int size1 = ((List<Integer>)data.get(0)).size();
		int size2 = ((List<Integer>)data.get(1)).size();
		// Each code in the first column pairs with each code in the second, so 2 codes and 1 code
		// give 2 bets.
		return size1 * size2;
	}
	
	private void parseDaXiaoDanShuang(StringBuilder builder, List<Integer> first, List<Integer> second) {
		String key; 
		boolean hasData = false;
		String hit;
		for(int a : first) {
			for(int b : second) {
				// For example, first [1, 0] and second [1] give keys "11" and "01", which are
				// appended as "00,02".
				key = String.valueOf(a) + String.valueOf(b);
				hit = (String)mDaXiaoDanShuangMapCode.get(key);
				if(hit != null) {
					builder.append(hit).append(",");
					hasData = true;
				}
			}
		}
		if(hasData) {
			// Drops the trailing comma only when something was appended.
			builder.setLength(builder.length() - 1);
		}
	}

    private void parseDaXiaoDanShuang2(StringBuilder builder, final List<Integer> first, final List<Integer> second) {
        String key; 
        String code;
        boolean hasData = false;
        for(int a : first) {
            for(int b : second) {
                key = String.valueOf(a) + String.valueOf(b);
                code = (String)mDaXiaoDanShuangMapCode.get(key);
                if(code != null) {
                    // Each pair becomes the play type code, ":" and the bet code, with ";" between
                    // pairs, so the pairs above give "<code>:00;<code>:02".
                    builder.append(mType.getCode()).append(":").append(code).append(";");
                    hasData = true;
                }
            }
        }
        if(hasData) {
            builder.setLength(builder.length() - 1);
        }
    }

}
