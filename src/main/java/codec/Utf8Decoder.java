/*
 * Decodes UTF-8 bytes into UTF-16 chars as a CharsetDecoder whose decodeLoop hands off to
 * decodeUtf8. That method reads and writes the buffers' backing arrays directly, copies a leading
 * ASCII run, then dispatches on each lead byte to one-, two-, three- or four-byte handling,
 * emitting surrogate pairs above U+FFFF. Whenever it stops, overflowOrUnderflow or malformedAt
 * writes the array indices back as buffer positions and picks the CoderResult, with
 * malformedLength deciding how many bytes a bad sequence spans.
 */
package codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

public class Utf8Decoder extends CharsetDecoder {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public Utf8Decoder() {
        super(UTF8, 1.0f, 1.0f);
    }

    /**
     * Needs array-backed buffers, since array() throws for direct or read-only ones; every index
     * below is absolute, arrayOffset included.
     */
    private CoderResult decodeUtf8(ByteBuffer src, CharBuffer dst) {
        byte[] bytes = src.array();
        int srcPos = src.arrayOffset() + src.position();
        int srcLimit = src.arrayOffset() + src.limit();
        char[] chars = dst.array();
        int dstPos = dst.arrayOffset() + dst.position();
        int dstLimit = dst.arrayOffset() + dst.limit();
        // Fast path for a leading run of ASCII bytes
        int asciiLimit = Math.min(srcLimit - srcPos, dstLimit - dstPos) + dstPos;
        // Bounded by the smaller of input left and output room, e.g. 10 bytes into space for 4
        // chars copies at most 4.
        for (; dstPos < asciiLimit && bytes[srcPos] >= 0; dstPos++, srcPos++) {
            chars[dstPos] = (char) bytes[srcPos];
        }
        outer:
        while (true) {
            int out = dstPos;
            while (srcPos < srcLimit) {
                byte lead = bytes[srcPos];
                if (lead >= 0) {
                    if (out >= dstLimit) {
                        return overflowOrUnderflow(src, srcPos, srcLimit, dst, out, 1);
                    }
                    dstPos = out + 1;
                    chars[out] = (char) lead;
                    srcPos++;
                    continue outer;
                }
                int next;
                // Arithmetic shift on the signed byte: a lead of the form 110xxxxx (0xC0 to 0xDF)
                // shifts to -2.
                if (lead >> 5 == -2) {
                    if (srcLimit - srcPos < 2 || out >= dstLimit) {
                        return overflowOrUnderflow(src, srcPos, srcLimit, dst, out, 2);
                    }
                    byte second = bytes[srcPos + 1];
                    if (isBadTwoByte(lead, second)) {
                        return malformedAt(src, srcPos, dst, out, 2);
                    }
                    next = out + 1;
                    // The XOR strips the marker bits: C3 A9 gives 0xFFFFF0C0 ^ 0xFFFFFFA9 ^ 0xF80
                    // = 0xE9.
                    chars[out] = (char) (lead << 6 ^ second ^ 0xf80);
                    srcPos += 2;
                } else {
                    // Not 1110xxxx; 11110xxx is tried next, and anything else (a stray
                    // continuation byte or 0xF8 to 0xFF) is malformed with length 1.
                    if (lead >> 4 != -2) {
                        if (lead >> 3 == -2) {
                            if (srcLimit - srcPos >= 4 && dstLimit - out >= 2) {
                                byte second = bytes[srcPos + 1];
                                byte third = bytes[srcPos + 2];
                                byte fourth = bytes[srcPos + 3];
                                int codePoint = (lead & 7) << 18 | (second & 0x3f) << 12 | (third & 0x3f) << 6 | fourth & 0x3f;
                                // The range check rejects overlong forms and values beyond
                                // U+10FFFF. F0 9F 98 80 gives 0x1F600, offset 0xF600, hence 0xD83D
                                // then 0xDE00.
                                if (!isBadFourByte(second, third, fourth) && codePoint >= 65536 && codePoint <= 1114111) {
                                    int lowIndex = out + 1;
                                    int offset = codePoint - 65536;
                                    // Encode as a surrogate pair
                                    chars[out] = (char) (offset >> 10 & 0x3ff | 0xd800);
                                    dstPos = lowIndex + 1;
                                    chars[lowIndex] = (char) (offset & 0x3ff | 0xdc00);
                                    srcPos += 4;
                                    continue outer;
                                }
                                return malformedAt(src, srcPos, dst, out, 4);
                            }
                            return overflowOrUnderflow(src, srcPos, srcLimit, dst, out, 4);
                        }
                        return malformedAt(src, srcPos, dst, out, 1);
                    }
                    // The three-byte form needs three bytes of input and one char of room.
                    if (srcLimit - srcPos < 3 || out >= dstLimit) {
                        return overflowOrUnderflow(src, srcPos, srcLimit, dst, out, 3);
                    }
                    byte second = bytes[srcPos + 1];
                    byte third = bytes[srcPos + 2];
                    // Rejects E0 followed by 80 to 9F (overlong) and any byte after the lead that
                    // is not a continuation.
                    if (isBadThreeByte(lead, second, third)) {
                        return malformedAt(src, srcPos, dst, out, 3);
                    }
                    next = out + 1;
                    chars[out] = (char) (lead << 12 ^ second << 6 ^ third ^ 0x1f80);
                    srcPos += 3;
                }
                out = next;
            }
            // All input consumed; needed 0 makes this UNDERFLOW.
            return overflowOrUnderflow(src, srcPos, srcLimit, dst, out, 0);
        }
    }

