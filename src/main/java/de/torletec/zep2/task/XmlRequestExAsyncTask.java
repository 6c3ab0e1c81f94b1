/*
 * Sends one XmlRequest through NetworkService on a background thread and turns the reply into an
 * XmlResponse. A PDF reply becomes a download response; an XML reply is parsed with Simple XML
 * into the request's response type, and then the request's own onSuccess runs. The result, or
 * null, is passed to the abstract onFinished on the UI thread. A progress dialog is shown during
 * the work only if setContext was called before execute.
 */
package de.torletec.zep2.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.rennedor.R;

import de.torletec.zep2.service.NetworkService;
import de.torletec.zep2.xml.XmlPdfDownloadResponse;
import de.torletec.zep2.xml.XmlRequest;
import de.torletec.zep2.xml.XmlResponse;

import org.simpleframework.xml.core.Persister;

public abstract class XmlRequestExAsyncTask extends AsyncTask<XmlRequest, Void, XmlResponse>{

	ProgressDialog progressDialog;
	Context context;

	public XmlRequestExAsyncTask() {
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	protected XmlResponse doInBackground(XmlRequest... params) {
		// Only the first request is used; calling execute with no arguments throws
		// ArrayIndexOutOfBoundsException here.
		XmlRequest request = params[0];
		NetworkService requestExecuter = NetworkService.get();
		XmlResponse response = null;
		NetworkService.ResponseData responseData = null;
		try {
			responseData = requestExecuter.executeRequest(request, null);
			// A reply that is neither PDF nor XML leaves response null and calls neither onSuccess
			// nor onFailure.
			if ( responseData.isPdfResponse() ) {
				response = new XmlPdfDownloadResponse(responseData.getReceivedFile());
			}
			else if (responseData.isXmlResponse()) {
				Log.i("AsynchTask", responseData.getResponseData());
				response = (XmlResponse) new Persister().read(request.getResponseType(), responseData.getResponseData());
				request.onSuccess(response);
			}
		} catch (Throwable e) {
			// responseData is null if the request itself threw. response is non-null if parsing
			// worked but the request's onSuccess threw.
			request.onFailure(responseData, response, e);
			response = null;
		}
		return response;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		if( context != null ) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(context.getString(R.string.strSynchronisation));
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}

	public void onProgressUpdate(Void value) {
		super.onProgressUpdate(value);
	}
	
	@Override
	public void onPostExecute(XmlResponse result) {
		super.onPostExecute(result);
		if( progressDialog != null ) {
			progressDialog.dismiss();
		}
		// A null result means either a failure or a reply of unrecognized type; onFinished cannot
		// tell these apart.
		onFinished(result);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		if( progressDialog != null ) {
			progressDialog.dismiss();
		}
	}

	abstract public void onFinished(XmlResponse result);
}
