/*
 * Server-side function codes; interface fields are implicitly public, static and final.
 */
package com.weltetia.jdsdk.constant;

public interface PDConstant {
	public final int FUNCTION_SKUDETAIL = 1111;//服务端Function值
	public final int FUNCTION_SKUDYINFO = 1112;//服务端Function值
	public final int FUNCTION_DIRECT_STOCK = 1113;//直接获取库存
}
