/*
 * Shows the stored movie schedule as a list of folding cells: StringtoArrayList parses the text
 * from DatabaseHandler.getMSMovies into the adapter. Each tap animates the tapped cell and also
 * passes its position to the adapter through registerToggle.
 */
package com.velretra.app.MovieSchedule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velretra.app.R;
import com.velretra.app.Utils.DatabaseHandler;
import com.velretra.app.Utils.StringtoArrayList;
import com.ramotion.foldingcell.FoldingCell;

/**
 * Lists the schedule stored in slot 1 as folding cells; a tap unfolds or folds a row.
 */
public class MovieScheduleMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_schedule_main);

        DatabaseHandler db = new DatabaseHandler(this);
        // Declared final because the click listener below uses it.
        final MovieScheduleAdapter adapter = new MovieScheduleAdapter(this,
                new StringtoArrayList(this).getArrayList(db.getMSMovies()));

        ListView list = (ListView) findViewById(R.id.movie_list);
        list.setAdapter(adapter);
        // Every row view is cast to FoldingCell, so the adapter's rows must be FoldingCell views
        // or a tap throws ClassCastException.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((FoldingCell) view).toggle(false);
                adapter.registerToggle(position);
            }
        });
    }
}
