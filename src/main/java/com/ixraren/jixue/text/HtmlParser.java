package com.ixraren.jixue.text;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.List;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * Converts HTML strings into styled text.
 */
public class HtmlParser {

	/**
	 * Handles tags found while converting HTML.
	 */
	public static interface TagHandler {
		/**
		 * Notifies that a tag has been found.
		 * 
		 * @param opening
		 *            True if the tag was an opening tag
		 * @param tag
		 *            The name of the tag found
		 * @param output
		 *            The editable output where to append text
		 * @param reader
		 *            The XMLReader parsing HTML
		 * @param attributes
		 *            The attributes present in the tag, as sent by the parser.
		 */
		void onTag(boolean opening, String tag, SpannableStringBuilder output, XMLReader reader,
				Attributes attributes);
	}

	private HtmlParser() {
	}

	/**
	 * Lazy initialization holder for the HTML schema.
	 */
	private static class SchemaHolder {
		/**
		 * The holder class builds the HTML schema once, on first use, and shares it with every
		 * parse.
		 */
		private static final org.ccil.cowan.tagsoup.HTMLSchema schema = new org.ccil.cowan.tagsoup.HTMLSchema();
	}

	/**
	 * Returns displayable styled text from the provided HTML string, without ImageGetter and
	 * TagHandler.
	 */
	static public Spanned fromHtml(String source) {
		return fromHtml(source, null /* no ImageGetter */, null /* no TagHandler */);
	}

	/**
	 * Returns displayable styled text from the provided HTML string. The ImageGetter and the
	 * TagHandler may be null.
	 */
	static public Spanned fromHtml(String source, Html.ImageGetter imageGetter,
			TagHandler tagHandler) {
		return fromHtml(source, imageGetter, tagHandler, null);
	}

	/**
	 * Returns displayable styled text from the provided HTML string. The ImageGetter and the
	 * TagHandler may be null.
	 */
	static public Spanned fromHtml(String source, Html.ImageGetter imageGetter, TagHandler tagHandler,
			List<RichTextNode> richTextNodes) {
		// A new reader is made for each call. Only the schema is shared.
		Parser reader = new Parser();
		try {
			// A missing schema property is treated as a fatal error and not as an empty result.
			reader.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", SchemaHolder.schema);
		} catch (SAXNotRecognizedException e) {
			throw new RuntimeException(e);
		} catch (SAXNotSupportedException e) {
			throw new RuntimeException(e);
		}

		HtmlToSpannedConverter htmlToSpannedConverter = new HtmlToSpannedConverter(source, imageGetter, tagHandler, reader, richTextNodes);

		return htmlToSpannedConverter.convert();
	}
}
