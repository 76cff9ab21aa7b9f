/*
 * Adapter for a list in which each row shows two products side by side, with one TwoProduct pair
 * per position. getView lets the superclass inflate or recycle the row and caches the child views
 * in a holder kept in the row's tag. It then fills the left column from the pair's first product
 * and the right column from its second, hiding the right column when that product is missing. For
 * each column it sets the bought or followed hint, the e-book icon, the image, the labelled name,
 * the prices, a capped set of promotion badges, the multi-supplier text and out-of-stock dimming.
 * setProductList and reset replace or clear the pairs and notify the list so it redraws.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MarketPriceFormatter;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.MultiSuppliers;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.TwoProduct;
import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.common.sample.jshop.util.CenteredImageSpan;
import com.weltetia.common.sample.jshop.util.SpannableStringUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

/**
 * Positions count rows, not products: three pairs give three rows, and a pair without a second
 * product shows only its left column. The pair list is held by reference and may be set to null,
 * which is why the count and lookup methods check for null.
 */
public final class TwoProductListAdapter extends JshopProductListAdapter {
	
	/** 两列数据集合 */
	private ArrayList<TwoProduct> productList = new ArrayList<TwoProduct>();
	
	/**
	 * Returns the whole pair rather than a single product, or null when the position is outside
	 * the list.
	 */
	public final Object getItem(int position) {
		return getProductAt(position);
	}
	
	/**
	 * The layout argument is ignored; every row uses jshop_product_two_product_item, whose child
	 * ids getView looks up by name.
	 */
	public TwoProductListAdapter(MyActivity mActivity, int layout, String[] from, int[] to) {
		//使用父类的构造函数
		super(mActivity,R.layout.jshop_product_two_product_item, from, to);
		this.mActivity = mActivity;
		bindProductListFragment();
	}

	//设置数据
	public final void setProductList(ArrayList<TwoProduct> productList) {
		// Keeps the caller's list itself rather than a copy, so later changes the caller makes
		// show up after the next notifyDataSetChanged.
		this.productList = productList;
        notifyDataSetChanged();
	}
	
	//得到数据
	public final ArrayList<TwoProduct> getData() {
		return productList;
	}


	public final void reset() {
        // Clears the list in place, which also empties any list the caller passed to
        // setProductList or got back from getData.
        if (productList != null) {
        	productList.clear();
        }
        notifyDataSetChanged();
	}
	
	/**
	 * Every position reports type 1, which lies inside the range 0 to getViewTypeCount() minus
	 * one. Any recycled row handed back as convertView therefore already has this same two-column
	 * layout.
	 */
	@Override
	public final int getItemViewType(int position) {
		//返回要显示的视图类型  两种类型
		return 1;
	}
	
	@Override
	public final int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public final int getCount() {
		return productList != null ? productList.size() : 0;
	}
	
