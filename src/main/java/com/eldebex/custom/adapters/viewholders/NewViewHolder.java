/*
 * Shows one news item: title, description and image from a New, with taps anywhere on the row
 * passed to the listener together with that item.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.helpers.ImageLoader;
import com.eldebex.custom.models.New;

public class NewViewHolder extends ItemViewHolder<New> {
    @BindView(R.id.item_new_title)
    TextView title;
    @BindView(R.id.item_new_content)
    TextView content;
    @BindView(R.id.item_new_image)
    ImageView image;

    public NewViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    @Override
    public void populateViews(New item, OnItemClickListener<New> clickListener) {
        title.setText(item.getTitle());
        content.setText(item.getDescription());
        ImageLoader.load(item.getImage(), image);
        // A new listener is set on each bind so a recycled row reports the item it now shows, not
        // an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(item);
            }
        });
    }
}
