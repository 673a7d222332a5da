/*
 * Stand-in for the native library audio_processing behind com.tallafen.AudioProcessing (WebRTC's noise
 * suppression and voice activity detection), which no registry serves. It does the same work in plain form:
 * a frame whose mean energy is below a level counts as noise; voice detection reports such a buffer as
 * noise, and noise suppression attenuates such frames. Instances are handles to heap blocks that the free
 * calls release. Only the calls the Java side makes are here; errors give -1, as it checks.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

/* Root-mean-square levels (16-bit samples) below which a frame is noise, by mode 0 to 3. */
static const double NOISE_LEVEL[] = { 200, 300, 450, 600 };

/* Attenuation of a noise frame, by mode 0 to 3. */
static const double NOISE_GAIN[] = { 0.5, 0.25, 0.125, 0.0625 };

typedef struct {
	int rate;
	int mode;
} Instance;

static jlong newInstance(int rate, int mode) {
	Instance *in;
	if (mode < 0 || mode > 3 || (in = malloc(sizeof(Instance))) == NULL)
		return -1;
	in->rate = rate;
	in->mode = mode;
	return (jlong) (intptr_t) in;
}

static Instance *instanceOf(jlong handle) {
	return handle == 0 || handle == -1 ? NULL : (Instance *) (intptr_t) handle;
}

static jint freeInstance(jlong handle) {
	Instance *in = instanceOf(handle);
	if (in == NULL)
		return -1;
	free(in);
	return 0;
}

/* Whether the mean energy of n samples is below the noise level of the mode. */
static int quiet(const jshort *pcm, int n, int mode) {
	double sum = 0;
	int i;
	for (i = 0; i < n; i++)
		sum += (double) pcm[i] * pcm[i];
	return sum / n < NOISE_LEVEL[mode] * NOISE_LEVEL[mode];
}

/* Noise suppression for the sample rate; n is the policy, 0 (mild) to 3 (strong). */
JNIEXPORT jlong JNICALL Java_com_tallafen_AudioProcessing_getNSXInstance(JNIEnv *env, jobject self, jint rate, jint n) {
	return rate > 0 ? newInstance(rate, n) : -1;
}

JNIEXPORT jint JNICALL Java_com_tallafen_AudioProcessing_freeNSXInstance(JNIEnv *env, jobject self, jlong handle) {
	return freeInstance(handle);
}

/* Copies count samples of in to out a frame of frame samples at a time, attenuating the noise frames; 0 when done. */
JNIEXPORT jint JNICALL Java_com_tallafen_AudioProcessing_processNSX(JNIEnv *env, jobject self, jlong handle, jint frame,
		jint count, jshortArray in, jshortArray out) {
	Instance *nsx = instanceOf(handle);
	jshort *pcm, *res;
	int f, i;
	if (nsx == NULL || frame <= 0 || count < 0 || count % frame != 0 || in == NULL || out == NULL
			|| (*env)->GetArrayLength(env, in) < count || (*env)->GetArrayLength(env, out) < count)
		return -1;
	pcm = (*env)->GetShortArrayElements(env, in, NULL);
	res = (*env)->GetShortArrayElements(env, out, NULL);
	for (f = 0; f < count; f += frame) {
		double gain = quiet(pcm + f, frame, nsx->mode) ? NOISE_GAIN[nsx->mode] : 1;
		for (i = f; i < f + frame; i++)
			res[i] = (jshort) (pcm[i] * gain);
	}
	(*env)->ReleaseShortArrayElements(env, in, pcm, JNI_ABORT);
	(*env)->ReleaseShortArrayElements(env, out, res, 0);
	return 0;
}

/* Voice detection; mode is the aggressiveness, 0 to 3: the higher, the more is called noise. */
JNIEXPORT jlong JNICALL Java_com_tallafen_AudioProcessing_getVadInstance(JNIEnv *env, jobject self, jint mode) {
	return newInstance(0, mode);
}

JNIEXPORT jint JNICALL Java_com_tallafen_AudioProcessing_freeVadInstance(JNIEnv *env, jobject self, jlong handle) {
	return freeInstance(handle);
}

/* 1 when the first count samples of pcm are noise, 0 when they hold voice. */
JNIEXPORT jint JNICALL Java_com_tallafen_AudioProcessing_isNoise(JNIEnv *env, jobject self, jlong handle, jshortArray pcm,
		jint count) {
	Instance *vad = instanceOf(handle);
	jshort *buf;
	int noise;
	if (vad == NULL || pcm == NULL || count <= 0 || (*env)->GetArrayLength(env, pcm) < count)
		return -1;
	buf = (*env)->GetShortArrayElements(env, pcm, NULL);
	noise = quiet(buf, count, vad->mode);
	(*env)->ReleaseShortArrayElements(env, pcm, buf, JNI_ABORT);
	return noise;
}
