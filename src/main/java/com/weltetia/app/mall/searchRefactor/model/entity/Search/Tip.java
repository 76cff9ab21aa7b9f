/*
 * Holds one search suggestion entry as public fields with no behaviour, so code reads and writes
 * them directly; tag carries a list of Tiptag items.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

import java.util.List;

public class Tip {
    public String functionId;

    public String description;

    public String wname;
    public String cid;
    public String brand;

    public String jdPrice;
    public List<Tiptag> tag;

    public boolean globalBuy;

    public String tipShopId;
    public String tipShopName;
    public String tipShopShowQuery;
    public String promId;
    public String promName;
    public int hotquery;
}
