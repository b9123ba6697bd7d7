/*
 * Lists FAQ questions, each with a title and an answer that a see-more link expands or collapses.
 * Each holder wires up the link and the answer's expand listener once, in its constructor, and
 * populateViews then only swaps the text and makes the link visible again. The answer view reports
 * back through its listener, which relabels the link as see more or see less, or hides it when no
 * expansion is needed.
 */
package com.eldebex.custom.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.R;
import com.eldebex.custom.models.Question;
import com.eldebex.custom.views.ExpandableTextView;

import java.util.List;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.ViewHolder> {

    private List<Question> questions;

    public FAQAdapter(List<Question> questions){
        this.questions = questions;
    }

    @Override
    public FAQAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FAQAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void onBindViewHolder(FAQAdapter.ViewHolder holder, int position) {
        holder.populateViews(questions.get(position));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_faq_see_more)
        TextView seeMore;
        @BindView(R.id.item_faq_title)
        TextView title;
        @BindView(R.id.item_faq_text)
        ExpandableTextView answer;

        private Question question;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
            // The listeners are set once per holder because they refer only to the holder's own
            // views, not to a question.
            seeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answer.expandOrCondense();
                }
            });

            answer.setExpandChangeListener(new ExpandableTextView.ExpandChangeListener() {
                @Override
                public void onExpand() {
                    seeMore.setText(R.string.see_less);
                }

                @Override
                public void onContract() {
                    seeMore.setText(R.string.see_more);
                }

                @Override
                public void onNotNecessary() {
                    // Hides the link; populateViews makes it visible again when a different
                    // question is bound.
                    seeMore.setVisibility(View.GONE);
                }
            });
        }

        void populateViews(Question question){
            // The same instance means the row already shows this question, so the text and the
            // link state are left alone.
            if (question==this.question) return;

            this.question = question;

            title.setText(question.getQuestion());
            answer.setText(question.getAnswer());
            // Reset because a recycled holder may have hidden the link for an earlier answer.
            seeMore.setVisibility(View.VISIBLE);
        }
    }
}
