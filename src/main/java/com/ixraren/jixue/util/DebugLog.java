/*
 * Writes debug output for the app: the three log methods send tagged lines to Logcat, and the
 * record and exception methods write files in the external storage root. The Logcat methods and
 * logRecords return without output unless MainApplication.debugMode is set, while the two file
 * writers run regardless of it. Each Logcat line is prefixed by role: student when
 * MainApplication.userType is 1, and teacher for any other value.
 */
package com.ixraren.jixue.util;

import android.os.Environment;
import android.util.Log;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.ChatMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DebugLog {

	private static final String TAG = "test";

	public static void logError(String text) {
		if (MainApplication.debugMode) {
			if (MainApplication.userType == 1)
				Log.e(TAG, "student error --> " + text);
			else {
				Log.e(TAG, "teacher error --> " + text);
			}
		}
	}

	public static void logInfo(String text) {
		if (MainApplication.debugMode) {
			if (MainApplication.userType == 1)
				Log.i(TAG, "student info --> " + text);
			else {
				Log.i(TAG, "teacher info --> " + text);
			}
		}
	}

	public static void logDebug(String text) {
		if (MainApplication.debugMode) {
			if (MainApplication.userType == 1)
				Log.d(TAG, "student debug --> " + text);
			else {
				Log.d(TAG, "teacher debug --> " + text);
			}
		}
	}

	/**
	 * Builds a timestamped block with the cid, timestamp, n and extra message, then one line per
	 * message in list order, and appends it to the shared log file. toInsertRecords must not be
	 * null, since its size is read while building the header.
	 */
	public static void logRecords(String cid,long timestamp,int n, ArrayList<ChatMessage> toInsertRecords,String extraMsg) {
		if (!MainApplication.debugMode) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("happen time : "+new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date())+"\r\n")
		.append("cid : "+cid+"\r\n")
		.append("t : "+timestamp+"\r\n")
		.append("n : "+n+"\r\n")
		.append("extraInfo : "+extraMsg+"\r\n")
		.append("-------------  record to insert size : "+ toInsertRecords.size() + "    ------------------------");
		for(int i = 0; i< toInsertRecords.size(); i++ ){
			ChatMessage cm = toInsertRecords.get(i);
			sb.append("time : "+cm.timestamp+"         uuid : "+cm.uuid+"          text : "+cm.text+"\r\n");
		}
		appendToLogFile(sb.toString());
	}
	
	public static void appendToLogFile(String content){
		FileOutputStream fos = null;
		try {
			File file = new File(Environment.getExternalStorageDirectory(), "tupolog.txt");
			if (!file.exists())
				file.createNewFile();
			// Opening with append=true keeps earlier blocks in the file, and content.getBytes()
			// encodes with the platform default charset. Failures are printed rather than thrown,
			// so callers never see a logging error.
			fos = new FileOutputStream(file, true);
			fos.write(content.getBytes());
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static void writeExceptionToFile(Exception e){
		PrintWriter fos = null;
		try {
			File file = new File(Environment.getExternalStorageDirectory(), "tupolog"+e.getClass().getName()+".txt");
			if (!file.exists())
				file.createNewFile();
			// PrintWriter(File) truncates the file, so each call replaces the trace stored earlier
			// for the same exception class. Different classes get separate files because the class
			// name is part of the file name.
			fos = new PrintWriter(file);
			e.printStackTrace(fos);
			fos.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}
}
