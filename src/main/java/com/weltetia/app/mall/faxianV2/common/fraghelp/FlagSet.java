/*
 * Wraps an int bit mask so flags can be set, added, removed, masked and tested as a Serializable,
 * cloneable value; obtain builds new instances by cloning the shared EMPTY instance, falling back
 * to the constructor.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

import java.io.Serializable;

public class FlagSet implements Serializable, Cloneable {

    public final static FlagSet EMPTY = new FlagSet(0);
    private int mFlag = 0;

    protected FlagSet(int flags) {
        mFlag = flags;
    }

    public final void setFlags(int flags) {
        this.mFlag = flags;
    }

    public final boolean hasFlag(int flag) {
        // A flag counts only when every one of its bits is set, and zero never counts: with mask
        // 0b0110, hasFlag(0b0010) is true but hasFlag(0b0011) is false because 0b0110 & 0b0011 is
        // 0b0010.
        return flag != 0 && (flag == (this.mFlag & flag));
    }

    public final void addFlags(int flag) {
        this.mFlag |= flag;
    }

    public final void removeFlags(int flag) {
        if (flag != 0) {
            this.mFlag = this.mFlag & ~flag;
        }
    }

    public final int getMaskedFlags(int flagMask) {
        return this.mFlag & flagMask;
    }

    /**
     * Copies EMPTY and sets the given flags on the copy.
     */
    public final static FlagSet obtain(int flags) {
        // Because clone returns null when super.clone throws, a failed copy falls through to the
        // constructor.
        FlagSet flagSet = (FlagSet) (EMPTY == null ? null : EMPTY.clone());
        if (flagSet == null) {
            flagSet = new FlagSet(flags);
        } else {
            flagSet.setFlags(flags);
        }
        return flagSet;
    }

    @Override
    public Object clone() {
        Object cloned = null;
        try {
            cloned = super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloned;
    }

    @Override
    public String toString() {
        return Integer.toBinaryString(mFlag);
    }
}
