// Stand-in (stubs/) of Minecraft 1.20.1's RandomSource: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {

    double m_188500_();

    float m_188501_();

    int m_188503_(int bound);

    static RandomSource create() {
        // The game's create() instead returns a LegacyRandomSource built from a freshly generated
        // unique seed.
        return new Simple(new Random());
    }

    static RandomSource create(long seed) {
        return new Simple(new Random(seed));
    }

    /** Over java.util.Random. */
    final class Simple implements RandomSource {
        private final Random random;

        Simple(Random random) {
            this.random = random;
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }
    }
}
