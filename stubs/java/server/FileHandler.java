package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/** GET /files/<id>/<name>: an uploaded file's bytes; GET /files/<page>: a web page or picture of the pages directory. */
public class FileHandler implements HttpHandler {
	private final State state;

	FileHandler(State state) {
		this.state = state;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String rest = ex.getRequestURI().getPath().substring(StandInServer.FILES_PATH.length());
			int slash = rest.indexOf('/');
			State.Upload upload = null;
			try {
				upload = state.upload(Integer.parseInt(slash < 0 ? rest : rest.substring(0, slash)));
			} catch (NumberFormatException e) {
				// not an upload id: answered 404 below
			}
			if (upload == null) {
				if (!sendPage(ex, rest)) {
					ex.sendResponseHeaders(404, -1);
				}
				return;
			}
			if (upload.contentType != null) {
				ex.getResponseHeaders().set("Content-Type", upload.contentType);
			}
			ex.sendResponseHeaders(200, upload.bytes.length);
			OutputStream body = ex.getResponseBody();
			body.write(upload.bytes);
			body.close();
		} finally {
			ex.close();
		}
	}

	/** Sends the HTML page or PNG (a course's whiteboard page) of that name from StandInServer.PAGES_DIR; false when there is none. */
	static boolean sendPage(HttpExchange ex, String name) throws IOException {
		File page = new File(StandInServer.PAGES_DIR, name);
		if (name.isEmpty() || name.contains("..") || !page.isFile()) {
			return false;
		}
		byte[] bytes = Files.readAllBytes(page.toPath());
		ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream body = ex.getResponseBody();
		body.write(bytes);
		body.close();
		return true;
	}
}
