/*
 * Shows up to three news items in a fixed row of three slots, plus a link to the full news list.
 * The constructor binds the views and at once asks ManagerData for news. On success the news list
 * is replaced, and loadNews fills slots from it or hides the whole row when it is empty. A slot
 * click passes the matching New to onItemClickListener, and the show_news view calls the plain
 * click listener.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.models.New;
import com.eldebex.custom.models.WSError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BottomNewsViewHolder extends RecyclerView.ViewHolder {

    @BindViews({R.id.new_1, R.id.new_2, R.id.new_3})
    List<View> newsContainer;
    @BindViews({R.id.image_new_1, R.id.image_new_2, R.id.image_new_3})
    List<ImageView> newsImages;
    @BindViews({R.id.text_new_1, R.id.text_new_2, R.id.text_new_3})
    List<TextView> newsTexts;
    @BindView(R.id.horizontal_news_list_container)
    FrameLayout container;
    private View.OnClickListener listener;
    private OnItemClickListener<New> onItemClickListener;
    /**
     * Shared by the fetch callback and the slot click handlers. Each successful response clears
     * and refills it, and clicks read it at the moment of the click.
     */
    private List<New> news = new ArrayList<>();


    public static BottomNewsViewHolder getHolder(ViewGroup parent, View.OnClickListener listener, OnItemClickListener<New> onItemClickListener) {
        return new BottomNewsViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_news_list, null),
                listener, onItemClickListener
        );
    }

    private BottomNewsViewHolder(View itemView, View.OnClickListener listener, OnItemClickListener<New> onItemClickListener) {
        super(itemView);
        this.listener = listener;
        this.onItemClickListener = onItemClickListener;

        ButterKnife.bind(this, itemView);

        // The fetch starts during construction, so the slots fill in after the holder already
        // exists. On error they keep their inflated content.
        ManagerData
                .with(itemView.getContext())
                .getNews(new ResponseHandler<List<New>>() {
                    @Override
                    public void onSuccess(List<New> response) {
                        news.clear();
                        news.addAll(response);
                        loadNews();
                    }

                    @Override
                    public void onError(WSError error) {

                    }
                }, 3);
    }

    private void loadNews() {
        // Slots are taken from the front of the list, so with more than three items only the first
        // three show. For example, two items hide slot 2 and fill slots 1 and 0, and one item
        // hides slots 2 and 1.
        if (news.isEmpty()) {
            hide();
        } else if (news.size() > 2) {
            for (int i = 2;i >=0; i--) {
                populateNew(i);
            }
        } else if (news.size() > 1) {
            newsContainer.get(2).setVisibility(View.GONE);
            for (int i = 1;i >=0; i--) {
                populateNew(i);
            }
        } else {
            newsContainer.get(2).setVisibility(View.GONE);
            newsContainer.get(1).setVisibility(View.GONE);
            populateNew(0);
        }
    }

    private void populateNew(int position) {
        New newsItem = news.get(position);
        Picasso.with(itemView.getContext()).load(newsItem.getImage()).into(newsImages.get(position));
        newsTexts.get(position).setText(newsItem.getTitle());
        // position is captured, so a click reports whatever item sits at that index when the click
        // happens.
        newsContainer.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(news.get(position));
            }
        });
    }

    @OnClick(R.id.show_news)
    public void showNews() {
        // Passes null rather than a view, so the listener must not rely on its argument.
        listener.onClick(null);
    }

    private void hide() {
        // Zeroing the margins as well as hiding stops the gone row from leaving a gap. The cast
        // expects the item view to already hold RecyclerView layout params.
        container.removeAllViews();
        itemView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        ((RecyclerView.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
        itemView.setLayoutParams(layoutParams);
    }
}
