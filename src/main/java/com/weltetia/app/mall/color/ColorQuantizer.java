/*
 * Estimates an image's dominant color from its pixel array. Each pixel is converted from RGB to
 * HSV and assigned to one of 65 buckets: a hue band 0–9 plus a saturation/brightness offset, or a
 * dark/grey bucket 60–64. Each bucket counts its pixels and sums their RGB; the sums become mean
 * colors and the counts become fractions of all pixels. sortTopK orders the fractions and yields
 * the top four buckets. If the top bucket holds at least 75% its mean is returned. Otherwise the
 * center pixel is used, swapped for the nearest top-four mean when the top bucket holds at least
 * 20%.
 */
package com.weltetia.app.mall.color;

import android.graphics.Color;

import java.util.Vector;

// 颜色量化算法
public final class ColorQuantizer
{
  /**
   * Sorts ratios in place in descending order with a bubble sort, moving a parallel list of bucket
   * numbers alongside. It then copies the first k fractions and numbers into the output vectors,
   * so k must not exceed 65.
   */
  private static void sortTopK(Vector<Float> ratios, Vector<Float> topRatios, Vector<Integer> topIndices, int count, int k)
  {
    // 分组编号从1开始
    Vector<Integer> indices = new Vector<Integer>(65);
    // Numbers are 1-based; callers subtract 1 to index colorSums. For example, if bucket 62 has
    // the largest fraction, topIndices gets 63 first.
    for (int j = 0; j < 65; j++)
      indices.add(Integer.valueOf(j + 1));
    // 65 passes over the 64 adjacent pairs are enough to fully sort the 65 entries.
    for (int i = 0; i < 65; i++) {
      for (int j = 0; j < 64; j++) {
        if (ratios.get(j).floatValue() < ratios.get(j + 1).floatValue()) {
            float f1 = ratios.get(j).floatValue();
            ratios.set(j, ratios.get(j + 1));
            ratios.set(j + 1, f1);
            int index = indices.get(j);
            indices.set(j, indices.get(j + 1));
            indices.set(j + 1, index);
        	}
      	}
    
    	}
    topRatios.clear();
    topIndices.clear();
    for (int j = 0; j < k; j++) {
      topRatios.add(ratios.get(j));
      topIndices.add(indices.get(j));
    }
    indices.clear();
  }

