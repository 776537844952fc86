/*
 * A LinearLayoutManager that adds nothing; it takes only a Context, so lists are vertical and not
 * reversed.
 */
package com.torletor.hashtags.Helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical LinearLayoutManager of the lists.
 */
public class WrapContentLayoutManger extends LinearLayoutManager {
    public WrapContentLayoutManger(Context context) {
        super(context);
    }
}
