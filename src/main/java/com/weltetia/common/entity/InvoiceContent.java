/*
 * Holds invoice content options read from a JSON object: a selected-content number, a list of
 * usual content strings and a map of supported content. The JSON constructor fills the fields
 * once, and the getters report them, with the selected number falling back to 0 when unset.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.utils.JsonHelper;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 发票内容
 */
public class InvoiceContent implements Serializable  {

    private static final String TAG = "InvoiceContent";
    public Integer selectContent;

    private List<String> solidGradUsualContent;

    private Map<String, Object> supportContent;

    public InvoiceContent() {
    }

    /**
     * A null json leaves every field null, as with the no-arg constructor.
     */
    public InvoiceContent(JDJSONObject json) {
        if(json != null) {
        	selectContent = json.optInt("selectContent");
        	// If converting the list throws after the map was stored, the map stays set and the
        	// list stays null; the error is only logged.
        	try{
        		JDJSONObject contentMapJSONObject =  json.optJSONObject("supportContent");
        		if (contentMapJSONObject != null) {
        			this.setSupportContent(JsonHelper.toMap(contentMapJSONObject));
        		}
        		JDJSONArray contentListJSONArray =  json.optJSONArray("solidGradUsualContent");
        		if(contentListJSONArray != null) {
        			setSolidGradUsualContent(JsonHelper.toList(contentListJSONArray));
        		}
        	}
        	catch(Exception e){
    			if(OKLog.E) {
    				OKLog.e(TAG,  e);
    			}
        	}

        }
    }

    public List<String> getSolidGradUsualContent() {
        return solidGradUsualContent;
    }

    public void setSolidGradUsualContent(List<String> solidGradUsualContent) {
        this.solidGradUsualContent = solidGradUsualContent;
    }

    public Integer getSelectContent() {
        // Null here comes from the no-arg constructor or from a direct write to the public field.
        if (selectContent == null) {
            return 0;
        }
        return selectContent;
    }

    public Map<String, Object> getSupportContent() {
        return supportContent;
    }

	public void setSupportContent(Map<String, Object> supportContent) {
		this.supportContent = supportContent;
	}
    
    
}
