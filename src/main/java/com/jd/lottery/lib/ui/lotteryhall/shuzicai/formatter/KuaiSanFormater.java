/*
 * Turns comma-separated numbers into " | "-separated display text; everything else comes from
 * Formatter.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

public class KuaiSanFormater extends Formatter {

    protected KuaiSanFormater() {
    }

    @Override
    public String show_formatter(String s) {
        return s.replace(",", " | ");
    }
}
