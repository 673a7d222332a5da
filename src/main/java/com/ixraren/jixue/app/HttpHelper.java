/*
 * Owns one pooled Apache HttpClient that the singleton shares across form, POST and GET calls (all
 * delegated to HttpHelper2), an image download backed by an on-disk cache, and multipart uploads.
 * Every request through that client carries a user agent built once from the app version, channel,
 * device id, device model and SDK level. APK downloads are separate: downloadApk is static and
 * streams through its own HttpURLConnection straight to external storage.
 */
package com.ixraren.jixue.app;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import com.cybetor.http.HttpManager;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.HttpResult;
import com.ixraren.jixue.util.BitmapUtil;
import com.ixraren.jixue.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpHelper {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;

    private static final int SOCKET_TIMEOUT_MS = 60 * 1000;

    private static final int CONNECT_TIMEOUT_MS = 60 * 1000;

    private static final int READ_TIMEOUT_MS = 60 * 1000;

    private static final String CHARSET = "UTF-8";

    private HttpClient client;
    private static HttpHelper instance = null;
    private static int downloadCounter = 0;

    private HttpHelper() {
        client = createHttpClient();
    }

    /**
     * The thread-safe pool allows 200 connections in total and 20 per route. A request waits up to
     * 50 s for a free pooled connection, and connect and socket reads get 60 s each. Because the
     * pool is bounded, every response entity has to be consumed or its connection stays leased.
     * The MainApplication version, channel and device fields are read here, so they must be set
     * before the singleton is first built.
     */
    public static synchronized HttpClient createHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        // Spaces are stripped from the model name so that each space-separated user-agent field
        // stays a single token.
        HttpProtocolParams.setUserAgent(
                params,
                "ixraren.com " + MainApplication.versionName + " " + MainApplication.versionCode + " "
                        + MainApplication.channel + " android phone "
                        + MainApplication.deviceId + " " + Build.MODEL.replaceAll(" ", "")
                        + " " + Build.VERSION.SDK_INT);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        // Requests that carry a body send Expect: 100-continue and wait for the server's go-ahead
        // before sending it.
        HttpProtocolParams.setUseExpectContinue(params, true);

        ConnManagerParams.setTimeout(params, 50000);
        ConnManagerParams.setMaxTotalConnections(params, 200);
        HttpConnectionParams.setConnectionTimeout(params, 60000);
        HttpConnectionParams.setSoTimeout(params, 60000);

        ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
        ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory
                .getSocketFactory(), 443));

        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params,
                schemeRegistry);
        HttpClient client = new DefaultHttpClient(cm, params);

        HttpProtocolParams.getUserAgent(client.getParams());
        return client;
    }

    public static HttpHelper getInstance() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * All three request methods pass the shared client to HttpHelper2, which builds and sends the
     * request.
     */
    public HttpResult requestWithRetry(String url, Map<String, String> params) {
        return HttpHelper2.postForm(client, url, params, true);
    }

    public HttpResult requestPost(String url, Map<String, String> params) {
        return HttpHelper2.post(client, url, params);
    }

    public HttpResult requestGet(String url, Map<String, String> params) {
        return HttpHelper2.get(client, url, params);
    }

    /**
     * First decodes the cache file that FileUtils derives from the URL, downsampled to
     * BitmapUtil.size; a file that fails to decode is deleted and fetched again. A download sends
     * the stored cookie, decodes the image at full size and saves it as PNG, where the quality
     * value 90 has no effect. Non-200 responses and any error give null.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap result = null;
        String fileName = FileUtils.getLocalPath(url);
        File file = new File(fileName);
        if (file.exists()) {
            result = BitmapUtil.decodeSampled(fileName, BitmapUtil.size, BitmapUtil.size);
            if (result == null) {
                file.delete();
            } else {
                return result;
            }
        }
        HttpGet get = new HttpGet(url);
        HttpResponse response = null;
        FileOutputStream outputStream = null;
        try {
            get.addHeader("Cookie", HttpManager.getCookie());
            response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                result = BitmapFactory.decodeStream(response.getEntity()
                        .getContent());
                outputStream = new FileOutputStream(fileName);
                result.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            }
        } catch (Exception e) {
            if (MainApplication.debugMode) {
                e.printStackTrace();
            }
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
                if (MainApplication.debugMode) {
                    e.printStackTrace();
                }
            }
            // Consuming the entity returns the connection to the pool; this runs on success and
            // failure alike.
            try {
                if (response != null && response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
            } catch (Exception e) {
                if (MainApplication.debugMode) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public String uploadFile(String url, String filePath) throws Exception {
        File file = new File(filePath);
        FileBody body = new FileBody(file);
        return HttpHelper2.uploadFile(client, url, body);
    }

    /**
     * Compresses to JPEG at quality 75 in memory and uploads the bytes under the given filename;
     * nothing is written to disk.
     */
    public String uploadBitmap(String url, String filename, Bitmap bitmap) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        byte[] bitmapData = baos.toByteArray();
        ByteArrayBody body = new ByteArrayBody(bitmapData, filename);
        return HttpHelper2.uploadFile(client, url, body);
    }

    /**
     * Returns null without any network call when external storage is not mounted. The progress
     * maximum is the Content-Length, which is -1 when the server sends none.
     */
    public static File downloadApk(String url, ProgressDialog progress) throws Exception {
        File file = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL u = new URL(url);

            HttpURLConnection connection = (HttpURLConnection) u
                    .openConnection();
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection
                    .setRequestProperty(
                            "User-Agent",
                            "Mozilla/5.0 (Windows NT 5.1) AppleWebKit/537.4 (KHTML, like Gecko) Chrome/22.0.1229.94 Safari/537.4X-Requested-With:XMLHttpRequest");
            if (progress != null) {
                progress.setMax(connection.getContentLength());

            }

            InputStream inputStream = connection.getInputStream();

            // The static counter prefixes each file name, so successive calls in one process write
            // 0updata.apk, 1updata.apk and so on, and a later download never overwrites an earlier
            // one. A restarted process begins at 0 again and deletes any old file of that name.
            file = new File(Environment.getExternalStorageDirectory(),
                    downloadCounter++ + "updata.apk");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream outStream = new FileOutputStream(file);

            BufferedInputStream bis = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];

            int len;
            int process = 0;

            // Copies in 1 KB chunks and sets the progress to the running byte total after each
            // chunk.
            while ((len = bis.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
                process += len;
                if (progress != null) {
                    progress.setProgress(process);
                }
            }
            outStream.close();
            bis.close();
            inputStream.close();
        }

        return file;
    }
}
