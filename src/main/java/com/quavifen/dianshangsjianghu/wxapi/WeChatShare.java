/*
 * Static helpers that send content to WeChat through the open SDK. share posts a web-page link
 * with a title, a description and a 100x100 JPEG thumbnail; WXsharePic posts a bitmap as an image.
 * Both create and register an IWXAPI on each call and show a toast instead of sending when WeChat
 * is not installed. share writes "0" to "weChatLogin", so WXEntryActivity closes on the share's OK
 * response instead of treating it as a login.
 */
package com.quavifen.dianshangsjianghu.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.quavifen.dianshangsjianghu.R;
import com.quavifen.dianshangsjianghu.util.SpUtils;
import com.quavifen.dianshangsjianghu.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShare {

    /**
     * 微信分享构建与实现
     *
     * @param context  上下文
     * @param isTimeLine true发送到朋友圈 false发送给朋友
     * @param title    发送标题
     * @param content  发送内容
     * @param bmp      图片
     * @param url      发送连接
     */
    public static void share(Context context,boolean isTimeLine, String title, String content, Bitmap bmp, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",true);
        api.registerApp("YOUR_WECHAT_APP_ID"); //注册应用到微信
        if (!api.isWXAppInstalled()) {
            //如果没有安装微信
            ToastUtil.showShort("您的设备未安装微信客户端");

        }else {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = url;
            WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
            if (!TextUtils.isEmpty(title)) {
                wxMediaMessage.title = title;
            }
            if (!TextUtils.isEmpty(content)) {
                wxMediaMessage.description = content;
            }
            // Without a caller bitmap the launcher icon is scaled instead, so this path always
            // attaches a thumbnail. The scaled copy is recycled once it has been encoded.
            if (bmp != null) {
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                wxMediaMessage.thumbData = WeChatShare.bmpToByteArray(thumb, true);
            } else {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), 100, 100, true);
                wxMediaMessage.thumbData = bmpToByteArray(thumbBmp, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            req.message = wxMediaMessage;
            req.transaction = buildTransaction("img");
            // This must be written before sendReq, so the flag already reads "0" when
            // WXEntryActivity gets the response.
            SpUtils.setParam("weChatLogin","0");
            api.sendReq(req);

        }
    }

    /**
     * Encodes bmp as a JPEG at quality 100 into a byte array. With needRecycle true, the bitmap is
     * recycled right after encoding and must not be used again.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    public static void WXsharePic(Context context, Bitmap drawingCache,boolean isTimeLine) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",true);
        api.registerApp("YOUR_WECHAT_APP_ID"); //注册应用到微信
        // 调用图片分享功能
        try {
            if (!api.isWXAppInstalled()) {
                //如果没有安装微信
                ToastUtil.showShort("您的设备未安装微信客户端");

            } else {
                // 1 and 0 are the SDK's WXSceneTimeline and WXSceneSession values. Any exception
                // thrown while sending is caught below and shown as a share-failure toast.
                api.sendReq(reqImage(drawingCache, isTimeLine ? 1 : 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort("分享失败");
        }
    }



    /**
     * Wraps the bitmap itself in a WXImageObject with no thumbnail or title, and uses the current
     * millisecond time as the transaction id.
     */
    private static SendMessageToWX.Req reqImage(Bitmap bmp, int scene) {
        WXImageObject wxImage = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImage;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = scene; // WXSceneSession 或 WXSceneTimeline
        req.transaction = String.valueOf(System.currentTimeMillis());
        return req;
    }
    /**
     * A null type gives just the millisecond time; otherwise the type is prefixed, so
     * buildTransaction("img") at 1234 ms returns "img1234".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void showShareDialog(Context context, String title, String description,
                                       Bitmap bitmap, String url) {
    }

    public static void showShareDialog(Context context, String title, String description,
                                       String thumbUrl, String url) {
    }
}
