/*
 * Maps each section key to its checkbox in a fixed order. On export it picks a destination by API
 * level: from Android 10 a CreateDocument picker for HTML or PDF, and below that writeReport(null)
 * once WRITE_EXTERNAL_STORAGE is held or granted. writeReport runs DeviceReportWriter kind 2 on
 * the IO dispatcher with this activity and the uri. showResult then re-enables the export button
 * on the main thread and shows either a failure snackbar or a dialog whose open button receives
 * the uri. isSectionEnabled, getAppItems, getReportOptions, writeTextTo and the saved* fields are
 * not used by this class's own flow.
 */
package com.obdevia.deviceinfo.tools;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.obdevia.deviceinfo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import unnamed.AppInfoItem;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ClickHandler2;
import unnamed.DeviceReportWriter;
import unnamed.DeviceUtils;
import unnamed.DialogClickHandler;
import unnamed.SwitchingCallback;
import unnamed.ToolBackCallback;

/**
 * Exports a device report: the sections ticked, as text (opened as HTML) or as PDF, written by
 * DeviceReportWriter kind 2 to a file the user picks (Downloads below Android 10). The share
 * button opens the share sheet.
 */
public final class ExportActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public String savedName;
    public String savedSoc;
    public String savedSocArch;
    public String savedSocProcess;
    public String savedMemoryType;
    /** The text export was chosen (DialogClickHandler opens it as text/html). */
    public boolean htmlReport;
    public String yesText;
    public String noText;
    /** Report section key -> its checkbox. */
    public final Map<String, CheckBox> sections = new LinkedHashMap<>();

    /**
     * Both pickers hand their uri to onDocumentPicked; only the MIME type differs. The text picker
     * uses text/html even though it suggests a .txt name.
     */
    public final ActivityResultLauncher<String> textDocument =
            registerForActivityResult(new ActivityResultContracts.CreateDocument("text/html"), this::onDocumentPicked);
    public final ActivityResultLauncher<String> pdfDocument =
            registerForActivityResult(new ActivityResultContracts.CreateDocument("application/pdf"), this::onDocumentPicked);
    /** Below Android 10 the report goes to Downloads, which needs the storage permission. */
    public final ActivityResultLauncher<String> storagePermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                // A refusal does nothing further. No write starts, and the export button stays
                // enabled.
                if (granted) {
                    writeReport(null);
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView leaves the screen without views or listeners.
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_export);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordExport), new SwitchingCallback((byte) 0));
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        getOnBackPressedDispatcher().addCallback(this, new ToolBackCallback(this));

        yesText = getString(R.string.yes);
        noText = getString(R.string.no);
        savedName = DeviceUtils.deviceName(this);
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences web = getSharedPreferences("Web", 0);
        String soc = web.getString("soc", null);
        // A missing or blank soc falls back to Build.BOARD. For example, "  " gives the board
        // name, while " X1 " is stored as "X1".
        savedSoc = soc != null && !soc.trim().isEmpty() ? soc.trim() : Build.BOARD;
        // The device lookup's details; "no" where it gave none.
        savedSocArch = web.getString("soc_architecture", "no");
        savedSocProcess = web.getString("soc_process", "no");
        savedMemoryType = web.getString("memory_type", "no");

        // ids and keys are parallel arrays of twelve entries each. Index i pairs a checkbox with
        // its key, so both must keep the same length and order.
        int[] ids = {R.id.checkDevice, R.id.checkSystem, R.id.checkCpu, R.id.checkBattery, R.id.checkNetwork,
                R.id.checkConnectivity, R.id.checkDisplay, R.id.checkMemory, R.id.checkCamera, R.id.checkThermal,
                R.id.checkSensors, R.id.checkApps};
        String[] keys = {"device", "system", "cpu", "battery", "network", "connectivity", "display", "memory",
                "camera", "thermal", "sensors", "apps"};
        for (int i = 0; i < keys.length; i++) {
            // findViewById returns null for an id absent from the layout. isSectionEnabled then
            // treats that section as unchecked.
            sections.put(keys[i], (CheckBox) findViewById(ids[i]));
        }
        findViewById(R.id.btnExport).setOnClickListener(v -> startExport());
        findViewById(R.id.btnShareReport).setOnClickListener(new ClickHandler2(this, (byte) 7));
    }

    /**
     * An unknown key and a missing checkbox both count as not selected.
     */
    public boolean isSectionEnabled(String key) {
        CheckBox box = sections.get(key);
        return box != null && box.isChecked();
    }

    public void startExport() {
        // Anything other than the text radio button being checked exports a PDF.
        htmlReport = ((RadioButton) findViewById(R.id.radioText)).isChecked();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (htmlReport) {
                // This is only the suggested name; the user may change it in the picker.
                textDocument.launch("Device Info Report.txt");
            } else {
                pdfDocument.launch("Device Info Report.pdf");
            }
        } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            writeReport(null);
        } else {
            storagePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public void onDocumentPicked(Uri uri) {
        // A null uri means the picker was cancelled. Nothing is written, and the button was never
        // disabled.
        if (uri != null) {
            writeReport(uri);
        }
    }

    /** Runs DeviceReportWriter kind 2 off the main thread, then reports the outcome. */
    public void writeReport(Uri uri) {
        // Disabled until showResult runs, so a second export cannot start while one is writing.
        findViewById(R.id.btnExport).setEnabled(false);
        // The job belongs to the lifecycle scope and is cancelled if the activity is destroyed. In
        // that case the completion reports a failure that showResult then ignores.
        Deferred<Object> task = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new DeviceReportWriter(this, uri, null, (byte) 2));
        // The completion handler is not guaranteed to run on the main thread, hence runOnUiThread
        // before touching views.
        task.invokeOnCompletion(cause -> {
            // getCompleted is only read after a normal completion. A result of null, false or any
            // non-Boolean value still counts as a failure.
            boolean ok = cause == null && Boolean.TRUE.equals(task.getCompleted());
            runOnUiThread(() -> showResult(ok, uri));
            return Unit.INSTANCE;
        });
    }

    public void showResult(boolean ok, Uri uri) {
        // The write can finish after the activity is gone; showing views or a dialog then would
        // fail.
        if (isDestroyed()) {
            return;
        }
        findViewById(R.id.btnExport).setEnabled(true);
        if (!ok) {
            Snackbar.make(findViewById(R.id.cordExport), R.string.export_failed, Snackbar.LENGTH_LONG).show();
            return;
        }
        // Below Android 10 the uri passed to the open button is null.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.export_done)
                .setMessage(R.string.export_done_message)
                .setPositiveButton(R.string.open, new DialogClickHandler(this, uri, (byte) 0))
                .setNegativeButton(R.string.close, null)
                .show();
    }

    /** The user-installed apps for the report's apps section. */
    public ArrayList getAppItems() {
        PackageManager pm = getPackageManager();
        ArrayList<AppInfoItem> items = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            // Mask 129 is FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP.
            if (info.applicationInfo == null || (info.applicationInfo.flags & 129) != 0) {
                continue;
            }
            items.add(new AppInfoItem(info.applicationInfo.loadLabel(pm).toString(), info.packageName,
                    info.versionName != null ? info.versionName : "", new File(String.valueOf(info.applicationInfo.publicSourceDir)).length(), null));
        }
        return items;
    }

    /** A picture of the device for the PDF's first page; none is kept. */
    public Bitmap getReportOptions() {
        // Always returns null, so no device picture is ever supplied.
        return null;
    }

    /** Writes the text report to the picked document, or to Downloads below Android 10. */
    public void writeTextTo(Uri uri, String text) throws java.io.IOException {
        // Mode "wt" truncates, so a picked existing file is overwritten rather than appended to.
        OutputStream out = uri != null
                ? getContentResolver().openOutputStream(uri, "wt")
                : new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Device Info Report.txt"));
        // openOutputStream may return null, for example when the provider cannot open the uri.
        if (out == null) {
            throw new IllegalStateException("Can't open output stream");
        }
        // try-with-resources closes the stream even when the write throws.
        try (OutputStream stream = out) {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
