package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * GET of the files the server builds at its start from the seed: each emoji package's cover
 * (/files/emoji/&lt;dir&gt;.png) and zip (/files/emoji/&lt;dir&gt;.zip, its stickers as
 * &lt;dir&gt;/&lt;name&gt;.png, the folder the app unpacks for its emoji grid), each picture a
 * square of the package's colour; and each app's update archive at its download_path, a small zip
 * that is not an APK the app could install.
 */
public class PackageFileHandler implements HttpHandler {
	public static final String EMOJI_PATH = StandInServer.FILES_PATH + "emoji/";
	/** Large enough for the update's notification to step through its percentages. */
	private static final int ARCHIVE_SIZE = 32 * 1024;
	private static final int PICTURE_SIZE = 48;

	private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

	PackageFileHandler(State state) throws IOException {
		for (JSONObject appPackage : state.appPackages(0)) {
			String dir = appPackage.getString("dir");
			BufferedImage image = new BufferedImage(PICTURE_SIZE, PICTURE_SIZE, BufferedImage.TYPE_INT_RGB);
			Graphics graphics = image.getGraphics();
			graphics.setColor(Color.decode(appPackage.getString("color")));
			graphics.fillRect(0, 0, PICTURE_SIZE, PICTURE_SIZE);
			ByteArrayOutputStream picture = new ByteArrayOutputStream();
			ImageIO.write(image, "png", picture);
			files.put(EMOJI_PATH + dir + ".png", picture.toByteArray());
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			ZipOutputStream out = new ZipOutputStream(zip);
			for (Object sticker : appPackage.getJSONArray("stickers")) {
				out.putNextEntry(new ZipEntry(dir + "/" + sticker + ".png"));
				out.write(picture.toByteArray());
			}
			out.close();
			files.put(EMOJI_PATH + dir + ".zip", zip.toByteArray());
		}
		for (JSONObject app : state.apps()) {
			byte[] filler = new byte[ARCHIVE_SIZE];
			new Random(app.getIntValue("latest_version_code")).nextBytes(filler);
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			ZipOutputStream out = new ZipOutputStream(zip);
			out.putNextEntry(new ZipEntry("assets/" + app.getString("latest_version_name")));
			out.write(filler);
			out.close();
			files.put(app.getString("download_path"), zip.toByteArray());
		}
	}

	/** The paths of the files, each registered with the server. */
	Set<String> paths() {
		return files.keySet();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			byte[] bytes = files.get(ex.getRequestURI().getPath());
			if (bytes == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			ex.sendResponseHeaders(200, bytes.length);
			OutputStream body = ex.getResponseBody();
			body.write(bytes);
			body.close();
		} finally {
			ex.close();
		}
	}
}
