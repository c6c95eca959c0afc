/*
 * Builds one SOAP 1.2 request for the GetRegistrationData operation, sends it over HTTP and
 * returns the reply as text. The request carries five string properties in a fixed order: GRD,
 * whose value comes from a string resource, then EmailId, Name, Mobile and Password. Any failure
 * during the call, or a reply that is not a simple value, gives back an empty string instead of an
 * exception.
 */
package com.velretra.app.Register;

import android.os.StrictMode;
import android.util.Log;

import com.velretra.app.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RegisterSOAP {

    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = "https://m.service.example/b54fd916-4864-46bc-8ce8-5d9ccd32dc5a.asmx?WSDL";
    private final String SOAP_ACTION = "http://tempuri.org/GetRegistrationData";
    private final String METHOD_NAME = "GetRegistrationData";
    public RegisterSOAP() {
    }
    public String remotereq(String email,String name,String phoneno,String password,RegisterMain main) {

        // This relaxes strict-mode checks for whichever thread calls remotereq, including network
        // access.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        // A null email is replaced by "1" before it is sent.
        if (email == null) {
            email = "1";
        }
        // Reads a string resource, which is why the calling activity is required.
        String fd = main.getString(R.string.fd);
        PropertyInfo FD = new PropertyInfo();
        FD.setName("GRD");
        FD.setValue(fd);
        FD.setType(String.class);
        request.addProperty(FD);
        PropertyInfo emailID = new PropertyInfo();
        emailID.setName("EmailId");
        emailID.setValue(email);
        emailID.setType(String.class);
        request.addProperty(emailID);

        PropertyInfo Name = new PropertyInfo();
        Name.setName("Name");
        Name.setValue(name);
        Name.setType(String.class);
        request.addProperty(Name);

        PropertyInfo Mobile = new PropertyInfo();
        Mobile.setName("Mobile");
        Mobile.setValue(phoneno);
        Mobile.setType(String.class);
        request.addProperty(Mobile);

        PropertyInfo Password = new PropertyInfo();
        Password.setName("Password");
        Password.setValue(password);
        Password.setType(String.class);
        request.addProperty(Password);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.setOutputSoapObject(request);
        // With dotNet set, ksoap2 writes the parameter elements in the request namespace, the form
        // .NET web services expect.
        envelope.dotNet = true;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        String result="";
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            // A reply that is not a primitive makes this cast throw; the catch then leaves result
            // empty.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            result = response.toString();
            Log.d("Converter", response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



}
