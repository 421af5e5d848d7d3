/*
 * Shows TaskBean items in one of three modes: "task" lists one item per row, while "help" and
 * "channel" pack several items into each row using their own layouts. The mode drives
 * getItemViewType, getCount and the columns value. bindViewHolder turns a row position into the
 * row's first data index by multiplying it by columns. Grid cells carry their item under
 * R.id.tag_first and open it through TaskClickListener2, while plain task rows are reported
 * through an optional OnItemSelectedListener. The context must be an Activity, because every image
 * load casts it to one.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.TaskBean;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

public class TaskAdapter2 extends ModelAdapter<TaskBean, ViewHolder> {

	/**
	 * Optional; onItemPrepare notifies it only for rows in "task" mode.
	 */
	private AdapterView.OnItemSelectedListener itemSelectedListener;
	/**
	 * Items per grid row; setMode sets it to 3 for "help" and to 2 otherwise, and "task" mode
	 * ignores it.
	 */
	private int columns = 3;
	private String mode = "task";

	public TaskAdapter2(Context context) {
		super(context);
	}

	/**
	 * position is already the first data index of the row.
	 */
	private void bindChannel(int position, TaskChannelHolder holder) {
		TaskBean item = getItem(position);
		holder.iconLeft.setVisibility(View.VISIBLE);
		holder.iconLeft.setTag(R.id.tag_first, item);
		GlideImageLoader.load((Activity) context, item.getIcon_imgurl(),
				holder.iconLeft);

		// With 5 channel items, row 2 starts at index 4 and hides the right icon; it stays
		// INVISIBLE so the left icon keeps its place.
		if (position + 1 < itemCount()) {
			item = getItem(position + 1);
			holder.iconRight.setVisibility(View.VISIBLE);
			holder.iconRight.setTag(R.id.tag_first, item);
			GlideImageLoader.load((Activity) context, item.getIcon_imgurl(),
					holder.iconRight);
		} else {
			holder.iconRight.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Fills up to three cells starting at position and hides the ones past the end: with 7 items,
	 * row 2 shows only item 6.
	 */
	private void bindHelp(int position, TaskHelpHolder holder) {
		TaskBean item = getItem(position);
		holder.leftView.setTag(R.id.tag_first, item);
		holder.leftName.setText(item.getName());
		holder.leftDesc.setText(item.getDesc());
		holder.leftView.setVisibility(View.VISIBLE);
		GlideImageLoader.load((Activity) context, item.getIcon_imgurl(),
				holder.leftIcon);

		if (position + 1 < itemCount()) {
			item = getItem(position + 1);
			holder.middleView.setTag(R.id.tag_first, item);
			holder.middleName.setText(item.getName());
			holder.middleDesc.setText(item.getDesc());
			holder.middleView.setVisibility(View.VISIBLE);
			GlideImageLoader.load((Activity) context, item.getIcon_imgurl(),
					holder.middleIcon);
		} else {
			holder.middleView.setVisibility(View.INVISIBLE);
		}

		if (position + 2 < itemCount()) {
			item = getItem(position + 2);
			holder.rightView.setTag(R.id.tag_first, item);
			holder.rightName.setText(item.getName());
			holder.rightDesc.setText(item.getDesc());
			holder.rightView.setVisibility(View.VISIBLE);
			GlideImageLoader.load((Activity) context, item.getIcon_imgurl(),
					holder.rightIcon);
		} else {
			holder.rightView.setVisibility(View.INVISIBLE);
		}
	}

	private void bindTask(int position, TaskItemHolder holder) {
		TaskBean item = getItem(position);

		holder.name.setText(item.getName());

		// INVISIBLE keeps the row layout steady when there is no points text.
		if (!TextUtils.isEmpty(item.getIntegral_text())) {
			holder.integralText.setVisibility(View.VISIBLE);
			holder.integralText.setText(item.getIntegral_text());
		} else {
			holder.integralText.setVisibility(View.INVISIBLE);
		}

		// A finished task shows the done icon even if it also has a jump type; an unfinished task
		// shows the arrow only when it has a jump type.
		if (item.isFinish()) {
			holder.arrow.setVisibility(View.VISIBLE);
			holder.arrow.setImageResource(R.drawable.icon_task_over);
		} else if (!TextUtils.isEmpty(item.getJumpType())) {
			holder.arrow.setVisibility(View.VISIBLE);
			holder.arrow.setImageResource(R.drawable.icon_btn_arrow);
		} else {
			holder.arrow.setVisibility(View.INVISIBLE);
		}

		GlideImageLoader.load((Activity) context, item.getIcon_imgurl(),
				holder.icon);
	}

	/**
	 * Each cell gets its own listener, which reads the item from the cell's tag at click time.
	 */
	private void bindClickListener(View view) {
		view.setOnClickListener(new TaskClickListener2(this));
	}

	@Override
	protected void onItemPrepare(int position, View view, ViewGroup parent) {
		// Only plain task rows are reported, and parent must be an AdapterView for the cast to
		// work.
		if (itemSelectedListener != null && "task".equals(mode))
			itemSelectedListener.onItemSelected((AdapterView) parent, view,
					position, getItemId(position));
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener l) {
		this.itemSelectedListener = l;
	}

	/**
	 * Call this before replacing items and notifying, so getCount and binding use the new column
	 * count.
	 */
	public void setMode(String mode) {
		this.mode = mode;
		if ("help".equals(mode)) {
			this.columns = 3;
		} else {
			this.columns = 2;
		}
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup parent,
			int type) {
		// Type values match getItemViewType: 0 is help, 2 is channel and 1 is task.
		if (type == 2) {
			return inflater.inflate(
					R.layout.weiquan_user_task_channel_list_item, parent,
					false);
		} else if (type == 0) {
			return inflater.inflate(
					R.layout.weiquan_user_task_help_list_item, parent, false);
		}
		return inflater.inflate(R.layout.weiquan_user_task_list_item, parent,
				false);
	}

	@Override
	protected ViewHolder createViewHolder(View view, int type) {
		ViewHolder holder = null;
		if (type == 0) {
			TaskHelpHolder help = new TaskHelpHolder();

			help.leftView = view.findViewById(R.id.ll_task_help_view1);
			help.leftIcon = (ImageView) view
					.findViewById(R.id.iv_task_help_icon1);
			help.leftName = (TextView) view
					.findViewById(R.id.tv_task_help_name1);
			help.leftDesc = (TextView) view
					.findViewById(R.id.tv_task_help_desc1);
			bindClickListener(help.leftView);

			help.middleView = view.findViewById(R.id.ll_task_help_view2);
			help.middleIcon = (ImageView) view
					.findViewById(R.id.iv_task_help_icon2);
			help.middleName = (TextView) view
					.findViewById(R.id.tv_task_help_name2);
			help.middleDesc = (TextView) view
					.findViewById(R.id.tv_task_help_desc2);
			bindClickListener(help.middleView);

			help.rightView = view.findViewById(R.id.ll_task_help_view3);
			help.rightIcon = (ImageView) view
					.findViewById(R.id.iv_task_help_icon3);
			help.rightName = (TextView) view
					.findViewById(R.id.tv_task_help_name3);
			help.rightDesc = (TextView) view
					.findViewById(R.id.tv_task_help_desc3);
			bindClickListener(help.rightView);

			holder = help;
		} else if (type == 2) {
			TaskChannelHolder cell = new TaskChannelHolder();
			cell.iconLeft = (ImageView) view
					.findViewById(R.id.iv_task_channel_view1);
			cell.iconRight = (ImageView) view
					.findViewById(R.id.iv_task_channel_view2);
			bindClickListener(cell.iconLeft);
			bindClickListener(cell.iconRight);
			holder = cell;
		} else {
			TaskItemHolder item = new TaskItemHolder();
			item.icon = (ImageView) view.findViewById(R.id.iv_task_icon);
			item.arrow = (ImageView) view.findViewById(R.id.iv_task_arrow);
			item.name = (TextView) view.findViewById(R.id.tv_task_name);
			item.integralText = (TextView) view
					.findViewById(R.id.tv_task_internal);
			holder = item;
		}
		return holder;
	}

	@Override
	protected void bindViewHolder(ViewHolder holder, int position, int type) {
		if (type == 2) {
			// In a 2-column channel grid, row 1 starts at data index 2.
			bindChannel(position * this.columns, (TaskChannelHolder) holder);
		} else if (type == 0) {
			bindHelp(position * this.columns, (TaskHelpHolder) holder);
		} else {
			bindTask(position, (TaskItemHolder) holder);
		}
	}

	@Override
	public int getCount() {
		int count = 0;

		if ("task".equals(mode)) {
			count = super.getCount();
		} else {
			// grid modes show several items per row
			int total = super.getCount();
			// Rounds up: 7 help items in 3 columns give 3 rows.
			count = total % this.columns == 0 ? total / this.columns : total
					/ this.columns + 1;
		}

		return count;
	}

	@Override
	public int getItemViewType(int position) {
		// Any mode other than "help" or "channel" uses the single task row.
		return "help".equals(mode) ? 0 : "channel".equals(mode) ? 2 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only task rows act as list items; grid cells handle their own clicks.
		return getItemViewType(position) == 1;
	}

}
