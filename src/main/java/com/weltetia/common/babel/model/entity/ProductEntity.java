/*
 * Holds one product slot of a page as public fields filled from server data, plus accessors that
 * turn raw values into display-ready ones. The price and tag getters replace null with an empty
 * string, the name getter falls back to a localized placeholder, and the two percentage-style
 * getters drop a trailing character. setName rewrites the name by inserting spaces between Latin
 * letters, digits, brackets or hyphens and the text next to them. Settings from
 * p_waresConfigEntity are read through null-safe getters, setTemplateAndStyleId picks a decoration
 * from the template id, and updateAuctionInfo merges a later auction snapshot into the slot.
 */
package com.weltetia.common.babel.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.anotation.JSONField;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.babel.callback.BabelExposureCallback;
import com.weltetia.common.babel.model.entity.personal.SkuLousData;
import com.weltetia.common.entity.JumpEntity;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商品坑位实体对象
 */
public class ProductEntity extends BabelExtendEntity
{
	public static final String GROUP_STATUS_WAIT = "0"; // 未开拼
	public static final String GROUP_STATUS_GO = "1"; // 拼团中
	public static final String GROUP_STATUS_PREHEAT = "2"; // 预热中
	public static final String GROUP_STATUS_OVER = "3"; // 拼团结束

	public String name;// 商品名称
	public String pictureUrl;//主体图片
	public JumpEntity jump;
	public JumpEntity sameJump;
	public String pPrice;//售价
	public String currentPrice;//拍卖当前出价
	public int currentUnit;//拍卖当前出价显示单位, 1：分，2角，3：元，默认：1  int型
	public String skuId;//SKUID
	public int priceType;//是否展示角标
	public String tag;//角标类型
	public String promotionTag;//前面的促销活动标
	public String promotionTag2;//前面的促销活动标
	public String beiTaiPrice;//备胎价
	public String plusPrice;//plus价格
	public String fansPrice;//加关注预约价
	public String jsonSrv;
	public String expoId;
	public String extension_id;
	public String promoMsg;//促销文案
	public String promoLevel;//促销差异化文案
	public String commentCount;//评价数量
	public String canUseContrast;//是否支持比价
	public String canSell;//是否可售卖
	public int status;//竞拍状态（待预热，进行中，待预展），整型
	public String enterPrice;//入门价
	public long startTime;
	public long endTime;//竞拍结束时间
	public long remainTime;//剩余拍卖毫秒数， 一旦接口返回，这个值就不再更新，需要客户端自己维护计时
	public int bidCount;//出价次数
	public String saledPercent;//售卖百分比
	public String psCount;//预约人数
	public String psDps;
	public DifferentialPricingEntity psStep;
	public String groupPrice;//活动价
	public String activityType;//活动类型（秒杀、限时购、拼团、特价等等）
	public String bgColor;//背景颜色
	public String p_backgroundColor;
	public String groupCount;//成团人数
	public String groupStauts;//拼团状态
	public String extras;//判断是否是第一条数据，0是第一条，其他不是第一条
	public String ptCaption;//拼团小标题
	public String ptPrice;
	public String ptTime;
	public String realStock;//库存
	public String goodRate;// 商品好评率; 没有好评率时，会在实体类getGoodRate()中设置0
	public String saledNum;// 商品售出数量
	public String paimaiId;//拍卖编号
	public String alid;//拍卖会ID
	public String copyWriting;
	public String copyWritingDown;//预热(待拍)落标文案
	public String sub;//商详标签跳转链接（海外购）
	public String subDown;//商详标签图片（海外购）
	public String isSoldOut;//是否已售罄， 1表示已售罄，其他表示未售罄
	public String srv;
	public String bpt;
	public String bgPicUrl;//条形坑位背景图
	public String promotionId;
	public String btTime;//拍卖竞拍时间，文字
	public String btContent;//描述
	public String btPic;//客户端显示产品图
	public String type;//活动类型
	public String backUpWords;//备胎文件
	public String majorMsg;//主要文案(用于摇一摇活动)
	public String appDiscount;//简版APP折扣值(用于摇一摇活动)
    public String startPrice;//秒杀会场商品起价
    public int similar;//1 显示相似商品，其他不显示(用于相似商品的点击)
    public JumpEntity simiJump;//相似商品楼层
    public String presalePrice;// 预售
    public String presaleStatus;// 预售是否开启
    public String es;//订单评价组合字段
    public String pcpPrice;//最低价
    public String hidePsP;// 是否替换价格（1:替换）
    public String hideResnPrice;
    public String hideResnText;
    public String areaStk;
	public String isPintuan;//列表数据商品是否是拼团商品
	public String groupedCount;//拼团中的人数
	public String newTag;//新品标签角标
	public int startUnit;//1：分，2角，3：元，默认：1  int型
	public String hasPresale;//false:不可售 true：可售
	public HashMap<String, String> flexibleData;//弹性页面需要跳转的数据
    public CardConfig cardConfig; // 商品内容配置
	public String backUpPictures;//备胎图
	public String clickUrl;//点击上报参数
	public String clientExposalUrl;//曝光上报参数
	@JSONField(deserialize = false, serialize = false)
	public SkuLousData p_skuLousData; // proLous
	public int p_status; // 曝光状态
	public BabelExposureCallback p_serviceManager;
	public int p_position;
	public long p_timeMillis;
	public List<PicEntity> ads;//图片
	public String newerPrice;//新人价
	public String subscriptUrl;//商品角标
	public String slogan;
	public String prizeText;
	public String rankNumber;
	public String videoId;
	public String bookingPeopleNum;//预约人数
	public String bookingPriceInfo;//支付预约价文案
	public String bookingStatus;//预约状态（未开始：0，进行中：1，尾款支付中：2）
	public String buttonText;//购买按钮文本，直接显示
	public WaresConfigEntity p_waresConfigEntity; // 分销逻辑、秒杀
	public String srvId;
	public String ptType;//1表示常规，2和3表示老带新
	public int hideCart;
    public String swPsSt;// 抢购状态，1-敬请期待,2-正在火热抢购中(需要预约就是预热中),3-本场已结束,4-已售罄
	public String showLongPic; //岛屿banner充电站大图取zip包图片

