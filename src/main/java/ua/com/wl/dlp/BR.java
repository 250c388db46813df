/*
 * Holds one int constant per binding variable name, so code can refer to a variable by a fixed
 * number instead of by its name.
 */
package ua.com.wl.dlp;

/** Ids of the layouts' binding variables, as the data binding compiler numbers them (the mappers' lists). */
public class BR {
    /**
     * _all is 0, and the other ids count up from 1 in the alphabetical order of the names.
     */
    public static final int _all = 0;
    public static final int dateTime = 1;
    public static final int holder = 2;
    public static final int is12HourFormat = 3;
    public static final int item = 4;
    public static final int message = 5;
    public static final int preOrderNumber = 6;
    public static final int subTitle = 7;
    public static final int title = 8;
    public static final int uiState = 9;
    public static final int useProhibitedLocale = 10;
    public static final int viewModel = 11;
    public static final int visibility = 12;
}
