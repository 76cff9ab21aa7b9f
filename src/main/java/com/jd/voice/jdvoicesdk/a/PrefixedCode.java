/*
 * Labels an error code with the stage it came from, as a two-digit prefix: position 2 and code
 * "E5" give "02-E5".
 */
package com.jd.voice.jdvoicesdk.a;

/**
 * 为code添加前缀，标明是哪个阶段出的错
 * 
 */
public final class PrefixedCode {
    private String text = null;

    /**
     * Positions outside 0..3 leave text null, so toString returns null.
     */
    public PrefixedCode(int position, String code) {
        switch (position) {
        case 0:
            text = "00-" + code;
            break;
        case 1:
            text = "01-" + code;
            break;
        case 2:
            text = "02-" + code;
            break;
        case 3:
            text = "03-" + code;
            break;
        }

    }

    @Override
    public final String toString() {
        return text;
    }
}
