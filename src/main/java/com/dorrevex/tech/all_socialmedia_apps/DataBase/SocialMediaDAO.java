/*
 * Provides the queries the app and tests use on SocialMedia: insert rows, read all rows, read
 * favourites, and set one row's Fav flag by Id. SQLite stores booleans as 0 or 1, so the bare Fav
 * column works as the WHERE condition.
 */
package com.dorrevex.tech.all_socialmedia_apps.DataBase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorrevex.tech.all_socialmedia_apps.Models.SocialMedia;

import java.util.List;

@Dao
public interface SocialMediaDAO {

    @Insert
    void insert(SocialMedia... socialMedia);

    @Query("SELECT * FROM SocialMedia")
    List<SocialMedia> getAllMedia();

    @Query("SELECT * FROM SocialMedia WHERE Fav")
    List<SocialMedia> getAllFavMedia();

    @Query("UPDATE SocialMedia SET Fav = :fav WHERE Id = :id")
    void updateFav(boolean fav, int id);
}
