/*
 * Builds a search-history block in code: a title row with a clear text that uses a
 * HistoryWordsCloseListener, above a UIKeyWordsView that shows the words. setHistoryWords hides
 * the whole block when there are no words; otherwise it shows the block and passes the words on.
 * setOnClickListener is redirected to the words view.
 */
package com.briviza.mobile.weiquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Search history: a title row with a clear button above the saved words as chips. Chip clicks
 * go to the listener stored by setOnClickListener; each chip's tag is its word.
 */
public class UIHistoryWords extends LinearLayout {
  private UIKeyWordsView wordsView;

  public UIHistoryWords(Context context) {
    this(context, null);
  }

  public UIHistoryWords(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    LinearLayout titleRow = new LinearLayout(context);
    TextView titleView = new TextView(context);
    titleView.setText("历史搜索");
    // Weight 1 at zero width lets the title fill the row and pushes the clear text to the right
    // end.
    titleRow.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    TextView clearView = new TextView(context);
    clearView.setText("清空");
    clearView.setGravity(Gravity.RIGHT);
    // The listener is given this whole block, not only the clear text.
    clearView.setOnClickListener(new HistoryWordsCloseListener(this));
    titleRow.addView(clearView);
    addView(titleRow);
    wordsView = new UIKeyWordsView(context, null);
    addView(wordsView);
  }

  /**
   * Null or empty hides the whole view.
   */
  public void setHistoryWords(List<String> words) {
    if (words == null || words.size() == 0) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    wordsView.setKeyWords(words);
  }

  /**
   * Stored for the chips, not registered on this container. Set it before setHistoryWords.
   */
  @Override
  public void setOnClickListener(OnClickListener l) {
    wordsView.setOnClickListener(l);
  }
}
