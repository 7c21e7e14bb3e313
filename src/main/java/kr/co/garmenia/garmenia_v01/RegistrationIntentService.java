/*
 * An IntentService whose handler does nothing, with two helpers called directly. getDataFromUrl
 * turns names and values into form parameters, runs HttpConnectionTask, and returns the body when
 * the response is 0 or a fixed connection-failure message otherwise. createMD5 hashes a string's
 * default-charset bytes into lowercase hex.
 */
package kr.co.garmenia.garmenia_v01;

import android.app.IntentService;
import android.content.Intent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import kr.co.garmenia.garmenia_v01.functions.HttpConnectionTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegistrationIntentService";

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    public String getDataFromUrl(String url, String[] nameArr, String[] valueArr) {
        // push request case
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        // Pairs by index over nameArr, so valueArr must be at least as long. If either array is
        // null, no parameters are sent.
        if (nameArr != null && valueArr != null) {
            for (int i=0; i<nameArr.length; i++) {
                nvps.add(new BasicNameValuePair(nameArr[i], valueArr[i]));
            }
        }
        HttpConnectionTask task = new HttpConnectionTask(url, nvps);
        task.execute();
        int response = task.getResponse();
        // Only a response value of 0 counts as success; every other value returns the failure text
        // rather than the body.
        if (response == 0) {
            return task.getBody();
        } else {
            return "연결실패: 인터넷 연결상태를 확인해주세요";
        }
    }

    public String createMD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte[] byteData = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so
                // byte 0x0a becomes "0a"; the 16 digest bytes give 32 characters.
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable.
        return null;
    }
}
