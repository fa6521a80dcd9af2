/*
 * Returns the first provider of a service interface found through ServiceLoader, or null when none
 * is registered or loading throws.
 */
package com.fenvolin.common.uni

import java.util.ServiceLoader
import kotlin.reflect.KClass

object CommonServiceLoader {
    fun <S : Any> load(serviceClass: KClass<S>): S? {
        return try {
            ServiceLoader.load(serviceClass.java).iterator().next()
        } catch (e: Exception) {
            null
        }
    }
}
