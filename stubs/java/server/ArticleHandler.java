package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * POST /article, a teacher's articles (State's class comment). ?action=published (author_id,
 * update_time, greater, limit): those updated after (greater 1) or before (greater 0) update_time
 * (any when it is 0), the latest first, a page as detail{has_more, articles[{doc_id, update_time,
 * title, summary}]}. ?action=detail (doc_id): the article with its text and rich_text (HTML).
 */
public class ArticleHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		synchronized (state) {
			if ("detail".equals(action)) {
				JSONObject article = state.article(call.intParam("doc_id", 0));
				if (article == null) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, "文章不存在");
				}
				JSONObject detail = entry(article);
				detail.put("text", article.getString("rich_text").replaceAll("<[^>]*>", ""));
				detail.put("rich_text", article.getString("rich_text"));
				return Envelope.ok(detail);
			}
			if (!"published".equals(action)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			}
			String time = call.text("update_time");
			boolean newer = "1".equals(call.param("greater"));
			List<JSONObject> matching = new ArrayList<JSONObject>();
			for (JSONObject article : state.articles(call.intParam("author_id", 0))) {
				int order = article.getString("update_time").compareTo(time);
				if (time.isEmpty() || "0".equals(time) || (newer ? order > 0 : order < 0)) {
					matching.add(article);
				}
			}
			JSONArray articles = new JSONArray();
			for (JSONObject article : matching.subList(0, Math.min(matching.size(), call.intParam("limit", SuggestChannelHandler.PAGE)))) {
				articles.add(entry(article));
			}
			JSONObject detail = new JSONObject(true);
			detail.put("has_more", matching.size() > articles.size());
			detail.put("articles", articles);
			return Envelope.ok(detail);
		}
	}

	/** {doc_id, update_time, title, summary} of an article. */
	static JSONObject entry(JSONObject article) {
		JSONObject entry = new JSONObject(true);
		entry.put("doc_id", article.getIntValue("doc_id"));
		entry.put("update_time", article.getString("update_time"));
		entry.put("title", article.getString("title"));
		entry.put("summary", article.getString("summary"));
		return entry;
	}
}
