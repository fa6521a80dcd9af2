/*
 * Carries a code payload, its result code and a pre-processing flag, all unset by default.
 */
package com.fenvolin.code.model

class CodeDataInfo {
    var needPreProcess = false
    var resultCode: String? = null
    var codeData: String? = null
}
