/*
 * Turns plain or HTML text into spanned text with phone, email and URL link spans, and turns link
 * strings into Intents that open app screens. To parse a link, TagSoup reads the string with this
 * object as the SAX handler. A tupo element, or an a element with an app JSON attribute, builds an
 * Intent from a resolved class and a string bundle. Otherwise the first web URL is routed through
 * UrlIntentRouter. The single instance keeps two fields between steps: context, set by every
 * public parse method before building, and pendingIntent, filled by the handlers and cleared by
 * takePendingIntent when it is returned.
 */
package com.ixraren.jixue.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.ixraren.jixue.activity.XuetuanChatActivity;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.db.ContactDao;
import com.ixraren.jixue.text.style.EmailSpan;
import com.ixraren.jixue.text.style.PhoneSpan;
import com.ixraren.jixue.text.style.TupoUrlSpan;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ccil.cowan.tagsoup.Parser;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * 解析文本里的链接, 生成跳转的Intent.
 * <pre>
 * &lt;tupo classname="..." bundle="k1,v1,k2,v2"/&gt;
 *      bundle用逗号","隔开, 个数为奇数时忽略
 * &lt;a app="{json}"&gt;...&lt;/a&gt;
 *      json格式: {"type": "...", "bundle": {"k1": "v1"}}
 * </pre>
 */
public class TextLinkParser implements ContentHandler {
	/**
	 * Link-type codes for linkify. Only TYPE_NONE and unknown values skip HTML parsing, and only
	 * TYPE_URL sets the TupoUrlSpan flag to true.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_URL = 1;
	public static final int TYPE_EMAIL = 2;
	public static final int TYPE_PHONE = 3;
	public static final int TYPE_ALL = 4;
	
	/**
	 * Lazily created single instance. Because it also holds the parse state below, every caller
	 * shares one context and one pending Intent.
	 */
	private static TextLinkParser instance = null;
	/**
	 * Set by each public parse method before building, so setupIntent and parseUrl have a context
	 * to create Intents with.
	 */
	private Context context = null;
	/**
	 * Intent produced by the current parse; takePendingIntent hands it out and resets this field
	 * to null.
	 */
	private Intent pendingIntent;
	
	/**
	 * Checks again inside the class lock so that two first callers racing here do not build two
	 * instances.
	 */
	public static TextLinkParser getInstance() {
        if (instance == null) {
        	synchronized(TextLinkParser.class) {
	        	if (instance == null) {
	        		instance = new TextLinkParser();
	        	}
        	}
        }
        return instance;
    }
	
	private TextLinkParser(){
	}
	
	/**
	 * Phones are linked first, then emails, then URLs. Each pass copies the spans of the previous
	 * one into a new builder, so the spans add up, except that phone spans overlapping an email or
	 * URL are dropped, and the casts hold because each pass returns a SpannableStringBuilder.
	 */
	public CharSequence linkify(Context context, CharSequence text, int linkType){
		SpannableStringBuilder s = null;
		switch(linkType){
		case TYPE_PHONE:
		case TYPE_EMAIL:
		case TYPE_URL:
		case TYPE_ALL:
			// The text is rendered as HTML first, so tupo tags become ActivitySpans through
			// TupoTagHandler, and the linking passes below run on the rendered text rather than on
			// the markup.
			s = new SpannableStringBuilder(HtmlParser.fromHtml(text.toString(), null, new TupoTagHandler(context)));
			break;
		case TYPE_NONE:
		// TYPE_NONE and unknown codes keep the text unparsed, yet phones, emails and URLs are
		// still linked below.
		default:
			s = new SpannableStringBuilder(text);
		}
		
		s = (SpannableStringBuilder) linkifyPhones(context, s);
		s = (SpannableStringBuilder) linkifyEmails(context, s);
		// linkType reaches only this pass, where it decides the TupoUrlSpan flag.
		s = (SpannableStringBuilder) linkifyUrls(s, linkType);
		
		return s;
	}
	
