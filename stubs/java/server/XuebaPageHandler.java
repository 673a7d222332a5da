package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * GET /m/xueba: the site's xueba pages that the find page opens, by pk: none gives the article list
 * (xueba.html), "sort" the ranking (xueba_sort.html), "detail" an article (xueba_detail.html).
 */
public class XuebaPageHandler implements HttpHandler {
	static final String PATH = "/m/xueba";

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String query = ex.getRequestURI().getQuery();
			String page = "xueba.html";
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("pk=")) {
					page = "xueba_" + pair.substring("pk=".length()) + ".html";
				}
			}
			if (!ex.getRequestURI().getPath().equals(PATH) || !FileHandler.sendPage(ex, page)) {
				ex.sendResponseHeaders(404, -1);
			}
		} finally {
			ex.close();
		}
	}
}
