/*
 * Sends one SOAP 1.2 request for the GetUsersUploadedVideo operation and returns the reply as
 * text. The request holds a GUUV string read from a string resource, followed by the user id sent
 * as an Integer property named UID. Network errors, or a reply that is not a simple value, are
 * caught and yield an empty string. No parsing of the reply happens here.
 */
package com.velretra.app.TalentSearch;

import android.os.StrictMode;
import android.util.Log;

import com.velretra.app.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TalentSearchSOAP {

    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = "https://m.service.example/b54fd916-4864-46bc-8ce8-5d9ccd32dc5a.asmx?WSDL";
    private final String SOAP_ACTION = "http://tempuri.org/GetUsersUploadedVideo";
    private final String METHOD_NAME = "GetUsersUploadedVideo";
    public TalentSearchSOAP() {
    }
    public String remotereq(int userID, TalentSearchMain main) {

        // Relaxes strict-mode checks, including network access, on the calling thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        // The resource is read through the activity, so a TalentSearchMain must be passed in.
        String fd = main.getString(R.string.fd);
        PropertyInfo FD = new PropertyInfo();
        FD.setName("GUUV");
        FD.setValue(fd);
        FD.setType(String.class);
        request.addProperty(FD);

        PropertyInfo UID = new PropertyInfo();
        UID.setName("UID");
        UID.setValue(userID);
        // Unlike the other properties, the id is typed as Integer.
        UID.setType(Integer.class);
        request.addProperty(UID);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        String result="";
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            // The text is returned unparsed; the caller must interpret it.
            result = response.toString();
            Log.d("RatingsResponse", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
