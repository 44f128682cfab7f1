/*
 * Room entity for one social media entry, with a generated Id, a name, an int image value, a web
 * link and a favourite flag, read and written through plain getters and setters.
 */
package com.dorrevex.tech.all_socialmedia_apps.Models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Without a tableName, Room names the table after the class.
 */
@Entity
public class SocialMedia {

    /**
     * With autoGenerate, an Id of 0 counts as unset on insert, so Room assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    int Id;
    String Media_Name;
    int image;
    String web_link;
    boolean Fav;


    public SocialMedia(String mediaName, int image, String web_link) {
        Media_Name = mediaName;
        this.image = image;
        this.web_link = web_link;
        // New entries start out not marked as favourite.
        Fav = false;
    }

    /**
     * Leaves Id at 0, Fav false and the strings null until setters fill them.
     */
    public SocialMedia() {

    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMedia_Name() {
        return Media_Name;
    }

    public void setMedia_Name(String mediaName) {
        Media_Name = mediaName;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getWeb_link() {
        return web_link;
    }

    public void setWeb_link(String web_link) {
        this.web_link = web_link;
    }

    public boolean isFav() {
        return Fav;
    }

    public void setFav(boolean fav) {
        Fav = fav;
    }
}
