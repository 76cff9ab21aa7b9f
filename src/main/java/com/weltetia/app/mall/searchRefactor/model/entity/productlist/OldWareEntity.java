/*
 * A page of OldWare items with a code and paging counts, all held as strings.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

import java.util.List;

/**
 * 旧机信息接口
 */
public class OldWareEntity {
    public String code;
    public String totalPage;
    public String totalCount;
    public String currentPage;
    public List<OldWare> oldWares;

}
