package com.fenvolin.common.manager

import android.Manifest
import android.app.NotificationManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import android.app.AlertDialog
import com.fenvolin.common.R
import com.fenvolin.shijiazhuang.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Runs the update check from a bare activity with storage permissions granted, accepts the offered
 * version, and confirms the mobile-data prompt. After a download notification has appeared and the
 * offer has closed, it checks that no APK is left at the download path.
 */
class NewUpdateManagerTest : AppTest() {

    @Test
    fun aNewerVersionIsOfferedAndItsDownloadIsRefusedByTheSignerCheck() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Granted up front, so no permission request stands between the click and the download.
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        NewUpdateManager.Builder(activity).build().check()
        // The offer dialog shows only after the version check answers.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(visibleTexts(offer.window!!.decorView).containsAll(listOf("发现新版本", "修复已知问题，提升稳定性。")))

        offer.findViewById<Button>(R.id.updateBtn).performClick()
        idle()
        // not on Wi-Fi: the app asks before it downloads
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // A posted notification shows the download ran before the file check below.
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        waitFor { notifications.size() > 0 }
        // The expected file sits in the app's external files folder, under a folder and name built
        // from the app name and a version number.
        val apk = File(activity.getExternalFilesDir(null), "石家庄公交/石家庄公交224.apk")
        waitFor { !offer.isShowing }
        // The downloaded file must not remain once the signer check has refused it.
        assertFalse(apk.exists())
    }
}
