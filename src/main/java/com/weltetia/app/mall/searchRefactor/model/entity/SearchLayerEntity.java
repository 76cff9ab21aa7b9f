/*
 * Extends XViewEntity with a single int count field, which starts at zero.
 */
package com.weltetia.app.mall.searchRefactor.model.entity;

import com.weltetia.common.XView.XViewEntity;

public class SearchLayerEntity extends XViewEntity {
  public int count;
}
