/*
 * Lays out keyword labels in a flowing layout. setKeyWords rebuilds one TextView per word, tags
 * each with its word, and gives them all the single click listener kept by setOnClickListener.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briviza.mobile.education.R;

import java.util.List;

public class UIKeyWordsView extends FlowLayout {
  private OnClickListener clickListener;

  public UIKeyWordsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private View createKeyWordView(String word) {
    TextView view = (TextView) LayoutInflater.from(getContext())
        .inflate(R.layout.weiquan_key_words_view, this, false);
    // The word is stored as the tag so the shared listener can tell which label was clicked.
    view.setTag(word);
    view.setText(word);
    view.setOnClickListener(clickListener);
    return view;
  }

  public void setKeyWords(List<String> keyWords) {
    // An empty or null list hides the view but leaves any labels added by an earlier call in
    // place.
    if (keyWords == null || keyWords.size() == 0) {
      setVisibility(GONE);
      return;
    }
    removeAllViews();
    setVisibility(VISIBLE);
    for (int i = 0; i < keyWords.size(); i++) {
      View view = createKeyWordView(keyWords.get(i));
      addView(view);
    }
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    this.clickListener = l;
  }
}
