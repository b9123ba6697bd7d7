/*
 * Fills a TextRaffleQuestionView's title and answer fields from its inflated layout. No click
 * handler is attached because the answer is typed directly. unbind clears both fields and may run
 * only once.
 */
package com.eldebex.custom.views.raffleQuestions;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class TextRaffleQuestionView_ViewBinding implements Unbinder {
  private TextRaffleQuestionView target;

  public TextRaffleQuestionView_ViewBinding(TextRaffleQuestionView target) {
    this(target, target);
  }

  public TextRaffleQuestionView_ViewBinding(TextRaffleQuestionView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws if the layout lacks this id or the view is not an EditText.
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", EditText.class);
  }

  @Override
  public void unbind() {
    TextRaffleQuestionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.answer = null;
  }
}
