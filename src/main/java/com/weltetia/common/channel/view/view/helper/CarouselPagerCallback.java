/*
 * Data source for a carousel that reads from the list of PicEntity banners. It supplies the count
 * and image URLs. On a click it starts the banner's jump and then sends a tracking event. It reads
 * the activity from its owner at call time.
 */
package com.weltetia.common.channel.view.view.helper;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class CarouselPagerCallback implements CarouseFigureImagePagerAdapter.DataSource {
   final CarouselBinder owner;
   final List entries;

   CarouselPagerCallback(CarouselBinder owner, List entries) {
      this.owner = owner;
      this.entries = entries;
   }

   @Override
   public final int getCount() {
      return this.entries.size();
   }

   @Override
   public final String getImageUrl(int position) {
      return ((PicEntity)this.entries.get(position)).img;
   }

   @Override
   public final void onClick(int position) {
      // The jump is run before the tracking call, so a failure while reporting cannot stop the
      // navigation.
      JumpUtil.execJump(this.owner.activity, ((PicEntity)this.entries.get(position)).jump, 3);

      try {
         // Any Throwable from reporting is caught, including a null jump; it is printed only when
         // error logging is on.
         JDMtaUtils.sendCommonData(this.owner.activity, "GeneralChannel_BannerPic", "", "", this.owner.activity, ((PicEntity)this.entries.get(position)).jump.getSrv(), "", "", "GeneralChannel_MixPage", null);
      } catch (Throwable e) {
         if(Log.E) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public final JDDisplayImageOptions getDisplayOptions() {
      return null;
   }
}
