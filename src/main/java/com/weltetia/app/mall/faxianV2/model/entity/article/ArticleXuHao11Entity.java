/*
 * Numbered article entry, reported as floor type 1799. It holds an image, a title and a sequence
 * number, and each of the two texts has its own colour and bold flag.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 序号文章条目。【1799】
 */
public class ArticleXuHao11Entity implements IFloorEntity {
    public String img;//图片
    public String title;//标题
    public String xuhao;//序号
    public boolean xuhao_bold;//序号是否加粗
    public String title_color;//标题颜色
    public boolean title_bold;//标题是否加粗
    public String xuhao_color;//序号颜色

    @Override
    public int getFloorType() {
        return 1799;
    }
}
