/*
 * Lazily built singleton that, on first getInstance, asks ServiceLoader for INativeMethods
 * implementations. It registers each of their declared functions carrying ApiMethod, paired with
 * its owning object, under a string key in a map. The map is filled only in the constructor;
 * later, callers check it with hasMethod or read it through getCommands.
 */
package com.fenvolin.common.bridge

import com.fenvolin.common.extension.d
import com.fenvolin.common.model.NativeMethodModel
import java.util.ServiceLoader
import kotlin.reflect.full.declaredFunctions

/**
 * <p>负责采集可以调用的方法集。并放入MAP中 原生方法注册</p>
 */
class NativeMethods private constructor() {

    private val TAG = javaClass.simpleName


    private val mCommands: HashMap<String, NativeMethodModel> = HashMap()

    companion object {
        // Volatile plus the second null check inside the lock ensure only one instance is built,
        // so the ServiceLoader scan runs once.
        @Volatile
        private var instance: NativeMethods? = null

        fun getInstance(): NativeMethods? {
            if (instance == null) {
                synchronized(NativeMethods::class.java) {
                    if (instance == null) {
                        instance = NativeMethods()
                    }
                }
            }
            return instance
        }
    }

    fun getCommands(): HashMap<String, NativeMethodModel> {
        return getInstance()!!.mCommands
    }

    /**
     * 判断当前方法是否存在
     */
    fun hasMethod(methodName: String): Boolean {
        return this.mCommands.containsKey(methodName)
    }


    init {
        val serviceLoader = ServiceLoader.load(
            INativeMethods::class.java
        )
        serviceLoader.forEach { nativeMethods ->
            nativeMethods::class.declaredFunctions.forEach { function ->
                val apiMethod = function.annotations.filterIsInstance(
                    ApiMethod::class.java
                ).firstOrNull()
                // Returns from this lambda only, skipping the unannotated function and moving on
                // to the next one.
                apiMethod ?: return@forEach
                val key = if (apiMethod.apiName.isNotEmpty()) apiMethod.apiName else function.name
                "初始化native方法池-------${key}".d(TAG)
                val methodModel =
                    NativeMethodModel(key, function, nativeMethods)
                // On a duplicate key the first registration wins, so if two providers both expose
                // "share", the one ServiceLoader yields first is kept.
                if (!mCommands.containsKey(key)) {
                    mCommands[key] = methodModel
                }
            }
        }
    }

}
