/*
 * Lists only the rows marked favourite, read from the database once when the screen is created. It
 * uses the same list-and-search wiring as the main screen. Between onStart and onStop it is
 * subscribed on the default EventBus and shows each FavEvent as a short toast, so events posted
 * while it is stopped are not shown.
 */
package com.dorrevex.tech.all_socialmedia_apps.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.dorrevex.tech.all_socialmedia_apps.Adapters.FavAdapter;
import com.dorrevex.tech.all_socialmedia_apps.Data.LocalRepository;
import com.dorrevex.tech.all_socialmedia_apps.Events.FavEvent;
import com.dorrevex.tech.all_socialmedia_apps.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The favourites screen: the social networks saved as favourites, with a search field over their names.
 */
public class FavActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        // The favourites query runs on the main thread, which LocalRepository's database allows,
        // and the adapter starts from the list as it is at this moment.
        MainActivity.showList(this, new FavAdapter(this, LocalRepository.getAppDataBase(this).socialMediaDAO().getAllFavMedia()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering here pairs with the register in onStart, so a stop followed by a restart
        // never registers the same subscriber twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onFavEvent(FavEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
