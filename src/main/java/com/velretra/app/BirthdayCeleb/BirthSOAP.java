/*
 * Calls a SOAP 1.1 web operation for birthday data and returns its reply as a string. remotereq
 * builds a request with one string parameter read from an app resource and wraps it in a
 * .NET-style envelope. It posts the envelope over HTTP and turns the primitive response into text.
 * Callers get an empty string when anything in the call fails.
 */
package com.velretra.app.BirthdayCeleb;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import com.velretra.app.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BirthSOAP
{
    private final String NAMESPACE        = "http://tempuri.org/";
    private final String URL              = "https://m.cinema.example/service.asmx?WSDL";
    private final String SOAP_ACTION      = "http://tempuri.org/GetBirthDayData";
    private final String METHOD_NAME      = "GetBirthDayData";

    public String remotereq(Context context)
    {
        // Relaxing the thread policy lets the blocking HTTP call below run on whatever thread
        // calls remotereq without StrictMode flagging network access; MainActivity calls it from
        // an AsyncTask background thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        String fd = context.getString(R.string.fd);

        PropertyInfo FD = new PropertyInfo();
        // The parameter name must match the argument name of the server operation; its value comes
        // from the fd string resource.
        FD.setName("GBD");
        FD.setValue(fd);
        FD.setType(String.class);
        request.addProperty(FD);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.setOutputSoapObject(request);
        // dotNet switches ksoap2 serialization to the form ASP.NET web services expect.
        envelope.dotNet = true;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        String result = "";

        // If the call fails or the response is not a SoapPrimitive, result stays empty and the
        // empty string is returned.
        try
        {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
            result = response.toString();
            Log.d(METHOD_NAME, response.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
