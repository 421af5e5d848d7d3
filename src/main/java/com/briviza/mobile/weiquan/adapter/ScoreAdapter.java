/*
 * Lists a user's score history, each row showing the entry's text, its add time and the signed
 * score change. Rows go through ModelAdapter's create-view, create-holder and bind steps, with
 * UserScore as the model.
 */
package com.briviza.mobile.weiquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.UserScore;

public class ScoreAdapter extends ModelAdapter {

    public ScoreAdapter(Context context) {
        super(context);
    }

    protected ScoreViewHolder2 createScoreHolder(View view, int position) {
        ScoreViewHolder2 holder = new ScoreViewHolder2();
        holder.title = (TextView) view.findViewById(R.id.discover_item_title);
        holder.time = (TextView) view.findViewById(R.id.discover_item_time);
        holder.score = (TextView) view.findViewById(R.id.discover_item_score);
        return holder;
    }

    protected void bindScoreHolder(ScoreViewHolder2 viewHolder, int position, int viewType) {
        UserScore saying = (UserScore) getItem(position);
        viewHolder.title.setText(saying.getText());
        viewHolder.time.setText(saying.getAdd_time());
        // The integral string must parse as an int; otherwise Integer.valueOf throws
        // NumberFormatException and binding fails.
        int scoreValue = Integer.valueOf(saying.getIntegral());
        // Positive values get an explicit plus sign and an unselected state. Zero and negative
        // values keep their own sign and are marked selected. Example: "5" shows "+5", "-3" shows
        // "-3" selected, and "0" shows "0" selected.
        if (scoreValue > 0) {
            viewHolder.score.setSelected(false);
            viewHolder.score.setText("+" + scoreValue);
        } else {
            viewHolder.score.setSelected(true);
            viewHolder.score.setText("" + scoreValue);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.discover_score_list_item, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(View view, int position) {
        return createScoreHolder(view, position);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position, int viewType) {
        bindScoreHolder((ScoreViewHolder2) holder, position, viewType);
    }


}
