// Stand-in for the OSS SDK's kinds of queued transfer (com.alibaba.sdk.oss.client.model.TransferType).
package com.alibaba.sdk.oss.client.model;

public enum TransferType {
	GETFILE, SAVEFILE, SAVEFILEWITHSERVERCALLBACK, GETBYTES, SAVEBYTES, SAVEBYTESWITHSERVERCALLBACK, META
}
