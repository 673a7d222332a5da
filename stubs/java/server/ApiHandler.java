package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Base of the API handlers, one per path: reads the call, answers code 1000 when the path needs a
 * sign-in and the uid cookie names no open session, and writes the envelope with its cookies. A
 * request that sends back the answer's hash gets 304, as the app's cache expects.
 */
public abstract class ApiHandler implements HttpHandler {
	/** The text of code 1000, which logs the app out. */
	static final String RELOGIN = "请重新登录";
	State state;
	String path;

	/** Whether the path answers only a signed-in user. */
	protected abstract boolean needsLogin();

	/** The envelope for a call (see Envelope). */
	protected abstract JSONObject answer(ApiCall call);

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			if (!ex.getRequestURI().getPath().equals(path)) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			if (state.down.contains(path.substring(StandInServer.API_PATH.length()))) {
				ex.sendResponseHeaders(503, -1);
				return;
			}
			ApiCall call = ApiCall.read(ex, state);
			JSONObject envelope = needsLogin() && call.user == null
					? Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN)
					: answer(call);
			if (envelope.getIntValue("code") == Envelope.CODE_OK && envelope.getString("hash").equals(call.param("hash"))) {
				ex.sendResponseHeaders(304, -1);
				return;
			}
			byte[] out = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			for (String cookie : call.setCookies) {
				ex.getResponseHeaders().add("Set-Cookie", cookie);
			}
			ex.sendResponseHeaders(200, out.length);
			OutputStream body = ex.getResponseBody();
			body.write(out);
			body.close();
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}
}
