package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Locale;

/**
 * POST /upload, multipart with the file in part file1 and its use (chat, photo, buluo) in part s:
 * keeps the file and answers detail{id, url, filename, is_image, ext}; the url serves it back. A
 * photo upload becomes the user's photo.
 */
public class UploadHandler extends ApiHandler {
	private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "webp", "bmp"};

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		ApiCall.Part file = call.files.get("file1");
		if (file == null || file.bytes.length == 0) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "file1 is missing");
		}
		String filename = file.filename.isEmpty() ? "file" : file.filename;
		int dot = filename.lastIndexOf('.');
		String ext = dot < 0 ? "" : filename.substring(dot + 1).toLowerCase(Locale.ROOT);
		State.Upload upload = state.addUpload(call.user.getIntValue("user_id"), call.param("s"), filename, file.contentType,
				file.bytes);
		JSONObject detail = new JSONObject(true);
		detail.put("id", upload.id);
		detail.put("url", call.root + StandInServer.FILES_PATH + upload.id + "/" + filename);
		if ("photo".equals(call.param("s"))) {
			synchronized (state) {
				call.user.put("photo", detail.getString("url"));
			}
		}
		detail.put("filename", filename);
		detail.put("is_image", Arrays.asList(IMAGE_EXTENSIONS).contains(ext));
		detail.put("ext", ext);
		return Envelope.ok(detail);
	}
}
