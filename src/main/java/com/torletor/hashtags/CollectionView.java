/*
 * Shows one collection, identified by an id from the intent extras, as four tabbed platform
 * fragments in a ViewPager. The pager is filled before the extras are read and before the tabs are
 * attached, and the icon setup then depends on those four tabs existing. The activity keeps the
 * collection id and the last selected tab index as plain fields, and showCollection loads the
 * collection from the database again on every call rather than caching it.
 */
package com.torletor.hashtags;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torletor.hashtags.Fragments.Facebook;
import com.torletor.hashtags.Fragments.Instagram;
import com.torletor.hashtags.Fragments.Tiktok;
import com.torletor.hashtags.Fragments.Twitter;
import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Model.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts four per-platform fragments in tabs for one collection. The fragments can query the
 * collection via getCollection_id and showCollection, and the selected tab via getTabPosition.
 */
public class CollectionView extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    TextView title_page,home_up;
    String category_name;
    int collection_id;
    /**
     * Starts at 0, which matches the first tab, since the listener only reports later selections.
     */
    int tabPosition;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_view);

        viewPager = findViewById(R.id.viewpager);
        // With four pages, a limit of 3 keeps every fragment alive while any one is visible, so
        // none is recreated on swipe.
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        dbHelper = new DBHelper(CollectionView.this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Falls back to id 1 when the key is missing.
            collection_id = extras.getInt("category_id", 1);
            category_name = extras.getString("category_name","All Tags");
        }else{
            onBackPressed();
        }

        title_page = findViewById(R.id.title_page);
        title_page.setText(category_name);

        home_up = findViewById(R.id.home_up);
        home_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tabs are created from the adapter here, so the getTabAt(0..3) calls below need all four
        // fragments added in setupViewPager; with fewer pages getTabAt returns null.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_instagram);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_facebook);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_tumbler);
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_twitter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                tabPosition = tab.getPosition();

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

    }

    /**
     * Queries the database on every call, so callers get current stored data for collection_id.
     */
    public Collection showCollection(){
        return dbHelper.getCollectionById(collection_id);

    }

    public int getCollection_id(){
        return collection_id;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Page order here fixes both the tab order and the indices returned by getTabPosition.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Instagram(), getString(R.string.instagram));
        adapter.addFragment(new Facebook(), getString(R.string.facebook));
        adapter.addFragment(new Tiktok(), getString(R.string.tiktok));
        adapter.addFragment(new Twitter(), getString(R.string.twitter));

        viewPager.setAdapter(adapter);
    }

    public int getTabPosition(){
        return  tabPosition;
    }


    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments and titles live in two parallel lists; addFragment appends to both so that one
         * position indexes the same page in each.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Applies the exit animation after finishing.
        this.overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
    }

}
