/*
 * Draws one or more live signals as lines, each kept in a fixed-length ring buffer per dataset.
 * The owner sets the dataset count and the buffer length first, then feeds samples with addValue.
 * It calls redrawIfNeeded, which turns any number of added samples into a single invalidate.
 * onDraw walks each ring from oldest to newest value and maps the range min..max onto the view's
 * height.
 */
package tw.privotec.motiontestapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Waveform view: each dataset keeps its last dataLength values and is drawn as a line scaled
 * between min and max, in its own colour, with its label.
 */
public class WaveView extends View {
	/**
	 * Dataset i uses colour i mod 4, so a fifth dataset repeats the first colour.
	 */
	private static final int[] COLOURS = {Color.RED, 0xFF2E7D32, Color.BLUE, 0xFFEF6C00};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * values[i] is the ring for dataset i, next[i] the slot the next sample goes into, and
	 * sizes[i] how many slots hold data, up to dataLength.
	 */
	private float[][] values = new float[0][0];
	private int[] next = new int[0];
	private int[] sizes = new int[0];
	private String[] labels = new String[0];
	private int dataLength = 0;
	private double max = 1.0;
	private double min = -1.0;
	private boolean changed = false;

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		paint.setStrokeWidth(1.5f * density);
		paint.setTextSize(12 * density);
	}

	public void setDatasetCount(int count) {
		labels = new String[count];
		// The arrays are sized by labels.length, so changing the count reallocates them and drops
		// all stored samples.
		setDataLength(dataLength);
	}

	/** Clears the datasets, each then keeping up to dataLength values. */
	public void setDataLength(int dataLength) {
		this.dataLength = dataLength;
		values = new float[labels.length][dataLength];
		next = new int[labels.length];
		sizes = new int[labels.length];
		changed = true;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public void setLabel(int index, String label) {
		labels[index] = label;
	}

	public void addValue(int index, float value) {
		if (dataLength == 0) {
			return;
		}
		// Overwrites the oldest sample once the ring is full: with dataLength 4, the fifth value
		// goes to slot 0, next becomes 1 and sizes stays 4.
		values[index][next[index]] = value;
		next[index] = (next[index] + 1) % dataLength;
		sizes[index] = Math.min(sizes[index] + 1, dataLength);
		changed = true;
	}

	/** Redraws once after values were added or cleared. */
	public void redrawIfNeeded() {
		if (changed) {
			changed = false;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth();
		float height = getHeight();
		// Spreads dataLength points across the full width, so a ring that is not yet full draws
		// only from the left edge up to its last sample.
		float step = dataLength > 1 ? width / (dataLength - 1) : 0;
		double range = max - min;
		for (int i = 0; i < labels.length; i++) {
			paint.setColor(COLOURS[i % COLOURS.length]);
			float lastX = 0, lastY = 0;
			for (int k = 0; k < sizes[i]; k++) {
				// Index of the k-th oldest sample: with dataLength 4 after six values, next is 2
				// and sizes 4, so k=0..3 reads slots 2, 3, 0, 1. A zero dataLength never gets
				// here, as sizes then stays 0.
				float value = values[i][(next[i] - sizes[i] + k + dataLength) % dataLength];
				float x = k * step;
				// min maps to the bottom and max to the top: with min -1, max 1 and height 100, a
				// value of 0 lands at y 50. A zero range draws a flat middle line.
				float y = range == 0 ? height / 2 : (float) (height - (value - min) / range * height);
				if (k > 0) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				lastX = x;
				lastY = y;
			}
			if (labels[i] != null) {
				// Labels sit in a row along the top, each 2.5 text sizes to the right of the one
				// before.
				canvas.drawText(labels[i], paint.getTextSize() * (0.5f + 2.5f * i), paint.getTextSize() * 1.2f, paint);
			}
		}
	}
}
