package com.fenvolin.common.core

import androidx.lifecycle.MutableLiveData

/**
 * App-wide event bus: one MutableLiveData per key, created on first use and kept until removed, so
 * the last value posted under a key can be read or observed later.
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    @Synchronized
    fun <T> with(key: String, type: Class<T>?): MutableLiveData<T> {
        return bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
    }

    @Synchronized
    fun remove(key: String) {
        bus.remove(key)
    }

    companion object {
        @JvmField
        val instance = LiveDataBus()

        fun getInstance() = instance
    }
}
