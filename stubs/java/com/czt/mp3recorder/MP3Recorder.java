/*
 * Stand-in for the MP3 voice recorder (microphone + MP3 encoder). There is no microphone here:
 * start() creates the target file with one silent MP3 frame and stop() closes it (the storage
 * upload refuses an empty file).
 */
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    private final File file;
    private FileOutputStream out;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        out = new FileOutputStream(file);
        // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono: a 417-byte frame of silence.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC0;
        out.write(frame);
    }

    public void stop() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = null;
        }
    }
}
