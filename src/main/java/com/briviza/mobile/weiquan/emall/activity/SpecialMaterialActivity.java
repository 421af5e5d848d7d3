/*
 * Shows one special subject in a two-column staggered grid under a collapsing toolbar, with the
 * subject's title, introduction and image at the top. onCreate reads subId from the intent, builds
 * the adapter and views, then sends the current page with operation "homedata". Scrolling to the
 * end calls setLoadingMore(true), which raises pageNumber and sends that page as "moredata". A
 * SpecialMaterialDataTask handles each reply: it writes into adapter, promptView, hasMoreData and
 * pageNumber, then calls setLoadingMore(false). loadingMore stops a second load-more from starting
 * while one is pending.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.adapter.SpecialClassifyAdapter;
import com.briviza.mobile.weiquan.emall.bean.SpecialGItem;
import com.briviza.mobile.weiquan.emall.bean.SpecialInfo;
import com.briviza.mobile.weiquan.emall.bean.SpecialSubjectItem;
import com.briviza.mobile.weiquan.emall.contants.EmallSwipeBackActivity;
import com.briviza.mobile.weiquan.emall.data.SpecialRequest;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.PromptView;

public class SpecialMaterialActivity extends EmallSwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    /**
     * Obtained in onCreate. Both loaders pass a SpecialRequest and a SpecialMaterialDataTask to
     * it.
     */
    private com.android.volley.b.m requestQueue;
	private StaggeredGridLayoutManager layoutManager;
	SpecialClassifyAdapter adapter;
    private TextView headerText;
    private View footerView;
    PromptView promptView;
    private String subId;
    private ImageView titleImage;
	private int screenWidth;
	private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Holds the isEnd flag of the last handled result. SpecialMaterialScrollListener starts
     * load-more only while it is false.
     */
    boolean hasMoreData = false;
    /**
     * True from setLoadingMore(true) until the data task calls setLoadingMore(false). The scroll
     * listener starts nothing while it is true.
     */
    boolean loadingMore = false;
    /**
     * Page number sent with every request. It starts at 1, goes up by one each time load-more is
     * triggered, and back down when that page fails (refused or not reached).
     */
    int pageNumber = 1;
    
    
    /**
     * Returns the largest entry, used to find the furthest last visible position across the grid's
     * spans; for example, {7, 9} gives 9. The array needs at least one value, or reading
     * lastPositions[0] throws.
     */
    int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.emall_special_material_layout);
    	subId = getIntent().getStringExtra("subId");
    	requestQueue = com.android.volley.b.g.a().b();
    	adapter = new SpecialClassifyAdapter(this);
    	// screenWidth is read before initViews because the header image height is derived from it.
    	DisplayMetrics dm = getResources().getDisplayMetrics();
    	screenWidth = dm.widthPixels;
    	// initViews must run before loadHomeData, which uses promptView and the adapter.
    	initViews();
        loadHomeData();
    }

    private void initViews() {
        //加载中或请求失败提示界面
        promptView = (PromptView) findViewById(R.id.promptview);
        promptView.setRetryListener(new SpecialMaterialRetryListener(this));
        
        titleImage = (ImageView) findViewById(R.id.special_title_photo);
        android.view.ViewGroup.LayoutParams params2 = titleImage.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT. The height is half the screen width, so a
        // 1080-pixel-wide screen gives a 540-pixel-tall, 2:1 image.
        params2.width = -1;
        params2.height = screenWidth / 2;
        titleImage.setLayoutParams(params2);
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar  = getSupportActionBar();
        if (actionBar != null){
        	actionBar.setDisplayHomeAsUpEnabled(true);
        }
        
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The title is transparent while the toolbar is expanded, so it shows only once collapsed,
        // in white.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        RecyclerView recyclerview = (RecyclerView)findViewById(R.id.spical_recycler);
        // setLoadingMore shows and hides this footer.
        footerView = (View) findViewById(R.id.recyclerview_footer);
        // Two columns. SpecialMaterialScrollListener casts the manager to
        // StaggeredGridLayoutManager, so it must stay this type.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        headerText = (TextView) findViewById(R.id.emall_text_header);
        recyclerview.addOnScrollListener(new SpecialMaterialScrollListener(this));
    }
    
    /**
     * Sends the current pageNumber with operation "homedata", so the task replaces the adapter's
     * items and fills the header.
     */
    final void loadHomeData() {
        promptView.showLoading();
        requestQueue.a(new SpecialRequest(subId,
                String.valueOf(pageNumber)), new SpecialMaterialDataTask(SpecialMaterialActivity.this,
                "homedata"));
    }
    
    /**
     * Passing true shows the footer, raises pageNumber and sends the next page request, while
     * passing false only hides the footer. Example: at pageNumber 1, a scroll to the end sends
     * page 2. If that fails, the task lowers pageNumber back to 1 and calls setLoadingMore(false).
     */
    final void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            footerView.setVisibility(View.VISIBLE);
            pageNumber++;
            initRootLayout();
        } else {
            footerView.setVisibility(View.GONE);
        }
        
        this.loadingMore = loadingMore;
    }
    /**
     * Sends the request for the current pageNumber with operation "moredata", so the task appends
     * rather than replaces.
     */
    private void initRootLayout() {
    	requestQueue.a(new SpecialRequest(subId,
    			String.valueOf(pageNumber)), new SpecialMaterialDataTask(SpecialMaterialActivity.this,
    					"moredata"));
    }

	/**
	 * Does nothing when the info or its subject is null. The image loads only for a non-empty URL;
	 * otherwise the previous image stays.
	 */
	public void showSpecialInfo(SpecialInfo specialInfo) {
		if(specialInfo != null && specialInfo.getSubject() != null){
			SpecialSubjectItem classify = specialInfo.getSubject();
			collapsingToolbar.setTitle(classify.getTitle());
			headerText.setText(classify.getIntroduce());
			if (!TextUtils.isEmpty(classify.getImg_url())) {
				GlideImageLoader.load(this, classify.getImg_url(), titleImage);
			}
		}
	}
	
	@Override
	public boolean shouldUseToolbar() {
		return false;
	}
	@Override
	public void onClick(View v) {
		
	}
	/**
	 * Opens DetailsFragmentActivity for the tapped SpecialGItem, passing its id and title. The
	 * scale-up animation starts from the centre of the tapped view.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SpecialGItem item = (SpecialGItem) parent.getAdapter().getItem(position);
		Intent intent = new Intent(this,DetailsFragmentActivity.class);
		intent.putExtra("detailsId", item.getId());
		intent.putExtra("detailsTitle",item.getTitle());
		IntentLauncher.attachScreenshotId(this, intent);
		ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2,
				view.getHeight() / 2, 0, 0);
		ActivityCompat.startActivity(this, intent, options.toBundle());
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home, the up arrow enabled in initViews, goes back. The call still falls through to
		// super.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
