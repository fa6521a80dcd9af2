/*
 * Gives ViewModels a shared base for background work: coroutine helpers on viewModelScope, RxJava
 * subscriptions gathered in one CompositeDisposable, and a single loading dialog. The safely and
 * launch helpers turn any Exception other than cancellation into a fixed message on mException, so
 * observers watch one LiveData for request failures. launchV2 and launchIOV2 report failures
 * through their own onError callback instead. The lifecycle callbacks are empty hooks for
 * subclasses. When the ViewModel is cleared, onCleared clears the subscriptions and viewModelScope
 * cancels any running coroutines.
 */
package com.fenvolin.common.base

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.fenvolin.common.databinding.service.IBindViewService
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.LoadingDialog
import com.fenvolin.common.extension.e
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open class BaseViewModel(val mApplication: Application) : AndroidViewModel(mApplication),
    IBaseViewModel, IBindViewService {

    /**
     * Holds the last dialog from showLoadingDialog, so a later show or dismiss can close it.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Takes the runtime simple name of the concrete subclass, so each subclass gets its own tag.
     */
    protected val TAG = this.javaClass.simpleName
    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
    }

    override fun onViewBound(context: Context) {
        super.onViewBound(context)
    }

    /**
     * * LiveData(MutableLiveData) 管理协程的切换
     * * 协助完成接口数据的请求和响应
     */

    val mException = MutableLiveData<Exception>()

    //支持协程和 LiveData 的组合
    fun <T> safelyLiveData(
        block: suspend LiveDataScope<T>.() -> Unit
    ) = liveData {
        // Only Exception is caught. Errors are not caught here, and a CancellationException from
        // the block is rethrown so the coroutine cancels normally.
        try {
            block.invoke(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.message?.e()
            // setValue works here because the liveData builder runs its block on the main
            // dispatcher by default.
            mException.value = Exception("请检查网络后重试")
        }
    }

    //支持协程和 LiveData 的组合
    fun <T> safelyMutableLiveData(
        block: suspend LiveDataScope<T>.() -> Unit
    ) = liveData {
        try {
            block.invoke(this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Unlike safelyLiveData, this does not log the caught exception's message.
            mException.value = Exception("请检查网络后重试")
        }
    } as MutableLiveData<T>

    /**
     * Created at construction and recreated in addSubscribe if null; clear in onCleared disposes
     * the entries but leaves the container usable.
     */
    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    open fun addSubscribe(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable!!)
    }

    fun launchIO(
        tryBlock: (suspend () -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The block runs on the IO dispatcher, so tryCatch reports failures with postValue.
            tryCatch(tryBlock)
        }
    }

    fun launchIO(
        tryBlock: (suspend () -> Unit)? = null,
        catchBlock: (suspend () -> Unit)? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // On failure, catchBlock runs before mException is posted, still on the IO dispatcher.
            tryCatch(tryBlock, catchBlock)
        }
    }

    fun launch(
        tryBlock: (suspend () -> Unit)? = null
    ) {
        viewModelScope.launch {
            tryCatch(tryBlock)
        }
    }

    fun launch(
        tryBlock: (suspend () -> Unit)? = null,
        catchBlock: (suspend () -> Unit)? = null,
    ) {
        viewModelScope.launch {
            tryCatch(tryBlock, catchBlock)
        }
    }

    fun <T> launchV2(
        init: CoroutineBuilder<T>.() -> Unit,
    ) {
        // No dispatcher is passed, so the callbacks run on viewModelScope's main dispatcher,
        // unlike launchIOV2.
        launchInternal(init)
    }

    fun <T> launchIOV2(
        init: CoroutineBuilder<T>.() -> Unit,
    ) {
        launchInternal(init, Dispatchers.IO)
    }

    private fun <T> launchInternal(
        init: CoroutineBuilder<T>.() -> Unit,
        dispatchers: CoroutineContext? = null,
    ) {
        val coroutineBuilder = CoroutineBuilder<T>()
        // init runs at once, so the callbacks must be assigned inside it.
        coroutineBuilder.init()
        val coroutineExceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    // Uncaught failures from onRequest or onSuccess reach onError, but a
                    // CancellationException never reaches a handler, so cancelling the scope does
                    // not call onError.
                    coroutineBuilder.onError?.invoke(exception)
                }
            }
        // With a dispatcher, the handler is added to it; with null, the handler is the whole
        // context and viewModelScope's main dispatcher applies.
        viewModelScope.launch(dispatchers?.plus(coroutineExceptionHandler)
            ?: coroutineExceptionHandler) {
            val result = coroutineBuilder.onRequest?.invoke()
            // A null result skips onSuccess without calling onError, so an onRequest that returns
            // null ends silently.
            if (result != null) {
                coroutineBuilder.onSuccess?.invoke(result)
            }
        }
    }

    /**
     * Holds the callbacks for launchV2 and launchIOV2; any callback left null is skipped.
     */
    class CoroutineBuilder<T> {
        var onRequest: (suspend () -> T)? = null
        var onSuccess: ((T) -> Unit?)? = null
        var onError: ((Throwable) -> Unit?)? = null
    }

    /**
     * An exception from block is thrown at await, and viewModelScope's SupervisorJob keeps it from
     * cancelling sibling coroutines.
     */
    fun <T> async(
        block: suspend CoroutineScope.() -> T
    ) = viewModelScope.async { block() }

    private suspend fun tryCatch(
        tryBlock: (suspend () -> Unit)? = null,
        catchBlock: (suspend () -> Unit)? = null,
    ) {
        // With a null tryBlock, neither catchBlock nor mException is touched.
        if (tryBlock == null) return
        try {
            tryBlock.invoke()
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation from being reported as a failure.
            throw e
        } catch (e: Exception) {
            catchBlock?.invoke()
            // postValue is used because this may run off the main thread; several posts before the
            // main thread handles them keep only the last value.
            mException.postValue(Exception("请检查网络后重试"))
        }
    }

    private suspend fun tryCatch(
        tryBlock: (suspend () -> Unit)? = null,
    ) {
        if (tryBlock == null) return
        try {
            tryBlock.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only the message is logged; an exception with a null message is still reported, but
            // without a log line.
            e.message?.e()
            mException.postValue(Exception("请检查网络后重试"))
        }
    }

    @JvmOverloads
    fun showLoadingDialog(waitDesc: String? = "") {
        // Dismisses the previous dialog first, so only one shows at a time.
        mLoadingDialog?.dismiss()
        val dialog = DialogFactory.createLoadingDialog(waitDesc)
        (BaseApp.baseApp?.topActivity as FragmentActivity).supportFragmentManager.let {
            dialog.show(
                it
            )
        }
        // Only the most recent dialog is kept; any earlier one is dismissed before showing.
        mLoadingDialog = dialog
    }

    fun dismissLoadingDialog() {
        // The reference is kept after dismiss.
        mLoadingDialog?.dismiss()
    }

    override fun onCleared() {
        super.onCleared()
        mCompositeDisposable?.clear()
    }

    open fun attachView() {
        // Passes the Application, not an Activity, as the context.
        onViewBound(mApplication)
    }
}
