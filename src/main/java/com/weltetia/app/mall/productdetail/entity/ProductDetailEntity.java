/*
 * Holds the product detail page model, filled from several server JSON responses through update,
 * which branches on an opCode. 1111 builds images, BasicInfo, the SKU color/size/spec choices,
 * shop, comment and location data. 1112 adds prices, the default address, dynamic BasicInfo
 * fields, icons, recommendations and CDN switches. 1113 refreshes the address-dependent price,
 * fees, icons and BasicInfo, and 1114 refreshes the promotion text. 1111 replaces mBasicInfo while
 * the other opcodes change it in place and skip it when it is null, so 1111 must run first. Image
 * URLs can be rewritten through a static CDN config, and helper getters derive price text, tags
 * and category checks.
 */
package com.weltetia.app.mall.productdetail.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.productdetail.helper.CdnReportHelper;
import com.weltetia.app.mall.productdetail.entity.cdn.CDNEntity;
import com.weltetia.app.mall.productdetail.entity.cdn.CDNEntityItemInt;
import com.weltetia.app.mall.productdetail.entity.cdn.CDNEntityItemStr;
import com.weltetia.app.mall.productdetail.entity.skin.PDSkinDyInfoEntity;
import com.weltetia.app.mall.productdetail.entity.yanbao.PDYanBaoEntity;
import com.weltetia.jdsdk.constant.PDConstant;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.ColorSizeEntity;
import com.weltetia.common.entity.LocInfo;
import com.weltetia.common.entity.PDStyleTitleEntity;
import com.weltetia.common.entity.PDWhiteBarInfoEntity;
import com.weltetia.common.entity.ProductDetailService;
import com.weltetia.common.entity.ProductFeeInfo;
import com.weltetia.common.entity.ServerIcon;
import com.weltetia.common.entity.CommentCount;
import com.weltetia.common.entity.DefaultAddressMode;
import com.weltetia.common.entity.Image;
import com.weltetia.common.entity.ProductDetailEntityBase;
import com.weltetia.common.entity.ProductDetailPrice;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBCategory;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.corelib.utils.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailEntity extends ProductDetailEntityBase implements PDConstant {
    private static final String TAG = ProductDetailEntity.class.getSimpleName();
    /**
     * Used as display text when no positive price can be parsed, and also as a marker: isOffSale
     * compares getJdPrice's result against this exact string, so changing the text changes only
     * the display, but returning it for another reason would flag the product as off sale.
     */
    private static final String CONST_NO_PRICE = "暂无报价";

    /**
     * Values of supportSizeType; update 1111 falls back to FLAG_SIZE_NO whenever the "other"
     * object or its supportSizeType key is missing.
     */
    public static final int FLAG_SIZE_NO = 0;
    public static final int FLAG_SIZE_CLOTHES = 1;
    public static final int FLAG_SIZE_SHOES = 2;

    /**
     * OpCode for the promotion-only refresh; it equals the 1114 case in BasicInfo.update, which is
     * why update can pass its opCode straight through.
     */
    public static final int FUNCTION_PROMOTION = 1114;

    // 默认的CDN图片配置，本地未保存配置时使用
    private static final String cdnEntityConfig = "{\"resolution\": {\"defaultSmall\": \"mobilecms/s720x720_\",\"defaultBig\": \"mobilecms/s720x720_\",\"kvs\": [{\"k\": 480,\"small\": \"mobilecms/s480x480_\",\"big\": \"mobilecms/s480x480_\"}, {\"k\": 640,\"small\": \"mobilecms/s480x480_\",\"big\": \"mobilecms/s480x480_\"}, {\"k\": 720,\"small\": \"mobilecms/s640x640_\",\"big\": \"mobilecms/s640x640_\"}, {\"k\": 750,\"small\": \"mobilecms/s720x720_\",\"big\": \"mobilecms/s720x720_\"}, {\"k\": 1080,\"small\": \"mobilecms/s750x750_\",\"big\": \"mobilecms/s750x750_\"}, {\"k\": 9999,\"small\": \"mobilecms/s1080x1080_\",\"big\": \"mobilecms/s1080x1080_\"}]},\"imgCompression\": {\"defaultSmall\": \"!q70.jpg\",\"defaultBig\": \"!q70.jpg\",\"kvs\": [{\"k\": \"4g\",\"small\": \"!q50.jpg\",\"big\": \"!q50.jpg\"}, {\"k\": \"wifi\",\"small\": \"!q70.jpg\",\"big\": \"!q70.jpg\"}, {\"k\": \"3g\",\"small\": \"!q50.jpg\",\"big\": \"!q50.jpg\"}, {\"k\": \"2g\",\"small\": \"!q40.jpg\",\"big\": \"!q40.jpg\"}]}}";
    /**
     * Static, so every instance shares one CDN config. getCDNEntity fills it lazily from the
     * stored preference or the built-in default above. Its resolution table maps a screen-width
     * limit to a size path segment, and its imgCompression table maps a network type name to a
     * quality suffix. It can remain null after a parse failure, so readers must check it.
     */
    public static CDNEntity cdnEntity;

    /**
     * The three SKU choice lists are replaced in update 1111 only when their key is present; when
     * a key is missing, the object from an earlier response is kept.
     */
    public SkuColorSizeSpec skuColor;
    public SkuColorSizeSpec skuSpec;
    public SkuColorSizeSpec skuSize;

    /**
     * Copied from abTest.colorSizeABTest during update 1111; it is reset to 0 when either the
     * abTest object or that key is missing.
     */
    public int styleABTest = 0;
    /**
     * Parsed by JDJSON from skuColorSize.colorSize; set to null when skuColorSize or colorSize is
     * missing, so readers must handle null.
     */
    public List<ColorSizeEntity> mColorSizes;
    public PDStyleTitleEntity mColorSizeTitle;

    // 尺码大小
    public int supportSizeType = FLAG_SIZE_NO;
    public boolean isFromCar = false;
    /**
     * Starts as an empty BasicInfo so fields can be read before any response arrives. Update 1111
     * swaps in a new one, which drops values earlier opcodes wrote. Opcodes 1112 to 1114 change it
     * in place, and destroy sets it to null.
     */
    public BasicInfo mBasicInfo = new BasicInfo();

    /**
     * Never null. Update 1111 clears it and refills it, and destroy only clears it, so getImageUrl
     * can call size() at any time.
     */
    public List<Image> imageList = new ArrayList<Image>();
    /**
     * Taken from the "share" field of the first entry in wareImage only.
     */
    public String shareImage;
    /**
     * Read from the key "wareImageLable", spelled as the server sends it.
     */
    public String mWareImageLabel;

    public PDWhiteBarInfoEntity whiteBarInfoEntity;
    /**
     * Raw arrays and objects from the 1112 response. promotionJson is also overwritten by 1113,
     * and it becomes null whenever the current response lacks "promotion".
     */
    public JSONArray wareIndex;
    public JSONObject promotionJson;
    public String orderNum;
    /**
     * Written by BasicInfo.update 1111 only when the product is flagged isOP, so it keeps its old
     * value for other products; it is the middle part of getSkuTagType.
     */
    public int mOpType;
    public String mManageKey;
    /**
     * Start as empty objects so readers get a non-null value before update 1111 replaces them;
     * destroy sets them to null.
     */
    public ShopInfo mShopInfo = new ShopInfo();
    public PublishInfo mPublishInfo = new PublishInfo();

    /**
     * Each list comes from toList, so entries without a name are left out. Updates give an empty
     * list, never null, but destroy only clears these lists.
     */
    public List<Recommend> recommendList;
    public List<Recommend> recommendAccaList;
    public List<Recommend> recommendRankList;

    /**
     * Starts as a ProductFeeInfo built from null. Opcodes 1112 and 1113 set it to null when their
     * response has no "feeInfo", so it is nullable after the first dynamic update.
     */
    public ProductFeeInfo productFeeInfo = new ProductFeeInfo(null);
    public DefaultAddressMode productDetailDefaultAddress;
    /**
     * Built from null at first, so isYuYue is false and yuyueType keeps ENDBUY; update 1112
     * replaces it on every call.
     */
    public YuYueInfo mYuYueInfo = new YuYueInfo(null);
    // 预售
    public YuShouInfo mYuShouInfo = new YuShouInfo();

    /**
     * Rebuilt from locInfo on each update 1111 when basicInfo is present; destroy sets it to null.
     */
    public LocInfo mLocInfo = new LocInfo();

    /**
     * The address fields are copied from the DefaultAddressMode in update 1112; the four ids must
     * be integer strings whenever no global address exists yet, because they are parsed there.
     */
    public String provinceID;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String countyId;
    public String countyName;
    public String townId;
    public String townName;

    /**
     * Set from mprice in update 1112 only when the key is present; getMarketPrice formats it and
     * falls back to the no-price text.
     */
    public ProductDetailPrice mMarketPrice;
    public ProductDetailPrice mPcPrice;
    public ArrayList<CommentCount> commentCountList;
    /**
     * Update 1112 builds it fully from "discount", while 1113 creates an empty one if needed and
     * sets only its discount string.
     */
    public DiscountInfo mDiscount;

    // 是否是砍价活动
    public boolean isBargain;
    /**
     * Parsed by JDJSON from changeSkinMap in update 1112, or null when that key is missing.
     */
    public PDSkinDyInfoEntity mSkinDyInfo;

    // 服务信息
    public List<ProductDetailService> serviceIcons;
    /**
     * Rebuilt from iconList by ServerIcon.toList in both 1112 and 1113; serviceIcons below is
     * filled from the same array by getServiceIcon.
     */
    public ArrayList<ServerIcon> mServerIcons;
    // 警告信息
    public List<ProductDetailService> warmTips;
    // 咨询连接信息
    public ProductDetailService customerService;

    // 延保信息
    public PDYanBaoEntity mYanbaoEntity;
    public String prompt;

    /**
     * Joined to skuId by getSearchParam; nothing in this class writes it.
     */
    public String searchParam;
    public String stockFunction;

    /**
     * Replaced only when mobile4G is present in update 1112, so an older value survives a response
     * without that key.
     */
    public Mobile4G mMobile4G;

    // 节能信息
    public SavingEnergy mSavingEnergy;
    /**
     * True only when accessoryList in update 1112 is a non-empty array; it is computed separately
     * from recommendAccaList, which may still be empty after filtering by name.
     */
    public boolean hasAccessoryList;

    /**
     * Raw responses kept per opCode: skuDetailJson for 1111, skuDyInfoJson for 1112 and
     * thirdAddrJson for 1113, each stored before any parsing.
     */
    public JSONObject skuDetailJson,skuDyInfoJson,thirdAddrJson;

    // 优惠券
    public CouponInfo mCouponInfo;
    // 是否是图书商品
    public boolean isBookSku;
    //保险信息
    public String mInsuredIconUrl;

    /**
     * Written by BasicInfo.update 1112 from skuPropertyList.isFlashPurchase, and reset to 0 when
     * that object is missing; it is the first part of getSkuTagType.
     */
    public int mFlashPurchase = 0;
    /**
     * Recorded from the isUseCDN argument on each update 1111 that has wareInfo; the image loop
     * reads the argument directly, not this field.
     */
    public boolean isUseCDN = false;
    // 每次加载图片时最多上报一次CDN地址匹配失败
    public boolean isReport = false;

    /**
     * Prefers the config saved under productDetailCdnConfig and uses the built-in default when
     * that is empty. Parsing goes through JDJSON into CDNEntity, and any exception is caught, so a
     * bad saved config means no CDN config rather than a fallback to the default.
     */
    public static void readCDNEntity() {
        String config = CommonUtil.getJdSharedPreferences().getString("productDetailCdnConfig", "");
        String json = TextUtils.isEmpty(config) ? cdnEntityConfig : config;
        try {
            cdnEntity = JDJSON.parseObject(json, CDNEntity.class);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
                cdnEntity = null;
            }
        }
    }

    /**
     * Lazy getter: it reads the config only while the static field is null, so a later change to
     * the stored preference is not seen once parsing has succeeded. It can still return null.
     */
    public static CDNEntity getCDNEntity() {
        if (cdnEntity == null) {
            readCDNEntity();
        }
        return cdnEntity;
    }

    /**
     * Built only when mobile4G is present; the constructor dereferences j, so it needs a non-null
     * object.
     */
    public class Mobile4G {
        public boolean isShow;
        public String ad;
        public String url;

        public Mobile4G(JSONObjectProxy j) {
            isShow = j.optBoolean("isShow");
            ad = j.optString("ad");
            url = j.optString("url");
        }

    }
    /**
     * Built in 1112 or 1113 when saveEnergy is present, and set to null otherwise, so each
     * response decides whether the energy-saving entry shows.
     */
    public class SavingEnergy{
        /**
         * energyImage:节能补贴的icon,
         energyText：节能补贴的商详文案，
         energyUrl:节能补贴的跳转链接
         */
        public String energyImage;
        public String energyText;
        public String energyUrl;

        public SavingEnergy(JSONObjectProxy j) {
            energyImage = j.optString("energyImage");
            energyText = j.optString("energyText");
            energyUrl = j.optString("energyUrl");
        }
    }
    // 优惠券
    public class CouponInfo{
        /*
         * 优惠券列表{
            couponList:[ 京券面值:满XX元使用，]
            couponType: 1,
            url:跳转url链接
    }*/
        public int couponType;
        public String url;

        public List<String> couponList;

        /**
         * couponList stays null when couponList is missing or empty, so readers must check for
         * null rather than an empty list.
         */
        public CouponInfo(JSONObjectProxy j) {
            couponType = j.optInt("couponType");
            url = j.optString("url");

            JSONArrayPoxy jsonArray = j.getJSONArrayOrNull("couponList");
            if(jsonArray != null && jsonArray.length() > 0) {
                couponList = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Entries are kept as text, in server order, with no filtering.
                    couponList.add(jsonArray.optString(i));
                }
            }
        }
    }

    /**
     * The no-argument constructor serves update 1113, which sets only the discount text; desc and
     * display then keep their defaults.
     */
    public class DiscountInfo {
        public String discount;
        public String desc;
        public boolean display;

        public DiscountInfo() {
        }

        /**
         * A null object leaves all fields at defaults, and any exception while reading is
         * swallowed, leaving the fields read so far.
         */
        public DiscountInfo(JSONObjectProxy j) {
            if (j != null) {
                try {
                    desc = j.optString("desc");
                    discount = j.optString("discount");
                    display = j.optBoolean("display");
                } catch (Exception e) {
                }
            }
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount() {
            return discount;
        }
    }

    // 基本信息商品
    public class BasicInfo {
        /**
         * These string defaults and is7ToReturn=true hold only until update 1111; getStringOrNull
         * there can replace them with null, so readers should not assume non-null.
         */
        public String name = "";
        public String cartTip;
        public String wareId = "";
        public String cartImag;
        public String adword;
        public String adLinkContent;
        public String adLink;
        public String chatUrl = "";
        public String venderId = "";
        public boolean is7ToReturn = true;// 是否支持七天退货
        public String readUrl;// 书籍阅读地址
        public String readerDownloadUrl;
        public boolean isOpen;// 是否可以下载到阅读器
        public boolean isPostByJd = false;
        public String service = ""; // 配送服务信息
        public String infoPageImag;// 信息展示页的图片
        public String deliver;
        public boolean downPrice;
        public boolean suit;
        public String mLink;

        public String stock;
        public String msTrailer;
        public String reasonTips = null;
        public String areaResonTips = null;

        public String fare;// 配送信息 String Y 配送费
        public String type;// 配送类型，必填项
        public String proInfo;// 促销基本信息描述
        public String proTitle;// 促销基本信息标题
        public ArrayList<ProTextInfo> mProTextInfo;// 促销标签信息
        public boolean easyBuy;// 货到付款
        public boolean isBuyCode;
        /**
         * A boxed Boolean, but every assignment here gives false or true, never null.
         */
        public Boolean cartFlag = false;// 购物车标志，是否可以加入购物车
        public boolean isCollect;// 是否收藏
        public boolean gift;// 是否是赠品
        public boolean isStore;// 是否为京东门店商品
        // 最大优惠额度
        public String mSaveMoney;
        public String collectMsg;

        public boolean isCut = false;

        public boolean isPop = false;
        public boolean isBook = false;
        public boolean isOp = false;// 是否为OP商品
        public boolean isEbay = false;// 是否为ebay商品
        public String ebayUrl = "";// ebay协议地址
        public String opImage = "";// op图
        public String author;// 书本作者
        public String publisher;// 出版商

        public String ebookType;// 电子书类型
        public String ebookLink;// 电子书链接
        public String ebookPrice;// 电子书价格
        public String ebookId;// 电子书id

        public String cartImage = "";
        public boolean isOversea = false;
        public String overseaUrl = "";// 海外购买协议地址
        /**
         * isOpType is read for every product and is 0 when the key is absent, unlike the outer
         * mOpType, which is set only for OP products.
         */
        public int isOpType;
        public String opUrl;
        public String areaSkuId;
        public String eventParam;

        // 礼品卡
        public int mGiftCard = -1;
        /**
         * Reset to false on each update 1111 before the giftShop lookup, so a missing giftShop
         * clears an earlier true value.
         */
        public boolean isSupportCard;
        /**
         * -1 means no property; it takes the first element of skuPropertyList only in update 1111,
         * and brandId is read only when that value is not -1.
         */
        public int skuProperty;
        public String brandId;
        // 分享
        public boolean isCanShare = false;
        public String turnUrl = "";

        // 类目id，按级别以";"分隔
        public String[] categoryIds;

        // 广告词点击显示
        public String showClick;

        /**
         * Comes from bookInfo.display, not the top-level object.
         */
        public boolean display;

        public boolean special;// 是否是特殊商品
        public boolean isSpecial;
        /**
         * Filled by getSpicalData and reset to 0 on each 1112 or 1113 call.
         */
        public long exclusiveRemainTime;// 剩余时间

        public boolean isToABTest = false;

        public boolean miaosha;// 是否是秒杀商品
        public long miaoshaRemainTime;// 秒杀商品剩余时间
        public Integer yuyueNumber;
        /**
         * Set by 1112 and 1113 through formatBoolean, so a missing stockNotice becomes false.
         */
        public boolean stockNotice;// 缺货登记标记
        // 白条
        public List<WarmTips> mWhiteBars=null;

        public BasicInfo() {
        }

        /**
         * Runs the 1111 branch of update, the one that reads the static basic-info response.
         */
        public BasicInfo(JSONObjectProxy jsonObject) {
            update(jsonObject, 1111);
        }

        /**
         * Each viewType reads a different response shape: 1111 the static basicInfo, 1112 the
         * dynamic wareInfo, 1113 an address-dependent response, 1114 just the promotion fields.
         * Any other value does nothing. The 1111 branch is wrapped in one try, so an exception
         * stops it partway and leaves earlier fields set. The other branches are not wrapped.
         */
        public void update(JSONObjectProxy jsonObject, int viewType) {
            switch (viewType) {
                case 1111:
                    try {
                        name = jsonObject.getStringOrNull("name");
                        // Also copies the name into the outer entity's name field, so both stay in
                        // step after update 1111.
                        ProductDetailEntity.this.name = name;
                        cartTip = jsonObject.getStringOrNull("cartTip");
                        wareId = jsonObject.getStringOrNull("wareId");

                        cartImag = jsonObject.getStringOrNull("cartImag");
                        chatUrl = jsonObject.getStringOrNull("chatUrl");
                        venderId = jsonObject.getStringOrNull("venderId");

                        // 是否支持七天退货
                        if (!jsonObject.isNull("is7ToReturn")) {
                            // A missing or null flag counts as true; the same rule is repeated in
                            // 1112.
                            is7ToReturn = formatBoolean(jsonObject.getBooleanOrNull("is7ToReturn"));
                        } else {
                            is7ToReturn = true;
                        }
                        // 阅读地址
                        if (!jsonObject.isNull("appPromotion")) {
                            // isNull returned false, so the object is expected to exist; isOpen
                            // defaults to false when the flag is missing.
                            JSONObjectProxy appPromotion = jsonObject.getJSONObjectOrNull("appPromotion");
                            readerDownloadUrl = appPromotion.optString("url");
                            isOpen = appPromotion.optBoolean("isOpen", false);
                        }
                        if (!jsonObject.isNull("bookInfo")) {
                            JSONObjectProxy bookInfo = jsonObject.getJSONObjectOrNull("bookInfo");
                            author = bookInfo.optString("author");
                            display = bookInfo.optBoolean("display");
                            publisher = bookInfo.optString("publisher");

                        }

                        // The four ebook fields change only when ebook is present; otherwise
                        // earlier values stay.
                        if (!jsonObject.isNull("ebook")) {// 电子书
                            JSONObjectProxy ebook = jsonObject.getJSONObjectOrNull("ebook");
                            ebookType = ebook.getStringOrNull("ebookType");
                            ebookLink = ebook.getStringOrNull("ebookLink");
                            ebookPrice = ebook.getStringOrNull("ebookPrice");
                            ebookId = ebook.getStringOrNull("ebookId");
                        }

                        if (!jsonObject.isNull("isPop")) {
                            isPop = formatBoolean(jsonObject.getBooleanOrNull("isPop"));
                        }

                        if (!jsonObject.isNull("service")) {// 商家配送服务信息
                            JSONObjectProxy service = jsonObject.getJSONObjectOrNull("service");
                            if (service != null) {
                                if (!service.isNull("isPostByJd")) {
                                    isPostByJd = service.getBooleanOrNull("isPostByJd");
                                }
                                // 配送服务信息
                                this.service = service.getStringOrNull("service");

                                // Builds the outer customerService entry with serviceType 1;
                                // serviceIcons use 2 and warmTips use 3, so consumers can tell the
                                // three sources apart.
                                customerService = new ProductDetailService();
                                customerService.name = service.getStringOrNull("service");
                                customerService.subName = service.getStringOrNull("shortService");
                                customerService.imgUrl = service.getStringOrNull("serviceIconUrl");
                                customerService.serviceType = 1;
                                customerService.isUseWarningIcon = false;

                                // The entry is kept only when both the full and the short service
                                // text are present; otherwise the outer field becomes null.
                                if (TextUtils.isEmpty(customerService.name) || TextUtils.isEmpty(customerService.subName)) {
                                    customerService = null;
                                }
                            }
                        }

                        // 类型
                        if (!jsonObject.isNull("category")) {
                            String str = jsonObject.getStringOrNull("category");
                            if (Log.D) {
                                Log.d(TAG, "category = " + str);
                            }
                            if (!TextUtils.isEmpty(str)) {
                                // Splits on ';', so "a;b;c" gives three ids. The category checks
                                // later read index 0 or 2 of this array.
                                categoryIds = str.split(";");
                            }
                        }

                        if (!jsonObject.isNull("isOP")) {
                            isOp = formatBoolean(jsonObject.getBooleanOrNull("isOP"));// op商品
                        }

                        // The ebay agreement, OP image and outer mOpType are read only for OP
                        // products, so for other products they keep whatever they held before.
                        if (isOp) {// op商品
                            JSONObjectProxy ebayinfo = jsonObject.getJSONObjectOrNull("ebayinfo");
                            if (ebayinfo != null) {
                                isEbay = formatBoolean(ebayinfo.getBooleanOrNull("isEbay"));
                                ebayUrl = ebayinfo.getStringOrNull("agreeurl");// 协议地址
                            }

                            opImage = jsonObject.getStringOrNull("isOPImage");
                            mOpType = jsonObject.optInt("isOPType");
                        }

                        // Reads isOPType again, without the isOp condition, and resets it to 0
                        // when missing.
                        if (!jsonObject.isNull("isOPType")) {
                            isOpType = jsonObject.optInt("isOPType");
                        } else {
                            isOpType = 0;
                        }
                        // opUrl is reset to null whenever OPInfo is missing, so an old value never
                        // survives.
                        JSONObjectProxy opInfo = jsonObject.getJSONObjectOrNull("OPInfo");

                        if (opInfo != null) {
                            opUrl = opInfo.getStringOrNull("OPUrl");
                        } else {
                            opUrl = null;
                        }

                        if(!jsonObject.isNull("turnToH5")){
                            JSONObjectProxy share = jsonObject.getJSONObjectOrNull("turnToH5");
                            if(share != null){
                                isCanShare = share.optBoolean("isCanShare");
                                turnUrl = share.optString("turnUrl");
                            }

                        }

                        isSupportCard = false;
                        if(!jsonObject.isNull("giftShop")){
                            JSONObjectProxy giftObj = jsonObject.getJSONObjectOrNull("giftShop");
                            if(giftObj != null){
                                isSupportCard = giftObj.optBoolean("isGiftShop");
                            }
                        }

                        // Reset before reading, so a response without skuPropertyList leaves -1
                        // and brandId is not read.
                        skuProperty = -1;
                        if(!jsonObject.isNull("skuPropertyList")){
                            JSONArrayPoxy proArray = jsonObject.getJSONArrayOrNull("skuPropertyList");
                            if(proArray != null && proArray.length() > 0){
                                skuProperty = proArray.optInt(0);
                            }
                            if(skuProperty != -1){
                                brandId = jsonObject.getStringOrNull("brandID");
                            }
                        }

                        // mWhiteBars starts null in a newly built BasicInfo, so entries are
                        // appended to a fresh list. Each entry keeps text, image URL and font
                        // color, and an empty or missing array sets the field to null.
                        JSONArrayPoxy jsonArray = jsonObject.getJSONArrayOrNull("tipWhiteBar");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            if (mWhiteBars == null) {
                                mWhiteBars = new ArrayList<WarmTips>(jsonArray.length());
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObjectProxy js = jsonArray.getJSONObjectOrNull(i);
                                WarmTips data = new WarmTips();
                                data.setTips(js.optString("text"));
                                data.setImageUrl(js.optString("imageUrl"));
                                data.setColor(js.optString("fontColor"));

                                mWhiteBars.add(data);
                            }
                        } else {
                            mWhiteBars = null;
                        }
                    } catch (Exception e) {
                        if (Log.E)
                            e.printStackTrace();
                    }
                    break;
                // The dynamic branch. Several flags (easyBuy, isBuyCode, gift, isCollect,
                // toABTest) change only when their key is present, except easyBuy and is7ToReturn,
                // which fall back to false and true.
                case 1112:
                    if (!jsonObject.isNull("fare")) {
                        fare = jsonObject.getStringOrNull("fare");
                    }
                    if (!jsonObject.isNull("type")) {
                        type = jsonObject.getStringOrNull("type");
                    }
                    if (!jsonObject.isNull("easyBuy")) {
                        easyBuy = formatBoolean(jsonObject.getBooleanOrNull("easyBuy"));
                    } else {
                        easyBuy = false;
                    }
                    if (!jsonObject.isNull("isBuyCode")) {
                        isBuyCode = formatBoolean(jsonObject.getBooleanOrNull("isBuyCode"));
                    }
                    if (!jsonObject.isNull("gift")) {
                        gift = formatBoolean(jsonObject.getBooleanOrNull("gift"));
                    }
                    if (!jsonObject.isNull("isCollect")) {
                        isCollect = formatBoolean(jsonObject.getBooleanOrNull("isCollect"));
                    }

                    if (!jsonObject.isNull("toABTest")){
                        isToABTest = formatBoolean(jsonObject.getBooleanOrNull("toABTest"));
                    }
                    // 是否支持七天退货
                    if (!jsonObject.isNull("is7ToReturn")) {
                        is7ToReturn = formatBoolean(jsonObject.getBooleanOrNull("is7ToReturn"));
                    } else {
                        is7ToReturn = true;
                    }
                    if(!jsonObject.isNull("saveMoney")){
                        mSaveMoney = jsonObject.getStringOrNull("saveMoney");
                    }
                    if(!jsonObject.isNull("cutInfo")){
                        JSONObjectProxy cutObj = jsonObject.getJSONObjectOrNull("cutInfo");
                        if(cutObj != null){
                            isCut = cutObj.optBoolean("isCut");
                        }
                    }
                    // 礼品卡标识
                    if(!jsonObject.isNull("skuPropertyList")){
                        // In this response skuPropertyList is read as an object, not the array
                        // read in 1111. isGiftCard is copied only when present, so mGiftCard keeps
                        // -1 otherwise, while the flash purchase flag falls back to 0.
                        JSONObjectProxy proObj =  jsonObject.getJSONObjectOrNull("skuPropertyList");
                        if( proObj != null && !proObj.isNull("isGiftCard") ) {
                            mGiftCard = proObj.optInt("isGiftCard");
                        }

                        if(proObj != null){
                            mFlashPurchase = proObj.optInt("isFlashPurchase");
                        }else{
                            mFlashPurchase = 0;
                        }
                    }else{
                        mFlashPurchase = 0;
                    }


                    // Cleared first, so a response without eventParam.sep leaves an empty string
                    // rather than an old value.
                    eventParam = "";
                    if(!jsonObject.isNull("eventParam")){
                        JSONObjectProxy obj =  jsonObject.getJSONObjectOrNull("eventParam");
                        if(obj != null){
                            eventParam = obj.optString("sep");
                        }
                    }

                    // 警告信息
                    if (!jsonObject.isNull("warmTips")) {
                        // The list is reused and cleared only when a non-empty array arrives; a
                        // missing or empty warmTips leaves the previous entries in place.
                        JSONArrayPoxy jsonArray = jsonObject.getJSONArrayOrNull("warmTips");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            if(warmTips == null) {
                                warmTips = new ArrayList<ProductDetailService>(jsonArray.length());
                            }
                            warmTips.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObjectProxy js = jsonArray.getJSONObjectOrNull(i);
                                ProductDetailService data = new ProductDetailService();
                                data.name = js.optString("text");
                                // The short text comes from the parent object's is7shortService,
                                // not from the array element, so every tip shares the same
                                // subName. When that key is empty, every tip is dropped by the
                                // check below.
                                data.subName = jsonObject.optString("is7shortService");


                                if (!TextUtils.isEmpty(data.name) && !TextUtils.isEmpty(data.subName)) {
                                    data.imgUrl = js.optString("imageUrl");
                                    // optBoolean defaults to false, so a missing is7ToReturn turns
                                    // the warning icon on for every tip kept.
                                    data.isUseWarningIcon = !jsonObject.optBoolean("is7ToReturn");

                                    data.serviceType = 3;

                                    warmTips.add(data);
                                }
                            }
                        }
                    }

                    // 广告词
                    if (!jsonObject.isNull("ad")) {
                        JSONObjectProxy ad = jsonObject.getJSONObjectOrNull("ad");
                        if (ad != null) {
                            adword = ad.getStringOrNull("adword");
                            adLinkContent = ad.getStringOrNull("adLinkContent");
                            adLink = ad.getStringOrNull("adLink");
                        }
                    }

                    // Both helpers reset their flags and remaining times before reading, so a
                    // response without specialInfo or miaoshaInfo clears the old state.
                    getSpicalData(jsonObject);
                    getMiaoShaData(jsonObject);

                    // Assigned without an isNull check, so a missing key can null out an earlier
                    // value.
                    reasonTips = jsonObject.getStringOrNull("reasonTips");
                    if (!jsonObject.isNull("promotion")) {
                        JSONObjectProxy promotion = jsonObject.getJSONObjectOrNull("promotion");
                        if (promotion != null) {
                            // 促销信息
                            proInfo = promotion.getStringOrNull("proInfo");
                            proTitle = promotion.getStringOrNull("proTitle");

                            // 促销信息
                            mProTextInfo = toProList(promotion.getJSONArrayOrNull("proFlagList"));
                        }
                    }

                    // Unlike the flags above, stock, msTrailer, stockNotice and isStore are
                    // overwritten on every call, even when their keys are missing.
                    stock = jsonObject.getStringOrNull("stock");
                    msTrailer = jsonObject.getStringOrNull("msTrailer");
                    stockNotice = formatBoolean(jsonObject.getBooleanOrNull("stockNotice"));

                    String cartFlagStr = jsonObject.getStringOrNull("cartFlag");
                    // Only the exact string "true" turns the flag on; null, empty, "True" or "1"
                    // all give false.
                    cartFlag = TextUtils.isEmpty(cartFlagStr)? false : "true".equals(cartFlagStr);
                    isStore = formatBoolean(jsonObject.getBooleanOrNull("isStore"));

                    if(!jsonObject.isNull("special")){
                        special = formatBoolean(jsonObject.getBooleanOrNull("special"));
                    }
                    areaSkuId = jsonObject.getStringOrNull("areaSkuId");
                    // An areaSkuId equal to the outer skuId is blanked to empty, so it is never
                    // treated as a different SKU. For example, skuId "100" and areaSkuId "100"
                    // leave "".
                    if(!TextUtils.isEmpty(areaSkuId) && areaSkuId.equals(ProductDetailEntity.this.skuId)){
                        areaSkuId = "";//当前商品skuId 不可作为areaSkuId
                    }

                    if(!jsonObject.isNull("turnToH5")){
                        JSONObjectProxy share = jsonObject.getJSONObjectOrNull("turnToH5");
                        if(share != null){
                            isCanShare = share.optBoolean("isCanShare");
                            turnUrl = share.optString("turnUrl");
                        }

                    }

                    break;
                // The address-dependent branch: fare, stock (from stockStatus), msTrailer,
                // reasonTips, stockNotice and cartFlag are overwritten on every call.
                case 1113:
                    fare = jsonObject.getStringOrNull("fare");
                    stock = jsonObject.getStringOrNull("stockStatus");
                    msTrailer = jsonObject.getStringOrNull("msTrailer");
                    reasonTips = jsonObject.getStringOrNull("reasonTips");
                    stockNotice = formatBoolean(jsonObject.getBooleanOrNull("stockNotice"));

                    String flagStr = jsonObject.getStringOrNull("flag");
                    // Same rule as cartFlag in 1112 but read from the key "flag"; only "true"
                    // gives true.
                    cartFlag = TextUtils.isEmpty(flagStr)? false : "true".equals(flagStr);
                    String currentSkuId = jsonObject.getStringOrNull("skuId");

                    getSpicalData(jsonObject);
                    getMiaoShaData(jsonObject);

                    areaSkuId = jsonObject.getStringOrNull("areaSkuId");
                    if(!jsonObject.isNull("saveMoney")){
                        mSaveMoney = jsonObject.getStringOrNull("saveMoney");
                    }
                    if(!jsonObject.isNull("areaReasonTips")){
                        areaResonTips = jsonObject.getStringOrNull("areaReasonTips");
                    }
                    // Here the comparison uses the skuId inside this response, not the entity's
                    // skuId.
                    if(!TextUtils.isEmpty(areaSkuId) && areaSkuId.equals(currentSkuId)){
                        areaSkuId = "";//当前商品skuId 不可作为areaSkuId
                    }

                    eventParam = "";
                    if(!jsonObject.isNull("eventParam")){
                        JSONObjectProxy obj =  jsonObject.getJSONObjectOrNull("eventParam");
                        if(obj != null){
                            eventParam = obj.optString("sep");
                        }
                    }

                    // Unlike 1112, a missing isBuyCode resets the flag to false.
                    if (!jsonObject.isNull("isBuyCode")) {
                        isBuyCode = formatBoolean(jsonObject.getBooleanOrNull("isBuyCode"));
                    } else {
                        isBuyCode = false;
                    }

                    // 广告词
                    if (!jsonObject.isNull("ad")) {
                        JSONObjectProxy ad = jsonObject.getJSONObjectOrNull("ad");
                        if (ad != null) {
                            adword = ad.getStringOrNull("adword");
                            adLinkContent = ad.getStringOrNull("adLinkContent");
                            adLink = ad.getStringOrNull("adLink");
                        }
                    }
                    break;
                // Promotion-only refresh. toProList returns an empty list rather than null when
                // proFlagList is missing.
                case 1114:
                    // 促销信息
                    proInfo = jsonObject.getStringOrNull("proInfo");
                    proTitle = jsonObject.getStringOrNull("proTitle");
                    mProTextInfo = toProList(jsonObject.getJSONArrayOrNull("proFlagList"));
                    break;
                default:
                    break;
            }

        }

        /**
         * Resets isSpecial and exclusiveRemainTime first, then reads specialInfo. A present object
         * with no remainTime leaves the time at 0, and formatLong maps a null value to 0.
         */
        private void getSpicalData(JSONObjectProxy jsonObject) {
            isSpecial = false;
            exclusiveRemainTime = 0;
            if(!jsonObject.isNull("specialInfo")){
                JSONObjectProxy jsonObjectProxy = jsonObject.getJSONObjectOrNull("specialInfo");
                if(jsonObjectProxy != null){
                    isSpecial = formatBoolean(jsonObjectProxy.getBooleanOrNull("isSpecial"));
                    if(!jsonObjectProxy.isNull("remainTime")){
                        exclusiveRemainTime = formatLong(jsonObjectProxy.getLongOrNull("remainTime"));
                    }
                }
            }
        }

        /**
         * Same pattern as getSpicalData for miaoshaInfo: both values are reset, so a response
         * without the object means no flash sale and 0 remaining time.
         */
        private void getMiaoShaData(JSONObjectProxy jsonObject) {
            miaosha = false;
            miaoshaRemainTime = 0;
            if(!jsonObject.isNull("miaoshaInfo")){
                JSONObjectProxy jsonObjectProxy = jsonObject.getJSONObjectOrNull("miaoshaInfo");
                if(jsonObjectProxy != null){
                    miaosha = formatBoolean(jsonObjectProxy.getBooleanOrNull("miaosha"));

                    if(!jsonObjectProxy.isNull("miaoshaRemainTime")){
                        miaoshaRemainTime = formatLong(jsonObjectProxy.getLongOrNull("miaoshaRemainTime"));
                    }
                }
            }
        }
    }

    /**
     * Parsed from shopInfo on each update 1111. The empty constructor is used by the initial
     * field, so hasShop, hasChat and hasJimi start false.
     */
    public class ShopInfo {
        public String name;
        public String url;
        public String logo;
        public String brief;
        public boolean isPop;
        public boolean hasShop;
        public String shopId;

        public List<ShopCoupon> shopCoupons;

        public int followCount;
        public int newNum;
        public int promotionNum;
        public int totalNum;
        public double score;
        // 在线“即时聊天”
        public boolean online;
        public boolean hasChat;
        // “即时问答”
        public boolean hasJimi;
        public String mLink;
        public boolean hasCoupon;
        public boolean diamond = false;
        public double wareScore = 0;
        public double avgWareScore = 0;
        public double efficiencyScore = 0;
        public double avgEfficiencyScore = 0;
        public double serviceScore = 0;
        public double avgServieceScore = 0;
        public int shopActivityTotalNum = 0;

        public ShopInfo() {
        }

        /**
         * hasShop, hasChat and hasJimi are reset before parsing. A missing shop object leaves
         * every shop field at its default. Any exception is swallowed, keeping only the fields
         * read before it.
         */
        public ShopInfo(JSONObjectProxy jsonObject) {
            try {
                hasShop = false;
                hasChat = false;
                hasJimi = false;
                if (jsonObject != null) {
                    JSONObjectProxy Shop = jsonObject.getJSONObjectOrNull("shop");
                    if (Shop != null) {
                        hasShop = true;
                        score = Shop.optDouble("score");
                        logo = Shop.getStringOrNull("logo");
                        url = Shop.getStringOrNull("url");
                        shopId = Shop.getStringOrNull("shopId");
                        brief = Shop.getStringOrNull("brief");
                        name = Shop.getStringOrNull("name");
                        // The formatInteger, formatBoolean and formatDouble wrappers turn missing
                        // values into 0 or false, so absent scores read as 0 rather than null.
                        followCount = formatInteger(Shop.getIntOrNull("followCount"));
                        newNum = formatInteger(Shop.getIntOrNull("newNum"));
                        promotionNum = formatInteger(Shop.getIntOrNull("promotionNum"));
                        hasCoupon = formatBoolean(Shop.getBooleanOrNull("hasCoupon"));

                        String venderType = Shop.getStringOrNull("venderType");
                        diamond = formatBoolean(Shop.getBooleanOrNull("diamond"));
                        wareScore = formatDouble(Shop.getDoubleOrNull("wareScore"));
                        avgWareScore = formatDouble(Shop.getDoubleOrNull("avgWareScore"));
                        efficiencyScore = formatDouble(Shop.getDoubleOrNull("efficiencyScore"));
                        avgEfficiencyScore = formatDouble(Shop.getDoubleOrNull("avgEfficiencyScore"));
                        serviceScore = formatDouble(Shop.getDoubleOrNull("serviceScore"));
                        avgServieceScore = formatDouble(Shop.getDoubleOrNull("avgServiceScore"));
                        shopActivityTotalNum = formatInteger(Shop.getIntOrNull("shopActivityTotalNum"));
                        totalNum = formatInteger(Shop.getIntOrNull("totalNum"));

                        // Defaults to true; venderType "0" keeps true and "1" sets false. A
                        // missing, empty or other value such as "2" also leaves true.
                        isPop = true;
                        if (!TextUtils.isEmpty(venderType)) {
                            if ("0".equals(venderType)) {
                                isPop = true;
                            } else if ("1".equals(venderType)) {
                                isPop = false;
                            }
                        }

                        // Coupons are read only when hasCoupon is true. shopCoupons stays null
                        // when the flag is off or the list is empty, and a null element gives a
                        // ShopCoupon with null fields.
                        if(hasCoupon){
                            JSONArrayPoxy jsonArray = Shop.getJSONArrayOrNull("shopCouponsList");
                            if (jsonArray != null && jsonArray.length() != 0) {
                                shopCoupons = new ArrayList<ShopCoupon>(jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObjectProxy obj = jsonArray.getJSONObjectOrNull(i);
                                    ShopCoupon shopCoupon = new ShopCoupon(obj);

                                    shopCoupons.add(shopCoupon);
                                }
                            }
                        }
                    }

                    // Chat and question flags come from customerService, a sibling of shop, so
                    // they are read even when there is no shop object.
                    JSONObjectProxy customerService = jsonObject.getJSONObjectOrNull("customerService");
                    if (customerService != null) {
                        // 在线“即时聊天”
                        hasChat = formatBoolean(customerService.getBooleanOrNull("hasChat"));
                        // “即时问答”
                        hasJimi = formatBoolean(customerService.getBooleanOrNull("hasJimi"));
                        online = formatBoolean(customerService.getBooleanOrNull("online"));
                        mLink = customerService.getStringOrNull("mLink");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public class ShopCoupon{
        public String couponId;
        public String name;
        public String content;

        /**
         * A null object leaves all three fields null, and read errors are swallowed.
         */
        public ShopCoupon(JSONObjectProxy j) {
            if (j != null){
                try{
                    couponId = j.getStringOrNull("couponId");
                    name = j.getStringOrNull("name");
                    content = j.getStringOrNull("content");
                }catch (Exception e){

                }
            }
        }
    }

    public class PublishInfo {
        public String cousultNum;
        public String score;
        public String good;
        public String comNum;
        public boolean isPublish = true;
        public String orderNum;
        public String badCommentNum;
        public boolean isShowBadComments;// 是否显示差评

        public PublishInfo() {
        }

        /**
         * Only comment data is read. comNum is filled from the "url" key. isShowBadComments uses
         * getBoolean, which can throw on a non-boolean value; the outer catch then stops parsing.
         */
        public PublishInfo(JSONObjectProxy j) {
            if (j != null) {
                try {
                    if (!j.isNull("comment")) {
                        JSONObjectProxy comment = j.getJSONObjectOrNull("comment");
                        if (comment != null) {
                            score = comment.getStringOrNull("score");
                            good = comment.getStringOrNull("good");
                            comNum = comment.getStringOrNull("url");
                            orderNum = comment.getStringOrNull("orderNum");

                            if (!comment.isNull("badComment")) {
                                JSONObjectProxy badComment = comment.getJSONObjectOrNull("badComment");
                                if (badComment != null) {
                                    badCommentNum = badComment.getStringOrNull("num");
                                    if (!badComment.isNull("display")) {
                                        isShowBadComments = badComment.getBoolean("display");
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Static, unlike the other holders, so it can be created without an outer instance.
     */
    public static class YuYueInfo {
        public static final int WAITINGTOORDER = 1;// 等待预约
        public static final int BEGINGTOORDER = 2;// 开始预约
        public static final int WAITINGTOBUY = 3;// 等待购买
        public static final int BEGINTOBUY = 4;// 开始购买
        public static final int ENDBUY = 5;// 结束购买

        public boolean isYuYue = false;
        public int yuyueType = ENDBUY;
        public long yuYueStartTime = -1;// 可预约开始时间
        public long yuYueEndTime = -1;// 可预约结算时间
        public long buyStartTime = -1;// 可购买开始时间
        public long buyEndTime = -1;// 可购买结算时间
        public int yuyueNum;

        /**
         * With a null object the times keep -1 and yuyueType keeps ENDBUY. With an object, each
         * missing field becomes 0 through the format helpers, so yuyueType can be 0, which matches
         * no constant.
         */
        public YuYueInfo(JSONObjectProxy jsonObject) {
            if (jsonObject == null) {
                isYuYue = false;
            } else {
                isYuYue = formatBoolean(jsonObject.getBooleanOrNull("isYuYue"));
                yuYueStartTime = formatLong(jsonObject.getLongOrNull("yuYueStartTime"));
                yuYueEndTime = formatLong(jsonObject.getLongOrNull("yuYueEndTime"));
                buyStartTime = formatLong(jsonObject.getLongOrNull("buyStartTime"));
                buyEndTime = formatLong(jsonObject.getLongOrNull("buyEndTime"));
                yuyueType = formatInteger(jsonObject.getIntOrNull("yuyueType"));
                yuyueNum = formatInteger(jsonObject.getIntOrNull("yuyueNum"));
            }

        }
    }

    /**
     * yuShounowStage uses STATE_1 to STATE_3, yuShouladder uses LADDER_TYPE_1 or LADDER_TYPE_3
     * (value 2), and yuShouType uses the TYPE_ constants.
     */
    public class YuShouInfo {
        public static final int STATE_1 = 1;// 未到预售开售
        public static final int STATE_2 = 2;// 预售中，已交订金
        public static final int STATE_3= 3;// 尾款支付时段，已交订金

        public static final int LADDER_TYPE_1 = 1;// 普通阶梯
        public static final int LADDER_TYPE_3 = 2;// 三阶梯

        public static final int TYPE_NOT_START=0;//未开始
        public static final int TYPE_START=1;//进行中
        public static final int TYPE_END=2;//结束

        public boolean isYuShou = false;
        public String yuShouDeposit;// 预售定金
        public String yuShouText;// 预售文本
        public String yuShouPrice;// 预定期间价格
        public String yuShouNumOfPeople;// 人数
        public int yuShouladder;// 阶梯价格类型，详细参照LADDER_TYPE
        public int yuShouType;
        public String expectedDeliveryDate;//预计交货时间
        public String tailMoney;//尾款
        public long countdownNumMills;
        public int yuShounowStage;//阶段： 1 未到预售开售，2 预售中，已交订金，3 尾款支付时段，已交订金
        public String[] yushouRule;
        public String[] yushou3LadderPrice;
        public String[] yushou3LadderCount;


        YuShouInfo() {
        }

        /**
         * Fields other than isYuShou are read only when isYuShou is true, so a product without a
         * pre-sale keeps null strings and zero numbers. Any exception is swallowed.
         */
        YuShouInfo(JSONObjectProxy jsonObject) {
            if (jsonObject == null) {
                isYuShou = false;
            } else {
                try {
                    isYuShou = jsonObject.optBoolean("isYuShou");
                    if(isYuShou){
                        yuShouDeposit = jsonObject.getStringOrNull("yuShouDeposit");
                        yuShouText = jsonObject.getStringOrNull("yuShouText");
                        tailMoney= jsonObject.getStringOrNull("tailMoney");
                        yuShouPrice = jsonObject.getStringOrNull("yuShouPrice");
                        yuShouNumOfPeople = jsonObject.getStringOrNull("yuShouNumOfPeople");
                        yuShouladder = formatInteger(jsonObject.getIntOrNull("yuShouladder"));
                        yuShouType = formatInteger(jsonObject.getIntOrNull("yuShouType"));
                        yuShounowStage = formatInteger(jsonObject.getIntOrNull("yuShounowStage"));
                        countdownNumMills = formatLong(jsonObject.getLongOrNull("countdownNumMills"));
                        expectedDeliveryDate=jsonObject.getStringOrNull("expectedDeliveryDate");

                        // yushouRule stays null when the array is missing or empty; elements are
                        // copied in order.
                        JSONArrayPoxy array = jsonObject.getJSONArrayOrNull("yushouRule");
                        if (array != null && array.length() > 0) {
                            yushouRule = new String[array.length()];
                            for (int i = 0, length = array.length(); i<length; i++) {
                                yushouRule[i] = array.optString(i);
                                if (Log.D){
                                    Log.i(TAG, "yushouRule " + i + "= " + yushouRule[i]);
                                }
                            }
                        }
                        try {
                            JSONArrayPoxy yuShou3LadderData = jsonObject.getJSONArrayOrNull("yuShou3LadderData");
                            // The three-tier data is read only when the array has exactly three
                            // entries. A null entry leaves that slot null in both arrays, and
                            // errors here are caught separately so the rules above are kept.
                            if (yuShou3LadderData != null && yuShou3LadderData.length() == 3){
                                yushou3LadderCount = new String[3];
                                yushou3LadderPrice = new String[3];
                                for (int i = 0; i < 3; i++){
                                    JSONObjectProxy data = yuShou3LadderData.getJSONObjectOrNull(i);
                                    if (data != null){
                                        yushou3LadderCount[i] = data.optString("c");
                                        yushou3LadderPrice[i] = data.optString("m");
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    // 取区域对应的shopId
    public String getShopId() {
        // Returns null after destroy or when no shop was parsed.
        return mShopInfo != null ? mShopInfo.shopId : null;
    }

    // 当前价格
    @Override
    public String getJdPrice() {
        // Parses the price's default value as a double and formats it with two decimals. For
        // example "12.5" gives "12.50". A zero, negative, null or unparsable value, or a missing
        // mJdPrice, returns the no-price text, because the parse exception is caught.
        String priceText = CONST_NO_PRICE;

        try{
                if(mJdPrice != null){
                    Double af = Double.valueOf(mJdPrice.getDefaultValue());
                    if(af != null && af > 0d){
                        DecimalFormat fmt = new DecimalFormat("0.00");
                        priceText = fmt.format(af);
                    }
                }
            }catch(Exception e){
                if(Log.D){
                    e.printStackTrace();
                }
            }


        return priceText;
    }

    /**
     * Same value as getSkuTagType.
     */
    public String getSkuTag() {
        return getSkuTagType();
    }

    /**
     * 格式：秒杀标记_OP类型_配送类型（type为"1"时为1，否则为0）
     */
    public String getSkuTagType() {
        // Joins the flash-purchase flag, the OP type and whether BasicInfo.type is "1". For
        // example mFlashPurchase 1, mOpType 2 and type "1" give "1_2_1"; with no BasicInfo the
        // last part is 0.
        return mFlashPurchase + "_" + mOpType + "_" + (mBasicInfo != null && "1".equals(mBasicInfo.type) ? 1 : 0);
    }

    public String getSearchParam() {
        // Example: skuId "100" with searchParam "abc" gives "100_abc"; an empty or null
        // searchParam gives just "100".
        return TextUtils.isEmpty(searchParam) ? skuId : skuId + "_" + searchParam;
    }

    // 无报价即视为下架
    public boolean isOffSale() {
        // True whenever getJdPrice falls back, including after destroy, which sets mJdPrice to
        // null.
        return CONST_NO_PRICE.equals(getJdPrice());
    }

    /**
     * Same parsing and two-decimal formatting as getJdPrice, applied to mMarketPrice; exceptions
     * are ignored and give the no-price text.
     */
    public String getMarketPrice() {
        String priceMarket = CONST_NO_PRICE;
        try{
            if(mMarketPrice != null){
                Double af = Double.valueOf(mMarketPrice.getDefaultValue());
                if(af != null && af > 0d){
                    DecimalFormat fmt = new DecimalFormat("0.00");
                    priceMarket = fmt.format(af);
                }
            }
        }catch (Exception e){

        }
        return priceMarket;
    }


    /**
     * These helpers map a null wrapper to false or zero, so the parsers never unbox null.
     */
    private static boolean formatBoolean(Boolean b) {
        return b == null ? false : b.booleanValue();
    }

    private static int formatInteger(Integer i) {
        return i == null ? 0 : i.intValue();
    }

    private static long formatLong(Long b) {
        return b == null ? 0 : b.longValue();
    }

    private static double formatDouble(Double b) {
        return b == null ? 0 : b.doubleValue();
    }

    /**
     * Holds one recommended item. Its private string fields are read through getters that turn
     * null into "".
     */
    public class Recommend {
        private String skuId;
        private String jdPrice;
        private String image;
        private String expid;
        private String rid;
        private String name;
        private String index;
        public int recommendType;
        public String clkUrl;
        public String sv;

        /**
         * With a null object all fields stay null. The price comes from the key "jprice", and
         * recommendType is not read here, so it stays 0 unless set.
         */
        public Recommend(JSONObjectProxy jsonObject) {
            if (Log.D && jsonObject != null) {
                Log.d("Recommend", jsonObject.toString());
            }
            if (jsonObject != null) {
                setSkuId(jsonObject.getStringOrNull("skuId"));
                setJdPrice(jsonObject.getStringOrNull("jprice"));
                setImage(jsonObject.getStringOrNull("image"));
                setExpid(jsonObject.getStringOrNull("expid"));
                setRid(jsonObject.getStringOrNull("rid"));
                setName(jsonObject.getStringOrNull("name"));
                setIndex(jsonObject.getStringOrNull("index"));
                setClkUrl(jsonObject.getStringOrNull("clkUrl"));
                setSv(jsonObject.getStringOrNull("sv"));
            }
        }

        public Recommend() {
        }

        /**
         * All getters of this class return "" instead of null or empty, so callers can concatenate
         * without null checks.
         */
        public String getSkuId() {
            return TextUtils.isEmpty(skuId) ? "" : skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getJdPrice() {
            return TextUtils.isEmpty(jdPrice) ? "" : jdPrice;
        }

        public void setJdPrice(String jdPrice) {
            this.jdPrice = jdPrice;
        }

        public String getImage() {
            return TextUtils.isEmpty(image) ? "" : image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getExpid() {
            return TextUtils.isEmpty(expid) ? "" : expid;
        }

        public void setExpid(String expid) {
            this.expid = expid;
        }

        public String getRid() {
            return TextUtils.isEmpty(rid) ? "" : rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getIndex() {
            return TextUtils.isEmpty(index) ? "" : index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
        public void setRecommendType(int recommendType) {
            this.recommendType = recommendType;
        }

        public void setClkUrl(String clkUrl) {
            this.clkUrl = clkUrl;
        }

        public void setSv(String sv) {
            this.sv = sv;
        }
    }

    /**
     * Plain holder for a tip line (text, image URL, font color) built from tipWhiteBar in
     * BasicInfo.update 1111.
     */
    public static class WarmTips {
        private String tips;
        private String imageUrl;
        private String color;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
    /**
     * Plain holder for a promotion label: the text and the type string from proFlagList.
     */
    public static class ProTextInfo {
        private String type;
        private String proText;

        public ProTextInfo() {
        }

        public String getProText() {
            return proText;
        }

        public void setProText(String proText) {
            this.proText = proText;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    /**
     * Returns a new list and never null. A null array gives an empty list, and an exception stops
     * the loop but keeps the entries already added.
     */
    public ArrayList<ProTextInfo> toProList(JSONArrayPoxy jsonArray) {
        ArrayList<ProTextInfo> arrList = new ArrayList<>();
        if (jsonArray != null) {
            try {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    ProTextInfo proTextInfo = new ProTextInfo();
                    JSONObject data = jsonArray.optJSONObject(i);
                    if (data != null) {
                        proTextInfo.setProText(data.optString("text"));
                        proTextInfo.setType(data.optString("type"));
                    }
                    // Entries with empty text, including non-object elements, are dropped. For
                    // example, two of three objects with text give a list of two.
                    if (!TextUtils.isEmpty(proTextInfo.getProText())) {
                        arrList.add(proTextInfo);
                    }
                }

            } catch (Exception e) {
            }
        }
        return arrList;
    }

    /**
     * Builds CartResponseNewYBCategory objects and passes each element's position i. Entries with
     * an empty brand name are skipped. An exception stops the loop but keeps what was collected.
     */
    public ArrayList<CartResponseNewYBCategory> toYBDetailList(JSONArrayPoxy jsonArray) {
        ArrayList<CartResponseNewYBCategory> arrList = new ArrayList<CartResponseNewYBCategory>();
        if (jsonArray != null) {
            try {
                int len = jsonArray.length();
                JSONObjectProxy data = null;
                for (int i = 0; i < len; i++) {
                    data = jsonArray.getJSONObject(i);
                    CartResponseNewYBCategory details = new CartResponseNewYBCategory(data, i);
                    if (!TextUtils.isEmpty(details.getBrandName())) {
                        arrList.add(details);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrList;
    }

    // 推荐列表
    public ArrayList<Recommend> toList(JSONArrayPoxy jsonArray) {
        // Used for accessories, recommendations and rankings. It never returns null, and an
        // exception keeps the items built before it.
        ArrayList<Recommend> arrList = new ArrayList<Recommend>();
        if (jsonArray != null) {
            try {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    // Items without a name are dropped, so the result can be shorter than the
                    // array; indexes in it do not match the server positions.
                    Recommend recommend = new Recommend(jsonArray.getJSONObject(i));
                    if (!TextUtils.isEmpty(recommend.getName())) {// 确保数据是有效的返回数据
                        arrList.add(recommend);
                    }
                }

            } catch (Exception e) {
                if (Log.D)
                    Log.e("ServerIcon", e.getMessage());
            }
        }
        return arrList;
    }

    /**
     * The small URL of the first image, which may already be CDN-rewritten; null when no image has
     * been loaded.
     */
    public String getImageUrl() {
        return imageList.size() > 0 ? imageList.get(0).getSmall() : null;
    }

    /**
     * Releases references after use: lists are cleared and holders set to null. Afterwards the
     * update opcodes 1112, 1113 and 1114 skip BasicInfo until 1111 builds a new one. getShopId
     * returns null, and isOffSale returns true.
     */
    public void destroy() {
        mBasicInfo = null;
        if(imageList != null){
            imageList.clear();
        }
        shareImage = null;

        if(skuColor != null){
            skuColor.clear();
        }
        if(skuSize != null){
            skuSize.clear();
        }
        if(skuSpec != null){
            skuSpec.clear();
        }
        if(recommendList != null){
            recommendList.clear();
        }
        if(recommendAccaList != null){
            recommendAccaList.clear();
        }
        if(recommendRankList != null){
            recommendRankList.clear();
        }

        mShopInfo = null;
        mPublishInfo = null;
        productFeeInfo = null;
        mYuYueInfo = null;
        mYuShouInfo = null;

        mLocInfo = null;

        mYanbaoEntity = null;
        if(mServerIcons != null){
            mServerIcons.clear();
        }
        productDetailDefaultAddress = null;
        mJdPrice = null;
        mMarketPrice = null;
        mPcPrice = null;
        if(commentCountList != null){
            commentCountList.clear();
        }
    }

    /**
     * One selectable dimension (color, size or spec). showList keeps server order, and showMap
     * indexes the same items by skuId.
     */
    public class SkuColorSizeSpec {
        public static final int SKU_COLOR = 1;
        public static final int SKU_SIZE = 2;
        public static final int SKU_SPEC = 3;
        public List<SkuColorSizeSpecItem> showList;
        public Map<String, SkuColorSizeSpecItem> showMap;
        public int type = SKU_COLOR;
        public String titleName;

        /**
         * Used for color and size. Both collections stay null when the array is missing or empty.
         * Null elements are skipped.
         */
        public SkuColorSizeSpec(JSONArrayPoxy array, int type) {
            super();
            JSONObjectProxy obj = null;
            this.type = type;
            if(array != null && array.length() > 0) {
                showList = new ArrayList<SkuColorSizeSpec.SkuColorSizeSpecItem>(array.length());
                showMap = new HashMap<String, SkuColorSizeSpec.SkuColorSizeSpecItem>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObjectOrNull(i);
                    if(obj != null){
                        SkuColorSizeSpecItem item = new SkuColorSizeSpecItem(obj,type);
                        showList.add(item);
                        // Items sharing a skuId overwrite each other in the map but all stay in
                        // the list, so the two can differ in size.
                        showMap.put(item.skuId, item);
                    }
                }
            }
        }

        /**
         * Handles only SKU_SPEC, reading the title from specName and the items from specSize; for
         * any other type showList, showMap and titleName stay null.
         */
        public SkuColorSizeSpec(JSONObjectProxy jsonObject, int type) {
            super();
            this.type = type;
            if(jsonObject != null){
                JSONArrayPoxy array;
                switch (type) {
                    case SKU_SPEC:
                            titleName = jsonObject.optString("specName");
                            array = jsonObject.getJSONArrayOrNull("specSize");
                            if(array != null && array.length() > 0) {
                                showList = new ArrayList<SkuColorSizeSpec.SkuColorSizeSpecItem>(array.length());
                                showMap = new HashMap<String, SkuColorSizeSpec.SkuColorSizeSpecItem>(array.length());
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObjectProxy obj = array.getJSONObjectOrNull(i);
                                    if(obj != null){
                                        SkuColorSizeSpecItem item = new SkuColorSizeSpecItem(obj, type);
                                        showList.add(item);
                                        showMap.put(item.skuId, item);
                                    }
                                }
                            }
                            break;
                    default:
                        break;
                }
            }

        }

        /**
         * Empties only showList; showMap keeps its entries.
         */
        public void clear(){
            if(showList != null){
                showList.clear();
            }
        }

        public class SkuColorSizeSpecItem {
            public String showValue;
            public String skuId;
            public int rowIndex;
            public int queue;

            /**
             * skuId is always read; the display value comes from color, size or spec according to
             * type, and any other type leaves it null.
             */
            public SkuColorSizeSpecItem(JSONObjectProxy jsonObject,int type) {
                super();
                if (jsonObject != null) {
                    skuId = jsonObject.optString("skuId");
                    switch (type){
                        case SKU_COLOR:
                            showValue = jsonObject.optString("color");
                            break;
                        case SKU_SIZE:
                            showValue = jsonObject.optString("size");
                            break;
                        case SKU_SPEC:
                            showValue = jsonObject.optString("spec");
                            break;
                    }
                    // Trimmed only when non-empty, so " Red " becomes "Red" and null stays null.
                    if (!TextUtils.isEmpty(showValue)) {
                        showValue = showValue.trim();
                    }
                }
            }
        }
    }

    /**
     * Same as the four-argument update with no reporter, so CDN mismatches are never reported.
     */
    public void update(JSONObjectProxy jsonObject, int opCode, boolean isUseCDN) {
        update(jsonObject, opCode, isUseCDN, null);
    }

    /**
     * A null response is ignored. isCDNOpen and isReportData start false, so when a 1112 response
     * has no cdn object both saved flags are written as false.
     */
    public void update(JSONObjectProxy jsonObject, int opCode, boolean isUseCDN, CdnReportHelper.CdnReportListener reporter) {
        if(jsonObject == null){
            return;
        }
        JSONObjectProxy wareInfo;
        boolean isCDNOpen = false, isReportData = false;
        switch (opCode) {
            case 1111:
                // Stored before any parsing, so the raw static response is kept even if wareInfo
                // is missing.
                skuDetailJson = jsonObject;
                wareInfo = jsonObject.getJSONObjectOrNull("wareInfo");
                if (wareInfo != null) {
                    JSONObjectProxy basicInfo = wareInfo.getJSONObjectOrNull("basicInfo");
                    this.isUseCDN = isUseCDN;
                    if (basicInfo != null) {
                        try {
                            JSONArrayPoxy wareImage = basicInfo.getJSONArrayOrNull("wareImage");
                            // The list is cleared and isReport reset before each rebuild, so at
                            // most one CDN mismatch is reported per image load.
                            imageList.clear();
                            isReport = false;
                            CDNEntity cdnEntity = getCDNEntity();
                            if (wareImage != null) {
                                for (int i = 0; i < wareImage.length(); i++) {
                                    JSONObject imageJson = wareImage.getJSONObject(i);
                                    if (i == 0) {
                                        // Only the first image supplies shareImage; later entries
                                        // do not change it.
                                        shareImage = imageJson.optString("share");
                                    }
                                    Image image = new Image(imageJson, 1);
                                    // URLs are rewritten only when the caller asks for CDN and a
                                    // config is available; otherwise the server URLs are kept. An
                                    // exception in this loop leaves the images built so far.
                                    if (isUseCDN && cdnEntity != null) {
                                        image.setSmall(getFinalUrl(cdnEntity, image.getSmall(), false, reporter));
                                        image.setBig(getFinalUrl(cdnEntity, image.getBig(), true, reporter));
                                    }
                                    imageList.add(image);
                                }
                            }
                        } catch (Exception e) {
                            if (Log.V) {
                                Log.v(ProductDetailEntity.class.getName(), e.getMessage());
                            }
                        }
                        // A new BasicInfo replaces the old one, so values set earlier by 1112 or
                        // 1113 are gone until those responses are applied again.
                        mBasicInfo = new BasicInfo(basicInfo);

                        if (!basicInfo.isNull("skuColor")) {
                            skuColor = new SkuColorSizeSpec(basicInfo.getJSONArrayOrNull("skuColor"), SkuColorSizeSpec.SKU_COLOR);
                        }
                        if (!basicInfo.isNull("skuSize")) {
                            skuSize = new SkuColorSizeSpec(basicInfo.getJSONArrayOrNull("skuSize"), SkuColorSizeSpec.SKU_SIZE);
                        }
                        if (!basicInfo.isNull("skuSpec")) {
                            skuSpec = new SkuColorSizeSpec(basicInfo.getJSONObjectOrNull("skuSpec"), SkuColorSizeSpec.SKU_SPEC);
                        }

                        if (!basicInfo.isNull("abTest")) {
                            JSONObject abTest = basicInfo.optJSONObject("abTest");
                            // A missing colorSizeABTest key gives 0, as does a missing abTest
                            // object.
                            styleABTest = !abTest.isNull("colorSizeABTest") ? abTest.optInt("colorSizeABTest") : 0;
                        } else {
                            styleABTest = 0;
                        }

                        if (!basicInfo.isNull("skuColorSize")) {
                            JSONObject skuColorSize = basicInfo.optJSONObject("skuColorSize");
                            if (!skuColorSize.isNull("colorSize")) {
                                // Both parts are parsed by JDJSON from the JSON text; each becomes
                                // null when its key is missing, and both do when skuColorSize is
                                // missing.
                                mColorSizes = JDJSON.parseArray(skuColorSize.optJSONArray("colorSize").toString(),
                                        ColorSizeEntity.class);
                            } else {
                                mColorSizes = null;
                            }
                            if (!skuColorSize.isNull("colorSizeTitle")) {
                                mColorSizeTitle = JDJSON.parseObject(skuColorSize.optJSONObject("colorSizeTitle")
                                        .toString(), PDStyleTitleEntity.class);
                            } else {
                                mColorSizeTitle = null;
                            }
                        } else {
                            mColorSizes = null;
                            mColorSizeTitle = null;
                        }

                        mInsuredIconUrl = !basicInfo.isNull("insuredIconUrl") ? basicInfo.optString("insuredIconUrl") : null;

                        if (!basicInfo.isNull("couponInfo")) {
                            // Changes only when couponInfo is present; a missing key keeps the
                            // earlier CouponInfo.
                            mCouponInfo = basicInfo.getJSONObjectOrNull("couponInfo") == null ? null
                                    : new CouponInfo(basicInfo.getJSONObjectOrNull("couponInfo"));
                        }

                        JSONObject yanBaoInfo = basicInfo.optJSONObject("yanBaoInfo");
                        if (yanBaoInfo != null) {
                            mYanbaoEntity = JDJSON.parseObject(yanBaoInfo.toString(), PDYanBaoEntity.class);
                        } else {
                            mYanbaoEntity = null;
                        }

                        JSONObjectProxy other = wareInfo.getJSONObjectOrNull("other");
                        if (other != null) {
                            // Any value read here is kept as is, so numbers other than the
                            // FLAG_SIZE constants pass through.
                            supportSizeType = !other.isNull("supportSizeType")
                                    ? formatInteger(other.getIntOrNull("supportSizeType")) : FLAG_SIZE_NO;
                        } else {
                            supportSizeType = FLAG_SIZE_NO;
                        }

                        // Written after the new BasicInfo exists, because its constructor does not
                        // read showClick and the value sits on wareInfo, not basicInfo.
                        mBasicInfo.showClick = wareInfo.getStringOrNull("showClick");
                        mWareImageLabel = basicInfo.optString("wareImageLable");
                        mPublishInfo = new PublishInfo(wareInfo.getJSONObjectOrNull("publishInfo"));
                        mShopInfo = new ShopInfo(wareInfo.getJSONObjectOrNull("shopInfo"));
                        mLocInfo = new LocInfo(wareInfo.getJSONObjectOrNull("locInfo"), 1);
                    }
                }
                break;
            case 1112:
                // The raw response is stored before the check below, so it is kept even when the
                // branch is skipped.
                skuDyInfoJson = jsonObject;
                wareInfo = jsonObject.getJSONObjectOrNull("wareInfo");
                // The whole branch needs an mBasicInfo, so it does nothing after destroy or if no
                // BasicInfo exists.
                if (wareInfo != null && mBasicInfo != null) {

                    if (!wareInfo.isNull("defaultAddr")) {
                        productDetailDefaultAddress = new DefaultAddressMode(
                                wareInfo.getJSONObjectOrNull("defaultAddr"), opCode);
                        provinceName = productDetailDefaultAddress
                                .getProvinceName();
                        cityName = productDetailDefaultAddress
                                .getCityName();
                        countyName = productDetailDefaultAddress
                                .getCountyName();
                        townName = productDetailDefaultAddress
                                .getTownName();

                        provinceID = productDetailDefaultAddress
                                .getProvinceId();
                        cityId = productDetailDefaultAddress
                                .getCityId();
                        countyId = productDetailDefaultAddress
                                .getCountyId();
                        townId = productDetailDefaultAddress
                                .getTownId();

                        // A new global address is created only when none exists, so one already
                        // set is never overwritten here.
                        AddressGlobal global = AddressUtil.getAddressGlobal();
                        if (global == null) {
                            global = new AddressGlobal();
                            global.setIsUserAddress(false);
                            // Integer.parseInt throws on a null or non-numeric id, and nothing in
                            // this branch catches it, so the ids must be integer strings.
                            global.setIdProvince(Integer.parseInt(provinceID));
                            global.setProvinceName(provinceName);
                            global.setIdCity(Integer.parseInt(cityId));
                            global.setCityName(cityName);
                            global.setIdArea(Integer.parseInt(countyId));
                            global.setAreaName(countyName);
                            global.setIdTown(Integer.parseInt(townId));
                            global.setTownName(townName);
                            AddressUtil.updateAddressGlobal(global);
                        }
                    }

                    // The three prices are replaced only when their keys are present; otherwise
                    // earlier prices stay.
                    if (!wareInfo.isNull("jprice")) {
                        mJdPrice = new ProductDetailPrice(
                                wareInfo.getJSONObjectOrNull("jprice"), opCode);
                    }

                    if (!wareInfo.isNull("mprice")) {
                        mMarketPrice = new ProductDetailPrice(
                                wareInfo.getJSONObjectOrNull("mprice"), opCode);
                    }

                    if (!wareInfo.isNull("pcPrice")) {
                        mPcPrice = new ProductDetailPrice(
                                wareInfo.getJSONObjectOrNull("pcPrice"), opCode);
                    }

                    if (!wareInfo.isNull("discount")) {
                        mDiscount = new DiscountInfo(
                                wareInfo.getJSONObjectOrNull("discount"));
                    }

                    // Runs the dynamic BasicInfo branch, which also updates the outer warmTips,
                    // mGiftCard and mFlashPurchase.
                    mBasicInfo.update(wareInfo, 1112);
                    mServerIcons = ServerIcon.toList(wareInfo.getJSONArrayOrNull("iconList"));

                    getServiceIcon(wareInfo);

                    // Always replaced. A missing object gives the default not-reserved and
                    // not-pre-sale states, so old data never survives.
                    mYuYueInfo = new YuYueInfo(wareInfo.getJSONObjectOrNull("yuyueInfo"));
                    mYuShouInfo = new YuShouInfo(wareInfo.getJSONObjectOrNull("YuShouInfo"));


                    if (!wareInfo.isNull("mobile4G")) {
                        mMobile4G = new Mobile4G(wareInfo.getJSONObjectOrNull("mobile4G"));
                    }
                    if (!wareInfo.isNull("saveEnergy")) {
                        mSavingEnergy = new SavingEnergy(wareInfo.getJSONObjectOrNull("saveEnergy"));
                    }else{
                        mSavingEnergy = null;
                    }
                    if(!wareInfo.isNull("promotion")){
                        promotionJson = wareInfo.optJSONObject("promotion");
                    }else{
                        promotionJson = null;
                    }
                    if(!wareInfo.isNull("wareIndex")){
                        wareIndex = wareInfo.optJSONArray("wareIndex");
                    }else{
                        wareIndex = null;
                    }
                    JSONArrayPoxy array = wareInfo.getJSONArrayOrNull("accessoryList");
                    // Computed from the raw array length, before toList drops unnamed entries.
                    hasAccessoryList = array != null && array.length() > 0;

                    recommendAccaList = toList(wareInfo.getJSONArrayOrNull("accessoryList"));

                    // Returns an empty list when recommendInfo is missing.
                    recommendList = toListRecommend(wareInfo, "recommendInfo", "recommendList");

                    // 获取是否开启CDN
                    if (!wareInfo.isNull("cdn")) {
                        JSONObject object = wareInfo.optJSONObject("cdn");
                        if (object != null) {
                            isCDNOpen = object.optBoolean("isCdnOpen");
                            isReportData = object.optBoolean("isReportData");
                        }
                    }
                    // Both CDN flags are saved to preferences on every 1112 response, with
                    // synchronous commit calls.
                    CommonUtil.getJdSharedPreferences().edit().putBoolean("com_jd_pd_cdn_flag", isCDNOpen).commit();
                    CommonUtil.getJdSharedPreferences().edit().putBoolean("com_jd_pd_cdn_report_flag", isReportData).commit();
                    if (!wareInfo.isNull("isPluginEnable")) {
                        // A static flag shared by every page; it resets to true whenever the key
                        // is missing.
                        DeeplinkProductDetailHelper.isUsePlugin = wareInfo.optBoolean("isPluginEnable");
                    } else {
                        DeeplinkProductDetailHelper.isUsePlugin = true;
                    }
                    // 是否砍价活动
                    isBargain = wareInfo.isNull("isBargain") ? false : wareInfo.optBoolean("isBargain");

                    // Set to null, not an empty object, when feeInfo is missing.
                    productFeeInfo = wareInfo.isNull("feeInfo") ? null : new ProductFeeInfo(wareInfo.getJSONObjectOrNull("feeInfo"));

                    if(!wareInfo.isNull("whiteBarInfo")){
                        JSONObject obj = wareInfo.optJSONObject("whiteBarInfo");
                        if(obj != null){
                            whiteBarInfoEntity = JDJSON.parseObject(obj.toString(), PDWhiteBarInfoEntity.class);
                        }
                    }else{
                        whiteBarInfoEntity = null;
                    }

                    if (!wareInfo.isNull("changeSkinMap")) {
                        mSkinDyInfo = JDJSON.parseObject(wareInfo.optJSONObject("changeSkinMap")
                                .toString(), PDSkinDyInfoEntity.class);
                    }else{
                        mSkinDyInfo = null;
                    }
                    // Always rebuilt, empty when rankInfo is missing. isBookSku changes only when
                    // rankInfo is present.
                    recommendRankList = toListRecommend(wareInfo, "rankInfo", "rankList");
                    if (!wareInfo.isNull("rankInfo")){
                        JSONObjectProxy json = wareInfo.getJSONObjectOrNull("rankInfo");
                        isBookSku = json != null ? json.optBoolean("isBookSku") : false;
                    }

                }
                break;
            case 1113:
                // Address-dependent refresh. Unlike 1112, it does not require mBasicInfo for the
                // price, fees, icons, discount, promotion and energy fields.
                thirdAddrJson = jsonObject;
                // 常规价格
                if (!jsonObject.isNull("jdPrice") && mJdPrice != null) {
                    mJdPrice.setValue(jsonObject.getStringOrNull("jdPrice"));
                }

                // Same rule as 1112: a missing feeInfo sets the field to null.
                productFeeInfo = jsonObject.isNull("feeInfo") ? null : new ProductFeeInfo(jsonObject.getJSONObjectOrNull("feeInfo"));

                // 获取图标信息
                mServerIcons = ServerIcon.toList(jsonObject.getJSONArrayOrNull("iconList"));
                getServiceIcon(jsonObject);

                if (!jsonObject.isNull("discount")) {
                    // Keeps desc and display from 1112 and replaces only the discount text,
                    // creating an empty holder if needed.
                    if (mDiscount == null) {
                        mDiscount = new DiscountInfo();
                    }
                    mDiscount.setDiscount(jsonObject.getStringOrNull("discount"));
                }

                if(!jsonObject.isNull("promotion")){
                    promotionJson = jsonObject.optJSONObject("promotion");
                }else{
                    promotionJson = null;
                }

                if (!jsonObject.isNull("saveEnergy")) {
                    mSavingEnergy = new SavingEnergy(jsonObject.getJSONObjectOrNull("saveEnergy"));
                }else{
                    mSavingEnergy = null;
                }

                // 配送信息
                if (mBasicInfo != null) {
                    // Runs the 1113 branch of BasicInfo.update; skipped after destroy.
                    mBasicInfo.update(jsonObject, opCode);
                }
                break;
            case FUNCTION_PROMOTION:
                // Only the promotion fields of BasicInfo change; nothing at entity level is
                // touched.
                if (mBasicInfo != null) {
                    mBasicInfo.update(jsonObject, opCode);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Rewrites an image URL in two steps. Example with the built-in config, a small image, width
     * 1080 and network "4g": the first kvs entry with 1080 <= k is k 1080, so
     * "mobilecms/s720x720_" becomes "mobilecms/s750x750_"; then "!q70.jpg" becomes "!q50.jpg".
     * When the compression step does not apply, the original url is returned, even if the
     * resolution step matched.
     */
    public String getFinalUrl(CDNEntity cdnEntity, String url, boolean isBig, CdnReportHelper.CdnReportListener reporter){
        if (Log.D) {
            Log.d("CDNEntity", "Final url = " + url + " isBig = " + isBig);
        }
        if (!TextUtils.isEmpty(url)) {
            String resultResolutionThumName = "";
            String result1 = "";
            // The resolution step runs only when the config has at least one kvs entry.
            if (cdnEntity.resolution != null && cdnEntity.resolution.kvs != null && cdnEntity.resolution.kvs.size() > 0) {
                int width = DPIUtil.getWidth();
                for (CDNEntityItemInt item : cdnEntity.resolution.kvs) {
                    // Entries are checked in list order and the first whose k is at least the
                    // screen width wins, so the table must be sorted by k. A width above every k
                    // finds none.
                    if (width <= item.k) {
                        resultResolutionThumName = isBig ? item.big : item.small;
                        break;
                    }
                }

                String defaultThum = isBig ? cdnEntity.resolution.defaultBig : cdnEntity.resolution.defaultSmall;
                // Replaces every occurrence of the default segment. When none is found, or no
                // entry matched, result1 stays empty and that blocks the compression step.
                if (!TextUtils.isEmpty(resultResolutionThumName) && !TextUtils.isEmpty(defaultThum) && url.indexOf(defaultThum) != -1) {
                    result1 = url.replace(defaultThum, resultResolutionThumName);
                } else {
                    // Reports only the first mismatch per load, because isReport stays true until
                    // update 1111 resets it.
                    if (!isReport && reporter != null) {
                        isReport = true;
                        reporter.reportCdnUrl(skuId, url);
                    }
                }
            }
            String resultImgCompressionThumName = "";
            // Runs only after a successful resolution rewrite and when compression entries exist.
            // An empty network type skips it and returns the original url.
            if (!TextUtils.isEmpty(result1) && cdnEntity.imgCompression != null && cdnEntity.imgCompression.kvs != null && cdnEntity.imgCompression.kvs.size() > 0) {
                String netWork = NetUtils.getNetworkType();
                if (!TextUtils.isEmpty(netWork)) {
                    for (CDNEntityItemStr item : cdnEntity.imgCompression.kvs) {
                        if (netWork.equals(item.k)) {
                            resultImgCompressionThumName = isBig ? item.big : item.small;
                            break;
                        }
                    }
                    String defaultThum = isBig ? cdnEntity.imgCompression.defaultBig : cdnEntity.imgCompression.defaultSmall;
                    // The default suffix is looked for in the original url, but the replacement is
                    // applied to result1, which keeps the new size segment.
                    if (!TextUtils.isEmpty(resultImgCompressionThumName) && !TextUtils.isEmpty(defaultThum) && url.indexOf(defaultThum) != -1) {
                        url = result1.replace(defaultThum, resultImgCompressionThumName);
                    } else {
                        if (!isReport && reporter != null) {
                            isReport = true;
                            reporter.reportCdnUrl(skuId, url);
                        }
                    }
                }
            }
        }
        if (Log.D) {
            Log.d("CDNEntity", "Final url = " + url);
        }
        // Returns the url as received when it was empty or a step did not apply.
        return url;
    }
    /**
     * Fills serviceIcons from iconList with serviceType 2. A missing iconList leaves the previous
     * list unchanged.
     */
    private void getServiceIcon(JSONObjectProxy jsonObject) {
        if (!jsonObject.isNull("iconList")) {// icon列表
            JSONArrayPoxy iconList = jsonObject.getJSONArrayOrNull("iconList");
            if (iconList != null) {

                if(serviceIcons == null) {
                    serviceIcons = new ArrayList<ProductDetailService>(iconList.length());
                }
                // Reused and cleared, so a new iconList replaces the old entries instead of adding
                // to them.
                serviceIcons.clear();
                for (int i = 0; i < iconList.length(); i++) {
                    JSONObjectProxy service = iconList.getJSONObjectOrNull(i);
                    ProductDetailService data = new ProductDetailService();
                    data.name = service.optString("tip");
                    data.subName = service.optString("name");

                    // Needs both tip and name; an icon missing either is dropped.
                    if (!TextUtils.isEmpty(data.name) && !TextUtils.isEmpty(data.subName)) {
                        data.imgUrl = service.optString("imageUrl");
                        data.serviceType = 2;
                        data.isUseWarningIcon = false;
                        serviceIcons.add(data);
                    }
                }
            }
        }
    }

    /**
     * 获取推荐数据
     */
    private List<Recommend> toListRecommend(JSONObjectProxy jsonObject, String key1, String key2) {
        // Reads the array key2 inside the object key1. For example ("rankInfo", "rankList") reads
        // rankInfo.rankList. A missing object still gives an empty list through toList(null).
        JSONObjectProxy info = jsonObject.getJSONObjectOrNull(key1);
        if (info != null) {
            JSONArrayPoxy array = info.getJSONArrayOrNull(key2);
            return toList(array);
        }else{
            return toList(null);
        }
    }

    public boolean isClothes(){
        // Checks only the first category id; an empty categoryIds array would throw here.
        return mBasicInfo != null && mBasicInfo.categoryIds!=null && "1315".equals(mBasicInfo.categoryIds[0]);
    }

    public boolean isPhone(){
        return mBasicInfo != null && mBasicInfo.categoryIds!= null && "9987".equals(mBasicInfo.categoryIds[0]);
    }

    /**
     * 是否是礼品卡
     * @return
     */
    public boolean isGiftCard() {
        // Reads the third id, index 2, so it needs at least three ';'-separated ids; isGameTools,
        // getSkuQQGameType and isVirtualGoods read the same index.
        return mBasicInfo != null && mBasicInfo.categoryIds != null && "6980".equals(mBasicInfo.categoryIds[2]);
    }

    /**
     * 是否为三级类目12276的商品
     * @return
     */
    public boolean isGameTools() {
        return mBasicInfo != null && mBasicInfo.categoryIds != null && "12276".equals(mBasicInfo.categoryIds[2]);
    }

    /**
     * 按三级类目获取游戏点卡，Q币类型
     * @return -1 表示不属于这些类目，否则为0~5
     */
    public int getSkuQQGameType(){
        // Maps the third category id to a type from 0 to 5. For example "4833" gives 2 and "13121"
        // gives 5; an unlisted id or missing categories gives -1.
        int type = -1;
        if(mBasicInfo != null && mBasicInfo.categoryIds != null){
            String cid = mBasicInfo.categoryIds[2];
            if("4836".equals(cid)) {
                type = 0;
            } else if("4835".equals(cid)){
                type = 1;
            } else if("10001553".equals(cid) || "12095".equals(cid) || "4833".equals(cid)) {
                type = 2;
            } else  if("10002251".equals(cid) || "12273".equals(cid)) {
                type = 3;
            } else if("12277".equals(cid)) {
                type = 4;
            }  else if("13121".equals(cid)) {
                type = 5;
            }
        }
        return type;
    }

    /**
     * 是否为虚拟商品（按三级类目判断）
     */
    public boolean isVirtualGoods() {
        // True when the third category id is one of the thirteen listed. The list does not include
        // every id that getSkuQQGameType maps; for example "12095" and "13121" return false here.
        if (mBasicInfo != null && mBasicInfo.categoryIds != null) {
            String cid = mBasicInfo.categoryIds[2];
            // 虚拟商品的三级类目
            String[] values = new String[]{"4835", "4836", "12276", "12277",
                    "10001553", "10002251", "4833", "12273", "7073", "9393",
                    "12275", "12278", "12279"};
            return Arrays.asList(values).contains(cid);

        } else {
            return false;
        }
    }
}
