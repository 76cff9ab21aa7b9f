/*
 * Applies a charge-products response to QBChargeFragment's form. It first schedules hiding
 * delete_click, then either shows the server errorMessage or parses result into denomProducts with
 * GameProduct.toList. Depending on listener.type and whether the raw JSON text contains the
 * fragment's skuId, it either restores the earlier sku selection (denomIndex,
 * selectedProductIndex, payProducts) or picks a default denomination and pay product, then updates
 * labels, pay mode checks, visible pay layouts and prices. It reads and writes many fragment
 * fields directly. Only paths that fall through to the end schedule ChargeResponseRetryRunnable;
 * the errorMessage, exception and type 4 returns skip it.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.phonecharge.model.PayProduct;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import android.view.View;

final class ChargeResponseRunnable implements Runnable
{

    /**
     * Source of the fragment and of type, which selects the branch in run: 4, 3, another non-zero
     * value, or 0.
     */
    final ChargeHttpListener3 listener;
    final HttpGroup.HttpResponse response;

    ChargeResponseRunnable(ChargeHttpListener3 chargeHttpListener, HttpGroup.HttpResponse httpResponse)
    {
        listener = chargeHttpListener;
        response = httpResponse;
    }

    @Override
    public final void run()
    {
        // Posted before any return, so delete_click is hidden after the delay on every path,
        // including the early exits below.
        listener.fragment.chargeActivity.post(new HideDeleteClickRunnable2(this), 500);
        JSONObjectProxy jsonobjectproxy = response.getJSONObject();
        Log.d("QBChargeFragment", "--> QQChargeNumberAndDiscount , json = " + jsonobjectproxy);

        // A non-empty errorMessage wins over any result: it is shown as a toast and run returns
        // without touching denomProducts or scheduling the submit-state refresh.
        if (jsonobjectproxy != null && jsonobjectproxy.getStringOrNull("errorMessage") != null && !"".equals(jsonobjectproxy.getStringOrNull("errorMessage")))
        {
            ToastUtils.shortToast(jsonobjectproxy.getStringOrNull("errorMessage"));
            // Only a logged-in user has submission locked, button and flag together; for a guest
            // the submit state is left as it was.
            if (LoginUser.hasLogin())
            {
                listener.fragment.chargeActivity.submitButton.setEnabled(false);
                listener.fragment.submitEnabled = false;
            }
            return;
        }

        // A null JSON object skips all parsing and goes straight to the final refresh.
        if (jsonobjectproxy != null)
        {
            // whether the response contains the currently selected sku
            boolean isGuige = false;
            // The test is a substring search over the serialized JSON, so the skuId counts as
            // present if it appears anywhere, even inside a longer number or another field; an
            // empty skuId always matches. skuId must not be null here, since contains(null) throws
            // outside the try.
            if (jsonobjectproxy.toString().contains(listener.fragment.skuId))
            {
                isGuige = true;
            }
            try
            {
                // denomProducts is replaced before any branch runs, so even if a later step
                // throws, the fragment keeps the new list.
                listener.fragment.denomProducts = GameProduct.toList(jsonobjectproxy.getJSONObjectOrNull("result"));
                // Type 4 with the sku present only restores the selection and the price, then
                // returns; labels, pay modes and the submit-state refresh are left alone.
                if (listener.type == 4 && isGuige && listener.fragment.denomProducts != null)
                {
                    int i;
                    // Every denomination's rechargeType list is searched for the product whose
                    // skuId, as a string, equals the fragment's skuId. On a match the inner break
                    // leaves j below the list size, so the outer loop breaks too and the two
                    // indices point at it. Example: the sku is product 2 of denomination 1, so
                    // denomIndex is 1, selectedProductIndex is 2 and payProducts is denomination
                    // 1's list.
                    for (i = 0; i < listener.fragment.denomProducts.size(); i++)
                    {
                        listener.fragment.payProducts = ((GameProduct)listener.fragment.denomProducts.get(i)).rechargeType;
                        if (listener.fragment.payProducts != null)
                        {
                            int j;
                            for (j = 0; j < listener.fragment.payProducts.size(); j++)
                            {
                                if (listener.fragment.skuId.equals("" + ((GameProduct)listener.fragment.denomProducts.get(i)).rechargeType.get(j).skuId))
                                {
                                    listener.fragment.selectedProductIndex = j;
                                    listener.fragment.denomIndex = i;
                                    break;
                                }
                            }
                            // j equal to the size means this list had no match, so
                            // selectedProductIndex is reset to -1 and the search continues; a null
                            // list is skipped without that reset.
                            if (listener.fragment.payProducts.size() != j)
                            {
                                break;
                            }
                            listener.fragment.selectedProductIndex = -1;
                        }
                    }
                    // i equal to the size means no denomination matched; with denomIndex -1 the
                    // lookups in the block below throw and its catch returns, leaving the price as
                    // it was.
                    if (listener.fragment.denomProducts.size() == i)
                    {
                        listener.fragment.denomIndex = -1;
                    }
                    try
                    {
                        String s2 = listener.fragment.numberText.getText().toString().trim();
                        // count is the trimmed numberText only when chargeTypeText differs from
                        // the label it is compared with and the number is non-empty; otherwise it
                        // is 1.
                        String count = !listener.fragment.chargeTypeText.getText().toString().trim().equals("\u76F4\u5145") && !"".equals(s2.trim()) ? s2 : "1";
                        // payText shows the unit prize of the selected product, while the activity
                        // price below is count times that prize. Example: count 3 and prize 500
                        // pass 1500 to formatFenToYuan.
                        listener.fragment.payText.setText("\u00a5" + PhoneChargeUtils.formatFenToYuan(String.valueOf(((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).rechargeType.get(listener.fragment.selectedProductIndex).prize)));
                        PhoneChargeActivity activity = listener.fragment.chargeActivity;
                        int pageId = listener.fragment.pageId;
                        long prize = ((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).rechargeType.get(listener.fragment.selectedProductIndex).prize;
                        // A non-numeric count makes parseInt throw after payText was already set;
                        // the catch then returns without setting the activity price.
                        activity.setPrice(pageId, "\u00a5" + PhoneChargeUtils.formatFenToYuan("" + Integer.parseInt(count) * prize));
                        return;
                    }
                    catch (Exception exception1)
                    {
                        return;
                    }
                }
                // For every other case the type text picks one of three label sets: the two Q
                // markers share the same count label and remark, and any other type uses a
                // different label and remark. Each branch appends the first denomination's value
                // as a note to chargeTypeText, and the suffix check stops a second append on the
                // next response. An empty list makes get(0) throw in the append, which the catch
                // below turns into a toast and a return.
                if (listener.fragment.chargeTypeText.getText().toString().contains("Q\u5E01"))
                {
                    listener.fragment.type2Text.setText("\u5145\u503C\u6570\u91CF");
                    listener.fragment.remark = "\u4E2A";
                    if (!listener.fragment.chargeTypeText.getText().toString().contains("\u4E2A)"))
                    {
                        listener.fragment.chargeTypeText.setText(listener.fragment.chargeTypeText.getText() + "("
                                + ((GameProduct)listener.fragment.denomProducts.get(0)).value + "\u5143/\u4E2A)");
                    }
                } else
                if (listener.fragment.chargeTypeText.getText().toString().contains("Q\u70B9"))
                {
                    listener.fragment.type2Text.setText("\u5145\u503C\u6570\u91CF");
                    listener.fragment.remark = "\u4E2A";
                    if (!listener.fragment.chargeTypeText.getText().toString().contains("10\u4E2A)"))
                    {
                        listener.fragment.chargeTypeText.setText(listener.fragment.chargeTypeText.getText() + "("
                                + ((GameProduct)listener.fragment.denomProducts.get(0)).value + "\u5143/10\u4E2A)");
                    }
                } else
                {
                    listener.fragment.type2Text.setText("\u5F00\u901A\u6708\u4EFD");
                    listener.fragment.remark = "\u4E2A\u6708";
                    if (!listener.fragment.chargeTypeText.getText().toString().contains("\u6708)"))
                    {
                        listener.fragment.chargeTypeText.setText(listener.fragment.chargeTypeText.getText() + "("
                                + ((GameProduct)listener.fragment.denomProducts.get(0)).value + "\u5143/\u6708)");
                    }
                }
            }
            catch (Exception exception)
            {
                // Any exception from parsing or the label blocks ends run: the toast appears only
                // when the network is up, and the submit-state refresh is not scheduled.
                if (NetUtils.isNetworkAvailable())
                {
                    ToastUtils.shortToast("\u7CFB\u7EDF\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5");
                }
                return;
            }

            // An empty or null list skips the rest and reaches the final refresh with the
            // selection unchanged.
            if (listener.fragment.denomProducts != null && listener.fragment.denomProducts.size() > 0)
            {
                // Non-zero types with the sku present restore the selection; type 0, or a response
                // without the sku, falls to the default selection in the outer else.
                if (listener.type != 0 && isGuige)
                {
                    // Type 3 restores the sku if it can and otherwise picks a default, then
                    // rewrites the money labels, type text, prices and skuId from the chosen
                    // product.
                    if (listener.type == 3)
                    {
                        int k;
                        // Same search as in the type 4 block: on a match denomIndex and
                        // selectedProductIndex point at the product, and on a miss of a list
                        // selectedProductIndex is -1.
                        for (k = 0; k < listener.fragment.denomProducts.size(); k++)
                        {
                            listener.fragment.payProducts = ((GameProduct)listener.fragment.denomProducts.get(k)).rechargeType;
                            if (listener.fragment.payProducts != null)
                            {
                                int l;
                                for (l = 0; l < listener.fragment.payProducts.size(); l++)
                                {
                                    if (listener.fragment.skuId.equals("" + ((GameProduct)listener.fragment.denomProducts.get(k)).rechargeType.get(l).skuId))
                                    {
                                        listener.fragment.selectedProductIndex = l;
                                        listener.fragment.denomIndex = k;
                                        break;
                                    }
                                }
                                if (listener.fragment.payProducts.size() != l)
                                {
                                    break;
                                }
                                listener.fragment.selectedProductIndex = -1;
                            }
                        }
                        if (listener.fragment.denomProducts.size() == k)
                        {
                            // sku not found: pick the default denomination and prefer the direct charge product
                            int defaultDenom;
                            // The two Q types default to the first denomination whose value is 10
                            // times the first one's; example values 1, 5, 10 give index 2. When no
                            // such denomination exists, or for any other type, index 0 is used.
                            if (!listener.fragment.chargeTypeText.getText().toString().contains("Q\u5E01")
                                    && !listener.fragment.chargeTypeText.getText().toString().contains("Q\u70B9"))
                            {
                                defaultDenom = 0;
                            } else
                            {
                                for (defaultDenom = 0; defaultDenom < listener.fragment.denomProducts.size()
                                        && ((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).value
                                        / ((GameProduct)listener.fragment.denomProducts.get(0)).value != 10; defaultDenom++)
                                {
                                }
                                if (defaultDenom == listener.fragment.denomProducts.size())
                                {
                                    defaultDenom = 0;
                                }
                            }
                            listener.fragment.denomIndex = defaultDenom;
                            listener.fragment.payProducts = ((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).rechargeType;
                            int payIndex;
                            for (payIndex = 0; payIndex < listener.fragment.payProducts.size()
                                    && ((PayProduct)listener.fragment.payProducts.get(payIndex)).type != 2; payIndex++)
                            {
                            }
                            // Example: product types [1, 2] give index 1, and types [1, 1] fall
                            // back to 0.
                            int selectedPay = payIndex >= listener.fragment.payProducts.size() ? 0 : payIndex;
                            listener.fragment.selectedProductIndex = selectedPay;
                        }
                        // moneyText shows the chosen value; moneyYText shows its ratio to the
                        // first denomination's value, times 10 for the marker whose note is per 10
                        // units, followed by remark. Example: first value 5 and chosen value 50
                        // give a ratio of 10, or 100 for that marker.
                        listener.fragment.moneyText.setText(((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).value + "\u5143");
                        if (listener.fragment.chargeTypeText.getText().toString().contains("Q\u70B9"))
                        {
                            listener.fragment.moneyYText.setText(((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).value
                                    / ((GameProduct)listener.fragment.denomProducts.get(0)).value * 10 + listener.fragment.remark);
                        } else
                        {
                            listener.fragment.moneyYText.setText(((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).value
                                    / ((GameProduct)listener.fragment.denomProducts.get(0)).value + listener.fragment.remark);
                        }
                        // chargeTypeText is overwritten with the chosen product's type value,
                        // which drops the note appended earlier; every type-text check below reads
                        // this new text.
                        listener.fragment.chargeTypeText.setText(((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).rechargeType.get(listener.fragment.selectedProductIndex).getTypeValue());
                        listener.fragment.payText.setText("\u00a5" + PhoneChargeUtils.formatFenToYuan(String.valueOf(((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).rechargeType.get(listener.fragment.selectedProductIndex).prize)));
                        // skuId is rewritten from the chosen product, so a default pick becomes
                        // the sku searched for in the next response.
                        listener.fragment.skuId = String.valueOf(((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).rechargeType.get(listener.fragment.selectedProductIndex).skuId);
                        // In this branch the activity price is the unit prize, with no count
                        // multiplier.
                        listener.fragment.chargeActivity.setPrice(listener.fragment.pageId,
                                "\u00a5" + PhoneChargeUtils.formatFenToYuan(String.valueOf(((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).rechargeType.get(listener.fragment.selectedProductIndex).prize)));
                        // A type text equal to the compared label, after trimming, selects pay
                        // mode 1 and the card check, and any other text selects mode 0 and the
                        // direct check. The max count is requested only when selectedProductIndex
                        // lies within payProducts.
                        if (listener.fragment.chargeTypeText.getText().toString().trim().equals("\u5361\u5bc6"))
                        {
                            if (listener.fragment.selectedProductIndex >= 0
                                    && listener.fragment.selectedProductIndex < listener.fragment.payProducts.size())
                            {
                                listener.fragment.requestMaxCount(String.valueOf(((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).rechargeType.get(listener.fragment.selectedProductIndex).skuId), 0);
                            }
                            listener.fragment.switchPayMode(1);
                            listener.fragment.directPayCheck.setChecked(false);
                            listener.fragment.cardPayCheck.setChecked(true);
                        } else
                        {
                            listener.fragment.switchPayMode(0);
                            listener.fragment.directPayCheck.setChecked(true);
                            listener.fragment.cardPayCheck.setChecked(false);
                        }
                        // Both layouts are hidden first, then each one is shown if payProducts
                        // holds at least one product of its type (2 for direct, 1 for card);
                        // products of other types show neither.
                        listener.fragment.cardPayLayout.setVisibility(View.GONE);
                        listener.fragment.directPayLayout.setVisibility(View.GONE);
                        for (int productIndex = 0; productIndex < listener.fragment.payProducts.size(); productIndex++)
                        {
                            if (((PayProduct)listener.fragment.payProducts.get(productIndex)).type == 2)
                            {
                                listener.fragment.directPayLayout.setVisibility(View.VISIBLE);
                            } else
                            if (((PayProduct)listener.fragment.payProducts.get(productIndex)).type == 1)
                            {
                                listener.fragment.cardPayLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else
                    {
                        // Remaining non-zero types with the sku present (type 4 has already
                        // returned) restore the selection without changing the money labels, type
                        // text or skuId.
                        int k;
                        for (k = 0; k < listener.fragment.denomProducts.size(); k++)
                        {
                            listener.fragment.payProducts = ((GameProduct)listener.fragment.denomProducts.get(k)).rechargeType;
                            if (listener.fragment.payProducts != null)
                            {
                                int l4;
                                for (l4 = 0; l4 < listener.fragment.payProducts.size(); l4++)
                                {
                                    if (listener.fragment.skuId.equals("" + ((GameProduct)listener.fragment.denomProducts.get(k)).rechargeType.get(l4).skuId))
                                    {
                                        listener.fragment.selectedProductIndex = l4;
                                        listener.fragment.denomIndex = k;
                                        break;
                                    }
                                }
                                if (listener.fragment.payProducts.size() != l4)
                                {
                                    break;
                                }
                                listener.fragment.selectedProductIndex = -1;
                            }
                        }
                        // With no match, denomIndex is -1 and payProducts is an empty list, so no
                        // max count is requested, both pay layouts stay hidden and the price
                        // lookup below fails into its empty catch.
                        if (listener.fragment.denomProducts.size() == k)
                        {
                            listener.fragment.denomIndex = -1;
                            listener.fragment.payProducts = new ArrayList<>();
                        }

                        if (listener.fragment.chargeTypeText.getText().toString().trim().equals("\u5361\u5bc6"))
                        {
                            // k serves as the denomination index; after a match it equals
                            // denomIndex because the outer loop broke at that value.
                            if (k >= 0 && k <= listener.fragment.denomProducts.size() - 1
                                    && listener.fragment.selectedProductIndex >= 0
                                    && listener.fragment.selectedProductIndex < listener.fragment.payProducts.size())
                            {
                                // Here the second argument is 1, while the type 3 and default
                                // branches pass 0.
                                listener.fragment.requestMaxCount(
                                        String.valueOf(((GameProduct)listener.fragment.denomProducts.get(k)).rechargeType
                                                .get(listener.fragment.selectedProductIndex).skuId), 1);
                            }
                            listener.fragment.switchPayMode(1);
                            listener.fragment.directPayCheck.setChecked(false);
                            listener.fragment.cardPayCheck.setChecked(true);
                        } else
                        {
                            listener.fragment.switchPayMode(0);
                            listener.fragment.directPayCheck.setChecked(true);
                            listener.fragment.cardPayCheck.setChecked(false);
                        }
                        listener.fragment.cardPayLayout.setVisibility(View.GONE);
                        listener.fragment.directPayLayout.setVisibility(View.GONE);
                        for (int j4 = 0; j4 < listener.fragment.payProducts.size(); j4++)
                        {
                            if (((PayProduct)listener.fragment.payProducts.get(j4)).type == 2)
                            {
                                listener.fragment.directPayLayout.setVisibility(View.VISIBLE);
                            } else
                            if (((PayProduct)listener.fragment.payProducts.get(j4)).type == 1)
                            {
                                listener.fragment.cardPayLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        try
                        {
                            String s = listener.fragment.numberText.getText().toString().trim();
                            // Same count rule as in the type 4 block; example count 2 and prize
                            // 300 give 600. Unlike that block, a failure here is swallowed and run
                            // goes on to the final refresh.
                            String count = !listener.fragment.chargeTypeText.getText().toString().trim().equals("\u76F4\u5145")
                                    && !"".equals(s.trim()) ? s : "1";
                            listener.fragment.payText.setText("\u00a5" + PhoneChargeUtils.formatFenToYuan(String.valueOf(((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).rechargeType.get(listener.fragment.selectedProductIndex).prize)));
                            PhoneChargeActivity activity = listener.fragment.chargeActivity;
                            int pageId = listener.fragment.pageId;
                            long prize = ((GameProduct)listener.fragment.denomProducts.get(listener.fragment.denomIndex)).rechargeType.get(listener.fragment.selectedProductIndex).prize;
                            activity.setPrice(pageId, "\u00a5" + PhoneChargeUtils.formatFenToYuan("" + Integer.parseInt(count) * prize));
                        }
                        catch (Exception exception2)
                        {
                            // no valid selection or count: the price is left unchanged
                        }
                    }
                } else
                {
                    // Type 0, or any type whose response lacks the sku: choose the default
                    // denomination with the same rule as type 3 and rebuild the whole selection
                    // from it.
                    int defaultDenom;
                    if (!listener.fragment.chargeTypeText.getText().toString().contains("Q\u5E01")
                            && !listener.fragment.chargeTypeText.getText().toString().contains("Q\u70B9"))
                    {
                        defaultDenom = 0;
                    } else
                    {
                        for (defaultDenom = 0; defaultDenom < listener.fragment.denomProducts.size()
                                && ((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).value
                                / ((GameProduct)listener.fragment.denomProducts.get(0)).value != 10; defaultDenom++)
                        {
                        }
                        if (defaultDenom == listener.fragment.denomProducts.size())
                        {
                            defaultDenom = 0;
                        }
                    }
                    listener.fragment.denomIndex = defaultDenom;

                    listener.fragment.moneyText.setText(((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).value + "\u5143");
                    if (listener.fragment.chargeTypeText.getText().toString().contains("Q\u70B9"))
                    {
                        listener.fragment.moneyYText.setText(((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).value
                                / ((GameProduct)listener.fragment.denomProducts.get(0)).value * 10 + listener.fragment.remark);
                    } else
                    {
                        listener.fragment.moneyYText.setText(((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).value
                                / ((GameProduct)listener.fragment.denomProducts.get(0)).value + listener.fragment.remark);
                    }

                    // payProducts now belongs to the default denomination, and the layout loop and
                    // payIndex search below both read it.
                    listener.fragment.payProducts = ((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).rechargeType;
                    listener.fragment.cardPayLayout.setVisibility(View.GONE);
                    listener.fragment.directPayLayout.setVisibility(View.GONE);
                    // show the pay modes that are available
                    for (int j1 = 0; j1 < listener.fragment.payProducts.size(); j1++)
                    {
                        if (((PayProduct)listener.fragment.payProducts.get(j1)).type == 2)
                        {
                            listener.fragment.directPayLayout.setVisibility(View.VISIBLE);
                        } else
                        if (((PayProduct)listener.fragment.payProducts.get(j1)).type == 1)
                        {
                            listener.fragment.cardPayLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // payIndex stops at the first type 2 product. When none exists, the first product is
                    // used with switchChargeType(1) and cardPayCheck.
                    int payIndex;
                    for (payIndex = 0; payIndex < listener.fragment.payProducts.size(); payIndex++)
                    {
                        if (((PayProduct)listener.fragment.payProducts.get(payIndex)).type == 2)
                        {
                            break;
                        }
                    }

                    // Only this branch requests the max count; when a type 2 product exists no
                    // request is made and the direct mode is used.
                    if (payIndex >= listener.fragment.payProducts.size())
                    {
                        listener.fragment.requestMaxCount(String.valueOf(((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).rechargeType.get(0).skuId), 0);
                        listener.fragment.switchPayMode(1);
                        listener.fragment.cardPayCheck.setChecked(true);
                        listener.fragment.directPayCheck.setChecked(false);
                        payIndex = 0;
                    } else
                    {
                        listener.fragment.switchPayMode(0);
                        listener.fragment.cardPayCheck.setChecked(false);
                        listener.fragment.directPayCheck.setChecked(true);
                    }
                    listener.fragment.selectedProductIndex = payIndex;

                    // The type text, payText and skuId all come from the chosen product, so skuId
                    // now names the default pick.
                    listener.fragment.chargeTypeText.setText(((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).rechargeType.get(payIndex).getTypeValue());
                    listener.fragment.payText.setText("\u00a5" + PhoneChargeUtils.formatFenToYuan(String.valueOf(((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).rechargeType.get(payIndex).prize)));
                    listener.fragment.skuId = String.valueOf(((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).rechargeType.get(payIndex).skuId);
                    // A logged-in user gets requestPayInfo and the virtual layout, and the
                    // activity price is not set here; a guest gets the unit prize as the activity
                    // price.
                    if (LoginUser.hasLogin())
                    {
                        listener.fragment.requestPayInfo();
                        listener.fragment.phone_charge_virtual_layout.setVisibility(View.VISIBLE);
                    } else
                    {
                        listener.fragment.chargeActivity.setPrice(listener.fragment.pageId,
                                "\u00a5" + PhoneChargeUtils.formatFenToYuan(String.valueOf(((GameProduct)listener.fragment.denomProducts.get(defaultDenom)).rechargeType.get(payIndex).prize)));
                    }
                }
            }
        }
        // Reached by every path that does not return earlier; the submit state is recomputed with
        // the same delay argument as the delete_click hide.
        listener.fragment.chargeActivity.post(new ChargeResponseRetryRunnable(this), 500);
    }
}
