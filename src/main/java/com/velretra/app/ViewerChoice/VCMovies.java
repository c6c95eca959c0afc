/*
 * Holds one viewer's choice movie as a name and an image source string, both null until set.
 */
package com.velretra.app.ViewerChoice;

/**
 * One viewer's choice movie: its name and poster.
 */
public class VCMovies {
    private String name;
    private String imageSource;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageSource() {
        return imageSource;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }
}
