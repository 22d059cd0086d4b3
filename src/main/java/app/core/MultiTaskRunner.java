/*
 * Implements many unrelated callback interfaces in one class, and each method reads the single
 * payload as the type its interface needs. Only apply_2, y and c branch on kind; the other methods
 * cast payload directly and ignore kind. The c branches run SQLite work inside a transaction that
 * commits only if the body returns normally, and kind 8 builds a kind 11 instance to record
 * dropped events before deleting them. The y branches hand a completer to camera work and return a
 * descriptive string. b performs a gzip-compressed JSON POST and maps failures to status codes.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import app.media.TaggedWrapper;
import app.common.support.UiHelpers;

import com.amplifyframework.devmenu.DeveloperMenu;
import com.amplifyframework.devmenu.DeveloperMenuActivity;

import g.ActivityResultCallback;

import app.reaction.ui.h_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Callback whose behaviour is selected by {@link #kind}. */
public final class MultiTaskRunner implements q7.b_2, Y2.f_2, p7.g_2, DeveloperMenu.HideAction, ActivityResultCallback, H2.d_2, F.a, M1.j_2, t8.g_2, androidx.camera.core.impl.J_2 {
    /**
     * Read only by apply_2, y and c, which handle 7, 8, 9, 11, 13, 14, 15 and 17; any other value
     * falls to the default of whichever switch runs.
     */
    public final int kind;
    /**
     * Every method casts this to its own expected type, so a kind paired with the wrong object
     * ends in a ClassCastException.
     */
    public final Object payload;

