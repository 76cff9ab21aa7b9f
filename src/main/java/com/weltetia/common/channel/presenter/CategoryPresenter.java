/*
 * Connects a product list view to category loading for a single id. The constructor creates an
 * AggregateProductState for that id and a CategoryInteractor that shares it; loadCategory and
 * tryShowNextPage only delegate to the interactor. Main-thread events whose message equals the id
 * update the view: products are read from the shared state, and footer events become footer state
 * codes. Unbinding the view clears the state.
 */
package com.weltetia.common.channel.presenter;

import android.support.v7.widget.RecyclerView;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.event.FloorListEvent;
import com.weltetia.common.channel.category.CategoryInteractor;
import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.common.channel.model.state.AggregateProductState;
import com.weltetia.common.channel.view.baseUI.EmptyProductListView;
import com.weltetia.common.channel.view.baseUI.ProductListView;

public class CategoryPresenter extends BasePresenter {
    private AggregateProductState categoryModel;
    private CategoryInteractor categoryHelper;

    @Override
    protected IBaseUI createNullObject() {
        return createUI();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        bindUI((ProductListView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        unbindUI((ProductListView) ui);
    }

    /**
     * The id names the shared state and also filters incoming events by their message.
     */
    public CategoryPresenter(String id) {
        categoryModel = new AggregateProductState(id);
        categoryHelper = new CategoryInteractor(categoryModel);
    }

    protected ProductListView createUI() {
        return new EmptyProductListView();
    }

    public void loadCategory(BaseActivity activity, RecyclerView productView, CategoryEntity cate3, CategoryEntity cate2, String floorId){
        categoryHelper.loadCategory(activity,productView,cate3,cate2,floorId);
    }

    public void tryShowNextPage() {
        categoryHelper.tryShowNextPage();
    }

    /**
     * After this, a channel_category_show_data event passes null products to the view until the
     * interactor fills them again.
     */
    public void clearData() {
        categoryModel.setProducts(null);
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        ProductListView pageView = (ProductListView) this.getUI();
        // Events with a null message or another presenter's id are ignored, so several category
        // lists can share one bus.
        if(pageView == null || event.getMessage() == null || !categoryModel.getId().equals(event.getMessage())){
            return;
        }
        switch (event.getType()){
            case "channel_category_show_data": {
                if(event instanceof FloorListEvent){
                    int arg1 = ((FloorListEvent) event).getArg1();
                    // The products come from the shared state, not the event; the event only
                    // supplies arg1.
                    pageView.addProducts(categoryModel.getProducts(), arg1);
                }
                break;
            }
            // Footer event types map to codes: normal 0, error 1, end 2, nodata 3.
            case "channel_category_footer_normal": {
                pageView.setFootState(0);
                break;
            }
            case "channel_category_footer_error": {
                pageView.setFootState(1);
                break;
            }
            case "channel_category_footer_end": {
                pageView.setFootState(2);
                break;
            }
            case "channel_category_footer_nodata": {
                pageView.setFootState(3);
                break;
            }
            case "channel_category_frequent_buy_no_record": {
                // A frequent_buy_no_record event shows the footer loading view, not a footer code.
                pageView.showFootLoading();
                break;
            }
        }
    }

    protected void bindUI(ProductListView ui) {

    }

    @Override
    protected void onSuspend() {

    }

    protected void unbindUI(ProductListView ui) {
        // Clears the shared state when the view detaches.
        if (null != categoryModel) {
            categoryModel.clearState(-1);
        }
    }
}
