/*
 * Plain data holder for a node with a name, a subtitle, an image URL and a link URL.
 */
package com.weltetia.app.mall.productdetail.entity.wareindex;

public class PDBusinessNodeEntity {

	public String name;
	public String subName;
	public String imageUrl;
	public String url;

}
