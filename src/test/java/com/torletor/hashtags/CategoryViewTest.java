/*
 * Robolectric tests of CategoryView with HashtagApiServer started before each test. They check
 * that rows come from the DB or are fetched, that the search box filters, that a tap opens
 * CollectionView, that a refresh upserts by title, and that an empty or failed answer shows the
 * not-found view. open waits until the refresh spinner stops, and rows counts adapter items rather
 * than laid-out children. Each test relies on starting with an empty DB.
 */
package com.torletor.hashtags;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Model.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import hashtagapi.HashtagApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryViewTest {
    private DBHelper dbHelper;

    @Before
    public void setUp() throws Exception {
        // Started before each test so fetches have a server; tests that need a failure stop it
        // themselves.
        HashtagApiServer.start();
        dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts a collection straight into the DB and returns its row id; the content fields stay
     * null.
     */
    private long store(String title, String category, int views) {
        Collection collection = new Collection();
        collection.setTitle(title);
        collection.setCategory(category);
        collection.setViews(views);
        collection.setCreated_at("2026-01-01");
        return dbHelper.createCollection(collection);
    }

    private CategoryView open(String category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryView.class);
        // setup drives create, start and resume, so the first load has begun by the time get
        // returns.
        CategoryView activity = Robolectric.buildActivity(CategoryView.class, intent.putExtra("category_name", category)).setup().get();
        SwipeRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        // These tests treat a stopped spinner as the end of a load.
        Wait.until(() -> !refreshLayout.isRefreshing());
        return activity;
    }

    private int rows(CategoryView activity) {
        // Counts adapter items, so it reflects the filter result even before layout.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void showsTheDbRowsFiltersThemAndGoesBack() throws Exception {
        // Three stored rows, two of them in Travel, so the screen starts from the DB with 2 rows.
        store("Road trip", "Travel", 10);
        store("City break", "Travel", 10);
        store("Breakfast", "Food", 10);
        CategoryView activity = open("Travel");
        assertEquals(2, rows(activity));

        EditText search = activity.findViewById(R.id.search_bar);
        // " road " should leave only Road trip. The wait covers the filter finishing off the main
        // thread.
        search.setText(" road ");
        Wait.until(() -> rows(activity) == 1);
        assertEquals(1, rows(activity));
        // Clearing the box brings back both rows.
        search.setText("");
        Wait.until(() -> rows(activity) == 2);
        assertEquals(2, rows(activity));

        activity.findViewById(R.id.home_up).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheBannerOnceLoaded() throws Exception {
        CategoryView activity = open("Travel");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // The bottom padding is 90dp in pixels, rounded to the nearest whole number. At density
        // 1.0 that is (int)(90 + 0.5) = 90, and at 1.5 it is (int)(135 + 0.5) = 135.
        assertEquals((int) (90 * density + 0.5f), list.getPaddingBottom());
    }

    @Test
    public void aTappedRowOpensItsCollection() throws Exception {
        long id = store("Road trip", "Travel", 10);
        CategoryView activity = open("Travel");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 0 is the only Travel row, so its click carries that row's id and title.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionView.class.getName(), started.getComponent().getClassName());
        // The stored id comes back as an int extra, and assertEquals compares both as longs.
        assertEquals(id, started.getIntExtra("category_id", -1));
        assertEquals("Road trip", started.getStringExtra("category_name"));
    }

    @Test
    public void fetchesTheCategoryWhenTheDbHasNone() throws Exception {
        // No Travel rows are stored, so the screen fetches. Both collections in the server's
        // answer are shown and kept in the DB.
        CategoryView activity = open("Travel");
        assertEquals(2, rows(activity));
        assertEquals(2, dbHelper.getAllCollection("Travel", 0).size());
    }

    @Test
    public void refreshUpdatesRowsWithTheSameTitle() throws Exception {
        // One stored row with 1 view. After a refresh, the server's Road trip replaces it by title
        // and a second title is added.
        long id = store("Road trip", "Travel", 1);
        CategoryView activity = open("Travel");
        assertEquals(1, rows(activity));

        SwipeRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        // The listener is read from SwipeRefreshLayout's private mListener field, so onRefresh can
        // be called without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
        Wait.until(() -> rows(activity) == 2);

        assertEquals(2, rows(activity));
        assertEquals(2, dbHelper.getAllCollection("Travel", 0).size());
        // The row keeps its id but has the server's 12000 views, so the update matched on title
        // instead of inserting a duplicate.
        assertEquals(12000, dbHelper.getCollectionById((int) id).getViews());

        // With the server down, a refresh still stops the spinner.
        HashtagApiServer.stop();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
        Wait.until(() -> !refreshLayout.isRefreshing());
        // idle runs pending main-thread work, so the layout catches up before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void showsNotFoundWhenNothingComesOrTheServerIsDown() throws Exception {
        // The server sends no Fitness rows, so the not-found view appears.
        CategoryView empty = open("Fitness");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.not_found).getVisibility());

        HashtagApiServer.stop();
        // A failed fetch also shows not-found, stops the spinner and leaves no rows.
        CategoryView down = open("Travel");
        assertEquals(View.VISIBLE, down.findViewById(R.id.not_found).getVisibility());
        assertFalse(((SwipeRefreshLayout) down.findViewById(R.id.refreshLayout)).isRefreshing());
        assertEquals(0, rows(down));
    }
}
