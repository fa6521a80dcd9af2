/*
 * Hosts a translucent screen that runs one action named in a JSON "data" extra. getDataFromIntent
 * parses that extra into param, and initData then picks a branch from param["functionName"]. The
 * "share" branch shows a share dialog. The "showSelectDialog" branch shows a two-option picker
 * whose choice goes to CameraPhotoHelper. The resulting file is uploaded through ICommonApi, and
 * the server's string is posted to LiveDataBus under "image_file". The hidden flag, set in init,
 * decides whether closing the picker also finishes the activity.
 */
package com.fenvolin.common.activity

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import com.fenvolin.common.R
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.ShareDialog
import com.fenvolin.common.dialog.SimpleSelectDialog
import com.fenvolin.common.extension.json2map
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CameraPhotoHelper
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.widget.CommonCallBack
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class TranslucentActivity : BaseActivity() {

    var param: Map<String, Any> = HashMap()

    override fun getLayoutRes(): Int {
        return R.layout.activity_translucent
    }

    override fun getDataFromIntent(intent: Intent?) {
        val jsonStr = intent?.getStringExtra("data")
        // A missing extra or an unparsable string leaves param empty, so initData matches no
        // branch and no dialog is shown.
        param = jsonStr?.json2map() ?: HashMap()
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        // Reads param, so it depends on getDataFromIntent having filled it first.
        when (param["functionName"]) {
            "share" -> {
                showShareDialog()
            }
            "showSelectDialog" -> {
                showSelectDialog()
            }
        }
    }

    private fun showShareDialog() {
        // A missing shareType defaults to "0", which matches neither branch below, so no share
        // dialog appears.
        val shareType = (param["shareType"] ?: "0") as String
        val title = (param["title"] ?: "") as String
        val description = (param["description"] ?: "") as String
        val shareUrl = (param["shareUrl"] ?: "") as String
        var imageBytes = byteArrayOf()
        // imageData is optional Base64 text; without it the dialog gets an empty byte array.
        if (null != param["imageData"]) {
            imageBytes = Base64.decode(param["imageData"] as String, Base64.DEFAULT)
        }
        // Type 1 also passes "appId" and "pages" from param, while type 2 passes empty strings for
        // those two slots.
        when (shareType.toInt()) {
            1 -> {
                val appId = (param["appId"] ?: "") as String
                val path = (param["pages"] ?: "") as String
                DialogFactory.createShareDialog(shareType.toInt(), title, description, shareUrl, imageBytes, appId, path,
                    object : ShareDialog.OnShareItemClickListener {
                        override fun onShareWeChatClick() {

                        }

                        override fun onShareMomentClick() {

                        }

                        // Cancelling is the only listener path here that closes the activity.
                        override fun onCancelClick() {
                            this@TranslucentActivity.finish()
                        }
                    }
                ).show(supportFragmentManager)
            }
            2 -> {
                DialogFactory.createShareDialog(shareType.toInt(), title, description, shareUrl, imageBytes, "", "",
                    object : ShareDialog.OnShareItemClickListener {
                        override fun onShareWeChatClick() {

                        }

                        override fun onShareMomentClick() {

                        }

                        override fun onCancelClick() {
                            this@TranslucentActivity.finish()
                        }
                    }
                ).show(supportFragmentManager)
            }
        }
    }

    // Stays true until an option is picked, so dismissing the dialog without a choice closes the activity
    var hidden: Boolean=false
    private fun showSelectDialog() {
        val actions = listOf("拍照", "从相册中获取")
        val simpleSelectDialog = DialogFactory.createSimpleSelectDialog(
            actions, null,"修改头像",
            null, object :
                SimpleSelectDialog.OnSelectItemListener {
                override fun onItemSelected(position: Int) {
                    // Cleared before starting the capture, so a dismiss callback that follows the
                    // pick does not finish the activity while the photo or upload is still
                    // pending.
                    hidden = false
                    tryToPhoto(position)
                }

                override fun dismiss() {
                    if (hidden){
                        finish()
                    }
                }

            })
        simpleSelectDialog.show(supportFragmentManager)
    }

    override fun getTitleBarType(): Int {
        return 0
    }

    override fun getTitleBarMode(): Int {
        return 3
    }

    /**
     * position is the index into the picker's actions list, 0 for the first entry and 1 for the
     * second, passed on unchanged.
     */
    private fun tryToPhoto(position: Int) {
        CameraPhotoHelper.tryToPhoto(this, position, object : CommonCallBack<File?> {
            override fun onSuccess(data: File?) {
                data?.let {
                    // A null file skips the upload and finishes immediately via the elvis branch
                    // below.
                    showLoadingDialog()
                    val lRequestBody = RequestBody.create("image/png".toMediaTypeOrNull(), it)

                    // The form field is "imageFiles", and ".png" is always appended, so "a.jpg" is
                    // sent as "a.jpg.png".
                    val uploadFilePart = MultipartBody.Part.createFormData("imageFiles", it.name + ".png", lRequestBody)
                    val observable = mApi.uploadImage(uploadFilePart)
                        .compose(NetworkScheduler.compose())
                    // On success a null response is posted as "". Both success and error hide the
                    // loader and finish the activity.
                    observable.subscribeData({
                        LiveDataBus.getInstance()
                            .with("image_file", String::class.java)
                            .postValue(it ?: "")
                        dismissLoadingDialog()
                        finish()
                    }, { _, _ ->
                        dismissLoadingDialog()
                        ToastUtil.showShort("上传失败")
                        finish()
                    })
                } ?: finish()
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                finish()
            }
        })
    }

    /**
     * Has no initializer, so the init block must assign it before any upload runs.
     */
    private var mApi: ICommonApi

    /**
     * Property initializers and init blocks run in declaration order, so this runs after `hidden =
     * false` and leaves hidden true. Moving this block above that declaration would reset it to
     * false. ApiClient.instance must already be set when the activity is constructed, or `!!`
     * throws.
     */
    init {
        mApi = ApiClient.instance!!.createRetrofit<ICommonApi>(ICommonApi::class)
        hidden = true
    }
}
