// Stand-in for the Umeng social SDK's per-platform share content: a = title, b = link,
// d = text, a(UMImage) = image.
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {
	public String title;
	public String url;
	public String text;
	public UMImage image;

	public void a(String title) {
		this.title = title;
	}

	public void b(String url) {
		this.url = url;
	}

	public void d(String text) {
		this.text = text;
	}

	public void a(UMImage image) {
		this.image = image;
	}
}
