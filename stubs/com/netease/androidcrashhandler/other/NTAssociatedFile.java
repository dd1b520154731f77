/* Stand-in for a file that the crash-report kit attaches to a report (kit not rebuilt here). */
package com.netease.androidcrashhandler.other;

public class NTAssociatedFile {
    private final String path;
    private final String content;
    private final String fileName;

    public NTAssociatedFile(String path, String content, String fileName) {
        this.path = path;
        this.content = content;
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return fileName + "=" + content;
    }
}
