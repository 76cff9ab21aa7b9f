/*
 * Backs a product ListView in one of two modes: a plain list of Product children, or a mixed list
 * of MiaoShaProduct rows that are products, brand cards, category tag clouds or a history header.
 * getItemViewType picks the row kind from flags on each MiaoShaProduct, and getView inflates or
 * reuses a layout for that kind and binds it. Product rows bind through a fresh JDMiaoShaProduct
 * holder tracked in productHolders, brand cards through a cached BrandViewHolder, and categories
 * through a MiaoshaCategoryAdapter. The setters replace the backing list with a copy and clear the
 * tracked holders, while addProduct, addHistoryHead and appendProducts grow brandProducts in place
 * and refresh. Click listeners in this package read activity, fragment, pageId, brandId and
 * fromJingZhunTong from the adapter and call clickProductMta; onStop drops every list, after which
 * getCount is 0.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.activity.MiaoShaBannerInnerActivity;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaListFragment;
import com.weltetia.app.mall.miaosha.fragment.MyConcernFragment;
import com.weltetia.app.mall.miaosha.model.entity.JDMiaoShaProduct;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.MiaoShaBrand;
import com.weltetia.common.entity.MiaoShaBrandProduct;
import com.weltetia.common.entity.MiaoShaListCategory;
import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.entity.Product;
import com.weltetia.common.tagcloud.CloudTagLayout;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

public class MiaoShaListAdapter extends BaseAdapter {

   /**
    * Package-visible so the click listeners can start activities and report events; the fragment
    * constructors take it from fragment.thisActivity.
    */
   BaseActivity activity;
   /**
    * Set only by the activity constructor; when positive, every product holder receives it through
    * setBrandId, and ProductClickListener2 puts it into brand event strings.
    */
   long brandId;
   /**
    * Decides which ids clickProductMta sends and which branch ProductClickListener2 takes; values
    * outside 1..4 make clickProductMta send nothing.
    */
   int pageId;
   /**
    * Null when the adapter is built with the activity constructor; it is passed unchanged to the
    * reporting calls.
    */
   BaseFragment fragment;
   private int groupId;
   private String countTimeKey;
   /**
    * Holders of the product rows currently bound; a recycled view's old holder is removed before
    * the new one is added. onStop nulls it.
    */
   private List<JDMiaoShaProduct> productHolders;
   /**
    * Data for mixed mode; when non-null it drives getCount and getItemViewType. Both Product-list
    * constructors leave it null.
    */
   private List<MiaoShaProduct> brandProducts;
   /**
    * Data for plain mode; getItem and getProductAt check this list before brandProducts.
    */
   private List<Product> children;
   /**
    * Insertion point for addProduct and addHistoryHead, set to the size of the last non-empty list
    * given to setBrandProducts and clamped to the current size when used.
    */
   private int brandInsertIndex = 0;
   private int lastPosition;
   private int productIdInt;
   /**
    * Replaced by a new instance on every category bind.
    */
   private MiaoshaCategoryAdapter mCategoryAdapter;
   
  /**
   * Plain mode for use inside a standalone activity: fragment stays null and groupId stays 0,
   * while brandId is kept for the product holders.
   */
  public MiaoShaListAdapter(List<Product> children,BaseActivity activity,long brandId,String countTimeKey,int pageId) {
      this.activity = activity;
      this.brandId = brandId;
      this.countTimeKey = countTimeKey;
      this.pageId = pageId;
      // Must exist before setData runs, because setData clears it.
      productHolders = new ArrayList<JDMiaoShaProduct>();
      setData(children);
  }

   /**
    * Plain mode inside a fragment; brandId stays 0, so the holders get no brand id.
    */
   public MiaoShaListAdapter(List<Product> children,BaseFragment fragment,int gid,String countTimeKey,int pageId) {
      this.fragment = fragment;
      this.activity = fragment.thisActivity;
      groupId = gid;
      this.countTimeKey = countTimeKey;
      this.pageId = pageId;
      productHolders = new ArrayList<JDMiaoShaProduct>();
      setData(children);
  }

   /**
    * Keeps its own copy, so later changes to the caller's list do not reach the rows. A null or
    * empty input gives an empty list, not null. brandProducts is left as it was, and getCount
    * prefers brandProducts whenever it exists.
    */
   public void setData(List<Product> children) {
      this.children = new ArrayList<Product>();
      if (children != null && !children.isEmpty()) {
         this.children.addAll(children);
      }
      productHolders.clear();
  }

   /**
    * Mixed mode; the type argument only selects this overload.
    */
   public MiaoShaListAdapter(List<MiaoShaProduct> children, BaseFragment fragment, int gid, String countTimeKey, int pageId,int type) {
      this.fragment = fragment;
      this.activity = fragment.thisActivity;
      this.pageId = pageId;
      productHolders = new ArrayList<JDMiaoShaProduct>();
      setBrandProducts(children, gid, countTimeKey);
  }

   /**
    * Replaces the rows with a copy and updates the group id and count key. brandInsertIndex
    * becomes the new size only for a non-empty list; a null or empty list keeps the earlier index.
    * children is untouched, and getItem and getProductAt look at children first, so this mode
    * expects children to be null, as it is after the six-argument constructor.
    */
   public void setBrandProducts(List<MiaoShaProduct> children, int gid, String countTimeKey) {
      this.groupId = gid;
      this.countTimeKey = countTimeKey;
      this.brandProducts = new ArrayList<MiaoShaProduct>();
      if (children != null && !children.isEmpty()) {
         this.brandProducts.addAll(children);
         brandInsertIndex = brandProducts.size();
      }
      productHolders.clear();
  }

   /**
    * Same as setData, but it also updates the group id and count key handed to new product
    * holders.
    */
   public void setProducts(List<Product> children, int gid, String countTimeKey) {
      this.groupId = gid;
      this.countTimeKey = countTimeKey;
      this.children = new ArrayList<Product>();
      if (children != null && !children.isEmpty()) {
         this.children.addAll(children);
      }
      productHolders.clear();
  }

   /**
    * ListView requires the view types to run from 0 to this count minus one, which matches the
    * four kinds getItemViewType returns.
    */
   @Override
   public int getViewTypeCount() {
      return 4;
  }

   /**
    * brandProducts wins when both lists exist; with neither, for example after onStop, the count
    * is 0.
    */
   @Override
   public int getCount() {
      if (brandProducts != null) {
         return brandProducts.size();
      } else if (children != null) {
         return children.size();
      } else {
         return 0;
      }
  }

   /**
    * Checks children first, then brandProducts. An out-of-range position yields null instead of
    * throwing, because the exception is caught.
    */
   @Override
   public Object getItem(int position) {
      Object object = null;
      try {
         if(children != null){
            object = children.get(position);
         }else if(brandProducts != null){
            object = brandProducts.get(position);
         }
      } catch (Exception e) {
         if (Log.D) {
            e.printStackTrace();
         }
      }
      return object;
  }

   /**
    * The position is the id, so ids shift when rows are inserted.
    */
   @Override
   public long getItemId(int position) {
      return position;
  }

   /**
    * The flags are tested in the order isBrand, isCategory, isHistoryHead, so a row with several
    * flags takes the first one. Plain mode and ordinary product rows give 0. Example: rows
    * [product, brand, history head] give types 0, 1 and 3.
    */
   @Override
   public int getItemViewType(int position) {
      if (brandProducts != null && !brandProducts.isEmpty()) {
         if (position < brandProducts.size() && brandProducts.get(position).isBrand) {
            return 1;
         }else if (position < brandProducts.size() && brandProducts.get(position).isCategory) {
            return 2;
         }else if (position < brandProducts.size() && brandProducts.get(position).isHistoryHead) {
            return 3;
         }
      }
      return 0;
  }

   /**
    * Works in two phases: first pick a view for the type, then bind it by type. History headers
    * (type 3) get nothing beyond inflation.
    */
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      int type = getItemViewType(position);
      View view = null;
      BrandViewHolder holder = null;
      // No recycled view: inflate the layout for this type. Only brand cards get a view holder
      // attached as the tag.
      if(convertView == null){
         switch(type){
         case 0:
            view = ImageUtil.inflate(R.layout.miaosha_list_product_item, null);
            break;
         case 1:
            view = ImageUtil.inflate(R.layout.miaosha_list_brand_item, null);
            holder = createBrandHolder(view);
            view.setTag(holder);
            break;
         case 2:
            view = ImageUtil.inflate(R.layout.miaosha_list_category_layout, null);
            break;
         case 3:
             view = ImageUtil.inflate(R.layout.miaosha_list_history_head_layout, null);
            break;
         default:
            view = convertView;
         }
      }else{
         // Recycled view: category and history-header rows are inflated anew every time, brand
         // rows reuse both the view and its tag, and product rows reuse the view only when it
         // holds the product divider.
         switch(type){
         case 0:
             // A recycled view without the divider id is not a product layout, so a fresh one is
             // inflated instead of binding into the wrong layout.
             if(convertView.findViewById(R.id.app_limit_buy_product_item_line) == null){
                view = ImageUtil.inflate(R.layout.miaosha_list_product_item, null);
             }else{
                 view = convertView;
             }
            break;
         case 1:
            view = convertView;
            // This relies on a type-1 view coming back, whose tag was set to a BrandViewHolder
            // when it was inflated.
            holder = (BrandViewHolder) view.getTag();
            break;
         case 2:
            view = ImageUtil.inflate(R.layout.miaosha_list_category_layout, null);
            break;
         case 3:
             lastPosition = position;
             view = ImageUtil.inflate(R.layout.miaosha_list_history_head_layout, null);
            break;
         default:
            view = convertView;
         }
      }
      switch(type){
      case 0:
         // The tag holds the holder from this view's previous binding; removing it keeps
         // productHolders limited to rows that are bound now.
         Object object = view.getTag();
         if(object != null && (object instanceof JDMiaoShaProduct)){
            productHolders.remove(object);
         }
         JDMiaoShaProduct holder2;
         Product product = getProductAt(position);
         // A null Product leaves the view unbound and untracked.
         if(product == null){
            break;
         }
         // A null id counts as 0.
         long productId = product.getId()==null?0:product.getId();
         if(productId <= Integer.MAX_VALUE){
             productIdInt = (int)productId;
         }else{
             productIdInt = Integer.MAX_VALUE - productIdInt;
         }
         // A new holder is made on every bind, even for a reused view; the previous one was
         // removed above.
         holder2 = new JDMiaoShaProduct(activity, view,pageId);
         holder2.fromJingZhunTong = fromJingZhunTong;
         holder2.gid = groupId;
         if(brandId > 0){
            holder2.setBrandId(brandId);
         }
         holder2.setCountTimeKey(countTimeKey);
         // The listener captures this product and position, so a tap can report the row index.
         holder2.bindData(position,product,new ProductClickListener2(this, product, position));
         // The divider shows unless the next row is a brand card or this is the last row. Example:
         // rows [product, product, brand] with a count of 3 give position 0 a visible divider and
         // position 1 an invisible one, because isNextBrand(1) finds the brand at index 2.
         if (!isNextBrand(position) && position!= getCount() -1) {
            view.findViewById(R.id.app_limit_buy_product_item_line).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.app_limit_buy_product_item_line).setVisibility(View.INVISIBLE);
        }
         productHolders.add(holder2);
         // Tagged on the view, so the next bind of this view can find this holder and drop it.
         view.setTag(holder2);
        break;
      case 1:
         MiaoShaBrand brand = null;
         // The bounds check covers positions beyond brandProducts. A null brand leaves the card as
         // it was last bound.
         if(brandProducts != null && position<brandProducts.size()){
            brand = brandProducts.get(position).getBrand();
         }
         if(brand  != null){
            bindBrand(view,holder,brand);
         }
        break;
      case 2:
          MiaoShaListCategory mCategory = null;
          if(brandProducts != null && position<brandProducts.size()){
              mCategory = brandProducts.get(position).category;
           }
          bindCategory(view,mCategory);
        break;
      }
      return view;
  }

   /**
    * Maps pageId to an event id, page class name and label: 1 is the main list, 3 the concern
    * fragment and 4 the banner inner activity. pageId 2 passes the range check but fills in none
    * of them, so those fields are sent empty.
    */
   final void clickProductMta(String extinfo,String sourceValue,String sourceType){
      if(pageId > 0 && pageId <= 4){
         // Any Throwable from the reporting call is caught, so it cannot break the click that
         // triggered it.
         try{
            String eventId = "";
            String pageName = "";
            String eventLabel = "";
            if(pageId == 1){
               eventId =  "HandSeckill_Productid";
               pageName = MiaoShaListFragment.class.getName();
               eventLabel = "HandSeckill_Main";

            }else if(pageId == 3){
               eventId = "MyRemind_Productid";
               pageName  = MyConcernFragment.class.getName();
               eventLabel = "MyRemind_Main";
            }else if(pageId == 4){
               eventId = "SolidifiedActivity_Productid";
               pageName  = MiaoShaBannerInnerActivity.class.getName();
               eventLabel = "HandSeckill_SolidifiedActivity";
            }
            JDMtaUtils.sendCommonData(activity, eventId,extinfo,"",pageName,sourceValue,sourceType,"",eventLabel,null);

         }catch(Throwable e){
            if(Log.E){
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Plain mode returns the child directly. Mixed mode unwraps the product from its MiaoShaProduct
    * row, and the result may be null. Unlike getItem, an out-of-range position throws here.
    */
   private Product getProductAt(int position) {
      Product product = null;
      if(children != null ){
         product = children.get(position);
      }else if(brandProducts != null){
         final MiaoShaProduct miaoShaProduct = brandProducts.get(position);
         product = miaoShaProduct.getProduct();
      }
      return product;
  }

   /**
    * Returns false in plain mode and for the last row.
    */
   private boolean isNextBrand(int position) {
      if (brandProducts != null && !brandProducts.isEmpty() && position + 1 < brandProducts.size()) {
         return brandProducts.get(position+1).isBrand;
      }
      return false;
  }

   /**
    * Views of one brand card, looked up once and kept as the card's tag. Each array has three
    * entries, one per product slot.
    */
   static class BrandViewHolder {
      View topLine;
      RelativeLayout[] productSlots;
      ImageView[] productImages;
      TextView[] productTags;
      TextView[] productPrices;
      TextView[] productOldPrices;
      TextView[] productSoldOut;
      TextView name;
      TextView introView;
      TextView moreView;
      View iconView;
      SimpleDraweeView bgImage;
  }

   /**
    * The three slot layouts are found first, and each slot's views are then looked up inside that
    * slot, because all three slots use the same child ids.
    */
   private BrandViewHolder createBrandHolder(View view) {
      BrandViewHolder holder = new BrandViewHolder();

      holder.iconView = view.findViewById(R.id.miaosha_list_brand_item_icon);
      holder.topLine = view.findViewById(R.id.miaosha_list_brand_item_topline);
      holder.moreView = (TextView) view.findViewById(R.id.miaosha_list_brand_more);
      holder.bgImage = (SimpleDraweeView) view.findViewById(R.id.miaosha_list_brand_item_bg);
      holder.name = (TextView) view.findViewById(R.id.miaosha_list_brand_item_name);
      holder.introView = (TextView) view.findViewById(R.id.miaosha_list_brand_item_intro);

      holder.productSlots = new RelativeLayout[3];
      holder.productImages = new ImageView[3];
      holder.productTags = new TextView[3];
      holder.productPrices = new TextView[3];
      holder.productOldPrices = new TextView[3];
      holder.productSoldOut = new TextView[3];

      holder.productSlots[0] = (RelativeLayout) view.findViewById(R.id.miaosha_list_brand_item_product1);
      initProductSlot(holder, holder.productSlots[0],0);

      holder.productSlots[1] = (RelativeLayout) view.findViewById(R.id.miaosha_list_brand_item_product2);
      initProductSlot(holder,holder.productSlots[1],1);

      holder.productSlots[2] = (RelativeLayout) view.findViewById(R.id.miaosha_list_brand_item_product3);
      initProductSlot(holder,holder.productSlots[2],2);

      return holder;
  }

   private void initProductSlot(BrandViewHolder holder, RelativeLayout slot  , int index) {
      holder.productImages[index] = (ImageView) slot.findViewById(R.id.miaosha_list_brand_item_product_image);
      holder.productTags[index] = (TextView) slot.findViewById(R.id.miaosha_list_brand_item_product_tag);
      holder.productPrices[index] = (TextView) slot.findViewById(R.id.miaosha_list_brand_item_product_price);
      holder.productOldPrices[index] = (TextView) slot.findViewById(R.id.miaosha_list_brand_item_product_oldprice);
      // The strike-through is set once per inflated card, since the paint stays with the view
      // across rebinds.
      holder.productOldPrices[index].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      holder.productSoldOut[index] = (TextView) slot.findViewById(R.id.miaosha_list_brand_item_product_soldout);
  }

   /**
    * A brand with a goodsList binds as a normal card: the title is cut to 8 characters, the
    * subtitle to 10, up to three products are shown, and a tap opens the brand page. Otherwise a
    * brand with a goodsDetail shows a background image and that single product, and a tap goes to
    * LiangfanClickListener. goodsList wins when both are present. With neither, the visibilities
    * and slots keep their previous binding.
    */
   private void bindBrand(View view, BrandViewHolder holder, MiaoShaBrand brand) {
      List<MiaoShaBrandProduct> products = null;
      if(brand.goodsList != null){
         holder.bgImage.setVisibility(View.GONE);
         holder.moreView.setVisibility(View.VISIBLE);
         holder.iconView.setVisibility(View.VISIBLE);
         holder.topLine.setVisibility(View.VISIBLE);
         holder.name.setText(truncate(brand.getTitile(),8));
         holder.introView.setText(truncate(brand.getSubTitle(),10));
         products = brand.goodsList;
         view.setOnClickListener(new ListBrandClickListener(this,brand));
      }else if(brand.goodsDetail != null){
         holder.moreView.setVisibility(View.GONE);
         holder.bgImage.setVisibility(View.VISIBLE);
         holder.iconView.setVisibility(View.GONE);
         holder.topLine.setVisibility(View.GONE);
        // The same drawable serves as the placeholder for loading, failure and an empty url.
        JDDisplayImageOptions options = new JDDisplayImageOptions()
        .showImageOnFail(R.drawable.miaosha_list_liangfan_item_bg)
        .showImageOnLoading(R.drawable.miaosha_list_liangfan_item_bg)
        .showImageForEmptyUri(R.drawable.miaosha_list_liangfan_item_bg);
        JDImageUtils.displayImage(brand.discountImg, holder.bgImage, options,false);
         // Cleared because a recycled card may still show an earlier brand's text.
         holder.name.setText("");
         holder.introView.setText("");
         products = java.util.Collections.singletonList(brand.goodsDetail);
         view.setOnClickListener(new LiangfanClickListener(this));
      }      
      if(products != null){
         int goodsSize = products.size();
         // Exactly three slots are processed: products past the third are ignored and missing ones
         // hide their slot. Example: two goods bind slots 0 and 1, and slot 2 becomes invisible.
         for(int i=0; i<3; i++){
            if(i<goodsSize){
               bindBrandProduct(holder,products.get(i),i);
            }else{
               bindBrandProduct(holder,null, i);
            }
         }
      }
  }

   private void bindBrandProduct(BrandViewHolder holder, MiaoShaBrandProduct product, int index) {
      if(product == null){
         // INVISIBLE keeps the slot's space in the layout, unlike GONE.
         holder.productSlots[index].setVisibility(View.INVISIBLE);
      }else{
         holder.productSlots[index].setVisibility(View.VISIBLE);
         // The image reloads only when needsImageLoad says so, and the url is stored in the image
         // view's tag for the next check.
         boolean loadImage = needsImageLoad(holder.productImages[index],product.imageurl);
         if(loadImage){
            JDImageUtils.displayImage(product.imageurl, holder.productImages[index]);
            holder.productImages[index].setTag(R.id.image_last_url,product.imageurl);
         }
         bindTag(holder.productTags[index],product);
         holder.productPrices[index].setText(activity.getResources().getString(R.string.yangjiao) + product.getMiaoShaPriceWithOutZero());
         holder.productOldPrices[index].setText(activity.getResources().getString(R.string.yangjiao) + product.getJdPriceWithOutZero());
         // The sold-out label is shown when miaoSha is false and hidden when it is true.
         if(product.miaoSha){
            holder.productSoldOut[index].setVisibility(View.GONE);
         }else{
            holder.productSoldOut[index].setVisibility(View.VISIBLE);
         }
      }
  }

   /**
    * tagType 1, 2, 4, 5 and 6 show text from the product, while 10, 11 and 12 show only a
    * background with empty text. Zero, negative and any other value hide the tag; for example,
    * tagType 3 falls to the default branch and is hidden.
    */
   private void bindTag(TextView view, MiaoShaBrandProduct product) {
      if(product.tagType > 0){
         view.setVisibility(View.VISIBLE);
         switch(product.tagType){
         case 1:
            view.setBackgroundResource(R.drawable.miaosha_tag1);
            bindTagText(product, view);
            break;
         case 2:
            view.setBackgroundResource(R.drawable.miaosha_tag2);
            bindTagText(product, view);
            break;
         case 4:
            view.setBackgroundResource(R.drawable.miaosha_tag4);
            bindTagText(product, view);
            break;
         case 5:
            view.setBackgroundResource(R.drawable.miaosha_tag5);
            bindTagText(product, view);
            break;
         case 6:
            view.setBackgroundResource(R.drawable.miaosha_tag6);
            bindTagText(product, view);
            break;
         case 10:
            view.setBackgroundResource(R.drawable.miaosha_tag10);
            view.setText("");
            break;
         case 11:
            view.setBackgroundResource(R.drawable.miaosha_tag11);
            view.setText("");
            break;
         case 12:
            view.setBackgroundResource(R.drawable.miaosha_tag12);
            view.setText("");
            break;
         default:
            view.setVisibility(View.GONE);
            break;
         }
      }else{
         view.setVisibility(View.GONE);
      }
  }


   /**
    * An empty tagText hides the view. Texts of up to three characters are set unchanged. In longer
    * texts, each literal backslash followed by n becomes a real line break; for example, the six
    * characters AB\nCD become "AB" and "CD" on two lines.
    */
   private void bindTagText(MiaoShaBrandProduct product,TextView textView) {
      if(!TextUtils.isEmpty(product.tagText)){
         String tagText = product.tagText;
         if(tagText.length() <= 3){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
         }else{
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            tagText = tagText.replaceAll("\\\\n", "\\\n");
         }
         textView.setText(tagText);
      }else{
         textView.setVisibility(View.GONE);
      }
  }

   /**
    * Returns false for a null view or an empty url. Otherwise it loads unless the view already
    * holds this url and has a STATUS_TAG that is set and not 3; a missing status or a status of 3
    * reloads.
    */
   private boolean needsImageLoad(ImageView imageView,String url){
      boolean needLoadImage = false;
      // 如果需要加载新的图片
      if (imageView != null && !TextUtils.isEmpty(url)){
         //兼容回收机制
         needLoadImage = true;
         if(imageView.getTag(R.id.image_last_url) != null && imageView.getTag(R.id.image_last_url) != null && url.equals(imageView.getTag(R.id.image_last_url))){
               if(imageView.getTag(JDImageUtils.STATUS_TAG) != null && !imageView.getTag(JDImageUtils.STATUS_TAG).equals(3)){
                  needLoadImage = false;
               }
         }
      }
      return needLoadImage;
 }

   /**
    * Clears and nulls the holder list and both data lists, so getCount returns 0 afterwards.
    */
   public void onStop() {
      for(int i=0; productHolders!= null && i< productHolders.size(); i++){
         JDMiaoShaProduct product = productHolders.get(i);
      }
      if(productHolders != null){
         productHolders.clear();
         productHolders = null;
      }
      if(brandProducts != null){
         brandProducts.clear();
         brandProducts = null;
      }
      if(children != null){
          children.clear();
          children = null;
       }
  }

   /**
    * Null or empty input gives ""; longer strings keep their first maxLen characters. Example:
    * truncate("ABCDEFGHIJ", 8) returns "ABCDEFGH".
    */
   public String truncate(String str,int maxLen){
      if(TextUtils.isEmpty(str)){
         return "";
      }else if(str.length()>maxLen){
         return str.substring(0,maxLen);
      }
      return str;
  }

   /**
    * Inserts at brandInsertIndex, clamped to the current size. The index is not advanced, so each
    * new row lands ahead of the previous insert. Example: 5 initial rows plus 10 appended give a
    * size of 15, and the insert goes to index 5, before the appended rows. A null product only
    * triggers a refresh. brandProducts must be non-null.
    */
   public void addProduct(MiaoShaProduct product,String  sourceTag){
       if(product != null){
           this.sourceTag = sourceTag;
           brandProducts.add(Math.min(brandInsertIndex, brandProducts.size()),product);
       }
       notifyDataSetChanged();
   }

   /**
    * Adds a header row, which getItemViewType reports as type 3, at the same clamped insertion
    * point as addProduct.
    */
   public void addHistoryHead(){
       MiaoShaProduct product = new MiaoShaProduct();
       product.isHistoryHead = true;
       brandProducts.add(Math.min(brandInsertIndex, brandProducts.size()),product);
       notifyDataSetChanged();
   }
   
   /**
    * Builds a new MiaoshaCategoryAdapter on every bind and sets it on the row's CloudTagLayout;
    * taps on a category go to a CategoryClickNavigator that holds this adapter.
    */
   private void bindCategory(View view,MiaoShaListCategory category ){
       mCategoryAdapter = new MiaoshaCategoryAdapter(activity,2,-1);
       mCategoryAdapter.setCategoryClickListener(new CategoryClickNavigator(this));
       CloudTagLayout jdTagCloud = (CloudTagLayout) view.findViewById(R.id.id_miaosha_personal_tags);
       jdTagCloud.setAdapter(mCategoryAdapter);
      mCategoryAdapter.setData(category.miaoshaCategoryEntities);
  }
   
   /**
    * Appends after every existing row, inserted ones included, and leaves brandInsertIndex
    * unchanged. In plain mode nothing is added, but the list still refreshes.
    */
   public void appendProducts(List<MiaoShaProduct> products) {
      if(brandProducts != null){
         brandProducts.addAll(brandProducts.size(),products);
      }
      notifyDataSetChanged();
  }
   
   /**
    * Holds the tag from the most recent addProduct call with a non-null product.
    */
   public String sourceTag;
   /**
    * Copied onto every product holder and appended to several click event strings in
    * ProductClickListener2.
    */
   public int fromJingZhunTong = 0;
    
}
