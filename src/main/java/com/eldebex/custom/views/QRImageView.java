/*
 * Image view that encodes its text as a barcode bitmap, using the format and size from XML
 * attributes, and renders it off the main thread. The inflating constructors read the attributes
 * once. Each render, started from those constructors or from setText, runs an AsyncTask that
 * builds the bitmap and sets it on the view when finished.
 */
package com.eldebex.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.eldebex.custom.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.orhanobut.logger.Logger;

public class QRImageView extends AppCompatImageView {
  private int[] dimensions;
  private String text;
  private BarcodeFormat format;

  public QRImageView(Context context) {
    // This constructor reads no attributes, so format and dimensions stay null and no barcode is
    // started.
    super(context);
  }

  public QRImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadAttrsData(attrs, 0);
    showBarcode();
  }

  public QRImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadAttrsData(attrs, defStyleAttr);
    showBarcode();
  }

  private void loadAttrsData(AttributeSet attrs, int defStyleAttr) {
    TypedArray arr = getContext().obtainStyledAttributes(
        attrs,
        R.styleable.QRImageView,
        defStyleAttr,
        0
    );

    text = arr.getString(R.styleable.QRImageView_text);
    // valueOf needs the attribute to name a BarcodeFormat constant exactly; a missing or unknown
    // value throws during inflation.
    format = BarcodeFormat.valueOf(arr.getString(R.styleable.QRImageView_format));
    // Width and height fall back to 100 px when unset, and the float dimension is rounded to whole
    // pixels.
    dimensions = new int[] {
        Math.round( arr.getDimension(R.styleable.QRImageView_width, 100f) ),
        Math.round( arr.getDimension(R.styleable.QRImageView_qrHeight, 100f) ),
    };

    arr.recycle();
  }

  public void setText(String text) {
    this.text = text;
    showBarcode();
  }

  private void showBarcode() {
    // execute uses AsyncTask's default serial executor, so renders finish in the order they
    // started and the last text wins.
    new BarCodeAsyncTask().execute();
  }

  private class BarCodeAsyncTask extends AsyncTask<Void, Void, Bitmap> {

    @Override
    protected Bitmap doInBackground(Void... params) {
      BitMatrix bitMatrix;
      try {
        bitMatrix = new MultiFormatWriter().encode(
            text,
            format,
            dimensions[0],
            dimensions[1]
        );
      } catch (Exception e) {
        Logger.d(e);
        // On an encoding failure the task returns null, and onPostExecute then clears the image.
        return null;
      }
      final int[] widthHeight = {
          bitMatrix.getWidth(),
          bitMatrix.getHeight()
      };
      Bitmap barcode = Bitmap.createBitmap(
          widthHeight[0],
          widthHeight[1],
          Bitmap.Config.RGB_565
      );
      for (int x = 0; x < widthHeight[0]; x++) {
        for (int y = 0; y < widthHeight[1]; y++) {
          // Each set matrix cell becomes a black pixel and each clear cell a white one; RGB_565
          // holds both opaque colors.
          barcode.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
      }
      return barcode;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
      setImageBitmap(result);
    }
  }
}
