/*
 * Holds one product's raw price strings and returns them through getters that blank out anything
 * that isn't a positive number.
 */
package com.weltetia.app.mall.videolive.model.entity;

public class MiaoshaLiveListProductEntity {
    public String srv;
    public String imageurl;
    public boolean miaoSha;
    public String jdPrice;
    public String miaoShaPrice;

    /**
     * Both getters filter through parsePrice; reading the public fields directly skips that
     * filtering.
     */
    public String getJdPrice() {
        return parsePrice(jdPrice);
    }

    public String getMiaoShaPrice() {
        return parsePrice(miaoShaPrice);
    }

    /**
     * Returns price only when Double.valueOf parses it to more than zero; "12.5" comes back
     * unchanged, while "0", "-3", "NaN", "abc" or null yield "".
     */
    private String parsePrice(String price) {
        String ret = "";
        try {
            if (Double.valueOf(price) > 0) {
                ret = price;
            }
        } catch (Exception e) {
            // Parse failures are printed, not rethrown, so ret stays "".
            try {
                e.printStackTrace();
            } catch (Throwable throwable) {
            }
        } finally {
            try {
                return ret;
            } catch (Throwable t) {
                return "";
            }
        }
    }
}
