/*
 * Holds the three cells of one help row in TaskAdapter2; each cell has a clickable container view
 * plus its icon, name and description.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class TaskHelpHolder extends ViewHolder {

    TextView leftName;

    TextView leftDesc;

    ImageView leftIcon;

    View leftView;

    TextView middleName;

    TextView middleDesc;

    ImageView middleIcon;

    View middleView;

    TextView rightName;

    TextView rightDesc;

    ImageView rightIcon;

    View rightView;

}
