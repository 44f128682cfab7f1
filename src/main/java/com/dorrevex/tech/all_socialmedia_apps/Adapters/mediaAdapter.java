/*
 * Shows all social media entries with the same row layout, search filter and favourite toggle as
 * the favourites adapter. Toggling a row updates the bound object and the database, reloads the
 * search source list without redrawing, and posts a MessageEvent on the default EventBus. Row taps
 * open WebViewActivity, but a click counter sends some taps through an interstitial ad first, and
 * closing the ad then opens the site. The ad is requested in the constructor and again after each
 * ad attempt, so one may be ready later.
 */
package com.dorrevex.tech.all_socialmedia_apps.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dorrevex.tech.all_socialmedia_apps.Activities.WebViewActivity;
import com.dorrevex.tech.all_socialmedia_apps.Constants.AppConstants;
import com.dorrevex.tech.all_socialmedia_apps.Data.LocalRepository;
import com.dorrevex.tech.all_socialmedia_apps.DataBase.AppDataBase;
import com.dorrevex.tech.all_socialmedia_apps.Events.MessageEvent;
import com.dorrevex.tech.all_socialmedia_apps.Models.Media;
import com.dorrevex.tech.all_socialmedia_apps.Models.SocialMedia;
import com.dorrevex.tech.all_socialmedia_apps.R;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class mediaAdapter extends RecyclerView.Adapter<mediaAdapter.MediaHolder> implements Filterable {

    LayoutInflater inflater;
    /**
     * Source list for searches; getAllMediaOnly and getAllMedia replace it from the database.
     */
    List<SocialMedia> mediaList;
    /**
     * Rows actually shown; after the constructor it is the same list object as mediaList until a
     * filter result or getAllMedia replaces it.
     */
    List<SocialMedia> filterMediaList = new ArrayList<>();
    Activity _context;
    AppDataBase dataBase;
    Media addmedia;
    /**
     * Created and first loaded in the constructor; loadAd reuses it and requests the next ad.
     */
    InterstitialAd mInterstitial;
    /**
     * One counter for taps on any row, not per row; it goes back to 0 when it reaches 2.
     */
    int clickCount = 0;

    public mediaAdapter(Activity context, List<SocialMedia> socialMedia) {
        _context = context;
        inflater  = LayoutInflater.from(_context);
        mediaList = socialMedia;
        filterMediaList = socialMedia;
        dataBase = LocalRepository.getAppDataBase(_context);


        // Starts loading an ad right away, so one can be ready by the second tap.
        mInterstitial = new InterstitialAd(_context);
        mInterstitial.setAdUnitId(context.getString(R.string.InterstitalAdID));
        AdRequest request = new AdRequest.Builder().build();
        mInterstitial.loadAd(request);

    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.list_media_layout,viewGroup,false);
        MediaHolder holder = new MediaHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MediaHolder holder, int position) {
        // The position indexes filterMediaList, so during a search it points into the filtered
        // result.
        final SocialMedia media = filterMediaList.get(holder.getAdapterPosition());

        holder.filename.setText(media.getMedia_Name());
        Glide.with(_context).load(media.getImage()).into(holder.image);
        holder.image.setAnimation(AnimationUtils.loadAnimation(_context, R.anim.fade_transition_animation));
        if (media.isFav()) {
            holder.fav.setChecked(true);
        }else {
            holder.fav.setChecked(false);

        }
        // Replaced on every bind, so a recycled holder's listener always acts on the row it
        // currently shows.
        holder.fav.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                // Keeps the bound object in step with the database, so a later rebind of the same
                // object shows the new state.
                media.setFav(checked);
                if (checked) {

                    // make fav
                    dataBase.socialMediaDAO().updateFav(true,media.getId());
                    // Reloads mediaList, the list the search reads, from the database after the
                    // write. The rows on screen, and any active search filter, stay as they are.
                    getAllMediaOnly();
                      doFav();

                } else {

                    // make unfav
                    dataBase.socialMediaDAO().updateFav(false,media.getId());
                    getAllMediaOnly();
                    doUnFav();

                }

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: the first tap makes it 1 and opens the site; the second makes it 2, goes
                // to loadAd and resets to 0; the third starts again at 1.
                ++clickCount;
                // Shown on every tap, including the tap that goes to the ad.
                Toast.makeText(_context, "clicking" + clickCount,
                        Toast.LENGTH_SHORT).show();
                // every second click goes through the interstitial ad
                if (clickCount == 2) {
                    loadAd(media);
                    clickCount=0;
                }else {
                    showMediaWebsite(media);
                }

            }
        });

    }

    /**
     * Posts the message only; the displayed rows are not reloaded, so the unfavourited entry stays
     * in the list.
     */
    private void doUnFav() {
        EventBus.getDefault().post(new MessageEvent("Removed from Favourites"));
    }

    private void showMediaWebsite(SocialMedia socialMedia){
        _context.startActivity(new Intent(_context, WebViewActivity.class).putExtra(AppConstants.WebSiteKey,socialMedia.getWeb_link()).putExtra(AppConstants.AppName,socialMedia.getMedia_Name()));
    }


    @Override
    public int getItemCount() {
        return filterMediaList.size();
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<SocialMedia> filtered;
                // An empty query restores mediaList. Otherwise names are matched
                // case-insensitively by substring against mediaList.
                if (charString.isEmpty()) {

                    filtered = mediaList;
                } else {

                    List<SocialMedia> filterList = new ArrayList<>();
                    for (SocialMedia socialMedia : mediaList) {

                        if (socialMedia.getMedia_Name().toLowerCase().contains(charString.toLowerCase())) {

                            filterList.add(socialMedia);
                        }
                    }

                    filtered = filterList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // getAllMediaOnly later changes only mediaList, so an active filter keeps showing
                // this result until the query runs again.
                filterMediaList = (List<SocialMedia>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class MediaHolder extends RecyclerView.ViewHolder{

        TextView filename;
        public ImageView image;
        ShineButton fav;
        MediaHolder(final View itemView) {
            super(itemView);

            filename = itemView.findViewById(R.id.file_name);
            image = itemView.findViewById(R.id.profile_image);
            fav   = itemView.findViewById(R.id.favourite);

        }
    }


    /**
     * Posts the message only and changes no list.
     */
    public void doFav(){

        EventBus.getDefault().post(new MessageEvent("Added to Favourites"));

    }

    /**
     * Reloads the rows on screen too, dropping any active search filter, and redraws them.
     */
    public void getAllMedia() {
       filterMediaList = mediaList = dataBase.socialMediaDAO().getAllMedia();
        notifyDataSetChanged();
    }

    /**
     * Updates only the search source, with no notifyDataSetChanged, so the screen is not redrawn;
     * the next filter run sees the fresh favourite flags.
     */
    public void getAllMediaOnly(){
        mediaList = dataBase.socialMediaDAO().getAllMedia();
    }


    public void loadAd(final SocialMedia socialMedia) {


        // If an ad is ready it is shown and the site opens when the ad closes; otherwise the site
        // opens at once.
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        } else {

            showMediaWebsite(socialMedia);

        }
        // Registered on each call, right after show(), replacing the previous listener, so
        // onAdClosed opens the entry from this tap.
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                showMediaWebsite(socialMedia);
            }
        });
        // Requests a fresh ad after every attempt, so the next tap sent to loadAd may find one
        // loaded.
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitial.loadAd(adRequest);
    }


}
