/*
 * Lists QuanModel entries either flat or under group headers. appendGroups adds each batch to the
 * flat items and, by group name, to per-group lists, recording the adapter position of each new
 * group's header. Once more than one group exists, getCount adds one row per group and turns on
 * sectioned. getItemViewType then reports header positions as type 1, and resolveItem maps a
 * position to either a group name or the model inside that group; quan rows get a click listener.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.widget.UIImageViewBar;
import com.briviza.mobile.weiquan.widget.UISectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for Quan Model.
 */
public class QuanListAdapter4 extends ModelAdapter<QuanModel, ViewHolder> {

	/**
	 * Passed to GlideImageLoader for avatars; the constructor hands fragment.getActivity() to the
	 * base as context, so the fragment must already be attached.
	 */
	private Fragment fragment;

	/**
	 * Maps each group name to its models in arrival order; a HashMap keeps no key order, so header
	 * order comes from sectionPositions.
	 */
	private Map<String, List<QuanModel>> groups;

	private SparseArray<String> groupNames;

	/**
	 * Header positions in ascending order, since each new group's start is larger than the one
	 * before.
	 */
	private List<Integer> sectionPositions;

	/**
	 * Set only by getCount and cleared only by reset, so view types and items reflect headers only
	 * after getCount has run with two or more groups.
	 */
	private boolean sectioned;

	public QuanListAdapter4(Fragment fragment) {
		super(fragment.getActivity());
		this.fragment = fragment;

		groups = new HashMap<String, List<QuanModel>>();

		groupNames = new SparseArray<String>();
		
		sectionPositions = new ArrayList<Integer>();

	}

	private void bindClickListener(View view, QuanModel model) {
		view.setOnClickListener(new QuanItemClickListener2(this, model));
	}

	/**
	 * Returns the greatest header position not above position, scanning from the end. For example,
	 * headers at 0 and 3 give 3 for position 4, and 0 is returned if none fits.
	 */
	private int findSectionStart(int position) {
		for (int i = sectionPositions.size() - 1; i >= 0; --i) {
			if (position >= sectionPositions.get(i)) {
				return sectionPositions.get(i);
			}
		}
		return 0;
	}

	public Object resolveItem(int position) {
		Object item;
		if (!sectioned) {
			item = getItem(position);
		} else {
			if (getItemViewType(position) == 0) {
				int sectionStart = findSectionStart(position);
				String sectionName = groupNames.get(sectionStart);
				// The item's index in its group is its distance from the header minus one; for
				// example, position 4 under a header at 3 is index 0.
				item = groups.get(sectionName).get(position - sectionStart - 1);
			} else {
				item = groupNames.get(position);
			}

		}
		return item;
	}

	public void reset() {
		clearItems();
		sectioned = false;
		groups.clear();
		sectionPositions.clear();
	}

	@Override
	protected void onItemPrepare(int position, View convertView, ViewGroup parent) {
		Object item = resolveItem(position);
		if (item instanceof QuanModel) {
			bindClickListener(convertView, (QuanModel) item);
		}
	}

	public void appendGroups(List<QuanModel> datas) {
		// update data
		this.addAllItems(datas);
		for (int i = 0; i < datas.size(); i++) {
			String group = datas.get(i).getGroup_name();
			if (groups.containsKey(group)) {
				groups.get(group).add(datas.get(i));
			} else {
				// start is the number of headers already placed plus this item's flat index,
				// taking itemCount() - datas.size() as the items before the batch. For example, a
				// first batch A1, A2, B1 puts header A at 0 and header B at 1 + 2 = 3. This holds
				// only while each group's items arrive together.
				int start = groups.size() + itemCount() - datas.size() + i;
				sectionPositions.add(start);
				groupNames.put(start, group);

				List<QuanModel> groupList = new ArrayList<QuanModel>();
				groupList.add(datas.get(i));
				groups.put(group, groupList);
			}
		}
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup parent, int type) {
		if (type == 1) {
			return new UISectionView(context);
		}
		return inflater.inflate(R.layout.weiquan_main_list_item, parent, false);
	}

	@Override
	protected ViewHolder createViewHolder(View view, int type) {
		ViewHolder holder = null;
		if (type == 1) {
			SectionViewHolder sectionHolder = new SectionViewHolder();
			sectionHolder.sectionView = (UISectionView) view;
			holder = sectionHolder;

		} else if (type == 0) {
			QuanViewHolder quanHolder = new QuanViewHolder();
			quanHolder.avatar = (ImageView) view.findViewById(R.id.weiquan_list_avatar);
			quanHolder.noticeIcon = (ImageView) view.findViewById(R.id.weiquan_notice_icon);
			quanHolder.title = (TextView) view.findViewById(R.id.weiquan_list_title);
			quanHolder.number = (TextView) view.findViewById(R.id.weiquan_list_number);
			quanHolder.description = (TextView) view.findViewById(R.id.weiquan_list_description);
			quanHolder.imageBar = (UIImageViewBar) view.findViewById(R.id.weiquan_list_imagebar);
			holder = quanHolder;
		}
		return holder;
	}

	@Override
	protected void bindViewHolder(ViewHolder holder, int position, int type) {
		if (type == 0) {
			QuanViewHolder quanHolder = (QuanViewHolder) holder;
			QuanModel quan = (QuanModel) resolveItem(position);
			String desc = TextUtils.isEmpty(quan.getQuan_slogan()) ? context.getString(R.string.weiquan_no_data) : quan.getQuan_slogan();
			quanHolder.description.setText(desc);

			String numberDesc = context.getResources().getString(R.string.weiquan_index_list_nuber, quan.getNew_say_count());
			quanHolder.number.setText(numberDesc);
			quanHolder.title.setText(quan.getQuan_name());
			GlideImageLoader.load(fragment, quan.getQuan_logo(), quanHolder.avatar);

			quanHolder.imageBar.setItems(quan.getQuan_fans());
			quanHolder.noticeIcon.setVisibility(quan.isNotice() ? View.VISIBLE : View.GONE);
		} else if (type == 1) {
			SectionViewHolder sectionHolder = (SectionViewHolder) holder;
			sectionHolder.sectionView.setTitle(resolveItem(position).toString(), false);
		}
	}

	@Override
	public int getCount() {
		int count = itemCount();
		if (count == 0) {
			return 0;
		} else {
			if (groups.size() > 1) {
				sectioned = true;
				count += groups.size();
			}

			return count;
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (sectioned) {
			if (sectionPositions.contains(position)) {
				return 1;
			}
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
