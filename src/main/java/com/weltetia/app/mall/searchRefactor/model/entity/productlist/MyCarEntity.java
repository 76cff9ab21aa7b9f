package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

import android.text.TextUtils;

public class MyCarEntity {
    public String accyModelId;
    public String modelId;

    public String brandName ;//  "品牌名字",
    public String seriesName;// "车系",
    public String modelName ;// 车型
    public String seriesYear ;// 车系年份


    public String resultMessage;// "查询结果描述",
    public String resultCode ;// 查询结果码
    public boolean checked;
    
    private String firstLine;
    private String secondLine;

    /**
     * Builds a two-line label: brand, series and year, then the model. A line over 14 chars is cut
     * to 12 plus "...", so 20 chars become 15. A line of exactly 14 stays whole. Missing parts
     * still leave their separating spaces.
     */
    public String getName() {
        firstLine = (TextUtils.isEmpty(brandName) ? "" : brandName) + " "
                + (TextUtils.isEmpty(seriesName) ? "" : seriesName) + " "
                + (TextUtils.isEmpty(seriesYear)? "" : seriesYear);
        if (firstLine.length() > 14) {
            firstLine = firstLine.substring(0, 12) + "...";
        }
        secondLine = modelName;
        if (secondLine != null && secondLine.length() > 14) {
            secondLine = secondLine.substring(0, 12) + "...";
        }
        return firstLine + "\n" + (TextUtils.isEmpty(secondLine) ? "" : secondLine);
    }
    
    /**
     * Only a checked car gets a name. The trimmed first line is cut to 4 chars plus "...". When
     * every part is empty, firstLine is two spaces, which trims to empty, so defaultTitle is
     * returned. Both methods overwrite the shared firstLine field.
     */
    public String getTitleName(String defaultTitle) {
    	if (checked) {
    		firstLine = (TextUtils.isEmpty(brandName) ? "" : brandName) + " "
    	                + (TextUtils.isEmpty(seriesName) ? "" : seriesName) + " "
    	                + (TextUtils.isEmpty(seriesYear)? "" : seriesYear);
    		if (firstLine.trim().length() > 4) {
    			firstLine = firstLine.trim().substring(0, 4) + "...";
    		}
    		return !TextUtils.isEmpty(firstLine.trim()) ? firstLine : defaultTitle;
    	}
    	return defaultTitle;
    }
}
