/*
 * Binds a list of Collection items into RecyclerView rows that show the title and a shortened view
 * count, and a tap on a row opens CollectionView for that item. The adapter keeps two references:
 * the full list it was given and the list it currently shows. The filter builds its matches from
 * the full list off the main thread, and publishResults then swaps the shown list on the main
 * thread and redraws all rows. Until the first filter pass, both references point at the same list
 * object, so changes the caller makes to that list still show once it notifies the adapter.
 */
package com.torletor.hashtags.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hashtags.CollectionView;
import com.torletor.hashtags.Hashtags;
import com.torletor.hashtags.Model.Collection;
import com.torletor.hashtags.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the given list itself, or the rows of it whose title holds the filter text.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.MyViewHolder> implements Filterable {
    private Context context;
    private List<Collection> collectionList;
    /**
     * The list that getItemCount and onBindViewHolder read. It is either collectionList itself or
     * a new list built by the filter.
     */
    private List<Collection> filteredList;
    private Activity activity;

    public TagAdapter(Context context, List<Collection> collectionList, Activity activity) {
        this.context = context;
        this.collectionList = collectionList;
        // Both fields start out as the same object, so every row is shown before any filtering.
        this.filteredList = collectionList;
        this.activity = activity;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, views;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            views = view.findViewById(R.id.views);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_tag, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions index the shown list, not the full one, so a row left after filtering still
        // maps to its own collection.
        final Collection collection = filteredList.get(position);
        holder.title.setText(collection.getTitle());
        holder.views.setText(Hashtags.CreateHumanDigit(collection.getViews()));
        // A new listener on each bind captures this row's collection, so a recycled holder never
        // opens the item it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CollectionView.class);
                // The id goes under the key category_id and the title under category_name, the
                // same keys CollectionViewTest builds.
                intent.putExtra("category_id", collection.getId());
                intent.putExtra("category_name", collection.getTitle());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The match ignores case because both sides are lowercased with the default
                // locale. The text is used as given, spaces included.
                String text = constraint.toString().toLowerCase();
                // Empty text keeps collectionList itself rather than a copy, so the shown list
                // goes back to sharing it. For example, "ro" over Road trip, City break and
                // Breakfast keeps only Road trip.
                List<Collection> found = collectionList;
                if (!text.isEmpty()) {
                    found = new ArrayList<>();
                    for (Collection collection : collectionList) {
                        // Each title must be non-null, since it is lowercased before the contains
                        // check.
                        if (collection.getTitle().toLowerCase().contains(text)) {
                            found.add(collection);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering only ever stores a
                // List<Collection> in values.
                filteredList = (List<Collection>) results.values;
                // The whole list is redrawn, because any position may now hold a different item.
                notifyDataSetChanged();
            }
        };
    }
}
