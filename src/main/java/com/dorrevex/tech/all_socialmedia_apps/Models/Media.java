/*
 * Holds a file name, a website string and an int image value for one media entry, with getters and
 * setters and no checks on the values.
 */
package com.dorrevex.tech.all_socialmedia_apps.Models;

public class Media {
    String FileName;
    String Website;
    int Image;

    /**
     * Each argument is stored as given, so null strings are kept unchanged.
     */
    public Media(String fileName, String website, int image) {
        FileName = fileName;
        Website = website;
        Image = image;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }
}
