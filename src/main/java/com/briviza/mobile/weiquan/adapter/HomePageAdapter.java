/*
 * Renders the home page as one outer list row per module: each QuanNewModel carries a type string,
 * and getItemViewType turns it into one of the constants below. createView inflates the layout for
 * that type. createViewHolder wraps the view in a holder whose inner ListView or GridView gets its
 * own nested adapter and, for most types, a click listener from this package. bindViewHolder then
 * pours the module's title, section data and items into that nested adapter. bindViewHolder casts
 * the holder and nested adapter to exactly the classes createViewHolder set up for the same type,
 * so the two methods must be changed together.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.QuanNewModel;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.widget.UIGridLayout;
import com.briviza.mobile.weiquan.widget.UISectionView;

/**
 * The context field and getItem(position) used throughout come from ModelAdapter; the holder type
 * is the base ViewHolder, so each branch casts to its concrete holder.
 */
public class HomePageAdapter extends ModelAdapter<QuanNewModel, ViewHolder> {
    // View types of the home page modules
    static final int HEADER = 0;
    /**
     * Values run 0 to 14 with no gaps. The pairs TODAY_HOT/VQUAN, NEW_SAY/MUSIC_SCORE and
     * SAY_BIG_IMG/SAY_VIDEO share a holder and nested adapter class but keep separate numbers, so
     * binding can pick the mode and list by type.
     */
    static final int NEW_TYPE_LIST = 1;
    static final int TODAY_HOT = 2;
    static final int VQUAN = 3;
    static final int MASTER = 4;
    static final int NEW_SAY = 5;
    static final int MUSIC_SCORE = 6;
    static final int SAY_TITLE = 7;
    static final int MALL = 8;
    static final int SAY_BIG_IMG = 9;
    static final int SAY_VIDEO = 10;
    static final int SAY_MORE3_IMG = 11;
    static final int TASK_LIST = 12;
    static final int GOODS_LIST = 13;
    static final int PIC_FALLS = 14;

    /**
     * Kept for the nested adapters that take a Fragment rather than a Context: HomeVideoAdapter,
     * QuanItemController and ClassifyAdapter.
     */
    private Fragment fragment;

