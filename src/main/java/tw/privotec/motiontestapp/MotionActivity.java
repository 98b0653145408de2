/*
 * Shows live motion-sensor readings that arrive as broadcasts from BLEService, as numbers and
 * scrolling waveforms. onCreate reads a configuration header from the launch intent into the
 * range, presence and rate fields, then sets up the views and sends the service an action that
 * starts notifications for the chosen mode. While the screen is resumed, the receiver sends each
 * data packet to the 9-axis, 6-axis or DMP parser. Each parser converts raw counts to units,
 * updates the text views and waveforms, and counts the sample. A one-second timer turns that count
 * into the elapsed-time and sample-rate display, and the menu switches raw display,
 * keep-screen-on, waveforms and a counter reset.
 */
package tw.privotec.motiontestapp;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.Timer;
import java.util.TimerTask;

import files.SensorConfigs;
import app.permissions.PermissionUtils;

public class MotionActivity extends AppCompatActivity {
	private final static String TAG = "MotionActivity";

	private CardView accCard;
	private CardView gyroCard;
	private CardView magCard;
	private CardView dmpCard;

	private CardView accWaveCard;
	private CardView gyroWaveCard;
	private CardView magWaveCard;
	private CardView quatWaveCard;

	private LinearLayout countDataLayout;
	private TextView accXValue, accYValue, accZValue;
	private TextView gyroXValue, gyroYValue, gyroZValue;
	private TextView magXValue, magYValue, magZValue;
	private TextView countValue;
	private TextView qwValue, qxValue, qyValue, qzValue;
	private TextView dataCountValue;
	private TextView timeValue;
	private TextView sampleRateValue;
	private TextView recordingLabel;

	private MenuItem rawDataMenuItem;
	private MenuItem keepScreenOnMenuItem;
	private MenuItem waveformMenuItem;

	private WaveView accWaveView;
	private WaveView gyroWaveView;
	private WaveView magWaveView;
	private WaveView quatWaveView;

	private ExtendedFloatingActionButton recordButton;

	private String deviceName;
	private String deviceAddress;
	/**
	 * Range codes from header bytes 1 and 2. Values 0x00 to 0x03 pick a scale in the parsers, 0x99
	 * marks the sensor as absent, and any other value leaves the converted readings at 0.0.
	 */
	byte accFsr = 0x00;
	byte gyroFsr = 0x00;
	/**
	 * These start true and only the header readers clear them. They decide both the byte layout
	 * the parsers expect and which cards onCreate hides.
	 */
	boolean haveAcc = true;
	boolean haveGyro = true;
	boolean haveMag = true;
	Timer sampleTimer;
	TimerTask sampleTimerTask;
	TimerTask recordTimerTask;
	/**
	 * Set by onCreate and by the reset menu item. While it is set, countSample keeps the count at
	 * 0, and the next timer tick zeroes the display and clears it.
	 */
	boolean resetRequested = false;
	boolean recording = false;
	boolean waveformShown = true;
	MaterialTapTargetPrompt.Builder waveformMenuPrompt;

	private boolean rawMode = false;
	/**
	 * Mode flags from the intent. The receiver tests is9x first, then is6x, and treats every other
	 * case as DMP.
	 */
	private boolean is9x = true;
	private boolean is6x = false;
	private boolean is6xDmp = false;
	private boolean haveAccInDmp = false;
	private boolean haveCount = false;
	/**
	 * A rate code from the header, not a frequency. SensorConfigs.getSampleRate maps it to samples
	 * per second wherever a rate is needed.
	 */
	private int dataRate = 0x00;
	private int sampleCount = 0;
	private int elapsedSeconds = 0;
	private int recordSeconds = 0;
	/**
	 * Number of points each WaveView keeps. It is set in onCreate and reset by showWaveforms, and
	 * the two use different formulas above 100 Hz.
	 */
	private int dataLength = 0;
	private byte[] header;

