// Stand-in for the WeChat SDK's API handle (IWXAPI): registerApp registers the app id with the
// WeChat app.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);
}
