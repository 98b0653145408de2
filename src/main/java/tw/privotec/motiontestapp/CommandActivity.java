/*
 * Edits a sensor configuration command held as a byte array. The array arrives in the launching
 * intent under "data", and its length picks one of three layouts: 15 bytes, 12 bytes with an extra
 * mag byte at index 3, or a base layout. updateUiFromCommand loads the bytes into spinners, the
 * hex field and the count fields. After that, every spinner, text or seek bar change calls
 * buildCommandFromUi, which rewrites command from the widgets and shows it as spaced hex. The save
 * button returns the rebuilt array under "cmd" with RESULT_OK.
 */
package tw.privotec.motiontestapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.Arrays;

import files.SensorConfigs;
import files.TextInputFormatter;

/**
 * Registers itself as listener for every spinner, the DMP value field and the seek bar, so all
 * callbacks work on the same command array and widget fields.
 */
public class CommandActivity extends AppCompatActivity
    implements
        AdapterView.OnItemSelectedListener,
        TextWatcher,
        View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

  /**
   * Log entries are tagged with the simple name of AppCompatActivity.
   */
  private static final String logTag = AppCompatActivity.class.getSimpleName();

  /**
   * A spinner's position is written as the byte itself, so entry order is the wire code. The last
   * entry (position 4) goes out as 0x99 in the 12-byte layout and as 4 in the others, and 0x99
   * read back in the 12- or 15-byte layout selects it.
   */
  private static final String[] accScaleOptions = {
    "ACC_SCALE_2G", "ACC_SCALE_4G", "ACC_SCALE_8G", "ACC_SCALE_16G", "NO_ACC"
  };

  /**
   * Encoded the same way as the accelerometer scale, including the 0x99 case for the last entry.
   */
  private static final String[] gyroScaleOptions = {
    "GYRO_SCALE_250", "GYRO_SCALE_500", "GYRO_SCALE_1000", "GYRO_SCALE_2000", "NO_GYRO"
  };

  /**
   * Only the 12-byte layout writes this choice, to byte 3; the 15-byte layout hides the row.
   */
  private static final String[] magOptions = {
    "RAW_MAG", "NO_MAG"
  };

  /**
   * Sent as position plus one, so the first entry is byte 1 and the second byte 2; loading
   * subtracts one again.
   */
  private static final String[] dmpFeatureOptions = {
    "6X_LP_QUAT", "LP_QUAT"
  };

  private static final String[] dmpGyroCalOptions = {
    "GYRO_NO_CAL", "GYRO_CAL"
  };

  private static final String[] dmpGyroDataOptions = {
    "GYRO_RAW", "GYRO_CAL"
  };

  private static final String[] dmpAccDataOptions = {
    "ACC_NO_RAW", "ACC_RAW"
  };

  /**
   * Used outside the 15-byte layout; loading ignores a stored rate of 7 or more and leaves the
   * spinner on its current entry.
   */
  private static final String[] dataRateOptions = {
    "10 Hz", "20 Hz", "50 Hz", "100 Hz", "200 Hz", "500 Hz", "1000 Hz"
  };

  /**
   * The first seven entries match the base list, so codes 0 to 6 mean the same rate in every
   * layout, and the extra rates take codes 7 to 9.
   */
  private static final String[] dataRateOptions15 = {
      "10 Hz", "20 Hz", "50 Hz", "100 Hz", "200 Hz", "500 Hz", "1000 Hz", "1 Hz", "5 Hz", "40 Hz"
  };

  /**
   * Position becomes byte 10, or byte 11 in the 12-byte layout.
   */
  private static final String[] dataTypeOptions = {
    "9x data", "DMP data"
  };

  /**
   * Replaces the base list in the 15-byte layout at the same positions.
   */
  private static final String[] dataTypeOptions15 = {
      "6x data", "DMP data"
  };

  /**
   * Position becomes byte 11, or byte 12 in the 12-byte layout. Outside the 15-byte layout,
   * loading never sets this spinner, so it starts on its first entry.
   */
  private static final String[] cmdOptions = {
    "Disable", "Start record", "Power off", "Reset"
  };

  /**
   * Keeps four entries so positions 0, 2 and 3 carry the same codes as the base list.
   */
  private static final String[] cmdOptions15 = {
      "Disable", "NA", "Power off", "Reset"
  };

  /**
   * 15-byte layout only: position is byte 12, and loading selects it only when the stored byte is
   * 0 or 1.
   */
  private static final String[] countOptions = {
      "NO_COUNT", "COUNT_ON"
  };

  /**
   * Shared buffer that every build rewrites in place. The base and 12-byte builds may swap it for
   * a longer zero-padded copy, and the save button returns whatever it holds at that moment.
   */
  byte[] command;

  /**
   * Applied to the DMP value field's text before each rebuild triggered by that field.
   */
  TextInputFormatter formatter;

  private TextView cmdValueText;
  private Spinner accFsrSpinner;
  private Spinner gyroFsrSpinner;
  private Spinner magDataSpinner;
  private LinearLayout magLayout;
  private Spinner dmpFeatureSpinner;
  private Spinner dmpGyroCalSpinner;
  private Spinner dmpGyroDataSpinner;
  private Spinner dmpAccDataSpinner;
  private Spinner dataRateSpinner;
  private Spinner dataTypeSpinner;
  private Spinner cmdSpinner;
  private Spinner countSpinner;
  private EditText dmpValueEdit;
  private EditText countValueEdit;
  private SeekBar countSeekBar;
  private LinearLayout countLayout1;
  private LinearLayout countLayout2;
  private LinearLayout countLayout3;
  private Button setConfigButton;
  /**
   * Stays false while onCreate loads the widgets, so text and seek bar callbacks fired by filling
   * them do not rebuild command from half-set widgets.
   */
  boolean initialized = false;
  /**
   * Set once in onCreate from the incoming length: 12 bytes picks the mag layout, 15 the count
   * layout, and any other length the base layout with both flags false.
   */
  boolean is12ByteCommand = false;
  boolean is15ByteCommand = false;


  /**
   * Reads every widget into command, then shows the result as spaced hex. The DMP field is parsed
   * from hex, and its first two bytes fill the two DMP slots; each slot is left 0 when the text
   * yields fewer bytes or none. The 15-byte branch writes bytes 0 to 14 at fixed spots. The other
   * branch shifts every byte from 3 on by index so the 12-byte mag byte fits at 3.
   */
  private void buildCommandFromUi() {
    if(is15ByteCommand) {
      command[0] = (byte) 0x45;
      command[1] = (byte) accFsrSpinner.getSelectedItemPosition();
      command[2] = (byte) gyroFsrSpinner.getSelectedItemPosition();
      byte[] dmp_value_data = SensorConfigs.fromHex(dmpValueEdit.getText().toString());
      command[3] = 0x00;
      command[4] = 0x00;
      if ((dmp_value_data != null) && (dmp_value_data.length > 0)) {
        command[3] = dmp_value_data[0];
      }
      if ((dmp_value_data != null) && (dmp_value_data.length > 1)) {
        command[4] = dmp_value_data[1];
      }
      command[5] = (byte) (dmpFeatureSpinner.getSelectedItemPosition() + (byte) 0x01);
      command[6] = (byte) dmpGyroCalSpinner.getSelectedItemPosition();
      command[7] = (byte) dmpGyroDataSpinner.getSelectedItemPosition();
      command[8] = (byte) dmpAccDataSpinner.getSelectedItemPosition();
      command[9] = (byte) dataRateSpinner.getSelectedItemPosition();
      command[10] = (byte) dataTypeSpinner.getSelectedItemPosition();
      command[11] = (byte) cmdSpinner.getSelectedItemPosition();
      command[12] = (byte) countSpinner.getSelectedItemPosition();
      // Count progress is split big-endian: progress 300 gives 0x01 then 0x2C.
      command[13] = (byte)((countSeekBar.getProgress() >> 8) & 0xFF);
      command[14] = (byte)(countSeekBar.getProgress() & 0xFF);
    } else {
      // index is 1 only in the 12-byte layout, pushing every byte after the mag byte one slot
      // right.
      int index = is12ByteCommand ? 1 : 0;
      command[0] = (byte) 0x45;
      command[1] = (byte) accFsrSpinner.getSelectedItemPosition();
      command[2] = (byte) gyroFsrSpinner.getSelectedItemPosition();
      byte[] dmp_value_data = SensorConfigs.fromHex(dmpValueEdit.getText().toString());

      if (is12ByteCommand) {
        // A spinner at position 4 is stored as 0x99 here; the base layout keeps 4.
        if (command[1] == (byte) 0x04) {
          command [1] = (byte) 0x99;
        }
        if (command[2] == (byte) 0x04) {
          command [2] = (byte) 0x99;
        }
        command[3] = (byte) magDataSpinner.getSelectedItemPosition();
      }

      command[3 + index] = 0x00;
      command[4 + index] = 0x00;
      if ((dmp_value_data != null) && (dmp_value_data.length > 0)) {
        command[3 + index] = dmp_value_data[0];
      }
      if ((dmp_value_data != null) && (dmp_value_data.length > 1)) {
        command[4 + index] = dmp_value_data[1];
      }
      command[5 + index] = (byte) (dmpFeatureSpinner.getSelectedItemPosition() + (byte) 0x01);
      command[6 + index] = (byte) dmpGyroCalSpinner.getSelectedItemPosition();
      command[7 + index] = (byte) dmpGyroDataSpinner.getSelectedItemPosition();
      command[8 + index] = (byte) dmpAccDataSpinner.getSelectedItemPosition();
      command[9 + index] = (byte) dataRateSpinner.getSelectedItemPosition();
      command[10 + index] = (byte) dataTypeSpinner.getSelectedItemPosition();
      // The command byte must sit at 11 + index, and a shorter array is grown with Arrays.copyOf,
      // which pads with zeros. For example, a 12-byte command needs 13 bytes here and is 13 long
      // after its first build. The earlier writes need at least 11 + index bytes to exist already.
      if (command.length < 12 + index) {
        command = Arrays.copyOf(command, 12 + index);
        command[11 + index] = (byte) cmdSpinner.getSelectedItemPosition();
      } else {
        command[11 + index] = (byte) cmdSpinner.getSelectedItemPosition();
      }
    }
    cmdValueText.setText(SensorConfigs.toHexSpaced(command));
  }

  /**
   * Loads command into the widgets, reading bytes at the same offsets buildCommandFromUi writes.
   * It runs in onCreate before initialized is set and before spinner listeners are attached, so
   * the changes it causes do not trigger a rebuild. Spinner positions come straight from signed
   * bytes, so each byte is taken to be a valid position unless a check below says otherwise.
   */
  private void updateUiFromCommand() {
    int index = 0;
    if (is15ByteCommand) {
      if (command[1] != (byte) 0x99) {
        accFsrSpinner.setSelection(command[1]);
      } else {
        accFsrSpinner.setSelection(4);
      }

      if (command[2] != (byte) 0x99) {
        gyroFsrSpinner.setSelection(command[2]);
      } else {
        gyroFsrSpinner.setSelection(4);
      }
      // Bytes 3 to 8 sit where the base layout has them.
      dmpValueEdit.setText(String.format("%02X %02X", command[3], command[4]));
      // Undoes the plus-one encoding: byte 2 selects the second entry.
      dmpFeatureSpinner.setSelection(command[5] - 1);
      dmpGyroCalSpinner.setSelection(command[6]);
      dmpGyroDataSpinner.setSelection(command[7]);
      dmpAccDataSpinner.setSelection(command[8]);
      // Bytes are masked with 0xFF so they read unsigned: 0x01, 0x2C gives 1 * 256 + 44 = 300.
      int progress_int = (command[13] & 0xFF) * 256 + (command[14] & 0xFF);
      // Setting the text and progress fires the count watcher and onProgressChanged, which do
      // nothing yet because initialized is still false.
      countValueEdit.setText(String.format("%d", progress_int));
      countSeekBar.setProgress(progress_int);

      // Other values leave the spinner on its current entry.
      if (command[12] == 0 || command[12] == 1) {
        countSpinner.setSelection(command[12]);
      }
      // Accepts only codes 0 to 9, one per entry of the 15-byte rate list.
      if (command[9] == 0 || command[9] == 1 || command[9] == 2
          || command[9] == 3 || command[9] == 4 || command[9] == 5 || command[9] == 6
          || command[9] == 7 || command[9] == 8 || command[9] == 9) {
        dataRateSpinner.setSelection(command[9]);
      }
      // Data type and command bytes are applied without a range check.
      dataTypeSpinner.setSelection(command[10]);
      cmdSpinner.setSelection(command[11]);

    } else {
      if (is12ByteCommand) {
        if (command[1] != (byte) 0x99) {
          accFsrSpinner.setSelection(command[1]);
        } else {
          accFsrSpinner.setSelection(4);
        }

        if (command[2] != (byte) 0x99) {
          gyroFsrSpinner.setSelection(command[2]);
        } else {
          gyroFsrSpinner.setSelection(4);
        }

        magDataSpinner.setSelection(command[3]);
        // The mag byte at 3 moves every later field one slot right.
        index = 1;
      } else {
        // The base layout applies the acc and gyro bytes directly, with no 0x99 mapping.
        accFsrSpinner.setSelection(command[1]);
        gyroFsrSpinner.setSelection(command[2]);
      }

      // Two DMP value bytes shown as spaced hex
      dmpValueEdit.setText(String.format("%02X %02X",
          command[3 + index], command[4 + index]));
      dmpFeatureSpinner.setSelection(command[5 + index] - 1);
      dmpGyroCalSpinner.setSelection(command[6 + index]);
      dmpGyroDataSpinner.setSelection(command[7 + index]);
      dmpAccDataSpinner.setSelection(command[8 + index]);
      // A rate beyond the base list's seven entries, such as code 8, leaves the spinner unchanged.
      if (command[9 + index] < dataRateOptions.length) {
        dataRateSpinner.setSelection(command[9 + index]);
      }
      dataTypeSpinner.setSelection(command[10 + index]);
    }
  }

  /**
   * Only the DMP value field reports here. After setup, the formatter gets the edit first, and the
   * command is then rebuilt from the field as it reads afterwards.
   */
  @Override
  public void afterTextChanged(Editable editable) {
    if (initialized) {
      formatter.afterTextChanged(editable);
      buildCommandFromUi();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

  }

  /**
   * Returning false leaves the touch unconsumed, so spinners still open normally.
   */
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    return false;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Loading order matters: widgets get adapters, updateUiFromCommand fills them, listeners are
   * attached, and only then does initialized turn true.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.command_test);
    Bundle extras = getIntent().getExtras();
    // The caller must pass a byte array under "data"; a missing extra or bundle fails here.
    command = (byte[]) extras.get("data");
    if (command.length == 12) {
      is12ByteCommand = true;
    }
    if (command.length == 15) {
      is15ByteCommand = true;
    }
    cmdValueText = (TextView) findViewById(R.id.cmd_value);
    String ori_data_text = SensorConfigs.toHexSpaced(command);
    Log.i(logTag, "ori_data_text = " + ori_data_text);

    Toolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("Configuration");

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    accFsrSpinner = (Spinner)findViewById(R.id.spinner_acc_fsr);
    ArrayAdapter<String> accSpinnerArrayAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, accScaleOptions);
    accSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    accFsrSpinner.setAdapter(accSpinnerArrayAdapter);

    gyroFsrSpinner = (Spinner)findViewById(R.id.spinner_gyro_fsr);
    ArrayAdapter<String> gyroSpinnerArrayAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, gyroScaleOptions);
    gyroSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    gyroFsrSpinner.setAdapter(gyroSpinnerArrayAdapter);

    magDataSpinner = (Spinner) findViewById(R.id.spinner_mag_data);
    magLayout = (LinearLayout) findViewById(R.id.mag_layout);
    countLayout1 = (LinearLayout) findViewById(R.id.count_layout1);
    countLayout2 = (LinearLayout) findViewById(R.id.count_layout2);
    countLayout3 = (LinearLayout) findViewById(R.id.count_layout3);
    ArrayAdapter<String> magSpinnerArrayAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, magOptions);
    magSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    magDataSpinner.setAdapter(magSpinnerArrayAdapter);
    // The 15-byte layout hides the mag row. Every other layout hides the three count rows, and the
    // count spinner below is hidden too.
    if (is15ByteCommand) { // hide mag layout
      magLayout.setVisibility(View.GONE);
    } else {
      countLayout1.setVisibility(View.GONE);
      countLayout2.setVisibility(View.GONE);
      countLayout3.setVisibility(View.GONE);
    }

    dmpFeatureSpinner = (Spinner)findViewById(R.id.spinner_dmp_feature);
    ArrayAdapter<String> dmpFeatureArrayAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, dmpFeatureOptions);
    dmpFeatureArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dmpFeatureSpinner.setAdapter(dmpFeatureArrayAdapter);

    dmpGyroCalSpinner = (Spinner)findViewById(R.id.spinner_dmp_gyro_cal);
    ArrayAdapter<String> dmpGyroCalArrayAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, dmpGyroCalOptions);
    dmpGyroCalArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dmpGyroCalSpinner.setAdapter(dmpGyroCalArrayAdapter);

    dmpGyroDataSpinner = (Spinner)findViewById(R.id.spinner_dmp_gyro_data);
    ArrayAdapter<String> dmpGyroDataArrayAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, dmpGyroDataOptions);
    dmpGyroDataArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dmpGyroDataSpinner.setAdapter(dmpGyroDataArrayAdapter);

    dmpAccDataSpinner = (Spinner)findViewById(R.id.spinner_dmp_acc_data);
    ArrayAdapter<String> dmpAccDataArrayAdapter = new ArrayAdapter<>(this,
        android.R.layout.simple_spinner_item, dmpAccDataOptions);
    dmpAccDataArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dmpAccDataSpinner.setAdapter(dmpAccDataArrayAdapter);

    dataRateSpinner = (Spinner)findViewById(R.id.spinner_data_rate);
    // The 15-byte layout swaps in its own rate, data type and command lists; positions keep their
    // byte codes either way.
    ArrayAdapter<String> dataRateArrayAdapter = is15ByteCommand ?
        new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, dataRateOptions15) :
        new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, dataRateOptions);
    dataRateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dataRateSpinner.setAdapter(dataRateArrayAdapter);

    dataTypeSpinner = (Spinner)findViewById(R.id.spinner_data_type);
    ArrayAdapter<String> dataTypeArrayAdapter = is15ByteCommand ?
        new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, dataTypeOptions15) :
        new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, dataTypeOptions);
    dataTypeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dataTypeSpinner.setAdapter(dataTypeArrayAdapter);

    cmdSpinner = (Spinner)findViewById(R.id.spinner_cmd);
    ArrayAdapter<String> cmdArrayAdapter = is15ByteCommand?
      new ArrayAdapter<>(this,
          android.R.layout.simple_spinner_item, cmdOptions15) :
      new ArrayAdapter<>(this,
          android.R.layout.simple_spinner_item, cmdOptions);
    cmdArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    cmdSpinner.setAdapter(cmdArrayAdapter);

    countSpinner = (Spinner)findViewById(R.id.spinner_count);
    if (is15ByteCommand) {
      ArrayAdapter<String> countArrayAdapter =
          new ArrayAdapter<>(this,
              android.R.layout.simple_spinner_item, countOptions);
      countArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      countSpinner.setAdapter(countArrayAdapter);
    } else {
      countSpinner.setVisibility(View.GONE);
    }

    dmpValueEdit = (EditText)findViewById(R.id.edit_dmp_value);
    countValueEdit = (EditText)findViewById(R.id.edit_count_value);
    countSeekBar = (SeekBar) findViewById(R.id.seekBar_count);


    formatter = new TextInputFormatter();
    dmpValueEdit.addTextChangedListener(this);
    // Typed counts drive the seek bar. Empty or non-numeric text is ignored and leaves the last
    // valid count in command. The seek bar callback writes the text back only when it differs,
    // e.g. a count past the bar's end, and the loop stops because SeekBar reports only changed
    // values.
    countValueEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (initialized) {
          try {
            // setProgress clamps an out-of-range count before buildCommandFromUi reads the bar
            // back.
            countSeekBar.setProgress(Integer.parseInt(countValueEdit.getText().toString()));
            buildCommandFromUi();
          } catch (NumberFormatException e) {
            // DO NOTHING
          }
        }
      }
    });
    countSeekBar.setOnSeekBarChangeListener(this);


    // Runs before the spinner listeners are attached and before initialized is set, so filling the
    // widgets leaves command as received.
    updateUiFromCommand();
    accFsrSpinner.setOnItemSelectedListener(this);
    gyroFsrSpinner.setOnItemSelectedListener(this);
    magDataSpinner.setOnItemSelectedListener(this);
    dmpFeatureSpinner.setOnItemSelectedListener(this);
    dmpGyroCalSpinner.setOnItemSelectedListener(this);
    dmpGyroDataSpinner.setOnItemSelectedListener(this);
    dmpAccDataSpinner.setOnItemSelectedListener(this);
    dataRateSpinner.setOnItemSelectedListener(this);
    dataTypeSpinner.setOnItemSelectedListener(this);
    cmdSpinner.setOnItemSelectedListener(this);
    countSpinner.setOnItemSelectedListener(this);

    accFsrSpinner.setOnTouchListener(this);
    gyroFsrSpinner.setOnTouchListener(this);
    magDataSpinner.setOnTouchListener(this);
    dmpFeatureSpinner.setOnTouchListener(this);
    dmpGyroCalSpinner.setOnTouchListener(this);
    dmpGyroDataSpinner.setOnTouchListener(this);
    dmpAccDataSpinner.setOnTouchListener(this);
    dataRateSpinner.setOnTouchListener(this);
    dataTypeSpinner.setOnTouchListener(this);
    cmdSpinner.setOnTouchListener(this);
    countSpinner.setOnTouchListener(this);

    // The display shows the incoming bytes as received until the first rebuild.
    cmdValueText.setText(ori_data_text);
    setConfigButton = (Button)findViewById(R.id.button_set_config);
    setConfigButton.setOnClickListener(saveClickListener);
    // Keeps the keyboard closed on entry; focusing the button stops the DMP field taking focus at
    // start.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setConfigButton.requestFocus();

    // From here on, every widget callback rebuilds command.
    initialized = true;
  }

  /**
   * Rebuilds once more so the saved array matches the widgets, returns it under "cmd" with
   * RESULT_OK, then leaves through onBackPressed.
   */
  private View.OnClickListener saveClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      buildCommandFromUi();
      Bundle bundle = new Bundle();
      bundle.putSerializable("cmd", command);
      String cmd_msg = "return cmd  = " + SensorConfigs.toHexSpaced(command);
      Log.i(logTag, cmd_msg);
      Intent intent = new Intent();
      intent.putExtras(bundle);
      setResult(RESULT_OK, intent);
      onBackPressed();
    }
  };

  /**
   * Callback method to be invoked when an item in this view has been selected. This callback is
   * invoked only when the newly selected position is different from the previously selected
   * position or if there was no selected item.
   * <p>
   * Implementers can call getItemAtPosition(position) if they need to access the data associated
   * with the selected item.
   *
   * @param adapterView The AdapterView where the selection happened
   * @param view        The view within the AdapterView that was clicked
   * @param position    The position of the view in the adapter
   * @param id          The row id of the item that is selected
   */
  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    // Any spinner change rebuilds the whole command; which spinner or position changed is not
    // used.
    if (initialized) {
      buildCommandFromUi();
    }
  }

  /**
   * Callback method to be invoked when the selection disappears from this view. The selection can
   * disappear for instance when touch is activated or when the adapter becomes empty.
   *
   * @param adapterView The AdapterView that now contains no selected item.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow leaves without setting a result, unlike the save button.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Mirrors the progress into the count field; that field's watcher then rebuilds command. A
    // field that already shows it, as while typing, is left alone so its cursor stays.
    if (initialized) {
      String count = String.format("%d", seekBar.getProgress());
      if (!count.equals(countValueEdit.getText().toString())) {
        countValueEdit.setText(count);
      }
      // Rebuilds here too, because when the field already shows the value its watcher is not
      // triggered.
      buildCommandFromUi();
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
