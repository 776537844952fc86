/*
 * The Tiktok tab of CollectionView, bound to the KEY_CONTENT_TK column and the collection's Tiktok
 * hashtags.
 */
package com.torletor.hashtags.Fragments;

import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Model.Collection;

public class Tiktok extends HashtagsFragment {
    public Tiktok() {
        super(DBHelper.KEY_CONTENT_TK);
    }

    @Override
    String content(Collection collection) {
        return collection.getContent_tk();
    }
}
