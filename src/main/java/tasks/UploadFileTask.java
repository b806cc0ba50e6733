/*
 * A Callable that does one upload when called, so it can be submitted to an executor; the
 * constructor stores its four values unchanged and call() passes them in the same order to
 * UploadHelper.uploadFile.
 */
package tasks;

import com.dorlemex.documentdetector.controller.server.Server;
import com.dorlemex.documentdetector.controller.server.utils.UploadHelper;

import java.util.concurrent.Callable;

/** Uploads one file to its signed URL (UploadHelper.uploadFile); gives back the document id. */
public final class UploadFileTask implements Callable<String> {
    private final String fileUrl;
    private final Server<?> server;
    private final String filePutUrl;
    private final String documentId;

    public UploadFileTask(String fileUrl, Server<?> server, String filePutUrl, String documentId) {
        this.fileUrl = fileUrl;
        this.server = server;
        this.filePutUrl = filePutUrl;
        this.documentId = documentId;
    }

    @Override
    public String call() throws Exception {
        // Exceptions from the upload are not caught here; they leave call() as they are.
        return UploadHelper.uploadFile(fileUrl, server, filePutUrl, documentId);
    }
}
