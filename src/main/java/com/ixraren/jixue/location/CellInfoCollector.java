/*
 * Reads the serving cell's identifiers and neighbouring-cell signal values from the
 * TelephonyManager and packs them into a one-entry JSON cell list. It then starts a
 * LocationLookupTask to post that list.
 */
package com.ixraren.jixue.location;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.ixraren.jixue.activity.MainApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellInfoCollector {
	public void collectAndUpload() throws JSONException{
		TelephonyManager tmManager = (TelephonyManager) MainApplication.instance
		.getSystemService(Context.TELEPHONY_SERVICE);
		String networkOperator = tmManager.getNetworkOperator();  
		// The network operator string is MCC followed by MNC, e.g. "46001" gives mcc 460 and mnc
		// 1. An operator string shorter than three characters makes substring throw.
		int mcc = Integer.parseInt(networkOperator.substring(0, 3));
		int mnc = Integer.parseInt(networkOperator.substring(3));     
		CellLocation location = null;
		int lac = -1;
		int cid = -1;
		// MNC 0 or 1 is read as GSM; for 2 the cell location type decides. Any other MNC leaves lac and cid at -1.
		switch(mnc){
		case 0:
		case 1:
			location = tmManager.getCellLocation();
			// The cast assumes a GsmCellLocation; any other type throws ClassCastException.
			lac = ((GsmCellLocation)location).getLac();
			cid = ((GsmCellLocation)location).getCid();
			break;
		case 2:
			location = tmManager.getCellLocation();
			if (location instanceof GsmCellLocation) {
				lac = ((GsmCellLocation)location).getLac();
				cid = ((GsmCellLocation)location).getCid();
				break;
			}
			// A non-GSM location is cast to CdmaCellLocation. The network id becomes lac, and the
			// base station id divided by 16 becomes cid, e.g. 4660 gives 291.
			lac = ((CdmaCellLocation)location).getNetworkId();
			cid = ((CdmaCellLocation)location).getBaseStationId() / 16;
		}
		List<NeighboringCellInfo> neighboringCellInfoList = tmManager.getNeighboringCellInfo();
		 StringBuffer sb = new StringBuffer("总数 : " + neighboringCellInfoList.size() + "\n");
		 int totalStrength = 0;
		 for (NeighboringCellInfo neighboringCellInfo : neighboringCellInfoList)
		 {
		     sb.append(" LAC : " + neighboringCellInfo.getLac());
		  
		    // 取出当前邻区的CID
		     sb.append(" CID : " + neighboringCellInfo.getCid());
		  
		    // 取出当前邻区的BSSS
		    sb.append(" BSSS : " + (-113 + 2 * neighboringCellInfo.getRssi()) + "\n");
		    // Each neighbour adds -133 + 2 * rssi, so rssi 10 adds -113 and two such neighbours
		    // give -226. An empty list leaves 0.
		    totalStrength += -133 + 2 * neighboringCellInfo.getRssi();
		 }
		JSONObject jsonObjectMain = new JSONObject();
		jsonObjectMain.put("cid", cid);
		jsonObjectMain.put("lac", lac);
		jsonObjectMain.put("mnc", mnc);
		jsonObjectMain.put("mcc", mcc);
		jsonObjectMain.put("strength", totalStrength);
		JSONArray jsonArray = new JSONArray();
		// The request body is {"cells": [{cid, lac, mnc, mcc, strength}]}.
		jsonArray.put(0, jsonObjectMain);
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("cells", jsonArray);
		new LocationLookupTask(jsonObject).execute();
	}
	
}
