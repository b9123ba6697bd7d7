/*
 * Text view that draws with the FontAwesome font from the app assets, so glyph characters in its
 * text appear as icons.
 */
package com.eldebex.custom.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.orhanobut.logger.Logger;

public class FontAwesomeTextView extends AppCompatTextView {

  private static final String FONT = "fonts/FontAwesome.otf";

  public FontAwesomeTextView(Context context){
    super(context);
    setFont();
  }

  public FontAwesomeTextView(Context context, AttributeSet attrs){
    super(context, attrs);
    setFont();
  }

  public FontAwesomeTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setFont();
  }

  /**
   * Each instance loads the asset again. If the asset is missing or unreadable, the error is
   * logged and the default typeface stays.
   */
  private void setFont() {
    try {
      Typeface font = Typeface.createFromAsset(getContext().getAssets(), FONT);
      setTypeface(font);
    } catch (Exception e){
      Logger.e("FONT Exception", e.getMessage());
    }
  }

}
