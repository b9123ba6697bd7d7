/*
 * Shows home-screen banners as image rows that are resized to a fixed aspect and loaded with
 * Glide, and when a banner has a url, a tap fires an ACTION_VIEW intent for it. Binding goes
 * through populateViews, which defers all of its work to a runnable posted on the image so that
 * the measured width is known. The adapter only reads the banner list it was given.
 */
package com.eldebex.custom.adapters;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldebex.custom.R;
import com.eldebex.custom.models.Banner;

import java.util.List;

public class HomeHeader1Adapter extends RecyclerView.Adapter<HomeHeader1Adapter.ViewHolder> {


    private List<Banner> banners;

    public HomeHeader1Adapter(List<Banner> banners){
        this.banners = banners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_header, parent, false);
        return new ViewHolder(view);
   }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.populateViews(banners.get(position));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mPhoto)
        ImageView mPhoto;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

        void populateViews(Banner banner){
            // Clips drawing to the view's outline, which is taken from its background.
            mPhoto.setClipToOutline(true);
            // Size the banner once it has been measured: height is 72.3% of the width
            mPhoto.post(() -> {
                final int width = mPhoto.getMeasuredWidth();
                final int height = mPhoto.getMeasuredHeight();
                Log.i("SIZEBANNER", "width: " + width);
                Log.i("SIZEBANNER", "height: " + height);

                // Example: a measured width of 1000 px gives 723.0 and a height of 723 px; the
                // cast drops any fraction.
                final float newHeight = (width * 72.3f) / 100f;
                final int newH = (int) newHeight;
                ViewGroup.LayoutParams params = mPhoto.getLayoutParams();
                params.height = newH;
                params.width = width;

                // Minimum height, layout params and FIT_XY together make the image fill the new
                // box, stretching it if its aspect differs.
                mPhoto.setMinimumHeight(newH);
                mPhoto.setLayoutParams(params);
                mPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                mPhoto.requestLayout();
                mPhoto.invalidate();

                Log.i("SIZEBANNER", "newHeight: " + newHeight);

                // The image loads only when the runnable runs, after the new size has been set.
                Glide.with(itemView.getContext()).load(banner.getImage()).into(mPhoto);
                // A banner without a url gets no click listener, nor keeps a recycled one.
                mPhoto.setOnClickListener(null);
                if(banner.getUrl() != null) {
                    mPhoto.setOnClickListener(v ->
                    {
                        // The intent goes to whichever app handles ACTION_VIEW for this uri,
                        // started from the row's context.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(banner.getUrl()));
                        Log.d("LIO", "isActivity? " + itemView.getContext());

                        itemView.getContext().startActivity(intent);

                    });
                }
            });
        }
    }

}
