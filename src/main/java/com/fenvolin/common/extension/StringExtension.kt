/*
 * String helpers validate phone numbers, emails, ID numbers and CJK text with regular expressions.
 * Others mask or space phone numbers, color a character range, and copy text to the Android
 * clipboard. A main prints sample checks.
 */
package com.fenvolin.common.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

/**
 * Only the zero-length string counts; " " gives false.
 */
fun String.isEmpty():Boolean {
    return this == ""
}

/**
 * 正则表达式判断是否为手机号
 */
fun String.isPhone(): Boolean = Regex("(\\+\\d+)?1[23456789]\\d{9}$").matches(this)

/**
 * 手机号, 中间四位变 *
 */
fun String.mobileEncrypt():String = Regex("(\\d{3})\\d{4}(\\d{4})").replace(this,"$1****$2")

/**
 * 手机号 按 3-4-4 格式加空格
 * @return StringBuffer
 */
fun String.formatPhoneNumber(): StringBuffer {
    // The second insert counts indices in the already lengthened buffer: "13800001111" becomes
    // "138 00001111", then "138 0000 1111". A receiver shorter than 7 characters makes an insert
    // throw.
    return StringBuffer(this).insert(3," ").insert(8," ")
}

fun String.isEmail():Boolean = Regex("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?").matches(this)

/**
 * 判断是否为有效的身份证号
 */
fun String.isIDCard():Boolean = Regex("[1-9]\\d{16}[a-zA-Z0-9]") matches this


/**
 * The + needs at least one character, so "" gives false; every character must fall in U+4E00 to
 * U+9FA5.
 */
fun String.isChinese():Boolean = Regex("^[\u4e00-\u9fa5]+\$").matches(this)

/**
 * 在字符串后追加当前时间戳
 */
fun String.buildTransaction():String = this+System.currentTimeMillis()

fun String.spannableString(color:Int, start:Int, end:Int):SpannableString{
    val builder = SpannableString(this)
    // start..end is half-open, and indices outside the string make setSpan throw.
    builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    return builder
}

fun String.copyContentToClipboard(context:Context){
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip carries a fixed label; only the receiver text is copied.
    val clip = ClipData.newPlainText("Label", this)
    clipboard.setPrimaryClip(clip)
}

/**
 * Each sample matches its pattern, so four lines of true are printed; for example, the ID sample
 * is 1, then 16 digits, then x.
 */
fun main(args: Array<String>){
    val boo:Boolean = "13800001111".isPhone()
    println(boo)
    val boo2:Boolean = "13800001111@mail.example".isEmail()
    println(boo2)
    val boo3:Boolean = "12345619900101000x".isIDCard()
    println(boo3)
    val boo4:Boolean = "洒水".isChinese()
    println(boo4)


}
