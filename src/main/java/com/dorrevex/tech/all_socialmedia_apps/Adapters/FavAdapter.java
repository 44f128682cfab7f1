/*
 * Shows the favourite social media entries in a RecyclerView, with a name, a Glide-loaded image
 * and a ShineButton favourite toggle on each row. Toggling writes the flag through the database
 * DAO and posts a FavEvent on the default EventBus. Unfavouriting also reloads the favourites, so
 * that row drops out of the list. Tapping a row opens WebViewActivity with the entry's link and
 * name. Two lists are shared: mediaList is the full set the search reads, and filterMediaList is
 * the set that is displayed, counted and bound.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrevex.tech.all_socialmedia_apps.Activities.WebViewActivity;
import com.dorrevex.tech.all_socialmedia_apps.Constants.AppConstants;
import com.dorrevex.tech.all_socialmedia_apps.Data.LocalRepository;
import com.dorrevex.tech.all_socialmedia_apps.DataBase.AppDataBase;
import com.dorrevex.tech.all_socialmedia_apps.Events.FavEvent;
import com.dorrevex.tech.all_socialmedia_apps.Models.Media;
import com.dorrevex.tech.all_socialmedia_apps.Models.SocialMedia;
import com.dorrevex.tech.all_socialmedia_apps.R;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.MediaHolder> implements Filterable {

    LayoutInflater inflater;
    /**
     * Source list for searches; getAllFav replaces it with the database favourites.
     */
    List<SocialMedia> mediaList;
    /**
     * Rows actually shown, read by getItemCount and onBindViewHolder; the empty initial list is
     * replaced in the constructor.
     */
    List<SocialMedia> filterMediaList = new ArrayList<>();
    Activity _context;
    AppDataBase dataBase;
    Media addmedia;

    public FavAdapter(Activity context, List<SocialMedia> socialMedia) {
        _context = context;
        inflater  = LayoutInflater.from(_context);
        mediaList = socialMedia;
        // Same list object as mediaList until a filter result or a reload assigns a new one, so
        // the full list shows before any search.
        filterMediaList = socialMedia;
        dataBase = LocalRepository.getAppDataBase(_context);
    }

    @Override
    public FavAdapter.MediaHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.list_media_layout,viewGroup,false);
        MediaHolder holder = new MediaHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final FavAdapter.MediaHolder holder, int position) {
        // The position indexes filterMediaList, not mediaList, so during a search it points into
        // the filtered result.
        final SocialMedia media = filterMediaList.get(holder.getAdapterPosition());

        holder.filename.setText(media.getMedia_Name());
        Glide.with(_context).load(media.getImage()).into(holder.image);
        holder.image.setAnimation(AnimationUtils.loadAnimation(_context, R.anim.fade_transition_animation));
        // Set on every bind because a recycled holder may still show the previous row's toggle
        // state.
        if (media.isFav()) {
            holder.fav.setChecked(true);
        }else {
            holder.fav.setChecked(false);

        }
        // A new listener is attached on every bind, replacing the one from the row this holder
        // showed before, so it captures this row's media.
        holder.fav.setOnCheckStateChangeListener(new ShineButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View view, boolean checked) {
                if (checked) {

                    // make fav
                    dataBase.socialMediaDAO().updateFav(true,media.getId());
                      // Checking only posts the message; the row is already in this list, so
                      // nothing is reloaded here.
                      doFav();

                } else {

                    // make unfav
                    dataBase.socialMediaDAO().updateFav(false,media.getId());
                    doUnFav();

                }

            }

        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    showMediaWebsite(media);
            }
        });

    }

    /**
     * Posts the removal message, then replaces both lists with the database favourites and
     * redraws, which also drops any active search filter.
     */
    private void doUnFav() {
        EventBus.getDefault().post(new FavEvent("Removed from Favourites"));
        getAllFav();
    }

    /**
     * Starts WebViewActivity with the entry's web link under WebSiteKey and its name under
     * AppName.
     */
    private void showMediaWebsite(SocialMedia socialMedia){
        _context.startActivity(new Intent(_context, WebViewActivity.class).putExtra(AppConstants.WebSiteKey,socialMedia.getWeb_link()).putExtra(AppConstants.AppName,socialMedia.getMedia_Name()));
    }


    @Override
    public int getItemCount() {
        return filterMediaList.size();
    }

    @Override
    public Filter getFilter() {

        // Case-insensitive substring match on the media name, so "face" matches "Facebook". An
        // empty query restores mediaList. The search runs over mediaList, which getAllFav reloads
        // too.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<SocialMedia> filtered;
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

                // With an empty query this is mediaList itself, so both fields point at one list
                // again.
                filterMediaList = (List<SocialMedia>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row views found once per inflated layout, so binding does not look them up again.
     */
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

        EventBus.getDefault().post(new FavEvent("Added to Favourites"));

    }

    /**
     * Replaces both lists with the database favourites and redraws.
     */
    public void getAllFav() {
       filterMediaList = mediaList = dataBase.socialMediaDAO().getAllFavMedia();
        notifyDataSetChanged();
    }
}
