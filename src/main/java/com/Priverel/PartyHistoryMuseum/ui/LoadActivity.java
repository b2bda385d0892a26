/*
 * Runs the download on a worker thread and hands both outcomes back through runOnUiThread. The
 * progress bar counts compressed bytes as they are read. Either outcome ends by finishing this
 * screen.
 */
package com.Priverel.PartyHistoryMuseum.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.Priverel.LabourUnion.R;
import com.Priverel.PartyHistoryMuseum.base.BaseActivity;
import com.Priverel.PartyHistoryMuseum.bean.BannerBean;
import com.Priverel.PartyHistoryMuseum.utils.Constants;
import com.Priverel.PartyHistoryMuseum.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a banner's package and unpacks it into Constants.zipDataDir as it arrives, then stores
 * its modify time under Constants.preZipDataName and opens the AR camera.
 */
public class LoadActivity extends BaseActivity {

    /**
     * The banner travels as a Serializable extra under "banner", which initView reads back.
     */
    public static void start(Activity activity, BannerBean banner) {
        activity.startActivity(new Intent(activity, LoadActivity.class).putExtra("banner", banner));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load;
    }

    @Override
    protected void initView() {
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        final BannerBean banner = (BannerBean) getIntent().getSerializableExtra("banner");
        new Thread(() -> {
            try {
                URLConnection connection = new URL(banner.getDownload_url()).openConnection();
                // The maximum is the compressed length in bytes, which matches what the read hook
                // below counts.
                progressBar.setMax(connection.getContentLength());
                // The hook counts bytes as ZipInputStream pulls them off the connection through
                // this array read.
                unzip(new FilterInputStream(connection.getInputStream()) {
                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        int n = super.read(b, off, len);
                        // At end of stream read returns -1, which adds 0 instead of lowering the
                        // progress.
                        progressBar.incrementProgressBy(Math.max(n, 0));
                        return n;
                    }
                });
                // The modify time is stored only after the whole archive is unpacked, so a failed
                // download leaves the previous value in place.
                runOnUiThread(() -> {
                    PreferenceUtils.putString(Constants.preZipDataName, banner.getModify_time(), activity);
                    ArCamActivity.start(activity);
                    finish();
                });
            } catch (IOException e) {
                // Reached when connecting, reading or writing fails; nothing is stored and the
                // camera is not opened.
                runOnUiThread(() -> {
                    Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                    finish();
                });
            }
        }).start();
    }

    /**
     * Unpacks entries in archive order, overwriting any existing file of the same name.
     */
    private static void unzip(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(Constants.zipDataDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parents are made here as well, since a file entry need not follow an entry for
                // its directory.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // zip.read returns -1 at the end of the current entry, which ends this copy
                    // before getNextEntry moves on.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
