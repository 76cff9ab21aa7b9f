package com.jd.cpa.security;

/** Implements the Base64 encoder. */
public class Base64Encoder {
    public static byte[] encode(byte[] input, int flags) {
        return encode(input, 0, input.length, flags);
    }

    public static byte[] encode(byte[] input, int offset, int len, int flags) {
        Base64StreamEncoder encoder = new Base64StreamEncoder(flags, null);

        // Calculate the output size, assuming maximum padding and newlines.
        int output_len = len / 3 * 4;
        if (encoder.doPadding) {
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            switch (len % 3) {
                case 1:
                    output_len += 2;
                    break;
                case 2:
                    output_len += 3;
                    break;
            }
        }
        if (encoder.doNewLine && len > 0) {
            output_len += (((len-1) / (3 * 19)) + 1) *
                          (encoder.useCrLf ? 2 : 1);
        }

        encoder.output = new byte[output_len];
        encoder.process(input, offset, len, true);
        assert encoder.pos == output_len;
        return encoder.output;
    }

    private Base64Encoder() {
    }

    static class Base64StreamEncoder extends Base64Coder {
        public final boolean doPadding;
        public final boolean doNewLine;
        public final boolean useCrLf;

        // Pending unencoded input bytes.
        private final byte[] pending;
        int modulus;

        // Number of 4-byte groups left before the next newline.
        private int count;

        private final static byte[] standardAlphabet = {
            'A','B','C','D','E','F','G','H','I','J','K','L','M',
            'N','O','P','Q','R','S','T','U','V','W','X','Y','Z',
            'a','b','c','d','e','f','g','h','i','j','k','l','m',
            'n','o','p','q','r','s','t','u','v','w','x','y','z',
            '0','1','2','3','4','5','6','7','8','9','+','/' };

        private final static byte[] urlSafeAlphabet = {
            'A','B','C','D','E','F','G','H','I','J','K','L','M',
            'N','O','P','Q','R','S','T','U','V','W','X','Y','Z',
            'a','b','c','d','e','f','g','h','i','j','k','l','m',
            'n','o','p','q','r','s','t','u','v','w','x','y','z',
            '0','1','2','3','4','5','6','7','8','9','-','_' };

        private final byte[]  alphabet;

        public Base64StreamEncoder(int flags, byte[] output) {
            this.output = output;

            doPadding = (flags & 1) == 0;
            doNewLine = (flags & 2) == 0;
            useCrLf = (flags & 4) != 0;
            alphabet = ((flags & 8) == 0) ? standardAlphabet : urlSafeAlphabet;

            pending = new byte[2];
            modulus = 0;

            count = doNewLine ? 19 : -1;
        }

        /**
         * Encode #len# bytes starting at #offset# in #input# and write
         * them to #this.output#. If #finish# is true, any pending data
         * is flushed and padding is applied.
         */
        public boolean process(byte[] input, int offset, int len, boolean finish) {
            final byte[] alphabet = this.alphabet;
            final byte[] output = this.output;
            int op = 0;
            int count = this.count;

            int p = offset;
            int e = offset + len;
            int b0 = -1, b1, b2;

            // Encode pending bytes, if any.
            switch (modulus) {
                case 1:
                    if (p + 2 <= e) {
                        // bytes pending = 1, bytes in stream >= 2.
                        b0 = pending[0];
                        b1 = input[p++];
                        b2 = input[p++];
                        b0 = (b0 & 0xFF) << 16 | (b1 & 0xFF) << 8 | (b2 & 0xFF);
                        modulus = 0;
                    }
                    break;

                case 2:
                    if (p + 1 <= e) {
                        // bytes pending = 2, bytes in stream >= 1.
                        b0 = pending[0];
                        b1 = pending[1];
                        b2 = input[p++];
                        b0 = (b0 & 0xFF) << 16 | (b1 & 0xFF) << 8 | (b2 & 0xFF);
                        modulus = 0;
                    }
                    break;

                default:
                    break;
            }

            // Encode pending bytes.
            if (b0 != -1) {
                output[op++] = alphabet[b0 >> 18 & 0x3F];
                output[op++] = alphabet[b0 >> 12 & 0x3F];
                output[op++] = alphabet[b0 >> 6  & 0x3F];
                output[op++] = alphabet[b0       & 0x3F];
                if (--count == 0) {
                    if (useCrLf) {
                        output[op++] = '\r';
                    }
                    output[op++] = '\n';
                    count = 19;
                }
            }

            // Each loop iteration encodes 3 bytes.
            while (p + 3 <= e) {
                b0 = (input[p] & 0xFF) << 16 | (input[p + 1] & 0xFF) << 8 | (input[p + 2] & 0xFF);
                output[op++] = alphabet[b0 >> 18 & 0x3F];
                output[op++] = alphabet[b0 >> 12 & 0x3F];
                output[op++] = alphabet[b0 >> 6  & 0x3F];
                output[op++] = alphabet[b0       & 0x3F];
                p += 3;
                if (--count == 0) {
                    if (useCrLf) {
                        output[op++] = '\r';
                    }
                    output[op++] = '\n';
                    count = 19;
                }
            }

            if (finish) {
                // Finish up the tail of the input, taking pending bytes first.
                if (p - modulus == e - 1) {
                    int b;
                    if (modulus > 0) {
                        b = pending[0];
                        modulus -= 1;
                    } else {
                        b = input[p++];
                    }

                    // 8 bits = 6 + 2 (padded with 0's)
                    b0 = (b & 0xFF) << 4;
                    output[op++] = alphabet[b0 >> 6 & 0x3F];
                    output[op++] = alphabet[b0      & 0x3F];
                    if (doPadding) {
                        output[op++] = '=';
                        output[op++] = '=';
                    }
                    if (doNewLine) {
                        if (useCrLf) {
                            output[op++] = '\r';
                        }
                        output[op++] = '\n';
                    }
                } else if (p - modulus == e - 2) {
                    int consumed = 0;
                    if (modulus > 1) {
                        b1 = pending[consumed++];
                    } else {
                        b1 = input[p++];
                    }
                    if (modulus > 0) {
                        b2 = pending[consumed++];
                    } else {
                        b2 = input[p++];
                    }

                    // 16 bits = 6 + 6 + 4 (padded with 0's)
                    b0 = (b1 & 0xFF) << 10 | (b2 & 0xFF) << 2;
                    modulus -= consumed;
                    output[op++] = alphabet[b0 >> 12 & 0x3F];
                    output[op++] = alphabet[b0 >> 6  & 0x3F];
                    output[op++] = alphabet[b0       & 0x3F];
                    if (doPadding) {
                        output[op++] = '=';
                    }
                    if (doNewLine) {
                        if (useCrLf) {
                            output[op++] = '\r';
                        }
                        output[op++] = '\n';
                    }
                } else if (doNewLine && op > 0 && count != 19) {
                    if (useCrLf) {
                        output[op++] = '\r';
                    }
                    output[op++] = '\n';
                }
                assert modulus == 0;
                assert p == e;
            } else {
                // Save the leftovers in pending.
                if (p == e - 1) {
                    pending[modulus++] = input[p];
                } else if (p == e - 2) {
                    pending[modulus++] = input[p];
                    pending[modulus++] = input[p + 1];
                }
            }
            this.pos = op;
            this.count = count;
            return true;
        }
    }

    abstract static class Base64Coder {
        public byte[] output;
        public int pos;
    }
}