	private final ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service) {
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
		}
	};

	/**
	 * Each sensor that is present takes three big-endian 16-bit axes, which is 6 bytes. With all
	 * three present the result is 18; with accel and gyro only it is 12.
	 */
	private int getPayloadLength() {
		int payloadLength = 0;
		if (haveAcc) {
			payloadLength += 6;
		}
		if (haveGyro) {
			payloadLength += 6;
		}
		if (haveMag) {
			payloadLength += 6;
		}
		return payloadLength;
	}

	/**
	 * Called once per parsed packet. During a pending reset it pins the count at 0 instead of
	 * incrementing, so samples that arrive before the timer clears the flag are not counted.
	 */
	private void countSample() {
		if (resetRequested) {
			sampleCount = 0;
		}
		else {
			sampleCount++;
		}
	}

	/**
	 * Decodes a 6-axis packet: accel block, gyro block, magnetometer block, each only if present,
	 * then an optional 2-byte counter. readHeader6x always clears haveMag, so the counter follows
	 * the gyro block directly, for example at bytes 12 and 13 when both accel and gyro are
	 * present.
	 */
	private void parse6xData(byte[] motionData) {
		Log.i(TAG, "MM: " + SensorConfigs.toHex(motionData));
		// Packets shorter than the sensor blocks are dropped without counting them. The counter
		// bytes are checked separately below.
		if (motionData == null || motionData.length < getPayloadLength()) {
			return;
		}

		int offset = 0;
		short accx = 0, accy = 0, accz = 0;
		if (haveAcc) {
			// The high byte keeps its sign and the low byte is masked to unsigned. For example,
			// 0xFF,0x38 gives -1*256 + 56 = -200.
			accx = (short)(motionData[offset] * 256 + (motionData[offset + 1] & 0xFF));
			accy = (short)(motionData[offset + 2] * 256 + (motionData[offset + 3] & 0xFF));
			accz = (short)(motionData[offset + 4] * 256 + (motionData[offset + 5] & 0xFF));
			offset += 6;
		}

		short gyrox = 0, gyroy = 0, gyroz = 0;
		if (haveGyro) {
			gyrox = (short)(motionData[offset] * 256 + (motionData[offset + 1] & 0xFF));
			gyroy = (short)(motionData[offset + 2] * 256 + (motionData[offset + 3] & 0xFF));
			gyroz = (short)(motionData[offset + 4] * 256 + (motionData[offset + 5] & 0xFF));
			offset += 6;
		}
		short magx = 0, magy = 0, magz = 0;
		if (haveMag) {
			magx = (short)(motionData[offset] * 256 + (motionData[offset + 1] & 0xFF));
			magy = (short)(motionData[offset + 2] * 256 + (motionData[offset + 3] & 0xFF));
			magz = (short)(motionData[offset + 4] * 256 + (motionData[offset + 5] & 0xFF));
		}

		String rawCount = "";
		int count = 0;
		// The counter is read as unsigned, so 0x01,0x02 gives 258. If the packet ends before these
		// two bytes, the count shows as 0 with empty raw text.
		if (haveCount && motionData.length >= offset + 2) {
			count = (motionData[offset + 0] & 0xFF) * 256 + (motionData[offset + 1] & 0xFF);
			rawCount = SensorConfigs.toHexSpaced(new byte[] { motionData[offset], motionData[offset + 1] });
		}

		//g
		double accX = 0.0;
		double accY = 0.0;
		double accZ = 0.0;

		// Scale is (full range) / 65536 counts. With code 0x00, a raw value of 16384 gives
		// 4*16384/65536 = 1.0 g; with code 0x01 the same raw value gives 2.0 g.
		switch (accFsr) {
			case (byte)0x00:
				accX = ((double)(4 * accx) / (Math.pow(2, 16)));
				accY = ((double)(4 * accy) / (Math.pow(2, 16)));
				accZ = ((double)(4 * accz) / (Math.pow(2, 16)));
				break;
			case (byte)0x01:
				accX = ((double)(8 * accx) / (Math.pow(2, 16)));
				accY = ((double)(8 * accy) / (Math.pow(2, 16)));
				accZ = ((double)(8 * accz) / (Math.pow(2, 16)));
				break;
			case (byte)0x02:
				accX = ((double)(16 * accx) / (Math.pow(2, 16)));
				accY = ((double)(16 * accy) / (Math.pow(2, 16)));
				accZ = ((double)(16 * accz) / (Math.pow(2, 16)));
				break;
			case (byte)0x03:
				accX = ((double)(32 * accx) / (Math.pow(2, 16)));
				accY = ((double)(32 * accy) / (Math.pow(2, 16)));
				accZ = ((double)(32 * accz) / (Math.pow(2, 16)));
				break;
			default:
				break;
		}
		//deg/s
		double gyroX = 0.0;
		double gyroY = 0.0;
		double gyroZ = 0.0;

		// With code 0x01, a raw value of 6554 gives 1000*6554/65536 ≈ 100.0 deg/s. An absent gyro
		// carries code 0x99, falls to default and stays 0.0.
		switch (gyroFsr) {
			case (byte)0x00:
				gyroX = ((double)(500 * gyrox)) / (Math.pow(2, 16));
				gyroY = ((double)(500 * gyroy)) / (Math.pow(2, 16));
				gyroZ = ((double)(500 * gyroz)) / (Math.pow(2, 16));
				break;
			case (byte)0x01:
				gyroX = ((double)(1000 * gyrox)) / (Math.pow(2, 16));
				gyroY = ((double)(1000 * gyroy)) / (Math.pow(2, 16));
				gyroZ = ((double)(1000 * gyroz)) / (Math.pow(2, 16));
				break;
			case (byte)0x02:
				gyroX = ((double)(2000 * gyrox)) / (Math.pow(2, 16));
				gyroY = ((double)(2000 * gyroy)) / (Math.pow(2, 16));
				gyroZ = ((double)(2000 * gyroz)) / (Math.pow(2, 16));
				break;
			case (byte)0x03:
				gyroX = ((double)(4000 * gyrox)) / (Math.pow(2, 16));
				gyroY = ((double)(4000 * gyroy)) / (Math.pow(2, 16));
				gyroZ = ((double)(4000 * gyroz)) / (Math.pow(2, 16));
				break;
			default:
				break;
		}

		//uT
		double magXuT = (magx * 4912) / 32760.0; 
		// Fixed scale with no range code: a raw value of 16380 gives 16380*4912/32760 = 2456.0.
		// The integer product stays within int range for any short.
		double magYuT = (magy * 4912) / 32760.0; 
		double magZuT = (magz * 4912) / 32760.0;

		// The mode only changes what is displayed. The waveforms below always get the converted
		// values.
		if (rawMode) {
			//Raw values
			accXValue.setText(getString(R.string.format_int, accx));
			accYValue.setText(getString(R.string.format_int, accy));
			accZValue.setText(getString(R.string.format_int, accz));
			gyroXValue.setText(getString(R.string.format_int, gyrox));
			gyroYValue.setText(getString(R.string.format_int, gyroy));
			gyroZValue.setText(getString(R.string.format_int, gyroz));
			magXValue.setText(getString(R.string.format_int, magx));
			magYValue.setText(getString(R.string.format_int, magy));
			magZValue.setText(getString(R.string.format_int, magz));
		}
		else {
			accXValue.setText(getString(R.string.format_g, accX));
			accYValue.setText(getString(R.string.format_g, accY));
			accZValue.setText(getString(R.string.format_g, accZ));
			gyroXValue.setText(getString(R.string.format_rate, gyroX));
			gyroYValue.setText(getString(R.string.format_rate, gyroY));
			gyroZValue.setText(getString(R.string.format_rate, gyroZ));
			magXValue.setText(getString(R.string.format_mag, magXuT));
			magYValue.setText(getString(R.string.format_mag, magYuT));
			magZValue.setText(getString(R.string.format_mag, magZuT));
		}

		// Only 6-axis packets carry a counter. When haveCount is false, the count view was hidden
		// in onCreate and is never written.
		if (haveCount) {
			countValue.setText(getString(R.string.format_count, count, rawCount));
		}

		// Each packet adds one point per axis channel, and then each view is asked to redraw. This
		// happens even when the wave cards are hidden.
		accWaveView.addValue(0, (float) accX); //x
		accWaveView.addValue(1, (float) accY); //y
		accWaveView.addValue(2, (float) accZ); //z
		gyroWaveView.addValue(0, (float) gyroX);
		gyroWaveView.addValue(1, (float) gyroY);
		gyroWaveView.addValue(2, (float) gyroZ);
		magWaveView.addValue(0, (float) magXuT);
		magWaveView.addValue(1, (float) magYuT);
		magWaveView.addValue(2, (float) magZuT);

		accWaveView.redrawIfNeeded();
		gyroWaveView.redrawIfNeeded();
		magWaveView.redrawIfNeeded();

		countSample();
	}

	/**
	 * Decodes a DMP packet: four 4-byte quaternion components at bytes 0 to 15, followed by 16-bit
	 * sensor axes. Magnetometer views are not touched in this mode.
	 */
	private void parseDmpData(byte[] dmpData) {
		// 22 bytes is the shortest layout: 16 quaternion bytes plus 6 gyro bytes.
		if (dmpData == null || dmpData.length < 22) {
			return;
		}
		//Q30 format
		float qw = bytesToQuaternion(dmpData[0], dmpData[1], dmpData[2], dmpData[3]);
		float qx = bytesToQuaternion(dmpData[4], dmpData[5], dmpData[6], dmpData[7]);
		float qy = bytesToQuaternion(dmpData[8], dmpData[9], dmpData[10], dmpData[11]);
		float qz = bytesToQuaternion(dmpData[12], dmpData[13], dmpData[14], dmpData[15]);

		qwValue.setText(getString(R.string.format_quat, qw));
		qxValue.setText(getString(R.string.format_quat, qx));
		qyValue.setText(getString(R.string.format_quat, qy));
		qzValue.setText(getString(R.string.format_quat, qz));

		short accx = 0, accy = 0, accz = 0;
		short gyrox, gyroy, gyroz;
		//g
		double accX = 0.0, accY = 0.0, accZ = 0.0;
		// Accel is read only when the header flag is set and the packet is exactly 28 bytes (accel
		// at 16–21, gyro at 22–27). Otherwise the gyro is read from bytes 16–21 and accel stays at
		// zero, which is what both raw and converted displays then show.
		if (haveAccInDmp && dmpData.length == 28) {
			accx = (short)(dmpData[16] * 256 + (dmpData[17] & 0xFF));
			accy = (short)(dmpData[18] * 256 + (dmpData[19] & 0xFF));
			accz = (short)(dmpData[20] * 256 + (dmpData[21] & 0xFF));
			gyrox = (short)(dmpData[22] * 256 + (dmpData[23] & 0xFF));
			gyroy = (short)(dmpData[24] * 256 + (dmpData[25] & 0xFF));
			gyroz = (short)(dmpData[26] * 256 + (dmpData[27] & 0xFF));

			// Same scaling as the 6-axis parser. Accel values are computed only inside the 28-byte
			// branch.
			switch (accFsr) {
				case (byte)0x00:
					accX = (4 * accx) / (Math.pow(2, 16));
					accY = (4 * accy) / (Math.pow(2, 16));
					accZ = (4 * accz) / (Math.pow(2, 16));
					break;
				case (byte)0x01:
					accX = (8 * accx) / (Math.pow(2, 16));
					accY = (8 * accy) / (Math.pow(2, 16));
					accZ = (8 * accz) / (Math.pow(2, 16));
					break;
				case (byte)0x02:
					accX = (16 * accx) / (Math.pow(2, 16));
					accY = (16 * accy) / (Math.pow(2, 16));
					accZ = (16 * accz) / (Math.pow(2, 16));
					break;
				case (byte)0x03:
					accX = (32 * accx) / (Math.pow(2, 16));
					accY = (32 * accy) / (Math.pow(2, 16));
					accZ = (32 * accz) / (Math.pow(2, 16));
					break;
				default:
					break;
			}
		}
		else {
			gyrox = (short)(dmpData[16] * 256 + (dmpData[17] & 0xFF));
			gyroy = (short)(dmpData[18] * 256 + (dmpData[19] & 0xFF));
			gyroz = (short)(dmpData[20] * 256 + (dmpData[21] & 0xFF));
		}

		//deg/s
		double gyroX = 0.0;
		double gyroY = 0.0;
		double gyroZ = 0.0;

		// Gyro scaling does not depend on layout. The gyro variables are assigned in both branches
		// above, so they are always set here.
		switch (gyroFsr) {
			case (byte)0x00:
				gyroX = ((double)(500 * gyrox)) / (Math.pow(2, 16));
				gyroY = ((double)(500 * gyroy)) / (Math.pow(2, 16));
				gyroZ = ((double)(500 * gyroz)) / (Math.pow(2, 16));
				break;
			case (byte)0x01:
				gyroX = ((double)(1000 * gyrox)) / (Math.pow(2, 16));
				gyroY = ((double)(1000 * gyroy)) / (Math.pow(2, 16));
				gyroZ = ((double)(1000 * gyroz)) / (Math.pow(2, 16));
				break;
			case (byte)0x02:
				gyroX = ((double)(2000 * gyrox)) / (Math.pow(2, 16));
				gyroY = ((double)(2000 * gyroy)) / (Math.pow(2, 16));
				gyroZ = ((double)(2000 * gyroz)) / (Math.pow(2, 16));
				break;
			case (byte)0x03:
				gyroX = ((double)(4000 * gyrox)) / (Math.pow(2, 16));
				gyroY = ((double)(4000 * gyroy)) / (Math.pow(2, 16));
				gyroZ = ((double)(4000 * gyroz)) / (Math.pow(2, 16));
				break;
			default:
				break;
		}

		// Raw mode here covers only accel and gyro, so the magnetometer text views keep whatever
		// they last showed.
		if (rawMode) {
			accXValue.setText(getString(R.string.format_int, accx));
			accYValue.setText(getString(R.string.format_int, accy));
			accZValue.setText(getString(R.string.format_int, accz));
			gyroXValue.setText(getString(R.string.format_int, gyrox));
			gyroYValue.setText(getString(R.string.format_int, gyroy));
			gyroZValue.setText(getString(R.string.format_int, gyroz));
		}
		else {
			accXValue.setText(getString(R.string.format_g, accX));
			accYValue.setText(getString(R.string.format_g, accY));
			accZValue.setText(getString(R.string.format_g, accZ));
			gyroXValue.setText(getString(R.string.format_rate, gyroX));
			gyroYValue.setText(getString(R.string.format_rate, gyroY));
			gyroZValue.setText(getString(R.string.format_rate, gyroZ));
		}

		accWaveView.addValue(0, (float) accX); //x
		accWaveView.addValue(1, (float) accY); //y
		accWaveView.addValue(2, (float) accZ); //z

		gyroWaveView.addValue(0, (float) gyroX);
		gyroWaveView.addValue(1, (float) gyroY);
		gyroWaveView.addValue(2, (float) gyroZ);

		// Four channels match the dataset count set in onCreate. Quaternion components are plotted
		// directly in the −1 to 1 range.
		quatWaveView.addValue(0, qw);
		quatWaveView.addValue(1, qx);
		quatWaveView.addValue(2, qy);
		quatWaveView.addValue(3, qz);

		accWaveView.redrawIfNeeded();
		gyroWaveView.redrawIfNeeded();
		quatWaveView.redrawIfNeeded();

		countSample();
	}

	/**
	 * Decodes a 9-axis packet in the same block order as the 6-axis parser, but the magnetometer
	 * block is read when present and no counter is read. All scaling uses double constants.
	 */
	private void parse9xData(byte[] motionData) {
		if (motionData == null || motionData.length < getPayloadLength()) {
			return;
		}

		int offset = 0;
		short accx = 0, accy = 0, accz = 0;
		if (haveAcc) {
			accx = (short)(motionData[offset] * 256 + (motionData[offset + 1] & 0xFF));
			accy = (short)(motionData[offset + 2] * 256 + (motionData[offset + 3] & 0xFF));
			accz = (short)(motionData[offset + 4] * 256 + (motionData[offset + 5] & 0xFF));
			offset += 6;
		}

		short gyrox = 0, gyroy = 0, gyroz = 0;
		if (haveGyro) {
			gyrox = (short)(motionData[offset] * 256 + (motionData[offset + 1] & 0xFF));
			gyroy = (short)(motionData[offset + 2] * 256 + (motionData[offset + 3] & 0xFF));
			gyroz = (short)(motionData[offset + 4] * 256 + (motionData[offset + 5] & 0xFF));
			offset += 6;
		}

		short magx = 0, magy = 0, magz = 0;
		if (haveMag) {
			magx = (short)(motionData[offset] * 256 + (motionData[offset + 1] & 0xFF));
			magy = (short)(motionData[offset + 2] * 256 + (motionData[offset + 3] & 0xFF));
			magz = (short)(motionData[offset + 4] * 256 + (motionData[offset + 5] & 0xFF));
		}

		double gyroX = 0.0, gyroY = 0.0, gyroZ = 0.0;
		double magXuT = 0.0, magYuT = 0.0, magZuT = 0.0;
		double accX = 0.0, accY = 0.0, accZ = 0.0;

		// Same scales as the other parsers. For example, code 0x02 with raw 4096 gives
		// 16*4096/65536 = 1.0 g.
		switch (accFsr) {
			case (byte)0x00:
				accX = (4.0 * accx) / (Math.pow(2.0, 16));
				accY = (4.0 * accy) / (Math.pow(2.0, 16));
				accZ = (4.0 * accz) / (Math.pow(2.0, 16));
				break;
			case (byte)0x01:
				accX = (8.0 * accx) / (Math.pow(2.0, 16));
				accY = (8.0 * accy) / (Math.pow(2.0, 16));
				accZ = (8.0 * accz) / (Math.pow(2.0, 16));
				break;
			case (byte)0x02:
				accX = (16.0 * accx) / (Math.pow(2.0, 16));
				accY = (16.0 * accy) / (Math.pow(2.0, 16));
				accZ = (16.0 * accz) / (Math.pow(2.0, 16));
				break;
			case (byte)0x03:
				accX = (32.0 * accx) / (Math.pow(2.0, 16));
				accY = (32.0 * accy) / (Math.pow(2.0, 16));
				accZ = (32.0 * accz) / (Math.pow(2.0, 16));
				break;
			default:
				break;
		}

		//deg/s
		switch (gyroFsr) {
			case (byte)0x00:
				gyroX = (500.0 * gyrox) / (Math.pow(2.0, 16));
				gyroY = (500.0 * gyroy) / (Math.pow(2.0, 16));
				gyroZ = (500.0 * gyroz) / (Math.pow(2.0, 16));
				break;
			case (byte)0x01:
				gyroX = (1000.0 * gyrox) / (Math.pow(2.0, 16));
				gyroY = (1000.0 * gyroy) / (Math.pow(2.0, 16));
				gyroZ = (1000.0 * gyroz) / (Math.pow(2.0, 16));
				break;
			case (byte)0x02:
				gyroX = (2000.0 * gyrox) / (Math.pow(2.0, 16));
				gyroY = (2000.0 * gyroy) / (Math.pow(2.0, 16));
				gyroZ = (2000.0 * gyroz) / (Math.pow(2.0, 16));
				break;
			case (byte)0x03:
				gyroX = (4000.0 * gyrox) / (Math.pow(2.0, 16));
				gyroY = (4000.0 * gyroy) / (Math.pow(2.0, 16));
				gyroZ = (4000.0 * gyroz) / (Math.pow(2.0, 16));
				break;
			default:
				break;
		}

		// Computed even when haveMag is false, in which case magx..magz are 0 and the results are
		// 0.0.
		magXuT = (magx * 4912.0) / 32760.0; 
		magYuT = (magy * 4912.0) / 32760.0; 
		magZuT = (magz * 4912.0) / 32760.0;

		if (rawMode) {

			accXValue.setText(getString(R.string.format_int, accx));
			accYValue.setText(getString(R.string.format_int, accy));
			accZValue.setText(getString(R.string.format_int, accz));
			gyroXValue.setText(getString(R.string.format_int, gyrox));
			gyroYValue.setText(getString(R.string.format_int, gyroy));
			gyroZValue.setText(getString(R.string.format_int, gyroz));
			magXValue.setText(getString(R.string.format_int, magx));
			magYValue.setText(getString(R.string.format_int, magy));
			magZValue.setText(getString(R.string.format_int, magz));
		}
		else {
			accXValue.setText(getString(R.string.format_g, accX));
			accYValue.setText(getString(R.string.format_g, accY));
			accZValue.setText(getString(R.string.format_g, accZ));
			gyroXValue.setText(getString(R.string.format_rate, gyroX));
			gyroYValue.setText(getString(R.string.format_rate, gyroY));
			gyroZValue.setText(getString(R.string.format_rate, gyroZ));
			magXValue.setText(getString(R.string.format_mag, magXuT));
			magYValue.setText(getString(R.string.format_mag, magYuT));
			magZValue.setText(getString(R.string.format_mag, magZuT));
		}

		// The magnetometer waveform is fed here, unlike in the DMP parser.
		accWaveView.addValue(0, (float) accX); //x
		accWaveView.addValue(1, (float) accY); //y
		accWaveView.addValue(2, (float) accZ); //z
		gyroWaveView.addValue(0, (float) gyroX);
		gyroWaveView.addValue(1, (float) gyroY);
		gyroWaveView.addValue(2, (float) gyroZ);
		magWaveView.addValue(0, (float) magXuT);
		magWaveView.addValue(1, (float) magYuT);
		magWaveView.addValue(2, (float) magZuT);

		accWaveView.redrawIfNeeded();
		gyroWaveView.redrawIfNeeded();
		magWaveView.redrawIfNeeded();
		countSample();
	}

	/**
	 * Registered in onResume without a scheduler, so it runs on the main thread. The parsers can
	 * therefore write views directly, and sampleCount is only touched on that thread.
	 */
	private final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
				// The 9-axis and 6-axis parsers read the EXTRA_MOTION extra and the DMP parser
				// reads EXTRA_DMP_MOTION. A missing extra yields null, which the parsers drop.
				if (is9x) {
					parse9xData(intent.getByteArrayExtra("EXTRA_MOTION"));
				}
				else if (is6x) {
					parse6xData(intent.getByteArrayExtra("EXTRA_MOTION"));
				}
				else {
					parseDmpData(intent.getByteArrayExtra("EXTRA_DMP_MOTION"));
				}
			}
		}
	};

	/**
	 * Only the wave cards are hidden; the numeric cards stay visible. The parsers keep feeding the
	 * WaveViews.
	 */
	private void hideWaveforms() {
		waveformShown = false;
		accWaveCard.setVisibility(View.GONE);
		gyroWaveCard.setVisibility(View.GONE);
		magWaveCard.setVisibility(View.GONE);
		quatWaveCard.setVisibility(View.GONE);
	}

	/**
	 * All four actions reach the receiver, but only ACTION_DATA_AVAILABLE is handled there.
	 */
	private static IntentFilter createIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_GATT_CONNECTED");
		intentFilter.addAction("ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("ACTION_DATA_AVAILABLE");
		return intentFilter;
	}

	/**
	 * This needs header to be non-null with at least 11 bytes. It reads index 1 for the accel FSR, 2
	 * for the gyro FSR, 8 for the DMP accel flag and 9 for the rate code; a 12-byte header's
	 * magnetometer byte shifts the last two to 9 and 10.
	 */
	private void readHeader9x() {
		accFsr = header[1];
		// 0x99 is a sentinel: the range byte doubles as the presence flag.
		if (accFsr == (byte)0x99) { //Nan
			haveAcc = false;
		}
		gyroFsr = header[2];
		if (gyroFsr == (byte)0x99) { //Nan
			haveGyro = false;
		}
		// Only a 12-byte header carries the magnetometer byte, and the value 1 clears haveMag. Any
		// other length keeps the default true.
		if (header.length == 12) {
			if (header[3] == 1) {
				haveMag = false;
			}
		}
		dataRate = header[header.length == 12 ? 10 : 9];
		// Any nonzero byte enables accel in DMP packets.
		haveAccInDmp = header[header.length == 12 ? 9 : 8] == 0 ? false : true;
	}

	/**
	 * Used for both 6-axis and 6-axis DMP launches. The header must hold at least 10 bytes,
	 * because the rate code is at index 9.
	 */
	private void readHeader6x() {
		accFsr = header[1];
		if (accFsr == (byte)0x99) { //Nan
			haveAcc = false;
		}
		gyroFsr = header[2];
		if (gyroFsr == (byte)0x99) { //Nan
			haveGyro = false;
		}
		// The 6-axis layouts never carry magnetometer data, so the mag cards are hidden in
		// onCreate.
		haveMag = false;
		dataRate = header[9];
	}

	private float bytesToQuaternion(byte msb, byte midHigh, byte midLow, byte lsb) {
		// The four bytes are big-endian: the first is signed, the lower three are unsigned.
		long q30 = msb * 256 * 256 * 256 + (midHigh & 0xFF) * 256 * 256 + (midLow & 0xFF) * 256 + (lsb & 0xFF);
		// q30 holds a signed 32-bit value, and dividing by 2^30 maps it to a float. For example,
		// bytes 0x40,0,0,0 give 2^30 → 1.0, and 0xC0,0,0,0 give -2^30 → -1.0.
		return ((float)q30 / (1 << 30));
	}

	/**
	 * Actions are delivered through startService instead of a binding, so each call is a separate
	 * command to BLEService.
	 */
	private void sendServiceAction(String action) {
		Intent intent = new Intent(this, BLEService.class);
		intent.setAction(action);
		startService(intent);
	}

	/**
	 * The prompt is shown and marked only when PermissionUtils.shouldShowWaveformMenuPrompt
	 * returns false.
	 */
	private void showInfoTutorialIfNeeded() {
		if (!PermissionUtils.shouldShowWaveformMenuPrompt(this)) {
			PermissionUtils.markWaveformMenuPrompted(this);
			waveformMenuPrompt.show();
		}
	}

	/**
	 * Re-sizes every WaveView, then shows only the cards that fit the current mode and sensors.
	 */
	private void showWaveforms() {
		waveformShown = true;

		int sampleRate = SensorConfigs.getSampleRate(dataRate);
		// For example, 50 Hz keeps 250 points, while 200 Hz is capped at 500.
		dataLength = sampleRate <= 100 ? sampleRate * 5 : 500;
		accWaveView.setDataLength(dataLength);
		gyroWaveView.setDataLength(dataLength);
		magWaveView.setDataLength(dataLength);
		quatWaveView.setDataLength(dataLength);

		// The same cards as onCreate shows: in DMP modes the accel card only with the header's DMP
		// accel flag, no magnetometer card, and the quaternion card only there.
		if (haveAcc && (is9x || is6x || haveAccInDmp)) {
			accWaveCard.setVisibility(View.VISIBLE);
		}
		if (haveGyro) {
			gyroWaveCard.setVisibility(View.VISIBLE);
		}
		if (haveMag && (is9x || is6x)) {
			magWaveCard.setVisibility(View.VISIBLE);
		}
		if (!is9x && !is6x) {
			quatWaveCard.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// Before closing, this asks the service to stop the notifications that onCreate turned on:
		// the 9-axis kind in 9-axis or 6-axis mode, the DMP kind otherwise.
		sendServiceAction(is9x || is6x ? "tw.example.motiontestapp.DISABLE_9X_NOTIFY" : "tw.example.motiontestapp.DISABLE_DMP_NOTIFY");

		// Callers always get RESULT_CANCELED with an empty intent.
		setResult(RESULT_CANCELED, new Intent());
		finish();
	}

	/**
	 * Reads the mode flags and header, which the parsers depend on, before any view is set up,
	 * then configures the cards, asks the service for notifications and starts the counters.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.motion_notify);

		Toolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Motion Data");
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		deviceName = intent.getStringExtra("DEVICE_NAME");
		deviceAddress = intent.getStringExtra("DEVICE_ADDRESS");

		// This must be non-null. Both header readers index it directly, and a missing extra would
		// fail here.
		header = intent.getByteArrayExtra("data");

		// When is_9x is absent it defaults to true, so a 6-axis launch must pass false for the
		// 6-axis parser to be used.
		is9x = intent.getBooleanExtra("is_9x", true);
		is6x = intent.getBooleanExtra("is_6x", false);
		is6xDmp = intent.getBooleanExtra("is_6x_dmp", false);

		if (is6x || is6xDmp) {
			readHeader6x();
			// Only a 15-byte 6-axis header can enable the packet counter, through byte 12 being 1.
			if (header.length == 15) {
				if (header[12] == 1) {
					haveCount = true;
				}
			}
		}
		else {
			readHeader9x();
		}

		Log.i(TAG, "# mdata = " + SensorConfigs.toHex(header));
		Log.i(TAG, "# AccFSR = " + accFsr);
		Log.i(TAG, "# GyroFSR = " + gyroFsr);

		//Extra debug log
		Log.i(TAG, "# is_9x = " + is9x);
		Log.i(TAG, "# is_6x = " + is6x);
		Log.i(TAG, "# is_6x_dmp = " + is6xDmp);
		Log.i(TAG, "# have_acc_in_dmp = " + haveAccInDmp);
		Log.i(TAG, "# have_count = " + haveCount);
		Log.i(TAG, "# have_acc = " + haveAcc);
		Log.i(TAG, "# have_gyro = " + haveGyro);
		Log.i(TAG, "# have_mag = " + haveMag);
		Log.i(TAG, "# data_rate = " + dataRate);
		Log.i(TAG, "# getDataRate(data_rate) = " + SensorConfigs.getSampleRate(dataRate));

		// Number of samples kept per waveform
		int sampleRate = SensorConfigs.getSampleRate(dataRate);
		// For example, 20 Hz keeps 100 points, and anything above 100 Hz keeps 10. At 100 Hz and
		// above the waveforms are hidden further down anyway.
		dataLength = sampleRate <= 100 ? sampleRate * 5 : 10;

		accCard = (CardView) findViewById(R.id.acc_card);
		accWaveCard = (CardView) findViewById(R.id.acc_waveview_card);
		accXValue = (TextView) findViewById(R.id.accx_value);
		accYValue = (TextView) findViewById(R.id.accy_value);
		accZValue = (TextView) findViewById(R.id.accz_value);

		gyroCard = (CardView) findViewById(R.id.gyro_card);
		gyroWaveCard = (CardView) findViewById(R.id.gyro_waveview_card);
		gyroXValue = (TextView) findViewById(R.id.gyrox_value);
		gyroYValue = (TextView) findViewById(R.id.gyroy_value);
		gyroZValue = (TextView) findViewById(R.id.gyroz_value);

		magCard = (CardView) findViewById(R.id.mag_card);
		magWaveCard = (CardView) findViewById(R.id.mag_waveview_card);
		magXValue = (TextView) findViewById(R.id.magx_value);
		magYValue = (TextView) findViewById(R.id.magy_value);
		magZValue = (TextView) findViewById(R.id.magz_value);

		countValue = (TextView) findViewById(R.id.count_value);

		quatWaveCard = (CardView) findViewById(R.id.q_waveview_card);
		qwValue = (TextView) findViewById(R.id.qw_value);
		qxValue = (TextView) findViewById(R.id.qx_value);
		qyValue = (TextView) findViewById(R.id.qy_value);
		qzValue = (TextView) findViewById(R.id.qz_value);

		countDataLayout = (LinearLayout) findViewById(R.id.count_data);

		dmpCard = (CardView) findViewById(R.id.dmp_card);
		dataCountValue = (TextView) findViewById(R.id.data_count_value);
		timeValue = (TextView) findViewById(R.id.time_value);
		sampleRateValue = (TextView) findViewById(R.id.samplerate_value);

		// The accel and gyro axis limits come from the same range codes the parsers use, so the
		// plots match the converted values.
		accWaveView = (WaveView) findViewById(R.id.accwaveform);
		accWaveView.setDatasetCount(3);
		accWaveView.setDataLength(dataLength);
		accWaveView.setMax(SensorConfigs.getAccelRange(accFsr));
		accWaveView.setMin(SensorConfigs.getNegativeAccelRange(accFsr));
		accWaveView.setLabel(0, "x");
		accWaveView.setLabel(1, "y");
		accWaveView.setLabel(2, "z");

		gyroWaveView = (WaveView) findViewById(R.id.gyrowaveform);
		gyroWaveView.setDatasetCount(3);
		gyroWaveView.setDataLength(dataLength);
		gyroWaveView.setMax(SensorConfigs.getGyroRange(gyroFsr));
		gyroWaveView.setMin(SensorConfigs.getNegativeGyroRange(gyroFsr));
		gyroWaveView.setLabel(0, "x");
		gyroWaveView.setLabel(1, "y");
		gyroWaveView.setLabel(2, "z");

		magWaveView = (WaveView) findViewById(R.id.magwaveform);
		magWaveView.setDatasetCount(3);
		magWaveView.setDataLength(dataLength);
		magWaveView.setMax(SensorConfigs.getMagFullScale());
		magWaveView.setMin(SensorConfigs.getNegativeMagFullScale());
		magWaveView.setLabel(0, "x");
		magWaveView.setLabel(1, "y");
		magWaveView.setLabel(2, "z");

		quatWaveView = (WaveView) findViewById(R.id.qwaveform);
		quatWaveView.setDatasetCount(4);
		quatWaveView.setDataLength(dataLength);
		quatWaveView.setMax(1.0);
		quatWaveView.setMin(-1.0);
		quatWaveView.setLabel(0, "qw");
		quatWaveView.setLabel(1, "qx");
		quatWaveView.setLabel(2, "qy");
		quatWaveView.setLabel(3, "qz");

		// Hides cards for sensors the header reported as absent. The later mode checks may hide
		// more cards, but never show one again.
		if (!haveAcc) {
			accCard.setVisibility(View.GONE);
			accWaveCard.setVisibility(View.GONE);
		}

		if (!haveGyro) {
			gyroCard.setVisibility(View.GONE);
			gyroWaveCard.setVisibility(View.GONE);
		}

		if (!haveMag) {
			magCard.setVisibility(View.GONE);
			magWaveCard.setVisibility(View.GONE);
		}

		// In 9-axis mode without a counter or DMP accel flag, the DMP and quaternion cards are
		// hidden. The next block hides them again for every 9-axis or 6-axis launch.
		if (!haveCount) {
			if (!is6xDmp) {
				if (!haveAccInDmp && is9x) {
					dmpCard.setVisibility(View.GONE);
					quatWaveCard.setVisibility(View.GONE);
				}
			}
		}

		if (!haveCount) {
			countDataLayout.setVisibility(View.GONE);
		}

		// The notification kind asked for here has to match the one onBackPressed disables.
		if (is9x || is6x) {
			quatWaveCard.setVisibility(View.GONE);
			sendServiceAction("tw.example.motiontestapp.SET_9X_NOTIFY");
			dmpCard.setVisibility(View.GONE);
		}
		else {
			sendServiceAction("tw.example.motiontestapp.SET_DMP_NOTIFY");
			magCard.setVisibility(View.GONE);
			magWaveCard.setVisibility(View.GONE);

			// DMP packets carry accel only with the header flag, as parseDmpData checks, so
			// without it the accel cards are hidden.
			if (!haveAccInDmp) {
				accCard.setVisibility(View.GONE);
				accWaveCard.setVisibility(View.GONE);
			}
		}

		// Fast streams start with the waveforms off. waveformShown becomes false, which later
		// drives the menu check state and the tutorial prompt.
		if (SensorConfigs.getSampleRate(dataRate) >= 100) {
			hideWaveforms();
		}

		// Makes the first timer tick, which runs immediately, zero the displays before counting
		// starts.
		resetRequested = true;
		// A single Timer thread runs both tasks. Each one only posts work to the UI thread, so the
		// shared counters are changed on the main thread alone.
		sampleTimer = new Timer();
		sampleTimerTask = new TimerTask() {
			@Override
			public void run() {
				MotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The reset tick shows zeros and returns without advancing time, so timing
						// restarts from the following tick.
						if (resetRequested) {
							dataCountValue.setText(getString(R.string.format_int, 0));
							timeValue.setText(getString(R.string.format_timer, 0, 0));
							sampleRateValue.setText("");

							elapsedSeconds = 0;
							sampleCount = 0;
							resetRequested = false;
							return;
						}

						// Elapsed time advances by one per tick, so 75 ticks show 1 minute 15
						// seconds.
						elapsedSeconds++;
						int minutes = elapsedSeconds / 60;
						int seconds = elapsedSeconds % 60;
						timeValue.setText(getString(R.string.format_timer, minutes, seconds));
						dataCountValue.setText(getString(R.string.format_int, sampleCount));
						try {
							// elapsedSeconds was just incremented, so it is at least 1 here. For
							// example, 250 samples after 5 seconds give 50.0 Hz.
							sampleRateValue.setText(getString(R.string.format_hz, (double)sampleCount / elapsedSeconds));
						}
						catch (ArithmeticException e) {
							sampleRateValue.setText("");
						}
					}
				});
			}
		};

		// Keeps ticking for the screen's lifetime but only advances the button's timer while
		// recording is true.
		recordTimerTask = new TimerTask() {
			@Override
			public void run() {
				MotionActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!recording) {
							return;
						}

						recordSeconds++;
						int minutes = recordSeconds / 60;
						int seconds = recordSeconds % 60;
						
						recordButton.setText(getString(R.string.format_rec_timer, minutes, seconds));
						Log.i(TAG, "rec_time_counter = " + recordSeconds);
					}
				});
			}
		};

		// Delay 0 and period 1000 ms: both tasks run at once and then once per second until
		// onDestroy cancels the timer.
		sampleTimer.scheduleAtFixedRate(sampleTimerTask, 0, 1000);
		sampleTimer.scheduleAtFixedRate(recordTimerTask, 0, 1000);

		recordButton = (ExtendedFloatingActionButton) findViewById(R.id.record_btn);
		recordingLabel = (TextView) findViewById(R.id.textRecording);
		recordingLabel.setVisibility(View.GONE);
		// Toggles only the recording flag, the button icon and the label. The record timer reads
		// the flag on its next tick.
		recordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (recording) {
					recordButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recording, 0, 0, 0);
					recordingLabel.setVisibility(View.GONE);
					recording = false;
				}
				else {
					recordButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stop, 0, 0, 0);
					recordingLabel.setVisibility(View.VISIBLE);
					recording = true;
				}
			}
		});

		// Built here but shown only from onCreateOptionsMenu, which first sets its target.
		waveformMenuPrompt = new MaterialTapTargetPrompt.Builder(this).setPrimaryText(R.string.info_waveform_menu)
			.setIcon(R.drawable.ic_more)
			.setSecondaryText(R.string.info_waveform_menu_msg)
			.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
			@Override
			public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
				
			}
		});
	}

	/**
	 * Stores the menu items that onOptionsItemSelected and onPrepareOptionsMenu toggle, and
	 * anchors the prompt once the toolbar holds the menu views.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.motion_menu, menu);
		rawDataMenuItem = menu.findItem(R.id.action_raw_data);
		keepScreenOnMenuItem = menu.findItem(R.id.action_keep_screen_on);
		waveformMenuItem = menu.findItem(R.id.action_waveform);

		Toolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
		// The prompt targets the toolbar's child at index 2.
		waveformMenuPrompt.setTarget(toolbar.getChildAt(2));

		// The tutorial only applies when waveforms start hidden, as they do for high sample rates.
		if (!waveformShown) {
			showInfoTutorialIfNeeded();
		}

		return true;
	}

	@Override
	protected void onDestroy() {
		// The timer thread goes with the screen.
		sampleTimer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The menu check marks are flipped by hand here. The fields they drive take effect on the
		// next packet or tick.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_raw_data:
				if (rawDataMenuItem.isChecked()) {
					rawDataMenuItem.setChecked(false);
					rawMode = false;
				} else {
					rawDataMenuItem.setChecked(true);
					rawMode = true;
				}
				break;
			case R.id.action_keep_screen_on:
				if (keepScreenOnMenuItem.isChecked()) {
					keepScreenOnMenuItem.setChecked(false);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					keepScreenOnMenuItem.setChecked(true);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
				break;
			// Clears the display at once and also sets resetRequested, so countSample holds at 0
			// until the next tick finishes the reset.
			case R.id.action_resetcounter:
				sampleCount = 0;
				elapsedSeconds = 0;
				dataCountValue.setText(getString(R.string.format_int, sampleCount));
				timeValue.setText(getString(R.string.format_timer, 0, 0));
				sampleRateValue.setText("");
				resetRequested = true;
				break;
			// showWaveforms recomputes the waveform length from the current rate before showing
			// the cards.
			case R.id.action_waveform:
				if (waveformMenuItem.isChecked()) {
					waveformMenuItem.setChecked(false);
					hideWaveforms();
				} else {
					waveformMenuItem.setChecked(true);
					showWaveforms();
				}
				break;
		}

		// The handled items still pass to the superclass, and its result is what is returned.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Any exception from unregistering, such as when the receiver was never registered, is
	 * swallowed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			unregisterReceiver(dataReceiver);
		} catch (Exception e) { }
	}

	/**
	 * Keeps the waveform check mark in step with waveformShown, which onCreate may have cleared.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		waveformMenuItem.setChecked(waveformShown);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered as not exported, so only broadcasts from inside the app reach the parsers.
		// Pairs with the unregister in onPause.
		ContextCompat.registerReceiver(this, dataReceiver, createIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
	}
}
