/*
 * Converts a NewShiShiCaiPlayType into a fixed case number from 1 to 12. Code indexes the array
 * with the play type's ordinal and branches on the number it finds. The table is filled once, when
 * the class is initialized. A slot that is never assigned keeps the int default of 0, which
 * matches no case number.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import com.jd.lottery.lib.constants.PlayType;
import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;

    // Maps each play type's ordinal to its switch case index; play types missing at runtime are skipped.
    class NewShiShiCaiPlayTypeSwitchMap
    {
        /**
         * Sized to the enum's current constant count, so every ordinal has a slot. For example, if
         * NEWSSC_RENXUAN_1 had ordinal 3, element 3 would hold 2.
         */
        static final int[] $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType =
                new int[PlayType.NewShiShiCaiPlayType.values().length];

        /**
         * Each assignment has its own try block. If one constant is absent, only its own slot
         * stays 0 and the rest are still filled.
         */
        static
        {
            try
            {
                // DAXIAODANSHUANG gets case 1, the first of the twelve numbers.
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_DAXIAODANSHUANG.ordinal()] = 1;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                // RENXUAN_1 and RENXUAN_2 take cases 2 and 3.
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_RENXUAN_1.ordinal()] = 2;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_RENXUAN_2.ordinal()] = 3;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                // TONGXUAN_5 takes case 4.
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_TONGXUAN_5.ordinal()] = 4;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                // The ZHIXUAN types run from 5 down to 1 and take cases 5 to 9. So ZHIXUAN_5 is 5
                // and ZHIXUAN_1 is 9.
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_5.ordinal()] = 5;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_4.ordinal()] = 6;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_3.ordinal()] = 7;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_2.ordinal()] = 8;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_ZHIXUAN_1.ordinal()] = 9;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                // The ZUXUAN types take the last three cases: 2 is 10, 33 is 11 and 36 is 12.
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_2.ordinal()] = 10;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_33.ordinal()] = 11;
            }
            catch (NoSuchFieldError e)
            {
            }
            try
            {
                // This is the last mapped constant. Any other ordinal in the array stays 0.
                $SwitchMap$com$jd$lottery$lib$constants$PlayType$NewShiShiCaiPlayType[
                        PlayType.NewShiShiCaiPlayType.NEWSSC_ZUXUAN_36.ordinal()] = 12;
            }
            catch (NoSuchFieldError e)
            {
            }
        }
    }
