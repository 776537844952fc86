/*
 * Robolectric tests of DBHelper, each starting from an empty DB. They cover categories found by
 * title and updated by id, collections read by category (newest first) and by id with
 * single-column updates, and tips stored, updated and read with a skip argument. They also check
 * that the API client fetches tips from HashtagApiServer.
 */
package com.torletor.hashtags;


import com.torletor.hashtags.Helper.ApiClient;
import com.torletor.hashtags.Helper.ApiInterface;
import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Model.Category;
import com.torletor.hashtags.Model.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hashtagapi.HashtagApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    /**
     * A field initializer, so the new instance JUnit makes for each test gets its own DBHelper.
     */
    private final DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());

    private Category category(String title, String createdAt) {
        Category category = new Category();
        category.setTitle(title);
        category.setCreated_at(createdAt);
        return category;
    }

    private Collection collection(String title, String category, String createdAt) {
        Collection collection = new Collection();
        collection.setTitle(title);
        collection.setCategory(category);
        collection.setCreated_at(createdAt);
        return collection;
    }

    @Test
    public void categoriesAreFoundByTitleAndUpdatedById() {
        // The table starts empty, so CheckIfDataExists is false before any insert.
        assertFalse(dbHelper.CheckIfDataExists(DBHelper.TABLE_CATEGORY));
        dbHelper.createCategory(category("Food", "2026-01-02"));
        int id = (int) dbHelper.createCategory(category("Travel", "2026-01-01"));
        assertTrue(dbHelper.CheckIfDataExists(DBHelper.TABLE_CATEGORY));
        // CheckifExists returns the row id for a stored title and 0 for an absent one, and
        // MainActivity treats 0 as "insert".
        assertEquals(id, dbHelper.CheckifExists(DBHelper.TABLE_CATEGORY, "Travel"));
        assertEquals(0, dbHelper.CheckifExists(DBHelper.TABLE_CATEGORY, "Pets"));

        // Same id with a new title and views; updateCategory matches by id and returns 1 for the
        // one row changed.
        Category renamed = category("Trips", "2026-01-01");
        renamed.setId(id);
        renamed.setViews(7);
        assertEquals(1, dbHelper.updateCategory(renamed));
        List<Category> all = dbHelper.getAllCategories(0);
        // After the update, the renamed row is read first and Food second, carrying the new title
        // and views.
        assertEquals("Trips", all.get(0).getTitle());
        assertEquals(7, all.get(0).getViews());
        assertEquals("Food", all.get(1).getTitle());
    }

    @Test
    public void collectionsAreReadByCategoryAndById() {
        // Two Travel rows and one Food row; Travel reads return the later created_at first.
        dbHelper.createCollection(collection("Old", "Travel", "2026-01-01"));
        int id = (int) dbHelper.createCollection(collection("New", "Travel", "2026-01-02"));
        dbHelper.createCollection(collection("Breakfast", "Food", "2026-01-03"));

        assertTrue(dbHelper.CheckIfDataExistsBycat(DBHelper.TABLE_COLLECTION, "Travel"));
        assertFalse(dbHelper.CheckIfDataExistsBycat(DBHelper.TABLE_COLLECTION, "Pets"));
        List<Collection> travel = dbHelper.getAllCollection("Travel", 0);
        assertEquals(2, travel.size());
        // New, created later, comes before Old, and its id matches the one createCollection
        // returned.
        assertEquals("New", travel.get(0).getTitle());
        assertEquals(id, travel.get(0).getId());

        Collection changed = collection("Newer", "Travel", "2026-01-02");
        changed.setId(id);
        // updateCollection and updateCollectionField each report one row changed.
        assertEquals(1, dbHelper.updateCollection(changed));
        assertEquals("Newer", dbHelper.getCollectionById(id).getTitle());
        assertEquals(1, dbHelper.updateCollectionField(DBHelper.KEY_CONTENT_FB, "#a#b", id));
        assertEquals("#a#b", dbHelper.getCollectionById(id).getContent_fb());

        // A missing id gives an empty Collection rather than null, with id 0 and null fields.
        Collection missing = dbHelper.getCollectionById(999);
        assertEquals(0, missing.getId());
        assertNull(missing.getTitle());
    }

    @Test
    public void tipsAreStoredUpdatedAndReadNewestFirst() {
        // The tips' categories are a and b, yet getAllTips with "ignored" returns both, so the
        // first argument does not narrow this read.
        dbHelper.createTip(collection("Short tags", "a", "2026-01-01"));
        int id = (int) dbHelper.createTip(collection("Few tags", "b", "2026-01-02"));
        Collection changed = collection("Many tags", "b", "2026-01-02");
        changed.setId(id);
        assertEquals(1, dbHelper.updateTip(changed));

        List<Collection> tips = dbHelper.getAllTips("ignored", 0);
        assertEquals(2, tips.size());
        assertEquals("Many tags", tips.get(0).getTitle());
        // A second argument of 1 leaves one of the two tips, which fits skipping that many rows: 2
        // - 1 = 1.
        assertEquals(1, dbHelper.getAllTips("ignored", 1).size());
    }

    @Test
    public void theApiAnswersTipsFromTheOffset() throws Exception {
        HashtagApiServer.start();
        // execute runs the call synchronously on the test thread, unlike the enqueue the app uses.
        List<Collection> tips = ApiClient.getClient().create(ApiInterface.class)
                .getTips("1", "tips").execute().body().getResults();
        // From offset "1", the server answers one tip.
        assertEquals(1, tips.size());
        assertEquals("Mix big and small tags", tips.get(0).getTitle());
    }
}
