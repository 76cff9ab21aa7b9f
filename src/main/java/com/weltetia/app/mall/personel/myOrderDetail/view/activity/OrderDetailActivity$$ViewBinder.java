/*
 * Connects OrderDetailActivity's order-detail screen to its layout. bind looks up each view id
 * through the supplied Finder, casts the view to the type of the matching field on the target, and
 * stores it there. Where a view also has a handler, bind attaches a click, long-click or focus
 * listener that calls the matching method on the same target. unbind sets each of those fields
 * back to null, so any of them read after it is null. bind must run only once the layout holding
 * all these ids exists, because every lookup is required and a single missing id stops the whole
 * bind.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weltetia.app.mall.R;

/**
 * ButterKnife finds this binder at runtime from the target's class name plus the $$ViewBinder
 * suffix, so the class name and package must stay matched to OrderDetailActivity. The bound T lets
 * the same binder fill an OrderDetailActivity or any subclass, since every field and handler used
 * below is reached through T.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched, for example as the activity itself or as a root
   * view. Steps run strictly in order, and each lookup throws at once when its id is absent. If
   * R.id.order_detail_more were missing, every field assigned above that line would already be
   * set, and every field after it would keep its previous value. Listeners are attached to the
   * views here, so a handler can only fire after bind has reached its line.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the view just found whenever one lookup serves both a field and a listener; it is
    // overwritten by the next such lookup, so each listener must be attached before view is
    // reassigned.
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the found view is not of
    // the field's type. The quoted description only feeds the exception message. If the layout
    // held a different widget type at R.id.title_back, the error would name "field 'titleBack'"
    // rather than just an id number.
    target.titleBack = finder.castView((View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack'"), R.id.title_back, "field 'titleBack'");
    target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
    target.countDownContent = finder.castView((View) finder.findRequiredView(source, R.id.count_down_content, "field 'countDownContent'"), R.id.count_down_content, "field 'countDownContent'");
    target.orderDetailCountDown = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_count_down, "field 'orderDetailCountDown'"), R.id.order_detail_count_down, "field 'orderDetailCountDown'");
    target.orderDetailCdLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_cd_layout, "field 'orderDetailCdLayout'"), R.id.order_detail_cd_layout, "field 'orderDetailCdLayout'");
    // A single lookup feeds the field and two listeners. The description therefore names all three
    // uses, so a failure message shows every binding that depends on this id.
    view = finder.findRequiredView(source, R.id.order_detail_id_number_comment, "field 'detailOrderIdNumberComment', method 'focusChange', and method 'longClickOrderId'");
    // The field is stored before the listeners are attached, so the handlers below can already
    // read target.detailOrderIdNumberComment when they fire.
    target.detailOrderIdNumberComment = finder.castView(view, R.id.order_detail_id_number_comment, "field 'detailOrderIdNumberComment'");
    // The focus listener is not debounced. Every gain and every loss of focus reaches focusChange,
    // with the same v and hasFocus values the platform passed in.
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          View v,
          boolean hasFocus
        ) {
          target.focusChange(v, hasFocus);
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        // The boolean from longClickOrderId goes straight back to Android. Returning true marks
        // the long press as consumed, so no further long-click handling, such as a context menu,
        // runs for it.
        @Override public boolean onLongClick(View v) {
          return target.longClickOrderId(v);
        }
      });
    // Same shape as the order id view above, but with a long-click listener only; a short tap on
    // this view has no handler from this binder.
    view = finder.findRequiredView(source, R.id.order_detail_code_comment, "field 'detailOrderCodeComment' and method 'longClickZiTiCode'");
    target.detailOrderCodeComment = finder.castView(view, R.id.order_detail_code_comment, "field 'detailOrderCodeComment'");
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
          // As with longClickOrderId, the target's return value decides whether the long press is
          // treated as consumed.
          return target.longClickZiTiCode(v);
        }
      });
    target.orderStatusRefundContent = finder.castView((View) finder.findRequiredView(source, R.id.order_status_refund_content, "field 'orderStatusRefundContent'"), R.id.order_status_refund_content, "field 'orderStatusRefundContent'");
    view = finder.findRequiredView(source, R.id.order_status_refund_progress, "field 'orderStatusRefundProgress' and method 'toCancelProgress'");
    target.orderStatusRefundProgress = finder.castView(view, R.id.order_status_refund_progress, "field 'orderStatusRefundProgress'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. It turns off a flag shared by all such listeners on the first click and
    // turns it back on in a runnable posted to the view. Two fast taps, even on two different
    // buttons bound here, therefore reach at most one handler until that runnable runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // doClick receives the clicked view unchanged, so toCancelProgress gets the same object
          // that is stored in orderStatusRefundProgress.
          target.toCancelProgress(v);
        }
      });
    // Fields bound without a listener only need to exist in the layout and be of the field's type;
    // what they show and when they are hidden is left to the target.
    target.orderModifyStatusContent = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_status_content, "field 'orderModifyStatusContent'"), R.id.order_modify_status_content, "field 'orderModifyStatusContent'");
    target.orderModifyStatusLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_modify_status_layout, "field 'orderModifyStatusLayout'"), R.id.order_modify_status_layout, "field 'orderModifyStatusLayout'");
    target.orderStatusDividerView = finder.castView((View) finder.findRequiredView(source, R.id.order_status_divider_view, "field 'orderStatusDividerView'"), R.id.order_status_divider_view, "field 'orderStatusDividerView'");
    target.orderDetailLogisticsInfoLeftIcon = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_logistics_info_left_icon, "field 'orderDetailLogisticsInfoLeftIcon'"), R.id.order_detail_logistics_info_left_icon, "field 'orderDetailLogisticsInfoLeftIcon'");
    // The logistics text view has its own click handler, clickLogisticsInfo, separate from the
    // toLogistics handler attached to orderDetailLogisticsLayout further down.
    view = finder.findRequiredView(source, R.id.order_detail_logistics_info_tv, "field 'orderDetailLogisticsInfoTv' and method 'clickLogisticsInfo'");
    target.orderDetailLogisticsInfoTv = finder.castView(view, R.id.order_detail_logistics_info_tv, "field 'orderDetailLogisticsInfoTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickLogisticsInfo(v);
        }
      });
    target.orderDetailLogisticsTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_logistics_time_tv, "field 'orderDetailLogisticsTimeTv'"), R.id.order_detail_logistics_time_tv, "field 'orderDetailLogisticsTimeTv'");
    target.orderDetailLogisticsArrowheadIv = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_logistics_arrowhead_iv, "field 'orderDetailLogisticsArrowheadIv'"), R.id.order_detail_logistics_arrowhead_iv, "field 'orderDetailLogisticsArrowheadIv'");
    // This is the first of three views wired to toDeliveryHomePage; ivDeliverHead and
    // newDeliveryEntrance below call the same method. The handler gets the clicked view v and can
    // tell the callers apart by it.
    view = finder.findRequiredView(source, R.id.ivOrderStatusDeliverHead, "field 'ivOrderStatusDeliverHead' and method 'toDeliveryHomePage'");
    target.ivOrderStatusDeliverHead = finder.castView(view, R.id.ivOrderStatusDeliverHead, "field 'ivOrderStatusDeliverHead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.toDeliveryHomePage(v);
        }
      });
    // The whole logistics layout is clickable through toLogistics. Because every debounced
    // listener shares one flag, a tap that reaches clickLogisticsInfo on the inner text view is
    // not followed, within the same debounce window, by a second debounced handler.
    view = finder.findRequiredView(source, R.id.order_detail_logistics_layout, "field 'orderDetailLogisticsLayout' and method 'toLogistics'");
    target.orderDetailLogisticsLayout = finder.castView(view, R.id.order_detail_logistics_layout, "field 'orderDetailLogisticsLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.toLogistics(v);
        }
      });
    // The same lookup fills installTraceEntrance and attaches toInstallTrace, so a change to this
    // id in the layout affects both at once.
    view = finder.findRequiredView(source, R.id.install_trace_entrance, "field 'installTraceEntrance' and method 'toInstallTrace'");
    target.installTraceEntrance = finder.castView(view, R.id.install_trace_entrance, "field 'installTraceEntrance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.toInstallTrace(v);
        }
      });
    target.installTraceEnterText = finder.castView((View) finder.findRequiredView(source, R.id.install_trace_enter_text, "field 'installTraceEnterText'"), R.id.install_trace_enter_text, "field 'installTraceEnterText'");
    // This run of receiver, giver and ID-card fields has no listeners. A failure here can only
    // come from a missing id or a type mismatch, never from a handler name.
    target.orderAddrReceiverNameContent = finder.castView((View) finder.findRequiredView(source, R.id.order_addr_receiver_name_content, "field 'orderAddrReceiverNameContent'"), R.id.order_addr_receiver_name_content, "field 'orderAddrReceiverNameContent'");
    target.orderAddrReceiverMobileContent = finder.castView((View) finder.findRequiredView(source, R.id.order_addr_receiver_mobile_content, "field 'orderAddrReceiverMobileContent'"), R.id.order_addr_receiver_mobile_content, "field 'orderAddrReceiverMobileContent'");
    target.orderAddressContent = finder.castView((View) finder.findRequiredView(source, R.id.order_address_content, "field 'orderAddressContent'"), R.id.order_address_content, "field 'orderAddressContent'");
    target.textviewGiverNameContent = finder.castView((View) finder.findRequiredView(source, R.id.textview_giver_name_content, "field 'textviewGiverNameContent'"), R.id.textview_giver_name_content, "field 'textviewGiverNameContent'");
    target.textviewGiverMobileContent = finder.castView((View) finder.findRequiredView(source, R.id.textview_giver_mobile_content, "field 'textviewGiverMobileContent'"), R.id.textview_giver_mobile_content, "field 'textviewGiverMobileContent'");
    target.orderGiverInfoLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_giver_info_layout, "field 'orderGiverInfoLayout'"), R.id.order_giver_info_layout, "field 'orderGiverInfoLayout'");
    target.orderDetailIdCardTitle = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_id_card_title, "field 'orderDetailIdCardTitle'"), R.id.order_detail_id_card_title, "field 'orderDetailIdCardTitle'");
    target.orderDetailIdCardWarning = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_id_card_warning, "field 'orderDetailIdCardWarning'"), R.id.order_detail_id_card_warning, "field 'orderDetailIdCardWarning'");
    target.orderDetailIdCardUpload = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_id_card_upload, "field 'orderDetailIdCardUpload'"), R.id.order_detail_id_card_upload, "field 'orderDetailIdCardUpload'");
    // Only this button gets uploadIDCard. The nearby orderDetailIdCardUpload and orderIdCardUpload
    // fields are bound without any handler.
    view = finder.findRequiredView(source, R.id.order_detail_id_card_upload_btn, "field 'orderDetailIdCardUploadBtn' and method 'uploadIDCard'");
    target.orderDetailIdCardUploadBtn = finder.castView(view, R.id.order_detail_id_card_upload_btn, "field 'orderDetailIdCardUploadBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.uploadIDCard(v);
        }
      });
    target.orderDetailIdCardContent = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_id_card_content, "field 'orderDetailIdCardContent'"), R.id.order_detail_id_card_content, "field 'orderDetailIdCardContent'");
    target.orderIdCardUpload = finder.castView((View) finder.findRequiredView(source, R.id.order_id_card_upload, "field 'orderIdCardUpload'"), R.id.order_id_card_upload, "field 'orderIdCardUpload'");
    target.orderDetailEnterShop = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_enter_shop, "field 'orderDetailEnterShop'"), R.id.order_detail_enter_shop, "field 'orderDetailEnterShop'");
    // The field name arrowRightt and the id arrow_rightt must keep this exact spelling, because
    // the lookup matches on the generated id constant.
    target.arrowRightt = finder.castView((View) finder.findRequiredView(source, R.id.arrow_rightt, "field 'arrowRightt'"), R.id.arrow_rightt, "field 'arrowRightt'");
    // Taps on the shop row go to toShop. The orderDetailEnterShop and arrowRightt fields above are
    // looked up separately and get no listener of their own.
    view = finder.findRequiredView(source, R.id.order_detail_item_shop, "field 'orderDetailItemShop' and method 'toShop'");
    target.orderDetailItemShop = finder.castView(view, R.id.order_detail_item_shop, "field 'orderDetailItemShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.toShop(v);
        }
      });
    // orderProductList is only looked up and cast here; filling it with items is left to the
    // target.
    target.orderProductList = finder.castView((View) finder.findRequiredView(source, R.id.order_product_list, "field 'orderProductList'"), R.id.order_product_list, "field 'orderProductList'");
    target.orderDetailShowMore = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_show_more, "field 'orderDetailShowMore'"), R.id.order_detail_show_more, "field 'orderDetailShowMore'");
    target.orderDetailOrderDownArrow = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_order_down_arrow, "field 'orderDetailOrderDownArrow'"), R.id.order_detail_order_down_arrow, "field 'orderDetailOrderDownArrow'");
    target.orderDetailMore = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_more, "field 'orderDetailMore'"), R.id.order_detail_more, "field 'orderDetailMore'");
    // The chat button gets toIM, while the icon and content fields bound next are plain lookups.
    view = finder.findRequiredView(source, R.id.order_detail_im_btn, "field 'orderDetailImBtn' and method 'toIM'");
    target.orderDetailImBtn = finder.castView(view, R.id.order_detail_im_btn, "field 'orderDetailImBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.toIM(v);
        }
      });
    target.orderDetailIMIcon = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_im_icon, "field 'orderDetailIMIcon'"), R.id.order_detail_im_icon, "field 'orderDetailIMIcon'");
    target.orderDetailIMContent = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_im_content, "field 'orderDetailIMContent'"), R.id.order_detail_im_content, "field 'orderDetailIMContent'");
    // The handler name refundBtnTestBClick is used exactly as the target declares it; a rename on
    // either side must be made in both places.
    view = finder.findRequiredView(source, R.id.order_detail_refund_btn_test_b, "field 'orderDetailRefundBtnTestB' and method 'refundBtnTestBClick'");
    target.orderDetailRefundBtnTestB = finder.castView(view, R.id.order_detail_refund_btn_test_b, "field 'orderDetailRefundBtnTestB'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.refundBtnTestBClick(v);
        }
      });
    target.orderDetailImLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_im_layout, "field 'orderDetailImLayout'"), R.id.order_detail_im_layout, "field 'orderDetailImLayout'");
    target.orderDetailPayTitle = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_pay_title, "field 'orderDetailPayTitle'"), R.id.order_detail_pay_title, "field 'orderDetailPayTitle'");
    target.orderDetailPayTv = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_pay_tv, "field 'orderDetailPayTv'"), R.id.order_detail_pay_tv, "field 'orderDetailPayTv'");
    // Assigned as the plain View returned by the lookup, with no castView step, so the field's
    // declared type must be able to hold a View.
    target.lineParting = (View) finder.findRequiredView(source, R.id.line_parting, "field 'lineParting'");
    target.orderAddrComment = finder.castView((View) finder.findRequiredView(source, R.id.order_addr_comment, "field 'orderAddrComment'"), R.id.order_addr_comment, "field 'orderAddrComment'");
    target.orderDetailDeliveryTitle = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_delivery_title, "field 'orderDetailDeliveryTitle'"), R.id.order_detail_delivery_title, "field 'orderDetailDeliveryTitle'");
    target.orderDetailDeliveryTv = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_delivery_tv, "field 'orderDetailDeliveryTv'"), R.id.order_detail_delivery_tv, "field 'orderDetailDeliveryTv'");
    target.orderDetailDeliveryContent = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_delivery_content, "field 'orderDetailDeliveryContent'"), R.id.order_detail_delivery_content, "field 'orderDetailDeliveryContent'");
    target.orderDetailDeliveryTime = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_delivery_time, "field 'orderDetailDeliveryTime'"), R.id.order_detail_delivery_time, "field 'orderDetailDeliveryTime'");
    // The delivery block continues with deliveryGiftContent, ivDeliverHead, deliveryName and
    // deliveryArrowRight, all separate ids, and each must be present for bind to finish.
    target.orderDetailDeliveryLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_delivery_layout, "field 'orderDetailDeliveryLayout'"), R.id.order_detail_delivery_layout, "field 'orderDetailDeliveryLayout'");
    target.deliveryGiftContent = finder.castView((View) finder.findRequiredView(source, R.id.delivery_gift_content, "field 'deliveryGiftContent'"), R.id.delivery_gift_content, "field 'deliveryGiftContent'");
    // This is the second route into toDeliveryHomePage, after ivOrderStatusDeliverHead; it is
    // debounced like the others, so a double tap across these entry points calls the handler once.
    view = finder.findRequiredView(source, R.id.ivDeliverHead, "field 'ivDeliverHead' and method 'toDeliveryHomePage'");
    target.ivDeliverHead = finder.castView(view, R.id.ivDeliverHead, "field 'ivDeliverHead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.toDeliveryHomePage(v);
        }
      });
    target.deliveryName = finder.castView((View) finder.findRequiredView(source, R.id.delivery_name, "field 'deliveryName'"), R.id.delivery_name, "field 'deliveryName'");
    target.deliveryArrowRight = finder.castView((View) finder.findRequiredView(source, R.id.delivery_arrow_right, "field 'deliveryArrowRight'"), R.id.delivery_arrow_right, "field 'deliveryArrowRight'");
    // This is the third view sharing toDeliveryHomePage. Removing any one of the three from the
    // layout stops bind with an exception rather than just disabling that entry point.
    view = finder.findRequiredView(source, R.id.new_delivery_entrance, "field 'newDeliveryEntrance' and method 'toDeliveryHomePage'");
    target.newDeliveryEntrance = finder.castView(view, R.id.new_delivery_entrance, "field 'newDeliveryEntrance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.toDeliveryHomePage(v);
        }
      });
    target.orderDetailReceiptTitle = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_receipt_title, "field 'orderDetailReceiptTitle'"), R.id.order_detail_receipt_title, "field 'orderDetailReceiptTitle'");
    target.orderDetailReceiptTv = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_receipt_tv, "field 'orderDetailReceiptTv'"), R.id.order_detail_receipt_tv, "field 'orderDetailReceiptTv'");
    // receiptDownLoad is reached only through this view. The receipt title and text fields around
    // it are plain lookups.
    view = finder.findRequiredView(source, R.id.order_detail_receipt_down, "field 'orderDetailReceiptDown' and method 'receiptDownLoad'");
    target.orderDetailReceiptDown = finder.castView(view, R.id.order_detail_receipt_down, "field 'orderDetailReceiptDown'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.receiptDownLoad(v);
        }
      });
    target.orderReceiptTitle = finder.castView((View) finder.findRequiredView(source, R.id.order_receipt_title, "field 'orderReceiptTitle'"), R.id.order_receipt_title, "field 'orderReceiptTitle'");
    target.orderReceiptDetailInfo = finder.castView((View) finder.findRequiredView(source, R.id.order_receipt_detail_info, "field 'orderReceiptDetailInfo'"), R.id.order_receipt_detail_info, "field 'orderReceiptDetailInfo'");
    target.orderReceiptUserTel = finder.castView((View) finder.findRequiredView(source, R.id.order_receipt_user_tel, "field 'orderReceiptUserTel'"), R.id.order_receipt_user_tel, "field 'orderReceiptUserTel'");
    target.orderGiftCardToName = finder.castView((View) finder.findRequiredView(source, R.id.order_gift_card_to_name, "field 'orderGiftCardToName'"), R.id.order_gift_card_to_name, "field 'orderGiftCardToName'");
    target.orderGiftCardContent = finder.castView((View) finder.findRequiredView(source, R.id.order_gift_card_content, "field 'orderGiftCardContent'"), R.id.order_gift_card_content, "field 'orderGiftCardContent'");
    target.orderGiftCardFromName = finder.castView((View) finder.findRequiredView(source, R.id.order_gift_card_from_name, "field 'orderGiftCardFromName'"), R.id.order_gift_card_from_name, "field 'orderGiftCardFromName'");
    // These gift-card fields, together with orderGiftCardHideLabel further down, are plain
    // lookups; only their presence and type are checked here.
    target.orderGiftCardLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_gift_card_layout, "field 'orderGiftCardLayout'"), R.id.order_gift_card_layout, "field 'orderGiftCardLayout'");
    target.orderDetailStatusLayoutDetails = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_status_layout_details, "field 'orderDetailStatusLayoutDetails'"), R.id.order_detail_status_layout_details, "field 'orderDetailStatusLayoutDetails'");
    target.orderMoneyContent = finder.castView((View) finder.findRequiredView(source, R.id.order_money_content, "field 'orderMoneyContent'"), R.id.order_money_content, "field 'orderMoneyContent'");
    target.orderGiftCardHideLabel = finder.castView((View) finder.findRequiredView(source, R.id.order_gift_card_hide_label, "field 'orderGiftCardHideLabel'"), R.id.order_gift_card_hide_label, "field 'orderGiftCardHideLabel'");
    target.orderBookTimeInfo = finder.castView((View) finder.findRequiredView(source, R.id.order_book_time_info, "field 'orderBookTimeInfo'"), R.id.order_book_time_info, "field 'orderBookTimeInfo'");
    target.orderInfoContent = finder.castView((View) finder.findRequiredView(source, R.id.order_info_content, "field 'orderInfoContent'"), R.id.order_info_content, "field 'orderInfoContent'");
    // The scroll view is stored like any other field; backToTop below is attached to a separate
    // view and gets the clicked view, not this one.
    target.orderDetailScrollView = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_scrollView, "field 'orderDetailScrollView'"), R.id.order_detail_scrollView, "field 'orderDetailScrollView'");
    target.orderAddressLeftIcon = finder.castView((View) finder.findRequiredView(source, R.id.order_address_left_icon, "field 'orderAddressLeftIcon'"), R.id.order_address_left_icon, "field 'orderAddressLeftIcon'");
    target.orderStatusState = finder.castView((View) finder.findRequiredView(source, R.id.order_status_state, "field 'orderStatusState'"), R.id.order_status_state, "field 'orderStatusState'");
    target.orderDetailPayDetailLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_pay_detail_layout, "field 'orderDetailPayDetailLayout'"), R.id.order_detail_pay_detail_layout, "field 'orderDetailPayDetailLayout'");
    target.orderButtonBottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_button_bottom_layout, "field 'orderButtonBottomLayout'"), R.id.order_button_bottom_layout, "field 'orderButtonBottomLayout'");
    // clickDelete shares the debounce flag with all other click handlers, so a quick second tap
    // does not send a second delete to the target in the same window.
    view = finder.findRequiredView(source, R.id.order_button_del, "field 'orderButtonDel' and method 'clickDelete'");
    target.orderButtonDel = finder.castView(view, R.id.order_button_del, "field 'orderButtonDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickDelete(v);
        }
      });
    // The cart entry gets toShoppingCart, while productShoppingCartCount, bound next, is a plain
    // field with no handler.
    view = finder.findRequiredView(source, R.id.product_shopping_cart_enter, "field 'productShoppingCartEnter' and method 'toShoppingCart'");
    target.productShoppingCartEnter = finder.castView(view, R.id.product_shopping_cart_enter, "field 'productShoppingCartEnter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.toShoppingCart(v);
        }
      });
    target.productShoppingCartCount = finder.castView((View) finder.findRequiredView(source, R.id.product_shopping_cart_count, "field 'productShoppingCartCount'"), R.id.product_shopping_cart_count, "field 'productShoppingCartCount'");
    // The field backToTop and the method backToTop share a name. Java keeps fields and methods in
    // separate namespaces, so target.backToTop and target.backToTop(v) refer to different members.
    view = finder.findRequiredView(source, R.id.back_to_top, "field 'backToTop' and method 'backToTop'");
    target.backToTop = finder.castView(view, R.id.back_to_top, "field 'backToTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.backToTop(v);
        }
      });
    target.orderDetailPayInfoLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_pay_info_layout, "field 'orderDetailPayInfoLayout'"), R.id.order_detail_pay_info_layout, "field 'orderDetailPayInfoLayout'");
    // lineLeftPart1 and lineLeftPart2 are, like lineParting, stored without castView, so any
    // widget type at these ids is accepted.
    target.lineLeftPart1 = (View) finder.findRequiredView(source, R.id.line_left_part1, "field 'lineLeftPart1'");
    target.lineLeftPart2 = (View) finder.findRequiredView(source, R.id.line_left_part2, "field 'lineLeftPart2'");
    target.bargainPoint = finder.castView((View) finder.findRequiredView(source, R.id.bargain_point, "field 'bargainPoint'"), R.id.bargain_point, "field 'bargainPoint'");
    target.bargainInfo = finder.castView((View) finder.findRequiredView(source, R.id.bargain_info, "field 'bargainInfo'"), R.id.bargain_info, "field 'bargainInfo'");
    target.balancePoint = finder.castView((View) finder.findRequiredView(source, R.id.balance_point, "field 'balancePoint'"), R.id.balance_point, "field 'balancePoint'");
    target.balanceInfo = finder.castView((View) finder.findRequiredView(source, R.id.balance_info, "field 'balanceInfo'"), R.id.balance_info, "field 'balanceInfo'");
    // The pre-sale and notify fields are plain lookups; bargainPoint, bargainInfo, balancePoint
    // and balanceInfo above are also bound without any handler.
    target.orderStatusPreSaleLayout = finder.castView((View) finder.findRequiredView(source, R.id.order_status_pre_sale_layout, "field 'orderStatusPreSaleLayout'"), R.id.order_status_pre_sale_layout, "field 'orderStatusPreSaleLayout'");
    target.orderDetailNotifyView = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_notify_view, "field 'orderDetailNotifyView'"), R.id.order_detail_notify_view, "field 'orderDetailNotifyView'");
    // Stored without castView, so its declared type must accept the plain View that the lookup
    // returns.
    target.duoBaoDaoTipLayout = (View) finder.findRequiredView(source, R.id.duo_bao_dao_tip_layout, "field 'duoBaoDaoTipLayout'");
    target.duoBaoDaoContent = finder.castView((View) finder.findRequiredView(source, R.id.duo_bao_dao_content, "field 'duoBaoDaoContent'"), R.id.duo_bao_dao_content, "field 'duoBaoDaoContent'");
    target.oldForNewText = finder.castView((View) finder.findRequiredView(source, R.id.old_for_new_text, "field 'oldForNewText'"), R.id.old_for_new_text, "field 'oldForNewText'");
    // The same lookup fills oldForNewButton and attaches toOldForNew; oldForNewText and
    // oldForNewView around it are plain fields.
    view = finder.findRequiredView(source, R.id.old_for_new_button, "field 'oldForNewButton' and method 'toOldForNew'");
    target.oldForNewButton = finder.castView(view, R.id.old_for_new_button, "field 'oldForNewButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.toOldForNew(v);
        }
      });
    target.oldForNewView = finder.castView((View) finder.findRequiredView(source, R.id.old_for_new_view, "field 'oldForNewView'"), R.id.old_for_new_view, "field 'oldForNewView'");
    // order_button_0 to order_button_3 get listeners here but no single-view field; they are
    // stored only in the orderButtons array at the end. Each of the four calls clickButtons, which
    // has to tell them apart through the view v it receives.
    view = finder.findRequiredView(source, R.id.order_button_0, "method 'clickButtons'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // clickButtons is called with whichever of the four buttons was tapped; all four share
          // one debounce flag with every other click handler bound here.
          target.clickButtons(v);
        }
      });
    // Same wiring as order_button_0; the description mentions only the method, because the field
    // binding for this id comes later in the array.
    view = finder.findRequiredView(source, R.id.order_button_1, "method 'clickButtons'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickButtons(v);
        }
      });
    // Same wiring again for the third button; its own lookup throws at this line if the id is
    // absent, before the array is built.
    view = finder.findRequiredView(source, R.id.order_button_2, "method 'clickButtons'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickButtons(v);
        }
      });
    // The last of the four listener lookups, so by the time the array is built all four ids have
    // already been found once.
    view = finder.findRequiredView(source, R.id.order_button_3, "method 'clickButtons'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickButtons(v);
        }
      });
    // Each of the four ids is looked up a second time to build the array, this time as a Button.
    // Array order follows the ids, so orderButtons[0] is order_button_0 and orderButtons[3] is
    // order_button_3. The target can index into the array in the same order the ids are numbered.
    target.orderButtons = ButterKnife.Finder.arrayOf(
        finder.<Button>findRequiredView(source, R.id.order_button_0, "field 'orderButtons'"), 
        finder.<Button>findRequiredView(source, R.id.order_button_1, "field 'orderButtons'"), 
        finder.<Button>findRequiredView(source, R.id.order_button_2, "field 'orderButtons'"), 
        finder.<Button>findRequiredView(source, R.id.order_button_3, "field 'orderButtons'")
      );
  }

  /**
   * unbind only clears fields; the listeners set in bind stay attached to their views. Any field
   * read by target code after this call is null, including from a handler that fires later.
   */
  @Override public void unbind(T target) {
    // The list of nulled fields matches bind's assignments one to one, so any field added to bind
    // needs a matching line here or it keeps pointing at its old view.
    target.titleBack = null;
    target.titleText = null;
    target.countDownContent = null;
    target.orderDetailCountDown = null;
    target.orderDetailCdLayout = null;
    target.detailOrderIdNumberComment = null;
    target.detailOrderCodeComment = null;
    target.orderStatusRefundContent = null;
    target.orderStatusRefundProgress = null;
    target.orderModifyStatusContent = null;
    target.orderModifyStatusLayout = null;
    target.orderStatusDividerView = null;
    target.orderDetailLogisticsInfoLeftIcon = null;
    target.orderDetailLogisticsInfoTv = null;
    target.orderDetailLogisticsTimeTv = null;
    target.orderDetailLogisticsArrowheadIv = null;
    target.ivOrderStatusDeliverHead = null;
    target.orderDetailLogisticsLayout = null;
    target.installTraceEntrance = null;
    target.installTraceEnterText = null;
    target.orderAddrReceiverNameContent = null;
    target.orderAddrReceiverMobileContent = null;
    target.orderAddressContent = null;
    target.textviewGiverNameContent = null;
    target.textviewGiverMobileContent = null;
    target.orderGiverInfoLayout = null;
    target.orderDetailIdCardTitle = null;
    target.orderDetailIdCardWarning = null;
    target.orderDetailIdCardUpload = null;
    target.orderDetailIdCardUploadBtn = null;
    target.orderDetailIdCardContent = null;
    target.orderIdCardUpload = null;
    target.orderDetailEnterShop = null;
    target.arrowRightt = null;
    target.orderDetailItemShop = null;
    target.orderProductList = null;
    target.orderDetailShowMore = null;
    target.orderDetailOrderDownArrow = null;
    target.orderDetailMore = null;
    target.orderDetailImBtn = null;
    target.orderDetailIMIcon = null;
    target.orderDetailIMContent = null;
    target.orderDetailRefundBtnTestB = null;
    target.orderDetailImLayout = null;
    target.orderDetailPayTitle = null;
    target.orderDetailPayTv = null;
    // lineParting, lineLeftPart1, lineLeftPart2 and duoBaoDaoTipLayout are cleared the same way as
    // the cast fields; how they were bound makes no difference here.
    target.lineParting = null;
    target.orderAddrComment = null;
    target.orderDetailDeliveryTitle = null;
    target.orderDetailDeliveryTv = null;
    target.orderDetailDeliveryContent = null;
    target.orderDetailDeliveryTime = null;
    target.orderDetailDeliveryLayout = null;
    target.deliveryGiftContent = null;
    target.ivDeliverHead = null;
    target.deliveryName = null;
    target.deliveryArrowRight = null;
    target.newDeliveryEntrance = null;
    target.orderDetailReceiptTitle = null;
    target.orderDetailReceiptTv = null;
    target.orderDetailReceiptDown = null;
    target.orderReceiptTitle = null;
    target.orderReceiptDetailInfo = null;
    target.orderReceiptUserTel = null;
    target.orderGiftCardToName = null;
    target.orderGiftCardContent = null;
    target.orderGiftCardFromName = null;
    target.orderGiftCardLayout = null;
    target.orderDetailStatusLayoutDetails = null;
    target.orderMoneyContent = null;
    target.orderGiftCardHideLabel = null;
    target.orderBookTimeInfo = null;
    target.orderInfoContent = null;
    target.orderDetailScrollView = null;
    target.orderAddressLeftIcon = null;
    target.orderStatusState = null;
    target.orderDetailPayDetailLayout = null;
    target.orderButtonBottomLayout = null;
    target.orderButtonDel = null;
    target.productShoppingCartEnter = null;
    target.productShoppingCartCount = null;
    target.backToTop = null;
    target.orderDetailPayInfoLayout = null;
    target.lineLeftPart1 = null;
    target.lineLeftPart2 = null;
    target.bargainPoint = null;
    target.bargainInfo = null;
    target.balancePoint = null;
    target.balanceInfo = null;
    target.orderStatusPreSaleLayout = null;
    target.orderDetailNotifyView = null;
    target.duoBaoDaoTipLayout = null;
    target.duoBaoDaoContent = null;
    target.oldForNewText = null;
    target.oldForNewButton = null;
    target.oldForNewView = null;
    // The array reference is cleared as a whole. The four buttons themselves are not nulled one by
    // one, because the target holds them in no separate field.
    target.orderButtons = null;
  }
}
