package com.e.a.b;

import com.e.a.d.Particle;

/**
 * Stand-in for the Leonids particle library's ParticleModifier (not served): changes a
 * particle's look as it ages. The code never names it; it is the type that d.a(modifier) takes.
 */
public interface ParticleModifier {
	void apply(Particle particle, long millis);

	/** from at startMillis and before, to at endMillis and after, linear between. */
	static float between(float from, float to, long startMillis, long endMillis, long millis) {
		if (millis <= startMillis)
			return from;
		if (millis >= endMillis)
			return to;
		return from + (to - from) * (millis - startMillis) / (endMillis - startMillis);
	}
}
