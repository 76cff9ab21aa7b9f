/*
 * Plain data holder with a URL and a list of item groups.
 */
package com.weltetia.app.mall.productdetail.entity.yanbao;

import java.util.List;

public class PDYanBaoEntity {

	public String yanBaoUrl;
	public List<PDYanBaoGroupEntity> yanBaoList;
}
