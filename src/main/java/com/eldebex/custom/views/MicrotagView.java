/*
 * Container that shows one micro tag as a single centred line. Each setMicroTag call replaces the
 * previous child with a new text view that shows either the tag's text or its icon glyph.
 */
package com.eldebex.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.eldebex.custom.Compat;
import com.eldebex.custom.R;
import com.eldebex.custom.models.MicroTag;

public class MicrotagView extends FrameLayout {
  public MicrotagView(Context context) {
    super(context);
  }

  public MicrotagView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MicrotagView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setMicroTag(MicroTag microTag, Context context) {
    removeAllViews();
    TextView textView;
    // A blank icon (after trimming) selects plain text, and any other icon is drawn as a
    // FontAwesome glyph; getIcon must not return null.
    boolean isTextContent = microTag.getIcon().trim().isEmpty();
    if (isTextContent) {
      textView = new AppCompatTextView(getContext());
    } else {
      textView = new FontAwesomeTextView(getContext());
    }
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tag_size_gift));
    // Content goes through fromHtml, so HTML entities and markup in the text or icon are decoded
    // before display.
    textView.setText(Compat.fromHtml(isTextContent ? microTag.getText() : microTag.getIcon()));
    if (isTextContent) {
      textView.setTypeface(ResourcesCompat.getFont(context, R.font.nunito_extrabold));
      // Text content replaces the gift size set above and uses the nunito extrabold font, loaded
      // from the passed context rather than getContext().
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.tag_size));
    }
    textView.setMaxLines(1);
    textView.setGravity(Gravity.CENTER);
    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_B));
    addView(textView);
  }

}
