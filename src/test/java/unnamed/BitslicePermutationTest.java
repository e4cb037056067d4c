/*
 * Tests BitslicePermutation on the state object whose public long fields it works on. Every field
 * is filled from a seeded Random, so each run repeats. One test checks the relations a permute
 * leaves between N, F, W, bo, bv, bt and aN. The other runs the full state and then each
 * single-bit slice of it, and requires bit i of every output to match.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.internal.ads.zzbz;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Random;

public class BitslicePermutationTest {

    /**
     * getFields returns the public fields, and each of them is a long, so setLong and getLong
     * apply to every one.
     */
    private static final Field[] FIELDS = zzbz.class.getFields();

    /**
     * The same seed gives the same state, which the lane test uses to keep an unpermuted copy
     * beside the permuted one.
     */
    private static zzbz randomState(long seed) throws IllegalAccessException {
        Random random = new Random(seed);
        zzbz state = new zzbz();
        for (Field field : FIELDS) {
            field.setLong(state, random.nextLong());
        }
        return state;
    }

    private static void permute(zzbz state) {
        Permutation permutation = new BitslicePermutation(state);
        permutation.permute(new byte[0], new byte[0]);
    }

    @Test
    public void permuteLeavesTheLastFieldsAsItsCodeDerivesThemFromNAndF() throws Exception {
        zzbz state = randomState(1);
        long oldN = state.N;
        permute(state);
        // The relations use the new N and F, so they must hold after the step whatever values
        // those two end up with.
        assertEquals(state.N & state.F, state.W);
        assertEquals(state.N & state.F, state.bo);
        assertEquals(state.N & ~state.F, state.bv);
        assertEquals(state.N & ~state.F, state.bt);
        assertEquals(state.F ^ state.N, state.aN);
        // N must change for seed 1; otherwise the relations above could hold on a state the step
        // left alone.
        assertNotEquals(oldN, state.N);
    }

    @Test
    public void eachBitPositionIsMixedOnItsOwn() throws Exception {
        zzbz wide = randomState(2);
        zzbz original = randomState(2);
        permute(wide);
        for (int bit = 0; bit < 64; bit++) {
            zzbz lane = new zzbz();
            for (Field field : FIELDS) {
                // Each lane keeps only one bit of each field, moved to bit 0, with all higher bits
                // zero.
                field.setLong(lane, (field.getLong(original) >>> bit) & 1);
            }
            permute(lane);
            for (Field field : FIELDS) {
                // Bit `bit` of the wide result must equal bit 0 of the lane result. This holds
                // only if no step shifts, rotates or carries across bit positions.
                assertEquals(field.getName() + " bit " + bit,
                        (field.getLong(wide) >>> bit) & 1, field.getLong(lane) & 1);
            }
        }
    }
}
