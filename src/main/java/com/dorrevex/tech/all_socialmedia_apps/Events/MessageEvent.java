/*
 * Holds one fixed message string; MainActivity shows it as a toast when the event arrives.
 */
package com.dorrevex.tech.all_socialmedia_apps.Events;

/**
 * A message from the main list for the user, posted on EventBus.
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
