/*
 * Fills a category row with its color stripe, icon and name, and reports a click on the whole row
 * with the bound Category.
 */
package com.eldebex.custom.adapters.viewholders;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.Compat;
import com.eldebex.custom.R;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.models.Category;
import com.eldebex.custom.views.FontAwesomeTextView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.category_icon)
    FontAwesomeTextView icon;
    @BindView(R.id.category_title)
    TextView title;
    @BindView(R.id.category_color)
    View color;


    public CategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void populateViews(final Category category, final OnItemClickListener<Category> listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(category);
            }
        });

        // An empty color string makes the stripe INVISIBLE, which keeps its space in the layout.
        if (category.getColor().isEmpty()) {
            color.setVisibility(View.INVISIBLE);
        } else {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; for example "#FF0000"
            // gives red. An unparsable string falls back to color_3.
            try {
                color.setBackgroundColor(Color.parseColor(category.getColor()));
            } catch (Exception e) {
                color.setBackgroundColor(ContextCompat.getColor(color.getContext(), R.color.color_3));
            }
            color.setVisibility(View.VISIBLE);
        }

        if (category.getIcon().isEmpty()) {
            icon.setVisibility(View.INVISIBLE);
        } else {
            // The icon string is read as HTML, so character entities in it become the text shown.
            icon.setText(Compat.fromHtml(category.getIcon()));
            icon.setVisibility(View.VISIBLE);
        }

        title.setText(category.getName());
    }
}
