/*
 * Runs one XmlRequest on its own thread and parses the raw reply into the requested response
 * class. It reports the outcome through the request's callbacks.
 */
package de.torletec.zep2.service;

import de.torletec.zep2.xml.XmlRequest;
import de.torletec.zep2.xml.XmlResponse;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * helper class to execute an XmlRequest in a separate thread and parse the response into an XmlResponse object.
 */
public class NetworkRequestExecutionThread<T extends XmlResponse> extends Thread {
	
	XmlRequest request;
	Class<T> responseType;

	public NetworkRequestExecutionThread(XmlRequest request, Class<T> responseType) {
		this.request = request;
		this.responseType = responseType;
	}

	@Override
	public void run() {
		NetworkService.ResponseData res = null;
		XmlResponse response;
		try {
			res = NetworkService.get().executeRequest(request, null);

			Serializer serializer = new Persister();
			response = serializer.read(responseType, res.responseData);
			
		} catch (Throwable e) {
			// res is still null if executeRequest itself threw; parse errors arrive here with the
			// raw response.
			request.onFailure(res, null, e);
			return;
		}
		// Called outside the try, so exceptions from onSuccess do not reach onFailure.
		request.onSuccess(response);
	}

}
