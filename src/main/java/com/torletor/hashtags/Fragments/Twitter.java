/*
 * The Twitter tab of CollectionView, bound to the KEY_CONTENT_TR column and the collection's
 * Twitter hashtags.
 */
package com.torletor.hashtags.Fragments;

import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Model.Collection;

public class Twitter extends HashtagsFragment {
    public Twitter() {
        super(DBHelper.KEY_CONTENT_TR);
    }

    @Override
    String content(Collection collection) {
        return collection.getContent_tr();
    }
}
