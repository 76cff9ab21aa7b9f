/*
 * Parses an auction product floor: card background, stage tabs, flexible node configs and product
 * groups, then selects the initial tab. Product groups are built through WaresEntity.toList with
 * the card color and flexible nodes, so flexibleNodeList must be filled before waresList is read.
 * getpaimaiIds gathers and caches, per group, the auction ids to poll. updateProductInfo writes
 * polled AuctionEntity results back into products with the same paimaiId.
 */
package com.weltetia.common.babel.model.entity.floor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.AuctionEntity;
import com.weltetia.common.babel.model.entity.CardConfig;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.FlexibleNodeConfig;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.IBabelGroupEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionProductFloorEntity extends FloorEntity {
	private static final String TAB_STYLE_0 = "0";
	private static final String TAB_STYLE_3 = "3";
	// 拍卖卡片背景色
	private String cardColor;
	public List<FlexibleNodeConfig> flexibleNodeList;
	private CardConfig mCardConfig;

 	/**
 	 * Caches, per groupId, the comma-terminated auction id string built by getpaimaiIds.
 	 */
 	private Map<String, String> paimaiIds = new HashMap<>();

	@Override
	protected boolean parseData(JDJSONObject data) {
		if (data.optJSONObject("cardConfig") != null) {
			mCardConfig = JDJSON.parseObject(data.optJSONObject("cardConfig").toString(), CardConfig.class);
		}
		// With no cardConfig, cardColor stays null and is passed to the products as their
		// background.
		cardColor = mCardConfig != null ? mCardConfig.bgColor : null;

		//解析拍卖tabs  [拍卖配置信息]
		if (data.optJSONArray("tabList") != null) {
			initTabConfigEntity(data);
			// Stage style is copied only for tab style "3" with a tab config. The tab color falls
			// back to "#ffffff" when there is no config.
			if (TAB_STYLE_3.equals(tabStyle)&& tabConfig != null) {
				stageStyle = String.valueOf(tabConfig.stageStyle);
			}
			tabList = ProductTabEntity.toList(data.optJSONArray("tabList"),tabConfig!= null?tabConfig.color:"#ffffff",tabConfig);
		}

		//解析商品柔性化配置信息
		if (data.optJSONArray("flexibleNodeList") != null) {
			initFlexible(data.optJSONArray("flexibleNodeList"),cardConfig);
		}

		if (data.optJSONArray("waresList") != null) {
			groupList = new ArrayList<>();
			// Uses floor position 1 and no wares config, so the products receive no babel,
			// activity or page ids from a config.
			groupList.addAll(WaresEntity.toList(data.optJSONArray("waresList"), p_templateAndStyleId,null,flexibleNodeList,1,cardColor));
		}

		// Runs after tabs are parsed because hasTab reads tabList.
		handleData();

		if(tabList != null){
			p_timeMillis = System.currentTimeMillis();
			int size = tabList.size();
			// Selects the first tab whose stageStatus is 0 or 1, otherwise the last tab. For
			// example, statuses [2,2,1,0] select index 2, and [2,2] selects index 1.
			int defaultValue = size-1;
			//当前分期的位置
			int stageIndex = defaultValue;
			for (int i = 0; i < size; i++) {
				if (tabList.get(i).stageStatus == 0 || 1 == tabList.get(i).stageStatus) {
					stageIndex = i;
					break;
				}
			}
			setCheckedTabPosition(stageIndex, tabList.get(stageIndex).groupId);
		}


		// The floor is usable only with at least one product group.
		return !(groupList == null || groupList.isEmpty());
	}



	@Override
	public void initFlexible(JDJSONArray flexibleData,CardConfig config) {
		// The list is recreated on every call and stays empty when there is no data; non-object
		// entries are skipped.
		flexibleNodeList = new ArrayList<>();
		if (flexibleData != null && flexibleData.size() > 0) {
			for(int j = 0; j < flexibleData.size(); j++){
				JDJSONObject jsonObject = flexibleData.optJSONObject(j);
				if(jsonObject == null){
					continue;
				}
				FlexibleNodeConfig flexibleNodeInfo = JDJSON.parseObject(jsonObject.toString(),FlexibleNodeConfig.class);
				flexibleNodeList.add(flexibleNodeInfo);
			}
		}
	}


	/**
	 * Only product_auction_0 becomes an extended list type. It uses decoration type 4, which
	 * WaresEntity.isRowTwoType treats as two-column.
	 */
	private void handleData() {
		p_hasTab = hasTab();
		p_hasSecondTab = hasSecondTab();
		p_isRowTwoType = BabelColorUtils.isRowTwoType(p_templateAndStyleId);
		p_isExtendListType = true;
		switch (p_templateAndStyleId) {
			case "product_auction_0":
				p_canGetItemTypeWithOutPosition = false;
				p_size = getCheckedExtendCount();
				p_decoration = new DecorationData(4, backgroundColor, sameColor);
				break;
			default:
				p_isExtendListType = false;
				break;
		}
	}


	/**
	 * tab多于一个且tab样式不为0时，显示tab
	 *
	 * @return
	 */
	private boolean hasTab() {
		return (tabList != null && tabList.size() > 1) && (!TAB_STYLE_0.equals(tabStyle));
	}


	/**
	 * tab样式为3,显示主推样式（分类名称+分类副标题+状态），
	 *
	 * @return
	 */
	private boolean hasSecondTab() {
		// Reads p_hasTab, so hasTab must be evaluated first, as handleData does.
		return p_hasTab && TAB_STYLE_3.equals(tabStyle);
	}


	/**
	 * 获取该tab下的所有拍卖会id
	 *
	 * @param groupId
	 * @return
	 */
	public String getpaimaiIds(String groupId) {
		// Returns null when there are no groups. Otherwise it builds or reuses the cached string,
		// where ids keep a trailing comma, such as "11,12,".
		String result = null;
		if (groupList != null && !groupList.isEmpty()) {
			if (paimaiIds == null || paimaiIds.get(groupId) == null) {
				StringBuffer sBuffer = new StringBuffer();
				for (IBabelGroupEntity entity : this.groupList) {
					if (entity instanceof WaresEntity) {
						if (!groupId.equals(entity.getGroupId())) {
							continue;
						}
						WaresEntity waresEntity = (WaresEntity) entity;
						if (waresEntity.productInfoList == null || waresEntity.productInfoList.isEmpty()) {
							// An empty matching group stops the scan over all groups. The empty
							// result is still cached and returned on later calls.
							break;
						}
						for (ProductEntity product : waresEntity.productInfoList) {
							if (!TextUtils.isEmpty(product.paimaiId)) {
								sBuffer.append(product.paimaiId + ",");
							}
						}
					}
				}
				paimaiIds.put(groupId, sBuffer.toString());
				result = sBuffer.toString();
			} else {
				result = paimaiIds.get(groupId);
			}

		}

		return result;
	}


	/**
	 * 轮询拍卖信息到后，
	 * 更新商品拍卖信息
	 *
	 * @param groupId
	 * @param auctionEntity
	 */
	public void updateProductInfo(String groupId, List<AuctionEntity> auctionEntity) {
		if (TextUtils.isEmpty(groupId) || auctionEntity == null || auctionEntity.isEmpty() || groupList == null || groupList.isEmpty()) {
			return;
		}

		for (IBabelGroupEntity entity : groupList) {
			//找到对应的groupId
			if (!groupId.equals(entity.getGroupId())) {
				continue;
			}
			// Walks positions through getBabelExtendEntity. For row-mode groups these are
			// WaresEntity rows, so the instanceof check skips them and only flat groups are
			// updated.
			for (int i = 0; i < entity.getListSize(); i++) {
				if (entity.getBabelExtendEntity(i) instanceof ProductEntity) {
					//通过paimaiId匹配
					for (AuctionEntity auctionEntitys : auctionEntity) {
						// Each polled result is compared with the product, so a product matching
						// several results is updated once per match, in list order.
						ProductEntity product = (ProductEntity) entity.getBabelExtendEntity(i);
						if (!TextUtils.isEmpty(product.paimaiId) && product.paimaiId.equals(auctionEntitys.paimaiId)) {
							product.updateAuctionInfo(auctionEntitys);
						}
					}
				}
			}
		}
	}


}
