/*
 * Contract for submitting a one-click purchase order from a Context to a target URL, with a global
 * buy mode and a source entity.
 */
package com.weltetia.common.utils.easybuy;

import android.content.Context;

import com.weltetia.common.entity.SourceEntity;

import java.util.ArrayList;

/**
 * 
 * 一键购接口
 *
 */
public interface EasyBuyController
{

	public void submitOrder(Context context, String targetUrl, int globalBuyMode, com.weltetia.common.entity.SourceEntity sourceEntity);
	
	
	/**
	 * This overload also passes an identify string and two string lists, the second one for gifts.
	 */
	public void submitOrder(Context context, String targetUrl, int globalBuyMode, com.weltetia.common.entity.SourceEntity sourceEntity, String identify, ArrayList<String> list, ArrayList<String> listGift);
	
}
