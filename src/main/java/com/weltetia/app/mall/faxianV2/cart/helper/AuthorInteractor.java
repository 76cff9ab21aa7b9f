/*
 * Loads an author page and turns it into a list of floor entities for display. loadAuthor queues a
 * request whose response goes to an AuthorListener, which calls back showAuthorData with the data
 * object. showAuthorData builds the floors and posts them as an AuthorListEvent. The list always
 * starts with the author intro floor, followed by one tab floor when the response carries usable
 * type counts.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

import com.weltetia.app.mall.faxianV2.common.event.AuthorListEvent;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorIntroEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorTabEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthorInteractor extends BaseInteractor
{
    public static final String TAG = AuthorInteractor.class.getName();
    
    /**
     * The caller chooses functionId; only authorId is sent as a parameter, as a GET to the common
     * new host with a single attempt.
     */
    public void loadAuthor(IMyActivity iMyActivity, String functionId, String authorId)
    {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(functionId);
        httpSetting.putJsonParam("authorId", authorId);
        httpSetting.setHost(Configuration.getCommonNewHost());
        httpSetting.setAttempts(1);
        httpSetting.setPost(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(new AuthorListener(this));
        iMyActivity.getHttpGroupaAsynPool().add(httpSetting);
    }
    
    @Override
    public void clearState(int state)
    {
    }
    
    @Override
    public void cancleIO()
    {
        
    }
    
    /**
     * 展示作者
     */
    public void showAuthorData(JSONObject jsonData)
    {
        List<IAuthorEntity> list = AuthorInteractor.buildFloors(new JSONObjectProxy(jsonData));
        // The event is posted even when the list holds only the intro floor.
        postEvent(new AuthorListEvent("AUTHOR_TYPE_ACTIVITY_UPDATE_FLOORS", list));
    }
    
    /**
     * Returns null only for a null input; otherwise the intro floor comes first, with at most one
     * AuthorTabEntity after it.
     */
    private static List<IAuthorEntity> buildFloors(JSONObjectProxy jsonData)
    {
        if (jsonData == null)
        {
            return null;
        }
        
        List<IAuthorEntity> authorEntities = new ArrayList<>();
        
        //作者信息
        authorEntities.add(new AuthorIntroEntity(jsonData));
        
        //类型数量
        if (jsonData.has("typeNums") && jsonData.optJSONArray("typeNums") != null)
        {
            JSONArray typeNums = jsonData.optJSONArray("typeNums");
            AuthorInteractor.addTypeTabs(authorEntities, new JSONArrayPoxy(typeNums));
        }
        return authorEntities;
    }
    
    /**
     * 添加类型数据
     */
    private static void addTypeTabs(List<IAuthorEntity> authorEntities, JSONArrayPoxy jSONArrayPoxy)
    {
        // No tab floor is added for an empty typeNums array, or for one whose entries are all
        // non-objects, because the tab is only added when itemList ends up non-empty.
        if (jSONArrayPoxy.length() > 0)
        {
            AuthorTabEntity authorTabEntity = new AuthorTabEntity();
            
            ArrayList<AuthorTabEntity.AuthorTabItem> itemList = new ArrayList<>();
            for (int i = 0; i < jSONArrayPoxy.length(); ++i)
            {
                JSONObject typeObj = jSONArrayPoxy.optJSONObject(i);
                if (typeObj != null)
                {
                    AuthorTabEntity.AuthorTabItem item = new AuthorTabEntity.AuthorTabItem();
                    item.count = typeObj.optString("count");
                    item.type = typeObj.optInt("type");
                    // position keeps the index in the source array, not in itemList, so skipped
                    // entries leave gaps: for [obj, null, obj] the items get positions 0 and 2.
                    item.position = i;
                    itemList.add(item);
                }
            }
            
            if (!itemList.isEmpty())
            {
                authorTabEntity.itemList = itemList;
                authorEntities.add(authorTabEntity);
            }
        }
    }
}
