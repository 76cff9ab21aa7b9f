/*
 * Turns a numeric floor type code into a new floor item built from that floor's JSON, then
 * attaches the shared session so the floor can reach it. Several codes can map to the same item
 * class, and any code not listed gives null.
 */
package com.weltetia.common.sample.jshop.Entity;

import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

/**
 * 楼层工厂
 */
public final class JshopFloorItemFactory {

	public static JshopFloorItem create(ShopHomeSession jshopHomeContext, int type, JSONObject json){
		JshopFloorItem floor = null;
		switch(type){
			case 131: {
				// If construction throws for this type, the exception is caught and floor stays
				// null, so the method returns null instead of throwing.
				try {
					floor = new JshopMiaoShaFloorItem(json);
					Log.d("JshopFloorItemFactory","create jshop miaosha item!!" + floor);
				}catch (Exception e){
				}
				break;
			}
			case 6:
			case 7:
			case 8:
			case 9:
			case 19:
			case 53:
			case 73:
			case 74:{
				floor = new JshopProductFloorItem(json);
				break;
			}
			case 8964: {
				floor = new JshopHeadFloorItem(json);
				break;
			}
			case 8965:{
				floor = new JshopCouponsItem(json);
				break;
			}
			case 8969:
				floor = new JshopCateTabFloorItem();
				break;
			case 8970:
				floor = new JshopClosedFloorItem();
				break;
			case 8963:{
				floor = new JshopTwoProductFloorItem(json);
				break;
			}
			case 89690: {
				floor = new JshopMemberFloorItem(json);
				break;
			}
			case 16:
			case 17:
			case 18:
			case 11:
			case 82:
			case 83:
			case 84:
			case 91:

			{
				floor = new JshopPromotionFloorItem(json);
				break;
			}
		}
		// The session is attached only to a real floor, so an unlisted code returns null and
		// leaves the session untouched.
		if(floor != null){
			floor.homeContext = jshopHomeContext;
		}
		return floor;
	}

}
