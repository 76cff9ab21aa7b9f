/*
 * A serializable holder for one country's Chinese and English names, full and short pinyin and
 * code abbreviation, the same fields as the country table's columns; toString prints every field.
 */
package com.weltetia.common.jdtravel.country;

import java.io.Serializable;

/**
 * 国家信息
 */
public final class CountryInfo implements Serializable{

    public String cnName;
    
    public String enName;
    
    public String quanpin;
    
    public String jianpin;
    
    public String codeAbbr;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Country: ");
        builder.append("cnName:" + cnName);
        builder.append(", enName:" + enName);
        builder.append(", quanpin:" + quanpin);
        builder.append(", jianpin:" + jianpin);
        builder.append(", codeAbbr:" + codeAbbr);
        return builder.toString();
    }
}
