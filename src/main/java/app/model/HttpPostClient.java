/*
 * Sends a single form-encoded POST to a fixed service endpoint and returns the reply as plain text
 * with markup removed. The target host comes from the nt.server system property, with a built-in
 * default. Every outcome comes back as a String: the tag-stripped body on HTTP 200, an empty
 * string on any other status, or the exception's toString when the request cannot be built or
 * sent.
 */
package app.model;

import android.util.Log;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public abstract class HttpPostClient
{
    /**
     * The method argument only decides how var[1] is encoded; the value sent as method is var[0].
     * var must hold at least two entries, otherwise the index error is caught and its text is
     * returned. A null method likewise ends in the text of the caught NullPointerException.
     */
    public static String postRequest(String method, String... var)
    {
        //Create a new HttpClient and Post Header
        String retString = "";
        try
        {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(System.getProperty("nt.server", "http://203.0.113.10:4009") + "/soapnto.asmx/doGet");
            httppost.addHeader("User-Agent", "imgfornote");
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/x-www-form-urlencoded");
            // The connect and read timeouts are both 30 seconds, given in milliseconds.
            httpclient.getParams().setParameter("http.connection.timeout", 30000);
            httpclient.getParams().setParameter("http.socket.timeout", 30000);

            String login_parameter = "";
            // The comparisons are case-insensitive, so NT_LOGIN selects the same branch as
            // nt_login.
            if(method.toLowerCase().equals("nt_login".toLowerCase()))
            {
                login_parameter = "method="+var[0] + "&var="+var[1];
            }
            else if(method.toLowerCase().equals("nt_md5".toLowerCase()))
            {
                login_parameter = "method="+var[0] + "&var="+var[1];
            }
            else if(method.toLowerCase().equals("nt_device_get".toLowerCase()))
            {
                login_parameter = "method="+var[0] + "&var="+var[1];
            }
            else if(method.toLowerCase().equals("nt_forgotpassword".toLowerCase()))
            {
                login_parameter = "method="+var[0] + "&var="+var[1];
            }
            else if(method.toLowerCase().equals("nt_emailxor".toLowerCase()))
            {
                login_parameter = "method="+var[0] + "&var="+var[1];
            }
            else if(method.toLowerCase().equals("nt_register".toLowerCase()))
            {
                login_parameter = "method="+var[0] + "&var="+var[1];
            }
            else if(method.toLowerCase().equals("nt_device_timezone".toLowerCase()))
            {
                // Only this branch and the send-command branch URL-encode var[1]. Every other
                // branch puts it in the body as it is, so there var[1] must not contain & or =
                // unless the caller has already encoded it.
                login_parameter = "method="+var[0] + "&var="+ URLEncoder.encode(var[1]);
            }
            else if(method.toLowerCase().equals("nt_device_sendcommand".toLowerCase()))
            {
                login_parameter = "method="+var[0] + "&var="+ URLEncoder.encode(var[1]);
            }
            else
            {
                login_parameter = "method="+var[0] + "&var="+var[1];
            }

            StringEntity se = new StringEntity(login_parameter, "UTF-8");
            httppost.setEntity(se);

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK)//200
            {
                retString = EntityUtils.toString(response.getEntity());
                retString = stripTags(retString);
            }
            else
            {
                // Replies other than 200 are only logged, so retString stays empty and the caller
                // gets an empty string.
                Log.i("HttpWebServicesPost", statusCode + " > " + response.getStatusLine().getReasonPhrase() + " > " + EntityUtils.toString(response.getEntity()));
            }
        }
        catch (ClientProtocolException e)
        {
            // The exception text becomes the result, so callers receive it like an ordinary
            // response string.
            retString = "" + e.toString();
        }
        catch (IOException e)
        {
            retString = "" + e.toString();
        }
        catch (Exception e)
        {
            retString = "" + e.toString();
        }
        return retString;
    }

    /**
     * Removes every substring running from a < to the next >, then removes all CRLF pairs. For
     * example, <string>ok</string> followed by CRLF becomes ok. Lone CR or LF characters are kept.
     */
    private static String stripTags(String root)
    {
        String pattern = "<[^>]+>";
        Pattern tags = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = tags.matcher(root);
        return m.replaceAll("").replace("\r\n", "");
    }
}
