/*
 * Declares the Room database with the single SocialMedia table at schema version 1. Room generates
 * the class and the DAO returned by socialMediaDAO.
 */
package com.dorrevex.tech.all_socialmedia_apps.DataBase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dorrevex.tech.all_socialmedia_apps.Models.SocialMedia;

@Database(entities = {SocialMedia.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    public abstract SocialMediaDAO socialMediaDAO();
}
