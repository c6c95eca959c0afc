/*
 * Feeds a list of VCMovies to a cover-flow view. Each row inflates coverflow_item once and then
 * reuses it; it sets the label to the movie's name and has the shared ImageLoader load the poster
 * from the movie's image source.
 */
package com.velretra.app.ViewerChoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velretra.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Shows each viewer's choice movie in the cover flow: its poster and its name.
 */
public class CoverFlowAdapter extends BaseAdapter {

    private ArrayList<VCMovies> movies;
    private Context context;
    /**
     * The library's singleton, which must be initialised with a configuration before displayImage
     * is called.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The loader drawable shows while each poster loads, and posters are cached in memory and on
     * disk, so scrolling back does not fetch them again.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.loader).cacheInMemory()
            .cacheOnDisc().build();

    public CoverFlowAdapter(Context context, ArrayList<VCMovies> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public VCMovies getItem(int position) {
        return movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.coverflow_item, parent, false);
        }
        imageLoader.displayImage(getItem(position).getImageSource(), (ImageView) view.findViewById(R.id.image), options);
        ((TextView) view.findViewById(R.id.label)).setText(getItem(position).getName());
        return view;
    }
}
