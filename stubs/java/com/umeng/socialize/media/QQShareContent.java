// Stand-in for the Umeng social SDK's QQ share content (QQShareContent).
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
