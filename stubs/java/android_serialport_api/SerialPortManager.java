/*
 * Stand-in for the tablet's serial port and the fingerprint module on it (no real device).
 * The finger on the sensor is the file named by the system property "fingerprint.image":
 * its bytes are the raw grey image, cut or repeated to WIDTH x HEIGHT.
 */
package android_serialport_api;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SerialPortManager {

    /** 模块图像尺寸 */
    public static final int WIDTH = 256;
    public static final int HEIGHT = 288;
    /** 模板按 16x16 的块求平均：16 x 18 字节 */
    private static final int BLOCK = 16;

    private static SerialPortManager instance;

    private volatile boolean open = false;
    private int nextPageId = 0;
    private final Map<Integer, byte[]> pages = new HashMap<Integer, byte[]>();

    public static synchronized SerialPortManager getInstance() {
        if (instance == null) {
            instance = new SerialPortManager();
        }
        return instance;
    }

    public boolean isOpen() {
        return open;
    }

    public void openSerialPort() {
        open = true;
    }

    public void closeSerialPort() {
        open = false;
    }

    /** 读取指纹图像；无手指（未设置属性、文件不存在）或串口未打开时返回 null */
    public byte[] readImage() {
        String name = System.getProperty("fingerprint.image");
        if (!open || name == null) {
            return null;
        }
        File file = new File(name);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(data);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        if (data.length == 0) {
            return null;
        }
        byte[] image = new byte[WIDTH * HEIGHT];
        for (int i = 0; i < image.length; i++) {
            image[i] = data[i % data.length];
        }
        return image;
    }

    /** 由图像生成模板：每个 16x16 块的平均灰度 */
    public byte[] makeTemplate(byte[] image) {
        if (image == null || image.length != WIDTH * HEIGHT) {
            return null;
        }
        int cols = WIDTH / BLOCK;
        int rows = HEIGHT / BLOCK;
        byte[] template = new byte[cols * rows];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int sum = 0;
                for (int y = 0; y < BLOCK; y++) {
                    for (int x = 0; x < BLOCK; x++) {
                        sum += image[(r * BLOCK + y) * WIDTH + c * BLOCK + x] & 0xff;
                    }
                }
                template[r * cols + c] = (byte) (sum / (BLOCK * BLOCK));
            }
        }
        return template;
    }

    /** 存储模板，返回页号；失败返回 -1 */
    public synchronized int storeTemplate(byte[] template) {
        if (!open || template == null) {
            return -1;
        }
        int pageId = nextPageId++;
        pages.put(pageId, template.clone());
        return pageId;
    }
}
