/*
 * Lets the signed-in user upload videos and lists the ones already uploaded. The user id comes
 * from DatabaseHandler, and VideoListTask fetches the list through TalentSearchSOAP on start and
 * after every upload attempt. An upload needs a non-empty title and then a video picker. The
 * picked Uri goes to UploadTask, which reads the file, Base64-encodes it and sends it with the
 * title, user id and extension through VideoUploadSOAP, showing a progress dialog meanwhile.
 */
package com.velretra.app.TalentSearch;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velretra.app.R;
import com.velretra.app.Utils.DatabaseHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Lists the signed-in user's uploaded videos and uploads a chosen video with a title.
 */
public class TalentSearchMain extends AppCompatActivity {

    /**
     * Request code that ties the picker's result back to onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int PICK_VIDEO = 1;
    EditText title;
    ArrayAdapter<String> videos;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talent_search_main);

        userId = new DatabaseHandler(this).getUserId();
        title = (EditText) findViewById(R.id.title);
        videos = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.videos)).setAdapter(videos);

        Button upload = (Button) findViewById(R.id.upload);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A title made only of spaces is not empty here, so it passes this check.
                if (title.getText().toString().equals("")) {
                    new SweetAlertDialog(TalentSearchMain.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error....")
                            .setContentText("Please give your video a title!")
                            .show();
                } else {
                    // The title is read again in UploadTask, so editing it while the picker is
                    // open changes what is sent.
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.setType("video/*");
                    startActivityForResult(i, PICK_VIDEO);
                }
            }
        });
        new VideoListTask().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns RESULT_CANCELED or null data, and then nothing is uploaded.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null) {
            new UploadTask().execute(data.getData());
        }
    }

    class VideoListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String theResult = "";
            try {
                // A userId that is null or not a number makes parseInt throw; the catch leaves the
                // result empty, which shows as an empty list.
                theResult = new TalentSearchSOAP().remotereq(Integer.parseInt(userId), TalentSearchMain.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return theResult;
        }

        @Override
        protected void onPostExecute(String theResult) {
            super.onPostExecute(theResult);
            // Records are "video id[title[ext", separated by '$'; an empty reply means no videos.
            videos.clear();
            // Example: the reply "4[Dance[mp4$9[Song[3gp" becomes the rows "Dance (.mp4)" and
            // "Song (.3gp)".
            if (!theResult.equals("")) {
                // Pattern.quote is needed because split takes a regex, and '$' and '[' are regex
                // metacharacters.
                for (String record : theResult.split(Pattern.quote("$"))) {
                    String[] fields = record.split(Pattern.quote("["));
                    videos.add(fields[1] + " (." + fields[2] + ")");
                }
            }
        }
    }

    class UploadTask extends AsyncTask<Uri, Void, String> {
        SweetAlertDialog sw;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            sw = new SweetAlertDialog(TalentSearchMain.this, SweetAlertDialog.PROGRESS_TYPE);
            sw.setTitleText("Uploading...")
                    .setContentText("Sending your video!")
                    .show();
        }

        @Override
        protected String doInBackground(Uri... uris) {
            String theResult = "";
            try {
                // Reads the whole video into memory in 8 KB chunks; Base64 then grows it by a
                // third, so a 30 MB video becomes 40 MB of text.
                InputStream in = getContentResolver().openInputStream(uris[0]);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                // Takes the extension from the reported MIME type, so video/mp4 gives mp4; when
                // that is null, the extension in the Uri text is used instead, which may be empty.
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uris[0]));
                if (ext == null) {
                    ext = MimeTypeMap.getFileExtensionFromUrl(uris[0].toString());
                }
                theResult = new VideoUploadSOAP().remotereq(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP),
                        title.getText().toString(), userId, ext, TalentSearchMain.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return theResult;
        }

        @Override
        protected void onPostExecute(String theResult) {
            super.onPostExecute(theResult);
            sw.dismiss();
            // An empty result means the call failed or threw, so the user gets the retry message;
            // otherwise the server's reply text is shown as is.
            new SweetAlertDialog(TalentSearchMain.this, SweetAlertDialog.NORMAL_TYPE)
                    .setTitleText("Upload")
                    .setContentText(theResult.isEmpty() ? "Your video could not be sent, please try again" : theResult)
                    .show();
            new VideoListTask().execute();
        }
    }
}
