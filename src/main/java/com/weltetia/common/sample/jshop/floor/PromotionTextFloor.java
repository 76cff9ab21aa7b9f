/*
 * Shows one line of promotion text taken from the first config of a promotion floor item. The icon
 * and the click handling depend on that config's type.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionConfig;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionFloorItem;

import java.util.ArrayList;

public class PromotionTextFloor extends PromotionFloor {
	private View textLayout;
	private TextView promoText;
	private ImageView promoIcon;
	@Override
	public final View createView() {
		View v=LayoutInflater.from(mContext).inflate(R.layout.jshop_m_text_layout, null);
		textLayout=v.findViewById(R.id.jshop_m_text_lay);
		promoText=(TextView)v.findViewById(R.id.jshop_promo_text);
		promoIcon=(ImageView)v.findViewById(R.id.jshop_m_promotext_icon);
		return v;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		if(!(item instanceof JshopPromotionFloorItem))
		{
			return;
		}
		 JshopPromotionFloorItem promotionItem=(JshopPromotionFloorItem)item;
		 ArrayList<JshopPromotionConfig> promotionConfigs=promotionItem.floorConfigs;
		 if(promotionConfigs!=null&&!promotionConfigs.isEmpty())
		 {
			 // Only the first config is read. A null or empty list, or a null first config, leaves
			 // the views as they were.
			 JshopPromotionConfig config= promotionConfigs.get(0);
			 if(config!=null)
			 {
				 String promoStr=config.mText;
				 //将空白字符替换为空格
				 promoStr=promoStr.replaceAll("\\s", " ");
				 // Text longer than 50 characters is cut to its first 50.
				 if(promoStr.length()>50)
				 promoText.setText(promoStr.substring(0, 50));
				 else
				 promoText.setText(promoStr);	 
				 
				 int floorType=config.configType;
				 // Types 1 to 8 show the icon and make the whole text layout clickable, with the
				 // config as its tag. Any other type removes the click listener and hides the
				 // icon.
				 switch (floorType) {
				case 1:
				case 2:
				case 3:	
				case 4:
				case 5:	
				case 6:
				case 7:
				case 8:
					promoIcon.setVisibility(View.VISIBLE);
					textLayout.setTag(config);
					textLayout.setOnClickListener(promotionItem.mOnClickListener);
					break;
				default:
					textLayout.setOnClickListener(null);	
					promoIcon.setVisibility(View.GONE);
					break;
				}
				
			 }
		}
	}
}
