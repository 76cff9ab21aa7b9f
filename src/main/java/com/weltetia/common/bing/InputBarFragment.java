/*
 * Runs the chat screen's bottom input bar. The bar has a text field whose button both sends text
 * and opens a function panel, and a row of up to three server-defined menu items that can be
 * switched with a default row. onCreateView binds the views, creates the XbHttpClient, finds the
 * SubMenuFragment already in the activity layout, loads the menu and switches rows.
 * handleMenuResponse fills menuVersion and menuEntries, then posts a UI-thread refresh that
 * rebuilds the row. The imeOpen flag is set only by onResize and tells closeInputMethod and the
 * button handler whether toggling the keyboard will open or close it; the static methods act on an
 * explicit owner fragment.
 */
package com.weltetia.common.bing;

import com.weltetia.common.R;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.bing.model.ChatMessage;
import com.weltetia.common.bing.model.MenuEntry;
import com.weltetia.common.bing.net.ChatIdentity;
import com.weltetia.common.bing.net.XbHttpClient;
import com.weltetia.common.bing.view.InterceptWrapperView;
import com.weltetia.common.bing.view.ResizeListener;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.LoadingDialog;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部输入栏
 */
public class InputBarFragment extends Fragment implements View.OnClickListener, ResizeListener {

    private Button sendButton = null;
    private EditText inputEditText = null;

    private View.OnTouchListener touchListener;
    private InputMethodManager imm;
    /**
     * Only onResize changes this flag. Because toggleSoftInputFromWindow flips the keyboard state
     * rather than setting it, a stale value here would open the keyboard when the code means to
     * close it.
     */
    private boolean imeOpen = false;

    private InterceptWrapperView layout;
    /**
     * The function panel is null until the first tap on the empty-field button. showFunPanel then
     * creates it, and later calls add or remove that same instance.
     */
    private FunPanelFragment fragment;
    SubMenuFragment subMenuFragment;

    LoadingDialog dialog;

    /**
     * 接口获取的菜单版本
     */
    String menuVersion;

    ViewGroup defaultLayout;
    ViewGroup menuSwitchLayout;
    LinearLayout menuItemsLayout;
    ImageView menuSwitchIcon;
    ImageView menuOpenIcon;
    ImageView menuClosedIcon;

    /**
     * 用于传递消息的回调
     */
    ChatSender chatSender;
    View anchorView;

    public XbHttpClient httpClient = null;
    /**
     * handleMenuResponse replaces the whole list. refreshMenuItems shows only the first three
     * entries, so any later ones are reachable only through code that reads this list directly.
     */
    List<MenuEntry> menuEntries = new ArrayList<MenuEntry>();

    /**
     * getXBMenuUrl requests are tracked here by URL. Nothing in this class removes entries, so
     * each type "2" URL is requested at most once for the life of this fragment.
     */
    List<String> loadedMenuUrls = new ArrayList<String>();

