/*
 * Holds the two-column recommendation grid of the details page and opens a new details fragment
 * for the tapped product. DetailsRecyclerAdapter sets the grid's adapter on each bind, so a click
 * reads the item back from whatever adapter the grid holds at that moment.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.activity.DetailsFragmentActivity;
import com.briviza.mobile.weiquan.emall.bean.DetailsRecommendItem;
import com.briviza.mobile.weiquan.emall.fragment.DetailsRecyclerFragment;
import com.briviza.mobile.weiquan.widget.FixGridView;

public class RecommendViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
	final DetailsRecyclerAdapter adapter;
	private View recommendView;
	FixGridView gridView;

	public RecommendViewHolder(DetailsRecyclerAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.recommendView = view.findViewById(R.id.details_recommendView);
		this.gridView = (FixGridView) view.findViewById(R.id.details_recommend_GridView);
		this.gridView.setNumColumns(2);
		this.gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();
		DetailsRecommendItem item = (DetailsRecommendItem) adapter.getItem(position);
		// The product id and title travel under the keys detailsId and detailsTitle. The local
		// adapter shadows the field, so the activity is reached through this.adapter.context,
		// which must be a DetailsFragmentActivity. The fragment tag appends the id, so product 42
		// gets the tag DetailsRecyclerFragment42.
		Bundle args = new Bundle();
		args.putString("detailsId", item.getId());
		args.putString("detailsTitle", item.getTitle());
		((DetailsFragmentActivity) (this.adapter.context)).showFragment(DetailsRecyclerFragment.class, "DetailsRecyclerFragment" + item.getId(), args);
	}
}
