/*
 * Parses each page of the follow feed into a flat list of floor entities and reports list, footer
 * and refresh state through EventBus. toList copies paging and visit fields from the response into
 * the FollowInteractor, then emits an optional recommend hint floor. For every author with
 * releases it emits an author floor followed by one floor per release, inserting a separator
 * between followed and recommended authors. The other callbacks turn loading, end and error states
 * of the inherited paging into footer events, each ending with a refresh-complete event.
 */
package com.weltetia.app.mall.faxianV2.author;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.faxianV2.model.event.DiscoveryEvent;
import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.model.entity.follow.FollowAuthorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.follow.FollowListEntity;
import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FollowPageLoader extends RecyclerPageLoader {
  final FollowInteractor interactor;

  FollowPageLoader(FollowInteractor interactor, BaseActivity act, RecyclerView recyclerView, String functionId,
                   JSONObject params) {
    super(act, recyclerView, functionId, params);
    this.interactor = interactor;
  }

  @Override
  protected final ArrayList<?> toList(HttpGroup.HttpResponse response) {
    // Recorded so showNextPageData can skip the update-count message for cached responses.
    interactor.isCache = response.isCache();
    ArrayList<DiscoveryBaseEntity> result = new ArrayList<>();

    JSONObjectProxy response1 = response.getJSONObject();
    try {
      // A missing body or any code other than "0" posts the failure event and leaves result empty,
      // which the empty check below then handles.
      if (response1 == null || !response1.has("code")
        || !"0".equals(response1.optString("code")))
      {
        EventBus.getDefault().post(
          new DiscoveryEvent("TYPE_ACTIVITY_SHOW_FAILED"));
      } else {
        JSONObject data = response1.optJSONObject("itemList");

        if (data != null) {
          data.optInt("type");
          String typeName = data.optString("typeName");

          int count = data.optInt("updateCount");
          interactor.updateCount = count;
          long visit = data.optLong("visiteTime");
          interactor.visiteTime = visit;
          interactor.currentPage = data.optInt("currentPage");
          // The page number comes from the server rather than being counted locally.
          setPageNo(interactor.currentPage);
          interactor.model.testId = data.optString("testID");
          // totalPage defaults to 1 when absent and a 0 is also turned into 1, so a reply with
          // totalPage 0 still counts as one page.
          setTotalPage(data.optInt("totalPage", 1) == 0 ? 1 : data.optInt("totalPage", 1));
          DiscoveryBaseEntity baseEntity = new DiscoveryBaseEntity();

          // 供我们推荐
          if ("recommendList".equals(typeName)) {

            // 1542：已登录但无关注，1543：未登录
            if (LoginUserBase.hasLogin()) {
              baseEntity.floorType = 1542;
            } else {
              baseEntity.floorType = 1543;
            }
            // 提示语
            if (pageNo == 1) {
              // The hint floor is only added on the first page, so later pages of recommendations
              // do not repeat it.
              result.add(baseEntity);
            }
          }

          JSONArray authorList = data.optJSONArray("itemList");
          if (authorList != null && authorList.length() > 0) {
            for (int i = 0; i < authorList.length(); i++) {
              if (authorList.optJSONObject(i) != null) {
                FollowAuthorEntity author = new FollowAuthorEntity();

                author.authorId = authorList.optJSONObject(i).optString("authorID");
                author.authorImg = authorList.optJSONObject(i).optString("authorImg");
                author.authorName = authorList.optJSONObject(i).optString("authorName");
                author.passedTime = authorList.optJSONObject(i).optLong("passedTime");
                author.timeText = authorList.optJSONObject(i).optString("timeText");
                author.followedCount = authorList.optJSONObject(i).optInt("followedCount");

                // 1538：推荐作者，1537：已关注作者
                if ("recommend".equals(authorList.optJSONObject(i).optString("floorType"))) {
                  author.floorType = 1538;
                } else if ("hasFollowed".equals(authorList.optJSONObject(i).optString("floorType"))) {
                  author.floorType = 1537;
                }
                JSONArray list = authorList.optJSONObject(i).optJSONArray("releaseList");
                // Authors without a non-empty releaseList are dropped entirely, along with any
                // separator they would have triggered.
                if (list != null && list.length() > 0) {

                  // 已关注与推荐之间插入分隔楼层
                  if (author.floorType == 1538
                    && hasFollowedRecently(result)) {
                    // A separator goes in only when this is a recommended author and a followed
                    // author floor sits among the last few entries, marking the switch from
                    // followed to recommended authors.
                    DiscoveryBaseEntity separator = new DiscoveryBaseEntity();
                    separator.floorType = 1541;
                    result.add(separator);
                  }
                  result.add(author);

                  for (int j = 0; j < list.length(); j++) {
                    if (list.optJSONObject(j) != null) {
                      FollowListEntity sub = new FollowListEntity();
                      sub.id = list.optJSONObject(j).optString("id");
                      sub.classID = list.optJSONObject(j).optString("classID");
                      sub.img = list.optJSONObject(j).optString("image");
                      sub.skuPrice = list.optJSONObject(j).optString("price");
                      sub.title = list.optJSONObject(j).optString("title");
                      sub.tag = list.optJSONObject(j).optString("tag");
                      // type defaults to -1 when missing; only types 1, 2 and 3 get a floorType
                      // here, and other values keep the entity's initial one.
                      sub.type = list.optJSONObject(j).optInt("type", -1); // 默认-1

                      if (sub.type == 1) {
                        sub.floorType = 1540;
                      } else if (sub.type == 2
                        || sub.type == 3) {
                        sub.floorType = 1539;
                      }
                      result.add(sub);

                    }
                  }
                }
              }
            }
          }

        } else {
          EventBus.getDefault().post(
            new DiscoveryEvent("TYPE_ACTIVITY_SHOW_FAILED"));
        }

      }

      // 没有数据或只有推荐提示楼层时，视为没有数据
      if (result.size() == 0 || isSingleRecommendFloor(result)) {
        // A page that yields only the hint floor counts as empty, and on page one this clears
        // hasData so the end footer shows the no-data state.
        result.clear();
        if (pageNo == 1) {
          hasData = false;
        }
      }

    } catch (Exception e) {
      // Any parse exception discards the partial list and returns an empty one.
      e.printStackTrace();
      // 解析错误
      if (pageNo == 1) {
        hasData = false;
      }
      result = new ArrayList<DiscoveryBaseEntity>();
    }
    return result;
  }

  /**
   * Assumes every element is a DiscoveryBaseEntity, as toList only builds those.
   */
  private static boolean isSingleRecommendFloor(List<?> dataList) {
    return dataList.size() == 1 && (((DiscoveryBaseEntity) dataList.get(0)).floorType == 1542
      || ((DiscoveryBaseEntity) dataList.get(0)).floorType == 1543);
  }

  /**
   * Scans at most the last three entries, and returns false for lists of fewer than two. For size
   * 5 it checks indices 4, 3 and 2; for size 2 it checks 1 and 0.
   */
  private static boolean hasFollowedRecently(ArrayList<?> result) {
    boolean has = false;
    int resultLength = result.size();
    if (resultLength > 1) {
      int start = resultLength - 3 >= 0 ? resultLength - 3 : 0;
      for (int i = resultLength - 1;i >= start;i--) {
        if (((DiscoveryBaseEntity) result.get(i)).floorType == 1537) {
          has = true;
          break;
        }
      }
    }
    return has;
  }

  @Override
  protected final void onOnePageLoading() {
    // 显示正在一页加载中
    if (pageNo != 1) {
      // Page one gets no loading footer; only later pages post the normal footer event.
      EventBus.getDefault().post(
        new DiscoveryEvent("TYPE_FOOTER_NORMAL"));
    }

  }

  @Override
  protected final void onOnePageEnd(boolean showingNoMore) {
    // 一页显示完毕
    if (showingNoMore) {
      // hasData decides between the end-of-list footer and the no-data footer when no more pages
      // remain.
      if (hasData()) {
        // 无更多数据
        EventBus.getDefault().post(
          new DiscoveryEvent("TYPE_FOOTER_END"));
      } else {
        EventBus.getDefault().post(
          new DiscoveryEvent("TYPE_FOOTER_NODATA"));
      }
    }
    EventBus.getDefault().post(
      new DiscoveryEvent("TYPE_ONREFRESH_COMPLETE"));
  }

  @Override
  protected final void onPageRequestEnd(boolean isSuccess) {
    // A failed request with nothing shown yet posts the activity failure event, otherwise only the
    // footer error; both end with refresh complete.
    if (!hasData()) {
      EventBus.getDefault().post(
        new DiscoveryEvent("TYPE_ACTIVITY_SHOW_FAILED"));
    } else {
      // 网络错误
      EventBus.getDefault().post(
        new DiscoveryEvent("TYPE_FOOTER_ERROR"));
    }
    EventBus.getDefault().post(
      new DiscoveryEvent("TYPE_ONREFRESH_COMPLETE"));

  }

  @Override
  protected final boolean showNextPageData(ArrayList<?> list) {
    // 适配器添加下一页数据
    if (list != null) {
      EventBus.getDefault().post(
        new DiscoveryEvent("TYPE_ACTIVITY_UPDATE_FLOORS", list, interactor.currentPage));
      EventBus.getDefault().post(
        new DiscoveryEvent("TYPE_ONREFRESH_COMPLETE"));
      // updateCount and currentPage come from the same toList call that produced this list; the
      // message is skipped for cached responses.
      if (!interactor.isCache) {
        EventBus.getDefault().post(new DiscoveryEvent("FAXIAN_SHOW_MSG",
          interactor.updateCount, interactor.currentPage));
      }
    }
    return true;
  }

}
