/*
 * Uploads a video from the talent search screen. An empty title opens an error dialog. A title
 * leads to a content picker for videos, and the picked file's bytes go to the service, after which
 * the screen confirms the upload and lists the clip. The test plays the picker's part by handing a
 * temp file back through receiveResult.
 */
package com.velretra.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.velretra.app.TalentSearch.TalentSearchMain;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TalentSearchTest extends AppTest {

    @Test
    public void aChosenVideoIsUploadedWithItsTitleAndListed() throws Exception {
        // Registering first stores the user id "1", which the service's copy of the video is
        // looked up under at the end.
        register("Ana", "ana@cinema.example");
        TalentSearchMain talent = Robolectric.buildActivity(TalentSearchMain.class).setup().get();
        ListView videos = talent.findViewById(R.id.videos);
        click(talent, R.id.upload);
        dialog("Error....");

        type(talent, R.id.title, "My clip");
        click(talent, R.id.upload);
        Intent pick = shadowOf(talent).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());

        File clip = File.createTempFile("clip", ".mp4");
        // These bytes are compared at the end with what the service received, so the upload must
        // pass them unchanged.
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', (byte) 0xff};
        Files.write(clip.toPath(), bytes);
        // Delivers the file's URI as the picker's RESULT_OK reply to the pending request.
        shadowOf(talent).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals("Your video \"My clip\" is uploaded", dialog("Upload").getContentText());
        // The list fills only after the upload, so the test waits for its first item.
        waitFor(() -> videos.getAdapter().getCount() == 1);
        // Each entry shows the title and, in brackets, the extension of the uploaded file's name.
        assertEquals("My clip (.mp4)", videos.getAdapter().getItem(0));
        assertArrayEquals(bytes, service.video("1", "My clip"));
    }
}
