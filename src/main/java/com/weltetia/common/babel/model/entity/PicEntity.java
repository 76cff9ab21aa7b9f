/*
 * Builds one picture slot of a page from a JSON object. The constructor copies flat string, number
 * and time fields, parses the nested jump, inventory and tag objects into entities, and turns the
 * proList and labelList arrays into lists. toList applies the constructor to every object in an
 * array and hands each slot the same style id, page info, config and template objects. Product
 * data fetched later is attached through setAsynProductData, which may also derive a filtered list
 * depending on the template's shopping-cart flag. Page-level ids are copied from the page info at
 * construction.
 */
package com.weltetia.common.babel.model.entity;

import android.support.annotation.NonNull;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.babel.model.entity.puzzle.PuzzlePicEntity;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

public class PicEntity extends BabelExtendEntity
{

	public static final String LINK_TYPE_LUCKY_BAG = "107";

	public String extension_id;
	public String pictureUrl;
	public String warePic;
	public String advertId;
	public String linkType;
	public String name;//title
	public String content;//bubble text (气泡文案)
	public BabelJumpEntity jump;
	public long push_time;
	public String push_url;
	public String push_msg;
	public String relatedId;
	public String groupId;
	public String prodSrvPrefix;
	public String prodExpoSrvPrefix;
	public String expoSrv;
	public String desc;

	public String authorName;
	public String authorPic;
	public String type;
	public String likeNum;
	public String title;
	public String summary;
	public String pageView;
	public String articleId;
	public String position;
	public String subPosition;
	public String isPrivate;
	public String style;

	public String videoStyle;

	public InventoryEntity inventory;

	public TagEntity tag;
	public List<PuzzlePicEntity> proList;
	public List<OutfitLabelEntity> labelList;

	public BabelConfig babelCfg; // 每个Pic的具体配置

	public boolean isLast; // 是否是最后一张图

	public List<ProductData> asynProductDataList;
	public List<ProductData> asynHideCartProductDataList;
	public CoordinateCfgEntity p_coordinate;

	// 竞拍字段
	public int bidCount;
	public String status;
	public long startTime;
	public long endTime;
	public long remainTime;

	public String styleId;
	public int p_position;
    public String hasPro;
    public String p_backgroundColor; // 自定义背景颜色
    public ConfigEntity config;
    public TplCfgEntity tplCfg;

    private static final int PIC_BACKGROUND_TYPE_CUSTOM = 1; // 自定义背景色

	public PicEntity()
	{
	}

    /**
     * Parses a label element's nested jump object into a JumpEntity, which is passed to
     * OutfitLabelEntity as it is. Returns null when the key is absent or is not an object.
     */
    private JumpEntity getJumpEntity(@NonNull JDJSONObject optJSONObject) {
        JumpEntity jumpEntity = null;
        if (optJSONObject.optJSONObject("jump") != null) {
            jumpEntity = JDJSON.parseObject(optJSONObject.optJSONObject("jump").toString(), JumpEntity.class);
        }
        return jumpEntity;
    }

