/*
 * Robolectric tests that drive the real activities over a fresh seeded database and check rows,
 * hearts, search, favourites and the website each tap opens. The helpers share the current screen
 * and its RecyclerView in fields: show sets them, and startMain, openFavourites and back move
 * between screens in the lifecycle order Android would use. row, name and heart read a row only
 * after waiting for it to be laid out. Filtering and image loading finish off the main thread and
 * post back to the paused main looper, so results arrive only when the looper is idled. Ads come
 * from the stub InterstitialAd, which is ready at once and closes on a later main-loop turn.
 */
package com.dorrevex.tech.all_socialmedia_apps.Adapters;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevex.tech.all_socialmedia_apps.Activities.FavActivity;
import com.dorrevex.tech.all_socialmedia_apps.Activities.MainActivity;
import com.dorrevex.tech.all_socialmedia_apps.Activities.WebViewActivity;
import com.dorrevex.tech.all_socialmedia_apps.Constants.AppConstants;
import com.dorrevex.tech.all_socialmedia_apps.Data.LocalRepository;
import com.dorrevex.tech.all_socialmedia_apps.DataBase.SocialMediaDAO;
import com.dorrevex.tech.all_socialmedia_apps.R;
import com.google.android.gms.ads.InterstitialAd;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Set by startMain, which every test calls first, so stop() can always tear it down.
     */
    ActivityController<MainActivity> main;
    ActivityController<FavActivity> fav;
    Activity screen;
    RecyclerView list;
    SocialMediaDAO dao;

    @Before
    public void freshDataBase() throws Exception {
        // Each test has a new data folder: let the app open, and seed, its database there.
        Field dataBase = LocalRepository.class.getDeclaredField("dataBase");
        dataBase.setAccessible(true);
        dataBase.set(null, null);
        // The activities call getAppDataBase after this, find the same cached instance and share
        // it with dao.
        dao = LocalRepository.getAppDataBase(RuntimeEnvironment.getApplication()).socialMediaDAO();
    }

    @After
    public void stop() {
        // Tests that open the favourites screen call back() before they end, so only main needs
        // tearing down here.
        main.pause().stop().destroy();
    }

    void show(Activity activity) {
        screen = activity;
        list = screen.findViewById(R.id.media_list);
    }

    void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        show(main.get());
    }

    void openFavourites() {
        // Under Robolectric the click only records the intent, so the test builds FavActivity from
        // it itself.
        main.get().findViewById(R.id.favourites).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FavActivity.class.getName(), intent.getComponent().getClassName());
        // Stopping main, as Android does when another screen covers it, lets back() later run its
        // onRestart refresh.
        main.pause().stop();
        fav = Robolectric.buildActivity(FavActivity.class, intent).setup();
        show(fav.get());
    }

    void back() {
        fav.pause().stop().destroy();
        // Brings main through onRestart, whose adapter refresh is what the tests check after
        // coming back.
        main.restart().resume();
        show(main.get());
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 200 times, 10 ms apart (about two seconds), idling the main looper each time
        // so work posted from other threads is delivered. The final assert fails the test if the
        // condition never held.
        for (int n = 0; n < 200 && !done.call(); n++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    View row(int position) throws Exception {
        // findViewHolderForAdapterPosition gives null until that row has been laid out, for
        // instance just after a filter result arrives.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    String name(int position) throws Exception {
        return ((TextView) row(position).findViewById(R.id.file_name)).getText().toString();
    }

    ShineButton heart(int position) throws Exception {
        return row(position).findViewById(R.id.favourite);
    }

    void search(String query) throws Exception {
        ((EditText) screen.findViewById(R.id.search)).setText(query);
    }

    Intent nextWebsite() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void listsEveryNetworkWithItsSavedHeart() throws Exception {
        // Marks the second seeded row, Instagram, before the screen exists, so its heart must come
        // up checked from the stored value alone.
        dao.updateFav(true, dao.getAllMedia().get(1).getId());
        startMain();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Facebook", name(0));
        ImageView image = row(0).findViewById(R.id.profile_image);
        // The icon is loaded off the main thread, so the test waits for it rather than checking it
        // at once.
        waitFor(() -> image.getDrawable() != null);
        assertFalse(heart(0).isChecked());
        assertTrue(heart(1).isChecked());
    }

    @Test
    public void tappingARowOpensItsWebsiteInTheApp() throws Exception {
        startMain();
        row(1).performClick();
        Intent intent = nextWebsite();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.instagram.com", shadowOf(web).getLastLoadedUrl());
        assertEquals("Instagram", page.getTitle());
    }

    @Test
    public void everySecondTapShowsTheAdFirst() throws Exception {
        startMain();
        row(0).performClick();
        assertEquals("https://www.facebook.com", nextWebsite().getStringExtra(AppConstants.WebSiteKey));
        row(1).performClick();
        // The second tap shows the ad instead, so no activity has started yet. Idling runs the
        // stub's posted onAdClosed, and only then is Instagram's page started.
        assertNull(nextWebsite());
        shadowOf(getMainLooper()).idle();
        assertEquals("https://www.instagram.com", nextWebsite().getStringExtra(AppConstants.WebSiteKey));
        row(2).performClick();
        // The third tap opens its site at once again, so the ad comes only on every second tap.
        assertEquals("https://twitter.com", nextWebsite().getStringExtra(AppConstants.WebSiteKey));
    }

    @Test
    public void secondTapWithNoAdLoadedOpensTheWebsiteAtOnce() throws Exception {
        startMain();
        ((mediaAdapter) list.getAdapter()).mInterstitial = new InterstitialAd(main.get());
        // This InterstitialAd never had loadAd called, so isLoaded is false when the second tap
        // comes, and the site opens without waiting for an ad to close.
        row(0).performClick();
        // Consumes the first tap's intent so the next read returns the second tap's.
        nextWebsite();
        row(1).performClick();
        assertEquals("https://www.instagram.com", nextWebsite().getStringExtra(AppConstants.WebSiteKey));
    }

    @Test
    public void heartSavesTheFavouriteAndTellsTheUser() throws Exception {
        startMain();
        heart(0).performClick();
        // The heart toggles: the first click makes Facebook the only favourite, and the second
        // clears it.
        assertEquals("Facebook", dao.getAllFavMedia().get(0).getMedia_Name());
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
        heart(0).performClick();
        assertTrue(dao.getAllFavMedia().isEmpty());
        assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersByNameAndAnEmptyQueryShowsAll() throws Exception {
        startMain();
        search("face");
        // Matching ignores case and takes part of the name: "face" keeps only Facebook.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Facebook", name(0));
        search("");
        waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void favouritesScreenListsTheFavouritesAndOpensTheirWebsites() throws Exception {
        startMain();
        heart(0).performClick();
        // Position 3 is YouTube, so the favourites screen lists Facebook, then YouTube.
        heart(3).performClick();
        openFavourites();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("YouTube", name(1));
        row(0).performClick();
        assertEquals("https://www.facebook.com", nextWebsite().getStringExtra(AppConstants.WebSiteKey));
        row(1).performClick();
        assertEquals("https://www.youtube.com", nextWebsite().getStringExtra(AppConstants.WebSiteKey));
        search("tube");
        // "tube" keeps only YouTube, which moves to position 0 of the filtered list.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("YouTube", name(0));
        back();
    }

    @Test
    public void unfavouriteThereDropsTheRowAndEmptiesTheHeartOnTheMainList() throws Exception {
        startMain();
        heart(0).performClick();
        openFavourites();
        heart(0).performClick();
        assertTrue(dao.getAllFavMedia().isEmpty());
        // On the favourites screen, unfavouriting removes the row at once, so the count drops to
        // 0.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast());
        back();
        // Back on main, the first heart must be empty, which depends on the refresh in
        // MainActivity.onRestart.
        assertFalse(heart(0).isChecked());
    }

    @Test
    public void searchAfterAHeartShowsItsSavedState() throws Exception {
        startMain();
        heart(0).performClick();
        search("face");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // In the filtered list Facebook is at position 0, and its heart shows the state saved
        // before the search.
        assertTrue(heart(0).isChecked());
        heart(0).performClick();
        // On the main list, unfavouriting does not hide the row: the filter goes by name, so the
        // count stays 1.
        assertEquals(1, list.getAdapter().getItemCount());
        search("");
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Clearing the search must bring Facebook back with its heart empty, not the state from
        // before the click.
        assertFalse(heart(0).isChecked());
    }

    @Test
    public void searchOnTheFavouritesScreenLeavesOutAnUnfavourite() throws Exception {
        startMain();
        heart(0).performClick();
        heart(3).performClick();
        openFavourites();
        heart(0).performClick();
        search("face");
        // Facebook was unfavourited before the search, so "face" finds nothing: the filter works
        // on the list without that row, not on the one loaded in onCreate.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        back();
    }
}
