/*
 * Contract to submit an order from a BaseActivity, given a key, an integer order type and a source
 * entity.
 */
package com.weltetia.common.utils.easybuy;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;

public interface EasyBuyOrderSubmitter
{
    public void submitOrder(BaseActivity task, String opt_key, int order_type, SourceEntity source_entity);
}
