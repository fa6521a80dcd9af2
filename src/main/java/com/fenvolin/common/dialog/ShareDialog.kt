/*
 * Offers two share targets, timeline and chat session, and sends either a web page link or a mini
 * program card through the WeChat open SDK. The Builder collects the title, description, URL,
 * thumbnail, mini program id and page, share type and listener, and create() copies them into the
 * dialog through its chained setters. onCreate makes the IWXAPI handle and bindView wires the
 * buttons. Each share click notifies the listener, builds and sends one request, then dismisses.
 * Any dismissal reports onCancelClick.
 */
package com.fenvolin.common.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvolin.common.R
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.databinding.DialogCommonShareBinding
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

class ShareDialog internal constructor() :
    BaseDialog<DialogCommonShareBinding>() {

    override fun getLayout(): Int {
        return R.layout.dialog_common_share
    }

    private var title = ""

    fun setTitle(title: String): ShareDialog {
        this.title = title
        return this
    }

    /**
     * Read in both click handlers in initListener to choose between shareToWechat and
     * shareMiniToWechat.
     */
    private var shareType = 0

    /**
     * 0-链接分享  其他-小程序分享
     */
    fun setShareType(shareType: Int): ShareDialog {
        this.shareType = shareType
        return this
    }

    //小程序原始ID
    private var miniAppId:String? = ""
    fun setMiniAppId(miniAppId:String?):ShareDialog{
        this.miniAppId = miniAppId
        return this
    }

    //小程序打开页面
    private var pages:String? = ""
    fun setPages(pages:String?):ShareDialog{
        this.pages = pages
        return this
    }

    private var description = ""

    fun setDescription(description: String): ShareDialog {
        this.description = description
        return this
    }

    /**
     * Starts empty. Null and empty are treated alike: both make the share methods fall back to the
     * app logo bytes.
     */
    private var thumbData: ByteArray? = byteArrayOf()

    fun setThumbData(thumbData: ByteArray?): ShareDialog {
        this.thumbData = thumbData
        return this
    }

    private var shareUrl = ""

    fun setShareUrl(shareUrl: String): ShareDialog {
        this.shareUrl = shareUrl
        return this
    }

    private var onShareItemClickListener: OnShareItemClickListener? = null

    fun setOnShareItemClickListener(onShareItemClickListener: OnShareItemClickListener?): ShareDialog {
        this.onShareItemClickListener = onShareItemClickListener
        return this
    }

    class Builder : BaseBuilder<ShareDialog, Builder>() {

        override fun setDefaultAttrs() {
            // These are the defaults for every ShareDialog built here: position 3 and full window
            // width.
            setPosition(3)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        }

        private var mTitle = ""

        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        private var mShareType = 0

        /**
         * 0-链接分享  其他-小程序分享
         */
        fun setShareType(shareType: Int): Builder {
            mShareType = shareType
            return this
        }

        private var mMiniAppId:String? = ""

        private var mPages:String? = ""
        fun setMiniAppId(miniAppId:String?):Builder{
            mMiniAppId = miniAppId
            return this
        }

        fun setPages(pages:String?):Builder{
            mPages = pages
            return this
        }

        private var mDescription = ""

        fun setDescription(description: String): Builder {
            mDescription = description
            return this
        }

        private var mThumbData: ByteArray? = byteArrayOf()

        fun setThumbData(thumbData: ByteArray?): Builder {
            mThumbData = thumbData
            return this
        }


        private var mShareUrl = ""

        fun setShareUrl(shareUrl: String): Builder {
            mShareUrl = shareUrl
            return this
        }

        private var mOnShareItemClickListener: OnShareItemClickListener? = null

        fun setOnShareItemClickListener(onShareItemClickListener: OnShareItemClickListener?): Builder {
            mOnShareItemClickListener = onShareItemClickListener
            return this
        }

        override fun create(): ShareDialog {
            val shareDialog = ShareDialog()
            // Every Builder field is passed on, nulls included for the id, page and thumbnail, so
            // the dialog's fields match the Builder's.
            shareDialog.setShareType(mShareType)
                .setTitle(mTitle)
                .setDescription(mDescription)
                .setShareUrl(mShareUrl)
                .setThumbData(mThumbData)
                .setMiniAppId(mMiniAppId)
                .setPages(mPages)
                .setOnShareItemClickListener(mOnShareItemClickListener)
            return shareDialog
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handle is created here, before bindView's click handlers can use it. The third
        // argument turns signature checking off.
        api = WXAPIFactory.createWXAPI(BaseApp.appContext, "YOUR_WX_APP_ID", false)
    }

    override fun bindView(view: View) {
        super.bindView(view)
        mBinding?.tvCancel?.setOnClickListener {
            dismiss()
        }
        // This listener runs on any dismissal, including the dismiss() at the end of each share
        // click, so onCancelClick also follows a share.
        setOnDismissListener(object : OnDismissListener {
            override fun onDismiss() {
                onShareItemClickListener?.onCancelClick()
            }
        })
        initListener()
    }

    private fun initListener() {
        // Both buttons use the same order: tell the listener, send the request for their own
        // scene, then dismiss.
        mBinding?.ivMoment?.setOnClickListener {
            onShareItemClickListener?.onShareMomentClick()
            if (shareType == 0) {
                shareToWechat(SendMessageToWX.Req.WXSceneTimeline)
            } else {
                shareMiniToWechat(SendMessageToWX.Req.WXSceneTimeline)
            }
            dismiss()
        }
        mBinding?.ivWechat?.setOnClickListener {
            onShareItemClickListener?.onShareWeChatClick()
            if (shareType == 0) {
                shareToWechat(SendMessageToWX.Req.WXSceneSession)
            } else {
                shareMiniToWechat(SendMessageToWX.Req.WXSceneSession)
            }
            dismiss()
        }
    }

    /**
     * Null until onCreate runs. Both share methods call sendReq through ?., so no request is sent
     * while it is null.
     */
    private var api: IWXAPI? = null

    private var mTargetScene: Int? = 0


    /**
     * Builds a mini program card: userName carries the mini program id and path carries the page.
     * type is the scene chosen by the clicked button.
     */
    private fun shareMiniToWechat(type: Int) {
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = "http://www.qq.com" // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = miniAppId     // 小程序原始id
        miniProgramObj.path = pages            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title                     // 小程序消息title
        msg.description = description               // 小程序消息desc
        // The logo is decoded and compressed at JPEG quality 100 on each call. Its bytes are used
        // only when thumbData is null or empty.
        val bmp = BitmapFactory.decodeResource(resources, R.drawable.app_logo)
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        msg.thumbData = if (thumbData == null || thumbData!!.isEmpty()) baos.toByteArray(
        ) else thumbData
        val req = SendMessageToWX.Req()
        req.transaction = "miniProgram"
        req.message = msg
        req.scene = type
        req.userOpenId = "YOUR_WX_APP_ID"
        api?.sendReq(req)
    }

    /**
     * Follows the same steps as shareMiniToWechat, but wraps shareUrl in a web page object. type
     * is the timeline or session scene passed in by the clicked button.
     */
    private fun shareToWechat(type: Int) {
        mTargetScene = type

        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description

        // Same thumbnail fallback as in shareMiniToWechat: a null or empty thumbData sends the
        // logo's JPEG bytes instead.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.app_logo)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        msg.thumbData = if (thumbData == null || thumbData!!.isEmpty()) baos.toByteArray(
        ) else thumbData
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        req.scene = type
        req.userOpenId = "YOUR_WX_APP_ID"
        api?.sendReq(req)

    }

    override fun onStop() {
        super.onStop()
        (mBinding?.layoutShare as ConstraintLayout).clearAnimation()
    }

    /**
     * Receives the button callbacks. onCancelClick comes from the dismiss listener, so it fires
     * after the cancel button, after a share, and after any other close.
     */
    interface OnShareItemClickListener {

        /**
         * 分享至朋友圈
         */
        fun onShareMomentClick()

        /**
         * 分享至微信
         */
        fun onShareWeChatClick()

        /**
         * 取消
         */
        fun onCancelClick()
    }

}
