/*
 * Sends one GetMovieScheduleData SOAP 1.1 request to a fixed service and returns the reply as a
 * string. remotereq builds the request with a single GMSD string property taken from an app string
 * resource, posts it over HTTP with ksoap2 and unwraps the primitive response.
 */
package com.velretra.app.MovieSchedule;

import android.os.StrictMode;
import android.util.Log;

import com.velretra.app.MainActivity;
import com.velretra.app.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class MovieScheduleSOAP {

    //MovieScheduleSOAP is the class which makes the schedule request to the server
    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = "https://m.movieservice.example/b54fd916-4864-46bc-8ce8-5d9ccd32dc5a.asmx?WSDL";
    private final String SOAP_ACTION = "http://tempuri.org/GetMovieScheduleData";
    private final String METHOD_NAME = "GetMovieScheduleData";

    public MovieScheduleSOAP() {
    }
    //This function is used to make a call to the server
    public String remotereq(MainActivity mainActivity) {
        // Lifts all StrictMode checks on the calling thread, so the blocking network call below is
        // not rejected when remotereq runs on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        String fd = mainActivity.getString(R.string.fd);
        // Added SOAP Properties
        PropertyInfo GMSD = new PropertyInfo();
        GMSD.setName("GMSD");
        GMSD.setValue(fd);
        GMSD.setType(String.class);

        request.addProperty(GMSD);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        envelope.setOutputSoapObject(request);

        // Tells ksoap2 to serialize the envelope in the form that .NET web services expect.
        envelope.dotNet = true;

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        String serverResult = "";
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // The cast expects a single primitive value. If the service returns a complex object,
            // the ClassCastException is caught below like any network failure.
            SoapPrimitive Response = (SoapPrimitive) envelope.getResponse();

            serverResult = Response.toString();
            Log.d("ViewerChoice",Response.toString());


            return serverResult;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, so callers get an empty string on any failure.
        return serverResult;

    }

}
