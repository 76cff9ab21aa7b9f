/*
 * Holds the basic product-detail fields parsed from JSON and fills them in stages. The JSON
 * constructor sets defaults and runs update with code 1111. Later calls to update with 1112, 1113
 * or 1114 add more fields to the same object. Each case reads only its own keys, so fields a case
 * does not touch keep what an earlier call set. update also writes into the owning
 * ProductDetailEntity (customerService, mOpType, mFlashPurchase, warmTips) and reads its skuId and
 * toProList. Any other code hits the default case and changes nothing.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

	public class ProductDetailEntity$BasicInfo {
		/**
		 * The owning entity, which update both reads (skuId, toProList) and writes page-wide
		 * results into.
		 */
		final ProductDetailEntity productDetail;
		public String name;
		public String wareId;
		public String venderId;
		public String mLink;//店铺主页url
		public boolean isCollect;
		public String collectMsg;
		public boolean isStore;//是否拥有门店
		public String cartImag;
		public String cartTip;
		public String infoPageImag;
		/**
		 * Built in case 1111 from tipWhiteBar and set back to null when that array is missing or
		 * empty, so null, not an empty list, means no entries.
		 */
		public List<ProductDetailEntity$WarmTips> mWhiteBars;
		public boolean easyBuy;
		public boolean display;
		public String author;
		public String publisher;
		public String readUrl;
		public String fare;
		public String type;
		public String readerDownloadUrl;
		public boolean isBook;
		public boolean isOpen;
		public boolean isPop;
		public boolean isOneHour;
		public String mSaveMoney;
		//是否支持买礼品卡
		public boolean isBuyCode;
		public boolean isSpecial;
		public boolean isSupportCard;
		public long exclusiveRemainTime;
		public boolean downPrice;
		public Integer yuyueNumber;
		
		
		/**
		 * Reset to -1 at the start of every 1111 pass and stays -1 when skuPropertyList is missing
		 * or empty.
		 */
		public int skuProperty;//sku的属性，0普通，1赠品，2附件，3特色
		/**
		 * Cleared to an empty string when it equals the product's own skuId, so a non-empty value
		 * names a different sku.
		 */
		public String areaSkuId;//sku对应的区域skuId （无货时才有）
		public String areaResonTips;//地区不支持的文案
		public String reasonTips;//不能购买的原因
		public String brandId;//品牌ID
		public String service;
		public String chatUrl;
		/**
		 * Defaults to true, and cases 1111 and 1112 set it back to true whenever the key is
		 * missing or null.
		 */
		public boolean is7ToReturn = true;
		
		public String ebookId;
		public String ebookLink;
		public String ebookType;
		public String ebookPrice;
		public boolean isPostByJd = false;
		
		//CPS
        public String cartImage;
        public boolean isEbay = false;
        public String ebayUrl = "";
		
		//跨境海淘
		public boolean isOversea = false;
		//跨境海淘协议地址
		public String overseaUrl = "";
         
         public boolean suit;//是否是套装
         //是否询问状态
     	 public boolean stockNotice;
     	 //只能在特定分类下购买
     	 public String[] categoryIds;
     	 
     	 public ArrayList<ProductDetailEntity$ProTextInfo> mProTextInfo;
     	 
 		 public String stock;                    // 商品状态
	     public String msTrailer;                // 拖尾信息，商品状态、到货通知
	     public boolean miaosha;
	     public long miaoshaRemainTime;// 秒杀剩余时间
	     
	     //广告
	     public String adLinkContent ;
	     public String adLink ;
	     public String adword ;
         public String proTitle;//返回促销的标题
         public String proInfo;//返回促销的文案
         public boolean cartFlag;

       	 public String deliver;
		 
		 //收藏，打ICON的普通商品
		 public boolean isOp;
		 public int isOpType;
		 //拖尾文案
		 public String opUrl;
		 public String opImage;
		 
		 //关于奥迪管家
		 public boolean isBitauto;
		 public String bitautoUrl;
		 
		 //是否支持卡券
		 public boolean isToABTest;
		 /**
		  * -1 means isGiftCard has not been seen; only case 1112 overwrites it, and only when
		  * skuPropertyList carries that key.
		  */
		 public int mGiftCard = -1;
		 //是否有包装赠品
		 public boolean gift;
		 //多次购买
		 public boolean special;
		 public String showClick;
		 public String eventParam;
		 
		 //商品详情页半价活动入口
		 public boolean isCut;
		 
		 /**
		  * Sets the same defaults as the JSON constructor but parses nothing, so every field stays
		  * at these values until update is called.
		  */
		 public ProductDetailEntity$BasicInfo(ProductDetailEntity productDetailEntity) {
			 productDetail = productDetailEntity;
			 isPop 		= false;
			 isBook 	= false;
			 isOp		= false;
			 opImage	= "";
			 wareId 	= ""; 
			 name		= "";
			 venderId 	= "";
			 cartImage  = "";
			 chatUrl	= "";
			 is7ToReturn= true;
			 isPostByJd = false;
			 isEbay		= false;
			 ebayUrl	= "";
			 isOversea  = false;
			 overseaUrl = "";
			 service	= "";
			 mGiftCard	= -1;
			 isToABTest	= false;
			 reasonTips = null;
			 areaResonTips=null;
			 isCut		= false;
		 }
		 
		 /**
		  * Sets the defaults and then runs case 1111, so fields read only by cases 1112 to 1114
		  * stay at their defaults until those updates arrive.
		  */
		 public ProductDetailEntity$BasicInfo(ProductDetailEntity productDetailEntity ,JSONObjectProxy json){
			 productDetail = productDetailEntity;
			 isPop 		= false;
			 isBook 	= false;
			 isOp		= false;
			 opImage	= "";
			 wareId 	= ""; 
			 name		= "";
			 venderId 	= "";
			 cartImage  = "";
			 chatUrl	= "";
			 is7ToReturn= true;
			 isPostByJd = false;
			 isEbay		= false;
			 ebayUrl	= "";
			 isOversea  = false;
			 overseaUrl = "";
			 service	= "";
			 mGiftCard	= -1;
			 isToABTest	= false;
			 reasonTips = null;
			 areaResonTips=null;
			 isCut		= false;
			 update(json,1111);
		 }
		 
		/**
		 * Case 1111 runs inside a try that prints the stack trace when Log.E is on. A failure
		 * partway keeps the fields already read and skips the rest. Cases 1112 to 1114 have no
		 * such guard, so their exceptions reach the caller.
		 */
		public void update(JSONObjectProxy json,int type){

			switch (type) {
			case 1111:
			   try{
				   name = json.getStringOrNull("name");
		           cartTip = json.getStringOrNull("cartTip");
		           wareId = json.getStringOrNull("wareId");
		           cartImag = json.getStringOrNull("cartImag");
		           chatUrl = json.getStringOrNull("chatUrl");
		           venderId = json.getStringOrNull("venderId");
		           //7天无理由退货
		           if (!json.isNull("is7ToReturn")) {
		        	   is7ToReturn = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("is7ToReturn"));
					}else {
						is7ToReturn = true;
					}
		           //appPromotion
		           if (!json.isNull("appPromotion")) {
		        	   JSONObjectProxy appPromotion = json.getJSONObjectOrNull("appPromotion");
		        	   readerDownloadUrl = appPromotion.optString("url");
		        	   isOpen =appPromotion.optBoolean("isOpen", false);
					}
				   //bookInfo
		           if (!json.isNull("bookInfo"))
		           {
		        	   JSONObjectProxy bookInfoJson = json.getJSONObjectOrNull("bookInfo");
		        	   author = bookInfoJson.optString("author");
		        	   display = bookInfoJson.optBoolean("display");
		        	   publisher = bookInfoJson.optString("publisher");
		           }
		           //ebook
		           if (!json.isNull("ebook")) {
		        	   JSONObjectProxy json2 = json.getJSONObjectOrNull("ebook");
		        	   ebookType =json2.getStringOrNull("ebookType");
		        	   ebookLink =json2.getStringOrNull("ebookLink");
		        	   ebookPrice =json2.getStringOrNull("ebookPrice");
		        	   ebookId =json2.getStringOrNull("ebookId");
				   }
			        //is pop
		        	if (!json.isNull("isPop")) {
		        		isPop = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("isPop"));
					}
		        	// Unlike isPop just above, isOneHour is assigned on every pass, with whatever
		        	// getBooleanOrNull returns for a missing key handed to formatBoolean.
		        	isOneHour = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("isOneHour"));
		           //service
		           if (!json.isNull("service")) {
		        	   	JSONObjectProxy serJson = json.getJSONObjectOrNull("service");
		        	if (serJson != null) {
		        		if (!serJson.isNull("isPostByJd")) {
		        			isPostByJd = serJson.getBooleanOrNull("isPostByJd");
						}
		        		service = serJson.getStringOrNull("service");
		        		// Each present service object replaces customerService with a fresh
		        		// instance. The instance is dropped to null unless both service and
		        		// shortService are non-empty, so customerService either has both name and
		        		// subName or is null. When service is absent, customerService is left as
		        		// it was.
		        		productDetail.customerService = new ProductDetailService();
		        		productDetail.customerService.name = serJson.getStringOrNull("service");
		        		productDetail.customerService.subName = serJson.getStringOrNull("shortService");
		        		productDetail.customerService.imgUrl = serJson.getStringOrNull("serviceIconUrl");
		        		productDetail.customerService.serviceType = 1;
		        		productDetail.customerService.isUseWarningIcon = false;
		        		if (TextUtils.isEmpty(productDetail.customerService.name) || TextUtils.isEmpty(productDetail.customerService.subName)) {
		        			productDetail.customerService = null;
						}
		        	}
					}
		           //category
		           if(!json.isNull("category")){
		        	   String  category =  json.getStringOrNull("category");
		        	   if(Log.D) Log.d(ProductDetailEntity.TAG, "category = " + category);
		        	   // A value such as "737;794" becomes {"737", "794"}; an empty string leaves
		        	   // categoryIds unchanged.
		        	   if(!TextUtils.isEmpty(category))
		        		   categoryIds = category.split(";");
		           }
		           
		           //isop
		           if (!json.isNull("isOP"))
		           {
		        	   isOp = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("isOP"));
		           }
		           // isOp can carry over from an earlier pass when isOP is absent, and this block
		           // then still runs.
		           if (isOp) 
		           {
		        	    JSONObjectProxy cpsEbay = json.getJSONObjectOrNull("ebayinfo");
		        	    if(null != cpsEbay)
		        	    {
		        	        isEbay = ProductDetailEntity.formatBoolean(cpsEbay.getBooleanOrNull("isEbay"));
		        	        ebayUrl = cpsEbay.getStringOrNull("agreeurl");
		        	    }
			            opImage = json.getStringOrNull("isOPImage");
			            productDetail.mOpType = json.optInt("isOPType");
					}
		           
		           // isOpType is written on every pass, 0 when the key is missing, while
		           // productDetail.mOpType above is written only when isOp holds.
		           if (!json.isNull("isOPType")) {
		        	   isOpType = json.optInt("isOPType");
					}else {
						isOpType = 0;
					}
		           //促销文案
		        JSONObjectProxy opInfo = json.getJSONObjectOrNull("OPInfo");
		        // opUrl is reset to null when OPInfo is absent, so a stale link never survives a
		        // new 1111 pass.
		        if (opInfo != null) {
					opUrl = opInfo.getStringOrNull("OPUrl");
				}else {
					opUrl = null;
				}
		        //有关奥迪的信息
		        if (!json.isNull("bitautoinfo")) {
		        	JSONObjectProxy bitauto = json.getJSONObjectOrNull("bitautoinfo");
		        	if (bitauto != null) {
					    isBitauto = ProductDetailEntity.formatBoolean(bitauto.getBooleanOrNull("isBitauto"));
					    bitautoUrl = bitauto.getStringOrNull("bitautoUrl");
					    // Forcing isBitauto to false on an empty URL means this block never leaves
					    // the flag true with an empty bitautoUrl.
					    if (TextUtils.isEmpty(bitautoUrl)) {
							isBitauto = false;
						}
					}
				}
                //礼品购信息
                isSupportCard = false;
                // isSupportCard was reset to false just before, so a response without giftShop
                // clears it.
                if (!json.isNull("giftShop"))
                {
                	JSONObjectProxy giftShopJson = json.getJSONObjectOrNull("giftShop");
                	if (giftShopJson != null)
                	{
                		isSupportCard = giftShopJson.optBoolean("isGiftShop");
                	}
                }
                
           	skuProperty = -1;
			if (!json.isNull("skuPropertyList")) {
				JSONArrayPoxy array = json.getJSONArrayOrNull("skuPropertyList");
				if(array != null && array.length() > 0){
					skuProperty = array.optInt(0);
				}
				if (skuProperty != -1) {
					// brandId is read only when a sku property was found; otherwise it keeps its
					// previous value.
					brandId = json.getStringOrNull("brandID");
				}
			}
			//特殊白条文案数据
			JSONArrayPoxy tipWhiteBar = json.getJSONArrayOrNull("tipWhiteBar");
			if (tipWhiteBar != null && tipWhiteBar.length() > 0) {
			    if (mWhiteBars == null) {
			        mWhiteBars = new ArrayList<ProductDetailEntity$WarmTips>(tipWhiteBar.length());
	            }
			    for (int i = 0; i < tipWhiteBar.length(); i++) {
            
			        // Each element of tipWhiteBar becomes one WarmTips holding its text, imageUrl
			        // and fontColor; the list is sized to the array length when first created.
			        JSONObjectProxy json2 = tipWhiteBar.getJSONObjectOrNull(i);
			        ProductDetailEntity$WarmTips warmTips = new ProductDetailEntity$WarmTips();
			        warmTips.setTips(json2.optString("text"));
			        warmTips.setImageUrl(json2.optString("imageUrl"));
			        warmTips.setColor(json2.optString("fontColor"));
			        mWhiteBars.add(warmTips);
		    }
		} else {

				mWhiteBars = null;
		}


				} catch (Exception e) {
					if (Log.E)
						e.printStackTrace();
				}
			  break;
			// Most keys here are copied only when present, so a partial response leaves earlier
			// values alone. easyBuy, is7ToReturn, eventParam, reasonTips, stock, msTrailer,
			// stockNotice, cartFlag, isStore, areaSkuId and mFlashPurchase are reset or
			// overwritten on every pass instead.
			case 1112:
				 //fare  运费
	           if (!json.isNull("fare")) {
	        	   fare = json.getStringOrNull("fare");
			   }
	           //type outOfstock /ready / normal
	           if (!json.isNull("type")) {
	        	   this.type = json.getStringOrNull("type");
			   }

	           if (!json.isNull("easyBuy")) {
			        easyBuy = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("easyBuy"));
			   }else {
				   easyBuy = false;
			   }
	           //是否支持买礼品卡
	           if (!json.isNull("isBuyCode")) {
	        	   isBuyCode = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("isBuyCode"));
	           }
	           //是否有包装赠品
	           if (!json.isNull("gift"))
	           {
	        	   gift = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("gift"));
	           }
	           //是否收藏
	           if (!json.isNull("isCollect"))
	           {
	        	   isCollect = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("isCollect"));
	           }
	           //是否支持卡券
	           if (!json.isNull("toABTest"))
	           {
	        	   isToABTest = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("toABTest"));
	           }
	           //7天无理由退货
	           if (!json.isNull("is7ToReturn")) {
	        	   is7ToReturn = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("is7ToReturn"));
				}else {
					is7ToReturn = true;
				}
	           //节省信息
	           if (!json.isNull("saveMoney")) {
	        	   mSaveMoney = json.getStringOrNull("saveMoney");
			   }
	           
	         //针对半价购
			  if(!json.isNull("cutInfo")){
				  JSONObjectProxy cutInfo = json.getJSONObjectOrNull("cutInfo");
				  if(cutInfo != null){
					  isCut=cutInfo.optBoolean("isCut");
				  }
			  }
	           //拆分 skuPropertyList
	           if (!json.isNull("skuPropertyList"))
	           {
	        	   // mFlashPurchase on the owning entity falls back to 0 when skuPropertyList is
	        	   // missing or getJSONObjectOrNull gives null, while mGiftCard changes only when
	        	   // isGiftCard is present.
	        	   JSONObjectProxy skuPropertyList = json.getJSONObjectOrNull("skuPropertyList");
	        	   if(skuPropertyList!=null && !skuPropertyList.isNull("isGiftCard"))
	        		   mGiftCard =  skuPropertyList.optInt("isGiftCard");
	        	   
	        	   if(skuPropertyList!=null)
	        		   productDetail.mFlashPurchase = (skuPropertyList.optInt("isFlashPurchase"));
	        	   else
	        		   productDetail.mFlashPurchase = 0;
	        	   
	           }
	           else
	           {
	        	   productDetail.mFlashPurchase = 0;
	           }
	           //浏览事件需求
	           eventParam = "";
	           // eventParam was cleared just before, so it ends empty unless an eventParam object
	           // supplies sep.
	           if(!json.isNull("eventParam"))
	           {
	        	   JSONObjectProxy  eventParams = json.getJSONObjectOrNull("eventParam");
	        	   if (eventParams != null) {
                       eventParam = eventParams.optString("sep");
                   }
	           }
	           //全局提醒
	            if (!json.isNull("warmTips")) {
                    JSONArrayPoxy tips = json.getJSONArrayOrNull("warmTips");
                   
                    // The entity's warmTips list is cleared and refilled. An entry is kept only
                    // when its own text and the top-level is7shortService are both non-empty. Its
                    // warning icon is on when the top-level is7ToReturn is false. A missing or
                    // empty warmTips array leaves the old list untouched.
                    if (tips != null &&tips.length()>0) {
                        if (productDetail.warmTips == null ) {
                            productDetail.warmTips = new ArrayList<ProductDetailService>(tips.length());
                        }
                        productDetail.warmTips.clear();
                        
                        for(int i = 0;i < tips.length();i++){
                        	JSONObjectProxy json2 = tips.getJSONObjectOrNull(i);
                        	ProductDetailService pd = new ProductDetailService();
                        	pd.name =json2.optString("text");
                        	pd.subName =json.optString("is7shortService");
                        	if (!TextUtils.isEmpty(pd.name) && !TextUtils.isEmpty(pd.subName)) {
                        		pd.imgUrl = json2.optString("imageUrl");
                        		pd.isUseWarningIcon = !json.optBoolean("is7ToReturn");
                        		pd.serviceType = 3;
                        		productDetail.warmTips.add(pd);
							}
                        }
                    }
                }
              //广告
	          if(!json.isNull("ad")){
	        	  JSONObjectProxy jobj = json.getJSONObjectOrNull("ad");
	        	  if(jobj != null){
		        	  adword = jobj.getStringOrNull("adword");
		              adLinkContent = jobj.getStringOrNull("adLinkContent");
		              adLink = jobj.getStringOrNull("adLink");
	        	  }
	          }
	          //获取专场
	          getSpicalData(json);
	           //获取秒杀信息
	          getMiaoShaData(json);
	           //不能购买的原因
	          reasonTips = json.getStringOrNull("reasonTips");
	           //促销信息
	          if (!json.isNull("promotion")) {
				JSONObjectProxy promotion = json.getJSONObjectOrNull("promotion");
				if (promotion != null) {
					proInfo = promotion.getStringOrNull("proInfo");
	                proTitle = promotion.getStringOrNull("proTitle");
	                mProTextInfo = productDetail.toProList(promotion.getJSONArrayOrNull("proFlagList"));
				}
                
	          }
	          stock = json.getStringOrNull("stock");
	          msTrailer = json.getStringOrNull("msTrailer");
	          //商品是否可用已售完时是否通知
	          stockNotice = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("stockNotice"));
              //是否有货||不支持配送
	          String cartFlagStr = json.getStringOrNull("cartFlag");
	          // Only the exact string "true" sets cartFlag; "TRUE", "1" or a missing key all leave
	          // it false.
	          cartFlag = false;
	          if(!TextUtils.isEmpty(cartFlagStr)&&"true".equals(cartFlagStr))
	        	  cartFlag = true;
	          
	          isStore = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("isStore"));
	           //多次购买
	         if (!json.isNull("special")) {
	        	 special = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("special"));
			 }
	          //区域化skuId
	         areaSkuId = json.getStringOrNull("areaSkuId");
	         if(!TextUtils.isEmpty(areaSkuId)&&areaSkuId.equals(productDetail.skuId))
	        	 areaSkuId = "";
			  
				break;

			// Refreshes stock-related fields. fare, stock (from stockStatus), msTrailer,
			// reasonTips and stockNotice are overwritten even when their keys are missing.
			// isBuyCode falls back to false here, whereas case 1112 keeps its old value.
			case 1113:
				 fare = json.getStringOrNull("fare");
		          stock = json.getStringOrNull("stockStatus");
		          msTrailer = json.getStringOrNull("msTrailer");
		          reasonTips = json.getStringOrNull("reasonTips");
		          
		           //是否有货||不支持配送
		          stockNotice = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("stockNotice"));
		          // This local cartFlag shadows the field, hence this.cartFlag below. cartFlagStr
		          // is the local declared in case 1112, assigned here before use, and it becomes
		          // "true" only for the exact string "true" under key flag.
		          String  cartFlag = json.getStringOrNull("flag");
		          cartFlagStr = "";
		          if(!TextUtils.isEmpty(cartFlag)&&"true".equals(cartFlag))
		        	  cartFlagStr = "true";
		           this.cartFlag = false;
		           if(!TextUtils.isEmpty(cartFlagStr)&&"true".equals(cartFlagStr))
		        	   this.cartFlag = true;
		          
		          String skuId = json.getStringOrNull("skuId");
		          //获取专场
		          getSpicalData(json);
		           //获取秒杀信息
		          getMiaoShaData(json);
		          //区域化skuId
		          areaSkuId = json.getStringOrNull("areaSkuId");
		          if (!json.isNull("saveMoney")) {
     	        	   mSaveMoney = json.getStringOrNull("saveMoney");
				  }

		          if(!json.isNull("areaReasonTips"))
		        	  areaResonTips = json.getStringOrNull("areaReasonTips");
		          
		          // Here the comparison uses the skuId from this response, not the entity's skuId
		          // as in case 1112.
		          if(!TextUtils.isEmpty(areaSkuId)&&areaSkuId.equals(skuId))
		        	  areaSkuId = "";
		          
		          eventParam = "";
		          if(!json.isNull("eventParam"))
		          {
		        	  JSONObjectProxy eventParams = json.getJSONObjectOrNull("eventParam");
		        	  if (eventParams != null) {
                          eventParam = eventParams.optString("sep");
                      }
		          }
		          
		          if (!json.isNull("isBuyCode")) {
	        	   isBuyCode = ProductDetailEntity.formatBoolean(json.getBooleanOrNull("isBuyCode"));
		           }else {
		        	   isBuyCode = false;
				  }
		          
		          if(!json.isNull("ad")){
		        	  JSONObjectProxy jobj = json.getJSONObjectOrNull("ad");
		        	  if(jobj != null){
			        	  adword = jobj.getStringOrNull("adword");
			              adLinkContent = jobj.getStringOrNull("adLinkContent");
			              adLink = jobj.getStringOrNull("adLink");
		        	  }
		          }
				break;
			// Reads the promotion keys from the top level of json, whereas case 1112 reads the
			// same keys from its nested promotion object.
			case 1114://promotionInfo
				 proInfo = json.getStringOrNull("proInfo");
		         proTitle = json.getStringOrNull("proTitle");
		         mProTextInfo = productDetail.toProList(json.getJSONArrayOrNull("proFlagList"));
				break;
			default:
				break;
			}
	    
		}
		
		/**
		 * Shared by cases 1112 and 1113. isSpecial is cleared when specialInfo is absent, but
		 * exclusiveRemainTime is written only when remainTime is present, so it can still hold a
		 * value from an earlier call.
		 */
		private void getSpicalData(JSONObjectProxy jobj)
		{
			if (!jobj.isNull("specialInfo")) {
            	JSONObjectProxy specialJson = jobj.getJSONObjectOrNull("specialInfo");
            	isSpecial  = ProductDetailEntity.formatBoolean(specialJson.getBooleanOrNull("isSpecial"));
				 if(!specialJson.isNull("remainTime"))
		        	 exclusiveRemainTime = ProductDetailEntity.formatLong(specialJson.getLongOrNull("remainTime"));				
			}else {
				isSpecial = false;
			}	
		}
		
		
		/**
		 * Follows the same pattern as getSpicalData: miaosha is cleared when miaoshaInfo is
		 * absent, while miaoshaRemainTime changes only when its key is present.
		 */
		private void getMiaoShaData(JSONObjectProxy jobj)
		{
			if (!jobj.isNull("miaoshaInfo")) {
            	JSONObjectProxy miaoshaJson = jobj.getJSONObjectOrNull("miaoshaInfo");
                miaosha = ProductDetailEntity.formatBoolean(miaoshaJson.getBooleanOrNull("miaosha"));
                if(!miaoshaJson.isNull("miaoshaRemainTime"))
                	miaoshaRemainTime = ProductDetailEntity.formatLong(miaoshaJson.getLongOrNull("miaoshaRemainTime"));
			}else {
				miaosha = false;
			}	
		}
	}
