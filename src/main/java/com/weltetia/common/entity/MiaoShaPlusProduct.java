/*
 * Holds one sale item's id, start time, remaining times, two prices, image and name as public
 * fields. setWname inserts spaces into the name with a two-group regex rule and appends a trailing
 * space, while the two price getters parse and reformat the stored strings on each call and fall
 * back to a placeholder text.
 */
package com.weltetia.common.entity;

import com.weltetia.corelib.utils.Log;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiaoShaPlusProduct {
	public long spuId;
	public long startTimeMills;
    public long startRemainTime;
    public long endRemainTime;
	public String plusPrice;
	public String jdPrice;
	public String imageUrl;
	public String wname;
	public int position;

	public String getWname() {
		if(wname != null){
			return wname;
		}else{
			return "暂无名称";
		}
	}

	/**
	 * Example: "Box(A)" matches "x" and "(" and is stored as "Box (A) ".
	 */
	public void setWname(String wname){
		if(wname == null){
		    this.wname = wname;
        }else{
            try{
                Pattern r = Pattern.compile("([^a-zA-Z0-9（）\\(\\) ])([a-zA-Z（\\(])|([^ ])([（\\(])|([（\\(])([^ ])|([A-Z0-9])(\\-)|(\\-)([A-Z0-9])|([0-9]*[A-Z]+[0-9]*)([^a-zA-Z0-9（）\\(\\) ])");
                Matcher m = r.matcher(wname);
                StringBuffer stringBuffer = new StringBuffer();
                while (m.find()){
                    StringBuffer sb = new StringBuffer();
                    // 在匹配到的两组字符之间插入空格
                    for(int j=1;j<=m.groupCount();j++){
                        if(m.group(j)!=null){
                            sb.append(m.group(j)).append(" ").append(m.group(++j));
                            break;
                        }
                    }
                    if (Log.D)
                        Log.d("MiaoShaPlusProduct","Title is " + wname + " Buffer String is " + stringBuffer.toString() + " sb String is " + sb.toString());
                    String replacement = Matcher.quoteReplacement(sb.toString());
                    // A '$' or '\' in a matched character is quoted so it is kept as written.
                    m.appendReplacement(stringBuffer,replacement);
                }
                m.appendTail(stringBuffer);
                this.wname = stringBuffer.append(" ").toString();
            }catch (Exception e){
                // On failure the field is not assigned and keeps its earlier value, whereas a null
                // argument does clear it.
                e.printStackTrace();
            }
        }
	}

	public String getPlusPrice() {
		try {
			if (plusPrice == null)
				return "暂无报价";

			Double price = Double.valueOf(plusPrice);
			// Only negative values are rejected here, so "0" prints as "0"; a non-numeric string
			// throws in valueOf and ends in the placeholder.
			if (price == null || price < 0)
				return "暂无报价";

			// 格式化数字，去除小数点后多余的0
			DecimalFormat df = new DecimalFormat("#.##");
			return df.format(price);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "暂无报价";
	}
	
	/**
	 * Parses jdPrice the same way as getPlusPrice, so "59.90" gives "59.9".
	 */
	public String getJdPrice() {
		try {
			if (jdPrice == null)
				return "暂无报价";

			Double price = Double.valueOf(jdPrice);
			if (price == null || price < 0)
				return "暂无报价";

			// 格式化数字，去除小数点后多余的0
			DecimalFormat df = new DecimalFormat("#.##");
			return df.format(price);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "暂无报价";
	}
}
