/*
 * Sends an email and password to the LoginData operation of a SOAP web service and returns the
 * reply text. remotereq adds three string properties in order: a value from the app's string
 * resources under LD, then EmailId, then Password. It puts them in a SOAP 1.1 envelope in .NET
 * mode and posts it over HTTP. Any exception is logged and the empty string returned; DownloadData
 * treats that as a failed login because it holds no '$'.
 */
package com.velretra.app.Login;

import android.os.StrictMode;
import android.util.Log;

import com.velretra.app.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LoginSOAP {

    private final String NAMESPACE = "http://tempuri.org/";

    private final String URL = "https://m.app-service.example/webservice.asmx?WSDL";
    private final String SOAP_ACTION = "http://tempuri.org/LoginData";
    private final String METHOD_NAME = "LoginData";

    /**
     * Blocks until the service replies; DownloadData calls it from doInBackground, off the UI
     * thread.
     */
    public String remotereq(String email, String password, LoginMain loginMain){
        // Allow the network call on the calling thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        // The relaxed policy stays on the calling thread after this method returns.
        StrictMode.setThreadPolicy(policy);
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        // Property which holds input parameters

        String fd= loginMain.getString(R.string.fd);
        PropertyInfo FD= new PropertyInfo();
        FD.setName("LD");
        FD.setValue(fd);
        FD.setType(String.class);
        Request.addProperty(FD);

        PropertyInfo emailid= new PropertyInfo();
        emailid.setName("EmailId");
        emailid.setValue(email);
        emailid.setType(String.class);
        Request.addProperty(emailid);

        PropertyInfo Password= new PropertyInfo();
        Password.setName("Password");
        Password.setValue(password);
        Password.setType(String.class);
        Request.addProperty(Password);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.setOutputSoapObject(Request);
        envelope.dotNet = true;

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        String result="";

        // This is the actual part that will call the webservice

        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);

            // Get the SoapResult from the envelope body.

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            result=response.toString();

            Log.d("Converter", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
