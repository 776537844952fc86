/*
 * Each subclass passes its DB column to the constructor and picks its Collection field in content.
 * onCreateView asks the host CollectionView for the collection, fills the editor with that
 * platform's text and renders the text as a tag line. Save writes the edited text to the column
 * for the host's collection id and renders the line again. The host activity is cast to
 * CollectionView, so the fragment works only inside it.
 */
package com.torletor.hashtags.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torletor.hashtags.CollectionView;
import com.torletor.hashtags.Hashtags;
import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Model.Collection;
import com.torletor.hashtags.R;

/**
 * One platform's tab of CollectionView: shows that platform's hashtags of the collection and
 * saves the edited text into its column.
 */
public abstract class HashtagsFragment extends Fragment {
    /**
     * The column that Save writes. It is fixed by each subclass.
     */
    private final String column;
    /**
     * The rendered tag line. It is set in onCreateView, so showTags must not run before then.
     */
    TextView tags;

    HashtagsFragment(String column) {
        this.column = column;
    }

    /** This platform's hashtags of the collection. */
    abstract String content(Collection collection);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hashtags, container, false);
        final CollectionView collectionView = (CollectionView) getActivity();
        final EditText content = view.findViewById(R.id.content);
        tags = view.findViewById(R.id.tags);

        // The editor and the tag line start from the same text, taken from the host's collection
        // when the view is built.
        String text = content(collectionView.showCollection());
        content.setText(text);
        showTags(text);

        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this tab's column is written, and the other platforms' columns keep their
                // values, as CollectionViewTest checks.
                String text = content.getText().toString();
                // A new DBHelper is made on each save, with the host activity as its Context.
                new DBHelper(collectionView).updateCollectionField(column, text, collectionView.getCollection_id());
                showTags(text);
            }
        });
        return view;
    }

    /**
     * HashtagsTest shows that convertStringToList turns "#a#b" into "", "a" and "b". Empty pieces
     * are dropped here, and each kept piece gets a '#' and a trailing space, which trim then
     * removes. For example, "#roadtrip#weekend" becomes "#roadtrip #weekend", and null text gives
     * an empty line.
     */
    void showTags(String text) {
        StringBuilder shown = new StringBuilder();
        for (String tag : Hashtags.convertStringToList(text)) {
            if (!tag.isEmpty()) {
                shown.append('#').append(tag).append(' ');
            }
        }
        tags.setText(shown.toString().trim());
    }
}
