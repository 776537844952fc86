/*
 * Shows the hashtag collections of one category in a searchable, pull-to-refresh list, reading
 * from the local database first and going to the network only when nothing is stored for that
 * category. The category name comes from the launching intent and keys both the database query and
 * the API call. categoryList is shared with TagAdapter: each load path clears it first, then
 * setCategoryList refills it from the database, so network results are written to the database
 * before they are shown. A banner ad loads in the background and, once it arrives, the list gains
 * bottom padding so the ad does not hide its last rows.
 */
package com.torletor.hashtags;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torletor.hashtags.Adapter.TagAdapter;
import com.torletor.hashtags.Helper.ApiClient;
import com.torletor.hashtags.Helper.ApiInterface;
import com.torletor.hashtags.Helper.CollectionResponse;
import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Helper.WrapContentLayoutManger;
import com.torletor.hashtags.Model.Collection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryView extends AppCompatActivity {
    ImageButton home_up;

    EditText search_bar;
    RecyclerView recyclerView;
    TagAdapter tagAdapter;
    /**
     * Backing list handed to TagAdapter; it is mutated in place, so the adapter must be notified
     * after each change.
     */
    List<Collection> categoryList = new ArrayList<>();
    DBHelper dbHelper;
    String category_name,category_id;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout not_found;
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_view);
        dbHelper = new DBHelper(CategoryView.this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Stays null if the intent carries no extras at all; the default only applies when
            // extras exist but lack the key.
            category_name = extras.getString("category_name","All Tags");
        }




        search_bar = findViewById(R.id.search_bar);
        recyclerView = findViewById(R.id.recyclerView);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                final float scale = getResources().getDisplayMetrics().density;
                // Converts 90dp to pixels with rounding, e.g. density 2.0 gives 90*2+0.5 = 180.5,
                // truncated to 180 px.
                int padding_in_dp = (int)  (90* scale + 0.5f);
                recyclerView.setPadding(0,0,0,padding_in_dp);
                mAdView.setVisibility(View.VISIBLE);

            }
        });



        refreshLayout = findViewById(R.id.refreshLayout);
        not_found=findViewById(R.id.not_found);
        home_up = findViewById(R.id.home_up);


        tagAdapter = new TagAdapter(CategoryView.this, categoryList, CategoryView.this);
        WrapContentLayoutManger layoutManger = new WrapContentLayoutManger(CategoryView.this);
        recyclerView.setLayoutManager(layoutManger);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(tagAdapter);

        search_bar.setHint("Search " + category_name);


        home_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Runs the initial load from the view's message queue after onCreate returns, so the
        // refresh spinner can be shown on a laid-out view.
        refreshLayout.post(new Runnable() {
                                          @Override
                                          public void run() {

                                              categoryList.clear();
                                              not_found.setVisibility(View.GONE);

                                                  // Cache-first: a stored category is shown straight
                                                  // from the database with no network call, and the
                                                  // spinner is only started for the network path.
                                                  if (dbHelper.CheckIfDataExistsBycat("collection_tbl", category_name) ) {
                                                      setCategoryList();
                                                  } else {
                                                      refreshLayout.setRefreshing(true);
                                                      addCategoryList();
                                                  }


                                          }
                                      }
        );

        search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

               // Every keystroke re-filters the adapter with the trimmed text, so leading or
               // trailing spaces do not change the result.
               String text = s.toString().trim();
               tagAdapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual refresh always goes to the network; clearing and notifying first
                // removes stale rows while the request is in flight.
                categoryList.clear();
                tagAdapter.notifyDataSetChanged();
                not_found.setVisibility(View.GONE);
                addCategoryList();


            }
        });



    }


    /**
     * Appends database rows for category_name to categoryList without clearing it, so callers must
     * clear the list beforehand to avoid duplicates. Either branch stops the spinner and sets the
     * empty-state view.
     */
    public void setCategoryList(){

        List<Collection> collections =  dbHelper.getAllCollection(category_name,0);

        if (collections.size()>0){
            not_found.setVisibility(View.GONE);
            for(Collection cn : collections ) {
                categoryList.add(cn);
                tagAdapter.notifyDataSetChanged();

            }
            Log.d("hhjjhjjh", "Number of movies received: " + categoryList.size());
            refreshLayout.setRefreshing(false);
        }else{
            not_found.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);

        }


    }


    /**
     * Fetches the category from the API asynchronously; Retrofit delivers the callbacks on the
     * main thread, so they can touch views directly.
     */
    public void addCategoryList(){

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<CollectionResponse> call = apiService.getCollection("0",category_name);
        call.enqueue(new Callback<CollectionResponse>() {
            @Override
            public void onResponse(Call<CollectionResponse>call, Response<CollectionResponse> response) {

                List<Collection> collections = new ArrayList<>();

                if(response.body()!=null) {
                    collections = response.body().getResults();
                    if (collections.size() >0) {

                        for (Collection cn : collections) {

                            // Upsert keyed on title: a positive result is the stored row's id,
                            // which is copied onto the item so the update targets that row;
                            // otherwise a new row is inserted.
                            if (dbHelper.CheckifExists("collection_tbl", cn.getTitle()) >0) {
                                cn.setId(dbHelper.CheckifExists("collection_tbl", cn.getTitle()));
                                dbHelper.updateCollection(cn);

                            } else {

                                dbHelper.createCollection(cn);

                            }
                        }

                        // Re-reads from the database instead of showing the response objects, so
                        // the list always reflects stored rows.
                        setCategoryList();


                    }else{
                        not_found.setVisibility(View.VISIBLE);

                    }
                    refreshLayout.setRefreshing(false);



                }else{
                    refreshLayout.setRefreshing(false);
                    not_found.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<CollectionResponse>call, Throwable t) {
                refreshLayout.setRefreshing(false);
                Log.d("dsdsds",""+t.getMessage());
                not_found.setVisibility(View.VISIBLE);

            }
        });



    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Applies the exit animation after the activity finishes.
        this.overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
    }


}
