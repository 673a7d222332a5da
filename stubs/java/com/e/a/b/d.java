package com.e.a.b;

import com.e.a.d.Particle;

/**
 * Stand-in for the Leonids particle library's ScaleModifier (obfuscated as com.e.a.b.d, not
 * served): scales a particle from initial to end between startMillis and endMillis of its life.
 */
public class d implements ParticleModifier {
	private final float initial, end;
	private final long startMillis, endMillis;

	public d(float initial, float end, long startMillis, long endMillis) {
		this.initial = initial;
		this.end = end;
		this.startMillis = startMillis;
		this.endMillis = endMillis;
	}

	@Override
	public void apply(Particle particle, long millis) {
		particle.scale = ParticleModifier.between(initial, end, startMillis, endMillis, millis);
	}
}
