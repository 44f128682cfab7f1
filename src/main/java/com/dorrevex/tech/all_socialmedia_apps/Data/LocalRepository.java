/*
 * Keeps one Room database for the whole process in a static field. It is opened on the first call
 * and seeded with six networks when the table is empty. It is built from the application context,
 * so the cached instance holds no activity alive.
 */
package com.dorrevex.tech.all_socialmedia_apps.Data;

import android.content.Context;

import androidx.room.Room;

import com.dorrevex.tech.all_socialmedia_apps.DataBase.AppDataBase;
import com.dorrevex.tech.all_socialmedia_apps.Models.SocialMedia;
import com.dorrevex.tech.all_socialmedia_apps.R;

/**
 * The one database of the app. The adapters query it on the main thread; on first start it is seeded
 * with the social networks the app lists.
 */
public class LocalRepository {

    /**
     * Null until the first getAppDataBase call; ScreensTest sets it back to null by reflection so
     * each test opens and seeds its own database.
     */
    private static AppDataBase dataBase;

    public static AppDataBase getAppDataBase(Context context) {
        if (dataBase == null) {
            dataBase = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "social_media")
                    .allowMainThreadQueries()
                    .build();
            // Seeding happens inside the null check, so at most once per process, and only if the
            // table has no rows. The tests expect this insert order on screen: Facebook at
            // position 0, Instagram at 1, YouTube at 3.
            if (dataBase.socialMediaDAO().getAllMedia().isEmpty()) {
                dataBase.socialMediaDAO().insert(
                        new SocialMedia("Facebook", R.drawable.facebook, "https://www.facebook.com"),
                        new SocialMedia("Instagram", R.drawable.instagram, "https://www.instagram.com"),
                        new SocialMedia("Twitter", R.drawable.twitter, "https://twitter.com"),
                        new SocialMedia("YouTube", R.drawable.youtube, "https://www.youtube.com"),
                        new SocialMedia("WhatsApp", R.drawable.whatsapp, "https://web.whatsapp.com"),
                        new SocialMedia("Snapchat", R.drawable.snapchat, "https://www.snapchat.com"));
            }
        }
        return dataBase;
    }
}
