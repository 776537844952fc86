/*
 * The Instagram tab of CollectionView, bound to the KEY_CONTENT_IG column and the collection's
 * Instagram hashtags.
 */
package com.torletor.hashtags.Fragments;

import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Model.Collection;

public class Instagram extends HashtagsFragment {
    public Instagram() {
        super(DBHelper.KEY_CONTENT_IG);
    }

    @Override
    String content(Collection collection) {
        return collection.getContent_ig();
    }
}
