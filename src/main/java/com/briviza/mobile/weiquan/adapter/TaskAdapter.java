/*
 * Shows a TaskModel as one list: a header bound to the whole model, then every task flattened from
 * its groups, then a more row when the model reports more. adjustCount, getItemViewType and
 * getTask share one layout rule, with one extra row at position 0 while loadMoreEnabled is on.
 * setTaskModel must run before counts or types are asked for, since both read taskModel.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.TaskBean;
import com.briviza.mobile.weiquan.bean.TaskListBean;
import com.briviza.mobile.weiquan.bean.TaskModel;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.UITaskHeaderView;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends SectionAdapter {

	private TaskModel taskModel;

	public TaskAdapter(Context context) {
		super(context);
	}

	@Override
	protected int adjustCount(int count) {
		// adjustCount(3) with more reported and loadMoreEnabled off returns 3 + 1 + 1 = 5: the
		// header, three tasks and the more row.
		count += 1;// header item indicator
		if (taskModel.isMore()) {
			count += 1;// more indicator
		}
		if (loadMoreEnabled) {
			count += 1;
		}
		return count;
	}

	@Override
	protected View createItemView(LayoutInflater inflater, ViewGroup parent, int type) {
		View view = null;
		if (type == 1) {
			view = new UITaskHeaderView(context);
		} else if (type == 3) {
			view = inflater.inflate(R.layout.weiquan_user_task_list_item_more_view, parent, false);
			// The more row's click opens the same user task screen as onLoadMore.
			view.setOnClickListener(new TaskMoreClickListener(this));
		} else if (type == 2) {
			view = inflater.inflate(R.layout.weiquan_user_task_list_item, parent, false);
		}
		return view;
	}

	@Override
	protected ViewHolder createItemHolder(View view, int type) {
		ViewHolder holder = null;
		if (type == 1) {
			TaskHeaderViewHolder header = new TaskHeaderViewHolder();
			header.header = (UITaskHeaderView) view;
			// Login state is refreshed only when the holder is built, not on later binds.
			header.header.updateLoginState();
			holder = header;
		} else if (type == 2) {
			TaskItemViewHolder tiv = new TaskItemViewHolder();
			tiv.icon = (ImageView) view.findViewById(R.id.iv_task_icon);
			tiv.arrow = (ImageView) view.findViewById(R.id.iv_task_arrow);
			tiv.name = (TextView) view.findViewById(R.id.tv_task_name);
			tiv.integral = (TextView) view.findViewById(R.id.tv_task_internal);
			holder = tiv;
		}
		return holder;
	}

	@Override
	protected void bindItemHolder(ViewHolder holder, int position, int type) {
		if (type == 1) {
			TaskHeaderViewHolder header = (TaskHeaderViewHolder) holder;
			header.header.setTaskModel(taskModel);
		} else if (type == 2) {
			TaskBean task = getTask(position);
			TaskItemViewHolder tiv = (TaskItemViewHolder) holder;
			tiv.name.setText(task.getName());
			if (!TextUtils.isEmpty(task.getIntegral_text())) {
				tiv.integral.setVisibility(View.VISIBLE);
				tiv.integral.setText(task.getIntegral_text());
			} else {
				tiv.integral.setVisibility(View.INVISIBLE);
			}
			// A finished task shows the icon_task_over image; an unfinished one shows the arrow
			// only when it has a jump type.
			if (task.isFinish()) {
				tiv.arrow.setImageResource(R.drawable.icon_task_over);
				tiv.arrow.setVisibility(View.VISIBLE);
			} else if (!TextUtils.isEmpty(task.getJumpType())) {
				tiv.arrow.setVisibility(View.VISIBLE);
			} else {
				tiv.arrow.setVisibility(View.INVISIBLE);
			}
			GlideImageLoader.load((Activity) context, task.getIcon_imgurl(), tiv.icon);
		}
	}

	public void setTaskModel(TaskModel model) {
		taskModel = model;
		List<TaskListBean> taskList = model.getTask_list();
		// A null or empty task list leaves the current items untouched, although the header still
		// gets the new model.
		if (taskList != null && taskList.size() > 0) {
			List<TaskBean> taskBeans = new ArrayList<TaskBean>();
			for (TaskListBean bean : taskList) {
				taskBeans.addAll(bean.getData());
			}
			replaceItems(taskBeans);
		}
	}

	@Override
	protected void onLoadMore(String moreText) {
		IntentLauncher.openUserTask(context);
	}

	public TaskBean getTask(int position) {
		// Task rows start after the header and, with loadMoreEnabled, after the row at position 0;
		// for example, an offset of 2 maps position 2 to the first task.
		int offset = 1;
		if (loadMoreEnabled) {
			offset += 1;
		}
		// Header, more and position-0 rows return null, so getItem also returns null for them.
		if (getItemViewType(position) == 2) {
			return (TaskBean) getItems().get(position - offset);
		}
		return null;
	}

	@Override
	public Object getItem(int position) {
		return getTask(position);
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			if (loadMoreEnabled) {
				return 0;
			}
			return 1;
		} else if (loadMoreEnabled && position == 1) {
			return 1;
		}
		// The last row is the more row only when the model reports more; for example, when
		// getCount() is 5, position 4 is type 3.
		return taskModel.isMore() && position == getCount() - 1 ? 3 : 2;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Only task rows can be selected.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 2;
	}

}
