/*
 * Shows one photo page. The image URL comes from the "uri" argument, and the layout supplies an
 * image view and a loading indicator. Once the host activity exists, the bytes are fetched with
 * GlideImageLoader.loadBytes into an ImageLoadTarget that holds this fragment, the host and the
 * URL.
 */
package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.activity.PhotoActivity;
import com.briviza.mobile.weiquan.base.BaseFragment;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

public class ImageFragment extends BaseFragment {

    /**
     * Package-private, so other classes in this package can reach them; bound in onCreateView.
     */
    ImageView imageView;
    View loadingView;

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle data = new Bundle();
        data.putString("uri", url);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a PhotoActivity, or this cast throws ClassCastException. onCreateView
        // has already run at this point, so the views are bound before the load starts.
        PhotoActivity activity = (PhotoActivity) hostActivity;
        String uri = getArguments().getString("uri");
        GlideImageLoader.loadBytes(ImageFragment.this, uri, new ImageLoadTarget(this, activity, uri));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weiquan_gallery_photo_view,
                container, false);
        loadingView = view.findViewById(R.id.photoLoading);
        imageView = (ImageView) view.findViewById(R.id.photoImage);
        return view;
    }

}
