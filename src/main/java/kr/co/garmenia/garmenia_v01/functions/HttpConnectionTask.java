/*
 * Sends one HTTP request from doInBackground and records its outcome in fields that the two
 * getters read after waiting on the task. A DefaultHttpClient with 15-second connect and read
 * timeouts sends either a DELETE or a form-encoded POST. The reply text is appended to the
 * caller's results list on status 200 and to the errors list otherwise, and the status is kept in
 * response. The getters only wait once execute() has been called; before that they return the
 * initial values at once.
 */
package kr.co.garmenia.garmenia_v01.functions;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmenia.garmenia_v01.constant.Constant;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * One request to the backend off the UI thread. getResponse() is 0 when the server answered 200,
 * the HTTP status otherwise, and RESULT_CODE_NO_RESPONSE when it could not be reached. Both getters
 * wait for the request to finish.
 */
public class HttpConnectionTask extends AsyncTask<Void, Void, String> {
    /**
     * Milliseconds, used for both the connection timeout and the socket read timeout.
     */
    private static final int TIMEOUT = 15000;

    String url;
    List<NameValuePair> params;
    /**
     * The caller's own lists, not copies: this task appends to them, so the caller sees the reply
     * text there once the task ends.
     */
    ArrayList<String> results;
    ArrayList<String> errors;
    int requestType;
    /**
     * Stays RESULT_CODE_NO_RESPONSE until a reply is read; it becomes 0 on status 200, otherwise
     * the HTTP status.
     */
    int response = Constant.RESULT_CODE_NO_RESPONSE;
    /**
     * Set only on status 200; it stays null on any other status and on failure.
     */
    String body = null;

    public HttpConnectionTask(String url, List<NameValuePair> params, ArrayList<String> results, ArrayList<String> errors, int requestType, Activity activ) {
        this.url = url;
        this.params = params;
        this.results = results;
        this.errors = errors;
        this.requestType = requestType;
    }

    /**
     * Shorthand for a POST whose result and error lists are new and owned by the task.
     */
    public HttpConnectionTask(String url, List<NameValuePair> params) {
        this(url, params, new ArrayList<String>(), new ArrayList<String>(), Constant.METHOD_TYPE_POST, null);
    }

    @Override
    protected String doInBackground(Void... voids) {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), TIMEOUT);
        HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT);
        try {
            HttpUriRequest request;
            // Only METHOD_TYPE_DELETE selects DELETE; every other requestType value is sent as a
            // POST.
            if (requestType == Constant.METHOD_TYPE_DELETE) {
                request = new HttpDelete(url);
            } else {
                HttpPost post = new HttpPost(url);
                // With null params the POST goes out with no body.
                if (params != null) post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                request = post;
            }
            HttpResponse httpResponse = client.execute(request);
            int status = httpResponse.getStatusLine().getStatusCode();
            // A reply without an entity is read as "", so the lists receive an empty string rather
            // than null.
            String text = httpResponse.getEntity() == null ? "" : EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            // Only exactly 200 counts as success: a 201, for example, lands in errors and response
            // becomes 201.
            if (status == 200) {
                body = text;
                results.add(text);
                response = 0;
            } else {
                errors.add(text);
                response = status;
            }
        } catch (Exception e) {
            // Timeouts, unreachable hosts and failures while reading the body all end here;
            // response is forced back to NO_RESPONSE even if a status had already been read.
            errors.add(e.toString());
            response = Constant.RESULT_CODE_NO_RESPONSE;
        } finally {
            // Runs on every path, so the client's connections are released whether the request
            // succeeded or threw.
            client.getConnectionManager().shutdown();
        }
        return body;
    }

    private void waitForResult() {
        // A task that was never executed has nothing to wait for, because get() would block with
        // no work running.
        if (getStatus() == Status.PENDING) return;
        try {
            get();
        } catch (Exception e) {
            // Interruption or cancellation is appended to errors, and the fields keep whatever
            // they held at that point.
            errors.add(e.toString());
        }
    }

    public int getResponse() {
        waitForResult();
        return response;
    }

    public String getBody() {
        waitForResult();
        return body;
    }
}
