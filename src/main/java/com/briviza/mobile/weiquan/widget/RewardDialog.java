/*
 * Dialog that lists reward amounts from a GiveBean and reports the chosen one. onCreate inflates
 * the layout, renders the title and fee hint, fills a RewardAdapter with the bean's rewards, and
 * wires list clicks to this dialog. A click records the clicked amount in selectedAmount, and
 * RewardDialogOkListener reads that value and the listener when OK is pressed. Views exist only
 * after onCreate, so showTitle and onItemClick depend on it having run.
 */
package com.briviza.mobile.weiquan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.GiveBean;

public class RewardDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Context context;
    private Button giveButton;
    private TextView titleText;
    private TextView feeText;
    private ListView listView;
    private String title;
    private RewardAdapter adapter;
    private GiveBean bean;
    /**
     * Amount parsed from the last clicked item; it stays 0 if OK is pressed before any click.
     */
    int selectedAmount;
    /**
     * Read by RewardDialogOkListener; may be null, in which case OK only dismisses.
     */
    RewardSelectListener listener;

    public RewardDialog(Context context, String title, GiveBean bean) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.title = title;
        this.bean = bean;
    }

    private void showTitle(String data) {
        // Wraps only the passed name in a red font tag inside the formatted string, so
        // Html.fromHtml colours just that part.
        String title = context.getString(R.string.str_detail_reward_dialog_title, "<font color='#f6655f'>" + data + "</font>");
        titleText.setText(Html.fromHtml(title));
    }

    public void setOnRewardSelectedListener(RewardSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_detail_give_dialog_view);
        setCanceledOnTouchOutside(true);
        giveButton = (Button) this.findViewById(R.id.btn_detail_give_dialog_ok);
        titleText = (TextView) findViewById(R.id.tv_detail_give_title);
        feeText = (TextView) findViewById(R.id.tv_detail_give_dialog_fee);
        listView = (ListView) this.findViewById(R.id.lv_detail_give_dialog_list);
        listView.setOnItemClickListener(this);
        showTitle(title);
        float fee = bean.getFee();
        // A fee fraction is shown as a whole percentage, truncated by the int cast; for example,
        // 0.05 gives "5%". Zero or a negative fee hides the line.
        if (fee > 0) {
            feeText.setVisibility(View.VISIBLE);
            feeText.setText(
                    context.getResources().getString(
                            R.string.str_detail_reward_dialog_tips, (int) (fee * 100) + "%"));
        } else {
            feeText.setVisibility(View.GONE);
        }
        adapter = new RewardAdapter(this, context);
        adapter.setData(bean.getReward());
        listView.setAdapter(adapter);
        giveButton.setOnClickListener(new RewardDialogOkListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Items must print as integer text, because Integer.valueOf throws NumberFormatException
        // otherwise.
        String selected = adapterView.getItemAtPosition(position).toString();
        selectedAmount = Integer.valueOf(selected);
        listView.setItemChecked(position, true);
    }


}
