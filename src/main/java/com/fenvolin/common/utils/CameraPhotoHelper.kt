/*
 * Lets a BaseActivity obtain one cropped image file, either from the camera or from the system
 * gallery, and reports the outcome through a CommonCallBack. The try methods first check a runtime
 * permission with RxPermissions. When it is missing, an alert dialog explains why it is needed,
 * and its positive button requests the permission; a grant then calls the matching to method. Both
 * to methods drive PictureSelector with ImageFileCropEngine and return the first result's crop
 * path as a File, or fail with a string error code. toGalleryDefault skips this flow and returns
 * the picked photo's Uri through SDKUtil.
 */
package com.fenvolin.common.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.core.ImageFileCropEngine
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.utils.rxpermission.Permission
import com.fenvolin.common.utils.rxpermission.RxPermissions
import com.fenvolin.common.widget.CommonCallBack
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import io.reactivex.rxjava3.functions.Consumer
import java.io.File

/**
 * 相机拍照
 */
object CameraPhotoHelper {

    /**
     * Error codes are passed as the first argument of CommonCallBack.onFailure. Code "1" means the
     * user refused the request, but the rationale flag is still set.
     */
    private const val ERROR_CODE_PERMISSION_DENIED = "1"

    /**
     * Code "2" is used when the request was refused and no rationale is shown, which both flows
     * report as permanent denial.
     */
    private const val ERROR_CODE_PERMISSION_DENIED_NO_TIP = "2"

    /**
     * The camera flow reports this code both for an empty result list and for cancellation.
     */
    private const val ERROR_CODE_CAMERA_NO_RESULT = "3"

    private const val ERROR_CODE_CROP_NO_RESULT = "4"

    /**
     * Shared by toGallery and toGalleryDefault for empty results, cancellation or a non-OK result
     * code.
     */
    private const val ERROR_CODE_GALLERY_NO_RESULT = "5"

    /**
     * Picks the gallery permission by API level: READ_MEDIA_IMAGES on API 33 (TIRAMISU) and above,
     * and WRITE_EXTERNAL_STORAGE below it. For example, on API 34 the prompt asks for
     * READ_MEDIA_IMAGES.
     */
    private fun galleryPermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_IMAGES
        else android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * 按类型获取图片：0 拍照，1 相册
     */
    fun tryToPhoto(activity: BaseActivity, type: Int, callBack: CommonCallBack<File>) {
        // Any type other than 0 or 1 takes neither branch, so the callback is never called.
        if (type == 0) {
            //拍照
            tryToCamera(activity, callBack)
        } else if (type == 1) {
            //相册
            tryToGallery(activity, callBack)
        }
    }

    /**
     * 检查相机使用权限
     *
     * @param activity 页面实例
     * @param callBack 回调接口
     */
    fun tryToCamera(activity: BaseActivity, callBack: CommonCallBack<File>) {
        // The RxPermissions instance is tied to this activity and is captured by the dialog
        // listener below, so the same instance performs the later request.
        val fragment = activity as FragmentActivity
        val permissions = RxPermissions(fragment)
        // If the camera permission is already granted, the explanation dialog is skipped and the
        // camera opens directly.
        if (permissions.isGranted(android.Manifest.permission.CAMERA)) {
            toCamera(activity, callBack)
        } else {
            val dialog = DialogFactory.createAlertDialog("提示",
                "上传个人资料的头像信息需要获取您的相机权限，请点击去开启按钮去授权相机权限", "去开启", "取消",
                object : CommonAlertDialog.OnButtonClickListener {
                    override fun onPositiveClick(view: View?) {
                        // The combined request emits a Permission for CAMERA. When it is granted,
                        // the camera opens; otherwise the rationale flag decides between codes 1
                        // and 2.
                        permissions.requestEachCombined(android.Manifest.permission.CAMERA)
                            .subscribe(object : Consumer<Permission> {
                                override fun accept(permission: Permission) {
                                    when {
                                        permission.granted -> {
                                            toCamera(activity, callBack)
                                        }
                                        // A true rationale flag means the user refused this time
                                        // but the system still allows asking again.
                                        permission.shouldShowRequestPermissionRationale -> {
                                            //权限被拒
                                            callBack.onFailure(ERROR_CODE_PERMISSION_DENIED,
                                                "权限本次被拒")
                                        }
                                        else -> {
                                            //权限被拒
                                            callBack.onFailure(ERROR_CODE_PERMISSION_DENIED_NO_TIP,
                                                "权限永久被拒")
                                        }
                                    }
                                }
                            })
                    }

                    override fun onNegativeClick(view: View?) {

                    }

                })
            // The dialog goes through the activity's support fragment manager, and nothing is
            // requested until the positive button is pressed.
            dialog.show(activity.supportFragmentManager)

        }
    }

