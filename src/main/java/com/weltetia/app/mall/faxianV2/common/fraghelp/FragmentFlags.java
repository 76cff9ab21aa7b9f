/*
 * Cloneable, serializable bit set of fragment flags. isSet tests masks against it. The two
 * mutators set 0x100 and clear 0x80, and getAnimationBits returns just those two bits.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

import java.io.Serializable;

public final class FragmentFlags implements Serializable, Cloneable {

    public static final FragmentFlags DEFAULT = new FragmentFlags(0);

    private int bits = 0;

    private FragmentFlags(int initBits) {
        bits = initBits;
    }

    public final void setBits(int bits) {
        this.bits = bits;
    }

    public final boolean isSet(int bit) {
        // Zero always gives false. A multi-bit mask is true only if all its bits are set; e.g.
        // bits 0x100 with mask 0x180 gives false.
        return bit != 0 && bit == (bits & bit);
    }

    public final void enableTransition(int enableTransition) {
        // 启用 transition 标识 (0x100)
        bits |= 0x100;
    }

    public final void disableAnimation(int disableAnimation) {
        // 去掉自定义动画标识 (0x80)
        bits &= ~0x80;
    }

    public final int getAnimationBits(int mergeValues) {
        // 0x180 is 0x100 | 0x80, so bits 0x1FF yields 0x180.
        return bits & 0x180;
    }

    public static final FragmentFlags copyDefaults(int mergeBits) {
        FragmentFlags creator = null;
        if (DEFAULT != null) {
            // Falls back to a new instance if cloning yields null. Either way the result holds 23,
            // and DEFAULT itself is not changed.
            creator = (FragmentFlags) DEFAULT.clone();
        }
        if (creator == null) {
            creator = new FragmentFlags(23);
        } else {
            creator.bits = 23;
        }
        return creator;
    }

    @Override
    public final Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return clone;
    }


    @Override
    public final String toString() {
        // Leading zeros are dropped, so bits 0x180 prints 110000000.
        return Integer.toBinaryString(bits);
    }

}
