/*
 * Holds a cart pack and its contents in two lists that addSku and removeSku keep in step:
 * childItems holds every child in insertion order, and skus holds only products. getSku searches
 * childItems by pack or product id first, then skus.
 */
package com.weltetia.common.entity.cart;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 购物车中的套装/满减包：包 id、数量、类型 sType，以及包内的商品。
 * childItems 按加入顺序保存所有子项，skus 只保存其中的商品。
 */
public class CartPackSummary extends CartSummary {
	private static final long serialVersionUID = 1L;

	protected String packId;
	protected String sType;
	protected String name;
	protected ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
	protected ArrayList<CartSummary> childItems = new ArrayList<CartSummary>();

	/**
	 * Every pack starts as CART_TYPE_SUIT; both other constructors chain here.
	 */
	public CartPackSummary() {
		itemType = CART_TYPE_SUIT;
	}

	public CartPackSummary(String packId, Integer num, String sType) {
		this();
		this.packId = packId;
		// A null count becomes 0.
		this.num = num == null ? 0 : num;
		this.sType = sType;
	}

	/**
	 * 带名称的包（如以主商品 id 为包 id 的礼品包装）。
	 */
	public CartPackSummary(String packId, String name, int num, String sType) {
		this(packId, num, sType);
		this.name = name;
	}

	public String getPackId() {
		return packId;
	}

	public String getsType() {
		return sType;
	}

	public int getNum() {
		return num;
	}

	public ArrayList getSkus() {
		return skus;
	}

	/** 包内 id 相同的子项（商品按 skuId，嵌套的包按 packId），没有时返回 null */
	@SuppressWarnings("unchecked")
	public <T extends CartSummary> T getSku(String skuId) {
		for (CartSummary item : childItems) {
			// Nested packs match on packId and products on skuId; other child types have no id and
			// never match.
			String id = item instanceof CartPackSummary ? ((CartPackSummary) item).getPackId()
					: item instanceof CartSkuSummary ? ((CartSkuSummary) item).getSkuId() : null;
			if (id != null && id.equals(skuId)) {
				return (T) item;
			}
		}
		// Reached for products placed in skus through setSkus without being in childItems.
		for (CartSkuSummary sku : skus) {
			if (sku.getSkuId() != null && sku.getSkuId().equals(skuId)) {
				return (T) sku;
			}
		}
		return null;
	}

	public void setSkus(ArrayList<CartSkuSummary> skus) {
		// Null becomes an empty list so addSku and the loops never meet null; the given list is
		// kept, not copied.
		this.skus = skus == null ? new ArrayList<CartSkuSummary>() : skus;
	}

	public ArrayList<CartSummary> getChildItems() {
		return childItems;
	}

	public void setChildItems(ArrayList<CartSummary> childItems) {
		// Null becomes an empty list here too, and the given list is kept as it is.
		this.childItems = childItems == null ? new ArrayList<CartSummary>() : childItems;
	}

	public void addSku(CartSummary item) {
		if (item == null) {
			return;
		}
		childItems.add(item);
		// Only products go into skus; nested packs stay only in childItems.
		if (item instanceof CartSkuSummary) {
			skus.add((CartSkuSummary) item);
		}
	}

	/**
	 * 移除 id 相同的商品（包括子项列表中的）。
	 */
	public void removeSku(String skuId) {
		for (Iterator<CartSkuSummary> it = skus.iterator(); it.hasNext(); ) {
			CartSkuSummary sku = it.next();
			if (sku.getSkuId() != null && sku.getSkuId().equals(skuId)) {
				it.remove();
				// Removes the same object from childItems as well; every match goes, e.g. two
				// entries with id 7 are both removed, and the iterator's remove keeps the scan
				// from a ConcurrentModificationException.
				childItems.remove(sku);
			}
		}
	}
}
