/*
 * Text view that upper-cases everything passed through setText, so XML text and runtime calls are
 * both converted.
 */
package com.eldebex.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AlwaysMayusTextView extends AppCompatTextView
{
  public AlwaysMayusTextView(Context context)
  {
    super(context);
  }

  public AlwaysMayusTextView(Context context, AttributeSet attr)
  {
    super(context, attr);
  }

  public AlwaysMayusTextView(Context context, AttributeSet attr, int defStyle)
  {
    super(context, attr, defStyle);
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type)
  {
    // toString drops any spans, so styled text loses its styling; null passes through unchanged.
    super.setText(text == null ? null : text.toString().toUpperCase(), type);
  }
}
