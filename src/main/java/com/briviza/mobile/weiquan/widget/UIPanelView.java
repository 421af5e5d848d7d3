/*
 * Binds one item model to a card. setModel inflates the card layout into this view, sets the text,
 * and passes the image list to the UIImageView grid along with a count label. A null model hides
 * the card.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.QuanItemModel;

import java.util.List;

public class UIPanelView extends RelativeLayout {
  public UIPanelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setModel(QuanItemModel model) {
    if (model == null) {
      setVisibility(GONE);
      return;
    }

    // Clearing first keeps repeated calls from stacking a second card layout on top of the old
    // one.
    removeAllViews();
    setVisibility(VISIBLE);

    View.inflate(getContext(), R.layout.weiquan_person_item_view, this);

    UIImageView imageView = (UIImageView) findViewById(R.id.personal_item_imageview);
    TextView contentView = (TextView) findViewById(R.id.personal_item_content);
    TextView numView = (TextView) findViewById(R.id.personal_item_num);

    contentView.setText(model.getText());

    List<String> imgList = model.getImg();
    // With no images the grid is hidden and numView keeps whatever text the layout gives it.
    if (imgList == null || imgList.size() <= 0) {
      imageView.setVisibility(View.GONE);
    } else {
      imageView.setImages(imgList);
      imageView.setVisibility(View.VISIBLE);

      // The label uses the full list size, so seven images show a count of seven while the grid
      // holds only four.
      String content = "共" + imgList.size() + "张";
      numView.setText(content);
    }
  }
}
