/*
 * Response listener for the address list fetched after an order is submitted. It parses the
 * "addressList" array and copies the first default address into the globally stored address,
 * creating that address when none is stored. Errors and the ready callback are ignored. Any
 * failure while parsing or updating is caught and printed, which leaves the stored address
 * unchanged.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.List;

class DefaultAddressListener implements HttpGroup.OnCommonListener{

    final OrderSubmitHandler orderHandler;

    DefaultAddressListener(OrderSubmitHandler handler) {
        orderHandler = handler;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {

        try {
            JSONArrayPoxy jsonArray = httpResponse.getJSONObject().getJSONArrayOrNull("addressList");
            // When the response has no array, the stored address is not touched.
            if (jsonArray != null) {

                List<UserAddress> addressList = JDJSON.parseArray(jsonArray.toString(),UserAddress.class);
                AddressGlobal localAddress = AddressUtil.getAddressGlobal();
                if(localAddress == null){
                    localAddress = new AddressGlobal();
                }
                // 取第一个默认地址更新本地地址
                for(UserAddress add:addressList){
                    if(add != null && add.IsDefaultAddr()){
                        localAddress.parseUserAddress(add);
                        localAddress.setIsUserAddress(true);
                        AddressUtil.updateAddressGlobal(localAddress);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpError httpError) {

    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }
}
