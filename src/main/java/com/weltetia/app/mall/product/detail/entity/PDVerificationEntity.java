/*
 * Verification parameters: a boxed interval that can be null, a type and several function
 * identifiers.
 */
package com.weltetia.app.mall.product.detail.entity;

public class PDVerificationEntity {
    public Integer interval;// 间隔时间
    public String type;// 判断js的function
    public String bsid;// 埋点需要
    public String funcId;// 服务端需要的bsid
    public String gwfuncId;//  需要验证的functionId
}
