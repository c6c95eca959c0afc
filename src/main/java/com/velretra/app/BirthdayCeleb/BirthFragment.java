/*
 * Builds the birthday-celebrity pager: the text from DatabaseHandler.getAllBirth is turned into a
 * list by BirthStringToArray and handed to ImageSlideBirthAdapter, and the inflated ViewPager
 * itself is returned as the fragment's view.
 */
package com.velretra.app.BirthdayCeleb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velretra.app.R;
import com.velretra.app.Utils.DatabaseHandler;

/**
 * Pages through the birthday celebrities stored in slot 2.
 */
public class BirthFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.birth_pager, container, false);
        String birth = new DatabaseHandler(getActivity()).getAllBirth();
        pager.setAdapter(new ImageSlideBirthAdapter(getActivity(),
                new BirthStringToArray(getActivity()).getArrayList(birth), this));
        return pager;
    }
}
