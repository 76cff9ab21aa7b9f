/*
 * Loads an article's detail over HTTP and turns the JSON reply into an ordered list of floor
 * entities for a RecyclerView. It also fills the shared ArticleModel with the image host, ids,
 * share info and the comment header position. loadArticle queues the request with an
 * ActivityFloorListener. parseArticle builds fixed floors around those made by parseDescription,
 * parseRecommendSkus and parseRelatedArticles, then pads one floor type with margin floors through
 * the two static helpers. The footer counts are kept in a field rather than in the list.
 * loadComments depends on the articleId that parseArticle writes into the model, and it creates a
 * paging loader that tryShowNextPage then advances.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.ImageUtils;
import com.weltetia.app.mall.faxianV2.model.data.ArticleModel;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article5Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article6Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article7Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleAdEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleBannerEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleCommentHeaderEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleGif9Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleImgEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleMarginEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleMovieEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleProductEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleRecommendSkuEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleTextEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleXuHao11Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.Author2Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.AuthorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.RelatedArticleEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.TripleMixedEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ZhongChouEntity;
import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareImageInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleDetailInteractor extends BaseInteractor {


    /**
     * Receives everything parsing derives apart from the floor list: image host, ids, share info
     * and comment header index. loadComments reads articleId and commentOffset back from it.
     */
    ArticleModel model;
    /**
     * The current comment paging loader. It is null until the first loadComments call, and each
     * later call destroys and replaces it.
     */
    RecyclerViewPageLoader commentTask;
    /**
     * Holds the like state, like count and comment count from the last successful parseArticle. It
     * is kept out of the returned floor list and stays null until that parse.
     */
    public ArticleFooterEntity footer;


    public ArticleDetailInteractor(ArticleModel model) {
        this.model = model;
        // Sets the share info's event source once, before any article data is written into the
        // model.
        model.getShareInfo().setEventFrom("示例商城");
    }


    public void loadArticle(IMyActivity activity, String id, boolean needReload, String fromType) {
        // Restarts comment paging from offset 0 whenever an article is loaded or reloaded.
        model.commentOffset = 0;
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("jdDiscoveryArticleDetail");
        setting.putJsonParam("id", id);
        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(false);
        // needReload false selects cache mode 2, and true selects mode 0, so a forced reload asks
        // the HTTP layer for a different cache mode than a normal open.
        setting.setCacheMode(!needReload ? 2 : 0);
        // The reply is handled by ActivityFloorListener, which receives this interactor, the
        // activity, the article id and fromType.
        setting.setListener(new ActivityFloorListener(this,activity,id,fromType));
        // The setting is queued on the activity's async pool, so this method returns before any
        // data arrives.
        activity.getHttpGroupaAsynPool().add(setting);
    }


    public List<IFloorEntity> parseArticle(IMyActivity activity, JSONObjectProxy jo, String id, String fromType) {
        ArrayList<IFloorEntity> list = null;
        // Returns null unless code is "0" and a data key exists. If data is not an object, the
        // list comes back empty. Otherwise floors are appended in display order: guide banner,
        // title, author, description floors, ad banner, author tail, recommended SKUs with
        // margins, related articles and the comment header.
        if (jo != null && jo.optString("code").equals("0") && jo.has("data")) {
            list = new ArrayList<>();
            JSONObjectProxy guidingPosition = jo.getJSONObjectOrNull("guidingPosition");
            if (guidingPosition != null) {
                String slogan;
                slogan = guidingPosition.optString("slogan");
                // Long slogans are cut to 15 characters plus "...". For example, a 20-character
                // slogan becomes 18 characters.
                if (slogan.length() > 15) {
                    slogan = slogan.substring(0, 15) + "...";
                }

                JumpEntity jump;
                JSONObjectProxy jJumpEntity = guidingPosition.getJSONObjectOrNull("jump");
                if (jJumpEntity != null) {
                    jump = null;
                    // If the jump fails to parse, jump stays null and the banner below is dropped.
                    try {
                        jump = JDJSON.parseObject(jJumpEntity.toString(), JumpEntity.class);
                    } catch (Exception e) {

                    }
                } else {
                    jump = null;
                }

                // The banner needs both a non-empty slogan and a parsed jump.
                if (slogan.length() > 0 && jump != null) {
                    ArticleBannerEntity banner = new ArticleBannerEntity();
                    banner.slogan = slogan;
                    banner.jump = jump;
                    list.add(banner);
                }
            }

            JSONObject data = jo.getJSONObjectOrNull("data");
            if (data != null) {
                // This must run before any image path below is prefixed. When imghost is missing
                // or empty, the previous model.imgHost stays in use.
                if (data.has("imghost") && !TextUtils.isEmpty(data.optString("imghost")))
                    model.imgHost = data.optString("imghost");
                if (data.has("shareUrl") && !TextUtils.isEmpty(data.optString("shareUrl")))
                    model.getShareInfo().setUrl(data.optString("shareUrl"));
                // These values overwrite whatever the model held from an earlier article, and
                // become empty strings when absent.
                model.sourceValue = data.optString("sourceValue");
                model.articleId = data.optString("id");
                model.unionId = data.optString("unionId");
                model.pin = data.optString("pin");
                TripleMixedEntity triple = new TripleMixedEntity();
                String text = data.optString("title");
                String image = data.optString("indexImage");
                if (!TextUtils.isEmpty(data.optString("shareImage")))
                    model.getShareInfo().setIconUrl(model.imgHost + data.optString("shareImage"));
                // indexImage is prefixed only when present, and it is used only for the share
                // image info at the end.
                if (!TextUtils.isEmpty(image))
                    image = model.imgHost + image;
                triple.title = text;
                model.getShareInfo().setTitle(data.optString("title"));

                // An empty title skips the title floor, but the share title above is still set,
                // possibly to an empty string.
                if (!TextUtils.isEmpty(text)) {
                    //标题
                    list.add(triple);
                }
                AuthorEntity author = new AuthorEntity();
                String authorpic = data.optString("authorPic");
                // Without an authorPic, a local drawable resource URI is used as the avatar.
                // Otherwise the path is prefixed with imgHost.
                authorpic = TextUtils.isEmpty(authorpic) ? "res:///"+R.drawable.faxian_author_default_icon : model.imgHost + authorpic;
                author.authorName = data.optString("authorName");
                author.authorPic = authorpic;
                author.authorId = data.optString("authorId");

                //头像
                list.add(author);


                // This must run before the share image info at the end, because the first text
                // block it finds becomes the share summary used there.
                parseDescription(activity, list, data.optJSONArray("description"), id, fromType);

                JSONObject banner = data.optJSONObject("banner");
                // The ad floor is added whenever banner is an object. Its img is prefixed even
                // when empty.
                if (banner != null) {
                    ArticleAdEntity adbanner = new ArticleAdEntity();
                    adbanner.authorId = data.optString("authorId");
                    adbanner.img = model.imgHost + banner.optString("img");

                    JumpEntity jump = JDJSON.parseObject(banner.optJSONObject("jump") == null ? "" : banner.optJSONObject("jump").toString(), JumpEntity.class);
                    adbanner.jump = jump;
                    list.add(adbanner);
                }


                // The tail author floor copies the header author's name, resolved picture and id.
                // It adds the follow state, which defaults to 0, and keeps the counts as strings.
                Author2Entity authorTail = new Author2Entity();
                authorTail.hasfollowed = data.optInt("hasfollowed", 0);
                authorTail.authorName = author.authorName;
                authorTail.authorPic = author.authorPic;
                authorTail.authorId = author.authorId;
                authorTail.authorArticleNum = data.optString("authorArticleNum");
                authorTail.followNums = data.optString("followNums");

                list.add(authorTail);

                //推荐商品
                parseRecommendSkus(data, list);

                //推荐商品前后加间距
                insertMarginsAroundType(1545, list, 0);
                //推荐商品之间加间距
                insertMarginsBetweenType(1545, list);
                //相关文章
                parseRelatedArticles(list, data.optJSONArray("similarArticle"));


                // Footer values go to the field, not the list. optInt yields 0 for missing keys.
                footer = new ArticleFooterEntity();
                footer.hasLiked = data.optInt("hasLiked");
                footer.likeNum = data.optInt("likeNum");
                footer.commentNum = data.optInt("commentNum");

                ArticleCommentHeaderEntity comentHeader = new ArticleCommentHeaderEntity();
                comentHeader.commentNum =data.optString("commentNum");
                list.add(comentHeader);
                // The header is always the last element when it is added, so its index is size
                // minus one. For example, 12 floors give position 11.
                model.commentHeaderPosition = list.size()-1;
                // This is built last so it picks up the share title set above and the summary set
                // by parseDescription. image is the prefixed indexImage, or empty.
                model.getShareInfo().setShareImageInfo(new ShareImageInfo("https://img.example/mobilecms/s128x64_jfs/t2779/85/3765219017/4987/fa850191/579894b8N5e39fa56.png", "掌握一手资讯", image, model.getShareInfo().getTitle(), model.getShareInfo().getSummary()));
            }
        }
        return list;
    }

    private void parseRecommendSkus(JSONObject root, ArrayList<IFloorEntity> list) {
        // All recommended SKUs are gathered into one floor holding Article5Entity items. Nothing
        // is added when the key is absent or the array is empty.
        JSONArray recommendSkus = root.optJSONArray("recommendSkus");
        if (recommendSkus != null) {
            ArticleRecommendSkuEntity skuEntity = new ArticleRecommendSkuEntity();
            for (int i = 0; i < recommendSkus.length(); i++) {
                JSONObject item = recommendSkus.optJSONObject(i);

                Article5Entity entity = new Article5Entity();
                entity.skuId = item.optString("skuId");
                // The image path is prefixed with imgHost even when empty.
                entity.img = model.imgHost + item.optString("img");
                entity.price = item.optString("price");
                entity.desc = item.optString("desc");
                skuEntity.skus.add(entity);
            }

            if (skuEntity.skus.size() > 0) {
                list.add(skuEntity);
            }

        }
    }

    private void parseDescription(IMyActivity activity, List<IFloorEntity> list, JSONArray descriptions, String id, String fromType) {
        // Adds one floor per recognised item, in array order. It counts product-like floors (types
        // 3, 5, 6 and 8) in movie, and video floors (type 7) in video, for the event at the end.
        // Null items and other type values add nothing. sumarry ensures that only the first text
        // block sets the share summary.
        int sumarry = 0, movie = 0, video = 0;
        if (descriptions != null && descriptions.length() > 0) {
            for (int i = 0; i < descriptions.length(); i++) {
                JSONObject item = descriptions.optJSONObject(i);
                if (item != null) {
                    switch (item.optInt("type")) {
                        case 1:
                            //文字 content
                            ArticleTextEntity text = new ArticleTextEntity();
                            text.content = item.optString("content");
                            list.add(text);
                            if (sumarry == 0) {
                                model.getShareInfo().setSummary(item.optString("content"));
                                sumarry++;
                            }

                            break;
                        case 2:
                            //图片 content
                            ArticleImgEntity img = new ArticleImgEntity();
                            // An image floor is added even when content is empty, leaving imgUrl
                            // and ratio at their defaults.
                            if (!TextUtils.isEmpty(item.optString("content"))) {
                                // The ratio is computed from the unprefixed path.
                                float imgRatio = ImageUtils.getImageRatio(item.optString("content"));
                                img.imgUrl = model.imgHost + item.optString("content");
                                img.ratio = imgRatio;
                            }
                            list.add(img);
                            break;
                        case 3:
                            //商品一
                            ArticleProductEntity articleProduct = new ArticleProductEntity();
                            JSONObject productContent3 = item.optJSONObject("content");
                            if (productContent3 != null) {
                                articleProduct.title = productContent3.optString("title");
                                if (!TextUtils.isEmpty(productContent3.optString("img"))) {
                                    articleProduct.img = model.imgHost + productContent3.optString("img");
                                }
                                articleProduct.skuId = productContent3.optString("skuId");
                                // An empty price shows the no_price string. Otherwise the price is
                                // parsed to decide between no_price and a prefixed display value.
                                if(TextUtils.isEmpty(productContent3.optString("price"))){
                                    articleProduct.price =JdSdk.getInstance().getApplication().getResources().getString(R.string.no_price);
                                }
                                else{
                                    // -0.1 is a sentinel. If parsing fails, it stays negative, so
                                    // the branch below also yields no_price.
                                    float p_price=-0.1f;
                                    try {
                                        p_price =Float.parseFloat(productContent3.optString("price"));
                                    }
                                    catch (NumberFormatException e ) {
                                        articleProduct.price=JdSdk.getInstance().getApplication().getResources().getString(R.string.no_price);
                                    }
                                    // "0" is not negative, so it is shown with the yangjiao
                                    // prefix. Likewise "12.5" becomes the yangjiao text followed
                                    // by 12.5.
                                    if(p_price<0){
                                        articleProduct.price =JdSdk.getInstance().getApplication().getResources().getString(R.string.no_price);
                                    }
                                    else {
                                        articleProduct.price = JdSdk.getInstance().getApplication().getResources().getText(R.string.yangjiao) + productContent3.optString("price");
                                    }
                                }
                                // An item with no img, no usable price, no title and no skuId is
                                // dropped. continue moves on to the next description item without
                                // counting it.
                                if(TextUtils.isEmpty(articleProduct.img)&&JdSdk.getInstance().getApplication().getResources().getString(R.string.no_price).equals(articleProduct.price)&&TextUtils.isEmpty(articleProduct.title)&&TextUtils.isEmpty(articleProduct.skuId)){
                                    continue;
                                }
                                else {
                                    list.add(articleProduct);
                                    // This product floor is counted toward the product tally.
                                    movie++;
                                }

                            }
                            break;
                        case 4:
                            //电影
                            ArticleMovieEntity movieEntity = new ArticleMovieEntity();
                            JSONObject movieContent = item.optJSONObject("content");
                            if (movieContent != null) {
                                movieEntity.movieName = movieContent.optString("movieName");
                                movieEntity.movieId = movieContent.optString("movieId");
                                movieEntity.releaseDate = movieContent.optString("releaseDate");
                                if (!TextUtils.isEmpty(movieContent.optString("jdPicAddr"))) {
                                    movieEntity.jdPicAddr = model.imgHost + movieContent.optString("jdPicAddr");
                                }
                                movieEntity.grade = movieContent.optString("grade");
                                // Splits the grade into display parts. For example, "7.5" gives
                                // floor 7, so score_integer is "7", and floor(75) % 10 is 5, so
                                // score_decimal is ".5".
                                if (!TextUtils.isEmpty(movieContent.optString("grade"))) {
                                    try {
                                        float grade = Float.parseFloat(movieContent.optString("grade"));
                                        // Grades outside 0 to 10, and unparsable grades, blank
                                        // both score parts, while grade itself keeps the raw
                                        // string.
                                        if (grade >= 0 && grade <= 10) {
                                            int scoreInteger = (int) Math.floor(grade);
                                            int scoreDecimal = (int) Math.floor(grade * 10) % 10;
                                            movieEntity.score_integer = "" + scoreInteger;
                                            movieEntity.score_decimal = "." + scoreDecimal;
                                        } else {
                                            movieEntity.score_integer = "";
                                            movieEntity.score_decimal = "";
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        movieEntity.score_integer = "";
                                        movieEntity.score_decimal = "";
                                    }
                                } else {
                                    movieEntity.score_integer = "";
                                    movieEntity.score_decimal = "";
                                }
                                // Actors and director get a localized label prefix only when
                                // present.
                                if (TextUtils.isEmpty(movieContent.optString("actors"))) {
                                    movieEntity.actors = "";
                                } else {
                                    movieEntity.actors = JdSdk.getInstance().getApplication().getResources().getString(R.string.faxian_article_movie_actor) + movieContent.optString("actors");
                                }
                                if (TextUtils.isEmpty(movieContent.optString("director"))) {
                                    movieEntity.director = "";
                                } else {
                                    movieEntity.director = JdSdk.getInstance().getApplication().getResources().getString(R.string.faxian_article_director) + movieContent.optString("director");
                                }
                                // The movie floor is added if any field has content, so an
                                // all-empty movie object produces no floor.
                                if (!TextUtils.isEmpty(movieEntity.actors) || !TextUtils.isEmpty(movieEntity.movieName)
                                        || !TextUtils.isEmpty(movieEntity.releaseDate) || !TextUtils.isEmpty(movieEntity.jdPicAddr)
                                        || !TextUtils.isEmpty(movieEntity.director) || !TextUtils.isEmpty(movieEntity.grade)
                                        || !TextUtils.isEmpty(movieEntity.movieId)) {
                                    list.add(movieEntity);
                                }
                            }
                            break;
                        case 5:
                            //下面三种形式的商品
                            Article5Entity img5 = new Article5Entity();
                            JSONObject imgContent5 = item.optJSONObject("content");
                            if (imgContent5 != null) {
                                // img is prefixed even when empty. Unlike case 3, price is copied
                                // without any checks.
                                img5.img = model.imgHost + imgContent5.optString("img");
                                img5.skuId = imgContent5.optString("skuId");
                                img5.price = imgContent5.optString("price");
                                list.add(img5);
                                movie++;
                            }

                            break;
                        case 6:
                            Article6Entity img6 = new Article6Entity();
                            JSONArray imgContent6 = item.optJSONArray("content");
                            // Only the first three entries are read. Extra entries are ignored,
                            // and absent second or third entries leave slots 1 and 2 unset.
                            if (imgContent6 != null && imgContent6.length() > 0) {
                                JSONObject itemContent = imgContent6.optJSONObject(0);
                                img6.img0 = model.imgHost + itemContent.optString("img");
                                img6.price0 = itemContent.optString("price");
                                img6.skuId0 = itemContent.optString("skuId");

                                if (imgContent6.length() > 1) {
                                    itemContent = imgContent6.optJSONObject(1);
                                    img6.img1 = model.imgHost + itemContent.optString("img");
                                    img6.price1 = itemContent.optString("price");
                                    img6.skuId1 = itemContent.optString("skuId");
                                }

                                if (imgContent6.length() > 2) {
                                    itemContent = imgContent6.optJSONObject(2);
                                    img6.img2 = model.imgHost + itemContent.optString("img");
                                    img6.price2 = itemContent.optString("price");
                                    img6.skuId2 = itemContent.optString("skuId");
                                }

                                list.add(img6);
                                movie++;
                            }

                            break;
                        case 7:
                            //视频
                            Article7Entity videoObj = new Article7Entity();
                            JSONObject videoContent = item.optJSONObject("content");
                            if (videoContent != null) {
                                videoObj.videoDuration = videoContent.optString("videoDuration");
                                videoObj.videoUnique = videoContent.optString("videoUnique");
                                videoObj.videoUrl = videoContent.optString("videoUrl");
                                videoObj.videoId = videoContent.optString("videoId");
                                videoObj.videoType = videoContent.optString("videoType");
                                videoObj.videoImg = model.imgHost + videoContent.optString("videoImg");
                                // Counted in video, which decides videoType below.
                                video++;
                                list.add(videoObj);
                            }

                            break;
                        case 8:
                            //众筹商品
                            ZhongChouEntity zhongChouEntity = new ZhongChouEntity();
                            JSONObject zhongchoucontent = item.optJSONObject("content");
                            if (zhongchoucontent != null) {
                                zhongChouEntity.id = zhongchoucontent.optString("id");
                                zhongChouEntity.img = model.imgHost + zhongchoucontent.optString("img");
                                zhongChouEntity.name = zhongchoucontent.optString("name");
                                zhongChouEntity.desc = zhongchoucontent.optString("desc");
                                zhongChouEntity.collected = zhongchoucontent.optString("collected");
                                zhongChouEntity.amount = zhongchoucontent.optString("amount");
                                zhongChouEntity.support = zhongchoucontent.optString("support");

                                // When jump is missing, optJSONObject returns null and toString
                                // throws. The catch leaves jumpEntity unset, and the floor is
                                // still added.
                                try {
                                    zhongChouEntity.jumpEntity = JDJSON.parseObject(zhongchoucontent.optJSONObject("jump").toString(), JumpEntity.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                list.add(zhongChouEntity);
                                movie++;
                            }
                            break;
                        case 9:
                            //动图
                            JSONObject gifConent = item.optJSONObject("content");
                            if (gifConent != null) {
                                ArticleGif9Entity img9 = new ArticleGif9Entity();
                                // Missing height and width default to 0.
                                img9.h=gifConent.optInt("h",0);
                                img9.w=gifConent.optInt("w",0);
                                img9.p= model.imgHost + gifConent.optString("p");
                                list.add(img9);
                            }
                            break;
                        case 11:
                            JSONObject xuhaoObj = item.optJSONObject("content");
                            if (xuhaoObj != null) {
                                ArticleXuHao11Entity xuhaoItem = new ArticleXuHao11Entity();
                                xuhaoItem.title = xuhaoObj.optString("t");
                                xuhaoItem.img = model.imgHost + xuhaoObj.optString("b");

                                xuhaoItem.xuhao = xuhaoObj.optString("n");
                                // nc is read as [color, flag], where flag 1 means bold and
                                // anything else means not bold. tc uses the same layout for the
                                // title.
                                JSONArray nc = xuhaoObj.optJSONArray("nc");
                                if(nc!=null&&nc.length()>0){

                                    xuhaoItem.xuhao_color= nc.optString(0);
                                    xuhaoItem.xuhao_bold= nc.optInt(1)==1?true:false;
                                }
                                JSONArray tc = xuhaoObj.optJSONArray("tc");
                                if(tc!=null&&tc.length()>0){
                                    xuhaoItem.title_color= tc.optString(0);
                                    xuhaoItem.title_bold= tc.optInt(1)==1?true:false;
                                }
                                list.add(xuhaoItem);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // videoType encodes the content mix: products and video give 3, products only 1, video
            // only 2, and neither 0. For example, two product floors and one video send
            // id_fromType_3.
            if (activity != null) {
                int videoType = 0;
                if (movie != 0 && video != 0) {//商品和视频
                    videoType = 3;
                } else if (movie != 0 && video == 0) {//仅商品
                    videoType = 1;
                } else if (movie == 0 && video != 0) {//仅视频
                    videoType = 2;

                } else {
                    videoType = 0;
                }
                // The event fires only when a non-empty description array was parsed and an
                // activity was given.
                JDMtaUtils.onClick(activity.getThisActivity(), "Discover_ContentVirtual", "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity",
                        id + "_" + fromType + "_" + videoType);
            }

        }
    }

    private void parseRelatedArticles(List<IFloorEntity> list, JSONArray articles) {
        // Every non-null related article goes into one RelatedArticleEntity. The floor is added
        // whenever the array exists, even if it yields no items.
        if (articles != null && articles.length() >= 0) {
            RelatedArticleEntity relate = new RelatedArticleEntity();
            ArrayList<RelatedArticleEntity.RelatedArticleItem> relateItems = new ArrayList<>();
            for (int i = 0; i < articles.length(); i++) {
                JSONObject item = articles.optJSONObject(i);

                if (item != null) {
                    RelatedArticleEntity.RelatedArticleItem items = new RelatedArticleEntity.RelatedArticleItem();
                    String text = item.optString("title");
                    String imname = item.optString("authorName");
                    String image = item.optString("indexImage");
                    String imgUrl = item.optString("authorPic");
                    String discoverAmont = item.optString("pageView");
                    String srv = item.optString("srv");
                    items.title = text;
                    items.authorName = imname;
                    items.srv = srv;
                    items.showTime = item.optString("showTime");
                    items.summary=item.optString("summary");
                    items.videoFlag=item.optInt("videoFlag");
                    items.style = item.optString("style");
                    // Image paths are prefixed only when present, so missing images leave the
                    // field unset.
                    if (!TextUtils.isEmpty(image)) {
                        items.indexImage = model.imgHost + image;
                    }

                    if (!TextUtils.isEmpty(imgUrl)) {
                        items.authorPic = model.imgHost + imgUrl;
                    }

                    items.articleId = item.optString("articleId");
                    items.pageView = discoverAmont;
                    relateItems.add(items);
                }
            }
            relate.itemList = relateItems;
            list.add(relate);
        }
    }

    /**
     * 从 initPosition 起查找连续的 floorType 楼层，在其前后各插入一个间距楼层，并继续向后处理。
     *
     * @param floorType
     * @param list
     * @param initPosition
     */
    public static List<IFloorEntity> insertMarginsAroundType(int floorType, List<IFloorEntity> list, int initPosition) {
        // Returns null for a null or empty list or a negative start, and otherwise the same list,
        // modified in place. Example with X as floorType: [A,X,X,B,X] from 0 finds the run at 1..2
        // and stops at B. Margins go in at 1 and 4, giving [A,M,X,X,M,B,X], and recursion from 5
        // wraps the last X as well.
        if (list != null && !list.isEmpty() && initPosition >= 0) {
            if (initPosition < list.size()) {
                int startPosition, endPosition, position;
                startPosition = endPosition = position = -1;
                // position ends on the first non-matching index after a run, or on the last index
                // scanned. The next search starts there.
                for (int i = initPosition; i < list.size(); i++) {
                    if (list.get(i).getFloorType() == floorType) {
                        if (startPosition == -1) {
                            startPosition = i;
                        }
                        endPosition = i;
                    } else {
                        if (startPosition != -1) {//遇到第一个不同楼层的，停止遍历
                            position = i;
                            break;
                        }
                    }
                    position = i;
                }

                if (startPosition != -1) {
                    // The front margin shifts the run by one, so the end margin goes at
                    // endPosition + 2. position moves by 2 to stay on the same element.
                    list.add(startPosition, new ArticleMarginEntity(50));
                    list.add(endPosition + 2, new ArticleMarginEntity(50));
                    position += 2;
                }

                // Each call handles one run, so recursion depth grows with the number of separate
                // runs.
                if (startPosition != -1 && position < list.size()) {
                    list = insertMarginsAroundType(floorType, list, position);
                }

                return list;
            }
            return list;
        }

        return null;
    }

    /**
     * 相邻的两个 floorType 楼层之间插入一个间距楼层。
     *
     * @param floorType
     * @param list
     */
    public static List<IFloorEntity> insertMarginsBetweenType(int floorType, List<IFloorEntity> list) {
        // Returns null for a null list or a single-element list, leaving it untouched. Otherwise
        // it returns the same list, modified in place.
        if (list != null && list.size() > 1) {
            ArrayList<Integer> insertIndex = new ArrayList<>();
            // Indices are collected from the list before any insertion is made.
            for (int i = 0; i < list.size() - 1; i++) {
                if (list.get(i).getFloorType() == floorType && list.get(i + 1).getFloorType() == floorType) {
                    insertIndex.add(i);
                }
            }

            if (!insertIndex.isEmpty()) {
                for (int i = 0; i < insertIndex.size(); i++) {
                    // Each earlier insertion shifts later positions by one, hence + i. For
                    // example, X,X,X gives indices 0 and 1, inserted at 1 and then 3, which yields
                    // X,M,X,M,X.
                    list.add(insertIndex.get(i) + i + 1, new ArticleMarginEntity(30));
                }
            }
            return list;
        }
        return null;

    }


    @Override
    public void clearState(int delayCycle) {

    }

    @Override
    public void cancleIO() {

    }


    public void loadComments(BaseActivity activity, RecyclerView view) {
        // The previous loader is destroyed before a new one is created for the view.
        if (commentTask != null) {
            commentTask.onDestroy();
        }

        JSONObject jo = new JSONObject();
        try {
            jo.put("bId", "discoveryArticle");
            // articleId must be numeric. Otherwise parseInt throws, the catch logs it, and offset
            // and pageSize are never added to the request.
            jo.put("eId", Integer.parseInt(model.articleId));
            jo.put("offset", model.commentOffset);
            // Comments are fetched 20 per page, starting from the offset that loadArticle resets
            // to 0.
            jo.put("pageSize",20);

        } catch (Exception e) {
            e.printStackTrace();
        }
        commentTask = new CommentPageLoader(this, activity, view, "getComment", jo, view);
        commentTask.host = Configuration.getPortalHost();
        commentTask.setEffect(false);
        commentTask.setHttpNotifyUser(false);
        // Shows the first page. Later pages come only through tryShowNextPage.
        commentTask.showPageOne();
    }




    public void tryShowNextPage() {
        // Does nothing before the first loadComments call.
        if (commentTask != null) {
            commentTask.tryShowNextPage();
        }
    }
}