    /**
     * fragment.getActivity() is null while the fragment is not attached to an activity, so build
     * this adapter only after attachment.
     */
    public HomePageAdapter(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The module layout is the default for every list-based type; only NEW_TYPE_LIST, HEADER
        // and PIC_FALLS get layouts of their own.
        int viewId = R.layout.weiquan_homepage_list_item_module_layout;
        if (viewType == NEW_TYPE_LIST) {
            viewId = R.layout.weiquan_homepage_list_item_type_layout;
        } else if (viewType == HEADER) {
            viewId = R.layout.weiquan_homepage_header_layout;
        } else if(viewType == PIC_FALLS){
            viewId = R.layout.weiquan_homepage_list_item_grid_view;
        }
        // attachToRoot is false, so the row takes layout params from parent without being added to
        // it; the list adds the row itself.
        return inflater.inflate(viewId, parent, false);
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == NEW_TYPE_LIST) {
            GridViewHolder2 viewHolder = new GridViewHolder2();
            viewHolder.gridView = (GridView) view.findViewById(R.id.weiquan_gridview);
            // Ten dp converted to pixels for the current screen, applied above and below the grid
            // only.
            int padding = DensityUtil.dip2px(context, 10f);
            viewHolder.gridView.setPadding(0, padding, 0, padding);
            viewHolder.gridView.setAdapter(new HomeTypeAdapter(context));
            viewHolder.gridView.setOnItemClickListener(new GridItemClickListener(this));
            return viewHolder;
        } else if (viewType == TODAY_HOT || viewType == VQUAN) {
            ListViewHolder viewHolder = new ListViewHolder();
            viewHolder.listView = (ListView) view.findViewById(R.id.weiquan_listview);
            viewHolder.listView.setDividerHeight(0);
            viewHolder.listView.setAdapter(new QuanListAdapter2(context));
            return viewHolder;
        } else if (viewType == MASTER) {
            ListViewHolder viewHolder = new ListViewHolder();
            viewHolder.listView = (ListView) view.findViewById(R.id.weiquan_listview);
            viewHolder.listView.setAdapter(new MasterListAdapter(context));
            viewHolder.listView.setOnItemClickListener(new MasterClickListener(this));
            return viewHolder;
        } else if (viewType == NEW_SAY || viewType == MUSIC_SCORE) {
            ListViewHolder viewHolder = new ListViewHolder();
            viewHolder.listView = (ListView) view.findViewById(R.id.weiquan_listview);
            viewHolder.listView.setAdapter(new QuanItemAdapter(context));
            viewHolder.listView.setOnItemClickListener(new SayClickListener(this, viewType));
            return viewHolder;
        } else if (viewType == SAY_TITLE) {
            ListViewHolder viewHolder = new ListViewHolder();
            viewHolder.listView = (ListView) view.findViewById(R.id.weiquan_listview);
            viewHolder.listView.setAdapter(new QuanListAdapter3(context));
            viewHolder.listView.setOnItemClickListener(new ItemModelClickListener(this));
            return viewHolder;
        } else if (viewType == MALL) {
            ListViewHolder viewHolder = new ListViewHolder();
            viewHolder.listView = (ListView) view.findViewById(R.id.weiquan_listview);
            viewHolder.listView.setAdapter(new MarketGridAdapter(context));
            return viewHolder;
        } else if (viewType == SAY_BIG_IMG || viewType == SAY_VIDEO) {
            ListViewHolder viewHolder = new ListViewHolder();
            viewHolder.listView = (ListView) view.findViewById(R.id.weiquan_listview);
            // HomeVideoAdapter is built from the fragment, not the context; one
            // NewItemClickListener serves both the big-image and the video module.
            viewHolder.listView.setAdapter(new HomeVideoAdapter(fragment));
            viewHolder.listView.setOnItemClickListener(new NewItemClickListener(this));
            return viewHolder;
        } else if (viewType == SAY_MORE3_IMG) {
            ListViewHolder viewHolder = new ListViewHolder();
            // Half a dp converted to pixels, so this module keeps a thin divider while TODAY_HOT,
            // VQUAN, TASK_LIST and GOODS_LIST set theirs to zero.
            int dpHeight = DensityUtil.dip2px(context, 0.5f);
            viewHolder.listView = (ListView) view.findViewById(R.id.weiquan_listview);
            viewHolder.listView.setDividerHeight(dpHeight);
            viewHolder.listView.setAdapter(new QuanItemController(fragment));
            viewHolder.listView.setOnItemClickListener(new ItemModelDividerClickListener(this));
            return viewHolder;
        }else if (viewType == TASK_LIST ) {
            ListViewHolder viewHolder = new ListViewHolder();
            viewHolder.listView = (ListView) view.findViewById(R.id.weiquan_listview);
            viewHolder.listView.setDividerHeight(0);
            viewHolder.listView.setAdapter(new TaskAdapter(context));
            viewHolder.listView.setOnItemClickListener(new TaskClickListener(this));
            return viewHolder;
        }else if (viewType == GOODS_LIST ) {
            ListViewHolder viewHolder = new ListViewHolder();
            viewHolder.listView = (ListView) view.findViewById(R.id.weiquan_listview);
            viewHolder.listView.setDividerHeight(0);
            viewHolder.listView.setAdapter(new ClassifyAdapter(fragment));
            return viewHolder;
        }else if (viewType == PIC_FALLS) {
            // No adapter is attached here; bindViewHolder fills the grid layout directly.
            GridLayoutHolder viewHolder = new GridLayoutHolder();
            viewHolder.gridLayout = (UIGridLayout) view.findViewById(R.id.id_gridlayout);
            viewHolder.sectionView = (UISectionView) view.findViewById(R.id.id_sectionview);
            return viewHolder;
        }
        // Reached for HEADER and any number without a branch above.
        return null;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position, int viewType) {
        // Every branch below reads a different getter of this model, chosen by viewType.
        QuanNewModel model = getItem(position);
        if (viewType == NEW_TYPE_LIST) {
            GridViewHolder2 viewHolder = (GridViewHolder2) holder;
            HomeTypeAdapter adapter =
                    (HomeTypeAdapter) viewHolder.gridView.getAdapter();
            // The notify call after replaceItems makes the inner view re-read the new list, so a
            // reused holder stops showing the items it had before.
            adapter.replaceItems(model.getmTypeLists());
            adapter.notifyDataSetChanged();
        } else if (viewType == TODAY_HOT || viewType == VQUAN) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            QuanListAdapter2 adapter = (QuanListAdapter2) viewHolder.listView.getAdapter();
            // The mode is set on every bind before the items, since the same adapter class renders
            // both modules.
            adapter.setVquanMode(viewType == VQUAN);
            adapter.setSectionHeader(true, model.getTitle());
            // setSection receives this row's position in the outer list along with the module id
            // and the hasMore flag.
            adapter.setSection(position, model.getModule_id(), model.isHasMore());
            // For example, a "vquan" module binds with setVquanMode(true) and getmVquans(), while
            // "today_hot" binds with false and getmTodayHots().
            adapter.replaceItems(viewType == VQUAN ? model.getmVquans() : model.getmTodayHots());
            adapter.notifyDataSetChanged();
        } else if (viewType == MASTER) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            MasterListAdapter adapter = (MasterListAdapter) viewHolder.listView.getAdapter();
            adapter.setSectionHeader(true, model.getTitle());
            adapter.setSection(position, model.getModule_id(), model.isHasMore());
            adapter.replaceItems(model.getmMaster());
            adapter.notifyDataSetChanged();
        } else if (viewType == NEW_SAY || viewType == MUSIC_SCORE) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            QuanItemAdapter adapter = (QuanItemAdapter) viewHolder.listView.getAdapter();
            // NEW_SAY reads getmNewSay(); MUSIC_SCORE, which is also the fallback for unknown type
            // strings, reads getmMusicScore().
            adapter.setNewSayMode(viewType == NEW_SAY);
            adapter.setSectionHeader(true, model.getTitle());
            adapter.setSection(position, model.getModule_id(), model.isHasMore());
            adapter.replaceItems(viewType == NEW_SAY ? model.getmNewSay() : model.getmMusicScore());
            adapter.notifyDataSetChanged();
        } else if (viewType == SAY_TITLE) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            // Unlike the other list modules, SAY_TITLE sets only the header and items; setSection
            // is not called.
            QuanListAdapter3 adapter = (QuanListAdapter3) viewHolder.listView.getAdapter();
            adapter.setSectionHeader(true, model.getTitle());
            adapter.replaceItems(model.getmSayTitle());
            adapter.notifyDataSetChanged();
        } else if (viewType == MALL) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            MarketGridAdapter adapter = (MarketGridAdapter) viewHolder.listView.getAdapter();
            adapter.setSectionHeader(true, model.getTitle());
            adapter.setSection(position, model.getModule_id(), model.isHasMore());
            adapter.replaceItems(model.getmTall());
            adapter.notifyDataSetChanged();
        } else if (viewType == SAY_BIG_IMG || viewType == SAY_VIDEO) {
            // Only SAY_VIDEO shows the play icon; the same flag picks getmSayVideo() over
            // getmSayBigImg().
            boolean showPlayIcon = viewType == SAY_VIDEO;
            ListViewHolder viewHolder = (ListViewHolder) holder;
            HomeVideoAdapter adapter = (HomeVideoAdapter) viewHolder.listView.getAdapter();
            adapter.setShowPlayIcon(showPlayIcon);
            adapter.setSectionHeader(true, model.getTitle());
            adapter.setSection(position, model.getModule_id(), model.isHasMore());
            adapter.replaceItems(showPlayIcon ? model.getmSayVideo() : model.getmSayBigImg());
            adapter.notifyDataSetChanged();
        } else if (viewType == SAY_MORE3_IMG) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            QuanItemController adapter = (QuanItemController) viewHolder.listView.getAdapter();
            adapter.setSectionHeader(true, model.getTitle());
            adapter.setSection(position, model.getModule_id(), model.isHasMore());
            adapter.replaceItems(model.getmSayMoreImg());
            adapter.notifyDataSetChanged();
        }else if (viewType == TASK_LIST) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            TaskAdapter adapter = (TaskAdapter) viewHolder.listView.getAdapter();
            adapter.setSectionHeader(true, model.getTitle());
            adapter.setSection(position, model.getModule_id(), model.isHasMore());
            // TASK_LIST hands the whole task model to setTaskModel instead of calling
            // replaceItems.
            adapter.setTaskModel(model.getTaskModel());
            adapter.notifyDataSetChanged();
        }else if (viewType == GOODS_LIST) {
            ListViewHolder viewHolder = (ListViewHolder) holder;
            ClassifyAdapter adapter = (ClassifyAdapter) viewHolder.listView.getAdapter();
            adapter.setSectionHeader(true, model.getTitle());
            adapter.setSection(position, model.getModule_id(), model.isHasMore());
            adapter.replaceItems(model.getmGoodsList());
            adapter.notifyDataSetChanged();
        }else if (viewType == PIC_FALLS) {
            GridLayoutHolder viewHolder = (GridLayoutHolder) holder;
            // PIC_FALLS has no nested adapter: the grid layout takes the items directly, the
            // section view takes the title and hasMore flag, and no notify call follows.
            viewHolder.gridLayout.setItems(model.getmPicFalls());
            viewHolder.sectionView.setTitle(model.getTitle(),model.isHasMore());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A switch on a null String throws NullPointerException, so every module needs a non-null
        // type.
        String type = getItem(position).getType();
        // Unmatched strings keep this default, 6, which is MUSIC_SCORE: an unrecognised type is
        // built as a music-score list reading getmMusicScore().
        int typeNum = 6;
        switch (type) {
            case "new_type_list":
                typeNum = NEW_TYPE_LIST;
                break;
            case "today_hot":
                typeNum = TODAY_HOT;
                break;
            case "vquan":
                typeNum = VQUAN;
                break;
            case "master":
                typeNum = MASTER;
                break;
            case "new_say":
                typeNum = NEW_SAY;
                break;
            case "music_score":
                typeNum = MUSIC_SCORE;
                break;
            case "say_title":
                typeNum = SAY_TITLE;
                break;
            case "mall":
                typeNum = MALL;
                break;
            case "say_big_img":
                typeNum = SAY_BIG_IMG;
                break;
            case "say_video":
                typeNum = SAY_VIDEO;
                break;
            case "say_more3_img":
                typeNum = SAY_MORE3_IMG;
                break;
            case "task_list":
                typeNum = TASK_LIST;
                break;
            case "goods_list":
                typeNum = GOODS_LIST;
                break;
            case "pic_falls":
                typeNum = PIC_FALLS;
                break;
        }
        return typeNum;
    }

    @Override
    public int getViewTypeCount() {
        // PIC_FALLS, the largest constant, is 14; Android requires every value from
        // getItemViewType to be below this count, so adding a type means raising both numbers.
        return 15;
    }
}
