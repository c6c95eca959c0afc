package com.velretra.app.MovieSchedule;

/**
 * Contract for a class that supplies, adds and counts movie data kept as strings.
 */
public interface MovieListener {
    //Class implements this interface and implement all the methods
    public String getAllVCMovies();

    public void addData(String vobj, int count);

    public void updateMovie(String movies);

    public int getMovieCount();
}
