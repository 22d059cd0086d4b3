/*
 * Maps RunFileType ordinals to case numbers once at class load: MAP_THUMBNAIL_IMAGE gets 1,
 * MAP_BLANK_IMAGE 2 and ROUTE_DATA_JSON 3. Any other ordinal, or a constant missing at run time
 * (caught as NoSuchFieldError), stays 0.
 */
package app.database;

import com.belvotra.control.api.RunFileType;

// Ordinal lookup table for switches over RunFileType.
public abstract class RunFileTypeSwitch {

	public static final int[] $SwitchMap$com$belvotra$control$api$RunFileType;

	static {
		int[] table = new int[RunFileType.values().length];
		try {
			table[RunFileType.MAP_THUMBNAIL_IMAGE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			table[RunFileType.MAP_BLANK_IMAGE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			table[RunFileType.ROUTE_DATA_JSON.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$belvotra$control$api$RunFileType = table;
	}
}
