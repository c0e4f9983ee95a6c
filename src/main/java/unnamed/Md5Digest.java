/*
 * Computes an MD5 digest in one static call. digestHex feeds ASCII bytes through update, which
 * packs them into a 16-word block and runs processBlock after every 64th byte. It then pads with
 * 0x80, zeros and the 64-bit bit count, and runs a final block. The four state words are read out
 * low byte first and turned into 32 hex digits. Each call uses a fresh instance, so only the
 * read-only sine table is shared.
 */
package unnamed;

/**
 * MD5 hash of the ASCII characters of a string, returned as lowercase hex.
 */
public final class Md5Digest {
    private int[] state = new int[4];
    private int byteCount;
    private int[] block = new int[16];
    private static int[] sineTable = new int[64];

    static {
        for (int index = 0; index != 64; ++index) {
            // Entry i is the integer part of 2^32 times |sin(i+1)|; the long cast keeps values
            // above 2^31 before narrowing, e.g. |sin(1)|·2^32 ≈ 3614090360 is stored as a negative
            // int.
            sineTable[index] = (int) (long) (4.294967296E9D * Math.abs(Math.sin(index + 1)));
        }
    }

    Md5Digest() {
        reset();
    }

    private void reset() {
        byteCount = 0;
        state[0] = 1732584193;
        state[1] = -271733879;
        state[2] = -1732584194;
        state[3] = 271733878;
        for (int index = 0; index != 16; ++index) {
            block[index] = 0;
        }
    }

    private static void processBlock(int[] state, int[] block) {
        int stateA = state[0];
        int stateB = state[1];
        int stateC = state[2];
        int stateD = state[3];
        for (int round = 0; round != 64; ++round) {
            // per-round rotation amount, encoded in the low 5 bits of each character
            int shift = "GLQVGLQVGLQVGLQVEINTEINTEINTEINTDKPWDKPWDKPWDKPWFJOUFJOUFJOUFJOU"
                    .charAt(round) & 31;
            int value;
            // round >> 4 picks one mixing function per run of 16 rounds: 0-15 use the default
            // branch, 16-31 case 1, 32-47 case 2, 48-63 case 3.
            switch (round >> 4) {
            case 1:
                value = (stateB ^ stateC) & stateD ^ stateC;
                break;
            case 2:
                value = stateB ^ stateC ^ stateD;
                break;
            case 3:
                value = ~stateD | stateB;
                value ^= stateC;
                break;
            default:
                value = (stateC ^ stateD) & stateB ^ stateD;
                break;
            }
            int accumulator = stateA + value;
            accumulator += sineTable[round];
            // message word index for this round, encoded in the low 4 bits of each character
            accumulator += block["@ABCDEFGHIJKLMNOAFK@EJODINCHMBGLEHKNADGJM@CFILOB@GNELCJAHOFMDKBI"
                    .charAt(round) & 15];
            value = stateD;
            stateD = stateC;
            stateC = stateB;
            stateB += accumulator << shift | accumulator >>> 32 - shift;
            stateA = value;
        }
        state[0] += stateA;
        state[1] += stateB;
        state[2] += stateC;
        state[3] += stateD;
    }

    private void update(byte value) {
        // Byte n goes into word n/4 at bit 8*(n%4), so bytes pack little-endian, e.g. byteCount 5
        // lands in block[1] bits 8-15; the OR needs the block zeroed after each flush.
        block[byteCount >> 2 & 15] |= (value & 255) << ((byteCount << 3) & 24);
        if ((++byteCount & 63) == 0) {
            processBlock(state, block);
            for (int index = 0; index != 16; ++index) {
                block[index] = 0;
            }
        }
    }

    public static String digestHex(String input) {
        Md5Digest digest = new Md5Digest();
        for (int ch = 0, i = 0; i != input.length(); ++i) {
            if ((ch = input.charAt(i)) >= 0 && ch <= 127) {
                digest.update((byte) ch);
            }
        }

        byte[] digestBytes = new byte[16];
        long bitLength;
        bitLength = digest.byteCount << 3;
        digest.update((byte) -128);
        // Zero bytes run until 56 bytes into the block, leaving words 14 and 15 for the length;
        // for "abc" 0x80 sits at byte 3, zeros fill 4-55 and block[14] gets 24.
        while ((digest.byteCount & 63) != 56) {
            digest.update((byte) '\0');
        }
        digest.block[14] = (int) bitLength;
        digest.block[15] = (int) (bitLength >> 32);
        processBlock(digest.state, digest.block);
        for (int index = 0; index != 16; ++index) {
            digestBytes[index] = (byte) (digest.state[index >> 2] >> ((index << 3) & 24));
        }
        digest.reset();

        int size;
        char[] hexChars = new char[(size = digestBytes.length) << 1];
        for (int index = 0, out = 0; index < size << 1; ++index, ++out) {
            // Even index takes the high nibble (shift 4), odd the low (shift 0); byte 0xA5 gives
            // 'a' then '5', and & 15 drops sign bits of negative bytes.
            hexChars[out] = "0123456789abcdef".charAt(digestBytes[index >> 1] >> 4 - ((index << 2) & 4) & 15);
        }

        return new String(hexChars);
    }
}
