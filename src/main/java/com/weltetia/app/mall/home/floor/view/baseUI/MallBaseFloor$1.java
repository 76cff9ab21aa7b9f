/*
 * Lookup tables, built once when the class loads, that turn label positions and alignments into
 * small case numbers.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.app.mall.home.floor.animation.FloorHelper.Alignment;
import com.weltetia.app.mall.home.floor.animation.FloorHelper.LabelPosition;

final /* synthetic */ class MallBaseFloor$1 {
   /**
    * Indexed by position value minus one, so position values start at 1. For example,
    * LABEL_POS_CENTER maps to 4. Positions not set below stay 0.
    */
   static final /* synthetic */ int[] styleIndexMap = new int[LabelPosition.getPositionValues().length];
   static final /* synthetic */ int[] alignmentIndexMap;

   static {
      // Each entry is filled in its own try block. If a constant is missing at run time
      // (NoSuchFieldError), only that entry stays 0 and the rest are still set.
      try {
         styleIndexMap[LabelPosition.LABEL_POS_TOP_RIGHT - 1] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         styleIndexMap[LabelPosition.LABEL_POS_BOTTOM_RIGHT - 1] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         styleIndexMap[LabelPosition.LABEL_POS_BOTTOM_LEFT - 1] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         styleIndexMap[LabelPosition.LABEL_POS_CENTER - 1] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      // Indexed by enum ordinal. LEFT_TOP through CENTER map to 1 through 5, and any other
      // alignment stays 0.
      alignmentIndexMap = new int[Alignment.values().length];

      try {
         alignmentIndexMap[Alignment.LEFT_TOP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         alignmentIndexMap[Alignment.RIGHT_TOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         alignmentIndexMap[Alignment.LEFT_BOTTOM.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         alignmentIndexMap[Alignment.RIGHT_BOTTOM.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         alignmentIndexMap[Alignment.CENTER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
