// Stand-in for the Umeng social SDK's service factory (UMServiceFactory): one service per
// descriptor, so screens that name the same descriptor share its content and sign-in state.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.l;

import java.util.HashMap;

public class UMServiceFactory {
	private static final HashMap<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService(descriptor);
			services.put(descriptor, service);
		}
		return service;
	}

	public static UMSocialService getUMSocialService(String descriptor, l type) {
		return getUMSocialService(descriptor);
	}
}
