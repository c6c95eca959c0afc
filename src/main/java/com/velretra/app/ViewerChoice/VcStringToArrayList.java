package com.velretra.app.ViewerChoice;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class VcStringToArrayList {

    String movie;

    public VcStringToArrayList(FragmentActivity context) {

    }

    public VcStringToArrayList() {

    }


    /**
     * Uses the same '$' and '[' format as StringtoArrayList, and each record needs at least 4
     * fields; one with fewer (an empty input, or the piece after a trailing '$') is skipped.
     * Only field 2 (name) and field 3 (image source) are kept. List index j must stay
     * equal to record j, because DownloadData reads fields 0 and 1 of the record at the tapped
     * position.
     */
    public ArrayList<VCMovies> getArrayList(String moviestr){

        ArrayList<VCMovies> moviesLists = new ArrayList<>();
        String [] parts = moviestr.split(Pattern.quote("$"), -1);
        Log.e("VcStringToArrayList",moviestr);
        int counter = 1;

        // counter is the number of '$' plus 1. The -1 above keeps the empty piece after a
        // trailing '$', so parts has counter pieces.
        for(int i=0; i<moviestr.length(); i++) {
            if(moviestr.charAt(i) == '$') {
                counter++;
            }
        }
        for (int j=0;j<counter;j++) {
            VCMovies movie = new VCMovies();
            String [] part1 = parts[j].split(Pattern.quote("["));
            if (part1.length < 4) continue;
            movie.setName(part1[2]);
            movie.setImageSource(part1[3]);
            Log.e("VcStringToArrayList",parts[j]);
            moviesLists.add(movie);
        }

        return moviesLists;
    }

}
