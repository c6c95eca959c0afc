/*
 * Sends one vote to the viewers' choice rating service with a blocking SOAP 1.1 call. remotereq
 * packs a resource string and three integers (week, movie, user) into the request and posts it to
 * the fixed endpoint. It returns the reply text as a string. A failure in transport, in parsing or
 * in the cast of the reply returns an empty string instead of throwing, so callers must treat ""
 * as a failed vote.
 */
package com.velretra.app.ViewerChoice;

import android.os.StrictMode;
import android.util.Log;

import com.velretra.app.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class VoteSOAP {
    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = "https://m.service.example/b54fd916-4864-46bc-8ce8-5d9ccd32dc5a.asmx?WSDL";
    private final String SOAP_ACTION = "http://tempuri.org/GetViewersCoiceForRating";
    private final String METHOD_NAME = "GetViewersCoiceForRating";

    public VoteSOAP() {
    }

    // IMPORTANT: Don't forget to add StrictMode.ThreadPolicy to avoid NetworkOnMainThreadException error
    @SuppressWarnings("deprecation")
    public String remotereq(int week, int movie_id, int user_id, ViewerChoiceMain viewerChoiceMain) {
        SoapObject request;
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Create and add properties which is based on web method
        request = new SoapObject(NAMESPACE, METHOD_NAME);
        // The activity is used only as a Context to read the string resource, so it must be
        // attached, but nothing else of it is touched.
        String fd = viewerChoiceMain.getString(R.string.fd);
        PropertyInfo FD = new PropertyInfo();
        FD.setName("GVCFR");
        FD.setValue(fd);
        FD.setType(String.class);
        request.addProperty(FD);

        //Property which holds input parameters
        PropertyInfo weekID = new PropertyInfo();
        weekID.setName("WID");
        // The int is boxed and declared as int.class so ksoap2 writes it as an integer element;
        // properties go into the request in the order they are added.
        weekID.setValue(week);
        weekID.setType(int.class);
        request.addProperty(weekID);

        //Property which holds input parameters
        PropertyInfo movieID = new PropertyInfo();
        movieID.setName("MID");
        movieID.setValue(movie_id);
        movieID.setType(int.class);
        request.addProperty(movieID);

        //Property which holds input parameters
        PropertyInfo userID = new PropertyInfo();
        userID.setName("UID");
        userID.setValue(user_id);
        userID.setType(int.class);
        request.addProperty(userID);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // dotNet makes ksoap2 serialize the request in the form used by .NET web services, which
        // matches the .asmx endpoint.
        envelope.dotNet = true;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        String res = "";
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            res = response.toString();
            Log.d("Converter", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
