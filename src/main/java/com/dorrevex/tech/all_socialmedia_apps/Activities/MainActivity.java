/*
 * Shows every social network from the database in a RecyclerView, with a search box that filters
 * it and a button that opens FavActivity. The static showList does the list-and-search wiring for
 * both screens, so each adapter must be a RecyclerView adapter that is also Filterable. The
 * adapter is kept in a field so that onRestart, which runs when the user comes back after this
 * screen was stopped, can have it reload. While started, the screen receives MessageEvent on
 * EventBus and shows it as a toast.
 */
package com.dorrevex.tech.all_socialmedia_apps.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrevex.tech.all_socialmedia_apps.Adapters.mediaAdapter;
import com.dorrevex.tech.all_socialmedia_apps.Data.LocalRepository;
import com.dorrevex.tech.all_socialmedia_apps.Events.MessageEvent;
import com.dorrevex.tech.all_socialmedia_apps.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The launcher: every social network in the database, with a search field over their names and a way to
 * the favourites screen.
 */
public class MainActivity extends Activity {

    /**
     * Set in onCreate and read in onRestart, which Android calls only after onCreate and onStop,
     * so it is never null there.
     */
    mediaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adapter = new mediaAdapter(this, LocalRepository.getAppDataBase(this).socialMediaDAO().getAllMedia());
        showList(this, adapter);
        findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FavActivity.class));
            }
        });
    }

    /**
     * Back from the favourites screen: the hearts show what is saved now.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on every return after a stop, including from FavActivity; ScreensTest expects a
        // heart cleared on the favourites screen to show empty here afterwards.
        adapter.getAllMedia();
    }

    /**
     * Shows the adapter's rows in the screen's list, filtered by what is typed in its search field.
     */
    static <A extends RecyclerView.Adapter<?> & Filterable> void showList(Activity activity, final A adapter) {
        // Each layout passed in must have views with the ids media_list and search, or
        // findViewById gives null and the calls below fail.
        RecyclerView list = activity.findViewById(R.id.media_list);
        // RecyclerView lays out no rows until it has a layout manager.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        ((EditText) activity.findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new filter pass, and Filter does the work off the main
                // thread and publishes on it. The list therefore changes a moment later, which is
                // why the tests wait for the item count. An empty query brings every row back.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Same pairing as in FavActivity: registered only while started, so toasts appear only for
        // a visible screen.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