    /**
     * Checks the length-1 bytes after the lead; the first non-continuation at step k makes the
     * malformed length k, otherwise the whole length is reported.
     */
    private static CoderResult malformedRun(ByteBuffer buffer, int length) {
        for (int count = 1; count < length; ++count) {
            if (isBadContinuation(buffer.get())) {
                return CoderResult.malformedForLength(count);
            }
        }

        return CoderResult.malformedForLength(length);
    }

    /**
     * Positions src at the sequence start so malformedLength can read it, then resets it there
     * because that read advances it; the decoder's error action then skips result.length() bytes
     * from that start.
     */
    private static CoderResult malformedAt(ByteBuffer src, int srcPos, CharBuffer dst, int dstPos, int length) {
        ((Buffer) src).position(srcPos - src.arrayOffset());
        CoderResult result = malformedLength(src, length);
        ((Buffer) src).position(srcPos - src.arrayOffset());
        ((Buffer) dst).position(dstPos - dst.arrayOffset());
        return result;
    }

    /**
     * Reads from the buffer's position, advancing it. A four-byte lead above 0xF4, F0 not followed
     * by 90 to BF, or F4 not followed by 80 to 8F is one bad byte; otherwise the count is where
     * the first non-continuation falls, up to 3. Three-byte leads give 1 or 2, two-byte leads
     * always 1.
     */
    public static CoderResult malformedLength(ByteBuffer buffer, int length) {
        if (length != 1) {
            if (length != 2) {
                if (length != 3) {
                    if (length != 4) {
                        throw new IllegalStateException();
                    } else {
                        int first = buffer.get() & 0xff;
                        int second = buffer.get() & 0xff;
                        if (first <= 244 && (first != 240 || second >= 144 && second <= 191) && (first != 244 || (second & 240) == 128)) {
                            return isBadContinuation(second) ? CoderResult.malformedForLength(1) : (isBadContinuation(buffer.get()) ? CoderResult.malformedForLength(2) : CoderResult.malformedForLength(3));
                        } else {
                            return CoderResult.malformedForLength(1);
                        }
                    }
                } else {
                    byte first = buffer.get();
                    byte second = buffer.get();
                    return CoderResult.malformedForLength(first == -32 && (second & 224) == 128 || isBadContinuation(second) ? 1 : 2);
                }
            } else {
                return CoderResult.malformedForLength(1);
            }
        } else {
            // A lone bad lead: 0xF8 to 0xFB or 0xFC to 0xFD claim a five- or six-byte run once
            // enough bytes remain, else UNDERFLOW asks for more input.
            byte first = buffer.get();
            if (first >> 2 == -2) {
                if (buffer.remaining() < 4) {
                    return CoderResult.UNDERFLOW;
                }

                return malformedRun(buffer, 5);
            }

            if (first >> 1 == -2) {
                if (buffer.remaining() < 5) {
                    return CoderResult.UNDERFLOW;
                }

                return malformedRun(buffer, 6);
            }

            return CoderResult.malformedForLength(1);
        }
    }

    private static CoderResult overflowOrUnderflow(Buffer src, int srcPos, int srcLimit, Buffer dst, int dstPos, int needed) {
        src.position(srcPos - src.arrayOffset());
        dst.position(dstPos - dst.arrayOffset());
        // OVERFLOW only when the whole sequence is present, so the stop was for output room; e.g.
        // a three-byte lead with two bytes left gives UNDERFLOW.
        return needed != 0 && srcLimit - srcPos >= needed ? CoderResult.OVERFLOW : CoderResult.UNDERFLOW;
    }

    @Override
    public CoderResult decodeLoop(ByteBuffer src, CharBuffer dst) {
        return this.decodeUtf8(src, dst);
    }

    /**
     * (first & 30) == 0 catches the overlong leads C0 and C1.
     */
    private static boolean isBadTwoByte(int first, int second) {
        return (first & 30) == 0 || (second & 192) != 128;
    }

    private static boolean isBadThreeByte(int first, int second, int third) {
        return first == -32 && (second & 224) == 128 || (second & 192) != 128 || (third & 192) != 128;
    }

    private static boolean isBadFourByte(int second, int third, int fourth) {
        return (second & 192) != 128 || (third & 192) != 128 || (fourth & 192) != 128;
    }

    private static boolean isBadContinuation(int value) {
        return (value & 192) != 128;
    }
}
