/*
 * Turns a list of MSMovieList items into FoldingCell rows, filling text views, a star rating and
 * two images loaded through the Universal Image Loader singleton. The unfoldedIndexes set records
 * which rows are open. Callers record a tap with registerToggle, and getView applies the set
 * whenever a row's view is reused. The toggle keeps at most one of positions 0 to 5 open and folds
 * the others.
 */
package com.velretra.app.MovieSchedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velretra.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;
import java.util.HashSet;

public class MovieScheduleAdapter extends ArrayAdapter<MSMovieList> {

    // This my custom Adapter Class that extends the ArrayAdapter class and it is used to load all
    // the movie schedule in the list view
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shows the loader drawable while an image downloads and caches fetched images in memory and
     * on disc, so scrolling back to a row does not fetch its posters again.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.loader).cacheInMemory()
            .cacheOnDisc().build();
    private ImageLoadingListener imageListener;
    Context context;
    /**
     * Adapter positions of rows that should be shown unfolded. Only registerFold, registerUnfold
     * and registerToggle change it.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();

    public MovieScheduleAdapter(Context context, ArrayList<MSMovieList> objects) {
        super(context, 0, objects);
        this.context = context;

    }

    /**
     * Holds the child views found on each cell and is attached with setTag, so a reused cell skips
     * the findViewById calls.
     */
    static private class ViewHolder {

        TextView movie_name, movie_time, movie_cast, detail_movie_cast, genre, producer, director, music, release_date, remark;
        ImageView image, detail_poster;
        RatingBar ratingBar;
    }
    /*
    Description     : This is the function that is used to enable folding unfolding cell. This also contains the binding
                      of movie detail to the layout. It makes use of the universal image loader library to load images.
    */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MSMovieList movie = getItem(position);

        ViewHolder viewHolder;
        // A non-null convertView is taken to be a FoldingCell that this method returned earlier,
        // and the cast relies on that.
        FoldingCell foldingCell = (FoldingCell) convertView;
        // Configures the shared ImageLoader singleton, the same one held in the imageLoader field,
        // with default settings from the context before displayImage is called below.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        if (foldingCell == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            foldingCell = (FoldingCell) inflater.inflate(R.layout.movie_schedule_cell, parent, false);
            viewHolder.movie_name = (TextView) foldingCell.findViewById(R.id.title_movie_name);
            viewHolder.movie_time = (TextView) foldingCell.findViewById(R.id.title_time);
            viewHolder.movie_cast = (TextView) foldingCell.findViewById(R.id.title_cast);
            viewHolder.detail_movie_cast = (TextView) foldingCell.findViewById(R.id.detail_cast);
            viewHolder.image = (ImageView) foldingCell.findViewById(R.id.movie_poster);
            viewHolder.ratingBar = (RatingBar) foldingCell.findViewById(R.id.ratingBar);
            viewHolder.genre = (TextView) foldingCell.findViewById(R.id.genre);
            viewHolder.producer = (TextView) foldingCell.findViewById(R.id.producer);
            viewHolder.director = (TextView) foldingCell.findViewById(R.id.director);
            viewHolder.music = (TextView) foldingCell.findViewById(R.id.music);
            viewHolder.release_date = (TextView) foldingCell.findViewById(R.id.release_date);
            viewHolder.remark = (TextView) foldingCell.findViewById(R.id.details);
            viewHolder.detail_poster = (ImageView) foldingCell.findViewById(R.id.detail_img);
            foldingCell.setTag(viewHolder);
        }
        else {
            // A reused cell may still show the fold state of the row it held before, so its state
            // is reset from unfoldedIndexes for this position.
            if (unfoldedIndexes.contains(position))
                foldingCell.unfold(true);
            else
                foldingCell.fold(true);
            viewHolder = (ViewHolder) foldingCell.getTag();
        }

        // binding data from selected element to UI elements
        viewHolder.movie_name.setText(movie.getMovieName());
        viewHolder.movie_time.setText(movie.getMovieTime());
        viewHolder.movie_cast.setText(movie.getStarCast());
        // Float.parseFloat throws on a null or non-numeric rating. The 0-10 rating is rounded and
        // halved onto the five stars, keeping the half star: 7.6 gives 4.0 and 7.4 gives 3.5.
        float rateFloat = Float.parseFloat(movie.getMovieRating());
        float rate=Math.round(rateFloat)/2f;
        viewHolder.ratingBar.setRating(rate);

        // This is my code for loading images in the movie schedule list
        imageLoader.displayImage(movie.getPosterName(), viewHolder.image, options, imageListener);
        imageLoader.displayImage(movie.getDetailsPage_Poster(), viewHolder.detail_poster, options, imageListener);
        viewHolder.detail_movie_cast.setText(movie.getStarCast());
        viewHolder.release_date.setText(movie.getReleaseDate ());
        viewHolder.producer.setText(movie.getProducer());
        viewHolder.director.setText(movie.getDirector());
        viewHolder.genre.setText(movie.getGenre());
        viewHolder.music.setText(movie.getMusic());
        viewHolder.remark.setText(movie.getRemark());
        return foldingCell;
    }

    /**
     * Example: with {2} unfolded, toggling 4 removes 0, 1, 2, 3 and 5, then adds 4, leaving {4};
     * toggling 4 again removes 4 and the rest, leaving {}. The loops clear only positions 0 to 5,
     * so an index of 6 or more stays in the set until it is toggled itself.
     */
    public void registerToggle(int position) {
        if (unfoldedIndexes.contains(position)) {
            registerFold(position);
            for (int i = 0; i < 6; i++) {
                if (i != position) {
                    registerFold(i);
                }
            }
        } else {
            for (int i = 0; i < 6; i++) {
                if (i != position) {
                    registerFold(i);
                }
            }
            registerUnfold(position);
        }
    }

    /**
     * Removing a position that is not in the set has no effect.
     */
    public void registerFold(int position) {
        unfoldedIndexes.remove(position);
    }

    public void registerUnfold(int position) {
        unfoldedIndexes.add(position);
    }

}
