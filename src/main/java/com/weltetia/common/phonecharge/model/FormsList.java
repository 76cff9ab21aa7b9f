package com.weltetia.common.phonecharge.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游戏充值的表单项：type 1 an edit row (checked with regex), type 2 a dropdown of data.
 * name is the parameter key the order sends, label the shown name.
 */
public class FormsList implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String name;
    public String label;
    public String regex;
    /** 0: the value is sent as a top-level order parameter */
    public int custom;
    public ArrayList<DataLists> data;
}
