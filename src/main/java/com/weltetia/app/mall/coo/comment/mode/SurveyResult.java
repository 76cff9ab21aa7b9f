/*
 * Wraps a survey submission response, copying its flag and gson strings; a null object leaves both
 * null.
 */
package com.weltetia.app.mall.coo.comment.mode;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 调查问卷评论结果
 */
public class SurveyResult {
    public String flag;
    public String gson;

    public SurveyResult(JSONObjectProxy resultJsonObj) {
        if (resultJsonObj != null) {
            flag = resultJsonObj.getStringOrNull("flag");
            gson = resultJsonObj.getStringOrNull("gson");
        }
    }


}
