/*
 * Interface for the cross-border ID block: it binds the order and reports a missing ID.
 */
package com.weltetia.app.mall.settlement.presenter;

import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 全球购身份证
 */
public interface CertificateContract {

    void bindOrder(NewCurrentOrder order);

    /** 还没有有效的身份证号 */
    boolean isCertificateEmpty();
}
