/*
 * Feeds a ViewPager with one page per celebrity in the supplied list. Each page shows an image
 * loaded through Universal Image Loader, plus name, specification, date of birth and occupation.
 * The constructor sets shared display options: a loader drawable for stub, failure and empty URI,
 * with memory and disk caching, plus one listener. instantiateItem inflates a page, binds it to
 * the entry at its position and adds it to the container, and destroyItem removes it again. The
 * object handed to the pager is the view itself, which isViewFromObject relies on.
 */
package com.velretra.app.BirthdayCeleb;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velretra.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageSlideBirthAdapter extends PagerAdapter
{
    FragmentActivity activity;
    List<BirthList> birthList;
    BirthFragment birthFragment;

    /**
     * These hold the text views of the most recently instantiated page only; each instantiateItem
     * call overwrites them, so they cannot be used to reach an earlier page.
     */
    TextView celeb_name;
    TextView celeb_des;
    TextView celeb_occ;
    TextView celeb_dob;

    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;

    private ImageLoadingListener imageListener;

    public ImageSlideBirthAdapter(FragmentActivity activity, List<BirthList> birthlist,
                                  BirthFragment birthFragment)
    {
        this.activity = activity;
        this.birthFragment = birthFragment;
        this.birthList = birthlist;

        this.options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.loader)
                .showStubImage(R.drawable.loader)
                .showImageForEmptyUri(R.drawable.loader)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        this.imageListener = new ImageDisplayListener();
    }

    @Override
    public int getCount() {
        return birthList.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The singleton loader is initialised with the default configuration on every page
        // creation, before displayImage is called below.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));

        View view = inflater.inflate(R.layout.birthday_fragment, container,
                false);

        ImageView mImageView = (ImageView) view.findViewById(R.id.celeb_image);

        celeb_name = (TextView) view.findViewById(R.id.celeb_name);
        celeb_des =  (TextView) view.findViewById(R.id.celeb_des);
        celeb_occ = (TextView) view.findViewById(R.id.tv_occupation);
        celeb_dob = (TextView) view.findViewById(R.id.tv_celeb_dob);

        imageLoader.displayImage(birthList.get(position).getImage(), mImageView, options, imageListener);
        // Concatenating with an empty string makes a null field show as the text null.
        celeb_name.setText(""+birthList.get(position).getName());
        celeb_des.setText(""+birthList.get(position).getSpecification());
        celeb_dob.setText(""+birthList.get(position).getDob());
        celeb_occ.setText(""+birthList.get(position).getOccupation());

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Fades an image in only the first time it is shown.
    private static class ImageDisplayListener extends SimpleImageLoadingListener
    {
        /**
         * Static, so the list is shared by all listener instances and adapters; an image already
         * faded in anywhere appears directly afterwards. It gains one entry per distinct URI and
         * is never cleared here.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // For example, the first completed load of a URI fades it in over 500 ms and
                // records it; later loads of the same URI, such as when the pager re-creates the
                // page, skip the animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
