/*
 * Uploads one local file as the multipart part "image" in an HTTP POST on a background thread and
 * returns the server's reply as a string. doInBackground calls uploadFile, which builds the
 * multipart entity, records its total length, sends it, and reads the response body. While the
 * body is written, the entity's listener converts bytes sent into a percentage and passes it to
 * publishProgress. The result is the response body, a no-response code when the reply has no body,
 * or the text of the exception that stopped the request.
 */
package kr.co.garmenia.garmenia_v01.functions;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import kr.co.garmenia.garmenia_v01.constant.Constant;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PhotoUpload extends AsyncTask<Void, Integer, String> {
    /**
     * url is the POST target; filePath is the local file sent as the single "image" part.
     */
    String url, filePath;
    public static final String TAG = "uploadAsync";
    CustomMethod cm;
    /**
     * Length of the whole multipart body, written before the request runs and read by the progress
     * listener as the denominator of the percentage.
     */
    long totalSize;

    public PhotoUpload(String url, String filePath, CustomMethod customMethod, String test) {
        this.url = url;
        this.filePath = filePath;
        this.cm = customMethod;
    }
    public PhotoUpload(String url, String filePath, CustomMethod customMethod) {
        this.url = url;
        this.filePath = filePath;
        this.cm = customMethod;
    }
    @Override
    protected String doInBackground(Void[] params){
        return uploadFile();
    }

    private String uploadFile() {

        // Returned unchanged when the server answers without an entity, so callers can tell "no
        // body" from a real reply.
        String responseString = Integer.toString(Constant.RESULT_CODE_NO_RESPONSE);

        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);

        try {
            AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                    new ProgressListener() {

                        @Override
                        public void transferred(long num) {
                            // Cumulative bytes over total, scaled to 0–100; with num 512 and
                            // totalSize 2048 this gives 25. The float cast keeps the division from
                            // truncating to 0 before the multiply.
                            publishProgress((int) ((num / (float) totalSize) * 100));
                        }
                    });


            File sourceFile = new File(filePath);
            Log.e("photo upload",url+" / file exist: "+sourceFile.exists());
            // The server receives the file under the field name "image"; the file is only checked
            // for existence in the log line above, not before sending.
            entity.addPart("image", new FileBody(sourceFile));



            // Must be set before execute, because the listener fires while execute writes the body
            // and divides by this value.
            totalSize = entity.getContentLength();
            httppost.setEntity(entity);

            // Making server call
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity r_entity = response.getEntity();
            if (r_entity != null) {
                // Reads the whole body into a string, which becomes the task's result.
                responseString = EntityUtils.toString(r_entity);
                Log.e("photo upload",responseString);
            }

        } catch (ClientProtocolException e) {
            // The exception text replaces the result, so a failed upload still returns a string
            // rather than null.
            responseString = e.toString();
            Log.e("upload", "result: " + responseString);

        } catch (IOException e) {
            responseString = e.toString();
            Log.e("upload", "result: " + responseString);

        }
        Log.e(TAG, "result : " + responseString);

        return responseString;
    }
}
