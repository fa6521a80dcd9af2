/*
 * Runs SM2 operations from Sm2Utils over hex-text inputs, with the fixed user id on every sign and
 * verify call. Both decrypt and signCode pass their input to Sm2Utils.sign with the private key.
 * signCode then appends a "15"-tagged signature to the joined code parts and checks it once
 * against the public key. verify checks a hex signature over a hex message, and decryptKeyed
 * passes data to Sm2Utils.encrypt under a "04"-prefixed public key. Each IOException is printed
 * and swallowed, so callers get an empty or false result instead of an exception.
 */
package com.jalrodex.TQR.ridingcodelib.qrcode;

import com.jalrodex.TQR.ridingcodelib.crypto.sm2.CodecUtil;
import com.jalrodex.TQR.ridingcodelib.crypto.sm2.Sm2Utils;

import java.io.IOException;

import org.bouncycastle.util.encoders.Base64;

public class RidingCodeCrypto {

    /**
     * Passed through CodecUtil.utf8ToBytes, which reads hex text: the SM2 default user id
     * "1234567812345678", which the verifying side must use as well.
     */
    private static final String SM2_USER_ID = "31323334353637383132333435363738";

    /**
     * Returns the output of Sm2Utils.sign over the hex-decoded input, turned into text by
     * CodecUtil.bytesToUtf8; the private key is hex text, as in signCode.
     */
    public String decrypt(String cipherHex, String privateKeyHex) {
        byte[] cipherData = CodecUtil.hexToBytes(cipherHex);
        // Base64-encoding and then decoding gives back the same bytes, so the key reaches Sm2Utils
        // as the bytes its hex text spells.
        String privateKeyBase64 = new String(Base64.encode(CodecUtil.utf8ToBytes(privateKeyHex)));
        // Stays empty if sign throws, so the method then converts an empty array rather than
        // failing.
        byte[] plaintext = new byte[0];
        try {
            plaintext = Sm2Utils.sign(CodecUtil.utf8ToBytes(SM2_USER_ID),
                    Base64.decode(privateKeyBase64.getBytes()), cipherData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return CodecUtil.bytesToUtf8(plaintext);
    }

    /**
     * The parts are joined header, body, tail, which is not the parameter order: header "AA", tail
     * "CC" and body "BB" give payload "AABBCC", and the result is "AABBCC" + "15" + the signature
     * text.
     */
    public String signCode(String headerHex, String tailHex, String bodyHex,
                           String privateKeyHex, String publicKeyHex) {
        String codePayload = headerHex + bodyHex + tailHex;
        byte[] payloadBytes = CodecUtil.hexToBytes(codePayload);
        String privateKeyBase64 = new String(Base64.encode(CodecUtil.utf8ToBytes(privateKeyHex)));

        byte[] signature = new byte[0];
        try {
            signature = Sm2Utils.sign(CodecUtil.utf8ToBytes(SM2_USER_ID),
                    Base64.decode(privateKeyBase64.getBytes()), payloadBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If sign threw, signature is empty and the check code is just "15".
        String signatureHex = CodecUtil.bytesToUtf8(signature);
        String checkCode = "15" + signatureHex;

        // Checks the new signature against the public key; the result is not used.
        String publicKeyBody = publicKeyHex.substring(2, publicKeyHex.length());
        // publicKeyBody is the key without its first two characters, so publicKeyHex must carry a
        // two-character prefix here; verify takes its key whole.
        String publicKeyBase64 = new String(Base64.encode(CodecUtil.utf8ToBytes(publicKeyBody)));
        try {
            Sm2Utils.verify(CodecUtil.utf8ToBytes(SM2_USER_ID),
                    Base64.decode(publicKeyBase64.getBytes()), payloadBytes, signature);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return codePayload + checkCode;
    }

    /**
     * The message is hex-decoded, while signatureHex goes through CodecUtil.utf8ToBytes, the same
     * hex reader used for keys. The public key is used whole, with no prefix removed. Returns
     * false when Sm2Utils throws.
     */
    public boolean verify(String message, String signatureHex, String publicKeyHex) {
        byte[] messageBytes = CodecUtil.hexToBytes(message);
        String publicKeyBase64 = new String(Base64.encode(CodecUtil.utf8ToBytes(publicKeyHex)));
        byte[] signature = CodecUtil.utf8ToBytes(signatureHex);
        boolean isValid = false;
        try {
            isValid = Sm2Utils.verify(CodecUtil.utf8ToBytes(SM2_USER_ID),
                    Base64.decode(publicKeyBase64.getBytes()), messageBytes, signature);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Prepends "04" to publicKeyHex, passes the hex-decoded data to Sm2Utils.encrypt and drops the
     * first two characters of what it returns. Yields "" when encrypt returns null or throws.
     */
    public String decryptKeyed(String publicKeyHex, String dataHex) {
        String decryptedResult = "";
        byte[] dataBytes = CodecUtil.hexToBytes(dataHex);
        try {
            String fullResult = Sm2Utils.encrypt(
                    CodecUtil.utf8ToBytes("04" + publicKeyHex), dataBytes);
            if (fullResult != null) {
                decryptedResult = fullResult.substring(2, fullResult.length());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decryptedResult;
    }
}
