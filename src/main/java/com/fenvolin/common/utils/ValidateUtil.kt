package com.fenvolin.common.utils

import com.fenvolin.common.extension.isIDCard
import com.fenvolin.common.extension.isPhone
import com.fenvolin.common.extension.mobileEncrypt

/**
 * Form checks, over the String extensions in StringExtension.kt.
 */
object ValidateUtil {
    /**
     * Null is never a phone number. Any CharSequence, e.g. an Editable, is turned into a String
     * first.
     */
    fun isPhone(phone: CharSequence?): Boolean = phone != null && phone.toString().isPhone()

    /** 138****1111 */
    fun mobileEncrypt(phone: String): String = phone.mobileEncrypt()

    /** An empty result means the ID number is valid; otherwise the reason it is not. */
    fun IDCardValidate(idCard: String): String = if (idCard.isIDCard()) "" else "身份证号码无效"
}
