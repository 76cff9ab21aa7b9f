/*
 * Dialog info whose title and message are read from a JDJSONObject's "title" and "message" keys,
 * or are left unset by the empty constructor.
 */
package com.weltetia.common.entity.settlement;

import com.jd.framework.json.JDJSONObject;

/**
 * 充值卡点击有效期/类型/详情进入的是一个提示信息弹框，封装的对象，此对象继承Serializable用来传递，此类包含title和message提示内容
 *
 */
public class CharKeyObject extends BaseDialogInfo {
  
    
    /**
     * The argument must not be null, because both fields are read from it straight away.
     */
    public CharKeyObject(JDJSONObject jdJSONObject){
    	this.title = jdJSONObject.optString("title");
    	this.message = jdJSONObject.optString("message");
    }
    
    public CharKeyObject() {
    	
	}

}
