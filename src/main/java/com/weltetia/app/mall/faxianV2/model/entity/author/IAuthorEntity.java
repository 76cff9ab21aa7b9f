package com.weltetia.app.mall.faxianV2.model.entity.author;

/**
 * 要适配recyclerView ==> 作者文章
 */
public interface IAuthorEntity {
}
