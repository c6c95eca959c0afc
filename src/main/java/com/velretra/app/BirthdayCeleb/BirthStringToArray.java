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

        String[] entries = birthString.split(Pattern.quote("$"), -1);

        Log.e("BirthStringToArray",birthString);
        // The entry count is the number of '$' separators plus one. For example,
        // "A[u[o[s[d$B[u[o[s[d" gives 2. The -1 above keeps the empty piece after a trailing '$',
        // so entries has count pieces.
        int count =1;

        for(int i=0;i<birthString.length();i++)
        {

            if(birthString.charAt(i)=='$')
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
            String[] fields = entries[i].split(Pattern.quote("["));
            if (fields.length < 5) continue;

            bl.setName(fields[0]);
            bl.setImage(fields[1]);
            bl.setOccupation(fields[2]);
            bl.setSpecification(fields[3]);
            bl.setDob(fields[4]);

            Log.e("BirthStringToArray",entries[i]);
            birthlist.add(bl);
        }
        return birthlist;
    }

}
