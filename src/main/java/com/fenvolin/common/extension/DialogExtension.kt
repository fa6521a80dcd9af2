/*
 * Creates a CommonAlertDialog or a CustomViewDialog, applies the caller's configuration block, and
 * either shows the dialog or returns it unshown. An activity shows it with its
 * supportFragmentManager and a fragment with its childFragmentManager. Each call returns the
 * dialog it created.
 */
package com.fenvolin.common.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.CustomViewDialog

fun AppCompatActivity.showAlertDialog(block: CommonAlertDialog.() -> Unit): CommonAlertDialog {
    val dialog = CommonAlertDialog()
    dialog.block()
    // Applied after the block, so this width is set last; 280 dp is 770 px at density 2.75.
    dialog.setWidth(280.px)
    dialog.show(supportFragmentManager)
    return dialog
}

fun Fragment.showAlertDialog(block: CommonAlertDialog.() -> Unit): CommonAlertDialog {
    val dialog = CommonAlertDialog()
    dialog.block()
    dialog.setWidth(280.px)
    dialog.show(childFragmentManager)
    return dialog
}

/**
 * Returns the dialog without showing it, so the caller decides when to show it.
 */
fun AppCompatActivity.buildCustomViewDialog(block: CustomViewDialog.() -> Unit): CustomViewDialog {
    val dialog = CustomViewDialog()
    dialog.block()
    return dialog
}

fun AppCompatActivity.showCustomViewDialog(block: CustomViewDialog.() -> Unit): CustomViewDialog {
    val dialog = CustomViewDialog()
    dialog.block()
    dialog.show(supportFragmentManager)
    return dialog
}

fun Fragment.showCustomViewDialog(block: CustomViewDialog.() -> Unit): CustomViewDialog {
    val dialog = CustomViewDialog()
    dialog.block()
    dialog.show(childFragmentManager)
    return dialog
}

fun Fragment.buildCustomViewDialog(block: CustomViewDialog.() -> Unit): CustomViewDialog {
    val dialog = CustomViewDialog()
    dialog.block()
    return dialog
}
