/*
 * Builds and shows a bottom-anchored option picker. The constructor stores the data list, title,
 * selected index, type key and listener, and init then inflates a grid and picks one of three
 * adapters from chargeType. game_level binds DataLists entries and game_type binds payProducts.
 * Any other key binds GameProduct entries, whose label text depends on the key. Each adapter
 * highlights the row at selectedIndex and adds every button it binds to the shared buttons list.
 * The dialog is shown inside the constructor, so creating the object puts a picker on screen.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.DataLists;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.phonecharge.model.PayProduct;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public final class ChargeOptionDialog {
    private String title = null;
    /**
     * Used to build the Dialog and inflate cells. PayTypeDismissListener also checks it against
     * PhoneChargeActivity.
     */
    Context mContext;
    /**
     * Data for PayProductAdapter. PayTypeDismissListener reads the entry at selectedIndex when the
     * dialog closes.
     */
    ArrayList<PayProduct> payProducts = null;
    private ArrayList<DataLists> dataLists = null;
    private ArrayList<GameProduct> gameProducts = null;
    OnDataRequestListener listener = null;
    /**
     * 当前选中的按钮下标
     */
    // 当前数据index
    int selectedIndex = 0;
    /**
     * Created and shown in init. PayTypeDismissListener is attached to it only when dismissFlag is
     * 1.
     */
    Dialog dialog;
    private int dismissFlag = 0;

    /**
     * Shared by all three adapters. Each getView call appends the button it binds, including on
     * rebinds of recycled cells.
     */
    ArrayList<Button> buttons = new ArrayList<Button>();
    /**
     * Chooses the adapter in init and, for GameProductAdapter, how each label is built.
     */
    String chargeType = "";
    private ImageView closeButton;

    /**
     * GameProduct overload. It sets percentMode and the stored chargeType from the given key
     * before init builds and shows the dialog.
     */
    public ChargeOptionDialog(Context mContext,
                              ArrayList<GameProduct> gameProducts, String title,
                              int selectedIndex, String chargeType,
                              OnDataRequestListener l) {
        super();
        this.mContext = mContext;
        this.gameProducts = gameProducts;
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.listener = l;
        if (chargeType.contains("")) {
            percentMode = true;
        } else {
            percentMode = false;
        }
        this.chargeType = chargeType.replace("", "");
        // Must come last, because init reads chargeType, the lists and selectedIndex.
        init();
    }

    /**
     * DataLists overload. The trailing byte only tells it apart from the GameProduct constructor
     * and is not read, chargeType is stored unchanged, and percentMode keeps its default of false.
     */
    public ChargeOptionDialog(Context mContext,
                              ArrayList<DataLists> dataLists, String title,
                              int selectedIndex, String chargeType,
                              OnDataRequestListener l, byte b) {
        super();
        this.mContext = mContext;
        this.dataLists = dataLists;
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.listener = l;
        this.chargeType = chargeType;
        init();
    }

    private GridView gridView = null;

    private void init() {

        // Themed dialog whose window is pinned to the bottom of the screen with its own animation;
        // a touch outside cancels it.
        dialog = new Dialog(mContext, R.style.GameChargeSelectDialog);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.GameChargeSelectDialogMystyle);
        dialog.setCanceledOnTouchOutside(true);
        // Inflated with no parent, so the layout params passed to setContentView below decide its
        // size.
        View view = LinearLayout.inflate(mContext,
                R.layout.lib_game_charge_select_business_dialog, null);
        gridView = (GridView) view
                .findViewById(R.id.lib_game_charge_dialog_listview);
        closeButton = (ImageView) view.findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(new DialogCloseClickListener(this));
        // Matches chargeType by string equality: game_level uses dataLists and game_type uses
        // payProducts. Every other key, such as game_type1, qq_type or game_denomination, falls to
        // the GameProduct adapter.
        if ("game_level".equals(chargeType)) {
            levelAdapter = new DataListAdapter(mContext, dataLists);
            gridView.setAdapter(levelAdapter);
        } else if ("game_type".equals(chargeType)) {
            typeAdapter = new PayProductAdapter(mContext, payProducts);
            gridView.setAdapter(typeAdapter);
        } else {
            gameAdapter = new GameProductAdapter(mContext, gameProducts);
            gridView.setAdapter(gameAdapter);
        }
        // Full screen width from DPIUtil with wrapped height, so the sheet spans the screen and
        // grows with its rows.
        int width = DPIUtil.getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, layoutParams);
        // Shown before any dismiss handling is set up. Dismissal logging through
        // PayTypeDismissListener is attached only when dismissFlag equals 1.
        dialog.show();
        if (dismissFlag == 1) {
            dialog.setOnDismissListener(new PayTypeDismissListener(this));
        }
    }

    private DataListAdapter levelAdapter;
    private GameProductAdapter gameAdapter;
    private PayProductAdapter typeAdapter;
    /**
     * Read by GameProductAdapter's qq_denomination labels, where it multiplies the ratio by ten.
     */
    private boolean percentMode = false;

    /**
     * 游戏商品数据适配器
     */
    public final class GameProductAdapter extends BaseAdapter {
        Context context;
        private ArrayList<GameProduct> items;

        /**
         * Adapter for GameProduct lists; a null list yields an empty grid.
         */
        public GameProductAdapter(Context c, ArrayList<GameProduct> items) {
            super();
            this.context = c;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * A null list returns a fresh GameProduct instead of failing. A non-null list needs
         * position within its size.
         */
        private GameProduct getGameProduct(int position) {
            return items == null ? new GameProduct() : items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getGameProduct(position);
        }

        /**
         * Per-cell holder stored in the view tag, so a recycled cell skips the findViewById
         * lookup.
         */
        final class ViewHolder2 {
            Button button;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when given, fills the label according to chargeType, wires both click
         * listeners and sets the selection look. It returns the same cell view it filled.
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder2 holder;

            if (convertView == null) {
                convertView = RelativeLayout.inflate(context,
                        R.layout.lib_game_charge_dialog_item, null);
                holder = new ViewHolder2();
                holder.button = (Button) convertView
                        .findViewById(R.id.lib_game_charge_dialog_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            // Records the button in the dialog-wide list shared with the other adapters.
            buttons.add(holder.button);

            // Brand name labels for the game and QQ type pickers.
            if ("game_type1".equals(chargeType)
                    || "qq_type".equals(chargeType)
                    || "qq_type1".equals(chargeType)) {
                holder.button.setText(getGameProduct(position).brandName);
            } else if ("qq_denomination".equals(chargeType)) {
                if ("".equals(title)) {
                    // percentMode scales the ratio by ten. For values 10 and 50, the label is 5
                    // unscaled and 50 scaled.
                    if (percentMode) {
                        holder.button
                                .setText(getGameProduct(position).value
                                        / getGameProduct(0).value * 10 + "");
                    } else {
                        holder.button
                                .setText(getGameProduct(position).value
                                        / getGameProduct(0).value + "");
                    }
                } else {
                    holder.button.setText(getGameProduct(position).value
                            / getGameProduct(0).value + "");
                }
            } else if ("game_denomination".equals(chargeType)) {
                // Denomination labels show the raw value. Any other chargeType leaves the inflated
                // or recycled text in place.
                holder.button.setText(getGameProduct(position).value + "");
            }
            // The cell forwards clicks to its button, so a tap anywhere in the cell runs the
            // button's own listener.
            convertView.setOnClickListener(new PerformClickListener(this,
                    holder.button));
            // New listeners are made on each bind, so the position stays current when a cell is
            // recycled.
            holder.button.setOnClickListener(new ChargeTypeItemClickListener(
                    this, holder.button, position));
            // Both branches set the selected state and text color, because a recycled cell may
            // still carry the look of a row bound earlier.
            if (selectedIndex != position) {
                holder.button.setSelected(false);
                ColorStateList resId = context
                        .getResources()
                        .getColorStateList(
                                R.color.lib_game_charge_dialog_item_text_default);
                holder.button.setTextColor(resId);
            } else {
                holder.button.setSelected(true);
                ColorStateList resId = context
                        .getResources()
                        .getColorStateList(
                                R.color.lib_game_charge_dialog_item_text_press);
                holder.button.setTextColor(resId);
            }
            return convertView;
        }


    }

    /**
     * 游戏充值方式。
     */
    public final class PayProductAdapter extends BaseAdapter {
        Context context;
        private ArrayList<PayProduct> items;

        /**
         * Adapter for the payment type picker, labelling each cell with its PayProduct's
         * getTypeValue.
         */
        public PayProductAdapter(Context c, ArrayList<PayProduct> items) {
            super();
            this.context = c;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        private PayProduct getPayProduct(int position) {
            // Same null rule as the other adapters: a null list gives a fresh PayProduct.
            return items == null ? new PayProduct() : items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getPayProduct(position);
        }

        final class ViewHolder2 {
            Button button;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder2 holder;

            if (convertView == null) {
                convertView = RelativeLayout.inflate(context,
                        R.layout.lib_game_charge_dialog_item, null);
                holder = new ViewHolder2();
                holder.button = (Button) convertView
                        .findViewById(R.id.lib_game_charge_dialog_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            buttons.add(holder.button);
            holder.button.setText(getPayProduct(position).getTypeValue());
            // The cell listener receives this cell's button. The button's listener also receives
            // the position and is rebuilt on each bind.
            convertView.setOnClickListener(new NumberProxyClickListener(this,
                    holder.button));
            holder.button.setOnClickListener(new NumberSelectListener(this,
                    position, holder.button));
            // Selection styling follows selectedIndex, as in the other adapters.
            if (selectedIndex != position) {
                holder.button.setSelected(false);
                ColorStateList resId = context
                        .getResources()
                        .getColorStateList(
                                R.color.lib_game_charge_dialog_item_text_default);
                holder.button.setTextColor(resId);
            } else {
                holder.button.setSelected(true);
                ColorStateList resId = context
                        .getResources()
                        .getColorStateList(
                                R.color.lib_game_charge_dialog_item_text_press);
                holder.button.setTextColor(resId);
            }
            return convertView;
        }
    }

    /**
     * DataLists 数据适配器
     */
    public final class DataListAdapter extends BaseAdapter {
        Context context;
        private ArrayList<DataLists> items;

        /**
         * Adapter for game_level that labels each cell with the v field of its DataLists entry; a
         * null list shows no cells.
         */
        public DataListAdapter(Context c, ArrayList<DataLists> items) {
            super();
            this.context = c;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        private DataLists getDataList(int position) {
            // A null list returns an empty DataLists rather than failing.
            return items == null ? new DataLists() : items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getDataList(position);
        }

        final class ViewHolder2 {
            Button button;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder2 holder;

            if (convertView == null) {
                convertView = RelativeLayout.inflate(context,
                        R.layout.lib_game_charge_dialog_item, null);
                holder = new ViewHolder2();
                holder.button = (Button) convertView
                        .findViewById(R.id.lib_game_charge_dialog_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            buttons.add(holder.button);
            holder.button.setText(getDataList(position).v);
            // The cell listener is given the button, and the button's listener is given the
            // position.
            convertView
                    .setOnClickListener(new DenominationProxyClickListener(
                            this, holder.button));
            holder.button.setOnClickListener(new DenominationSelectListener(
                    this, position, holder.button));
            // Resets both states for recycled cells, so only the row at selectedIndex looks
            // pressed.
            if (selectedIndex != position) {
                holder.button.setSelected(false);
                ColorStateList resId = context
                        .getResources()
                        .getColorStateList(
                                R.color.lib_game_charge_dialog_item_text_default);
                holder.button.setTextColor(resId);
            } else {
                holder.button.setSelected(true);
                ColorStateList resId = context
                        .getResources()
                        .getColorStateList(
                                R.color.lib_game_charge_dialog_item_text_press);
                holder.button.setTextColor(resId);
            }
            return convertView;
        }

    }
}