    public MultiTaskRunner(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public MultiTaskRunner(v.z_2 cameraController, androidx.camera.core.impl.u_2 configBuilder) {
        // Fixed kind so y attaches the still-capture callback to configBuilder.
        this.kind = 15;
        this.payload = configBuilder;
    }

    @Override
    public y8.b_2 apply(Object obj) {
        v.z_2 cameraController = (v.z_2) this.payload;
        Boolean bool = (Boolean) obj;
        y8.b_2 result;
        // Boolean.TRUE.equals treats null like false, so both take the else branch.
        if (Boolean.TRUE.equals(bool)) {
            long timeout = cameraController.f;
            l0.o_2 checker = new l0.o_2(15);
            Set unused = v.E_2.g;
            // The listener is built from the controller's f field and a fresh checker, registered
            // on controller.c, and its b field becomes the result.
            v.B_2 listener = new v.B_2(timeout, checker);
            cameraController.c.a(listener);
            result = listener.b;
        } else {
            result = F.h_2.V;
        }
        return result;
    }

    @Override
    public Object apply_2(Object obj) {
        switch (this.kind) {
            case 11: {
                Cursor cursor = (Cursor) obj;
                p7.i_2 store = (p7.i_2) this.payload;
                // getClass only forces a NullPointerException for a null store before any row is
                // read.
                store.getClass();
                // Rows come from the kind 8 query, with COUNT(*) in column 0 and transport_name in
                // column 1, each recorded via store.B as MESSAGE_TOO_OLD; an empty cursor records
                // nothing.
                while (cursor.moveToNext()) {
                    store.B(cursor.getInt(0), l7.c_2.MESSAGE_TOO_OLD, cursor.getString(1));
                }
                return null;
            }

            default: {
                s3.PatchedPlayerView patchedPlayerView = (s3.PatchedPlayerView) this.payload;
                s3.p_2 playerView = (s3.p_2) obj;
                patchedPlayerView.getClass();
                // Returns the incoming player view unchanged; the payload is only null-checked.
                return playerView;
            }
        }
    }

    @Override
    public String y(M1.i_2 completer) {
        switch (this.kind) {
            case 13: {
                v.h_2 cameraImpl = (v.h_2) this.payload;
                cameraImpl.getClass();
                // Posts the work to cameraImpl.U instead of running it inline, so the completer is
                // handed over asynchronously.
                cameraImpl.U.execute(new androidx.camera.core.impl.C_2(cameraImpl, 17, completer));
                return "updateSessionConfigAsync";
            }
            case 14: {
                v.v_2 preCaptureTask = (v.v_2) this.payload;
                v.X_2 cameraControl = preCaptureTask.a.Z;
                // An inactive control fails the completer at once with B.m_2 and submits no
                // request.
                if (!cameraControl.b) {
                    completer.b(new B.m_2("Camera is not active."));
                } else {
                    androidx.camera.core.impl.u_2 captureBuilder = new androidx.camera.core.impl.u_2();
                    captureBuilder.b = cameraControl.c;
                    captureBuilder.c = true;
                    androidx.camera.core.impl.P_2 options = androidx.camera.core.impl.P_2.b();
                    // Value 1 is the platform's START value for CONTROL_AE_PRECAPTURE_TRIGGER,
                    // asking the device to begin an auto-exposure precapture sequence.
                    options.n(u.a.O(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1);
                    captureBuilder.c(new u.a(0, androidx.camera.core.impl.S_2.a(options)));
                    // The completer's callback is attached before submission so the request's
                    // outcome can reach it.
                    captureBuilder.b(new v.y_2(1, completer));
                    cameraControl.a_2.l(Collections.singletonList(captureBuilder.d()));
                }
                // Runs on both branches, so this flag is set even when the camera was inactive.
                preCaptureTask.b.b = true;
                return "AePreCapture";
            }
            case 15:
                ((androidx.camera.core.impl.u_2) this.payload).b(new v.y_2(0, completer));
                return "submitStillCapture";
            default: {
                L2.k repeatingRequest = (L2.k) this.payload;
                // Stores the completer for later completion and puts the request's toString into
                // the returned label.
                repeatingRequest.X = completer;
                return "WaitForRepeatingRequestStart[" + repeatingRequest + "]";
            }
            case 17:
                ((v.B_2) this.payload).a = completer;
                return "waitFor3AResult";
        }
    }

    @Override
    public long a(long timeUs) {
        Y2.s_2 audioInfo = (Y2.s_2) this.payload;
        // Multiplies timeUs by the e field, divides by one million, then passes 0 and j minus 1 as
        // bounds to H2.B_2.i; e.g. e 48000 and 250000 us give 12000. Multiplying first keeps
        // precision but can overflow long for very large products.
        return H2.B_2.i((audioInfo.e * timeUs) / 1000000L, 0L, audioInfo.j - 1L);
    }

    @Override
    public void d(androidx.camera.core.impl.K_2 imageReaderProxy) {
        v.i0_2 zslControl = (v.i0_2) this.payload;
        zslControl.getClass();
        try {
            // A null image is skipped; an IllegalStateException while acquiring is logged under
            // ZslControlImpl and swallowed.
            B.e0_2 imageProxy = imageReaderProxy.e();
            if (imageProxy != null) {
                zslControl.c.K(imageProxy);
            }
        } catch (IllegalStateException e) {
            W4.A_2.B("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
    }

    @Override
    public void hideDeveloperMenu() {
        ((DeveloperMenuActivity) this.payload).finish();
    }

    @Override
    public void onActivityResult(Object result) {
        ((ma.c_2) ((y0.Y_2) this.payload).getValue()).invoke(result);
    }

    @Override
    public void accept(Object value) {
        ((u8.F_2) this.payload).a((v3.a) value);
    }

    /**
     * Returns 500 when the connection cannot be opened, 400 when writing the body fails, the
     * Location URL for 301, 302 and 307, the bare code for other non-200 statuses, and the parsed
     * body's a field for 200; IOExceptions after the body is sent propagate.
     */
    public P2.g_2 b(Object requestData) throws IOException {
        g7.b_2 request = (g7.b_2) requestData;
        String tag = "TRuntime." + "CctTransportBackend";
        // Priority 4 is Log.INFO, so the request line is logged only when the tag is loggable at
        // info.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", new Object[]{request.a}));
        }
        g7.c_2 backend = (g7.c_2) this.payload;
        HttpURLConnection urlConnection = (HttpURLConnection) request.a.openConnection();
        urlConnection.setConnectTimeout(30000);
        urlConnection.setReadTimeout(backend.g_3);
        urlConnection.setDoOutput(true);
        // Redirects are not followed; the Location header is handed back to the caller instead.
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        urlConnection.setRequestProperty("Content-Encoding", "gzip");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The key header is sent only when the request carries one.
        String apiKey = request.c;
        if (apiKey != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip trailer is written before the connection
        // stream closes; opening the output stream connects, hence the ConnectException handling.
        try (OutputStream out = urlConnection.getOutputStream();
                OutputStream gzip = new GZIPOutputStream(out)) {
            TaggedWrapper encoderHolder = backend.a_2;
            h7.i_2 rewritten = request.b;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzip));
            Q8.d_2 encoderConfig = (Q8.d_2) encoderHolder.value;
            Q8.e_2 encoder = new Q8.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d);
            encoder.e(rewritten);
            encoder.g();
            // This flush runs inside the try, before the gzip and connection streams close.
            encoder.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            UiHelpers.logError(e, "CctTransportBackend", "Couldn't open connection, returning with 500");
            return new P2.g_2(500, null, 0L);
        } catch (O8.b_2 | IOException e) {
            UiHelpers.logError(e, "CctTransportBackend", "Couldn't encode request, returning with 400");
            return new P2.g_2(400, null, 0L);
        }
        // Any IOException while reading the status propagates instead of being mapped to a code.
        int responseCode = urlConnection.getResponseCode();
        String logTag = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format("Status Code: %d", responseCode));
        }
        UiHelpers.logDebug("CctTransportBackend", "Content-Type: %s", urlConnection.getHeaderField("Content-Type"));
        UiHelpers.logDebug("CctTransportBackend", "Content-Encoding: %s", urlConnection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new P2.g_2(responseCode, null, 0L);
            }
            // Decompresses only when the response declares gzip encoding; the stream is closed
            // after parsing.
            try (InputStream inputStream = urlConnection.getInputStream();
                    InputStream wrapped = "gzip".equals(urlConnection.getHeaderField("Content-Encoding"))
                            ? new GZIPInputStream(inputStream)
                            : inputStream) {
                return new P2.g_2(responseCode, null, h7.m_2.a(new BufferedReader(new InputStreamReader(wrapped))).a);
            }
        }
        String headerField = urlConnection.getHeaderField("Location");
        // A missing or malformed Location makes new URL throw MalformedURLException, an
        // IOException.
        return new P2.g_2(responseCode, new URL(headerField), 0L);
    }

    @Override
    public Object c() {
        Object obj = this.payload;
        switch (this.kind) {
            case 7: {
                // Every dropped-event row is folded by the M.c_2 callback into the map and
                // builder; endTransaction in finally rolls back unless setTransactionSuccessful
                // ran, e.g. when that callback throws.
                p7.i_2 store = (p7.i_2) ((p7.c_2) obj);
                store.getClass();
                int unused = l7.a.e;
                h_2 metricsBuilder = new h_2();
                metricsBuilder.T = null;
                metricsBuilder.U = new ArrayList<>();
                metricsBuilder.V = null;
                metricsBuilder.W = "";
                HashMap map = new HashMap();
                SQLiteDatabase database = store.d();
                database.beginTransaction();
                try {
                    l7.a metrics = (l7.a) p7.i_2.M(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new M.c_2(store, map, metricsBuilder, 7));
                    database.setTransactionSuccessful();
                    return metrics;
                } finally {
                    database.endTransaction();
                }
            }
            case 8: {
                p7.i_2 store = (p7.i_2) ((p7.d_2) obj);
                // Cutoff is current time minus the W.d age; e.g. time 1000000 and d 600000 give
                // 400000, so events stamped before 400000 are dropped.
                long cutoffMs = store.U.getTime() - store.W.d;
                SQLiteDatabase database = store.d();
                database.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoffMs)};
                    // Counts are recorded through a kind 11 runner before the delete and in the
                    // same transaction, so the drop records and the deletion commit together.
                    p7.i_2.M(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new MultiTaskRunner(11, store));
                    int delete = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                    // The deleted row count is returned boxed as an Integer.
                    return delete;
                } finally {
                    database.endTransaction();
                }
            }
            case 9: {
                p7.i_2 store = (p7.i_2) ((o7.i_2) obj).i;
                SQLiteDatabase database = store.d();
                database.beginTransaction();
                try {
                    // Clearing dropped events and stamping the upload time share one transaction,
                    // so a failure leaves both unchanged.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.U.getTime()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                o7.j_2 initializer = (o7.j_2) obj;
                // Each transport context the store query yields is passed to initializer.c.a with
                // 1 and false.
                for (i7.i_2 transportContext : (Iterable<i7.i_2>) ((p7.i_2) initializer.b).r(new l0.o_2(6))) {
                    initializer.c.a(transportContext, 1, false);
                }
                return null;
            }
        }
    }
}
