/*
 * Holds one text response in static state and splits it into newline-separated records and
 * double-quoted fields. Callers store the text with setResultText, call ParseAllRecords, then read
 * records by index below getTotalRecords and fields with GetRecordField. GetField reads quoted
 * fields from the whole unsplit text instead of one record. The status and error code fields are
 * only stored and returned here.
 */
package com.me.jumpinjason;

public class DB_data {

	
	/**
	 * ParseAllRecords keeps at most MAX_RECORDS_LOADED-1 records, 6999 here, and silently drops
	 * every line after that.
	 */
	private static int MAX_RECORDS_LOADED = 7000;
	private static int MAX_RECORD_FIELDS = 30;
	private static String[] Record_str = new String[MAX_RECORDS_LOADED];
	private static int TotalRecords = 0;
	
	private static String[] Field_str = new String[MAX_RECORD_FIELDS];
	private static String ResultText;
	private static char ResultErrorCode;
	private static int ResultStatus = 0;
	
	public static int getTotalRecords() {
		return TotalRecords;
	}
	
	public static String getRecord(int index) {
		return Record_str[index];
	}


	public static String getResultText() {
		return ResultText;
	}


	public static void setResultText(String resultText) {
		ResultText = resultText;
	}


	public static char getResultErrorCode() {
		return ResultErrorCode;
	}


	public static void setResultErrorCode(char resultErrorCode) {
		ResultErrorCode = resultErrorCode;
	}


	public static int getResultStatus() {
		return ResultStatus;
	}


	public static void setResultStatus(int resultStatus) {
		ResultStatus = resultStatus;
	}


	// splits ResultText into newline-terminated records; records of length <= 1 are not counted
	public static void ParseAllRecords() {
		
		int i, start_field;
		start_field = 0;
		int len = ResultText.length();
		TotalRecords = 0;
		// Only text ending in a newline becomes a record, so a final line with no trailing newline
		// is never stored.
		for (i=0; i<len; i++) {
			if (ResultText.charAt(i) == '\n') {
				if (start_field < i) {
					if (TotalRecords < MAX_RECORDS_LOADED-1) {
							Record_str[TotalRecords] = ResultText.substring(start_field, i);
							// A one-character line is written into the slot but not counted, so
							// the next record overwrites it.
							if (Record_str[TotalRecords].length() > 1) {
								TotalRecords++;
							}
					}
				}
				start_field = i+1;
			}
		}
	}
	
	/**
	 * field_idx counts from 1: for text "a","b" an index of 2 returns b, while an index of 0 or
	 * one past the last field returns null.
	 */
	public static String GetField(int field_idx) { // returns the field
		int i;
		boolean found_dbl_quote = false;
		String field_str = "";
		int start_field = 0;
		int field_cnt = 0;
		int len = ResultText.length();
		for (i=0; i<len; i++) {
			// Quotes pair strictly in order with no escaping, so any quote inside a field closes
			// it early.
			if (ResultText.charAt(i) == '"') {
				if (found_dbl_quote) {
					found_dbl_quote = false;
					field_cnt++;
					if (field_cnt == field_idx) {
						if (start_field < i) {
							// An empty pair "" yields an empty string, not null.
							field_str = ResultText.substring(start_field+1, i);
						}
						return field_str;
					}
				}
				else {
					start_field = i;
					found_dbl_quote = true;
				}
			}
		}
		return null;
	}
	
	/**
	 * record_idx must be below getTotalRecords, since slots beyond it hold stale records from an
	 * earlier parse or null.
	 */
	public static String GetRecordField(int record_idx, int field_idx) { // returns the field
		int i;
		boolean found_dbl_quote = false;
		String field_str = "";
		int start_field = 0;
		int field_cnt = 0;
		int len = Record_str[record_idx].length();
		for (i=0; i<len; i++) {
			if (Record_str[record_idx].charAt(i) == '"') {
				if (found_dbl_quote) {
					found_dbl_quote = false;
					field_cnt++;
					if (field_cnt == field_idx) {
						if (start_field < i) {
							field_str = Record_str[record_idx].substring(start_field+1, i);
						}
						return field_str;
					}
				}
				else {
					start_field = i;
					found_dbl_quote = true;
				}
			}
		}
		return null;
	}
	
	
}
