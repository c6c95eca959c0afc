/*
 * Sends a Facebook-based registration to a SOAP web service and returns the service's reply as
 * text. remotereq builds a RegistrationviaFacebook request with four string properties: a value
 * from the app's string resources, the name, the email or a fallback, and the Facebook id sent as
 * the password. It wraps them in a SOAP 1.1 envelope in .NET mode and posts it over HTTP. Any
 * exception from the call or the response cast is logged and gives the empty string, which
 * FacebookConnect treats as failure.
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

public class FacebookSOAP {

    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = "https://m.app-service.example/webservice.asmx?WSDL";
    private final String SOAP_ACTION = "http://tempuri.org/RegistrationviaFacebook";
    private final String METHOD_NAME = "RegistrationviaFacebook";

    /**
     * Blocks until the service answers, so it runs on whatever thread calls it;
     * FacebookConnect.doInBackground calls it off the UI thread. loginMain is used only to read
     * R.string.fd.
     */
    public String remotereq(String email,String name,String id, LoginMain loginMain){
        // Allow the network call on the calling thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        // setThreadPolicy changes the policy of the current thread, so permitAll stays in force on
        // that thread after this call returns.
        StrictMode.setThreadPolicy(policy);
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        // Property which holds input parameters

        String emailID= null;
        // A null email is sent as "1", so the EmailId property always carries a value.
        if(email ==null)
            emailID = "1";
        else
            emailID = email;

        String fd = loginMain.getString(R.string.fd);
        PropertyInfo FD = new PropertyInfo();
        FD.setName("RVF");
        FD.setValue(fd);
        FD.setType(String.class);
        Request.addProperty(FD);

        PropertyInfo Name= new PropertyInfo();
        Name.setName("Name");
        Name.setValue(name);
        Name.setType(String.class);
        Request.addProperty(Name);

        PropertyInfo emailid= new PropertyInfo();
        emailid.setName("EmailId");
        emailid.setValue(emailID);
        emailid.setType(String.class);
        Request.addProperty(emailid);

        PropertyInfo Password= new PropertyInfo();
        Password.setName("Password");
        // The Facebook id travels in the Password field of the request.
        Password.setValue(id);
        Password.setType(String.class);
        Request.addProperty(Password);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.setOutputSoapObject(Request);
        // dotNet = true makes ksoap2 format the request the way an ASP.NET .asmx service expects.
        envelope.dotNet = true;

        // Making HTTP Request on the Web Service URL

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
