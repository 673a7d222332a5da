// Stand-in for the Umeng social SDK's media type (UMediaObject): an image or a platform's content
// that a share service is given.
package com.umeng.socialize.media;

public interface UMediaObject {
}
