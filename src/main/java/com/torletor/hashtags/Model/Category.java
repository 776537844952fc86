/*
 * A mutable holder for one category. Every field has a plain getter and setter with no checks, and
 * an unset id or views reads as 0.
 */
package com.torletor.hashtags.Model;

/**
 * A category row of category_tbl; the field names are also the API's JSON keys.
 */
public class Category {
    /**
     * id is the local row id; MainActivity replaces the API's value with the DB's before updating.
     */
    int id, views;
    String title, image, created_at;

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
