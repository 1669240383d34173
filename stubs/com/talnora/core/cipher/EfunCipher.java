// Stand-in for the SDK's cipher: this stand-in stores plain text, so decrypting returns the input.
package com.talnora.core.cipher;

public class EfunCipher {
    public static String decryptEfunData(String data) {
        return data;
    }
}
