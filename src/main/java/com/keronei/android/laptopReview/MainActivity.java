/*
 * Builds the app's single screen: a RecyclerView whose adapter is swapped by show() when a menu
 * choice is picked. onCreate must finish before any list is shown, because it opens the "Favo"
 * database, makes sure FavTable exists and parses catalogue.json into memory. Laptops and blog
 * posts are rebuilt from that parsed JSON on each show(). Favourites are queried from the database
 * each time, so rows kept or removed since the last show() appear.
 */
package com.keronei.android.laptopReview;

import Adapters.BlogRecyclerAdapter;
import Adapters.FavRecyclerAdapter;
import Adapters.RecyclerAdapter;
import Organizers.blogOrganizer;
import Organizers.favouritesOrganizer;
import Organizers.machineOrganizer;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The launcher. One list at a time, chosen in the options menu: the laptops of the shipped
 * catalogue (assets/catalogue.json), its blog posts, or the favourites kept in FavTable of the
 * "Favo" database.
 */
public class MainActivity extends Activity {
    /**
     * The index of each name is also its menu item id and its show() choice. show() maps 0 and 1
     * to laptops and blog, and any other index to favourites.
     */
    static final String[] CHOICES = {"Laptops", "Blog", "Favourites"};

    RecyclerView recyclerView;
    /**
     * Parsed once in onCreate and only read afterwards by laptops() and posts().
     */
    JSONObject catalogue;
    /**
     * Open from onCreate until onDestroy; the tests expect this to be the only open connection to
     * the file.
     */
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters insert into, read and delete from this table.
        db = openOrCreateDatabase("Favo", MODE_PRIVATE, null);
        // IF NOT EXISTS keeps the rows saved on earlier launches.
        db.execSQL("CREATE TABLE IF NOT EXISTS FavTable (ID INTEGER PRIMARY KEY, Type TEXT,"
                + " Basic TEXT, Model TEXT, Technical TEXT, Current_image BLOB, Jumialink TEXT,"
                + " Amazonlink TEXT, ebaylink TEXT)");
        try {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            catalogue = new JSONObject(new Scanner(getAssets().open("catalogue.json"), "UTF-8")
                    .useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // A missing or malformed catalogue makes onCreate fail rather than show an empty list.
            throw new IllegalStateException("catalogue.json", e);
        }
        recyclerView = new RecyclerView(this);
        // The RecyclerView lays out no rows until it has a layout manager, so this is set before
        // any adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        // The app opens on the laptop list.
        show(0);
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < CHOICES.length; i++) {
            // Using the index as both id and order makes onOptionsItemSelected's getItemId() the
            // CHOICES index.
            menu.add(Menu.NONE, i, i, CHOICES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        show(item.getItemId());
        return true;
    }

    /** Shows the list at the given index of CHOICES. */
    void show(int choice) {
        // An index outside 0..2 throws here, before any adapter is built.
        setTitle(CHOICES[choice]);
        try {
            if (choice == 0) {
                // A fresh adapter each time, so the list always reflects the current data.
                recyclerView.setAdapter(new RecyclerAdapter(laptops(), this));
            } else if (choice == 1) {
                recyclerView.setAdapter(new BlogRecyclerAdapter(posts(), this));
            } else {
                recyclerView.setAdapter(new FavRecyclerAdapter(favourites(), this));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("catalogue.json", e);
        }
    }

    List<machineOrganizer> laptops() throws JSONException {
        List<machineOrganizer> laptops = new ArrayList<>();
        JSONArray array = catalogue.getJSONArray("laptops");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // Every key is required; one missing key aborts the whole list.
            laptops.add(new machineOrganizer(o.getInt("ID"), o.getString("type"),
                    o.getString("model"), o.getString("basic"), o.getString("technical"),
                    o.getString("imageUrl"), o.getString("nextImageUrl"), o.getString("jumiaLink"),
                    o.getString("amazonLink"), o.getString("ebayLink")));
        }
        return laptops;
    }

    List<blogOrganizer> posts() throws JSONException {
        List<blogOrganizer> posts = new ArrayList<>();
        JSONArray array = catalogue.getJSONArray("blog");
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            posts.add(new blogOrganizer(o.getString("blogHead"), o.getString("blogContent"),
                    o.getString("jumiaOveral"), o.getString("amazonOveral"),
                    o.getString("commentsLink")));
        }
        return posts;
    }

    /** FavTable's rows, read afresh. */
    List<favouritesOrganizer> favourites() {
        List<favouritesOrganizer> favourites = new ArrayList<>();
        // The SELECT names its columns in the constructor's order, so positions 0 to 8 line up
        // with the arguments below. With no ORDER BY, row order is whatever SQLite returns.
        Cursor c = db.rawQuery("SELECT ID, Type, Model, Basic, Technical, Current_image,"
                + " Jumialink, Amazonlink, ebaylink FROM FavTable", null);
        // The cursor starts before the first row, so an empty table yields an empty list.
        while (c.moveToNext()) {
            favourites.add(new favouritesOrganizer(c.getInt(0), c.getString(1), c.getString(2),
                    c.getString(3), c.getString(4), c.getBlob(5), c.getString(6),
                    c.getString(7), c.getString(8)));
        }
        c.close();
        return favourites;
    }
}
