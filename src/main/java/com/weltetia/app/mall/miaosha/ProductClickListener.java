/*
 * Handles a tap on a product row by opening either the sold-out screen or the product detail page,
 * then sending at most one tracking event. The event name, source page and page key come from
 * adapter.pageId: 1 maps to MiaoShaListFragment, 3 to MyConcernFragment and 2 to
 * MiaoShaBrandInnerActivity. A short code string is chosen from the branch taken, the product's
 * miaoSha flag, and how the row position compares with adapter.historyPosition. Each tracking call
 * catches Throwable and prints it only when error logging is on.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductClickListener implements View.OnClickListener {
    final MiaoShaProductAdapter adapter;
    final Product product;
    /**
     * Row index as bound in getView; tracking reports it one-based.
     */
    final int position;

    ProductClickListener(MiaoShaProductAdapter adapter, Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Long productId;
        // Without a product or product id nothing happens: no navigation and no tracking.
        if (product == null || product.getId() == null) {
            return;
        }

        // The sold-out path runs only when specialKill is exactly 1 and miaoSha is non-null and
        // false; a null miaoSha flag falls through to the detail page.
        if (product.getSpecialKill() != null && product.getSpecialKill() == 1 && product.getMiaoSha() != null && !product
                .getMiaoSha()) {
            Intent intent = new Intent(adapter.activity, MiaoShaSoldOutActivity.class);
            // The sold-out screen receives the activity message id and the whole product.
            intent.putExtra("active_id", product.getsMsgId());
            intent.putExtra("product", product);
            adapter.activity.startActivity(intent);
            // The brand page sends no event on this path; pages 1 and 3 send code "4" with the
            // product's source value.
            if (adapter.pageId != 2) {
                if (adapter.pageId > 0 && adapter.pageId <= 3) {
                    try {
                        // Every tracking block below uses the same mapping: 1 gives the
                        // HandSeckill names, 3 the MyRemind names and 2 the BrandSpecial names.
                        // The surrounding range check limits pageId to 1 through 3, so one arm
                        // always applies.
                        String json = "";
                        String pFrom = "";
                        String event = "";
                        if (adapter.pageId == 1) {
                            event = "HandSeckill_Productid";
                            pFrom = MiaoShaListFragment.class.getName();
                            json = "HandSeckill_Main";
                        } else if (adapter.pageId == 3) {
                            event = "MyRemind_Productid";
                            pFrom = MyConcernFragment.class.getName();
                            json = "MyRemind_Main";
                        } else if (adapter.pageId == 2) {
                            event = "BrandSpecial_Productid";
                            pFrom = MiaoShaBrandInnerActivity.class.getName();
                            json = "BrandSpecial_Main";
                        }
                        JDMtaUtils.sendCommonData(adapter.activity, event, "4", "", pFrom,
                                product.getSourceValue(), MiaoShaSoldOutActivity.class.getName(), "", json, null);
                    } catch (Throwable e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return;
        }

        productId = product.getId();
        // The detail page receives a source entity tagged "indexMiaoShaArea" that carries the
        // product's source value.
        SourceEntity sourceEntity = new SourceEntity("indexMiaoShaArea", product.getSourceValue());
        Bundle bundle = new Bundle();
        // The id is sent twice: as a long under "id" and as a string under "csku".
        bundle.putLong("id", productId);
        bundle.putString("expid", product.getExpid());
        bundle.putString("index", product.getIndex());
        bundle.putString("rid", product.getRid());
        bundle.putString("csku", product.getId().toString());
        bundle.putString("title", product.getName());
        bundle.putString("image", product.getImageUrl());
        ProductNavigator.gotoProductDetail((Context) adapter.activity, bundle, sourceEntity);

        // When miaoSha is explicitly false, the brand page sends a "0_" code and the other pages
        // send "2"; a true or null flag goes to the else branch.
        if (product.getMiaoSha() != null && !product.getMiaoSha()) {
            if (adapter.pageId == 2) {
                if (adapter.pageId > 0 && adapter.pageId <= 3) {
                    try {
                        String json = "";
                        String pFrom = "";
                        String event = "";
                        if (adapter.pageId == 1) {
                            event = "HandSeckill_Productid";
                            pFrom = MiaoShaListFragment.class.getName();
                            json = "HandSeckill_Main";
                        } else if (adapter.pageId == 3) {
                            event = "MyRemind_Productid";
                            pFrom = MyConcernFragment.class.getName();
                            json = "MyRemind_Main";
                        } else if (adapter.pageId == 2) {
                            event = "BrandSpecial_Productid";
                            pFrom = MiaoShaBrandInnerActivity.class.getName();
                            json = "BrandSpecial_Main";
                        }
                        // The brand-page code joins the prefix, brandId, product id and one-based
                        // position; for example, brandId 77, id 1001 and position 4 give
                        // "0_77_1001_5". The source value is sent empty here.
                        JDMtaUtils.sendCommonData(adapter.activity, event, "0_" + adapter.brandId + "_" + product.getId().toString() + "_" + (position + 1),
                                "", pFrom, "", PDHelper.getPDClassName(), "", json, null);
                    } catch (Throwable e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (adapter.pageId > 0 && adapter.pageId <= 3) {
                    try {
                        String json = "";
                        String pFrom = "";
                        String event = "";
                        if (adapter.pageId == 1) {
                            event = "HandSeckill_Productid";
                            pFrom = MiaoShaListFragment.class.getName();
                            json = "HandSeckill_Main";
                        } else if (adapter.pageId == 3) {
                            event = "MyRemind_Productid";
                            pFrom = MyConcernFragment.class.getName();
                            json = "MyRemind_Main";
                        } else if (adapter.pageId == 2) {
                            event = "BrandSpecial_Productid";
                            pFrom = MiaoShaBrandInnerActivity.class.getName();
                            json = "BrandSpecial_Main";
                        }
                        // Pages 1 and 3 send code "2" with the product's source value.
                        JDMtaUtils.sendCommonData(adapter.activity, event, "2", "", pFrom,
                                product.getSourceValue(), PDHelper.getPDClassName(), "", json, null);

                    } catch (Throwable e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // When miaoSha is true or null, the brand page sends the "1_" form, such as
            // "1_77_1001_5", and returns before the history check.
            if (adapter.pageId == 2) {
                if (adapter.pageId > 0 && adapter.pageId <= 3) {
                    try {
                        String json = "";
                        String pFrom = "";
                        String event = "";
                        if (adapter.pageId == 1) {
                            event = "HandSeckill_Productid";
                            pFrom = MiaoShaListFragment.class.getName();
                            json = "HandSeckill_Main";
                        } else if (adapter.pageId == 3) {
                            event = "MyRemind_Productid";
                            pFrom = MyConcernFragment.class.getName();
                            json = "MyRemind_Main";
                        } else if (adapter.pageId == 2) {
                            event = "BrandSpecial_Productid";
                            pFrom = MiaoShaBrandInnerActivity.class.getName();
                            json = "BrandSpecial_Main";
                        }
                        JDMtaUtils.sendCommonData(adapter.activity, event, "1_" + adapter.brandId + "_" + product.getId().toString() + "_" + (position + 1),
                                "", pFrom, "", PDHelper.getPDClassName(), "", json, null);
                    } catch (Throwable e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }

            // Rows below the last bound history header send "6", and the other rows send "1".
            // While no header has been bound historyPosition is 0, so only position 0 sends "1";
            // with the header at 10, position 12 sends "6" and position 3 sends "1".
            if (position > adapter.historyPosition) {
                if (adapter.pageId > 0 && adapter.pageId <= 3) {
                    try {
                        String json = "";
                        String pFrom = "";
                        String event = "";
                        if (adapter.pageId == 1) {
                            event = "HandSeckill_Productid";
                            pFrom = MiaoShaListFragment.class.getName();
                            json = "HandSeckill_Main";
                        } else if (adapter.pageId == 3) {
                            event = "MyRemind_Productid";
                            pFrom = MyConcernFragment.class.getName();
                            json = "MyRemind_Main";
                        } else if (adapter.pageId == 2) {
                            event = "BrandSpecial_Productid";
                            pFrom = MiaoShaBrandInnerActivity.class.getName();
                            json = "BrandSpecial_Main";
                        }
                        JDMtaUtils.sendCommonData(adapter.activity, event, "6", "", pFrom,
                                product.getSourceValue(), PDHelper.getPDClassName(), "", json, null);
                    } catch (Throwable e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (adapter.pageId > 0 && adapter.pageId <= 3) {
                    try {
                        String json = "";
                        String pFrom = "";
                        String event = "";
                        if (adapter.pageId == 1) {
                            event = "HandSeckill_Productid";
                            pFrom = MiaoShaListFragment.class.getName();
                            json = "HandSeckill_Main";
                        } else if (adapter.pageId == 3) {
                            event = "MyRemind_Productid";
                            pFrom = MyConcernFragment.class.getName();
                            json = "MyRemind_Main";
                        } else if (adapter.pageId == 2) {
                            event = "BrandSpecial_Productid";
                            pFrom = MiaoShaBrandInnerActivity.class.getName();
                            json = "BrandSpecial_Main";
                        }
                        JDMtaUtils.sendCommonData(adapter.activity, event, "1", "", pFrom,
                                product.getSourceValue(), PDHelper.getPDClassName(), "", json, null);
                    } catch (Throwable e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
