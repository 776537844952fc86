/*
 * The Facebook tab of CollectionView, which reads and saves a collection's Facebook hashtags in
 * the KEY_CONTENT_FB column.
 */
package com.torletor.hashtags.Fragments;

import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Model.Collection;

public class Facebook extends HashtagsFragment {
    public Facebook() {
        super(DBHelper.KEY_CONTENT_FB);
    }

    @Override
    String content(Collection collection) {
        return collection.getContent_fb();
    }
}
