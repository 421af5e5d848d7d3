/*
 * Shows one banner page for a QuanNewItem passed as a serialized argument. Its text goes in a
 * title view, its image loads through GlideImageLoader.load along with R.drawable.ic_banner, and a
 * tap on the image goes to NewItemClickListener. Views are found in onViewCreated and filled in
 * onActivityCreated, which the fragment lifecycle runs later, so both views are bound when used.
 */
package com.briviza.mobile.weiquan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

public class ImagePagerFragment extends Fragment {

    private TextView titleView;
    private ImageView imageView;
    /**
     * Host activity, package-private, set in onAttach and cleared in onDetach.
     */
    Activity activity;

    /**
     * putSerializable requires QuanNewItem to implement Serializable, and onActivityCreated reads
     * the item back under the same "model" key.
     */
    public static ImagePagerFragment newInstance(QuanNewItem item) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        Bundle data = new Bundle();
        data.putSerializable("model", item);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        QuanNewItem model = (QuanNewItem) getArguments()
                .getSerializable("model");
        titleView.setText(model.getText());
        GlideImageLoader.load(this, model.getImg(), R.drawable.ic_banner, imageView, true);
        imageView.setOnClickListener(new NewItemClickListener(this, model));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates here; the child views are looked up in onViewCreated.
        return inflater.inflate(R.layout.weiquan_homepage_header_item_view, container, false);
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.item_text);
        imageView = (ImageView) view.findViewById(R.id.item_image);
    }
}
