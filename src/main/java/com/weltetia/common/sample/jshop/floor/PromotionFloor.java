/*
 * Binds a promotion floor item to a row of promotion images that subclasses register in
 * promotionImages. All images are hidden first. Then as many images as both the image list and the
 * item's configs allow each get the config's image URL, the config as tag and the item's shared
 * click listener.
 */
package com.weltetia.common.sample.jshop.floor;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionConfig;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionFloorItem;

import java.util.ArrayList;

public abstract class PromotionFloor extends BaseFloorItem {
	protected ArrayList<SimpleDraweeView> promotionImages=new ArrayList<SimpleDraweeView>();
	
	protected final void bindPromotionItem(JshopFloorItem item) {
		if(!(item instanceof JshopPromotionFloorItem))
		{
			return;
		}
		if(promotionImages!=null&&!promotionImages.isEmpty())
		{
		for(int i=0;i<promotionImages.size();i++)
		{
			promotionImages.get(i).setVisibility(View.GONE);
		}
		}
		JshopPromotionFloorItem promotionItem=(JshopPromotionFloorItem)item;
		
		 ArrayList<JshopPromotionConfig> promotionConfigs=promotionItem.floorConfigs;
		 if(promotionConfigs!=null)
		 {
			 // For example, three images and two configs give a count of 2, so the third image
			 // stays hidden. A null config or a null image skips that slot.
			 int count=Math.min(promotionImages.size(), promotionConfigs.size());
			 for(int i=0;i<count;i++)
			 {
				 JshopPromotionConfig promotionConfig=promotionConfigs.get(i);
				 SimpleDraweeView img=promotionImages.get(i);
				 if(promotionConfig==null||img==null)
				 {
					 continue;
				 }
				 img.setImageURI(Uri.parse(promotionConfig.imageUrl));
				 img.setTag(promotionConfig);
				 img.setOnClickListener(promotionItem.mOnClickListener);
				 img.setVisibility(View.VISIBLE);
				 
			 }
		 }
	}

	
	
}
