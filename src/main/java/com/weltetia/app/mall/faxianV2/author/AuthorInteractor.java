/*
 * Loads an author's intro page floors and turns them into a list of entities posted as one event.
 * loadAuthorIntro queues a single-attempt GET on the activity's async HTTP pool with
 * AuthorFloorsListener as callback. That listener calls back into handleAuthorData, which puts the
 * intro entity first and adds a tab entity after it when the response carries usable tab counts.
 */
package com.weltetia.app.mall.faxianV2.author;

import com.weltetia.app.mall.faxianV2.common.event.AuthorListEvent;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorIntroEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorTabEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 作者合集业务
 */
public class AuthorInteractor extends BaseInteractor
{
  public static final String TAG = AuthorInteractor.class.getName();

  @Override
  public void clearState(int state)
  {

  }

  @Override
  public void cancleIO()
  {

  }

  /**
   * 加载作者（标签、作者主页）楼层
   * 
   * @param activity
   * @param functionId
   * @param authorId
   */
  public final void loadAuthorIntro(IMyActivity activity, String functionId, String authorId)
  {
    HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
    setting.setFunctionId(functionId);
    setting.putJsonParam("authorId", authorId);
    setting.setHost(Configuration.getCommonNewHost());
    setting.setAttempts(1);
    setting.setPost(false);
    setting.setEffect(1);
    // The listener keeps a reference to this interactor so it can call handleAuthorData and
    // postEvent when the response arrives.
    setting.setListener(new AuthorFloorsListener(this));
    activity.getHttpGroupaAsynPool().add(setting);
  }

  /**
   * 处理作者楼层数据
   *
   * @param data
   */
  public final void handleAuthorData(JSONObject data)
  {
    JSONObjectProxy dataJSON = new JSONObjectProxy(data);
    ArrayList<IAuthorEntity> authorList = new ArrayList<>();

    AuthorIntroEntity authorIntroEntity = new AuthorIntroEntity(dataJSON);
    authorList.add(authorIntroEntity);

    // 标签数据，JSONArray转成List
    if (dataJSON.has("typeNums") && dataJSON.optJSONArray("typeNums") != null) {
      JSONArray tabData = dataJSON.optJSONArray("typeNums");
      parseTabs(authorList, new JSONArrayPoxy(tabData));
    }

    // The list holds one or two entries: the intro, then the tabs when parseTabs found at least
    // one object.
    postEvent(new AuthorListEvent("AUTHOR_TYPE_ACTIVITY_UPDATE_FLOORS", authorList));
  }

  /**
   * Appends one AuthorTabEntity to list only if at least one element of tabList is a JSON object;
   * an empty array or all-null entries add nothing.
   */
  private static void parseTabs(List<IAuthorEntity> list, JSONArrayPoxy tabList) {
    if (tabList.length() > 0) {
      AuthorTabEntity tabEntity = new AuthorTabEntity();
      ArrayList<AuthorTabEntity.AuthorTabItem> tabItems = new ArrayList<>();
      for (int i = 0; i < tabList.length(); i++) {
        JSONObject object = tabList.optJSONObject(i);
        if (object != null) {
          AuthorTabEntity.AuthorTabItem item = new AuthorTabEntity.AuthorTabItem();
          item.count = object.optString("count");
          item.type = object.optInt("type");
          // position is the index in the source array, not among kept items, so for [tab, null,
          // tab] the positions are 0 and 2.
          item.position = i;

          tabItems.add(item);
        }
      }
      if (!tabItems.isEmpty()) {
        tabEntity.itemList = tabItems;
        list.add(tabEntity);
      }
    }
  }
}
