/*
 * Turns bracketed emotion codes in text into inline icons. Two parallel arrays pair each code with
 * a drawable by position, and a static map built from them gives a code's index. setEmotionText
 * first runs the text through the link parser. setEmotionSpans then lays image spans over each
 * known code the pattern finds and shows the result in the view. replaceEmotions instead rewrites
 * codes as HTML img tags that name numbered image files, and loadImage separately feeds a Drawee
 * view from a local copy when one exists, else from a URL.
 */
package com.ixraren.jixue.util;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.text.TextLinkParser;
import com.ixraren.xuetuan.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionText {
	/**
	 * Matches a bracketed run of one to three characters from a fixed range; every entry in
	 * emotionCodes fits, and callers skip any match that is absent from the map.
	 */
	private static final String emotionPattern = "\\[[Α-￥]{1,3}\\]";
	public static final int[] emotionIcons = { ResourceIds.Drawable2.emotion1, ResourceIds.Drawable2.emotion2, ResourceIds.Drawable2.emotion3, ResourceIds.Drawable2.emotion4, ResourceIds.Drawable2.emotion5, ResourceIds.Drawable2.emotion6, ResourceIds.Drawable2.emotion7,
			ResourceIds.Drawable2.emotion8, ResourceIds.Drawable2.emotion9, ResourceIds.Drawable2.emotion10, ResourceIds.Drawable2.emotion11, ResourceIds.Drawable2.emotion12, ResourceIds.Drawable2.emotion13, ResourceIds.Drawable2.emotion14, ResourceIds.Drawable2.emotion15, ResourceIds.Drawable2.emotion16,
			ResourceIds.Drawable2.emotion17, ResourceIds.Drawable2.emotion18, ResourceIds.Drawable2.emotion19, ResourceIds.Drawable2.emotion20, ResourceIds.Drawable2.emotion21, ResourceIds.Drawable2.emotion22, ResourceIds.Drawable2.emotion23, ResourceIds.Drawable2.emotion24, ResourceIds.Drawable2.emotion25,
			ResourceIds.Drawable2.emotion26, ResourceIds.Drawable2.emotion27, ResourceIds.Drawable2.emotion28, ResourceIds.Drawable2.emotion29, ResourceIds.Drawable2.emotion30, ResourceIds.Drawable2.emotion31, ResourceIds.Drawable2.emotion32, ResourceIds.Drawable2.emotion33, ResourceIds.Drawable2.emotion34,
			ResourceIds.Drawable2.emotion35, ResourceIds.Drawable2.emotion36, ResourceIds.Drawable2.emotion37, ResourceIds.Drawable2.emotion38, ResourceIds.Drawable2.emotion39, ResourceIds.Drawable2.emotion40 };

	/**
	 * Position i here pairs with emotionIcons[i]; both arrays hold 40 entries, and the static
	 * block below reads this array up to the icon array's length.
	 */
	public static final String[] emotionCodes = { "[哈哈]", "[高兴]", "[微笑]", "[眨眼]", "[喜欢]", "[飞吻]", "[亲吻]", "[害羞]", "[思考]", "[咧嘴]", "[鬼脸]",
			"[吐舌头]", "[不开心]", "[假笑]", "[冷汗]", "[委屈]", "[失望]", "[困惑]", "[沮丧]", "[糟糕]", "[害怕]", "[皱眉]", "[悲伤]", "[大哭]", "[大笑]", "[吃惊]",
			"[恐怖]", "[生气]", "[愤怒]", "[困]", "[生病]", "[恶魔]", "[赞]", "[鄙视]", "[拳头]", "[耶]", "[好的]", "[强壮]", "[鼓掌]", "[感谢]", };

	public static final HashMap<String, SoftReference<SpannableStringBuilder>> spannableCache = new HashMap<String, SoftReference<SpannableStringBuilder>>();
	public static final HashMap<String, Integer> emotionIndexes = new HashMap<String, Integer>();
	static {
		// maps each emotion code to its icon index
		for (int i = 0; i < emotionIcons.length; i++) {
			emotionIndexes.put(emotionCodes[i], i);
		}
	}

	/**
	 * The img src carries the drawable resource id as decimal text for ImageHelper's image getter
	 * to resolve; an index outside 0..39 throws.
	 */
	public static Spanned getEmotionSpanned(int index) {
		String htmlString = "<img src='" + emotionIcons[index] + "'/>";
		return Html.fromHtml(htmlString, ImageHelper.getInstance().getImageGetter(), null);
	}

	public static String getEmotionCode(int index) {
		return emotionCodes[index];
	}

	public static void setEmotionText(TextView textView, String text) {
		setEmotionText(null, textView, text);
	}

	public static void setEmotionText(Context context, TextView textView, String text) {
		setEmotionText(context, textView, text, 3); // for links
	}

	/**
	 * Clearing first leaves the view blank for null or empty text. The cast requires linkify to
	 * return a SpannableStringBuilder, so the emotion spans are added to the same object that
	 * already holds the link spans.
	 */
	public static void setEmotionText(Context context, TextView textView, String text, int matches) {
		textView.setText("");
		if (!TextUtils.isEmpty(text)) {
			CharSequence spannable = TextLinkParser.getInstance().linkify(context, text, matches);// for links
			setEmotionSpans(context, textView, (SpannableStringBuilder) spannable);
		}

	}

	public static void setEmotionSpans(Context context, TextView textView, SpannableStringBuilder spannableString) {
		String msg = spannableString.toString();
		Pattern p = Pattern.compile(emotionPattern);
		Matcher m = p.matcher(msg);

		int prevIndex = 0;
		while (m.find()) {
			String code = m.group();
			// Searching from the end of the previous code finds this occurrence rather than an
			// earlier copy of the same code.
			int index = msg.indexOf(code, prevIndex);

			Integer iconIndex = emotionIndexes.get(code);
			if (iconIndex != null && index != -1) {
				// The span covers the code's own characters, so the underlying text keeps the code
				// while the view draws the icon in its place.
				spannableString.setSpan(new ImageSpan(MainApplication.instance, emotionIcons[iconIndex], DynamicDrawableSpan.ALIGN_BASELINE), index, index + code.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			prevIndex = index + code.length();
		}
		textView.setText(spannableString);
	}

	public static void loadImage(String path, String url, SimpleDraweeView sdv) {
		String localPath = FileUtils.getLocalPath(path);
		// Prefers the local file derived from path when it exists on disk; otherwise the request
		// loads the remote url.
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse((new File(localPath).exists()) ? "file://" + localPath : url)).build();
		sdv.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build());
	}

	private final static int defaultWidth = 24;
	private final static int defaultHeight = 24;

	public static String replaceEmotions(String text) {
		return replaceEmotions(text, defaultWidth, defaultHeight);
	}

	public static String replaceEmotions(String text, int width, int height) {
		Pattern p = Pattern.compile(emotionPattern);
		Matcher m = p.matcher(text);

		// The matcher keeps scanning the original string while text is reassigned, and replace
		// swaps every copy of a code at once, so later matches of the same code find nothing left
		// to change. Example: [赞] maps to index 32 and becomes emotion33.png, sized by default at
		// 24dp by 24dp converted to pixels.
		while (m.find()) {
			String code = m.group();

			Integer idx = emotionIndexes.get(code);
			if (idx != null) {
				text = text.replace(code, "<img src= 'emotion" + (idx + 1) + ".png' width='" + ResUtils.dpToPx(width) + "px'height='" + ResUtils.dpToPx(height) + "px'/>");
			}
		}
		return text;
	}
}
