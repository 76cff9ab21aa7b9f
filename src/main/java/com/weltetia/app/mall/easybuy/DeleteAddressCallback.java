/*
 * Callback interface that receives whether deleting an address succeeded, plus the server's reply.
 */
package com.weltetia.app.mall.easybuy;

import com.weltetia.common.entity.EasyBuyDeleteAddress;

public interface DeleteAddressCallback {

	void onDeleteResult(boolean success, EasyBuyDeleteAddress response);
}
