/*
 * Keeps one instance per RecyclerView, found again through a view tag. Its single click listener
 * is placed on each row as the row attaches, and on the row's clickable descendants. A click is
 * mapped back to its view holder and adapter position before the registered listener is called.
 */
package com.fenribex.view.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.viralman.R;

/**
 * Reports clicks on the rows of a RecyclerView, and on their clickable children, with the view
 * that was clicked.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public final RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(v);
            // Clicks are dropped when no listener is set, when the view has no holder, or when the
            // holder's position is NO_POSITION, as after its item was removed before the next
            // layout.
            if (onItemClickListener != null && holder != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag lets addTo return this instance, so repeated calls never add a second attach
        // listener.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Set again on every attach because recycled rows are attached again; setting a
                // click listener also makes the row clickable.
                view.setOnClickListener(onClickListener);
                setOnClickableChildren(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void setOnClickableChildren(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Children that are not clickable get no listener, so their taps fall through to
                // the row; the walk still descends into every child.
                if (child.isClickable()) {
                    child.setOnClickListener(onClickListener);
                }
                setOnClickableChildren(child);
            }
        }
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
