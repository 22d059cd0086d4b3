/*
 * Fills, once at class load, an array indexed by PointType ordinal with case numbers: START gets
 * 1, CONTROL 2, END 3 and CALIBRATION 4.
 */
package app.database;

import com.belvotra.control.database.PointType;

// Ordinal lookup table for switches over PointType.
public abstract class PointTypeSwitch {

	public static final int[] $SwitchMap$com$belvotra$control$database$PointType;

	static {
		int[] table = new int[PointType.values().length];
		// Catching NoSuchFieldError lets a constant that is absent at run time leave its slot at 0
		// rather than fail class loading.
		try {
			table[PointType.START.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			table[PointType.CONTROL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			table[PointType.END.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			table[PointType.CALIBRATION.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$belvotra$control$database$PointType = table;
	}
}
