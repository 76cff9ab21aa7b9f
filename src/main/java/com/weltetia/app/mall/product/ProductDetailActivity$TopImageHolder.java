/*
 * Manages the top image area: a square pager, a loading placeholder, and an index label such as
 * "3/12". loadPageImage gathers the big-image URLs of every image and loads the small image for
 * one position into that page. It hands both lists to a listener that handles the finished load.
 */
package com.weltetia.app.mall.product;

import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.Image;
import com.weltetia.common.ui.LoadingDrawable;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;
import android.text.Spanned;

final class ProductDetailActivity$TopImageHolder
{
  final ProductDetailActivity activity;
  ImageView placeholderView;
  ViewPager viewPager;
  TextView indexView;
  int totalCount = 0;
  int currentIndex = 0;

  static void loadPageImage(ProductDetailActivity$TopImageHolder holder, List images, int position, View pageView)
  {
    // Positions past the end of the list are ignored.
    if (images != null && position < images.size()) {
      ArrayList list = new ArrayList();
      for (Image image : (List<Image>) images) {
        list.add(image.getBig());
      }
      Image image = (Image) images.get(position);
      ImageView imageView = (ImageView) pageView.findViewById(2131431368);
      ProgressBar progressView = (ProgressBar) pageView.findViewById(2131431369);
      progressView.setVisibility(View.GONE);
      // The loading drawable stays in place until the small image arrives.
      imageView.setImageDrawable(new LoadingDrawable(holder.activity.getResources().getString(2131558461), (byte) 0));
      JDImageUtils.displayImage(image.getSmall(), imageView, new JDDisplayImageOptions(),
          new PageImageLoadListener(holder, imageView, position, list, progressView, images, pageView));
    }
  }

  ProductDetailActivity$TopImageHolder(ProductDetailActivity activity, View view)
  {
    this.activity = activity;
    int width = DPIUtil.getWidth();
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    // Setting the height to the screen width makes the image area square.
    lp.height = width;    view.setLayoutParams(lp);
    this.viewPager = ((ViewPager)view.findViewById(2131431373));
    boolean isBestWifi = NetUtils.isWifi();
    // On Wi-Fi the pager keeps two pages alive on each side of the current page, otherwise one,
    // which limits preloading on other networks.
    if (isBestWifi)     {
      this.viewPager.setOffscreenPageLimit(2);
    } else {
      this.viewPager.setOffscreenPageLimit(1);
    }
    this.placeholderView = ((ImageView)view.findViewById(2131427361));
    this.placeholderView.setImageDrawable(
      new LoadingDrawable(
      activity.getString(2131558461), (byte)0));

    this.indexView = ((TextView)view.findViewById(2131427420));
  }

  /**
   * Shows a 1-based index. A single-digit index has its first character enlarged; a total of 10 or
   * more shrinks the part from "/" onward. Example: currentIndex 2 and total 12 give "3/12", with
   * "3" at 1.2× and "/12" at 0.8×.
   */
  final void updateIndexText()
  {
    int index = this.currentIndex + 1;
    String text = index + "/" + this.totalCount;
    SpannableString span = new SpannableString(text);
    if (index < 10) {
      RelativeSizeSpan s1 = new RelativeSizeSpan(1.2F);
      span.setSpan(s1, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }
    if (this.totalCount >= 10) {
      RelativeSizeSpan s2 = new RelativeSizeSpan(0.8F);
      span.setSpan(s2, text.indexOf("/"), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }
    this.indexView.setText(span);
  }
}
