/*
 * Extends a Umeng social-share class without adding or overriding any member.
 */
package com.ixraren.jixue.share;

public class WeixinShare extends com.umeng.socialize.weixin.c.a_2{

}
