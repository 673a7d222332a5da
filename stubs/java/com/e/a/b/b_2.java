package com.e.a.b;

import com.e.a.d.Particle;

/**
 * Stand-in for the Leonids particle library's AlphaModifier (obfuscated as com.e.a.b.b_2, not
 * served): fades a particle from initial to end alpha (0 to 255) between startMillis and
 * endMillis of its life.
 */
public class b_2 implements ParticleModifier {
	private final int initial, end;
	private final long startMillis, endMillis;

	public b_2(int initial, int end, long startMillis, long endMillis) {
		this.initial = initial;
		this.end = end;
		this.startMillis = startMillis;
		this.endMillis = endMillis;
	}

	@Override
	public void apply(Particle particle, long millis) {
		particle.alpha = (int) ParticleModifier.between(initial, end, startMillis, endMillis, millis);
	}
}
