/*
 * Holds one fixed message string; FavActivity shows it as a toast when the event arrives.
 */
package com.dorrevex.tech.all_socialmedia_apps.Events;

/**
 * A message from the favourites list for the user, posted on EventBus.
 */
public class FavEvent {

    private final String message;

    public FavEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
