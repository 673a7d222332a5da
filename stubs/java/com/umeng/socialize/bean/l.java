// Stand-in for the Umeng social SDK's request type (obfuscated com.umeng.socialize.bean.l), given
// when a share service is made.
package com.umeng.socialize.bean;

public enum l {
	SOCIAL
}
