/*
 * Tests CommandActivity, which loads a configuration packet from the "data" extra into its
 * spinners and fields. When set is pressed, it returns RESULT_OK with the edited packet under
 * "cmd". Eleven- and twelve-byte packets come back with the command spinner's value appended. A
 * fifteen-byte packet comes back at its own length, with its count field replaced.
 */
package tw.privotec.motiontestapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CommandActivityTest {

    private static CommandActivity start(byte[] config) {
        Intent intent = new Intent().putExtra("data", config);
        return Robolectric.buildActivity(CommandActivity.class, intent).setup().get();
    }

    /** Presses the set button and returns the bytes the caller receives under "cmd". */
    private static byte[] pressSet(CommandActivity activity) {
        activity.findViewById(R.id.button_set_config).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return (byte[]) shadow.getResultIntent().getSerializableExtra("cmd");
    }

    private static Spinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void elevenBytePacketIsLoadedAndReturnedWithTheCommandByte() {
        byte[] config = {0x45, 1, 2, 0x12, 0x34, 2, 1, 0, 1, 3, 1};
        CommandActivity activity = start(config);
        // Accelerometer byte 1 selects position 1, and DMP feature value 2 also selects position
        // 1.
        assertEquals(1, spinner(activity, R.id.spinner_acc_fsr).getSelectedItemPosition());
        assertEquals(1, spinner(activity, R.id.spinner_dmp_feature).getSelectedItemPosition());
        // Threshold bytes 3 and 4 show as two spaced hex pairs.
        assertEquals("12 34", ((EditText) activity.findViewById(R.id.edit_dmp_value)).getText().toString());

        spinner(activity, R.id.spinner_data_rate).setSelection(5);
        spinner(activity, R.id.spinner_cmd).setSelection(2);
        // Byte 9 takes the data rate position 5, and the command spinner's position 2 is appended
        // as byte 11.
        assertArrayEquals(new byte[]{0x45, 1, 2, 0x12, 0x34, 2, 1, 0, 1, 5, 1, 2}, pressSet(activity));
    }

    @Test
    public void twelveBytePacketMapsAbsentSensorsTo0x99() {
        byte[] config = {0x45, (byte) 0x99, 1, 1, 0, 0, 1, 0, 0, 0, 2, 0};
        CommandActivity activity = start(config);
        // 0x99, no accelerometer, selects position 4; the magnetometer byte 1 selects position 1.
        assertEquals(4, spinner(activity, R.id.spinner_acc_fsr).getSelectedItemPosition());
        assertEquals(1, spinner(activity, R.id.spinner_mag_data).getSelectedItemPosition());

        spinner(activity, R.id.spinner_gyro_fsr).setSelection(4);
        spinner(activity, R.id.spinner_mag_data).setSelection(0);
        // Position 4 on the gyro spinner writes 0x99. The result is the 12 bytes plus the command
        // byte, with the rate still at byte 10 because the magnetometer byte shifts it.
        byte[] cmd = pressSet(activity);
        assertEquals(13, cmd.length);
        assertEquals((byte) 0x99, cmd[1]);
        assertEquals((byte) 0x99, cmd[2]);
        assertEquals(0, cmd[3]);
        assertEquals(2, cmd[10]);
    }

    @Test
    public void fifteenBytePacketKeepsItsFieldsAndCarriesTheTypedCountBigEndian() {
        byte[] config = {0x45, 0, 0, 0x12, 0x34, 2, 1, 1, 1, 7, 1, 3, 1, 0x01, 0x2C};
        CommandActivity activity = start(config);
        SeekBar seekBar = activity.findViewById(R.id.seekBar_count);
        // The count bytes 01 2C read big-endian give 0x012C = 300 on the seek bar.
        assertEquals(300, seekBar.getProgress());
        assertEquals(7, spinner(activity, R.id.spinner_data_rate).getSelectedItemPosition());

        EditText count = activity.findViewById(R.id.edit_count_value);
        count.setText("");
        // Typing one digit at a time at the cursor builds "513", which is 0x0201 and is written to
        // bytes 13 and 14 as 02 01.
        for (String digit : new String[] {"5", "1", "3"}) {
            count.getText().insert(count.getSelectionStart(), digit);   // typed at the cursor
        }
        assertArrayEquals(new byte[]{0x45, 0, 0, 0x12, 0x34, 2, 1, 1, 1, 7, 1, 3, 1, 0x02, 0x01}, pressSet(activity));
    }

    @Test
    public void typedDmpValueIsFormattedAndSent() {
        CommandActivity activity = start(new byte[]{0x45, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0});
        EditText dmpValue = activity.findViewById(R.id.edit_dmp_value);
        dmpValue.setText("a-bc9f");
        // Non-hex characters are dropped, letters are upper-cased, and the digits are grouped in
        // pairs and cut at four, so "a-bc9f" gives "AB C9".
        assertEquals("AB C9", dmpValue.getText().toString());
        byte[] cmd = pressSet(activity);
        assertEquals((byte) 0xAB, cmd[3]);
        assertEquals((byte) 0xC9, cmd[4]);
    }
}
