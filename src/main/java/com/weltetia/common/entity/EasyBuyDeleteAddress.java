package com.weltetia.common.entity;

/**
 * 一键购删除地址的结果 (the delete reply, parsed by JDJSON): result true when the address was deleted.
 */
public class EasyBuyDeleteAddress {

    private Boolean result;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
