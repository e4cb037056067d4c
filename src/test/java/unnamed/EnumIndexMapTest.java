/*
 * Checks that five lookup tables hold the same mapping from the seven zzbrd.zze constants to case
 * numbers, so a change to one table must be repeated in all five.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class EnumIndexMapTest {

    @Test
    public void everyTableMapsEachConstantToItsCase() {
        // zzfqb to zzfqh, the constants 1 to 7, at indexes 0 to 6.
        int[] expected = {6, 7, 3, 1, 2, 4, 5};
        assertArrayEquals(expected, EnumIndexMapOne.ordinalToIndex);
        assertArrayEquals(expected, EnumIndexMapTwo.ordinalToIndex);
        assertArrayEquals(expected, EnumIndexMapThree.ordinalToIndex);
        assertArrayEquals(expected, EnumIndexMapFour.ordinalToIndex);
        assertArrayEquals(expected, EnumIndexMapFive.ordinalToIndex);
    }
}
