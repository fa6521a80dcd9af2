/*
 * Checks the profile screen. It must show the logged-in user, upload an avatar picked from the
 * gallery, and save a new nickname. Both the nickname and the avatar must survive a logout and a
 * new login. Separate tests cover the Android 13 photos permission and opening the screen without
 * a login. Gallery picks go through pickAvatarFromGallery, which returns the picked file so its
 * bytes can be compared with what the backend later serves.
 */
package com.fenvolin.usercenter.ui.activity

import android.Manifest
import android.view.View
import android.widget.EditText
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.UserCenterTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

class UserInfoActivityTest : UserCenterTest() {

    /** Grants the permission, picks a new photo as the avatar from the gallery and waits for its upload. */
    private fun pickAvatarFromGallery(profile: UserInfoActivity, permission: String): File {
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        // The picked photo's path goes through a system property. It is cleared in finally so that
        // no later test picks it up, even if waiting for the upload fails.
        System.setProperty("pictureselector.result", photo.path)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
        try {
            profile.findViewById<View>(R.id.iv_avatar).performClick()
            idle()
            tapText(dialogView(), "从相册中获取")
            // An empty avatar means the upload has not stored an address yet.
            waitFor { UserInfoManager.getAvatar().isNotEmpty() }
        } finally {
            System.clearProperty("pictureselector.result")
        }
        return photo
    }

    @Test
    fun theProfileShowsTheUserAndSavesANewNicknameAndAnUploadedAvatar() {
        val tab = userCenterTab()
        logIn("13812345678")
        tab.requireView().findViewById<View>(R.id.ll_user_info).performClick()
        val profile = next(UserInfoActivity::class.java)
        assertTrue(screenTexts(profile).containsAll(listOf("个人资料", "用户5678", "138 **** 5678")))

        val photo = pickAvatarFromGallery(profile, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        idle()
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast())
        // The backend keeps the file part of the multipart upload and serves it at the returned
        // image address. Reading that URL must therefore give back exactly the five bytes written.
        assertArrayEquals(photo.readBytes(), URL(UserInfoManager.getAvatar()).readBytes())

        profile.findViewById<EditText>(R.id.et_nick_name).setText("小石")
        profile.findViewById<View>(R.id.bt_save).performClick()
        waitFor { profile.isFinishing }
        idle()
        assertEquals("小石", UserInfoManager.getNickName())
        assertTrue(visibleTexts(tab.requireView()).contains("小石"))

        // The nickname and avatar are checked after logging out and in again. This shows they were
        // saved on the backend, not just shown on screen.
        val avatar = UserInfoManager.getAvatar()
        UserInfoManager.logout()
        logIn("13812345678")
        assertEquals("小石", UserInfoManager.getNickName())
        assertEquals(avatar, UserInfoManager.getAvatar())
    }

    @Test
    fun fromAndroid13ThePhotosPermissionAloneOpensTheGalleryForTheAvatar() {
        logIn("13812345679")
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Only READ_MEDIA_IMAGES is granted here, so the gallery must open without the storage
        // permission used in the other test.
        val photo = pickAvatarFromGallery(profile, Manifest.permission.READ_MEDIA_IMAGES)
        assertArrayEquals(photo.readBytes(), URL(UserInfoManager.getAvatar()).readBytes())
    }

    @Test
    fun withoutALoginTheProfileCloses() {
        // There is no logIn call, so the screen opens without a session and must close itself with
        // a toast.
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        assertTrue(profile.isFinishing)
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast())
    }
}
