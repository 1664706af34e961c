package com.alnero.thephotoapps.utils;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class FileReader {

    public interface AsyncTaskCallback {

        /**
         * After a failed download the file has been deleted, so it may not exist.
         */
        void onPostExecute(File result);
    }

    /**
     * Downloads the URL given to execute() into TEMP_FOLDER under fileName, then hands the file
     * to the callback on the UI thread. A failed download deletes the file, so the reader's decode
     * fails instead of showing an earlier download.
     */
    public static class AyncDownloadImage extends AsyncTask<String, Void, File> {

        private String fileName;
        private AsyncTaskCallback callback;

        public AyncDownloadImage(String fileName, AsyncTaskCallback callback) {
            this.fileName = fileName;
            this.callback = callback;
        }

        @Override
        protected File doInBackground(String... urls) {
            File folder = new File(Constants.TEMP_FOLDER);
            folder.mkdirs();
            // A fixed fileName means a new download replaces the earlier one of that name.
            File file = new File(folder, fileName);

            try {
                // Only the first URL is read; any others are ignored.
                InputStream in = new URL(urls[0]).openStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 at the end and may fill less than the buffer, so only count
                // bytes are written.
                while ((count = in.read(buffer)) != -1)
                    out.write(buffer, 0, count);
                out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            callback.onPostExecute(result);
        }
    }
}
