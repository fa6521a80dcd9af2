/*
 * Runtime-retained marker for bridge-callable functions; an empty apiName makes NativeMethods use
 * the function's own name.
 */
package com.fenvolin.common.bridge

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
annotation class ApiMethod(val apiName: String = "")
