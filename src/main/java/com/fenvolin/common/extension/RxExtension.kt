/*
 * Subscribe helpers for RxJava 3 Observables and Singles turn a stream into success and failure
 * callbacks. For ApiResponse items the success flag picks the branch: data goes to success, and
 * the message's code and text go to failure. ApiHomeResponse items treat code 0 as success. Stream
 * errors reach failure with an empty code, or throwable.toString() in subscribeOriginal, plus the
 * throwable's message. Overloads taking a BaseViewModel hand the Disposable to its addSubscribe;
 * the others return a Disposable or observer for the caller to dispose.
 */
package com.fenvolin.common.extension

import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.network.ApiHomeResponse
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableSingleObserver

fun <T> Observable<ApiResponse<T>>.subscribeData(
    success: ((T) -> Unit)? = null,
    failure: ((String, String) -> Unit)? = null
): Disposable {
    // A null msg or null fields become empty strings, so failure gets two non-null strings. Stream
    // errors go to the second Consumer rather than to RxJava's global error handler.
    return subscribe(Consumer<ApiResponse<T>> { response ->
        if (response.success) {
            // The cast to T is erased at runtime, so whatever data holds, null included, reaches
            // success unchanged.
            success?.invoke(response.data as T)
        } else {
            failure?.invoke(
                response.msg?.code ?: "",
                response.msg?.message ?: ""
            )
        }
    }, Consumer { throwable ->
        failure?.invoke("", throwable.message ?: "")
    })
}


/**
 * Items are passed through without inspection; the error code argument is throwable.toString(),
 * which is usually the class name followed by the message.
 */
fun <T> Observable<T>.subscribeOriginal(
    success: ((T) -> Unit)? = null,
    failure: ((String, String) -> Unit)? = null
): Disposable {
    return subscribe(Consumer<T> { response ->
        success?.invoke(response)

    }, Consumer { throwable ->
        failure?.invoke(throwable.toString(), throwable.message ?: "")
    })
}

/**
 * Returns nothing; only viewModel receives the Disposable, so with a null viewModel nothing keeps
 * a handle to cancel the subscription.
 */
fun <T> Observable<ApiResponse<T>>.subscribeData(
    viewModel: BaseViewModel? = null,
    success: ((T) -> Unit)? = null,
    failure: ((String, String) -> Unit)? = null
) {
    subscribe(
        object : Observer<ApiResponse<T>> {
            // onSubscribe runs before any onNext, so the subscription is registered even if the
            // source emits synchronously.
            override fun onSubscribe(d: Disposable) {
                viewModel?.addSubscribe(d)
            }

            override fun onNext(t: ApiResponse<T>) {
                if (t.success) {
                    success?.invoke(t.data as T)
                } else {
                    failure?.invoke(
                        t.msg?.code ?: "",
                        t.msg?.message ?: ""
                    )
                }
            }

            override fun onError(e: Throwable) {
                failure?.invoke("", e.message ?: "")
            }

            // Completion triggers no callback; callers learn only of items and errors.
            override fun onComplete() {

            }
        }
    )
}



fun <T> Observable<ApiHomeResponse<T>>.subscribesData(
    viewModel: BaseViewModel? = null,
    success: ((T) -> Unit)? = null,
    failure: ((String, String) -> Unit)? = null
) {
    subscribe(
            object : Observer<ApiHomeResponse<T>> {
                override fun onSubscribe(d: Disposable) {
                    viewModel?.addSubscribe(d)
                }

                override fun onNext(t: ApiHomeResponse<T>) {
                    // Any non-zero code passes message as both failure arguments, or two empty
                    // strings when message is null.
                    if (t.code == 0) {
                        success?.invoke(t.data as T)
                    } else {
                        failure?.invoke(
                                t.message ?: "",
                                t.message ?: ""
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    failure?.invoke("", e.message ?: "")
                }

                override fun onComplete() {

                }
            }
    )
}
/**
 * subscribeWith returns the observer it was given, so the returned DisposableSingleObserver is
 * itself the handle to dispose.
 */
fun <T> Single<T>.subscribeData(
    success: ((T) -> Unit)? = null,
    failure: ((String) -> Unit)? = null
): DisposableSingleObserver<T> {
    return subscribeWith(object : DisposableSingleObserver<T>() {
        override fun onSuccess(t: T) {
            success?.invoke(t)
        }

        override fun onError(e: Throwable) {
            failure?.invoke(e.message ?: "")
        }

    })
}

/**
 * A plain SingleObserver is not Disposable, so cancelling relies on the Disposable that
 * onSubscribe hands to viewModel.
 */
fun <T> Single<T>.subscribeData(
    viewModel: BaseViewModel? = null,
    success: ((T) -> Unit)? = null,
    failure: ((String) -> Unit)? = null
): SingleObserver<T> {
    return subscribeWith(object : SingleObserver<T> {
        override fun onSuccess(t: T) {
            success?.invoke(t)
        }

        override fun onError(e: Throwable) {
            failure?.invoke(e.message ?: "")
        }

        override fun onSubscribe(d: Disposable) {
            viewModel?.addSubscribe(d)
        }

    })
}
