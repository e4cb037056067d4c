package unnamed;

/**
 * One permutation step. BitslicePermutation works on the state it was made over and does not
 * touch the byte arrays.
 */
public interface Permutation {
    void permute(byte[] input, byte[] output);
}
