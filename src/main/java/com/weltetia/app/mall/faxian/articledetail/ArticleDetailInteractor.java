/*
 * Turns the article-detail response into an ordered list of display floors and starts the requests
 * behind it. loadDetail queues the detail request with an ArticleDetailListener, whose onEnd calls
 * parseFloors. parseFloors fills the shared detailModel (image host, ids, share info) and
 * footerEntity as it goes, hands content blocks, recommended items and related articles to
 * helpers, and pads margins around runs of floor type 1545. loadComments must run after a
 * successful parse, because it reads detailModel.articleId and refreshTime to build the first
 * comment-page request; tryShowNextPage then pages through that same loader.
 */
package com.weltetia.app.mall.faxian.articledetail;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.common.ImageRatioParser;
import com.weltetia.app.mall.faxian.model.detail.ArticleShareParams;
import com.weltetia.app.mall.faxian.model.entity.article.Article5Entity;
import com.weltetia.app.mall.faxian.model.entity.article.Article6Entity;
import com.weltetia.app.mall.faxian.model.entity.article.Article7Entity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleAdEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleBannerEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleCommentHeaderEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleImgEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleMarginEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleMovieEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleProductEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleRecommendSkuEntity;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleTextEntity;
import com.weltetia.app.mall.faxian.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxian.model.entity.article.AuthorEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxian.model.entity.article.RelatedArticleEntity;
import com.weltetia.app.mall.faxian.model.entity.article.RelatedArticleEntity.RelatedArticleItem;
import com.weltetia.app.mall.faxian.model.entity.article.TripleMixedEntity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareImageInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArticleDetailInteractor extends BaseInteractor {

    /**
     * Shared model: parseFloors writes the image host, article id, channel, pin, share info and
     * article type here, and loadComments reads articleId and refreshTime back.
     */
    ArticleShareParams    detailModel;
    /**
     * Current comment pager, replaced on each loadComments call.
     */
    RecyclerPageLoader    commentLoader;
    /**
     * Set only when parseFloors reaches the end of a full parse. ArticleDetailListener reads it
     * right after parseFloors returns to post the footer update, so on early returns it keeps its
     * earlier value.
     */
    ArticleFooterEntity   footerEntity;

    public ArticleDetailInteractor(ArticleShareParams thisActivity) {
        this.detailModel = thisActivity;
        // Tags the share info with a fixed event source when the interactor is built.
        detailModel.getShareInfo().setEventFrom("示例商城");
    }

    @Override
    public final void clearState(int flagNotMine2) {
    }

    @Override
    public final void cancleIO() {

    }

    /**
     * @param id
     *            资讯id
     */
    public final void loadDetail(IMyActivity activity, String id, boolean forceRefresh) {
        // Resets the comment offset to 0 so a later loadComments starts from the first page of the
        // newly loaded article.
        detailModel.refreshTime = 0;
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryArticleDetail");
        httpSetting.putJsonParam("id", id);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setAttempts(1);
        httpSetting.setPost(false);
        httpSetting.setCacheMode(forceRefresh ? 0 : 2);
        // The listener carries this interactor so its onEnd can call parseFloors and then read
        // footerEntity.
        httpSetting.setListener(new ArticleDetailListener(this, activity, id));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void loadComments(BaseActivity activity2, RecyclerView listView) {
        // The old pager is destroyed before the field is replaced, so it stops paging into the
        // same list.
        if (commentLoader != null) {
            commentLoader.onDestroy();
        }
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("bId", "discoveryArticle");
            // articleId comes from the last parseFloors. If it is empty or not a number, parseInt
            // throws, the catch logs it, and offset and pageSize are never put.
            jsonParam.put("eId", Integer.parseInt(detailModel.articleId));
            // refreshTime was reset to 0 by loadDetail, so the first page after a detail load
            // starts at offset 0.
            jsonParam.put("offset", detailModel.refreshTime);
            jsonParam.put("pageSize", 20);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        commentLoader = new CommentPageLoader(this, activity2, listView, "getComment", jsonParam, listView);
        commentLoader.host = Configuration.getPortalHost();
        commentLoader.setEffect(false);
        commentLoader.setHttpNotifyUser(false);
        commentLoader.showPageOne();
    }

    /**
     * 继续加载更多评论
     */
    public final void tryShowNextPage() {
        // Does nothing until loadComments has created a pager.
        if (commentLoader != null) {
            commentLoader.tryShowNextPage();
        }
    }

    /**
     * 把网络返回的json数据转化为页面需要显示的数据
     */
    List<IFloorEntity> parseFloors(IMyActivity activity, JSONObjectProxy json, String id) {
        // Returns null, not an empty list, when json is null, code is not "0" or data is missing;
        // the listener treats null and empty alike and posts a finish event.
        ArrayList<IFloorEntity> list = null;
        if (json == null) {
            return list;
        }

        String code = json.optString("code");
        if (!code.equals("0")) {
            return list;// jascon code 报错
        }
        if (!json.has("data")) {
            return list;
        }

        list = new ArrayList<IFloorEntity>();

        /** Floor 1 活动入口 */
        JSONObjectProxy guidingPosition = json.getJSONObjectOrNull("guidingPosition");
        // The guide banner is read from the top level, not from data, and is added before data is
        // checked. A response whose data yields no object therefore returns a list holding at most
        // this banner.
        if (guidingPosition != null) {
            String slogan = guidingPosition.optString("slogan");
            // Slogans over 15 characters are cut: a 20-character slogan becomes its first 15
            // characters plus "...", 18 characters in all.
            if (slogan.length() > 15) {
                slogan = slogan.substring(0, 15) + "...";
            }
            JumpEntity jumpEntity = null;
            JSONObjectProxy proxy = guidingPosition.getJSONObjectOrNull("jump");
            if (proxy != null) {
                // A jump that fails to parse leaves jumpEntity null, which suppresses the banner
                // below.
                try {
                    jumpEntity = JDJSON.parseObject(proxy.toString(), JumpEntity.class);
                } catch (Exception e) {
                }
            }

            // 有slogan且有jump时才显示引导楼层
            if (slogan.length() > 0 && jumpEntity != null) {
                ArticleBannerEntity articleBannerEntity = new ArticleBannerEntity();
                articleBannerEntity.slogan = slogan;
                articleBannerEntity.jump = jumpEntity;
                list.add(articleBannerEntity);
            }
        }
        JSONObjectProxy data = json.getJSONObjectOrNull("data");
        if (data == null) {
            return list;
        }

        // 完全正常的情况才会走下去
        if (data.has("imghost") && !TextUtils.isEmpty(data.optString("imghost"))) {
            // Stored before any floor is built, because the image URLs below are made as
            // detailModel.imageHost plus a relative path. When imghost is missing or empty, the
            // previous host is kept.
            detailModel.imageHost = data.optString("imghost");
        }

        if (data.has("shareUrl") && !TextUtils.isEmpty(data.optString("shareUrl"))) {
            detailModel.getShareInfo().setUrl(data.optString("shareUrl"));
        }

        // These ids are overwritten from the response, so loadComments uses the server's article
        // id rather than the one that was requested.
        detailModel.sourceValue = data.optString("sourceValue");
        detailModel.articleId = data.optString("id");
        detailModel.channel = data.optString("unionId");
        detailModel.pin = data.optString("pin");

        /** Floor 2 作者信息 */
        AuthorEntity articleAuthorEntity = new AuthorEntity();
        String authorPic = data.optString("authorPic");
        // An empty author picture falls back to a fixed local resource URI; otherwise the path is
        // appended to the image host.
        authorPic = TextUtils.isEmpty(authorPic) ? "res:///2130839133" : detailModel.imageHost + authorPic;

        // A missing hasfollowed value defaults to 0.
        articleAuthorEntity.hasfollowed = data.optInt("hasfollowed", 0);
        articleAuthorEntity.authorName = data.optString("authorName");
        articleAuthorEntity.authorSynopsis = data.optString("authorSynopsis");
        articleAuthorEntity.authorPic = authorPic;
        articleAuthorEntity.authorId = data.optString("authorId");

        list.add(articleAuthorEntity);

        /** Floor 3 标题信息 */
        TripleMixedEntity floorTitle = new TripleMixedEntity();
        floorTitle.ratio = 2.5f;// 标题区域宽高比

        String title = data.optString("title");
        String url = data.optString("indexImage");
        String time = data.optString("publishTime");

        // A hidden title floor is still added, so the positions of later floors do not depend on
        // whether there is a title.
        if (TextUtils.isEmpty(title)) {
            floorTitle.isGone = true;
        }

        if (!TextUtils.isEmpty(data.optString("shareImage"))) {
            detailModel.getShareInfo().setIconUrl(detailModel.imageHost + data.optString("shareImage"));
        }
        if (!TextUtils.isEmpty(url)) {
            url = detailModel.imageHost + url;
        }
        // publishTime is taken as epoch milliseconds and formatted as year-month-day. A
        // non-numeric value such as "abc" becomes an empty string.
        if (!TextUtils.isEmpty(time)) {
            try {
                long l = Long.parseLong(time);
                Date date = new Date(l);
                time = DateUtils2.formatDate(date, "yyyy年MM月dd日");
            } catch (NumberFormatException e) {
                time = "";
            }
        }
        floorTitle.title = title;
        // The share title takes the raw title, even when it is empty.
        detailModel.getShareInfo().setTitle(data.optString("title"));
        floorTitle.url = url;
        floorTitle.time = time;
        list.add(floorTitle);

        /** Floor 4 详情区域信息 */
        JSONArray contentArray = data.optJSONArray("description");
        // Runs before the share-image line at the end, because the first text block sets the share
        // summary that line reads.
        addContentBlocks(activity, list, contentArray, id);

        /** Floor 广告区域信息 */
        JSONObject bannerContent = data.optJSONObject("banner");
        // With no banner object, no ad floor is added. The img path is appended to the host even
        // when it is empty.
        if (null != bannerContent) {
            ArticleAdEntity adEntity = new ArticleAdEntity();
            adEntity.authorId = data.optString("authorId");
            adEntity.img = detailModel.imageHost + bannerContent.optString("img");
            adEntity.jump = JDJSON.parseObject(bannerContent.optJSONObject("jump") == null ? "" : bannerContent.optJSONObject("jump").toString(),
                    JumpEntity.class);
            list.add(adEntity);
        }

        /** Floor 5 作者信息 */
        Author2Entity authorEntity = new Author2Entity();
        // The closing author floor copies the follow flag, name, picture and id from the first
        // author floor, so both show the same author. It also adds the article count and follower
        // count.
        authorEntity.hasfollowed = articleAuthorEntity.hasfollowed;
        authorEntity.authorName = articleAuthorEntity.authorName;
        authorEntity.authorPic = articleAuthorEntity.authorPic;
        authorEntity.authorId = articleAuthorEntity.authorId;
        authorEntity.authorArticleNum = data.optString("authorArticleNum");
        authorEntity.followNums = data.optString("followNums");
        list.add(authorEntity);

        /** Floor 推荐商品 */
        addRecommendSkus(data, list);

        /** 在单个的推荐商品楼层前后插一个默认的空行 */
        insertMarginsBetweenFloors(1545, list, 0);
        /** 在连续的推荐楼层之间插入默认空行 */
        insertFloorMargins(1545, list);

        /** Floor 相关资讯 */
        JSONArray similarArticle = data.optJSONArray("similarArticle");
        // Related articles, footer data and the comment header come after both margin passes, so
        // those passes scan only the floors built so far. Their return values are ignored because
        // both helpers insert in place.
        addRelatedArticles(list, similarArticle);

        // 底部固定布局的按钮UI 初始化值赋给底部固定布局的实体对象
        footerEntity = new ArticleFooterEntity();
        // Footer counts use optInt, so missing or non-numeric values become 0.
        footerEntity.hasLiked = data.optInt("hasLiked");
        footerEntity.likeNum = data.optInt("likeNum");
        footerEntity.commentNum = data.optInt("commentNum");

        ArticleCommentHeaderEntity commentEntity = new ArticleCommentHeaderEntity();
        commentEntity.commentNum = data.optString("commentNum");
        list.add(commentEntity);

        // The comment header was just appended last, so this is its index: with 9 floors,
        // articleType is 8.
        detailModel.articleType = list.size() - 1;

        // Uses floorTitle.url, the title, and the summary set by the first text block. If the
        // article has no text block, the summary is whatever the share info already held.
        detailModel.getShareInfo().setShareImageInfo(new ShareImageInfo("http://m.images.example/mobilecms/s128x64_jfs/t2779/85/3765219017/4987/fa850191/579894b8N5e39fa56.png", "掌握一手资讯", floorTitle.url, detailModel.getShareInfo().getTitle(), detailModel.getShareInfo().getSummary()));
        return list;
    }

    /**
     * Collects the entries of recommendSkus into a single floor. Each price is taken as given, and
     * each image path is prefixed with the image host.
     */
    private void addRecommendSkus(JSONObject data, ArrayList<IFloorEntity> list) {
        JSONArray recommendSkus = data.optJSONArray("recommendSkus");
        ArticleRecommendSkuEntity recommendSkuEntity = new ArticleRecommendSkuEntity();
        // The null check sits in the loop condition, so a missing array just yields no items.
        for (int i = 0; recommendSkus != null && i < recommendSkus.length(); i++) {
            JSONObject jsonObject = recommendSkus.optJSONObject(i);
            Article5Entity skuEntity = new Article5Entity();
            skuEntity.skuId = jsonObject.optString("skuId");
            skuEntity.img = detailModel.imageHost + jsonObject.optString("img");
            skuEntity.price = jsonObject.optString("price");
            recommendSkuEntity.skus.add(skuEntity);
        }

        // 所有推荐商品合成一个楼层，没有商品时不添加
        if (recommendSkuEntity.skus.size() > 0) {
            list.add(recommendSkuEntity);
        }
    }

    /**
     * <1> 类型1 纯文本<br />
     * <2> 类型2 图片<br />
     * <3> 类型3 商品<br />
     * <4> 类型4 电影<br />
     * <5> 类型5 单个商品<br />
     * <6> 类型6 最多三个商品<br />
     * <7> 类型7 视频<br />
     */
    private void addContentBlocks(IMyActivity activity, List<IFloorEntity> list, JSONArray contents, String id) {
        // Maps each description node to at most one floor by its type field, keeping array order
        // and skipping null nodes and unknown types. Text sets the share summary. Added
        // product-like blocks (types 3, 5, 6) and video blocks (type 7) are recorded to pick the
        // page-view variant sent at the end. An empty or missing array adds nothing and sends no
        // page view.
        if (contents == null || contents.length() <= 0) {
            return;
        }

        // Set by product floors of types 3, 5 and 6 that are actually added.
        boolean select_left = false;// 精选商品 #
        // Set by any added video floor.
        boolean select_video = false;// 精选视频 #

        boolean filmTag = false;// summary只取第一段纯文本
        for (int i = 0; i < contents.length(); i++) {
            JSONObject node = contents.optJSONObject(i);
            if (node == null) {
                continue;
            }
            int type = node.optInt("type");
            switch (type) {
                case 1:// 纯文本
                    ArticleTextEntity text = new ArticleTextEntity();
                    text.content = node.optString("content");
                    list.add(text);
                    // Only the first text block becomes the share summary; later ones are shown
                    // but do not replace it.
                    if (!filmTag) {
                        filmTag = true;
                        detailModel.getShareInfo().setSummary(node.optString("content"));
                    }
                    break;
                case 2:// 图片
                    ArticleImgEntity img = new ArticleImgEntity();
                    // An image node with empty content is still added, with url and ratio left at
                    // their defaults.
                    if (!TextUtils.isEmpty(node.optString("content"))) {
                        // The ratio is parsed from the relative path before the host is prepended.
                        float ratio = ImageRatioParser.parseRatio(node.optString("content"));
                        img.url = detailModel.imageHost + node.optString("content");
                        img.ratio = ratio;
                    }
                    list.add(img);
                    break;
                case 3:// 商品
                    ArticleProductEntity product = new ArticleProductEntity();
                    JSONObject productContent = node.optJSONObject("content");
                    if (productContent != null) {
                        product.title = productContent.optString("title");
                        if (!TextUtils.isEmpty(productContent.optString("img"))) {
                            product.img = detailModel.imageHost + productContent.optString("img");
                        }
                        product.skuId = productContent.optString("skuId");

                        if (TextUtils.isEmpty(productContent.optString("price"))) {
                            // 无价格屏蔽
                            product.price = BaseApplication.getInstance().getResources().getString(R.string.no_price);
                        } else {
                            // -0.1 is a sentinel: if parsing fails, price stays negative, so the
                            // check below also yields the no-price text.
                            float price = -0.1f;
                            try {
                                price = Float.parseFloat(productContent.optString("price"));
                            } catch (NumberFormatException e) {
                                product.price = BaseApplication.getInstance().getResources().getString(R.string.no_price);
                            }
                            // 价格小于0屏蔽
                            if (price < 0) {
                                product.price = BaseApplication.getInstance().getResources().getString(R.string.no_price);
                            } else {
                                // Valid prices keep the server's original string after the
                                // currency prefix, so "12.50" shows as the prefix plus "12.50",
                                // not the parsed float.
                                product.price = BaseApplication.getInstance().getResources().getText(R.string.yangjiao) + productContent.optString("price");
                            }
                        }
                        // A product is dropped only when image, title and skuId are all empty and
                        // the price is the no-price text. Any one real field keeps it and marks
                        // the page as having products.
                        if (!(TextUtils.isEmpty(product.img) && BaseApplication.getInstance().getResources().getString(R.string.no_price).equals(product.price) && TextUtils.isEmpty(product.title) && TextUtils.isEmpty(product.skuId))) {
                            list.add(product);
                            select_left = true;
                        }
                    }
                    break;
                case 4:// 电影
                    ArticleMovieEntity movie = new ArticleMovieEntity();
                    JSONObject content = node.optJSONObject("content");
                    if (content != null) {
                        movie.movieName = content.optString("movieName");
                        movie.movieId = content.optString("movieId");
                        movie.releaseDate = content.optString("releaseDate");
                        if (!TextUtils.isEmpty(content.optString("jdPicAddr"))) {
                            movie.jdPicAddr = detailModel.imageHost + content.optString("jdPicAddr");
                        }
                        movie.grade = content.optString("grade");

                        if (!TextUtils.isEmpty(content.optString("grade"))) {
                            try {
                                float score = Float.parseFloat(content.optString("grade"));
                                // 必须是0-10
                                if (score >= 0 && score <= 10) {
                                    // Splits the score into its integer part and one truncated
                                    // decimal digit: "8.76" gives floor 8 and floor(87.6) = 87, 87
                                    // % 10 = 7, so "8" and ".7".
                                    int score_zs = (int) Math.floor(score);
                                    int score_xs = ((int) Math.floor(score * 10)) % 10;
                                    movie.score_integer = score_zs + "";
                                    movie.score_decimal = "." + score_xs;
                                } else {
                                    movie.score_integer = "";
                                    movie.score_decimal = "";
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                movie.score_integer = "";
                                movie.score_decimal = "";
                            }
                        } else {
                            movie.score_integer = "";
                            movie.score_decimal = "";
                        }

                        // Actor and director lines get a localized label prefix only when the
                        // value is non-empty; otherwise they are empty strings.
                        if (TextUtils.isEmpty(content.optString("actors"))) {
                            movie.actors = "";
                        } else {
                            movie.actors = BaseApplication.getInstance().getResources().getString(R.string.faxian_article_movie_actor) + content.optString("actors");
                        }

                        if (TextUtils.isEmpty(content.optString("director"))) {
                            movie.director = "";
                        } else {
                            movie.director = BaseApplication.getInstance().getResources().getString(R.string.faxian_article_director) + content.optString("director");
                        }

                        // The movie floor is added if any one field has content; a content object
                        // whose fields are all empty adds nothing.
                        if (!TextUtils.isEmpty(movie.actors) || !TextUtils.isEmpty(movie.movieName) || !TextUtils.isEmpty(movie.releaseDate) || !TextUtils.isEmpty(movie.jdPicAddr)
                                || !TextUtils.isEmpty(movie.director) || !TextUtils.isEmpty(movie.grade) || !TextUtils.isEmpty(movie.movieId)) {
                            list.add(movie);
                        }
                    }
                    break;
                case 5:// 单个商品组件

                    Article5Entity jumpImage = new Article5Entity();
                    JSONObject content5 = node.optJSONObject("content");
                    // Unlike type 3, a type-5 node with a content object is always added, even
                    // when its fields are empty; img is then the bare host.
                    if (content5 != null) {
                        jumpImage.img = detailModel.imageHost + content5.optString("img");
                        jumpImage.skuId = content5.optString("skuId");
                        jumpImage.price = content5.optString("price");

                        list.add(jumpImage);
                        select_left = true;
                    }
                    break;
                case 6:// 三合一组件

                    Article6Entity group = new Article6Entity();
                    JSONArray content6 = node.optJSONArray("content");
                    // Only the first three items are read and any more are ignored. With one or
                    // two items, the remaining slots keep their defaults.
                    if (content6 != null && content6.length() > 0) {
                        JSONObject node1 = content6.optJSONObject(0);

                        group.img0 = detailModel.imageHost + node1.optString("img");
                        group.price0 = node1.optString("price");
                        group.skuId0 = node1.optString("skuId");

                        if (content6.length() > 1) {
                            JSONObject node2 = content6.optJSONObject(1);

                            group.img1 = detailModel.imageHost + node2.optString("img");
                            group.price1 = node2.optString("price");
                            group.skuId1 = node2.optString("skuId");
                        }

                        if (content6.length() > 2) {
                            JSONObject node3 = content6.optJSONObject(2);

                            group.img2 = detailModel.imageHost + node3.optString("img");
                            group.price2 = node3.optString("price");
                            group.skuId2 = node3.optString("skuId");
                        }

                        list.add(group);
                        select_left = true;
                    }
                    break;
                case 7:// 视频
                    Article7Entity article7 = new Article7Entity();
                    JSONObject content7 = node.optJSONObject("content");
                    // Added whenever the content object exists. The video image is prefixed with
                    // the host even when it is empty.
                    if (content7 != null) {
                        article7.videoDuration = content7.optString("videoDuration");
                        article7.videoUnique = content7.optString("videoUnique");
                        article7.videoUrl = content7.optString("videoUrl");
                        article7.videoId = content7.optString("videoId");
                        article7.videoType = content7.optString("videoType");
                        article7.videoImg = detailModel.imageHost + content7.optString("videoImg");

                        list.add(article7);
                        select_video = true;
                    }
                    break;
                default:
                    break;
            }
        }

        int pl = 0;

        // The floors are already in the list at this point; a null activity only skips the
        // page-view event.
        if (activity == null) {
            return;
        }

        // Page variant: products and video give 3, products only 1, video only 2, neither 0. For
        // example, id "123" with both sends "123_3".
        if (select_video && select_left) {
            pl = 3;
        } else if (select_left) {
            pl = 1;
        } else if (select_video) {
            pl = 2;
        } else {
            pl = 0;
        }

        // pageType 0,1,2,3
        JDMtaUtils.sendPagePv(activity.getThisActivity(), DiscoverArticleActivity.class.getName(), id + "_" + pl, "DiscoverContent", "");
    }

    /**
     * json数据转型
     */
    private void addRelatedArticles(List<IFloorEntity> list, JSONArray json) {
        // Builds a single related-article floor from the array and skips null entries. When the
        // array is present but empty or all null, the floor is still added with an empty item
        // list.
        if (json == null || json.length() < 0) {
            return;
        }
        RelatedArticleEntity relatedEntity = new RelatedArticleEntity();

        ArrayList<RelatedArticleItem> items = new ArrayList<RelatedArticleEntity.RelatedArticleItem>();

        for (int i = 0; i < json.length(); i++) {
            JSONObject jsonObject = json.optJSONObject(i);
            if (jsonObject == null) {
                continue;
            }
            RelatedArticleItem item = new RelatedArticleItem();

            String title = jsonObject.optString("title");
            String authorName = jsonObject.optString("authorName");
            String indexImage = jsonObject.optString("indexImage");
            String authorPic = jsonObject.optString("authorPic");
            String pageView = jsonObject.optString("pageView");
            String srv = jsonObject.optString("srv");

            item.title = title;
            item.authorName = authorName;
            item.srv = srv;
            item.showTime = jsonObject.optString("showTime");
            item.summary = jsonObject.optString("summary");
            item.videoFlag = jsonObject.optInt("videoFlag");

            // Image paths are prefixed only when non-empty, so a missing image is left unset
            // rather than becoming the bare host.
            if (!TextUtils.isEmpty(indexImage)) {
                item.indexImage = detailModel.imageHost + indexImage;
            }
            if (!TextUtils.isEmpty(authorPic)) {
                item.authorPic = detailModel.imageHost + authorPic;
            }
            item.articleId = jsonObject.optString("articleId");
            item.pageView = pageView;
            items.add(item);
        }

        relatedEntity.itemList = items;
        list.add(relatedEntity);
    }

    /**
     * 在每段连续的同类型楼层前后各插入一个空行
     * 
     * @param floorType
     *            要插空的floor类型
     * @param articleAdapterBases
     *            数据源集合
     * @param startIndex
     *            开始查找的位置
     */
    private static List<IFloorEntity> insertMarginsBetweenFloors(int floorType, List<IFloorEntity> articleAdapterBases, int startIndex) {
        // Returns null for a null or empty list or a negative start, and returns the list
        // unchanged when startIndex is past the end.
        if (articleAdapterBases == null || articleAdapterBases.isEmpty() || startIndex < 0) {
            return null;
        }

        if (startIndex >= articleAdapterBases.size()) {
            return articleAdapterBases;
        }

        boolean isNew = false;
        int firstFloor = -1;
        int lastFloor = -1;

        // 返回新的开始的位置
        int position = -1;
        // Finds the first run of floors of floorType at or after startIndex. position ends at the
        // first non-matching index after the run, or at the last scanned index if the run reaches
        // the end.
        for (int index = startIndex; index < articleAdapterBases.size(); index++) {
            if (articleAdapterBases.get(index).getFloorType() == floorType) {
                if (!isNew) {
                    isNew = true;
                    firstFloor = index;
                }
                lastFloor = index;
            } else {
                if (isNew) {
                    position = index;
                    break;
                }
            }
            position = index;
        }

        // 要执行插空操作
        if (firstFloor != -1) {
            // first floor margin
            articleAdapterBases.add(firstFloor, new ArticleMarginEntity(50));
            // last floor margin
            articleAdapterBases.add(lastFloor + 2, new ArticleMarginEntity(50));

            // The leading margin at firstFloor shifts the run right by one, so the trailing margin
            // goes at lastFloor + 2, and position moves by 2 for both. Trace: types [A,S,S,B] give
            // first 1, last 2, position 3; the list becomes [A,M,S,S,M,B], and position 5 points
            // at B again.
            position = position + 2;
        }

        // Recurses from that position to pad the next run, and stops once no run is found or the
        // position passes the end.
        if (firstFloor != -1 && position < articleAdapterBases.size()) {
            articleAdapterBases = insertMarginsBetweenFloors(floorType, articleAdapterBases, position);
        }
        return articleAdapterBases;
    }

    /**
     * Puts a margin of 30 between each adjacent pair of floors that both have floorType, in place.
     * Runs already bracketed by the first pass still have their members side by side, so this
     * separates them. Returns null for a list of 0 or 1 floors.
     */
    private static List<IFloorEntity> insertFloorMargins(int floorType, List<IFloorEntity> articleAdapterBases) {
        // 数据不对 随便处理一下
        if (articleAdapterBases.size() <= 1) {
            return null;
        } else {
            // Pair indices are collected first, then each insertion is shifted by the number of
            // margins already inserted. For [S,S,S] the pairs start at 0 and 1, so margins go in
            // at 0+0+1=1 and 1+1+1=3, giving [S,M,S,M,S].
            List<Integer> list = new ArrayList<Integer>();
            int index, count = articleAdapterBases.size() - 1;
            for (index = 0; index < count; ++index) {
                IFloorEntity adapterBase0 = articleAdapterBases.get(index);
                IFloorEntity adapterBase1 = articleAdapterBases.get(index + 1);
                if (adapterBase0.getFloorType() == floorType && adapterBase1.getFloorType() == floorType) {
                    list.add(index);
                }
            }

            if (!list.isEmpty()) {
                count = list.size();
                for (index = 0; index < count; ++index) {
                    articleAdapterBases.add(list.get(index) + index + 1, new ArticleMarginEntity(30));
                }
            }
        }
        return articleAdapterBases;
    }
}
