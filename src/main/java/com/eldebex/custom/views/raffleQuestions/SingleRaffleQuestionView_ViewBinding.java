/*
 * Connects a SingleRaffleQuestionView to its inflated layout. It finds the title and answer views
 * in source, stores them in the target's fields, and sends clicks on the answer view to the
 * target's onClick. unbind undoes this and may run only once.
 */
package com.eldebex.custom.views.raffleQuestions;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class SingleRaffleQuestionView_ViewBinding implements Unbinder {
  private SingleRaffleQuestionView target;

  private View answerView;

  public SingleRaffleQuestionView_ViewBinding(SingleRaffleQuestionView target) {
    this(target, target);
  }

  public SingleRaffleQuestionView_ViewBinding(final SingleRaffleQuestionView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // Throws if the layout has no view with this id, so the layout returned by getLayout must
    // contain title and answer.
    view = Utils.findRequiredView(source, R.id.answer, "field 'answer' and method 'onClick'");
    target.answer = Utils.castView(view, R.id.answer, "field 'answer'", EditText.class);
    answerView = view;
    // Taps in quick succession are filtered, so one burst of taps opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SingleRaffleQuestionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws.
    this.target = null;

    target.title = null;
    target.answer = null;

    answerView.setOnClickListener(null);
    answerView = null;
  }
}
