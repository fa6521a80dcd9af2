/*
 * Encrypts strings with AES into Base64 text and decrypts such text back. Each call builds a new
 * SecretKeySpec and Cipher from the raw bytes of the key string. Both methods default to ECB with
 * PKCS5 padding, so decryption must use the same key and transformation as encryption.
 */
package com.fenvolin.common.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AES {

    private val TAG = AES::class.java.simpleName
    const val DEFAULT_KEY = "AES_KEY_PLACEHOLDER_"

    private const val TRANSFORMATION_CBC = "AES/CBC/PKCS5Padding"
    private const val TRANSFORMATION_ECB = "AES/ECB/PKCS5Padding"

    private const val IV_STRING = "IV_PLACEHOLDER__"


    /**
     * AES 加密操作
     *
     * @param content 待加密内容
     * @return 返回Base64转码后的加密数据
     */
    @JvmOverloads
    @Throws(Exception::class)
    fun encryptToAESSafe(
        content: String,
        key : String = DEFAULT_KEY,
        transformation : String = TRANSFORMATION_ECB
    ): String {
        val data = content.toByteArray()
        // The key bytes come from the platform default charset and must be 16, 24 or 32 bytes
        // long, or cipher.init throws InvalidKeyException.
        val rawKey = key.toByteArray()
        val skeySpec = SecretKeySpec(rawKey, "AES")
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
        // PKCS5 padding rounds the output up to the next multiple of 16, so a 5-byte string gives
        // 16 bytes (24 Base64 characters) and a 16-byte string gives 32 bytes.
        val encrypted = cipher.doFinal(data)
        // NO_WRAP keeps the Base64 text on one line, and decryptFromAESSafe decodes it with the
        // same flag.
        return String(Base64.encode(encrypted, Base64.NO_WRAP))
    }

    /**
     * AES解密操作
     *
     * @param content Base64编码的加密数据
     */
    @JvmOverloads
    @Throws(Exception::class)
    fun decryptFromAESSafe(
        content: String,
        key : String,
        transformation : String = TRANSFORMATION_ECB
    ): String {
        val encryptedBytes = Base64.decode(content.toByteArray(), Base64.NO_WRAP)
        val rawKey = key.toByteArray()
        val skeySpec = SecretKeySpec(rawKey, "AES")
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.DECRYPT_MODE, skeySpec)
        // doFinal removes the padding and throws BadPaddingException when the key or the data does
        // not match.
        val decrypted = cipher.doFinal(encryptedBytes)
        return String(decrypted)
    }





}