	private TwoProduct getProductAt(int position) {
		// Bounds-checked lookup: with three pairs, positions 0 to 2 return a pair, while -1, 3 or
		// a null list return null.
		return productList != null && position >= 0 && position < productList.size() ? productList.get(position) : null;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The superclass supplies the row view, either newly inflated or recycled. A null tag
		// marks a new view that still needs its holder.
		View v = super.getView(position, convertView, parent);
		ProductViewHolder2 holder; // view lookup cache stored in tag
		// A recycled row already carries its holder, so the many findViewById lookups below run
		// only once per row view.
		if (v.getTag() != null) {
			//获取组件信息
			holder = (ProductViewHolder2) v.getTag();
		}else{
			//创建缓存类初始化所有组件
			holder = new ProductViewHolder2();
			//初始化第一列组件显示
			holder.itemImage = (ImageView) v.findViewById(R.id.product_item_image);
			holder.itemJdPrice = (TextView) v.findViewById(R.id.product_item_jdPrice);
			holder.itemMartPrice = (TextView) v.findViewById(R.id.product_item_martPrice);

			holder.itemJiangIcon = (ImageView) v.findViewById(R.id.product_item_grid_jiang_icon);
			holder.itemZengIcon = (ImageView) v.findViewById(R.id.product_item_grid_zeng_icon);
			holder.itemVipIcon = (ImageView) v.findViewById(R.id.product_item_grid_vip_icon);
			holder.itemDouIcon = (ImageView) v.findViewById(R.id.product_item_grid_dou_icon);
			holder.itemQuanIcon = (ImageView) v.findViewById(R.id.product_item_grid_quan_icon);
			holder.item618Icon = (ImageView) v.findViewById(R.id.product_item_618);
			holder.itemEbookIcon = (ImageView) v.findViewById(R.id.product_item_ebook_icon);
			holder.itemName = (TextView) v.findViewById(R.id.product_item_name);
           
            holder.layout = (RelativeLayout) v.findViewById(R.id.product_list_one_item_layout);
            holder.itemOneHourIcon = (ImageView) v.findViewById(R.id.product_item_grid_one_hour_come);
            holder.itemSellerText = (TextView) v.findViewById(R.id.product_item_seller_text);
			//已关注或者购买的提示
			holder.itemBoughtImage = (TextView) v.findViewById(R.id.product_attention_bought_img);

			//是否无货
			holder.itemNoStockBg = v.findViewById(R.id.product_item_no_stock_bg);
			holder.itemNoStockText = (TextView)v.findViewById(R.id.product_item_no_stock_text);
			// The no-stock overlay and promotion label start hidden. They are shown again only
			// when a product calls for them.
			holder.itemNoStockBg.setVisibility(View.GONE);
			holder.itemNoStockText.setVisibility(View.GONE);
			
			holder.itemJshopIcon = (TextView)v.findViewById(R.id.jshop_product_icon);
			holder.itemJshopIcon.setVisibility(View.GONE);
		
			//初始化第二列组件显示
			holder.twoImage = (ImageView) v.findViewById(R.id.two_product_item_image);
			holder.twoJdPrice = (TextView) v.findViewById(R.id.two_product_item_jdPrice);
			holder.twoMartPrice = (TextView) v.findViewById(R.id.two_product_item_martPrice);
			holder.twoJiangIcon = (ImageView) v.findViewById(R.id.two_product_item_grid_jiang_icon);
			holder.twoZengIcon = (ImageView) v.findViewById(R.id.two_product_item_grid_zeng_icon);
			holder.twoVipIcon = (ImageView) v.findViewById(R.id.two_product_item_grid_vip_icon);
			holder.twoDouIcon = (ImageView) v.findViewById(R.id.two_product_item_grid_dou_icon);
			holder.twoQuanIcon = (ImageView) v.findViewById(R.id.two_product_item_grid_quan_icon);
			holder.two618Icon = (ImageView) v.findViewById(R.id.two_product_item_618);
			holder.twoEbookIcon = (ImageView) v.findViewById(R.id.two_product_item_ebook_icon);
        	holder.twoName = (TextView) v.findViewById(R.id.two_product_item_name);
            holder.twoLayout = (RelativeLayout) v.findViewById(R.id.product_list_two_item_layout);
        	holder.twoOneHourIcon = (ImageView) v.findViewById(R.id.two_product_item_grid_one_hour_come);
        	holder.twoSellerText = (TextView) v.findViewById(R.id.two_product_item_seller_text);
        	//已关注或者购买的提示
        	holder.twoBoughtImage = (TextView) v.findViewById(R.id.two_product_attention_bought_img);
        	
			//是否无货
            holder.twoNoStockBg = v.findViewById(R.id.two_product_item_no_stock_bg);
            holder.twoNoStockText = (TextView) v.findViewById(R.id.two_product_item_no_stock_text);
            holder.twoNoStockBg.setVisibility(View.GONE);
            holder.twoNoStockText.setVisibility(View.GONE);
            
            holder.twoJshopIcon = (TextView)v.findViewById(R.id.jshop_two_product_icon);
            holder.twoJshopIcon.setVisibility(View.GONE);
			//放入缓存
			v.setTag(holder);
		}
		TwoProduct comData = null;
		// When the list is null the lookup yields null, so all binding below is skipped. Otherwise
		// position lies within getCount, so get cannot go out of range.
		if(productList == null) {
			comData = this.getProductAt(position);
		} else {
			comData = productList.get(position);
		}
		//第一个商品数据
		if (comData != null) {
			//对第一列数据的处理
			Product product = comData.getProductOne();
			if(Log.D){
				Log.d("MyShopProductListAdapter", "handFirstProduct() -->> product = " + product);
				Log.d("MyShopProductListAdapter", "handFirstProduct() -->> holder = " + holder);
				Log.d("MyShopProductListAdapter", "handFirstProduct() -->> holder.layout = " + holder.layout);
			}
			// With no first product, the left column is not rebound and keeps what the recycled
			// view last showed.
			if(product != null) {
                // Listeners are recreated on every bind so they carry this row's product and
                // position; a recycled row would otherwise act on the product it showed before.
                holder.layout.setOnClickListener(new ProductItemClickListener(this, product, position));
                holder.layout.setOnLongClickListener(new FollowLongClickListener(this.mActivity, product));
				String str = product.getPriority();
				// A priority of "1" shows 已购买 and "2" shows 已关注. Any other non-empty value makes
				// the hint visible but keeps whatever text it already had.
				if(!TextUtils.isEmpty(str)){
					if(holder.itemBoughtImage != null){
						holder.itemBoughtImage.setVisibility(View.VISIBLE);
						if("1".equals(str)){
							holder.itemBoughtImage.setText("已购买");
						}else if("2".equals(str)){
							holder.itemBoughtImage.setText("已关注");
						}
					}
				}else{
					if(holder.itemBoughtImage != null && holder.itemBoughtImage.getVisibility() != View.GONE){
						holder.itemBoughtImage.setVisibility(View.GONE);
					}
				}
                
                
				if(product.getIsEbook()) {
					holder.itemEbookIcon.setVisibility(View.VISIBLE);
				}else {
					holder.itemEbookIcon.setVisibility(View.GONE);
				}
                // The image is reloaded only when nothing is drawn, no URL has been cached, or the
                // URL differs from the cached one. Scrolling back to the same product therefore
                // does not fetch it again.
                if (holder.itemImage.getDrawable() == null || holder.imageUrl == null || !(holder.imageUrl.equals(product.getImageUrl()))) {
                    holder.imageUrl = product.getImageUrl();
                    JDImageUtils.displayImage(holder.imageUrl, holder.itemImage);
                }

				/*
				 * 单品数据 显示 设置商品名
				 */
				product.setShowMarketPrice(false);	
				// The formatter is built after market-price display is switched off on the
				// product, so it sees that setting.
				MarketPriceFormatter marketPriceFormatter = new MarketPriceFormatter(mActivity, product);

				applyNameLabel(product, holder.itemName);

				// An empty price stays an empty string. Otherwise the price is formatted through
				// the pg_home_jdpirce string resource before being sized into a white span.
				String priceStr = TextUtils.isEmpty(product.getJdPrice()) ? "" : mActivity.getString(R.string.pg_home_jdpirce, product.getJdPrice());
                Spannable text = null;
                // If building the span throws, text stays null and setText(null) leaves the price
                // field empty instead of failing the whole row.
                try
                {
                    text = SpannableStringUtils.createSizedSpannable(
                            priceStr, Color.WHITE,
                            mActivity.getResources().getDimensionPixelSize(R.dimen.jshop_product_grid_price_size));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                holder.itemJdPrice.setText(text);

				holder.itemMartPrice.setText(marketPriceFormatter.getMarketPriceOnlyNumber());
				//如果是商家类型页，或者是搜索页面则显示
                if (TextUtils.equals(this.getShopId(), "category") || TextUtils.equals(this.getShopId(), "search") ||
                        TextUtils.equals(this.getShopId(), "jshop")) {
                    /*
                     * 控制冠名，赠，降，423，砍，抢等是否展示
                     */
                    int avaiableHandleCount = 3;
					// Badges are only touched on category, search or jshop pages; elsewhere a
					// recycled row keeps its old badge visibility. The budget starts at 3, drops
					// to 1 when the in-store icon shows, and to 0 when a promotion flag is set.
					// The 赠, 降, flash-sale, 豆 and 券 icons then take slots in that order. Example:
					// not in store, no flag, with 赠, 降, flash sale and 豆 all set gives 3→2→1→0, so
					// 豆 and 券 stay hidden.
					Boolean hasAvailableInStore = product.getAvailableInStore();
					/*--->>一个小时到达UI的处理*/
					if(null != hasAvailableInStore && hasAvailableInStore) {
						holder.itemOneHourIcon.setVisibility(View.VISIBLE);
						avaiableHandleCount = 1;
					} else {
						holder.itemOneHourIcon.setVisibility(View.GONE);
					}
                    /*--->>赠、降、423、砍、抢的UI的处理*/
                    if (product.getPromFlag() != 0) {
                        // A set promotion flag uses the whole budget, so only the text label from
                        // applyPromotionLabel can appear and every icon below is hidden.
                        avaiableHandleCount = 0;
                        applyPromotionLabel(product, holder.itemJshopIcon);
                    } else {
                        holder.itemJshopIcon.setVisibility(View.GONE);
                    }
                    if (product.getIsPromotionZeng() && avaiableHandleCount > 0) {
                        holder.itemZengIcon.setVisibility(View.VISIBLE);
                        avaiableHandleCount -= 1;
                    } else {
                        holder.itemZengIcon.setVisibility(View.GONE);
                    }
                    if (product.getIsPromotionJiang() && avaiableHandleCount > 0) {
                        holder.itemJiangIcon.setVisibility(View.VISIBLE);
                        avaiableHandleCount -= 1;
                    } else {
                        holder.itemJiangIcon.setVisibility(View.GONE);
                    }
                    if (product.getIsFlashSale().intValue() == 1 && avaiableHandleCount > 0) {
                        holder.itemVipIcon.setVisibility(View.VISIBLE);
                        avaiableHandleCount -= 1;
                    } else {
                        holder.itemVipIcon.setVisibility(View.GONE);
                    }
                    if (product.getIsPromotionDou() && avaiableHandleCount > 0) {
                        holder.itemDouIcon.setVisibility(View.VISIBLE);
                        avaiableHandleCount -= 1;
                    } else {
                        holder.itemDouIcon.setVisibility(View.GONE);
                    }
                    // This is the last badge, so it takes a slot without lowering the budget.
                    if (product.getIsPromotionQuan() && avaiableHandleCount > 0) {
                        holder.itemQuanIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemQuanIcon.setVisibility(View.GONE);
                    }
                } else {
                    Log.d("MyShopProductListAdapter", "FROM_JSHOP else");
                }

                /*--->>多商家的展示*/
                MultiSuppliers multiSers = product.getMultiSuppliers();
				Boolean flag = multiSers.isMultiFlag();
				if (Log.D) {
					Log.d("MyShopProductListAdapter", "doProduct() -->> flag = " + flag);
					Log.d("MyShopProductListAdapter","doProduct() -->> multiSers.getText() = " + multiSers.getText());
				}
				// The supplier text appears only when the flag is true and the text is non-empty.
				// Tapping it opens the supplier handling with this product.
				if(flag != null && flag && !TextUtils.isEmpty(multiSers.getText())) {
					holder.itemSellerText.setVisibility(View.VISIBLE);
					holder.itemSellerText.setText(multiSers.getText());
					holder.itemSellerText.setOnClickListener(new MoreSupplierClickListener(this, product));
				} else {
					if( holder.itemSellerText != null && holder.itemSellerText.getVisibility() != View.GONE){
						holder.itemSellerText.setVisibility(View.GONE);
					}
				}

				// Any non-empty stock-state string counts as out of stock. Alpha is set only on
				// API 11 and above, where View.setAlpha exists.
				if(product != null) {
					//获取缺货标识
					boolean isNoStock = !TextUtils.isEmpty(product.getStockStateStr());
					if (Log.D) {
						Log.d("MyShopProductListAdapter", "handFirstNoStock() -->> productId = " + product.getId() + " name = " + product.getName());
					}
					if (isNoStock) { // 缺货
						holder.itemNoStockText.setVisibility(View.VISIBLE);
						holder.itemNoStockBg.setVisibility(View.VISIBLE);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            //设置图片的透明度为50%
							holder.itemImage.setAlpha(0.5f);	
							//价格文字颜色设置为灰色
                            holder.itemJdPrice.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
                           
                            //设置冠名、赠、降、423、砍、抢的透明度为0.5
                            holder.itemZengIcon.setAlpha(0.5f);
                            holder.itemJiangIcon.setAlpha(0.5f);
                            holder.itemVipIcon.setAlpha(0.5f);
                            holder.itemDouIcon.setAlpha(0.5f);
                            holder.itemQuanIcon.setAlpha(0.5f);
                            holder.itemEbookIcon.setAlpha(0.5f);
                            //设置商品名称的字体颜色为灰色
                            holder.itemName.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
                            
							holder.itemOneHourIcon.setAlpha(0.5f);
							
							//已关注或者已购买的提示
							holder.itemBoughtImage.setAlpha(0.5f);
							if( holder.itemSellerText != null){
								//多商家字体的颜色设置
								holder.itemSellerText.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
							}
						}
					} else {
						// In-stock rows restore full alpha and normal colours, because a recycled
						// view may still be dimmed from an out-of-stock product.
						holder.itemNoStockText.setVisibility(View.GONE);
						holder.itemNoStockBg.setVisibility(View.GONE);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							holder.itemImage.setAlpha(1f);
							holder.itemJdPrice.setTextColor(mActivity.getResources().getColor(com.weltetia.common.R.color.c_F15353));

                            holder.itemZengIcon.setAlpha(1f);
                            holder.itemJiangIcon.setAlpha(1f);
                            holder.itemVipIcon.setAlpha(1f);
                            holder.itemDouIcon.setAlpha(1f);
                            holder.itemQuanIcon.setAlpha(1f);
                            holder.itemEbookIcon.setAlpha(1f);
                            
                            holder.itemName.setTextColor(mActivity.getResources().getColor(com.jd.lib.now.R.color.c_252525));
							
							holder.itemOneHourIcon.setAlpha(1f);
							//已关注或者已购买的提示
							holder.itemBoughtImage.setAlpha(1f);
							if(  holder.itemSellerText != null){
								//多商家字体的颜色设置
								holder.itemSellerText.setTextColor(mActivity.getResources().getColor(R.color.c_666666));
							}
						}
					}
				}
				if(product != null) {
                    boolean isNoStock = !TextUtils.isEmpty(product.getStockStateStr());
					// The promotion image is shown only for in-stock products with a non-empty
					// icon URL.
					if(isNoStock || TextUtils.isEmpty(product.getPromotionIconUrl())){
						holder.item618Icon.setVisibility(View.GONE);
					} else {
						holder.item618Icon.setVisibility(View.VISIBLE);
						JDImageUtils.displayImage(product.getPromotionIconUrl(),holder.item618Icon);
					}
					
				}
			}
			
			//第二个商品数据的加入
			 product = comData.getProductTwo();
				if(Log.D) {
					Log.d("MyShopProductListAdapter", "handFirstProduct() -->> product = " + product);
				}
			// INVISIBLE rather than GONE keeps the right column's space in the row while it shows
			// nothing.
			if(product == null) {
				holder.twoLayout.setVisibility(View.INVISIBLE);
			}else {
				// Shows the column again, since the row view may have been recycled from a row
				// whose second product was missing.
				if( holder.twoLayout != null && holder.twoLayout.getVisibility() != View.VISIBLE){
					holder.twoLayout.setVisibility(View.VISIBLE);
				}
				if (holder.twoLayout != null) {
					holder.twoLayout.setOnClickListener(new PdItemClickListener(this, product, position));
					holder.twoLayout.setOnLongClickListener(new FollowLongClickListener(this.mActivity, product));
				}
				// Same hint rules as the left column: "1" means bought and "2" means followed.
				String str = product.getPriority();
				if(!TextUtils.isEmpty(str)){
					if(holder.twoBoughtImage != null){
						holder.twoBoughtImage.setVisibility(View.VISIBLE);
						if("1".equals(str)){
							holder.twoBoughtImage.setText("已购买");
						}else if("2".equals(str)){
							holder.twoBoughtImage.setText("已关注");
						}
					}
				}else{
					if(holder.twoBoughtImage != null && holder.twoBoughtImage.getVisibility() != View.GONE){
						holder.twoBoughtImage.setVisibility(View.GONE);
					}
				}
				
				if(product.getIsEbook()) {
					holder.twoEbookIcon.setVisibility(View.VISIBLE);
				}else {
					holder.twoEbookIcon.setVisibility(View.GONE);
				}
	            // Uses the same reload rule as the left image, tracked separately through
	            // twoImageUrl.
	            if (holder.twoImage.getDrawable() == null || holder.twoImageUrl == null || !(holder.twoImageUrl.equals(product.getImageUrl()))) {
                    holder.twoImageUrl = product.getImageUrl();
                    JDImageUtils.displayImage(holder.twoImageUrl,holder.twoImage);
	            }
				
				/*
				 * 单品类型的数据 显示 设置商品名
				 */
				product.setShowMarketPrice(false);	
				MarketPriceFormatter marketPriceFormatter = new MarketPriceFormatter(mActivity, product);
				applyNameLabel(product, holder.twoName);

                String priceStr = TextUtils.isEmpty(product.getJdPrice()) ? "" : mActivity.getString(R.string.pg_home_jdpirce, product.getJdPrice());
                Spannable text = null;

                try
                {
                    text = SpannableStringUtils.createSizedSpannable(
                            priceStr, Color.WHITE,
                            mActivity.getResources().getDimensionPixelSize(R.dimen.jshop_product_grid_price_size));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                //设置文字的尺寸
                holder.twoJdPrice.setText(text);
				holder.twoMartPrice.setText(marketPriceFormatter.getMarketPriceOnlyNumber());
				// Same page check and badge budget as the left column, traced the same way.
				if (TextUtils.equals(this.getShopId(), "category") || TextUtils.equals(this.getShopId(), "search") ||
                        TextUtils.equals(this.getShopId(), "jshop")) {
                        /*
                         * 控制冠名，赠，降，423，砍，抢等是否展示
                         */
                        int avaiableHandleCount = 3;
						Boolean hasAvailableInStore = product.getAvailableInStore();
						/*--->>一个小时到达UI的处理*/
						if(null != hasAvailableInStore && hasAvailableInStore) {
							holder.twoOneHourIcon.setVisibility(View.VISIBLE);
							avaiableHandleCount = 1;
						} else {
							holder.twoOneHourIcon.setVisibility(View.GONE);
						}
                        /*--->>赠、降、423、砍、抢的UI的处理*/
                        if (product.getPromFlag() != 0) {
                            avaiableHandleCount = 0;
                            applyPromotionLabel(product, holder.twoJshopIcon);
                        } else {
                            holder.twoJshopIcon.setVisibility(View.GONE);
                        }
                        if (product.getIsPromotionZeng() && avaiableHandleCount > 0) {
                            holder.twoZengIcon.setVisibility(View.VISIBLE);
                            avaiableHandleCount -= 1;
                        } else {
                            holder.twoZengIcon.setVisibility(View.GONE);
                        }
                        if (product.getIsPromotionJiang() && avaiableHandleCount > 0) {
                            holder.twoJiangIcon.setVisibility(View.VISIBLE);
                            avaiableHandleCount -= 1;
                        } else {
                            holder.twoJiangIcon.setVisibility(View.GONE);
                        }
                        if (product.getIsFlashSale().intValue() == 1 && avaiableHandleCount > 0) {
                            holder.twoVipIcon.setVisibility(View.VISIBLE);
                            avaiableHandleCount -= 1;
                        } else {
                            holder.twoVipIcon.setVisibility(View.GONE);
                        }
                        if (product.getIsPromotionDou() && avaiableHandleCount > 0) {
                            holder.twoDouIcon.setVisibility(View.VISIBLE);
                            avaiableHandleCount -= 1;
                        } else {
                            holder.twoDouIcon.setVisibility(View.GONE);
                        }
                        if (product.getIsPromotionQuan() && avaiableHandleCount > 0) {
                            holder.twoQuanIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.twoQuanIcon.setVisibility(View.GONE);
                        }
                    }
                /*--->>多商家的展示*/
                MultiSuppliers multiSers = product.getMultiSuppliers();
				Boolean flag = multiSers.isMultiFlag();
				if(Log.D) {
					Log.d("MyShopProductListAdapter", "doProduct() -->> flag = " + flag);
					Log.d("MyShopProductListAdapter","doProduct() -->> text = " + multiSers.getText());
				}
				// Here only the flag is checked, so a true flag shows the view even when the text
				// is empty.
				if(flag != null && flag){
					if(Log.D) {
						Log.d("MyShopProductListAdapter","doProduct() -->> text = " + multiSers.getText());
					}
					holder.twoSellerText.setVisibility(View.VISIBLE);
					holder.twoSellerText.setText(multiSers.getText());
					holder.twoSellerText.setOnClickListener(new MultiSellerClickListener(this, product));
				} else {
					if( holder.twoSellerText != null && holder.twoSellerText.getVisibility() != View.GONE){
						holder.twoSellerText.setVisibility(View.GONE);
					}
				}
				
				// Mirrors the left column's dimming, except that the supplier text colour is set
				// without a null check.
				if(product != null) {
					//获取缺货标识
					boolean isNoStock = !TextUtils.isEmpty(product.getStockStateStr());
					if(Log.D) {
						Log.d("MyShopProductListAdapter", "handSecondNoStock() -->> productId = " + product.getId() + " name = " + product.getName());
					}
					if(isNoStock) { //缺货
						holder.twoNoStockText.setVisibility(View.VISIBLE);
						holder.twoNoStockBg.setVisibility(View.VISIBLE);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							holder.twoImage.setAlpha(0.5f);
							//价格文字颜色设置为灰色
							holder.twoJdPrice.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
							

                            //设置冠名、赠、降、423、砍、抢的透明度为0.5
                            holder.twoZengIcon.setAlpha(0.5f);
                            holder.twoJiangIcon.setAlpha(0.5f);
                            holder.twoVipIcon.setAlpha(0.5f);
                            holder.twoDouIcon.setAlpha(0.5f);
                            holder.twoQuanIcon.setAlpha(0.5f);
                            holder.twoEbookIcon.setAlpha(0.5f);
                            //设置商品名称的字体颜色为灰色
                            holder.twoName.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
                            
							holder.twoOneHourIcon.setAlpha(0.5f);
							//多商家文字的颜色设置
							holder.twoSellerText.setTextColor(mActivity.getResources().getColor(R.color.pd_gray));
							//已关注或者已购买的提示
							holder.twoBoughtImage.setAlpha(0.5f);
						}
					} else {
						holder.twoNoStockText.setVisibility(View.GONE);
						holder.twoNoStockBg.setVisibility(View.GONE);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							holder.twoImage.setAlpha(1f);
							//价格文字颜色
							holder.twoJdPrice.setTextColor(mActivity.getResources().getColor(com.weltetia.common.R.color.c_F15353));

                            holder.twoZengIcon.setAlpha(1f);
                            holder.twoJiangIcon.setAlpha(1f);
                            holder.twoVipIcon.setAlpha(1f);
                            holder.twoDouIcon.setAlpha(1f);
                            holder.twoQuanIcon.setAlpha(1f);
                            holder.twoEbookIcon.setAlpha(1f);
                            holder.twoName.setTextColor(mActivity.getResources().getColor(com.jd.lib.now.R.color.c_252525));
							
							holder.twoOneHourIcon.setAlpha(1f);
							//多商家文字的颜色设置
							holder.twoSellerText.setTextColor(mActivity.getResources().getColor(R.color.c_666666));
							//已关注或者已购买的提示
							holder.twoBoughtImage.setAlpha(1f);
						}
					}
				}
				// Same promotion-image rule as the left column: shown only when in stock and the
				// URL is non-empty.
				if(product != null) {
                    boolean isNoStock = !TextUtils.isEmpty(product.getStockStateStr());
                    if(isNoStock || TextUtils.isEmpty(product.getPromotionIconUrl())){
						
						holder.two618Icon.setVisibility(View.GONE);
						
					} else {
						
						holder.two618Icon.setVisibility(View.VISIBLE);
						JDImageUtils.displayImage(product.getPromotionIconUrl(),holder.two618Icon);
					}
					
				}
        
		}
		}
		return v;
	}
	
    /**
     * Puts a placeholder character "1" and a space before the name, then replaces that first
     * character with a centred hot or new badge image. Hot takes precedence over new. With neither
     * flag, only the plain name is set.
     */
    private void applyNameLabel(Product product, TextView productName) {
        /** 品名条目的标签的处理 */
        SpannableStringBuilder productNameSb = new SpannableStringBuilder("1 " + product.getName());
        if(!TextUtils.isEmpty(productNameSb)) {
            if (product.isHot()) {
                // hot
                productNameSb.setSpan(new CenteredImageSpan(mActivity, R.drawable.jshop_label_sales_hot), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                productName.setText(productNameSb);
            } else if (product.isNew()) {
                // new
                productNameSb.setSpan(new CenteredImageSpan(mActivity, R.drawable.jshop_label_sales_new), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                productName.setText(productNameSb);
            } else {
                productName.setText(product.getName());
            }
		}
	}
	
	/**
	 *  活动标示的处理
	 */
    private static void applyPromotionLabel(Product product, TextView promLabel){
        // Listed flags with a non-empty promName show that name on a label_16 background. Because
        // the break sits inside the if, an empty name falls through to default and hides the
        // label. Example: flag 7 with no name is hidden, and flag 2 is always hidden.
        switch(product.getPromFlag()){
            case 1:
            case 3:
            case 4:
            case 7:
            case 10:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 23:
                if (!TextUtils.isEmpty(product.getPromName())) {
                    promLabel.setBackgroundResource(com.weltetia.common.R.drawable.label_16);
                    promLabel.setText(product.getPromName());
                    promLabel.setVisibility(View.VISIBLE);
                    break;
                }
            default:
                promLabel.setVisibility(View.GONE);
                break;
        }
	}
	
	/**
	 * One holder exists per row view, kept in its tag. Fields are split into left-column ("item"
	 * or unprefixed) and right-column ("two") views, plus the last image URL loaded into each
	 * column.
	 */
	static final class ProductViewHolder2 {
		// 用于第一列的显示
		ImageView itemImage;
		TextView itemJdPrice;
		TextView itemMartPrice;

		ImageView itemJiangIcon;
		ImageView itemZengIcon;
		ImageView itemVipIcon;
		ImageView itemDouIcon;
		ImageView itemQuanIcon;
		ImageView item618Icon;
		ImageView itemEbookIcon;	//电子书
		TextView itemName;
		ImageView itemOneHourIcon;
		TextView itemBoughtImage;
		TextView itemSellerText;
        //缺货背景
        View itemNoStockBg;
        //缺货文字
        TextView itemNoStockText;
        //促销标签
        TextView itemJshopIcon;
		
		// 用于第二列的
		ImageView twoImage;
		TextView twoJdPrice;
		TextView twoMartPrice;

		ImageView twoJiangIcon;
		ImageView twoZengIcon;
		ImageView twoVipIcon;
		ImageView twoDouIcon;
		ImageView twoQuanIcon;
		ImageView two618Icon;
		ImageView twoEbookIcon;	//电子书
		TextView twoName;
		ImageView twoOneHourIcon;
		TextView  twoBoughtImage;
		TextView  twoSellerText;
        //缺货背景
        View twoNoStockBg;
        //缺货文字
        TextView twoNoStockText;
        //促销标签
        TextView twoJshopIcon;
        
		//第一列的布局信息
        RelativeLayout layout;
        //第二列的布局信息
        RelativeLayout twoLayout;
        //保存第一列的商品图片地址
        String imageUrl;
        //保存第二列的商品图片地址
        String twoImageUrl;
	}

	/**
	 * Inner class, so the dialog listener it creates can reach this adapter. Each column gets its
	 * own instance bound to that column's product.
	 */
	final class FollowLongClickListener implements View.OnLongClickListener {
		MyActivity mActivity;
		Product product;

		FollowLongClickListener(MyActivity mActivity, Product product) {
			this.mActivity = mActivity;
			this.product = product;
		}

		@Override
		public final boolean onLongClick(View v) {
			boolean ret = false;
			// With no product, false is returned so the long press is not consumed and nothing is
			// shown.
			if (product != null) {
                // The product id is turned into a string for the tracking event, which is sent
                // before the dialog opens.
                JDMtaUtils.sendCommonData(mActivity, "Searchlist_Follow", product.getId() + "", "", mActivity, "", JshopProductListActivity.class, "");
				// The dialog offers a single item, 关注. Choosing it is handled by
				// LoginDialogClickListener, which is given this listener.
				AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity)
                        .setTitle("操作")
                        .setItems(new String[]{"关注"}, new LoginDialogClickListener(this));
				dialog.show();
				// Returning true consumes the long press, so Android does not also deliver a
				// normal click to the column.
				ret = true;
			}

			return ret;
		}
	}
}
