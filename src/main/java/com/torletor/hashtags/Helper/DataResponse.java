package com.torletor.hashtags.Helper;

import com.torletor.hashtags.Model.Category;

import java.util.List;

/**
 * The API's answer for categories: {"results": [...]}.
 */
public class DataResponse {
    /**
     * Gson leaves this null when the JSON has no results key.
     */
    private List<Category> results;

    public List<Category> getResults() {
        return results;
    }
}
