/*
 * A mutable holder for one collection or tip, with one hashtag text per platform and plain getters
 * and setters that do no checks.
 */
package com.torletor.hashtags.Model;

/**
 * A collection (or tip) row: one title with its hashtags for each platform. The field names are
 * also the API's JSON keys.
 */
public class Collection {
    /**
     * id is the local row id, which TagAdapter passes on as category_id. DBHelperTest shows
     * getCollectionById returning id 0 for a missing row.
     */
    int id, views;
    /**
     * category holds the category's title, not an id, as getAllCollection("Travel", 0) in the
     * tests reads rows by that name. The four content fields are mapped by the fragments: ig to
     * Instagram, fb to Facebook, tk to Tiktok and tr to Twitter. Each holds raw text such as
     * "#roadtrip#wanderlust" and may be null.
     */
    String title, category, content_ig, content_fb, content_tk, content_tr, image, created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent_ig() {
        return content_ig;
    }

    public void setContent_ig(String content_ig) {
        this.content_ig = content_ig;
    }

    public String getContent_fb() {
        return content_fb;
    }

    public void setContent_fb(String content_fb) {
        this.content_fb = content_fb;
    }

    public String getContent_tk() {
        return content_tk;
    }

    public void setContent_tk(String content_tk) {
        this.content_tk = content_tk;
    }

    public String getContent_tr() {
        return content_tr;
    }

    public void setContent_tr(String content_tr) {
        this.content_tr = content_tr;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
