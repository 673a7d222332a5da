// Stand-in for the Umeng social SDK's Sina Weibo handler (obfuscated com.umeng.socialize.sso.j).
package com.umeng.socialize.sso;

public class j extends x {
}
