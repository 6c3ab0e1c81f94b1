/*
 * A singleton that holds one HTTP/1.1 client, created once in the private constructor and reused
 * for every upload. Each upload derives the upload endpoint from the configured sync URL, posts to
 * it, and logs the response body at debug level. Failures from the client propagate to the caller
 * through the declared exception.
 */
package de.torletec.zep2.service;

import android.util.Log;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.util.EntityUtils;

import de.torletec.zep2.ZepSettings;

import java.io.File;
import java.io.IOException;

public class UploadService extends Service
{
	public static UploadService get()
	{
		if (sInstance == null)
			sInstance = new UploadService();
		return sInstance;
	}
	
	private static UploadService sInstance;
	private HttpClient mHttpClient;


	private UploadService()
	{
		HttpParams httpParams = new BasicHttpParams();
		// Sets the protocol version by its raw parameter key, so every request of this client is
		// sent as HTTP/1.1.
		httpParams.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
		mHttpClient = new DefaultHttpClient(httpParams);
	}


	public void upload(File file) throws Exception
	{
		// Swaps the script name, so ".../app.php" becomes ".../appio.php"; a URL without
		// "/app.php" is used unchanged.
		String uploadUrl = ZepSettings.getSynchUrl().replace("/app.php", "/appio.php");
		HttpPost httpPost = new HttpPost(uploadUrl);

		// Blocks until the handler returns; the handler reads the whole entity, which lets the
		// client reuse the connection.
		mHttpClient.execute(httpPost, new UploadResponseHandler());

	}


	private class UploadResponseHandler implements ResponseHandler<Object>
	{

		@Override public Object handleResponse(HttpResponse httpResponse) throws ClientProtocolException, IOException
		{
			// Reads the full body as a string just for the log; returning null makes execute
			// return null.
			Log.d("UPLOAD", EntityUtils.toString(httpResponse.getEntity()));
			return null;
		}

	}
}
