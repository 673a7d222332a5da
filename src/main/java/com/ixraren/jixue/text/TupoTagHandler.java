/*
 * Turns tupo elements met during HTML conversion into ActivitySpans over the text they enclose. An
 * opening tag resolves the classname attribute and, when a class is found, drops a zero-length
 * ClassSpan marker holding that class and the parsed bundle at the current end of the output. The
 * matching closing tag takes the last marker, removes it and, if text was added since, covers that
 * text with an ActivitySpan.
 */
package com.ixraren.jixue.text;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.ixraren.jixue.text.style.ActivitySpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

public class TupoTagHandler implements HtmlParser.TagHandler {
	private Context context;
	
	public TupoTagHandler(Context context){
		this.context = context;
	}
	
	/**
	 * Carries the target class and extras from the opening tag to the closing tag.
	 */
	private static class ClassSpan {
		public ClassSpan(Class<?> cls, Bundle bundle) {
			clazz = cls;
			this.bundle = bundle;
		}

		public Class<?> clazz;
		public Bundle bundle;
	}
	
	@Override
	public void onTag(boolean opening, String tag,
			SpannableStringBuilder output, XMLReader reader,
			Attributes attributes) {
		if (opening) {
			if ("tupo".equalsIgnoreCase(tag)) {
				addClassSpan(output, attributes);
			}
		} else {
			if ("tupo".equalsIgnoreCase(tag)) {
				applyClassSpan(output);
			}
		}
	}
	
	private void applyClassSpan(SpannableStringBuilder output) {
		int len = output.length();
		Object obj = findLastSpan(output, ClassSpan.class);
		int where = output.getSpanStart(obj);
		output.removeSpan(obj);
		// An empty element adds no span. With no marker, obj is null and the null check below
		// skips the span.
		if (where != len) {
			ClassSpan clazz = (ClassSpan) obj;
			if (clazz != null && clazz.clazz != null) {
				ActivitySpan new_actSpan = new ActivitySpan(context,
						clazz.clazz, clazz.bundle);
				output.setSpan(new_actSpan, where, len,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	private void addClassSpan(SpannableStringBuilder output, Attributes atts) {
		Class<?> cls = ActivityResolver.resolve(atts.getValue("classname"));
		if (cls != null) {
			int len = output.length();
			Bundle bundle = new Bundle();
			String rawBundle = atts.getValue("bundle");
			if (rawBundle != null) {
				String[] ss = rawBundle.split(",");
				int l = ss.length;
				// An odd count of comma parts adds no extras, as in TextLinkParser.
				if (l % 2 == 0) {
					for (int i = 0; i < l; i += 2) {
						bundle.putString(ss[i], ss[i + 1]);
					}
				}
			}
			// MARK_MARK keeps the zero-length marker at its offset while later text is appended
			// after it.
			output.setSpan(new ClassSpan(cls, bundle), len, len,
					Spanned.SPAN_MARK_MARK);
		}
	}

	/**
	 * The last span in the returned array is treated as the marker to close.
	 */
	private static Object findLastSpan(Spanned text, Class<?> kind) {
		Object[] objs = text.getSpans(0, text.length(), kind);
		if (objs.length == 0) {
			return null;
		} else {
			return objs[objs.length - 1];
		}
	}

}