  /**
   * 根据图片像素判断图片的主颜色
   * @param height 图片的高
   * @param width 图片的宽
   * @param pxColor 图片像素颜色
   * @param topRatios 占比最高的4个颜色分组的占比
   * @param topIndices 占比最高的4个颜色分组的编号（从1开始）
   * @param k
   * @return
   */
  public static int dominantColor(int height, int width, int[] pxColor, Vector<Float> topRatios, Vector<Integer> topIndices, int k)
  {
	// 各颜色分组的像素数，之后换算为占比
    Vector<Float> ratios = new Vector<Float>();
    // Per-bucket RGB sums, later replaced in place by per-bucket means.
    Vector<ColorSum> colorSums = new Vector<ColorSum>();
    for (int i = 0; i < 65; i++) {
      ratios.add(Float.valueOf(0.0F));
      colorSums.add(new ColorSum());
    }
    // HSV
    for (int j = 0; j < height; j++) {
      for (int m = 0; m < width; m++) {
        // pxColor is row-major with at least height*width entries; the top byte (alpha) is
        // ignored.
        int iPx = pxColor[width * j + m];
        char r = (char)(iPx >> 16 & 0xFF);
        char g = (char)(iPx >> 8 & 0xFF);
        char b = (char)(iPx & 0xFF);
        HsvColor hsvColor = new HsvColor();
        char max;
        if (r > g) {
          max = r;
        } else {
          max = g;
        }
        if (max <= b) {
          max = b;
        }
        char min;
        if (r < g) {
          min = r;
        } else {
          min = g;
        }
        if (min >= b) {
          min = b;
        }
        // Grey pixels get hue 0 and saturation 0, so only value decides their bucket.
        if (max == min) {
          hsvColor.hue = 0;
	      hsvColor.saturation = 0.0F;
          hsvColor.value = (max / 255.0F);
        }
        else
            {
                if (r == max)
                {
                  // Integer division truncates. For r=200, g=50, b=100: (50−100)·60/150 = −20,
                  // plus 360 gives hue 340, which falls in band 0.
                  hsvColor.hue = ((g - b) * 60 / (max - min));
                  if (hsvColor.hue < 0)
                   {
                    hsvColor.hue += 360;
                  }
                }
                else if (g == max)
                {
                  hsvColor.hue = (int)(60.0D * (2.0D + (float)(b - r) / (max - min)));
                }
                else
                {
                  hsvColor.hue = (int)(60.0D * (4.0D + (float)(r - g) / (max - min)));
                }
                hsvColor.value = (max / 255.0F);
                hsvColor.saturation = ((float)(max - min) / max);
              }
        
        // The hue formulas keep hue within 0–360, so one band always matches. Bands wrap: 0–10 and
        // 331–360 both map to 0.
        int group = -1;
        if (((hsvColor.hue >= 0) && (hsvColor.hue <= 10)) || ((hsvColor.hue > 330) && (hsvColor.hue <= 360))) {
        	group = 0;
        }else if ((hsvColor.hue > 10) && (hsvColor.hue <= 25)){
        	group = 1;
	    }else if ((hsvColor.hue > 25) && (hsvColor.hue <= 65)) {
	          group = 2;
	    }else if ((hsvColor.hue > 65) && (hsvColor.hue <= 80)) {
	          group = 3;
	    }else if ((hsvColor.hue > 80) && (hsvColor.hue <= 165)) {
	          group = 4;
	    }else if ((hsvColor.hue > 165) && (hsvColor.hue <= 170)) {
	          group = 5;
	    }else if ((hsvColor.hue > 170) && (hsvColor.hue <= 235)) {
	          group = 6;
	    }else if ((hsvColor.hue > 235) && (hsvColor.hue <= 240)) {
	          group = 7;
	    }else if ((hsvColor.hue > 240) && (hsvColor.hue <= 305)) {
	          group = 8;
	    }else if ((hsvColor.hue > 305) && (hsvColor.hue <= 330)) {
	          group = 9;
	    }
        // Value under 0.18 sends a pixel to bucket 60 whatever its hue.
        if ((hsvColor.value >= 0.0F) && (hsvColor.value < 0.18D))
        {
          group = 60;
        } else if((hsvColor.saturation >= 0.0F) && (hsvColor.saturation < 0.18D)){
	          if ((hsvColor.value >= 0.18D) && (hsvColor.value < 0.3D)) {
	            group = 61;
	          }else if ((hsvColor.value >= 0.3D) && (hsvColor.value < 0.75D)) {
	                group = 62;
	              }else if ((hsvColor.value >= 0.75D) && (hsvColor.value < 0.85D)) {
		                group = 63;
		              }else if ((hsvColor.value >= 0.85D) && (hsvColor.value <= 1.0D)) {
		                group = 64;
		              }else {
		                group = 0;
		              }
         }else if ((hsvColor.saturation >= 0.18D) && (hsvColor.saturation <= 0.23D)) {
           if ((hsvColor.value >= 0.83D) && (hsvColor.value <= 1.0D))
             {
               group += 10;
             }
           else if ((hsvColor.value >= 0.78D) && (hsvColor.value < 0.83D))
           {
             group += 20; 
           } else if((hsvColor.value >= 0.23D) && (hsvColor.value < 0.78D)){
        	   group += 30; 
           }else if((hsvColor.value >= 0.18D) && (hsvColor.value < 0.23D)){
        	   group += 40;
           }else {
        	   group = 0;
           }
        }else if ((hsvColor.saturation >= 0.23D) && (hsvColor.saturation <= 1.0D))
           {
             if ((hsvColor.value >= 0.18D) && (hsvColor.value < 0.23D))
              {
               group += 50;
             } else if (!(hsvColor.value >= 0.23D) || !(hsvColor.value <= 1.0D))
             {
               group = 0;
             }
           }
        else
        {
          group = 0;
        }
        // Counts are held as floats in ratios until they are divided by the pixel total below.
        ratios.set(group, Float.valueOf(ratios.get(group).floatValue() + 1.0F));
        ColorSum colorSum = colorSums.get(group);
        colorSum.red += r;
        colorSum.green += g;
        colorSum.blue += b;
      }
    }
    // Empty buckets keep zero sums and avoid a division by zero count.
    for (int k2 = 0; k2 < 65; k2++)
    {
      float count = ratios.get(k2).floatValue();
      if (count != 0.0F)
      {
        ColorSum colorSum = colorSums.get(k2);
        colorSum.red = (int)(colorSum.red / count);
        colorSum.green = (int)(colorSum.green / count);
        colorSum.blue = (int)(colorSum.blue / count);
      }
      // After this division every bucket's fraction is its share of all height*width pixels.
      ratios.set(k2, Float.valueOf(ratios.get(k2).floatValue() / (height * width)));
    }
    ColorSum result = new ColorSum();
    // Four results are requested because the nearest-color loop below reads topIndices 0–3.
    sortTopK(ratios, topRatios, topIndices, 65, 4);
    ratios.clear();
    if (topRatios.get(0).floatValue() >= 0.75D)
    {
      ColorSum colorSum = colorSums.get(topIndices.get(0).intValue() - 1);
      result.red = colorSum.red;
      result.green = colorSum.green;
      result.blue = colorSum.blue;
      return Color.rgb(result.red, result.green,  result.blue);
    }
    // 取图片中心点的颜色
    int iPx = pxColor[(height / 2 * width + width / 2)];
    result.red = (char)(iPx >> 16 & 0xFF);
    result.green = (char)(iPx >> 8 & 0xFF);
    result.blue = (char)(iPx & 0xFF);
    int index = topIndices.get(0).intValue() - 1;
    // Below 20%, the center pixel's own color is returned unchanged.
    if (topRatios.get(0).floatValue() >= 0.2D)
    {
      // 在占比最高的分组中选与中心点颜色最接近的
      double d1 = Math.sqrt(Math.pow((float)(colorSums.get(index).red - result.red), 2.0D) + Math.pow((float)(colorSums.get(index).green - result.green), 2.0D) + Math.pow((float)(colorSums.get(index).blue - result.blue), 2.0D));
      // d1 always holds the smallest distance so far. A closer candidate replaces index and d1;
      // otherwise d1 keeps its value.
      for (int n = 1; n < 4; n++)
      {
        int candidate = topIndices.get(n).intValue() - 1;
    	double d2 = Math.sqrt(Math.pow((float)(colorSums.get(candidate).red - result.red), 2.0D) + Math.pow((float)(colorSums.get(candidate).green - result.green), 2.0D) + Math.pow((float)(colorSums.get(candidate).blue - result.blue), 2.0D));
    	if (d2 < d1)
        { index = candidate;
        } else{
        	d2 =  d1;
        }
        d1 = d2;
      }
      result.red = colorSums.get(index).red;
      result.green = colorSums.get(index).green;
      result.blue = colorSums.get(index).blue;
    }
	return Color.rgb(result.red, result.green,  result.blue);
}

  // Hue, saturation, and value(明度) colorspace
  public static final class HsvColor {
    /**
     * Hue is whole degrees 0–360; saturation and value are fractions from 0 to 1.
     */
    public int hue = 0;
    public float saturation = 0.0F;
    public float value = 0.0F;
  }

  /**
   * @hide
   */
  public static final class ColorSum
  {
    /**
     * Holds running sums while pixels are scanned and per-bucket means afterwards.
     */
    public int red = 0;
    public int green = 0;
    public int blue = 0;
  }
}