	/**
	 * Requires a non-null p_babelPageInfo, because its ids are read directly near the end. Scalar
	 * fields are read with the opt accessors, so missing keys do not throw.
	 */
	public PicEntity(JDJSONObject jb, String styleId, BabelPageInfo p_babelPageInfo, String hasPro, int backgroundType, String backgroundColor, ConfigEntity config, TplCfgEntity tplCfg)
	{
		pictureUrl = jb.optString("pictureUrl");
		warePic = jb.optString("warePic");
		advertId = jb.optString("advertId");
		linkType = jb.optString("linkType");
		name = jb.optString("name");
		content = jb.optString("content");
		push_time = jb.optLong("push_time");
		push_url = jb.optString("push_url");
		push_msg = jb.optString("push_msg");
		relatedId = jb.optString("relatedId");
		groupId = jb.optString("groupId");
		prodSrvPrefix = jb.optString("prodSrvPrefix");
		prodExpoSrvPrefix = jb.optString("prodExpoSrvPrefix");
		expoSrv = jb.optString("expoSrv");
		desc = jb.optString("desc");

		extension_id = jb.optString("extension_id");

		authorName = jb.optString("authorName");
		authorPic = jb.optString("authorPic");
		likeNum = jb.optString("likeNum");
		title = jb.optString("title");
		summary = jb.optString("summary");
		pageView = jb.optString("pageView");
		articleId = jb.optString("articleId");
		position = jb.optString("position");
		subPosition = jb.optString("subPosition");
		isPrivate = jb.optString("isPrivate");
		style = jb.optString("style"); // 模板
		videoStyle = jb.optString("videoStyle");

		bidCount = jb.optInt("bidCount");
		status = jb.optString("status");
		startTime = jb.optLong("startTime");
		endTime = jb.optLong("endTime");
		remainTime = jb.optLong("remainTime");
		type = jb.optString("type");

		// A nested object is re-serialized and parsed into a typed entity only when it is present.
		// Otherwise jump, inventory and tag stay null, so readers must null-check them.
		if (jb.optJSONObject("jump") != null)
		{
			jump = JDJSON.parseObject(jb.optJSONObject("jump").toString(), BabelJumpEntity.class);
		}

		if (jb.optJSONObject("inventory") != null)
		{
			inventory = JDJSON.parseObject(jb.optJSONObject("inventory").toString(), InventoryEntity.class);
		}

		if (jb.optJSONObject("tag") != null)
		{
			tag = JDJSON.parseObject(jb.optJSONObject("tag").toString(), TagEntity.class);
		}

		// proList and labelList are always created, even for missing or empty arrays, so callers
		// get an empty list rather than null. Array elements that are not objects are skipped.
		proList = new ArrayList<>();
		JDJSONArray proListJsonArray = jb.optJSONArray("proList");
		if (proListJsonArray != null) {
			if (proListJsonArray.size() > 0)
			{
				JDJSONObject proListJsonObject;
				for (int i = 0; i < proListJsonArray.size(); i++) {
					proListJsonObject = proListJsonArray.optJSONObject(i);
					if (proListJsonObject != null) {
						proList.add(new PuzzlePicEntity(proListJsonObject.optString("skuId"), proListJsonObject.optString("pictureUrl")));
					}
				}
			}
		}

        labelList = new ArrayList<>();
        JDJSONArray labelListJsonArray = jb.optJSONArray("labelList");
        if (labelListJsonArray != null) {
            if (labelListJsonArray.size() > 0) {
                JDJSONObject labelListJsonObject;
                for (int i = 0; i < labelListJsonArray.size(); i++) {
                    labelListJsonObject = labelListJsonArray.optJSONObject(i);
                    if (labelListJsonObject != null) {
                        // Each label keeps its own expoSrv and jump, read from its own element
                        // rather than taken from the picture.
                        labelList.add(new OutfitLabelEntity(labelListJsonObject.optString("xP"), labelListJsonObject.optString("yP"), labelListJsonObject.optString("title"), labelListJsonObject.optString("direct"), labelListJsonObject.optString("skuId"), labelListJsonObject.optString("expoSrv"), getJumpEntity(labelListJsonObject)));
                    }
                }
            }
        }

        this.styleId = styleId;
		this.p_babelPageInfo = p_babelPageInfo;
		// These ids go into the inherited BabelExtendEntity fields, so each slot carries them
		// itself.
		p_babelId = p_babelPageInfo.babelId;
		p_dataActivityId = p_babelPageInfo.dataActivityId;
		p_activityId = p_babelPageInfo.mtaActivityId;
		p_pageId = p_babelPageInfo.pageId;
        this.hasPro = hasPro;
        // Only the custom background type keeps the color. With backgroundType 1 the given color
        // is stored; with any other value p_backgroundColor is null.
        this.p_backgroundColor = backgroundType == PIC_BACKGROUND_TYPE_CUSTOM ? backgroundColor : null;
        this.config = config;
        this.tplCfg = tplCfg;
	}

	/**
	 * Returns an empty list for a null or empty array, never null. A three-element array whose
	 * middle entry is not an object yields two pictures. All pictures share the same config and
	 * tplCfg instances.
	 */
	public static ArrayList<PicEntity> toList(JDJSONArray ja, String styleId, BabelPageInfo p_babelId, String hasPro, int backgroundType, String backgroundColor, ConfigEntity config, TplCfgEntity tplCfg)
	{
		ArrayList<PicEntity> pics = new ArrayList<PicEntity>();
		if (ja != null)
		{
			if (ja.size() > 0)
			{
				JDJSONObject jb;
				for (int i = 0; i < ja.size(); i++)
				{
					jb = ja.optJSONObject(i);
					if (jb != null)
					{
						pics.add(new PicEntity(jb, styleId, p_babelId, hasPro, backgroundType, backgroundColor, config, tplCfg));
					}
				}
			}
		}
		return pics;
	}

	/**
	 * Stores the list as given. The filtered list is rebuilt only when tplCfg exists with
	 * shoppingCartFlag 1; with any other flag, asynHideCartProductDataList keeps its previous
	 * value.
	 */
	public void setAsynProductData(List<ProductData> asynProductDataList)
	{
		this.asynProductDataList = asynProductDataList;
		if (tplCfg != null && tplCfg.shoppingCartFlag == 1) {
			setAsynHideCartProductDataList(asynProductDataList);
		}
	}

	/**
	 * Keeps only products whose hideCart is 0, in their original order; for example, flags 0,1,0
	 * keep the first and third. A null or empty input sets the field to null, not to an empty
	 * list.
	 */
	private void setAsynHideCartProductDataList(List<ProductData> asynProductDataList) {
		List<ProductData> hideCartProduct = null;
		if (asynProductDataList != null && asynProductDataList.size() > 0) {
			hideCartProduct = new ArrayList<>();
			for (int i = 0; i < asynProductDataList.size(); i++) {
				if (asynProductDataList.get(i).hideCart == 0) {
					hideCartProduct.add(asynProductDataList.get(i));
				}
			}
		}

		this.asynHideCartProductDataList = hideCartProduct;
	}

	/**
	 * Falls back to an empty string when no page info was set, as with the no-argument
	 * constructor.
	 */
	public String getPageBgColor() {
		return p_babelPageInfo != null ? p_babelPageInfo.pageBgColor : "";
	}
}
