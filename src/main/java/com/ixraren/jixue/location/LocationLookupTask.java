/*
 * Posts a prepared JSON cell request to a fixed HTTP endpoint off the main thread, then reads
 * latitude and longitude from the reply. onPreExecute builds the client, doInBackground delegates
 * to requestLocation, and onPostExecute hands the body to parseLocation. The client and response
 * are kept in fields shared by these steps.
 */
package com.ixraren.jixue.location;

import android.os.AsyncTask;

import com.ixraren.jixue.activity.MainApplication;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LocationLookupTask extends AsyncTask<String, String, String>{
	private HttpClient httpClient;
	private HttpResponse httpResponse;
	private String responseBody;
	private JSONObject requestJson;
	
	@Override
	protected String doInBackground(String... params) {
		// Runs on a worker thread. The request body comes from the JSON given to the constructor,
		// not from params.
		return requestLocation(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		parseLocation(result);
	}

	public LocationLookupTask(JSONObject requestJson) {
		super();
		this.requestJson = requestJson;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		httpClient = new DefaultHttpClient();
		// Connect and read timeouts are both 15000 ms, so a stalled server ends the request with
		// an IOException after 15 s.
		httpClient.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				15000);
	}
	
	protected String requestLocation(String... params) {
		try {
			HttpPost httpPost = new HttpPost("http://www.minigps.net/minigps/map/google/location");
            StringEntity stringEntity = new StringEntity(requestJson.toString(),
                    HTTP.UTF_8);
            httpPost.setEntity(stringEntity);
            httpPost.addHeader("Content-Type", "application/json");
            httpResponse = httpClient.execute(httpPost);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            System.out.println("doinbackground:" + statusCode);
            // Only status 200 fills responseBody. Any other status or a caught exception returns
            // the field unchanged, which stays null.
            if(statusCode == 200){
            	responseBody = EntityUtils.toString(httpResponse.getEntity());
            }
		} catch (ClientProtocolException e) {
			if(MainApplication.debugMode)e.printStackTrace();
		} catch (IOException e) {
			if(MainApplication.debugMode)e.printStackTrace();
		}
		return responseBody;
	}
	
	protected void parseLocation(String result) {
		super.onPostExecute(result);
		// Runs on the main thread. A null or malformed body, or a reply lacking result.geo.lat or
		// lng, throws inside the try and is printed only in debug mode.
		try {
			JSONObject responseJson = new JSONObject(result);
			JSONObject jsonResultObject = responseJson.getJSONObject("result");
			JSONObject jsonGeoObject = jsonResultObject.getJSONObject("geo");
			double lat = jsonGeoObject.getDouble("lat");
			double lng = jsonGeoObject.getDouble("lng");
		} catch (Exception e) {
			if(MainApplication.debugMode)e.printStackTrace();
		}
	}
	
}
