package com.ixraren.jixue.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.style.ForegroundColorSpan;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

/**
 * Reads HTML with TagSoup into styled text for HtmlParser. Known tags become spans, pictures come
 * from the ImageGetter, every other tag goes to the TagHandler with its attributes. When a node
 * list is given, the text runs and pictures are also added to it in reading order.
 */
class HtmlToSpannedConverter implements ContentHandler {

	private static final float[] HEADING_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f};

	private final String source;
	private final Html.ImageGetter imageGetter;
	private final HtmlParser.TagHandler tagHandler;
	private final Parser reader;
	private final List<RichTextNode> richTextNodes;
	private final SpannableStringBuilder output = new SpannableStringBuilder();
	/**
	 * Where the text not yet put into a node starts.
	 */
	private int nodeStart = 0;

	HtmlToSpannedConverter(String source, Html.ImageGetter imageGetter, HtmlParser.TagHandler tagHandler,
			Parser reader, List<RichTextNode> richTextNodes) {
		this.source = source;
		this.imageGetter = imageGetter;
		this.tagHandler = tagHandler;
		this.reader = reader;
		this.richTextNodes = richTextNodes;
	}

	public Spanned convert() {
		reader.setContentHandler(this);
		try {
			reader.parse(new InputSource(new StringReader(source)));
		} catch (IOException e) {
			// The source is a string, so reading cannot fail.
			throw new RuntimeException(e);
		} catch (SAXException e) {
			// TagSoup accepts any input.
			throw new RuntimeException(e);
		}
		addTextNode();
		return output;
	}

	/** A placeholder span that remembers where an open tag started. */
	private static class Mark {
		final String tag;
		final String value;

		Mark(String tag, String value) {
			this.tag = tag;
			this.value = value;
		}
	}

	private void handleStartTag(String tag, Attributes attributes) {
		if (tag.equals("br")) {
			// The line break is added on the end tag.
		} else if (tag.equals("p") || tag.equals("div")) {
			newParagraph();
		} else if (tag.matches("h[1-6]")) {
			newParagraph();
			start(tag, null);
		} else if (tag.equals("blockquote")) {
			newParagraph();
			start(tag, null);
		} else if (tag.equals("a")) {
			start(tag, attributes.getValue("href"));
		} else if (tag.equals("font")) {
			start(tag, attributes.getValue("color"));
		} else if (tag.equals("img")) {
			addImage(attributes.getValue("src"));
		} else if (isStyleTag(tag)) {
			start(tag, null);
		} else if (tagHandler != null) {
			tagHandler.onTag(true, tag, output, reader, attributes);
		}
	}

	private void handleEndTag(String tag) {
		if (tag.equals("br")) {
			output.append('\n');
		} else if (tag.equals("p") || tag.equals("div")) {
			newParagraph();
		} else if (tag.matches("h[1-6]")) {
			end(tag);
			newParagraph();
		} else if (tag.equals("blockquote")) {
			newParagraph();
			end(tag);
		} else if (tag.equals("a") || tag.equals("font") || isStyleTag(tag)) {
			end(tag);
		} else if (tag.equals("img")) {
			// Handled on the start tag.
		} else if (tagHandler != null) {
			tagHandler.onTag(false, tag, output, reader, null);
		}
	}

	private static boolean isStyleTag(String tag) {
		return tag.equals("b") || tag.equals("strong") || tag.equals("i") || tag.equals("em")
				|| tag.equals("cite") || tag.equals("dfn") || tag.equals("u") || tag.equals("s")
				|| tag.equals("strike") || tag.equals("del") || tag.equals("big") || tag.equals("small")
				|| tag.equals("tt") || tag.equals("sup") || tag.equals("sub");
	}

	private void start(String tag, String value) {
		int len = output.length();
		output.setSpan(new Mark(tag, value), len, len, Spanned.SPAN_MARK_MARK);
	}

	/**
	 * Closes the innermost open mark of the tag; an end tag without a mark does nothing.
	 */
	private void end(String tag) {
		Mark mark = null;
		Mark[] marks = output.getSpans(0, output.length(), Mark.class);
		for (int i = marks.length - 1; i >= 0; i--) {
			if (marks[i].tag.equals(tag)) {
				mark = marks[i];
				break;
			}
		}
		if (mark == null) {
			return;
		}
		int where = output.getSpanStart(mark);
		int len = output.length();
		output.removeSpan(mark);
		if (where == len) {
			return;
		}
		Object span = toSpan(mark);
		if (span != null) {
			output.setSpan(span, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private static Object toSpan(Mark mark) {
		String tag = mark.tag;
		if (tag.equals("b") || tag.equals("strong")) {
			return new StyleSpan(Typeface.BOLD);
		} else if (tag.equals("i") || tag.equals("em") || tag.equals("cite") || tag.equals("dfn")) {
			return new StyleSpan(Typeface.ITALIC);
		} else if (tag.equals("u")) {
			return new UnderlineSpan();
		} else if (tag.equals("s") || tag.equals("strike") || tag.equals("del")) {
			return new StrikethroughSpan();
		} else if (tag.equals("big")) {
			return new RelativeSizeSpan(1.25f);
		} else if (tag.equals("small")) {
			return new RelativeSizeSpan(0.8f);
		} else if (tag.equals("tt")) {
			return new TypefaceSpan("monospace");
		} else if (tag.equals("sup")) {
			return new SuperscriptSpan();
		} else if (tag.equals("sub")) {
			return new SubscriptSpan();
		} else if (tag.equals("blockquote")) {
			return new QuoteSpan();
		} else if (tag.equals("a")) {
			return TextUtils.isEmpty(mark.value) ? null : new URLSpan(mark.value);
		} else if (tag.equals("font")) {
			if (TextUtils.isEmpty(mark.value)) {
				return null;
			}
			try {
				return new ForegroundColorSpan(Color.parseColor(mark.value));
			} catch (IllegalArgumentException e) {
				return null;
			}
		} else if (tag.matches("h[1-6]")) {
			return new RelativeSizeSpan(HEADING_SIZES[tag.charAt(1) - '1']);
		}
		return null;
	}

	/**
	 * Starts a new line unless the text is empty or already ends a line.
	 */
	private void newParagraph() {
		int len = output.length();
		if (len > 0 && output.charAt(len - 1) != '\n') {
			output.append('\n');
		}
	}

	/**
	 * The picture ends the current text node. It is shown only when the ImageGetter gives a
	 * drawable for it.
	 */
	private void addImage(String src) {
		if (richTextNodes != null && !TextUtils.isEmpty(src)) {
			addTextNode();
			richTextNodes.add(new RichTextNode(RichTextNode.TYPE_IMAGE, src));
		}
		Drawable d = imageGetter == null || src == null ? null : imageGetter.getDrawable(src);
		if (d != null) {
			int len = output.length();
			output.append('\uFFFC');
			output.setSpan(new ImageSpan(d, src), len, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		nodeStart = output.length();
	}

	/**
	 * Adds the text since the last node, trimmed, unless it is blank.
	 */
	private void addTextNode() {
		if (richTextNodes == null) {
			return;
		}
		String text = output.subSequence(nodeStart, output.length()).toString().trim();
		if (text.length() > 0) {
			richTextNodes.add(new RichTextNode(RichTextNode.TYPE_TEXT, text));
		}
		nodeStart = output.length();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		handleStartTag(localName.toLowerCase(), attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		handleEndTag(localName.toLowerCase());
	}

	/**
	 * Runs of white space, line ends included, count as one space, as in HTML; a space is not
	 * added at the start of a line or after another space.
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			char c = ch[start + i];
			if (c == ' ' || c == '\n' || c == '\t' || c == '\r') {
				char prev;
				if (sb.length() > 0) {
					prev = sb.charAt(sb.length() - 1);
				} else if (output.length() > 0) {
					prev = output.charAt(output.length() - 1);
				} else {
					prev = '\n';
				}
				if (prev != ' ' && prev != '\n') {
					sb.append(' ');
				}
			} else {
				sb.append(c);
			}
		}
		output.append(sb);
	}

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
	public void startPrefixMapping(String prefix, String uri) throws SAXException {
	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException {
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
	}

	@Override
	public void processingInstruction(String target, String data) throws SAXException {
	}

	@Override
	public void skippedEntity(String name) throws SAXException {
	}
}
