/*
 * Plain data holder for one group: a sort name, an image URL, a product id and its list of items.
 */
package com.weltetia.app.mall.productdetail.entity.yanbao;

import java.util.List;

public class PDYanBaoGroupEntity {

	public String sortName;
	public String imgUrl;
	public long productId;
	public List<PDYanBaoItemEntity> products;
}
