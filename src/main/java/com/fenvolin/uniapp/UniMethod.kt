/*
 * Runtime-retained marker for functions, with an optional methodName argument.
 */
package com.fenvolin.uniapp

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class UniMethod(val methodName: String="")
