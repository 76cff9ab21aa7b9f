/*
 * Groups plain holder classes, one per numbered message-center template, each only a set of public
 * view references with no methods. Code that builds a list row assigns the views and reads them
 * back later; nothing here enforces which of them are filled. Every holder has a View named as a
 * split line, and all but ViewHolder9 also carry a LinearLayout whose name ends in del.
 */
package com.weltetia.common.entity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 消息中心模板的 ViewHolder
 *
 */
public class MessageCenterViewHolder {


	/**
	 * Holds title, content and time text plus four SimpleDraweeView image slots, wrapped in a
	 * RelativeLayout container.
	 */
	public static  class ViewHolder9{
		public TextView templet9Title;
		public TextView templet9Content;
		public TextView templet9reatTime;
		public SimpleDraweeView templet9ImgOne;
		public SimpleDraweeView templet9ImgTwo;
		public SimpleDraweeView templet9ImgThree;
		public SimpleDraweeView templet9ImgFour;
		public View temp9SplitLine;
		public RelativeLayout templet9Rel;
	}
	
	/**
	 * Shares its field layout with ViewHolder6: shop logo, name, two follow labels, and coupon and
	 * promotion groups. This holder has a single image slot.
	 */
	public static class ViewHolder8{
		public SimpleDraweeView templet8Logo;
		public TextView templet8ShopName;

		public TextView temp8HasFollow;
		
		public TextView temp8Follow;

		public SimpleDraweeView templet8Img;
		// 优惠券容器
		public LinearLayout templet8LinTicket;
		// 优惠券
		public TextView templet8Ticket;

		// 限时秒杀+限时占位 
		public LinearLayout templet8LinSalesPromotion;
		public TextView templet8SalesPromotion;

		// 时间
		public TextView temp8CreatTime;
		// 消息总容器
		public LinearLayout templet8Lin;

		public View temp8SplitLine;
		
		public LinearLayout templet8del;
	}
	
	
	/**
	 * The only holder with a nested ListView, which sits in its own RelativeLayout.
	 */
	public static class ViewHolder7{
		public ListView template7lv;
		public TextView template7Content;
		public SimpleDraweeView template7Img;

		public LinearLayout template7Bg;

		public View temp7SplitLine;
		public TextView temp7Create;
		// 消息总容器
		public LinearLayout template7Lin;

		public View temp7Line;
		
		public LinearLayout template7del;
		public RelativeLayout template7RlLv;
		public RelativeLayout template7mainEntry;

	}
	
	
	/**
	 * Same fields as ViewHolder8, except for three image slots instead of one.
	 */
	public static class ViewHolder6{
		public SimpleDraweeView templet6Logo;
		public TextView templet6ShopName;

		public TextView temp6HasFollow;
		
		public TextView temp6Follow;

		public SimpleDraweeView templet6ImgOne;
		
		public SimpleDraweeView templet6ImgTwo;
		public SimpleDraweeView templet6ImgThree;
		// 优惠券容器
		public LinearLayout templet6LinTicket;
		// 优惠券
		public TextView templet6Ticket;

		// 限时秒杀+限时占位 
		public LinearLayout templet6LinSalesPromotion;
		public TextView templet6SalesPromotion;

		// 时间
		public TextView temp6CreatTime;
		// 消息总容器
		public LinearLayout templet6Lin;

		public View temp6SplitLine;
		
		public LinearLayout templet6del;
	}
	
	
	/**
	 * A single product image alongside title, content and time text.
	 */
	public static class ViewHolder5{
		public TextView temp5Title;
		public TextView temp5Content;
		public TextView temp5Create;
		public SimpleDraweeView temp5ProductImg;
		// 消息总容器
		public LinearLayout temp5Lin;

		public View temp5SplitLine;
		
		public LinearLayout temp5del;
	}
	
	/**
	 * Adds two name and content TextView pairs, one prefixed ask and one prefixed reply, to the
	 * usual title, content, time and image fields.
	 */
	public static class ViewHolder4{
		public TextView temp4Title;
		public TextView temp4Content;
		public TextView temp4AskName;
		public TextView temp4AskContent;
		public TextView temp4Create;
		public SimpleDraweeView temp4ProductImg;
		public TextView temp4ReplyName;
		public TextView temp4ReplyContent;
		// 消息总容器
		public LinearLayout temp4Lin;
		public View temp4SplitLine;
		
		public LinearLayout temp4del;

	}
	
	/**
	 * Uses a plain ImageView rather than a SimpleDraweeView for its icon, with separate TextViews
	 * for the amount and its sign.
	 */
	public static class ViewHolder3{

		
		// 红包icon
		public ImageView temp3CouponImg;
		// 红包来源
		public TextView temp3Content;
		// 红包标题
		public TextView temp3Title;
		// 红包明细
		public TextView temp3Create;
		// 私信中的钱数
		public TextView temp3MsgMoney;
		// 钱的符号
		public TextView temp3MsgSign;
		// 消息总容器
		public LinearLayout temp3Lin;
		public View temp3SplitLine;
		public LinearLayout temp3del;

	}
	
	/**
	 * One SimpleDraweeView image, plus a detail TextView and an ImageView beside it.
	 */
	public static class ViewHolder2{
		public SimpleDraweeView temp2Img;
		public TextView temp2Title;
		public TextView temp2Content;
		public TextView temp2Create;
		public TextView temp2NextTxt;//详情
		public ImageView temp2NextImg;
		public View temp2SplitLine;
		public LinearLayout temp2Lin;
		public LinearLayout temp2del;
	}

	/**
	 * Text only, apart from one ImageView and a FrameLayout named temp1OverTime.
	 */
	public static class ViewHolder1{
		public TextView temp1Title;
		public TextView temp1Content;
		public ImageView temp1NextImg;
		public TextView temp1Create;
		public FrameLayout temp1OverTime;
		public View temp1SplitLine;
		public LinearLayout temp1del;
		public LinearLayout temp1Lin;
	}
	

}
