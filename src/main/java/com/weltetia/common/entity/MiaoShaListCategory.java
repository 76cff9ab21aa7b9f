/*
 * Only holds the category list; nothing here fills it, and it starts null.
 */
package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀列表中的分类宫格项。
 */
public class MiaoShaListCategory implements Serializable {
	private static final long serialVersionUID = 1L;

	public List<MiaoshaCategoryEntity> miaoshaCategoryEntities;
}
