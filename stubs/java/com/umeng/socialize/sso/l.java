// Stand-in for the Umeng social SDK's Tencent Weibo handler (obfuscated com.umeng.socialize.sso.l).
package com.umeng.socialize.sso;

public class l extends x {
}
