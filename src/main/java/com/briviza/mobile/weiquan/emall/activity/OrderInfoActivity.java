/*
 * Shows one order's details and lets the user pay for it when the server marks it payable.
 * onCreate reads the order id from the intent, and loadOrder requests the order with
 * OrderInfoLoadCallback bound to this activity. fillViews copies a loaded orderInfo into the text
 * views, and updateSendStatus marks the delivery stage. The pay button runs initRootLayout, which
 * hands orderInfo to Pay.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.OrderBackInfo;
import com.briviza.mobile.weiquan.emall.contants.EmallSwipeBackActivity;
import com.briviza.mobile.weiquan.emall.data.NewOrderDetailRequest;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.pay.Pay;
import com.briviza.mobile.weiquan.widget.PromptView;

public class OrderInfoActivity extends EmallSwipeBackActivity implements View.OnClickListener {
    private com.android.volley.b.m requestQueue;
    FrameLayout defaultBgLayout;
    private FrameLayout payLayout;
    PromptView promptView;
    private ImageView submitImage;
    private ImageView sendImage;
    private ImageView successImage;
    private TextView orderIdText;
    private TextView nameText;
    private TextView numText;
    private TextView orderTypeText;
    private TextView integralText;
    private TextView payTypeText;
    private TextView payText;
    private TextView orderTimeText;
    private TextView receiverText;
    private TextView addressText;
    private TextView phoneText;
    private TextView remarkText;
    private TextView integralPriceText;
    private String orderId;
    private String payStatus;

    Button payButton;
    /**
     * The loaded order; fillViews and the pay button both read it and do nothing while it is null.
     */
    OrderBackInfo orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emall_orderinfo_layout);
        requestQueue = com.android.volley.b.g.a().b();
        orderId = getIntent().getStringExtra("orderId");
        payStatus = getIntent().getStringExtra("pay_status");
        initViews();
        loadOrder();
    }

    /**
     * Maps send_status to the delivery stage. "1" keeps the pay area visible and selects the
     * submit image, "2" hides the pay area and selects the send image, and "3" hides it and
     * selects the success image. An empty value, or any other value, leaves the pay area and
     * images as they are.
     */
    private void updateSendStatus(String sendStatus) {
        if (!TextUtils.isEmpty(sendStatus)) {
            switch (sendStatus) {
                case "1":
                    payLayout.setVisibility(View.VISIBLE);
                    submitImage.setSelected(true);
                    break;
                case "2":
                    payLayout.setVisibility(View.GONE);
                    sendImage.setSelected(true);
                    break;
                case "3":
                    payLayout.setVisibility(View.GONE);
                    successImage.setSelected(true);

                    break;
            }
        }
    }


    private void initViews() {
        defaultBgLayout = (FrameLayout) findViewById(R.id.default_bg);
        promptView = (PromptView) findViewById(R.id.promptview);
        promptView.setRetryListener(new OrderInfoClickListener(this));
        submitImage = (ImageView) findViewById(R.id.orderinfo_submit_img);
        sendImage = (ImageView) findViewById(R.id.orderinfo_send_img);
        successImage = (ImageView) findViewById(R.id.orderinfo_success_img);
        orderIdText = (TextView) findViewById(R.id.orderinfo_order_id);
        nameText = (TextView) findViewById(R.id.orderinfo_name);
        numText = (TextView) findViewById(R.id.orderinfo_num);
        orderTypeText = (TextView) findViewById(R.id.orderinfo_order_type);
        integralText = (TextView) findViewById(R.id.orderinfo_integral);
        integralPriceText = (TextView) findViewById(R.id.orderinfo_integral_price);
        payTypeText = (TextView) findViewById(R.id.orderinfo_pay_type);
        payText = (TextView) findViewById(R.id.orderinfo_pay);
        orderTimeText = (TextView) findViewById(R.id.orderinfo_order_time);
        receiverText = (TextView) findViewById(R.id.orderinfo_receiver);
        addressText = (TextView) findViewById(R.id.orderinfo_address);
        phoneText = (TextView) findViewById(R.id.orderinfo_order_phone);
        remarkText = (TextView) findViewById(R.id.orderinfo_remark);
        payLayout = (FrameLayout) findViewById(R.id.orderinfo_pay_layout);
        payButton = (Button) findViewById(R.id.orderinfo_pay_btn);
        payButton.setOnClickListener(this);
    }

    /**
     * Shows the loading prompt and default background before sending the detail request; a retry
     * from promptView goes through OrderInfoClickListener.
     */
    final void loadOrder() {
        promptView.showLoading();
        defaultBgLayout.setVisibility(View.VISIBLE);
        requestQueue.a(new NewOrderDetailRequest(orderId), new OrderInfoLoadCallback(this));
    }

    /**
     * Starts payment for the loaded order. A pay_status that is empty or "0" stops with an "order
     * cannot be paid" toast before Pay is created. Any other value passes the order to Pay, with
     * promptView as its load view.
     */
    private void initRootLayout() {
        if(orderInfo!=null){
            String paystatus = orderInfo.getPay_status();
            orderInfo.getP_type();
            if (TextUtils.isEmpty(paystatus) || TextUtils.equals("0", paystatus)) {
                ToastUtil.show(OrderInfoActivity.this, "订单不可支付");
                return;
            }
            Pay pay = new Pay(OrderInfoActivity.this, new OrderInfoPayListener(OrderInfoActivity.this));
            pay.setLoadView(promptView);
            pay.pay(orderInfo);
        }

    }

    /**
     * Copies the loaded order into the views. The points deduction is wrapped as （抵X元）, so an
     * integral_price of 5 reads （抵5元）. The pay type goes in fullwidth parentheses, and the total
     * gets the fullwidth yen sign.
     */
    final void fillViews() {
        if (orderInfo != null) {
            orderIdText.setText(orderInfo.getOrder_id());
            nameText.setText(orderInfo.getG_name());
            orderTypeText.setText(orderInfo.getStatus_text());
            integralText.setText(orderInfo.getIntegral());
            integralPriceText.setText("（抵"+orderInfo.getIntegral_price()+"元）");
            payTypeText.setText("（"+orderInfo.getPay_type_text()+"）");
            payText.setText("\uffe5"+orderInfo.getTotal_price());
            orderTimeText.setText(orderInfo.getAdd_time());
            receiverText.setText(orderInfo.getU_name());
            addressText.setText(orderInfo.getU_address());
            phoneText.setText(orderInfo.getU_phone());
            remarkText.setText(orderInfo.getU_mark());
            numText.setText(orderInfo.getG_num());
            updateSendStatus(orderInfo.getSend_status());
        }
    }

    /**
     * Only the pay button is handled; other ids are ignored.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.orderinfo_pay_btn:
                initRootLayout();
                break;
            default:
                break;
        }

    }
}
