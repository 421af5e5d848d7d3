/*
 * Fills the toolbar fragment's content area with the empty-data layout; the union classify task
 * shows this fragment when page 1 comes back empty.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.widget.PromptView;

public class classifyUnionNullItemFragment extends BaseToolbarFragment {
    private PromptView promptView;

    @Override
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.emall_empty_data, container, true);
        // Because the layout was attached to container, the prompt view is found by searching
        // container.
        promptView = (PromptView) container.findViewById(R.id.promptview);
    }
}
