/*
 * Holds one movie's schedule and detail values as plain strings, set through the full constructor
 * or the setters and read back through the getters. MovieScheduleAdapter reads one instance per
 * list row: it parses the rating text as a float, hands the two poster values to the image loader
 * as image URIs, and puts the rest straight into text views.
 */
package com.velretra.app.MovieSchedule;

public class MSMovieList {
    private String MovieId;
    private String MovieName;
    private String PosterName;
    private String MovieTime;
    private String StarCast;
    private String Genre;
    /**
     * Stored as text, but MovieScheduleAdapter passes it to Float.parseFloat, so it must hold a
     * numeric value such as "7.5".
     */
    private String MovieRating;
    private String producer;
    private String Director;
    private String music;
    private String releaseDate;
    private String remark;
    /**
     * Second image URI, loaded into the detail_img view, while PosterName fills the movie_poster
     * view.
     */
    private String detailsPage_Poster;

    /**
     * Leaves every field null, so each getter returns null until the matching setter runs.
     */
    public MSMovieList() {

    }

    /**
     * All thirteen parameters are Strings, so an argument in the wrong position still compiles and
     * only shows up as wrong text in a view. The order is id, name, poster, time, cast, genre,
     * rating, producer, director, music, release date, remark, details poster.
     */
    public MSMovieList(String MovieId, String MovieName, String PosterName, String MovieTime,
                       String StarCast, String Genre, String MovieRating, String Producer, String Director, String Music, String ReleaseDate, String Remark, String DetailsPagePoster) {
        this.MovieId = MovieId;
        this.MovieName = MovieName;
        this.PosterName = PosterName;
        this.MovieTime = MovieTime;
        this.StarCast = StarCast;
        this.Genre = Genre;
        this.MovieRating = MovieRating;
        this.producer=Producer;
        this.Director=Director;
        this.music=Music;
        this.releaseDate=ReleaseDate;
        this.remark=Remark;
        this.detailsPage_Poster=DetailsPagePoster;
    }

    public String getMovieId() {
        return MovieId;
    }

    public void setMovieId(String movieId) {
        MovieId = movieId;
    }

    public String getMovieName() {
        return MovieName;
    }

    public void setMovieName(String movieName) {
        MovieName = movieName;
    }

    public String getPosterName() {
        return PosterName;
    }

    public void setPosterName(String posterName) {
        PosterName = posterName;
    }

    public String getMovieTime() {
        return MovieTime;
    }

    public void setMovieTime(String movieTime) {
        MovieTime = movieTime;
    }

    public String getStarCast() {
        return StarCast;
    }

    public void setStarCast(String starCast) {
        StarCast = starCast;
    }

    public String getGenre() {
        return Genre;
    }

    public void setGenre(String genre) {
        Genre = genre;
    }

    public String getMovieRating() {
        return MovieRating;
    }

    public void setMovieRating(String movieRating) {
        MovieRating = movieRating;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setDirector(String Director) {
        this.Director = Director;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDetailsPage_Poster(String detailsPage_Poster) {
        this.detailsPage_Poster = detailsPage_Poster;
    }

    public String getDirector() {
        return  Director;
    }

    public String getProducer() {
        return producer;
    }

    public String getMusic() {
        return music;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getDetailsPage_Poster() {
        return detailsPage_Poster;
    }
}
