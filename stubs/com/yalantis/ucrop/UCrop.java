// Stand-in for uCrop (com.yalantis.ucrop.UCrop), whose crop screen is a person dragging a frame on
// a device screen; neither is here. start() takes the whole picture as the crop: it copies the source
// to the output file (Options' output dir and file name when set, else the destination) and hands
// the result to the fragment's onActivityResult at once, as the crop screen's result would come:
// RESULT_OK with the output in EXTRA_OUTPUT_URI (read with getOutput), or RESULT_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /**
     * The engine is dropped; uCrop's crop screen would load its pictures with it.
     */
    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        File output = options.outputDir != null && options.outputFileName != null
                ? new File(options.outputDir, options.outputFileName) : new File(destination.getPath());
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            output.getParentFile().mkdirs();
            try (OutputStream out = Files.newOutputStream(output.toPath())) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            fragment.onActivityResult(requestCode, RESULT_ERROR, new Intent());
            return;
        }
        // This result comes before start returns; uCrop's screen answers later, through the
        // activity's lifecycle.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK,
                new Intent().putExtra(EXTRA_OUTPUT_URI, Uri.fromFile(output)));
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        private String outputDir;
        private String outputFileName;

        public void setCropOutputPathDir(String dir) {
            outputDir = dir;
        }

        public void setCropOutputFileName(String fileName) {
            outputFileName = fileName;
        }

        // Limits of the crop screen's zoom and of the cropped size; the whole picture is kept here.
        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        }

        public void withMaxResultSize(int width, int height) {
        }
    }
}
