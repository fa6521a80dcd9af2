/*
 * Renders text as a w by h QR code bitmap with ZXing, using low error correction and no margin,
 * and colours the dark modules by level. An optional logo is first scaled by getScaleLogo, and its
 * size fixes a centred window where logo pixels replace the code. Fully zero logo pixels in that
 * window show the code in plain black and white instead. The string keys and result codes are
 * constants declared for scan results.
 */
package com.fenvolin.code.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class CodeUtil {
    /**
     * layout_id 布局
     */
    public static final String LAYOUT_ID = "layout_id";

    /**
     * 字符串类型
     */
    public static final String RESULT_TYPE = "result_type";

    /**
     * 字符串内容
     */
    public static final String RESULT_STRING = "result_string";

    /**
     * 扫描成功
     */
    public static final int RESULT_SUCCESS = 1;
    /**
     * 扫描失败
     */
    public static final int RESULT_FAILED = RESULT_SUCCESS + 1;

    public static Bitmap createImage(String text, int w, int h, Bitmap logoBm,Integer level) {

        // Null or empty text returns null before any encoding, so callers must handle a null
        // bitmap.
        if(TextUtils.isEmpty(text)){
            return null;
        }
        // A null level becomes 5, which falls to the default case and keeps black.
        if(level==null){
           level=5;
        }

        //二维码颜色按等级区分，默认为黑色
        int bgColor= 0xff000000;

        // Levels 1, 2 and 3 each pick their own opaque ARGB colour; every other value keeps the
        // black default.
        switch (level){
            case 1:
                bgColor=0xff00BA79;
                break;
            case 2:
                bgColor=0xffFFA151;
                break;
            case 3:
                bgColor=0xffFF3640;
                break;
            default:
                break;
        }

        try {
            /* 配置参数 */
            logoBm=getScaleLogo(logoBm,w,h);
            // 预处理图片，无图片时中间区域为空
            int IMG_W = 0;
            int IMG_H = 0;
            // With no logo, IMG_W and IMG_H stay 0, so the window test in the loop never matches
            // and every pixel comes from the matrix.
            int IMG_X = w/2;
            int IMG_Y = h/2;
            if(logoBm!=null){
                IMG_W = logoBm.getWidth();
                IMG_H = logoBm.getHeight();
                // Example: w = h = 500 with a 100x100 logo gives IMG_X = IMG_Y = 200, so the
                // window covers pixels 200 to 299 on each axis.
                IMG_X = (w-IMG_W)/2;
                IMG_Y = (h-IMG_H)/2;
            }
            //设置容错级别，默认为ErrorCorrectionLevel.L
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            // A margin of 0 lets the code modules span the whole requested size with no quiet-zone
            // border added through the hints.
            hst.put(EncodeHintType.MARGIN, 0);

            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h,hst);
            // Row-major buffer: pixel (x, y) sits at index y*w+x, matching the stride w passed to
            // setPixels.
            int[] tempArr = new int[w * h];
            //下面这里按照二维码的算法，逐个生产二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y=0;y< h;y++){
                for (int x=0;x< w;x++) {

                    if(x >= IMG_X && x < IMG_X + IMG_W	&& y >= IMG_Y&& y < IMG_Y + IMG_H){
                        int pixel = logoBm.getPixel(x - IMG_X, y - IMG_Y);
                        //该位置用于存放插入二维码的图片像素点
                        if (pixel == 0) {//此处过滤掉背景色
                            if (matrix.get(x, y)) {
                                pixel = 0xff000000;
                            }else{
                                pixel = 0xffffffff;
                            }
                        }
                        tempArr[y*w+x] = pixel;
                    }else{
                        if (matrix.get(x, y)) {
                            tempArr[y * w + x] = bgColor;
                        }else{
                            tempArr[y * w + x] = 0xffffffff;
                        }
                    }
                }
            }
            // ARGB_8888 keeps the alpha of copied logo pixels.
            Bitmap  bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(tempArr, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }


    private static Bitmap getScaleLogo(Bitmap logo,int w,int h){
        if(logo==null){
            return null;
        }
        Matrix m = new Matrix();
        // Example: w = h = 500 with a 200x100 logo gives sx = 0.5 and sy = 1.0. Using the minimum,
        // 0.5, on both axes yields 100x50 and keeps the aspect ratio. A smaller logo is enlarged
        // the same way.
        float sx = (float) w * 1 / 5 / logo.getWidth();
        float sy = (float) h * 1 / 5 / logo.getHeight();
        m.postScale(Math.min(sx,sy), Math.min(sx,sy));
        logo = Bitmap.createBitmap(logo, 0, 0,
                logo.getWidth(), logo.getHeight(), m, true);
        return logo;
    }

}
