/*
 * Static helpers that turn sensor configuration indices into sample rates and full-scale ranges,
 * convert between bytes and hex text, and render a raw configuration packet as readable lines.
 * describeConfig relies on getSampleRate and toHexSpaced to decode the rate byte and to append the
 * raw packet.
 */
package files;

public class SensorConfigs {
    /**
     * Index order is not sorted, so index 7 is 1 Hz and index 9 is 40 Hz; describeConfig uses a
     * packet byte directly as the index.
     */
    public static final int[] sampleRates = new int[]{10, 20, 50, 100, 200, 500, 1000, 1, 5, 40};
    public static final int[] accelRanges = new int[]{2, 4, 8, 16};
    public static final int[] gyroRanges = new int[]{250, 500, 1000, 2000};

    /**
     * A null array yields an empty string; each byte becomes two uppercase digits with no
     * separator, so {0x0A, -1} gives "0AFF".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder hex = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * Same per-byte formatting as toHex, but every byte, including the last, is followed by a
     * space.
     */
    public static String toHexSpaced(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            hex.append(String.format("%02X ", b));
        }
        return hex.toString();
    }

    /**
     * Any index outside 0..3 yields 0 rather than throwing, and callers such as describeConfig
     * treat 0 as invalid.
     */
    public static double getAccelRange(int index) {
        if (index < 0 || index >= accelRanges.length) return 0;
        return accelRanges[index];
    }

    public static double getNegativeAccelRange(int index) {
        return -getAccelRange(index);
    }

    public static int getSampleRate(int index) {
        if (index < 0 || index >= sampleRates.length) return 0;
        return sampleRates[index];
    }

    public static double getGyroRange(int index) {
        if (index < 0 || index >= gyroRanges.length) return 0;
        return gyroRanges[index];
    }

    public static double getNegativeGyroRange(int index) {
        return -getGyroRange(index);
    }

    public static double getMagFullScale() {
        return 4912.0;
    }

    public static double getNegativeMagFullScale() {
        return -getMagFullScale();
    }

    /**
     * Spaces are stripped first, and odd-length input gets a trailing "0", so "AB C" becomes
     * "ABC0" and then {0xAB, 0xC0}.
     */
    public static byte[] fromHex(String hex) {
        hex = hex.replace(" ","");
        if (hex.length() % 2 != 0) hex = hex + "0";
        final byte[] bytes = new byte[hex.length() / 2];
        for (int i=0; i < bytes.length; i++) {
            int val = 0;
            try {
                val = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            } catch (NumberFormatException ignored) {}
            bytes[i] = (byte)val;
        }
        return bytes;
    }

    /**
     * Decodes each packet byte into one labelled line that ends with its hex value, then appends
     * the whole packet in spaced hex. Any length other than 12 uses offset 0, and the packet must
     * hold at least 11 + offset bytes or indexing throws.
     */
    public static String describeConfig(byte[] configPacket) {
        String desc = "";
        int offset = 0;
        // 12-byte packets carry an extra magnetometer byte at index 3
        if (configPacket.length == 12) offset = 1;
        switch (configPacket[1]) {
            // Bytes are signed here, so this case matches raw byte 0x99.
            case -103:
                desc += "NO_ACC";
                break;
            case 0:
                desc += "ACC_SCALE_2G";
                break;
            case 1:
                desc += "ACC_SCALE_4G";
                break;
            case 2:
                desc += "ACC_SCALE_8G";
                break;
            case 3:
                desc += "ACC_SCALE_16G";
                break;
            default:
                desc += "INVALID ACC_SCALE";
                break;
        }
        desc += " (" + String.format("0x%02X", configPacket[1]) + ")\n";

        switch (configPacket[2]) {
            case -103:
                desc += "NO_GYRO";
                break;
            case 0:
                desc += "GYRO_SCALE_250";
                break;
            case 1:
                desc += "GYRO_SCALE_500";
                break;
            case 2:
                desc += "GYRO_SCALE_1000";
                break;
            case 3:
                desc += "GYRO_SCALE_2000";
                break;
            default:
                desc += "INVALID GYRO_SCALE";
                break;
        }
        desc += " (" + String.format("0x%02X", configPacket[2]) + ")\n";

        if (configPacket.length == 12) {
            switch (configPacket[3]) {
                case 0:
                    desc += "RAW_MAG";
                    break;
                case 1:
                    desc += "NO_MAG";
                    break;
                default:
                    desc += "INVALID MAG_DATA";
                    break;
            }
            desc += " (" + String.format("0x%02X", configPacket[3]) + ")\n";
        }

        // The interrupt threshold is printed as raw high and low bytes without being decoded.
        desc += "INTR_THRES_CHAR\n" +
                "("+String.format("H: 0x%02X L: 0x%02X", configPacket[3 + offset], configPacket[4 + offset]) + ")\n";

        switch (configPacket[5 + offset]) {
            case 1:
                desc += "DMP_FEATURE_6X_LP_QUAT";
                break;
            case 2:
                desc += "DMP_FEATURE_LP_QUAT";
                break;
            default:
                desc += "INVALID DMP_FEATURE";
                break;
        }
        desc += " (" + String.format("0x%02X", configPacket[5 + offset]) + ")\n";

        switch (configPacket[6 + offset]) {
            case 0:
                desc += "GYRO_NO_CAL";
                break;
            case 1:
                desc += "GYRO_CAL";
                break;
            default:
                desc += "INVALID DMP_GYRO_CAL_CHAR";
                break;
        }
        desc += " (" + String.format("0x%02X", configPacket[6 + offset]) + ")\n";

        switch (configPacket[7 + offset]) {
            case 0:
                desc += "GYRO_RAW";
                break;
            case 1:
                desc += "GYRO_CAL";
                break;
            default:
                desc += "INVALID DMP_GYRO_DATA_CHAR";
                break;
        }
        desc += " (" + String.format("0x%02X", configPacket[7 + offset]) + ")\n";

        switch (configPacket[8 + offset]) {
            case 0:
                desc += "ACC_NO_RAW";
                break;
            case 1:
                desc += "ACC_RAW";
                break;
            default:
                desc += "INVALID DMP_ACC_DATA_CHAR";
                break;
        }
        desc += " (" + String.format("0x%02X", configPacket[8 + offset]) + ")\n";

        desc += "DATA_RATE = ";
        // The byte is taken as a sampleRates index, so a byte of 2 gives "50 Hz". A byte outside
        // 0..9, including any negative byte, gets 0 back and is reported as invalid.
        if (getSampleRate(configPacket[9 + offset]) != 0) {
            desc += getSampleRate(configPacket[9 + offset]) + " Hz";
        } else {
            desc += "INVALID DATA_RATE";
        }
        desc += " (" + String.format("0x%02X", configPacket[9 + offset]) + ")\n";

        desc += "DATA_TYPE = ";
        switch (configPacket[10 + offset]) {
            case 0:
                desc += "9x data";
                break;
            case 1:
                desc += "DMP data";
                break;
            default:
                desc += "INVALID DATA_TYPE";
                break;
        }
        desc += " (" + String.format("0x%02X", configPacket[10 + offset]) + ")\n";

        // The raw dump ends with a trailing space and no final newline.
        desc += toHexSpaced(configPacket);

        return desc;

    }

}
