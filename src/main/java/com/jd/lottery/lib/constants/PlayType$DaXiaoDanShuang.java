package com.jd.lottery.lib.constants;

public enum PlayType$DaXiaoDanShuang {

    Da(0, "大"),

    Xiao(1, "小"),

    Dan(2, "单"),

    Shuang(3, "双");


    private int code;
    private String name;

    PlayType$DaXiaoDanShuang(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public final int getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    /**
     * Unknown codes outside 0 to 3 give null.
     */
    public static PlayType$DaXiaoDanShuang genByCode(int code) {
        for (PlayType$DaXiaoDanShuang sts : PlayType$DaXiaoDanShuang.values()) {
            if (sts.getCode() == code) {
                return sts;
            }
        }
        return null;
    }

    /**
     * Matches the exact Chinese label, such as "大". Any other text, including null, gives null.
     */
    public static PlayType$DaXiaoDanShuang genByName(String name) {

        for (PlayType$DaXiaoDanShuang sts : PlayType$DaXiaoDanShuang.values()) {
            if (sts.getName().equals(name)) {
                return sts;
            }
        }
        return null;
    }
}
