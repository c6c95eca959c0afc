package com.velretra.app.Utils;

import android.support.v4.app.FragmentActivity;

import com.velretra.app.MovieSchedule.MSMovieList;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class StringtoArrayList {

    String movie;

    public StringtoArrayList(FragmentActivity context) {

    }


    /**
     * Records are separated by '$' and fields by '['. Each record needs at least 13 fields,
     * indexes 0 to 12; one with fewer (an empty input, or the piece after a trailing '$') is
     * skipped. A null input throws.
     */
    public ArrayList<MSMovieList> getArrayList(String moviestr){

        ArrayList<MSMovieList> movies = new ArrayList<>();
        String [] parts = moviestr.split(Pattern.quote("$"), -1);
        int counter = 1;

        // counter is the number of '$' plus 1, e.g. "a$b" gives 2. The -1 above keeps the empty
        // piece after a trailing '$', so parts has counter pieces.
        for(int i=0; i<moviestr.length(); i++) {
            if(moviestr.charAt(i) == '$') {
                counter++;
            }
        }
        for (int j=0;j<counter;j++) {
            MSMovieList movie = new MSMovieList();
            String [] part1 = parts[j].split(Pattern.quote("["));
            if (part1.length < 13) continue;
            movie.setMovieId(part1[0]);
            movie.setMovieName(part1[1]);
            movie.setPosterName(part1[2]);
            movie.setMovieTime(part1[3]);
            movie.setStarCast(part1[4]);
            movie.setGenre(part1[5]);
            movie.setMovieRating(part1[6]);
            movie.setProducer(part1[7]);
            movie.setDirector(part1[8]);
            movie.setMusic(part1[9]);
            movie.setReleaseDate(part1[10]);
            movie.setRemark(part1[11]);
            movie.setDetailsPage_Poster(part1[12]);
            movies.add(movie);

        }
        return movies;
    }

}
