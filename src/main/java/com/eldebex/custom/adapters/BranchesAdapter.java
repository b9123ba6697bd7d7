/*
 * Shows a list of branches in a RecyclerView with one item_branch row per entry, and reports row
 * taps to an OnBranchClickListener. Each row's holder binds its views through ButterKnife and
 * fills them from its branch, passing each text through Compat.fromHtml and trimming it, and shows
 * an extra view only under the final row. The adapter keeps a reference to the list it was given,
 * and both getItemCount and the last-row check read that same list.
 */
package com.eldebex.custom.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.Compat;
import com.eldebex.custom.R;
import com.eldebex.custom.models.Branch;

import java.util.List;

public class BranchesAdapter extends RecyclerView.Adapter<BranchesAdapter.ViewHolder> {

    private List<Branch> branches;
    private OnBranchClickListener listener;

    public BranchesAdapter(List<Branch> branches, OnBranchClickListener listener){
        this.branches = branches;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_branch, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.populateViews(branches.get(position));
    }

    @Override
    public int getItemCount() {
        return branches.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        @BindView(R.id.branch_name)
        TextView name;
        @BindView(R.id.branch_phone)
        TextView phone;
        @BindView(R.id.branch_address)
        TextView address;
        @BindView(R.id.mExtra)
        View mExtra;

        /**
         * The last branch bound, compared by reference in populateViews to skip refilling the same
         * item.
         */
        Branch branch;

        /**
         * Keeps the root view and binds the annotated fields once for each holder.
         */
        ViewHolder(View view){
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

        void populateViews(Branch branch){
            // Extra view is only shown below the last item
            mExtra.setVisibility(View.GONE);
            // Holders are recycled, and rows are appended, so the extra view is hidden first.
            // Otherwise a holder that once showed the last row would keep it visible.
            if (getAdapterPosition()==branches.size()-1){
                mExtra.setVisibility(View.VISIBLE);
            }
            // Rebinding the same instance returns early, so the text and click listener keep their
            // earlier state.
            if (branch==this.branch) return;
            this.branch = branch;

            // Each value goes through Compat.fromHtml and is trimmed after toString, so leading
            // and trailing whitespace in the converted text is dropped.
            name.setText(Compat.fromHtml(branch.getName()).toString().trim());
            phone.setText(Compat.fromHtml(branch.getNumberPhone()).toString().trim());
            address.setText(Compat.fromHtml(branch.getAddress()).toString().trim());

            // The listener captures this branch, so it is replaced whenever the holder is given a
            // different branch.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(branch);
                }
            });

        }
    }

    /**
     * Callback that receives the tapped branch object.
     */
    public interface OnBranchClickListener {
        void onClick(Branch branch);
    }
}
