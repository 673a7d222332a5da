package com.tallafen;

/**
 * JNI bridge for noise suppression (NS and NSX) and voice activity detection; the long values are
 * native handles that the caller must free with the matching free method.
 */
public class AudioProcessing {

	// Loads the JNI library that implements the native methods below
	static {
		System.loadLibrary("audio_processing");
	}

	public AudioProcessing() {
	}

	public native long createNSXInstance();

	public native int freeNSXInstance(long NS_inst);

	public native int initiateNSXInstance(long NS_inst, int fs);

	public native int setNSXPolicy(long handleVadInst, int mode);

	public native int processNSX(long NS_inst, int fs, int numSamples,
			short speechframe[], short processedframe[]);

	public native long createNSInstance();

	public native int freeNSInstance(long NS_inst);

	public native int initiateNSInstance(long NS_inst, int fs);

	public native int setNSPolicy(long handleVadInst, int mode);

	public native int processNS(long NS_inst, int fs, int inFrameLen,
			short inFrame[], short outFrame[]);

	/**
	 * The returned handle is passed as handleVadInst to isNoise and freeVadInstance.
	 */
	public native long getVadInstance(int mode);

	public native int freeVadInstance(long handleVadInst);

	public native int isNoise(long handleVadInst, short pcmbuf[], int bufLen);

	public native long getNSInstance(int ssFrameLen, int n);

	public native long getNSXInstance(int ssFrameLen, int n);
}
