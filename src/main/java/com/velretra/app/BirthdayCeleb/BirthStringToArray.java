package com.velretra.app.BirthdayCeleb;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class BirthStringToArray
{
    String movie;
    public BirthStringToArray(FragmentActivity fragmentActivity)
    {

    }

    // Entries are separated by '$', the fields of an entry by '['.
    public ArrayList<BirthList> getArrayList(String birthString)
    {


        ArrayList<BirthList> birthlist = new ArrayList<>();

        String val = birthString;
        String[] str = val.split(Pattern.quote("$"), -1);

        Log.e("askjdhajksdh",val);
        // The entry count is the number of '$' separators plus one. For example,
        // "A[u[o[s[d$B[u[o[s[d" gives 2. The -1 above keeps the empty piece after a trailing '$',
        // so str has count pieces.
        int count =1;

        for(int i=0;i<val.length();i++)
        {

            if(val.charAt(i)=='$')
            {
                count++;
            }
        }

        for(int i=0;i<count;i++)
        {

            BirthList bl = new BirthList();
            // Each entry holds five '['-separated fields, in the order name, image, occupation,
            // specification, dob. One with fewer (an empty reply, or the piece after a trailing
            // '$') is no celebrity and is skipped.
            String[] movieList = str[i].split(Pattern.quote("["));
            if (movieList.length < 5) continue;

            bl.setName(movieList[0]);
            bl.setImage(movieList[1]);
            bl.setOccupation(movieList[2]);
            bl.setSpecification(movieList[3]);
            bl.setDob(movieList[4]);

            Log.e("askjdhajksdh",str[i]);
            birthlist.add(bl);
        }
        return birthlist;
    }

}
