package com.ixraren.xuetuan.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.send.ChatService;
import com.ixraren.xuetuan.AppRun;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Chat media into object storage: OssManager's upload with the token from /sts, and ChatService's fallback to /upload. */
@RunWith(RobolectricTestRunner.class)
public class ObjectStorageTest {
	private StandInServer server;

	@Before
	public void signIn() throws Exception {
		server = AppRun.startServer();
		AppRun.logIn("13800001001", "xuetuan1001");
		assertTrue(MainApplication.userInfo.isLoggedIn());
	}

	/** ChatService keeps the storage pause for the life of the process; the next test is a new one. */
	@After
	public void stopServer() throws Exception {
		Field lastFail = ChatService.class.getDeclaredField("lastOssFailTime");
		lastFail.setAccessible(true);
		lastFail.setLong(null, 0);
		server.stop();
	}

	@Test
	public void uploadStoresFileAtTheUrlItReturns() throws Exception {
		byte[] picture = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		String url = OssManager.uploadFile(file("photo.png", picture), "chat");
		assertTrue(url, url.matches("http://image\\.static\\.example/chat/[0-9a-f]{32}_[0-9a-f]{6}\\.png"));
		assertArrayEquals(picture, AppRun.fetch(url));
		byte[] voice = { (byte) 0xff, (byte) 0xe3, 9, 9 };
		String audio = OssManager.uploadFile(file("voice.mp3", voice), "chat");
		assertTrue(audio, audio.startsWith("http://yun.static.example/chat/"));
		assertArrayEquals(voice, AppRun.fetch(audio));
		// a kind of file the storage does not take gives no URL
		assertEquals("", OssManager.uploadFile(file("notes.txt", voice), "chat"));
	}

	@Test
	public void refusedPutFallsBackToUploadAndPausesStorage() throws Exception {
		assertTrue(ChatService.uploadToAliyun(file("first.png", new byte[] { 1 })).fileUrl.startsWith("http://image.static.example/"));
		// the token the app keeps is one the storage no longer takes
		String key = "app-android-stu" + MainApplication.userInfo.userId;
		FileCache.getInstance().writeCacheFile(key, FileCache.getInstance().readCacheFile(key).replaceAll("\"SecurityToken\":\"\\w+\"", "\"SecurityToken\":\"old\""));
		byte[] picture = { 2, 3, 4 };
		ChatService.UploadResult result = ChatService.uploadToAliyun(file("second.png", picture));
		assertEquals(1, result.resultCode);
		assertTrue(result.fileUrl, result.fileUrl.startsWith(server.baseUrl().replace("/api/v1.2", "/files/")));
		assertArrayEquals(picture, AppRun.fetch(result.fileUrl));
		// storage is paused: isOssBlocked turns true only when five minutes have passed
		assertFalse(ChatService.isOssBlocked());
	}

	private static String file(String name, byte[] bytes) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		return file.getPath();
	}
}
