/*
 * Shares a fixed image to WeChat. share registers the SDK, then on a new thread downloads the
 * image through GetLocalOrNetBitmap and sends it as an image message to the scene given by flag.
 * GetLocalOrNetBitmap copies the URL's stream into memory with copy and decodes the bytes into a
 * Bitmap.
 */
package com.talterex.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talterex.utils.ContextHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class WeixinshareHelper {
    public final static void share(final int flag){
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(ContextHelper.getContext(), null);
        msgApi.registerApp(Constants.APP_ID);
        // The download runs off the calling thread because Android rejects network access on the
        // main thread; any exception is printed and no message is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Bitmap bmp = GetLocalOrNetBitmap("http://doc.sample.example/upload/share.png");
                    WXImageObject imgObj = new WXImageObject(bmp);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // The caller's flag is used directly as the SDK's scene value.
                    req.scene = flag;
                    msgApi.sendReq(req);
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static Bitmap GetLocalOrNetBitmap(String url)
    {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try
        {
            in = new BufferedInputStream(new URL(url).openStream(), 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            // The buffered stream must be flushed before toByteArray, or bytes still held in its
            // 1024-byte buffer would be left out.
            out = new BufferedOutputStream(dataStream, 1024);
            copy(in, out);
            out.flush();
            byte[] data = dataStream.toByteArray();
            // decodeByteArray returns null for bytes that aren't an image, and an IOException also
            // yields null.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void copy(InputStream in,OutputStream out) throws IOException
    {
        byte[] b = new byte[1024];
        int read;
        // Writes each chunk read until read returns -1 at end of stream; for example, a 2500-byte
        // image might arrive as reads of 1024, 1024 and 452 bytes.
        while ((read = in.read(b)) != -1)
        {
            out.write(b, 0, read);
        }
    }
}
