package com.weltetia.common.cart;

/**
 * 购物车特殊标识：a cart item's specialId is a bit field, bit n set = special kind n (e.g. 0 / 9 global
 * purchase, 4 prescription drug, 6 / 8 stock tags).
 */
public class CartSpecialHelper {

    public static boolean hasFlag(int specialId, int bit) {
        return bit >= 0 && bit < 32 && ((specialId >>> bit) & 1) == 1;
    }

    public static boolean isSpecialType(int specialId, int bit) {
        return hasFlag(specialId, bit);
    }

    public static boolean isSpecialId(int specialId, int bit) {
        return hasFlag(specialId, bit);
    }
}
