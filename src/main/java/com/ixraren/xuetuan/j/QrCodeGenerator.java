/*
 * Encodes text as a QR code with ZXing, turns the bit matrix into an RGB_565 bitmap and saves it
 * to a path that FileUtils.getLocalPath derives from the same text. saveQrCode returns true only
 * when encoding succeeds and BitmapUtil reports a successful save. An encoding failure is printed
 * and yields false.
 */
package com.ixraren.xuetuan.j;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixraren.jixue.util.BitmapUtil;
import com.ixraren.jixue.util.FileUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码
 * 
 */
public class QrCodeGenerator {

    private static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // -0x1 is 0xFFFFFFFF, opaque white. Set modules become -0x1000000, which is
                // 0xFF000000, opaque black.
                int color = -0x1;
                if (matrix.get(x, y)) {
                    color = -0x1000000;
                }
                // Row-major index: pixel (2, 1) in a matrix 5 wide goes to 2 + 1*5 = 7, which
                // matches the stride w passed to setPixels.
                rawData[x + (y * w)] = color;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static boolean saveQrCode(String content, int widthPix, int heightPix) {
        Bitmap qrCodeBt;
        boolean result = false;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest ZXing error correction, which makes the code denser but more
            // tolerant of damage.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,
                    widthPix, heightPix, hints);
            qrCodeBt=toBitmap(matrix);
            String filePath=FileUtils.getLocalPath(content);
            result=BitmapUtil.saveBitmapToFile(qrCodeBt, filePath, 90);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return result;
    }
}
