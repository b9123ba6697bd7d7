/*
 * Adapts a Categories collection to a RecyclerView with item_category rows, using the get and size
 * methods that Categories provides. Each bind hands the category and the shared click listener to
 * CategoryViewHolder, which fills the row; the adapter itself keeps no state for any single row.
 */
package com.eldebex.custom.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.viewholders.CategoryViewHolder;
import com.eldebex.custom.models.Categories;
import com.eldebex.custom.models.Category;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    private Categories categories;
    private OnItemClickListener<Category> onItemClickListener;


    public CategoriesAdapter(Categories categories, OnItemClickListener<Category> onItemClickListener) {
        this.categories = categories;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The same listener instance goes to every row, so the listener has to tell rows apart by
        // the category it receives.
        holder.populateViews(categories.get(position), onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


}
