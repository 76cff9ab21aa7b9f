/*
 * Builds an order-type filter screen and routes a tapped type to the matching order page. onCreate
 * sets up the title and close button, stores filterContainer, and asynchronously requests the type
 * list from the "allOrdersFunctionList" function on the personal host. showOrderStats renders a
 * list into sections through addSection, which lays buttons out three per row. Each button's
 * listener carries its JdOrderStat, and onOrderStatClick sends an analytics event and opens a
 * native list, a nested filter screen or a web page depending on the stat's direct flag and url.
 * fromPage, read from the launching intent, decides which button starts selected.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.common.config.HostConstants;
import com.weltetia.common.entity.JdOrderStat;
import com.weltetia.common.jdtravel.FlightOrderListActivity;
import com.weltetia.common.movie.main.MovieActivity;
import com.weltetia.common.phonecharge.PhoneChargeFlowListActivity;
import com.weltetia.common.phonecharge.PhoneChargeOrderlistActivity;
import com.weltetia.common.phonecharge.game.QBGameOrderListActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.TitleUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;
import java.util.List;

/**
 * filterContainer is null until onCreate assigns it, and showOrderStats renders nothing while it
 * is null.
 */
public class MyGoodsOrderFilterActivity extends MyActivity{

    LinearLayout filterContainer;
    /**
     * The "from" extra passed to start; only "newUserAllOrderList" and "canceledOrderList" change
     * which button is preselected.
     */
    String fromPage;

