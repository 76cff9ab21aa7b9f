/*
 * Lists the user's bound bank cards from the pay service's "bindingBankList" function and offers
 * links to add a card. loadBankCards shows the loading bar and queues the request with a listener
 * that holds this activity. The UI updates are wrapped in runnables posted with runOnUiThread, so
 * they can be called from a non-UI thread. Tapping a card view opens the detail screen for result
 * 1001, and a RESULT_OK reply reloads the list.
 */
package com.weltetia.app.mall.personel.bankCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.jump.MallPageJumper;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.List;

public class BindingCardListActivity extends MyActivity implements View.OnClickListener {
    static final String TAG = BindingCardListActivity.class.getSimpleName();
    View loadingBar;
    LinearLayout cardsLayout;
    View emptyView;
    ScrollView cardsScrollView;
    /**
     * Stays null until it is assigned; refreshCardList does nothing while it is null.
     */
    List<BankCard> bankCards;
    RelativeLayout addCardLayout;
    RelativeLayout smallWhiteBlockLayout;
    Button addCardButton;
    View addCardTopLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_binding_bankcard_list);
        initViews();
    }

    private void initViews() {
        loadingBar = findViewById(R.id.loadingBar);
        cardsLayout = (LinearLayout) findViewById(R.id.llCards);
        TextView titleView = (TextView) findViewById(R.id.titleText);
        addCardTopLine = findViewById(R.id.addBankCardButtonLayoutTopSeptalLine);
        cardsScrollView = (ScrollView) findViewById(R.id.cardsScrollView);
        titleView.setText(R.string.my_bank_card);
        setTitleBack((ImageView) findViewById(R.id.title_back));
        addCardLayout = (RelativeLayout) findViewById(R.id.addBankCardButtonLayout);
        addCardLayout.setOnClickListener(this);
        smallWhiteBlockLayout = (RelativeLayout) findViewById(R.id.smallWhiteBlockButtonLayout);
        smallWhiteBlockLayout.setOnClickListener(this);
        // The first load starts as soon as the views are bound.
        loadBankCards();
    }

    final void refreshCardList() {
        if (bankCards != null) {
            // Runs on the UI thread, so it can be called from a network callback.
            runOnUiThread(new BankCardListFiller(this));
        }
    }

    public void showCards() {
        runOnUiThread(new ListViewShower(this));
    }

    public void showLoadFailed() {
        runOnUiThread(new EmptyViewShower(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both add entries open the same add-card page.
        if (id == R.id.addBankCardButtonLayout || id == R.id.emptyViewAddBanCard) {
            MallPageJumper.openUrl(this, "http://msc.shop.example/card//loginpage/wcoo/toAddNewCardPage?source=2");
        } else if (id == R.id.smallWhiteBlockButtonLayout) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "http://bk.shop.example/m");
            DeepLinkCommonHelper.startWebActivity(this, bundle, true);
        } else {
            // Any other clicked view is treated as a card row whose tag holds its BankCard; views
            // with a null tag are ignored.
            BankCard bankCard = (BankCard) v.getTag();
            if (bankCard != null) {
                onClickEvent("QuickPay_BankCard");
                Intent intent = new Intent(this, BindingCardDetailActivity.class);
                intent.putExtra("bankCard", bankCard);
                // Request code 1001 must match the check in onActivityResult.
                startActivityForResult(intent, 1001);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancel, back, or any other request code leaves the current list unchanged.
        if (1001 == requestCode && RESULT_OK == resultCode) {
            loadBankCards();
        }
    }

    final void showErrorDialog() {
        // Uses post instead of runOnUiThread like the other UI helpers.
        post(new LoadErrorDialog(this));
    }

    final void setLoadingVisible(boolean visible) {
        runOnUiThread(new LoadingVisibilityUpdater(this, visible));
    }

    final void loadBankCards() {
        // The loading bar is shown before the request is queued, so it covers the entire wait.
        setLoadingVisible(true);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setUrl(Configuration.getPayUrl());
        httpSetting.setFunctionId("bindingBankList");
        httpSetting.setEffect(0);
        // The local file cache is on for the list, unlike the unbind request, which turns it off.
        httpSetting.setLocalFileCache(true);
        httpSetting.setListener(new BankCardListHttpListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }
}
