/*
 * A Robolectric test of CollectionView that needs no server. One collection with Instagram and
 * Twitter text is stored and the screen is opened on its id. The test checks the title, the four
 * platform tabs in order with icons, the rendered Instagram tag line, and that saving the Twitter
 * tab writes only the Twitter column and renders it again. fragment finds a tab fragment by class
 * among those the support fragment manager holds.
 */
package com.torletor.hashtags;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.torletor.hashtags.Fragments.Instagram;
import com.torletor.hashtags.Fragments.Twitter;
import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Model.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionViewTest {
    /**
     * Only fragments the manager currently holds are searched, and a missing one fails the test
     * with its class named.
     */
    private Fragment fragment(CollectionView activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void showsEachPlatformsTagsAndSavesAnEdit() {
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        Collection collection = new Collection();
        collection.setTitle("Road trip");
        // The Facebook and Tiktok columns stay null; convertStringToList(null) gives an empty
        // list, so those tabs still build.
        collection.setContent_ig("#roadtrip#wanderlust");
        collection.setContent_tr("#roadtrip");
        // createCollection returns the new row id as a long, and the int cast matches the
        // category_id extra.
        int id = (int) dbHelper.createCollection(collection);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionView.class)
                .putExtra("category_id", id).putExtra("category_name", "Road trip");
        CollectionView activity = Robolectric.buildActivity(CollectionView.class, intent).setup().get();
        // Runs pending main-looper work, so the tab fragments exist and their views are built
        // before they are read.
        shadowOf(activity.getMainLooper()).idle();

        assertEquals("Road trip", ((TextView) activity.findViewById(R.id.title_page)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Instagram", "Facebook", "Tiktok", "Twitter"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }

        TextView igTags = fragment(activity, Instagram.class).getView().findViewById(R.id.tags);
        // "#roadtrip#wanderlust" renders as two tags joined by one space, through
        // HashtagsFragment.showTags.
        assertEquals("#roadtrip #wanderlust", igTags.getText().toString());

        Fragment twitter = fragment(activity, Twitter.class);
        ((EditText) twitter.getView().findViewById(R.id.content)).setText("#roadtrip#weekend");
        // Save writes the edited text into the Twitter column for this id.
        twitter.getView().findViewById(R.id.save).performClick();
        assertEquals("#roadtrip#weekend", dbHelper.getCollectionById(id).getContent_tr());
        assertEquals("#roadtrip #weekend", ((TextView) twitter.getView().findViewById(R.id.tags)).getText().toString());
        // The Instagram column keeps its value, so the save changed no other platform.
        assertEquals("#roadtrip#wanderlust", dbHelper.getCollectionById(id).getContent_ig());

        activity.findViewById(R.id.home_up).performClick();
        assertTrue(activity.isFinishing());
    }
}
