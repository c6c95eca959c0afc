/*
 * Fetches the viewers' choice data as one string with a single blocking SOAP 1.1 call. remotereq
 * builds a request with one string parameter read from app resources and sends it to the fixed
 * endpoint with the matching SOAP action. It returns the text of the primitive reply, or an empty
 * string when any step throws.
 */
package com.velretra.app.ViewerChoice;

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

public class ViewerChoiceSOAP {
    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = "https://m.service.example/b54fd916-4864-46bc-8ce8-5d9ccd32dc5a.asmx?WSDL";
    private final String SOAP_ACTION = "http://tempuri.org/GetViewersChoiceData";
    private final String METHOD_NAME = "GetViewersChoiceData";

    public ViewerChoiceSOAP() {
    }

    // IMPORTANT: Don't forget to add StrictMode.ThreadPolicy to avoid NetworkOnMainThreadException error
    public String remotereq(MainActivity mainActivity) {
        SoapObject request;
        // permitAll lifts every StrictMode check for the calling thread, not only the network
        // check, and the policy stays in place after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Create and add properties which is based on web method
        request = new SoapObject(NAMESPACE, METHOD_NAME);
        String fd = mainActivity.getString(R.string.fd);
        PropertyInfo FD = new PropertyInfo();
        FD.setName("GVCD");
        FD.setValue(fd);
        FD.setType(String.class);
        request.addProperty(FD);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        String res = "";
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // The reply must be a SoapPrimitive; a complex reply throws ClassCastException here,
            // and the catch below turns that into the empty result.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            res = response.toString();
            Log.d("GetViewerChoice", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
