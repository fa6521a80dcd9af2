/*
 * Turns permission types into Android permission names and answers the Consumer at once when all
 * of them are already granted. Otherwise it shows a dialog with the given reason before any system
 * prompt. Cancel reports an empty list and false. OK hands the names to RxPermissions and, once
 * every result has arrived, reports the granted names and whether all were granted. Nothing
 * happens when the context is not a FragmentActivity.
 */
package com.fenvolin.common.utils.permission.privacy

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.fenvolin.common.databinding.PermissionDialogsingleTitleWithTwoBtnsBinding
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.rxpermission.RxPermissions

/**
 * Asks for a group of permissions the way the privacy rules want it: first a dialog that tells the
 * user why, then the system prompt. Types: 1 camera, 2 storage, 3 location.
 */
class PermissionStrategy private constructor(private val context: Context?) {

    fun request(reason: String?, type: Int, consumer: Consumer) {
        requestulti(reason, consumer, type)
    }

    fun requestulti(reason: String?, consumer: Consumer, vararg types: Int) {
        val activity = context as? FragmentActivity ?: return
        // Unknown types add nothing. With no known type the list is empty, all() is true, and the
        // consumer gets an empty list with true.
        val permissions = types.flatMap { PERMISSIONS[it].orEmpty() }
        val rxPermissions = RxPermissions(activity)
        if (permissions.all { rxPermissions.isGranted(it) }) {
            consumer.accept(permissions, true)
            return
        }
        val binding = PermissionDialogsingleTitleWithTwoBtnsBinding.inflate(LayoutInflater.from(activity))
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvTitle.text = "权限申请说明"
        binding.tvContent.text = reason
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
            consumer.accept(emptyList(), false)
        }
        binding.tvOk.setOnClickListener {
            dialog.dismiss()
            // toList waits for every emission, so the consumer is called once, with the results in
            // the order requested.
            rxPermissions.requestEach(*permissions.toTypedArray()).toList().subscribe { results ->
                consumer.accept(results.filter { it.granted }.map { it.name }, results.all { it.granted })
            }
        }
        dialog.show()
    }

    companion object {
        private val PERMISSIONS = mapOf(
            1 to listOf(Manifest.permission.CAMERA),
            2 to listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            3 to listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )

        @JvmStatic
        fun with(context: Context?) = PermissionStrategy(context)
    }
}
