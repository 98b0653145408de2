/*
 * Checks SensorConfigs.describeConfig, which turns a configuration packet into one labelled line
 * per field followed by the spaced hex of the whole packet, and checks the plain and spaced hex
 * helpers.
 */
package files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SensorConfigsTest {

    @Test
    public void describesAnElevenBytePacket() {
        String desc = SensorConfigs.describeConfig(new byte[]{0x45, 1, 3, 0x0A, 0x0B, 2, 1, 0, 1, 7, 1});
        // Byte 0 is not described, and bytes 3 and 4 print as H and L; for example, byte 9 with
        // value 7 reads "1 Hz".
        assertEquals("ACC_SCALE_4G (0x01)\nGYRO_SCALE_2000 (0x03)\nINTR_THRES_CHAR\n(H: 0x0A L: 0x0B)\n"
                + "DMP_FEATURE_LP_QUAT (0x02)\nGYRO_CAL (0x01)\nGYRO_RAW (0x00)\nACC_RAW (0x01)\n"
                + "DATA_RATE = 1 Hz (0x07)\nDATA_TYPE = DMP data (0x01)\n45 01 03 0A 0B 02 01 00 01 07 01 ",
                desc);
    }

    @Test
    public void twelveBytePacketShiftsFieldsAfterTheMagByte() {
        // The extra byte at 3 is the magnetometer, so every later field moves up one: the DMP
        // feature is byte 6, the rate byte 10 and the type byte 11.
        String desc = SensorConfigs.describeConfig(
                new byte[]{0x45, (byte) 0x99, (byte) 0x99, 1, 0, 0, 1, 0, 0, 0, 3, 0});
        assertTrue(desc, desc.startsWith("NO_ACC (0x99)\nNO_GYRO (0x99)\nNO_MAG (0x01)\n"));
        assertTrue(desc, desc.contains("DMP_FEATURE_6X_LP_QUAT (0x01)"));
        assertTrue(desc, desc.contains("DATA_RATE = 100 Hz (0x03)\nDATA_TYPE = 9x data (0x00)"));
    }

    @Test
    public void invalidFieldsAreNamedAsSuch() {
        // A twelve-byte packet with an out-of-range value in each field; each field is labelled
        // INVALID plus its name.
        String desc = SensorConfigs.describeConfig(new byte[]{0x45, 4, 9, 5, 0, 0, 0, 2, 2, 2, 10, 2});
        for (String field : new String[]{"INVALID ACC_SCALE", "INVALID GYRO_SCALE", "INVALID MAG_DATA",
                "INVALID DMP_FEATURE", "INVALID DMP_GYRO_CAL_CHAR", "INVALID DMP_GYRO_DATA_CHAR",
                "INVALID DMP_ACC_DATA_CHAR", "INVALID DATA_RATE", "INVALID DATA_TYPE"}) {
            assertTrue(field, desc.contains(field));
        }
    }

    @Test
    public void hexConversions() {
        // Spaces are skipped, a trailing single digit becomes the high nibble, and a non-hex pair
        // gives 0 rather than an error.
        assertArrayEquals(new byte[]{(byte) 0xAB, (byte) 0xC0}, SensorConfigs.fromHex("A B C"));
        assertArrayEquals(new byte[]{0, 0x12}, SensorConfigs.fromHex("zz12"));
        assertArrayEquals(new byte[0], SensorConfigs.fromHex(""));
        assertEquals("", SensorConfigs.toHex(null));
        assertEquals("01FF", SensorConfigs.toHex(new byte[]{1, -1}));
        // The spaced form puts a space after every byte, including the last.
        assertEquals("01 FF ", SensorConfigs.toHexSpaced(new byte[]{1, -1}));
    }
}