    /**
     * Handles a tap on a menu entry. It hides the submenu and reports the entry's name through
     * sendMenuText, then acts on the type. Type "1" sends the value as a chat message not typed by
     * the user, which shows the loading dialog. Type "2" treats the value as a URL and fetches it
     * with getXBMenuUrl. Any other type only reports the name.
     */
    static void onMenuEntryClick(InputBarFragment owner, MenuEntry entry) {
        owner.subMenuFragment.hideMenu();
        owner.sendMenuText(entry.getName());
        if ("1".equals(entry.getType())) {
            owner.sendMessage(entry.getValue(), false);
        } else if ("2".equals(entry.getType())) {
            String url = entry.getValue();
            if (!owner.loadedMenuUrls.contains(url)) {
                owner.loadedMenuUrls.add(url);
                JSONObjectProxy params = new JSONObjectProxy();
                try {
                    params.put("msg_id", ChatIdentity.getMsgId());
                    params.put("base_url", url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The loading dialog is shown before the request and disables the menu items. A
                // second tap cannot fire during the wait, and HideLoadingRunnable is scheduled to
                // end the dialog after three seconds.
                owner.showLoading();
                owner.httpClient.request("getXBMenuUrl", params, 0, false, new MenuUrlCallback(owner, url));
            }
        }
    }

    /**
     * Opens or closes the submenu under a tapped item. The item's on-screen rectangle is taken
     * first so the submenu can be placed against it.
     */
    static void toggleSubMenu(InputBarFragment owner, MenuEntry entry, View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        MenuEntry current = owner.subMenuFragment.getMenuData();
        owner.getFragmentManager();
        // The check uses reference identity. Tapping the same entry object while its submenu is
        // visible closes it, and any other entry replaces the open submenu by showing again at the
        // new rectangle.
        if (entry == current && !owner.subMenuFragment.isHidden()) {
            owner.subMenuFragment.hideMenu();
        } else {
            owner.subMenuFragment.setAnchorView(owner.anchorView);
            owner.subMenuFragment.showAt(entry, rect);
        }
    }

    static void onMenuLoaded(InputBarFragment owner, JSONObjectProxy jsonObjectProxy) {
        owner.handleMenuResponse(jsonObjectProxy);
    }

    static void requestSendMenuText(InputBarFragment owner, String text) {
        owner.sendMenuText(text);
    }

    /**
     * Sends cancelXBCorpora with the current menu version and the main menu text. sub_text is
     * added only when it is non-empty, so a tap on a top-level item sends just the two fields.
     */
    static void cancelCorpora(InputBarFragment owner, String menuText, String subText) {
        JSONObjectProxy params = new JSONObjectProxy();
        try {
            params.put("version", owner.menuVersion);
            params.put("menu_text", menuText);
            if (!TextUtils.isEmpty(subText)) {
                params.put("sub_text", subText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.httpClient.request("cancelXBCorpora", params, 0, false, new CancelCorporaCallback(owner));
    }

    static void reloadMenu(InputBarFragment owner, boolean debug) {
        // Passing false skips the built-in sample in loadMenu, so only the network request runs.
        owner.loadMenu(false);
    }

    static void enableMenuItems(InputBarFragment owner, boolean enable) {
        owner.setMenuItemsEnabled(enable);
    }

    /**
     * Rebuilds the menu row from menuEntries. Any old children are removed first, at most three
     * entries are added, and a 1px divider goes before every item after the first. For example,
     * five entries give three items and two dividers. If nothing is added, the bar falls back to
     * the default row.
     */
    static void refreshMenuItems(InputBarFragment owner) {
        if (owner.menuItemsLayout.getChildCount() > 0) {
            owner.menuItemsLayout.removeAllViews();
        }
        if (owner.menuEntries != null) {
            int size = owner.menuEntries.size();
            if (size > 0) {
                int count = Math.min(size, 3);
                for (int i = 0; i < count; i++) {
                    MenuEntry entry = owner.menuEntries.get(i);
                    if (entry != null) {
                        if (i > 0) {
                            TextView divider = new TextView(owner.getActivity());
                            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                            divider.setBackgroundResource(R.color.c_62A4F5);
                            owner.menuItemsLayout.addView(divider, dividerParams);
                        }
                        // weightSum equals the shown count and each item has weight 1, so three
                        // items take a third each. The dividers have a fixed width of 1px and no
                        // weight.
                        owner.menuItemsLayout.setWeightSum(count);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.weight = 1.0F;
                        View itemView = LayoutInflater.from(owner.getActivity()).inflate(2130903201, null, false);
                        TextView titleView = (TextView) itemView.findViewById(2131166038);
                        ImageView arrowView = (ImageView) itemView.findViewById(2131166037);
                        // The arrow appears only when the entry has at least one sub menu. An
                        // entry with a null or empty sub list gets no arrow.
                        if (entry.getSubMenus() != null && entry.getSubMenus().size() > 0) {
                            arrowView.setVisibility(View.VISIBLE);
                        } else {
                            arrowView.setVisibility(View.GONE);
                        }
                        String name = entry.getName();
                        if (!TextUtils.isEmpty(name)) {
                            // 菜单名最多显示6个字，超过4个字时换行
                            if (name.length() > 6) {
                                name = name.substring(0, 6);
                            }
                            // This runs after the cut to six characters. For example, "ABCDEFGH"
                            // becomes "ABCDEF" and then "ABCD\nEF". A name of four characters or
                            // fewer stays on one line.
                            if (name.length() > 4) {
                                name = name.substring(0, 4) + "\n" + name.substring(4);
                            }
                            titleView.setText(name);
                        }
                        // The badge is shown only when newCount is 1, 2 or 3. Zero, negative
                        // values and anything above three clear the compound drawables.
                        if (entry.getNewCount() <= 3 && entry.getNewCount() > 0) {
                            Drawable drawable = owner.getResources().getDrawable(R.drawable.button_d_02_solid);
                            int offset = owner.getResources().getDimensionPixelOffset(2131035319);
                            // Subtracting the offset from both top and bottom keeps the drawable's
                            // full height and moves it up by offset pixels next to the text.
                            drawable.setBounds(0, 0 - offset, drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight() - offset);
                            titleView.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            titleView.setCompoundDrawables(null, null, null, null);
                        }
                        itemView.setOnClickListener(new MenuItemClickListener(owner, entry));
                        owner.menuItemsLayout.addView(itemView, params);
                    }
                }
            }
        }
        // An empty or null menuEntries list, or one holding only nulls, leaves the row with no
        // children. The bar is then forced into default mode and the switch is hidden, so the user
        // cannot switch to an empty row.
        if (owner.menuItemsLayout.getChildCount() == 0) {
            owner.menuSwitchLayout.setVisibility(View.GONE);
            owner.defaultLayout.setVisibility(View.VISIBLE);
            owner.menuItemsLayout.setVisibility(View.GONE);
            owner.menuClosedIcon.setVisibility(View.VISIBLE);
            owner.menuOpenIcon.setVisibility(View.GONE);
            owner.menuSwitchIcon.setImageResource(R.drawable.menu_switch_default);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is cast to InterceptWrapperView so that layout.setTouchListener can be used
        // below.
        layout = (InterceptWrapperView) View.inflate(getActivity(), R.layout.chat_panel, null);
        sendButton = (Button) layout.findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);
        inputEditText = (EditText) layout.findViewById(R.id.input_edittext);
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        menuItemsLayout = (LinearLayout) layout.findViewById(R.id.menu_items_bar);
        defaultLayout = (ViewGroup) layout.findViewById(R.id.default_items_bar);
        menuSwitchLayout = (ViewGroup) layout.findViewById(R.id.switch_menu_layout);
        menuSwitchLayout.setOnClickListener(this);
        menuSwitchIcon = (ImageView) layout.findViewById(R.id.switch_menu_icon);
        menuOpenIcon = (ImageView) layout.findViewById(R.id.menu_switch_open);
        menuClosedIcon = (ImageView) layout.findViewById(R.id.menu_switch_closed);

        // This sets the first look of the button from the field's text: the "+" form when the
        // field is empty.
        updateSendButton();

        this.httpClient = new XbHttpClient((IMyActivity) getActivity());

        // The submenu fragment must already exist under R.id.xb_menu. findFragmentById returns
        // null otherwise, and the next line would then throw.
        this.subMenuFragment = (SubMenuFragment) getFragmentManager().findFragmentById(R.id.xb_menu);
        subMenuFragment.setClickListener(new SubMenuListener(this));

        // Passing true first parses the built-in sample, so a menu shows at once. The network
        // request then starts, and its response replaces that menu.
        loadMenu(true);

        // toggleMenu calls closeInputMethod before imm is assigned below. This works only because
        // imeOpen starts false, so imm is not touched here.
        toggleMenu();

        layout.setTouchListener(new WrapperTouchListener(this));
        // A listener passed to setTouchListener before the view existed was only stored. Here it
        // replaces the default WrapperTouchListener.
        if (touchListener != null) {
            layout.setTouchListener(touchListener);
        }
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return layout;
    }

    public final void setChatSender(ChatSender sender) {
        this.chatSender = sender;
    }


    /**
     * Setting the same listener again does nothing. Before onCreateView, layout is null, so the
     * listener is only stored and is applied when the view is created.
     */
    public final void setTouchListener(View.OnTouchListener listener) {
        if (listener != touchListener) {
            touchListener = listener;
            if (layout != null) {
                layout.setTouchListener(listener);
            }
        }
    }

    public final void setAnchorView(View view) {
        this.anchorView = view;
    }

    /**
     * Switches the button between two forms. With text it is a 75x37 dp "发送" send button; with an
     * empty field it is a 31x31 dp "+" icon with slightly different margins. The cast assumes the
     * button's parent is a RelativeLayout.
     */
    final void updateSendButton() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sendButton.getLayoutParams();
        if (inputEditText.getText().length() > 0) {
            sendButton.setBackgroundResource(R.drawable.chatpanel_send_selector);
            sendButton.setText("发送");
            params.width = DPIUtil.dip2px(75f);
            params.height = DPIUtil.dip2px(37f);
            params.leftMargin = DPIUtil.dip2px(10f);
            params.rightMargin = DPIUtil.dip2px(12f);
        } else {
            sendButton.setText("");
            sendButton.setBackgroundResource(R.drawable.chatpanel_plus_selector);
            params.width = DPIUtil.dip2px(31f);
            params.height = DPIUtil.dip2px(31f);
            params.leftMargin = DPIUtil.dip2px(10.5f);
            params.rightMargin = DPIUtil.dip2px(11f);
        }
        sendButton.setLayoutParams(params);
    }


    /**
     * Requests the menu from the server. When the argument is true, the built-in sample is parsed
     * and shown first. The network request is added to the activity's async pool in both cases,
     * and its result is handled by MenuRequestCallback.
     */
    private void loadMenu(boolean debug) {
        if (debug) {
            try {
                final String test = "{\n" +
                        "  \"code\": \"0\",\n" +
                        "  \"message\": \"接口请求成功\",\n" +
                        "  \"result\": {\n" +
                        "    \"xb_menu\": [\n" +
                        "      {\n" +
                        "        \"name\": \"我的小冰\",\n" +
                        "        \"value\": \"\",\n" +
                        "        \"sub_button\": [\n" +
                        "          {\n" +
                        "            \"name\": \"我的小冰\",\n" +
                        "            \"value\": \"http://portal.example/partner/profile\",\n" +
                        "            \"type\": \"2\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"name\": \"马桶时间\",\n" +
                        "            \"value\": \"马桶时间\",\n" +
                        "            \"type\": \"1\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"name\": \"失眠时间\",\n" +
                        "            \"value\": \"我失眠了\",\n" +
                        "            \"type\": \"1\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"name\": \"每日占卜\",\n" +
                        "            \"value\": \"每日占卜\",\n" +
                        "            \"type\": \"1\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"name\": \"小冰识书\",\n" +
                        "            \"value\": \"小冰识书\",\n" +
                        "            \"type\": \"1\"\n" +
                        "          }\n" +
                        "        ],\n" +
                        "        \"type\": \"\"\n" +
                        "      },\n" +
                        "      {\n" +
                        "        \"name\": \"常用技能\",\n" +
                        "        \"value\": \"\",\n" +
                        "        \"sub_button\": [\n" +
                        "          {\n" +
                        "            \"name\": \"冰笑话\",\n" +
                        "            \"value\": \"讲个笑话\",\n" +
                        "            \"type\": \"1\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"name\": \"晴雨表\",\n" +
                        "            \"value\": \"天气怎么样\",\n" +
                        "            \"type\": \"1\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"name\": \"挖图匠\",\n" +
                        "            \"value\": \"挖图匠\",\n" +
                        "            \"type\": \"1\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"name\": \"冰PK\",\n" +
                        "            \"value\": \"冰PK\",\n" +
                        "            \"type\": \"1\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"name\": \"必应搜索\",\n" +
                        "            \"value\": \"必应搜索\",\n" +
                        "            \"type\": \"1\"\n" +
                        "          }\n" +
                        "        ],\n" +
                        "        \"type\": \"\"\n" +
                        "      },\n" +
                        "      {\n" +
                        "        \"name\": \"我是柯南\",\n" +
                        "        \"value\": \"我是柯南\",\n" +
                        "        \"type\": \"1\",\n" +
                        "        \"sub_button\": []\n" +
                        "      }\n" +
                        "    ],\n" +
                        "    \"version\": \"20150101\"\n" +
                        "  },\n" +
                        "  \"state\": \"0\"\n" +
                        "}";
                JSONObjectProxy jsonObjectProxy = new JSONObjectProxy(new JSONObject(test));
                handleMenuResponse(jsonObjectProxy);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObjectProxy jsonParams = new JSONObjectProxy();

        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("getXBMenu");
        setting.setNotifyUser(false);
        setting.setEffect(1);
        setting.setJsonParams(jsonParams);
        Log.d("InputBarFragment","LoginUserBase = "+ LoginUserBase.hasLogin());
        // Cookies are sent only when a user is logged in, so a logged-out user gets a menu request
        // with no session cookies.
        if(!LoginUserBase.hasLogin()) {
            setting.setUseCookies(false);
        }else {
            setting.setUseCookies(true);
        }

        setting.setListener(new MenuRequestCallback(this));
        ((IMyActivity) getActivity()).getHttpGroupaAsynPool().add(setting);
    }


    /**
     * Needs a "result" object in the response. getJSONObject throws when it is missing, and that
     * error is only printed, so the current menu stays. The view update is posted with
     * runOnUiThread because this can be called from the network response path.
     */
    private void handleMenuResponse(JSONObjectProxy jsonObjectProxy) {
        if (jsonObjectProxy != null) {
            try {
                final JSONObject result = jsonObjectProxy.getJSONObject("result");
                if (result != null) {
                    menuVersion = result.optString("version");
                    // A null or missing xb_menu array is passed to MenuEntry.parseList unchanged.
                    // Whatever that returns becomes menuEntries, and refreshMenuItems copes with
                    // null or empty results.
                    menuEntries = MenuEntry.parseList(result.optJSONArray("xb_menu"));
                    getActivity().runOnUiThread(new MenuLoadedRunnable(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports which menu text was chosen through sendXBCorpora, with a msg_id from ChatIdentity.
     * The reply goes to SendCallback.
     */
    private void sendMenuText(String text) {
        JSONObjectProxy params = new JSONObjectProxy();
        try {
            params.put("msg_id", ChatIdentity.getMsgId());
            params.put("menu_text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.request("sendXBCorpora", params, 0, false, new SendCallback(this));
    }

    /**
     * Switches between the menu row and the default row, based on whether the menu row is visible
     * now. The submenu is hidden first, and both branches also close the function panel and the
     * keyboard, so no overlay is left over the bar.
     */
    private void toggleMenu() {
        subMenuFragment.hideMenu();
        if (menuItemsLayout.getVisibility() != View.VISIBLE) {
            defaultLayout.setVisibility(View.GONE);
            menuItemsLayout.setVisibility(View.VISIBLE);
            menuClosedIcon.setVisibility(View.GONE);
            menuOpenIcon.setVisibility(View.VISIBLE);
            menuSwitchIcon.setImageResource(R.drawable.menu_switch_menu);
            dismissFunPanel();
            closeInputMethod();
        } else {
            dismissFunPanel();
            closeInputMethod();
            defaultLayout.setVisibility(View.VISIBLE);
            menuItemsLayout.setVisibility(View.GONE);
            menuClosedIcon.setVisibility(View.VISIBLE);
            menuOpenIcon.setVisibility(View.GONE);
            menuSwitchIcon.setImageResource(R.drawable.menu_switch_default);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_button:
                // With an empty field, the button works as the "+" toggle. A tap opens the
                // function panel and closes the keyboard, or closes the panel and brings the
                // keyboard back.
                if (TextUtils.isEmpty(inputEditText.getText().toString())) {
                    JDMtaUtils.onClickWithPageId(getActivity(), "XiaobingChat_PlusIcon", getActivity().getClass().getName(), "Xiaobing_ChatMain");
                    try {
                        if ((fragment == null) || (!fragment.isVisible())) {
                            closeInputMethod();
                            showFunPanel();
                        } else {
                            dismissFunPanel();
                            // The keyboard is toggled only when imeOpen says it is closed, because
                            // a toggle while it is open would close it instead.
                            if (!imeOpen) {
                                imm.toggleSoftInputFromWindow(inputEditText.getWindowToken(), 0, 0);
                                Log.d("InputBarFragment", "toggle open imm");
                                inputEditText.setHint("");
                                inputEditText.requestFocus();
                            } else {
                                Log.d("InputBarFragment", "imm already open");
                            }

                        }
                    } catch (Exception e) {
                        Log.e("InputBarFragment", "cant toggle funpanel and input method");
                        e.printStackTrace();
                    }
                } else {

                    String strInput = ChatIdentity.getInputText(inputEditText);
                    // An empty field was handled above, so only non-empty input reaches this
                    // point. Input made only of whitespace, such as "   ", matches \s+, which
                    // shows an error on the field and sends nothing.
                    Pattern p = Pattern.compile("\\s+");
                    java.util.regex.Matcher m = p.matcher(strInput);
                    if (m.matches()) {
                        inputEditText.requestFocus();
                        inputEditText.setError(Html.fromHtml("<font color='red'>对不起，无法发送空消息</font>"));
                    } else {
                        JDMtaUtils.sendCommonData(getActivity(), "XiaobingChat_Send", String.valueOf(inputEditText.getText().length()), "", this, "", "", "", "Xiaobing_ChatMain", "");
                        // fromUser is true, so no loading dialog or callback is attached, and the
                        // field is cleared after handing off.
                        sendMessage(ChatIdentity.getInputText(inputEditText), true);
                    }
                }
                break;
            case R.id.switch_menu_layout:
                toggleMenu();
                JDMtaUtils.onClickWithPageId(getActivity(), "Xiaobing_MenuSwitch", getActivity().getClass().getName(), "Xiaobing_ChatMain");
                break;
        }
    }

    /**
     * Builds a ChatMessage of type 4 with an id from ChatIdentity and the current time, then
     * passes it to chatSender. Messages from menu taps get a MessageCallback and the loading
     * dialog. When chatSender is null, nothing is sent and typed text is not cleared, but the
     * loading dialog for a menu message still shows.
     */
    private void sendMessage(String content, boolean fromUser) {
        ChatMessage message = new ChatMessage();
        message.messageId = ChatIdentity.getMsgId();
        message.setContent(content);
        message.setTime(System.currentTimeMillis());
        message.setType(4);
        message.setLocal(false);
        if (!fromUser) {
            message.setCallback(new MessageCallback(this));
            showLoading();
        }
        if (chatSender != null) {
            chatSender.send(message, fromUser);
            if (fromUser) {
                inputEditText.setText("");
            }
        }
    }

    final void showLoading() {
        // The dialog is created again when it has never been made or has no owner activity.
        // Otherwise the same dialog is shown again.
        if (dialog == null || dialog.getOwnerActivity() == null) {
            dialog = new LoadingDialog(getActivity(), R.style.xbmore_menus_dialog);
        }
        dialog.show();
        setMenuItemsEnabled(false);
        // The three-second HideLoadingRunnable is scheduled only when a JDXBChatActivity instance
        // exists. Without one, no timed hide is scheduled here.
        if (JDXBChatActivity.getInstance() != null) {
            JDXBChatActivity.getInstance().post(new HideLoadingRunnable(this), 3000);
        }
    }


    /**
     * Posts RefreshRunnable to the UI thread of the current JDXBChatActivity instance. It does
     * nothing when there is no instance.
     */
    public final void refreshMenu() {
        if (JDXBChatActivity.getInstance() != null) {
            JDXBChatActivity.getInstance().runOnUiThread(new RefreshRunnable(this));
        }
    }

    /**
     * Affects the submenu's children and every child of the menu row, including the divider views.
     */
    final void setMenuItemsEnabled(boolean enable) {
        if (subMenuFragment != null) {
            subMenuFragment.setChildrenEnabled(enable);
        }
        int count = menuItemsLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            menuItemsLayout.getChildAt(i).setEnabled(enable);
        }
    }

    public final void hideMenuIfShown() {
        if (isMenuShowing()) {
            subMenuFragment.hideMenu();
        }
    }

    public final boolean isMenuShowing() {
        return ((subMenuFragment != null) && (subMenuFragment.isVisible()));
    }

    @Override
    public final void onResize(int oldHeight, int newHeight) {
        // A new height larger than the old one is taken as the keyboard opening; any other change
        // is taken as it closing. Opening also closes the function panel so the two do not stack.
        if (oldHeight < newHeight) {
            imeOpen = true;
            dismissFunPanel();
            if (Log.V) Log.v("InputBarFragment", "Resize:imm is opened");
        } else {
            imeOpen = false;
            if (Log.V) Log.v("InputBarFragment", "Resize:imm is closed");
        }
    }

    /**
     * The keyboard is toggled only while imeOpen is true. The hint is restored and focus cleared.
     * imeOpen itself changes only when onResize reports the new height.
     */
    final void closeInputMethod() {
        if (imeOpen) {
            imm.toggleSoftInputFromWindow(inputEditText.getWindowToken(), 0, 0);
            Log.d("InputBarFragment", "toggle close imm");
            inputEditText.setHint(R.string.xb_input_hint);
            inputEditText.clearFocus();
        } else {
            Log.d("InputBarFragment", "imm already close");
        }
    }

    /**
     * 点击输入框以外的 “+” 时候，打开功能面板
     */
    private void showFunPanel() {
        Log.d("InputBarFragment", "show fun panel");
        try {
            // The panel is created once and given its FunPanelListener at that point. Later calls
            // reuse the same instance.
            if (fragment == null) {
                fragment = FunPanelFragment.newInstance();
                fragment.setChatSender(new FunPanelListener(this));
            }
            // The panel is added to the R.id.fun_panel container only when it is not already
            // visible. commitAllowingStateLoss does not throw if the activity state has already
            // been saved, but this change may then be lost.
            if (!fragment.isVisible()) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.fun_panel, fragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 隐藏功能面板
     */
    public final void dismissFunPanel() {
        Log.d("InputBarFragment", "hide fun panel");
        try {
            // The panel is removed only when it is visible, so a null or already hidden panel
            // leaves the fragment manager untouched.
            if ((fragment != null) && (fragment.isVisible())) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果功能面板是显示的，则隐藏它
     *
     * @return 如果功能面板是显示的，则返回true
     */
    public final boolean dismissFunPanelIfShown() {
        // Returns true only when the panel was visible and a remove was started. Otherwise it
        // returns false and changes nothing.
        if ((fragment != null) && (fragment.isVisible())) {
            dismissFunPanel();
            return true;
        }
        return false;
    }

}
