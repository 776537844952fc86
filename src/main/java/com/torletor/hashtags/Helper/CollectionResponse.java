package com.torletor.hashtags.Helper;

import com.torletor.hashtags.Model.Collection;

import java.util.List;

/**
 * The API's answer for collections and tips: {"results": [...]}.
 */
public class CollectionResponse {
    /**
     * Gson leaves this null when the JSON has no results key.
     */
    private List<Collection> results;

    public List<Collection> getResults() {
        return results;
    }
}
