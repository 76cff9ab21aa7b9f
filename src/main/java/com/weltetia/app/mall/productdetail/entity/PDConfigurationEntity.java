/*
 * Data holder whose nested Config carries the skin settings in skinConfig. It contains no logic.
 */
package com.weltetia.app.mall.productdetail.entity;

import com.weltetia.app.mall.productdetail.entity.skin.PDSkinConfigEntity;

/**
 * 商详皮肤缓存文件的内容：config.skinConfig 为皮肤配置
 */
public class PDConfigurationEntity {
	public Config config;

	public static class Config {
		public PDSkinConfigEntity skinConfig;
	}
}
