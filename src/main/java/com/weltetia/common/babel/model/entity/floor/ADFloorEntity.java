/*
 * Parses an advertising floor: puzzle layout, padding, mix mode, column count, height style and
 * background, then the ad list. It reports success only when the floor has positive width and
 * height and at least one ad. The template key combines template, styleId and, in mix mode,
 * interType, and it is handed to PicEntity.toList. Fixed design sizes are converted through
 * DensityUtils.toPixel, and getStyleChildCount maps a style and column count to an item count.
 */
package com.weltetia.common.babel.model.entity.floor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.NotifyEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.puzzle.PuzzleEntity;

public class ADFloorEntity extends FloorEntity {
	public static final int STYLE_HEIGHT_HIGH = 0;
	public static final int STYLE_HEIGHT_MIDDLE = 1;
	public static final int STYLE_HEIGHT_LOW = 2;
	public static final int STYLE_HEIGHT_CUSTOM = 3;
	public int xPadding;//拼图容器左右（X轴）间隙 单位px
	public int yPadding; //拼图容器上下（Y轴）间隙 单位px
	public int interType;// 0:默认模式 1:混合模式
	public int lineCount; //新样式传值 1:一列 2:两列
	public int styleHeight; // 0:高 1:中 2:低 3:自定义 (Default=-1)
	public int realHeight;//真正的高度
	public int bgStyle; // 0.图片 1.渐变(Default=0)
	public String bgPic;
	@Override
	protected boolean parseData(JDJSONObject data) {
		// A missing notifyFlag defaults to "0", and a missing styleHeight defaults to -1.
		notifyFlag = data.optString("notifyFlag", "0");
		picPuzzle = data.optInt("picPuzzle");
		xPadding = data.optInt("xPadding");
		yPadding = data.optInt("yPadding");
		interType = data.optInt("interType", 0);
		// Must run after interType is read and before the ad list is parsed, because
		// PicEntity.toList receives this key.
		p_templateAndStyleId = getTemplateAndStyleIdAndInterType(template, styleId, interType);
		lineCount = data.optInt("lineCount", 0);
		styleHeight = data.optInt("styleHeight", -1);
		bgStyle = data.optInt("bgStyle", 0);
		bgPic = data.optString("bgPic");
		//解析拼图配置
		if (picPuzzle == 1) {
			JDJSONObject fude = data.optJSONObject("puzzle");
			if (fude != null) {
				// If parsing fails, the exception is swallowed and puzzle keeps its previous
				// value.
				try {
					puzzle = JDJSON.parseObject(fude.toString(), PuzzleEntity.class);
				} catch (Exception e) {
				}
			}
		}
		//设置notify数据
		if (data.optJSONObject("notify") != null) {
			notifyEntity = JDJSON.parseObject(data.optJSONObject("notify").toString(), NotifyEntity.class);
		}

		//广告列表
		if (data.optJSONArray("adsList") != null) {
			adsList = PicEntity.toList(data.optJSONArray("adsList"), p_templateAndStyleId, p_babelPageInfo, hasPro, sameColor,backgroundColor,configEntity, tplCfg);
		}
		// An unusable floor returns false before any decoration is assigned.
		if (width <= 0 || height <= 0 || adsList == null || adsList.isEmpty()) {
			return false;
		}

			setDecorationType(template, externalBorder, innerBorder);
		return true;
	}

	/**
	 * For example, template "guanggao_zuhe" with styleId "2" and interType 1 gives
	 * "guanggao_zuhe_2_1". An empty styleId with interType 0 gives just "guanggao_zuhe".
	 */
	private String getTemplateAndStyleIdAndInterType(String template, String styleId, int interType){
		String templateAndStyleIdAndInterType;
		if(TextUtils.isEmpty(styleId)){
			templateAndStyleIdAndInterType=template;
		}else{
			templateAndStyleIdAndInterType=template+"_"+styleId;
		}

		if(interType == 1){
			templateAndStyleIdAndInterType=templateAndStyleIdAndInterType+"_"+interType;
		}

		return templateAndStyleIdAndInterType;
	}

	private void setDecorationType(String template, int externalBorder, int innerBorder){
		// Applies only when no decoration exists yet and only to "guanggao_zuhe". External border
		// counts 1 and inner border counts 2, so both borders give 3 and neither gives 0.
		if(p_decoration == null && template != null){
			boolean external = externalBorder == 1;
			boolean inner =  innerBorder == 1;
			int decorationType;
			switch (template){
				case "guanggao_zuhe":
					if(external && inner){
						decorationType = 3;
					}else if(external && !inner){
						decorationType = 1;
					}else if(!external && inner){
						decorationType = 2;
					}else{
						decorationType = 0;
					}
					p_decoration = new DecorationData(decorationType, backgroundColor, sameColor);
					break;
				default:break;
			}
		}
	}

	public int getMarginTop() {
		return DensityUtils.toPixel(50.0F);
	}

	public int getMarginBottom() {
		return DensityUtils.toPixel(72.0F);
	}

	public int getLineGap() {
		return DensityUtils.toPixel(40.0F);
	}

	public int getInnerBorder() {
		return DensityUtils.toPixel(15.0F);
	}

	public int getExternalBorder() {
		return DensityUtils.toPixel(30.0F);
	}

	/**
	 * 根据styleId获取广告组件item个数
	 * @param styleId
	 * @return
	 */
	public int getStyleChildCount(String styleId) {
		// One column doubles the count. For example, guanggao_beishu_1_1 gives 6 with lineCount 1
		// and 3 otherwise. Any other style gives 0.
		int count = 0;
		switch (styleId) {
			case "guanggao_beishu_0_1":
				if (lineCount == 1) {
					count = 4;
				} else {
					count = 2;
				}
				break;
			case "guanggao_beishu_1_1":
				if (lineCount == 1) {
					count = 6;
				} else {
					count = 3;
				}
				break;
			case "guanggao_beishu_2_1":
				if (lineCount == 1) {
					count = 8;
				} else {
					count = 4;
				}
				break;
			default:
				break;
		}
		return count;
	}

}
