/*
 * Robolectric tests of MainActivity. A stored category is shown from the DB with its count
 * shortened, and a tap opens CategoryView by title. With an empty DB, the categories come from
 * HashtagApiServer and are stored. text builds a row through the adapter's getView directly.
 */
package com.torletor.hashtags;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hashtagapi.HashtagApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private String text(ListView list, int position, int id) {
        // A null convertView makes getView inflate a fresh row, so no layout pass is needed.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCategoriesFromTheDbAndOpensOne() {
        Category category = new Category();
        category.setTitle("Pets");
        // 2500000 views should show as "2m".
        category.setViews(2500000);
        category.setCreated_at("2026-01-01");
        new DBHelper(RuntimeEnvironment.getApplication()).createCategory(category);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.findViewById(R.id.categories);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Pets", text(list, 0, R.id.title));
        assertEquals("2m", text(list, 0, R.id.views));

        // A null view is enough here, because the click handler uses only the position.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryView.class.getName(), started.getComponent().getClassName());
        assertEquals("Pets", started.getStringExtra("category_name"));
    }

    @Test
    public void fetchesCategoriesWhenTheDbIsEmpty() throws Exception {
        HashtagApiServer.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.findViewById(R.id.categories);
        // The fetch runs asynchronously, so the test waits until rows arrive.
        Wait.until(() -> list.getAdapter().getCount() > 0);

        // All three of the server's categories are shown and stored, with Travel first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Travel", text(list, 0, R.id.title));
        assertEquals(3, new DBHelper(home).getAllCategories(0).size());
    }
}
