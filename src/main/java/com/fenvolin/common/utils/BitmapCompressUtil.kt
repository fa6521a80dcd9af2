/*
 * Shrinks an image file into a JPEG in the app's disk cache. load reserves a new target file name
 * and builds an Engine, which reads EXIF data only for paths that look like JPEGs. compress then
 * reads the source's bounds, decodes it subsampled toward a 1200-pixel limit, rotates it by the
 * EXIF orientation and writes it at quality 70. load alone writes nothing, so callers must also
 * call compress on the returned Engine.
 */
package com.fenvolin.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

/**
 * 压缩图片工具类
 */
object BitmapCompressUtil {

    /** 压缩图片的缓存路径  */
    const val COMPRESSED_IMG = "compressed_img"

    /** 限定输出图片的大小  */
    private const val MAX_SIZE = 1200

    /**
     * Throws a plain Exception with a user-facing message when no cache directory is available, or
     * when reading the source's EXIF data fails with IOException.
     */
    @Throws(Exception::class)
    fun load(context: Context, file: File): Engine {
        val cachedFile = getCompressedTempFile(context) ?: throw Exception("建立压缩图片失败 , 请尝试清理缓存")
        return try {
            Engine(file, cachedFile)
        } catch (e: IOException) {
            e.printStackTrace()
            throw Exception("压缩图片失败 , 请稍后重试")
        }
    }

    private fun getCompressedTempFile(context: Context): File? {
        // Yields null when getDiskCacheDir returns null, and load turns that into an exception.
        return FileUtil.getDiskCacheDir(context,COMPRESSED_IMG)?.let {
            if (!it.exists()){
                it.mkdirs()
            }
            // The name joins the current millis with a random 0–999 suffix, so millis 123456 and
            // random 42 give 12345642.jpg.
            File("$it/${System.currentTimeMillis()}${(Math.random() * 1000).toInt()}.jpg")
        }
    }

    /**
     * Holds one source and target pair; compress may be called only after construction has read
     * the EXIF data.
     */
    class Engine(srcImg: File, targetImg: File) {
        private val mSrcImg: File = srcImg
        private val mTargetImg: File = targetImg
        private var srcExif: ExifInterface? = null

        /**
         * 判断是否JPEG图片
         * @param photo File
         * @return Boolean
         */
        private fun isJpeg(photo: File): Boolean {
            // Only the path text is checked, anywhere in it and case-sensitively, so IMG.JPG does
            // not match but a file in a folder named jpg does.
            return if (photo.absolutePath.contains("jpeg") || photo.absolutePath.contains("jpg")) {
                true
            } else false
        }

        init {
            if (isJpeg(srcImg)){
                // For other paths srcExif stays null, and rotatingImage returns the bitmap
                // unrotated.
                srcExif = ExifInterface(srcImg.absolutePath)
            }
        }

        // 图片压缩
        fun compress(): File? {
            val op = BitmapFactory.Options()
            // 获取图片的宽高而不加载图片到内存
            op.inJustDecodeBounds = true
            // This decode returns no bitmap but fills outWidth and outHeight, which
            // calculateInSampleSize reads next.
            BitmapFactory.decodeFile(mSrcImg.absolutePath, op)
            // 计算inSampleSize
            op.inSampleSize = calculateInSampleSize(op, MAX_SIZE, MAX_SIZE)
            op.inJustDecodeBounds = false // 这里一定要将其设置回false，因为之前我们将其设置成了true
            // Null means the file could not be decoded; compress then returns null and never opens
            // the target file.
            val bmp = BitmapFactory.decodeFile(mSrcImg.absolutePath, op)
            if (bmp != null) {
                val stream = ByteArrayOutputStream()
                // Rotation runs after subsampling, so the matrix works on the smaller bitmap.
                val mBitmap = rotatingImage(bmp)
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
                // Recycling comes after compress because the JPEG bytes must already be in the
                // stream.
                mBitmap.recycle()

                // The target file is created or overwritten here, and write or close errors
                // propagate to the caller.
                val fos = FileOutputStream(mTargetImg)
                fos.write(stream.toByteArray())
                fos.flush()
                fos.close()
                stream.close()
                return mTargetImg
            }
            return null
        }

        /**
         * 根据EXIF旋转图片
         *
         * @param mBitmap
         * Bitmap
         * @return
         */
        private fun rotatingImage(mBitmap: Bitmap): Bitmap {
            return srcExif?.let {
                //旋转图片 动作
                val matrix = Matrix()
                var angle = 0
                // ORIENTATION_NORMAL is the fallback when the tag is missing; it matches no
                // branch, so angle stays 0.
                when (it.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> angle = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> angle = 180
                    ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> angle = 270
                }
                matrix.postRotate(angle.toFloat())
                // filter true smooths the resampling, and angle 0 leaves the image unrotated.
                Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.width, mBitmap.height, matrix, true)
            }?:let {
                mBitmap
            }
        }

        companion object {
            /**
             * 计算缩放比
             *
             * @param reqWidth
             * the requested width of the resulting bitmap 希望生成的图片宽
             * @param reqHeight
             * the requested height of the resulting bitmap 希望生成的图片高
             * @return
             */
            private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
                /**
                 * inSampleSize - 如果设置为>1的值，请求解码器二次采样原始图像，
                 * 返回一个较小的图像，以节省内存。
                 */
                // 源图片的高度和宽度
                val height = options.outHeight
                val width = options.outWidth
                var inSampleSize = 1
                // The sample size stays 1 when the image fits within both limits.
                if (height > reqHeight || width > reqWidth) {
                    // 计算出实际宽高和目标宽高的比率
                    val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
                    // roundToInt can round down, so a 1500-pixel side gives a ratio of 1 and no
                    // subsampling.
                    val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()
                    // 宽度和高度中选择较大的比例
                    inSampleSize = if (heightRatio >= widthRatio) heightRatio else widthRatio
                }
                return inSampleSize
            }
        }
    }
}
