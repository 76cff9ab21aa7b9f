/*
 * Generic response wrapper holding a code, an offset string and a list of content items.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

import java.util.ArrayList;

public class JArray <T>{
    public String code;
    public String offSetInvt;
    public ArrayList<T> content;
}