	public List<FlexibleNodeConfig> flexibleNodeList;

	/**
	 * The third condition lets the server force hiding through hidePsP "1" even when both prices
	 * differ. Null prices count as empty through the getters.
	 */
	public boolean shouldHidePcpPrice() {
		//pcp 为空（null，""）时，不展示pcp以及插线
		//pcp 等于 p 时，不展示pcp以及插线
		//pcp 不等于 p 且pcp有值 时，显示pcp以及插线
		return TextUtils.isEmpty(getPcpPrice()) || TextUtils.equals(getpPrice(), getPcpPrice()) || "1".equals(hidePsP);
	}

	public String getPcpPrice(){
		return pcpPrice != null ? pcpPrice : "";
	}
	
	public String getpPrice() {
		return pPrice != null ? pPrice : "";
	}

	public String getPromotionTag() {
		return TextUtils.isEmpty(promotionTag)?"":promotionTag;
	}

	public String getBeiTaiPrice() {
		return beiTaiPrice != null ? beiTaiPrice : "";
	}

	public String getPlusPrice() {
		return plusPrice != null ? plusPrice : "";
	}

	public String getFansPrice() {
		return fansPrice != null ? fansPrice : "";
	}

	/**
	 * A null name yields the localized not-available string from resources, so callers never get
	 * null. An empty name is returned unchanged.
	 */
	public String getName() {
		if (name != null) {
			return name;
		} else {
			String noProductName = CommonUtil.getString(R.string.babel_not_available_name);
			return noProductName;
		}
	}

	// 在商品名中的字母、数字、括号、连字符与相邻字符之间插入空格
	private static final String NAME_PATTERN = "([^a-zA-Z0-9\uff08\uff09\\(\\) ])([a-zA-Z\uff08\\(])|([^ ])([\uff08\\(])|([\uff08\\(])([^ ])|([A-Z0-9])(\\-)|(\\-)([A-Z0-9])|([0-9]*[A-Z]+[0-9]*)([^a-zA-Z0-9\uff08\uff09\\(\\) ])";
	/**
	 * For each match, the loop finds the first non-null group, which opens one of the six
	 * two-group alternatives, and joins it to the next group with a space. Matches do not overlap:
	 * "A-1" matches "A-" first and becomes "A -1 ", and the hyphen's right side is left alone.
	 * After a successful rewrite one space is always appended, so "手机Pro" becomes "手机 Pro ". On
	 * any exception the name is stored unchanged, without that space.
	 */
	public void setName(String name) {
		if (name == null) {
			this.name = null;
		} else {
			try {
				Pattern pattern = Pattern.compile(NAME_PATTERN);
				Matcher matcher = pattern.matcher(name);
				StringBuffer buffer = new StringBuffer();
				String find = null;
				while(matcher.find()){
					StringBuffer pair = new StringBuffer();

					for (int index=1; index<=matcher.groupCount(); index++){
						if(matcher.group(index)!=null){
							pair.append(matcher.group(index)).append(" ").append(matcher.group(++index));
							break;
						}
					}
					find= pair.toString();
					// quoteReplacement keeps any \ or $ in the name from being read as a group
					// reference by appendReplacement.
					matcher.appendReplacement(buffer, Matcher.quoteReplacement(find));
				}
				matcher.appendTail(buffer);
				this.name = buffer.append(" ").toString();
			} catch (Exception e) {
				this.name = name;
			}
		}
	}

