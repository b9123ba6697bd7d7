/*
 * Text view that toggles between its inflated max line count and unlimited lines, and reports the
 * outcome to a listener. expandOrCondense changes the limit, which triggers a relayout. The layout
 * listener then compares the laid-out line count with both limits, sets expanded, and calls
 * onExpand, onContract or onNotNecessary.
 */
package com.eldebex.custom.views;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

public class ExpandableTextView extends AppCompatTextView {
  private ExpandChangeListener listener;

  private int originalMaxLines;

  private boolean expanded;

  private final TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Collapses before every text change, so new text always starts at the original limit.
      expanded = false;
      setMaxLines(originalMaxLines);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable s) {}
  };

  private final View.OnLayoutChangeListener onLayoutChangeListener =
      (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        Layout layout = getLayout();
        // expanded is only updated while a listener is set, so without one expandOrCondense always
        // expands.
        if (listener == null || layout == null) return;
        // Example with an original limit of 3: text of 2 lines gives onNotNecessary; 5 lines under
        // limit 3 gives onContract; 5 lines after expanding to Integer.MAX_VALUE gives onExpand.
        if (layout.getLineCount() <= originalMaxLines) {
          expanded = false;
          listener.onNotNecessary();
        } else if (layout.getLineCount() > TextViewCompat.getMaxLines(this)) {
          expanded = false;
          listener.onContract();
        } else {
          expanded = true;
          listener.onExpand();
        }
      };

  public ExpandableTextView(Context context) {
    super(context);
    init();
  }

  public ExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Read after the super constructor, so it holds any maxLines set through XML attributes.
    this.originalMaxLines = TextViewCompat.getMaxLines(this);
    addTextChangedListener(textWatcher);
    addOnLayoutChangeListener(onLayoutChangeListener);
  }

  public void setExpandChangeListener(ExpandChangeListener listener) {
    this.listener = listener;
  }

  public void expandOrCondense() {
    setMaxLines(expanded ? originalMaxLines : Integer.MAX_VALUE);
  }

  public interface ExpandChangeListener {
    void onExpand();
    void onContract();
    void onNotNecessary();
  }

}