    /**
     * 打开相机拍照并裁剪
     *
     * @param activity 页面实例
     * @param callBack 回调接口
     */
    internal fun toCamera(activity: BaseActivity, callBack: CommonCallBack<File>) {
        // Captures a PNG and passes it through ImageFileCropEngine. The file name is "temp" plus
        // the current epoch milliseconds plus ".png", so captures made at different milliseconds
        // get distinct names.
        PictureSelector.create(activity as AppCompatActivity)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine())
            .setCameraImageFormat("png") // 拍照保存图片格式后缀
            .setCameraImageFormatForQ("png") // 拍照保存图片格式后缀
            .setOutputCameraDir(BaseApp.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path)
            .setOutputCameraImageFileName("temp" + System.currentTimeMillis() + ".png")
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) {
                        callBack.onFailure(ERROR_CODE_CAMERA_NO_RESULT, "获取相机结果失败")
                    } else {
                        // Only the first item is used, and the callback receives its cutPath,
                        // which is the cropped output rather than the original capture.
                        val localMedia = result[0]
                        callBack.onSuccess(File(localMedia.cutPath))
                    }
                }

                // Cancelling sends the same code and message as an empty result, so callers cannot
                // tell the two apart.
                override fun onCancel() {
                    callBack.onFailure(ERROR_CODE_CAMERA_NO_RESULT, "获取相机结果失败")

                }
            })
    }

    /**
     * 检查相册使用权限
     *
     * @param activity 页面实例
     * @param callBack 回调接口
     */
    fun tryToGallery(activity: BaseActivity, callBack: CommonCallBack<File>) {
        val fragment = activity as FragmentActivity
        val permissions = RxPermissions(fragment)
        // Gallery access is gated on WRITE_EXTERNAL_STORAGE or, from Android 13 where that is never
        // granted, on READ_MEDIA_IMAGES. The same three-way result mapping as the camera flow follows.
        if (permissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            || permissions.isGranted(galleryPermission())) {
            toGallery(activity, callBack)
        } else {
            val dialog = DialogFactory.createAlertDialog("提示",
                "上传个人资料的头像信息，访问相册需要获取您的文件写入权限，请点击去开启按钮去授权文件写入权限",
                "去开启",
                "取消", object : CommonAlertDialog.OnButtonClickListener {
                    override fun onPositiveClick(view: View?) {

                        // The request uses the API-level permission from galleryPermission(),
                        // which can differ from the WRITE_EXTERNAL_STORAGE check above.
                        permissions.requestEachCombined(galleryPermission())
                            .subscribe(object : Consumer<Permission> {
                                override fun accept(permission: Permission) {
                                    when {
                                        permission.granted -> {
                                            toGallery(activity, callBack)
                                        }
                                        permission.shouldShowRequestPermissionRationale -> {
                                            //权限被拒
                                            callBack.onFailure(ERROR_CODE_PERMISSION_DENIED,
                                                "权限本次被拒")
                                        }
                                        else -> {
                                            //权限被拒
                                            callBack.onFailure(ERROR_CODE_PERMISSION_DENIED_NO_TIP,
                                                "权限永久被拒")
                                        }
                                    }
                                }
                            })
                    }

                    override fun onNegativeClick(view: View?) {

                    }

                })
            dialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * 打开系统相册选择单张图片并裁剪
     *
     * @param activity 页面实例
     * @param callBack 回调接口
     */
    internal fun toGallery(activity: BaseActivity, callBack: CommonCallBack<File>) {
        // Opens the system gallery rather than PictureSelector's own picker, limited to images.
        // Selection mode 1 allows a single pick, which is cropped before results arrive through
        // forSystemResult.
        PictureSelector.create(activity as AppCompatActivity)
            .openSystemGallery(SelectMimeType.ofImage())
            .setSelectionMode(1) // 单选
            .setCropEngine(ImageFileCropEngine())
            .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) {
                        callBack.onFailure(ERROR_CODE_GALLERY_NO_RESULT, "获取相册结果失败")

                    } else {
                        // As in the camera flow, the first item's cropped cutPath becomes the
                        // returned File.
                        val localMedia = result[0]
                        callBack.onSuccess(File(localMedia.cutPath))
                    }
                }

                override fun onCancel() {
                    callBack.onFailure(ERROR_CODE_GALLERY_NO_RESULT, "获取相册结果失败")
                }
            })
    }

    /**
     * Unlike toGallery, this method does no permission check and no cropping. It hands the result
     * of SDKUtil.gotoChoosePhoto to the callback as a Uri.
     */
    fun toGalleryDefault(activity: Activity, callBack: CommonCallBack<Uri>) {
        SDKUtil.gotoChoosePhoto(activity, object : ActivityResultCallBack {
            override fun onActivityResult(resultCode: Int, intent: Intent?) {
                if (resultCode != Activity.RESULT_OK) {
                    callBack.onFailure(ERROR_CODE_GALLERY_NO_RESULT, "获取相册结果失败")
                } else {
                    // When the result is RESULT_OK, intent?.data can still be null, and it is
                    // passed to onSuccess as it is.
                    callBack.onSuccess(intent?.data)
                }
            }
        })

    }

}
