package com.fenvolin.common.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide event bus: one MutableLiveData per key, created on first use and kept until removed.
 * An observer hears the events posted after it registered; the last one stays readable as value.
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, BusLiveData<Any>>()

    @Synchronized
    fun <T> with(key: String, type: Class<T>?): MutableLiveData<T> {
        // The type is not checked. Reading one key with two types fails with ClassCastException
        // inside the observer.
        return bus.getOrPut(key) { BusLiveData() } as MutableLiveData<T>
    }

    @Synchronized
    fun remove(key: String) {
        bus.remove(key)
    }

    /** Counts the values set, so that a new observer skips the one already there. */
    private class BusLiveData<T> : MutableLiveData<T>() {
        private var version = 0
        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T) {
            // Counted before dispatch, so that wrappers made earlier see a newer version than the
            // one they started at.
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // Wrapped so that a value already set before registration is skipped.
            super.observe(owner, since(observer))
        }

        override fun observeForever(observer: Observer<in T>) {
            // The same observer always maps to one wrapper, so that removeObserver can find it.
            super.observeForever(wrappers.getOrPut(observer) { since(observer) })
        }

        override fun removeObserver(observer: Observer<in T>) {
            // Observers without a wrapper are removed as passed.
            val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
            super.removeObserver(wrapper)
        }

        private fun since(observer: Observer<in T>): Observer<T> {
            val start = version
            // Only values set after registration get through. postValue ends in setValue, so it is
            // counted too.
            return Observer { if (version > start) observer.onChanged(it) }
        }
    }

    companion object {
        /**
         * The single bus shared across the app.
         */
        @JvmField
        val instance = LiveDataBus()

        fun getInstance() = instance
    }
}
