/*
 * Builds the order-filling screen from separate presenters, each attached to one view of the
 * layout (payment, coupon card, invoice, freight, submit bar and so on), and runs them through a
 * shared lifecycle. initView creates any presenter not yet created and attaches it to the activity
 * intent and its view; the bindX methods then push a NewCurrentOrder into the matching presenter,
 * and onDestroy tears them all down. The presenter fields are shared lazily between initView and
 * the getXPresenter accessors: whichever runs first creates the instance and the other reuses it.
 * Every bind, query and teardown method skips a presenter that has not been created yet.
 * registerNoticeListener likewise reaches only presenters that already exist, so it has an effect
 * only after initView or the getters have run.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.OrderNoticeListener;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.presenter.AllLayoutContract;
import com.weltetia.app.mall.settlement.presenter.CalcInfoContract;
import com.weltetia.app.mall.settlement.presenter.CalcInfoPresenter;
import com.weltetia.app.mall.settlement.presenter.CertificateContract;
import com.weltetia.app.mall.settlement.presenter.CertificatePresenter;
import com.weltetia.app.mall.settlement.presenter.ChangeServiceContract;
import com.weltetia.app.mall.settlement.presenter.ChangeServicePresenter;
import com.weltetia.app.mall.settlement.presenter.CouponCardContract;
import com.weltetia.app.mall.settlement.presenter.CouponCardPresenter;
import com.weltetia.app.mall.settlement.presenter.CoudanContract;
import com.weltetia.app.mall.settlement.presenter.CoudanPresenter;
import com.weltetia.app.mall.settlement.presenter.FillOrderAllPresenter;
import com.weltetia.app.mall.settlement.presenter.FreightContract;
import com.weltetia.app.mall.settlement.presenter.FreightPresenter;
import com.weltetia.app.mall.settlement.presenter.InvoiceContract;
import com.weltetia.app.mall.settlement.presenter.InvoicePresenter;
import com.weltetia.app.mall.settlement.presenter.LicenseContract;
import com.weltetia.app.mall.settlement.presenter.LicensePresenter;
import com.weltetia.app.mall.settlement.presenter.MarkContract;
import com.weltetia.app.mall.settlement.presenter.MarkPresenter;
import com.weltetia.app.mall.settlement.presenter.PaymentContract;
import com.weltetia.app.mall.settlement.presenter.PaymentExtraContract;
import com.weltetia.app.mall.settlement.presenter.PaymentExtraPresenter;
import com.weltetia.app.mall.settlement.presenter.PaymentPresenter;
import com.weltetia.app.mall.settlement.presenter.ProductListContract;
import com.weltetia.app.mall.settlement.presenter.ProductListPresenter;
import com.weltetia.app.mall.settlement.presenter.SubmitOrderContract;
import com.weltetia.app.mall.settlement.presenter.SubmitOrderPresenter;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.NewCurrentOrder;

public abstract class NewFillOrderMvpActivity<NFP extends BasePresenter, NFN extends BaseNavigator> extends SettlementMvpBaseActivity<NFP, NFN> implements OrderNoticeListener {

    /**
     * Held as the concrete FillOrderAllPresenter but handed out through getAllLayoutPresenter as
     * an AllLayoutContract.
     */
    private FillOrderAllPresenter allLayoutPresenter;
    private CertificatePresenter certificatePresenter;
    private PaymentPresenter paymentPresenter;
    private PaymentExtraPresenter paymentExtraPresenter;
    private CouponCardPresenter couponCardPresenter;
    private ProductListPresenter productListPresenter;
    private InvoicePresenter invoicePresenter;
    private MarkPresenter markPresenter;
    private ChangeServicePresenter changeServicePresenter;
    private CalcInfoPresenter calcInfoPresenter;
    private SubmitOrderPresenter submitOrderPresenter;
    private FreightPresenter freightPresenter;
    /**
     * A second FreightPresenter instance, separate from freightPresenter; it is built with 1
     * instead of 0 and is attached to the product list view rather than the freight view.
     */
    private FreightPresenter freightSecondaryPresenter;
    private CoudanPresenter coudanPresenter;
    private LicensePresenter licensePresenter;


    /**
     * MVP
     * 初始化各容器实例,并绑定到各MVP容器
     */
    public void initView() {

        // Each block creates its presenter only if a getter has not already done so, then attaches
        // it. A presenter fetched through a getter before initView is therefore the same object
        // that gets attached here, and calling initView again re-attaches the existing instances
        // instead of replacing them.
        if(null == allLayoutPresenter){
            allLayoutPresenter = new FillOrderAllPresenter(this);
        }
        allLayoutPresenter.attach(getIntent(), findViewById(R.id.fill_order_all_layout));

        if(null == certificatePresenter){
            certificatePresenter = new CertificatePresenter(this);
        }
        certificatePresenter.attach(getIntent(), findViewById(R.id.fill_order_certificateid));

        if(null == paymentPresenter){
            paymentPresenter = new PaymentPresenter(this);
        }
        paymentPresenter.attach(getIntent(), findViewById(R.id.fill_order_layout_payment));


        if(null == paymentExtraPresenter){
            paymentExtraPresenter = new PaymentExtraPresenter(this);
        }
        // Attached to the same payment layout view as paymentPresenter, so both presenters work on
        // one view.
        paymentExtraPresenter.attach(getIntent(), findViewById(R.id.fill_order_layout_payment));


        if(null == couponCardPresenter){
            couponCardPresenter = new CouponCardPresenter(this);
        }
        couponCardPresenter.attach(getIntent(), findViewById(R.id.layout_coupon_card_etc));
        // The coupon presenter is the only one given a listener inside initView, using the
        // noticeListener member, which this class does not declare; registerNoticeListener may set
        // one on it again later.
        couponCardPresenter.setNoticeListener(noticeListener);

        if(null == productListPresenter){
            productListPresenter = new ProductListPresenter(this);
        }
        productListPresenter.attach(getIntent(), findViewById(R.id.layout_products_list_show));


        if(null == invoicePresenter){
            invoicePresenter = new InvoicePresenter(this);
        }
        invoicePresenter.attach(getIntent(), findViewById(R.id.fill_order_layout_invoice1));


        if(null == markPresenter){
            markPresenter = new MarkPresenter(this);
        }
        markPresenter.attach(getIntent(), findViewById(R.id.layout_mark));




        if(null == changeServicePresenter){
            changeServicePresenter = new ChangeServicePresenter(this);
        }
        changeServicePresenter.attach(getIntent(), findViewById(R.id.change_service_view));

        if(null == calcInfoPresenter){
            calcInfoPresenter = new CalcInfoPresenter(this);
        }
        calcInfoPresenter.attach(getIntent(), findViewById(R.id.layout_calc_info));

        if(null == submitOrderPresenter){
            submitOrderPresenter = new SubmitOrderPresenter(this);
        }
        submitOrderPresenter.attach(getIntent(), findViewById(R.id.submit_order_layout));

        if(null == freightPresenter){
            freightPresenter = new FreightPresenter(this, 0);
        }
        // The divider view is handed over before attach, whereas the license presenter below gets
        // its bottom gap only after attach.
        freightPresenter.setLine(findViewById(R.id.fill_order_yunfei_line));
        freightPresenter.attach(getIntent(), findViewById(R.id.fill_order_yunfei_plus));


        if(null == freightSecondaryPresenter){
            freightSecondaryPresenter = new FreightPresenter(this, 1);
        }
        // Shares the product list view with productListPresenter; apart from the view, the
        // constructor argument 1 (versus 0) is the only difference from freightPresenter.
        freightSecondaryPresenter.attach(getIntent(), findViewById(R.id.layout_products_list_show));


        if(null == coudanPresenter){
            coudanPresenter = new CoudanPresenter(this);
        }
        coudanPresenter.setLine(findViewById(R.id.fill_order_coudan_line));
        coudanPresenter.attach(getIntent(), findViewById(R.id.fill_order_yunfei_coudan));


        if(null == licensePresenter){
            licensePresenter = new LicensePresenter(this);
        }
        licensePresenter.attach(getIntent(), findViewById(R.id.fill_order_license));
        // The bottom gap view is set after attach, the reverse of the setLine calls for freight
        // and coudan above.
        licensePresenter.setBottomGap(findViewById(R.id.fill_order_bottom_gap));
    }


    /**
     * MVP
     * 绑定数据到allLayout容器
     */
    public void bindAllLayout(NewCurrentOrder newcurrentOrder){
        // Every bindX method follows this pattern: if neither initView nor the matching getter has
        // created the presenter yet, the order is dropped without error.
        if(null != allLayoutPresenter) {
            allLayoutPresenter.bindOrder(newcurrentOrder);
        }
    }

    /**
     * MVP
     * 绑定身份证
     */
    public void bindCertificate(NewCurrentOrder newcurrentOrder){
        if(null != certificatePresenter) {
            certificatePresenter.bindOrder(newcurrentOrder);
        }
    }

    /**
     * MVP
     * 绑定支付方式
     */
    public void bindPayment(NewCurrentOrder newcurrentOrder){
        if(null != paymentPresenter) {
            paymentPresenter.bindOrder(newcurrentOrder);
        }
    }

    /**
     * Feeds the extra payment presenter, which shares the payment view with paymentPresenter.
     */
    public void bindPaymentExtra(NewCurrentOrder newcurrentOrder){
        if(null != paymentExtraPresenter) {
            paymentExtraPresenter.bindOrder(newcurrentOrder);
        }
    }

    /**
     * MVP
     * 绑定优惠卡
     */
    public void bindCouponCard(NewCurrentOrder newcurrentOrder){
        if(null != couponCardPresenter) {
            couponCardPresenter.bindOrder(newcurrentOrder);
        }
    }


    /**
     * MVP
     * 绑定mark容器
     */
    public void bindMark(NewCurrentOrder newcurrentOrder){
        if(null != markPresenter) {
            markPresenter.bindOrder(newcurrentOrder);
        }
    }

    /**
     * MVP
     * 绑定change service容器
     */
    public void bindChangeService(NewCurrentOrder newcurrentOrder){
        if(null != changeServicePresenter) {
            changeServicePresenter.bindOrder(newcurrentOrder);
        }
    }

    /**
     * MVP
     * 绑定计价信息
     */
    public void bindCalcInfo(NewCurrentOrder newcurrentOrder){
        // Order of steps: the calc presenter gets the order, then the submit presenter gets the
        // same order, and only then does the calc presenter refresh its view. The refresh
        // therefore runs after both presenters hold the new order. A caller of bindCalcInfo does
        // not need to call bindSubmitOrder separately.
        if(null != calcInfoPresenter) {
            calcInfoPresenter.bindOrder(newcurrentOrder);
        }
        bindSubmitOrder(newcurrentOrder);
        if(null != calcInfoPresenter) {
            calcInfoPresenter.refreshView();
        }
    }

    /**
     * MVP
     * 绑定提交订单信息
     */
    public void bindSubmitOrder(NewCurrentOrder newcurrentOrder){
        if(null != submitOrderPresenter) {
            submitOrderPresenter.bindOrder(newcurrentOrder);
        }
    }

    /**
     * 注册通知回调
     */
    public void registerNoticeListener(OrderNoticeListener noticeListener){
        // Only presenters that already exist receive the listener, so calling this before initView
        // sets nothing. The mark, freight, secondary freight, coudan and license presenters are
        // not given a listener here.
        if(allLayoutPresenter != null){
            allLayoutPresenter.setNoticeListener(noticeListener);
        }
        if(productListPresenter != null){
            productListPresenter.setNoticeListener(noticeListener);
        }
        if(invoicePresenter != null){
            invoicePresenter.setNoticeListener(noticeListener);
        }
        if(certificatePresenter != null){
            certificatePresenter.setNoticeListener(noticeListener);
        }
        if(paymentPresenter != null){
            paymentPresenter.setNoticeListener(noticeListener);
        }
        if(paymentExtraPresenter != null){
            paymentExtraPresenter.setNoticeListener(noticeListener);
        }
        if(couponCardPresenter != null){
            couponCardPresenter.setNoticeListener(noticeListener);
        }
        if(changeServicePresenter != null){
            changeServicePresenter.setNoticeListener(noticeListener);
        }
        if(calcInfoPresenter != null){
            calcInfoPresenter.setNoticeListener(noticeListener);
        }
        if(submitOrderPresenter != null){
            submitOrderPresenter.setNoticeListener(noticeListener);
        }
    }

    /**
     * MVP
     * 绑定商品列表
     */
    public void bindProductList(NewCurrentOrder newcurrentOrder){
        if(null != productListPresenter) {
            productListPresenter.bindOrder(newcurrentOrder);
        }
    }



    /**
     * MVP
     * 绑定发票信息
     */
    public void bindInvoice(NewCurrentOrder newcurrentOrder){
        if(null != invoicePresenter) {
            invoicePresenter.bindOrder(newcurrentOrder);
        }
    }

    /**
     * Feeds only the primary freight presenter; the secondary one needs its own call to
     * bindFreightSecondary.
     */
    public void bindFreight(NewCurrentOrder newcurrentOrder){
        if(null != freightPresenter) {
            freightPresenter.bindOrder(newcurrentOrder);
        }
    }
    public void bindFreightSecondary(NewCurrentOrder newcurrentOrder){
        if(null != freightSecondaryPresenter) {
            freightSecondaryPresenter.bindOrder(newcurrentOrder);
        }
    }
    public void bindCoudan(NewCurrentOrder newcurrentOrder){
        if(null != coudanPresenter) {
            coudanPresenter.bindOrder(newcurrentOrder);
        }
    }
    public void bindLicense(NewCurrentOrder newcurrentOrder){
        if(null != licensePresenter) {
            licensePresenter.bindOrder(newcurrentOrder);
        }
    }


    /**
     * super.onDestroy runs first, and the presenters are torn down after it. Each onDestroyView is
     * guarded because a presenter exists only if initView or its getter ran. The fields are not
     * cleared afterwards, so the instances stay referenced by this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != allLayoutPresenter){
            allLayoutPresenter.onDestroyView();
        }
        if(null != certificatePresenter){
            certificatePresenter.onDestroyView();
        }
        if(null != paymentPresenter){
            paymentPresenter.onDestroyView();
        }

        if(null != paymentExtraPresenter){
            paymentExtraPresenter.onDestroyView();
        }
        if(null != couponCardPresenter){
            couponCardPresenter.onDestroyView();
        }

        if(null != markPresenter){
            markPresenter.onDestroyView();
        }

        if(null != changeServicePresenter){
            changeServicePresenter.onDestroyView();
        }

        if(null != productListPresenter){
            productListPresenter.onDestroyView();
        }

        if(null != invoicePresenter){
            invoicePresenter.onDestroyView();
        }

        if(null != calcInfoPresenter){
            calcInfoPresenter.onDestroyView();
        }

        if(null != submitOrderPresenter){
            submitOrderPresenter.onDestroyView();
        }

        if(null != freightPresenter){
            freightPresenter.onDestroyView();
        }
        if(null != freightSecondaryPresenter){
            freightSecondaryPresenter.onDestroyView();
        }
        if(null != coudanPresenter){
            coudanPresenter.onDestroyView();
        }
        if(null != licensePresenter){
            licensePresenter.onDestroyView();
        }
    }


    /**
     * 优惠卡
     */
    public boolean isCouponCardEnabled(){
        // Each coupon card query returns false while the presenter does not exist, so before
        // initView the card reads as disabled, hidden, unselected and invalid.
        return (null == couponCardPresenter) ? false :couponCardPresenter.isEnabled();
    }

    /**
     * 优惠卡
     */
    public boolean isCouponCardVisible(){
        return (null == couponCardPresenter) ? false :couponCardPresenter.isVisible();
    }

    /**
     * 优惠卡
     */
    public boolean isCouponCardSelected(){
        return (null == couponCardPresenter) ? false :couponCardPresenter.isSelected();
    }

    /**
     * 优惠卡
     */
    public boolean isCouponCardValid(){
        return (null == couponCardPresenter) ? false :couponCardPresenter.isValid();
    }

    /**
     * 优惠卡
     */
    public CouponCardContract getCouponCardPresenter(){
        // The getters create a missing presenter but do not attach it to any view or intent. That
        // happens only in initView, which reuses the instance created here.
        if(null == couponCardPresenter){
            couponCardPresenter = new CouponCardPresenter(this);
        }
        return couponCardPresenter;
    }

    /**
     * 大容器
     */
    public AllLayoutContract getAllLayoutPresenter(){
        if(null == allLayoutPresenter){
            allLayoutPresenter = new FillOrderAllPresenter(this);
        }
        return allLayoutPresenter;
    }


    public ProductListContract getProductListPresenter(){
        if(null == productListPresenter){
            productListPresenter = new ProductListPresenter(this);
        }
        return productListPresenter;
    }

    /**
     * 发票
     */
    public InvoiceContract getInvoicePresenter(){
        if(null == invoicePresenter){
            invoicePresenter = new InvoicePresenter(this);
        }
        return invoicePresenter;
    }

    public PaymentContract getPaymentPresenter(){
        if(null == paymentPresenter){
            paymentPresenter = new PaymentPresenter(this);
        }
        return paymentPresenter;
    }

    public MarkContract getMarkPresenter(){
        if(null == markPresenter){
            markPresenter = new MarkPresenter(this);
        }
        return markPresenter;
    }


    public CalcInfoContract getCalcInfoPresenter(){
        if(null == calcInfoPresenter){
            calcInfoPresenter = new CalcInfoPresenter(this);
        }
        return calcInfoPresenter;
    }

    public SubmitOrderContract getSubmitOrderPresenter(){
        if(null == submitOrderPresenter){
            submitOrderPresenter = new SubmitOrderPresenter(this);
        }
        return submitOrderPresenter;
    }



    public CertificateContract getCertificatePresenter(){
        if(null == certificatePresenter){
            certificatePresenter = new CertificatePresenter(this);
        }
        return certificatePresenter;
    }

    public ChangeServiceContract getChangeServicePresenter(){
        if(null == changeServicePresenter){
            changeServicePresenter = new ChangeServicePresenter(this);
        }
        return changeServicePresenter;
    }

    public FreightContract getFreightPresenter(){
        // Created with 0, the same argument initView uses, so whichever path creates the instance
        // first yields the same kind of presenter.
        if(null == freightPresenter){
            freightPresenter = new FreightPresenter(this, 0);
        }
        return freightPresenter;
    }
    public FreightContract getFreightSecondaryPresenter(){
        if(null == freightSecondaryPresenter){
            // Created with 1, matching initView, so this getter and initView agree on the
            // secondary instance.
            freightSecondaryPresenter = new FreightPresenter(this, 1);
        }
        return freightSecondaryPresenter;
    }
    public CoudanContract getCoudanPresenter(){
        if(null == coudanPresenter){
            coudanPresenter = new CoudanPresenter(this);
        }
        return coudanPresenter;
    }
    public LicenseContract getLicensePresenter(){
        if(null == licensePresenter){
            licensePresenter = new LicensePresenter(this);
        }
        return licensePresenter;
    }
    public PaymentExtraContract getPaymentExtraPresenter(){
        if(null == paymentExtraPresenter){
            paymentExtraPresenter = new PaymentExtraPresenter(this);
        }
        return paymentExtraPresenter;
    }
}
