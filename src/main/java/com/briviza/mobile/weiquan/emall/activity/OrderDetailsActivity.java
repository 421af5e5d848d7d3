/*
 * Shows an order preview for one goods item, lets the user choose a delivery address, quantity,
 * points use and payment method, then submits the order and starts payment. onCreate reads the
 * goods and product ids from the intent and sends the preview request, and showOrderInfo fills the
 * views from a loaded ShopOrderInfo and seeds the quantity. Quantity changes pass through
 * onSizeChanged into scoreView, and run redraws the payable price from scoreView's final price.
 * submitOrder sends the chosen values, handleStockError clamps the quantity to a stock count
 * reported by the server, and startPay hands the server's OrderBackInfo to Pay.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.adapter.PayTypeAdapter;
import com.briviza.mobile.weiquan.emall.bean.AddressItem;
import com.briviza.mobile.weiquan.emall.bean.OrderBackInfo;
import com.briviza.mobile.weiquan.emall.bean.PayTypeItem;
import com.briviza.mobile.weiquan.emall.bean.ShopOrderAddressItem;
import com.briviza.mobile.weiquan.emall.bean.ShopOrderInfo;
import com.briviza.mobile.weiquan.emall.contants.ApiResult;
import com.briviza.mobile.weiquan.emall.contants.EmallBaseActivity;
import com.briviza.mobile.weiquan.emall.data.OrderSubmitRequest;
import com.briviza.mobile.weiquan.emall.data.ShopOrderRequest;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.SizeChangeListener;
import com.briviza.mobile.weiquan.emall.widget.UIEmallScoreView;
import com.briviza.mobile.weiquan.emall.widget.UIMultiListView;
import com.briviza.mobile.weiquan.emall.widget.UISizeGroupView;
import com.briviza.mobile.weiquan.find.callback.FindCallback;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.pay.Pay;
import com.briviza.mobile.weiquan.widget.PromptView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends EmallBaseActivity implements View.OnClickListener, SizeChangeListener, FindCallback {
    private com.android.volley.b.m requestQueue;
    private FrameLayout defaultBgLayout;
    private String userToken;
    private UIMultiListView payListView;
    private UIEmallScoreView scoreView;
    private UISizeGroupView sizeGroupView;
    private TextView receiveUserText;
    PromptView promptView;
    private TextView receiveAddressText;
    private TextView addAddressView;
    private TextView goodsTitleText;
    private TextView goodsTypeText;
    private TextView goodsPriceText;
    private ImageView goodsImageView;
    private TextView truePriceText;
    private RelativeLayout receiveLayout;
    private EditText remarkEdit;
    Button payButton;
    /**
     * Number of items to order; starts at 1, is replaced on each onSizeChanged call, and is sent
     * as a string by submitOrder.
     */
    private int quantity = 1;
    private String productId;
    private String goodsId;
    /**
     * Id of the delivery address; null until showOrderInfo finds a saved address or applyAddress
     * receives one from the address list, and submitOrder will not send the order while it is
     * empty.
     */
    private String addressId;
    ShopOrderInfo orderInfo;
    /**
     * Set from the server's reply in startPay just before payment begins.
     */
    String orderId;

    @Override
    public void onClick(View v) {
        // The address card and the add-address prompt do the same thing: open the address list for
        // a result, which returns through onActivityResult.
        switch (v.getId()) {
            case R.id.pay_btn:
                submitOrder();
                break;
            case R.id.order_receive_layout:
            case R.id.emall_order_add_address:
                Navigator.openAddressListForResult(this, true);
                break;
        }
    }

    /**
     * Keeps the new quantity for submitOrder and passes it on to scoreView.setSize. showOrderInfo
     * and handleStockError call this directly, so the stored quantity and scoreView follow the
     * count they set on the size picker.
     */
    @Override
    public void onSizeChanged(int quantity) {
        this.quantity = quantity;
        scoreView.setSize(quantity);
    }

    /**
     * Registered on scoreView through setCallBack(this); it only refreshes the payable price
     * label.
     */
    @Override
    public void run() {
        updatePriceText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 0 is read as an address pick; a cancelled pick
        // leaves the current address and addressId unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                applyAddress((AddressItem) data.getSerializableExtra("addressItem"));
            }
        }
    }

    /**
     * The first time an address arrives, the add-address prompt is swapped for the address card.
     * The card then shows name, phone and full address, and the id is stored; a null address
     * changes nothing. The full address comes from getDetailsAddress, while showOrderInfo uses
     * getAddress_text.
     */
    private void applyAddress(AddressItem address) {
        if (address != null) {
            if (receiveLayout.getVisibility() == View.GONE) {
                receiveLayout.setVisibility(View.VISIBLE);
                addAddressView.setVisibility(View.GONE);
            }
            receiveUserText.setText(address.getAddress_user() + "   " + address.getAddress_phone());
            receiveAddressText.setText(address.getDetailsAddress());
            addressId = address.getAddress_id();
        }
    }

    /**
     * initViews must run before initRootLayout, which uses promptView and defaultBgLayout.
     * userToken is the current user id from AppContext and is sent with both the preview request
     * and the submit request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emall_order_details_layout);
        requestQueue = com.android.volley.b.g.a().b();
        goodsId = getIntent().getStringExtra("g_id");
        productId = getIntent().getStringExtra("productId");
        userToken = AppContext.getInstance().getUserId();
        setTitle("订单详情");
        initViews();
        initRootLayout();
    }

    private void initViews() {
        defaultBgLayout = (FrameLayout) findViewById(R.id.default_bg);
        promptView = (PromptView) findViewById(R.id.promptview);
        promptView.setRetryListener(new OrderDetailsClickListener(this));
        receiveLayout = (RelativeLayout) findViewById(R.id.order_receive_layout);
        receiveLayout.setOnClickListener(this);
        receiveUserText = (TextView) findViewById(R.id.order_receive_user_info);
        receiveAddressText = (TextView) findViewById(R.id.order_receive_address_info);
        addAddressView = (TextView) findViewById(R.id.emall_order_add_address);
        addAddressView.setOnClickListener(this);
        goodsTitleText = (TextView) findViewById(R.id.emall_order_goods_title);
        goodsTypeText = (TextView) findViewById(R.id.emall_order_goods_type);
        goodsPriceText = (TextView) findViewById(R.id.emall_order_goods_price);
        remarkEdit = (EditText) findViewById(R.id.emall_order_remark_edt);
        goodsImageView = (ImageView) findViewById(R.id.emall_order_goods_img);
        truePriceText = (TextView) findViewById(R.id.discover_true_price);
        payButton = (Button) findViewById(R.id.pay_btn);
        payButton.setOnClickListener(this);
        payListView = (UIMultiListView) findViewById(R.id.emall_order_pay_multiListview);
        payListView.setSubTitleTextColor(getResources().getColor(R.color.gray));
        PayTypeAdapter adapter = new PayTypeAdapter(this);
        payListView.setData(adapter);
        adapter.addItems(buildPayTypes());
        payListView.setFristTitleLayout(adapter);
        scoreView = (UIEmallScoreView) findViewById(R.id.emall_order_score_view);
        scoreView.setCallBack(this);
        sizeGroupView = (UISizeGroupView) findViewById(R.id.emall_order_size_groupview);
    }


    /**
     * Shows the loading state, then sends the preview request for this user, goods and product,
     * with OrderDetailsLoadCallback bound to this activity.
     */
    final void initRootLayout() {
        enableTranslucentStatus();
        requestQueue.a(new ShopOrderRequest(userToken, goodsId, productId), new OrderDetailsLoadCallback(this));
    }


    /**
     * Only shows the loading prompt and the default background; submitOrder reuses it before its
     * request, and hideLoading undoes both steps.
     */
    private void enableTranslucentStatus() {
        promptView.showLoading();
        defaultBgLayout.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        promptView.hideLoading();
        defaultBgLayout.setVisibility(View.GONE);
    }



    /**
     * Fills the address card, goods title, type, price and image from the loaded order, then sets
     * up points and the size picker. The picker's current size and this activity's quantity both
     * come from g_number, with setRange given g_max_number and 1.
     */
    void showOrderInfo(ShopOrderInfo _orderInfo) {
        ShopOrderAddressItem address = _orderInfo.getAddress();
        // An address counts only when its id is non-empty; otherwise the add-address prompt shows
        // and addressId keeps any earlier value.
        if (address != null && !TextUtils.isEmpty(address.getAddress_id())) {
            receiveLayout.setVisibility(View.VISIBLE);
            addAddressView.setVisibility(View.GONE);
            receiveUserText.setText(address.getAddress_user() + "   " + address.getAddress_phone());
            receiveAddressText.setText(address.getAddress_text());
            addressId = address.getAddress_id();
        } else {
            receiveLayout.setVisibility(View.GONE);
            addAddressView.setVisibility(View.VISIBLE);
        }
        goodsTitleText.setText(_orderInfo.getG_name());
        goodsTypeText.setText(TextUtils.isEmpty(_orderInfo.getG_type()) ? "" : _orderInfo.getG_type());
        goodsPriceText.setText(_orderInfo.getG_price_text());
        GlideImageLoader.load(this, _orderInfo.getG_img_url(), goodsImageView);
        // Points are offered only when use_integral is exactly "1"; the quantity is applied below.
        scoreView.setScoreParams(_orderInfo.getIntegral(), _orderInfo.getIntegralRate(), _orderInfo.getG_price(), 1, TextUtils.equals(_orderInfo.getUse_integral(), "1") ? true : false);
        sizeGroupView.setRange(_orderInfo.getG_max_number(), 1);
        sizeGroupView.setCurSize(_orderInfo.getG_number());
        // The listener is attached only after setCurSize. onSizeChanged is then called directly so
        // that quantity and scoreView pick up g_number.
        sizeGroupView.setCallBack(this);
        onSizeChanged(_orderInfo.getG_number());
    }

    /**
     * Reacts only to a reply with code "404" and non-empty raw JSON. If its data object holds a
     * non-empty num, the picker's maximum, its current size and the quantity are all set to that
     * number. For example, {"data":{"num":"3"}} caps the order at 3 and selects 3. Missing data or
     * an empty num leaves everything as it was, and malformed JSON is only logged.
     */
    void handleStockError(ApiResult<OrderBackInfo> result) {
        if (TextUtils.equals(result.getCode(), "404") && !TextUtils.isEmpty(result.getRawJson())) {
            try {
                JSONObject jsonObject = new JSONObject(result.getRawJson());
                JSONObject data = jsonObject.optJSONObject("data");
                String num = data == null ? null : data.optString("num");
                if (!TextUtils.isEmpty(num)) {
                    sizeGroupView.setMaxSize(Integer.valueOf(num));
                    sizeGroupView.setCurSize(Integer.valueOf(num));
                    onSizeChanged(Integer.valueOf(num));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stops with a prompt to choose an address when addressId is empty. Otherwise it gathers the
     * remark, the current payment item's id, scoreView's final price, the points used and the
     * quantity. It then shows the loading state and sends OrderSubmitRequest with
     * OrderDetailsSubmitCallback bound to this activity.
     */
    private void submitOrder() {
        if (TextUtils.isEmpty(addressId)) {
            ToastUtil.show(this, "请选择收货地址");
            return;
        }
        String remark = remarkEdit.getText().toString();
        String pay_type = ((PayTypeItem) payListView.getCurItem()).getId();
        String originPrice = String.valueOf(scoreView.getFinalPrice());
        // An empty points value from scoreView is sent as "0".
        String integral = TextUtils.isEmpty(scoreView.getIntegral()) ? "0" : scoreView.getIntegral();
        enableTranslucentStatus();
        requestQueue.a(new OrderSubmitRequest(userToken, goodsId, addressId, remark, pay_type, originPrice, integral, productId, String.valueOf(quantity)),
                new OrderDetailsSubmitCallback(OrderDetailsActivity.this));
    }

    /**
     * A null reply shows a payment-failed toast and clears the loading state. Otherwise the order
     * id is kept, and the reply goes to Pay with promptView as its load view and
     * OrderDetailsPayListener as its listener.
     */
    void startPay(OrderBackInfo orderInfo) {
        if (orderInfo == null) {
            ToastUtil.show(this, "支付失败，请重新支付");
            hideLoading();
        } else {
            orderId = orderInfo.getOrder_id();
            Pay pay = new Pay(OrderDetailsActivity.this, new OrderDetailsPayListener(OrderDetailsActivity.this));
            pay.setLoadView(promptView);
            pay.pay(orderInfo);
        }
    }



    private void updatePriceText() {
        String priceText = "\uffe5" + scoreView.getFinalPrice();
        truePriceText.setText(priceText);
    }

    /**
     * Builds the two fixed payment choices for payListView: Alipay with id "2", listed first and
     * selected, and WeChat Pay with id "1". submitOrder sends the id of the current item as
     * pay_type.
     */
    private ArrayList<PayTypeItem> buildPayTypes() {
        ArrayList<PayTypeItem> payList = new ArrayList<PayTypeItem>();
        PayTypeItem alipay = new PayTypeItem();
        alipay.setId("2");
        alipay.setSelected(true);
        alipay.setTitle("支付方式：");
        alipay.setSubTitle("支付宝");
        PayTypeItem wechatpay = new PayTypeItem();
        wechatpay.setId("1");
        wechatpay.setSelected(false);
        wechatpay.setTitle("支付方式：");
        wechatpay.setSubTitle("微信支付");
        payList.add(alipay);
        payList.add(wechatpay);
        return payList;
    }
}