    // Reports the click and opens the page that belongs to the chosen order type
    static void onOrderStatClick(MyGoodsOrderFilterActivity activity, JdOrderStat stat) {
        // Any exception thrown while logging or starting a screen is swallowed here, and the stack
        // trace is printed only when debug logging is on.
        try{
            String url = stat.getUrl();
            String type = stat.getType();
            int direct = stat.getDirect();
            if(Log.D){
                Log.d("Temp","jdOrderStat -->> " + stat);
                Log.d("Temp","jdOrderStat -->> " + stat.getFunctionId());
            }
            // Each recognised type sends one analytics event under the "OrderCenter_Screen" page;
            // a type not listed here sends none.
            if("all_order".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_AllOrders","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("cancel_order".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_CancelOrderIn","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("plane".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_Air","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("groupbuy".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_Coupon","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("hotel".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_Hotel","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("recharge".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_Charge","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("LOC".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_LOC","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("YiChe".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_Auto","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("MyAppointment".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_MyReserved","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("cinema".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_Movie","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("qqgame".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_QQCharge","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("lottery".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_Lottery","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("fluxrecharge".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_DataCharge","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("tuNiuDuJia".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_Travel","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("tuNiuMenPiao".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_Ticket","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }else if("oldToNew".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_TradeIn","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }
            // This check stands outside the else-if chain, so it runs whatever the earlier checks
            // matched.
            if("jingDongDaoJia".equals(type)){
                JDMtaUtils.sendCommonData(activity.getThisActivity(),"OrderFilter_JDFamily","","",
                        activity.getClass().getName(),"","","","OrderCenter_Screen","");
            }
            // direct 1 opens a fixed native screen chosen by type, and direct 0 uses the stat's
            // url. Any other value opens nothing.
            if(direct == 1){
                if("all_order".equals(type)){
                    MyGoodsOrderListActivity.startOrderList(activity,"全部订单","dingdanchaxun",true);
                }else if("cinema".equals(type)){
                    Intent intent = new Intent();
                    intent.putExtra("orderType","order");
                    intent.setClass(activity,MovieActivity.class);
                    activity.startActivityInFrame(intent);
                }else if("qqgame".equals(type)){
                    activity.startActivityInFrameWithNoNavigation(new Intent(activity,QBGameOrderListActivity.class));
                }else if(!"lottery".equals(type)){
                    if("fluxrecharge".equals(type)){
                        activity.startActivityInFrame(new Intent(activity,PhoneChargeFlowListActivity.class));
                    }else if("recharge".equals(type)){
                        activity.startActivityInFrame(new Intent(activity,PhoneChargeOrderlistActivity.class));
                    }else if("cancel_order".equals(type)){
                        MyCancelOrderListActivity.startOrderList(activity,"已取消订单","yiquxiao",true);
                    }else if("plane".equals(type)){
                        activity.startActivityInFrame(new Intent(activity,FlightOrderListActivity.class));
                    }
                }
            }else if(direct == 0){
                String name = stat.getName();
                // An empty or null url opens another instance of this filter screen titled with
                // the stat's name. It gets no "from" extra, so nothing starts selected there.
                if(TextUtils.isEmpty(url)){
                    Intent intent = new Intent(activity,MyGoodsOrderFilterActivity.class);
                    intent.putExtra("title",name);
                    // Both navigation branches pass -1 under this key; the receiving activities
                    // read it.
                    intent.putExtra("com.360buy:navigationDisplayFlag",-1);
                    activity.startActivityInFrame(intent);
                    JDMtaUtils.sendCommonData(activity,"MyJD_Nextpage",stat.getFunctionId(),"",activity,"",
                            "OrderCenter_Screen","");
                }else{
                    // The target url travels as the "to" entry of a URLParamMap, wrapped in a
                    // SerializableContainer so it fits into the intent extras. The stat's function
                    // id goes along as "urlAction".
                    URLParamMap map = new URLParamMap();
                    map.put("to",url);
                    Intent intent = new Intent(activity,WebActivity.class);
                    SerializableContainer container = new SerializableContainer();
                    container.setMap(map);
                    intent.putExtra("urlParamMap",container);
                    intent.putExtra("urlAction",stat.getFunctionId());
                    intent.putExtra("isShowMoreBtn",false);
                    intent.putExtra("com.360buy:navigationDisplayFlag",-1);
                    activity.startActivityInFrame(intent);
                    JDMtaUtils.sendCommonData(activity,"MyJD_Nextpage",stat.getFunctionId(),"",activity,"",
                            "OrderCenter_Screen",url);
                }
            }
        }catch (Exception e){
            if(Log.D){
                e.printStackTrace();
            }
        }
    }

    // Adds the "all orders" entry in front of the loaded types and a separate "cancelled orders" section
    static void showOrderStats(MyGoodsOrderFilterActivity activity, List list) {
        // Does nothing when filterContainer has not been assigned. Each call appends new sections
        // and never clears the old ones.
        if(activity.filterContainer != null){
            // A null result still yields a screen holding just the "All orders" and "Cancelled
            // orders" entries.
            if(list == null){
                list = new ArrayList<>();
            }
            JdOrderStat allOrderStat = new JdOrderStat();
            allOrderStat.setDirect(1);
            allOrderStat.setType("all_order");
            allOrderStat.setName("全部订单");
            // Inserting at index 0 changes the caller's list, so the "All orders" entry always
            // comes first. The list's elements must be JdOrderStat, because addSection reads them
            // as that type.
            list.add(0,allOrderStat);
            activity.addSection("订单类型",list);
            // "Cancelled orders" gets its own section titled "Other" rather than joining the
            // loaded types.
            List<JdOrderStat> otherList = new ArrayList<>();
            JdOrderStat cancelOrderStat = new JdOrderStat();
            cancelOrderStat.setDirect(1);
            cancelOrderStat.setType("cancel_order");
            cancelOrderStat.setName("已取消订单");
            otherList.add(cancelOrderStat);
            activity.addSection("其它",otherList);
        }
    }

    /**
     * setContentView has to run before the findViewById calls, and filterContainer is assigned
     * before getTypes queues the request that supplies its content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myjdhome_order_filter_pop);
        // Sets the enter and exit animation for this window only.
        getWindow().getAttributes().windowAnimations = R.style.dialog_window_animation;

        fromPage = getIntent().getStringExtra("from");
        setPageId("OrderCenter_Screen");

        // The title comes from the launching intent and falls back to "Order filter" (订单筛选). The
        // nested screen opened from onOrderStatClick relies on this through its "title" extra.
        TitleUtil.setTitleFromIntent((TextView)findViewById(R.id.title), getIntent(), "订单筛选");
        TextView closeBtn = (TextView)findViewById(R.id.back);
        closeBtn.setText("关闭");
        closeBtn.setOnClickListener(new OrderFilterCloseListener(this));
        closeBtn.setVisibility(View.VISIBLE);
        filterContainer = (LinearLayout)findViewById(R.id.filter_container);
        getTypes();


    }

    /**
     * The request carries no parameter from this screen's intent, so every instance, nested ones
     * included, asks for the same function list.
     */
    private void getTypes() {
        final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost(HostConstants.PERSONAL_HOST));
        httpSetting.setFunctionId("allOrdersFunctionList");
        // The reporter is tied to this request's settings and passed to the response listener
        // together with this activity.
        final ExceptionReporter reporter = new ExceptionReporter(httpSetting);
        httpSetting.setListener(new OrderFilterListListener(this, reporter));
        // The request is queued on the activity's asynchronous pool, so onCreate returns before
        // any types arrive.
        getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * The fromPage given here is what onCreate later reads back as the "from" extra.
     */
    public static void start(MyActivity context,String fromPage){
        Intent intent = new Intent(context.getThisActivity(),MyGoodsOrderFilterActivity.class);
        intent.putExtra("from",fromPage);
        context.startActivityInFrame(intent);
    }

    /**
     * Adds a 15sp title with an 18dp top margin, then the items in rows of three, all directly
     * under filterContainer.
     */
    private void addSection(String title,List<JdOrderStat> items){
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setTextColor(getResources().getColor(R.color.lightblack));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.topMargin = DPIUtil.dip2px(18);
        filterContainer.addView(textView,textLayoutParams);

        LinearLayout currRowContainer = null;
        for(int j  = 0 ; j< items.size() ; j++){


            // A new row starts at indexes 0, 3, 6 and so on. Because j starts at 0,
            // currRowContainer is set before the first item is added.
            if(j%3 == 0){
                currRowContainer = new LinearLayout(this);
                currRowContainer.setOrientation(LinearLayout.HORIZONTAL);
                currRowContainer.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowLayoutParams.topMargin = DPIUtil.dip2px(10);
                filterContainer.addView(currRowContainer,rowLayoutParams);
            }

            if(currRowContainer != null){

                final JdOrderStat jdOrderStat = items.get(j);
                View button = LayoutInflater.from(this).inflate(R.layout.myjd_order_filter_item,null);
                SimpleDraweeView icon = (SimpleDraweeView)button.findViewById(R.id.filter_item_icon);
                TextView nameText = (TextView)button.findViewById(R.id.filter_item_name);
                // Each button gets its own listener holding the JdOrderStat it shows.
                button.setOnClickListener(new OrderFilterItemClickListener(this,jdOrderStat));
                nameText.setText(jdOrderStat.getName());
                //设置按钮被选中

                if(("newUserAllOrderList".equals(fromPage) && "all_order".equals(jdOrderStat.getType()))
                        || ("canceledOrderList".equals(fromPage) && "cancel_order".equals((jdOrderStat.getType())))){
                    // A preselected button is marked selected and shows its icon, while every
                    // other button hides the icon with GONE so it takes no space.
                    button.setSelected(true);
                    icon.setVisibility(View.VISIBLE);
                }else{
                    icon.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams itemParams = null;

                // Only the items in an incomplete last row get a fixed width. For example, with 5
                // items, 5 % 3 = 2 and the cutoff is 5 − 2 = 3, so items 3 and 4 are fixed while
                // items 0–2 share their row by weight.
                if(items.size() % 3 != 0  && j >= (items.size() - items.size() % 3)){
                    // The fixed width is a third of the screen after removing twice 14dp and the
                    // two 10dp gaps. On a 1080px screen where 14dp is 42px and 10dp is 30px, that
                    // gives (1080 − 84 − 60) / 3 = 312px, which keeps short-row items as wide as
                    // full-row ones.
                    int width = (DPIUtil.getWidth() - 2*DPIUtil.dip2px(14) -2 * DPIUtil.dip2px(10)) / 3;
                    itemParams= new LinearLayout.LayoutParams(width, DPIUtil.dip2px(41));
                }else{
                    // A width of 0 with weight 1 makes the three items in a full row split the
                    // width equally.
                    itemParams = new LinearLayout.LayoutParams(0, DPIUtil.dip2px(41), 1.0f);
                }
                // Only the second and third items of a row get the 10dp left gap, so each row has
                // exactly the two gaps subtracted in the fixed-width formula.
                if(j % 3 != 0){
                    itemParams.leftMargin = DPIUtil.dip2px(10);
                }

                currRowContainer.addView(button,itemParams);
            }
        }
    }
}
