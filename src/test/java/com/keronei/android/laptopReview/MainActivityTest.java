/*
 * Drives the real app under Robolectric. Each test starts MainActivity through its full startup,
 * then clicks rows, hearts, dialog buttons and menu items, and checks the lists, the detail
 * screens, the toasts, FavTable's row count and the open database connections. Helpers idle the
 * main looper before reading views, because RecyclerView lays out its rows and Glide delivers
 * pictures through posted tasks. Expected texts and links are the contents of the shipped
 * catalogue.json. FavTable is expected to be empty when a test starts.
 */
package com.keronei.android.laptopReview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import Adapters.BlogRecyclerAdapter;
import Adapters.FavRecyclerAdapter;
import Adapters.RecyclerAdapter;
import Organizers.blogOrganizer;
import Organizers.favouritesOrganizer;
import Organizers.machineOrganizer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The app's jobs, each from MainActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String HP_BASIC = "14-inch business laptop, 8 GB RAM, 256 GB SSD";
    private MainActivity main;

    @Before
    public void start() {
        // setup() runs onCreate through onResume, so show(0) has already put the laptop adapter in
        // place.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task now queued on the main looper, such as a pending RecyclerView layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until Glide has set the picture, for ten seconds at the most. */
    private static void awaitPicture(View view, int id) throws InterruptedException {
        ImageView picture = view.findViewById(id);
        // Glide decodes off the main thread, so real time must pass between idles: 1000 rounds of
        // 10 ms sleeps, ending early once a drawable is set.
        for (int i = 0; i < 1000 && picture.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(picture.getDrawable());
    }

    private View row(int position) {
        // getChildAt counts attached views, which equal adapter positions only because the list is
        // laid out fresh and never scrolled.
        idle();
        return main.recyclerView.getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int rows() {
        // Counts the adapter's items, not the views laid out on screen.
        return main.recyclerView.getAdapter().getItemCount();
    }

    private long favourites() {
        // Counts rows directly in the table, through main's own connection.
        return DatabaseUtils.queryNumEntries(main.db, "FavTable");
    }

    /** Counts the open connections to this test's "Favo"; main holds one. */
    private long openConnections() {
        // getActiveDatabases is a hidden static method, so it is called reflectively. Filtering by
        // path leaves out connections to other files; a count above 1 means a second connection to
        // "Favo" is still open.
        List<SQLiteDatabase> open = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        return open.stream().filter(db -> db.getPath().equals(main.db.getPath())).count();
    }

    /** Keeps the first laptop once its picture has loaded, then shows the favourites. */
    private View keepFirstLaptop() throws InterruptedException {
        // The heart refuses a row whose picture has not loaded (see heartKeepsALoadedLaptopOnce),
        // so the picture must load first. Menu item 2 then shows favourites, where row 0 is the
        // kept laptop.
        awaitPicture(row(0), R.id.card_image);
        row(0).findViewById(R.id.favourites).performClick();
        shadowOf(main).clickMenuItem(2);
        return row(0);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Starts the screen that a row of main started, checking its class. */
    private <T extends Activity> T open(Class<T> screen) {
        // Takes the intent that main started and removes it, so each call sees the next started
        // screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from that same intent, so its extras are exactly what the row sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertOpens(Activity screen, int button, String link) {
        screen.findViewById(button).performClick();
        // The button's own started intent is read from the detail screen, not from main.
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals(link, shop.getDataString());
    }

    @Test
    public void catalogueShowsTheShippedLaptopsWithTheirPictures() throws Exception {
        // The catalogue ships three laptops. Row 1 is the Dell, row 0 the HP; waiting on row 2
        // checks that the last row's picture loads too.
        assertEquals(3, rows());
        assertEquals("Dell", text(row(1), R.id.card_title));
        assertEquals(HP_BASIC, text(row(0), R.id.card_text));
        awaitPicture(row(2), R.id.card_image);
    }

    @Test
    public void laptopRowOpensItsDetailsAndShopLinks() throws Exception {
        row(1).performClick();
        DetailActivity details = open(DetailActivity.class);
        // The title is type and model joined by a space: "Dell" plus "Latitude 7490".
        assertEquals("Dell Latitude 7490", details.getTitle());
        assertEquals("14-inch ultrabook, 16 GB RAM, 512 GB SSD", text(details, R.id.basic));
        assertEquals("Intel Core i7-8650U, Intel UHD 620, 1920x1080 display, 1.4 kg", text(details, R.id.tech));
        awaitPicture(details.getWindow().getDecorView(), R.id.picture);
        assertOpens(details, R.id.ebay, "https://www.ebay.com/sch/i.html?_nkw=dell+latitude+7490");
    }

    @Test
    public void heartKeepsALoadedLaptopOnce() throws Exception {
        ((ImageView) row(2).findViewById(R.id.card_image)).setImageDrawable(null);
        row(2).findViewById(R.id.favourites).performClick();
        assertEquals("Cannot add without An Image", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites());

        keepFirstLaptop();
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
        // Only ShadowTextToast gives the toast a TextView, so this checks that an icon was set on
        // it.
        assertNotNull(((TextView) ShadowToast.getLatestToast().getView()).getCompoundDrawablesRelative()[0]);
        favouritesOrganizer kept = main.favourites().get(0);
        assertEquals(1, kept.getID());
        assertEquals("EliteBook 840 G5", kept.getModel());
        assertEquals("https://www.amazon.com/s?k=hp+elitebook+840+g5", kept.getAmazonLink());
        // The stored bytes must decode back into a picture.
        assertNotNull(FavRecyclerAdapter.getImage(kept.getImage()));

        shadowOf(main).clickMenuItem(0);
        awaitPicture(row(0), R.id.card_image);
        row(0).findViewById(R.id.favourites).performClick();
        // A second heart on the same laptop leaves one row and one connection.
        assertEquals("Already Added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourites());
        assertEquals(1, openConnections());
    }

    @Test
    public void favouritesShowTheKeptRowWithItsStoredPicture() throws Exception {
        View kept = keepFirstLaptop();
        assertEquals(1, rows());
        assertEquals("HP", text(kept, R.id.card_title));
        assertEquals(HP_BASIC, text(kept, R.id.card_text));
        // The favourites row shows its picture from the stored bytes, not from a URL.
        assertNotNull(((BitmapDrawable) ((ImageView) kept.findViewById(R.id.card_image)).getDrawable()).getBitmap());
    }

    @Test
    public void favouriteRowOpensItsDetailsWithTheStoredPicture() throws Exception {
        keepFirstLaptop().performClick();
        FavDetailActivity details = open(FavDetailActivity.class);
        // The detail screen gets exactly the bytes stored in FavTable.
        assertArrayEquals(main.favourites().get(0).getImage(), details.getIntent().getByteArrayExtra("nextImage"));
        assertEquals("HP EliteBook 840 G5", details.getTitle());
        assertEquals(HP_BASIC, text(details, R.id.basic));
        assertNotNull(((BitmapDrawable) ((ImageView) details.findViewById(R.id.picture)).getDrawable()).getBitmap());
        assertOpens(details, R.id.jumia, "https://www.jumia.co.ke/catalog/?q=hp+elitebook+840+g5");
    }

    @Test
    public void heartOnAFavouriteRemovesItOnlyAfterYes() throws Exception {
        keepFirstLaptop().findViewById(R.id.favourites).performClick();
        assertEquals("Remove this from Favourites?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // "No" must leave both the table and the list unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, favourites());
        assertEquals(1, rows());

        row(0).findViewById(R.id.favourites).performClick();
        // "Yes" deletes the row from FavTable and from the shown list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites());
        assertEquals(0, rows());
        assertEquals(1, openConnections());
    }

    @Test
    public void blogShowsThePostsAndTheirComments() {
        // The catalogue ships two blog posts.
        shadowOf(main).clickMenuItem(1);
        assertEquals(2, rows());
        assertEquals("Refurbished business laptops", text(row(1), R.id.list_title));
        assertEquals("Battery life and weight matter more than raw speed on campus.", text(row(0), R.id.list_desc));

        row(0).performClick();
        comments screen = open(comments.class);
        assertEquals("Choosing a laptop for university", screen.getTitle());
        assertEquals("Battery life and weight matter more than raw speed on campus.", text(screen, R.id.content));
        assertEquals("Amazon overall: 4.3 of 5", text(screen, R.id.amazon));
        assertEquals("Jumia overall: 4.1 of 5", text(screen, R.id.jumia));
        WebView web = screen.findViewById(R.id.web);
        // The comments link points into the app's own assets, so the WebView needs no network.
        assertEquals("file:///android_asset/comments1.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void setFilterShowsACopyOfTheGivenRows() throws Exception {
        keepFirstLaptop();
        List<favouritesOrganizer> none = new ArrayList<>();
        ((FavRecyclerAdapter) main.recyclerView.getAdapter()).setFilter(none);
        none.add(main.favourites().get(0));
        assertEquals(0, rows());

        shadowOf(main).clickMenuItem(0);
        List<machineOrganizer> laptops = new ArrayList<>(main.laptops().subList(2, 3));
        ((RecyclerAdapter) main.recyclerView.getAdapter()).setFilter(laptops);
        // Clearing the caller's list must leave the one Lenovo row shown.
        laptops.clear();
        assertEquals("Lenovo", text(row(0), R.id.card_title));

        shadowOf(main).clickMenuItem(1);
        List<blogOrganizer> posts = new ArrayList<>(main.posts().subList(1, 2));
        ((BlogRecyclerAdapter) main.recyclerView.getAdapter()).setFilter(posts);
        posts.clear();
        assertEquals("Refurbished business laptops", text(row(0), R.id.list_title));
        assertEquals(1, rows());
    }

    @Test
    public void drawableWithNoSizeIsKeptAsOnePixel() {
        // A ColorDrawable has no intrinsic size (-1 by -1), so drawableToBitmap must fall back to
        // a 1 by 1 bitmap, which then survives the round trip through getImage.
        Bitmap kept = FavRecyclerAdapter.getImage(RecyclerAdapter.drawableToBitmap(new ColorDrawable(0xff00ff00)));
        assertEquals(1, kept.getWidth());
        assertEquals(1, kept.getHeight());
    }
}
