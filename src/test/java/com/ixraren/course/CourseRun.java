package com.ixraren.course;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.ixraren.xuetuan.AppRun;
import com.uraroji.garage.android.lame.SimpleLame;

import java.io.ByteArrayOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.State;

/**
 * What the course app's tests do as the device: one stand-in server for the whole run, since the
 * app builds its /qualitycourse addresses (CourseUrls) once, when it first loads them.
 */
public class CourseRun {
	private static StandInServer server;

	public static StandInServer server() throws Exception {
		if (server == null) {
			server = StandInServer.start();
		}
		return server;
	}

	/** Starts the app on the server as a device does (the setting stored, then the process start) and opens its launcher. */
	public static Activity launch() throws Exception {
		AppRun.useServer(server().baseUrl());
		Application app = RuntimeEnvironment.getApplication();
		app.onCreate();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(type, launcher).setup().get();
		AppRun.waitFor(home.getWindow().getDecorView(), "高考数学冲刺团");
		return home;
	}

	/** The shown row of the list (or other group) whose texts hold text, or null. */
	public static View row(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppRun.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** The teacher's (2001's) voice message: seconds of a tone, encoded as the app's recorder encodes, uploaded to the server. */
	public static JSONObject voice(StandInServer server, String uuid, int seconds, long timestamp) {
		short[] pcm = new short[8000 * seconds];
		for (int i = 0; i < pcm.length; i++) {
			pcm[i] = (short) (8000 * Math.sin(i * 0.12));
		}
		byte[] buffer = new byte[pcm.length + 7200];
		ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
		SimpleLame.init(8000, 1, 8000, 32);
		mp3.write(buffer, 0, SimpleLame.encode(pcm, pcm, pcm.length, buffer));
		mp3.write(buffer, 0, SimpleLame.flush(buffer));
		SimpleLame.close();
		State.Upload upload = server.state().addUpload(2001, "chat", "temp.mp3", "audio/mpeg", mp3.toByteArray());
		JSONObject message = JSONObject.parseObject("{\"uid\": 2001, \"type\": 3, \"blob_name\": \"temp.mp3\"}");
		message.put("uuid", uuid);
		message.put("timestamp", timestamp);
		message.put("audio_length", seconds);
		message.put("blob_id", String.valueOf(upload.id));
		message.put("blob_url", "http://127.0.0.1:" + server.port() + "/files/" + upload.id + "/temp.mp3");
		return message;
	}
}
