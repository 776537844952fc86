/*
 * Shows categories through an ArrayAdapter bound to categoryList, the one list shared by the
 * adapter, the click handler and both loaders. On create it checks category_tbl. If the table has
 * rows, the list is filled from the DB at once. If not, the API is asked, each result is written
 * into the DB, and the list is then reloaded from the DB, so both paths show DB rows. The loaders
 * replace categoryList's contents in place and notify the adapter rather than assigning a new
 * list, since the adapter holds this list object.
 */
package com.torletor.hashtags;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.hashtags.Helper.ApiClient;
import com.torletor.hashtags.Helper.ApiInterface;
import com.torletor.hashtags.Helper.DBHelper;
import com.torletor.hashtags.Helper.DataResponse;
import com.torletor.hashtags.Model.Category;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: the list of categories, read from the local DB, or fetched from the API when
 * the DB holds none. A tap opens the category's tags in CategoryView.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Backs both the adapter and the click handler, so position i in the ListView is item i here.
     */
    List<Category> categoryList = new ArrayList<>();
    ArrayAdapter<Category> categoryAdapter;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dbHelper = new DBHelper(MainActivity.this);

        // getView is overridden because row_tag has two text views, title and views, while a plain
        // ArrayAdapter fills a single TextView.
        categoryAdapter = new ArrayAdapter<Category>(MainActivity.this, R.layout.row_tag, categoryList) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // A recycled row is reused as it is; only its two texts are reset below.
                if (row == null) {
                    row = getLayoutInflater().inflate(R.layout.row_tag, parent, false);
                }
                Category category = getItem(position);
                ((TextView) row.findViewById(R.id.title)).setText(category.getTitle());
                ((TextView) row.findViewById(R.id.views)).setText(Hashtags.CreateHumanDigit(category.getViews()));
                return row;
            }
        };
        ListView categories = findViewById(R.id.categories);
        categories.setAdapter(categoryAdapter);
        categories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, CategoryView.class);
                // Only the title is passed on, and CategoryViewTest opens CategoryView with
                // category_name alone.
                intent.putExtra("category_name", categoryList.get(position).getTitle());
                startActivity(intent);
            }
        });

        // If any row is stored, the API is not called at all on this start.
        if (dbHelper.CheckIfDataExists("category_tbl")) {
            setCategoryList();
        } else {
            addCategoryList();
        }
    }

    public void setCategoryList() {
        // The list is cleared and refilled in place rather than assigned anew, since the adapter
        // holds this list object.
        categoryList.clear();
        // The argument 0 is the same one the tests pass when they read every stored category.
        categoryList.addAll(dbHelper.getAllCategories(0));
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the categories from the API, upserts them by title and shows them from the DB.
     */
    public void addCategoryList() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<DataResponse> call = apiService.getCategory("0", "0");
        // enqueue runs the request off the main thread and calls back on it, so the DB writes and
        // the list refresh below run on the main thread.
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A null body, as for a non-success status, leaves the list untouched. getResults
                // must not be null, since it is iterated.
                if (response.body() != null) {
                    for (Category cn : response.body().getResults()) {
                        // This is an upsert by title, because CheckifExists returns the row id for
                        // a stored title and 0 otherwise (DBHelperTest checks both). For example,
                        // a stored "Travel" with id 2 gets id 2 set and is updated in place, while
                        // a new title is inserted.
                        int id = dbHelper.CheckifExists("category_tbl", cn.getTitle());
                        if (id > 0) {
                            // The API's id is replaced by the local row id, so updateCategory,
                            // which matches by id, changes the existing row.
                            cn.setId(id);
                            dbHelper.updateCategory(cn);
                        } else {
                            dbHelper.createCategory(cn);
                        }
                    }
                    // The list is reloaded from the DB rather than from the response, so it
                    // matches what was stored.
                    setCategoryList();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A failure only logs; nothing retries and the list stays as it was.
                Log.d("MainActivity", "" + t.getMessage());
            }
        });
    }
}
