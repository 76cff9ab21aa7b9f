/*
 * Maps floor type codes to the floor classes that render them and creates those floors by
 * reflection. The static table is filled once, when the class loads. getTypeCount and indexOfType
 * report the table's size and key positions. createFloor looks up the item's floorType,
 * instantiates the class registered for it and hands it the context.
 */
package com.weltetia.common.sample.jshop.floor;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;

import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

public final class FloorFactory {
	/**
	 * Several codes share ProductListFloor. Codes 20 and 92 are mapped to null, so they count as
	 * types, but createFloor returns null for them.
	 */
	protected static final SparseArrayCompat<Class<? extends BaseFloorItem>> floorClasses = new SparseArrayCompat<Class<? extends BaseFloorItem>>();
	static {
		//注册ItemView，在此注册
		floorClasses.put(8963, TwoProductFloorView.class);
		floorClasses.put(89690, JshopMemberFloor.class);
		floorClasses.put(8965, CouponsFloor.class);
		floorClasses.put(8969, CateTabFloor.class);
		floorClasses.put(6, FreeLayout2Floor.class);
		floorClasses.put(7, FreeLayout3Floor.class);
		floorClasses.put(8, FreeLayout4Floor.class);
		floorClasses.put(9, FreeLayout5Floor.class);
		floorClasses.put(11, CarouselFloor.class);
		floorClasses.put(83, BigPromotionFloor.class);
		floorClasses.put(16, PromotionOneFloor.class);
		floorClasses.put(17, PromotionTwoFloor.class);
		floorClasses.put(84, PromotionThreeFloor.class);
		floorClasses.put(18, Promotion4Floor.class);
		floorClasses.put(20, null);
		floorClasses.put(19, ProductListFloor.class);
		floorClasses.put(53, ProductListFloor.class);
		floorClasses.put(73, ProductListFloor.class);
		floorClasses.put(74, ProductListFloor.class);
		floorClasses.put(82, PromotionTextFloor.class);
		floorClasses.put(92, null);
		floorClasses.put(91, CustomViewFloor.class);
		// 已关闭
		floorClasses.put(8970, ClosedFloor.class);
		// 秒杀
		floorClasses.put(131, JshopMiaoShaFloor.class);
	}

	public static int getTypeCount() {
		return floorClasses.size();
	}

	public static int indexOfType(int jdzType) {
		int result = floorClasses.indexOfKey(jdzType);
		// An unregistered code falls back to index 0, which is the position of code 6, the lowest
		// key, because SparseArrayCompat keeps its keys sorted.
		return result < 0 ? 0 : result;
	}

	public static BaseFloorItem createFloor(Context context, JshopFloorItem item) {
		BaseFloorItem floorItem = null;
		if(item == null) return null;
		Class<? extends BaseFloorItem> clazz = floorClasses.get(item.floorType);
		if (clazz != null) {
			try {
				// Needs an accessible no-argument constructor. If instantiation fails, the stack
				// trace is printed and null is returned, just as for an unknown type.
				floorItem = clazz.newInstance();
				floorItem.setContext(context);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return floorItem;
	}
}