	public CharSequence linkifyUrls(CharSequence text, int linkType){
		String url_pattern = "((((http|ftp|https):\\/\\/)|(www.))[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?)";
		
		Pattern pattern = Pattern.compile(url_pattern);
        Matcher matcher = pattern.matcher(text);
        
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String raw_text = text.toString();
        int poz = 0;
        while (matcher.find()) {
        	String r = matcher.group();
        	// Searches for the matched text starting from the end of the previous one, so two
        	// equal URLs each get their own position.
        	int index = raw_text.indexOf(r, poz);
        	TupoUrlSpan urlSpan = new TupoUrlSpan(r, linkType == TYPE_URL);
        	for (PhoneSpan p : builder.getSpans(index, index+r.length(), PhoneSpan.class)) {
        		builder.removeSpan(p);
        	}
        	// INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range join the span,
        	// while text inserted at the end stays outside it.
        	builder.setSpan(urlSpan, index, index+r.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        	poz = index+r.length();
        }
        return builder;
	}
	
	/**
	 * Runs the URL pass with TYPE_EMAIL, so every TupoUrlSpan gets a false flag.
	 */
	public CharSequence linkifyDefaultUrls(CharSequence text){
		return linkifyUrls(text, TYPE_EMAIL);
	}
	
	public CharSequence linkifyEmails(Context context, CharSequence text){
		String email_pattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		
		Pattern pattern = Pattern.compile(email_pattern);
        Matcher matcher = pattern.matcher(text);
        
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String raw_text = text.toString();
        int poz = 0;
        while (matcher.find()) {
        	String r = matcher.group();
        	int index = raw_text.indexOf(r, poz);
        	EmailSpan emailSpan = new EmailSpan(r);
        	for (PhoneSpan p : builder.getSpans(index, index+r.length(), PhoneSpan.class)) {
        		builder.removeSpan(p);
        	}
        	builder.setSpan(emailSpan, index, index+r.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        	poz = index+r.length();
        }
        return builder;
	}
	
	/**
	 * Adds a PhoneSpan over each run of 7 to 14 digits, optionally preceded by "(010)"-style or
	 * "010-"-style 3 or 4 digit prefixes or by one whitespace char. For example, in "tel
	 * 010-12345678" the match is "010-12345678", while in "tel 12345678" the leading space is part
	 * of the span.
	 */
	public CharSequence linkifyPhones(Context context, CharSequence text){
		String phones_pattern = "(\\(\\d{3,4}\\)|\\d{3,4}-|\\s)?\\d{7,14}";
		
		Pattern pattern = Pattern.compile(phones_pattern);
        Matcher matcher = pattern.matcher(text);
        
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String raw_text = text.toString();
        int poz = 0;
        while (matcher.find()) {
        	String r = matcher.group();
        	int index = raw_text.indexOf(r, poz);
        	PhoneSpan phoneSpan = new PhoneSpan(r);
        	builder.setSpan(phoneSpan, index, index+r.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        	poz = index+r.length();
        }
        return builder;
	}
	
	//判断是否是app中的url
	public Intent parseIntent(Context context, String uriString) {
		this.context = context;
		parseXml(uriString);
		if (pendingIntent != null) 
			return takePendingIntent();
		else {
			parseUrl(uriString);
			return takePendingIntent();
		}
	}

	/**
	 * Returning and clearing in one step keeps one call's Intent from being returned by the next
	 * call.
	 */
	private Intent takePendingIntent() {
		Intent intent = pendingIntent;
		pendingIntent = null;
		return intent;
	}
	/**
	 * 解析json字符串里面的链接
	 */
	public Intent parseUrlIntent(Context context, String url) {
		this.context = context;
		parseJson(url);
		return takePendingIntent();
	}
	/**
	 * 解析json里面的链接
	 */
	public Intent parseJsonIntent(Context context, JSONObject json) {
		this.context = context;
		buildIntentFromJson(json);
		return takePendingIntent();
	}
	
	/**
	 * A parse failure is printed and swallowed, so no Intent is built.
	 */
	private void parseJson(String json) {
		try {
			buildIntentFromJson(new JSONObject(json));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * For example, {"type": "...", "bundle": {"cid": "42"}} resolves the type to a class and
	 * copies each bundle entry as a string. A missing type or bundle key throws JSONException,
	 * which is printed and leaves no new Intent.
	 */
	private void buildIntentFromJson(JSONObject json) {
		try {
			Class<?> cls = ActivityResolver.resolve(json.getString("type"));
			if (cls != null) {
				JSONObject bundleJson = json.getJSONObject("bundle");
				Iterator<String> keys = bundleJson.keys();
				Bundle bundle = new Bundle();
				while (keys.hasNext()) {
					String key = keys.next();
					bundle.putString(key, bundleJson.getString(key));
				}
				setupIntent(cls, bundle);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the first URL match in the string is routed. A null context or no match leaves
	 * pendingIntent null.
	 */
	private void parseUrl(String uriString) {
		if (context == null) return;
		
		String url_pattern = "((((http|ftp|https):\\/\\/)|(www.))[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?)";
		Pattern pattern = Pattern.compile(url_pattern);
        Matcher matcher = pattern.matcher(uriString);
        boolean result = matcher.find();
        if (result) {
        	String r = matcher.group();
        	// UrlIntentRouter returns null for hosts or paths it does not know, so the flag is
        	// added only to a real Intent.
        	pendingIntent = UrlIntentRouter.intentFromUri(context, Uri.parse(r));
        	if (pendingIntent != null)
        		pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
	}
	
	private void setupIntent(Class<?> cls, Bundle bundle) {
		pendingIntent = new Intent(context, cls);
		// NEW_TASK lets the Intent be started from a context that is not an Activity.
		pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chat screen receives the Contact stored under the bundle's "cid" instead of the
		// bundle. When no contact is found, the pending Intent is dropped so nothing opens. Every
		// other class gets all bundle entries as extras.
		if (cls.equals(XuetuanChatActivity.class)) {
			String cid = (String) bundle.get("cid");
			Contact contact = ContactDao.getInstance().getContact(cid);
			if (contact != null) {
				pendingIntent.putExtra("contact", contact);
			} else {
				pendingIntent = null;
			}
		} else {
			pendingIntent.putExtras(bundle);
		}
	}

	/**
	 * TagSoup reads the string as lenient HTML and calls startElement on this handler for each
	 * tag. IOException and SAXException are rethrown unchecked.
	 */
	private void parseXml(String uriString) {
		Parser reader = new Parser();
		reader.setContentHandler(this);
		try {
			reader.parse(new InputSource(new StringReader(uriString)));
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (SAXException e) {
			throw new RuntimeException(e);
		}
	}
	
	private void handleStartElement(String element, Attributes atts) {
		if ("tupo".equalsIgnoreCase(element)) {
			Class<?> cls = ActivityResolver.resolve(atts.getValue("classname"));
			if (cls != null) {
				Bundle bundle = new Bundle();
				String rawBundle = atts.getValue("bundle");
				if (rawBundle != null) {
					// The attribute splits on commas into key/value pairs, so "id,7,tab,2" gives
					// id=7 and tab=2. An odd count such as "id,7,tab" adds no extras at all.
					// Because split drops trailing empty strings, "id," counts as one part.
					String[] ss = rawBundle.split(",");
					int len = ss.length;
					if (len % 2 == 0) {
						for (int i = 0; i < len; i += 2) {
							bundle.putString(ss[i], ss[i + 1]);
						}
					}
				}
				setupIntent(cls, bundle);
			}
		} else if ("a".endsWith(element)) {
			// The app attribute carries the JSON link form that parseJson handles.
			String appUrl = atts.getValue("app");
			if (!TextUtils.isEmpty(appUrl)) {
				parseJson(appUrl);
			}
		}
	}
	
	private void handleEndElement(String element) {
	}

	/**
	 * The remaining ContentHandler callbacks do nothing, since only element starts produce
	 * Intents.
	 */
	@Override
	public void setDocumentLocator(Locator locator) {
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startPrefixMapping(String prefix, String uri)
			throws SAXException {
	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		// Dispatches on the local name; the tupo test ignores case.
		handleStartElement(localName, atts);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		handleEndElement(localName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length)
			throws SAXException {
	}

	@Override
	public void processingInstruction(String target, String data)
			throws SAXException {
	}

	@Override
	public void skippedEntity(String name) throws SAXException {
	}
}