	/**
	 * These wares-config getters return 0, or an empty string for text, when no
	 * p_waresConfigEntity is attached, so callers need no null check for it.
	 */
	public int getCommentConfig() {
		return p_waresConfigEntity != null ? p_waresConfigEntity.showGoodCount : 0;
	}

	public int getCuttingPriceConfig() {
		return p_waresConfigEntity != null ? p_waresConfigEntity.showAppPrice : 0;
	}

	public int getJdPrice() {
		return p_waresConfigEntity != null ? p_waresConfigEntity.jdPrice : 0;
	}

	public int getSubscript() {
		return p_waresConfigEntity != null ? p_waresConfigEntity.subscript : 0;
	}

	public String getSlogan() {
		return p_waresConfigEntity != null ? p_waresConfigEntity.slogan : "";
	}

	public String getSubscriptUrl() {
		return p_waresConfigEntity != null ? p_waresConfigEntity.subscriptUrl : "";
	}

	public int getMiaoshaStock() {
		return p_waresConfigEntity != null ? p_waresConfigEntity.stock : 0;
	}

	/**
	 * Drops the last character of a non-empty value, so "85%" gives "85". Null or empty gives "0",
	 * and a one-character value yields an empty string.
	 */
	public String getSaledPercent() {
		if (!TextUtils.isEmpty(saledPercent)) {
			return saledPercent.substring(0, saledPercent.length() - 1);
		} else {
			return "0";
		}
	}

	/**
	 * Same trimming as getSaledPercent: "98%" gives "98", and a missing rate gives "0".
	 */
	public String getGoodRate() {
		if (!TextUtils.isEmpty(goodRate)) {
			return goodRate.substring(0, goodRate.length() - 1);
		} else {
			return "0";
		}
	}

	public String getSaledNum() {
		if (!TextUtils.isEmpty(saledNum)) {
			return saledNum;
		} else {
			return "0";
		}
	}

	/**
	 * True while the presale status is "0" or the booking status is "1". Either one is enough, and
	 * a null value simply fails its check.
	 */
	public boolean isPreSaleGoingStart() {
		if ((presaleStatus != null && "0".equals(presaleStatus)) ||
				(bookingStatus != null && "1".equals(bookingStatus))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The id is stored first and then switched on, so it must not be null, because a String switch
	 * on null throws NullPointerException. The listed grid-style ids get DecorationData(4). The
	 * two waterfall ids get 14 with a header and 4 without. Any other id leaves p_decoration as it
	 * was.
	 */
	public void setTemplateAndStyleId(String templateAndStyleId, boolean hasHeader) {
		this.p_templateAndStyleId = templateAndStyleId;
		switch (this.p_templateAndStyleId) {
			case "shangpin_wuxianxiala_0":
			case "bookingProduct_2":
			case "preSaleProduct_2":
			case "shangpin_putong_0":
			case "shangpin_putong_8":
			case "shangpin_cuxiao_5":
			case "shangpin_wuxianxiala_1-1":
			case "shangpin_wuxianxiala_1-2":
			case "shangpin_miaosha_10":
			case "group_buying_0":
			case "shangpin_wuxianxiala_flexible_0":
				this.p_decoration = new DecorationData(4);
				break;
			case "staggered_waterfall_flow_0":
			case "staggered_waterfall_flow_1":
				if (hasHeader) {
					this.p_decoration = new DecorationData(14);
				} else {
					this.p_decoration = new DecorationData(4);
				}
				break;
			default:break;
		}
	}

	/**
	 * Merges only the fields the snapshot actually carries. A negative status, endTime or
	 * remainTime, or a non-positive bidCount, counts as absent and keeps the current value. An
	 * empty currentPrice leaves both the price and its unit untouched, and a null snapshot changes
	 * nothing.
	 */
	public void updateAuctionInfo(AuctionEntity auctionEntity) {
		if (auctionEntity != null) {
			if (auctionEntity.status >= 0) {
				this.status = auctionEntity.status;
			}
			if (!TextUtils.isEmpty(auctionEntity.currentPrice)) {
				this.currentPrice = auctionEntity.currentPrice;
				this.currentUnit = auctionEntity.currentUnit;
			}
			if (auctionEntity.endTime >= 0) {
				this.endTime = auctionEntity.endTime;
			}
			if (auctionEntity.remainTime >= 0) {
				this.remainTime = auctionEntity.remainTime;
				// p_timeMillis records the wall-clock time at which this remainTime arrived,
				// pairing the countdown with its reference point.
				this.p_timeMillis = System.currentTimeMillis();
			}
			if (auctionEntity.bidCount > 0) {
				this.bidCount = auctionEntity.bidCount;
			}
		}
	}
}
